/*
 * Gives ObjectBox the layout of Bookmark through one INSTANCE that carries seven Property
 * descriptors, the id getter and the BookmarkCursor factory. All getters return static fields, so
 * the same metadata objects serve every caller. Initialisation order matters: INSTANCE precedes
 * the properties that reference it. allProperties and primaryProperty follow the properties so
 * that they never capture null entries.
 */
package com.welrino.five.data.user.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class BookmarkEntityInfo implements EntityInfo<Bookmark> {

    public static final Class<Bookmark> entityClass = Bookmark.class;

    public static final CursorFactory<Bookmark> cursorFactory = new BookmarkCursor.BookmarkCursorFactory();
    static final BookmarkIdGetter idGetter = new BookmarkIdGetter();

    // Created before the properties below, which reference it.
    public static final BookmarkEntityInfo INSTANCE = new BookmarkEntityInfo();

    /**
     * The trailing true and "id" mark this property as the key, stored under the name id. No other
     * property sets the flag.
     */
    public static final Property<Bookmark> idProperty =
            new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Bookmark> translationProperty =
            new Property<>(INSTANCE, 1, 2, String.class, "translation");
    public static final Property<Bookmark> bookProperty =
            new Property<>(INSTANCE, 2, 3, String.class, "book");
    public static final Property<Bookmark> chapterProperty =
            new Property<>(INSTANCE, 3, 4, int.class, "chapter");
    /**
     * Ordinals and ids step together. For example, content sits at ordinal 4 with id 5, between
     * the chapter int at ordinal 3 and the created date at ordinal 5.
     */
    public static final Property<Bookmark> contentProperty =
            new Property<>(INSTANCE, 4, 5, String.class, "content");
    public static final Property<Bookmark> createdProperty =
            new Property<>(INSTANCE, 5, 6, Date.class, "created");
    public static final Property<Bookmark> modifiedProperty =
            new Property<>(INSTANCE, 6, 7, Date.class, "modified");

    /**
     * Listed in ordinal order 0 to 6, so allProperties[4] is contentProperty.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Bookmark>[] allProperties = new Property[]{
            idProperty,
            translationProperty,
            bookProperty,
            chapterProperty,
            contentProperty,
            createdProperty,
            modifiedProperty
    };

    public static final Property<Bookmark> primaryProperty = idProperty;

    @Override
    public Property<Bookmark>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<Bookmark> getIdProperty() {
        return primaryProperty;
    }

    @Override
    public IdGetter<Bookmark> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<Bookmark> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public int getEntityId() {
        // Constant entity id for Bookmark, different from the 11 and 17 of BibleRead and
        // BibleListen.
        return 18;
    }

    @Override
    public String getEntityName() {
        return "Bookmark";
    }

    @Override
    public String getDbName() {
        return "Bookmark";
    }

    @Override
    public Class<Bookmark> getEntityClass() {
        return entityClass;
    }

    /**
     * Returns the entity's id field via readId. Passing a null Bookmark throws
     * NullPointerException.
     */
    static final class BookmarkIdGetter implements IdGetter<Bookmark> {
        public long readId(Bookmark bookmark) {
            return bookmark.id;
        }

        @Override
        public long getId(Bookmark object) {
            return readId(object);
        }
    }

}
