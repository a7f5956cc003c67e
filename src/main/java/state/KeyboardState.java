/*
 * Two static flags that any code reads and writes with no locking; setActive sets active, and
 * locked is written directly.
 */
package state;

/**
 * State shared by the keyboard and the app's screens.
 */
public final class KeyboardState {
    /** True while a screen that tries the keyboard out is started. */
    public static boolean active;
    /** While true, the toolbar's guarded taps do nothing. */
    public static boolean locked;

    private KeyboardState() {
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }
}
