/*
 * Base for style parsers that turn JSON style values into pixel margins, paddings, colors and
 * weights; subclasses implement parse and fill the public fields using the static helpers.
 * Dimension strings are read as dp and converted with a display density, rounding half away from
 * zero. Colors go through Color.parseColor with a 100-entry LRU cache shared by every style.
 * adaptSize scales a size from a 375 dp design width to the display width, keeping both widths in
 * static fields after first use.
 */
package com.dortemex.ui.component.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.util.DensityUtils;
import com.dortemex.ui.component.util.Logger;

import java.util.Arrays;

public abstract class StyleBase {

    protected static final String KEY_PADDING = "padding";
    protected static final String KEY_MARGIN = "margin";
    protected static final String KEY_ASPECT_RATIO = "aspectRatio";
    protected static final String KEY_BG_COLOR = "bgColor";

    protected Context context;
    /**
     * Keyed by the raw color string and shared by every instance; only successful parses are
     * stored, so bad strings are parsed and logged again on each call.
     */
    private static final LruCache<String, Integer> sCache = new LruCache<>(100);
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public final int[] margins;
    public final int[] paddings;
    public float aspectRatio = Float.NaN;
    public int type = 0;
    /**
     * Zero means not computed yet; once set on the first adaptSize call, both widths stay fixed
     * for the rest of the process.
     */
    private static float designWidth = 0, screenWidth = 0;

    public StyleBase() {
        margins = new int[]{0, 0, 0, 0};
        paddings = new int[]{0, 0, 0, 0};
    }

    /**
     * Example: on a 1080 px wide display with density 3, designWidth is 1125 px, so a design size
     * of 100 becomes 100 * 1080 / 1125 = 96. The result is truncated toward zero.
     */
    public static int adaptSize(Context context, int designSizePX) {
        if (screenWidth == 0) {
            screenWidth = DensityUtils.getDisplayWidth(context);
        }
        if (designWidth == 0) {
            if (context == null) {
                // Without a context, the system resources' density is used instead.
                designWidth = dipToPx(375);
            } else {
                designWidth = dipToPx(context, 375);
            }
        }

        return (int) (((designSizePX * screenWidth) / designWidth));
    }

    public static int dipToPx(Context activity, float dip) {
        if (activity == null) {
            return dipToPx(dip);
        }
        // Adding 0.5 before the cast rounds to the nearest pixel for positive sizes: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dip * activity.getResources().getDisplayMetrics().density + 0.5f);
    }


    public static int dipToPx(double dipValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        if (scale < 0) {
            scale = 1;
        }
        // Negative values are rounded by their magnitude so the result is symmetric: -10 at
        // density 2.75 gives -28 rather than -27. A negative density is treated as 1.
        return (int) (dipValue >= 0 ? (dipValue * scale + 0.5) : -(-dipValue * scale + 0.5));
    }

    public abstract void parse(@Nullable JsonObject style);

    /**
     * A dp value in text to pixels; same rules as parseDimension.
     */
    public static int parseSize(String value, int def) {
        return parseDimension(value, def);
    }

    /**
     * A dp value in text to pixels, def when missing or not a number; same rules as
     * parseDimension.
     */
    public static int parseInt(String value, int def) {
        return parseDimension(value, def);
    }

    public static int dpToPx(int dp) {
        return dipToPx(dp);
    }

    /**
     * A builder size in dp to pixels.
     */
    public static int convertSize(int dp) {
        return dipToPx(dp);
    }

    public static int convertSize(float dp) {
        return dipToPx(dp);
    }

    public static int parseColor(String colorValue) {
        // Uses -1 as the default color when parsing fails.
        return parseColor(colorValue, -1);
    }

    /**
     * A null or unparsable string is logged and returns defaultColor; that default is not cached.
     */
    public static int parseColor(String colorValue, int defaultColor) {
        try {
            Integer color = sCache.get(colorValue);
            if (color != null) {
                return color;
            } else {
                color = Color.parseColor(colorValue);
                sCache.put(colorValue, color);
                return color;
            }
        } catch (Exception e) {
            Logger.printException(e);
        }
        return defaultColor;
    }

