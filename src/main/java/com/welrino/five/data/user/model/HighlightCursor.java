/*
 * Stores Highlight objects in ObjectBox. The factory creates one cursor per native handle, and put
 * converts a single entity into two collect calls. The static ints cache property ids from
 * HighlightEntityInfo, and the id getter is shared with it. Null strings and dates get id 0 so the
 * store skips them. Dates travel as epoch milliseconds, and the id returned by the store is
 * written back into the entity.
 */
package com.welrino.five.data.user.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class HighlightCursor extends Cursor<Highlight> {

    private static final HighlightEntityInfo.HighlightIdGetter idGetter = HighlightEntityInfo.idGetter;
    
    // Property ids:
    private static final int colorProperty = HighlightEntityInfo.color.id;
    private static final int translationProperty = HighlightEntityInfo.translation.id;
    private static final int bookProperty = HighlightEntityInfo.book.id;
    private static final int abbrProperty = HighlightEntityInfo.abbr.id;
    private static final int chapterProperty = HighlightEntityInfo.chapter.id;
    private static final int ordProperty = HighlightEntityInfo.ord.id;
    private static final int verseProperty = HighlightEntityInfo.verse.id;
    private static final int contentProperty = HighlightEntityInfo.content.id;
    private static final int testamentProperty = HighlightEntityInfo.testament.id;
    private static final int createdProperty = HighlightEntityInfo.created.id;
    private static final int modifiedProperty = HighlightEntityInfo.modified.id;
    
    static final class HighlightCursorFactory implements CursorFactory {
        @Override
        public Cursor createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HighlightCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public HighlightCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HighlightEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(Highlight entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts the given entity in the box (aka persisting it).
     */
    @Override
    public long put(Highlight entity) {
        // Each string is paired with its property id, or with 0 when null. For example, content
        // null gives __id7 = 0, and no content is written.
        String translation = entity.translation;
        int __id1 = translation != null ? translationProperty : 0;
        String book = entity.book;
        int __id2 = book != null ? bookProperty : 0;
        String abbr = entity.abbr;
        int __id5 = abbr != null ? abbrProperty : 0;
        String content = entity.content;
        int __id7 = content != null ? contentProperty : 0;
        
        // Opening call with PUT_FLAG_FIRST and key 0. It fills all four string slots of
        // collect400000 and must precede the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, translation, __id2, book, __id5, abbr, __id7, content);

        // Read after the first call. testament, created and modified go into the second call, with
        // the same null-to-zero-id rule.
        String testament = entity.testament;
        int __id8 = testament != null ? testamentProperty : 0;
        Date created = entity.created;
        int __id9 = created != null ? createdProperty : 0;
        java.util.Date modified = entity.modified;
        int __id10 = modified != null ? modifiedProperty : 0;

        // Slot order is three strings, a byte array, three longs, three ints, a float and a
        // double. testament uses the first string slot. created and modified use two long slots,
        // color fills the third long slot, and chapter, ord and verse fill the three int slots.
        // Only the float and double pairs remain 0. A null modified sends id 0 and value 0, and
        // getTime is never called on it.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id8, testament, 0, null, 0, null, 0, null,
                __id9, __id9 != 0 ? created.getTime() : 0, 
                __id10, __id10 != 0 ? modified.getTime() : 0,
                colorProperty, entity.color, 
                chapterProperty, entity.chapter, 
                ordProperty, entity.ord, 
                verseProperty, entity.verse, 
                0, 0, 0, 0);
        // The assigned id overwrites the entity's id, so the same object is saved under that key
        // next time.
        entity.id = __assignedId;
        return __assignedId;
    }
}
