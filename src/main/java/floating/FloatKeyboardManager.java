/*
 * Stores the floating-mode setting, then lays the running keys board out again at once. One shared
 * instance serves all callers.
 */
package floating;

import input.InputBoard;
import manager.KeyboardManager;
import setting.SettingService;

/** Turns the floating keyboard on and off: the keys then float narrower in the middle. */
public final class FloatKeyboardManager {
    private static final FloatKeyboardManager INSTANCE = new FloatKeyboardManager();

    public static FloatKeyboardManager getInstance() {
        return INSTANCE;
    }

    public void setFloatMode(boolean on) {
        // Saved before the refresh, so the mode is kept even when no keys board exists yet; in
        // that case nothing is laid out.
        SettingService.instance.setFloatMode(on);
        InputBoard input = KeyboardManager.getInputContainer();
        if (input != null) {
            input.refresh();
        }
    }
}
