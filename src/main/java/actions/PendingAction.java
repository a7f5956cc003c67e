/*
 * A single callback with no arguments and no result, run by whoever holds it.
 */
package actions;

/**
 * Work handed on to be run later.
 */
public interface PendingAction {
    void perform();
}
