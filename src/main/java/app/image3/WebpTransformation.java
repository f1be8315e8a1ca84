/*
 * A Glide bitmap transformation that leaves the bitmap unchanged, while every instance counts as
 * the same transformation for Glide's memory and disk cache keys.
 */
package app.image3;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public class WebpTransformation extends BitmapTransformation {

    public static final String FIT_NONE_NAME = "com.bumptech.glide.load.resource.bitmap.FitNone";
    /**
     * Encoded once with Glide's key charset; these bytes alone feed the disk cache key.
     */
    public static final byte[] FIT_NONE_BYTES = FIT_NONE_NAME.getBytes(Key.CHARSET);

    @Override
    public Bitmap transform(@NonNull BitmapPool pool,
                    @NonNull Bitmap toTransform, int outWidth,
                    int outHeight) {
        // Returns the input bitmap itself, without using the pool or the target size.
        return toTransform;
    }

    /**
     * Any two instances are equal, which matches the constant hash code, so cached results are
     * shared between them.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof WebpTransformation;
    }

    @Override
    public int hashCode() {
        return -1633778944;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(FIT_NONE_BYTES);
    }

}
