package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Sets a TextView's text color from a color resource.
 */
public class TextStyleHelper {

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        if (context == null || textView == null) {
            return;
        }
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void setTextColorRes(Context context, int colorRes, TextView textView) {
        setTextColor(context, colorRes, textView);
    }
}
