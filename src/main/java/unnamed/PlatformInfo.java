package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The platform the app runs on: the operating system and whether the device is a phone or a
 * tablet.
 */
public class PlatformInfo {

    private final Context context;

    public PlatformInfo(Context context) {
        this.context = context;
    }

    public String getOsName() {
        return "Android";
    }

    public String getPlatform() {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
    }
}
