/*
 * Saves Note objects in ObjectBox. The nested factory builds a NoteCursor for each native cursor
 * handle, and put converts one Note into a single collect313311 call. Property ids are copied from
 * NoteEntityInfo into static ints when the class initialises. Null strings and dates are sent with
 * id 0, so the store leaves them out. The id the store returns is written back into the entity.
 */
package com.welrino.five.data.user.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class NoteCursor extends Cursor<Note> {

    private static final NoteEntityInfo.NoteIdGetter idGetter = NoteEntityInfo.idGetter;
    
    // Property ids:
    private static final int translationProperty = NoteEntityInfo.translation.id;
    private static final int bookProperty = NoteEntityInfo.book.id;
    private static final int chapterProperty = NoteEntityInfo.chapter.id;
    private static final int contentProperty = NoteEntityInfo.content.id;
    private static final int createdProperty = NoteEntityInfo.created.id;
    private static final int modifiedProperty = NoteEntityInfo.modified.id;

    static final class NoteCursorFactory implements CursorFactory {
        @Override
        public Cursor createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new NoteCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public NoteCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NoteEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(Note entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts the given entity in the box (aka persisting it).
     */
    @Override
    public long put(Note entity) {
        // Each null reference field gets property id 0. For example, content null gives __id3 = 0,
        // and no content is stored.
        String translation = entity.translation;
        int __id1 = translation != null ? translationProperty : 0;
        String book = entity.book;
        int __id2 = book != null ? bookProperty : 0;
        String content = entity.content;
        int __id3 = content != null ? contentProperty : 0;
        Date created = entity.created;
        int __id4 = created != null ? createdProperty : 0;
        java.util.Date modified = entity.modified;
        int __id5 = modified != null ? modifiedProperty : 0;

        // All properties fit into a single call
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, translation, __id2, book, __id3, content, 0, null,
                __id4, __id4 != 0 ? created.getTime() : 0, 
                __id5, __id5 != 0 ? modified.getTime() : 0,
                chapterProperty, entity.chapter, 
                0, 0, 0, 0, 
                0, 0, 0, 0, 0, 0);
        // Writing back the store's id makes the caller's Note carry its key for later puts.
        entity.id = __assignedId;
        return __assignedId;
    }
}
