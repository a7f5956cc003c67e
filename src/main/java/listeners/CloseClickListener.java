/*
 * Dispatches a click by the kind fixed when it was built; only kind 5 acts, and other kinds return
 * with no effect.
 */
package listeners;

import android.app.Activity;
import android.view.View;

/**
 * The app's click listeners on an owner, picked by kind: 5 closes the owner page.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public CloseClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Kind 5 needs the owner to be an Activity, which finish closes.
            case 5: {
                ((Activity) owner).finish();
                return;
            }
            default:
                return;
        }
    }
}
