/*
 * Gathers the DIY save page's views into final fields so the page code reaches them by name. The
 * constructor only stores references and looks nothing up, so every view passed in must come from
 * the one inflated layout. previewBinding nests the binding of the included preview layout.
 * getRoot returns the ConstraintLayout as its own type, so callers need no cast.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RoundFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of activity_diy_theme_save.
 */
public final class ActivityDiyThemeSaveBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout adContainer;
    public final View bgAdView;
    public final FloatingActionButton fabKeyboardPreviewSwitch;
    public final AppCompatImageView ivClose;
    public final ProgressBar loadingIV;
    /**
     * A nested binding rather than a view; the included layout's root is previewBinding.getRoot().
     */
    public final IncludeThemePreviewBinding previewBinding;
    public final RoundFrameLayout themePreviewLayout;
    public final AppCompatTextView tvAdUnlock;
    public final AppCompatTextView tvApply;
    public final View viewActionDivider;

    /**
     * Arguments are stored unchecked, so a null passed here stays null in its field.
     */
    public ActivityDiyThemeSaveBinding(ConstraintLayout rootView, FrameLayout adContainer, View bgAdView,
            FloatingActionButton fabKeyboardPreviewSwitch, AppCompatImageView ivClose, ProgressBar loadingIV,
            IncludeThemePreviewBinding previewBinding, RoundFrameLayout themePreviewLayout,
            AppCompatTextView tvAdUnlock, AppCompatTextView tvApply, View viewActionDivider) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bgAdView = bgAdView;
        this.fabKeyboardPreviewSwitch = fabKeyboardPreviewSwitch;
        this.ivClose = ivClose;
        this.loadingIV = loadingIV;
        this.previewBinding = previewBinding;
        this.themePreviewLayout = themePreviewLayout;
        this.tvAdUnlock = tvAdUnlock;
        this.tvApply = tvApply;
        this.viewActionDivider = viewActionDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
