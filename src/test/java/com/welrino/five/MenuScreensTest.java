/*
 * Chooses every item of menu_base on a HomeActivity and checks what each one starts. Items in the
 * map must start the named activity, which is then built from that intent and must not finish
 * itself. E-mail, rate and share are checked afterwards through their own intent or dialog. The
 * menu is inflated into a PopupMenu's Menu and items go straight to onOptionsItemSelected, so no
 * toolbar is involved. Every check pops from the shadow's queue of started activities, so the
 * queue is cleared after anything that starts extra activities; otherwise a later check would read
 * a stale intent.
 */
package com.welrino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Open each menu screen: every item of menu_base, chosen on the home screen, does its job. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    @Test
    public void eachMenuItemOpensItsScreen() throws Exception {
        // The local server is started before any screen is built, so screens that request data
        // during setup find it running.
        TestSupport.startServer();
        Context app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities(); // the notification permission request
        Menu menu = new PopupMenu(home, home.getWindow().getDecorView()).getMenu();
        home.getMenuInflater().inflate(R.menu.menu_base, menu);

        // Maps item id to the expected simple class name. menu_read and menu_read_another both map
        // to ReadActivity. Items missing from the map are skipped by the loop, and e-mail, rate
        // and share among them are checked after it.
        Map<Integer, String> screens = new LinkedHashMap<>();
        screens.put(R.id.menu_audio, "AudioListActivity");
        screens.put(R.id.menu_read_another, "ReadActivity");
        screens.put(R.id.menu_read, "ReadActivity");
        screens.put(R.id.menu_hymn, "HymnActivity");
        screens.put(R.id.menu_disciple, "DiscipleActivity");
        screens.put(R.id.menu_note_list, "NoteListActivity");
        screens.put(R.id.menu_bookmark_list, "BookmarkActivity");
        screens.put(R.id.menu_highlight, "HighlightActivity");
        screens.put(R.id.menu_reading_table, "ReadingTableActivity");
        screens.put(R.id.menu_ten_commandment, "TenCommandmentActivity");
        screens.put(R.id.menu_apostles_creed, "ApostlesCreedActivity");
        screens.put(R.id.menu_lord_prayer, "LordPrayerActivity");
        screens.put(R.id.menu_denarion, "DenarionActivity");
        screens.put(R.id.menu_search, "SearchActivity");
        screens.put(R.id.menu_verse_bundle, "VerseBundleActivity");
        screens.put(R.id.menu_favorite_bundle, "FavoriteBundleActivity");
        screens.put(R.id.menu_responsive_reading, "ResponsiveReadingActivity");
        screens.put(R.id.menu_privacy_policy, "WebViewActivity");
        screens.put(R.id.menu_usage, "UsageActivity");
        screens.put(R.id.menu_notice, "NoticeActivity");
        screens.put(R.id.menu_setting, "SettingActivity");
        screens.put(R.id.menu_home, "HomeActivity");

        // responsive readings, as hymns, open while FIVE_HYMN is absent (fresh install), not when stored false
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.menu_responsive_reading)));
        assertNotNull(shadowOf(home).getNextStartedActivity());
        // home.store holds the flag the handler reads. Storing false must stop the screen from
        // starting, and true is stored afterwards so the loop below can open it.
        home.store.putBoolean("FIVE_HYMN", false);
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.menu_responsive_reading)));
        assertNull(shadowOf(home).getNextStartedActivity());
        home.store.putBoolean("FIVE_HYMN", true);

        // The loop follows the menu's own order, not the map's, and each item's intent is popped
        // exactly once.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            String screen = screens.get(item.getItemId());
            if (screen == null) {
                continue;
            }
            assertTrue(home.onOptionsItemSelected(item));
            Intent started = shadowOf(home).getNextStartedActivity();
            // The item title is the failure message, naming the item that started nothing.
            assertNotNull(item.getTitle().toString(), started);
            assertEquals("com.welrino.five." + screen, started.getComponent().getClassName());
            // The started intent itself is passed to the built screen, so each screen sees the
            // extras the menu sent.
            Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // A screen that calls finish during setup, for instance on a bad or missing extra, is
            // caught by isFinishing.
            assertTrue(screen, !activity.isFinishing());
            shadowOf(home).clearNextStartedActivities(); // what the screen itself started
            // Only the privacy item is checked for an extra: the policy page address under
            // WEB_VIEW, the English one for the default locale.
            if (item.getItemId() == R.id.menu_privacy_policy) {
                assertEquals("http://policy.example/privacy_policy_en.html", started.getStringExtra("WEB_VIEW"));
            }
        }

        // e-mail: a chooser only when some app takes ACTION_SEND
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.menu_email)));
        // With nothing resolving ACTION_SEND the handler starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        // One ResolveInfo is registered for ACTION_SEND with type "plain/text", the type the send
        // intent must carry for this lookup to find it. After that the handler starts a chooser.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "mail.example";
        mail.activityInfo.name = "mail.example.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("plain/text"), mail);
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.menu_email)));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent under EXTRA_INTENT, and its first recipient
        // is checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // rate: the dialog's confirm opens the store page
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.menu_rate)));
        // getLatestDialog returns the last dialog shown by any code, so the rate dialog must be
        // the newest. Its positive button starts an intent whose data is the store page for this
        // package.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.welrino.five", shadowOf(home).getNextStartedActivity().getDataString());

        // share: the Kakao share result's intent, template 12276
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.menu_share)));
        // The share handler's started intent carries template_id 12276 as a query parameter in its
        // data URI.
        assertEquals("12276", shadowOf(home).getNextStartedActivity().getData().getQueryParameter("template_id"));
    }
}
