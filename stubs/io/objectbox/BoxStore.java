// Stand-in for ObjectBox (io.objectbox 2.x): a small working object store. Rows live in memory,
// one table per entity, and persist as one JSON file "data.mdb" in the store's folder (format:
// README, "Stand-ins"). Changes are written to the file when the same folder is opened
// again (an app restart) and when the JVM exits, so a run of many single puts stays cheap.
package io.objectbox;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.objectbox.relation.ToOne;

public class BoxStore {
    static final String FILE_NAME = "data.mdb";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The open store of each folder (by absolute path). */
    private static final Map<String, BoxStore> OPEN = new HashMap<>();
    private static boolean exitHookAdded;

    private final File directory;
    private final Map<Class<?>, EntityInfo<?>> infos = new LinkedHashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    /** Rows by entity name, each table in id order. */
    private final Map<String, TreeMap<Long, JsonObject>> tables = new LinkedHashMap<>();
    private boolean dirty;
    private boolean deleted;

    private BoxStore(File directory, List<EntityInfo<?>> entityInfos) throws IOException {
        this.directory = directory;
        for (EntityInfo<?> info : entityInfos) {
            infos.put(info.getEntityClass(), info);
        }
        File file = new File(directory, FILE_NAME);
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                JsonElement content = JsonParser.parseReader(reader);
                if (content.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : content.getAsJsonObject().entrySet()) {
                        String idName = idPropertyName(entry.getKey());
                        TreeMap<Long, JsonObject> table = table(entry.getKey());
                        for (JsonElement row : entry.getValue().getAsJsonArray()) {
                            table.put(row.getAsJsonObject().get(idName).getAsLong(), row.getAsJsonObject());
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the store in directory: the folder's open store, if any, writes its changes first;
     * the initial file is copied in when the folder holds no data file yet.
     */
    static BoxStore open(File directory, List<EntityInfo<?>> entityInfos, Factory<InputStream> initialDbFile) throws Exception {
        synchronized (OPEN) {
            String key = directory.getAbsolutePath();
            BoxStore previous = OPEN.get(key);
            // Flushes and replaces the folder's open store, whereas ObjectBox throws (DbException)
            // when another BoxStore is still open for this directory.
            if (previous != null) {
                previous.flush();
            }
            if (!directory.isDirectory() && !directory.mkdirs()) {
                throw new IOException("Cannot create " + directory);
            }
            File file = new File(directory, FILE_NAME);
            if (initialDbFile != null && !file.exists()) {
                try (InputStream in = initialDbFile.provide()) {
                    Files.copy(in, file.toPath());
                }
            }
            BoxStore store = new BoxStore(directory, entityInfos);
            OPEN.put(key, store);
            if (!exitHookAdded) {
                exitHookAdded = true;
                Runtime.getRuntime().addShutdownHook(new Thread(BoxStore::flushAll));
            }
            return store;
        }
    }

    private static void flushAll() {
        synchronized (OPEN) {
            for (BoxStore store : OPEN.values()) {
                try {
                    store.flush();
                } catch (IOException e) {
                    // the JVM is exiting: nothing left to tell
                }
            }
        }
    }

    static File directoryOf(Object androidContext, String name) {
        File base = androidContext == null ? new File("objectbox") : new File(((Context) androidContext).getFilesDir(), "objectbox");
        return new File(base, name);
    }

    public static boolean deleteAllFiles(Object androidContext, String customDbNameOrNull) {
        File directory = directoryOf(androidContext, customDbNameOrNull == null ? BoxStoreBuilder.DEFAULT_NAME : customDbNameOrNull);
        synchronized (OPEN) {
            BoxStore open = OPEN.remove(directory.getAbsolutePath());
            // The open store is marked deleted so it never writes again, and its files are removed
            // anyway; ObjectBox throws IllegalStateException here while the store is still open.
            if (open != null) {
                synchronized (open) {
                    open.deleted = true;
                }
            }
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            directory.delete();
            return !directory.exists();
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            box = new Box<>(this, infoOf(entityClass));
            boxes.put(entityClass, box);
        }
        return box;
    }

    @SuppressWarnings("unchecked")
    private <T> EntityInfo<T> infoOf(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) infos.get(entityClass);
        if (info == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity of this store");
        }
        return info;
    }

    private String idPropertyName(String entityName) {
        for (EntityInfo<?> info : infos.values()) {
            if (info.getEntityName().equals(entityName)) {
                return info.getIdProperty().name;
            }
        }
        return "id";
    }

    private TreeMap<Long, JsonObject> table(String entityName) {
        return tables.computeIfAbsent(entityName, name -> new TreeMap<>());
    }

    <T> Cursor<T> cursorFor(Class<T> entityClass) {
        return infoOf(entityClass).getCursorFactory().createCursor(null, Cursor.nextHandle(), this);
    }

    /** Writes one row from values collected by property id; id 0 takes the next free id. */
    synchronized long putRow(EntityInfo<?> info, long id, Map<Integer, Object> values) {
        TreeMap<Long, JsonObject> table = table(info.getEntityName());
        if (id == 0) {
            id = table.isEmpty() ? 1 : table.lastKey() + 1;
        }
        JsonObject row = new JsonObject();
        row.addProperty(info.getIdProperty().name, id);
        for (Property<?> property : info.getAllProperties()) {
            Object value = values.get(property.id);
            if (!property.isId && value != null) {
                row.add(property.name, toJson(property, value));
            }
        }
        table.put(id, row);
        dirty = true;
        return id;
    }

    private static JsonElement toJson(Property<?> property, Object value) {
        if (value instanceof String) {
            return new JsonPrimitive((String) value);
        }
        Number number = (Number) value;
        if (property.type == boolean.class || property.type == Boolean.class) {
            return new JsonPrimitive(number.longValue() != 0);
        }
        if (property.type == float.class || property.type == double.class
                || property.type == Float.class || property.type == Double.class) {
            return new JsonPrimitive(number.doubleValue());
        }
        return new JsonPrimitive(number.longValue());
    }

    synchronized List<JsonObject> rows(EntityInfo<?> info) {
        return new ArrayList<>(table(info.getEntityName()).values());
    }

    synchronized void removeRows(EntityInfo<?> info, Collection<Long> ids) {
        TreeMap<Long, JsonObject> table = table(info.getEntityName());
        for (Long id : ids) {
            dirty |= table.remove(id) != null;
        }
    }

    synchronized void removeAllRows(EntityInfo<?> info) {
        TreeMap<Long, JsonObject> table = table(info.getEntityName());
        dirty |= !table.isEmpty();
        table.clear();
    }

    /** Makes an entity from a row, filling its fields by property name. */
    <T> T read(EntityInfo<T> info, JsonObject row) {
        Class<T> type = info.getEntityClass();
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Property<T> property : info.getAllProperties()) {
                JsonElement value = row.get(property.name);
                boolean absent = value == null || value.isJsonNull();
                if (property.isVirtual) {
                    // a ToOne's target id: property "bookId" belongs to the ToOne field "book"
                    String name = property.name.endsWith("Id") ? property.name.substring(0, property.name.length() - 2) : property.name;
                    Field field = field(type, name);
                    if (field != null && field.get(entity) instanceof ToOne) {
                        ((ToOne<?>) field.get(entity)).setTargetId(absent ? 0 : value.getAsLong());
                    }
                    continue;
                }
                Field field = field(type, property.name);
                if (field != null && !(absent && field.getType().isPrimitive())) {
                    field.set(entity, absent ? null : fromJson(field.getType(), value));
                }
            }
            Field storeField = field(type, "__boxStore");
            if (storeField != null) {
                storeField.set(entity, this);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + type.getName(), e);
        }
    }

