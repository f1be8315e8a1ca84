/*
 * Joins two strings in order and shows the result in the given text view.
 */
package cn.DorteMex.Activity.Adapter;

import android.widget.TextView;

public final class ConcatTextUtil {

    public static void concatAndSet(String firstText, String secondText, TextView textView) {
        String txt = firstText + secondText;
        textView.setText(txt);
    }
}
