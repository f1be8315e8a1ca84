package cn.zenbedex.android.core.tuhu.device3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 权限检测工具类
 *
 */
public class PermissionUtils {

    public static boolean isSdkAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasAnyPermission(Context context, String... permissions) {
        if (permissions.length == 0) {
            return false;
        }
        boolean granted = false;
        for (String permission : permissions) {
            // 逻辑或，有一个成功了就成功了
            if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
        }
        return granted;
    }

    /**
     * sdk小于level
     */
    public static boolean isSdkBelow(int level) {
        return Build.VERSION.SDK_INT < level;
    }
}
