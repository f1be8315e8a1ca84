package support.util.common.helper;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Small shared helpers of the battery adapters: text and drawable setters, a builder with a start
 * text and a list copy.
 */
public final class BundleHelper {

    private BundleHelper() {
    }

    /** Shows text followed by suffix in view. */
    public static void setText(String text, String suffix, TextView view) {
        view.setText(text + suffix);
    }

    /** Shows the drawable resource in view, read through the context's resources. */
    public static void loadDrawable(Context context, int drawableRes, ImageView view) {
        view.setImageDrawable(context.getResources().getDrawable(drawableRes));
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /** A new list with the items of list, so later changes to either do not reach the other. */
    public static <T> List<T> copyList(List<T> list) {
        return new ArrayList<>(list);
    }
}
