/*
 * Writes a ResponsiveReading into the store through one collect313311 call. put pairs each value
 * with its property id from ResponsiveReading_, stores the returned id in entity.id and returns
 * that id. Factory builds instances for ResponsiveReading_.__CURSOR_FACTORY.
 */
package com.welrino.five.data.db.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for entity "ResponsiveReading". Do not touch to avoid currently unsupported / undefined behavior.
 * ID constants and a factory are part of this, too.
 */
public final class ResponsiveReadingCursor extends Cursor<ResponsiveReading> {

    // ID constants must match IDs in the entity's properties
    private final static int __ID_chapter = ResponsiveReading_.chapter.id;

    /**
     * These constants copy the third Property argument from ResponsiveReading_, so they read
     * whatever ids that class declares.
     */
    private final static int __ID_title = ResponsiveReading_.title.id;

    private final static int __ID_ord = ResponsiveReading_.ord.id;

    private final static int __ID_kind = ResponsiveReading_.kind.id;

    private final static int __ID_content = ResponsiveReading_.content.id;

    private final static ResponsiveReading_.ResponsiveReadingIdGetter ID_GETTER = ResponsiveReading_.__ID_GETTER;

    public ResponsiveReadingCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ResponsiveReading_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ResponsiveReading entity) {
        // Delegates to the id getter, which returns entity.id unchanged.
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(ResponsiveReading entity) {
        String title = entity.title;
        // A null string is passed with id 0 in place of its property id. For example, a null title
        // makes __id1 0 while a non-null kind keeps __ID_kind.
        int __id1 = title != null ? __ID_title : 0;
        String kind = entity.kind;
        int __id5 = kind != null ? __ID_kind : 0;
        String content = entity.content;
        int __id6 = content != null ? __ID_content : 0;

        // The strings go in the string slots and chapter and ord in the int slots, each after its
        // property id. The int values are always sent with their ids, so 0 is written as a value
        // and is not skipped like a null string.
        long __id = collect313311(cursor, entity.id, 3,
                __id1, title, __id5, kind, __id6, content, 0, null, __ID_chapter, entity.chapter,
                __ID_ord, entity.ord, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The stored id goes back into the entity, so an object put with id 0 afterwards holds the
        // id it was given.
        entity.id = __id;
        return __id;
    }

    @Internal
    static final class Factory implements CursorFactory<ResponsiveReading> {
        @Override
        public Cursor<ResponsiveReading> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // The tx, native cursor handle and store are passed through unchanged to the Cursor
            // superclass.
            return new ResponsiveReadingCursor(tx, cursor, boxStore);
        }
    }
}
