package window;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window set-up for screens that show the keyboard: the content shrinks to make room for it.
 */
public final class WindowHelper {
    private WindowHelper() {
    }

    public static void setupWindow(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
