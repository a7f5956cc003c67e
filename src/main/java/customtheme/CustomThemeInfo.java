/*
 * Extends ThemeInfo with the DIY creator's settings and resolves a custom theme's looks. Colours
 * the theme holds itself win, and others come from the app's own theme. Images are read from the
 * theme's folder under the app's files directory.
 */
package customtheme;

import android.graphics.drawable.Drawable;

import com.bralerix.plugin.manager.App;

import java.io.File;

import theme.ThemeInfo;
import theme.ThemeProvider;

/**
 * A theme the user made in the DIY creator, known by its key.
 */
public class CustomThemeInfo extends ThemeInfo {
    /**
     * Same value as the first superclass argument; it names the folder that getPreviewDrawable
     * reads.
     */
    public String key;
    /** The creator's choices: background picture, button style, blur level, opacity (0-255). */
    public String background;
    public com.bralerix.tortaren.model.ButtonInfo button;
    public float blur = 1f;
    public int opacity = 255;
    public ButtonEffect buttonEffect;
    /** The key sound's name, or null for none. */
    public String sound;
    /**
     * False until saved; DiyThemeViewModel.discard drops a theme only while this is false.
     */
    public boolean isSaved;

    public CustomThemeInfo(String key, String title) {
        super(key, title);
        this.key = key;
    }

    /** A colour the creator does not choose (the suggestion colour, ...) is this app's own theme's. */
    @Override
    public int getColor(String name, int defaultColor) {
        return colors.containsKey(name) ? colors.get(name)
                : ThemeProvider.Companion.instance.ownTheme(App.getContext()).getColor(name, defaultColor);
    }

    /** Its images (name.png) in its saved folder; saving keeps the background as "keyboard_background". */
    @Override
    public Drawable getPreviewDrawable(String name) {
        // For key k1 and name icon, this is the file icon.png in the k1 folder inside the
        // ThemeProvider.CUSTOM folder of the app's files directory.
        File image = new File(App.getContext().getFilesDir(), ThemeProvider.CUSTOM + "/" + key + "/" + name + ".png");
        // Null when no regular file is there; Drawable.createFromPath also yields null when the
        // file cannot be decoded.
        return image.isFile() ? Drawable.createFromPath(image.getPath()) : null;
    }
}
