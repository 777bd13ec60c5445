/*
 * Lists Bible audio books for one of two translations and plays a chosen book through a bound
 * AudioPlayerService, whose ExoPlayer this activity attaches to its player view. The list arrives
 * as a JSON file fetched through the inherited soundService. A book click fills the shared
 * chapters list, from ObjectBox for 개역개정 or as a single file for KJV, and starts a connectivity
 * watch. On Wi-Fi the watch binds or reuses the service, on other connections it asks first
 * through MobileConfirmListener, and offline it shows a dialog. onServiceConnected turns chapters
 * into the playlist, so chapters must be filled before binding. The translation choice, playback
 * speed and ad flags live in the inherited store.
 */
package com.welrino.five;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActivityAudioListBinding;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welrino.five.data.network.model.BibleAudio;
import com.welrino.five.data.network.model.BibleAudioChapter;
import com.welrino.five.data.network.model.BibleAudioChapter_;
import com.welrino.five.data.network.model.BibleAudioResponse;
import com.welrino.five.fragment.NativeBottomAdFragment;
import com.welrino.five.model.Preference;

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.strategy.WalledGardenInternetObservingStrategy;
import com.welrino.five.adapter.AudioAdapter;

public class AudioListActivity extends BaseActivity implements Player.Listener, View.OnClickListener {

    /**
     * ObjectBox store taken from FiveApp in onCreate; onAudioSelected queries BibleAudioChapter
     * entities from it.
     */
    BoxStore boxStore;
    /**
     * Behavior of the player bottom sheet: expanded when playback is shown, collapsed when the
     * service disconnects. It is assigned in onCreate inside a try block.
     */
    BottomSheetBehavior bottomSheet;

    /**
     * Last connected network type reported while the activity is resumed, or -1 until a connected
     * status arrives.
     */
    int networkType = -1;
    /**
     * Set from the binder in onServiceConnected.
     */
    private AudioPlayerService service;
    /**
     * True from onServiceConnected until onServiceDisconnected or the unbind in onDestroy; it
     * picks which branch of the playback logic runs.
     */
    private boolean bound;
    /**
     * Raw list of BibleAudioChapter for the selected book, in playback order. Media items are
     * built from it in the same order, so an index here is a playlist index. MobileConfirmListener
     * gets this same list object through getChapters.
     */
    private List chapters = new ArrayList();
    boolean isPlayPending = false;
    /**
     * The network watch of the last selected book; a new selection disposes it, so only the
     * latest selection plays.
     */
    private Disposable selectionWatch;
    /** Keeps networkType current from onResume to onPause. */
    private Disposable networkWatch;

    /**
     * Tag of the ad fragment added in onCreate, used to find it again when the sheet collapses.
     */
    public static String AD_FRAGMENT_TAG = "MOPUB_AUDIO_BOTTOM";

    /**
     * This activity, stored in onCreate; MobileConfirmListener reads it to start the foreground
     * service.
     */
    Context context;
    boolean autoPlay = true;
    /**
     * The service's player, taken once the service connects; null before that and after a
     * disconnection.
     */
    private ExoPlayer player;
    /**
     * Start item and position for a rebuilt playlist. Both are reset to 0 right before use, so a
     * new book always starts at its first chapter.
     */
    int resumeIndex = 0;
    long resumePosition = 0;
    ActivityAudioListBinding binding;

