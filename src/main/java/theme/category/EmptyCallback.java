/*
 * Hooks into the fragment's empty layout: when the empty view is created, it stores that view's
 * title and button in the fragment so `showError` can write messages there. It also attaches a
 * click listener owned by the fragment to the button.
 */
package theme.category;

import android.view.View;
import android.widget.TextView;

import listeners.OwnerClickListener;
import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.widget.EmptyLayout;

public final class EmptyCallback
implements EmptyLayout.EmptyLifeCycle {
    public final ThemeListFragment fragment;

    public EmptyCallback(ThemeListFragment themeListFragment) {
        this.fragment = themeListFragment;
    }

    @Override
    public void onEmptyShown() {
    }

    @Override
    public void onEmptyHidden() {
    }

    @Override
    public void onEmptyViewCreated(View container) {
        this.fragment.titleView = container.findViewById(R.id.empty_title);
        this.fragment.retryButton = container.findViewById(R.id.empty_btn);
        // The button may be missing from the inflated empty view, so the listener is attached only
        // when it was found.
        TextView textView = this.fragment.retryButton;
        if (textView != null) {
            textView.setOnClickListener(new OwnerClickListener(this.fragment, 6));
        }
    }
}
