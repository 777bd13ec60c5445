/*
 * Robolectric tests for the responsive-reading pager and the reading table, driven through real
 * clicks and checked against the user ObjectBox store. Each test seeds BibleRead records with
 * read, launches an activity with setup, and idles the main looper so queued work has run before
 * views are inspected. Dialogs are reached through ShadowDialog.getLatestDialog, so each step must
 * open its dialog just before that dialog is read. The tests that need exact counts empty the
 * BibleRead box first, because the store comes from the application and is not cleared between
 * steps.
 */
package com.welrino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welrino.five.data.user.model.BibleRead;
import com.welrino.five.data.user.model.Denarii;
import com.welrino.five.model.Selection;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Responsive readings and the reading table (share of chapters read, chapter sheet, reset, reward). */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /**
     * The application object provides the user store; reads and the Denarii box both come from it.
     */
    private final FiveApp app = (FiveApp) RuntimeEnvironment.getApplication();
    private final Box<BibleRead> reads = app.getUserBoxStore().boxFor(BibleRead.class);

    /**
     * A click can post work to the main looper, so idling right after it lets list refreshes and
     * dialog changes finish before the next assertion.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that has not been laid out, so
     * callers only ask for rows the list has already bound.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * An id of 0 makes ObjectBox assign a new id, so each chapter becomes its own record; calling
     * with no chapters stores nothing.
     */
    private void read(String translation, String book, int... chapters) {
        for (int chapter : chapters) {
            reads.put(new BibleRead(0, translation, book, chapter, null, null));
        }
    }

    /** True when the view shows the "read" mark. */
    private boolean marked(View view) {
        // Drawables inflated from the same resource share a ConstantState, so the identity check
        // tells whether the view's background came from the bordered oval resource.
        return view.getBackground().getConstantState()
                == app.getDrawable(R.drawable.palette_primary_oval_border).getConstantState();
    }

    @Test
    public void responsiveReadingsPageAndTheNumberPadPicksOne() {
        ResponsiveReadingActivity activity = Robolectric.buildActivity(ResponsiveReadingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.binding.pager.getAdapter().getCount());
        assertEquals("1", activity.binding.chapter.getText().toString());
        // Each pager page is found by its position tag, here 0 for the first page.
        RecyclerView page = activity.binding.pager.findViewWithTag(0).findViewById(R.id.list);
        assertEquals(6, page.getAdapter().getItemCount());
        assertTrue(text(row(page, 0), R.id.content).startsWith("복 있는 사람은"));

        tap(activity.binding.title);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView pad = sheet.findViewById(R.id.list);
        tap(row(pad, 0)); // 1
        tap(row(pad, 2)); // 3
        tap(row(pad, 4)); // 5: 135 passes 134, dropped
        // After 1 and 3 the field shows 13, and the rejected 5 leaves it unchanged.
        assertEquals("13", text(sheet.getWindow().getDecorView(), R.id.chapter));
        tap(sheet.findViewById(R.id.backspace));
        tap(sheet.findViewById(R.id.backspace));
        // Two backspaces empty the field, and with no number the title is blank as well.
        assertEquals("", text(sheet.getWindow().getDecorView(), R.id.title));
        tap(row(pad, 1)); // 2
        assertEquals("시편 23편", text(sheet.getWindow().getDecorView(), R.id.title));
        tap(sheet.findViewById(R.id.check));
        assertFalse(sheet.isShowing());
        // Reading 2 is shown at pager index 1, since pages count from zero.
        assertEquals(1, activity.binding.pager.getCurrentItem());
        assertEquals("2", activity.binding.chapter.getText().toString());
    }

    @Test
    public void tableShowsShareReadAndTheSheetOpensAChapter() {
        reads.removeAll();
        // Four records: John 1 and 3 and Psalms 23 in translation 500, and one record in
        // translation 200.
        read("500", "John", 1, 3);
        read("500", "Psalms", 23);
        read("200", "요한복음", 1);
        ReadingTableActivity activity = Robolectric.buildActivity(ReadingTableActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.binding.list;
        // Only two book rows appear, with Psalms before John, and the translation-200 record adds
        // no row of its own.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Psalms", text(row(grid, 0), R.id.book));
        // Progress is a truncated percentage: 100 × 1 / 37 is about 2.7, which shows as 2, and 100
        // × 2 / 3 is about 66.7, which shows as 66.
        assertEquals(2, ((ProgressBar) row(grid, 0).findViewById(R.id.progress)).getProgress()); // 1 of 37
        assertEquals("John", text(row(grid, 1), R.id.book));
        assertEquals(66, ((ProgressBar) row(grid, 1).findViewById(R.id.progress)).getProgress()); // 2 of 3

        tap(row(grid, 1));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView chapters = sheet.findViewById(R.id.list);
        assertEquals(3, chapters.getAdapter().getItemCount());
        // Chapters 1 and 3 carry the read mark and chapter 2 does not, matching the records for
        // John in translation 500.
        assertTrue(marked(row(chapters, 0).findViewById(R.id.chapter)));
        assertFalse(marked(row(chapters, 1).findViewById(R.id.chapter)));
        assertTrue(marked(row(chapters, 2).findViewById(R.id.chapter)));

        tap(row(chapters, 2));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), started.getComponent().getClassName());
        // The Selection pairs the read translation 500 with 200 as the secondary translation, and
        // an empty verse list opens the whole chapter.
        Selection selection = Parcels.unwrap(started.getParcelableExtra("SELECTION"));
        assertEquals("500", selection.getTranslation());
        assertEquals("200", selection.getSecondaryTranslation());
        assertEquals("John", selection.getBook());
        assertEquals(3, selection.getChapter());
        assertTrue(selection.getVerses().isEmpty());
    }

    @Test
    public void initializeAsksThenClearsThatBookOnly() {
        reads.removeAll();
        read("500", "John", 1, 2, 3);
        read("500", "Psalms", 23);
        read("200", "John", 1); // the other translation's
        ReadingTableActivity activity = Robolectric.buildActivity(ReadingTableActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.binding.list;
        // The John row's abbreviation is marked while that book has read chapters.
        assertTrue(marked(row(grid, 1).findViewById(R.id.abbr)));
        tap(row(grid, 1));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.initialize));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.reading_table_initialize_question), text(ask.getWindow().getDecorView(), android.R.id.message));
        assertEquals(5L, reads.query().build().count()); // nothing deleted before the answer
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> left = new ArrayList<>();
        // The query returns records in id order, so the remaining records keep their insertion
        // order.
        for (BibleRead read : reads.query().build().find()) {
            left.add(read.getBook() + " " + read.getChapter());
        }
        // The three John records of translation 500 are removed, while Psalms 23 and the
        // translation-200 John 1 remain.
        assertEquals(List.of("Psalms 23", "John 1"), left);
        // The sheet stays open and refreshes in place, together with the grid behind it.
        RecyclerView chapters = sheet.findViewById(R.id.list);
        assertFalse(marked(row(chapters, 0).findViewById(R.id.chapter)));
        assertEquals(0, ((ProgressBar) row(grid, 1).findViewById(R.id.progress)).getProgress());
        assertFalse(marked(row(grid, 1).findViewById(R.id.abbr)));
        assertEquals(2, ((ProgressBar) row(grid, 0).findViewById(R.id.progress)).getProgress());
    }

    @Test
    public void allChaptersReadOffersTheRewardOnce() {
        Box<Denarii> denarii = app.getUserBoxStore().boxFor(Denarii.class);
        denarii.removeAll();
        denarii.put(new Denarii(0, 250));
        reads.removeAll();
        // This loop creates 1189 records in translation 500 under the made-up books Book0 to
        // Book23, with 50 chapters each and 39 in Book23, so the reward is expected from the
        // number of records alone.
        for (int i = 0; i < 1189; i++) {
            read("500", "Book" + (i / 50), i % 50 + 1);
        }
        read("200", "John", 1);
        // Clearing earlier dialogs means getLatestDialog can only return one that this launch
        // opened.
        ShadowDialog.reset();
        ReadingTableActivity activity = Robolectric.buildActivity(ReadingTableActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog reward = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        assertEquals(app.getString(R.string.reading_table_reward_question), text(reward.getWindow().getDecorView(), android.R.id.message));
        reward.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The starting 250 plus the reward of 6000 gives 6250.
        assertEquals(6250, denarii.query().build().findFirst().getAmount());
        assertEquals(1L, reads.query().build().count()); // the other translation's record stays

        ShadowDialog.reset();
        // The translation-500 records were cleared by the reward, so a fresh launch finds too few
        // and shows no dialog.
        Robolectric.buildActivity(ReadingTableActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
