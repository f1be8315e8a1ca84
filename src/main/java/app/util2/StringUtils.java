package app.util2;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Null-safe text helpers for display.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The text, or "" for null. */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** True for null, "" and the literal "null" that some responses carry. */
    public static boolean isEmptyOrNull(String text) {
        return TextUtils.isEmpty(text) || "null".equalsIgnoreCase(text.trim());
    }

    /**
     * A price or discount for display: at most two decimals, rounded half up, without trailing
     * zeros (12.50 gives "12.5", 8.00 gives "8").
     */
    public static String formatDecimal(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "";
        }
        BigDecimal decimal = BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return decimal.signum() == 0 ? "0" : decimal.toPlainString();
    }

    /** As {@link #formatDecimal(double)}; null gives "". */
    public static String formatDecimal(Number value) {
        return value == null ? "" : formatDecimal(value.doubleValue());
    }
}
