/*
 * Board kinds that KeyboardManager.showBoard is asked to show.
 */
package board;

/** The boards that the keyboard shows in its board area, one at a time. */
public enum BoardType {
    BOARD_INPUT, BOARD_CLIPBOARD, BOARD_EMOJI, BOARD_MENU, BOARD_LAYOUT
}
