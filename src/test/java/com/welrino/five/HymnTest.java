/*
 * Drives HymnActivity under Robolectric against the bundled hymn data and the shared "Settings"
 * preferences. It checks which hymn the screen opens at, how the score/lyrics toggle and the
 * bottom-sheet number pad change the pager, and what each step writes to LAST_HYMN. The page and
 * tap helpers both drain the main looper, because the pager adds its pages and click handlers post
 * their work there; view assertions hold only after that drain. The test and the activity read and
 * write the same preferences file. So a value saved by one activity built in a test, such as the
 * kind after a toggle, is what the next activity built in that test reads at start.
 */
package com.welrino.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.welrino.five.data.db.model.Hymn;
import com.welrino.five.data.network.model.HymnSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The hymn screen: last hymn as score or lyrics, the lyrics toggle, the number pad, paging, search. */
@RunWith(RobolectricTestRunner.class)
public class HymnTest {

    /**
     * The same file and private mode the activity uses, so a test can seed LAST_HYMN before setup
     * and read it back afterwards.
     */
    private final SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0);

    /**
     * Pages carry their position as a tag, so findViewWithTag with getCurrentItem finds the page
     * now shown. The idle comes first so a page just created, or an adapter just swapped, is
     * attached before the lookup. findViewWithTag returns null if no such page has been laid out.
     */
    private static View page(HymnActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.binding.pager.findViewWithTag(activity.binding.pager.getCurrentItem());
    }

    /**
     * performClick only starts work that may be posted; idling afterwards runs it so the next
     * assertion sees the result.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The stored value is JSON, and the tests match substrings such as "kind":1 in it rather than
     * parsing it.
     */
    private String lastHymn() {
        return settings.getString("LAST_HYMN", "");
    }

    @Test
    public void opensAtTheLastHymnAsScoreAndTogglesToRememberedLyrics() {
        // This test seeds nothing, yet the activity opens at pager position 584 showing chapter
        // 585. Throughout the screen a position is the chapter minus one.
        ActivityController<HymnActivity> controller = Robolectric.buildActivity(HymnActivity.class).setup();
        HymnActivity activity = controller.get();
        assertEquals(584, activity.binding.pager.getCurrentItem());
        assertEquals("585", activity.binding.chapter.getText().toString());
        assertEquals("내 주는 강한 성이요", activity.binding.title.getText().toString());
        // Kind 0, the score view, selects ScorePagerAdapter; the lyrics view uses
        // LyricPagerAdapter instead.
        assertTrue(activity.binding.pager.getAdapter() instanceof HymnActivity.ScorePagerAdapter);
        // the score image asked of the server stand-in, at width 640
        ImageView score = page(activity).findViewById(R.id.paper);
        // Glide stores its request on the view under its custom target tag, and the tag's string
        // form includes the model URL. The check reads the chapter and the requested width 640
        // from that string. The tag is also the failure message, so a mismatch prints the whole
        // request.
        assertTrue(String.valueOf(score.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)),
                String.valueOf(score.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
                        .contains("model=http://127.0.0.1:8765/score/585=w640,"));

        // A PopupMenu supplies a real Menu for onCreateOptionsMenu to inflate into without showing
        // any menu, and items are then handed straight to onOptionsItemSelected.
        Menu menu = new PopupMenu(activity, activity.binding.toolbar).getMenu();
        activity.onCreateOptionsMenu(menu);
        // Choosing the lyrics item swaps the pager's adapter in place; true means the activity
        // handled it.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.menu_hymn_lyrics)));
        assertTrue(activity.binding.pager.getAdapter() instanceof HymnActivity.LyricPagerAdapter);
        RecyclerView lyrics = page(activity).findViewById(R.id.list);
        // For this hymn the lyrics list has two items, and the first line of item 0's text is the
        // first English line.
        assertEquals(2, lyrics.getAdapter().getItemCount());
        assertEquals("A mighty fortress is our God,",
                ((TextView) lyrics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content)).getText().toString().split("\n")[0]);
        // LAST_HYMN is read only after pause, stop and destroy, and by then holds kind 1, the
        // lyrics choice made above.
        controller.pause().stop().destroy();
        assertTrue(lastHymn(), lastHymn().contains("\"kind\":1"));

        // reopened as lyrics, with the score icon on the toggle
        activity = Robolectric.buildActivity(HymnActivity.class).setup().get();
        // The new activity reads that kind at start, so it opens on lyrics, and the same menu item
        // now switches back to the score adapter.
        assertTrue(activity.binding.pager.getAdapter() instanceof HymnActivity.LyricPagerAdapter);
        menu = new PopupMenu(activity, activity.binding.toolbar).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.menu_hymn_lyrics)));
        assertTrue(activity.binding.pager.getAdapter() instanceof HymnActivity.ScorePagerAdapter);
    }

    @Test
    public void pagesHoldTheLastHymnsVersionOnlyAlsoAfterANewIntent() {
        // Two hymns of version "new" give that version's pager pages 0 and 1. Their stored URLs
        // ask for width 1200, while the assertions below expect w640 on the shown page.
        for (int chapter = 1; chapter <= 2; chapter++) { // pages 0 and 1 are made
            ((FiveApp) RuntimeEnvironment.getApplication()).getBoxStore().boxFor(Hymn.class)
                    .put(new Hymn(0, "new", "New", chapter, "http://127.0.0.1:8765/score/new" + chapter + "=w1200", null, false));
        }
        // Seeds chapter 1 of version "new" as a score (kind 0). The value uses unquoted keys and
        // single quotes, which the activity's parser accepts here.
        settings.edit().putString("LAST_HYMN", "{version:'new',title:'New',chapter:1,kind:0}").commit();
        ActivityController<HymnActivity> controller = Robolectric.buildActivity(HymnActivity.class).setup();
        // The check runs twice, before and after an empty new intent. Both times the shown page
        // must be chapter 1 of version "new", so the reload keeps only that version's pages.
        for (int i = 0; i < 2; i++) {
            ImageView score = page(controller.get()).findViewById(R.id.paper);
            String tag = String.valueOf(score.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
            assertTrue(tag, tag.contains("model=http://127.0.0.1:8765/score/new1=w640,"));
            controller.newIntent(new Intent()); // no search result: the last hymn again
        }
    }

    @Test
    public void numberPadPicksAHymnAndPagingSavesIt() throws InterruptedException {
        HymnActivity activity = Robolectric.buildActivity(HymnActivity.class).setup().get();
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(activity.binding.bottomSheet);
        // The bottom sheet expands only after that delay, so its state is checked after both the
        // real-time wait and the looper drain.
        tap(activity.binding.title);
        Thread.sleep(700); // the 500 ms timer runs on RxJava's clock
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());

        // Pad keys are a RecyclerView in the order 1..9 then 0, so adapter position k is key k+1
        // and position 9 is key 0.
        RecyclerView pad = activity.binding.bottomSheet.findViewById(R.id.list);
        TextView chapter = activity.binding.bottomSheet.findViewById(R.id.bs_chapter);
        TextView title = activity.binding.bottomSheet.findViewById(R.id.bs_title);
        // keys 1..9 then 0: "6", "4", then "6" would pass 645 and is dropped; backspace, "3", "0", "5"
        for (int key : new int[] {5, 3, 5}) {
            tap(pad.findViewHolderForAdapterPosition(key).itemView);
        }
        assertEquals("64", chapter.getText().toString());
        // Two backspaces take "64" to "6" and then to empty. Positions 2, 9 and 4 are keys 3, 0
        // and 5, which give "305".
        tap(activity.binding.bottomSheet.findViewById(R.id.bs_backspace));
        tap(activity.binding.bottomSheet.findViewById(R.id.bs_backspace));
        tap(pad.findViewHolderForAdapterPosition(2).itemView);
        tap(pad.findViewHolderForAdapterPosition(9).itemView);
        tap(pad.findViewHolderForAdapterPosition(4).itemView);
        assertEquals("305", chapter.getText().toString());
        // The sheet's title follows the digits typed, showing the title of hymn 305 before
        // anything is confirmed.
        assertEquals("Amazing Grace", title.getText().toString());

        // Confirming moves the pager to position 304 (chapter minus one), collapses the sheet and
        // saves chapter 305. Any later page change also rewrites LAST_HYMN, so position 305 saves
        // chapter 306.
        tap(activity.binding.bottomSheet.findViewById(R.id.bs_check));
        assertEquals(304, activity.binding.pager.getCurrentItem());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertEquals("305", activity.binding.chapter.getText().toString());
        assertTrue(lastHymn(), lastHymn().contains("\"chapter\":305"));

        // paging on saves the next hymn
        activity.binding.pager.setCurrentItem(305);
        assertTrue(lastHymn(), lastHymn().contains("\"chapter\":306"));
    }

    @Test
    public void searchItemOpensTheSearchAndAResultOpensThatHymn() {
        // The search item only starts HymnSearchActivity. The test then plays that screen's result
        // by building a new HymnActivity with a hymn extra.
        HymnActivity activity = Robolectric.buildActivity(HymnActivity.class).setup().get();
        Menu menu = new PopupMenu(activity, activity.binding.toolbar).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.menu_hymn_search)));
        assertEquals(HymnSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A wrapped HymnSearch for chapter 1 under the key "hymn" makes the activity open at
        // position 0 instead of at the last hymn.
        Intent result = new Intent(RuntimeEnvironment.getApplication(), HymnActivity.class)
                .putExtra("hymn", Parcels.wrap(new HymnSearch(1, "Praise God, from Whom All Blessings Flow")));
        activity = Robolectric.buildActivity(HymnActivity.class, result).setup().get();
        assertEquals(0, activity.binding.pager.getCurrentItem());
        assertEquals("1", activity.binding.chapter.getText().toString());
    }
}
