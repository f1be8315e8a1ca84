/*
 * Screen helpers built on the display metrics and the window service. Screen width and height are
 * cached in AppConfig fields, and a notch guess from the aspect ratio is cached in two static
 * flags. fixFontAndDensity resets this app's Resources to font scale 1 and to the initial display
 * density, which is read through hidden APIs by reflection and kept in cachedDpi. The class also
 * sets numeric badge text and checks the stored avatar URL for a marker.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.reflect.Method;

/**
 * 屏幕工具类
 */
public class ScreenUtil2 {
    /** 系统默认的设备dpi，用于恢复被修改过的dpi **/
    public static int cachedDpi = -1;
    /** Set when the my-centre logistics banner of an order is clicked. */
    public static boolean logisticsBannerClicked;


    /**
     * 提供获取Display的方法
     */
    public static Display getDisplay(Context context) {
        // An Activity's own window manager is used; any other context goes through WINDOW_SERVICE.
        if (context instanceof Activity) {
            return ((Activity) context).getWindowManager().getDefaultDisplay();
        }
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    private static int getSystemDensity() {
        int density = -1;
        try {
            // Reflects into hidden framework classes. Any failure is swallowed and -1 is returned,
            // which fixFontAndDensity reads as unknown.
            Method showMethod = Class.forName("android.os.ServiceManager").getDeclaredMethod("getService", String.class);
            Object temp = showMethod.invoke(null, "window");
            Object mWindowManager = Class.forName("android.view.IWindowManager$Stub").getMethod("asInterface", IBinder.class).invoke(null, temp);
            density = (Integer) mWindowManager.getClass().getMethod("getInitialDisplayDensity", int.class).invoke(mWindowManager, Display.DEFAULT_DISPLAY);
        } catch (Exception e) {
        }
        return density;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // The height is kept in AppConfig.versionCode. The first call with a context and no stored
        // value fills it, and later calls return it unchanged, even after rotation. With a null
        // context and nothing stored, the stored value (0 or less) is returned.
        if (AppConfig.versionCode <= 0 && context != null) {
            AppConfig.versionCode = context.getResources().getDisplayMetrics().heightPixels;
        }
        return AppConfig.versionCode;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Same scheme as the height, kept in AppConfig.launchCount.
        if (AppConfig.launchCount <= 0 && context != null) {
            AppConfig.launchCount = context.getResources().getDisplayMetrics().widthPixels;
        }
        return AppConfig.launchCount;
    }




    /**
     * 是否是刘海屏
     */
    private static volatile boolean isNotchFlag;
    private static volatile boolean isNotch = false;
    public static boolean hasNotch(Context context) {
        if (isNotchFlag) {
            return isNotch;
        }
        // The flag is set before any check, so after an early exit here, such as on a device below
        // LOLLIPOP, later calls return false.
        isNotchFlag = true;
        isNotch = false;
        // Android 5.0 以下不做判断
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);// 获取window管理器
        if (windowManager == null) {// 管理器不存在
            return isNotch;
        }

        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);// 获取原生的显示屏尺寸
        // Long side over short side: 2340x1080 gives about 2.17 and counts as a notch; 1920x1080
        // gives about 1.78 and does not.
        if ((float) (point.x > point.y ? point.x : point.y) / (float) (point.x < point.y ? point.x : point.y)
                >= 1.97f) {
            isNotch = true;
            return true;
        }

        return isNotch;
    }

    /**
     * 是否是老虎用户
     * 本方法前置条件为已登录条件下
     * 使用本方法之前请确保已经检查过是否已登录
     */
    public static boolean isLaohuUser(Context context) {
        final String TAOBAO_AVATAR_FLAG = "laohu";

        String avatarUrl = PreferenceUtil.getString2(context, "HeadImg", null,
                PreferenceUtil.SP_KEY.TH_TABLE);
        // Matches the marker anywhere in the HeadImg value of TH_TABLE; an unset value gives
        // false.
        return avatarUrl != null && avatarUrl.contains(TAOBAO_AVATAR_FLAG);
    }

    /**  一些手机字体会导致页面字体变大或者变小， 有些手机修改了屏幕DPI,导致页面显示变小
     *  为了保证页面显示， 避免影响客户端UI，需要根据需求对字体和屏幕DPI进行修改
     *  只针对7.0以上的手机进行修改**/

    public static void fixFontAndDensity(Context context) {

        // 修复手机dpi
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

            // Computed once per process. If reflection fails, it stays -1 and is retried on the
            // next call.
            if (cachedDpi == -1) {
                cachedDpi = getSystemDensity();
            }

            int systemDensity = Resources.getSystem().getConfiguration().densityDpi;
            final Configuration configuration = context.getResources().getConfiguration();

            // This only lowers density. With an initial 440 and a user setting of 480, the app is
            // set back to 440; a user setting of 400 is left alone.
            if (cachedDpi != -1
                    && systemDensity > cachedDpi
                    && configuration.densityDpi > cachedDpi) {

                configuration.densityDpi = cachedDpi;
                int oldDpi = context.getResources().getConfiguration().densityDpi;
                context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());// 直接更新了应用的Configuration，未修改系统的！
                int newDpi = context.getResources().getConfiguration().densityDpi;
            }
            // 修复字体大小
            if (configuration.fontScale != 1) {//防止非默认字体
                // The same configuration object is applied, so a density reset above is applied
                // again together with the font scale.
                configuration.fontScale = 1;
                context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
            }
        }
    }

    /**
     * 设置View的badge数目，若小于等于0，则隐藏状态标识
     */
    public static void setBadgeCount(TextView tv, String str) {
        if (tv == null) {
            return;
        }
        try {
            // Example: "150" shows 99, "0" or "-3" hides the view, and "abc" is logged and leaves
            // the view as it was.
            int count = Integer.valueOf(str.trim());
            if (count > 0) {
                if (tv.getVisibility() != View.VISIBLE) {
                    tv.setVisibility(View.VISIBLE);
                }
                tv.setText("" + (count > 99 ? 99 : count));
            } else {
                tv.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
