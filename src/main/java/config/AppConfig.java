package config;

import android.content.Context;
import android.util.Log;

import event.EventParams;
import utils.CountryHelper;

/**
 * The app's settings and shared helpers.
 */
public final class AppConfig {
    private static final String TAG = "AppConfig";

    /** Whether the user agreed to the privacy policy in the first-start popup. */
    public static boolean privacyAccepted;

    private AppConfig() {
    }

    /** Errors that no caller can take any more end here. */
    public static void onError(Throwable error) {
        Log.e(TAG, "Undeliverable error", error);
    }

    /** The parameters every event carries: the user's country. */
    public static EventParams.EventParamsBuilder createEventParams(Context context) {
        return new EventParams.EventParamsBuilder().put("country", CountryHelper.getCountry());
    }
}
