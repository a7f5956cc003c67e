/*
 * Switches the IME input mode on click, without checking the keyboard lock or closing toolbar
 * popups first.
 */
package toolbar;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;

import session.KeyboardSession;
import ime.InputDispatcher;

public final class InputModeToggleClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        KeyboardSession.onToolbarClick();
        InputDispatcher.instance.switchInputMode(LatinIME.instance);
    }
}
