/*
 * Opens on a chapter chosen by the SELECTION extra or the saved LAST_READ, then lets the reader
 * page through the book and switch book, chapter or second translation. onCreate sets the
 * translation fields and calls show, which queries the chapters and installs a new
 * ChapterPagerAdapter. Every page change runs onChapterShown, which updates the header and
 * persists progress. The pickers all go through choose and end either in setCurrentItem or in show
 * again. translation, secondaryTranslation, chapters, marked and selectedChapter are read by both
 * adapters as they build or bind views, so they must be set before show runs.
 */
package com.welrino.five;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bible.FontHelper;
import bible.Translation;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.kakao.adfit.ads.na.AdFitNativeAdBinder;
import com.kakao.adfit.ads.na.AdFitNativeAdLoader;
import com.kakao.adfit.ads.na.AdFitNativeAdRequest;
import com.welrino.five.data.db.model.Book;
import com.welrino.five.data.db.model.Book_;
import com.welrino.five.data.user.model.BibleRead;
import com.welrino.five.data.user.model.BibleReadEntityInfo;
import com.welrino.five.fragment.NativeBottomAdFragment;
import com.welrino.five.model.LastRead;
import com.welrino.five.model.Selection;
import com.welrino.five.model.VersePair;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.IntConsumer;

import org.parceler.Parcels;

/**
 * The reader. Each chapter of the current book is a page of the pager, listing its verses beside
 * the secondary translation's. The bottom sheet offers the book, the chapter and the secondary
 * translation. Every chapter shown is saved as LAST_READ and recorded as a BibleRead.
 */
public class ReadActivity extends BaseActivity {

    ImageView mivHome;
    TextView mtvTranslation;
    TextView mtvSecondaryTranslation;
    TextView mtvBook;
    TextView mtvSecondaryBook;
    TextView mtvChapter;
    ViewPager mvpPager;
    LinearLayout mllBottomSheet;

    /**
     * Set in onCreate from mllBottomSheet; choose expands the sheet through it, so the pickers
     * work only after onCreate.
     */
    BottomSheetBehavior sheetBehavior;

