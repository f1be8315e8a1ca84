/*
 * Provides two exit helpers: killApp ends the process, and exitOnDoubleBack shows a hint and calls
 * the caller's exit callback only on a second back press within two seconds, keeping the last
 * press time in a static field.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import cn.DorteMex.util.permission.TuhuPermission;

/**
 * 应用程序工具类
 */
public class ApplicationUtil {

    public interface ExitCallback {
        void onExit();
    }

    /**
     * 彻底杀死应用程序
     */
    public static void killApp(Context context) {
        ActivityManager activityManager =
            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Every path ends in System.exit(0); killing background processes is only tried when the
        // service exists and the permission check passes.
        if (activityManager == null || !TuhuPermission.hasPermissions(context, "android.permission.KILL_BACKGROUND_PROCESSES")) {
            System.exit(0);
            return;
        }
        try {
            activityManager.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (SecurityException e) {
            e.printStackTrace();
            System.exit(0);
        }
    }
    private static long lastBackPressTime = 0;

    /**
     * 短时间内连续点击两次返回键退出应用
     */
    public static void exitOnDoubleBack(Activity activity, ExitCallback callback) {
        long currentTime = System.currentTimeMillis();
        // A gap over 2000 ms shows the hint and restarts the window; the stored time is not reset
        // after exiting.
        if (currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime;
            String backText = "再按一次返回键退出";
            NotifyMsgHelper.showMessage(activity, backText, false);
        } else {
            callback.onExit();
        }
    }
}
