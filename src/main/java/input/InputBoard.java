package input;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bralerix.plugin.keyboard.KeyboardView;

import controller.ToolbarController;
import preview.KeyboardViewHolder;

/**
 * The keys board: the keyboard view in its container, under the toolbar panel.
 */
public final class InputBoard {
    public final ToolbarController panel = ToolbarController.getInstance();
    public final FrameLayout view;
    public final KeyboardViewHolder previewHolder;
    public KeyboardView keyboardView;

    public InputBoard(Context context, FrameLayout overlay) {
        view = new FrameLayout(context);
        previewHolder = new KeyboardViewHolder(overlay);
        reload();
    }

    /** Makes the keyboard view anew. */
    public void reload() {
        if (keyboardView != null) {
            view.removeView(keyboardView);
        }
        keyboardView = new KeyboardView(view.getContext());
        keyboardView.previewHolder = previewHolder;
        int height = com.google.gson.internal.f.u(view.getContext(), 216f);
        view.addView(keyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
