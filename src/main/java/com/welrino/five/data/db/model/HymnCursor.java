/*
 * Writes Hymn entities in two native calls: the four strings first, then chapter, the cache flag
 * and the id. It then copies back the id, attaches the store and saves pending lyrics changes.
 */
package com.welrino.five.data.db.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "Hymn".
 */
public final class HymnCursor extends Cursor<Hymn> {
    private final static Hymn_.HymnIdGetter ID_GETTER = Hymn_.__ID_GETTER;

    private final static int __ID_version = Hymn_.version.id;
    private final static int __ID_title = Hymn_.title.id;
    private final static int __ID_chapter = Hymn_.chapter.id;
    private final static int __ID_remote = Hymn_.remote.id;
    private final static int __ID_local = Hymn_.local.id;
    private final static int __ID_cache = Hymn_.cache.id;

    public HymnCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Hymn_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Hymn entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Hymn entity) {
        String version = entity.version;
        // A null string gets property id 0 and is left out of the record.
        int __id1 = version != null ? __ID_version : 0;
        String title = entity.title;
        int __id2 = title != null ? __ID_title : 0;
        String remote = entity.remote;
        int __id4 = remote != null ? __ID_remote : 0;
        String local = entity.local;
        int __id5 = local != null ? __ID_local : 0;

        // Sends id 0 and ignores the return value, because the id comes from the next call.
        Cursor.collect400000(cursor, 0, 1, __id1, version, __id2, title, __id4, remote, __id5, local);
        // Finishes the record. cache is converted to 1 or 0, and chapter is written even when it
        // is 0.
        long __assignedId = Cursor.collect004000(cursor, entity.id, 2, __ID_chapter, entity.chapter, __ID_cache, entity.cache ? 1 : 0, 0, 0, 0, 0);
        entity.id = __assignedId;
        // Lets the entity's lyrics list load from the store later.
        attachEntity(entity);
        // Runs after the id is known, because each linked lyric must point at this hymn's id.
        checkApplyToManyToDb(entity.lyrics, Lyric.class);
        return __assignedId;
    }

    private void attachEntity(Hymn entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * {@link Internal} for generated code only.
     */
    @Internal
    static final class Factory implements CursorFactory<Hymn> {
        @Override
        public Cursor<Hymn> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HymnCursor(tx, cursor, boxStore);
        }
    }
}
