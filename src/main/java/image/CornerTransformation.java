/*
 * A Glide bitmap transformation whose identity is its radius. transform hands the rounding to
 * TransformationUtils, and the cache key, equals and hashCode all use the radius, so Glide reuses
 * results only for the same radius.
 */
package image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds an image's corners by a radius in pixels.
 */
public final class CornerTransformation extends BitmapTransformation {
    private final int radius;

    public CornerTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key bytes are the class name followed by the radius, e.g. radius 8 gives
        // image.CornerTransformation8; changing this string makes earlier disk-cached results
        // unusable.
        messageDigest.update(("image.CornerTransformation" + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CornerTransformation && ((CornerTransformation) other).radius == radius;
    }

    @Override
    public int hashCode() {
        return 31 * CornerTransformation.class.hashCode() + radius;
    }
}
