// Stand-in for ObjectBox (io.objectbox 2.x): a built query; each call runs it on the box's
// current rows.
package io.objectbox.query;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;

public class Query<T> {
    private final Box<T> box;
    private final QueryBuilder<T> builder;

    Query(Box<T> box, QueryBuilder<T> builder) {
        this.box = box;
        this.builder = builder;
    }

    private List<JsonObject> matches() {
        List<JsonObject> rows = builder.filter(box.internalRows());
        rows.sort(builder.comparator());
        return rows;
    }

    private List<T> read(List<JsonObject> rows) {
        List<T> entities = new ArrayList<>(rows.size());
        for (JsonObject row : rows) {
            entities.add(box.internalRead(row));
        }
        return entities;
    }

    public List<T> find() {
        return read(matches());
    }

    /** limit 0 means no limit. */
    public List<T> find(long offset, long limit) {
        List<JsonObject> rows = matches();
        int from = (int) Math.min(offset, rows.size());
        int to = limit == 0 ? rows.size() : (int) Math.min(rows.size(), from + limit);
        return read(rows.subList(from, to));
    }

    public T findFirst() {
        List<JsonObject> rows = matches();
        return rows.isEmpty() ? null : box.internalRead(rows.get(0));
    }

    public long count() {
        return builder.filter(box.internalRows()).size();
    }

    /** Removes every match; returns how many. */
    public long remove() {
        List<T> found = find();
        box.remove(found);
        return found.size();
    }
}
