/*
 * Writes VerseBundle objects to ObjectBox. VerseBundleCursorFactory builds one cursor per native
 * handle, and put sends one entity through two collect calls. Property ids are cached from
 * VerseBundleEntityInfo, and the id getter is the one that class holds. Strings and dates that are
 * null are sent with id 0 and skipped by the store. The assigned id is stored back into the entity
 * when put returns.
 */
package com.welrino.five.data.user.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class VerseBundleCursor extends Cursor<VerseBundle> {

    private static final VerseBundleEntityInfo.VerseBundleIdGetter idGetter = VerseBundleEntityInfo.idGetter;
    
    // Property ids:
    private static final int translationProperty = VerseBundleEntityInfo.translation.id;
    private static final int bookProperty = VerseBundleEntityInfo.book.id;
    private static final int chapterProperty = VerseBundleEntityInfo.chapter.id;
    private static final int versesProperty = VerseBundleEntityInfo.verses.id;
    private static final int titleProperty = VerseBundleEntityInfo.title.id;
    private static final int contentProperty = VerseBundleEntityInfo.content.id;
    private static final int createdProperty = VerseBundleEntityInfo.created.id;
    private static final int modifiedProperty = VerseBundleEntityInfo.modified.id;
    
    static final class VerseBundleCursorFactory implements CursorFactory {
        @Override
        public Cursor createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new VerseBundleCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public VerseBundleCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VerseBundleEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(VerseBundle entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts the given entity in the box (aka persisting it).
     */
    @Override
    public long put(VerseBundle entity) {
        String translation = entity.translation;
        // A null field maps to id 0. For example, title null gives __id6 = 0, and the title is not
        // written.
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

        // PUT_FLAG_FIRST opens the put with four strings in the four slots of collect400000,
        // passing key 0. This call has to come before the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, translation, __id2, book, __id5, verses, __id6, title);

        // The completing call carries entity.id and PUT_FLAG_COMPLETE. Its slots are fixed: three
        // strings, a byte array, three longs, three ints, a float and a double. content uses the
        // first string slot, and created, modified and chapter use the long slots. Every other
        // pair is 0. getTime runs only for non-null dates, so a null created sends id 0 and value
        // 0.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id7, content, 0, null, 0, null, 0, null,
                __id8, __id8 != 0 ? created.getTime() : 0, 
                __id9, __id9 != 0 ? modified.getTime() : 0,
                chapterProperty, entity.chapter, 
                0, 0, 0, 0, 
                0, 0, 0, 0, 0, 0);
        // The id the store chose replaces the passed one, so the object keeps its key for later
        // puts.
        entity.id = __assignedId;
        return __assignedId;
    }
}
