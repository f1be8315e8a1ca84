/*
 * Resolves a color resource through the context's resources and applies it as a TextView's text
 * color.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.content.Context;
import android.widget.TextView;

public final class TextColorUtil {
    public static void setTextColorRes(Context context, int resId, TextView textView) {
        textView.setTextColor(context.getResources().getColor(resId));
    }
}
