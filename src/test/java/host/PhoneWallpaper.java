/*
 * Keeps the wallpaper bytes an app passes to WallpaperManager.setStream so that tests can read
 * them back afterwards.
 */
package host;

import android.app.WallpaperManager;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the phone's wallpaper service (the host's part), named in robolectric.properties so
 * that every Robolectric run uses it: Robolectric 4.18.1's own WallpaperManager shadow needs SDK 36
 * classes. The wallpaper set last is kept here.
 */
@Implements(WallpaperManager.class)
public class PhoneWallpaper {
    /**
     * Static, so tests read it without reaching the shadow instance; it keeps its value across
     * tests until something overwrites it.
     */
    public static byte[] set;

    @Implementation
    protected int setStream(InputStream data, Rect crop, boolean backup, int which) throws IOException {
        // Reads the stream to its end; the crop, backup and which arguments are ignored.
        set = data.readAllBytes();
        // Returns the same id, 1, for every call.
        return 1;
    }
}
