package com.welrino.five.data.db.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for entity "StartingVerse". Do not touch to avoid currently unsupported / undefined behavior.
 * ID constants and a factory are part of this, too.
 */
public final class StartingVerseCursor extends Cursor<StartingVerse> {

    // ID constants must match IDs in the entity's properties
    private final static int __ID_book = StartingVerse_.book.id;

    private final static int __ID_chapter = StartingVerse_.chapter.id;

    private final static int __ID_verse = StartingVerse_.verse.id;

    private final static int __ID_theme = StartingVerse_.theme.id;

    private final static StartingVerse_.StartingVerseIdGetter ID_GETTER = StartingVerse_.__ID_GETTER;

    public StartingVerseCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StartingVerse_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(StartingVerse entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(StartingVerse entity) {
        String book = entity.book;
        // A null book or theme is sent with id 0 and is not written.
        int __id1 = book != null ? __ID_book : 0;
        String theme = entity.theme;
        int __id4 = theme != null ? __ID_theme : 0;

        // Book and theme fill the first two string pairs, and chapter and verse fill the int
        // pairs. The remaining slots are zero because the entity has no other fields.
        long __assignedId = collect313311(cursor, entity.id, 3, __id1, book, __id4, theme, 0, null, 0, null, __ID_chapter, entity.chapter, __ID_verse, entity.verse, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Written back so a later put updates this record.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<StartingVerse> {
        @Override
        public Cursor<StartingVerse> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StartingVerseCursor(tx, cursor, boxStore);
        }
    }
}
