package state;

/** State of the keyboard shared by its parts. */
public final class KeyboardState {
    /** While true, the toolbar's guarded taps do nothing. */
    public static boolean locked;

    private KeyboardState() {
    }
}
