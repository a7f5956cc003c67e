package bundledtheme;

import theme.ThemeInfo;

/**
 * A theme that ships inside this app.
 */
public class BundledThemeInfo extends ThemeInfo {
    public BundledThemeInfo(String packageName, String title) {
        super(packageName, title);
    }
}
