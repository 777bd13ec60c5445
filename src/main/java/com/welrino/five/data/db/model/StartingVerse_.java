/*
 * Describes the StartingVerse entity to ObjectBox: five Property descriptors for id, book,
 * chapter, verse and theme, the StartingVerseCursor factory, an id getter and the entity's names
 * and id. StartingVerseCursor reads the property ids from here, and queries use the public
 * Property fields. Static fields are set in textual order, so __INSTANCE comes before the
 * properties that pass it in.
 */
package com.welrino.five.data.db.model;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "StartingVerse". Can be used for QueryBuilder and for referencing DB names.
 */
public final class StartingVerse_ implements EntityInfo<StartingVerse> {

    public static final String __DB_NAME = "StartingVerse";

    /**
     * Must equal the literal 7 returned by getEntityId.
     */
    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "StartingVerse";

    public static final Class<StartingVerse> __ENTITY_CLASS = StartingVerse.class;

    public static final CursorFactory<StartingVerse> __CURSOR_FACTORY = new StartingVerseCursor.Factory();

    @Internal
    static final StartingVerseIdGetter __ID_GETTER = new StartingVerseIdGetter();

    public final static StartingVerse_ __INSTANCE = new StartingVerse_();

    /**
     * The second arguments 0 to 4 follow the order of __ALL_PROPERTIES. StartingVerseCursor reads
     * book.id, chapter.id, verse.id and theme.id when it loads.
     */
    public final static Property<StartingVerse> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Book and theme are Strings, so the cursor skips them when they are null. Chapter and verse
     * are ints and are always written.
     */
    public final static Property<StartingVerse> book = new Property<>(__INSTANCE, 1, 2, String.class, "book");

    public final static Property<StartingVerse> chapter = new Property<>(__INSTANCE, 2, 3, int.class, "chapter");

    public final static Property<StartingVerse> verse = new Property<>(__INSTANCE, 3, 4, int.class, "verse");

    public final static Property<StartingVerse> theme = new Property<>(__INSTANCE, 4, 5, String.class, "theme");

    /**
     * The order here matches each property's second argument, from 0 for id to 4 for theme.
     */
    public final static Property<StartingVerse>[] __ALL_PROPERTIES = new Property[]{
            id,
            book,
            chapter,
            verse,
            theme
    };

    /**
     * id is the only property built with the isId flag set to true.
     */
    public final static Property<StartingVerse> __ID_PROPERTY = id;

    @Override
    public Property<StartingVerse>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    
    @Override
    public CursorFactory<StartingVerse> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<StartingVerse> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<StartingVerse> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<StartingVerse> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    @Override
    public String getDbName() {
        // Repeats __DB_NAME as a literal, so both must change together.
        return "StartingVerse";
    }

    @Override
    public int getEntityId() {
        return 7;
    }

    @Override
    public String getEntityName() {
        return "StartingVerse";
    }

    @Internal
    static final class StartingVerseIdGetter implements IdGetter<StartingVerse> {
        
        @Override
        public long getId(StartingVerse object) {
            // StartingVerseCursor.getId reaches this through ID_GETTER.
            return object.id;
        }
    }

}
