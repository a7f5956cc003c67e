/*
 * Dims or restores the DIY save page's preview for kind 2.
 */
package callbacks;

import androidx.lifecycle.Observer;

import com.bralerix.tortaren.DiyThemeSaveActivity;

/**
 * Mode observers, by kind. 2: the DIY save page dims its preview while the theme is locked.
 */
public final class ObserverCallbackEvent implements Observer<Boolean> {
    private final Object owner;
    private final int kind;

    public ObserverCallbackEvent(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean value) {
        // True gives alpha 0.6 and false full opacity; the value is unboxed, so it must not be
        // null.
        if (kind == 2) {
            ((DiyThemeSaveActivity) owner).getBinding().themePreviewLayout.setAlpha(value ? 0.6f : 1f);
        }
    }
}
