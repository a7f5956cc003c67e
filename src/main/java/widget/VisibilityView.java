/*
 * Chains view operations over a view that may be null. find wraps each lookup in a new
 * VisibilityView, so a missing parent gives a missing child, and setVisibility and
 * setClickListener skip a null view and return this for chaining. getContext and addView do no
 * check, so they need a real view, and addView needs a ViewGroup.
 */
package widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps a view (null when a lookup found none) so that callers can find children, show, hide and
 * listen without null checks.
 */
public final class VisibilityView {
    public final View view;

    public VisibilityView(View view) {
        this.view = view;
    }

    public VisibilityView find(int id) {
        return new VisibilityView(view == null ? null : view.findViewById(id));
    }

    public VisibilityView setVisibility(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public VisibilityView setClickListener(View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public Context getContext() {
        return view.getContext();
    }

    public void addView(View child) {
        ((ViewGroup) view).addView(child);
    }
}
