package cn.DorteMex.Activity.Adapter;

import android.widget.TextView;

/**
 * Writes a label made of a fixed part and a variable part into a TextView, such as
 * "送至：" + the address, or a tab title followed by its count.
 */
public class AddressTextHelper {

    public static void setPrefixText(String prefix, String text, TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setText(new StringBuilder().append(prefix == null ? "" : prefix)
                .append(text == null ? "" : text).toString());
    }

    public static void setTabText(String title, String suffix, TextView textView) {
        setPrefixText(title, suffix, textView);
    }
}
