// Stand-in for ObjectBox (io.objectbox 2.x): reads an entity's id.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
