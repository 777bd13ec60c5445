/*
 * Writes FavoriteBundle objects into an ObjectBox store. The nested factory creates a cursor for
 * each native cursor handle. put reads each field, gives null values property id 0, and sends
 * everything to the store in two collect calls. The property ids are copied once from
 * FavoriteBundleEntityInfo into static ints, and the id getter is shared with that class. put ends
 * by writing the id the store returns into the entity.
 */
package com.welrino.five.data.user.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class FavoriteBundleCursor extends Cursor<FavoriteBundle> {

    private static final FavoriteBundleEntityInfo.FavoriteBundleIdGetter idGetter = FavoriteBundleEntityInfo.idGetter;
    
    // Property ids:
    private static final int translationProperty = FavoriteBundleEntityInfo.translation.id;
    private static final int bookProperty = FavoriteBundleEntityInfo.book.id;
    private static final int chapterProperty = FavoriteBundleEntityInfo.chapter.id;
    private static final int versesProperty = FavoriteBundleEntityInfo.verses.id;
    private static final int titleProperty = FavoriteBundleEntityInfo.title.id;
    private static final int contentProperty = FavoriteBundleEntityInfo.content.id;
    private static final int createdProperty = FavoriteBundleEntityInfo.created.id;
    private static final int modifiedProperty = FavoriteBundleEntityInfo.modified.id;
    
    static final class FavoriteBundleCursorFactory implements CursorFactory {
        @Override
        public Cursor createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new FavoriteBundleCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public FavoriteBundleCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FavoriteBundleEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(FavoriteBundle entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts the given entity in the box (aka persisting it).
     */
    @Override
    public long put(FavoriteBundle entity) {
        String translation = entity.translation;
        // A null string gets id 0, which makes the store skip that value. For example, translation
        // null gives __id1 = 0, and the translation is not written.
        int __id1 = translation != null ? translationProperty : 0;
        String book = entity.book;
        int __id2 = book != null ? bookProperty : 0;
        String verses = entity.verses;
        int __id5 = verses != null ? versesProperty : 0;
        String title = entity.title;
        int __id6 = title != null ? titleProperty : 0;
        String content = entity.content;
        int __id7 = content != null ? contentProperty : 0;
        Date created = entity.created;
        int __id8 = created != null ? createdProperty : 0;
        java.util.Date modified = entity.modified;
        int __id9 = modified != null ? modifiedProperty : 0;

        // The opening part of a two-step put carries four strings and key 0. PUT_FLAG_FIRST marks
        // it as the start, so it has to run before the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, translation, __id2, book, __id5, verses, __id6, title);

        // collect313311 takes id/value pairs in fixed positions: three strings, a byte array,
        // three longs, three ints, a float and a double. Here content fills the first string slot,
        // the dates and chapter fill the long slots, and id 0 marks unused slots. The ternaries
        // call getTime only on non-null dates, so a null created sends id 0 and value 0 instead of
        // throwing.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id7, content, 0, null, 0, null, 0, null,
                __id8, __id8 != 0 ? created.getTime() : 0, __id9, __id9 != 0 ? modified.getTime() : 0,
                chapterProperty, entity.chapter, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The id the store used replaces the one passed in. A later put of the same object
        // therefore sends that id instead of the original value.
        entity.id = __assignedId;
        return __assignedId;
    }
}
