/*
 * Adds only loadPreviewDrawable, which delegates to getPreviewDrawable, so a subclass override
 * such as DownloadedThemeInfo's serves both calls. The package name is passed on as the first
 * superclass argument.
 */
package externaltheme;

import android.graphics.drawable.Drawable;

import theme.ThemeInfo;

/**
 * A theme app installed on the phone beside this one (ThemeProvider.findExternalTheme); a downloaded
 * pack (DownloadedThemeInfo) is one too for the tryout's intent kind, but is looked up apart.
 */
public class ExternalThemeInfo extends ThemeInfo {
    public ExternalThemeInfo(String packageName, String title) {
        super(packageName, title);
    }

    public Drawable loadPreviewDrawable(String name) {
        return getPreviewDrawable(name);
    }
}
