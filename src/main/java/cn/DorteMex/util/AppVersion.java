package cn.DorteMex.util;

import android.content.Context;

/**
 * 当前安装包的版本号与版本名，见 AppVersionUtil
 */
public class AppVersion {

    public static int getVersionCode(Context context) {
        return AppVersionUtil.getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        return AppVersionUtil.getVersionName(context);
    }
}
