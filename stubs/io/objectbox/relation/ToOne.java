// Stand-in for ObjectBox (io.objectbox 2.x): a to-one relation. It keeps the target's id and
// loads the target through the source entity's store (its __boxStore field) when asked.
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import java.lang.reflect.Field;

public class ToOne<TARGET> {
    private final Object entity;
    private final RelationInfo<?, TARGET> relationInfo;
    /**
     * The id lives only in this object in the stub, unlike ObjectBox's ToOne, which reads and
     * writes the entity's own target-id field unless that property is virtual.
     */
    private long targetId;
    private TARGET target;

    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    public synchronized TARGET getTarget() {
        if (targetId == 0) {
            return null;
        }
        if (target == null || relationInfo.targetInfo.getIdGetter().getId(target) != targetId) {
            target = storeOf(entity).boxFor(relationInfo.targetInfo.getEntityClass()).query()
                    .equal(relationInfo.targetInfo.getIdProperty(), targetId).build().findFirst();
        }
        return target;
    }

    public synchronized long getTargetId() {
        if (target != null) {
            long id = relationInfo.targetInfo.getIdGetter().getId(target);
            if (id != 0) {
                targetId = id;
            }
        }
        return targetId;
    }

    public synchronized void setTargetId(long targetId) {
        this.targetId = targetId;
        if (target != null && relationInfo.targetInfo.getIdGetter().getId(target) != targetId) {
            target = null;
        }
    }

    /** True when a target is set that was never put, so it has no id yet. */
    public synchronized boolean internalRequiresPutTarget() {
        return target != null && relationInfo.targetInfo.getIdGetter().getId(target) == 0;
    }

    public synchronized void internalPutTarget(Cursor<TARGET> targetCursor) {
        targetId = targetCursor.put(target);
    }

    static BoxStore storeOf(Object entity) {
        for (Class<?> type = entity.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField("__boxStore");
                field.setAccessible(true);
                BoxStore store = (BoxStore) field.get(entity);
                if (store != null) {
                    return store;
                }
                break;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // A detached entity gives IllegalStateException in this stub, unlike ObjectBox, which
        // throws DbDetachedException.
        throw new IllegalStateException("Cannot resolve relation for detached entities: " + entity);
    }
}
