/*
 * Joins three strings in order and shows the combined text in the given view.
 */
package cn.DorteMex.Activity.Adapter;

import android.widget.TextView;

public final class ThreeConcatTextUtil {

    public static void concatThreeAndSet(String firstText, String secondText, String threeText, TextView textView) {
        String txt = firstText + secondText + threeText;
        textView.setText(txt);
    }
}
