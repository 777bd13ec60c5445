// Stand-in for ObjectBox (io.objectbox 2.x): the entities of one class in a BoxStore. Puts go
// through the entity's generated Cursor.
package io.objectbox;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    public BoxStore getStore() {
        return store;
    }

    /** Stores the entity (id 0: as a new one) and returns its id. */
    public long put(T entity) {
        Cursor<T> cursor = store.cursorFor(entityInfo.getEntityClass());
        try {
            return cursor.put(entity);
        } finally {
            cursor.close();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public void remove(T entity) {
        store.removeRows(entityInfo, Collections.singletonList(entityInfo.getIdGetter().getId(entity)));
    }

    public void remove(Collection<T> entities) {
        List<Long> ids = new ArrayList<>();
        for (T entity : entities) {
            ids.add(entityInfo.getIdGetter().getId(entity));
        }
        store.removeRows(entityInfo, ids);
    }

    public void removeAll() {
        store.removeAllRows(entityInfo);
    }

    /** The stored rows in id order, for queries. */
    @Internal
    public List<JsonObject> internalRows() {
        return store.rows(entityInfo);
    }

    @Internal
    public T internalRead(JsonObject row) {
        return store.read(entityInfo, row);
    }
}
