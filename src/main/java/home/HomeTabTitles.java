/*
 * Gives a TabLayoutMediator its tab labels by mapping each tab position straight to a string
 * resource.
 */
package home;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.best.friend.forever.R;


/**
 * Titles the home screen's tabs by page: feature, hot,
 * trending, new, daily, customize.
 */
public final class HomeTabTitles implements TabLayoutMediator.TabConfigurationStrategy {
    private static final int[] TITLES = {R.string.theme_home_feature, R.string.theme_home_hot,
            R.string.theme_home_trending, R.string.theme_home_new, R.string.theme_home_daily,
            R.string.theme_home_customize};
    public final HomeFragment fragment;

    public HomeTabTitles(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // position indexes TITLES directly, so the pager may have at most six pages; a seventh tab
        // would throw ArrayIndexOutOfBoundsException.
        tab.setText(TITLES[position]);
    }
}
