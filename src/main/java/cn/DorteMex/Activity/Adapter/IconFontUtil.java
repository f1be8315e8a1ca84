package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.widget.TextView;

/**
 * Shows an icon-font glyph: the glyph is a string resource and the TextView draws it with its icon
 * font (such as an IconFontTextView).
 */
public class IconFontUtil {

    public static void setIcon(Context context, int glyphRes, TextView iconView) {
        if (context == null || iconView == null) {
            return;
        }
        iconView.setText(context.getString(glyphRes));
    }

    public static void setIconFont(Context context, int glyphRes, TextView iconView) {
        setIcon(context, glyphRes, iconView);
    }
}
