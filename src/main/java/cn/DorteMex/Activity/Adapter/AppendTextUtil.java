/*
 * Appends a value to a builder, then shows its whole accumulated text in a view.
 */
package cn.DorteMex.Activity.Adapter;

import android.widget.TextView;

public final class AppendTextUtil {

    public static void appendAndSet(StringBuilder sb, String value, TextView textView) {
        sb.append(value);
        textView.setText(sb.toString());
    }
}
