package themeitem;

import theme.ThemeInfo;

/**
 * A saved custom theme as listed among the user's themes, known by its key.
 */
public class ThemeItem2 extends ThemeInfo {
    public String key;

    public ThemeItem2(String key, String title) {
        super(key, title);
        this.key = key;
    }
}
