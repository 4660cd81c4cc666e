// Stand-in for the Realm database (io.realm), which cannot run on this JVM (native library and
// bytecode transformer): a small in-memory database with only the members the code calls. Data
// lives per database file for the life of the process.
// Marks the field copyToRealmOrUpdate matches stored objects by.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
