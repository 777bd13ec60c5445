/*
 * Writes Denarii entities into ObjectBox with one native collect call per put, then writes the
 * assigned id back onto the entity.
 */
package com.welrino.five.data.user.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DenariiCursor extends Cursor<Denarii> {
    /**
     * Lets ObjectBox build this cursor for each transaction.
     */
    static final class DenariiCursorFactory implements CursorFactory {
        @Override
        public Cursor createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new DenariiCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final DenariiEntityInfo.DenariiIdGetter idGetter = DenariiEntityInfo.idGetter;

    private static final int amountProperty = DenariiEntityInfo.amount.id;

    public DenariiCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DenariiEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(Denarii entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(Denarii entity) {
        // Only one long slot is used, for amount; the three other slots pass zero ids and values.
        long __assignedId = collect004000(cursor, entity.id, 3,
                amountProperty, entity.amount,
                0, 0, 0, 0, 0, 0);

        // With the id stored, a later put of the same object updates the record, for example after
        // setAmount.
        entity.id = __assignedId;
        return __assignedId;
    }
}
