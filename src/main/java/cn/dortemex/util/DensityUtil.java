package cn.dortemex.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * dp/sp/px conversions and screen sizes under the names the screens use; the conversions and
 * screen metrics are DisplayUtil's. The one-argument forms use the system display metrics.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, float dpValue) {
        return DisplayUtil.dpToPx(context, dpValue);
    }

    public static int dp2px(float dpValue) {
        return DisplayUtil.dpToPxStatic(dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return DisplayUtil.dpToPx(context, dpValue);
    }

    public static int dip2px(float dpValue) {
        return DisplayUtil.dpToPxStatic(dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return DisplayUtil.dpToPx(context, dpValue);
    }

    public static int dpToPx(float dpValue) {
        return DisplayUtil.dpToPxStatic(dpValue);
    }

    public static int dipToPx(Context context, float dpValue) {
        return DisplayUtil.dpToPx(context, dpValue);
    }

    public static int toPixels(Context context, float dpValue) {
        return DisplayUtil.dpToPx(context, dpValue);
    }

    public static int dp(float dpValue) {
        return DisplayUtil.dpToPxStatic(dpValue);
    }

    public static int dpToPxStatic(float dpValue) {
        return DisplayUtil.dpToPxStatic(dpValue);
    }

    /** Unrounded pixels for a dp value, for sizes drawn as floats. */
    public static float dp2pxFloat(float dpValue) {
        return dpValue * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dpToPxFloat(float dpValue) {
        return dp2pxFloat(dpValue);
    }

    public static int px2dp(Context context, float pxValue) {
        return DisplayUtil.pxToDp(context, pxValue);
    }

    public static int px2dp(float pxValue) {
        return (int) DisplayUtil.pxToDpStatic(pxValue);
    }

    public static int px2dip(Context context, float pxValue) {
        return DisplayUtil.pxToDp(context, pxValue);
    }

    public static int sp2px(Context context, float spValue) {
        return DisplayUtil.spToPx(context, spValue);
    }

    public static int sp2px(float spValue) {
        return DisplayUtil.spToPxStatic(spValue);
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtil.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return DisplayUtil.getStatusBarHeight(context);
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
            return TypedValue.complexToDimensionPixelSize(value.data,
                    context.getResources().getDisplayMetrics());
        }
        return DisplayUtil.dpToPx(context, 48f);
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
}
