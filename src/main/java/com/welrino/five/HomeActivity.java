/*
 * Builds the home screen and decides what the back button does. onCreate runs its steps in one try
 * block: ad fragments gated by store flags, a featured verse taken from an incoming SELECTION
 * extra or picked at random, an optional splash dialog that also credits Denarii, default user
 * items seeded per translation, and three dotted pagers for verse bundles, favorites and
 * highlights. Bible text comes from boxStore and user data from userBoxStore. The featured verse
 * is saved under DIALOG_* keys before the splash step reads them back, so that order must stay.
 * Every card opens ReadActivity with a Parcels-wrapped Selection under SELECTION.
 */
package com.welrino.five;

import static android.Manifest.permission.POST_NOTIFICATIONS;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import bible.FontHelper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welrino.five.data.db.model.Book;
import com.welrino.five.data.db.model.Book_;
import com.welrino.five.data.db.model.StartingVerse;
import com.welrino.five.data.user.model.Denarii;
import com.welrino.five.data.user.model.FavoriteBundle;
import com.welrino.five.data.user.model.FavoriteBundleEntityInfo;
import com.welrino.five.data.user.model.Highlight;
import com.welrino.five.data.user.model.HighlightEntityInfo;
import com.welrino.five.data.user.model.VerseBundle;
import com.welrino.five.data.user.model.VerseBundleEntityInfo;
import com.welrino.five.fragment.NativeAdFragment;
import com.welrino.five.fragment.NativeAdListFragment;
import com.welrino.five.fragment.NativeContentAdFragment;
import com.welrino.five.fragment.SplashDialogFragment;
import com.welrino.five.model.LastRead;
import com.welrino.five.model.Preference;
import com.welrino.five.model.Selection;

import app.databinding.HomeBinding;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import logging.Logger;

import org.parceler.Parcels;

/**
 * store, preference, userBoxStore and analytics are not declared here, so they come from
 * BaseActivity; onCreate reads store right after super.onCreate, so it must be ready by then.
 */
public class HomeActivity extends BaseActivity {

    /**
     * View binding inflated in onCreate and set as the content view; pagers, dots and the
     * featured-verse text views are reached through it, while the toolbar and the highlight
     * section are looked up by id.
     */
    HomeBinding binding;

    /**
     * Store holding Book and StartingVerse rows, taken from FiveApp in onCreate.
     */
    private BoxStore boxStore;
    /**
     * Disposed when non-null in onPause, and in onResume and onDestroy only if not already
     * disposed.
     */
    private Disposable disposable;
    /**
     * Exit dialog with an ad; built only when no_ad and FIVE_AD are false and FIVE_HOME_MIDDLE_AD
     * is true, otherwise left null so onBackPressed falls through to the default.
     */
    DialogPlus adDialog;

    /**
     * Registered in a field initializer, which runs during construction and so before the activity
     * is started, as the Activity Result API requires; the result goes to onAlarmPermissionResult.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
        new ActivityResultContracts.RequestPermission(),
        this::onAlarmPermissionResult);

    /**
     * Handles the POST_NOTIFICATIONS request result: a grant does nothing, a denial shows a dialog
     * whose positive button opens this app's system settings page through
     * OpenSettingsClickListener, where the permission can be granted by hand.
     */
    private void onAlarmPermissionResult(Boolean isGranted) {
        if (!isGranted) {
            new MaterialAlertDialogBuilder(this).setTitle(R.string.bible_alarm_permission)
                                                .setMessage(R.string.how_to_give_bible_alarm_permission)
                                                .setPositiveButton(R.string.five_yes,
                                                    new OpenSettingsClickListener(this))
                                                .show();
        }
    }

