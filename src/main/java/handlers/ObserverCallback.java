/*
 * Observes a stream of error strings and acts according to the kind chosen when it was built; only
 * kind 1 does anything.
 */
package handlers;

import android.app.Activity;
import android.widget.Toast;

import androidx.lifecycle.Observer;

/**
 * Error observers, by kind. 1: a page with nothing to show tells why and closes.
 */
public final class ObserverCallback implements Observer<String> {
    private final Object owner;
    private final int kind;

    public ObserverCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(String message) {
        // Null messages are ignored. For kind 1 the owner must be an Activity, or the cast fails;
        // the toast is shown before finish closes the page.
        if (kind == 1 && message != null) {
            Activity activity = (Activity) owner;
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
