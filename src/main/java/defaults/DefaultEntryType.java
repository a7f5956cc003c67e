/*
 * One shared listener that ignores the clicked view and asks KeyboardManager for BOARD_INPUT,
 * passing null as the second argument.
 */
package defaults;

import android.view.View;

import board.BoardType;
import manager.KeyboardManager;

/** The default entry's click: back to the keyboard's default board, the keys. */
public final class DefaultEntryType {
    public static final View.OnClickListener clickListener =
            v -> KeyboardManager.showBoard(BoardType.BOARD_INPUT, null);

    private DefaultEntryType() {
    }
}
