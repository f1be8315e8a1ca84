/*
 * Static screen helpers. initScreenMetrics measures the display width, height and status bar
 * height from an Activity, then caches them in static fields and in the default PreferenceUtils
 * store. getScreenWidth, getScreenHeight and getStatusBarHeight use the cache when it is non-zero,
 * else the stored value, else 0. Other methods detect a navigation bar and vendor notches through
 * system resources, reflection and package features, and copy the decor view's drawing cache into
 * bitmaps. Most reflective lookups catch their failures and return 0, -1, null or false instead of
 * throwing.
 */
package com.dortemex.android.lib.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import logging.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 屏幕相关工具类
 *
 */
public class ScreenshotUtils {

  /**
   * These three fields stay 0 until initScreenMetrics assigns them, and 0 is read as "not measured
   * yet".
   */
  public static int screenWidthPx = 0;       // 手机屏幕的实际宽度
  public static int screenHeightPx = 0;      // 手机屏幕的实际高度
  public static int statusBarHeight = 0;     // 状态栏的高度

  /**
   * Passed to FtFeature.isFeatureSupport in hasVivoNotch.
   */
  public static final int VIVO_NOTCH_FEATURE = 0x00000020;

  public ScreenshotUtils() {
    // The constructor throws, so the class is only usable through its static members.
    throw new UnsupportedOperationException("cannot be instantiated");
  }

  @SuppressWarnings("deprecation")
  public static Display getDisplay(Context context) {
    // The cast requires an Activity; any other Context raises ClassCastException.
    return ((Activity) context).getWindowManager().getDefaultDisplay();
  }


  /**
   * @return 获取系统属性的整型值, 仅小米设备查询, 如果没有查询到或异常返回0
   */
  public static int getSystemPropertyInt(String key, Activity context) {
    int systemPropertyInt = 0;
    // Only Xiaomi devices are queried; every other manufacturer gets 0.
    if (isXiaomi()) {
      try {
        ClassLoader classLoader = context.getClassLoader();
        Class<?> mClassType = classLoader.loadClass("android.os.SystemProperties");
        Method getMethod = mClassType.getMethod("getInt", String.class, int.class);
        // getInt is static, so the receiver argument is ignored. The default 0 is returned when
        // the property is unset.
        Object object = getMethod.invoke(mClassType, key, new Integer(0));
        systemPropertyInt = (int) object;
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      } catch (NoSuchMethodException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }
    }
    return systemPropertyInt;
  }

