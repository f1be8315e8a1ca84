package ui.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dortemex.android.lib.util.DateFormatHelper;

import java.util.List;

public class AppUtils {

    //禁止实例化
    public AppUtils() {
        // Throws on purpose so this static helper class cannot be created.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取 AndroidManifest.xml 中 meta-data 中的自定义属性值
     *
     * @param context application context
     * @param key     此 key 为自定义 key，即：meta-data 的 android:name 属性值
     * @return The value of metaData
     */
    public static String getMetaData(Context context, String key) {
        // Returns null when context or key is missing, when there is no meta-data, or when the
        // value is not a String.
        String metaData = null;
        if (context == null || TextUtils.isEmpty(key)) {
            return metaData;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    metaData = appInfo.metaData.getString(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaData;
    }

    /**
     * 获取 AndroidManifest.xml 中 application 中的 android:label 属性值
     *
     * @param context application context
     * @return The specified name of the application
     */
    public static String getAppLabel(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // A labelRes of 0 means the label is a plain string rather than a resource, so the
            // non-localized label is returned instead.
            int labelRes = info.applicationInfo.labelRes;
            if (labelRes == 0) {
                CharSequence label = info.applicationInfo.nonLocalizedLabel;
                return label == null ? null : label.toString();
            }
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    //获取当前进程名
    public static String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The process list is fetched twice, so it can change between the check and the loop. Null
        // means no entry matched this pid.
        if (DateFormatHelper.isValid(am.getRunningAppProcesses())) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : am.getRunningAppProcesses()) {
                if (runningAppProcessInfo.pid == android.os.Process.myPid()) {
                    return runningAppProcessInfo.processName;
                }
            }
        }
        return null;
    }

    /**
     * 获取应用的目标 SDK 版本
     *
     * @param context Application Context
     * @return SDK Version, If failed, will return 0
     */
    public static int getTargetSdkVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns 0 when the package lookup fails.
        return 0;
    }

    /**
     * 获取应用的 版本号 (AndroidManifest.xml 中 versionCode 属性的值)
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // Uses the int versionCode, so a version code larger than an int does not fit here.
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取应用的 版本名称 (AndroidManifest.xml 中 versionName 属性的值)
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getApplicationContext().getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断应用是否已经安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean isPackageInstalled = false;
        PackageManager pManager = context.getPackageManager();
        // Scans every installed package on each call. On newer Android versions, package
        // visibility rules can hide packages from this list.
        List<PackageInfo> pInfoList = pManager.getInstalledPackages(0);
        if (pInfoList != null) {
            for (int index = 0; index < pInfoList.size(); index++) {
                String pnManifest = pInfoList.get(index).packageName;
                if (pnManifest.equals(packageName)) {
                    isPackageInstalled = true;
                    break;
                }
            }
        }
        return isPackageInstalled;
    }

    /**
     * 判断是否是目标 应用
     *
     * @return Whether the current application is named packageName
     */
    public static boolean isPackageName(Context context, String packageName) {
        return context.getPackageName().equals(packageName);
    }

    /**
     * @return Whether the current process is the main process
     */
    public static boolean isMainProcess(Context context) {
        // Returns false when the process name cannot be found.
        return isPackageName(context, AppUtils.getCurrentProcessName(context));
    }
}
