package androidx.camera.core;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.best.friend.forever.R;

import home.HomeFragment;

/**
 * Titles the home screen's tabs by page (an app class, despite its package): feature, hot,
 * trending, new, daily, customize.
 */
public final class f0_2 implements TabLayoutMediator.TabConfigurationStrategy {
    private static final int[] TITLES = {R.string.theme_home_feature, R.string.theme_home_hot,
            R.string.theme_home_trending, R.string.theme_home_new, R.string.theme_home_daily,
            R.string.theme_home_customize};
    public final HomeFragment fragment;

    public f0_2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(TITLES[position]);
    }
}
