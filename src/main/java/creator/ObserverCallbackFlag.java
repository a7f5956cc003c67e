/*
 * Casts owner to DiyThemeSaveActivity on every change and sets one state of its tvApply view; any
 * kind other than 1 acts as 0.
 */
package creator;

import androidx.lifecycle.Observer;

import com.bralerix.tortaren.DiyThemeSaveActivity;

/**
 * Flag observers of the DIY save page's apply button, by kind. 1: selected once applied;
 * 0: enabled while not applied.
 */
public final class ObserverCallbackFlag implements Observer<Boolean> {
    private final Object owner;
    private final int kind;

    public ObserverCallbackFlag(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean flag) {
        // A null flag would fail when unboxed for setSelected or setEnabled, so the LiveData must
        // hold true or false.
        if (kind == 1) {
            ((DiyThemeSaveActivity) owner).getBinding().tvApply.setSelected(flag);
        } else {
            ((DiyThemeSaveActivity) owner).getBinding().tvApply.setEnabled(flag);
        }
    }
}
