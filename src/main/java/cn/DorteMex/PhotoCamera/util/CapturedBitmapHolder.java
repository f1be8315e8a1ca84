package cn.DorteMex.PhotoCamera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Holds the picture a camera view has just captured, for the screens that read it afterwards:
 * the bitmap itself (the view clears it before a new capture). Saving goes through the
 * tree's {@link CameraBitmapUtil#saveBitmapToDirectory}.
 */
public class CapturedBitmapHolder {

    /** The captured bitmap; null when nothing is held. */
    public static Bitmap bitmap;

    /**
     * Writes the bitmap as a JPEG file named fileName (a time-stamped name when empty) under
     * dirName in the app's storage, and returns its path (null when writing fails).
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String fileName, String dirName) {
        return CameraBitmapUtil.saveBitmapToDirectory(context, bitmap, fileName, dirName);
    }

    /**
     * Scales the bitmap to the given height, keeping its aspect ratio. The source is returned as
     * it is when it already has that height; otherwise it is recycled when recycleSource is set.
     */
    public static Bitmap scaleBitmap(Bitmap source, int height, boolean recycleSource) {
        if (source == null || height <= 0 || source.getHeight() == height) {
            return source;
        }
        int width = Math.max(1, Math.round(source.getWidth() * (height / (float) source.getHeight())));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        if (recycleSource && scaled != source) {
            source.recycle();
        }
        return scaled;
    }

    /** Whether the uri points into the media store (a content:// uri of the "media" authority). */
    public static boolean isMediaUri(Context context, Uri uri) {
        return uri != null
                && "content".equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    /** A key naming this bitmap: its size and generation id. */
    public static String getBitmapKey(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        return bitmap.getWidth() + "x" + bitmap.getHeight() + "_" + bitmap.getGenerationId();
    }

    /**
     * The url readers load the capture from: the file path itself (they decode it with
     * BitmapFactory.decodeFile); rotation, size and key are not part of it.
     */
    public static String buildCaptureUrl(String path, int orientation, int width, int height, String key) {
        return path;
    }
}
