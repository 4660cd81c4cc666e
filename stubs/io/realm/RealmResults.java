// Stand-in for the Realm database (io.realm), which cannot run on this JVM (native library and
// bytecode transformer): a small in-memory database with only the members the code calls. Data
// lives per database file for the life of the process.
// The rows a query found. Results with change listeners are evaluated again after each commit
// (and, for async queries, once loaded) and the listeners are told on the thread that added them.
package io.realm;

import android.os.Handler;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Supplier<List<E>> query;
    private final Map<RealmChangeListener<RealmResults<E>>, Handler> listeners = new LinkedHashMap<>();
    private volatile List<E> rows;

    RealmResults(Realm realm, Class<E> clazz, Supplier<List<E>> query, boolean async) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
        if (async) {
            rows = Collections.emptyList();
            RealmStore.handlerOfThisThread("An async query").post(this::refreshAndNotify);
        } else {
            rows = query.get();
        }
    }

    @Override public E get(int index) {
        return rows.get(index);
    }

    @Override public int size() {
        return rows.size();
    }

    public E first() {
        if (rows.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return rows.get(0);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, clazz, new ArrayList<>(rows));
    }

    public RealmResults<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String field, Sort order) {
        return new RealmResults<>(realm, clazz, () -> sorted(query.get(), field, order), false);
    }

    public RealmResults<E> sort(String field1, Sort order1, String field2, Sort order2) {
        return new RealmResults<>(realm, clazz, () -> sorted(sorted(query.get(), field2, order2), field1, order1), false);
    }

    public boolean deleteAllFromRealm() {
        realm.store.checkWriting();
        for (E row : rows) realm.store.remove(row);
        boolean deleted = !rows.isEmpty();
        rows = Collections.emptyList();
        return deleted;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.put(listener, RealmStore.handlerOfThisThread("A change listener"));
        realm.store.watch(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) realm.store.unwatch(this);
    }

    void refreshAndNotify() {
        if (realm.isClosed()) return;
        rows = query.get();
        for (Map.Entry<RealmChangeListener<RealmResults<E>>, Handler> entry : new ArrayList<>(listeners.entrySet())) {
            entry.getValue().post(() -> entry.getKey().onChange(this));
        }
    }

    /** Stable sort by one field; nulls come first in ascending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <E> List<E> sorted(List<E> rows, String field, Sort order) {
        List<E> result = new ArrayList<>(rows);
        Comparator<E> byField = (a, b) -> {
            Object x = RealmStore.read(a, field);
            Object y = RealmStore.read(b, field);
            if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
            return ((Comparable) x).compareTo(y);
        };
        result.sort(order == Sort.DESCENDING ? byField.reversed() : byField);
        return result;
    }
}
