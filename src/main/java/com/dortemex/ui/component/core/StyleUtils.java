package com.dortemex.ui.component.core;

import com.google.gson.JsonArray;

/**
 * Static helpers the container styles and their builders use: sizes are given in dp and returned
 * in pixels, colours are "#RRGGBB" / "#AARRGGBB" strings. Each delegates to the matching StyleBase
 * helper.
 */
public final class StyleUtils {

    private StyleUtils() {
    }

    /**
     * dp to px, rounding half away from zero.
     */
    public static int dpToPx(int dp) {
        return StyleBase.dipToPx(dp);
    }

    public static int dpToPx(double dp) {
        return StyleBase.dipToPx(dp);
    }

    /**
     * Same as dpToPx: a builder value in dp becomes pixels.
     */
    public static int toDp(int dp) {
        return StyleBase.dipToPx(dp);
    }

    /**
     * A dp value in text to pixels; empty or unparseable text gives def, "0" gives 0.
     */
    public static int parseSize(String value, int def) {
        return StyleBase.parseDimension(value, def);
    }

    public static int parseInt(String value, int def) {
        return StyleBase.parseDimension(value, def);
    }

    public static int parseIntOr(String value, int def) {
        return StyleBase.parseDimension(value, def);
    }

    /**
     * An unparseable colour gives -1 (opaque white).
     */
    public static int parseColor(String color) {
        return StyleBase.parseColor(color);
    }

    public static int parseColor(String color, int defaultColor) {
        return StyleBase.parseColor(color, defaultColor);
    }

    public static int parseColorOr(String color, int defaultColor) {
        return StyleBase.parseColor(color, defaultColor);
    }

    /**
     * Weights as percentages summing to 100, or null for a null array.
     */
    public static float[] parseFloats(JsonArray weights) {
        return StyleBase.parseWeights(weights);
    }
}
