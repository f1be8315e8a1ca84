package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes and conversions between dp, sp and px. A null context falls back to the system
 * display metrics.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        if (context == null) {
            return Resources.getSystem().getDisplayMetrics();
        }
        return context.getResources().getDisplayMetrics();
    }

    /** dp to px, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, int dpValue) {
        return dp2px(context, (float) dpValue);
    }

    /** px to dp, rounded to the nearest dp. */
    public static int px2dp(Context context, float pxValue) {
        return (int) (pxValue / metrics(context).density + 0.5f);
    }

    public static int px2dp(Context context, int pxValue) {
        return px2dp(context, (float) pxValue);
    }

    /** sp to px, rounded to the nearest pixel; follows the user's font scale. */
    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * metrics(context).scaledDensity + 0.5f);
    }

    /** sp to px with the system metrics, for code that has no context at hand. */
    public static int sp2pxWithoutContext(float spValue) {
        return sp2px(null, spValue);
    }

    /** px to sp, rounded to the nearest sp. */
    public static int px2sp(Context context, float pxValue) {
        return (int) (pxValue / metrics(context).scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** Height of the status bar from the system dimension, or 0 where the system has none. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
