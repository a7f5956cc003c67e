/*
 * checkState throws an IllegalStateException without a message when given false, and otherwise
 * returns.
 */
package util;

/**
 * Checks of state that must hold.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
