/*
 * Pairs a LargeImage with a step that renders a passed-in bitmap into another bitmap.
 */
package cn.DorteMex.util.share.entity;

import android.content.Context;
import android.graphics.Bitmap;

public interface IMiniGramImage {

    LargeImage getLargeImage();

    Bitmap renderImage(Context context, Bitmap image);

}
