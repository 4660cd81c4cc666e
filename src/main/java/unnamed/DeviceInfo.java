package unnamed;

import android.os.Build;

/**
 * What the device is: the Android API level it runs.
 */
public class DeviceInfo {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
