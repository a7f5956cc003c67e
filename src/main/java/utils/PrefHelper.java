/*
 * Reads and writes single booleans in the default shared preferences of the application context.
 * putBoolean uses apply, so the value is in memory at once and written to disk in the background,
 * and a read right after it already sees the new value.
 */
package utils;

import android.preference.PreferenceManager;

import com.bralerix.plugin.manager.App;

/**
 * Reads and writes the app's default preferences.
 */
public final class PrefHelper {
    private PrefHelper() {
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit().putBoolean(key, value).apply();
    }
}
