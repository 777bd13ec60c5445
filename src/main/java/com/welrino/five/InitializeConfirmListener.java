/*
 * Carries out the reset confirmed in InitializeClickListener's dialog. It deletes the stored reads
 * for one book in the current translation, then refreshes the open chapter sheet and the book
 * grid.
 */
package com.welrino.five;

import android.content.DialogInterface;

import com.welrino.five.data.user.model.BibleRead;
import com.welrino.five.data.user.model.BibleReadEntityInfo;

import io.objectbox.query.QueryBuilder;

import java.util.List;

class InitializeConfirmListener implements DialogInterface.OnClickListener {

    final InitializeClickListener clickListener;

    InitializeConfirmListener(InitializeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Matches both translation and book name case-sensitively, so reads of the same book in
        // other translations are kept.
        List<BibleRead> reads = clickListener.bibleReadBox.query()
                .equal(BibleReadEntityInfo.translationProperty, clickListener.activity.translation, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(BibleReadEntityInfo.bookProperty, clickListener.book.getBook(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().find();
        clickListener.bibleReadBox.remove(reads);

        // Only the chapter list is cleared, since every read it held belonged to this book and was
        // just deleted.
        clickListener.chapterAdapter.clearReads();
        clickListener.chapterAdapter.notifyDataSetChanged();

        // The query runs after the remove, so the book grid's per-book counts keep other books'
        // reads but no longer include the deleted ones.
        List<BibleRead> updatedReads = clickListener.bibleReadBox.query()
                .equal(BibleReadEntityInfo.translationProperty, clickListener.activity.translation, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().find();

        clickListener.bookAdapter.clearReads();
        clickListener.bookAdapter.addReads(updatedReads);
        clickListener.bookAdapter.notifyDataSetChanged();

        dialog.dismiss();
    }
}
