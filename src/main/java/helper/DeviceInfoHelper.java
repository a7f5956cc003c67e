package helper;

import android.content.Context;

/**
 * Facts about the phone's screen.
 */
public final class DeviceInfoHelper {
    private DeviceInfoHelper() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
