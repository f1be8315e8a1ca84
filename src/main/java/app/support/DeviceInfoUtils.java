/*
 * Gathers a one-time snapshot of locale, carrier, network, screen and build details into a plain
 * DeviceInfo holder. collectDeviceInfo fills each field from a separate system source and calls
 * getNetworkType for the connection kind. A source that is unavailable leaves its field at the
 * holder's default or at "Unknown".
 */
package app.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;
import java.util.TimeZone;

/**
 * 设备信息收集工具类
 *
 */
public class DeviceInfoUtils {

    /**
     * 收集设备静态信息
     *
     * @param context 上下文对象
     * @return DeviceInfo 对象，包含收集到的设备信息
     */
    public static DeviceInfo collectDeviceInfo(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();

        // 获取时区
        deviceInfo.timezone = TimeZone.getDefault().getID();

        // 获取语言
        Locale locale;
        // From API 24 the configuration holds a locale list whose first entry is the primary
        // locale; older releases expose a single locale field.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        deviceInfo.language = locale.getLanguage();

        // 获取运营商信息
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // carrier stays null when no telephony service exists, and becomes "Unknown" only
                // when reading it throws SecurityException.
                deviceInfo.carrier = telephonyManager.getNetworkOperatorName();
            }
        } catch (SecurityException e) {
            deviceInfo.carrier = "Unknown";
        }

        // 获取网络类型
        deviceInfo.networkType = getNetworkType(context);

        // 获取屏幕高度和宽度
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Without a window manager the screen size fields keep their default of 0.
        if (windowManager != null) {
            // These are the default display's metrics, which may exclude system bars, so the
            // height can be smaller than the physical screen.
            windowManager.getDefaultDisplay().getMetrics(metrics);
            deviceInfo.screenWidth = metrics.widthPixels;
            deviceInfo.screenHeight = metrics.heightPixels;
        }

        // 获取设备品牌信息
        deviceInfo.manufacturer = Build.MANUFACTURER;
        deviceInfo.deviceModel = Build.MODEL;

        // 获取CPU ABI信息
        String[] supportedAbis = Build.SUPPORTED_ABIS;
        // The first supported ABI is the device's preferred one.
        if (supportedAbis != null && supportedAbis.length > 0) {
            deviceInfo.abi = supportedAbis[0];
        } else {
            deviceInfo.abi = "Unknown";
        }

        // 获取Android版本信息
        deviceInfo.osVersion = Build.VERSION.RELEASE;
        // osType is a fixed label; Build.VERSION.RELEASE is the only version value collected.
        deviceInfo.osType = "android";

        return deviceInfo;
    }

    /**
     * 获取网络类型
     *
     * @param context 上下文对象
     * @return 网络类型字符串 (WIFI/MOBILE/OTHER/UNKNOWN)
     */
    public static String getNetworkType(Context context) {
        // Maps the active connection's type to a label: connected Wi-Fi gives "WIFI", cellular
        // gives "MOBILE", and any other type gives "OTHER". No connectivity service, no active
        // network, or a network that is not connected all give "UNKNOWN".
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                int type = networkInfo.getType();
                switch (type) {
                    case ConnectivityManager.TYPE_WIFI:
                        return "WIFI";
                    case ConnectivityManager.TYPE_MOBILE:
                        return "MOBILE";
                    default:
                        return "OTHER";
                }
            }
        }

        return "UNKNOWN";
    }

    /**
     * 设备信息容器类
     */
    public static class DeviceInfo {
        /**
         * Fields are public and mutable with no validation; String fields left unset are null, and
         * the two screen sizes are 0.
         */
        public String timezone;
        public String language;
        public String carrier;
        public String networkType;
        public int screenHeight;
        public int screenWidth;
        public String manufacturer;
        public String deviceModel;
        public String abi;
        public String osVersion;
        public String osType;

        @Override
        public String toString() {
            return "DeviceInfo{" +
                    "timezone='" + timezone + '\'' +
                    ", language='" + language + '\'' +
                    ", carrier='" + carrier + '\'' +
                    ", networkType='" + networkType + '\'' +
                    ", screenHeight=" + screenHeight +
                    ", screenWidth=" + screenWidth +
                    ", manufacturer='" + manufacturer + '\'' +
                    ", deviceModel='" + deviceModel + '\'' +
                    ", abi='" + abi + '\'' +
                    ", osVersion='" + osVersion + '\'' +
                    ", osType='" + osType + '\'' +
                    '}';
        }
    }
}
