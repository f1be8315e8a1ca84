/*
 * Instance helpers for views: badge text capped at "99+", background and text colours parsed from
 * strings with a fallback, and layout params with an optional fixed width and minimum height. The
 * colour setters apply the default first, so an unparsable colour string leaves the default in
 * place. The default itself is parsed without a guard, so it must be a valid colour string.
 */
package cn.dortemex.util;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHelper {


    /**
     * Zero and negative counts are returned as plain numbers; this method does not hide the badge
     * the way DisplayUtil.showMessageCount does.
     */
    public String formatBadgeCount(int badgeCount) {
        if (badgeCount > 99) {
            return "99+";
        }
        return String.valueOf(badgeCount);
    }

    public void setBackgroundColorSafe(View view, String backgroundColor, String defaultColor) {
        // 默认值
        view.setBackgroundColor(Color.parseColor(defaultColor));

        if (!TextUtils.isEmpty(backgroundColor)) {
            try {
                view.setBackgroundColor(Color.parseColor(backgroundColor));
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Replaces the view's layout params with plain ViewGroup.LayoutParams, which are match_parent
     * wide and wrap_content high. A width of 0 keeps match_parent. minHeight is in dp and
     * converted with the system density; 0 leaves the current minimum height unchanged.
     */
    public <T extends View> void setViewSizeAndMinHeight(T t, int width, int minHeight) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (width != 0) {
            layoutParams.width = width;
        }
        t.setLayoutParams(layoutParams);
        if (minHeight != 0) {
            t.setMinimumHeight(DisplayUtil.dpToPxStatic(minHeight));
        }
    }

    public void setTextColorSafe(TextView textView, String color, String defaultColor) {



        // 默认值
        textView.setTextColor(Color.parseColor(defaultColor));


        if (!TextUtils.isEmpty(color)) {
            try {
                textView.setTextColor(Color.parseColor(color));
            } catch (Exception ignore) {
            }
        }
    }
}
