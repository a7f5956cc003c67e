/*
 * One listener class serves several click actions, picked by kind; only kind 4 acts, and other
 * kinds do nothing.
 */
package listener;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * The app's click listeners on an owner, picked by kind: 4 hands true (apply) to the owner's
 * Function1.
 */
public final class ApplyClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ApplyClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // For kind 4 the owner must be a Kotlin Function1 that accepts a Boolean; the raw cast
            // drops its return value.
            case 4:
                ((Function1) owner).invoke(Boolean.TRUE);
                return;
            default:
                return;
        }
    }
}
