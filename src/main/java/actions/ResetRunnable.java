/*
 * Posted work that resets one piece of the owner's state. The kind picks both the owner's type and
 * what is reset, and any other kind does nothing.
 */
package actions;

import com.bralerix.ui.settings.AboutActivity;

import ui.settings.ClipboardHolder;

/**
 * The app's posted actions, one per kind. Kind 5: a clipboard row,
 * bound anew, starts closed, its buttons hidden again. Kind 9: half a second after the last tap on
 * the About page's version row, the tap count starts again from 0.
 */
public final class ResetRunnable implements Runnable {
    private final Object owner;
    private final int kind;

    public ResetRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                ((ClipboardHolder.ClipboardItemViewHolder) owner).getSlideView().setTranslationX(0f);
                break;
            case 9:
                ((AboutActivity) owner).versionClickCount = AboutActivity.INITIAL_CLICK_COUNT;
                break;
            default:
                break;
        }
    }
}
