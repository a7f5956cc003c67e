/*
 * For kind 1 the owner must be a DiyThemeSaveActivity, and the message replaces the unlock label's
 * text. A null message leaves the current text, and other kinds do nothing.
 */
package observers;

import androidx.lifecycle.Observer;

import com.bralerix.tortaren.DiyThemeSaveActivity;

/**
 * Error observers, by kind. 1: the DIY save page shows why there is nothing to save in place of
 * the unlock label.
 */
public final class ObserverCallbackError implements Observer<String> {
    private final Object owner;
    private final int kind;

    public ObserverCallbackError(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(String message) {
        if (kind == 1 && message != null) {
            ((DiyThemeSaveActivity) owner).getBinding().tvAdUnlock.setText(message);
        }
    }
}
