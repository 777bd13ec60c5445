// Stand-in for ObjectBox (io.objectbox 2.x): configures and opens a BoxStore. The store named N
// lives in <files dir>/objectbox/N of the Android context.
package io.objectbox;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    static final String DEFAULT_NAME = "objectbox";

    private final List<EntityInfo<?>> entityInfos = new ArrayList<>();
    private String name = DEFAULT_NAME;
    private Object context;
    private Factory<InputStream> initialDbFileFactory;

    /** The model made by ModelBuilder; the stand-in takes the entities from entity(...) instead. */
    public BoxStoreBuilder(byte[] model) {
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfos.add(entityInfo);
    }

    public BoxStoreBuilder name(String name) {
        this.name = name;
        return this;
    }

    public BoxStoreBuilder androidContext(Object context) {
        this.context = context;
        return this;
    }

    /** Copied into the store's folder only when the folder holds no data file yet. */
    public BoxStoreBuilder initialDbFile(Factory<InputStream> initialDbFileFactory) {
        this.initialDbFileFactory = initialDbFileFactory;
        return this;
    }

    public BoxStore build() {
        try {
            return BoxStore.open(BoxStore.directoryOf(context, name), entityInfos, initialDbFileFactory);
        } catch (Exception e) {
            throw new RuntimeException("Cannot open store " + name, e);
        }
    }
}
