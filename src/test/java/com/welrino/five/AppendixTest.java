/*
 * Robolectric tests for the three appendix screens. check opens a screen and expects one pager
 * page per translation code, with page 4 current and labelled as "500". It then builds page 4 and
 * compares its text with the stored "500" row of the given name. The last test empties the
 * Appendix box first and expects every screen to open with no pages.
 */
package com.welrino.five;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import bible.Translation;

import com.welrino.five.data.db.model.Appendix;
import com.welrino.five.data.db.model.Appendix_;

import io.objectbox.query.QueryBuilder;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Commandments, creed and prayer: one page per translation, opened at the last-read one ("500"). */
@RunWith(RobolectricTestRunner.class)
public class AppendixTest {

    private void check(Class<? extends Activity> screen, String name) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // The page count follows Translation.getAllCodes, so adding a code changes what this test
        // expects.
        assertEquals(Translation.getAllCodes().length, pager.getAdapter().getCount());
        assertEquals(4, pager.getCurrentItem());
        assertEquals(Translation.fromCode("500").getName(), ((TextView) activity.findViewById(R.id.version)).getText().toString());

        // Queries the same BoxStore the app reads, matching name and translation exactly,
        // including case.
        Appendix kjv = ((FiveApp) RuntimeEnvironment.getApplication()).getBoxStore().boxFor(Appendix.class).query()
                .equal(Appendix_.name, name, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(Appendix_.translation, "500", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().findFirst();
        // instantiateItem builds the page view directly, so its text can be read without laying
        // out the pager.
        View page = (View) pager.getAdapter().instantiateItem(pager, 4);
        assertEquals(kjv.getContent(), ((TextView) page.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void tenCommandments() {
        check(TenCommandmentActivity.class, "commandment");
    }

    @Test
    public void apostlesCreed() {
        check(ApostlesCreedActivity.class, "creed");
    }

    @Test
    public void lordsPrayer() {
        check(LordPrayerActivity.class, "prayer");
    }

    @Test
    public void noAppendixStoredOpensNoPage() {
        ((FiveApp) RuntimeEnvironment.getApplication()).getBoxStore().boxFor(Appendix.class).removeAll();
        // Every stored appendix row was removed just above, so each screen's adapter starts from
        // an empty query result.
        for (Class<? extends Activity> screen : List.of(TenCommandmentActivity.class, ApostlesCreedActivity.class, LordPrayerActivity.class)) {
            ViewPager pager = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.pager);
            assertEquals(0, pager.getAdapter().getCount());
        }
    }
}
