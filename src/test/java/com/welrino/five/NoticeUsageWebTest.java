/*
 * Covers the notice list and usage guide, which load from the local test server asynchronously,
 * and the privacy page opened from the menu. Loading tests start the server and poll with await
 * before asserting. The failure case runs inside unreachable and waits for an error log instead.
 * The privacy test runs under the ko qualifier and follows the menu's intent into WebViewActivity.
 */
package com.welrino.five;

import static com.welrino.five.TestSupport.await;
import static com.welrino.five.TestSupport.startServer;
import static com.welrino.five.TestSupport.unreachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

/** Notices from the server, the usage guide pager and the privacy policy page. */
@RunWith(RobolectricTestRunner.class)
public class NoticeUsageWebTest {

    @Test
    public void theNoticesOfTheAppLanguageAreListed() throws Exception {
        startServer();
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // await polls until the response reaches the adapter. idleFor then lets the rows lay out
        // before row 0 is read.
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Welcome", ((TextView) first.itemView.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aFailedNoticeRequestIsLoggedAndTheListStaysEmpty() throws Exception {
        unreachable(() -> {
            NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
            // On failure the screen shows nothing, so the error is detected as an ERROR log whose
            // tag contains NoticeActivity; only after that is the adapter confirmed empty.
            await(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.type == android.util.Log.ERROR && log.tag.contains("NoticeActivity")));
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
        });
    }

    @Test
    public void theUsageGuideHasAPageAndADotPerText() throws Exception {
        startServer();
        UsageActivity activity = Robolectric.buildActivity(UsageActivity.class).setup().get();
        // The pager gets its adapter only once the guide text arrives, so a non-null adapter is
        // the wait condition. Pages and dots then both number three, one per text.
        await(() -> activity.mvpPager.getAdapter() != null);
        ViewPager pager = activity.mvpPager;
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, activity.mllDots.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Pick the Bible, hymns or readings from the menu.",
                ((TextView) pager.getChildAt(0).findViewById(R.id.content)).getText().toString());

        // Selecting page 2 gives dot 2 the check icon and leaves dot 0 on the badge icon.
        pager.setCurrentItem(2);
        assertEquals(R.drawable.ic_streamline_icon_check_circle_1_8dp, dot(activity, 2));
        assertEquals(R.drawable.ic_streamline_icon_sign_badge_circle_8dp, dot(activity, 0));
    }

    /**
     * The shadow records which drawable resource the dot's drawable was created from, which tells
     * the two icons apart.
     */
    private static int dot(UsageActivity activity, int i) {
        return shadowOf(((ImageView) activity.mllDots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    @Config(qualifiers = "ko")
    public void thePrivacyPolicyOfTheLocaleIsLoaded() {
        UsageActivity host = Robolectric.buildActivity(UsageActivity.class).setup().get();
        // A RoboMenuItem carrying only the id is enough if the handler branches on the id.
        // Replaying the started intent into WebViewActivity lets its WebView shadow report the ko
        // page as the last loaded URL.
        host.onOptionsItemSelected(new RoboMenuItem(R.id.menu_privacy_policy));
        Intent started = shadowOf(host).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("http://policy.example/privacy_policy_ko.html", shadowOf(web.mWebView).getLastLoadedUrl());
    }
}
