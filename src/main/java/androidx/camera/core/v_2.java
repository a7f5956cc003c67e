package androidx.camera.core;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

/**
 * Runnables of the tryout page, picked by kind (an app class, despite its package). 4: after the
 * static preview shows, the edit text takes the focus again.
 */
public final class v_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public v_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((TryoutKeyboardActivity) owner).getBinding().etKeyboardTry.requestFocus();
                break;
            default:
                break;
        }
    }
}
