/*
 * Robolectric tests of HomeActivity run against the bundled sample content and the user store.
 * Each test steers the screen through intent extras and the "Settings" preferences: PREF as Gson
 * JSON, LAST_READ, the ad flags and no_ad. launch() builds the activity through resume and then
 * advances the main looper by one second, so posted and briefly delayed work finishes before any
 * assertion. The promo tests start a local server through TestSupport and use await to poll until
 * the answer has been bound to a view.
 */
package com.welrino.five;

import static com.welrino.five.TestSupport.await;
import static com.welrino.five.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.welrino.five.data.user.model.Denarii;
import com.welrino.five.data.user.model.FavoriteBundle;
import com.welrino.five.data.user.model.VerseBundle;
import com.welrino.five.model.LastRead;
import com.welrino.five.model.Preference;
import com.welrino.five.model.Selection;

import io.objectbox.BoxStore;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** HomeActivity's jobs on the bundled sample data and the user store. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private FiveApp app;
    private SharedPreferences settings;
    private BoxStore user;

    @Before
    public void setUp() {
        app = (FiveApp) RuntimeEnvironment.getApplication();
        settings = app.getSharedPreferences("Settings", 0);
        user = app.getUserBoxStore();
        // Granted by default so most launches are not stopped by the permission request. The
        // denial test revokes it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    private HomeActivity launch(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Only tasks due within this second run, so anything posted with a longer delay is still
        // pending afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return home;
    }

    @Test
    public void theSelectedVerseIsShownStoredAndOpensTheReader() {
        Intent intent = new Intent();
        // A selection of John 3, verse 16, given to the screen through the SELECTION extra.
        intent.putExtra("SELECTION", Parcels.wrap(new Selection("500", "200", "John", 3, Arrays.asList(16))));
        HomeActivity home = launch(intent);

        TextView content = home.findViewById(R.id.dialog_content);
        assertTrue(content.getText().toString().startsWith("For God so loved the world"));
        // The shown title is also persisted under DIALOG_TITLE.
        assertEquals("John 3:16", settings.getString("DIALOG_TITLE", ""));

        content.performClick();
        // The reader is started with the same selection, verse list included.
        Intent read = shadowOf(home).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        Selection selection = Parcels.unwrap(read.getParcelableExtra("SELECTION"));
        assertEquals(Arrays.asList(16), selection.getVerses());
    }

    @Test
    public void withoutSelectionARandomStartingVerseIsShown() {
        HomeActivity home = launch(new Intent());

        TextView title = home.findViewById(R.id.dialog_title);
        assertFalse(title.getText().toString().isEmpty());
        // Without a selection a random verse is chosen, and its title is stored exactly as it is
        // shown.
        assertEquals(title.getText().toString(), settings.getString("DIALOG_TITLE", ""));
    }

    @Test
    public void aChapterTheStoreLacksLeavesTheRestOfTheScreenBuilt() {
        // translation 300 is not in the sample store: no seed, no random verse; John 21 is no chapter there either
        settings.edit().putString("LAST_READ", new Gson().toJson(new LastRead("300", "200", "John", 1, 0))).commit();
        Intent selected = new Intent().putExtra("SELECTION", Parcels.wrap(new Selection("500", "200", "John", 21, Arrays.asList(1))));
        // Covers both the selection path and the no-selection path. In each, the action bar is
        // still set up, the today pager is empty and the highlight is hidden.
        for (Intent intent : Arrays.asList(selected, new Intent())) {
            HomeActivity home = launch(intent);
            assertNotNull(home.getSupportActionBar());
            assertEquals(0, ((ViewPager) home.findViewById(R.id.today_pager)).getAdapter().getCount());
            assertEquals(View.GONE, home.findViewById(R.id.highlight).getVisibility());
        }
    }

    @Test
    public void theVerseOnStartShowsAndRewardsTwoDenarii() {
        Preference preference = new Preference();
        preference.setVerseOnStart(true);
        settings.edit().putString("PREF", new Gson().toJson(preference)).commit();

        // verseOnStart in PREF together with the DIALOG extra makes the fullscreen verse dialog
        // appear.
        HomeActivity home = launch(new Intent().putExtra("DIALOG", true));

        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("FullscreenDialog"));
        // The user store is fresh, so the reward alone accounts for the amount of 2.
        assertEquals(2, user.boxFor(Denarii.class).query().build().findFirst().getAmount());
    }

    @Test
    public void firstUseSeedsABundleOfEachKindAndTheTodayPagerShowsIt() {
        HomeActivity home = launch(new Intent());

        // A first launch creates exactly one favorite bundle and one verse bundle, and the today
        // pager has one page for them.
        assertEquals(1, user.boxFor(FavoriteBundle.class).query().build().find().size());
        assertEquals(1, user.boxFor(VerseBundle.class).query().build().find().size());
        ViewPager today = home.findViewById(R.id.today_pager);
        assertEquals(1, today.getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.highlight).getVisibility());

        today.getChildAt(0).performClick();
        Intent read = shadowOf(home).getNextStartedActivity();
        Selection selection = Parcels.unwrap(read.getParcelableExtra("SELECTION"));
        // Tapping that page opens the reader on verses 5 and 6.
        assertEquals(Arrays.asList(5, 6), selection.getVerses());
    }

    @Test
    public void backLeavesOrAsksFirstWithTheMiddleAd() {
        HomeActivity plain = launch(new Intent());
        plain.onBackPressed();
        // With the middle-ad flag unset, back finishes at once and the ad dialog is never created.
        assertNull(plain.adDialog);
        assertTrue(plain.isFinishing());

        // With the flag set, back shows the ad dialog instead of finishing.
        settings.edit().putBoolean("FIVE_HOME_MIDDLE_AD", true).commit();
        HomeActivity withAd = launch(new Intent());
        withAd.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(withAd.adDialog.isShowing());
        withAd.findViewById(R.id.exit_no).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // "No" dismisses the dialog and keeps the activity running.
        assertFalse(withAd.adDialog.isShowing());
        assertFalse(withAd.isFinishing());
        // A second back shows the dialog again, and "yes" finishes the activity.
        withAd.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        withAd.findViewById(R.id.exit_yes).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(withAd.isFinishing());
    }

    @Test
    public void aDeniedNotificationPermissionShowsTheSettingsDialog() {
        // Denied before launch, so the activity requests the permission while starting.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        HomeActivity home = launch(new Intent());

        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // Reports the user's answer as a denial, which leads to the settings dialog.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(home).getNextStartedActivity(); // the system's permission prompt
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button sends the user to this app's details page in system settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settingsPage = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settingsPage.getAction());
    }

    @Test
    public void thePromoShowsTheServersAdUnlessNoAdAndTheAdFragmentsRunUnfilled() throws Exception {
        // The local server answers the promo request, and await waits until its "Hymns" title is
        // bound.
        startServer();
        settings.edit().putBoolean("FIVE_HOME_MIDDLE_AD", true).putBoolean("FIVE_HOME_BOTTOM_AD", true).commit();
        HomeActivity home = launch(new Intent());
        TextView title = home.findViewById(R.id.fragment_ads).findViewById(R.id.title);
        await(() -> "Hymns".contentEquals(title.getText()));
        FragmentManager fragments = home.getSupportFragmentManager();
        assertNotNull(fragments.findFragmentByTag("DIALOG_AD").getView());
        // With both ad flags on, the dialog ad and bottom ad fragments still build their views
        // even though no ad fills them.
        assertNotNull(fragments.findFragmentByTag("MOPUB_HOME_BOTTOM").getView());

        // no_ad takes priority over the ad flags, so a new launch adds neither the ADS nor the
        // bottom ad fragment.
        settings.edit().putBoolean("no_ad", true).commit();
        fragments = launch(new Intent()).getSupportFragmentManager();
        assertNull(fragments.findFragmentByTag("ADS"));
        assertNull(fragments.findFragmentByTag("MOPUB_HOME_BOTTOM"));
    }

    @Test
    public void aPromoAnsweringAfterTheScreenIsGoneIsNotBound() throws Exception {
        startServer();
        // Created and started but never resumed, then destroyed before the promo can answer.
        ActivityController<HomeActivity> gone = Robolectric.buildActivity(HomeActivity.class).create().start();
        TextView stale = gone.get().findViewById(R.id.fragment_ads).findViewById(R.id.title);
        gone.stop().destroy();
        TextView title = launch(new Intent()).findViewById(R.id.fragment_ads).findViewById(R.id.title);
        // Waiting for the second screen's promo gives the answer time to arrive, so the
        // still-empty old view shows it was not bound after destroy.
        await(() -> "Hymns".contentEquals(title.getText()));
        assertEquals("", stale.getText().toString());
    }

    @Test
    public void aThemeOrNightModeChangeRecreatesTheScreen() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity first = controller.get();
        // With unchanged preferences, pausing and resuming keeps the same instance.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle(); // recreate() runs posted
        assertSame(first, controller.get());

        Preference preference = new Preference();
        preference.setTheme(3);
        settings.edit().putString("PREF", new Gson().toJson(preference)).commit();
        // A changed theme in PREF makes the next resume recreate the activity.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity themed = controller.get();
        assertNotSame(first, themed);

        preference.setNight(true);
        settings.edit().putString("PREF", new Gson().toJson(preference)).commit();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Turning night mode on recreates it again, and the new instance reads night from the
        // stored preference.
        assertNotSame(themed, controller.get());
        assertTrue(controller.get().preference.isNight());
    }
}