    /**
     * Used at the end of onCreate; it launches the system prompt only while the permission is not
     * granted.
     */
    private void checkNotificationPermission() {
        if (ContextCompat.checkSelfPermission(this, POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestNotificationPermission();
        }
    }

    /**
     * Repeats the grant check so it can also be called on its own without prompting for a
     * permission that is already held.
     */
    private void requestNotificationPermission() {
        if (ContextCompat.checkSelfPermission(this, POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            return;
        }

        permissionLauncher.launch(POST_NOTIFICATIONS);
    }

    /**
     * Builds a package: URI from this app's package name so the settings screen opens on this
     * app's details page; package-private because OpenSettingsClickListener calls it.
     */
    void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Shows the exit-ad dialog instead of leaving only when no_ad and FIVE_AD are both false, this
     * activity is the task root, and adDialog exists with holder and footer views. For example,
     * with both flags false, at task root and with the dialog built, back shows the dialog and
     * exit_yes later performs the real back. Each other case goes straight to the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        if (!store.getBoolean("no_ad", false)) {
            if (!store.getBoolean("FIVE_AD", false)) {
                if (isTaskRoot()) {
                    if (adDialog != null && adDialog.getHolderView() != null && adDialog.getFooterView() != null) {
                        // Holder and footer are made visible before show so the ad area and the
                        // exit buttons both appear.
                        adDialog.getHolderView().setVisibility(View.VISIBLE);
                        adDialog.getFooterView().setVisibility(View.VISIBLE);
                        adDialog.show();
                    } else {
                        super.onBackPressed();
                    }
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every step below shares this try block, so an exception at any step skips all later
        // steps, including the pagers and the permission check, and is only recorded by the catch
        // at the end.
        try {
            super.onCreate(savedInstanceState);
            binding = HomeBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            // Must be assigned before the Book and StartingVerse queries further down.
            this.boxStore = ((FiveApp) getApplication()).getBoxStore();
            analytics = FirebaseAnalytics.getInstance(this);
            // Ad list fragment at the top under tag ADS; commitAllowingStateLoss lets the
            // transaction run even when the state has already been saved, at the cost of losing it
            // on restore.
            if (!store.getBoolean("no_ad", false)) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();

                ft.replace(R.id.fragment_ads, NativeAdListFragment.newInstance(), "ADS");
                ft.commitAllowingStateLoss();
            } else {
                // With ads off only the two flag values are logged.
                Logger.debug(store.getBoolean("no_ad", false) + "," + store.getBoolean("FIVE_HOME_AD", true));
            }

            if (!store.getBoolean("no_ad", false)) {
                // The middle ad lives in the exit dialog, so this flag decides whether adDialog
                // exists at all.
                if (!store.getBoolean("FIVE_AD", false) && store.getBoolean("FIVE_HOME_MIDDLE_AD", false)) {
                    // Exit dialog with an ad
                    adDialog = DialogPlus.newDialog(this)
                                       .setContentHolder(new ViewHolder(R.layout.dialog_ad_content))
                                       .setFooter(R.layout.dialog_ad_footer)
                                       .setCancelable(true)
                                       .create();
                    // show() then dismiss() runs before getFooterView() is read. The listener wiring
                    // below dereferences that view without a null check.
                    adDialog.show();
                    adDialog.dismiss();
                    View view = adDialog.getFooterView();
                    // super is called through HomeActivity.super to skip the override; calling
                    // onBackPressed() here would meet the same conditions and reopen this dialog.
                    view.findViewById(R.id.exit_yes).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            adDialog.dismiss();
                            HomeActivity.super.onBackPressed();
                        }
                    });
                    // Declining closes the dialog and asks the DIALOG_AD fragment for a fresh ad
                    // for the next back press; a missing fragment is skipped and any exception,
                    // such as a failed cast, is only logged.
                    view.findViewById(R.id.exit_no).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            adDialog.dismiss();
                            try {
                                NativeAdFragment fragment = ((NativeAdFragment) getSupportFragmentManager().findFragmentByTag(
                                    "DIALOG_AD"));
                                if (fragment != null) fragment.reloadAd();
                            } catch (Exception e) {
                                Logger.error(e);
                            }
                        }
                    });

                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    // Tag DIALOG_AD is the one the exit_no handler looks up to reload the ad.
                    ft.replace(R.id.dialog_ad_content,
                        NativeAdFragment.newInstance(getResources().getString(R.string.applovin_home_native_middle)),
                        "DIALOG_AD");
                    ft.commitAllowingStateLoss();
                }