    public static int parseDimension(String value, int def) {
        // Null, empty or non-numeric text returns def. Zero returns 0 rather than def. Otherwise
        // the magnitude is converted and the sign is put back, for example "-8" at density 2 gives
        // -16.
        if (value != null && value.length() > 0) {
            try {
                double dule = Double.parseDouble(value);
                if (dule != 0) {
                    def = dipToPx(Math.abs(dule)) * (dule < 0 ? -1 : 1);
                } else {
                    def = 0;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return def;

    }

    /**
     * Fills data in place and returns the same array, reading at most data.length entries. An
     * entry that fails is logged and keeps its old value. The slots after the last entry read
     * repeat that entry's value: ["4","8"] into four slots at density 2 gives [8, 16, 16, 16]. A
     * null or empty array leaves data unchanged.
     */
    public static int[] parseIntArray(JsonArray array, @NonNull int[] data) {
        int count;
        String value;
        if (array != null) {
            count = Math.min(data.length, array.size());
            for (int i = 0; i < count; i++) {
                try {
                    value = array.get(i).getAsString();
                    data[i] = parseDimension(value, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.printException(e);
                }
            }
            if (count > 0) {
                Arrays.fill(data, count, data.length, data[count - 1]);
            }
        }
        return data;
    }

    /**
     * When the total is positive the weights are scaled to percentages: ["1","3"] gives [25, 75].
     * Unparsable entries count as 0. If the total is zero or less, the raw values are returned,
     * and a null array returns null.
     */
    public static float[] parseWeights(JsonArray weights) {
        if (weights != null) {
            int size = weights.size();
            float w;
            float[] weights0 = new float[size];
            float total = 0;
            for (int i = 0; i < size; i++) {
                try {
                    w = Float.parseFloat(weights.get(i).getAsString());
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.printException(e);
                    w = 0;
                }
                total += w;
                weights0[i] = w;
            }
            if (total > 0) {
                for (int i = 0; i < size; i++) {
                    weights0[i] = weights0[i] / total * 100;
                }
            }
            return weights0;
        }
        return null;
    }

    protected void parseMargins(@NonNull String value) {
        int count;
        try {
            // Drops the first and last characters of the trimmed string without checking what they
            // are, so "[4,8]" yields "4" and "8".
            String[] margins0 = value.trim().substring(1, value.trim().length() - 1).split(",");
            // At most four values are read; quotes are stripped and blank entries become 0.
            count = Math.min(margins0.length, 4);
            for (int i = 0; i < count; i++) {
                value = margins0[i];
                if (!TextUtils.isEmpty(value)) {
                    margins[i] = parseDimension(value.trim().replace("\"", ""), 0);
                } else {
                    margins[i] = 0;
                }
            }
            // Missing sides repeat the last value read. A string too short to strip, or any other
            // failure, sets all four margins to 0.
            Arrays.fill(margins, count, margins.length, margins[count - 1]);
        } catch (Exception e) {
            Arrays.fill(margins, 0);
            Logger.printException(e);
        }
    }

    /**
     * Same parsing as parseMargins, with the values written into paddings instead.
     */
    protected void parsePaddings(@NonNull String value) {
        int count;
        try {
            String[] paddings0 = value.trim().substring(1, value.trim().length() - 1).split(",");
            count = Math.min(paddings0.length, 4);
            for (int i = 0; i < count; i++) {
                value = paddings0[i];
                try {
                    if (!TextUtils.isEmpty(value)) {
                        paddings[i] = parseDimension(value.trim().replace("\"", ""), 0);
                    } else {
                        paddings[i] = 0;
                    }
                } catch (NumberFormatException e) {
                    paddings[i] = 0;
                }
            }
            Arrays.fill(paddings, count, paddings.length, paddings[count - 1]);
        } catch (Exception e) {
            Arrays.fill(paddings, 0);
            Logger.printException(e);
        }
    }

    /**
     * Same parsing as parseMargins, but into the caller's array. Slots past the fourth get the
     * last value read. If data is shorter than the number of values read, the failed write is
     * caught and the whole array is zeroed.
     */
    protected void parseArray(@NonNull String value, int[] data) {
        int count;
        try {
            String[] data0 = value.trim().substring(1, value.trim().length() - 1).split(",");
            count = Math.min(data0.length, 4);
            for (int i = 0; i < count; i++) {
                value = data0[i];
                try {
                    if (!TextUtils.isEmpty(value)) {
                        data[i] = parseDimension(value.trim().replace("\"", ""), 0);
                    } else {
                        data[i] = 0;
                    }
                } catch (NumberFormatException e) {
                    data[i] = 0;
                }
            }
            Arrays.fill(data, count, data.length, data[count - 1]);
        } catch (Exception e) {
            Arrays.fill(data, 0);
            Logger.printException(e);
        }
    }

}
