// Stand-in for ObjectBox (io.objectbox 2.x): a to-many backlink. Read-only here: its list is the
// targets whose relation points at the source entity, loaded through the source's store on first
// use, in id order.
package io.objectbox.relation;

import java.util.AbstractList;
import java.util.List;

public class ToMany<TARGET> extends AbstractList<TARGET> {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private List<TARGET> targets;

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    private synchronized List<TARGET> targets() {
        if (targets == null) {
            long sourceId = relationInfo.sourceInfo.getIdGetter().getId(entity);
            @SuppressWarnings("unchecked")
            io.objectbox.Property<TARGET> targetIdProperty = (io.objectbox.Property<TARGET>) relationInfo.targetIdProperty;
            // A detached source fails here with IllegalStateException from ToOne.storeOf, unlike
            // ObjectBox, whose ToMany throws its DbDetachedException.
            targets = ToOne.storeOf(entity).boxFor(relationInfo.targetInfo.getEntityClass()).query()
                    .equal(targetIdProperty, sourceId).build().find();
        }
        return targets;
    }

    @Override
    public TARGET get(int location) {
        return targets().get(location);
    }

    @Override
    public int size() {
        return targets().size();
    }

    /** Shows the targets once loaded; does not load them (a detached entity can be printed). */
    @Override
    public synchronized String toString() {
        return targets == null ? "ToMany (not loaded)" : targets.toString();
    }
}
