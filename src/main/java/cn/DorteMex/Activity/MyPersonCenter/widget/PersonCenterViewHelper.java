/*
 * Holds the display rules for personal-center badges and colored items. A count picks both the
 * badge text, capped at "99+", and a background drawable whose shape grows with the number. The
 * color setters apply the normal color first and then the selected one when it is given and
 * parses. The badge size setter reuses the view's current layout params or creates wrap-content
 * ones.
 */
package cn.DorteMex.Activity.MyPersonCenter.widget;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;

public class PersonCenterViewHelper {

    /**
     * @param count 传入的数字
     * @return 规则为<10 是一个圆形，<99是一个椭圆形，>=99是长条形
     */
    public int getBadgeBackground(int count) {
        // Examples: 5 gets the circle, 42 the short shape, and 99 or more the long shape.
        if (count < 10) {
            return R.drawable.activity_my_center_circle_bg;
        } else if (count < 99) {
            return R.drawable.activity_my_center_short_bg;
        } else {
            return R.drawable.activity_my_center_long_bg;
        }
    }

    public String formatCount(int count) {
        String valueContent = "";
        // 100 shows "99+", while 99 still shows "99" although it already gets the long background.
        if (count > 99) {
            valueContent = "99+";
        } else {
            valueContent = String.valueOf(count);
        }
        return valueContent;
    }

    public void setBackgroundColors(View view, String colorSelect, String colorNormal) {
        //受选中和没有选中两种背景色控制
        view.setBackgroundColor(Color.parseColor(colorNormal));
        // A non-empty selected color overrides the normal one; if it cannot be parsed, the
        // exception is swallowed and the normal color stays.
        if (!TextUtils.isEmpty(colorSelect)) {
            try {
                view.setBackgroundColor(Color.parseColor(colorSelect));
            } catch (Exception e) {
            }
        }
    }


    public void setTextColors(TextView textView, String colorSelect, String colorNormal) {
        //受选中和没有选中两种颜色控制
        textView.setTextColor(Color.parseColor(colorNormal));
        // Same rule as for backgrounds: the selected color wins only when it is non-empty and
        // parses.
        if (!TextUtils.isEmpty(colorSelect)) {
            try {
                textView.setTextColor(Color.parseColor(colorSelect));
            } catch (Exception e) {
            }
        }
    }

    /**
     * 设置文字角标的大小
     *
     * @param view
     * @param width  宽；为0表示自适应
     * @param height 高；为0表示自适应
     * @param <T>
     */
    public <T extends View> void setBadgeSize(T view, int width, int height) {
        // Existing params from the parent layout are kept; width defaults to WRAP_CONTENT and is
        // given in pixels, while height is in dp and only sets a minimum.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Params are null when the view has not been given any yet, so wrap-content params are
        // created for it.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = width != 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        // A height of 0 leaves the current minimum height unchanged; 16 sets a minimum of
        // dp2px(16) pixels.
        if (height != 0) {
            view.setMinimumHeight(DensityUtil2.dp2px(height));
        }
    }

}
