/*
 * Drives the loading bar of a ThemeDetailActivity's binding from a boolean value. Only kind 5
 * acts; other kinds return.
 */
package com.bralerix.ui.themes.detail;

import android.view.View;
import androidx.lifecycle.Observer;
import databinding.ThemeDetailActivityBinding;

/**
 * The app's observers on an owner, picked by kind: 5 shows the detail page's loading bar while loading.
 */
public final class LoadingObserver implements Observer {
    public final Object owner;
    public final int kind;

    public LoadingObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 5: {
                ThemeDetailActivityBinding binding = (ThemeDetailActivityBinding) ((ThemeDetailActivity) owner).getBinding();
                // Anything but Boolean.TRUE, null included, hides the bar with GONE rather than
                // INVISIBLE, so it frees its space.
                binding.loadingBar.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                return;
            }
            default:
                return;
        }
    }
}
