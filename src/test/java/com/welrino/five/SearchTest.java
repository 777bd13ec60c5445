/*
 * Robolectric tests for SearchActivity and HymnSearchActivity, covering both online results and
 * offline searching of the bundled store. A test either calls TestSupport.startServer or runs its
 * body inside TestSupport.unreachable, where it expects the activity's connectivity flag to drop.
 * Typing into the search field starts a debounced query, and await polls until the adapter and the
 * laid-out rows agree. Some tests replace the screen's searchService with a lambda so they can
 * choose delays, failures and malformed rows, then check which answer ends up shown.
 */
package com.welrino.five;

import static com.welrino.five.TestSupport.await;
import static com.welrino.five.TestSupport.startServer;
import static com.welrino.five.TestSupport.unreachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welrino.five.data.network.model.HymnSearch;
import com.welrino.five.data.network.model.SearchResponse;
import com.welrino.five.model.Selection;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Bible search and hymn search (issue 10): online through SearchService, offline in the bundled store. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * This counts adapter items; rows can exist in the adapter before layout has created their
     * child views.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /**
     * Results are rendered as Spanned text, and matches are marked with ForegroundColorSpan.
     * getChildAt indexes laid-out children, so the row must already be on screen.
     */
    private static Spanned body(RecyclerView list, int position) {
        return (Spanned) ((TextView) list.getChildAt(position).findViewById(R.id.body)).getText();
    }

    @Test
    public void onlineSearchHighlightsCountsAndPagesToTheTotal() throws Exception {
        startServer();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = search.binding.list;
        search.binding.search.setText("the");
        // The test waits for both the first page of 25 rows and at least one laid-out child,
        // because body reads children.
        await(() -> rows(list) == 25 && list.getChildCount() > 0);
        assertEquals("120 " + search.getString(R.string.founds), search.binding.found.getText().toString());
        Spanned first = body(list, 0);
        assertTrue(first.toString().startsWith("Psa(1:1) Blessed is the man"));
        // Every highlight span must cover the word the, in any case, so no other text gets marked.
        ForegroundColorSpan[] marks = first.getSpans(0, first.length(), ForegroundColorSpan.class);
        assertTrue(marks.length > 0);
        for (ForegroundColorSpan mark : marks) {
            assertEquals("the", first.subSequence(first.getSpanStart(mark), first.getSpanEnd(mark)).toString().toLowerCase());
        }
        // each scroll to the end asks for the next 25 rows at offset = rows shown, until all 120 are there
        // (scrolled again while waiting: a reachability check that timed out may have held one back)
        await(() -> {
            // Moving up one pixel first means the large scroll always moves the list and reports a
            // scroll, even when the list already sits at the bottom.
            list.scrollBy(0, -1);
            list.scrollBy(0, 100000);
            // The 120 rows arrive as four full pages of 25 at offsets 0, 25, 50 and 75, then 20
            // rows at offset 100.
            return rows(list) == 120;
        });
        // The wait and idle give any extra page time to arrive, and the count must still be
        // exactly the total.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(120, rows(list));
    }

    @Test
    public void offlineSearchFindsVersesWithEveryWordInTheStore() throws Exception {
        unreachable(() -> {
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
            // The offline path is taken only after the activity has seen the connection drop.
            await(() -> !search.connected);
            search.binding.search.setText("loved world");
            // Offline search needs every word, so only two verses that contain both loved and
            // world match.
            await(() -> rows(search.binding.list) == 2 && search.binding.list.getChildCount() == 2);
            assertEquals("2 " + search.getString(R.string.founds), search.binding.found.getText().toString());
            assertTrue(body(search.binding.list, 0).toString().startsWith("Joh(3:16) For God so loved the world"));
            assertTrue(body(search.binding.list, 1).toString().startsWith("Joh(3:19) "));
        });
    }

    @Test
    public void connectivityIsWatchedFromResumeToPause() throws Exception {
        startServer();
        // The activity is built and then paused, so the connectivity watch must not be running
        // when the server becomes unreachable.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup().pause();
        unreachable(() -> {
            Thread.sleep(3000); // the watch checks every 2 s
            shadowOf(Looper.getMainLooper()).idle();
            // Three seconds cover more than one 2 s check, yet the flag stays true while the
            // activity is paused.
            assertTrue(controller.get().connected);
            controller.resume();
            // Resuming starts the watch again, and the flag then drops.
            await(() -> !controller.get().connected);
        });
    }

    @Test
    public void resultTapOpensTheVerseAndCancelClears() throws Exception {
        startServer();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = search.binding.list;
        search.binding.search.setText("loved world");
        await(() -> rows(list) == 2 && list.getChildCount() == 2);

        // The second result is John 3:19, so the Selection carries that single verse.
        list.getChildAt(1).performClick();
        Intent read = shadowOf(search).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        Selection selection = Parcels.unwrap(read.getExtras().getParcelable("SELECTION"));
        assertEquals(Arrays.asList("500", "200", "John", 3, Collections.singletonList(19)),
                Arrays.asList(selection.getTranslation(), selection.getSecondaryTranslation(), selection.getBook(),
                        selection.getChapter(), selection.getVerses()));

        // cancel empties field, count and list; the empty query then searches nothing
        search.binding.cancel.performClick();
        assertEquals("", search.binding.search.getText().toString());
        assertEquals("", search.binding.found.getText().toString());
        assertEquals(0, rows(list));
        // Waiting longer than the 300 ms debounce shows that the emptied query brings back neither
        // rows nor a count.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows(list));
        assertEquals("", search.binding.found.getText().toString());
        // Cancel opens no screen.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void hymnSearchOnlineAndOfflineOpensTheHymn() throws Exception {
        startServer();
        HymnSearchActivity hymns = Robolectric.buildActivity(HymnSearchActivity.class).setup().get();
        RecyclerView list = hymns.binding.list;
        hymns.binding.search.setText("grace");
        await(() -> rows(list) == 1 && list.getChildCount() == 1);
        assertEquals("1 " + hymns.getString(R.string.founds), hymns.binding.found.getText().toString());
        Spanned row = body(list, 0);
        assertEquals("305. Amazing Grace", row.toString());
        // The query grace matches regardless of case, and the span keeps the title's own capital
        // G.
        ForegroundColorSpan mark = row.getSpans(0, row.length(), ForegroundColorSpan.class)[0];
        assertEquals("Grace", row.subSequence(row.getSpanStart(mark), row.getSpanEnd(mark)).toString());

        list.getChildAt(0).performClick();
        Intent open = shadowOf(hymns).getNextStartedActivity();
        assertEquals(HymnActivity.class.getName(), open.getComponent().getClassName());
        // Building HymnActivity from the started intent checks that the extras are enough to show
        // hymn 305.
        HymnActivity hymn = Robolectric.buildActivity(HymnActivity.class, open).setup().get();
        assertEquals("305", hymn.binding.chapter.getText().toString());
        assertEquals("Amazing Grace", hymn.binding.title.getText().toString());
        // Hymn 305 sits at pager index 304, since pages count from zero.
        assertEquals(304, hymn.binding.pager.getCurrentItem());

        unreachable(() -> {
            // This waits for HymnSearchActivity's own online flag before typing, so the next query
            // runs offline.
            await(() -> !hymns.online);
            // Offline, a bare number finds the hymn by that number.
            hymns.binding.search.setText("585");
            await(() -> rows(list) == 1 && list.getChildCount() == 1 && body(list, 0).toString().startsWith("585. "));
            list.getChildAt(0).performClick();
            HymnSearch chosen = Parcels.unwrap(shadowOf(hymns).getNextStartedActivity().getExtras().getParcelable("hymn"));
            assertEquals(585, chosen.getChapter());
        });
    }

    /** A page of that many rows, each ending in the query, out of 100 found. */
    private static Observable<SearchResponse> answer(String query, String row, int rows) {
        // Gson parses the unquoted keys leniently, and toJson quotes and escapes the query. The
        // values are rows copies of row plus query, so each shown row ends with the query that
        // produced it, and totalcount is always 100.
        Gson gson = new Gson();
        return Observable.just(gson.fromJson("{totalcount:100,query:" + gson.toJson(query) + ",values:"
                + gson.toJson(Collections.nCopies(rows, row + query)) + "}", SearchResponse.class));
    }

    @Test
    public void anOlderQuerysLateAnswerIsDroppedAndAFailedPageAskedAgainOnBothScreens() throws Exception {
        startServer();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        lateAnswerAndFailedPage(search, search.binding.search, search.binding.list, "John\t3\t16\tJoh\t");
        HymnSearchActivity hymns = Robolectric.buildActivity(HymnSearchActivity.class).setup().get();
        lateAnswerAndFailedPage(hymns, hymns.binding.search, hymns.binding.list, "305\t");
    }

    private static void lateAnswerAndFailedPage(BaseActivity screen, TextView field, RecyclerView list, String row) throws Exception {
        // Only the query old is delayed, by 800 ms, so its answer would arrive after the answer
        // for new.
        screen.searchService = (collection, query, format, rows, offset) ->
                answer(query, row, 1).delay("old".equals(query) ? 800 : 0, TimeUnit.MILLISECONDS);
        field.setText("old");
        Thread.sleep(500); // past the 300 ms debounce: "old" is asked
        field.setText("new");
        await(() -> list.getChildCount() == 1 && body(list, 0).toString().endsWith("new"));
        // By now the old answer has been emitted, and the list must still show the rows for new.
        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(body(list, 0).toString().endsWith("new"));

        int[] pages = {0};
        // The first page returns 25 rows. The first later request fails and each one after that
        // returns a single row, with pages counting the later requests.
        screen.searchService = (collection, query, format, rows, offset) -> offset == 0 ? answer(query, row, 25)
                : pages[0]++ == 0 ? Observable.error(new IOException("brief network error")) : answer(query, row, 1);
        field.setText("love");
        await(() -> rows(list) == 25 && list.getChildCount() > 0);
        // Scrolling continues past the failed request, so the page is requested again and adds 1
        // row: 25 + 1 = 26, well under the reported 100.
        await(() -> {
            list.scrollBy(0, -1);
            list.scrollBy(0, 100000);
            return rows(list) == 26;
        });
    }

    @Test
    public void unparseableServerRowsAreSkipped() throws Exception {
        startServer();
        Gson gson = new Gson();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Only the first value parses. The second has a chapter that is not a number, and the
        // third has no tab-separated fields, so both are dropped.
        search.searchService = (collection, query, format, rows, offset) -> Observable.just(gson.fromJson(
                "{totalcount:3,query:'love',values:['John\\t3\\t16\\tJoh\\tloved','John\\tthree\\t16\\tJoh\\tloved','love']}",
                SearchResponse.class));
        search.binding.search.setText("love");
        await(() -> rows(search.binding.list) == 1);

        HymnSearchActivity hymns = Robolectric.buildActivity(HymnSearchActivity.class).setup().get();
        // As with Bible rows, a hymn row whose number is not numeric or which lacks a tab is
        // skipped, leaving one row.
        hymns.searchService = (collection, query, format, rows, offset) -> Observable.just(gson.fromJson(
                "{totalcount:3,query:'grace',values:['305\\tAmazing Grace','x\\tGrace','Grace']}", SearchResponse.class));
        hymns.binding.search.setText("grace");
        await(() -> rows(hymns.binding.list) == 1);
    }
}
