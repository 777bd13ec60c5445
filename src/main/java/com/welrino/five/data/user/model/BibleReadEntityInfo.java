/*
 * Describes BibleRead to ObjectBox through a single INSTANCE holding six Property descriptors, the
 * id getter and the factory for BibleReadCursor. The getters only return these statics, so the
 * metadata never changes after class initialisation. INSTANCE must be created before the
 * properties that take it as their owner. The property array and primaryProperty come last because
 * they read the finished properties.
 */
package com.welrino.five.data.user.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class BibleReadEntityInfo implements EntityInfo<BibleRead> {

    public static final Class<BibleRead> entityClass = BibleRead.class;

    public static final CursorFactory<BibleRead> cursorFactory = new BibleReadCursor.BibleReadCursorFactory();
    static final BibleReadIdGetter idGetter = new BibleReadIdGetter();

    // Created before the properties below, which reference it.
    public static final BibleReadEntityInfo INSTANCE = new BibleReadEntityInfo();

    /**
     * Marked as the id property by the true flag, with ordinal 0 and property id 1. Every later
     * property keeps id equal to ordinal plus one.
     */
    public static final Property<BibleRead> idProperty =
            new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<BibleRead> translationProperty =
            new Property<>(INSTANCE, 1, 2, String.class, "translation");
    public static final Property<BibleRead> bookProperty =
            new Property<>(INSTANCE, 2, 3, String.class, "book");
    /**
     * chapter is the only int column here, at ordinal 3 with property id 4. The other non-id
     * columns are two strings and two dates.
     */
    public static final Property<BibleRead> chapterProperty =
            new Property<>(INSTANCE, 3, 4, int.class, "chapter");
    public static final Property<BibleRead> createdProperty =
            new Property<>(INSTANCE, 4, 5, Date.class, "created");
    public static final Property<BibleRead> modifiedProperty =
            new Property<>(INSTANCE, 5, 6, Date.class, "modified");

    /**
     * The order matches the ordinals 0 to 5, so the position of a property in this array equals
     * its ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<BibleRead>[] allProperties = new Property[]{
            idProperty,
            translationProperty,
            bookProperty,
            chapterProperty,
            createdProperty,
            modifiedProperty
    };

    public static final Property<BibleRead> primaryProperty = idProperty;

    @Override
    public Property<BibleRead>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<BibleRead> getIdProperty() {
        return primaryProperty;
    }

    @Override
    public IdGetter<BibleRead> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<BibleRead> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public int getEntityId() {
        // Constant entity id reported for BibleRead. The other entity infos shown here return 17
        // and 18.
        return 11;
    }

    @Override
    public String getEntityName() {
        return "BibleRead";
    }

    @Override
    public String getDbName() {
        return "BibleRead";
    }

    @Override
    public Class<BibleRead> getEntityClass() {
        return entityClass;
    }

    /**
     * The id is read straight from the entity's id field, and getId passes through readId.
     */
    static final class BibleReadIdGetter implements IdGetter<BibleRead> {
        public long readId(BibleRead read) {
            return read.id;
        }

        @Override
        public long getId(BibleRead object) {
            return readId(object);
        }
    }

}
