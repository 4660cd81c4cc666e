// Stand-in for the Realm database (io.realm), which cannot run on this JVM (native library and
// bytecode transformer): a small in-memory database with only the members the code calls. Data
// lives per database file for the life of the process.
// Conditions over one model class, on the whole table or on earlier results.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {
    private interface Condition {
        boolean matches(Object row);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> base;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz, List<E> base) {
        this.realm = realm;
        this.clazz = clazz;
        this.base = base;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        conditions.add(row -> same(RealmStore.read(row, field), value));
        return this;
    }

    public RealmQuery<E> notEqualTo(String field, Object value) {
        conditions.add(row -> !same(RealmStore.read(row, field), value));
        return this;
    }

    public RealmQuery<E> between(String field, long from, long to) {
        conditions.add(row -> {
            Object value = RealmStore.read(row, field);
            return value instanceof Number && ((Number) value).longValue() >= from && ((Number) value).longValue() <= to;
        });
        return this;
    }

    public long count() {
        return run().size();
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, this::run, false);
    }

    public RealmResults<E> findAllSorted(String field, Sort order) {
        return new RealmResults<>(realm, clazz, () -> RealmResults.sorted(run(), field, order), false);
    }

    /** Loads on this thread's looper and then tells the listeners, as Realm's async queries do. */
    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(realm, clazz, this::run, true);
    }

    public RealmResults<E> findAllSortedAsync(String field, Sort order) {
        return new RealmResults<>(realm, clazz, () -> RealmResults.sorted(run(), field, order), true);
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        realm.checkOpen();
        List<?> rows = base != null ? base : realm.store.rows(clazz);
        List<E> result = new ArrayList<>();
        for (Object row : rows) {
            boolean all = true;
            for (Condition condition : conditions) {
                if (!condition.matches(row)) {
                    all = false;
                    break;
                }
            }
            if (all) result.add((E) row);
        }
        return result;
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }
}
