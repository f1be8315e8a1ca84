/*
 * Converts between dp, sp and px, and reads screen, activity, status-bar and navigation-bar sizes
 * from Android display metrics and system dimension resources. Each converter that takes a Context
 * falls back to its System variant when the context is null; the System variant reads
 * Resources.getSystem(). The dp2px-style methods at the end only forward to dpToPx or
 * dpToPxSystem. The size getters keep no state and read fresh metrics on each call.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public final class DensityUtil2 {
  /**
   * @param context context
   * @param dpValue 值
   * @return 当前值-dp对应的px
   **/
  public static int dpToPx(Context context, float dpValue) {
    // A null context is allowed; it uses the system-wide density instead of the context's
    // resources.
    if (context == null) return dpToPxSystem(dpValue);
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 10dp at
    // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
    return (int) (dpValue * scale + 0.5f);
  }

  @Deprecated
  public static int dpToPxSystem(float dpValue) {
    // Resources.getSystem() carries the system configuration rather than any app or activity
    // overrides, so the result can differ from dpToPx with a context.
    final float scale = Resources.getSystem().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  public static int getUsableWidth(Activity context) {
    DisplayMetrics dm = new DisplayMetrics();
    dm = context.getResources().getDisplayMetrics();
    // The result is the display-metrics width less a fixed 100 px; on a 1080 px wide screen it
    // returns 980.
    int usableWidth = dm.widthPixels - 100;
    return usableWidth;
  }

  /**
   * 获取屏幕原始尺寸高度，包括虚拟功能键高度
   *
   * @param context context
   * @return 尺寸高度
   */
  public static int getRealScreenHeight(Context context) {

    int dpi = 0;
    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
        .getDefaultDisplay();
    DisplayMetrics dm = new DisplayMetrics();
    @SuppressWarnings("rawtypes")
    Class c;
    // getRealMetrics is looked up and invoked by reflection; any failure, including a missing
    // method, is logged and leaves the result at 0.
    try {
      c = Class.forName("android.view.Display");
      @SuppressWarnings("unchecked")
      Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
      method.invoke(display, dm);
      // heightPixels from getRealMetrics covers the whole display, so it can exceed
      // getScreenHeight on the same device.
      dpi = dm.heightPixels;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return dpi;
  }

  /**
   * 获取屏幕高度
   *
   * @param context context
   * @return 高度
   */
  public static int getScreenHeight(Context context) {
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics dm = new DisplayMetrics();
    // getMetrics reports the size available to the app on the default display, which can be
    // smaller than the real height.
    windowManager.getDefaultDisplay().getMetrics(dm);
    return dm.heightPixels;
  }

  private int getNavBarHeightRaw(Context context) {
    Resources resources = context.getResources();
    int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
    return resources.getDimensionPixelSize(id);
  }

  /**
   * 获取底部虚拟按键高度
   */
  public static int getNavBarHeight(Context context) {
    int result = 0;
    // A null context and an unknown resource both yield 0.
    if (context == null) return 0;
    Resources resources = context.getResources();
    int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
    // getIdentifier returns 0 when the dimen does not exist, so only positive ids are resolved.
    if (resourceId > 0) {
      result = resources.getDimensionPixelSize(resourceId);
    }
    return result;
  }

  /**
   * 获取当前Activity的高度
   *
   * @return 高度
   */
  public static int getActivityHeight(Activity context) {
    DisplayMetrics dm = new DisplayMetrics();
    // Reads the display metrics from the activity's Resources rather than from the WindowManager
    // display.
    dm = context.getResources().getDisplayMetrics();
    return dm.heightPixels;
  }

  /**
   * 获取当前Activity的宽度
   *
   * @return 宽度
   */
  public static int getActivityWidth(Activity context) {
    DisplayMetrics dm = new DisplayMetrics();
    dm = context.getResources().getDisplayMetrics();
    return dm.widthPixels;
  }

  /**
   * 获取状态栏高度
   */
  public static int getStatusBarHeight(Context context) {
    // -1 marks that the status_bar_height dimen was not found, unlike getNavBarHeight, which
    // reports 0 in that case.
    int result = -1;
    int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resId > 0) result = context.getResources().getDimensionPixelSize(resId);
    return result;
  }

  /**
   * 获取屏幕宽度
   */
  public static int getScreenWidth(Context context) {
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics dm = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(dm);
    return dm.widthPixels;
  }

  /**
   * 判断底部是否有虚拟栏
   *
   * @param activity activity
   * @return 是/否
   */
  public static boolean hasNavigationBar(Activity activity) {
    WindowManager windowManager = activity.getWindowManager();
    Display d = windowManager.getDefaultDisplay();

    DisplayMetrics realDisplayMetrics = new DisplayMetrics();
    d.getRealMetrics(realDisplayMetrics);

    int realHeight = realDisplayMetrics.heightPixels;
    int realWidth = realDisplayMetrics.widthPixels;

    DisplayMetrics displayMetrics = new DisplayMetrics();
    d.getMetrics(displayMetrics);

    int displayHeight = displayMetrics.heightPixels;
    int displayWidth = displayMetrics.widthPixels;

    // Any gap in either dimension between the real display size and the getMetrics size counts as
    // a navigation bar: real 1080x2340 against 1080x2214 differs by 126 px in height and returns
    // true.
    return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
  }

  /**
   * @param context context
   * @param pxValue value
   * @return 值
   */
  public static int pxToDp(Context context, float pxValue) {
    // On a null context the float from pxToDpSystem, which already includes the +0.5, is truncated
    // here, so both paths round the same way.
    if (context == null) return (int) pxToDpSystem(pxValue);
    final float scale = context.getResources().getDisplayMetrics().density;
    // 100 px at density 3 gives 33.33 + 0.5 = 33.83, truncated to 33.
    return (int) (pxValue / scale + 0.5f);
  }

  public static float pxToDpSystem(float pxValue) {
    final float scale = Resources.getSystem().getDisplayMetrics().density;
    // Returns the quotient plus 0.5 without truncating, so callers must cast to get a rounded int;
    // 100 px at density 3 returns 33.83.
    return (pxValue / scale + 0.5f);
  }

  public static float pxToSpSystem(float pxValue) {
    // scaledDensity includes the user's font scale, so sp conversions change with the system text
    // size setting while dp ones do not.
    final float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
    return (pxValue / scale + 0.5f);
  }

  public static int pxToSp(Context context, float pxValue) {
    if (context == null) return (int) pxToSpSystem(pxValue);
    final float scale = context.getResources().getDisplayMetrics().scaledDensity;
    return (int) (pxValue / scale + 0.5f);
  }

  public static int spToPxSystem(float spValue) {
    final float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
    return (int) (spValue * scale + 0.5f);
  }

  public static int spToPx(Context context, float spValue) {
    if (context == null) return spToPxSystem(spValue);
    final float scale = context.getResources().getDisplayMetrics().scaledDensity;
    // 14sp at a scaledDensity of 3.3 gives 46.2 + 0.5 = 46.7, truncated to 46.
    return (int) (spValue * scale + 0.5f);
  }

  // ---- dpToPx 的其它写法 ----

  public static int dp2px(Context context, float dpValue) {
    return dpToPx(context, dpValue);
  }

  /**
   * No context is involved, so the system density is always used.
   */
  public static int dp2px(float dpValue) {
    return dpToPxSystem(dpValue);
  }

  public static int dip2px(Context context, float dpValue) {
    return dpToPx(context, dpValue);
  }

  public static int dipToPx(Context context, float dpValue) {
    return dpToPx(context, dpValue);
  }
}
