// Stand-in for ExoPlayer 2's ui.PlayerNotificationManager (com.google.android.exoplayer2.ui, not
// served here): posts one plain media notification (title, text, content intent, custom actions)
// for a prepared player with items, ongoing while it is to play, cancels it when there is nothing
// to show, and tells its NotificationListener. It has no transport buttons.
package com.google.android.exoplayer2.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Keeps a notification for a player. Updates are posted to the main looper, as the real one does.
 */
public class PlayerNotificationManager {

    /**
     * Gives the notification its texts, intent and icon.
     */
    public interface MediaDescriptionAdapter {
        CharSequence getCurrentContentTitle(Player player);

        @Nullable
        PendingIntent createCurrentContentIntent(Player player);

        @Nullable
        CharSequence getCurrentContentText(Player player);

        @Nullable
        Bitmap getCurrentLargeIcon(Player player, BitmapCallback callback);
    }

    /**
     * Handed to {@link MediaDescriptionAdapter#getCurrentLargeIcon}; the stand-in takes the icon
     * returned and nothing later.
     */
    public static final class BitmapCallback {
        private BitmapCallback() {
        }
    }

    /**
     * Told when the notification is posted or cancelled.
     */
    public interface NotificationListener {
        default void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
        }

        default void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
        }
    }

    /**
     * Adds actions of its own to the notification.
     */
    public interface CustomActionReceiver {
        Map<String, NotificationCompat.Action> createCustomActions(Context context, int instanceId);

        List<String> getCustomActions(Player player);

        void onCustomAction(Player player, String action, Intent intent);
    }

    /**
     * Builds a {@link PlayerNotificationManager}.
     */
    public static class Builder {
        private final Context context;
        private final int notificationId;
        private final String channelId;
        private final MediaDescriptionAdapter mediaDescriptionAdapter;
        @Nullable private NotificationListener notificationListener;
        @Nullable private CustomActionReceiver customActionReceiver;

        public Builder(Context context, int notificationId, String channelId, MediaDescriptionAdapter mediaDescriptionAdapter) {
            this.context = context;
            this.notificationId = notificationId;
            this.channelId = channelId;
            this.mediaDescriptionAdapter = mediaDescriptionAdapter;
        }

        public Builder setNotificationListener(NotificationListener notificationListener) {
            this.notificationListener = notificationListener;
            return this;
        }

        public Builder setCustomActionReceiver(CustomActionReceiver customActionReceiver) {
            this.customActionReceiver = customActionReceiver;
            return this;
        }

        /** Not kept: the app creates the channel itself (AudioPlayerService.onCreate). */
        public Builder setChannelNameResourceId(int channelNameResourceId) {
            return this;
        }

        /** Not kept, as the channel name. */
        public Builder setChannelDescriptionResourceId(int channelDescriptionResourceId) {
            return this;
        }

        public PlayerNotificationManager build() {
            return new PlayerNotificationManager(this);
        }
    }

    private static int instanceIdCounter;

    private final Context context;
    private final int notificationId;
    private final String channelId;
    private final MediaDescriptionAdapter mediaDescriptionAdapter;
    @Nullable private final NotificationListener notificationListener;
    @Nullable private final CustomActionReceiver customActionReceiver;
    private final Map<String, NotificationCompat.Action> customActions;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable updateNotification = this::updateNotification;
    /**
     * Only these three callbacks refresh the notification; the real manager also refreshes on
     * timeline, metadata, speed, repeat, shuffle and position changes, so a title change alone is
     * not shown here.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            invalidate();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            invalidate();
        }

        @Override
        public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
            invalidate();
        }
    };
    @Nullable private Player player;
    private int smallIconResourceId;
    private boolean isNotificationStarted;

    private PlayerNotificationManager(Builder builder) {
        context = builder.context.getApplicationContext();
        notificationId = builder.notificationId;
        channelId = builder.channelId;
        mediaDescriptionAdapter = builder.mediaDescriptionAdapter;
        notificationListener = builder.notificationListener;
        customActionReceiver = builder.customActionReceiver;
        Map<String, NotificationCompat.Action> actions = customActionReceiver == null ? null
                : customActionReceiver.createCustomActions(builder.context, instanceIdCounter++);
        customActions = actions == null ? Collections.emptyMap() : actions;
    }

    /** Follows this player (or none, which cancels the notification). */
    public void setPlayer(@Nullable Player player) {
        // No thread check here; the real manager throws unless it is called on the main thread
        // with a player whose application looper is the main looper.
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
        }
        invalidate();
    }

    public void setSmallIcon(int smallIconResourceId) {
        this.smallIconResourceId = smallIconResourceId;
        invalidate();
    }

    // The next/previous settings are not kept: the plain notification shows no such buttons.
    public void setUseNextAction(boolean useNextAction) {
    }

    public void setUsePreviousAction(boolean usePreviousAction) {
    }

    public void setUseNextActionInCompactView(boolean useNextActionInCompactView) {
    }

    public void setUsePreviousActionInCompactView(boolean usePreviousActionInCompactView) {
    }

    private void invalidate() {
        handler.removeCallbacks(updateNotification);
        handler.post(updateNotification);
    }

    private void updateNotification() {
        Player player = this.player;
        if (player != null && player.getPlaybackState() != Player.STATE_IDLE && player.getMediaItemCount() > 0) {
            boolean ongoing = player.getPlayWhenReady()
                    && (player.getPlaybackState() == Player.STATE_READY || player.getPlaybackState() == Player.STATE_BUFFERING);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(smallIconResourceId)
                    .setContentTitle(mediaDescriptionAdapter.getCurrentContentTitle(player))
                    .setContentText(mediaDescriptionAdapter.getCurrentContentText(player))
                    .setContentIntent(mediaDescriptionAdapter.createCurrentContentIntent(player))
                    .setLargeIcon(mediaDescriptionAdapter.getCurrentLargeIcon(player, new BitmapCallback()))
                    .setOngoing(ongoing)
                    .setOnlyAlertOnce(true);
            if (customActionReceiver != null) {
                for (String action : customActionReceiver.getCustomActions(player)) {
                    // Actions are added as the receiver built them, but nothing here routes a tap
                    // back to onCustomAction, which the real manager does through a broadcast
                    // receiver it registers for these action names.
                    NotificationCompat.Action customAction = customActions.get(action);
                    if (customAction != null) {
                        builder.addAction(customAction);
                    }
                }
            }
            Notification notification = builder.build();
            NotificationManagerCompat.from(context).notify(notificationId, notification);
            isNotificationStarted = true;
            if (notificationListener != null) {
                notificationListener.onNotificationPosted(notificationId, notification, ongoing);
            }
        } else if (isNotificationStarted) {
            NotificationManagerCompat.from(context).cancel(notificationId);
            isNotificationStarted = false;
            if (notificationListener != null) {
                // Always false: the stub sets no delete intent, so a swipe away is never seen,
                // unlike the real manager, which reports true when the user dismisses the
                // notification.
                notificationListener.onNotificationCancelled(notificationId, false);
            }
        }
    }
}
