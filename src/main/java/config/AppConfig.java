package config;

import android.util.Log;

/**
 * The app's settings and shared helpers.
 */
public final class AppConfig {
    private static final String TAG = "AppConfig";

    private AppConfig() {
    }

    /** Errors that no caller can take any more end here. */
    public static void onError(Throwable error) {
        Log.e(TAG, "Undeliverable error", error);
    }
}
