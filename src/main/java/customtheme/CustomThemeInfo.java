package customtheme;

import theme.ThemeInfo;

/**
 * A theme the user made in the DIY creator, known by its key.
 */
public class CustomThemeInfo extends ThemeInfo {
    public String key;
    /** The creator's choices: background picture, button style, blur level, opacity (0-255). */
    public String background;
    public com.bralerix.tortaren.model.ButtonInfo button;
    public float blur = 1f;
    public int opacity = 255;
    public ButtonEffect buttonEffect;
    /** The key sound's name, or null for none. */
    public String sound;
    public boolean isSaved;

    public CustomThemeInfo(String key, String title) {
        super(key, title);
        this.key = key;
    }
}
