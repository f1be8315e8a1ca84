/*
 * Converts values between dp, sp and px using display density, and reads screen and activity sizes
 * in pixels. dpToPx uses the system Resources density, while the other converters use the given
 * Context. dpToPixels and spToPx pass the work to DimensionUtil.applyDimension and cut the result
 * to int. The class is only used through static methods.
 */
package com.dortemex.android.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import cn.DorteMex.Activity.forum.adapter.DimensionUtil;

/**
 * 显示相关工具类
 */

public class DisplayUtils {
    public DisplayUtils() {
        // Throwing here stops instances being created with new.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 将dp单位的数据转换为px单位
     *
     * @param dp dp的值
     * @return px的值
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 将dp转换为px，单位转换
     *
     * @param context 上下文
     * @param dpValue Dp的值
     * @return 转换后的px Int数值
     */
    public static int dpToPixels(Context context, float dpValue) {
        return (int) DimensionUtil.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, dpValue);
    }

    /**
     * 将px单位的数据转换为dp单位
     *
     * @param pxValue px的值
     * @return dp单位的值
     */
    public static float pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // No rounding is done, so the result can have a fraction.
        return pxValue / scale;
    }

    /**
     * 将px单位的数据转换号sp单位
     *
     * @param context 上下文
     * @param pxValue px单位的数值
     * @return sp单位的数值
     */
    public static float pxToSp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return pxValue / fontScale;
    }

    /**
     * 将px单位的数据转换号sp单位
     *
     * @param context 上下文
     * @param pxValue px单位的数值
     * @return sp单位的数值
     */
    public static int pxToSpRounded(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Rounds to the nearest sp for positive values. For example, 44 px at scaledDensity 3
        // gives 14.67 + 0.5, which truncates to 15.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 将sp转换为px，单位转换
     *
     * @param context 上下文
     * @param spValue Sp的值
     * @return 转换后的px Int数值
     */
    public static int spToPx(Context context, float spValue) {
        return (int) DimensionUtil.applyDimension(context, TypedValue.COMPLEX_UNIT_SP, spValue);
    }

    /**
     * [获取应用程序内容宽度(px)]
     */
    public static int getContentWidth(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        // Subtracts a fixed 100 px from the width in the resources' display metrics.
        return context.getResources().getDisplayMetrics().widthPixels - 100;
    }

    /**
     * 获取屏幕的高度
     *
     * @param context
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics can leave out system areas such as the navigation bar, while
        // getRealScreenHeight below uses getRealMetrics and reports the full display.
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取手机实际物理高度
     *
     * @param context
     */
    public static int getRealScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getRealMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取 Activity的高度
     *
     * @param activity
     */
    public static int getActivityScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the height from the activity's resources, not from the WindowManager display used
        // by getScreenHeight.
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取 Activity的宽度
     *
     * @param activity
     */
    public static int getActivityScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        return activity.getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * 获取屏幕的宽度
     *
     * @param context
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
