package com.welrino.five.data.db.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor class for entity "Verse". Do not touch to avoid currently unsupported / undefined behavior.
 * ID constants and a factory are part of this, too.
 */
public final class VerseCursor extends Cursor<Verse> {

    // ID constants must match IDs in the entity's properties
    private final static int __ID_verse = Verse_.verse.id;

    private final static int __ID_content = Verse_.content.id;

    private final static int __ID_bookId = Verse_.bookId.id;

    private final static Verse_.VerseIdGetter ID_GETTER = Verse_.__ID_GETTER;

    public VerseCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Verse_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Verse entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Verse entity) {
        ToOne<Book> book = entity.book;
        // Runs before collect313311, which reads entity.book.getTargetId(), so keep the order. The Book
        // cursor is closed in finally even if the call throws.
        if (book != null && book.internalRequiresPutTarget()) {
            Cursor<Book> bookCursor = getRelationTargetCursor(Book.class);
            try {
                book.internalPutTarget(bookCursor);
            } finally {
                bookCursor.close();
            }
        }

        String content = entity.content;
        // A null content is sent with id 0, like the unused string slots, so it is not written.
        int __id2 = content != null ? __ID_content : 0;

        long __id = collect313311(cursor, entity.id, 3, __id2, content, 0, null, 0, null, 0, null,
                __ID_bookId, entity.book.getTargetId(), __ID_verse, entity.verse, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Written back so a later put updates this record instead of adding one.
        entity.id = __id;

        // Sets __boxStore only after a successful write.
        attachEntity(entity);
        return __id;
    }

    private void attachEntity(Verse entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<Verse> {
        @Override
        public Cursor<Verse> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VerseCursor(tx, cursor, boxStore);
        }
    }
}
