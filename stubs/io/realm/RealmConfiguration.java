// Stand-in for the Realm database (io.realm), which cannot run on this JVM (native library and
// bytecode transformer): a small in-memory database with only the members the code calls. Data
// lives per database file (the app's files folder and the configuration's name) for the life of
// the process.
// Names the database: configurations with the same file share their data.
package io.realm;

import android.content.Context;
import java.io.File;

public class RealmConfiguration {
    private final String name;
    private final String path;

    private RealmConfiguration(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getRealmFileName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public static class Builder {
        private String name = "default.realm";
        private final File folder;

        public Builder(Context context) {
            folder = context.getFilesDir();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** There are no schema versions in memory, so there is never a migration to skip. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name, new File(folder, name).getPath());
        }
    }
}
