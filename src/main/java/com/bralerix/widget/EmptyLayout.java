/*
 * Tells its children apart by identity: anything that is not the empty or loading view counts as
 * content, including views added later. Until initEmptyView runs, showLoading does nothing and
 * showEmpty only reaches the callback. The EmptyLifeCycle callback hears when the empty view is
 * made and each time showEmpty runs.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ikeyboard.theme.best.friend.forever.R;

/**
 * Switches between its content (the children from the layout), an empty view (layout empty_view,
 * added by initEmptyView) and a loading spinner.
 */
public class EmptyLayout extends FrameLayout {
    private EmptyLifeCycle emptyLifeCycle;
    private View emptyView;
    private View loadingView;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set this before initEmptyView to hear onEmptyViewCreated; a later set only gets the shown
     * and hidden calls.
     */
    public void setEmptyLifeCycle(EmptyLifeCycle emptyLifeCycle) {
        this.emptyLifeCycle = emptyLifeCycle;
    }

    public void initEmptyView() {
        // With attachToRoot false, the layout params come from this parent without adding the
        // view, so the explicit addView below fixes the order.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, this, false);
        // Each call adds a new pair of views. Views from an earlier call are no longer matched, so
        // they count as content.
        loadingView = new ProgressBar(getContext());
        addView(emptyView);
        // Added last, so it draws above the content and the empty view in this FrameLayout,
        // centred at its own size.
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        if (emptyLifeCycle != null) {
            emptyLifeCycle.onEmptyViewCreated(emptyView);
        }
    }

    /**
     * Leaves the empty and loading views alone; each state is switched separately, so callers
     * combine calls, for example showContent(false) then showLoading(true).
     */
    public void showContent(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != emptyView && child != loadingView) {
                child.setVisibility(show ? VISIBLE : GONE);
            }
        }
    }

    public void showEmpty(boolean show) {
        if (emptyView != null) {
            emptyView.setVisibility(show ? VISIBLE : GONE);
        }
        // The callback runs on every call, even when the visibility did not change.
        if (emptyLifeCycle != null) {
            if (show) {
                emptyLifeCycle.onEmptyShown();
            } else {
                emptyLifeCycle.onEmptyHidden();
            }
        }
    }

    public void showLoading(boolean show) {
        if (loadingView != null) {
            loadingView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public interface EmptyLifeCycle {
        void onEmptyShown();

        void onEmptyHidden();

        void onEmptyViewCreated(View container);
    }
}