    private static Object fromJson(Class<?> type, JsonElement value) {
        if (type == int.class || type == Integer.class) {
            return value.getAsInt();
        }
        if (type == long.class || type == Long.class) {
            return value.getAsLong();
        }
        if (type == boolean.class || type == Boolean.class) {
            return value.getAsJsonPrimitive().isBoolean() ? value.getAsBoolean() : value.getAsLong() != 0;
        }
        if (type == java.util.Date.class) {
            return new java.util.Date(value.getAsLong());
        }
        if (type == float.class || type == Float.class) {
            return value.getAsFloat();
        }
        if (type == double.class || type == Double.class) {
            return value.getAsDouble();
        }
        return value.getAsString();
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    /** Writes the rows to data.mdb when they changed since the last write. */
    synchronized void flush() throws IOException {
        if (!dirty || deleted || !directory.isDirectory()) {
            return;
        }
        JsonObject content = new JsonObject();
        for (Map.Entry<String, TreeMap<Long, JsonObject>> table : tables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (JsonObject row : table.getValue().values()) {
                rows.add(row);
            }
            content.add(table.getKey(), rows);
        }
        File temporary = new File(directory, FILE_NAME + ".tmp");
        try (Writer writer = Files.newBufferedWriter(temporary.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(content, writer);
        }
        Files.move(temporary.toPath(), new File(directory, FILE_NAME).toPath(), StandardCopyOption.REPLACE_EXISTING);
        dirty = false;
    }
}
