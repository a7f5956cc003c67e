/*
 * Holds the settings screen's list and toolbar. Unlike the other bindings, its root field is
 * private, so callers reach the LinearLayout only through getRoot.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the settings menu (layout activity_app_settings).
 */
public final class SettingsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerList;
    public final Toolbar toolBar;

    public SettingsBinding(LinearLayout rootView, RecyclerView recyclerList, Toolbar toolBar) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.toolBar = toolBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
