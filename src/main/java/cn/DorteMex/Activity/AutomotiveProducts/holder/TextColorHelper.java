package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Sets a text view's colour from a colour resource.
 */
public class TextColorHelper {

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        if (context == null || textView == null) {
            return;
        }
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
