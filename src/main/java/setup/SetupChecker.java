/*
 * Asks the system whether an input method from this package is enabled and whether it is the
 * selected default; needsSetup stays true unless both hold.
 */
package setup;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells whether this app's keyboard is enabled and picked as the current input method, as the
 * system's InputMethodManager and settings report it.
 */
public final class SetupChecker {
    private SetupChecker() {
    }

    public static boolean isKeyboardEnabled(Context context) {
        InputMethodManager manager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (InputMethodInfo info : manager.getEnabledInputMethodList()) {
            // Any enabled input method from this package counts, whatever its service class.
            if (info.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isKeyboardCurrent(Context context) {
        String current = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        // The stored id has the form package/service, so the slash keeps a package whose name only
        // begins with ours (com.ab against com.a) from matching; null means no default is set.
        return current != null && current.startsWith(context.getPackageName() + "/");
    }

    /** True while the keyboard still has to be enabled or picked. */
    public static boolean needsSetup(Context context) {
        return !isKeyboardEnabled(context) || !isKeyboardCurrent(context);
    }
}
