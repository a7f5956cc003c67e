/*
 * Toggles the contentLayout view inside a ThemeDetailActivity's root from a boolean value. Only
 * kind 6 acts; other kinds return without touching anything.
 */
package com.bralerix.ui.themes.detail;

import android.view.View;
import androidx.lifecycle.Observer;
import com.ikeyboard.theme.best.friend.forever.R;
import databinding.ThemeDetailActivityBinding;

/**
 * The app's observers on an owner, picked by kind: 6 shows the detail page's content once there.
 */
public final class ContentVisibleObserver implements Observer {
    public final Object owner;
    public final int kind;

    public ContentVisibleObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 6: {
                ThemeDetailActivityBinding binding = (ThemeDetailActivityBinding) ((ThemeDetailActivity) owner).getBinding();
                // Looked up by id through the root, not through a binding field. A null or false
                // value hides it with GONE, so it takes no layout space.
                binding.getRoot().findViewById(R.id.contentLayout).setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                return;
            }
            default:
                return;
        }
    }
}
