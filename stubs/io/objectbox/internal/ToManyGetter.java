// Stand-in for ObjectBox (io.objectbox 2.x): hands out an entity's ToMany field.
package io.objectbox.internal;

import java.util.List;

public interface ToManyGetter<SOURCE> {
    List<?> getToMany(SOURCE object);
}
