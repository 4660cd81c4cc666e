package unnamed;

import android.os.Build;

/**
 * What the device is: its maker and model and the Android version it runs.
 */
public class DeviceInfo {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceType() {
        return "mobile";
    }
}
