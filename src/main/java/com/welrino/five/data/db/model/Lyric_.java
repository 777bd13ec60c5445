/*
 * Describes the Lyric entity to ObjectBox: Property descriptors for id, number, content and
 * hymnId, the LyricCursor factory, an id getter and the relation from a lyric to its hymn.
 * Hymn_.lyrics reuses hymnId from here for the reverse direction, so the two classes refer to each
 * other's static fields. __INSTANCE comes before the properties because static fields are set in
 * textual order.
 */
package com.welrino.five.data.db.model;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.ToOne;
import io.objectbox.relation.RelationInfo;

/**
 * Properties for entity "Lyric". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Lyric_ implements EntityInfo<Lyric> {

    public static final String __DB_NAME = "Lyric";

    /**
     * Must match the literal that getEntityId returns.
     */
    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "Lyric";

    public static final Class<Lyric> __ENTITY_CLASS = Lyric.class;

    public static final CursorFactory<Lyric> __CURSOR_FACTORY = new LyricCursor.Factory();

    @Internal
    static final LyricIdGetter __ID_GETTER = new LyricIdGetter();

    public final static Lyric_ __INSTANCE = new Lyric_();

    /**
     * The second argument gives the position in __ALL_PROPERTIES, and the third is the property id
     * that LyricCursor copies into its constants.
     */
    public final static Property<Lyric> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Lyric> number = new Property<>(__INSTANCE, 1, 2, int.class, "number");

    public final static Property<Lyric> content = new Property<>(__INSTANCE, 2, 3, String.class, "content");

    /**
     * LyricCursor reads hymnId.id for the relation value, and Hymn_.lyrics uses this field for the
     * reverse direction.
     */
    public final static Property<Lyric> hymnId = new Property<>(__INSTANCE, 3, 4, long.class, "hymnId", true);

    /**
     * The order follows the second constructor argument of each property, from 0 to 3.
     */
    public final static Property<Lyric>[] __ALL_PROPERTIES = new Property[]{
            id,
            number,
            content,
            hymnId
    };

    public final static Property<Lyric> __ID_PROPERTY = id;

    /**
     * The relation target id is stored in hymnId, and the getter returns lyric.hymn, the same
     * ToOne that Hymn_.lyrics reads.
     */
    public final static RelationInfo<Lyric, Hymn> hymn = new RelationInfo<>(__INSTANCE, Hymn_.__INSTANCE, hymnId, new ToOneGetter<Lyric>() {
        @Override
        public ToOne<Hymn> getToOne(Lyric lyric) {
            return lyric.hymn;
        }
    });

    @Override
    public Property<Lyric>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    
    @Override
    public CursorFactory<Lyric> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<Lyric> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<Lyric> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<Lyric> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    @Override
    public String getDbName() {
        // Repeats __DB_NAME as a literal, so keep the two equal.
        return "Lyric";
    }

    @Override
    public int getEntityId() {
        return 6;
    }

    @Override
    public String getEntityName() {
        return "Lyric";
    }

    /**
     * LyricCursor.getId delegates here through its ID_GETTER constant.
     */
    @Internal
    static final class LyricIdGetter implements IdGetter<Lyric> {
        
        @Override
        public long getId(Lyric object) {
            return object.id;
        }
    }

}
