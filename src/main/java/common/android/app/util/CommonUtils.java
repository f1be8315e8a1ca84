package common.android.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Small text, intent and view helpers of the app's pages.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * The two values as text, one after the other (a null shows as "null").
     */
    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    /**
     * The non-null parts one after the other.
     */
    public static String joinAll(String... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) {
                    builder.append(part);
                }
            }
        }
        return builder.toString();
    }

    /**
     * The base text followed by the two parts.
     */
    public static String appendText(CharSequence base, String first, String second) {
        return new StringBuilder(base).append(first).append(second).toString();
    }

    public static void setJoinedText(String first, String second, String third, TextView textView) {
        textView.setText(joinAll(first, second, third));
    }

    /**
     * Shows the text followed by the separator and the link text, and marks the view clickable (the
     * page sets what a tap does).
     */
    public static void setClickableText(StringBuilder text, String separator, String linkText, TextView textView) {
        text.append(separator).append(linkText);
        textView.setText(text.toString());
        textView.setClickable(true);
    }

    /**
     * Sets the text colour parsed from color; when color does not parse, the one parsed from
     * defaultColor; when neither parses the colour is left as it is.
     */
    public static void applyTextColor(String defaultColor, String color, TextView textView) {
        try {
            textView.setTextColor(android.graphics.Color.parseColor(color));
        } catch (Exception e) {
            try {
                textView.setTextColor(android.graphics.Color.parseColor(defaultColor));
            } catch (Exception ignored) {
                // neither value is a colour
            }
        }
    }

    public static void setTextColorRes(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * Shows an icon-font glyph given by its string resource.
     */
    public static void setIconFont(Context context, int stringRes, TextView textView) {
        textView.setText(context.getString(stringRes));
    }

    public static Intent newIntent(Context context, Class<?> clazz, String key, int value) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(key, value);
        return intent;
    }

    public static Intent newIntent(Context context, Class<?> clazz, String key, String value) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(key, value);
        return intent;
    }

    public static void startActivity(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
