/*
 * Describes Note to ObjectBox as a long id plus text and chapter fields and two Date timestamps,
 * seven properties in all. The class holds no per-object state. Every value comes from static
 * fields set once when the class loads, with the singleton instance built before the Property
 * descriptors that reference it.
 */
package com.welrino.five.data.user.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * {@link EntityInfo} for {@link Note} with a constant for each property.
 *
 * @see NoteCursor
 */
public final class NoteEntityInfo implements EntityInfo<Note> {

    public final static Class<Note> entityClass = Note.class;

    public final static CursorFactory<Note> cursorFactory = new NoteCursor.NoteCursorFactory();

    static final NoteIdGetter idGetter = new NoteIdGetter();

    /**
     * Must come before the Property fields, which read it during static initialization; a later
     * declaration would leave it null at that point.
     */
    public final static NoteEntityInfo instance = new NoteEntityInfo();

    public final static Property<Note> id = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    public final static Property<Note> translation = new Property<>(instance, 1, 2, String.class, "translation");

    public final static Property<Note> book = new Property<>(instance, 2, 3, String.class, "book");

    public final static Property<Note> chapter = new Property<>(instance, 3, 4, int.class, "chapter");

    /**
     * Unlike the bundle entities, Note has no verses or title, so content sits at ordinal 4 with
     * property id 5.
     */
    public final static Property<Note> content = new Property<>(instance, 4, 5, String.class, "content");

    public final static Property<Note> created = new Property<>(instance, 5, 6, Date.class, "created");

    public final static Property<Note> modified = new Property<>(instance, 6, 7, Date.class, "modified");

    @SuppressWarnings("unchecked")
    public final static Property<Note>[] allProperties = new Property[]{
        id,
        translation,
        book,
        chapter,
        content,
        created,
        modified
    };

    public final static Property<Note> primaryKey = id;

    @Override
    public Property<Note>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<Note> getIdProperty() {
        return primaryKey;
    }

    @Override
    public IdGetter<Note> getIdGetter() {
        // Always returns the same static getter. It reads object.id directly, so a null Note
        // throws NullPointerException.
        return idGetter;
    }

    @Override
    public CursorFactory<Note> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "Note";
    }

    @Override
    public Class<Note> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "Note";
    }

    @Override
    public int getEntityId() {
        // A fixed value; each entity info shown here returns its own number.
        return 9;
    }

    static final class NoteIdGetter implements IdGetter<Note> {
        @Override
        public long getId(Note object) {
            return object.id;
        }
    }

}
