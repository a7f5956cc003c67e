/*
 * Wraps the included preview layout for ActivityDiyThemeSaveBinding.previewBinding and exposes
 * only its LinearLayout root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of include_theme_preview; its keys and sliders are reached through
 * preview.ThemePreviewHolder.
 */
public final class IncludeThemePreviewBinding implements ViewBinding {
    public final LinearLayout rootView;

    public IncludeThemePreviewBinding(LinearLayout rootView, FrameLayout addition, View divider1, View divider2,
            FrameLayout iconContainer4, FrameLayout iconContainer5, FrameLayout iconContainer6,
            FrameLayout iconContainer8, FrameLayout keyTagContainer1, FrameLayout keyTagContainer10,
            FrameLayout keyTagContainer2, FrameLayout keyTagContainer3, FrameLayout keyTagContainer4,
            FrameLayout keyTagContainer5, FrameLayout keyTagContainer6, FrameLayout keyTagContainer7,
            FrameLayout keyTagContainer8, FrameLayout keyTagContainer9, FrameLayout popup, FrameLayout popupContent) {
        // Only the root is kept. The nineteen other views passed in are not stored, so nothing but
        // getRoot can be reached through this binding.
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
