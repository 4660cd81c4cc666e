// Stand-in for the Realm database (io.realm), which cannot run on this JVM (native library and
// bytecode transformer): a small in-memory database with only the members the code calls. Data
// lives per database file for the life of the process.
// Base class of stored model objects.
package io.realm;

public abstract class RealmObject {
    /** Told, on this thread, after each commit that changed this stored object. */
    public final <E> void addChangeListener(RealmChangeListener<E> listener) {
        RealmStore.watchManaged(this, listener);
    }

    /** Stops telling this listener of changes to this object. */
    public final <E> void removeChangeListener(RealmChangeListener<E> listener) {
        RealmStore.unwatchManaged(this, listener);
    }

    /** Removes this object from the Realm that stores it; it must be a stored object. */
    public final void deleteFromRealm() {
        RealmStore.deleteManaged(this);
    }
}
