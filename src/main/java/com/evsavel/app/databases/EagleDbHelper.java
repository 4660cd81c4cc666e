package com.evsavel.app.databases;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's databases, for the admin tools: copies each database file of the app to its folder on
 * the external storage (the memory card), where a developer can take them.
 */
public class EagleDbHelper {

    private final Context context;

    public EagleDbHelper(Context context) {
        this.context = context;
    }

    public void copyDatabase(Context context) {
        File databases = this.context.getDatabasePath("x").getParentFile();
        File target = context.getExternalFilesDir(null);
        File[] files = databases == null ? null : databases.listFiles();
        if (files == null || target == null) {
            return;
        }
        for (File file : files) {
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = new FileOutputStream(new File(target, file.getName()))) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                // A file that cannot be copied is left out.
            }
        }
    }
}
