/*
 * Writes Bookmark entities into ObjectBox with one native collect call per put. The nested factory
 * builds this cursor for a transaction. put maps each non-null field to its property id and sends
 * the values, then stores the assigned id on the entity.
 */
package com.welrino.five.data.user.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class BookmarkCursor extends Cursor<Bookmark> {
    /**
     * Registered with ObjectBox to create a cursor of this type for a given transaction and native
     * handle.
     */
    static final class BookmarkCursorFactory implements CursorFactory {
        @Override
        public Cursor createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new BookmarkCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Property ids come from BookmarkEntityInfo once at class load and are reused for every write.
     */
    private static final BookmarkEntityInfo.BookmarkIdGetter idGetter = BookmarkEntityInfo.idGetter;

    private static final int translationProperty = BookmarkEntityInfo.translationProperty.id;
    private static final int bookProperty = BookmarkEntityInfo.bookProperty.id;
    private static final int chapterProperty = BookmarkEntityInfo.chapterProperty.id;
    private static final int contentProperty = BookmarkEntityInfo.contentProperty.id;
    private static final int createdProperty = BookmarkEntityInfo.createdProperty.id;
    private static final int modifiedProperty = BookmarkEntityInfo.modifiedProperty.id;

    public BookmarkCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BookmarkEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(Bookmark entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(Bookmark entity) {
        String translation = entity.translation;
        // Each nullable field is paired with its property id only when it is non-null; a null
        // value sends 0, so nothing is written for it.
        int __id1 = translation != null ? translationProperty : 0;
        String book = entity.book;
        int __id2 = book != null ? bookProperty : 0;
        String content = entity.content;
        int __id3 = content != null ? contentProperty : 0;
        Date created = entity.created;
        int __id4 = created != null ? createdProperty : 0;
        Date modified = entity.modified;
        int __id5 = modified != null ? modifiedProperty : 0;
        // All three string slots are used here, for translation, book and content. The byte array
        // slot is empty, and the long slots hold created and modified as epoch milliseconds, plus
        // chapter.
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id1, translation, __id2, book, __id3, content, 0, null, __id4, __id4 != 0 ? created.getTime() : 0, __id5, __id5 != 0 ? modified.getTime() : 0,
                chapterProperty, entity.chapter,
                0, 0, 0, 0, 0, 0, 0, 0, 0,
                0);

        // Writing the id back lets a first put with id 0 turn into updates on later puts of the
        // same object.
        entity.id = __assignedId;
        return __assignedId;
    }
}
