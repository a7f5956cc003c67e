/*
 * Both methods only change the given activity's window and keep no state, so each call simply
 * applies its flags again.
 */
package helpers;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window set-up: apply lets a screen draw behind a transparent status bar (its root layout keeps
 * clear of it); setupWindow makes the content shrink to make room for the keyboard.
 */
public final class WindowHelper {
    private WindowHelper() {
    }

    public static void apply(Activity activity) {
        Window window = activity.getWindow();
        // LAYOUT_STABLE keeps the reported insets steady, LAYOUT_FULLSCREEN lets content reach
        // under the status bar, and LIGHT_STATUS_BAR asks for dark status icons so they read on a
        // light screen.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setupWindow(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
