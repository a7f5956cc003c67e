/*
 * Reads and writes the keyboard's settings through one SharedPreferences object that init creates.
 * Each getter supplies its own default when a key was never written: false for the modes and
 * sound, 0.5 for the volume. The one-hand getter and setter are static but go through instance, so
 * they need init to have run first, just like the instance methods.
 */
package setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.AppContextHolder;

/**
 * The keyboard's settings: split, one-hand and float layout modes, key sound on/off and its
 * volume (0 to 1), kept in the app's default preferences. They are loaded once at the app's start
 * (init); until then they are not ready and instance is null.
 */
public final class SettingService {
    public static final String KEY_SPLIT = "pref_split_mode";
    public static final String KEY_ONE_HAND = "pref_one_hand_mode";
    public static final String KEY_FLOAT = "pref_float_mode";
    public static final String KEY_SOUND = "pref_sound_on";
    public static final String KEY_VOLUME = "pref_sound_volume";

    public static SettingService instance;
    public final SharedPreferences prefs;

    private SettingService(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static void init(Context context) {
        // Replaces any earlier instance; a repeated call wraps the default preferences again.
        instance = new SettingService(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public static boolean isReady() {
        return instance != null;
    }

    public static boolean isOneHandMode() {
        return instance.prefs.getBoolean(KEY_ONE_HAND, false);
    }

    public static void setOneHandMode(boolean on) {
        // apply writes to disk in the background, but later reads through prefs see the new value
        // at once.
        instance.prefs.edit().putBoolean(KEY_ONE_HAND, on).apply();
    }

    /** A tablet-wide screen. */
    public static boolean isWideLayout() {
        // Example: a smallest width of 600dp counts as wide and 599dp does not; this reads the app
        // context's current configuration, not a stored setting.
        return AppContextHolder.getInstance().getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public boolean isSplitMode() {
        return prefs.getBoolean(KEY_SPLIT, false);
    }

    public void setSplitMode(boolean on) {
        prefs.edit().putBoolean(KEY_SPLIT, on).apply();
    }

    public boolean isFloatMode() {
        return prefs.getBoolean(KEY_FLOAT, false);
    }

    public void setFloatMode(boolean on) {
        prefs.edit().putBoolean(KEY_FLOAT, on).apply();
    }

    public boolean isSoundEnabled() {
        return prefs.getBoolean(KEY_SOUND, false);
    }

    public void setSoundEnabled(boolean on) {
        prefs.edit().putBoolean(KEY_SOUND, on).apply();
    }

    public float getSoundVolume() {
        return prefs.getFloat(KEY_VOLUME, 0.5f);
    }

    public void setSoundVolume(float volume) {
        prefs.edit().putFloat(KEY_VOLUME, volume).apply();
    }
}
