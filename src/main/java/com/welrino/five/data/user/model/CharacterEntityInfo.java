/*
 * Describes the Character entity to ObjectBox. It names the entity class and hands out the cursor
 * factory and id getter. It also exposes one Property descriptor per stored field: a long id, an
 * int ord and a boolean selected. All of this is static and built once when the class loads, in
 * declaration order, so the shared instance exists before the descriptors that refer to it.
 */
package com.welrino.five.data.user.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * {@link EntityInfo} for {@link Character} with a constant for each property.
 *
 * @see CharacterCursor
 */
public final class CharacterEntityInfo implements EntityInfo<Character> {

    public final static Class<Character> entityClass = Character.class;

    public final static CursorFactory<Character> cursorFactory = new CharacterCursor.CharacterCursorFactory();

    static final CharacterIdGetter idGetter = new CharacterIdGetter();

    /**
     * This must stay above the Property fields below. Static fields initialize from top to bottom,
     * so placing it later would pass null as their owner.
     */
    public final static CharacterEntityInfo instance = new CharacterEntityInfo();

    /**
     * The true flag marks this as the id property. 0 is its slot in allProperties and 1 is one
     * above it, and each following property raises both numbers by one.
     */
    public final static Property<Character> id = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    public final static Property<Character> ord = new Property<>(instance, 1, 2, int.class, "ord");

    public final static Property<Character> selected = new Property<>(instance, 2, 3, boolean.class, "selected");

    @SuppressWarnings("unchecked")
    public final static Property<Character>[] allProperties = new Property[]{
        id,
        ord,
        selected
    };

    public final static Property<Character> primaryKey = id;

    @Override
    public Property<Character>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<Character> getIdProperty() {
        return primaryKey;
    }

    @Override
    public IdGetter<Character> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<Character> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "Character";
    }

    @Override
    public Class<Character> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "Character";
    }

    @Override
    public int getEntityId() {
        return 16;
    }

    static final class CharacterIdGetter implements IdGetter<Character> {
        @Override
        public long getId(Character object) {
            // Reads the field directly, so a null object throws NullPointerException.
            return object.id;
        }
    }

}
