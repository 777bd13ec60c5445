/*
 * Supplies ObjectBox with the metadata for VerseBundle, laid out exactly like FavoriteBundle. It
 * has nine properties with the same names, types and ordinals, and differs only in the entity
 * class, the names and the entity id. State is static and created once in declaration order, the
 * singleton instance first so every Property can take it as owner. The getters return these shared
 * objects unchanged.
 */
package com.welrino.five.data.user.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * {@link EntityInfo} for {@link VerseBundle} with a constant for each property.
 *
 * @see VerseBundleCursor
 */
public final class VerseBundleEntityInfo implements EntityInfo<VerseBundle> {

    public final static Class<VerseBundle> entityClass = VerseBundle.class;

    public final static CursorFactory<VerseBundle> cursorFactory = new VerseBundleCursor.VerseBundleCursorFactory();

    static final VerseBundleIdGetter idGetter = new VerseBundleIdGetter();

    /**
     * Kept above the Property fields because static fields initialize in textual order and each
     * Property constructor needs this instance to be non-null.
     */
    public final static VerseBundleEntityInfo instance = new VerseBundleEntityInfo();

    /**
     * Ordinal 0, property id 1, and the true flag that makes it the id property. Every other
     * descriptor here uses the shorter constructor without that flag.
     */
    public final static Property<VerseBundle> id = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    public final static Property<VerseBundle> translation = new Property<>(instance, 1, 2, String.class, "translation");

    public final static Property<VerseBundle> book = new Property<>(instance, 2, 3, String.class, "book");

    public final static Property<VerseBundle> chapter = new Property<>(instance, 3, 4, int.class, "chapter");

    public final static Property<VerseBundle> verses = new Property<>(instance, 4, 5, String.class, "verses");

    public final static Property<VerseBundle> title = new Property<>(instance, 5, 6, String.class, "title");

    public final static Property<VerseBundle> content = new Property<>(instance, 6, 7, String.class, "content");

    public final static Property<VerseBundle> created = new Property<>(instance, 7, 8, Date.class, "created");

    public final static Property<VerseBundle> modified = new Property<>(instance, 8, 9, Date.class, "modified");

    /**
     * The warning is unchecked because Java forbids generic array creation. Entries follow the
     * ordinals 0 to 8 given to each Property above.
     */
    @SuppressWarnings("unchecked")
    public final static Property<VerseBundle>[] allProperties = new Property[]{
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

    public final static Property<VerseBundle> primaryKey = id;

    @Override
    public Property<VerseBundle>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<VerseBundle> getIdProperty() {
        return primaryKey;
    }

    @Override
    public IdGetter<VerseBundle> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<VerseBundle> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "VerseBundle";
    }

    @Override
    public Class<VerseBundle> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "VerseBundle";
    }

    @Override
    public int getEntityId() {
        // A constant that differs from the other entity infos shown; FavoriteBundle, which has the
        // same layout, returns 12.
        return 13;
    }

    static final class VerseBundleIdGetter implements IdGetter<VerseBundle> {
        @Override
        public long getId(VerseBundle object) {
            return object.id;
        }
    }

}
