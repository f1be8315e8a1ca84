package cn.DorteMex.util;

import android.content.Context;

/**
 * 解析接口下发的颜色值，规则见 ColorUtil
 */
public class ColorParser {

    /**
     * 无法解析时返回 defaultValue
     */
    public static int parseColor(String color, int defaultValue) {
        return ColorUtil.parseColor(color, defaultValue);
    }

    /**
     * 无法解析时返回 0（透明）
     */
    public static int parseColor(Context context, String color) {
        return ColorUtil.getColor(context, color);
    }

    public static int resolveColor(Context context, String color) {
        return ColorUtil.getColor(context, color);
    }
}
