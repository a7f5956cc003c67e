/*
 * Static, non-instantiable helpers: one posts toolbar events to a bus the caller supplies, and one
 * reads the float-mode setting.
 */
package toolbar;

import org.greenrobot.eventbus.EventBus;

import events.KeyboardEvent;

/**
 * Static helpers for the keyboard's toolbar.
 */
public final class ToolbarActions {
    private ToolbarActions() {
    }

    /** Posts a keyboard event of the given type with its data on the bus. */
    public static void postEvent(int type, Object data, EventBus bus) {
        // The caller passes the bus, so the event reaches only that bus's subscribers.
        bus.post(new KeyboardEvent(type, data));
    }

    /** The floating keyboard is chosen. */
    public static boolean isFloatMode() {
        // Read from the settings singleton on every call; nothing is cached here.
        return setting.SettingService.instance.isFloatMode();
    }
}
