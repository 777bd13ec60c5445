/*
 * Gives ObjectBox the metadata for Favorite, whose eleven stored fields pair a long id with
 * location data, verse text, testament and creation and modification Dates. The location data is
 * held as text ids and as ints for chapter, ord and verse. Everything is static and initialized
 * once, top to bottom, with the singleton instance created before the descriptors so each Property
 * can point back to it. The getters just return those shared objects.
 */
package com.welrino.five.data.user.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * {@link EntityInfo} for {@link Favorite} with a constant for each property.
 *
 * @see FavoriteCursor
 */
public final class FavoriteEntityInfo implements EntityInfo<Favorite> {

    public final static Class<Favorite> entityClass = Favorite.class;

    public final static CursorFactory<Favorite> cursorFactory = new FavoriteCursor.FavoriteCursorFactory();

    static final FavoriteIdGetter idGetter = new FavoriteIdGetter();

    public final static FavoriteEntityInfo instance = new FavoriteEntityInfo();

    /**
     * Ordinal 0 and property id 1. Only this descriptor passes true, so primaryKey and
     * getIdProperty both resolve to it.
     */
    public final static Property<Favorite> id = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    public final static Property<Favorite> translation = new Property<>(instance, 1, 2, String.class, "translation");

    public final static Property<Favorite> book = new Property<>(instance, 2, 3, String.class, "book");

    public final static Property<Favorite> abbr = new Property<>(instance, 3, 4, String.class, "abbr");

    public final static Property<Favorite> chapter = new Property<>(instance, 4, 5, int.class, "chapter");

    public final static Property<Favorite> ord = new Property<>(instance, 5, 6, int.class, "ord");

    /**
     * Ordinal 6 puts verse at index 6 of allProperties, right after ord; its property id is 7.
     */
    public final static Property<Favorite> verse = new Property<>(instance, 6, 7, int.class, "verse");

    public final static Property<Favorite> content = new Property<>(instance, 7, 8, String.class, "content");

    public final static Property<Favorite> testament = new Property<>(instance, 8, 9, String.class, "testament");

    public final static Property<Favorite> created = new Property<>(instance, 9, 10, Date.class, "created");

    public final static Property<Favorite> modified = new Property<>(instance, 10, 11, Date.class, "modified");

    @SuppressWarnings("unchecked")
    public final static Property<Favorite>[] allProperties = new Property[]{
        id,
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
     * An alias rather than a new descriptor: primaryKey and id refer to the same object.
     */
    public final static Property<Favorite> primaryKey = id;

    @Override
    public Property<Favorite>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<Favorite> getIdProperty() {
        return primaryKey;
    }

    @Override
    public IdGetter<Favorite> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<Favorite> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "Favorite";
    }

    @Override
    public Class<Favorite> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "Favorite";
    }

    @Override
    public int getEntityId() {
        // A fixed constant; each of the entity infos shown here returns a different value.
        return 3;
    }

    static final class FavoriteIdGetter implements IdGetter<Favorite> {
        @Override
        public long getId(Favorite object) {
            // Reads the id field straight off the object, so a null argument throws
            // NullPointerException.
            return object.id;
        }
    }

}
