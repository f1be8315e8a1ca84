package cn.DorteMex.Activity.OrderSubmit.util.view;

import android.view.View;

/**
 * Tags a tracked view of the order pages with the given value before its tracking id is set (the
 * order detail's service code entry gets an empty tag).
 */
public class ViewTagHelper {

    public static void setTag(View view, String tag) {
        if (view != null) {
            view.setTag(tag);
        }
    }
}
