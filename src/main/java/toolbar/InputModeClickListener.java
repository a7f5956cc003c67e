/*
 * Switches the IME input mode from a toolbar click, after closing any open toolbar popups. Clicks
 * are ignored while the keyboard is locked.
 */
package toolbar;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;

import state.KeyboardState;
import session.KeyboardSession;
import controller.ToolbarController;
import ime.InputDispatcher;

public final class InputModeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        if (KeyboardState.locked) return;
        KeyboardSession.onToolbarClick();
        ToolbarController.getInstance().closePopups();
        InputDispatcher.instance.switchInputMode(LatinIME.instance);
    }
}
