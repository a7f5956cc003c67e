package customtheme;

import theme.ThemeInfo;

/**
 * A theme the user made in the DIY creator, known by its key.
 */
public class CustomThemeInfo extends ThemeInfo {
    public String key;

    public CustomThemeInfo(String key, String title) {
        super(key, title);
        this.key = key;
    }
}
