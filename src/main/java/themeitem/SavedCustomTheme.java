/*
 * Subtype of CustomThemeInfo that adds only a constructor passing key and title to the parent.
 */
package themeitem;

import customtheme.CustomThemeInfo;

/**
 * A saved custom theme as listed among the user's themes, known by its key, with the creator's choices.
 */
public class SavedCustomTheme extends CustomThemeInfo {
    public SavedCustomTheme(String key, String title) {
        super(key, title);
    }
}
