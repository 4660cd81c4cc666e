package com.evsavel.stubserver;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the app's own API server (see StubServer): its in-memory store. Named collections
 * ("destinations", "pois", "pictures", "experiences", "users", "lists" …) of JSON objects, each
 * with an "id", seeded from a data file: the system property stubserver.seed, else
 * stubs/com/evsavel/stubserver/seed.json under the working directory (the project's folder when
 * Maven runs), else the same file on the class path. Collections that the seed lacks start empty.
 * Endpoints that read and then write take the store's lock: synchronized (store) { … }.
 */
public final class Store {
    static final String SEED = "stubs/com/evsavel/stubserver/seed.json";

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<String, List<JsonObject>>();

    public Store() {
        reset();
    }

    /** Drops every change and loads the seed again. */
    public synchronized void reset() {
        collections.clear();
        JsonObject seed = readSeed();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            List<JsonObject> list = collection(e.getKey());
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                list.add(item.getAsJsonObject());
            }
        }
    }

    private static JsonObject readSeed() {
        try {
            Path file = Paths.get(System.getProperty("stubserver.seed", SEED));
            if (Files.exists(file)) {
                try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(in).getAsJsonObject();
                }
            }
            try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("stub server: no seed file " + SEED, e);
        }
    }

    private List<JsonObject> collection(String name) {
        List<JsonObject> list = collections.get(name);
        if (list == null) {
            list = new ArrayList<JsonObject>();
            collections.put(name, list);
        }
        return list;
    }

    /** The live objects of a collection, in insertion order (a copy of the list). */
    public synchronized List<JsonObject> all(String name) {
        return new ArrayList<JsonObject>(collection(name));
    }

    /** The objects whose field equals value (compared as text). */
    public synchronized List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : collection(name)) {
            if (value != null && value.equals(text(o, field))) {
                out.add(o);
            }
        }
        return out;
    }

    /** The object with that id, or null. */
    public synchronized JsonObject get(String name, String id) {
        List<JsonObject> found = where(name, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds the object, giving it the next free numeric id when it has none; returns it. */
    public synchronized JsonObject add(String name, JsonObject object) {
        if (!object.has("id")) {
            object.addProperty("id", String.valueOf(nextId(name)));
        }
        collection(name).add(object);
        return object;
    }

    public synchronized boolean remove(String name, String id) {
        return collection(name).remove(get(name, id));
    }

    public synchronized long nextId(String name) {
        long max = 0;
        for (JsonObject o : collection(name)) {
            try {
                max = Math.max(max, Long.parseLong(text(o, "id")));
            } catch (NumberFormatException e) {
                // ids that are not numbers take no part
            }
        }
        return max + 1;
    }

    /** A field as text: "" when missing or null. */
    public static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Deep copies, so an answer never shares objects with the store. */
    public static JsonArray copy(List<JsonObject> objects) {
        JsonArray out = new JsonArray();
        for (JsonObject o : objects) {
            out.add(o.deepCopy());
        }
        return out;
    }
}
