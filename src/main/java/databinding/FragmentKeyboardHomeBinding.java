/*
 * Holds the home screen's views for its fragment: the keyboard preview, the app bar and toolbar,
 * tabs with a ViewPager2, and the apply, more, background and DIY buttons. Only references are
 * stored. getRoot returns a plain View, so code that needs the CoordinatorLayout type reads
 * rootView instead.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_keyboard_home.
 */
public final class FragmentKeyboardHomeBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    /**
     * Stored from the parameter keyboardContainer under this capitalised name, so search for
     * KeyboardContainer when tracing uses.
     */
    public final KeyboardPreviewView KeyboardContainer;
    public final AppBarLayout appActionBar;
    /**
     * Stored from the parameter appMore under this underscored name.
     */
    public final AppCompatImageView app_more;
    public final RippleTextView applyV;
    public final AppCompatImageView bgIV;
    public final AppCompatImageView diyFloatAction;
    public final FrameLayout stripeView;
    public final TabLayout tabLayout;
    public final FrameLayout toolBar;
    public final ViewPager2 viewPager2;

    /**
     * Several parameters share a type, for example bgIV, diyFloatAction and appMore are all
     * AppCompatImageView, so a swapped argument compiles and silently stores the wrong view.
     */
    public FragmentKeyboardHomeBinding(CoordinatorLayout rootView, KeyboardPreviewView keyboardContainer,
            AppBarLayout appActionBar, AppCompatImageView appMore, RippleTextView applyV,
            AppCompatImageView bgIV, AppCompatImageView diyFloatAction, FrameLayout stripeView,
            TabLayout tabLayout, FrameLayout toolBar, ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.KeyboardContainer = keyboardContainer;
        this.appActionBar = appActionBar;
        this.app_more = appMore;
        this.applyV = applyV;
        this.bgIV = bgIV;
        this.diyFloatAction = diyFloatAction;
        this.stripeView = stripeView;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.viewPager2 = viewPager2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
