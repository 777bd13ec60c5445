// Stand-in for ObjectBox (io.objectbox 2.x): supplies a value on demand (the initial database file).
package io.objectbox;

public interface Factory<T> {
    T provide() throws Exception;
}
