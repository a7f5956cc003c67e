package com.google.android.exoplayer2.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * The app's click listeners on an owner, picked by kind (not a player class): 8 hands false
 * (preview) to the owner's Function1.
 */
public final class h_2 implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public h_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8:
                ((Function1) owner).invoke(Boolean.FALSE);
                return;
            default:
                return;
        }
    }
}
