/*
 * Shows a toast on the DIY save page for kind 3; other kinds do nothing.
 */
package callbacks;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bralerix.tortaren.DiyThemeSaveActivity;

/**
 * Message observers, by kind. 3: the DIY save page shows a message (a string resource; 0 is none).
 */
public final class ObserverCallbackAction implements Observer<Integer> {
    private final Object owner;
    private final int kind;

    public ObserverCallbackAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Integer value) {
        if (kind == 3) {
            // The value is unboxed, so it must not be null; a resource id of 0 shows no toast.
            if (value != 0) {
                Toast.makeText((DiyThemeSaveActivity) owner, value, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
