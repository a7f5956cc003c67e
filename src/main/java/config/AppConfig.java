/*
 * Holds static state only: the private constructor prevents instances, and the fields are plain
 * mutable statics read and written elsewhere without locking.
 */
package config;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.bralerix.plugin.manager.App;

import event.EventParams;
import utils.CountryHelper;

/**
 * The app's settings and shared helpers.
 */
public final class AppConfig {
    private static final String TAG = "AppConfig";

    /** Whether the user agreed to the privacy policy in the first-start popup. */
    public static boolean privacyAccepted;

    /** The store the app is published through, and the app's key with its event backend. */
    public static String channel = "google_play";
    public static String appKey = "";

    private AppConfig() {
    }

    /** Errors that no caller can take any more end here. */
    public static void onError(Throwable error) {
        // Only logs at error level under the AppConfig tag; nothing is rethrown.
        Log.e(TAG, "Undeliverable error", error);
    }

    /** The parameters every event carries: the user's country. */
    public static EventParams.EventParamsBuilder createEventParams(Context context) {
        // Returns the builder, so callers can put more keys before building; the context argument
        // is not used.
        return new EventParams.EventParamsBuilder().put("country", CountryHelper.getCountry());
    }

    /** The phone's id as Android gives it to this app. */
    public static String getDeviceUid() {
        // Needs App.getContext() to be available, so call it only once the application is running.
        return Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
