package cn.DorteMex.Activity.Adapter;

import android.widget.TextView;

/**
 * Finishes a text that the caller has started in a StringBuilder (a prefix such as "+ ", "¥" or
 * the province) by appending the rest, and shows it in a TextView.
 */
public class RegionTextHelper {

    public static void appendAndSetText(StringBuilder builder, String tail, TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setText(builder.append(tail == null ? "" : tail).toString());
    }

    public static void setAppended(StringBuilder builder, String tail, TextView textView) {
        appendAndSetText(builder, tail, textView);
    }
}