                // Same FIVE_AD gate as the middle ad but an independent flag, so either ad can
                // appear without the other.
                if (!store.getBoolean("FIVE_AD", false) && store.getBoolean("FIVE_HOME_BOTTOM_AD", false)) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.mopub_home_bottom,
                        NativeContentAdFragment.newInstance(getResources().getString(R.string.applovin_home_native_bottom)),
                        "MOPUB_HOME_BOTTOM");
                    ft.commitAllowingStateLoss();
                }
            }

            // Kept in this local; the splash step further down reads its DIALOG flag.
            Bundle bundle = getIntent().getExtras();
            // Only a SELECTION extra without a google.message_id extra takes this branch; an
            // intent carrying that key, or no SELECTION, falls to the random verse branch.
            if (bundle != null &&
                bundle.getParcelable("SELECTION") != null &&
                bundle.getString("google.message_id") == null
            ) {
                LastRead lastRead = getLastRead();

                Selection selection = Parcels.unwrap(getIntent().getExtras().getParcelable("SELECTION"));
                // Each Selection field that is null falls back to the last-read value; chapter is
                // a primitive and has no fallback.
                String translation = selection.getTranslation() != null
                    ? selection.getTranslation()
                    : lastRead.getTranslation();
                String secondTranslation = selection.getSecondaryTranslation() != null
                    ? selection.getSecondaryTranslation()
                    : lastRead.getSecondTranslation();
                String book = (selection.getBook() != null) ? selection.getBook() : lastRead.getBook();
                int chapter = selection.getChapter();
                // First selected verse number, or 1 when the list is null or empty; verses [5, 6]
                // gives 5.
                int verse = (selection.getVerses() != null && selection.getVerses().size() > 0) ? selection.getVerses()
                                                                                                           .get(0) : 1;
                // findFirst returns null when no chapter matches. Nothing is then written, as in
                // the branch below, and the rest of the screen is still built.
                Book b = boxStore.boxFor(Book.class)
                                 .query()
                                 .equal(Book_.translation, translation, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                 .equal(Book_.book, book, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                 .equal(Book_.chapter, chapter)
                                 .build()
                                 .findFirst();
                if (b != null) {
                    // Verse numbers start at 1 and the list at 0, so verse 1 is index 0; a verse
                    // number past the chapter's end throws and ends onCreate through the outer
                    // catch.
                    String content = b.verses.get(verse - 1).getContent();
                    // Chapter 3 and verse 16 give "<book> 3:16".
                    String title = b.getBook() + " " + b.getChapter() + ":" + verse;

                    // Both branches write the same four keys. The splash dialog below reads
                    // DIALOG_TITLE and DIALOG_CONTENT back from the store, not from these locals.
                    store.putString("DIALOG_TITLE", title);
                    store.putString("DIALOG_CONTENT", content);
                    // The row's chapter and the chosen verse number are stored next to the title
                    // and text so the splash step can reuse them.
                    store.putInt("DIALOG_CHAPTER", b.getChapter());
                    store.putInt("DIALOG_VERSE", verse);

                    Preference preference = getPreference();
                    binding.dialogContent.setText(content);
                    binding.dialogContent.setTextAppearance(this,
                        FontHelper.getTextAppearance(preference.getFont(), false));
                    binding.dialogTitle.setText(title);
                    binding.dialogTitle.setTextAppearance(this, FontHelper.getTextAppearance(preference.getFont(), true));
                    // Tapping the text opens ReadActivity at this verse; translations come from
                    // lastRead, while book and chapter come from the matched row b.
                    binding.dialogContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(view.getContext(), ReadActivity.class);

                            String translation = lastRead.getTranslation();
                            String secondTranslation = lastRead.getSecondTranslation();
                            String book = b.getBook();
                            int chapter = b.getChapter();
                            List<Integer> verses = new ArrayList<>();
                            verses.add(verse);
                            Selection selection = new Selection(translation, secondTranslation, book, chapter, verses);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("SELECTION", Parcels.wrap(selection));

                            intent.putExtras(bundle);

                            startActivity(intent);
                        }
                    });
                }
            } else {
                // Without a usable selection, a random StartingVerse picks the featured verse
                // instead.
                LastRead lastRead = getLastRead();
                Logger.debug("mark: " + lastRead);

                Random random = new Random();
                // index falls in 0..1033. find(index, 1) takes at most one row at that offset, so
                // a store with fewer rows returns an empty list. Nothing is then written, and
                // the store keeps whatever an earlier launch stored.
                int index = random.nextInt(1034);
                List<StartingVerse> startingVerses = boxStore.boxFor(StartingVerse.class)
                                                             .query()
                                                             .build()
                                                             .find(index, 1);
                if (startingVerses.size() > 0) {
                    StartingVerse startingVerse = startingVerses.get(0);
                    Logger.debug("sv: " + startingVerse);
                    // Finds the chapter for the starting verse in translation "500" only to read
                    // its idx; the next query looks up the row with that idx in the last-read
                    // translation, so idx is what links the two.
                    List<Book> chapters = boxStore.boxFor(Book.class)
                                           .query()
                                           .equal(Book_.translation, "500", QueryBuilder.StringOrder.CASE_SENSITIVE)
                                           .equal(Book_.book, startingVerse.getBook(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                                           .equal(Book_.chapter, startingVerse.getChapter())
                                           .build()
                                           .find();
                    Logger.debug("chapters.size : " + chapters.size());
                    // Zero rows means the starting verse's book and chapter are absent from that
                    // translation; nothing is written then.
                    if (chapters.size() > 0) {
                        // Only the first matching row is used.
                        Book b = chapters.get(0);
                        // findFirst may return null when the last-read translation lacks that idx.
                        // Nothing is then written.
                        b = boxStore.boxFor(Book.class)
                                    .query()
                                    .equal(Book_.translation, lastRead.getTranslation(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                                    .equal(Book_.idx, b.getIdx())
                                    .build()
                                    .findFirst();
                        if (b != null) {
                            // Same 1-based to 0-based step as above; this local holds the verse
                            // text, not its number.
                            String verse = b.verses.get(startingVerse.getVerse() - 1).getContent();
                            // Chapter and verse in the title come from startingVerse, and the book
                            // name from the last-read translation's row.
                            String title = b.getBook() +
                                " " +
                                startingVerse.getChapter() +
                                ":" +
                                startingVerse.getVerse();

                            store.putString("DIALOG_TITLE", title);
                            store.putString("DIALOG_CONTENT", verse);
                            store.putInt("DIALOG_CHAPTER", startingVerse.getChapter());
                            store.putInt("DIALOG_VERSE", startingVerse.getVerse());

                            Preference preference = getPreference();
                            binding.dialogContent.setText(verse);
                            binding.dialogContent.setTextAppearance(this,
                                FontHelper.getTextAppearance(preference.getFont(), false));
                            binding.dialogTitle.setText(title);
                            binding.dialogTitle.setTextAppearance(this,
                                FontHelper.getTextAppearance(preference.getFont(), true));

                            // b is reassigned above, so the listener needs this effectively final
                            // copy.
                            Book finalB = b;
                            binding.dialogContent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(view.getContext(), ReadActivity.class);

                                    // As in the selection branch, translations come from lastRead
                                    // and book and chapter from the matched row.
                                    String translation = lastRead.getTranslation();
                                    String secondTranslation = lastRead.getSecondTranslation();
                                    String book = finalB.getBook();
                                    int chapter = finalB.getChapter();
                                    List<Integer> verses = new ArrayList<>();
                                    verses.add(startingVerse.getVerse());
                                    Selection selection = new Selection(translation, secondTranslation, book, chapter,
                                        verses);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("SELECTION", Parcels.wrap(selection));

                                    intent.putExtras(bundle);

                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }
            }

            // Runs only on a fresh start, not on re-creation from saved state, so a rotation
            // neither reopens the splash nor credits the reward again; it also needs the
            // verse-on-start preference and a true DIALOG extra.
            if (savedInstanceState == null &&
                preference.isVerseOnStart() &&
                bundle != null &&
                bundle.getBoolean("DIALOG", false)) {
                // Read back from store rather than from locals, so when neither branch above wrote
                // anything this shows the verse from an earlier launch, or the getString defaults
                // if none was ever stored.
                String content = store.getString("DIALOG_CONTENT", "");
                String title = store.getString("DIALOG_TITLE", "");

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(0, 0);

                // DialogFragment.show commits its own transaction with the given tag.
                SplashDialogFragment fragment = SplashDialogFragment.newInstance(title, content);
                fragment.show(fm, "FullscreenDialog");
                ft.commit();

                // Reward for opening the verse of the day
                Box<Denarii> denariiBox = userBoxStore.boxFor(Denarii.class);
                // Uses the first Denarii row as the balance, so an amount of 10 becomes 12. With
                // no row yet a new one is put with id 0, which ObjectBox treats as new and gives
                // an id, starting the balance at 2.
                Denarii denarii = denariiBox.query().build().findFirst();
                int amount = 2;
                if (denarii != null) {
                    denarii.setAmount(denarii.getAmount() + amount);
                    denariiBox.put(denarii);
                } else {
                    denariiBox.put(new Denarii(0, amount));
                }
            }

            getPreference();
            Logger.debug("preference: " + preference);
            // Installing the toolbar as the action bar is what lets onCreateOptionsMenu fill it.
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            getResources().getConfiguration().locale.getLanguage().toLowerCase().startsWith("ko");
            // The last-read translation scopes every seed check and pager query below.
            final LastRead lastRead = getLastRead();
            final Locale locale = getResources().getConfiguration().locale;

            Box<FavoriteBundle> favoriteBox = userBoxStore.boxFor(FavoriteBundle.class);
            QueryBuilder<FavoriteBundle> builder = favoriteBox.query();

            // Seeding depends on this count, so a default favorite is added only when this
            // translation has none, which includes after the user removes all of them.
            List<FavoriteBundle> favoriteBundleList = builder.equal(FavoriteBundleEntityInfo.translation,
                lastRead.getTranslation(),
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build().find();
            // Seed a default favorite for this translation
            if (favoriteBundleList.size() == 0) {
                // Fixed chapter, verse and idx of the seeded favorite; the title uses these
                // constants, not the row's own chapter.
                int chapter = 1;
                int verse = 3;
                int idx = 478;
                Book book = boxStore.boxFor(Book.class)
                                    .query()
                                    .equal(Book_.translation, lastRead.getTranslation(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                                    .equal(Book_.idx, idx)
                                    .build()
                                    .findFirst();
                // Nothing is seeded when this translation has no row with that idx.
                if (book != null) {
                    // Verse 3 reads list index 2.
                    String content = book.verses.get(verse - 1).getContent();
                    String title = book.getBook() + " " + chapter + ":" + verse;

                    // Id 0 marks a new object for ObjectBox; created and modified are both now,
                    // and the verse list is stored as the string "3".
                    favoriteBox.put(new FavoriteBundle(0,
                                       lastRead.getTranslation(),
                                       book.getBook(),
                                       chapter,
                                       "" + verse,
                                       title,
                                       content,
                                       new Date(),
                                       new Date()));
                }
            }

            // Same seeding rule as favorites: only when this translation has no verse bundle yet.
            Box<VerseBundle> verseBundleBox = userBoxStore.boxFor(VerseBundle.class);
            // Seed a default verse bundle for this translation
            if (verseBundleBox.query()
                               .equal(VerseBundleEntityInfo.translation,
                                   lastRead.getTranslation(),
                                   QueryBuilder.StringOrder.CASE_SENSITIVE
                               )
                               .build()
                               .find()
                               .size() == 0) {
                // Seeds a two-verse bundle, chapter 37 verses 5 and 6, at a fixed idx.
                int chapter = 37;
                int verse = 5;
                int idx = 514;
                Book book = boxStore.boxFor(Book.class)
                                    .query()
                                    .equal(Book_.translation, lastRead.getTranslation(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                                    .equal(Book_.idx, idx)
                                    .build()
                                    .findFirst();
                if (book != null) {
                    // Indexes 4 and 5 hold verses 5 and 6, so the chapter row needs at least 6
                    // verses, otherwise the outer catch ends onCreate here.
                    String content = book.verses.get(verse - 1).getContent() + " " + book.verses.get(verse).getContent();
                    // The title becomes "<book> 37:5~6" and the stored verse string "5,6", the
                    // comma format the pager click handlers split.
                    String title = book.getBook() + " " + chapter + ":" + verse + "~" + (verse + 1);

                    verseBundleBox.put(new VerseBundle(0,
                                       lastRead.getTranslation(),
                                       book.getBook(),
                                       chapter,
                                       verse + "," + (verse + 1),
                                       title,
                                       content,
                                       new Date(),
                                       new Date()));
                }
            }

            // At most 10 bundles from offset 0; order flag 1 is ObjectBox's DESCENDING, so the
            // most recently modified come first.
            List<VerseBundle> todayBundles = userBoxStore.boxFor(VerseBundle.class)
                                                            .query()
                                                            .equal(VerseBundleEntityInfo.translation,
                                                                lastRead.getTranslation(),
                                                                QueryBuilder.StringOrder.CASE_SENSITIVE
                                                            )
                                                            .order(VerseBundleEntityInfo.modified, 1)
                                                            .build()
                                                            .find(0, 10);
            // The adapter shows the list as loaded here; later box changes appear only when
            // onCreate runs again.
            binding.todayPager.setAdapter(new TodayPagerAdapter(this, todayBundles));
            binding.todayPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The container's tag holds the dot now checked; on selection it is reset to
                    // the plain badge, the dot at the new position is checked, and the tag moves
                    // to it. The tag stays unset when no dots were built, so nothing happens then.
                    if (binding.todayDots != null && binding.todayDots.getTag() != null) {
                        ((ImageView) binding.todayDots.getTag()).setImageResource(R.drawable.ic_streamline_icon_sign_badge_circle_8dp);
                        ((ImageView) binding.todayDots.getChildAt(position)).setImageResource(R.drawable.ic_streamline_icon_check_circle_1_8dp);
                        binding.todayDots.setTag(binding.todayDots.getChildAt(position));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            binding.todayPager.getAdapter().notifyDataSetChanged();
            LinearLayout.LayoutParams todayLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so dots sit 15 px apart regardless of screen density.
            todayLp.setMargins(15, 0, 0, 0);
            // Dots are rebuilt from scratch so their count matches the pages and
            // getChildAt(position) in the listener lands on the right dot.
            binding.todayDots.removeAllViews();
            for (int i = 0; todayBundles != null && i < todayBundles.size(); i++) {
                ImageView dot = new ImageView(this);
                // Page 0 is shown first, so its dot starts checked.
                dot.setImageResource(i == 0
                    ? R.drawable.ic_streamline_icon_check_circle_1_8dp
                    : R.drawable.ic_streamline_icon_sign_badge_circle_8dp);
                binding.todayDots.addView(dot, todayLp);

                if (i == 0) {
                    // Seeds the tag the page listener expects; without it onPageSelected would
                    // never change the dots.
                    binding.todayDots.setTag(dot);
                }
            }

            // Favorites use the same newest-first, ten-item query and the same dot scheme as the
            // bundles above.
            List<FavoriteBundle> bundles = userBoxStore.boxFor(FavoriteBundle.class)
                                                          .query()
                                                          .equal(FavoriteBundleEntityInfo.translation,
                                                              lastRead.getTranslation(),
                                                              QueryBuilder.StringOrder.CASE_SENSITIVE
                                                          )
                                                          .order(FavoriteBundleEntityInfo.modified, 1)
                                                          .build()
                                                          .find(0, 10);
            binding.favoritePager.setAdapter(new FavoritePagerAdapter(this, bundles));
            binding.favoritePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Same dot update as the bundle pager, applied to favoriteDots.
                    if (binding.favoriteDots != null && binding.favoriteDots.getTag() != null) {
                        ((ImageView) binding.favoriteDots.getTag()).setImageResource(R.drawable.ic_streamline_icon_sign_badge_circle_8dp);
                        ((ImageView) binding.favoriteDots.getChildAt(position)).setImageResource(R.drawable.ic_streamline_icon_check_circle_1_8dp);
                        binding.favoriteDots.setTag(binding.favoriteDots.getChildAt(position));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            binding.favoritePager.getAdapter().notifyDataSetChanged();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(15, 0, 0, 0);
            // Cleared before rebuilding so one dot stands for each favorite page.
            binding.favoriteDots.removeAllViews();
            for (int i = 0; bundles != null && i < bundles.size(); i++) {
                ImageView dot = new ImageView(this);
                dot.setImageResource(i == 0
                    ? R.drawable.ic_streamline_icon_check_circle_1_8dp
                    : R.drawable.ic_streamline_icon_sign_badge_circle_8dp);
                binding.favoriteDots.addView(dot, lp);

                if (i == 0) {
                    binding.favoriteDots.setTag(dot);
                }
            }

            // Highlights also take the ten most recently modified for this translation.
            List<Highlight> highlights = userBoxStore.boxFor(Highlight.class)
                                                        .query()
                                                        .equal(HighlightEntityInfo.translation,
                                                            lastRead.getTranslation(),
                                                            QueryBuilder.StringOrder.CASE_SENSITIVE
                                                        )
                                                        .order(HighlightEntityInfo.modified, 1)
                                                        .build()
                                                        .find(0, 10);
            // With no highlights the whole section is hidden and no adapter is set.
            if (highlights.size() > 0) {
                findViewById(R.id.highlight).setVisibility(View.VISIBLE);
                binding.highlightPager.setAdapter(new HighlightPagerAdapter(this, highlights));
                binding.highlightPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Same dot update, applied to highlightDots.
                        if (binding.highlightDots != null && binding.highlightDots.getTag() != null) {
                            ((ImageView) binding.highlightDots.getTag()).setImageResource(R.drawable.ic_streamline_icon_sign_badge_circle_8dp);
                            ((ImageView) binding.highlightDots.getChildAt(position)).setImageResource(R.drawable.ic_streamline_icon_check_circle_1_8dp);
                            binding.highlightDots.setTag(binding.highlightDots.getChildAt(position));
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                binding.highlightPager.getAdapter().notifyDataSetChanged();
                LinearLayout.LayoutParams highlightLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
                highlightLp.setMargins(15, 0, 0, 0);
                binding.highlightDots.removeAllViews();
                // No null guard here, since highlights was already read for the size check above.
                for (int i = 0; i < highlights.size(); i++) {
                    ImageView dot = new ImageView(this);
                    dot.setImageResource(i == 0
                        ? R.drawable.ic_streamline_icon_check_circle_1_8dp
                        : R.drawable.ic_streamline_icon_sign_badge_circle_8dp);
                    binding.highlightDots.addView(dot, highlightLp);

                    if (i == 0) {
                        binding.highlightDots.setTag(dot);
                    }
                }

            } else {
                findViewById(R.id.highlight).setVisibility(View.GONE);
            }

            // Last step, so it is skipped whenever an earlier step throws.
            checkNotificationPermission();
        } catch (Exception e) {
            // The exception is recorded in Crashlytics and swallowed; the activity stays open with
            // whatever was built before the failure.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Inflates menu_home and, for a menu whose class is named MenuBuilder, calls its non-public
     * setOptionalIconsVisible(true) through reflection so overflow items show their icons. A
     * missing method is only logged; any other reflection failure is rethrown unchecked.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // Show icons in the overflow menu
        if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                Method m = menu.getClass()
                               .getDeclaredMethod("setOptionalIconsVisible", boolean.class);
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
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Disposes a live subscription before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        super.onDestroy();
    }

    /**
     * Disposes on every pause whenever one is set.
     */
    @Override
    public void onPause() {
        if (disposable != null) {
            disposable.dispose();
        }

        super.onPause();
    }

    /**
     * Compares the theme and night flags of the held preference with freshly read ones; a change
     * updates the field first and then calls recreate, so onCreate rebuilds the screen under the
     * new theme.
     */
    @Override
    public void onResume() {
        super.onResume();

        Preference preference = getPreference();
        if (this.preference.getTheme() != preference.getTheme() || this.preference.isNight() != preference.isNight()) {
            this.preference = preference;
            recreate();
        }

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * One page per VerseBundle. Pages are inflated views added to the container, and
     * isViewFromObject uses identity because instantiateItem returns that same view as the page
     * key.
     */
    class TodayPagerAdapter extends PagerAdapter {
        Context context;
        LayoutInflater inflater;
        List<VerseBundle> items;

        /**
         * Keeps the list reference as given; getCount reports its size.
         */
        public TodayPagerAdapter(Context context, List<VerseBundle> items) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public void destroyItem(ViewGroup container, final int position, Object object) {
            // Removes the view that instantiateItem added for this position.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int i) {
            // Inflated with attachToRoot false so it is added once, explicitly, just before
            // returning.
            View view = inflater.inflate(R.layout.pager_adapter_today, container, false);

            final VerseBundle verseBundle = items.get(i);
            TextView title = view.findViewById(R.id.title);
            TextView content = view.findViewById(R.id.content);
            TextView date = view.findViewById(R.id.date);

            // The font setting is read per page, so pages built after a change use the new font.
            Preference preference = getPreference();
            title.setText(verseBundle.getTitle());
            title.setTextAppearance(context, FontHelper.getTextAppearance(preference.getFont(), true));
            content.setText(verseBundle.getContent());
            content.setTextAppearance(context, FontHelper.getTextAppearance(preference.getFont(), false));
            // Medium date style in the device's default locale, from the bundle's modified time.
            date.setText(
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(verseBundle.getModified()));
            // Tapping a card opens ReadActivity at the bundle's translation, book and chapter with
            // the parsed verses.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), ReadActivity.class);

                    String translation = verseBundle.getTranslation();
                    String book = verseBundle.getBook();
                    int chapter = verseBundle.getChapter();
                    List<Integer> verse = new ArrayList<>();

                    // The verses string is split on commas, so "5,6" gives [5, 6]; a null string
                    // leaves the list empty. Limit -1 keeps empty entries, and any entry that is
                    // not an integer makes parseInt throw.
                    if (verseBundle.getVerses() != null) {
                        String[] verses = verseBundle.getVerses().split(",", -1);

                        for (String v : verses) {
                            verse.add(Integer.parseInt(v));
                        }
                    }

                    // No secondary translation is passed from a card.
                    Selection selection = new Selection(translation, null, book, chapter, verse);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("SELECTION", Parcels.wrap(selection));

                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });

            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Same page mechanics as TodayPagerAdapter, over FavoriteBundle items with their own layout.
     */
    class FavoritePagerAdapter extends PagerAdapter {
        Context context;
        LayoutInflater inflater;
        List<FavoriteBundle> items;

        public FavoritePagerAdapter(Context context, List<FavoriteBundle> items) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public void destroyItem(ViewGroup container, final int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int i) {
            View view = inflater.inflate(R.layout.pager_adapter_favorite, container, false);

            final FavoriteBundle favoriteBundle = items.get(i);
            TextView title = view.findViewById(R.id.title);
            TextView content = view.findViewById(R.id.content);
            TextView date = view.findViewById(R.id.date);

            Preference preference = getPreference();
            title.setText(favoriteBundle.getTitle());
            title.setTextAppearance(context, FontHelper.getTextAppearance(preference.getFont(), true));
            content.setText(favoriteBundle.getContent());
            content.setTextAppearance(context, FontHelper.getTextAppearance(preference.getFont(), false));
            date.setText(
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(favoriteBundle.getModified()));
            // Opens ReadActivity with the favorite's translation, book, chapter and parsed verses,
            // logging the selection first.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), ReadActivity.class);

                    String translation = favoriteBundle.getTranslation();
                    String book = favoriteBundle.getBook();
                    int chapter = favoriteBundle.getChapter();
                    List<Integer> verse = new ArrayList<>();

                    // Same comma parsing; the seeded favorite's "3" gives [3].
                    if (favoriteBundle.getVerses() != null) {
                        String[] verses = favoriteBundle.getVerses().split(",", -1);

                        for (String v : verses) {
                            verse.add(Integer.parseInt(v));
                        }
                    }

                    Selection selection = new Selection(translation, null, book, chapter, verse);
                    Logger.debug("selection: " + selection);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("SELECTION", Parcels.wrap(selection));

                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });

            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Same page mechanics over Highlight items; each highlight names a single verse.
     */
    class HighlightPagerAdapter extends PagerAdapter {
        Context context;
        LayoutInflater inflater;
        List<Highlight> items;

        public HighlightPagerAdapter(Context context, List<Highlight> items) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public void destroyItem(ViewGroup container, final int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int i) {
            View view = inflater.inflate(R.layout.pager_adapter_highlight, container, false);

            final Highlight highlight = items.get(i);
            TextView title = view.findViewById(R.id.title);
            TextView content = view.findViewById(R.id.content);
            TextView date = view.findViewById(R.id.date);

            Preference preference = getPreference();
            // The title is built from the highlight's fields, so chapter 2 and verse 4 give
            // "<book> 2:4".
            title.setText(highlight.getBook() + " " + highlight.getChapter() + ":" + highlight.getVerse());
            title.setTextAppearance(context, FontHelper.getTextAppearance(preference.getFont(), true));
            content.setText(highlight.getContent());
            content.setTextAppearance(context, FontHelper.getTextAppearance(preference.getFont(), false));
            date.setText(
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(highlight.getModified()));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), ReadActivity.class);

                    String translation = highlight.getTranslation();
                    String book = highlight.getBook();
                    int chapter = highlight.getChapter();
                    List<Integer> verse = new ArrayList<>();
                    // A highlight carries one verse, so this list always holds exactly one entry.
                    verse.add(highlight.getVerse());

                    Selection selection = new Selection(translation, null, book, chapter, verse);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("SELECTION", Parcels.wrap(selection));

                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });

            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
