package unnamed;

import android.util.Log;

/**
 * Reports a caught error that the code goes on after: written to the log.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(Throwable throwable) {
        Log.e("ErrorLogger", String.valueOf(throwable.getMessage()), throwable);
    }

    public static void logException(Exception exception) {
        log(exception);
    }
}
