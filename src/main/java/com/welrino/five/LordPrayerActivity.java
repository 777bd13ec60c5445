/*
 * Shows each stored appendix named "prayer" as one ViewPager page, with pages ordered by
 * translation code, and puts the translation's name in a version label. The screen opens on a page
 * picked from the last-read translation and updates the label as pages are selected. Theme or
 * night changes made elsewhere recreate the screen on resume.
 */
package com.welrino.five;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bible.FontHelper;
import bible.Translation;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welrino.five.data.db.model.Appendix;
import com.welrino.five.data.db.model.Appendix_;
import com.welrino.five.model.LastRead;
import com.welrino.five.model.Preference;

import app.databinding.LordPrayerBinding;

import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Method;
import java.util.List;

import logging.Logger;

public class LordPrayerActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    LordPrayerBinding binding;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup sits in one try block, so an exception is only recorded with Crashlytics and
        // skips the remaining steps.
        try {
            super.onCreate(savedInstanceState);
            binding = LordPrayerBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            analytics = FirebaseAnalytics.getInstance(this);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            // Ordering by translation makes page positions follow translation order, which both
            // the fixed mapping below and onPageSelected work from.
            List<Appendix> appendices = boxStore.boxFor(Appendix.class).query().equal(Appendix_.name, "prayer", QueryBuilder.StringOrder.CASE_SENSITIVE).order(Appendix_.translation).build().find();

            // Title and version label are set only when at least one prayer exists; the label
            // starts from the first page's translation.
            if (appendices != null && !appendices.isEmpty()) {
                binding.title.setText(getResources().getString(R.string.activity_lord_prayer));
                String versionCode = appendices.get(0).getTranslation();
                Translation ver = Translation.fromCode(versionCode);
                binding.version.setText(ver.getName());
            }

            binding.pager.addOnPageChangeListener(this);
            binding.pager.setAdapter(new PrayerPagerAdapter(this, appendices));
            binding.pager.getAdapter().notifyDataSetChanged();

            LastRead lastRead = getLastRead();
            // Last-read codes "100" to "500" select pages 0 to 4, and anything else selects page
            // 0; for example, "300" opens the third page. ViewPager clamps an index past the last
            // page to the last page.
            if (lastRead.getTranslation().equals("100")) {
                binding.pager.setCurrentItem(0);
            } else if (lastRead.getTranslation().equals("200")) {
                binding.pager.setCurrentItem(1);
            } else if (lastRead.getTranslation().equals("300")) {
                binding.pager.setCurrentItem(2);
            } else if (lastRead.getTranslation().equals("400")) {
                binding.pager.setCurrentItem(3);
            } else if (lastRead.getTranslation().equals("500")) {
                binding.pager.setCurrentItem(4);
            } else {
                binding.pager.setCurrentItem(0);
            }

        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Builds one page per appendix on demand, with each page's view serving as its own key.
     */
    class PrayerPagerAdapter extends PagerAdapter {

        Context context;
        List<Appendix> appendices;
        LayoutInflater inflater;

        public PrayerPagerAdapter(Context context, List<Appendix> appendices) {
            this.context = context;
            this.appendices = appendices;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return appendices.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Tagged with its position; the text takes its appearance from the font in preference
            // as it was when the page was built.
            View view = inflater.inflate(R.layout.pager_lord_prayer, container, false);
            view.setTag(Integer.valueOf(position));
            Appendix appendix = appendices.get(position);
            TextView text = (TextView) view.findViewById(R.id.content);
            text.setText(appendix.getContent());
            text.setTextAppearance(context, FontHelper.getTextAppearance(preference.getFont(), false));
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_basic, menu);
        // When the menu is a MenuBuilder, reflection calls its hidden
        // setOptionalIconsVisible(true) so icons show in the overflow; a missing method is logged,
        // and other failures are rethrown.
        if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                Method m = menu.getClass().getDeclaredMethod(
                        "setOptionalIconsVisible", Boolean.TYPE);
                m.setAccessible(true);
                m.invoke(menu, true);
            } catch (NoSuchMethodException e) {
                Logger.error(e, "onMenuOpened");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Recreates the activity when the theme or night mode differs from the preference it
        // started with.
        Preference pref = getPreference();
        if (preference.getTheme() != pref.getTheme() || preference.isNight() != pref.isNight()) {
            preference = pref;
            recreate();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            // The label comes from the translation code at this position in
            // Translation.getAllCodes(), not from the appendix on the page. Any exception, such as
            // a position beyond the codes, leaves the label as it was.
            String code = Translation.getAllCodes()[position];
            Translation translation = Translation.fromCode(code);
            binding.version.setText(translation.getName());
        } catch (Exception ex) {

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
