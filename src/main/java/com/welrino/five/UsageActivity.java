/*
 * Shows the usage texts as swipeable pages, with a row of dot images that marks the current page.
 * onCreate picks a language code and asks soundService for "usage.json" in that language. It hands
 * the emitted list of strings to showPages on the main thread, and showPages builds the pager
 * adapter and one dot per string, then keeps the dots in step with page changes. The subscription
 * is kept in disposables, and a failed load is only logged, which leaves the pager with no
 * adapter.
 */
package com.welrino.five;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import logging.Logger;

/**
 * How to use the app: one pager page per text of the usage resource, with dot indicators as the
 * disciple pages have.
 */
public class UsageActivity extends BaseActivity {

    ViewPager mvpPager;
    LinearLayout mllIndicator;
    LinearLayout mllDots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // Korean texts for a Korean locale, English ones otherwise, as the notices are chosen.
        String lang = getResources().getConfiguration().locale.getLanguage().toLowerCase().startsWith("ko") ? "ko" : "en";
        // observeOn is needed because showPages changes views, and views may only be touched on
        // the main thread.
        disposables.add(soundService.getResource(lang, "usage.json")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPages, error -> Logger.error(error, "usage")));
    }

    private void showPages(List<String> pages) {
        mvpPager.setAdapter(new UsagePagerAdapter(pages));
        mllDots.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(15, 0, 0, 0);
        // There is one dot per page, in page order, and dot 0 starts with the check image because
        // the pager opens on page 0. With three pages the row reads check, badge, badge.
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(i == 0 ? R.drawable.ic_streamline_icon_check_circle_1_8dp : R.drawable.ic_streamline_icon_sign_badge_circle_8dp);
            mllDots.addView(dot, params);
        }
        mvpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every dot is reset on each selection, so exactly one shows the check image.
                // Selecting position 2 of three gives badge, badge, check.
                for (int i = 0; i < mllDots.getChildCount(); i++) {
                    ((ImageView) mllDots.getChildAt(i)).setImageResource(i == position ? R.drawable.ic_streamline_icon_check_circle_1_8dp : R.drawable.ic_streamline_icon_sign_badge_circle_8dp);
                }
            }
        });
    }

    /**
     * Each page gets a freshly inflated view, and that view is also returned as the page key. This
     * is why isViewFromObject compares by identity and destroyItem casts the key back to a View to
     * remove it.
     */
    class UsagePagerAdapter extends PagerAdapter {
        private final List<String> pages;

        UsagePagerAdapter(List<String> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.pager_adapter_usage, container, false);
            ((TextView) view.findViewById(R.id.content)).setText(pages.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
