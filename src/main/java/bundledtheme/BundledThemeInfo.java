/*
 * Looks up a bundled theme's colours and preview images by resource name in the theme's package.
 */
package bundledtheme;

import android.graphics.drawable.Drawable;

import com.bralerix.plugin.manager.App;

import theme.ThemeInfo;

/**
 * A theme that ships inside this app: its colours and images are the app's colour and drawable
 * resources of the asked name (a colour put in its map comes first).
 */
public class BundledThemeInfo extends ThemeInfo {
    public BundledThemeInfo(String packageName, String title) {
        super(packageName, title);
    }

    private int id(String name, String type) {
        // getIdentifier gives 0 when packageName has no resource of that name and type.
        return App.getContext().getResources().getIdentifier(name, type, packageName);
    }

    @Override
    public int getColor(String name, int defaultColor) {
        int id = id(name, "color");
        // A colour in the map wins; without one, a found resource is used; with neither,
        // super.getColor gives its own answer.
        return colors.containsKey(name) || id == 0 ? super.getColor(name, defaultColor) : App.getContext().getColor(id);
    }

    @Override
    public Drawable getPreviewDrawable(String name) {
        int id = id(name, "drawable");
        return id == 0 ? null : App.getContext().getDrawable(id);
    }
}
