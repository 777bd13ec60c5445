// Stand-in for ObjectBox (io.objectbox 2.x): describes a relation between two entities, either a
// ToOne (the source holds the target's id in targetIdProperty) or a ToMany backlink (the targets
// hold the source's id in targetIdProperty).
package io.objectbox.relation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;

public class RelationInfo<SOURCE, TARGET> {
    public final EntityInfo<SOURCE> sourceInfo;
    public final EntityInfo<TARGET> targetInfo;
    /** For a ToOne, the source's property; for a backlink, the target's property. */
    public final Property<?> targetIdProperty;
    /**
     * Both constructors drop their ToOneGetter arguments in this stub, unlike ObjectBox, whose
     * RelationInfo keeps them in its toOneGetter and backlinkToOneGetter fields.
     */
    public final ToManyGetter<SOURCE> toManyGetter;

    /** A ToOne relation. */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, Property<SOURCE> targetIdProperty,
                        ToOneGetter<SOURCE> toOneGetter) {
        this.sourceInfo = sourceInfo;
        this.targetInfo = targetInfo;
        this.targetIdProperty = targetIdProperty;
        this.toManyGetter = null;
    }

    /** A ToMany backlink of a ToOne relation that the target entity holds. */
    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, ToManyGetter<SOURCE> toManyGetter,
                        Property<TARGET> targetIdProperty, ToOneGetter<TARGET> backlinkToOneGetter) {
        this.sourceInfo = sourceInfo;
        this.targetInfo = targetInfo;
        this.targetIdProperty = targetIdProperty;
        this.toManyGetter = toManyGetter;
    }
}
