package cn.DorteMex.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 检查手机上是否装有某个应用（按包名）
 */
public class CheckAppExistUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private CheckAppExistUtils() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppExist(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    public static boolean isWeChatInstalled(Context context) {
        return isAppInstalled(context, WECHAT_PACKAGE);
    }
}
