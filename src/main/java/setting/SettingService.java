package setting;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.AppContextHolder;

/**
 * The keyboard's layout settings, kept in the default preferences under "one_hand_mode",
 * "split_mode" and "float_mode".
 */
public final class SettingService {
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getContext());
    }

    public static boolean isOneHandMode() {
        return prefs().getBoolean("one_hand_mode", false);
    }

    public static void setOneHandMode(boolean on) {
        prefs().edit().putBoolean("one_hand_mode", on).apply();
    }

    public static boolean isFloatMode() {
        return prefs().getBoolean("float_mode", false);
    }

    public static void setFloatMode(boolean on) {
        prefs().edit().putBoolean("float_mode", on).apply();
    }

    /** A tablet-wide screen. */
    public static boolean isWideLayout() {
        return AppContextHolder.getInstance().getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public boolean isSplitMode() {
        return prefs().getBoolean("split_mode", false);
    }

    public void setSplitMode(boolean on) {
        prefs().edit().putBoolean("split_mode", on).apply();
    }
}
