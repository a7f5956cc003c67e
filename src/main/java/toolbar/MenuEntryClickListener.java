/*
 * Click handler that asks KeyboardManager to show BoardType.BOARD_MENU, passing null as the second
 * argument.
 */
package toolbar;

import android.view.View;

import board.BoardType;
import manager.KeyboardManager;

/** Opens the keyboard's menu board. */
public final class MenuEntryClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        KeyboardManager.showBoard(BoardType.BOARD_MENU, null);
    }
}
