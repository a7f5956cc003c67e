/*
 * Holds the tryout page's views: the preview keyboard and its stripe, a text field to type into, a
 * background image, an ad container, activate and preview frames, a list, a custom toolbar and an
 * activate label. Only references are stored. getRoot returns a plain View, so the
 * ConstraintLayout type is reached through rootView.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.ui.tryout.TryToolBarLayout;

/**
 * Views of tryout_keyboard_activity.
 */
public final class TryoutKeyboardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final KeyboardPreviewView keyboardContainer;
    public final FrameLayout adContainer;
    public final AppCompatImageView bgIV;
    public final AppCompatEditText etKeyboardTry;
    public final FrameLayout flActivate;
    public final FrameLayout flPreview;
    public final View inputView;
    public final RecyclerView recyclerList;
    /**
     * Kept apart from rootView, though both are ConstraintLayout; code meant to act on the whole
     * page must use rootView, the one that getRoot returns.
     */
    public final ConstraintLayout rootLayout;
    public final FrameLayout stripeView;
    public final TryToolBarLayout toolBar;
    public final AppCompatTextView tvActivate;

    /**
     * Thirteen parameters with repeated types (four FrameLayouts, two ConstraintLayouts), so the
     * argument order must match the field names exactly.
     */
    public TryoutKeyboardBinding(ConstraintLayout rootView, KeyboardPreviewView keyboardContainer,
            FrameLayout adContainer, AppCompatImageView bgIV, AppCompatEditText etKeyboardTry,
            FrameLayout flActivate, FrameLayout flPreview, View inputView, RecyclerView recyclerList,
            ConstraintLayout rootLayout, FrameLayout stripeView, TryToolBarLayout toolBar,
            AppCompatTextView tvActivate) {
        this.rootView = rootView;
        this.keyboardContainer = keyboardContainer;
        this.adContainer = adContainer;
        this.bgIV = bgIV;
        this.etKeyboardTry = etKeyboardTry;
        this.flActivate = flActivate;
        this.flPreview = flPreview;
        this.inputView = inputView;
        this.recyclerList = recyclerList;
        this.rootLayout = rootLayout;
        this.stripeView = stripeView;
        this.toolBar = toolBar;
        this.tvActivate = tvActivate;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
