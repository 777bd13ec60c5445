// Stand-in for ObjectBox (io.objectbox 2.x): builds the store's model (entities, properties and
// their ids) as bytes for BoxStoreBuilder; here the bytes are the model as JSON.
package io.objectbox;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class ModelBuilder {
    private final JsonObject model = new JsonObject();
    private final JsonArray entities = new JsonArray();

    public ModelBuilder() {
        model.add("entities", entities);
    }

    private static JsonArray idPair(int id, long uid) {
        JsonArray pair = new JsonArray();
        pair.add(id);
        pair.add(uid);
        return pair;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        model.add("lastEntityId", idPair(id, uid));
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        model.add("lastIndexId", idPair(id, uid));
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        model.add("lastRelationId", idPair(id, uid));
        return this;
    }

    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        private final JsonObject entity = new JsonObject();
        private final JsonArray properties = new JsonArray();

        EntityBuilder(String name) {
            entity.addProperty("name", name);
            entity.add("properties", properties);
        }

        public EntityBuilder id(int id, long uid) {
            entity.add("id", idPair(id, uid));
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            entity.add("lastPropertyId", idPair(id, uid));
            return this;
        }

        public EntityBuilder flags(int flags) {
            entity.addProperty("flags", flags);
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return property(name, null, null, type);
        }

        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            PropertyBuilder property = new PropertyBuilder(name, targetEntityName, virtualTarget, type);
            properties.add(property.property);
            return property;
        }

        public ModelBuilder entityDone() {
            entities.add(entity);
            return ModelBuilder.this;
        }
    }

    public static class PropertyBuilder {
        private final JsonObject property = new JsonObject();

        PropertyBuilder(String name, String targetEntityName, String virtualTarget, int type) {
            property.addProperty("name", name);
            property.addProperty("targetEntity", targetEntityName);
            property.addProperty("virtualTarget", virtualTarget);
            property.addProperty("type", type);
        }

        public PropertyBuilder id(int id, long uid) {
            property.add("id", idPair(id, uid));
            return this;
        }

        public PropertyBuilder flags(int flags) {
            property.addProperty("flags", flags);
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            property.add("indexId", idPair(id, uid));
            return this;
        }
    }
}
