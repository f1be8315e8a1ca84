/*
 * Converts between dp, sp and px and reads screen and bar sizes. Unit conversions multiply or
 * divide by the display density or scaledDensity and round by adding 0.5 before an int cast. Most
 * converters take a Context and fall back to the system Resources when it is null. Screen sizes
 * come either from the Resources display metrics or from the WindowManager default display.
 */
package app.imageutil;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 尺寸计算工具
 *
 */
public final class DensityUtil {

  /**
   * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
   */
  public static int dp2px(Context context, float dpValue) {
    // A null context falls back to the system-wide metrics, not an activity's configuration.
    if (null == context) {
      return dp2pxDefault(dpValue);
    }
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before truncation rounds half up for positive values; for example, 10 dp at
    // density 2.75 gives 27.5 + 0.5 = 28 px.
    return (int) (dpValue * scale + 0.5f);
  }

  /**
   * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
   */
  public static int dp2pxDefault(float dpValue) {
    // Resources.getSystem() reflects only system resources, so a density override in the app's own
    // configuration is not seen here.
    final float scale = Resources.getSystem().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  /**
   * 根据手机的屏幕分辨率从 px(像素) 的单位 转成为 dp
   */
  public static float px2dpDefault(float pxValue) {
    final float scale = Resources.getSystem().getDisplayMetrics().density;
    return (pxValue / scale + 0.5f);
  }

  /**
   * 根据手机的屏幕分辨率从 px(像素) 的单位 转成为 sp
   */
  public static float px2spDefault(float pxValue) {
    final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
    return (pxValue / fontScale + 0.5f);
  }

  /**
   * 根据手机的屏幕分辨率从 px(像素) 的单位 转成为 dp
   */
  public static int px2dp(Context context, float pxValue) {
    if (null == context) {
      // Casting px2dpDefault's float gives the same rounding as the context path below; for
      // example, 100 px at density 2.0 gives (int) 50.5 = 50.
      return (int) px2dpDefault(pxValue);
    }
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (pxValue / scale + 0.5f);
  }

  public static int getStatusBarHeight(Context context) {
    // The dimen is looked up by name in the platform package; getIdentifier returns 0 when no such
    // resource exists.
    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      return context.getResources().getDimensionPixelSize(resourceId);
    }
    // -1 tells callers the platform has no status_bar_height resource.
    return  -1;
  }

  /**
   * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
   */
  public static int sp2pxDefault(float spValue) {
    final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
    return (int) (spValue * fontScale + 0.5f);
  }

  /**
   * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
   */
  public static int sp2px(Context context, float spValue) {
    if (null == context) {
      return sp2pxDefault(spValue);
    }
    final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    return (int) (spValue * fontScale + 0.5f);
  }

  /**
   * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
   */
  public static int px2sp(Context context, float pxValue) {
    if (null == context) {
      return (int) px2spDefault(pxValue);
    }
    final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    return (int) (pxValue / fontScale + 0.5f);
  }

  public static int getScreenWidthOffset(Context context) {
    DisplayMetrics dm = new DisplayMetrics();
    Resources resources = context.getResources();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    // The width is reduced by a fixed 100 px, so a 1080 px wide screen gives 980.
    int screenWidth = displayMetrics.widthPixels - 100;
    return screenWidth;
  }

  public static int getRealScreenHeight(Context context) {
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    int screenHeight = 0;
    try {
      // getRealMetrics is called through reflection; it fills the full display size, including
      // areas that system decorations can cover.
      Class.forName("android.view.Display")
          .getMethod("getRealMetrics", DisplayMetrics.class)
          .invoke(display, metrics);
      screenHeight = metrics.heightPixels;
    } catch (Exception e) {
      ErrorLogger.handleException(e);
      e.printStackTrace();
    }

    return screenHeight;
  }

  public static int getScreenHeight(Context context) {
    WindowManager windowManager = (WindowManager) (context.getSystemService(Context.WINDOW_SERVICE));
    DisplayMetrics metrics = new DisplayMetrics();
    // getMetrics reports the app's usable display area, which can be smaller than the value from
    // getRealScreenHeight.
    windowManager.getDefaultDisplay().getMetrics(metrics);
    return metrics.heightPixels;
  }

  /**
   * Unlike the other helpers, this is an instance method and needs a DensityUtil object.
   */
  public final int getNavigationBarHeight(Context context) {
    Resources resources = context.getResources();
    int id = resources.getIdentifier("navigation_bar_height",
        "dimen", "android");
    int height;
    height = resources.getDimensionPixelSize(id);

    return height;
  }

  public static int getResourceScreenHeight(Context context) {
    DisplayMetrics dm = new DisplayMetrics();
    Resources resources = context.getResources();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    int screenHeight = displayMetrics.heightPixels;
    return screenHeight;
  }

  public static int getResourceScreenWidth(Context context) {
    DisplayMetrics dm = new DisplayMetrics();
    // A null context falls back to the system resources here; getResourceScreenHeight has no such
    // fallback and needs a non-null context.
    Resources resources = null != context ?
        context.getResources() : Resources.getSystem();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    int screenWidth = displayMetrics.widthPixels;
    return screenWidth;
  }

  public static int getScreenWidth(Context context) {
    WindowManager windowManager = (WindowManager) (context.getSystemService(Context.WINDOW_SERVICE));
    DisplayMetrics metrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(metrics);
    return metrics.widthPixels;
  }
}
