/*
 * Exposes the running device's Android SDK level, read once when the class is loaded.
 */
package util;

import android.os.Build;

/**
 * Facts about the device.
 */
public final class DeviceInfo {
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    private DeviceInfo() {
    }
}
