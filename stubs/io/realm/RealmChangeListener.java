// Stand-in for the Realm database (io.realm), which cannot run on this JVM (native library and
// bytecode transformer): a small in-memory database with only the members the code calls. Data
// lives per database file for the life of the process.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
