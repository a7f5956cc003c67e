/*
 * A Kotlin no-argument function that moves the home pager back to its first page. The fragment's
 * binding must exist when it runs, or checkNotNull throws.
 */
package home;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

import databinding.FragmentKeyboardHomeBinding;

import kotlin.Unit;

public final class ResetToFirstTab extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final HomeFragment fragment;

    public ResetToFirstTab(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        HomeFragment fragment = this.fragment;
        ViewBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        ((FragmentKeyboardHomeBinding) binding).viewPager2.setCurrentItem(0);
        return Unit.INSTANCE;
    }
}
