/*
 * A single stateless observer shared by every caller; each value is written to the debug log under
 * the TryoutKeyboardActivity tag.
 */
package download;

import android.util.Log;

import androidx.lifecycle.Observer;

/**
 * Holds the observer of the tryout page's "move to back" state.
 */
public final class MoveToBackLogger {
    public static final Observer<Boolean> observer =
            value -> Log.d("TryoutKeyboardActivity", "move to back: " + value);

    private MoveToBackLogger() {
    }
}
