/*
 * Finds this app's place in the list of enabled input methods and asks the running LatinIME to
 * switch to the entry after it, wrapping round to the start.
 */
package ime;

import android.content.Context;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.android.inputmethod.latin.LatinIME;

import java.util.List;

/**
 * Switches the phone's input mode: from this keyboard to the next enabled input method.
 */
public final class InputDispatcher {
    public static final InputDispatcher instance = new InputDispatcher();

    /** The id of the enabled input method after this keyboard, or null when there is no other. */
    public static String nextInputMethodId(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> enabled = imm == null ? null : imm.getEnabledInputMethodList();
        if (enabled == null || enabled.size() < 2) {
            return null;
        }
        // If several enabled methods share this package, the last one found wins; -1 means this
        // keyboard is not enabled, which yields null.
        int own = -1;
        for (int i = 0; i < enabled.size(); i++) {
            if (context.getPackageName().equals(enabled.get(i).getPackageName())) {
                own = i;
            }
        }
        // Example: with enabled [A, this, B], this keyboard is at index 1, so B is picked; with
        // [A, B, this], (2 + 1) % 3 = 0 wraps round to A.
        return own < 0 ? null : enabled.get((own + 1) % enabled.size()).getId();
    }

    public void switchInputMode(LatinIME ime) {
        // A null ime, or no next method, leaves the input method unchanged.
        String next = ime == null ? null : nextInputMethodId(ime);
        if (next != null) {
            ime.switchInputMethod(next);
        }
    }
}
