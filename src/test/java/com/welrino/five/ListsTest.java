/*
 * Seeds the user ObjectBox store with rows of each saved-list type and drives that type's list
 * screen under Robolectric. check builds the screen, taps the first row to read the Selection sent
 * to ReadActivity, swipes that row away, then taps the one left. Every case stores two rows of
 * translation 500 (chapter 1 older, chapter 3 newer) and one of translation 200. A count of 2
 * therefore proves the translation filter, and chapter 3 on the first tap proves newest-first
 * order. The activity field is set by open and read by tapFirst, so open must run first.
 */
package com.welrino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welrino.five.data.user.model.Bookmark;
import com.welrino.five.data.user.model.Favorite;
import com.welrino.five.data.user.model.FavoriteBundle;
import com.welrino.five.data.user.model.Highlight;
import com.welrino.five.data.user.model.Note;
import com.welrino.five.data.user.model.VerseBundle;
import com.welrino.five.model.Selection;

import io.objectbox.Box;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The saved lists: the rows of the last-read translation ("500"), newest first; a tap opens the
 * reader; a swipe deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * The application's stores are the ones the screens under test read, so rows put here show up
     * in them.
     */
    private final FiveApp app = (FiveApp) RuntimeEnvironment.getApplication();
    /**
     * Two timestamps one second apart; rows made with newer must sort before rows made with older.
     */
    private final Date older = new Date(1000);
    private final Date newer = new Date(2000);

    /**
     * Boxes come from getUserBoxStore, which is separate from the getBoxStore the hymn tests fill.
     */
    private <T> Box<T> box(Class<T> type) {
        return app.getUserBoxStore().boxFor(type);
    }

    /**
     * Builds the screen through setup, keeps it for tapFirst, and looks the list up by the shared
     * list id.
     */
    private RecyclerView open(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        this.activity = activity;
        return activity.findViewById(R.id.list);
    }

    /**
     * Written by open; tapFirst reads its started-activity queue, so it must not be used before
     * open.
     */
    private Activity activity;

    /** Taps row 0 and returns the Selection the reader is opened with. */
    private Selection tapFirst(RecyclerView list) {
        // Clicking row 0 starts the reader, and the idle lets any posted click handling run first.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so the second tap in check reads
        // its own intent and not the first.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), intent.getComponent().getClassName());
        return Parcels.unwrap(intent.getParcelableExtra("SELECTION"));
    }

    /**
     * ItemTouchHelper exposes no getter for its callback, so reflection reads the private
     * mCallback field.
     */
    private void swipeFirst(RecyclerView list) throws Exception {
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        // The helper is taken as item decoration 0, so the screen must attach it before any other
        // decoration or this cast fails.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // onSwiped is called directly with LEFT instead of simulating a drag, and the idle lets
        // the deletion settle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Two rows of "500" and one of "200": the list shows the two, newest first; tap, then swipe. */
    private <T> void check(Class<? extends Activity> screen, Box<T> box, List<Integer> verses) throws Exception {
        // Only the two translation-500 rows are expected; the 200 row must be filtered out.
        RecyclerView list = open(screen);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is the newer chapter 3 row. verses is what that row's stored verse data becomes:
        // empty, one verse, or a parsed comma list.
        Selection selection = tapFirst(list);
        assertEquals("500", selection.getTranslation());
        assertEquals("John", selection.getBook());
        assertEquals(3, selection.getChapter());
        assertEquals(verses, selection.getVerses());

        // After the swipe the list shows one row while the box still holds 2. The translation-200
        // row survives, so the swipe deleted only the tapped row, and the row left is the older
        // chapter 1.
        swipeFirst(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(2, box.query().build().count());
        selection = tapFirst(list);
        assertEquals(1, selection.getChapter());
    }

    @Test
    public void bookmarks() throws Exception {
        // Bookmarks store no verse, so the Selection's verse list is expected empty.
        Box<Bookmark> box = box(Bookmark.class);
        box.put(new Bookmark(0, "500", "John", 1, "", older, older));
        box.put(new Bookmark(0, "500", "John", 3, "", newer, newer));
        box.put(new Bookmark(0, "200", "요한복음", 5, "", newer, newer));
        check(BookmarkActivity.class, box, Collections.emptyList());
    }

    @Test
    public void highlights() throws Exception {
        Box<Highlight> box = box(Highlight.class);
        // The 200 row has the same chapter 3, verse 16 as the newer 500 row and must still not be
        // listed; the verse field becomes the single-item list [16].
        box.put(new Highlight(0, 2, "500", "John", "Joh", 1, 43, "NT", 4, "", older, older));
        box.put(new Highlight(0, 3, "500", "John", "Joh", 3, 43, "NT", 16, "", newer, newer));
        box.put(new Highlight(0, 3, "200", "요한복음", "요", 3, 43, "NT", 16, "", newer, newer));
        check(HighlightActivity.class, box, Collections.singletonList(16));
    }

    @Test
    public void notes() throws Exception {
        Box<Note> box = box(Note.class);
        box.put(new Note(0, "500", "John", 1, "", older, older));
        box.put(new Note(0, "500", "John", 3, "", newer, newer));
        box.put(new Note(0, "200", "요한복음", 3, "", newer, newer));
        check(NoteListActivity.class, box, Collections.emptyList());
    }

    @Test
    public void favoriteBundles() throws Exception {
        Box<FavoriteBundle> box = box(FavoriteBundle.class);
        // The newest row's verse string "16,17" must become the list [16, 17].
        box.put(new FavoriteBundle(0, "500", "John", 1, "1,2", "", "", older, older));
        box.put(new FavoriteBundle(0, "500", "John", 3, "16,17", "", "", newer, newer));
        box.put(new FavoriteBundle(0, "200", "요한복음", 3, "16", "", "", newer, newer));
        check(FavoriteBundleActivity.class, box, Arrays.asList(16, 17));
    }

    @Test
    public void verseBundles() throws Exception {
        Box<VerseBundle> box = box(VerseBundle.class);
        // Same row shape as favorite bundles, so the same comma string must again give [16, 17].
        box.put(new VerseBundle(0, "500", "John", 1, "1,2", "", "", older, older));
        box.put(new VerseBundle(0, "500", "John", 3, "16,17", "", "", newer, newer));
        box.put(new VerseBundle(0, "200", "요한복음", 3, "16", "", "", newer, newer));
        check(VerseBundleActivity.class, box, Arrays.asList(16, 17));
    }

    @Test
    public void deletingAFavoriteBundleTakesOnlyItsOwnFavorites() throws Exception {
        // The chapter 3 bundle names verses 16 and 17. Favorites exist for verses 16, 17 and 18 of
        // chapter 3 and verse 1 of chapter 1.
        Box<FavoriteBundle> bundles = box(FavoriteBundle.class);
        Box<Favorite> favorites = box(Favorite.class);
        bundles.put(new FavoriteBundle(0, "500", "John", 3, "16,17", "", "", newer, newer));
        bundles.put(new FavoriteBundle(0, "500", "John", 1, "1", "", "", older, older));
        for (int verse : new int[]{16, 17, 18}) {
            favorites.put(new Favorite(0, "500", "John", "Joh", 3, 43, "NT", verse, "", newer, newer));
        }
        favorites.put(new Favorite(0, "500", "John", "Joh", 1, 43, "NT", 1, "", older, older));

        // Swiping the newest bundle must delete it and exactly its favorites 16 and 17. Four minus
        // two leaves 2, and each one left is either verse 18 or in chapter 1.
        swipeFirst(open(FavoriteBundleActivity.class));
        assertEquals(1, bundles.query().build().count());
        assertEquals(1, bundles.query().build().find().get(0).getChapter());
        assertEquals(2, favorites.query().build().count());
        for (Favorite favorite : favorites.query().build().find()) {
            assertTrue(favorite.getVerse() == 18 || favorite.getChapter() == 1);
        }
    }
}
