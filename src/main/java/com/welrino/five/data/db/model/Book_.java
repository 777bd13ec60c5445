/*
 * Describes Book to ObjectBox: its model id, the eight Property objects used by BookCursor and
 * queries, the id getter, the cursor factory and the verses relation. The relation pairs
 * Book.verses with the Verse.book link stored in Verse_.bookId, so the one-to-many link can be
 * followed from either entity.
 */
package com.welrino.five.data.db.model;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.ToOne;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * ObjectBox generated properties. Can be used for E.g. queries.
 */
public final class Book_ implements EntityInfo<Book> {

    // Leading underscores for static constants to avoid naming conflicts with property names.

    public static final String __ENTITY_NAME = "Book";

    public static final int __ENTITY_ID = 2;

    public static final Class<Book> __ENTITY_CLASS = Book.class;

    public static final String __DB_NAME = "Book";

    /**
     * Handed to the store so it can build a BookCursor for each transaction.
     */
    public static final CursorFactory<Book> __CURSOR_FACTORY = new BookCursor.Factory();

    @Internal
    static final BookIdGetter __ID_GETTER = new BookIdGetter();

    /**
     * Must come before the Property and RelationInfo fields, which are built with __INSTANCE
     * during class initialization.
     */
    public final static Book_ __INSTANCE = new Book_();

    /**
     * Only this property has the id flag set. Ordinals 0 to 7 match the order of __ALL_PROPERTIES.
     */
    public final static Property<Book> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Book> translation = new Property<>(__INSTANCE, 1, 2, String.class, "translation");

    public final static Property<Book> book = new Property<>(__INSTANCE, 2, 3, String.class, "book");

    public final static Property<Book> abbr = new Property<>(__INSTANCE, 3, 4, String.class, "abbr");

    public final static Property<Book> chapter = new Property<>(__INSTANCE, 4, 5, int.class, "chapter");

    public final static Property<Book> ord = new Property<>(__INSTANCE, 5, 6, int.class, "ord");

    public final static Property<Book> testament = new Property<>(__INSTANCE, 6, 7, String.class, "testament");

    public final static Property<Book> idx = new Property<>(__INSTANCE, 7, 8, int.class, "idx");

    /**
     * Id first, then the remaining properties in ordinal order.
     */
    public final static Property<Book>[] __ALL_PROPERTIES = new Property[]{
            id,
            translation,
            book,
            abbr,
            chapter,
            ord,
            testament,
            idx
    };

    public final static Property<Book> __ID_PROPERTY = id;

    /**
     * Links Book to Verse. The ToManyGetter reaches the list on a Book, Verse_.bookId is the
     * stored link column on the Verse side, and the ToOneGetter reaches a Verse's link back to its
     * Book.
     */
    public final static RelationInfo<Book, Verse> verses = new RelationInfo<>(__INSTANCE, Verse_.__INSTANCE,
            new ToManyGetter<Book>() {
                @Override
                public List<Verse> getToMany(Book object) {
                    // Returns the entity's own ToMany field, so changes made through it apply to
                    // that Book.
                    return object.verses;
                }
            }, Verse_.bookId,
            new ToOneGetter<Verse>() {
                @Override
                public ToOne<Book> getToOne(Verse object) {
                    // Returns the verse's ToOne, the side of the relation that holds the stored
                    // link.
                    return object.book;
                }
            });

    @Override
    public Property<Book>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Book> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Book> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Book> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Book> getEntityClass() {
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
     * Reads the public id field. BookCursor.getId delegates to this method.
     */
    @Internal
    static final class BookIdGetter implements IdGetter<Book> {
        @Override
        public long getId(Book object) {
            return object.id;
        }
    }
}
