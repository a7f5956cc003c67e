/*
 * Base for all themes: colours are looked up by name in a mutable map, with a fallback the caller
 * supplies. The image methods return null here, so a theme without images yields none. Subclasses
 * can override getPreviewDrawable, and loadDrawable also goes through it.
 */
package theme;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * A keyboard theme: its package (or key), title, colours by name and images by name.
 */
public class ThemeInfo {
    public String packageName;
    public String title;
    public final Map<String, Integer> colors = new HashMap<>();

    public ThemeInfo(String packageName, String title) {
        this.packageName = packageName;
        this.title = title;
    }

    /** The theme's colour of that name, or the given default. */
    public int getColor(String name, int defaultColor) {
        Integer color = colors.get(name);
        // Example: with no "key_text" entry, getColor("key_text", -1) returns -1.
        return color == null ? defaultColor : color;
    }

    /** The theme's image of that name, or null when it has none. */
    public Drawable getPreviewDrawable(String name) {
        return null;
    }

    public Drawable getDefaultIcon() {
        return null;
    }

    /** The theme's gravity effect: the images that fall in the keyboard's background (none: no effect). */
    public final java.util.List<themeconfig.GravityConfig.CircleSpec> gravityCircles = new java.util.ArrayList<>();

    public java.util.List<themeconfig.GravityConfig.CircleSpec> getGravityCircles() {
        // Returns the live list itself, so a caller's changes change the theme's effect.
        return gravityCircles;
    }

    /** The theme's image of that name, for the gravity effect. */
    public Drawable loadDrawable(String name) {
        return getPreviewDrawable(name);
    }
}
