/*
 * Robolectric tests for SettingActivity, checking that each control saves its value to the
 * preference, the stored flags or the user store, and that a fresh screen reads it back. Dialog
 * flows are driven through ShadowDialog.getLatestDialog and press, which clicks an AlertDialog
 * button and then idles the main looper. Night mode and theme changes recreate the activity, so
 * those tests keep the ActivityController and compare controller.get before and after. The export
 * and import tests log in through the Kakao button, talk to the server from
 * TestSupport.startServer or run inside unreachable, and check both the dialogs shown and the
 * ObjectBox contents.
 */
package com.welrino.five;

import static com.welrino.five.TestSupport.await;
import static com.welrino.five.TestSupport.startServer;
import static com.welrino.five.TestSupport.unreachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.kakao.sdk.user.UserApiClient;
import com.welrino.five.data.network.model.Export;
import com.welrino.five.data.user.model.Character;
import com.welrino.five.data.user.model.Denarii;
import com.welrino.five.data.user.model.Note;
import com.welrino.five.model.LastRead;

import io.objectbox.Box;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Set;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen's jobs: switches, notification slots, font, themes, Kakao login, export and import. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The user store in this application holds the Denarii, Note and Character boxes used below.
     */
    private final FiveApp app = (FiveApp) RuntimeEnvironment.getApplication();

    /**
     * setup runs create, start and resume, so a fresh screen loads what earlier steps saved.
     */
    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * This is package-visible so other classes in the package can drain the main looper the same
     * way.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * This reads the body text of a standard AlertDialog.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The latest dialog must be an AlertDialog. The idle lets the click's follow-up work, such as
     * a next dialog, finish before the next assertion.
     */
    private static void press(int button) {
        ((AlertDialog) latest()).getButton(button).performClick();
        idle();
    }

    @Test
    public void switchesAreSavedAndReadBack() {
        SettingActivity activity = open();
        activity.binding.screenOn.setChecked(true);
        activity.binding.appbarOnTop.setChecked(false);
        // Turning appbarOnTop off stores SCROLL_FLAG as true, so the flag holds the switch's
        // opposite.
        assertTrue(activity.store.getBoolean("SCROLL_FLAG", false));

        // turning verse on start off asks first: "no" turns it back on, confirm saves it off
        activity.binding.verseOnStart.setChecked(false);
        // Choosing no returns the switch to on and leaves the preference unchanged.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.binding.verseOnStart.isChecked());
        assertTrue(activity.getPreference().isVerseOnStart());
        activity.binding.verseOnStart.setChecked(false);
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(activity.getPreference().isVerseOnStart());

        // The new screen's switches match what was saved, including verse on start turned off.
        SettingActivity again = open();
        assertTrue(again.binding.screenOn.isChecked());
        assertFalse(again.binding.appbarOnTop.isChecked());
        assertFalse(again.binding.verseOnStart.isChecked());
    }

    @Test
    public void nightModeIsSavedAndRecreatesTheScreen() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        activity.binding.nightMode.setChecked(true);
        idle();
        assertTrue(activity.getPreference().isNight());
        // Night mode recreates the activity, so the controller now holds a new instance whose
        // switch is checked.
        assertNotSame(activity, controller.get());
        assertTrue(controller.get().binding.nightMode.isChecked());
    }

    @Test
    public void notificationSlotsSubscribeTheirTopics() {
        SettingActivity activity = open();
        activity.binding.morning.setChecked(true);
        activity.binding.noon.setChecked(true);
        activity.binding.evening.setChecked(true);
        Set<String> topics = FirebaseMessaging.getInstance().getSubscribedTopics();
        // Each slot subscribes its own topic, and the noon slot's topic has no time-of-day prefix.
        assertTrue(topics.containsAll(Arrays.asList("MORNING_BIBLE_VERSE_EN", "BIBLE_VERSE_EN", "EVENING_BIBLE_VERSE_EN")));

        activity.binding.noon.setChecked(false);
        // Unchecking a slot unsubscribes its topic, and its off state is saved for the next
        // screen.
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("BIBLE_VERSE_EN"));
        SettingActivity again = open();
        assertTrue(again.binding.morning.isChecked());
        assertFalse(again.binding.noon.isChecked());
        assertTrue(again.binding.evening.isChecked());
    }

    @Test
    @Config(qualifiers = "ko")
    public void aKoreanLocaleTakesTheKoreanTopic() {
        open().binding.morning.setChecked(true);
        // Under the ko qualifier the topic ends in _KO instead of _EN.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("MORNING_BIBLE_VERSE_KO"));
    }

    @Test
    public void fontBarSavesTheSizeAndPreviewsTheVersesInIt() {
        SettingActivity activity = open();
        activity.binding.fontBar.setProgress(8);
        // Advancing one second of looper time lets the sheet finish expanding.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(8, activity.getPreference().getFont());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.getState());

        RecyclerView list = activity.binding.bottomSheetFontSelection.findViewById(R.id.list);
        assertEquals(10, list.getAdapter().getItemCount());
        // View type 2 is a verse row. Binding position 0 fills it with the first verse, with the
        // secondary translation's text underneath.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 2);
        list.getAdapter().bindViewHolder(row, 0);
        TextView secondary = row.itemView.findViewById(R.id.secondary_content);
        assertTrue(secondary.getText().toString().startsWith("In the beginning was the Word"));
        // The expected size comes from applying the content_8 style to a plain TextView, which
        // matches font step 8.
        TextView sized = new TextView(activity);
        TextViewCompat.setTextAppearance(sized, R.style.content_8);
        assertEquals(sized.getTextSize(), ((TextView) row.itemView.findViewById(R.id.content)).getTextSize(), 0.01);
        // a title row (negative verse number) gets a row, left empty
        assertNotNull(list.getAdapter().createViewHolder(list, 1).itemView);

        // back collapses the sheet before it leaves the screen
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.bottomSheetBehavior.getState());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fontBarSavesTheSizeWithoutPreviewRows() {
        // translation 300 is not in the sample store, so the preview has no rows
        app.getSharedPreferences("Settings", 0).edit()
                .putString("LAST_READ", new Gson().toJson(new LastRead("300", "500", "John", 1, 0))).commit();
        SettingActivity activity = open();
        activity.binding.fontBar.setProgress(8);
        assertEquals(8, activity.getPreference().getFont());
    }

    @Test
    public void aThemeAppliesOnlyWithItsDiscipleOwnedAndFiveBrownAlways() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        RecyclerView themes = activity.findViewById(R.id.theme_list);
        // The theme row at position 2 opens a sheet whose check button tries to apply it.
        themes.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        Dialog sheet = latest();
        sheet.findViewById(R.id.check).performClick();
        idle();
        // Without a matching Character record the theme is refused and stays 0.
        assertEquals(app.getString(R.string.setting_theme_not_supported), message(latest()));
        assertEquals(0, activity.getPreference().getTheme());

        // Once a Character built with 3 is stored, the same check applies theme 3, closes the
        // sheet and recreates the screen.
        app.getUserBoxStore().boxFor(Character.class).put(new Character(0, 3, false));
        sheet.findViewById(R.id.check).performClick();
        idle();
        assertEquals(3, activity.getPreference().getTheme());
        assertFalse(sheet.isShowing());
        assertNotSame(activity, controller.get());

        activity = controller.get();
        // Five Brown returns the theme to 0 with no ownership check, and again recreates the
        // screen.
        activity.binding.themeFiveBrown.performClick();
        idle();
        assertEquals(0, activity.getPreference().getTheme());
        assertNotSame(activity, controller.get());
    }

    @Test
    public void kakaoLoginHidesTheButtonAndExportAndImportNeedIt() {
        SettingActivity activity = open();
        assertEquals(View.VISIBLE, activity.binding.kakaoLoginButton.getVisibility());
        activity.binding.exportToKakao.performClick();
        // Export and import each show the login-first message until the login button has been
        // used.
        assertEquals(app.getString(R.string.setting_kakao_login_first), message(latest()));
        activity.binding.importFromKakao.performClick();
        assertEquals(app.getString(R.string.setting_kakao_login_first), message(latest()));

        activity.binding.kakaoLoginButton.performClick();
        // INVISIBLE hides the button but keeps its space in the layout, and the login state
        // carries over to a new screen.
        assertEquals(View.INVISIBLE, activity.binding.kakaoLoginButton.getVisibility());
        assertEquals(View.INVISIBLE, open().binding.kakaoLoginButton.getVisibility());
    }

    @Test
    public void exportedBoxesComeBackOnImport() throws Exception {
        startServer();
        Box<Denarii> denarii = app.getUserBoxStore().boxFor(Denarii.class);
        Box<Note> notes = app.getUserBoxStore().boxFor(Note.class);
        denarii.put(new Denarii(0, 13500));
        notes.put(new Note(0, "500", "John", 1, "kept", new Date(), new Date()));
        SettingActivity activity = open();
        activity.binding.kakaoLoginButton.performClick();

        activity.binding.exportToKakao.performClick();
        idle();
        Dialog sheet = latest();
        // 13500 denarii displays as 2 talent 1,500 denarii, which is 2 × 6000 + 1500.
        assertEquals("2 talent 1,500 denarii " + app.getString(R.string.setting_kakao_export_content),
                ((TextView) sheet.findViewById(R.id.exported_content)).getText().toString());
        sheet.findViewById(R.id.confirm).performClick();
        // The success message comes from asynchronous work, so the test waits until a different
        // dialog replaces the sheet.
        await(() -> latest() != sheet);
        assertEquals(app.getString(R.string.setting_kakao_export_success), message(latest()));
        assertFalse(sheet.isShowing());

        // A second Denarii record and the cleared notes show that import replaces the box contents
        // rather than merging into them.
        denarii.put(new Denarii(0, 7));
        notes.removeAll();
        activity.binding.importFromKakao.performClick();
        // The import sheet opens before its data arrives, so the test waits until the export date
        // is filled in.
        await(() -> latest() != null && latest().findViewById(R.id.exported_date) != null
                && ((TextView) latest().findViewById(R.id.exported_date)).length() > 0);
        Dialog importSheet = latest();
        assertEquals("2 talent 1,500 denarii " + app.getString(R.string.setting_kakao_import_content),
                ((TextView) importSheet.findViewById(R.id.exported_content)).getText().toString());
        importSheet.findViewById(R.id.confirm).performClick();
        idle();
        // Confirming only asks again, and both Denarii records are still present until the answer.
        assertEquals(app.getString(R.string.setting_kakao_import_confirmation), message(latest()));
        assertEquals(2, denarii.query().build().find().size());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.setting_kakao_import_success), message(latest()));
        // After import, only the exported record of 13500 remains, and the note is restored.
        assertEquals(1, denarii.query().build().find().size());
        assertEquals(13500, denarii.query().build().findFirst().getAmount());
        assertEquals("kept", notes.query().build().findFirst().getContent());
    }

    @Test
    public void anExportWithAMissingOrBrokenPartReplacesNothing() throws Exception {
        startServer();
        Box<Note> notes = app.getUserBoxStore().boxFor(Note.class);
        notes.put(new Note(0, "500", "John", 1, "kept", new Date(), new Date()));
        SettingActivity activity = open();
        activity.binding.kakaoLoginButton.performClick();
        long[] id = new long[1];
        // The callback is expected to have set id[0] before the loop reads it, so the exports are
        // stored under the logged-in user.
        UserApiClient.getInstance().me((user, error) -> {
            id[0] = user.getId();
            return Unit.INSTANCE;
        });
        // Each pass stores an export whose seventh field, named note by the loop, is either empty
        // or not a JSON list, while the other parts are valid.
        for (String note : Arrays.asList("", "not a list")) {
            activity.apiService.addExport(new Export(String.valueOf(id[0]), "[]", "[{\"amount\":9}]", "[]", "[]", "[]",
                    note, "[]", "[]", new Date(), new Date())).blockingFirst();
            // Resetting means await sees only the dialog that this import opens.
            ShadowDialog.reset();
            activity.binding.importFromKakao.performClick();
            await(() -> latest() != null);
            assertEquals(app.getString(R.string.setting_kakao_import_failed),
                    ((TextView) latest().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            // A failed import leaves the local notes untouched.
            assertEquals("kept", notes.query().build().findFirst().getContent());
        }
    }

    @Test
    public void anUnknownIdHasNoData() throws Exception {
        startServer();
        SettingActivity activity = open();
        activity.binding.kakaoLoginButton.performClick();
        // Nothing was exported for this user, so the import sheet shows the no-data text in its
        // content field.
        activity.binding.importFromKakao.performClick();
        await(() -> latest() != null && latest().findViewById(R.id.exported_content) != null);
        assertEquals(app.getString(R.string.setting_kakao_import_nodata),
                ((TextView) latest().findViewById(R.id.exported_content)).getText().toString());
    }

    @Test
    public void aFailedExportSaysSo() throws Exception {
        app.getUserBoxStore().boxFor(Denarii.class).put(new Denarii(0, 30));
        unreachable(() -> {
            SettingActivity activity = open();
            activity.binding.kakaoLoginButton.performClick();
            activity.binding.exportToKakao.performClick();
            idle();
            Dialog sheet = latest();
            // With the server unreachable, confirming closes the sheet and shows a dialog titled
            // with the export-failed message.
            sheet.findViewById(R.id.confirm).performClick();
            await(() -> latest() != sheet);
            assertEquals(app.getString(R.string.setting_kakao_export_failed),
                    ((TextView) latest().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            assertFalse(sheet.isShowing());
        });
    }
}
