/*
 * Converts density-independent sizes to pixels and fills a GradientDrawable with a thin border and
 * a fill color parsed from strings. Colors that cannot be parsed fall back to gray.
 */
package com.android.tuhukefu.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

public class DrawableUtils {
    public static int dpToPx(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: with density 3.0, 0.5 dp gives
        // 1.5 + 0.5 = 2 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static GradientDrawable createBackground(GradientDrawable drawable, String borderColor, String fillingColor) {
        // A null drawable gets a new one; otherwise the given instance is changed in place and
        // returned.
        GradientDrawable resultDrawable = drawable == null ? new GradientDrawable() : drawable;

        if (!TextUtils.isEmpty(borderColor)) {
            resultDrawable.setStroke(dpToPx(0.5f), parseColorOrDefault(borderColor));
        } else {
            resultDrawable.setColor(Color.WHITE);
        }

        if (!TextUtils.isEmpty(fillingColor)) {
            resultDrawable.setColor(parseColorOrDefault(fillingColor));
        } else {
            resultDrawable.setColor(Color.WHITE);
        }

        return resultDrawable;
    }

    public static int parseColorOrDefault(String colorInRawString) {
        int color = Color.GRAY;
        if (!TextUtils.isEmpty(colorInRawString)) {
            try {
                color = Color.parseColor(colorInRawString);
            } catch (IllegalArgumentException e) {

            }
        }

        return color;
    }
}
