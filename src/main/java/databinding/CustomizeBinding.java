/*
 * A binding for a layout whose only view is the horizontal list, so getRoot and recyclerView serve
 * the same role; both are stored exactly as given.
 */
package databinding;

import androidx.viewbinding.ViewBinding;

import com.common.widgets.HorizontalRecyclerView;

/**
 * Views of theme_customize_item: the list is the root itself.
 */
public final class CustomizeBinding implements ViewBinding {
    public final HorizontalRecyclerView rootView;
    public final HorizontalRecyclerView recyclerView;

    public CustomizeBinding(HorizontalRecyclerView rootView, HorizontalRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public HorizontalRecyclerView getRoot() {
        return rootView;
    }
}
