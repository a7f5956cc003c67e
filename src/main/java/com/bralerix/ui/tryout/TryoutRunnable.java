/*
 * One Runnable class whose kind field picks the action; every kind other than 4 runs as a no-op.
 */
package com.bralerix.ui.tryout;


/**
 * Runnables of the tryout page, picked by kind. 4: after the
 * static preview shows, the edit text takes the focus again.
 */
public final class TryoutRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public TryoutRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // owner must be a TryoutKeyboardActivity, or the cast below throws a
            // ClassCastException.
            case 4:
                ((TryoutKeyboardActivity) owner).getBinding().etKeyboardTry.requestFocus();
                break;
            default:
                break;
        }
    }
}
