package cn.DorteMex.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.HorizontalScrollView;

import cn.dortemex.util.DisplayUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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

    public static int dpToPx(float dpValue) {
        return dp2px(null, dpValue);
    }

    public static int dpToPxStatic(float dpValue) {
        return dp2px(null, dpValue);
    }

    public static int dipToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int toPixels(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    /** Unrounded pixels for a dp value, for sizes drawn as floats. */
    public static float dp2pxFloat(float dpValue) {
        return dpValue * metrics(null).density;
    }

    public static float dpToPxFloat(float dpValue) {
        return dp2pxFloat(dpValue);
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

    public static int px2dip(Context context, float pxValue) {
        return px2dp(context, pxValue);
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

    public static boolean hasNavigationBar(Activity activity) {
        return DisplayUtil.hasNavigationBar(activity);
    }

    /** Height of the part of the window that content can use (without status and navigation bars). */
    public static int getWindowHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int height = frame.height();
        return height > 0 ? height : activity.getResources().getDisplayMetrics().heightPixels;
    }

    /** The theme's action bar height, or 48dp where the theme gives none. */
    public static int getTitleBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, metrics(context));
        }
        return dp2px(context, 48f);
    }

    /** The app's versionCode, 1 where it cannot be read. */
    public static int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    /** The MD5 of the text as lower-case hex, used as a disk cache key; its hash code where MD5 is missing. */
    public static String toHexString(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                String hex = Integer.toHexString(0xFF & b);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(text.hashCode());
        }
    }

    public static String getString(Context context, int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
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
