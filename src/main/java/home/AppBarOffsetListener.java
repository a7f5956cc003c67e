/*
 * Reacts to the home screen's collapsing app bar as it scrolls, working on the HomeFragment it was
 * built with. Each offset is stored as a positive distance in the fragment's appBarOffset. When
 * the bar is fully collapsed, the keyboard preview is paused and the tab strip and pager get the
 * neon color. When it is fully expanded, the expanded background and color come back and the
 * preview resumes. At any point in between, only the toolbar's black background alpha follows the
 * distance. Nothing happens unless the fragment's lifecycle is at least STARTED.
 */
package home;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Color;

import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import databinding.FragmentKeyboardHomeBinding;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final HomeFragment homeFragment;

    public AppBarOffsetListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        HomeFragment fragment = this.homeFragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Offsets that arrive before the fragment starts or after it stops are dropped, so the
        // preview is not paused or resumed while the fragment is not running.
        if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // AppBarLayout reports offsets from 0 (expanded) down to minus the total scroll range
            // (collapsed), so the absolute value is the distance already scrolled.
            fragment.appBarOffset = Math.abs(offset);
            ViewBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            int totalScrollRange = ((FragmentKeyboardHomeBinding) binding).appActionBar.getTotalScrollRange();
            // The collapsed test comes before the offset == 0 test. If the bar cannot scroll
            // (range 0), an offset of 0 therefore takes the collapsed branch, not the expanded
            // one.
            if (fragment.appBarOffset == totalScrollRange) {
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((FragmentKeyboardHomeBinding) binding).KeyboardContainer.pause();
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((FragmentKeyboardHomeBinding) binding).tabLayout.setBackgroundColor(fragment.neonColor);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((FragmentKeyboardHomeBinding) binding).viewPager2.setBackgroundColor(fragment.neonColor);
            } else if (offset == 0) {
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((FragmentKeyboardHomeBinding) binding).tabLayout.setBackground(fragment.expandedBackground);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((FragmentKeyboardHomeBinding) binding).viewPager2.setBackgroundColor(fragment.expandedColor);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((FragmentKeyboardHomeBinding) binding).KeyboardContainer.resume();
            } else {
                // Alpha grows linearly with the distance, and the multiply comes before the
                // integer divide so precision is kept: distance 150 with range 300 gives 150 * 255
                // / 300 = 127, a half-transparent black.
                int argb = Color.argb(fragment.appBarOffset * 255 / totalScrollRange, 0, 0, 0);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((FragmentKeyboardHomeBinding) binding).toolBar.setBackgroundColor(argb);
            }
        }

    }
}
