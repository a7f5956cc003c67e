package com.google.android.exoplayer2.ui;

import android.view.View;

import theme.category.ThemeListFragment;

/**
 * The app's click listeners on an owner, picked by kind (not a player class): 6 reloads a theme
 * list page.
 */
public final class j_2 implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public j_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6:
                ((ThemeListFragment) owner).loadThemes();
                return;
            default:
                return;
        }
    }
}
