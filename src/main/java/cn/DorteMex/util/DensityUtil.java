package cn.DorteMex.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.HorizontalScrollView;

/**
 * dp/sp to pixel conversion and screen sizes. The methods without a Context use the system
 * display metrics.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    public static int dp2px(float dpValue) {
        return dp2px(null, dpValue);
    }

    public static int dp(float dpValue) {
        return dp2px(null, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dip2px(float dpValue) {
        return dp2px(null, dpValue);
    }

    public static int toPx(float dpValue) {
        return dp2px(null, dpValue);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * metrics(context).scaledDensity + 0.5f);
    }

    public static int sp2px(float spValue) {
        return sp2px(null, spValue);
    }

    /**
     * Pixels to dp.
     */
    public static int px2dp(Context context, float pxValue) {
        return (int) (pxValue / metrics(context).density + 0.5f);
    }

    public static int convert(Context context, float pxValue) {
        return px2dp(context, pxValue);
    }

    public static int toDp(Context context, float pxValue) {
        return px2dp(context, pxValue);
    }

    /**
     * The given height (a status bar height, in pixels) in dp; callers add the toolbar's own dp.
     */
    public static int toolbarHeight(Context context, float pxValue) {
        return px2dp(context, pxValue);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int statusBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    /**
     * Scrolls the strip smoothly to the given x position once it is laid out.
     */
    public static void smoothScroll(final HorizontalScrollView scrollView, final int x) {
        if (scrollView == null) {
            return;
        }
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(x, 0);
            }
        });
    }
}
