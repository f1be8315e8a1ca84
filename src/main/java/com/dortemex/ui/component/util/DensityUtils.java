/*
 * Converts between dp, sp and pixels and reads screen and status bar sizes from Android display
 * metrics and resources. Each converter takes its density from the given Context, or from the
 * system Resources when the Context is null, and rounds by adding 0.5 before the int cast. Screen
 * sizes come either from the Context's resource metrics or from the default Display obtained
 * through WindowManager.
 */
package com.dortemex.ui.component.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 系统显示尺寸相关工具类
 *
 */

public final class DensityUtils {

  /**
   * 将dp转换为px
   *
   * @param context 上下文
   * @param dp dp值
   *
   * @return px值
   */
  public static int dp2px(final Context context, float dp) {
    // A null Context falls back to system resources, whose metrics may differ from those of a
    // Context with its own configuration.
    if (context == null) {
      return dp2pxWithoutContext(dp);
    }
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before truncation rounds positive values to the nearest pixel: 10 dp at density
    // 2.75 gives 27.5 + 0.5 = 28.
    return (int) (dp * scale + 0.5f);
  }

  public static int dp2pxWithoutContext(float dp) {
    final float scale = Resources.getSystem().getDisplayMetrics().density;
    return (int) (dp * scale + 0.5f);
  }

  /**
   * 获取系统状态栏的高度
   *
   * @return 状态栏的高度
   */
  public static int getStatusBarHeight(Context context) {
    // Stays -1 when the platform defines no status_bar_height dimension, since getIdentifier then
    // returns 0.
    int height = -1;
    int resourceId = context.getResources()
        .getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      height = context.getResources().getDimensionPixelSize(resourceId);
    }
    return height;
  }

  /**
   * 获取屏幕宽度减去100像素后的值
   *
   * @param context 上下文
   *
   * @return 宽度
   */
  public static int getAdjustedScreenWidth(Context context) {
    DisplayMetrics dm = new DisplayMetrics();
    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    // Subtracts a fixed 100 px from the metrics width, e.g. 1080 becomes 980; a width below 100 px
    // gives a negative result.
    return screenWidth - 100;
  }

  /**
   * Reads the full physical display height, including system bars, through Display.getRealMetrics
   * found by reflection; returns 0 if the lookup or call throws.
   */
  public static int getRealScreenHeight(Context context) {
    //获取屏幕管理器
    WindowManager windowManager = (WindowManager) context
        .getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    DisplayMetrics dm = new DisplayMetrics();
    int screenHeight = 0;
    try {
      Class c = Class.forName("android.view.Display");
      Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
      method.invoke(display, dm);
      screenHeight = dm.heightPixels;
    } catch (Exception e) {
      Logger.printException(e);
      e.printStackTrace();
    }
    return screenHeight;
  }

  /**
   * Display.getMetrics reports the area available to the app, so this can be smaller than
   * getRealScreenHeight.
   */
  public static int getScreenHeight(Context context) {
    WindowManager windowManager = (WindowManager) context
        .getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    DisplayMetrics outDisplayMetrics = new DisplayMetrics();
    display.getMetrics(outDisplayMetrics);
    return outDisplayMetrics.heightPixels;
  }

  private int getNavigationBarHeight(Context context) {
    Resources resources = context.getResources();
    int resourceId = resources.getIdentifier("navigation_bar_height",
        "dimen", "android");
    //获取NavigationBar的高度
    return resources.getDimensionPixelSize(resourceId);
  }

  /**
   * 获取屏幕高度
   *
   * @return 高度
   */
  public static int getDisplayHeight(Context context) {
    DisplayMetrics dm = new DisplayMetrics();
    return context.getResources().getDisplayMetrics().heightPixels;
  }

  /**
   * 获取屏幕宽度
   *
   * @return 宽度
   */
  public static int getDisplayWidth(Context context) {
    DisplayMetrics dm = new DisplayMetrics();
    // A null Context falls back to system metrics here, unlike getDisplayHeight, which
    // dereferences the Context directly.
    dm = context != null ? context.getResources().getDisplayMetrics()
        : Resources.getSystem().getDisplayMetrics();
    return dm.widthPixels;
  }

  public static int getScreenWidth(Context context) {
    // 获取窗口属性
    WindowManager windowManager = (WindowManager) context
        .getSystemService(Context.WINDOW_SERVICE);
    // 获取屏幕分辨率
    Display display = windowManager.getDefaultDisplay();
    DisplayMetrics outDisplayMetrics = new DisplayMetrics();
    display.getMetrics(outDisplayMetrics);
    // 获取屏幕的宽
    return outDisplayMetrics.widthPixels;
  }

  /**
   * 将px转换为dp
   *
   * @param context 上下文
   * @param px px值
   * @return dp值
   */
  public static int px2dp(final Context context, float px) {
    if (context == null) {
      // px2dpWithoutContext has already added 0.5, so this cast completes the rounding: 45 px at
      // density 3 gives 15.5, cast to 15.
      return (int)px2dpWithoutContext(px);
    }
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (px / scale + 0.5f);
  }

  /**
   * Returns the float with 0.5 added but not truncated; casting it to int gives nearest-value
   * rounding for positive inputs.
   */
  public static float px2dpWithoutContext(float px){
    final float scale = Resources.getSystem().getDisplayMetrics().density;
    final float resultFloat = px / scale + 0.5f;
    return resultFloat;
  }

  public static float px2spWithoutContext(float px) {
    // scaledDensity includes the user's font size setting, so sp results follow text scaling while
    // dp results do not.
    final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
    final float resultFloat = px / fontScale + 0.5f;
    return resultFloat;
  }

  /**
   * 将px值转换为sp值
   *
   * @param context 上下文
   * @param px 像素值
   * @return sp值
   */
  public static int px2sp(final Context context, float px){
    if(context == null){
      return (int)px2spWithoutContext(px);
    }
    final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    final float resultFloat = px / fontScale + 0.5f;
    return (int) resultFloat;
  }

  /**
   * 将sp转换为px
   *
   * @param pt sp值
   * @return px值
   */
  public static int sp2pxWithoutContext(float pt){
    // 14 sp at a scaled density of 3.0 gives 42 + 0.5, cast to 42.
    final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
    final float resultFloat =  pt*fontScale + 0.5f;
    return (int) resultFloat;
  }

  public static int sp2px(final Context context, float pt){
    if(context == null){
      return sp2pxWithoutContext(pt);
    }
    final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    final float resultFloat =  pt*fontScale + 0.5f;
    return (int) resultFloat;
  }
}
