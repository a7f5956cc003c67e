/*
 * One shared instance gives code that has no context the application context from App. It also
 * records the time of the last keyboard tip action in the default shared preferences.
 */
package app;

import android.content.Context;

import com.bralerix.plugin.manager.App;

/**
 * Hands out the application context to code that holds no context of its own.
 */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return App.getContext();
    }

    /** The user acted on a keyboard tip: its time is kept as "last_action_time". */
    public void notifyAction() {
        // The time is in epoch milliseconds. apply updates the in-memory value at once and writes
        // to disk in the background.
        android.preference.PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                .putLong("last_action_time", System.currentTimeMillis()).apply();
    }
}
