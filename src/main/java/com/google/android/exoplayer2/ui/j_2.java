package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ikeyboard.theme.best.friend.forever.R;

import toolbar.RedDotEntry;

/**
 * Click listeners of several owners, chosen by kind.
 */
public final class j_2 implements View.OnClickListener {
    private final Object owner;
    private final int kind;

    public j_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3: {
                // Red-dot entry: the dot is seen, and the app (its themes) opens.
                RedDotEntry entry = (RedDotEntry) owner;
                entry.entryView.find(R.id.entry_red_dot).setVisibility(View.INVISIBLE);
                Context context = v.getContext();
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (intent != null) {
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                break;
            }
            default:
                break;
        }
    }
}