    /**
     * Shared with MobileConfirmListener through getServiceConnection, so both code paths bind with
     * the same callbacks.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            Logger.debug("onServiceConnected");
            bound = true;
            // The cast to LocalBinder holds only for an in-process AudioPlayerService.
            AudioPlayerService.LocalBinder binder = (AudioPlayerService.LocalBinder) service;
            AudioListActivity.this.service = binder.getService();
            AudioListActivity.this.service.setAudioCallback(audioCallback);
            // The player comes from a static getter of the service class, not from the binder.
            player = AudioPlayerService.getPlayer();

            // The true flag lets ExoPlayer handle audio focus, pausing when another app takes
            // focus.
            player.setAudioAttributes(AudioAttributes.DEFAULT, true);
            // Builds one item per chapter in list order, so playlist index i is chapters.get(i).
            // For both translations the chapter's book equals the selected item's description,
            // which the same-book check in startPlaybackOnNetwork compares titles against.
            for (BibleAudioChapter chapter : (List<BibleAudioChapter>) chapters) {
                String newUrl = chapter.getUrl().replaceAll("http:", "https:");
                MediaMetadata mediaMetadata = new MediaMetadata.Builder()
                        .setTitle(chapter.getBook())
                        .setSubtitle(String.valueOf(chapter.getChapter()))
                        .build();
                MediaItem mediaItem = new MediaItem.Builder()
                        .setMediaMetadata(mediaMetadata)
                        .setUri(newUrl)
                        .build();
                player.addMediaItem(mediaItem);
            }
            // Playback begins as soon as prepare has buffered enough; no separate play call is
            // needed.
            player.setPlayWhenReady(true);
            player.prepare();
            // Registering the listener gives onMediaItemTransition, which keeps the title view
            // current as chapters advance.
            player.addListener(AudioListActivity.this);
            binding.playerView.setPlayer(player);
            binding.playerView.showController();
            // The speed dialog writes this same key, so a speed chosen in an earlier session
            // carries over (default 1.0).
            float speed = store.getFloat("PLAY_SPEED", 1.0f);
            Logger.debug("speed:" + speed);
            PlaybackParameters params = new PlaybackParameters(speed);
            player.setPlaybackParameters(params);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Logger.debug("onServiceDisconnected");
            // Drops the player and detaches the view, so the next selection takes the not-bound
            // branch and binds again.
            bound = false;
            player = null;
            binding.playerView.setPlayer(null);
            binding.playerView.hideController();
            if (bottomSheet.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    };

    private AudioPlayerService.AudioCallback audioCallback = new AudioPlayerService.AudioCallback() {

    };

    /**
     * Launcher for the notification permission request; its grant result goes to
     * showPermissionRationale.
     */
    private ActivityResultLauncher<String> permissionLauncher;

