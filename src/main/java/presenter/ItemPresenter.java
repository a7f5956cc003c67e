/*
 * Base for toolbar parts. attach stores the root and wraps the part's view, and subclasses
 * override bind and unbind, which do nothing by default.
 */
package presenter;

import android.view.View;

import widget.VisibilityView;

/**
 * One part of the keyboard's toolbar: the toolbar's root view, the part's own view, and what the
 * part does when it is bound to its data and unbound again.
 */
public abstract class ItemPresenter {
    public View rootView;
    public VisibilityView entryView;

    /** Gives the part its views; ToolbarController calls it before bind. */
    public final void attach(View rootView, View view) {
        // Both fields stay null until attach runs, so subclass code that uses them needs attach
        // called first.
        this.rootView = rootView;
        this.entryView = new VisibilityView(view);
    }

    public void bind(Object obj) {
    }

    public void unbind() {
    }
}
