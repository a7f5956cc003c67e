package com.google.android.exoplayer2.ui;

import android.app.Activity;
import android.view.View;

/**
 * The app's click listeners, one per kind (an app class, not ExoPlayer's). Kind 6: the settings
 * menu's toolbar navigation closes the owner activity.
 */
public final class m_2 implements View.OnClickListener {
    private final Object owner;
    private final int kind;

    public m_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6:
                ((Activity) owner).finish();
                break;
            default:
                break;
        }
    }
}
