/*
 * Describes Disciple to ObjectBox: its model id, the six Property objects whose ids DiscipleCursor
 * uses to tag values, the id getter and the cursor factory. The store reads these constants
 * through the EntityInfo methods. No relation is declared.
 */
package com.welrino.five.data.db.model;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated properties. Can be used for E.g. queries.
 */
public final class Disciple_ implements EntityInfo<Disciple> {

    // Leading underscores for static constants to avoid naming conflicts with property names.

    public static final String __ENTITY_NAME = "Disciple";

    public static final int __ENTITY_ID = 8;

    public static final Class<Disciple> __ENTITY_CLASS = Disciple.class;

    public static final String __DB_NAME = "Disciple";

    /**
     * Handed to the store so it can build a DiscipleCursor for each transaction.
     */
    public static final CursorFactory<Disciple> __CURSOR_FACTORY = new DiscipleCursor.Factory();

    @Internal
    static final DiscipleIdGetter __ID_GETTER = new DiscipleIdGetter();

    /**
     * Declared before the Property fields, which are built with it. If it came after them, they
     * would get null during class initialization.
     */
    public final static Disciple_ __INSTANCE = new Disciple_();

    /**
     * The arguments are the entity info, ordinal, property id, type, name, id flag and database
     * name. Only id sets the flag.
     */
    public final static Property<Disciple> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Disciple> lang = new Property<>(__INSTANCE, 1, 2, String.class, "lang");

    public final static Property<Disciple> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public final static Property<Disciple> content = new Property<>(__INSTANCE, 3, 4, String.class, "content");

    /**
     * Stored as an int column with property id 5. DiscipleCursor reads that id to write the value.
     */
    public final static Property<Disciple> denarion = new Property<>(__INSTANCE, 4, 5, int.class, "denarion");

    public final static Property<Disciple> ord = new Property<>(__INSTANCE, 5, 6, int.class, "ord");

    /**
     * Same order as the ordinals 0 to 5 above, with id first.
     */
    public final static Property<Disciple>[] __ALL_PROPERTIES = new Property[]{
            id,
            lang,
            name,
            content,
            denarion,
            ord
    };

    public final static Property<Disciple> __ID_PROPERTY = id;

    @Override
    public Property<Disciple>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Disciple> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Disciple> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Disciple> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Disciple> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the public id field. DiscipleCursor.getId goes through it.
     */
    @Internal
    static final class DiscipleIdGetter implements IdGetter<Disciple> {
        @Override
        public long getId(Disciple object) {
            return object.id;
        }
    }
}
