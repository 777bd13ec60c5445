/*
 * Writes Appendix entities into an ObjectBox store. put reads the three string fields, tags each
 * one with its property id from Appendix_, and passes them to the native cursor in one call. It
 * then stores the returned id back on the entity. The nested Factory is what Appendix_ exposes, so
 * the store can build a cursor for each transaction.
 */
package com.welrino.five.data.db.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "Appendix".
 */
public final class AppendixCursor extends Cursor<Appendix> {
    /**
     * Shared id reader from Appendix_, so getId and the meta class read the id from the same
     * field.
     */
    private final static Appendix_.AppendixIdGetter ID_GETTER = Appendix_.__ID_GETTER;

    private final static int __ID_name = Appendix_.name.id;
    private final static int __ID_translation = Appendix_.translation.id;
    private final static int __ID_content = Appendix_.content.id;

    public AppendixCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Appendix_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Appendix entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Appendix entity) {
        String name = entity.name;
        // A null string gets property id 0 instead of its real id, so that value is left out of
        // the record. An empty string is still written.
        int __id1 = name != null ? __ID_name : 0;
        String translation = entity.translation;
        int __id2 = translation != null ? __ID_translation : 0;
        String content = entity.content;
        int __id3 = content != null ? __ID_content : 0;

        // Integer, long, float and double slots are all sent with property id 0 and zero values,
        // so only the three string slots carry data.
        long __assignedId = Cursor.collect313311(cursor, entity.id, 3, __id1, name, __id2, translation, __id3, content, 0, null, 0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // For a new entity with id 0 the store assigns an id. Copying it back makes the next put
        // update that record instead of inserting another.
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * {@link Internal} for generated code only.
     */
    @Internal
    static final class Factory implements CursorFactory<Appendix> {
        @Override
        public Cursor<Appendix> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AppendixCursor(tx, cursor, boxStore);
        }
    }
}
