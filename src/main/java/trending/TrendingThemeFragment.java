/*
 * Subclass of NewThemeFragment whose defaultCategory is the trending string resource.
 */
package trending;

import com.ikeyboard.theme.best.friend.forever.R;

import newtheme.NewThemeFragment;

/**
 * The home tab of trending themes.
 */
public class TrendingThemeFragment extends NewThemeFragment {
    @Override
    protected int defaultCategory() {
        return R.string.theme_home_trending;
    }
}
