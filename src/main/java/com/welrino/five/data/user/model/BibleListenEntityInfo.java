/*
 * Supplies ObjectBox with the schema of BibleListen through one shared INSTANCE. That instance
 * exposes seven Property descriptors, the id getter and the factory that builds BibleListenCursor
 * objects. Every getter returns one of the static fields, so all callers share the same objects.
 * The statics must keep their written order: each Property receives INSTANCE, and allProperties
 * and primaryProperty then read the properties, so a Property placed above INSTANCE would capture
 * null.
 */
package com.welrino.five.data.user.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class BibleListenEntityInfo implements EntityInfo<BibleListen> {

    public static final Class<BibleListen> entityClass = BibleListen.class;

    public static final CursorFactory<BibleListen> cursorFactory = new BibleListenCursor.BibleListenCursorFactory();
    static final BibleListenIdGetter idGetter = new BibleListenIdGetter();

    // Created before the properties below, which reference it.
    public static final BibleListenEntityInfo INSTANCE = new BibleListenEntityInfo();

    /**
     * The arguments are owner, ordinal, property id, Java type, name, the id flag and the database
     * name. idProperty is the only one with the flag set to true.
     */
    public static final Property<BibleListen> idProperty =
            new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Each property id is its ordinal plus one. For example, progressProperty has ordinal 4 and id
     * 5, and modifiedProperty ends the list at ordinal 6 and id 7.
     */
    public static final Property<BibleListen> versionProperty =
            new Property<>(INSTANCE, 1, 2, String.class, "version");
    public static final Property<BibleListen> nameProperty =
            new Property<>(INSTANCE, 2, 3, String.class, "name");
    public static final Property<BibleListen> descriptionProperty =
            new Property<>(INSTANCE, 3, 4, String.class, "description");
    public static final Property<BibleListen> progressProperty =
            new Property<>(INSTANCE, 4, 5, int.class, "progress");
    public static final Property<BibleListen> createdProperty =
            new Property<>(INSTANCE, 5, 6, Date.class, "created");
    public static final Property<BibleListen> modifiedProperty =
            new Property<>(INSTANCE, 6, 7, Date.class, "modified");

    /**
     * Entries follow ordinal order, so allProperties[i] has ordinal i. The raw array needs the
     * unchecked suppression because Java cannot create a generic array directly.
     */
    @SuppressWarnings("unchecked")
    public static final Property<BibleListen>[] allProperties = new Property[]{
            idProperty,
            versionProperty,
            nameProperty,
            descriptionProperty,
            progressProperty,
            createdProperty,
            modifiedProperty
    };

    public static final Property<BibleListen> primaryProperty = idProperty;

    @Override
    public Property<BibleListen>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<BibleListen> getIdProperty() {
        return primaryProperty;
    }

    @Override
    public IdGetter<BibleListen> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<BibleListen> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public int getEntityId() {
        // Constant entity id for BibleListen, distinct from the 11 and 18 returned for BibleRead
        // and Bookmark.
        return 17;
    }

    @Override
    public String getEntityName() {
        return "BibleListen";
    }

    @Override
    public String getDbName() {
        return "BibleListen";
    }

    @Override
    public Class<BibleListen> getEntityClass() {
        return entityClass;
    }

    /**
     * getId delegates to readId, which returns the entity's id field as it stands. A null entity
     * throws NullPointerException.
     */
    static final class BibleListenIdGetter implements IdGetter<BibleListen> {
        public long readId(BibleListen listen) {
            return listen.id;
        }

        @Override
        public long getId(BibleListen object) {
            return readId(object);
        }
    }

}
