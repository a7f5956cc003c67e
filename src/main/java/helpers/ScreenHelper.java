/*
 * Stateless helpers for the app's screens: building the extras bundles for keyboard setup, showing
 * theme and placeholder pictures, turning dp into pixels and counting tryout openings in private
 * preferences.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import theme.ThemeProvider;

/**
 * Static helpers of the app's screens.
 */
public final class ScreenHelper {
    private ScreenHelper() {
    }

    /** A new, empty bundle of extras for the keyboard setup screen. */
    public static Bundle emptySetupExtras() {
        return new Bundle();
    }

    /** Shows the current theme's keyboard background image behind a screen, when it has one. */
    public static ImageView showKeyboardBackground(Context context, ImageView view) {
        android.graphics.drawable.Drawable background = ThemeProvider.Companion.instance
                .getCurrentTheme(context).getPreviewDrawable("keyboard_background");
        // With no background drawable, the view keeps whatever image it had; the view is returned
        // either way so calls can chain.
        if (background != null) {
            view.setImageDrawable(background);
        }
        return view;
    }

    /** Counts the tryout page's openings, kept across starts, and returns the new count. */
    public static int countTryoutOpening(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("tryout", Context.MODE_PRIVATE);
        // A missing key reads as 0, so the first opening stores and returns 1, the next one 2.
        int count = prefs.getInt("opened", 0) + 1;
        // apply writes to disk in the background, but the new value is already seen by the next
        // read in this process.
        prefs.edit().putInt("opened", count).apply();
        return count;
    }

    /** dp in pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
        // density 2.625 is 7.875, then 8.375, cast to 8 where plain truncation would give 7.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The "extra_bundle" of the keyboard setup screen: where it was opened from, and the theme's
     * id and name.
     */
    public static Bundle setupExtras(String source, String themeId, String themeName) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("theme_id", themeId);
        bundle.putString("theme_name", themeName);
        return bundle;
    }

    /** The app's own picture, shown where a wallpaper has none. */
    public static android.graphics.drawable.Drawable placeholderDrawable(android.content.res.Resources resources) {
        return androidx.core.content.res.ResourcesCompat.getDrawable(resources,
                com.ikeyboard.theme.best.friend.forever.R.drawable.promotion_keyboard_placeholder, null);
    }
}
