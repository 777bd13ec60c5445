/*
 * Builds ReadActivity with or without a SELECTION extra on the bundled sample chapters. It checks
 * where the reader opens, how paging and the bottom sheet move it, and what is written to
 * LAST_READ and the BibleRead box. It also checks when ad rows and the ad fragment appear.
 * Settings flags are committed before a launch because the activity reads them during setup. Each
 * launch builds a fresh activity on the same preferences and store, so later launches in a test
 * see what earlier ones saved.
 */
package com.welrino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.welrino.five.fragment.NativeBottomAdFragment;
import com.welrino.five.data.user.model.BibleRead;
import com.welrino.five.data.user.model.BibleReadEntityInfo;
import com.welrino.five.model.LastRead;
import com.welrino.five.model.Selection;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ReadActivity's jobs on the bundled sample data (John 1 and 3, Psalms 1, 23 and 37 in 500 and 200). */
@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {

    private FiveApp app;
    private SharedPreferences settings;
    private Box<BibleRead> reads;

    @Before
    public void setUp() {
        // Set per test because Robolectric gives every test a new application; these are the
        // preferences and box that ReadActivity writes.
        app = (FiveApp) RuntimeEnvironment.getApplication();
        settings = app.getSharedPreferences("Settings", 0);
        reads = app.getUserBoxStore().boxFor(BibleRead.class);
    }

    private ReadActivity launch(Selection selection) {
        Intent intent = new Intent(app, ReadActivity.class);
        // A null selection leaves the extra out, and the activity then opens at the saved last
        // read place.
        if (selection != null) {
            intent.putExtra("SELECTION", Parcels.wrap(selection));
        }
        ReadActivity read = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return read;
    }

    private LastRead lastRead() {
        // LAST_READ holds JSON parsed by Gson. If nothing is stored, getString returns null and
        // fromJson returns null, so a chapter lookup would throw.
        return new Gson().fromJson(settings.getString("LAST_READ", null), LastRead.class);
    }

    /** The verse row at position of the page opened (the pager's first child), bound by the page's own adapter. */
    private View row(ReadActivity read, int position) {
        // Creating and binding a holder directly lets rows far below the visible area be
        // inspected, whatever the RecyclerView has laid out.
        RecyclerView list = (RecyclerView) read.mvpPager.getChildAt(0);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The first verse on screen of the page opened. */
    private static int firstShown(ReadActivity read) {
        // Positions are zero-based, so a reader scrolled to verse 16 reports 15.
        RecyclerView list = (RecyclerView) read.mvpPager.getChildAt(0);
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the view and lets the main thread run (the debounced click listener enables clicks again there). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row index of the bottom sheet's list, then lets the fade and the 500 ms hide run. */
    private void pick(ReadActivity read, int index) throws InterruptedException {
        // The sheet's first child wraps a column whose children are the options in order. The fade
        // runs on the looper's clock, while the hide needs the real sleep before a final drain
        // delivers it.
        ViewGroup column = (ViewGroup) ((ViewGroup) read.mllBottomSheet.getChildAt(0)).getChildAt(0);
        click(column.getChildAt(index));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensAtTheLastReadPlaceOrAtTheSelectionWithItsVersesMarked() {
        // With nothing saved, the reader opens John 1 at the top. The pager has two pages, one for
        // each sample chapter of John.
        ReadActivity read = launch(null);
        assertEquals("John", read.mtvBook.getText().toString());
        assertEquals("1", read.mtvChapter.getText().toString());
        assertEquals(2, read.mvpPager.getAdapter().getCount());
        assertEquals(0, firstShown(read));

        // A Selection is built from primary translation, secondary translation, book, chapter and
        // marked verses. Verse 16 scrolls to position 15, and only that row gets the MARKED colour
        // while row 14 has colour 0.
        read = launch(new Selection("500", "200", "John", 3, Arrays.asList(16)));
        assertEquals("KJV", read.mtvTranslation.getText().toString());
        assertEquals("개역개정", read.mtvSecondaryTranslation.getText().toString());
        assertEquals("3", read.mtvChapter.getText().toString());
        assertEquals(15, firstShown(read));
        View marked = row(read, 15);
        assertEquals("16", text(marked, R.id.verse));
        assertTrue(text(marked, R.id.content).startsWith("For God so loved the world"));
        assertTrue(text(marked, R.id.secondary_content).startsWith("하나님이 세상을"));
        assertEquals(ReadActivity.VerseAdapter.MARKED, ((android.graphics.drawable.ColorDrawable) marked.getBackground()).getColor());
        assertEquals(0, ((android.graphics.drawable.ColorDrawable) row(read, 14).getBackground()).getColor());

        // A null secondary translation leaves both the translation label and every row's second
        // column empty.
        read = launch(new Selection("500", null, "John", 3, Arrays.asList()));
        assertEquals("", read.mtvSecondaryTranslation.getText().toString());
        assertEquals("", text(row(read, 15), R.id.secondary_content));
    }

    @Test
    public void pagingAndTheBottomSheetMoveTheReaderAndSaveLastRead() throws InterruptedException {
        // Page 0 is chapter 1 and page 1 is chapter 3. Paging back to 0 shows chapter 1 and saves
        // it as the last read.
        ReadActivity read = launch(new Selection("500", "200", "John", 3, Arrays.asList()));
        read.mvpPager.setCurrentItem(0);
        assertEquals("1", read.mtvChapter.getText().toString());
        assertEquals(1, lastRead().getChapter());

        // The book label expands the sheet. Option 0 is Psalms, and picking a book restarts at
        // chapter 1.
        click(read.mtvBook);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, read.sheetBehavior.getState());
        pick(read, 0);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, read.sheetBehavior.getState());
        assertEquals("Psalms", lastRead().getBook());
        assertEquals(1, lastRead().getChapter());

        // The Psalms chapter options are the sample chapters 1, 23 and 37, so index 1 is 23.
        click(read.mtvChapter);
        pick(read, 1);
        assertEquals("23", read.mtvChapter.getText().toString());
        assertEquals(23, lastRead().getChapter());

        // Option 0 of the secondary book sheet clears the second column. The relaunch without a
        // selection restores Psalms 23 with no secondary translation, so that choice was saved
        // too.
        click(read.mtvSecondaryBook);
        pick(read, 0);
        assertEquals("", read.mtvSecondaryBook.getText().toString());
        read = launch(null);
        assertEquals("Psalms", read.mtvBook.getText().toString());
        assertEquals("23", read.mtvChapter.getText().toString());
        assertEquals("", read.mtvSecondaryTranslation.getText().toString());
    }

    @Test
    public void eachChapterShownIsRecordedOnceAsBibleRead() {
        // The first launch records chapter 3; paging to 0 adds chapter 1, and paging to 1 and
        // relaunching at chapter 3 add nothing. Two rows exist, in insertion order: 3, then 1.
        ReadActivity read = launch(new Selection("500", "200", "John", 3, Arrays.asList()));
        read.mvpPager.setCurrentItem(0);
        read.mvpPager.setCurrentItem(1);
        launch(new Selection("500", "200", "John", 3, Arrays.asList()));
        assertEquals(2, reads.query().build().count());
        List<BibleRead> all = reads.query().equal(BibleReadEntityInfo.translationProperty, "500", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BibleReadEntityInfo.bookProperty, "John", QueryBuilder.StringOrder.CASE_SENSITIVE).build().find();
        assertEquals(2, all.size());
        assertEquals(3, all.get(0).getChapter());
        assertEquals(1, all.get(1).getChapter());
    }

    @Test
    public void aSecondaryTranslationLackingTheChapterLeavesTheSecondColumnEmpty() {
        // Translation 100 is known but lacks John 3 in the sample data, so its book label and each
        // row's second column stay empty while the primary text still shows.
        ReadActivity read = launch(new Selection("500", "100", "John", 3, Arrays.asList()));
        assertEquals("개역한글", read.mtvSecondaryTranslation.getText().toString());
        assertEquals("", read.mtvSecondaryBook.getText().toString());
        View row = row(read, 15);
        assertTrue(text(row, R.id.content).startsWith("For God so loved the world"));
        assertEquals("", text(row, R.id.secondary_content));
    }

    @Test
    public void homeReturnsAndContentAdRowsLoadUnlessNoAd() {
        ReadActivity read = launch(null);
        // The home icon starts HomeActivity.
        click(read.mivHome);
        assertEquals(HomeActivity.class.getName(), shadowOf(read).getNextStartedActivity().getComponent().getClassName());

        // With FIVE_READ_CONTENT_AD the adapter adds one row after the last verse, so the count is
        // the verse count plus one. That row is a LinearLayout that is GONE, and the adapter holds
        // an adLoader.
        settings.edit().putBoolean("FIVE_READ_CONTENT_AD", true).commit();
        read = launch(null);
        int verses = read.chapters.get(0).verses.size();
        RecyclerView list = (RecyclerView) read.mvpPager.getChildAt(0);
        assertEquals(verses + 1, list.getAdapter().getItemCount());
        View adRow = row(read, verses);
        assertTrue(((ReadActivity.VerseAdapter) list.getAdapter()).adLoader != null);
        assertTrue(adRow instanceof LinearLayout);
        assertEquals(View.GONE, adRow.getVisibility());

        // no_ad overrides the content-ad flag, and the count drops back to the verse count.
        settings.edit().putBoolean("no_ad", true).commit();
        read = launch(null);
        assertEquals(verses, ((RecyclerView) read.mvpPager.getChildAt(0)).getAdapter().getItemCount());
    }

    @Test
    public void scrollFlagLetsTheAppBarScrollAndTheReadAdShowsUnlessNoAd() {
        ReadActivity read = launch(null);
        // By default the toolbar has no scroll flags and the read-bottom container holds no
        // fragment.
        assertEquals(0, ((AppBarLayout.LayoutParams) read.findViewById(R.id.toolbar).getLayoutParams()).getScrollFlags());
        assertNull(read.getSupportFragmentManager().findFragmentById(R.id.mopub_read_bottom));

        // SCROLL_FLAG makes the toolbar scroll and enter always, and FIVE_READ_AD places a
        // NativeBottomAdFragment. Adding no_ad removes the fragment on the next launch even though
        // FIVE_READ_AD stays true.
        settings.edit().putBoolean("SCROLL_FLAG", true).putBoolean("FIVE_READ_AD", true).commit();
        read = launch(null);
        assertEquals(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS,
                ((AppBarLayout.LayoutParams) read.findViewById(R.id.toolbar).getLayoutParams()).getScrollFlags());
        assertTrue(read.getSupportFragmentManager().findFragmentById(R.id.mopub_read_bottom) instanceof NativeBottomAdFragment);

        settings.edit().putBoolean("no_ad", true).commit();
        assertNull(launch(null).getSupportFragmentManager().findFragmentById(R.id.mopub_read_bottom));
    }
}
