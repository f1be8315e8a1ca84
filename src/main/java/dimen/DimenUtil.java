package dimen;

import android.content.res.Resources;

/**
 * dp to px for code that has no context at hand: the values come from the system display
 * metrics and are rounded to the nearest pixel.
 */
public final class DimenUtil {

    private DimenUtil() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dpValue) {
        return dp2px(dpValue);
    }

    public static int toPx(float dpValue) {
        return dp2px(dpValue);
    }

    public static int toPixels(float dpValue) {
        return dp2px(dpValue);
    }

    public static int dp(float dpValue) {
        return dp2px(dpValue);
    }

    /** A margin given in dp, in px; negative margins keep their sign. */
    public static int computeMargin(float marginDp) {
        return Math.round(marginDp * Resources.getSystem().getDisplayMetrics().density);
    }
}
