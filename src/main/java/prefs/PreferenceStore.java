/*
 * Static helpers over the default SharedPreferences; the private constructor keeps the class from
 * being instantiated.
 */
package prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/** The app's default preferences by key. */
public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static String getString(Context context, String key, String def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getString that follows already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
