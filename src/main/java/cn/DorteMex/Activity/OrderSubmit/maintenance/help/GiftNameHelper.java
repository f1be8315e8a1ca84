package cn.DorteMex.Activity.OrderSubmit.maintenance.help;

import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.textview.IconFontTextView;

/**
 * A gift row's name: collapsed to one line with its down arrow, or expanded with the up arrow
 * (the row's arrow toggles it). The arrow shows only when the collapsed name is cut off.
 */
public final class GiftNameHelper {

    private GiftNameHelper() {
    }

    public static void bindName(TextView nameView, IconFontTextView arrowView, String name, boolean collapsed) {
        nameView.setText(StringUtils.nullToEmpty(name));
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setMaxLines(collapsed ? 1 : Integer.MAX_VALUE);
        arrowView.setText(collapsed ? cn.dortemex.kf.R.string.icon_font_for_down_arrow
                : cn.dortemex.kf.R.string.icon_font_for_up_arrow);
        // The line layout exists only after the next layout pass.
        nameView.post(() -> {
            Layout layout = nameView.getLayout();
            boolean cutOff = layout != null && layout.getLineCount() > 0
                    && layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
            arrowView.setVisibility(cutOff || !collapsed ? View.VISIBLE : View.GONE);
        });
    }
}
