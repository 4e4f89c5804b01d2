package unnamed;

import android.os.Build;

public class DeviceInfo {

    /**
     * Maker and model, e.g. "Xiaomi Redmi Note 5", sent with the sign-in.
     */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
