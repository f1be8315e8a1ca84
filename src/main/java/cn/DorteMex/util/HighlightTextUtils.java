package cn.DorteMex.util;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Sets server texts that may carry highlight markup (HTML font/bold tags) on a TextView: marked
 * text is rendered as HTML, plain text is set as it is.
 */
public class HighlightTextUtils {

    public static void setHighlightText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
        } else if (text.contains("<") && text.contains(">")) {
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(text);
        }
    }
}