  /**
   * 通过反射读取系统属性 qemu.hw.mainkeys, 异常时返回null
   */
  public static String getQemuMainKeysProperty() {
    String qemuMainKeys = null;
    try {
      Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
      Method getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class);
      getMethod.setAccessible(true);
      // A null receiver is used because SystemProperties.get is static.
      qemuMainKeys = (String) getMethod.invoke(null, "qemu.hw.mainkeys");
    } catch (final Throwable e) {
      e.printStackTrace();
    }
    return qemuMainKeys;
  }

  /**
   * Retrieve the height of the navigation bar at the bottom of the window if it
   * has such a bar.
   *
   * @param context
   * @return height of the navigation bar or 0 if not
   */
  @SuppressLint("InternalInsetResource")
  public static int getNavigationBarHeight(Context context) {

    if (hasNavigationBar(context)) {
      Resources res = context.getResources();
      // The framework dimension is looked up by name. The method returns 0 when there is no
      // navigation bar or the resource id is 0.
      int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
      if (resourceId > 0) {
        return res.getDimensionPixelSize(resourceId);
      }
    }
    return 0;
  }

  public static int getDensityBucket(Context context) {
    int rawScreenWidth = getRawScreenWidth(context);
    int n;
    // Buckets by raw width: up to 640 gives 1, 641 to 750 gives 2, and anything wider gives 3. A
    // 1080 px screen falls in the third branch and returns 3.
    if (rawScreenWidth <= 640) {
      n = 1;
    } else if (640 < rawScreenWidth && rawScreenWidth <= 750) {
      n = 2;
    } else if (750 < rawScreenWidth && rawScreenWidth <= 1242) {
      n = 3;
    } else if (rawScreenWidth > 1242) {
      n = 3;
    } else {
      n = 1;
    }
    return n;
  }

  /**
   * 获取屏幕高度
   */
  public static int getScreenHeight(Context context) {
    // A cached 0 falls back to the value persisted by an earlier initScreenMetrics run, and to 0
    // if none was saved.
    if (screenHeightPx != 0) {
      return screenHeightPx;
    }
    return PreferenceUtils.getInt3(context, "screenHeight", 0);
  }

  /**
   * 获取状态栏高度
   */
  public static int getStatusBarHeight(Context context) {
    if (statusBarHeight != 0) {
      return statusBarHeight;
    }
    return PreferenceUtils.getInt3(context, "statusHeight", 0);
  }

  /**
   * 获取屏幕宽度
   */
  public static int getScreenWidth(Context context) {
    if (screenWidthPx != 0) {
      return screenWidthPx;
    }
    return PreferenceUtils.getInt3(context, "screenWidth", 0);
  }

  /**
   * 获取屏幕的高度
   */
  public static int getRawScreenHeight(Context context) {
    // 获取WindowManager
    WindowManager mWindowManager = (WindowManager) context
        .getSystemService(Context.WINDOW_SERVICE);
    // 获取屏幕大小的参数
    DisplayMetrics displayMetrics = new DisplayMetrics();
    // 获取屏幕信息
    mWindowManager.getDefaultDisplay().getMetrics(displayMetrics);
    return displayMetrics.heightPixels;
  }

  /**
   * 获取手机屏幕的高度和宽度(单位<b>px</b>)
   */
  public static void initScreenMetrics(Activity context) {
    DisplayMetrics dm = new DisplayMetrics();
    context.getWindowManager().getDefaultDisplay().getMetrics(dm);
    screenWidthPx = dm.widthPixels;
    screenHeightPx = dm.heightPixels;

    try {
      // The int id of the status_bar_height resource is read from a framework class by reflection,
      // then converted to pixels. On failure statusBarHeight keeps its previous value.
      Class<?> c = Class.forName("com.android.internal.R$dimen");
      Object dimenInstance = c.newInstance();
      Field field = c.getField("status_bar_height");
      int x = Integer.parseInt(field.get(dimenInstance).toString());
      statusBarHeight = context.getResources().getDimensionPixelSize(x);
    } catch (Exception e) {
      e.printStackTrace();
    }
    Logger.log("ScreenUtils", screenWidthPx + " " + screenHeightPx);
    Logger.log("ScreenUtils", "statebarHeight=" + statusBarHeight);

    // Logged usable height is the screen height minus the status bar, for example 2340 - 72 =
    // 2268.
    Logger.log("ScreenUtils", "可用高度=" + (screenHeightPx - statusBarHeight));

    Logger.log("ScreenUtils", "density=" + dm.density + "  densityDpi=" + dm.densityDpi);
    Logger.log("ScreenUtils", "xdpi=" + dm.xdpi + "  ydpi=" + dm.ydpi);

    // Persisting the values lets the getters answer after a process restart, before
    // initScreenMetrics runs again.
    PreferenceUtils.setInt(context, "screenWidth",
        screenWidthPx);
    PreferenceUtils.setInt(context, "screenHeight",
        screenHeightPx);
    PreferenceUtils.setInt(context, "statusHeight",
        statusBarHeight);
  }

  public static int getRawScreenWidth(Context context) {
    int width = 0;
    // 获取WindowManager
    WindowManager mWindowManager = (WindowManager) context
        .getSystemService(Context.WINDOW_SERVICE);
    // 创建了一张白纸
    DisplayMetrics displayMetrics = new DisplayMetrics();
    // 给白纸设置宽高
    mWindowManager.getDefaultDisplay().getMetrics(displayMetrics);
    width = displayMetrics.widthPixels;
    return width;
  }

  public static int getStatusBarHeightRes(Context context) {
    // -1 marks a failed lookup here, whereas initScreenMetrics leaves the field at 0.
    int statusBarHeight = -1;
    try {
      Class<?> clazz = Class.forName("com.android.internal.R$dimen");
      Object object = clazz.newInstance();
      int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
      statusBarHeight = context.getResources().getDimensionPixelSize(height);

    } catch (Exception e) {
      e.printStackTrace();
    }
    return statusBarHeight;
  }

  /**
   * Method that decides if we think the device has a navigation bar or not.
   *
   * <p>If the system resource config_showNavigationBar exists, its value is used, overridden by the
   * qemu.hw.mainkeys property ("1" means no navigation bar, "0" means a navigation bar). Otherwise
   * the device is treated as having a navigation bar when it has no permanent menu key.
   *
   * @param context The context for the device in question
   * @return True if we think the device has a navigation bar
   */
  @TargetApi(14)
  public static boolean hasNavigationBar(Context context) {
    Resources resources = context.getResources();
    int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
    // An id of 0 means the framework resource does not exist, so the permanent-menu-key check is
    // used instead.
    if (id != 0) {
      boolean hasNav = resources.getBoolean(id);
      // Check for devices with hardware buttons, that may or may not
      // have a softbar
      String sNavBarOverride = getQemuMainKeysProperty();
      // The property overrides the resource value: "1" forces no bar and "0" forces a bar. Any
      // other value, including null, keeps the resource value.
      if ("1".equals(sNavBarOverride)) {
        hasNav = false;
      } else if ("0".equals(sNavBarOverride)) {
        hasNav = true;
      }
      return hasNav;
    } else { // do old way
      boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
      // No permanent menu key is taken to mean an on-screen navigation bar.
      return !hasMenuKey;
    }
  }

  /**
   * 华为刘海屏的判断
   *
   * @param activity 上下文
   * @return true 已经刘海屏 false 不是刘海屏
   */
  public static boolean hasHuaweiNotch(Activity activity) {
    boolean notch = false;
    try {
      ClassLoader loader = activity.getClassLoader();
      Class HwNotchSizeUtil = loader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
      Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
      // The static method is invoked with the class object as receiver, which is ignored. Any
      // failure is logged and leaves false.
      notch = (boolean) get.invoke(HwNotchSizeUtil);
    } catch (ClassNotFoundException e) {
      Logger.error("hasNotchAtHuawei ClassNotFoundException");
    } catch (NoSuchMethodException e) {
      Logger.error("hasNotchAtHuawei NoSuchMethodException");
    } catch (Exception e) {
      Logger.error("hasNotchAtHuawei Exception");
    }
    return notch;
  }

  /**
   * OPPO刘海屏的判断
   *
   * @param activity 上下文
   * @return true 已经刘海屏 false 不是刘海屏
   */
  public static boolean hasOppoNotch(Activity activity) {
    // There is no try block here, so any exception from the package manager propagates to
    // hasNotch.
    return activity.getPackageManager()
        .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
  }

  /**
   * VIVO刘海屏的判断
   *
   * @param activity 上下文
   * @return true 已经刘海屏 false 不是刘海屏
   */
  public static boolean hasVivoNotch(Activity activity) {
    boolean notch = false;
    try {
      ClassLoader loader = activity.getClassLoader();
      Class ftFeature = loader.loadClass("android.util.FtFeature");
      Method get = ftFeature.getMethod("isFeatureSupport", int.class);
      notch = (boolean) get.invoke(ftFeature, VIVO_NOTCH_FEATURE);
    } catch (ClassNotFoundException e) {
      Logger.error("hasNotchAtVivo ClassNotFoundException");
    } catch (NoSuchMethodException e) {
      Logger.error("hasNotchAtVivo NoSuchMethodException");
    } catch (Exception e) {
      Logger.error("hasNotchAtVivo Exception");
    }
    return notch;
  }

  /**
   * 是否存在缺口
   *
   * @param activity 上下文
   * @return true 表示存在, false 表示不存在
   */
  public static boolean hasNotch(Activity activity) {
    // The checks short-circuit in order Xiaomi, Huawei, OPPO, Vivo, and stop at the first true.
    return getSystemPropertyInt("ro.miui.notch", activity) == 1 || hasHuaweiNotch(activity)
        || hasOppoNotch(activity) || hasVivoNotch(activity);
  }

  /**
   * 判断是否为小米设备
   *
   * @return true小米设备/false非小米设备
   */
  public static boolean isXiaomi() {
    return "Xiaomi".equals(Build.MANUFACTURER);
  }

  /**
   * 获取当前屏幕截图，包含状态栏
   *
   * @param activity
   * @return
   */
  public static Bitmap getScreenshot(Activity activity) {
    View view = activity.getWindow().getDecorView();
    view.setDrawingCacheEnabled(true);
    view.buildDrawingCache();
    // Crops the drawing cache from (0,0) to the raw display size. If the cache is smaller than
    // that area, createBitmap throws IllegalArgumentException.
    Bitmap compatibleBitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, getRawScreenWidth(activity), getRawScreenHeight(activity));
    // The cache is destroyed after createBitmap, so it is not kept between calls.
    view.destroyDrawingCache();
    return compatibleBitmap;
  }

  /**
   * 获取当前屏幕截图，不包含状态栏
   *
   * @param activity
   * @return
   */
  public static Bitmap getScreenshotWithoutStatusBar(Activity activity) throws Exception, Error {
    View view = activity.getWindow().getDecorView();
    view.setDrawingCacheEnabled(true);
    view.buildDrawingCache();
    Bitmap bitmap = view.getDrawingCache();
    Rect frame = new Rect();
    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
    // Example: a visible-frame top of 72 on a 2340 px screen crops rows 72 to 2339, giving a
    // height of 2268.
    int statusBarHeight = frame.top;//状态栏高度
    int width = getRawScreenWidth(activity);
    int height = getRawScreenHeight(activity);
    // 去掉状态栏
    Bitmap compatibleBitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight, width, height - statusBarHeight);
    view.destroyDrawingCache();
    return compatibleBitmap;
  }
}
