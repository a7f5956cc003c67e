/*
 * A static entry point that rebuilds the keys board's view; it does nothing until a keys board
 * exists.
 */
package layout;

import input.InputBoard;
import manager.KeyboardManager;

/** Makes the running keyboard's keys anew, as the settings now say (split or not). */
public final class KeyboardReloader {
    private KeyboardReloader() {
    }

    public static void reload() {
        InputBoard input = KeyboardManager.getInputContainer();
        if (input != null) {
            input.reload();
        }
    }
}
