package com.dortemex.ui.component.core;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

/**
 * Base of the cell and container styles: background colour, margin and padding (left, top,
 * right, bottom, in pixels) and aspect ratio. readJson is the entry every style parser extends;
 * the static helpers convert dp sizes and colour strings.
 */
public class BaseStyle {

    public static final String KEY_BG_COLOR = "bgColor";
    public static final String KEY_MARGIN = "margin";
    public static final String KEY_PADDING = "padding";
    public static final String KEY_ASPECT_RATIO = "aspectRatio";

    public Context context;
    /**
     * Background colour; 0 means none.
     */
    public int color = 0;
    public final int[] margin = new int[]{0, 0, 0, 0};
    public final int[] padding = new int[]{0, 0, 0, 0};
    /**
     * NaN means no aspect ratio is set.
     */
    public float aspectRatio = Float.NaN;

    public BaseStyle() {
    }

    /**
     * Reads bgColor, margin, padding and aspectRatio; a missing key keeps the current value, and
     * margin / padding may be an array of dp values or a bracketed text such as "[8,4]".
     */
    public void readJson(@Nullable JsonObject json) {
        if (json == null) {
            return;
        }
        String colorStr = getString(json, KEY_BG_COLOR);
        if (!TextUtils.isEmpty(colorStr)) {
            color = parseColor(colorStr, 0);
        }
        JsonElement margins = json.get(KEY_MARGIN);
        if (margins != null && margins.isJsonArray()) {
            parseSizes(margins.getAsJsonArray(), margin);
        } else {
            String marginStr = getString(json, KEY_MARGIN);
            if (!TextUtils.isEmpty(marginStr)) {
                parseMargin(marginStr);
            }
        }
        JsonElement paddings = json.get(KEY_PADDING);
        if (paddings != null && paddings.isJsonArray()) {
            parseSizes(paddings.getAsJsonArray(), padding);
        } else {
            String paddingStr = getString(json, KEY_PADDING);
            if (!TextUtils.isEmpty(paddingStr)) {
                parsePadding(paddingStr);
            }
        }
        if (json.has(KEY_ASPECT_RATIO)) {
            try {
                aspectRatio = json.get(KEY_ASPECT_RATIO).getAsFloat();
            } catch (Exception e) {
                aspectRatio = Float.NaN;
            }
        }
    }

    private static String getString(JsonObject json, String key) {
        JsonElement element = json.get(key);
        if (element == null || !element.isJsonPrimitive()) {
            return null;
        }
        return element.getAsString();
    }

    /**
     * Fills margin from a bracketed list of dp values.
     */
    protected void parseMargin(@NonNull String value) {
        parseSizes(value, margin);
    }

    /**
     * Fills padding from a bracketed list of dp values.
     */
    protected void parsePadding(@NonNull String value) {
        parseSizes(value, padding);
    }

    /**
     * Parses a bracketed list such as "[8,4]" into data (in pixels). Missing trailing slots repeat
     * the last given value; any failure zeroes the whole array.
     */
    protected void parseSizes(@NonNull String value, @NonNull int[] data) {
        try {
            String trimmed = value.trim();
            String[] items = trimmed.substring(1, trimmed.length() - 1).split(",");
            int count = Math.min(items.length, data.length);
            for (int i = 0; i < count; i++) {
                String item = items[i];
                data[i] = TextUtils.isEmpty(item) ? 0 : parseSize(item.trim().replace("\"", ""), 0);
            }
            Arrays.fill(data, count, data.length, data[count - 1]);
        } catch (Exception e) {
            Arrays.fill(data, 0);
        }
    }

    /**
     * Parses an array of dp values into data; a bad entry keeps its slot, missing trailing slots
     * repeat the last given value.
     */
    protected static void parseSizes(@NonNull JsonArray array, @NonNull int[] data) {
        int length = Math.min(data.length, array.size());
        for (int i = 0; i < length; i++) {
            try {
                data[i] = parseSize(array.get(i).getAsString(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (length > 0) {
            Arrays.fill(data, length, data.length, data[length - 1]);
        }
    }

    /**
     * A dp value in text to pixels, keeping its sign; empty or unparseable text gives def.
     */
    public static int parseSize(String value, int def) {
        return StyleBase.parseDimension(value, def);
    }

    public static int parseColor(String color) {
        return StyleBase.parseColor(color);
    }

    public static int parseColor(String color, int defaultColor) {
        return StyleBase.parseColor(color, defaultColor);
    }

    public static int parseColorOrDefault(String color, int defaultColor) {
        return StyleBase.parseColor(color, defaultColor);
    }

    /**
     * dp to px with the given context's density, or the system density without one.
     */
    public static int dpToPx(Context context, float dp) {
        return StyleBase.dipToPx(context, dp);
    }

    public static int dpToPx(float dp) {
        return StyleBase.dipToPx(dp);
    }

    /**
     * dp to px with the system density, unrounded; a negative density counts as 1 as in dipToPx.
     */
    public static float dp2pxFloat(float dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return dp * (scale < 0 ? 1 : scale);
    }

    public static int dp2px(double dp) {
        return StyleBase.dipToPx(dp);
    }

    public static int toPx(int dp) {
        return StyleBase.dipToPx(dp);
    }

    public static int toPixels(int dp) {
        return StyleBase.dipToPx(dp);
    }

    public static int dp(int dp) {
        return StyleBase.dipToPx(dp);
    }

    public static int toPxWithContext(Context context, int dp) {
        return StyleBase.dipToPx(context, dp);
    }

    /**
     * Scales a size given against the 375dp design width to the screen width.
     */
    public static int scaleSize(int designSize) {
        return StyleBase.adaptSize(null, designSize);
    }

    /**
     * Weights as percentages summing to 100, or null for a null array.
     */
    public static float[] toFloatArray(JsonArray weights) {
        return StyleBase.parseWeights(weights);
    }
}
