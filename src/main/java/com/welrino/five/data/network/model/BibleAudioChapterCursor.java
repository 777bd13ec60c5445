/*
 * ObjectBox cursor that writes BibleAudioChapter objects. put packs the entity's fields into one
 * native collect call and then stores the returned id back on the object. Property ids are cached
 * from BibleAudioChapter_ in static fields.
 */
package com.welrino.five.data.network.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "BibleAudioChapter".
 */
public final class BibleAudioChapterCursor extends Cursor<BibleAudioChapter> {
  private final static BibleAudioChapter_.BibleAudioChapterIdGetter ID_GETTER = BibleAudioChapter_.__ID_GETTER;

  private final static int __ID_book = BibleAudioChapter_.book.id;
  private final static int __ID_chapter = BibleAudioChapter_.chapter.id;
  private final static int __ID_url = BibleAudioChapter_.url.id;
  private final static int __ID_duration = BibleAudioChapter_.duration.id;
  private final static int __ID_size = BibleAudioChapter_.size.id;

  public BibleAudioChapterCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, BibleAudioChapter_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(BibleAudioChapter entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its database. Returns the new object's ID.
   */
  @Override
  public final long put(BibleAudioChapter entity) {
    String book = entity.book;
    // A null String is passed with property id 0, so that slot is skipped instead of storing a
    // value; url below is handled the same way.
    int __id1 = book != null ? __ID_book : 0;
    String url = entity.url;
    int __id4 = url != null ? __ID_url : 0;

    // The call carries the two string properties, then two unused string slots, then duration,
    // size and chapter; any slot passed with id 0 is ignored.
    long __assignedId = collect313311(cursor, entity.id,
        3, __id1, book, __id4, url, 0, null, 0, null, __ID_duration, entity.duration, __ID_size, entity.size, __ID_chapter, entity.chapter, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Writing the id back means an object put with id 0 learns its new id, and a later put of the
    // same object updates that row.
    entity.id = __assignedId;
    return __assignedId;
  }

  @Internal
  static final class Factory implements CursorFactory<BibleAudioChapter> {
    @Override
    public Cursor<BibleAudioChapter> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new BibleAudioChapterCursor(tx, cursor, boxStore);
    }
  }
}
