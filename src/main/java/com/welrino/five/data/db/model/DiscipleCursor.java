/*
 * Writes Disciple entities with a single native call that carries the three strings and two ints
 * along with the id. It then copies the id the store assigned back onto the entity.
 */
package com.welrino.five.data.db.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "Disciple".
 */
public final class DiscipleCursor extends Cursor<Disciple> {
    /**
     * Id reader shared with Disciple_, used by getId.
     */
    private final static Disciple_.DiscipleIdGetter ID_GETTER = Disciple_.__ID_GETTER;

    private final static int __ID_lang = Disciple_.lang.id;
    private final static int __ID_name = Disciple_.name.id;
    private final static int __ID_content = Disciple_.content.id;
    private final static int __ID_denarion = Disciple_.denarion.id;
    private final static int __ID_ord = Disciple_.ord.id;

    public DiscipleCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Disciple_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Disciple entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Disciple entity) {
        String lang = entity.lang;
        // A null string is sent with property id 0, so it is not written. Empty strings are
        // written.
        int __id1 = lang != null ? __ID_lang : 0;
        String name = entity.name;
        int __id2 = name != null ? __ID_name : 0;
        String content = entity.content;
        int __id3 = content != null ? __ID_content : 0;

        // Slots with property id 0 and zero or null values are unused. denarion and ord are always
        // written, even when they are 0.
        long __assignedId = Cursor.collect313311(cursor, entity.id, 3, __id1, lang, __id2, name, __id3, content, 0, null, __ID_denarion, entity.denarion, __ID_ord, entity.ord, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // A new entity with id 0 gets its store id here, so a later put updates the same record.
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * {@link Internal} for generated code only.
     */
    @Internal
    static final class Factory implements CursorFactory<Disciple> {
        @Override
        public Cursor<Disciple> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DiscipleCursor(tx, cursor, boxStore);
        }
    }
}
