// Stand-in for the Realm database (io.realm), which cannot run on this JVM (native library and
// bytecode transformer): a small in-memory database with only the members the code calls. Data
// lives per database file for the life of the process.
// The data of one database file: a table (list of stored objects) per model class, the
// write lock, and the live results to refresh after each commit.
package io.realm;

import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Object, RealmStore> MANAGED = new IdentityHashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private final List<RealmResults<?>> watched = new ArrayList<>();
    private final List<ObjectWatch> watchedObjects = new ArrayList<>();

    /** A change listener on one stored object, with the field values it last saw. */
    private static final class ObjectWatch {
        final Object object;
        final RealmChangeListener<Object> listener;
        final Handler handler;
        List<Object> seen;

        ObjectWatch(Object object, RealmChangeListener<Object> listener, Handler handler) {
            this.object = object;
            this.listener = listener;
            this.handler = handler;
            this.seen = values(object);
        }
    }

    static synchronized RealmStore forName(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore();
            STORES.put(name, store);
        }
        return store;
    }

    static void deleteManaged(Object object) {
        RealmStore store;
        synchronized (RealmStore.class) {
            store = MANAGED.get(object);
        }
        if (store == null) throw new IllegalStateException("Object is not stored in a Realm");
        store.checkWriting();
        store.remove(object);
    }

    @SuppressWarnings("unchecked")
    static void watchManaged(Object object, RealmChangeListener<?> listener) {
        RealmStore store;
        synchronized (RealmStore.class) {
            store = MANAGED.get(object);
        }
        if (store == null) throw new IllegalArgumentException("Only stored objects can be listened to");
        Handler handler = handlerOfThisThread("A change listener");
        synchronized (store) {
            store.watchedObjects.add(new ObjectWatch(object, (RealmChangeListener<Object>) listener, handler));
        }
    }

    static void unwatchManaged(Object object, RealmChangeListener<?> listener) {
        RealmStore store;
        synchronized (RealmStore.class) {
            store = MANAGED.get(object);
        }
        if (store == null) return;
        synchronized (store) {
            store.watchedObjects.removeIf(watch -> watch.object == object && watch.listener == listener);
        }
    }

    private static List<Object> values(Object object) {
        List<Object> values = new ArrayList<>();
        for (Field field : fields(object.getClass())) values.add(read(object, field));
        return values;
    }

    void checkWriting() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    synchronized List<Object> rows(Class<?> clazz) {
        return new ArrayList<>(table(clazz));
    }

    private List<Object> table(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    synchronized Map<Class<?>, List<Object>> snapshot() {
        Map<Class<?>, List<Object>> copy = new HashMap<>();
        for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        return copy;
    }

    synchronized void restore(Map<Class<?>, List<Object>> snapshot) {
        for (List<Object> table : tables.values()) for (Object row : table) forget(row);
        tables.clear();
        tables.putAll(snapshot);
        for (List<Object> table : tables.values()) for (Object row : table) manage(row);
    }

    /** Stores a copy of the object and returns the stored copy. */
    synchronized <E> E insert(E object) {
        Field key = primaryKey(object.getClass());
        if (key != null && find(object.getClass(), key, read(object, key)) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + read(object, key));
        }
        E copy = copyOf(object);
        table(object.getClass()).add(copy);
        manage(copy);
        return copy;
    }

    /** Updates the stored object with the same primary key, or stores a copy if there is none. */
    synchronized <E> E insertOrUpdate(E object) {
        Field key = primaryKey(object.getClass());
        if (key == null) throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key");
        Object existing = find(object.getClass(), key, read(object, key));
        if (existing == null) return insert(object);
        copyFields(object, existing);
        @SuppressWarnings("unchecked") E stored = (E) existing;
        return stored;
    }

    synchronized boolean isStored(Object object) {
        return MANAGED.get(object) == this;
    }

    synchronized void remove(Object object) {
        List<Object> table = tables.get(object.getClass());
        if (table != null) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }
        }
        forget(object);
    }

    synchronized void clear(Class<?> clazz) {
        List<Object> table = tables.remove(clazz);
        if (table != null) for (Object row : table) forget(row);
    }

    synchronized void watch(RealmResults<?> results) {
        if (!watched.contains(results)) watched.add(results);
    }

    synchronized void unwatch(RealmResults<?> results) {
        watched.remove(results);
    }

    /** After a commit, every watched result set is evaluated again and its listeners are told. */
    void committed() {
        List<RealmResults<?>> toRefresh;
        synchronized (this) {
            toRefresh = new ArrayList<>(watched);
        }
        for (RealmResults<?> results : toRefresh) results.refreshAndNotify();
        List<ObjectWatch> objects;
        synchronized (this) {
            objects = new ArrayList<>(watchedObjects);
        }
        for (ObjectWatch watch : objects) {
            List<Object> now = values(watch.object);
            if (isStored(watch.object) && !now.equals(watch.seen)) {
                watch.seen = now;
                watch.handler.post(() -> watch.listener.onChange(watch.object));
            }
        }
    }

    private Object find(Class<?> clazz, Field key, Object value) {
        for (Object row : table(clazz)) if (RealmQuery.same(read(row, key), value)) return row;
        return null;
    }

    private void manage(Object row) {
        synchronized (RealmStore.class) {
            MANAGED.put(row, this);
        }
    }

    private static void forget(Object row) {
        synchronized (RealmStore.class) {
            MANAGED.remove(row);
        }
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) return field;
        return null;
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                result.add(field);
            }
        }
        return result;
    }

    static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object read(Object object, String fieldName) {
        for (Field field : fields(object.getClass())) if (field.getName().equals(fieldName)) return read(object, field);
        throw new IllegalArgumentException("Field not found: " + fieldName);
    }

    private static <E> E copyOf(E object) {
        try {
            @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) object.getClass();
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = constructor.newInstance();
            copyFields(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A Realm model class needs a no-argument constructor", e);
        }
    }

    private static void copyFields(Object from, Object to) {
        try {
            for (Field field : fields(from.getClass())) {
                if (!Modifier.isFinal(field.getModifiers())) field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Handler handlerOfThisThread(String what) {
        if (android.os.Looper.myLooper() == null) {
            throw new IllegalStateException(what + " needs a thread with a Looper");
        }
        return new Handler(android.os.Looper.myLooper());
    }
}
