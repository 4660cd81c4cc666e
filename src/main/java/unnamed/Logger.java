package unnamed;

import android.util.Log;

/**
 * The app's log lines, under one tag.
 */
public class Logger {

    private static final String TAG = "Evsavel";

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
