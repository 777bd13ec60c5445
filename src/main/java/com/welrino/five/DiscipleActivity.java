/*
 * Shows the disciples of the device's language as swipeable pages, with one indicator dot per
 * page. onCreate loads the Disciple rows from the Bible store in ord order and hands them to
 * DisciplePagerAdapter. The same list drives the page count and the dot count, so page, list index
 * and dot index line up. Each page shows a disciple's art, name and text. It also offers an
 * exchange button and a button that makes the disciple the user's selected Character, which reads
 * and writes the user store. An intent extra "disciple", given on creation or through onNewIntent,
 * picks the starting page.
 */
package com.welrino.five;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.databinding.ActivityDisciplesBinding;

import bible.CharacterArt;
import bible.FontHelper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welrino.five.data.db.model.Disciple;
import com.welrino.five.data.db.model.Disciple_;
import com.welrino.five.data.user.model.Character;
import com.welrino.five.data.user.model.CharacterEntityInfo;
import com.welrino.five.model.Preference;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Method;
import java.util.List;

import logging.Logger;

public class DiscipleActivity extends BaseActivity {
    ActivityDisciplesBinding binding;
    /**
     * Holds only the Bible store from FiveApp, which has the Disciple rows; Character rows are
     * read from userBoxStore, a separate store.
     */
    BoxStore boxStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is sent to Crashlytics and swallowed, so the activity stays
        // open with whatever was built before the failure.
        try {
            super.onCreate(savedInstanceState);
            binding = ActivityDisciplesBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            boxStore = ((FiveApp) getApplication()).getBoxStore();
            analytics = FirebaseAnalytics.getInstance(this);
            setSupportActionBar((androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar));

            //
            // Set up

            final String lang = getResources().getConfiguration().locale
                    .getLanguage()
                    .toLowerCase()
                    .startsWith("ko") ? "ko" : "en";
            // Only a locale whose language starts with "ko" selects Korean; any other, for example
            // fr_FR, gets "en". Sorting by ord makes list index 0 the lowest ord.
            final List<Disciple> disciples = boxStore.boxFor(Disciple.class)
                    .query()
                    .equal(Disciple_.lang, lang, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .order(Disciple_.ord)
                    .build()
                    .find();
            Logger.debug("disciples.size() " + disciples.size());
            // Page positions here match the indexes of disciples, and so the indexes of the dots
            // built below.
            final DisciplePagerAdapter pagerAdapter = new DisciplePagerAdapter(this, disciples);
            binding.pager.setAdapter(pagerAdapter);
            // Only onPageSelected does work; it moves the highlight from the dot held in the dots
            // tag to the dot at the new position.
            binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                public void onPageScrollStateChanged(int state) {
                }

                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                public void onPageSelected(int position) {
                    // The tag is set only when at least one dot was built, so with an empty
                    // disciple list page changes leave the dots alone.
                    if (binding.dots != null && binding.dots.getTag() != null) {
                        ((ImageView) binding.dots.getTag()).setImageResource(R.drawable.ic_streamline_icon_sign_badge_circle_8dp);
                        ((ImageView) binding.dots.getChildAt(position)).setImageResource(R.drawable.ic_streamline_icon_check_circle_1_8dp);
                        binding.dots.setTag(binding.dots.getChildAt(position));
                    }
                }
            });
            // Refreshes the pager after the adapter and listener are attached, so the page count
            // reflects the loaded list.
            binding.pager.getAdapter().notifyDataSetChanged();

            //
            // Page indicator dots; the tag holds the currently selected dot
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp, so the visible gap between dots depends on
            // screen density.
            params.setMargins(15, 0, 0, 0);
            binding.dots.removeAllViews();
            // Dot 0 starts checked and is stored as the tag, matching the first page the pager
            // shows before any selection event.
            for (int i = 0; i < disciples.size(); i++) {
                ImageView dotImageView = new ImageView(DiscipleActivity.this);
                dotImageView.setImageResource(i == 0 ? R.drawable.ic_streamline_icon_check_circle_1_8dp : R.drawable.ic_streamline_icon_sign_badge_circle_8dp);
                binding.dots.addView(dotImageView, params);

                if (i == 0)
                    binding.dots.setTag(dotImageView);

            }

            //
            // Scroll to the requested disciple if any

