/*
 * Parses colour strings into Android colour ints, adding CSS-style rgb() and rgba() to what
 * Color.parseColor reads and falling back to a given default on any failure. normalizeColor
 * rewrites those forms to hex with the component parsers, getColorOr parses the result, and the
 * other parse methods delegate to it.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import java.util.Locale;

/****
 * 颜色相关
 */
public class ColorUtil {

    public static int getColor(Context context, String color) {
        // Falls back to 0, a fully transparent colour.
        return getColorOr(color, 0);
    }

    public static int getColorOr(String color, int defaultValue) {
        int mSubjectColorInt;
        try {
            // normalizeColor runs inside the try, so a bad number in an rgb() part ends in the
            // default, just as an unknown colour name does.
            mSubjectColorInt = Color.parseColor(normalizeColor(color));
        } catch (Exception e) {
            mSubjectColorInt = defaultValue;
        }

        return mSubjectColorInt;
    }

    public static int parseColor(String color, int defaultValue) {
        return getColorOr(color, defaultValue);
    }

    public static int parseColor(Context context, String color) {
        return getColor(context, color);
    }

    public static int parseColorWithDefault(String color, int defaultValue) {
        return getColorOr(color, defaultValue);
    }

    public static int parseColorOrDefault(String color, int defaultValue) {
        return getColorOr(color, defaultValue);
    }

    public static int nameToId(String color, int defaultValue) {
        return getColorOr(color, defaultValue);
    }

    public static int parseColorOr(String color, int defaultValue) {
        return getColorOr(color, defaultValue);
    }


    public static String applyAlpha(String color, String alpha) {
        if (!TextUtil.isBlankText(color)) {
            // Only a 7-character string such as #FF8800 is changed: with alpha 80 it becomes
            // #80FF8800. Any other length comes back unchanged.
            if (color.length() == 7) {
                color = color.replaceAll("#", "");
                return "#" + alpha + color;
            }
        }
        return color;
    }

    public static boolean isLightColor(int color) {
        //取RGB各通道分量，计算亮度
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        //暗度是否小于50%
        return darkness < 0.5;
    }

    public static String normalizeColor(String rawColor) {
        if (TextUtils.isEmpty(rawColor)) {
            return rawColor;
        }
        String trimmedColor = rawColor.trim();
        if (TextUtils.isEmpty(trimmedColor)) {
            return trimmedColor;
        }
        String lowerCase = trimmedColor.toLowerCase(Locale.US);
        if (lowerCase.startsWith("rgba(") && lowerCase.endsWith(")")) {
            String content = trimmedColor.substring(trimmedColor.indexOf('(') + 1, trimmedColor.length() - 1);
            String[] parts = content.split(",");
            // A wrong part count leaves the string as it is, so parsing then fails and the
            // caller's default applies.
            if (parts.length != 4) {
                return trimmedColor;
            }
            int r = parseColorComponent(parts[0]);
            int g = parseColorComponent(parts[1]);
            int b = parseColorComponent(parts[2]);
            int a = parseAlphaComponent(parts[3]);
            // Alpha goes first to match the #AARRGGBB order Color.parseColor reads; e.g. rgba(255,
            // 0, 0, 0.5) gives alpha round(127.5) = 128 and becomes #80FF0000.
            return String.format(Locale.US, "#%02X%02X%02X%02X", a, r, g, b);
        }
        if (lowerCase.startsWith("rgb(") && lowerCase.endsWith(")")) {
            String content = trimmedColor.substring(trimmedColor.indexOf('(') + 1, trimmedColor.length() - 1);
            String[] parts = content.split(",");
            if (parts.length != 3) {
                return trimmedColor;
            }
            int r = parseColorComponent(parts[0]);
            int g = parseColorComponent(parts[1]);
            int b = parseColorComponent(parts[2]);
            return String.format(Locale.US, "#%02X%02X%02X", r, g, b);
        }
        return trimmedColor;
    }

    public static int parseColorComponent(String component) {
        return clampColorComponent(Math.round(Float.parseFloat(component.trim())));
    }

    public static int parseAlphaComponent(String component) {
        float alpha = Float.parseFloat(component.trim());
        // Values up to 1 are taken as a fraction and scaled, and larger ones as 0-255 directly: 1
        // gives 255, 0.5 gives 128, 2 gives 2.
        if (alpha <= 1f) {
            return clampColorComponent(Math.round(alpha * 255f));
        }
        return clampColorComponent(Math.round(alpha));
    }

    public static int clampColorComponent(int value) {
        if (value < 0) {
            return 0;
        }
        if (value > 255) {
            return 255;
        }
        return value;
    }
}
