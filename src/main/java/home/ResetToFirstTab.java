package home;

import androidx.viewbinding.ViewBinding;

import databinding.FragmentKeyboardHomeBinding;

import jk.m_2;

/**
 * Moves the home pager back to its first page. The fragment's binding must exist when this runs.
 */
public final class ResetToFirstTab extends uk.j_2 implements tk.a_2 {

    public final HomeFragment fragment;

    public ResetToFirstTab(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        HomeFragment fragment = this.fragment;
        HomeFragment.Companion companion = HomeFragment.Companion;
        ViewBinding binding = fragment.binding;
        t8.a_2.e(binding);
        ((FragmentKeyboardHomeBinding) binding).viewPager2.setCurrentItem(0);
        return m_2.a;
    }
}
