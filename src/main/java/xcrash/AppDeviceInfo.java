package xcrash;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.dortemex.android.lib.dt.core.ContextHolders;
import com.dortemex.android.lib.dt.core.util.ContextUtils;
import com.dortemex.android.lib.dt.core.util.DeviceUtils;

/**
 * App and device facts for the crash and start reports: app name, version, build code, device id
 * and screen resolution.
 */
public class AppDeviceInfo {

    private AppDeviceInfo() {
    }

    /**
     * @return the app's label
     */
    public static String getAppName() {
        Context context = ContextHolders.getContext();
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    /**
     * @return the version name
     */
    public static String getAppVersion() {
        Context context = ContextHolders.getContext();
        return context == null ? "" : ContextUtils.getAppVersion(context);
    }

    /**
     * @return the version code
     */
    public static String getAppBuildCode() {
        Context context = ContextHolders.getContext();
        return context == null ? "" : ContextUtils.getAppVersionCode(context);
    }

    /**
     * @return the device id (Android id) the SDK was given or reads
     */
    public static String getDeviceId() {
        Context context = ContextHolders.getContext();
        return context == null ? DeviceUtils.androidID : DeviceUtils.getAndroidId(context);
    }

    /**
     * @return the screen resolution
     */
    public static String getResolution() {
        Context context = ContextHolders.getContext();
        return context == null ? "" : DeviceUtils.getResolution(context);
    }
}
