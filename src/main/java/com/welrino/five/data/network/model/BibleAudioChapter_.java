/*
 * ObjectBox metadata for BibleAudioChapter, used by BibleAudioChapterCursor. It supplies the six
 * Property descriptors whose ids the cursor caches, along with the cursor factory and the id
 * getter. __INSTANCE is declared before the properties because each Property is built with it, and
 * static initialisation runs from top to bottom.
 */
package com.welrino.five.data.network.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BibleAudioChapter_ implements EntityInfo<BibleAudioChapter> {
  public static final String __DB_NAME = "BibleAudioChapter";
  public static final int __ENTITY_ID = 19;
  public static final String __ENTITY_NAME = "BibleAudioChapter";
  public static final Class<BibleAudioChapter> __ENTITY_CLASS = BibleAudioChapter.class;
  public static final CursorFactory<BibleAudioChapter> __CURSOR_FACTORY = new BibleAudioChapterCursor.Factory();
  @Internal
  static final BibleAudioChapterIdGetter __ID_GETTER = new BibleAudioChapterIdGetter();
  public static final BibleAudioChapter_ __INSTANCE = new BibleAudioChapter_();

  /**
   * The second argument equals the position in __ALL_PROPERTIES and the third is the id that the
   * cursor reads through .id, running from 1 for id to 6 for size.
   */
  public static final Property<BibleAudioChapter>
      id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id"),
      book = new Property<>(__INSTANCE, 1, 2, String.class, "book"),
      chapter = new Property<>(__INSTANCE, 2, 3, int.class, "chapter"),
      url = new Property<>(__INSTANCE, 3, 4, String.class, "url"),
      duration = new Property<>(__INSTANCE, 4, 5, long.class, "duration"),
      size = new Property<>(__INSTANCE, 5, 6, long.class, "size");

  @SuppressWarnings("unchecked")
  public static final Property<BibleAudioChapter>[] __ALL_PROPERTIES = new Property[]{
      id,
      book,
      chapter,
      url,
      duration,
      size
  };
  public static final Property<BibleAudioChapter> __ID_PROPERTY = id;

  @Override
  public final Class<BibleAudioChapter> getEntityClass() {
    return __ENTITY_CLASS;
  }

  /**
   * Returns the literal 19 rather than __ENTITY_ID, and getEntityName below returns a literal as
   * well, so each literal has to change together with its constant.
   */
  @Override
  public final int getEntityId() {
    return 19;
  }

  @Override
  public final String getEntityName() {
    return "BibleAudioChapter";
  }

  @Override
  public final String getDbName() {
    return __DB_NAME;
  }

  @Override
  public final Property<BibleAudioChapter>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public final Property<BibleAudioChapter> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public final CursorFactory<BibleAudioChapter> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public final IdGetter<BibleAudioChapter> getIdGetter() {
    return __ID_GETTER;
  }

  @Internal
  static final class BibleAudioChapterIdGetter implements IdGetter<BibleAudioChapter> {
    /**
     * Reads the id field that BibleAudioChapterCursor.put writes back after storing.
     */
    @Override
    public final long getId(BibleAudioChapter entity) {
      return entity.id;
    }
  }
}
