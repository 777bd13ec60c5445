/*
 * Plays audio from a service that owns one static ExoPlayer together with a media notification.
 * onCreate registers the notification channel on Android O and later. The first onStartCommand
 * builds the notification manager and the player and connects them, and later starts return early
 * while the player exists. Clients reach the service through LocalBinder or read the static player
 * directly. The notification listener puts the service in the foreground while its notification is
 * ongoing and stops the service when the notification is cancelled. onDestroy detaches and
 * releases the player.
 */
package com.welrino.five;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.ExoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

public class AudioPlayerService extends Service {

    /**
     * Equal to this, assigned in onCreate so the anonymous callbacks below can use the service as
     * a Context.
     */
    private Context context;
    /**
     * Static so getPlayer() works without a binding. The first onStartCommand builds it, a later one
     * keeps it, and onDestroy releases it; it is null before the first start and after onDestroy.
     */
    private static ExoPlayer player;
    private NotificationManager notificationManager;
    private PlayerNotificationManager playerNotificationManager;

    public interface AudioCallback{

    }

    private AudioCallback audioCallback;
    /**
     * LocalBinder's getService returns this instance directly, so a bound client gets a plain
     * object reference, which works only within the same process.
     */
    private final IBinder binder = new LocalBinder();

    public void setAudioCallback(AudioCallback callback) {
        this.audioCallback = callback;
    }

    public class LocalBinder extends Binder {
        AudioPlayerService getService(){
            return AudioPlayerService.this;
        }
    }

    public static ExoPlayer getPlayer() {
        return player;
    }


    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug("onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.debug("onCreate");
        context = this;

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW posts without sound. The channel id has to match the one given to the
            // notification builder in onStartCommand.
            NotificationChannel channel = new NotificationChannel("BIBLE_AUDIO", getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("onStartCommand");

        // This guard stops repeated starts from building a second player and notification manager.
        // START_NOT_STICKY means the system does not restart the service after killing it.
        if (player != null) {
            return START_NOT_STICKY;
        }

        PlayerNotificationManager.MediaDescriptionAdapter dAdapter = new PlayerNotificationManager.MediaDescriptionAdapter() {
            // Psalms are numbered with "편", other books with "장"; books with Latin titles get no suffix
            @Override
            public CharSequence getCurrentContentTitle(Player player) {
                // Builds the title from the current item's metadata as title, a space, subtitle,
                // then the chosen suffix; for example, title "Genesis" with subtitle "1" gives
                // "Genesis 1". The range 'A' to 'z' also takes in the few symbols that sit between
                // 'Z' and 'a' in char order.
                MediaItem window = player.getMediaItemAt(player.getCurrentWindowIndex());

                if("시편".equals(window.mediaMetadata.title)){
                    return window.mediaMetadata.title + " " + window.mediaMetadata.subtitle + "편";
                }else if((window.mediaMetadata.title.charAt(0) >= 'A' && window.mediaMetadata.title.charAt(0) <= 'z')){
                    return window.mediaMetadata.title + " " + window.mediaMetadata.subtitle;
                }else{
                    return window.mediaMetadata.title + " " + window.mediaMetadata.subtitle + "장";
                }
            }

            @Override
            public PendingIntent createCurrentContentIntent(Player player) {
                Intent intent = new Intent(context, AudioListActivity.class);
                // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later, and
                // FLAG_UPDATE_CURRENT reuses request code 0 while refreshing the intent.
                return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }

            @Override
            public CharSequence getCurrentContentText(Player player) {
                return "";
            }

            @Override
            public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
                // Returning null means no large icon is shown, and the bitmap callback is not
                // used.
                return null;
            }
        };

        PlayerNotificationManager.NotificationListener nListener = new PlayerNotificationManager.NotificationListener() {
            @Override
            public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
                // Ongoing means playback is active, so the service enters the foreground with the
                // posted notification and declares the media-playback type from Q onward. When the
                // notification is not ongoing, stopForeground(false) leaves the foreground but
                // keeps the notification visible.
                if(ongoing) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.FOREGROUND_SERVICE) == PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                        } else {
                            startForeground(notificationId, notification);
                        }
                    }
                }else{
                    stopForeground(false);
                }
            }

            @Override
            public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
                // Cancelling or dismissing the notification stops the service once no client is
                // bound, and that leads to onDestroy releasing the player.
                stopSelf();
            }
        };

        PlayerNotificationManager.CustomActionReceiver cActionReceiver = new PlayerNotificationManager.CustomActionReceiver() {
            @Override
            public List getCustomActions(Player player) {
                Logger.debug("getCustomActions");
                List<String> actionList = new ArrayList<>();
                actionList.add("closeBar");

                return new ArrayList<String>();
            }

            @Override
            public Map createCustomActions(Context context, int i) {
                Logger.debug("createCustomActions");
                // The drawable is looked up by name at runtime, and getIdentifier returns 0 if it
                // doesn't exist. The action is built with a null PendingIntent.
                int closeImg = context.getResources().getIdentifier("music_clear","drawable", context.getPackageName());
                Map actions = new HashMap<>();
                NotificationCompat.Action closeBar = new NotificationCompat.Action(closeImg,"closeBar", null);

                actions.put("closeBar", closeBar);
                return actions;
            }

            @Override
            public void onCustomAction(Player player, String action, Intent intent) {
                Logger.debug("onCustomAction: " + action);
            }

        };

        // 834 is the notification id that onNotificationPosted receives and passes to
        // startForeground. The channel id matches the one created in onCreate.
        playerNotificationManager = new PlayerNotificationManager.Builder(this, 834, "BIBLE_AUDIO",
                dAdapter)
                .setNotificationListener(nListener)
                .setCustomActionReceiver(cActionReceiver)
                .setChannelNameResourceId(R.string.app_name)
                .setChannelDescriptionResourceId(R.string.denarion_character_exchange)
                .build();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        trackSelector.setParameters(trackSelector.getParameters());

        player = new ExoPlayer.Builder(this)
                .setTrackSelector(trackSelector)
                .build();

        // The notification follows this player's state, and the next and previous buttons show in
        // both the expanded and compact layouts.
        playerNotificationManager.setPlayer(player);
        playerNotificationManager.setUseNextAction(true);
        playerNotificationManager.setUsePreviousAction(true);
        playerNotificationManager.setUseNextActionInCompactView(true);
        playerNotificationManager.setUsePreviousActionInCompactView(true);
        playerNotificationManager.setSmallIcon(R.mipmap.ic_launcher);

        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Detaching the player first takes down its notification before release. Nulling the
        // static field makes getPlayer() return null and lets a later start build a fresh player.
        if (player != null) {
            playerNotificationManager.setPlayer(null);
            player.release();
            player = null;
        }
        super.onDestroy();
    }

}
