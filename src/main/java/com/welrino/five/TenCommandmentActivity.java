/*
 * Shows the ten commandments one translation per page. onCreate loads the Appendix rows named
 * commandment from ObjectBox, ordered by translation, hands them to CommandmentPagerAdapter and
 * turns to the page for the last read translation. The activity listens to its own pager so the
 * version label follows page changes, and onResume recreates it when the theme or night mode
 * changes.
 */
package com.welrino.five;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bible.FontHelper;
import bible.Translation;

import app.databinding.TenCommandmentBinding;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welrino.five.data.db.model.Appendix;
import com.welrino.five.data.db.model.Appendix_;
import com.welrino.five.model.LastRead;
import com.welrino.five.model.Preference;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import logging.Logger;

import java.lang.reflect.Method;
import java.util.List;

public class TenCommandmentActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {


    TenCommandmentBinding binding;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            binding = TenCommandmentBinding.inflate(getLayoutInflater());
            View view = binding.getRoot();
            setContentView(view);
            analytics = FirebaseAnalytics.getInstance(this);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            // Case-sensitive match on the name; ordering by translation fixes the page order, with
            // the lowest translation value on page 0.
            Box<Appendix> appendixBox = boxStore.boxFor(Appendix.class);
            List<Appendix> appendices = appendixBox.query()
                    .equal(Appendix_.name, "commandment",  QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .order(Appendix_.translation)
                    .build()
                    .find();


            // With no rows, the title and version label keep their layout values and the pager has
            // no pages.
            if (appendices != null && !appendices.isEmpty()) {

                binding.title.setText(getResources().getString(R.string.activity_ten_commandment));


                // The label starts from the first row's translation, matching page 0, before the
                // current page is chosen below.
                String translation = appendices.get(0).getTranslation();
                binding.version.setText(Translation.fromCode(translation).getName());
            }



            binding.pager.addOnPageChangeListener(this);
            binding.pager.setAdapter(new CommandmentPagerAdapter(this, appendices));
            binding.pager.getAdapter().notifyDataSetChanged();

            // Open the page of the last read translation
            LastRead lastRead = getLastRead();
            // Known codes map to fixed pages, 100 to page 0 up to 500 to page 4; any other code
            // opens page 0.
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

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }




    /**
     * Shows overflow icons by calling the private setOptionalIconsVisible through reflection when
     * the menu class is named MenuBuilder. A missing method is only logged, but any other
     * reflection failure is rethrown as a RuntimeException.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_basic, menu);
        if(menu.getClass().getSimpleName().equals("MenuBuilder")){
            // Make icons visible in the overflow menu
            try{
                Method m = menu.getClass().getDeclaredMethod(
                        "setOptionalIconsVisible", boolean.class);
                m.setAccessible(true);
                m.invoke(menu, true);
            }

            catch(NoSuchMethodException e){
                Logger.error(e, "onMenuOpened");
            }

            catch(Exception e){
                throw new RuntimeException(e);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Looks up the page index in Translation.getAllCodes() and shows that translation's name; any
     * exception, such as an index past the end of that array, leaves the label unchanged.
     */
    @Override
    public void onPageSelected(int position) {
        try {
            String code = Translation.getAllCodes()[position];
            String translation = Translation.fromCode(code).getName();
            binding.version.setText(translation);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();

        Preference pref = getPreference();
        // A changed theme or night mode recreates the activity; preference takes the new value
        // first.
        if (preference.getTheme() != pref.getTheme() || preference.isNight() != pref.isNight()) {
            preference = pref;
            recreate();
        }
    }



    /**
     * Builds one page per Appendix on demand; the page view itself is the key object, which
     * isViewFromObject compares by identity.
     */
    class CommandmentPagerAdapter extends PagerAdapter {

        Context context;


        LayoutInflater inflater;
        List<Appendix> appendices;


        public CommandmentPagerAdapter(Context context, List<Appendix> appendices) {
            this.context = context;
            this.appendices = appendices;

            inflater = LayoutInflater.from(context);


        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem, so removing it drops exactly
            // that page.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return this.appendices.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.pager_ten_commandment, container, false);
            view.setTag(position);

            Appendix appendix = appendices.get(position);

            TextView contentView = (TextView) view.findViewById(R.id.content);
            contentView.setText(appendix.getContent());

            // Text style and size come from the saved font preference through FontHelper when a
            // page is built, so a font change reaches only pages built afterwards.
            int font = preference.getFont();
            contentView.setTextAppearance(context, FontHelper.getTextAppearance(font, false));

            container.addView(view);


            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


}
