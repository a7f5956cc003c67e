/*
 * The constructor sets both text colours once and leaves TabLayout to swap them on selection,
 * while the callbacks change only the alpha of the whole tab view. The callbacks run only once the
 * styler is added to the layout as its selection listener.
 */
package util;

import com.google.android.material.tabs.TabLayout;

import kotlin.Pair;

/**
 * Styles the home tabs: the selected tab's text takes the first colour and full alpha, the others
 * the second colour and the lower alpha of TabStyles.alphaRange.
 */
public final class TabSelectionStyler implements TabLayout.OnTabSelectedListener {
    public final TabLayout tabLayout;

    public TabSelectionStyler(TabLayout tabLayout, Pair<Integer, Integer> colors) {
        this.tabLayout = tabLayout;
        // setTabTextColors takes the normal colour first and the selected one second, so the pair
        // is read in reverse order.
        tabLayout.setTabTextColors(colors.getSecond(), colors.getFirst());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The second alpha, 1, makes the selected tab fully opaque.
        tab.view.setAlpha(TabStyles.alphaRange.getSecond());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // The tab that loses selection fades to the first alpha, 0.6.
        tab.view.setAlpha(TabStyles.alphaRange.getFirst());
    }

    /**
     * Reselecting leaves the alpha that selection already set.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
