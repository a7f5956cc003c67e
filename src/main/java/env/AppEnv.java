/*
 * Process-wide helpers: one background thread for tasks, and a preference reader that looks up the
 * app context afresh on every call.
 */
package env;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.AppContextHolder;
import prefs.PreferenceStore;

/** The app's shared background executor and preferences. */
public final class AppEnv {
    /**
     * A single thread, so submitted tasks run one at a time in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private AppEnv() {
    }

    /** Reads the default preferences of the running app. */
    public static final class PreferenceHolder {
        public static final PreferenceHolder instance = new PreferenceHolder();

        public String getString(String key, String def) {
            return PreferenceStore.getString(AppContextHolder.getInstance().getContext(), key, def);
        }
    }
}
