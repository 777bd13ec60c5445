/*
 * Shows reading progress for the translation of the last read: a grid of books with a percentage
 * bar each, and a bottom sheet of chapter numbers for a tapped book, with read chapters
 * highlighted. Book rows come from boxStore and reads from userBoxStore. Taps go from each view
 * holder through its adapter's PublishSubject to showChapterSheet or openReading, which starts
 * ReadActivity with a parcelled Selection. Both the sheet's reset control and a reward dialog
 * delete reads, then clear the adapters' in-memory lists before notifying them.
 */
package com.welrino.five;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bible.Translation;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welrino.five.data.db.model.Book;
import com.welrino.five.data.db.model.Book_;
import com.welrino.five.data.user.model.BibleRead;
import com.welrino.five.data.user.model.BibleReadEntityInfo;
import com.welrino.five.data.user.model.Denarii;
import com.welrino.five.model.LastRead;
import com.welrino.five.model.Preference;
import com.welrino.five.model.Selection;

import app.databinding.ActivityReadingTableBinding;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import org.parceler.Parcels;

public class ReadingTableActivity extends BaseActivity {

    /**
     * Holds the book text; reading progress lives in the separate userBoxStore store.
     */
    BoxStore boxStore;

    /**
     * Translation code taken from the last read in onCreate. Every book and read query here
     * filters on it case-sensitively, and openReading passes it on as the selected translation.
     */
    String translation;

    ActivityReadingTableBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole screen is built inside one try block. Any exception is recorded to Crashlytics
        // and the remaining setup is skipped, so the screen can come up partly built.
        try {
            super.onCreate(savedInstanceState);
            binding = ActivityReadingTableBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            boxStore = ((FiveApp) getApplication()).getBoxStore();
            analytics = FirebaseAnalytics.getInstance(this);

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            Configuration configuration = this.getResources().getConfiguration();
            String displayLanguage = configuration.locale.getLanguage().toLowerCase();
            boolean withSyllable = displayLanguage.startsWith("ko");

            LastRead lastRead = getLastRead();
            translation = lastRead.getTranslation();

            binding.translation.setText(Translation.fromCode(translation).getName());

            RecyclerView listView = binding.list;
            // GridLayoutManager extends LinearLayoutManager, so this cast holds; books are laid
            // out four to a row.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 4);
            ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
            listView.setHasFixedSize(true);
            listView.setLayoutManager(layoutManager);

            Box<Book> bookBox = boxStore.boxFor(Book.class);
            // Keeps only rows with chapter 1, giving one row per book, ordered by idx, which sets
            // the grid order.
            List<Book> allBooks = bookBox.query()
                    .equal(Book_.translation, translation, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(Book_.chapter, 1L)
                    .order(Book_.idx)
                    .build().find();

            List<Book> books = new ArrayList<>();
            for (Book book : allBooks) {
                // Order flag 1 sorts idx descending, and find(0, 1) keeps only the first match, so
                // the row with the largest idx for this book is kept. Its getChapter() then serves
                // as the book's chapter count for both the progress bar and the chapter sheet.
                List<Book> foundBooks = bookBox.query()
                        .equal(Book_.translation, translation, QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .equal(Book_.book, book.getBook(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .order(Book_.idx, 1)
                        .build().find(0L, 1L);

                books.addAll(foundBooks);
            }

            Box<BibleRead> bibleReadBox = userBoxStore.boxFor(BibleRead.class);
            // Loads all reads for the translation across every book; BookAdapter counts them per
            // book name when it binds each cell.
            List<BibleRead> bibleReads = bibleReadBox.query()
                    .equal(BibleReadEntityInfo.translationProperty, translation, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build().find();
            BookAdapter bookAdapter = new BookAdapter(this, books, bibleReads);
            listView.setAdapter(bookAdapter);
            bookAdapter.notifyDataSetChanged();

            // Each book tap opens the chapter sheet with this same box and adapter, so a reset
            // there can refresh this grid.
            bookAdapter.getClicks().subscribe(book -> showChapterSheet(bibleReadBox, bookAdapter, (Book) book));

            // The dialog is offered on every creation while at least 1189 reads are stored for
            // this translation. Declining leaves the reads in place, so the question comes up
            // again next time.
            if (bibleReads.size() >= 1189) {
                new MaterialAlertDialogBuilder(this)
                        .setTitle(getResources().getString(R.string.activity_reading_table))
                        .setMessage(getResources().getString(R.string.reading_table_reward_question))
                        .setNegativeButton(R.string.five_no, null)
                        .setPositiveButton(R.string.five_confirm,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Queried again at confirmation time rather than reusing
                                        // bibleReads, so the removal matches the box as it is when
                                        // the user confirms.
                                        List<BibleRead> allReads = bibleReadBox.query()
                                                .equal(BibleReadEntityInfo.translationProperty, translation, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                                .build().find();
                                        bibleReadBox.remove(allReads);

                                        Box<Denarii> denariiBox = userBoxStore.boxFor(Denarii.class);
                                        // Only the first Denarii row is credited with 6000. If
                                        // there is no such row, the reads are still deleted and
                                        // nothing is credited.
                                        Denarii denarii = denariiBox.query().build().findFirst();
                                        if (denarii != null) {
                                            denarii.setAmount(denarii.getAmount() + 6000);
                                            denariiBox.put(denarii);
                                        }

                                        // The adapter's own list still holds the removed reads, so
                                        // it must be cleared; otherwise the grid would keep
                                        // showing the old progress.
                                        bookAdapter.clearReads();
                                        bookAdapter.notifyDataSetChanged();

                                        dialog.dismiss();
                                    }
                                }
                        ).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Builds a new bottom sheet on each book tap, with a five-column chapter grid and the reset
     * control wired to InitializeClickListener.
     */
    private void showChapterSheet(Box<BibleRead> bibleReadBox, BookAdapter bookAdapter, Book book) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View itemView = getLayoutInflater().inflate(R.layout.bottom_sheet_reading_table_chapter, null);

        TextView bookName = itemView.findViewById(R.id.book);
        TextView bookAbbr = itemView.findViewById(R.id.abbr);
        TextView restartButton = itemView.findViewById(R.id.initialize);

        bookName.setText(book.getBook());
        bookAbbr.setText(book.getAbbr());

        RecyclerView chaptersView = itemView.findViewById(R.id.list);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 5);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        chaptersView.setHasFixedSize(true);
        chaptersView.setLayoutManager(layoutManager);

        List<Integer> chapters = new ArrayList<>();
        // Chapter numbers are 1-based: a getChapter() of 5 gives 1, 2, 3, 4, 5, and zero or less
        // gives an empty sheet.
        for (int j = 0; j < book.getChapter(); j++) {
            chapters.add(j + 1);
        }

        // Filters on the book row's own translation. ChapterAdapter highlights from this list, and
        // a confirmed reset later clears it.
        List<BibleRead> reads = bibleReadBox.query()
                .equal(BibleReadEntityInfo.translationProperty, book.getTranslation(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BibleReadEntityInfo.bookProperty, book.getBook(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().find();

        ChapterAdapter chapterAdapter = new ChapterAdapter(this, chapters, reads);
        chaptersView.setAdapter(chapterAdapter);
        chapterAdapter.getClicks().subscribe(chapter -> openReading(book, (Integer) chapter));
        chapterAdapter.notifyDataSetChanged();

        // Both adapters are passed in, so a confirmed reset can clear this sheet and recount the
        // book grid behind it.
        restartButton.setOnClickListener(new InitializeClickListener(this, book, bibleReadBox, chapterAdapter, bookAdapter));

        dialog.setContentView(itemView);
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_basic, menu);
        // setOptionalIconsVisible is not part of the public Menu interface, so it is called
        // through reflection to show item icons in the overflow. A missing method is only logged;
        // any other reflective failure is rethrown unchecked.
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
        Preference preference = getPreference();
        // Compares the stored preference with a freshly loaded one. Only a change of theme or
        // night mode replaces it and recreates the activity so the new style takes effect; other
        // changes leave the screen as it is.
        if (this.preference.getTheme() != preference.getTheme() ||
                this.preference.isNight() != preference.isNight()) {
            this.preference = preference;
            recreate();
        }
    }

    private void openReading(Book book, Integer chapter) {
        Intent readIntent = new Intent(this, ReadActivity.class);
        LastRead lastRead = getLastRead();
        String selLangCode = translation;
        String subLangCode = lastRead.getSecondTranslation();
        ArrayList<Integer> verses = new ArrayList<>();

        // The Selection takes this screen's translation, the last read's second translation, the
        // book name and the tapped chapter, with an empty verse list.
        Selection sel = new Selection(selLangCode, subLangCode, book.getBook(), chapter, verses);
        Bundle extras = new Bundle();
        extras.putParcelable("SELECTION", Parcels.wrap(sel));
        readIntent.putExtras(extras);
        startActivity(readIntent);
    }

    /**
     * Binds one grid cell per Book row and turns row taps into Book items on the clicks subject.
     * clearReads and addReads change the held reads list in place, and the caller must notify
     * afterwards for the cells to rebind.
     */
    class BookAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<Book> books = new ArrayList<>();
        private List<BibleRead> bibleReads = new ArrayList<>();
        private PublishSubject clicks;

        public BookAdapter(final Context context, List<Book> books, List<BibleRead> bibleReads) {
            this.context = context;
            this.books = books;
            this.bibleReads = bibleReads;
            this.clicks = PublishSubject.create();
        }

        public PublishSubject getClicks() {
            return clicks;
        }

        @Override
        public int getItemViewType(int position) {
            // A single constant view type, so every position uses BookViewHolder.
            return 2;
        }

        @Override
        public int getItemCount() {
            return books.size();
        }

        // Create new views (invoked by the layout manager)
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_bible_read, parent, false);
            return new BookViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final BookViewHolder bookViewHolder = ((BookViewHolder) holder);
            final Book book = books.get(position);

            bookViewHolder.abbr.setText(book.getAbbr());
            bookViewHolder.name.setText(book.getBook());

            // Counts the stored reads whose book name matches. For example, 3 reads of a
            // 50-chapter book give 100 * 3 / 50 = 6 percent; the integer division happens before
            // Math.floor sees the value.
            int readValue = 0;
            for (BibleRead bibleRead: bibleReads) {
                if (book.getBook().equals(bibleRead.getBook())) {
                    readValue += 1;
                }
            }
            Logger.debug("book : " + book.getBook() + ",read: " + readValue + ",chapter: " + book.getChapter());
            bookViewHolder.progress.setProgress((int) Math.floor(100 * readValue / book.getChapter()));
            // The background is reset before the completion check because holders are recycled;
            // without the reset, a finished book's highlight could carry over to another cell.
            bookViewHolder.abbr.setBackground(getDrawable(R.drawable.oval_border));
            if (readValue >= book.getChapter()) {
                bookViewHolder.abbr.setBackground(getDrawable(R.drawable.palette_primary_oval_border));
            }

            // Subscribing the subject installs the row's click listener right away.
            // setOnClickListener replaces any earlier listener, so a recycled row emits only the
            // book it was last bound to.
            bookViewHolder.clicks(book).subscribe(clicks);
        }

        public void clearReads() {
            bibleReads.clear();
        }

        public void addReads(List<BibleRead> allReads) {
            bibleReads.addAll(allReads);
        }

        public class BookViewHolder extends RecyclerView.ViewHolder {
            View row;
            TextView abbr;
            TextView name;
            ProgressBar progress;

            public BookViewHolder(View itemView) {
                super(itemView);
                this.row = itemView;
                abbr = itemView.findViewById(R.id.abbr);
                name = itemView.findViewById(R.id.book);
                progress = itemView.findViewById(R.id.progress);
            }

            private static void emitClick(ObservableEmitter<Object> emitter, Book book, View v) {
                // The view argument is ignored; only the bound Book is emitted.
                emitter.onNext(book);
            }

            private void bindClick(final Book book, ObservableEmitter<Object> emitter) {
                row.setOnClickListener(view -> emitClick(emitter, book, view));
            }

            Observable clicks(final Book book) {
                // Observable.create runs bindClick only on subscription, so no listener is
                // attached until onBindViewHolder subscribes.
                return Observable.create(emitter -> bindClick(book, emitter));
            }
        }
    }

    /**
     * Follows the same pattern as BookAdapter for one book's chapter numbers, sending the tapped
     * chapter to openReading. A chapter is highlighted when any read in its list has that chapter
     * number.
     */
    class ChapterAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<Integer> chapters = new ArrayList<>();
        private List<BibleRead> reads = new ArrayList<>();
        private PublishSubject clicks;

        public ChapterAdapter(final Context context, List<Integer> chapters, List<BibleRead> reads) {
            this.context = context;
            this.chapters = chapters;
            this.reads = reads;
            this.clicks = PublishSubject.create();
        }

        public PublishSubject getClicks() {
            return clicks;
        }

        @Override
        public int getItemViewType(int position) {
            return 2;
        }

        @Override
        public int getItemCount() {
            return chapters.size();
        }

        // Create new views (invoked by the layout manager)
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chapter, parent, false);
            return new ChapterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final ChapterViewHolder chapterViewHolder = ((ChapterViewHolder) holder);
            final int chapter = chapters.get(position);

            chapterViewHolder.number.setText(String.valueOf(chapter));
            // Reset before the loop because holders are recycled. The loop only ever sets the
            // highlight, so several matching reads look the same as one.
            chapterViewHolder.number.setBackground(getDrawable(R.drawable.oval_border));

            for (BibleRead read : reads) {
                if (read.getChapter() == chapter) {
                    chapterViewHolder.number.setBackground(getDrawable(R.drawable.palette_primary_oval_border));
                }
            }

            // As in BookAdapter, this replaces the row's listener, so a recycled row emits its
            // current chapter.
            chapterViewHolder.clicks(chapter).subscribe(clicks);
        }

        public void clearReads() {
            // There is no addReads here, because a reset leaves no stored reads for this book and
            // the cleared list then matches the box.
            reads.clear();
        }

        public class ChapterViewHolder extends RecyclerView.ViewHolder {
            View row;
            TextView number;

            public ChapterViewHolder(View itemView) {
                super(itemView);
                this.row = itemView;
                number = itemView.findViewById(R.id.chapter);
            }

            private static void emitClick(ObservableEmitter<Object> emitter, int chapter, View v) {
                // The int chapter is boxed on emit; the subscriber casts it back to Integer.
                emitter.onNext(chapter);
            }

            private void bindClick(final int chapter, ObservableEmitter<Object> emitter) {
                row.setOnClickListener(view -> emitClick(emitter, chapter, view));
            }

            Observable clicks(final int chapter) {
                return Observable.create(emitter -> bindClick(chapter, emitter));
            }
        }
    }

}
