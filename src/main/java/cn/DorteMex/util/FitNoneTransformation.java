/*
 * Glide bitmap transformation that returns the input bitmap unchanged, whatever the requested
 * size. Its cache identity is the fixed ID string. updateDiskCacheKey feeds the ID bytes to the
 * digest, equals accepts any instance, and hashCode is a constant, so all instances map to one
 * cache key.
 */
package cn.DorteMex.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public class FitNoneTransformation extends BitmapTransformation {

	public static final String ID = "com.bumptech.glide.load.resource.bitmap.FitNone";
	public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		messageDigest.update(ID_BYTES);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof FitNoneTransformation;
	}

	@Override
	public int hashCode() {
		// A constant keeps hashCode consistent with equals, since every instance is equal to every
		// other.
		return -1633778944;
	}

	@Override
	public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
		return toTransform;
	}
}
