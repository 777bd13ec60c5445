/*
 * Supplies ObjectBox with the metadata for Denarii, a two-field entity holding a long id and an
 * int amount. Static fields are set up in declaration order: the class, the cursor factory, the id
 * getter, then the singleton instance. Both Property descriptors take that instance as owner, so
 * it has to be created before them.
 */
package com.welrino.five.data.user.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * {@link EntityInfo} for {@link Denarii} with a constant for each property.
 *
 * @see DenariiCursor
 */
public final class DenariiEntityInfo implements EntityInfo<Denarii> {

    public final static Class<Denarii> entityClass = Denarii.class;

    public final static CursorFactory<Denarii> cursorFactory = new DenariiCursor.DenariiCursorFactory();

    static final DenariiIdGetter idGetter = new DenariiIdGetter();

    public final static DenariiEntityInfo instance = new DenariiEntityInfo();

    /**
     * The first number is the position in allProperties (0 for id, 1 for amount) and the second is
     * that position plus one. The true flag makes this the id property.
     */
    public final static Property<Denarii> id = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    public final static Property<Denarii> amount = new Property<>(instance, 1, 2, int.class, "amount");

    /**
     * Java cannot create an array of a generic type, so a raw Property array is assigned here,
     * which is why the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Denarii>[] allProperties = new Property[]{
        id,
        amount
    };

    public final static Property<Denarii> primaryKey = id;

    @Override
    public Property<Denarii>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<Denarii> getIdProperty() {
        return primaryKey;
    }

    @Override
    public IdGetter<Denarii> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<Denarii> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "Denarii";
    }

    @Override
    public Class<Denarii> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "Denarii";
    }

    @Override
    public int getEntityId() {
        return 15;
    }

    static final class DenariiIdGetter implements IdGetter<Denarii> {
        @Override
        public long getId(Denarii object) {
            return object.id;
        }
    }

}
