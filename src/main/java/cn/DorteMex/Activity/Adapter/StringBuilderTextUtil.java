/*
 * Appends a mark, then a value, to the builder and shows all of its accumulated text.
 */
package cn.DorteMex.Activity.Adapter;

import android.widget.TextView;

public final class StringBuilderTextUtil {

    public static void appendTwoAndSet(StringBuilder sb, String mark, String value, TextView textView) {
        sb.append(mark);
        sb.append(value);
        textView.setText(sb.toString());
    }
}
