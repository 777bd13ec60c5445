/*
 * Persists Favorite objects to ObjectBox. FavoriteCursorFactory builds a cursor per native handle,
 * and put serialises one entity per call. The property ids are read once from FavoriteEntityInfo
 * into static ints. put splits the eleven non-id values across two collect calls: four strings
 * first, then testament, two timestamps and three ints. Each null reference field is sent with
 * property id 0, so the store omits it.
 */
package com.welrino.five.data.user.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class FavoriteCursor extends Cursor<Favorite> {

    private static final FavoriteEntityInfo.FavoriteIdGetter idGetter = FavoriteEntityInfo.idGetter;

    // Property ids:
    private static final int translationProperty = FavoriteEntityInfo.translation.id;
    private static final int bookProperty = FavoriteEntityInfo.book.id;
    private static final int abbrProperty = FavoriteEntityInfo.abbr.id;
    private static final int chapterProperty = FavoriteEntityInfo.chapter.id;
    private static final int ordProperty = FavoriteEntityInfo.ord.id;
    private static final int verseProperty = FavoriteEntityInfo.verse.id;
    private static final int contentProperty = FavoriteEntityInfo.content.id;
    private static final int testamentProperty = FavoriteEntityInfo.testament.id;
    private static final int createdProperty = FavoriteEntityInfo.created.id;
    private static final int modifiedProperty = FavoriteEntityInfo.modified.id;

    static final class FavoriteCursorFactory implements CursorFactory {
        @Override
        public Cursor createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new FavoriteCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public FavoriteCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FavoriteEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(Favorite entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts the given entity in the box (aka persisting it).
     */
    @Override
    public long put(Favorite entity) {
        // These four strings fill all four slots of collect400000. A null value turns its id into
        // 0, for example abbr null gives __id5 = 0.
        String translation = entity.translation;
        int __id1 = translation != null ? translationProperty : 0;
        String book = entity.book;
        int __id2 = book != null ? bookProperty : 0;
        String abbr = entity.abbr;
        int __id5 = abbr != null ? abbrProperty : 0;
        String content = entity.content;
        int __id7 = content != null ? contentProperty : 0;

        // Starts the put with PUT_FLAG_FIRST and key 0. The id goes only to the completing call
        // below, which must follow this one.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, translation, __id2, book, __id5, abbr, __id7, content);

        // The remaining reference fields are read after the first call. Their zero ids are
        // computed the same way, and dates become milliseconds only when present.
        String testament = entity.testament;
        int __id8 = testament != null ? testamentProperty : 0;
        Date created = entity.created;
        int __id9 = created != null ? createdProperty : 0;
        Date modified = entity.modified;
        int __id10 = modified != null ? modifiedProperty : 0;
        
        // Positions are fixed: three string pairs and a byte array pair, then three long pairs,
        // three int pairs, a float pair and a double pair. testament takes the first string slot.
        // The dates and chapter take the long slots, for example a created 1000 ms after the epoch
        // is sent as 1000. ord and verse take two int slots, and the trailing zeros leave the rest
        // empty.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id8, testament, 0, null, 0, null, 0, null,
                __id9, __id9 != 0 ? created.getTime() : 0, __id10, __id10 != 0 ? modified.getTime() : 0,
                chapterProperty, entity.chapter, ordProperty, entity.ord, verseProperty, entity.verse, 0, 0, 0, 0, 0, 0);
        // The returned id is written back so the caller's object holds the key the store used.
        entity.id = __assignedId;
        return __assignedId;
    }
}
