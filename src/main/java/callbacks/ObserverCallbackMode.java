/*
 * Shows or hides the DIY save page's action divider from the page action for kind 2.
 */
package callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.tortaren.DiyThemeSaveActivity;

import diysave.PageAction;

/**
 * State observers, by kind. 2: the DIY save page shows the divider over its apply button once APPLY.
 */
public final class ObserverCallbackMode implements Observer<PageAction> {
    private final Object owner;
    private final int kind;

    public ObserverCallbackMode(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(PageAction value) {
        // Compared by identity, so any other action, and null, hides the divider with GONE, which
        // frees its layout space.
        if (kind == 2) {
            ((DiyThemeSaveActivity) owner).getBinding().viewActionDivider
                    .setVisibility(value == PageAction.APPLY ? View.VISIBLE : View.GONE);
        }
    }
}
