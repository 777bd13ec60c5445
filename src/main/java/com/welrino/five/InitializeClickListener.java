/*
 * Shows a confirmation dialog when the chapter sheet's reset control is tapped, titled with the
 * book name. On confirm it hands itself to InitializeConfirmListener, which reads the activity,
 * book, box and adapters from this object's fields.
 */
package com.welrino.five;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrino.five.data.db.model.Book;
import com.welrino.five.data.user.model.BibleRead;

import io.objectbox.Box;

class InitializeClickListener implements View.OnClickListener {

    /**
     * These fields are package-visible because InitializeConfirmListener reads them directly after
     * confirmation. They belong to the chapter sheet that created this listener.
     */
    final ReadingTableActivity activity;
    final Book book;
    final Box<BibleRead> bibleReadBox;
    final ReadingTableActivity.ChapterAdapter chapterAdapter;
    final ReadingTableActivity.BookAdapter bookAdapter;

    InitializeClickListener(ReadingTableActivity activity, Book book,
                            Box<BibleRead> bibleReadBox, ReadingTableActivity.ChapterAdapter chapterAdapter,
                            ReadingTableActivity.BookAdapter bookAdapter) {
        this.activity = activity;
        this.book = book;
        this.bibleReadBox = bibleReadBox;
        this.chapterAdapter = chapterAdapter;
        this.bookAdapter = bookAdapter;
    }

    @Override
    public void onClick(View resetButton) {
        // The negative button has a null listener, so choosing it only closes the dialog and
        // leaves every stored read in place.
        new MaterialAlertDialogBuilder(resetButton.getContext())
                .setTitle(book.getBook())
                .setMessage(activity.getResources().getString(R.string.reading_table_initialize_question))
                .setNegativeButton(R.string.five_no, null)
                .setPositiveButton(R.string.five_confirm, new InitializeConfirmListener(this))
                .show();
    }
}
