/*
 * Shows the stored creed texts in a swipeable pager, one page per translation. onCreate queries
 * Appendix rows named "creed", sorted by translation, and hands them to the inner adapter. It then
 * jumps to the page that matches the last-read translation code. onPageSelected relabels the
 * version header by looking up the page index in Translation.getAllCodes(), so the header is right
 * only while the query's sort order lines up with that array. onResume recreates the activity when
 * the theme or night mode has changed since it was built.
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

import app.databinding.ActivityApostlesCreedBinding;

import bible.FontHelper;
import bible.Translation;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welrino.five.data.db.model.Appendix;
import com.welrino.five.data.db.model.Appendix_;
import com.welrino.five.model.LastRead;
import com.welrino.five.model.Preference;

import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Method;
import java.util.List;

import logging.Logger;

public class ApostlesCreedActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{

    /**
     * Set in onCreate before anything else uses it, since the title, version and pager views are
     * all reached through it.
     */
    ActivityApostlesCreedBinding binding;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityApostlesCreedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        this.analytics = FirebaseAnalytics.getInstance(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // An exact, case-sensitive match on the name; the translation ordering below fixes the
        // page order, so page i holds the i-th matching row in sort order.
        QueryBuilder<Appendix> builder = boxStore.boxFor(Appendix.class).query().equal(Appendix_.name, "creed", QueryBuilder.StringOrder.CASE_SENSITIVE);

        List<Appendix> appendices = builder.order(Appendix_.translation).build().find();

        // With an empty result the title and version keep their layout text, and the adapter still
        // receives the list and reports zero pages.
        if(appendices != null && !appendices.isEmpty()){
            binding.title.setText(getResources().getString(R.string.activity_apostles_creed));
            String code = appendices.get(0).getTranslation();
            // The header starts with the first row's translation, matching page 0 until the saved
            // page is restored below.
            binding.version.setText(Translation.fromCode(code).getName());
        }

        binding.pager.addOnPageChangeListener(this);
        binding.pager.setAdapter(new AppendixPagerAdapter(this, appendices));
        // The adapter has to be attached before setCurrentItem below, because the pager chooses
        // among the adapter's pages and clamps the index to its count.
        binding.pager.getAdapter().notifyDataSetChanged();

        // Open the page of the last read translation
        LastRead lastRead = getLastRead();

        // Translation codes "100" through "500" map to pages 0 through 4, and any other code falls
        // back to page 0; an index past the last page is clamped by ViewPager.
        if(lastRead.getTranslation().equals("100")){
            binding.pager.setCurrentItem(0);
        }else if(lastRead.getTranslation().equals("200")){
            binding.pager.setCurrentItem(1);
        }else if(lastRead.getTranslation().equals("300")){
            binding.pager.setCurrentItem(2);
        }else if(lastRead.getTranslation().equals("400")){
            binding.pager.setCurrentItem(3);
        }else if(lastRead.getTranslation().equals("500")){
            binding.pager.setCurrentItem(4);
        }else{
            binding.pager.setCurrentItem(0);
        }

    }

    /**
     * Creates each page view on demand, and instantiateItem returns the view itself as the page
     * key, which is why isViewFromObject can compare by identity.
     */
    class AppendixPagerAdapter extends PagerAdapter{
        List appendices;
        Context context;
        LayoutInflater inflater;

        public AppendixPagerAdapter(Context context, List appendices){
            this.context = context;
            this.appendices = appendices;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            return appendices.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.pager_apostles_creed, container, false);

            view.setTag(position);

            Appendix appendix = (Appendix) appendices.get(position);

            TextView appendixContent = view.findViewById(R.id.content);
            // replaceAll takes a regex, but this pattern has no special characters, so it matches
            // literally.
            String str = appendix.getContent();
            // Correct a misspelling in the stored text
            str = str.replaceAll("그리도를", "그리스도를");
            appendixContent.setText(str);

            // The font is read from the activity's preference when the page is inflated, so a font
            // change shows only on pages created after it.
            appendixContent.setTextAppearance(context, FontHelper.getTextAppearance(preference.getFont(), false));

            // The pager expects instantiateItem to add the view; destroyItem removes the same view
            // object later.
            container.addView(view);

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Maps the page index to a translation code by its position in getAllCodes(). An index past
     * the array's end throws, and the exception is only logged, so the old label stays.
     */
    @Override
    public void onPageSelected(int i) {
        try {
            String[] codes = Translation.getAllCodes();
            String code = codes[i];
            String name = Translation.fromCode(code).getName();
            binding.version.setText(name);
        }catch (Exception e){
            Logger.error(e);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_basic, menu);

        // Make icons visible in the overflow menu
        if(menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try{
                Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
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
    public void onResume(){
        super.onResume();
        Preference pref = getPreference();
        // Compares the cached preference with a fresh read. Only a theme or night-mode difference
        // rebuilds the activity; other changes, such as the font, are not applied here.
        if(preference.getTheme() != pref.getTheme() || preference.isNight() != pref.isNight()){
            preference = pref;
            recreate();
        }
    }

}
