/*
 * Writes Character entities into ObjectBox with one native collect call. A nested factory creates
 * this cursor per transaction, and put copies the assigned id back onto the entity.
 */
package com.welrino.five.data.user.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CharacterCursor extends Cursor<Character> {
    static final class CharacterCursorFactory implements CursorFactory {
        @Override
        public Cursor createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new CharacterCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final CharacterEntityInfo.CharacterIdGetter idGetter = CharacterEntityInfo.idGetter;

    /**
     * Here the property ids come from fields named ord and selected, and the entity info from
     * instance.
     */
    private static final int ordProperty = CharacterEntityInfo.ord.id;
    private static final int selectedProperty = CharacterEntityInfo.selected.id;

    public CharacterCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CharacterEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(Character entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(Character entity) {
        // Both properties go into long slots as property id and value pairs, with the flag as 1 or
        // 0, so true stores 1; the last two slots are unused.
        long __assignedId = collect004000(cursor, entity.id, 3,
                ordProperty, entity.ord,
                selectedProperty, entity.selected ? 1 : 0,
                0, 0, 0, 0);

        // Storing the id on the entity makes a second put of the same object update the record
        // rather than insert a new one.
        entity.id = __assignedId;
        return __assignedId;
    }
}
