package cn.DorteMex.Activity.Adapter;

import android.widget.TextView;

/**
 * Sets a text view to two parts joined: a label and its value ("营业时间 " + hours), or a value and
 * its unit (distance + "km").
 */
public class DistanceFormatter {

    public static void format(String first, String second, TextView view) {
        if (view == null) {
            return;
        }
        view.setText((first == null ? "" : first) + (second == null ? "" : second));
    }
}