    /**
     * Translation code of the primary text. It is matched case-sensitively against
     * Book.translation and passed to Translation.fromCode for its display name.
     */
    String translation;
    /** null or empty (as LAST_READ gives back a null): no second column. */
    String secondaryTranslation;
    /** The chapters of the current book, in order; page i shows chapters.get(i). */
    List<Book> chapters = new ArrayList<>();
    /** Verses the SELECTION listed, shown marked. */
    List<Integer> marked = new ArrayList<>();
    /** The chapter the SELECTION opened; its page starts at the first marked verse. */
    int selectedChapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // SCROLL_FLAG (the inverse of Setting's "app bar on top") lets the app bar scroll away with the verses.
        ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).setScrollFlags(store.getBoolean("SCROLL_FLAG", false)
                ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS : 0);
        // The read-bottom ad fragment is added only when no_ad is false and FIVE_READ_AD is true.
        // commitAllowingStateLoss keeps the commit from throwing if state was already saved.
        if (!store.getBoolean("no_ad", false) && store.getBoolean("FIVE_READ_AD", false)) {
            getSupportFragmentManager().beginTransaction().replace(R.id.mopub_read_bottom,
                    NativeBottomAdFragment.newInstance(getString(R.string.applovin_read_native_bottom)), "MOPUB_READ_BOTTOM")
                    .commitAllowingStateLoss();
        }

        // BottomSheetBehavior.from throws IllegalArgumentException unless mllBottomSheet is a
        // CoordinatorLayout child carrying a BottomSheetBehavior.
        sheetBehavior = BottomSheetBehavior.from(mllBottomSheet);
        // Registered before show runs, so a non-zero starting page set by show is already reported
        // to onChapterShown.
        mvpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onChapterShown(position);
            }
        });

        Bundle extras = getIntent().getExtras();
        // A SELECTION extra takes priority; without one, the reader resumes from LAST_READ and
        // nothing is marked.
        if (extras != null && extras.getParcelable("SELECTION") != null) {
            Selection selection = Parcels.unwrap(extras.getParcelable("SELECTION"));
            translation = selection.getTranslation();
            secondaryTranslation = selection.getSecondaryTranslation();
            // A null verse list leaves marked empty, so no row is tinted and no page scrolls to a
            // verse.
            if (selection.getVerses() != null) {
                marked = selection.getVerses();
            }
            // selectedChapter is set only here. On the LAST_READ path it stays 0, which matters
            // only while marked is non-empty.
            selectedChapter = selection.getChapter();
            show(selection.getBook(), selection.getChapter());
        } else {
            LastRead lastRead = getLastRead();
            translation = lastRead.getTranslation();
            secondaryTranslation = lastRead.getSecondTranslation();
            show(lastRead.getBook(), lastRead.getChapter());
        }
    }

    /**
     * Loads the chapters of the book into the pager and opens the given chapter (the first page
     * when the book has no such chapter).
     */
    void show(String book, int chapter) {
        // Rows must match both translation and book case-sensitively and come sorted by chapter
        // number, so page order follows chapter order.
        chapters = boxStore.boxFor(Book.class).query()
                .equal(Book_.translation, translation, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(Book_.book, book, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .order(Book_.chapter)
                .build().find();
        // A fresh adapter on every call drops the old pages, even when the query found nothing.
        mvpPager.setAdapter(new ChapterPagerAdapter());
        // With no chapters the pager is empty, and the header, LAST_READ and BibleRead records are
        // left as they were.
        if (chapters.isEmpty()) {
            return;
        }
        int position = 0;
        // Scans every page, so a duplicate chapter number resolves to its last page. For example,
        // chapters 1..50 with chapter 3 gives position 2, and chapter 99 leaves position 0.
        for (int p = 0; p < chapters.size(); p++) {
            if (chapters.get(p).getChapter() == chapter) {
                position = p;
            }
        }
        mvpPager.setCurrentItem(position, false);
        if (position == 0) {
            // the pager reports a page only when it changes: page 0 of a new adapter is not reported
            onChapterShown(position);
        }
    }

    /**
     * Header labels, LAST_READ and the reading record of the chapter on page position.
     */
    void onChapterShown(int position) {
        // position must index chapters; callers pass either a pager page or a position found in
        // show.
        Book shown = chapters.get(position);
        Book secondary = secondaryChapter(shown);
        mtvTranslation.setText(Translation.fromCode(translation).getName());
        mtvBook.setText(shown.getBook());
        mtvChapter.setText(String.valueOf(shown.getChapter()));
        // TextUtils.isEmpty covers both null and empty, so either case leaves the label blank
        // without calling fromCode.
        mtvSecondaryTranslation.setText(TextUtils.isEmpty(secondaryTranslation) ? "" : Translation.fromCode(secondaryTranslation).getName());
        mtvSecondaryBook.setText(secondary == null ? "" : secondary.getBook());

        // The saved verse is the first marked one, or 0 when none is marked. It is saved for every
        // chapter shown, not only selectedChapter, for as long as marked stays set.
        saveLastRead(new LastRead(translation, secondaryTranslation, shown.getBook(), shown.getChapter(),
                marked.isEmpty() ? 0 : marked.get(0)));

        Box<BibleRead> readBox = userBoxStore.boxFor(BibleRead.class);
        // Counts existing records for this translation, book and chapter in the user store, which
        // is separate from the boxStore holding the text.
        long recorded = readBox.query()
                .equal(BibleReadEntityInfo.translationProperty, translation, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BibleReadEntityInfo.bookProperty, shown.getBook(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BibleReadEntityInfo.chapterProperty, shown.getChapter())
                .build().count();
        // Inserting only when the count is 0 keeps this path to at most one record per chapter.
        // Both Date arguments take the time of that first showing.
        if (recorded == 0) {
            readBox.put(new BibleRead(0, translation, shown.getBook(), shown.getChapter(), new Date(), new Date()));
        }
    }

    /** The same chapter (same Book.idx) in the secondary translation, or null. */
    Book secondaryChapter(Book book) {
        if (TextUtils.isEmpty(secondaryTranslation)) {
            return null;
        }
        // Matches on idx without a chapter filter and takes the first hit, or null when the
        // secondary translation has no such row.
        return boxStore.boxFor(Book.class).query()
                .equal(Book_.translation, secondaryTranslation, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(Book_.idx, book.getIdx())
                .build().findFirst();
    }

    void onHome() {
        // No finish call follows, so this reader stays in the back stack.
        startActivity(new Intent(this, HomeActivity.class));
    }

    /** Books of the translation, in Bible order; a choice opens its first chapter. */
    void onBook() {
        // Filtering on chapter 1 yields one row per book, so a book stored without a chapter 1 is
        // not offered.
        List<Book> books = boxStore.boxFor(Book.class).query()
                .equal(Book_.translation, translation, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(Book_.chapter, 1L)
                .order(Book_.idx)
                .build().find();
        List<String> labels = new ArrayList<>();
        for (Book book : books) {
            labels.add(book.getBook());
        }
        choose(labels, index -> {
            // Switching books clears marked, so the new book shows no tint and LAST_READ stores
            // verse 0.
            marked = new ArrayList<>();
            show(books.get(index).getBook(), 1);
        }, new AnimationHideListener(this));
    }

    void onChapter() {
        // Labels follow the order of chapters, so a picked index is directly the pager position.
        List<String> labels = new ArrayList<>();
        for (Book book : chapters) {
            labels.add(String.valueOf(book.getChapter()));
        }
        // Jumps without smooth scrolling. Picking the page already shown fires no onPageSelected,
        // so nothing is saved again.
        choose(labels, index -> mvpPager.setCurrentItem(index, false), new AnimationHideListener(this));
    }

    /** The first choice is none (no second column), then the supported translations. */
    void onSecondaryTranslation() {
        List<String> codes = new ArrayList<>();
        // null sits at index 0, so that choice clears the second column; labels and codes share
        // indices.
        codes.add(null);
        codes.addAll(Arrays.asList(Translation.getSupportedCodes()));
        List<String> labels = new ArrayList<>();
        for (String code : codes) {
            labels.add(code == null ? getString(R.string.five_no) : Translation.fromCode(code).getName());
        }
        choose(labels, index -> {
            secondaryTranslation = codes.get(index);
            if (!chapters.isEmpty()) {
                // Rebuilds the book at the current chapter so every page picks up the new column;
                // marked is kept.
                Book current = chapters.get(mvpPager.getCurrentItem());
                show(current.getBook(), current.getChapter());
            }
        }, new AnimationHideListenerAlt(this));
    }

    /**
     * Fills the bottom sheet with one row per label and expands it. A tapped row is picked, fades
     * briefly, and the listener collapses the sheet after that animation.
     */
    private void choose(List<String> labels, IntConsumer pick, Animation.AnimationListener hide) {
        // Clears the rows of any earlier picker before adding new ones.
        mllBottomSheet.removeAllViews();
        ScrollView scroll = new ScrollView(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        for (int n = 0; n < labels.size(); n++) {
            TextView row = new TextView(this);
            row.setText(labels.get(n));
            // Padding values are in pixels, not dp.
            row.setPadding(48, 24, 48, 24);
            // A per-row copy of n, since the lambda needs an effectively final value.
            int index = n;
            row.setOnClickListener(v -> {
                // The choice takes effect before the 200 ms fade begins; hide runs only when that
                // animation ends.
                pick.accept(index);
                Animation fade = new AlphaAnimation(1f, 0.3f);
                fade.setDuration(200);
                fade.setAnimationListener(hide);
                v.startAnimation(fade);
            });
            column.addView(row);
        }
        scroll.addView(column);
        mllBottomSheet.addView(scroll);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Reads chapters at call time. show swaps in a new adapter each time it replaces the list,
     * which keeps counts and pages consistent.
     */
    class ChapterPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return chapters.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Book book = chapters.get(position);
            // The secondary lookup repeats for each page built, including pages rebuilt after
            // being destroyed.
            Book secondary = secondaryChapter(book);
            List<VersePair> pairs = new ArrayList<>();
            int first = 0;
            // Verses pair by position, not by verse number. If the secondary chapter has fewer
            // verses, the extra primary rows get a null partner.
            for (int v = 0; v < book.verses.size(); v++) {
                pairs.add(new VersePair(book.verses.get(v),
                        secondary != null && v < secondary.verses.size() ? secondary.verses.get(v) : null));
                // Only on selectedChapter's page does a verse set the scroll target. For example,
                // marked [5, 7] in chapter 3 finds verse 5 at index 4 and scrolls there.
                if (!marked.isEmpty() && book.getChapter() == selectedChapter && book.verses.get(v).getVerse() == marked.get(0)) {
                    first = v;
                }
            }
            RecyclerView list = new RecyclerView(ReadActivity.this);
            list.setLayoutManager(new LinearLayoutManager(ReadActivity.this));
            list.setAdapter(new VerseAdapter(ReadActivity.this, pairs));
            list.scrollToPosition(first);
            // The page view is both added and returned, so isViewFromObject can match it by
            // identity and destroyItem can remove it.
            container.addView(list);
            return list;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Verse rows (type 2) of one chapter; with FIVE_READ_CONTENT_AD and not no_ad, a last row
     * (type 1) holds an AdFit native ad, placed by NativeAdLoadListener once one loads.
     */
    static class VerseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /** Background of the verses the selection listed. */
        static final int MARKED = 0x40FFC107;

        final ReadActivity activity;
        final List<VersePair> verses;
        final boolean contentAd;
        /** The content style of the font setting. */
        final int style;
        AdFitNativeAdLoader adLoader;
        AdFitNativeAdBinder adBinder;

        VerseAdapter(ReadActivity activity, List<VersePair> verses) {
            this.activity = activity;
            this.verses = verses;
            // Ad settings are read once per adapter, so changes apply only to pages built
            // afterwards.
            this.contentAd = !activity.store.getBoolean("no_ad", false)
                    && activity.store.getBoolean("FIVE_READ_CONTENT_AD", false);
            this.style = FontHelper.getTextAppearance(activity.preference.getFont(), false);
        }

        @Override
        public int getItemCount() {
            // Adds one extra row at the end when contentAd is true; for example, 20 verses give 21
            // items.
            return verses.size() + (contentAd ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Any position past the verses is the ad row, which exists only when contentAd is
            // true.
            return position < verses.size() ? 2 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 2) {
                return new VerseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_verse, parent, false));
            }
            // The ad container starts GONE and so takes no space.
            LinearLayout adRow = new LinearLayout(parent.getContext());
            adRow.setVisibility(View.GONE);
            return new RecyclerView.ViewHolder(adRow) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() == 1) {
                // The loader is created and asked for an ad once per adapter, so rebinding the ad
                // row after scrolling starts no second request.
                if (adLoader == null) {
                    adLoader = AdFitNativeAdLoader.create(activity, activity.getString(R.string.kakao_read_native_content));
                    adLoader.loadAd(new AdFitNativeAdRequest.Builder().build(),
                            new NativeAdLoadListener(this, (LinearLayout) holder.itemView));
                }
                return;
            }
            VerseViewHolder verseViewHolder = (VerseViewHolder) holder;
            VersePair pair = verses.get(position);
            // Styles are reapplied on every bind because holders are recycled across rows.
            TextViewCompat.setTextAppearance(verseViewHolder.contentText, style);
            TextViewCompat.setTextAppearance(verseViewHolder.secondaryContentText, style);
            verseViewHolder.verseText.setText(String.valueOf(pair.getPrimary().getVerse()));
            verseViewHolder.contentText.setText(pair.getPrimary().getContent());
            verseViewHolder.secondaryContentText.setText(pair.getSecondary() == null ? "" : pair.getSecondary().getContent());
            // Marking goes by verse number alone. Unmarked rows reset to 0 so that a recycled row
            // does not keep the tint.
            verseViewHolder.itemView.setBackgroundColor(
                    activity.marked.contains(pair.getPrimary().getVerse()) ? MARKED : 0);
        }

        static class VerseViewHolder extends RecyclerView.ViewHolder {
            TextView verseText;
            TextView contentText;
            TextView secondaryContentText;

            /**
             * Views are looked up once per holder and reused on each bind.
             */
            VerseViewHolder(View itemView) {
                super(itemView);
                verseText = itemView.findViewById(R.id.verse);
                contentText = itemView.findViewById(R.id.content);
                secondaryContentText = itemView.findViewById(R.id.secondary_content);
            }
        }
    }
}
