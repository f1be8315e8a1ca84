package cn.DorteMex.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import cn.DorteMex.util.permission.PermissionHelper2;

/**
 * 运行时权限的检查，以及权限被永久拒绝后引导去系统设置
 */
public class PermissionUtil {

    public static boolean hasPermission(Context context, String permission) {
        return context != null && permission != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean lacksPermission(Context context, String permission) {
        return !hasPermission(context, permission);
    }

    /**
     * 尚未授权，需要申请
     */
    public static boolean shouldRequest(Context context, String permission) {
        return lacksPermission(context, permission);
    }

    /**
     * 打开本应用的权限设置页（部分厂商为其权限管理页）
     */
    public static void showPermissionSettingDialog() {
        PermissionHelper2.openAppSettings();
    }
}
