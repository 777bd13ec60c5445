/*
 * Describes the Verse entity to ObjectBox: its class, names, entity id, four stored properties,
 * the cursor factory used to write rows, an id getter, and a to-one relation to Book keyed by
 * bookId. All of these are static singletons, and the interface methods below only return them.
 * __INSTANCE has to be initialised before the Property and RelationInfo fields because each of
 * them is built with it. Java runs static initialisers from top to bottom, so moving __INSTANCE
 * lower would hand those constructors a null.
 */
package com.welrino.five.data.db.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class Verse_ implements EntityInfo<Verse> {
  public static final Class<Verse> __ENTITY_CLASS = Verse.class;
  public static final String __ENTITY_NAME = "Verse";
  public static final int __ENTITY_ID = 10;
  public static final String __DB_NAME = "Verse";
  public static final CursorFactory<Verse> __CURSOR_FACTORY = new VerseCursor.Factory();
  @Internal
  static final VerseIdGetter __ID_GETTER = new VerseIdGetter();

  public static final Verse_ __INSTANCE = new Verse_();

  /**
   * In each Property the second argument equals the entry's index in __ALL_PROPERTIES and the
   * third is one higher, so id is 0 and 1 and bookId is 3 and 4.
   */
  public static final Property<Verse> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<Verse> verse = new Property<>(__INSTANCE, 1, 2, int.class, "verse");

  public static final Property<Verse> content = new Property<>(__INSTANCE, 2, 3, String.class, "content");

  public static final Property<Verse> bookId = new Property<>(__INSTANCE, 3, 4, long.class, "bookId", true);

  public static final Property<Verse>[] __ALL_PROPERTIES = new Property[]{
    id,
    verse,
    content,
    bookId
  };
  public static final Property<Verse> __ID_PROPERTY = id;

  /**
   * Links Verse to Book through the bookId property; the getter returns the entity's own book
   * holder so the relation can be resolved for each object.
   */
  public static final RelationInfo<Verse, Book> book = new RelationInfo<>(__INSTANCE, Book_.__INSTANCE, bookId, new ToOneGetter<Verse>() {
        @Override
        public ToOne<Book> getToOne(Verse entity) {
          return entity.book;
        }
      });

  @Override
  public Class<Verse> getEntityClass() {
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

  @Override
  public CursorFactory<Verse> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<Verse> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public Property<Verse>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public Property<Verse> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Internal
  static final class VerseIdGetter implements IdGetter<Verse> {
    @Override
    public long getId(Verse object) {
      return object.id;
    }
  }
}
