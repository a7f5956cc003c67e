/*
 * Builds a theme from an unpacked pack folder. The folder name serves as both the first superclass
 * argument and the title, ButtonInfo reads the folder, and the data file's JSON supplies the
 * gravity circles. Images are read straight from the folder by name.
 */
package externaltheme;

import android.graphics.drawable.Drawable;

import com.bralerix.tortaren.model.ButtonInfo;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import themeconfig.GravityConfig;
import utils.FileHelper;

/**
 * A theme pack downloaded and unpacked into its folder, named after its package: a "data" file
 * (its button style, name, colours and, for a gravity theme, a "gravity" array of falling images:
 * image name, circle flag, density) and images by name (name.png).
 */
public class DownloadedThemeInfo extends ExternalThemeInfo {
    public final File dir;
    public final ButtonInfo buttonInfo;

    public DownloadedThemeInfo(File dir) throws JSONException {
        super(dir.getName(), dir.getName());
        this.dir = dir;
        this.buttonInfo = new ButtonInfo(dir);
        // Malformed JSON in the data file makes the constructor throw JSONException; a missing
        // gravity array leaves the loop unrun.
        JSONArray gravity = new JSONObject(FileHelper.readText(new File(dir, "data"))).optJSONArray("gravity");
        for (int i = 0; gravity != null && i < gravity.length(); i++) {
            JSONObject circle = gravity.getJSONObject(i);
            // image is required, since getString throws JSONException when it is absent. circle
            // defaults to false and density to 1, so {"image":"star"} gives CircleSpec(star,
            // false, 1f).
            gravityCircles.add(new GravityConfig.CircleSpec(circle.getString("image"),
                    circle.optBoolean("circle"), (float) circle.optDouble("density", 1)));
        }
    }

    @Override
    public Drawable getPreviewDrawable(String name) {
        File image = new File(dir, name + ".png");
        return image.isFile() ? Drawable.createFromPath(image.getPath()) : null;
    }

    @Override
    public Drawable getDefaultIcon() {
        // Reads icon.png from the folder, so a pack without that file has a null icon.
        return getPreviewDrawable("icon");
    }
}
