// Stand-in for ObjectBox (io.objectbox 2.x): builds a query from conditions on property values
// (all must hold; or() joins the two conditions around it), links to related entities and
// orders. Without an order, results come in id order.
package io.objectbox.query;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.relation.RelationInfo;

public class QueryBuilder<T> {

    public enum StringOrder {
        CASE_SENSITIVE
    }

    /** A condition, made into a test of rows each time the query runs. */
    private interface Condition {
        Predicate<JsonObject> prepare();
    }

    private final Box<T> box;
    private final List<Condition> conditions = new ArrayList<>();
    private Comparator<JsonObject> order = (left, right) -> 0;
    private boolean nextWithOr;

    @Internal
    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private QueryBuilder<T> add(Condition condition) {
        if (nextWithOr && !conditions.isEmpty()) {
            Condition left = conditions.remove(conditions.size() - 1);
            conditions.add(() -> left.prepare().or(condition.prepare()));
        } else {
            conditions.add(condition);
        }
        nextWithOr = false;
        return this;
    }

    private static JsonPrimitive value(JsonObject row, Property<?> property) {
        JsonElement value = row.get(property.name);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsJsonPrimitive();
    }

    /** A number or boolean (as 1/0) value; null when absent or a string. */
    private static Long number(JsonPrimitive value) {
        if (value == null || value.isString()) {
            return null;
        }
        return value.isBoolean() ? (value.getAsBoolean() ? 1L : 0L) : value.getAsLong();
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return add(() -> row -> {
            JsonPrimitive stored = value(row, property);
            return stored != null && stored.isString() && stored.getAsString().equals(value);
        });
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return add(() -> row -> Long.valueOf(value).equals(number(value(row, property))));
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return equal(property, value ? 1L : 0L);
    }

    public QueryBuilder<T> contains(Property<T> property, String value, StringOrder order) {
        return add(() -> row -> {
            JsonPrimitive stored = value(row, property);
            return stored != null && stored.isString() && stored.getAsString().contains(value);
        });
    }

    /** The next condition is joined with the last one by OR instead of AND. */
    public QueryBuilder<T> or() {
        nextWithOr = true;
        return this;
    }

    /**
     * Keeps the rows related to a row of the target that meets the conditions put on the returned
     * builder.
     */
    public <TARGET> QueryBuilder<TARGET> link(RelationInfo<?, TARGET> relationInfo) {
        Box<TARGET> targetBox = box.getStore().boxFor(relationInfo.targetInfo.getEntityClass());
        QueryBuilder<TARGET> target = new QueryBuilder<>(targetBox);
        // to-one: this row holds the id of its target; backlink: each target holds the id of this row
        boolean toOne = relationInfo.toManyGetter == null;
        Property<?> targetKey = toOne ? relationInfo.targetInfo.getIdProperty() : relationInfo.targetIdProperty;
        Property<?> sourceKey = toOne ? relationInfo.targetIdProperty : relationInfo.sourceInfo.getIdProperty();
        add(() -> {
            Set<Long> ids = new HashSet<>();
            for (JsonObject targetRow : target.filter(targetBox.internalRows())) {
                ids.add(number(value(targetRow, targetKey)));
            }
            return row -> ids.contains(number(value(row, sourceKey)));
        });
        return target;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, 0);
    }

    /**
     * Orders by the property after any earlier order; flag 1 orders descending. Absent values come
     * first, strings compare ignoring case.
     */
    public QueryBuilder<T> order(Property<T> property, int flags) {
        Comparator<JsonObject> byProperty = (left, right) -> compare(value(left, property), value(right, property));
        // Only flag 1 (descending) is read, and ObjectBox's other order flags such as
        // CASE_SENSITIVE (2) and NULLS_LAST (8) are ignored, so strings always compare ignoring
        // case and absent values always come first.
        order = order.thenComparing((flags & 1) != 0 ? byProperty.reversed() : byProperty);
        return this;
    }

    private static int compare(JsonPrimitive left, JsonPrimitive right) {
        if (left == null || right == null) {
            return left == null ? (right == null ? 0 : -1) : 1;
        }
        if (left.isString() || right.isString()) {
            return String.CASE_INSENSITIVE_ORDER.compare(left.getAsString(), right.getAsString());
        }
        return Long.compare(number(left), number(right));
    }

    public Query<T> build() {
        return new Query<>(box, this);
    }

    List<JsonObject> filter(List<JsonObject> rows) {
        List<Predicate<JsonObject>> tests = new ArrayList<>();
        for (Condition condition : conditions) {
            tests.add(condition.prepare());
        }
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject row : rows) {
            if (tests.stream().allMatch(test -> test.test(row))) {
                matches.add(row);
            }
        }
        return matches;
    }

    Comparator<JsonObject> comparator() {
        return order;
    }
}
