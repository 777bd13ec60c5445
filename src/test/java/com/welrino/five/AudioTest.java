/*
 * Robolectric tests for the audio list screen and AudioPlayerService working together. setUp
 * starts the real service and routes the activity's bind to it, so the test and the screen hold
 * the same player. open seeds the Bible store and preferences and waits for the list; row clicks
 * drive the screen, and network fakes the active connection. idle and await let io-thread work
 * post back to the main looper before anything is asserted. Each test ends with the service
 * destroyed, so the next one begins with a new service.
 */
package com.welrino.five;

import static com.welrino.five.TestSupport.await;
import static com.welrino.five.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welrino.five.data.network.model.BibleAudioChapter;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The audio Bible (issue 12): list, play, speed, media notification, permission rationale. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that tearDown and the tests can restart or destroy the same service the activity
     * binds to.
     */
    private ServiceController<AudioPlayerService> service;
    /**
     * Set by open to the latest activity; lifecycle calls in the tests act on it.
     */
    private ActivityController<AudioListActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Started before any activity is built, so the server is up before a screen asks it for
        // anything.
        startServer();
        shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE); // install-time permission
        // The system creates the service on bind and hands the activity its binder.
        service = Robolectric.buildService(AudioPlayerService.class).create().startCommand(0, 1);
        // This binder belongs to the instance already started, so AudioPlayerService.getPlayer and
        // the activity's player are the same object in every test.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioPlayerService.class), service.get().onBind(null));
    }

    @After
    public void tearDown() {
        // Ends the service and its playback, so no player carries over into the next test.
        service.destroy();
    }

    @Test
    public void listComesFromServerAndHomeSwitchesTranslation() throws Exception {
        // open(null) writes no preference and seeds no chapters, so this checks the default
        // translation.
        AudioListActivity activity = open(null);
        assertEquals("KJV", activity.binding.audioSelection.getText().toString());
        assertEquals("John", ((TextView) row(activity, 0).findViewById(R.id.book)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.no_connection).getVisibility());

        activity.findViewById(R.id.home).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView choices = sheet.findViewById(R.id.list);
        // The sheet's list is measured and laid out by hand so that its first view holder exists
        // to be clicked; choice 0 is expected to be 개역개정.
        choices.measure(0, 0);
        choices.layout(0, 0, 500, 500);
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Reloading is asynchronous, so await polls until the first row shows the new
        // translation's book name.
        await(() -> "요한복음".equals(((TextView) row(activity, 0).findViewById(R.id.book)).getText().toString()));
        assertEquals("개역개정", activity.store.getString("AUDIO_SELECTION", ""));
        assertEquals("개역개정", activity.binding.audioSelection.getText().toString());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void playOnWifiBindsStartsAndFillsPlaylistSameBookKept() throws Exception {
        AudioListActivity activity = open("개역개정");
        // A connected Wi-Fi network means no confirmation dialog, so the click binds and starts
        // playback directly.
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        row(activity, 0).performClick();
        ExoPlayer player = awaitPlayer(activity);

        // Both start and bind take place: one started service intent and one bound connection.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AudioPlayerService.class.getName(), started.getComponent().getClassName());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        // The three 요한복음 chapters were seeded as 3, 1, 2; the playlist holds them in chapter
        // order, so index 2 has subtitle "3".
        assertEquals(3, player.getMediaItemCount());
        MediaItem third = player.getMediaItemAt(2);
        assertEquals("요한복음", third.mediaMetadata.title);
        assertEquals("3", third.mediaMetadata.subtitle);
        assertTrue(player.getPlayWhenReady());
        assertEquals("요한복음 1장", ((TextView) activity.findViewById(R.id.audio_title)).getText().toString());

        // the same book again keeps the playlist and its position
        player.seekTo(2, 0);
        // The player now sits at index 2, which is chapter 3, so the title checked below follows
        // the player's current item rather than the clicked row.
        row(activity, 0).performClick();
        idle();
        assertEquals(3, player.getMediaItemCount());
        assertEquals(2, player.getCurrentWindowIndex());
        assertEquals("요한복음 3장", ((TextView) activity.findViewById(R.id.audio_title)).getText().toString());

        // another book rebuilds it from the start
        row(activity, 1).performClick();
        idle();
        // 시편 has one seeded chapter, hence a single item at index 0.
        assertEquals(1, player.getMediaItemCount());
        assertEquals(0, player.getCurrentWindowIndex());
        assertEquals("시편 1편", ((TextView) activity.findViewById(R.id.audio_title)).getText().toString());
    }

    @Test
    public void kjvMobileDataAsksFirstNoConnectionShowsDialog() throws Exception {
        AudioListActivity activity = open("KJV");
        // A disconnected Wi-Fi network stands for no connection at all: the dialog appears and
        // nothing is bound.
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
        row(activity, 0).performClick();
        idle();
        // getLatestDialog returns the most recent dialog, so each check reads the one this click
        // showed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.five_need_internet_connection),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());

        // Mobile data asks first, and the service is bound only after the positive button is
        // pressed.
        network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
        row(activity, 0).performClick();
        idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.audio_without_wifi_confirm),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ExoPlayer player = awaitPlayer(activity);
        // a KJV book is one item from the book's own URL, made https
        assertEquals(1, player.getMediaItemCount());
        assertEquals("John", player.getMediaItemAt(0).mediaMetadata.title);
        assertEquals("https://127.0.0.1:8765/media/500/John.mp3", player.getMediaItemAt(0).localConfiguration.uri.toString());

        // the same KJV book again, confirmed again, is not restarted
        MediaItem playing = player.getMediaItemAt(0);
        // assertSame below shows the media item was not replaced after the second confirmation.
        row(activity, 0).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertSame(playing, player.getMediaItemAt(0));
        // The expected title is the book name followed by a space, with no chapter number after
        // it.
        assertEquals("John ", ((TextView) activity.findViewById(R.id.audio_title)).getText().toString());
    }

    @Test
    public void networkWatchesFollowTheLatestBookAndEndAtPauseAPickWithoutPlayerIsIgnored() throws Exception {
        AudioListActivity activity = open("개역개정");
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        // Two picks in a row, 시편 and then 요한복음, so a watch still acting for the first pick would
        // rebuild a one-item 시편 playlist on reconnect and move the index to 0.
        row(activity, 1).performClick();
        ExoPlayer player = awaitPlayer(activity);
        row(activity, 0).performClick();
        idle();
        player.seekTo(2, 0);
        // the network drops and comes back: the earlier book does not rebuild the playlist
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
        networkChanged();
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        networkChanged();
        assertEquals(2, player.getCurrentWindowIndex());
        assertEquals("요한복음 3장", ((TextView) activity.findViewById(R.id.audio_title)).getText().toString());
        // leaving and coming back adds no watch
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        int watches = shadowOf(manager).getNetworkCallbacks().size();
        controller.pause().resume();
        idle();
        assertEquals(watches, shadowOf(manager).getNetworkCallbacks().size());

        // mobile data declined: no player, a chapter picked from the title does nothing
        AudioListActivity other = open("개역개정");
        network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
        row(other, 0).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        other.findViewById(R.id.audio_title).performClick();
        // Picking item 1 from the title's chapter list must not create a player.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        assertNull(AudioListActivity.getPlayer(other));
    }

    @Test
    public void secondStartKeepsThePlayerThatLetsGoOfTheActivityAndIsReleasedWithTheService() throws Exception {
        AudioListActivity activity = open("개역개정");
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        row(activity, 0).performClick();
        ExoPlayer player = awaitPlayer(activity);
        service.startCommand(0, 2); // as a reopened list starts it again
        assertSame(player, AudioPlayerService.getPlayer());

        // With the activity gone, moving the player to chapter 3 must leave the destroyed
        // activity's title at 1장, so the player no longer updates it.
        controller.pause().stop().destroy();
        player.seekTo(2, 0);
        assertEquals("요한복음 1장", ((TextView) activity.findViewById(R.id.audio_title)).getText().toString());
        // Destroying the service stops playback, as the false playWhenReady shows.
        service.destroy();
        assertFalse(player.getPlayWhenReady());
    }

    @Test
    public void speedIsSetSavedAndReadBack() throws Exception {
        AudioListActivity activity = open("개역개정");
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        row(activity, 0).performClick();
        ExoPlayer player = awaitPlayer(activity);

        activity.findViewById(R.id.play_speed_list).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 0 is checked before any choice is made; position 3 maps to speed 1.3.
        assertEquals(0, items.getCheckedItemPosition());
        shadowOf(items).performItemClick(3);
        assertEquals(1.3f, player.getPlaybackParameters().speed, 0f);
        // Saved as PLAY_SPEED in the same Settings file AppModule provides, which the new activity
        // reads back to check position 3.
        assertEquals(1.3f, app.getSharedPreferences("Settings", Context.MODE_PRIVATE).getFloat("PLAY_SPEED", 0f), 0f);

        AudioListActivity again = open("개역개정");
        again.findViewById(R.id.play_speed_list).performClick();
        assertEquals(3, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
    }

    @Test
    public void serviceNotifiesOnBibleAudioInForegroundAndStopsCleanly() throws Exception {
        AudioListActivity activity = open("개역개정");
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        row(activity, 0).performClick();
        ExoPlayer player = awaitPlayer(activity);
        // An extra idle so the service's notification is posted after the player starts.
        idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 834 is the id the test expects both for the posted notification and for startForeground.
        Notification notification = shadowOf(manager).getNotification(834);
        assertEquals("BIBLE_AUDIO", notification.getChannelId());
        assertEquals("요한복음 1장", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(834, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals(AudioListActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        player.setPlayWhenReady(false); // paused: out of the foreground, notification kept
        idle();
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        player.clearMediaItems(); // nothing to show: notification gone, service stops itself
        idle();
        assertNull(shadowOf(manager).getNotification(834));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void deniedNotificationPermissionOpensAppSettings() throws Exception {
        AudioListActivity activity = open(null);
        // Opening the screen requests POST_NOTIFICATIONS on its own, so the last request is that
        // one.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        // Cleared so that getNextStartedActivity returns only what the dialog's positive button
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.welrino.five", settings.getDataString());
    }

    /** Opens the audio list with that translation saved (null: none) and waits for the books. */
    private AudioListActivity open(String translation) throws Exception {
        if (translation != null) {
            // commit writes synchronously, so the activity reads the translation during setup.
            app.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putString("AUDIO_SELECTION", translation).commit();
            io.objectbox.Box<BibleAudioChapter> box = ((FiveApp) app).getBoxStore().boxFor(BibleAudioChapter.class);
            // Clears any stored chapters so the list is built from exactly the four below.
            box.removeAll();
            // Four chapters of two books: the list shows one row per book, which is why open waits
            // for a count of 2.
            String[][] rows = {{"요한복음", "3"}, {"요한복음", "1"}, {"요한복음", "2"}, {"시편", "1"}};
            for (String[] row : rows) {
                box.put(new BibleAudioChapter(row[0], Integer.parseInt(row[1]), "http://127.0.0.1:8765/media/200/" + row[1] + ".mp3", 1, 1));
            }
        }
        controller = Robolectric.buildActivity(AudioListActivity.class).setup();
        AudioListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.list);
        // Waits for the asynchronous load; an open(null) list is also expected to show two books.
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        return activity;
    }

    private static View row(AudioListActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list);
        // Laid out again on every call because a click or a reload can change the list, and
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out.
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void network(int type, NetworkInfo.State state) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The detailed state follows the plain state, and type picks Wi-Fi or mobile, the only two
        // types the tests use.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, state));
    }

    /** Tells every network watch that the network changed. */
    private void networkChanged() throws InterruptedException {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            // Every registered watch, from any earlier or later pick, is told that a network is
            // available.
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        idle();
    }

    /** Waits for the activity to get the service's player with its playlist. */
    private static ExoPlayer awaitPlayer(AudioListActivity activity) throws InterruptedException {
        // Binding and filling the playlist both happen asynchronously, so a non-null player alone
        // is not enough.
        await(() -> AudioListActivity.getPlayer(activity) != null && AudioListActivity.getPlayer(activity).getMediaItemCount() > 0);
        return AudioListActivity.getPlayer(activity);
    }

    /** Lets the io threads answer (network state, server) and the main looper run what they post. */
    private static void idle() throws InterruptedException {
        // Five rounds of a 40 ms sleep and a main-looper idle, about 200 ms in all, because a
        // background answer can post work after a single idle has already run.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
