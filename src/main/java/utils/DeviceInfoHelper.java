package utils;

import android.os.Build;

import java.util.Locale;

/**
 * The phone's make, model, Android version and locale, one per line.
 */
public final class DeviceInfoHelper {
    private DeviceInfoHelper() {
    }

    public static String getInfo() {
        return "Brand = " + Build.BRAND + "\nModel = " + Build.MODEL + "\nAndroid = "
                + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")\nLocale = "
                + Locale.getDefault();
    }
}
