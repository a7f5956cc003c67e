/*
 * Maps a pager position to the page fragment shown at that position. Position 1 gives a
 * ThemeListFragment titled with the hot string, and 4 gives one titled with the daily string.
 * Position 2 gives a TrendingThemeFragment and 3 a NewThemeFragment. Position 5 gives a page from
 * HomePages.instance titled with the customize string, and every other position, including 0,
 * gives a HomePages page titled with the feature string. Titles are read from string resources
 * through App.getContext().
 */
package home;

import kotlin.jvm.internal.Intrinsics;
import com.ikeyboard.theme.best.friend.forever.R;
import com.bralerix.plugin.manager.App;

import newtheme.NewThemeFragment;

import theme.category.ThemeListFragment;

import kotlin.jvm.functions.Function1;

import trending.TrendingThemeFragment;

import kotlin.jvm.internal.Lambda;

public final class TabPageFactory extends Lambda implements Function1 {

    /**
     * One shared instance, passed to HomePagerAdapter in HomeFragment.initViews.
     */
    public static final TabPageFactory INSTANCE = new TabPageFactory();

    @Override
    public final Object invoke(Object position) {
        // The argument is boxed, so it is read through Number.
        int type = ((Number) position).intValue();
        ThemeListFragment.Companion companion;
        String title;
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        HomePages.Factory factory;
                        String tabTitle;
                        // Any value that is not 1 to 5, including 0 and out-of-range positions,
                        // ends up on the feature page here.
                        if (type != 5) {
                            factory = HomePages.instance;
                            tabTitle = App.getContext().getString(R.string.theme_home_feature);
                            Intrinsics.checkNotNullExpressionValue(tabTitle, "getContext().getString(R\u2026tring.theme_home_feature)");
                        } else {
                            factory = HomePages.instance;
                            tabTitle = App.getContext().getString(R.string.theme_home_customize);
                            Intrinsics.checkNotNullExpressionValue(tabTitle, "getContext().getString(R\u2026ing.theme_home_customize)");
                        }

                        return factory.create(tabTitle);
                    }

                    companion = ThemeListFragment.Companion;
                    title = App.getContext().getString(R.string.theme_home_daily);
                    Intrinsics.checkNotNullExpressionValue(title, "getContext().getString(R.string.theme_home_daily)");
                } else {
                    return new NewThemeFragment();
                }
            } else {
                return new TrendingThemeFragment();
            }
        } else {
            companion = ThemeListFragment.Companion;
            title = App.getContext().getString(R.string.theme_home_hot);
            Intrinsics.checkNotNullExpressionValue(title, "getContext().getString(R.string.theme_home_hot)");
        }

        return companion.newInstance(title);
    }

    public TabPageFactory() {
        // Arity 1, matching the single position argument.
        super(1);
    }
}
