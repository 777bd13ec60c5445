// Stand-in for ObjectBox (io.objectbox 2.x): builds the store's model (entities, properties and
// their ids) for BoxStoreBuilder. The stand-in's store takes its entities from
// BoxStoreBuilder.entity(...), so the model's ids and flags are taken and kept nowhere.
package io.objectbox;

public class ModelBuilder {

    public EntityBuilder entity(String name) {
        return new EntityBuilder();
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    /**
     * Always empty, unlike ObjectBox, where build() gives the encoded model that BoxStoreBuilder
     * opens the store with.
     */
    public byte[] build() {
        return new byte[0];
    }

    public class EntityBuilder {

        public EntityBuilder id(int id, long uid) {
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return new PropertyBuilder();
        }

        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            return new PropertyBuilder();
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public static class PropertyBuilder {

        public PropertyBuilder id(int id, long uid) {
            return this;
        }

        public PropertyBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            return this;
        }
    }
}
