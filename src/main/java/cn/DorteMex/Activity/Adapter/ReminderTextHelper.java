package cn.DorteMex.Activity.Adapter;

import android.widget.TextView;

/**
 * Shows a reminder made of a prefix, a value and a suffix in a TextView.
 */
public class ReminderTextHelper {

    public static void setJoined(String prefix, String value, String suffix, TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setText((prefix == null ? "" : prefix) + (value == null ? "" : value) + (suffix == null ? "" : suffix));
    }
}
