/*
 * Describes the Appendix entity to ObjectBox: its name, model id, the four Property objects that
 * cursors and queries use, the id getter and the cursor factory. The store reads these through the
 * EntityInfo methods, each of which returns one of the static constants.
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
public final class Appendix_ implements EntityInfo<Appendix> {

    // Leading underscores for static constants to avoid naming conflicts with property names.

    public static final String __ENTITY_NAME = "Appendix";

    public static final int __ENTITY_ID = 14;

    public static final Class<Appendix> __ENTITY_CLASS = Appendix.class;

    public static final String __DB_NAME = "Appendix";

    /**
     * Handed to the store so it can create an AppendixCursor for each transaction.
     */
    public static final CursorFactory<Appendix> __CURSOR_FACTORY = new AppendixCursor.Factory();

    @Internal
    static final AppendixIdGetter __ID_GETTER = new AppendixIdGetter();

    /**
     * Declared before the Property fields because each of them is built with __INSTANCE. If it
     * were moved below them, they would receive null during class initialization.
     */
    public final static Appendix_ __INSTANCE = new Appendix_();

    /**
     * The arguments are the entity info, ordinal, property id, Java type, name, an id flag that is
     * set only here, and the database name. AppendixCursor reads the property id to tag values in
     * put.
     */
    public final static Property<Appendix> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Appendix> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public final static Property<Appendix> translation = new Property<>(__INSTANCE, 2, 3, String.class, "translation");

    public final static Property<Appendix> content = new Property<>(__INSTANCE, 3, 4, String.class, "content");

    /**
     * Listed in ordinal order, with id first, matching the ordinals 0 to 3 given above.
     */
    public final static Property<Appendix>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            translation,
            content
    };

    public final static Property<Appendix> __ID_PROPERTY = id;

    @Override
    public Property<Appendix>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Appendix> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Appendix> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Appendix> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Appendix> getEntityClass() {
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
     * Reads the public id field directly. AppendixCursor.getId delegates to this method.
     */
    @Internal
    static final class AppendixIdGetter implements IdGetter<Appendix> {
        @Override
        public long getId(Appendix object) {
            return object.id;
        }
    }
}
