/*
 * One object serves as both a click listener and a Runnable, and the int kind decides how the
 * owner is cast. onClick handles only kind 8 and run handles only kind 6, so a kind used through
 * the other entry point does nothing.
 */
package actions;

import android.view.View;

import home.HomeFragment;
import home.ResetToFirstTab;
import kotlin.jvm.functions.Function1;

/**
 * The app's click listeners and runnables on an owner, picked by kind: 8 hands
 * false (preview) to the owner's Function1; 6 runs the home pager back to its first page.
 */
public final class OwnerAction implements View.OnClickListener, Runnable {
    public final Object owner;
    public final int kind;

    public OwnerAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8:
                ((Function1) owner).invoke(Boolean.FALSE);
                return;
            default:
                return;
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                new ResetToFirstTab((HomeFragment) owner).invoke();
                return;
            default:
                return;
        }
    }
}