            if (getIntent() != null && getIntent().getExtras() != null) {
                Bundle data = getIntent().getExtras();
                // The extra is 1-based and defaults to 1, so disciple=3 opens page 2. That page
                // holds ord 3 only when the loaded ords run 1, 2, 3 with no gaps. ViewPager clamps
                // values outside 0..count-1.
                final int order = data.getInt("disciple", 1);
                Logger.debug("order: " + order);
                binding.pager.setCurrentItem(order - 1);
            }

        } catch (final Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_basic, menu);

        // Only the support library's MenuBuilder has setOptionalIconsVisible; calling it by
        // reflection makes icons show in the overflow menu.
        if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                m.setAccessible(true);
                m.invoke(menu, true);
            } catch (NoSuchMethodException e) {
                Logger.error(e, "onMenuOpened");
            } catch (Exception e) {
                // A missing method is just logged, but any other reflection failure, such as an
                // access or invocation error, is rethrown and will crash the activity.
                throw new RuntimeException(e);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        Logger.debug("onNewIntent");
        // Does the same as the end of onCreate for an instance that is already running, reusing
        // the pager that onCreate built.
        if (intent.getExtras() != null) {
            Bundle data = intent.getExtras();
            final int order = data.getInt("disciple", 1);
            Logger.debug("order: " + order);
            binding.pager.setCurrentItem(order - 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        final Preference preference = getPreference();
        // Compares the preference captured earlier with a fresh read; only a theme or night-mode
        // change causes recreate(), so a font change alone does not restyle open pages.
        if (this.preference.getTheme() != preference.getTheme() ||
                this.preference.isNight() != preference.isNight()) {
            this.preference = preference;
            recreate();
        } // if the preference has been updated
    }

    /**
     * Builds each page on demand; pages are keyed by their own root View, which isViewFromObject
     * relies on.
     */
    class DisciplePagerAdapter extends PagerAdapter {

        Context context;
        LayoutInflater inflater;
        List<Disciple> disciples;
        Preference preference;

        public DisciplePagerAdapter(Context context, List<Disciple> disciples) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.disciples = disciples;
            // The preference is read once here, so every page built by this adapter uses the font
            // chosen when the activity was created.
            this.preference = getPreference();
        }

        @Override
        public int getCount() {
            return disciples.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page View itself as its key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the View that instantiateItem added; the cast holds because the key object
            // is that View.
            container.removeView((View) object);
        }

        // this is where you set up the views
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates with attachToRoot false because PagerAdapter expects instantiateItem itself
            // to add the view, done once at the end.
            final View view = inflater.inflate(R.layout.pager_adapter_disciples, container, false);
            final Disciple disciple = disciples.get(position);

            final ImageView imageView = view.findViewById(R.id.picture);
            final TextView nameView = view.findViewById(R.id.name);
            final TextView contentView = view.findViewById(R.id.content);

            final TextView exchangeView = view.findViewById(R.id.character_exchange);
            exchangeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), DenarionActivity.class);
                    startActivity(intent);
                }
            });

            final TextView setMyCharacter = view.findViewById(R.id.set_as_my_character);
            final Box<Character> characterBox = userBoxStore.boxFor(Character.class);
            // Ord 12 never offers selection or exchange. For other ords, the exchange button stays
            // visible and the select button shows only if a Character with the same ord exists.
            if (disciple.getOrd() == 12) { // judas
                setMyCharacter.setVisibility(View.INVISIBLE);
                exchangeView.setVisibility(View.INVISIBLE);
            } else {
                // Checked once while the page is built; the click handler queries again, since
                // ownership may change while the page stays cached.
                Character character = characterBox.query()
                        .equal(CharacterEntityInfo.ord, disciple.getOrd())
                        .build()
                        .findFirst();
                if (character != null) // if i have disciple's denarion to exchange
                    setMyCharacter.setVisibility(View.VISIBLE);
                else
                    setMyCharacter.setVisibility(View.INVISIBLE);
            }
            setMyCharacter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int ord = disciple.getOrd();
                    // Re-queries at click time so the result matches the current store. When a
                    // matching Character exists, success is reported; otherwise the user is told
                    // to exchange first.
                    final Character c = characterBox.query()
                            .equal(CharacterEntityInfo.ord, disciple.getOrd())
                            .build()
                            .findFirst();
                    if (c != null) { // if i have disciple's denarion to exchange
                        // select this character and deselect all others
                        List<Character> characters =
                                characterBox.query()
                                        .build()
                                        .find();
                        // Writes every Character back with selected set only where ord matches.
                        // This leaves the chosen disciple selected and all others cleared in one
                        // pass, even if several rows share that ord.
                        for (Character character : characters) {
                            if (ord == character.getOrd())  // select the one we want to select
                                character.setSelected(true);
                            else
                                character.setSelected(false);
                            characterBox.put(character);
                        }
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(v.getContext())
                                .setIcon(ContextCompat.getDrawable(v.getContext(), CharacterArt.getArt(disciple.getOrd())))
                                .setTitle(getResources().getString(R.string.activity_disciple))
                                .setMessage(R.string.disciple_set_as_my_character_success);
                        builder.show();
                    } else {// don't have disciple's denarion
                        new MaterialAlertDialogBuilder(v.getContext())
                                .setIcon(ContextCompat.getDrawable(v.getContext(), CharacterArt.getArt(disciple.getOrd())))
                                .setTitle(getResources().getString(R.string.activity_disciple))
                                .setMessage(R.string.denarion_exchange_character_first)
                                .show();

                    }
                }
            });

            nameView.setText(disciple.getName());
            contentView.setText(disciple.getContent());
            contentView.setTextAppearance(context, FontHelper.getTextAppearance(preference.getFont(), false));

            // Ords 1 to 12 each map to fixed artwork; any other ord keeps whatever image the
            // layout supplies.
            switch (disciple.getOrd()) {
                case 1:
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_peter_96dp));
                    break;
                case 2:
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_andrew_96dp));
                    break;
                case 3:
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_james_96dp));
                    break;
                case 4:
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_john_96dp));
                    break;
                case 5:
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_philip_96dp));
                    break;
                case 6:
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_bartholomew_96dp));
                    break;
                case 7:
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_thomas_96dp));
                    break;
                case 8:
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_matthew_96dp));
                    break;
                case 9:
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_jamesthelesser_96dp));
                    break;
                case 10:
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_simon_96dp));
                    break;
                case 11:
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_thaddeus_96dp));
                    break;
                case 12:
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_judas_96dp));
                    break;

            }

            // Adding before returning is what makes the page visible; destroyItem later removes
            // this same view.
            container.addView(view);
            return view;
        }

    }

}
