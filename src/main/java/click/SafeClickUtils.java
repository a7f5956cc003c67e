/*
 * Wraps an action in a fresh ClickListenerWrapper, so each view debounces on its own and any
 * earlier listener on it is replaced.
 */
package click;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Sets click listeners that drop a second tap coming too soon after the last one handled.
 */
public final class SafeClickUtils {
    private SafeClickUtils() {
    }

    public static void setOnClickListener(View view, Function1<? super View, ?> action) {
        view.setOnClickListener(new ClickListenerWrapper(action));
    }
}
