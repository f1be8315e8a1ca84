package cn.DorteMex.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import cn.dortemex.util.DisplayUtil;

import com.core.android.CoreApplication;

/**
 * 设备信息：设备唯一标识（UuidUtil 生成并持久化的设备 id），以及状态栏/导航栏高度、大屏判断等屏幕信息。
 */
public class DeviceUtil {

    private static volatile DeviceUtil instance;

    private DeviceUtil() {
    }

    public static DeviceUtil getInstance() {
        if (instance == null) {
            synchronized (DeviceUtil.class) {
                if (instance == null) {
                    instance = new DeviceUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 设备唯一标识
     */
    public String getDeviceId() {
        return UuidUtil.getInstance().getDeviceId();
    }

    /**
     * 导航栏高度（px），没有导航栏时为 0
     */
    public static int getNavigationBarHeight(Activity activity) {
        return ScreenUtil.getNavigationBarHeight(activity);
    }

    /**
     * 导航栏高度（dp）
     */
    public static int getNavigationBarHeightDp(Activity activity) {
        return DisplayUtil.pxToDp(activity, getNavigationBarHeight(activity));
    }

    public static int getStatusBarHeight(Activity activity) {
        return DisplayUtil.getStatusBarHeight(activity);
    }

    public static boolean isHuaweiOsEnabled() {
        return ScreenUtil.isHuaweiOsEnabled();
    }

    /**
     * 大屏设备（平板、折叠屏展开）：最小宽度不小于 600dp
     */
    public static boolean isLargeScreen(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }

    /**
     * 华为折叠屏：系统提供折叠姿态传感器特性
     */
    public static boolean isHuaweiFoldable() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
                && hasSystemFeature("com.huawei.hardware.sensor.posture");
    }

    /**
     * 双屏设备：系统提供屏幕间隙（display mask）特性
     */
    public static boolean isDualScreen() {
        return hasSystemFeature("com.microsoft.device.display.displaymask");
    }

    /**
     * vivo 折叠屏：系统类 android.util.FtDeviceInfo 的设备类型为 foldable
     */
    public static boolean isFtFoldable() {
        try {
            Class<?> clazz = Class.forName("android.util.FtDeviceInfo");
            Object type = clazz.getMethod("getDeviceType").invoke(null);
            return "foldable".equals(type);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * OPPO 折叠屏：系统提供折叠屏硬件特性
     */
    public static boolean isOppoFoldable() {
        return hasSystemFeature("oplus.hardware.type.fold");
    }

    private static boolean hasSystemFeature(String feature) {
        Context context = CoreApplication.getInstance();
        return context != null && context.getPackageManager().hasSystemFeature(feature);
    }
}
