/*
 * Reacts to a lock flag for kind 1, whose owner must be a DiyThemeSaveActivity. Only false acts,
 * by hiding the spinner; true leaves the spinner as it is, so this observer never shows it again.
 * Other kinds do nothing.
 */
package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.tortaren.DiyThemeSaveActivity;

/**
 * Loading observers, by kind. 1: on the DIY save page, once the theme is no longer locked the
 * ad's loading spinner goes.
 */
public final class ObserverCallbackLoading implements Observer<Boolean> {
    private final Object owner;
    private final int kind;

    public ObserverCallbackLoading(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean locked) {
        if (kind == 1 && !locked) {
            ((DiyThemeSaveActivity) owner).getBinding().loadingIV.setVisibility(View.GONE);
        }
    }
}
