/*
 * Glide transformation that blurs a copy of the bitmap with two separable box-blur passes, first
 * horizontal and then vertical. The output has the same size as the input; outWidth and outHeight
 * are not read. All instances count as equal, and the cache key depends only on RADIUS.
 */
package transforms;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurs a bitmap with a box blur of RADIUS pixels, across and then down.
 */
public class BlurTransformation extends BitmapTransformation {
    /**
     * A radius of 8 gives each pixel a window of up to 17 samples per pass.
     */
    private static final int RADIUS = 8;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        int[] pixels = new int[w * h];
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h);
        // The first pass steps along x (dx 1, dy 0) and the second along y over its output, which
        // together give a square window.
        pixels = pass(pass(pixels, w, h, 1, 0), w, h, 0, 1);
        // The result bitmap comes from Glide's pool and is ARGB_8888 at the input's width and
        // height.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Averages each pixel with its neighbours up to RADIUS away along (dx, dy). */
    private static int[] pass(int[] src, int w, int h, int dx, int dy) {
        int[] out = new int[src.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = -RADIUS; k <= RADIUS; k++) {
                    int sx = x + k * dx;
                    int sy = y + k * dy;
                    // Samples outside the bitmap are skipped and not counted, so edges average
                    // fewer pixels. At x 0 only x 0 to 8 count, giving n = 9. Because k = 0 is
                    // always inside, n is never zero.
                    if (sx < 0 || sy < 0 || sx >= w || sy >= h) {
                        continue;
                    }
                    int c = src[sy * w + sx];
                    // The unsigned shift keeps alpha from sign-extending, so it stays in the range
                    // 0 to 255.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Each channel is an integer average, so fractions are truncated before the
                // channels are packed back together.
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key has no per-instance data, which matches equals and hashCode treating every
        // instance as the same.
        messageDigest.update(("transforms.BlurTransformation" + RADIUS).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return BlurTransformation.class.hashCode();
    }
}
