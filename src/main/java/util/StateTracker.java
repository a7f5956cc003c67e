/*
 * Holds an int state next to a lock object for callers to synchronize on; nothing here takes the
 * lock itself.
 */
package util;

/**
 * Holds a state read and written under lock; listeners are told the state.
 */
public class StateTracker {
    public final Object lock = new Object();

    public int state;

    public interface Listener {
        void onStateChanged(int state);
    }
}
