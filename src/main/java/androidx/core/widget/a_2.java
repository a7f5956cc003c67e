package androidx.core.widget;

import ui.settings.ClipboardHolder;

/**
 * Runnables of several owners, chosen by kind (not part of androidx).
 */
public final class a_2 implements Runnable {
    private final Object owner;
    private final int kind;

    public a_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                // A clipboard row, bound anew, starts closed: its buttons hidden again.
                ((ClipboardHolder.ClipboardItemViewHolder) owner).getSlideView().setTranslationX(0f);
                break;
            default:
                break;
        }
    }
}
