/*
 * Describes the Hymn entity to ObjectBox through static metadata: one Property descriptor for each
 * of its seven fields, the factory that makes HymnCursor, an id getter and a RelationInfo that
 * ties a hymn to its lyrics. Queries and the store read these static fields directly, and each
 * EntityInfo method returns one of the same objects. Java runs static initializers in textual
 * order, so __INSTANCE must stay declared before every Property and RelationInfo that passes it
 * in.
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
 * Properties for entity "Hymn". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Hymn_ implements EntityInfo<Hymn> {

    public static final String __DB_NAME = "Hymn";

    /**
     * Must stay equal to the literal returned by getEntityId, which does not read this field.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "Hymn";

    public static final Class<Hymn> __ENTITY_CLASS = Hymn.class;

    public static final CursorFactory<Hymn> __CURSOR_FACTORY = new HymnCursor.Factory();

    @Internal
    static final HymnIdGetter __ID_GETTER = new HymnIdGetter();

    public final static Hymn_ __INSTANCE = new Hymn_();

    /**
     * The second argument runs 0 to 6 and matches each property's position in __ALL_PROPERTIES,
     * while the third runs 1 to 7.
     */
    public final static Property<Hymn> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Hymn> version = new Property<>(__INSTANCE, 1, 2, String.class, "version");

    public final static Property<Hymn> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");

    public final static Property<Hymn> chapter = new Property<>(__INSTANCE, 3, 4, int.class, "chapter");

    public final static Property<Hymn> remote = new Property<>(__INSTANCE, 4, 5, String.class, "remote");

    public final static Property<Hymn> local = new Property<>(__INSTANCE, 5, 6, String.class, "local");

    public final static Property<Hymn> cache = new Property<>(__INSTANCE, 6, 7, boolean.class, "cache");

    public final static Property<Hymn>[] __ALL_PROPERTIES = new Property[]{
            id,
            version,
            title,
            chapter,
            remote,
            local,
            cache
    };

    public final static Property<Hymn> __ID_PROPERTY = id;

    /**
     * The to-many side reads hymn.lyrics, and Lyric_.hymnId is named as the Lyric property that
     * stores the hymn id. The reverse getter returns lyric.hymn, so both directions use the same
     * ToOne on Lyric.
     */
    public final static RelationInfo<Hymn, Lyric> lyrics = new RelationInfo<>(__INSTANCE, Lyric_.__INSTANCE,
            new ToManyGetter<Hymn>() {
                @Override
                public List<Lyric> getToMany(Hymn hymn) {
                    return hymn.lyrics;
                }
            }, Lyric_.hymnId, new ToOneGetter<Lyric>() {
        @Override
        public ToOne<Hymn> getToOne(Lyric lyric) {
            return lyric.hymn;
        }
    });
    

    @Override
    public Property<Hymn>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    
    @Override
    public CursorFactory<Hymn> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<Hymn> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<Hymn> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<Hymn> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    @Override
    public String getDbName() {
        // Repeats __DB_NAME as a literal, so a rename has to change both.
        return "Hymn";
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public String getEntityName() {
        return "Hymn";
    }

    @Internal
    static final class HymnIdGetter implements IdGetter<Hymn> {
        
        @Override
        public long getId(Hymn object) {
            // Reads the field directly, so a null object throws NullPointerException.
            return object.id;
        }
    }

}
