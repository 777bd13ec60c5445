package com.welrino.five.data.db.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor class for entity "Lyric". Do not touch to avoid currently unsupported / undefined behavior.
 * ID constants and a factory are part of this, too.
 */
public final class LyricCursor extends Cursor<Lyric> {

    // ID constants must match IDs in the entity's properties
    private final static int __ID_number = Lyric_.number.id;

    private final static int __ID_content = Lyric_.content.id;

    private final static int __ID_hymnId = Lyric_.hymnId.id;

    private final static Lyric_.LyricIdGetter ID_GETTER = Lyric_.__ID_GETTER;

    public LyricCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Lyric_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Lyric entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Lyric entity) {
        ToOne<Hymn> hymn = entity.hymn;
        // Runs before collect313311, which reads entity.hymn.getTargetId(), so keep that order. The target
        // cursor is closed in finally even when the call throws.
        if (hymn != null && hymn.internalRequiresPutTarget()) {
            Cursor<Hymn> hymnCursor = getRelationTargetCursor(Hymn.class);
            try {
                hymn.internalPutTarget(hymnCursor);
            } finally {
                hymnCursor.close();
            }
        }

        String content = entity.content;
        // A null content is sent with id 0, the same pair used for the unused string slots, so
        // nothing is written for it.
        int __id3 = content != null ? __ID_content : 0;

        long __id = collect313311(cursor, entity.id, 3, __id3, content, 0, null, 0, null, 0, null,
                __ID_hymnId, entity.hymn.getTargetId(), __ID_number, entity.number, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the returned id back lets a later put of this object update the record instead
        // of adding one.
        entity.id = __id;

        // Reached only after a successful write.
        attachEntity(entity);
        return __id;
    }

    private void attachEntity(Lyric entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements io.objectbox.internal.CursorFactory<Lyric> {
        @Override
        public Cursor<Lyric> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LyricCursor(tx, cursor, boxStore);
        }
    }
}