    /**
     * Activity-result launchers must be registered before the activity is created, so registration
     * happens here rather than in onStart, where the launch happens.
     */
    public AudioListActivity() {
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), // Use permission contract
                this::showPermissionRationale // Shows a dialog leading to the app settings when denied
        );
    }

    /**
     * Only a denial shows the dialog. Its yes button opens the app details settings through
     * SettingsOpenListener, and its no button just closes the dialog.
     */
    private void showPermissionRationale(boolean isGranted) {
        if (!isGranted) {
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.audio_alarm_permission)
                    .setMessage(R.string.how_to_give_audio_alarm_permission)
                    .setPositiveButton(R.string.five_yes, new SettingsOpenListener(this))
                    .setNegativeButton(R.string.five_no, null)
                    .show();
        }
    }

    /**
     * The package: URI points the settings screen at this app's own details page.
     */
    private void openAppSettings() {
        // Open app settings for manually granting the permission
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * These package-private static accessors let MobileConfirmListener and SettingsOpenListener
     * reach private state. getChapters returns the live list itself.
     */
    static boolean isBound(AudioListActivity activity) {
        return activity.bound;
    }

    static List getChapters(AudioListActivity activity) {
        return activity.chapters;
    }

    static ExoPlayer getPlayer(AudioListActivity activity) {
        return activity.player;
    }

    static ServiceConnection getServiceConnection(AudioListActivity activity) {
        return activity.serviceConnection;
    }

    static void requestOpenSettings(AudioListActivity activity) {
        activity.openAppSettings();
    }

    /**
     * Saves the choice, then reads it back to pick the label and file: 개역개정 loads 200_drama.json,
     * and any other value shows KJV and loads 500_basic.json. On success refreshAudioList replaces
     * the list; on failure onAudioListError shows the no-connection view.
     */
    private void onTranslationSelected(BottomSheetDialog dialog, String selected) {
        store.putString("AUDIO_SELECTION", selected);

        String fileName;
        if ("개역개정".equals(store.getString("AUDIO_SELECTION", "개역개정"))) {
            binding.audioSelection.setText("개역개정");
            fileName = "200_drama.json";
        } else {
            binding.audioSelection.setText("KJV");
            fileName = "500_basic.json";
        }

        // Handled on the main thread because refreshAudioList changes the adapter and views.
        Disposable disposable = soundService.getBibleAudioResponse("", fileName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshAudioList, this::onAudioListError);

        disposables.add(disposable);
        // The dialog closes at once; the list updates later, when the response arrives.
        dialog.dismiss();
    }

    /**
     * Adapter for the translation picker in the home bottom sheet. Every row click is pushed into
     * one PublishSubject, which onClick subscribes to.
     */
    class TranslationAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<String> items = new ArrayList();
        private PublishSubject selectionSubject;

        public TranslationAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
            this.selectionSubject = PublishSubject.create();
        }

        public PublishSubject getSelectionSubject() {
            return selectionSubject;
        }

        @Override
        public int getItemViewType(int position) {
            // A single row type is used for every position.
            return 2;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SelectionViewHolder viewHolder = (SelectionViewHolder) holder;
            String item = items.get(position);
            viewHolder.titleView.setText(item);
            // Each bind subscribes the holder's click stream to the shared subject, and that
            // subscription sets the row's click listener. A rebind replaces the listener, so a
            // recycled row emits only the item it currently shows.
            viewHolder.observeSelection(item).subscribe(selectionSubject);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_selection, parent, false);

            return new SelectionViewHolder(root);
        }

        public class SelectionViewHolder extends RecyclerView.ViewHolder {

            View itemView;
            TextView titleView;

            public SelectionViewHolder(View itemView) {
                super(itemView);

                this.itemView = itemView;
                titleView = itemView.findViewById(R.id.audio_selection);
            }

            /**
             * The view argument is ignored; only the item string is emitted.
             */
            private static void emitSelection(ObservableEmitter emitter, String item, View view) {
                emitter.onNext(item);
            }

            private void bindClick(String item, ObservableEmitter emitter) {
                itemView.setOnClickListener(view -> emitSelection(emitter, item, view));
            }

            /**
             * The click listener is set only when something subscribes. The stream calls only
             * onNext, never onComplete, so it never ends the shared subject.
             */
            Observable observeSelection(String item) {
                return Observable.create(emitter -> bindClick(item, emitter));
            }
        }
    }

    /**
     * Fills the adapter passed in from onCreate instead of reading it from the list, so it does
     * not depend on setAdapter having run. It replaces the whole list and hides the no-connection
     * view.
     */
    private void fillAdapter(AudioAdapter adapter, BibleAudioResponse response) {
        adapter.clear();

        for (BibleAudio item : response.getBibleAudios()) {
            Logger.debug("audio: " + item);
            adapter.addAudio(item);
        }

        adapter.notifyDataSetChanged();

        View networkAlert = findViewById(R.id.no_connection);
        networkAlert.setVisibility(View.GONE);
    }

    /**
     * Same refill after a translation change, using the adapter already attached to the list.
     */
    private void refreshAudioList(BibleAudioResponse response) {
        AudioAdapter adapter = (AudioAdapter) binding.list.getAdapter();

        adapter.clear();

        for (BibleAudio item : response.getBibleAudios()) {
            Logger.debug("audio: " + item);
            adapter.addAudio(item);
        }

        adapter.notifyDataSetChanged();

        View networkAlert = findViewById(R.id.no_connection);
        networkAlert.setVisibility(View.GONE);
    }

    /**
     * Shows the no-connection view and logs the error. The list keeps whatever it held before.
     */
    private void onAudioListError(Throwable error) {
        View networkAlert = findViewById(R.id.no_connection);
        networkAlert.setVisibility(View.VISIBLE);

        Logger.error(error, "sound audio failed");
    }

    /**
     * Failure handler for the first load in onCreate; it behaves the same as onAudioListError.
     */
    private void onAudioLoadFailure(Throwable error) {
        View networkAlert = findViewById(R.id.no_connection);
        networkAlert.setVisibility(View.VISIBLE);

        Logger.error(error, "sound audio failed");
    }

    /**
     * Error handler for networkWatch; it drops the error.
     */
    private static void ignoreError(Throwable error) {

    }

    /**
     * Error handler for selectionWatch; it only logs.
     */
    private static void logError(Throwable error) {
        Logger.error(error);
    }

    /**
     * Loads the chosen book's chapters into the shared list, then starts a connectivity watch
     * whose statuses drive startPlaybackOnNetwork. The branch follows the label shown on screen,
     * not the stored selection.
     */
    private void onAudioSelected(BibleAudio selected) {
        Logger.debug("audio: " + selected);

        if ("개역개정".equals(binding.audioSelection.getText().toString())) {
            // Matches the book name case-sensitively against the item's description and sorts by
            // chapter number, so the lowest chapter lands at playlist index 0.
            List chapters = boxStore.boxFor(BibleAudioChapter.class).query()
                    .equal(BibleAudioChapter_.book, selected.getDescription(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .order(BibleAudioChapter_.chapter)
                    .build().find();
            Logger.debug("BibleAudioChapter found : " + chapters);

            // If no chapters are found, the previous list and any running playback are left
            // untouched.
            if (chapters.size() == 0) {
                return;
            }
            // The list is refilled in place, so the object handed out by getChapters stays the
            // same one.
            this.chapters.clear();
            this.chapters.addAll(chapters);
        } else if ("KJV".equals(binding.audioSelection.getText().toString())) {
            // A KJV book is a single file, so the list holds one chapter numbered 0 whose book is
            // the item's description.
            this.chapters.clear();

            String name = selected.getDescription();
            String newUrl = selected.getUrl().replaceAll("http:", "https:");
            BibleAudioChapter chapter = new BibleAudioChapter(name, 0, newUrl,
                    selected.getDuration(), selected.getSize());
            this.chapters.add(chapter);
        }

        if (this.chapters.size() == 0) {
            return;
        }

        InternetObservingSettings.builder()
                .host(getString(R.string.reachability_host))
                .strategy(new WalledGardenInternetObservingStrategy())
                .build();

        // The status is observed on an io thread and handled on the main thread because the
        // handler touches views and the player. Each selection replaces the previous one's
        // subscription, and every status the latest one emits runs the playback logic again.
        if (selectionWatch != null) {
            selectionWatch.dispose();
        }
        selectionWatch = ReactiveNetwork.observeNetworkConnectivity(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> startPlaybackOnNetwork(selected, status), AudioListActivity::logError);

        // The watch is also added to the inherited disposables; disposing an RxJava Disposable
        // twice has no further effect.
        disposables.add(selectionWatch);
    }

    /**
     * Connected on Wi-Fi plays at once. Connected on any other type asks first, and the confirm
     * button runs MobileConfirmListener, which repeats the Wi-Fi branches. Not connected shows a
     * dialog. Because every new status runs this again, a switch from Wi-Fi to mobile data brings
     * up the confirm dialog.
     */
    private void startPlaybackOnNetwork(BibleAudio selected, Connectivity status) {
        if (status.state() == NetworkInfo.State.CONNECTED) {
            // Any connected type other than Wi-Fi goes through the confirmation.
            if (status.type() != ConnectivityManager.TYPE_WIFI) {
                new MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.audio_no_wifi_connected)
                        .setMessage(R.string.audio_without_wifi_confirm)
                        .setPositiveButton(R.string.five_confirm, new MobileConfirmListener(this, selected))
                        .setNegativeButton(R.string.five_no, null) // Cancel (nothing happens)
                        .show();
            } else {
                Logger.debug("TYPE WIFI");

                Logger.debug("mBound : " + bound);

                // First playback. Binding with BIND_AUTO_CREATE creates the service, and starting
                // it as a foreground service keeps it running after onDestroy unbinds. The
                // playlist is built later, in onServiceConnected, from the chapters filled in by
                // onAudioSelected.
                if (!bound && chapters.size() > 0) {
                    Logger.debug("not bound, now binding...");
                    Intent audioService = new Intent(this, AudioPlayerService.class);
                    bindService(audioService, serviceConnection, Context.BIND_AUTO_CREATE);

                    ContextCompat.startForegroundService(context, audioService);

                    // The title is set from the first chapter before the player exists. Chapter 23
                    // of 시편 shows 시편 23편, and chapter 3 of another book shows that book followed
                    // by 3장. A KJV book shows only its name and a space, since its chapter number
                    // is 0.
                    TextView playing_title = findViewById(R.id.audio_title);
                    BibleAudioChapter chapter = (BibleAudioChapter) this.chapters.get(0);
                    if ("개역개정".equals(binding.audioSelection.getText().toString())) {
                        if ("시편".equals(chapter.getBook())) {
                            playing_title.setText(chapter.getBook() + " " + chapter.getChapter() + "편");
                        } else {
                            playing_title.setText(chapter.getBook() + " " + chapter.getChapter() + "장");
                        }
                    } else {
                        playing_title.setText(chapter.getBook() + " ");
                    }

                    Logger.debug("startForegroundService");
                } else if (bound && player != null && chapters.size() > 0
                        && selected.getDescription().equals(player.getMediaItemAt(player.getCurrentWindowIndex()).mediaMetadata.title)) {
                    // The current item's title equals the selected description, so the same book
                    // is already loaded. Only the title, sheet, listener and view are attached
                    // again, and playback carries on where it is.
                    Logger.debug("bound, playing same audio...");

                    MediaItem mediaItem = player.getMediaItemAt(player.getCurrentWindowIndex());
                    TextView playing_title = findViewById(R.id.audio_title);
                    if ("개역개정".equals(binding.audioSelection.getText().toString())) {
                        if ("시편".equals(mediaItem.mediaMetadata.title)) {
                            playing_title.setText(mediaItem.mediaMetadata.title + " " + mediaItem.mediaMetadata.subtitle + "편");
                        } else {
                            playing_title.setText(mediaItem.mediaMetadata.title + " " + mediaItem.mediaMetadata.subtitle + "장");
                        }
                    } else {
                        playing_title.setText(mediaItem.mediaMetadata.title + " ");
                    }

                    if (bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }

                    player.addListener(this);
                    binding.playerView.setPlayer(player);
                    binding.playerView.showController();
                } else if (bound && player != null && chapters.size() > 0) {
                    // Bound, but with a different book: the old playlist is dropped and rebuilt.
                    // The items are titled with the selected description so the same-book check
                    // above can match them on a later status.
                    Logger.debug("bound, clear audio and playing new...");
                    resumeIndex = 0;
                    resumePosition = 0L;
                    player.clearMediaItems();

                    for (BibleAudioChapter chapter : (List<BibleAudioChapter>) chapters) {
                        String newUrl = chapter.getUrl().replaceAll("http:", "https:");
                        MediaMetadata mediaMetadata = new MediaMetadata.Builder()
                                .setTitle(selected.getDescription())
                                .setSubtitle(String.valueOf(chapter.getChapter()))
                                .build();
                        MediaItem mediaItem = new MediaItem.Builder()
                                .setMediaMetadata(mediaMetadata)
                                .setUri(newUrl)
                                .build();
                        player.addMediaItem(mediaItem);
                    }
                    player.setPlayWhenReady(true);
                    // seekTo(0, 0) starts the first chapter from its beginning, because of the
                    // reset a few lines above.
                    player.seekTo(resumeIndex, resumePosition);
                    player.prepare();
                    player.addListener(this);
                    binding.playerView.setPlayer(player);
                    binding.playerView.showController();
                }

                // Every Wi-Fi status expands the sheet, including the not-bound case, where the
                // player is not attached yet.
                if (bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        } else {
            // no connection
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.audio_no_wifi_connected)
                    .setMessage(R.string.five_need_internet_connection)
                    .setPositiveButton(R.string.five_confirm, null)
                    .show();
        }
    }

    /**
     * Returns true, so the early returns in onStart and onResume never run.
     */
    private boolean isPlayerReady() {
        return true;
    }

    /**
     * This override and the others that only call Player.Listener.super keep the interface's empty
     * default behaviour.
     */
    @Override
    public void onPlaybackStateChanged(int i) {
        Player.Listener.super.onPlaybackStateChanged(i);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onDeviceVolumeChanged(int value, boolean flag) {
        Player.Listener.super.onDeviceVolumeChanged(value, flag);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Player.Listener.super.onPlayerError(error);
    }

    @Override
    public void onTracksChanged(Tracks info) {
        Player.Listener.super.onTracksChanged(info);
    }

    @Override
    public void onIsPlayingChanged(boolean value) {
        Player.Listener.super.onIsPlayingChanged(value);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    /**
     * Keeps the title view in step as the playlist moves to another chapter, using the same 편/장
     * suffix rules as startPlaybackOnNetwork. Items without a title are skipped.
     */
    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Logger.debug("media item transition, reason: " + reason);

        if (mediaItem != null && mediaItem.mediaMetadata != null && mediaItem.mediaMetadata.title != null) {
            Logger.debug("media item: " + mediaItem.mediaMetadata.title + "," + mediaItem.mediaMetadata.subtitle);

            TextView playing_title = findViewById(R.id.audio_title);
            if (binding.audioSelection != null && binding.audioSelection.getText() != null && "개역개정".equals(binding.audioSelection.getText().toString())) {
                if ("시편".equals(mediaItem.mediaMetadata.title)) {
                    playing_title.setText(mediaItem.mediaMetadata.title + " " + mediaItem.mediaMetadata.subtitle + "편");
                } else {
                    playing_title.setText(mediaItem.mediaMetadata.title + " " + mediaItem.mediaMetadata.subtitle + "장");
                }
            } else {
                playing_title.setText(mediaItem.mediaMetadata.title + " ");
            }
        }
    }

    /**
     * Only logs the playWhenReady flag and a name for the int argument; any value outside the four
     * constants logs as UNKNOWN_STATE.
     */
    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
        String stateString;
        switch (playbackState) {
            case Player.STATE_IDLE:
                stateString = "ExoPlayer.STATE_IDLE      -";
                break;
            case Player.STATE_BUFFERING:
                stateString = "ExoPlayer.STATE_BUFFERING -";
                break;
            case Player.STATE_READY:
                stateString = "ExoPlayer.STATE_READY     -";
                break;
            case Player.STATE_ENDED:
                stateString = "ExoPlayer.STATE_ENDED     -";
                break;
            default:
                stateString = "UNKNOWN_STATE             -";
                break;
        }
        Logger.debug("changed state" + " to " + stateString + " playWhenReady: " + playWhenReady);
    }

    @Override
    public void onIsLoadingChanged(boolean value) {
        Player.Listener.super.onIsLoadingChanged(value);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean value) {
        Player.Listener.super.onSkipSilenceEnabledChanged(value);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onVideoSizeChanged(com.google.android.exoplayer2.video.VideoSize size) {
        Player.Listener.super.onVideoSizeChanged(size);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onCues(CueGroup cues) {
        Player.Listener.super.onCues(cues);
    }

    /**
     * Handles the three views registered in onCreate: the speed picker, the chapter picker behind
     * the title, and the translation picker behind home.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.play_speed_list) {
            final String[] items = {"1.0x", "1.1x", "1.2x", "1.3x", "1.4x", "1.5x"};

            // Maps the saved speed to its row by exact float comparison. A value that matches none
            // of the six leaves position at -1, so the list shows with nothing checked.
            float speed = store.getFloat("PLAY_SPEED", 1.0f);
            int position = -1;
            if (speed == 1.0f) {
                position = 0;
            } else if (speed == 1.1f) {
                position = 1;
            } else if (speed == 1.2f) {
                position = 2;
            } else if (speed == 1.3f) {
                position = 3;
            } else if (speed == 1.4f) {
                position = 4;
            } else if (speed == 1.5f) {
                position = 5;
            }

            new MaterialAlertDialogBuilder(this)
                    .setTitle(getString(R.string.play_speed_list))
                    .setPositiveButton(getString(R.string.five_confirm), null)
                    .setSingleChoiceItems(items, position, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (player != null) {
                                // Row index maps back to speed in tenths: row 3 gives 1.0 + 0.3 =
                                // 1.3. With no player, the choice is neither applied nor saved.
                                float speed = 1.0f + (which / 10.0f);
                                store.putFloat("PLAY_SPEED", speed);
                                PlaybackParameters params = new PlaybackParameters(speed);
                                player.setPlaybackParameters(params);
                            }
                        }
                    }).create().show();


        } else if (v.getId() == R.id.audio_title) {
            // The chapter picker exists only for 개역개정; with KJV a title click does nothing. Rows
            // read as book and chapter, in list order.
            String[] popupItems = null;
            if ("개역개정".equals(binding.audioSelection.getText().toString())) {
                List<String> arrayList = new ArrayList<>();

                List<BibleAudioChapter> chapters = this.chapters;
                for (BibleAudioChapter chapter : chapters) {
                    arrayList.add(chapter.getBook() + " " + chapter.getChapter());
                }

                popupItems = arrayList.toArray(new String[0]);
                new MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.app_name)
                        .setPositiveButton(getString(R.string.five_confirm), null)
                        .setSingleChoiceItems(popupItems, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is an index into chapters, the same order the media items
                                // were built in. C.TIME_UNSET starts that item at its default
                                // position. Without a player (playback declined) nothing happens.
                                if (player != null) {
                                    player.seekTo(which, C.TIME_UNSET);
                                    player.setPlayWhenReady(true);
                                }
                            }
                        }).create().show();
            }
        } else if (v.getId() == R.id.home) {
            // Builds a fresh bottom sheet listing the two translations on each click. Picking one
            // calls onTranslationSelected, which saves it, reloads the list and dismisses the
            // sheet. Any exception here is sent to Crashlytics instead of being thrown.
            try {
                BottomSheetDialog dialog = new BottomSheetDialog(this);
                View view = getLayoutInflater().inflate(R.layout.bottom_sheet_translation_selection, null);
                RecyclerView list = view.findViewById(R.id.list);

                LinearLayoutManager layoutManager = new LinearLayoutManager(list.getContext());
                layoutManager.setOrientation(RecyclerView.VERTICAL);

                list.setHasFixedSize(true);
                list.setLayoutManager(layoutManager);

                List<String> translations = new ArrayList<String>();
                translations.add("개역개정");
                translations.add("KJV");
                TranslationAdapter adapter = new TranslationAdapter(this, translations);

                list.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // Nothing runs until a row is clicked, because the subject emits only on clicks.
                adapter.getSelectionSubject().subscribe(selected -> onTranslationSelected(dialog, (String) selected));

                dialog.setContentView(view);
                dialog.show();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Sets up the views and click handlers, picks the translation, starts the list download and
     * prepares the bottom sheet with its optional ad. No player is touched here; it arrives later
     * through the service connection.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAudioListBinding.inflate(getLayoutInflater());

        // Must come before the findViewById calls below, which look up views in this content.
        setContentView(binding.getRoot());

        Logger.debug("setContentView(R.layout.activity_audio)");

        context = this;

        findViewById(R.id.audio_title).setOnClickListener(this);
        findViewById(R.id.play_speed_list).setOnClickListener(this);
        findViewById(R.id.home).setOnClickListener(this);

        // Taken from the FiveApp application object.
        boxStore = ((FiveApp) getApplication()).getBoxStore();
        analytics = FirebaseAnalytics.getInstance(this);

        Logger.debug("System library setup");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Logger.debug("toolbar setup");

        Logger.debug("language setup");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        binding.list.setHasFixedSize(true);
        binding.list.setLayoutManager(layoutManager);

        AudioAdapter fiveAdapter = new AudioAdapter(this, new ArrayList<>(), getPreference());

        String fileName;
        // With no stored choice, the default follows the locale: a Korean language picks 개역개정 and
        // 200_drama.json, and any other picks KJV and 500_basic.json. A stored choice wins in both
        // cases.
        if (getResources().getConfiguration().locale.getLanguage().toLowerCase().startsWith("ko")) {
            if ("개역개정".equals(store.getString("AUDIO_SELECTION", "개역개정"))) {
                binding.audioSelection.setText("개역개정");
                fileName = "200_drama.json";
            } else {
                binding.audioSelection.setText("KJV");
                fileName = "500_basic.json";
            }
        } else {
            if ("개역개정".equals(store.getString("AUDIO_SELECTION", "KJV"))) {
                binding.audioSelection.setText("개역개정");
                fileName = "200_drama.json";
            } else {
                binding.audioSelection.setText("KJV");
                fileName = "500_basic.json";
            }
        }

        // Handled on the main thread because fillAdapter touches the adapter and views.
        // fillAdapter receives the adapter directly, so it does not rely on setAdapter below
        // having run.
        Disposable disposable = soundService.getBibleAudioResponse("", fileName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> fillAdapter(fiveAdapter, response), this::onAudioLoadFailure);

        disposables.add(disposable);

        binding.list.setAdapter(fiveAdapter);

        // Each book click goes to onAudioSelected.
        fiveAdapter.getClicks().subscribe(selected -> onAudioSelected(selected));

        try {
            bottomSheet = BottomSheetBehavior.from(binding.bottomSheetAudioListPlayer);

            // The ad shows only when no_ad is false and FIVE_AUDIO_AD is true. For example, with
            // neither key stored, no_ad reads false but FIVE_AUDIO_AD also reads false, so no ad
            // fragment is added.
            boolean enableFacebookAd = !store.getBoolean("no_ad", false);
            enableFacebookAd = enableFacebookAd && store.getBoolean("FIVE_AUDIO_AD", false);

            if (enableFacebookAd) {
                try {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.mopub_audio_bottom, NativeBottomAdFragment.newInstance(getString(R.string.applovin_audio_native_bottom)), AD_FRAGMENT_TAG);
                    // commitAllowingStateLoss lets the commit go through even after the state was
                    // saved, at the cost of losing it on restore.
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    Logger.warn(e, "facebook ad failed");
                }
            }

            // Expanding the sheet logs a view_item analytics event. Collapsing it asks the ad
            // fragment, found by tag, to load a new ad under the same two flags.
            bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View view, int i) {
                    switch (i) {
                        case BottomSheetBehavior.STATE_EXPANDED: {
                            Logger.debug("open bottom sheet");

                            Bundle params = new Bundle();

                            params.putString(FirebaseAnalytics.Param.ITEM_ID, "audio_bottom_sheet");
                            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "audio_bottom_sheet");

                            analytics.logEvent("view_item", params);
                        }
                        break;
                        case BottomSheetBehavior.STATE_COLLAPSED: {
                            boolean enableFacebookAd = !store.getBoolean("no_ad", false);
                            enableFacebookAd = enableFacebookAd && store.getBoolean("FIVE_AUDIO_AD", false);

                            if (enableFacebookAd) {
                                try {
                                    NativeBottomAdFragment adFragment = (NativeBottomAdFragment) getSupportFragmentManager().findFragmentByTag(AD_FRAGMENT_TAG);
                                    if (adFragment != null) {
                                        adFragment.refreshAd();
                                    }
                                } catch (Exception e) {
                                    Logger.warn(e);
                                }
                            }
                        }
                        break;
                        default:
                            break;
                    }
                }

                @Override
                public void onSlide(@NonNull View view, float v) {

                }
            });
        } catch (Exception e) {
            // Any failure in the sheet or ad setup is sent to Crashlytics instead of being thrown.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_basic, menu);

        // set icon visible using reflection
        if (menu.getClass().getSimpleName().equals("MenuBuilder")){
            try{
                Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                m.setAccessible(true);
                m.invoke(menu, true);
            } catch (NoSuchMethodException e){
                Logger.error(e, "onMenuOpened");
            } catch (Exception e){
                throw new RuntimeException(e);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCues(List list) {
        Player.Listener.super.onCues(list);
    }

    /**
     * Unbinding does not trigger onServiceDisconnected, so bound is cleared here by hand.
     */
    @Override
    public void onDestroy() {
        Logger.debug("onDestroy");

        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
        // The service's player outlives this activity, so it lets go of the activity and its view.
        if (player != null) {
            player.removeListener(this);
            binding.playerView.setPlayer(null);
        }

        super.onDestroy();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    /**
     * Below API 24 the view is paused here. From API 24 on onStop does it, since in multi-window
     * mode an activity can stay visible while paused.
     */
    @Override
    public void onPause() {
        super.onPause();

        Logger.debug("onPause()");

        if (Util.SDK_INT < 24) {
            if (binding.playerView != null) {
                binding.playerView.onPause();
            }

            // releasePlayer only logs.
            releasePlayer();
        }
        // networkWatch is created by the matching onResume, so it is set whenever this runs.
        networkWatch.dispose();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    /**
     * The player view is resumed here when the API is 23 or lower, or when no player is attached
     * yet; onStart covers API 24 and up.
     */
    @Override
    public void onResume() {
        super.onResume();

        Logger.debug("onResume()");

        if (Util.SDK_INT <= 23 || player == null) {
            if (!isPlayerReady()) {
                return;
            }

            if (binding.playerView != null) {
                binding.playerView.onResume();
            }
        }

        // The saved speed is applied again to an attached player on every resume.
        if(player != null) {
            float speed = store.getFloat("PLAY_SPEED", 1.0f);
            Logger.debug("speed:" + speed);
            PlaybackParameters params = new PlaybackParameters(speed);
            player.setPlaybackParameters(params);
        }

        // A change in theme or night mode since the last check recreates the activity; other
        // preference changes are ignored here.
        Preference preference = getPreference();

        if (this.preference.getTheme() != preference.getTheme() ||
                this.preference.isNight() != preference.isNight()) {
            Logger.debug("preference changed");

            this.preference = preference;

            recreate();
        }

        // Keeps networkType current until onPause; errors on this stream are dropped.
        networkWatch = ReactiveNetwork.observeNetworkConnectivity(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateNetworkType, AudioListActivity::ignoreError);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    /**
     * The notification permission is requested again on each start while it is not granted.
     */
    @Override
    public void onStart() {
        Logger.debug("onStart, call initializePlayer()");

        super.onStart();

        checkNotificationPermission();

        if (Util.SDK_INT >= 24) {
            if (!isPlayerReady()) {
                return;
            }

            if (binding.playerView != null) {
                binding.playerView.onResume();
            }
        }
    }

    /**
     * From API 24 on, the view is paused here instead of in onPause.
     */
    @Override
    public void onStop() {
        super.onStop();

        Logger.debug("onStop(), call releasePlayer()");

        if (Util.SDK_INT >= 24) {
            if (binding.playerView != null) {
                binding.playerView.onPause();
            }

            releasePlayer();
        }
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(reason);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands events) {
        Player.Listener.super.onAvailableCommandsChanged(events);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    /**
     * Only connected statuses update the field, so a disconnection keeps the last type. For
     * example, Wi-Fi followed by a drop leaves networkType at TYPE_WIFI.
     */
    private void updateNetworkType(Connectivity status) {
        if (status.state() == NetworkInfo.State.CONNECTED) {
            networkType = status.type();
        }
    }

    /**
     * The same check is repeated in requestNotificationPermission before the launcher runs.
     */
    private void checkNotificationPermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            requestNotificationPermission();
        }
    }

    /**
     * Only logs; the service's player is left as it is.
     */
    private void releasePlayer() {
        Logger.debug("releasePlayer()");
    }

    private void requestNotificationPermission() {
        // Request the notification permission using the permission launcher
        if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }

    }
}
