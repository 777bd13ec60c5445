/*
 * Describes the ResponsiveReading entity to ObjectBox: six Property descriptors, the cursor
 * factory, an id getter and the entity's name and id. ResponsiveReadingCursor copies property ids
 * from here into its own constants, and queries use the public Property fields. Each EntityInfo
 * method returns a static field or a literal that must match it.
 */
package com.welrino.five.data.db.model;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ResponsiveReading". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ResponsiveReading_ implements EntityInfo<ResponsiveReading> {

    public static final String __DB_NAME = "ResponsiveReading";

    /**
     * getEntityId returns the literal 5 and does not read this field, so a change must touch both.
     */
    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "ResponsiveReading";

    public static final Class<ResponsiveReading> __ENTITY_CLASS = ResponsiveReading.class;

    public static final CursorFactory<ResponsiveReading> __CURSOR_FACTORY = new ResponsiveReadingCursor.Factory();

    @Internal
    static final ResponsiveReadingIdGetter __ID_GETTER = new ResponsiveReadingIdGetter();

    /**
     * Must be declared before the Property fields, since each passes __INSTANCE and static fields
     * are set in textual order.
     */
    public final static ResponsiveReading_ __INSTANCE = new ResponsiveReading_();

    /**
     * The second arguments 0 to 5 match positions in __ALL_PROPERTIES, and the third runs 1 to 6.
     * ResponsiveReadingCursor reads content.id and the others when it loads.
     */
    public final static Property<ResponsiveReading> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The int fields chapter and ord are always written by the cursor, while the String fields
     * title, kind and content are skipped when null.
     */
    public final static Property<ResponsiveReading> chapter = new Property<>(__INSTANCE, 1, 2, int.class, "chapter");

    public final static Property<ResponsiveReading> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");

    public final static Property<ResponsiveReading> ord = new Property<>(__INSTANCE, 3, 4, int.class, "ord");

    public final static Property<ResponsiveReading> kind = new Property<>(__INSTANCE, 4, 5, String.class, "kind");

    public final static Property<ResponsiveReading> content = new Property<>(__INSTANCE, 5, 6, String.class, "content");

    /**
     * The order matches each property's second argument, from id at 0 to content at 5.
     */
    public final static Property<ResponsiveReading>[] __ALL_PROPERTIES = new Property[]{
            id,
            chapter,
            title,
            ord,
            kind,
            content
    };

    /**
     * Points at the same object as id, the only property built with the isId flag set to true.
     */
    public final static Property<ResponsiveReading> __ID_PROPERTY = id;

    @Override
    public Property<ResponsiveReading>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    
    @Override
    public CursorFactory<ResponsiveReading> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<ResponsiveReading> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<ResponsiveReading> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ResponsiveReading> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    @Override
    public String getDbName() {
        // Repeats __DB_NAME as a literal.
        return "ResponsiveReading";
    }

    @Override
    public int getEntityId() {
        return 5;
    }

    @Override
    public String getEntityName() {
        return "ResponsiveReading";
    }

    @Internal
    static final class ResponsiveReadingIdGetter implements IdGetter<ResponsiveReading> {
        
        @Override
        public long getId(ResponsiveReading object) {
            // Returns the field as it stands, which is 0 for an object that has not been put yet.
            return object.id;
        }
    }

}
