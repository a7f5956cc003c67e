/*
 * Gives the pager a fixed count of six pages and builds each page on demand by passing its
 * position to the factory.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.functions.Function1;

/**
 * The home screen's six pages, each made by the page factory from its position.
 */
public final class HomePagerAdapter extends FragmentStateAdapter {
    public static final int PAGE_COUNT = 6;
    private final Function1<Object, Object> pageFactory;

    @SuppressWarnings("unchecked")
    public HomePagerAdapter(Fragment fragment, Function1<?, ?> pageFactory) {
        super(fragment);
        this.pageFactory = (Function1<Object, Object>) pageFactory;
    }

    @Override
    public Fragment createFragment(int position) {
        // The position is boxed to an Integer before the factory sees it, and the factory's result
        // must be a Fragment or the cast throws.
        return (Fragment) pageFactory.invoke(position);
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }
}
