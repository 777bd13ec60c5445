/*
 * Holds ObjectBox metadata for Highlight: twelve stored fields, which are Favorite's fields plus
 * an int color placed right after the id. Static state is built once in declaration order, with
 * the shared instance created before the Property descriptors that reference it. The overridden
 * getters return these same objects each time.
 */
package com.welrino.five.data.user.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * {@link EntityInfo} for {@link Highlight} with a constant for each property.
 *
 * @see HighlightCursor
 */
public final class HighlightEntityInfo implements EntityInfo<Highlight> {

    public final static Class<Highlight> entityClass = Highlight.class;

    public final static CursorFactory<Highlight> cursorFactory = new HighlightCursor.HighlightCursorFactory();

    static final HighlightIdGetter idGetter = new HighlightIdGetter();

    /**
     * Declared ahead of every Property because static initializers run in textual order. If it
     * were declared later, each Property would receive null as its entity.
     */
    public final static HighlightEntityInfo instance = new HighlightEntityInfo();

    public final static Property<Highlight> id = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    /**
     * Inserting color at ordinal 1 shifts every later field by one compared with Favorite; verse,
     * for example, is ordinal 7 here but 6 there.
     */
    public final static Property<Highlight> color = new Property<>(instance, 1, 2, int.class, "color");

    public final static Property<Highlight> translation = new Property<>(instance, 2, 3, String.class, "translation");

    public final static Property<Highlight> book = new Property<>(instance, 3, 4, String.class, "book");

    public final static Property<Highlight> abbr = new Property<>(instance, 4, 5, String.class, "abbr");

    public final static Property<Highlight> chapter = new Property<>(instance, 5, 6, int.class, "chapter");

    public final static Property<Highlight> ord = new Property<>(instance, 6, 7, int.class, "ord");

    public final static Property<Highlight> verse = new Property<>(instance, 7, 8, int.class, "verse");

    public final static Property<Highlight> content = new Property<>(instance, 8, 9, String.class, "content");

    public final static Property<Highlight> testament = new Property<>(instance, 9, 10, String.class, "testament");

    public final static Property<Highlight> created = new Property<>(instance, 10, 11, Date.class, "created");

    public final static Property<Highlight> modified = new Property<>(instance, 11, 12, Date.class, "modified");

    /**
     * The raw Property array avoids Java's ban on creating generic arrays. The listed order
     * matches each descriptor's ordinal, 0 through 11.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Highlight>[] allProperties = new Property[]{
        id,
        color,
        translation,
        book,
        abbr,
        chapter,
        ord,
        verse,
        content,
        testament,
        created,
        modified
    };

    /**
     * Points at the same descriptor as id, which is the only one built with the id flag set to
     * true.
     */
    public final static Property<Highlight> primaryKey = id;

    @Override
    public Property<Highlight>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<Highlight> getIdProperty() {
        return primaryKey;
    }

    @Override
    public IdGetter<Highlight> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<Highlight> getCursorFactory() {
        return cursorFactory;
    }

    /**
     * Returns the same literal as getEntityName.
     */
    @Override
    public String getDbName() {
        return "Highlight";
    }

    @Override
    public Class<Highlight> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "Highlight";
    }

    @Override
    public int getEntityId() {
        return 4;
    }

    static final class HighlightIdGetter implements IdGetter<Highlight> {
        @Override
        public long getId(Highlight object) {
            // A direct field read with no null check, so passing null throws NullPointerException.
            return object.id;
        }
    }

}
