package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Numbers kept in the app's default shared preferences.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).apply();
    }
}
