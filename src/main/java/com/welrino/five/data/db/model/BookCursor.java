/*
 * Writes Book entities in two native calls: the strings first, then the ints together with the id.
 * It copies the assigned id back, attaches the store, and then saves pending changes in the verses
 * relation.
 */
package com.welrino.five.data.db.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "Book".
 */
public final class BookCursor extends Cursor<Book> {
    private final static Book_.BookIdGetter ID_GETTER = Book_.__ID_GETTER;

    /**
     * Property ids read from Book_, used to tag each value handed to the native cursor.
     */
    private final static int __ID_translation = Book_.translation.id;
    private final static int __ID_book = Book_.book.id;
    private final static int __ID_abbr = Book_.abbr.id;
    private final static int __ID_chapter = Book_.chapter.id;
    private final static int __ID_ord = Book_.ord.id;
    private final static int __ID_testament = Book_.testament.id;
    private final static int __ID_idx = Book_.idx.id;

    public BookCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Book_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Book entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Book entity) {
        String translation = entity.translation;
        // A null string gets property id 0 and is skipped in the record.
        int __id1 = translation != null ? __ID_translation : 0;
        String book = entity.book;
        int __id2 = book != null ? __ID_book : 0;
        String abbr = entity.abbr;
        int __id3 = abbr != null ? __ID_abbr : 0;
        String testament = entity.testament;
        int __id5 = testament != null ? __ID_testament : 0;

        // Passes id 0 and ignores the result, because only the second call below returns the id.
        Cursor.collect400000(cursor, 0, 1, __id1, translation, __id2, book, __id3, abbr, __id5, testament);
        // Completes the record started above with chapter, ord and idx, and returns the id the
        // store used. The ints are always written, even when they are 0.
        long __assignedId = Cursor.collect004000(cursor, entity.id, 2, __ID_chapter, entity.chapter, __ID_ord, entity.ord, __ID_idx, entity.idx, 0, 0);
        entity.id = __assignedId;
        // Gives the entity the store, so its verses list can load later.
        attachEntity(entity);
        // Must follow the id assignment, because the linked verses have to point to this book's
        // id.
        checkApplyToManyToDb(entity.verses, Verse.class);
        return __assignedId;
    }

    private void attachEntity(Book entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * {@link Internal} for generated code only.
     */
    @Internal
    static final class Factory implements CursorFactory<Book> {
        @Override
        public Cursor<Book> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BookCursor(tx, cursor, boxStore);
        }
    }
}
