/*
 * Sets an image view's drawable from a resource id, resolved through the given context's
 * resources.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.widget.ImageView;

public final class ImageDrawableUtil {

    public static void setDrawableRes(Context context, int resId, ImageView imgView) {
        imgView.setImageDrawable(context.getResources().getDrawable(resId));
    }
}
