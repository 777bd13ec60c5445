// Stand-in for ObjectBox (io.objectbox 2.x): the @Backlink annotation; the stand-in store reads the EntityInfo classes instead.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Backlink {
}
