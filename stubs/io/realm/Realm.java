// Stand-in for the Realm database (io.realm), which cannot run on this JVM (native library and
// bytecode transformer): a small in-memory database with only the members the code calls. Data
// lives per database file for the life of the process.
// One open instance of a configuration's data. Writes happen inside a transaction (one writer at
// a time); cancelling a transaction puts the tables back as they were.
package io.realm;

import java.io.Closeable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    final RealmStore store;
    private final RealmConfiguration configuration;
    private Map<Class<?>, List<Object>> beforeTransaction;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmStore store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(RealmStore.forName(configuration.getPath()), configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz, null);
    }

    public void beginTransaction() {
        checkOpen();
        if (beforeTransaction != null) throw new IllegalStateException("The Realm is already in a write transaction");
        store.writeLock.lock();
        beforeTransaction = store.snapshot();
    }

    public void commitTransaction() {
        checkOpen();
        checkInTransaction();
        beforeTransaction = null;
        store.writeLock.unlock();
        store.committed();
    }

    public void cancelTransaction() {
        checkOpen();
        checkInTransaction();
        store.restore(beforeTransaction);
        beforeTransaction = null;
        store.writeLock.unlock();
    }

    public boolean isInTransaction() {
        return beforeTransaction != null;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    public <E> E copyToRealm(E object) {
        checkWriting();
        return store.isStored(object) ? object : store.insert(object);
    }

    public <E> E copyToRealmOrUpdate(E object) {
        checkWriting();
        return store.isStored(object) ? object : store.insertOrUpdate(object);
    }

    public void insertOrUpdate(Collection<?> objects) {
        checkWriting();
        for (Object object : objects) if (!store.isStored(object)) store.insertOrUpdate(object);
    }

    public void delete(Class<?> clazz) {
        checkWriting();
        store.clear(clazz);
    }

    @Override
    public void close() {
        if (beforeTransaction != null) cancelTransaction();
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed.");
    }

    private void checkInTransaction() {
        if (beforeTransaction == null) throw new IllegalStateException("The Realm is not in a write transaction.");
    }

    private void checkWriting() {
        checkOpen();
        checkInTransaction();
    }
}
