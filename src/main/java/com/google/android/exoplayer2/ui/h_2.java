package com.google.android.exoplayer2.ui;

import home.HomeFragment;
import home.ResetToFirstTab;

/**
 * Runnables of the home screen, picked by kind (an app class, despite its package). 6: the pager
 * goes back to its first page.
 */
public final class h_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public h_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                new ResetToFirstTab((HomeFragment) owner).invoke();
                break;
            default:
                break;
        }
    }
}
