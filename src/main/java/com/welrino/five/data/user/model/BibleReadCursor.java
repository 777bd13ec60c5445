/*
 * Writes BibleRead entities into ObjectBox through a single native collect call, with a nested
 * factory that creates this cursor per transaction. put turns each non-null field into a property
 * id and value pair, then stores the id it gets back on the entity.
 */
package com.welrino.five.data.user.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class BibleReadCursor extends Cursor<BibleRead> {
    static final class BibleReadCursorFactory implements CursorFactory {
        @Override
        public Cursor createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new BibleReadCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Property ids and the id getter are looked up once from BibleReadEntityInfo and shared by
     * every cursor.
     */
    private static final BibleReadEntityInfo.BibleReadIdGetter idGetter = BibleReadEntityInfo.idGetter;

    private static final int translationProperty = BibleReadEntityInfo.translationProperty.id;
    private static final int bookProperty = BibleReadEntityInfo.bookProperty.id;
    private static final int chapterProperty = BibleReadEntityInfo.chapterProperty.id;
    private static final int createdProperty = BibleReadEntityInfo.createdProperty.id;
    private static final int modifiedProperty = BibleReadEntityInfo.modifiedProperty.id;

    public BibleReadCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BibleReadEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(BibleRead entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(BibleRead entity) {
        String translation = entity.translation;
        // A null string or date sends property id 0, the same marker used for empty slots, so that
        // property is not written.
        int __id1 = translation != null ? translationProperty : 0;
        String book = entity.book;
        int __id2 = book != null ? bookProperty : 0;
        Date created = entity.created;
        int __id3 = created != null ? createdProperty : 0;
        Date modified = entity.modified;
        int __id4 = modified != null ? modifiedProperty : 0;
        // Only two of the three string slots are used, and the byte array slot is empty. Created,
        // modified and chapter fill the long slots, with the dates as epoch milliseconds; for
        // example, a Date of 1000 ms stores 1000.
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id1, translation, __id2, book, 0, null, 0, null, __id3, __id3 != 0 ? created.getTime() : 0, __id4, __id4 != 0 ? modified.getTime() : 0,
                chapterProperty, entity.chapter,
                0, 0, 0, 0, 0, 0, 0, 0, 0,
                0);

        // The entity keeps the assigned id, so a later put of the same object reaches the same
        // record.
        entity.id = __assignedId;
        return __assignedId;
    }
}
