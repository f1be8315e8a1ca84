package cn.jiguang.verifysdk.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's MaintenanceSceneHelper: no carrier sign-in here: every request answers "not available". A plain manifest check.
 */
public class MaintenanceSceneHelper {
    /** Whether the app manifest declares the activity class. */
    public static boolean isActivityDeclared(Context context, Class<?> activityClass) {
        try {
            context.getPackageManager().getActivityInfo(new ComponentName(context, activityClass), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
