/*
 * Holds the views of one keyboard preview item: the KeyboardPreviewView, an apply button and a
 * stripe frame. They are stored as handed over, and getRoot returns the ConstraintLayout typed as
 * such.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;

/**
 * Views of preview_keyboard_item.
 */
public final class PreviewKeyboardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Named keyboardContainer here, while FragmentKeyboardHomeBinding calls its preview
     * KeyboardContainer.
     */
    public final KeyboardPreviewView keyboardContainer;
    public final RippleTextView applyButton;
    public final FrameLayout stripeView;

    public PreviewKeyboardBinding(ConstraintLayout rootView, KeyboardPreviewView keyboardContainer,
            RippleTextView applyButton, FrameLayout stripeView) {
        this.rootView = rootView;
        this.keyboardContainer = keyboardContainer;
        this.applyButton = applyButton;
        this.stripeView = stripeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
