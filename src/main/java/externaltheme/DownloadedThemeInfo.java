package externaltheme;

import android.graphics.drawable.Drawable;

import com.bralerix.tortaren.model.ButtonInfo;

import java.io.File;

import org.json.JSONException;

/**
 * A theme pack downloaded and unpacked into its folder, named after its package: a "data" file
 * (its button style, name and colours) and images by name (name.png).
 */
public class DownloadedThemeInfo extends ExternalThemeInfo {
    public final File dir;
    public final ButtonInfo buttonInfo;

    public DownloadedThemeInfo(File dir) throws JSONException {
        super(dir.getName(), dir.getName());
        this.dir = dir;
        this.buttonInfo = new ButtonInfo(dir);
    }

    @Override
    public Drawable getPreviewDrawable(String name) {
        File image = new File(dir, name + ".png");
        return image.isFile() ? Drawable.createFromPath(image.getPath()) : null;
    }

    @Override
    public Drawable getDefaultIcon() {
        return getPreviewDrawable("icon");
    }
}
