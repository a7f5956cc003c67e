/*
 * Owns one reusable TextView added to an overlay, and moves, resizes and shows it on each key
 * press. A dismissal can be posted for later as message 0 on a main-thread handler, and each new
 * preview cancels any dismissal still pending.
 */
package preview;

import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The key preview: a label shown over the keyboard where a key or suggestion is pressed.
 * Message 0 on its handler dismisses it.
 */
public final class KeyboardViewHolder {
    public final TextView previewView;
    /**
     * Returning true marks every message as handled, but only what == 0 dismisses the preview.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 0) {
            dismiss();
        }
        return true;
    });

    /** The preview lives in the overlay, a FrameLayout over the keyboard's whole view. */
    public KeyboardViewHolder(FrameLayout overlay) {
        previewView = new TextView(overlay.getContext());
        previewView.setGravity(Gravity.CENTER);
        previewView.setVisibility(View.GONE);
        // The preview starts hidden and with zero size; each showKeyPreview gives it new layout
        // params.
        overlay.addView(previewView, new FrameLayout.LayoutParams(0, 0));
    }

    /** Shows text over (x, y) at that size; a text size of 0 keeps the label's own. */
    public void showKeyPreview(Object key, String text, int x, int y, int width, int height, int textSize) {
        // Removing a pending message 0 keeps a dismissal queued for the previous key from hiding
        // this one.
        handler.removeMessages(0);
        previewView.setText(text);
        // Only a positive size is applied, and it is read as pixels. For position: width 80 and
        // height 100 at x 40, y 200 cover x 40 to 120 and y 200 to 300 in the overlay.
        if (textSize > 0) {
            previewView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.leftMargin = x;
        lp.topMargin = y;
        previewView.setLayoutParams(lp);
        previewView.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        previewView.setVisibility(View.GONE);
    }
}
