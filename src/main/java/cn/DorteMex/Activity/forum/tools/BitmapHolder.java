package cn.DorteMex.Activity.forum.tools;

import android.graphics.Bitmap;

/**
 * 用于存贮bitmap
 *
 */

public class BitmapHolder {
    /**
     * Holds the bitmap statically until clear() is called.
     */
    public static Bitmap bitmap;
    /**
     * Brand strip drawn under composed share images; set by the caller before composing.
     */
    public static Bitmap brandBitmap;

    public static void clear() {
        bitmap = null;
    }
}
