/*
 * A single Factory both makes pages, as NewThemeFragment instances for a tab title, and wires each
 * page's preview clicks to HomeFragment. The two steps are kept apart so that a page can be wired
 * without being made here.
 */
package home;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import newtheme.NewThemeFragment;

/**
 * Makes the home's feature and customize pages:
 * each lists its tab's category, and taps on the feature page's keyboard preview go to the home
 * screen's own apply-or-preview action (joined as HomeFragment attaches them).
 */
public final class HomePages {
    public static final Factory instance = new Factory();

    private HomePages() {
    }

    public static final class Factory {
        public Fragment create(String tabTitle) {
            return NewThemeFragment.newInstance(tabTitle);
        }

        /** Joins a home page, made here or restored by the FragmentManager, to the home's action. */
        public void join(NewThemeFragment page) {
            // The parent fragment is looked up at click time, so the page must then be nested in a
            // HomeFragment. Returning Unit.INSTANCE satisfies the Kotlin function type.
            page.adapter.onPreviewClickListener = apply -> {
                HomeFragment.onApplyOrPreviewClick((HomeFragment) page.getParentFragment(), apply);
                return Unit.INSTANCE;
            };
        }
    }
}
