/*
 * Registers FavoriteBundle with ObjectBox by describing its nine stored fields: text fields, an
 * int chapter and two Date timestamps, keyed by a long id. The cursor factory and id getter
 * returned by the getters are the same static objects on every call. The singleton instance is
 * built before the Property descriptors because each one takes it as its owner.
 */
package com.welrino.five.data.user.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * {@link EntityInfo} for {@link FavoriteBundle} with a constant for each property.
 *
 * @see FavoriteBundleCursor
 */
public final class FavoriteBundleEntityInfo implements EntityInfo<FavoriteBundle> {

    public final static Class<FavoriteBundle> entityClass = FavoriteBundle.class;

    public final static CursorFactory<FavoriteBundle> cursorFactory = new FavoriteBundleCursor.FavoriteBundleCursorFactory();

    static final FavoriteBundleIdGetter idGetter = new FavoriteBundleIdGetter();

    /**
     * Created after the factory and id getter but before any Property. Moving it below them would
     * hand null to each Property constructor when the class loads.
     */
    public final static FavoriteBundleEntityInfo instance = new FavoriteBundleEntityInfo();

    public final static Property<FavoriteBundle> id = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    public final static Property<FavoriteBundle> translation = new Property<>(instance, 1, 2, String.class, "translation");

    public final static Property<FavoriteBundle> book = new Property<>(instance, 2, 3, String.class, "book");

    public final static Property<FavoriteBundle> chapter = new Property<>(instance, 3, 4, int.class, "chapter");

    public final static Property<FavoriteBundle> verses = new Property<>(instance, 4, 5, String.class, "verses");

    public final static Property<FavoriteBundle> title = new Property<>(instance, 5, 6, String.class, "title");

    public final static Property<FavoriteBundle> content = new Property<>(instance, 6, 7, String.class, "content");

    /**
     * Stored as java.util.Date; created and modified are the only fields of this entity that are
     * neither primitive nor String.
     */
    public final static Property<FavoriteBundle> created = new Property<>(instance, 7, 8, Date.class, "created");

    public final static Property<FavoriteBundle> modified = new Property<>(instance, 8, 9, Date.class, "modified");

    /**
     * The order here follows the first numeric argument of each Property; created, for example, is
     * index 7 in this array and was built with ordinal 7.
     */
    @SuppressWarnings("unchecked")
    public final static Property<FavoriteBundle>[] allProperties = new Property[]{
        id,
        translation,
        book,
        chapter,
        verses,
        title,
        content,
        created,
        modified
    };

    public final static Property<FavoriteBundle> primaryKey = id;

    @Override
    public Property<FavoriteBundle>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<FavoriteBundle> getIdProperty() {
        return primaryKey;
    }

    @Override
    public IdGetter<FavoriteBundle> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<FavoriteBundle> getCursorFactory() {
        return cursorFactory;
    }

    /**
     * Same string as getEntityName; both return the literal rather than deriving it from the
     * class.
     */
    @Override
    public String getDbName() {
        return "FavoriteBundle";
    }

    @Override
    public Class<FavoriteBundle> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "FavoriteBundle";
    }

    @Override
    public int getEntityId() {
        return 12;
    }

    static final class FavoriteBundleIdGetter implements IdGetter<FavoriteBundle> {
        @Override
        public long getId(FavoriteBundle object) {
            return object.id;
        }
    }

}
