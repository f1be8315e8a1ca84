package cn.DorteMex.Activity.forum.tools;

import android.graphics.Bitmap;

/**
 * Shared slot for the poster bitmap captured for a forum share; the share flow reads it.
 */
public class ShareBitmapHolder {

    public static Bitmap bitmap;
}
