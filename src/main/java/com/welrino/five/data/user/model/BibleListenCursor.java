/*
 * Writes BibleListen entities into ObjectBox through one native collect call. The nested factory
 * builds a cursor for a transaction. put gathers each property id and value, skipping null fields,
 * then writes the id that the store assigns back onto the entity.
 */
package com.welrino.five.data.user.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class BibleListenCursor extends Cursor<BibleListen> {
    /**
     * Handed to ObjectBox so it can make a cursor of this type for any transaction.
     */
    static final class BibleListenCursorFactory implements CursorFactory {
        @Override
        public Cursor createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new BibleListenCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final BibleListenEntityInfo.BibleListenIdGetter idGetter = BibleListenEntityInfo.idGetter;

    /**
     * Property ids are read once from BibleListenEntityInfo and reused for every put.
     */
    private static final int versionProperty = BibleListenEntityInfo.versionProperty.id;
    private static final int nameProperty = BibleListenEntityInfo.nameProperty.id;
    private static final int descriptionProperty = BibleListenEntityInfo.descriptionProperty.id;
    private static final int progressProperty = BibleListenEntityInfo.progressProperty.id;
    private static final int createdProperty = BibleListenEntityInfo.createdProperty.id;
    private static final int modifiedProperty = BibleListenEntityInfo.modifiedProperty.id;

    public BibleListenCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BibleListenEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(BibleListen entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(BibleListen entity) {
        String version = entity.version;
        // A null field passes property id 0, the same marker used for the unused slots, so nothing
        // is stored for it.
        int __id1 = version != null ? versionProperty : 0;
        String name = entity.name;
        int __id2 = name != null ? nameProperty : 0;
        String description = entity.description;
        int __id3 = description != null ? descriptionProperty : 0;
        Date created = entity.created;
        int __id4 = created != null ? createdProperty : 0;
        Date modified = entity.modified;
        int __id5 = modified != null ? modifiedProperty : 0;
        // Arguments come in pairs of property id and value. There are three string slots, then one
        // byte array slot left empty. Long slots hold the two dates as epoch milliseconds and then
        // progress. The remaining slots are all zero.
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id1, version, __id2, name, __id3, description, 0, null, __id4, __id4 != 0 ? created.getTime() : 0, __id5, __id5 != 0 ? modified.getTime() : 0,
                progressProperty, entity.progress,
                0, 0, 0, 0, 0, 0, 0, 0, 0,
                0);

        // Copying the assigned id back means that an entity put once and put again updates the
        // same record instead of inserting twice.
        entity.id = __assignedId;
        return __assignedId;
    }
}
