/*
 * Builds a four-line text of brand, model, Android release with its SDK level, and default locale,
 * and reads the display height in pixels from a context's resources.
 */
package utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Facts about the phone: its make, model, Android version and locale, and its screen height.
 */
public final class DeviceInfoHelper {
    private DeviceInfoHelper() {
    }

    public static String getInfo() {
        return "Brand = " + Build.BRAND + "\nModel = " + Build.MODEL + "\nAndroid = "
                + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")\nLocale = "
                + Locale.getDefault();
    }

    public static int getScreenHeight(Context context) {
        // The height comes from the context's current display metrics, so it changes with
        // orientation.
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
