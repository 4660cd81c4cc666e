package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Folders of the app's own storage.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The folder of that name (a path under the app's files), made when missing.
     */
    public static File getDirectory(Context context, String name) {
        File directory = new File(context.getFilesDir(), name);
        directory.mkdirs();
        return directory;
    }
}
