/*
 * Registers itself as a global layout listener on the root view when built. On each layout it
 * compares the visible frame with the given screen height, and calls every registered callback
 * only when the shown or hidden state flips.
 */
package keyboardlayout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the keyboard's height on a root view: when the visible part of the screen shrinks by more
 * than a fifth, the keyboard counts as shown. Callbacks hear each change once.
 */
public final class KeyboardLayoutObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public final int screenHeight;
    public final List<KeyboardLayoutCallback> callbacks = new ArrayList<>();
    /**
     * Starts false, so a first layout with no keyboard fires nothing.
     */
    private boolean keyboardShown;

    public KeyboardLayoutObserver(View rootView, int screenHeight) {
        this.rootView = rootView;
        this.screenHeight = screenHeight;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // Example: screenHeight 2000 gives a threshold of 400; a visible height of 1500 leaves 500
        // pixels hidden, which counts as shown.
        boolean shown = screenHeight - visible.height() > screenHeight / 5;
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        for (KeyboardLayoutCallback callback : callbacks) {
            if (shown) {
                callback.onKeyboardShown();
            } else {
                callback.onKeyboardHidden();
            }
        }
    }

    public interface KeyboardLayoutCallback {
        void onKeyboardShown();

        void onKeyboardHidden();
    }
}
