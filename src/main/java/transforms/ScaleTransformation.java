/*
 * Glide transformation that resizes a bitmap to fixed dimensions. A dimension that is zero or
 * negative falls back to Glide's requested output size. Instances are equal, hash alike and share
 * a cache key exactly when their width and height match.
 */
package transforms;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Scales a bitmap to width x height; a size of 0 (a view not laid out yet) takes the target's
 * size instead.
 */
public class ScaleTransformation extends BitmapTransformation {
    private final int width;

    private final int height;

    public ScaleTransformation(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: width 0 with outWidth 1080 gives w = 1080, while width 300 always gives 300.
        int w = width > 0 ? width : outWidth;
        int h = height > 0 ? height : outHeight;
        // If the size already matches, the input is returned as it is and no new bitmap is made.
        if (toTransform.getWidth() == w && toTransform.getHeight() == h) {
            return toTransform;
        }
        // Filtering is on, so the scaled bitmap is smoothed rather than nearest-neighbour.
        return Bitmap.createScaledBitmap(toTransform, w, h, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("transforms.ScaleTransformation" + width + "x" + height).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ScaleTransformation && ((ScaleTransformation) o).width == width && ((ScaleTransformation) o).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }
}
