/*
 * Process-wide static slot for one Bitmap; clear resets it to null.
 */
package cn.DorteMex.Activity.forum.tools;

import android.graphics.Bitmap;

public class BBSTempBitmapUtil {
    public static Bitmap tempBitmap=null;

    public static void clear() {
        tempBitmap = null;
    }
}
