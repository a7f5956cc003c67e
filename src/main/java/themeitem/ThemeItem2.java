package themeitem;

import customtheme.CustomThemeInfo;

/**
 * A saved custom theme as listed among the user's themes, known by its key, with the creator's choices.
 */
public class ThemeItem2 extends CustomThemeInfo {
    public ThemeItem2(String key, String title) {
        super(key, title);
    }
}
