/*
 * Opens the clipboard board when the toolbar is clicked, then logs the click. The shared INSTANCE
 * is the listener that the suggested-tint entry installs.
 */
package toolbar;

import android.view.View;

import manager.KeyboardManager;
import state.KeyboardState;
import session.KeyboardSession;
import board.BoardType;
import app.AppContextHolder;
import com.bralerix.event.app.AppEventLogger;

public final class ClipboardClickListener implements View.OnClickListener {
    public static final ClipboardClickListener INSTANCE = new ClipboardClickListener();

    @Override
    public final void onClick(View v) {
        // While the keyboard is locked, a click does nothing, not even logging.
        if (KeyboardState.locked) return;
        KeyboardSession.onToolbarClick();
        KeyboardManager.showBoard(BoardType.BOARD_CLIPBOARD, null);
        AppContextHolder.getInstance().getContext();
        AppEventLogger.logEvent("toolbar", "clipboard", "click", null);
    }
}
