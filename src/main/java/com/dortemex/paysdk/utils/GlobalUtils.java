package com.dortemex.paysdk.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.dortemex.paysdk.app.PayInit;
import com.dortemex.paysdk.pay.AppPackageNameValue;

/**
 * 收银台 SDK 的通用判断
 */
public class GlobalUtils {

    private GlobalUtils() {
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isPkgInstalled(PackageManager packageManager, String packageName) {
        if (packageManager == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean checkAliPayInstalled() {
        return PayInit.context != null
                && isPkgInstalled(PayInit.context.getPackageManager(), AppPackageNameValue.ALI_APP);
    }

    /**
     * 以 url 打开第三方应用
     *
     * @return 1 已打开；0 未能打开
     */
    public static int openThirdApp(Activity activity, String url) {
        if (isActivityDestroyed(activity) || TextUtils.isEmpty(url)) {
            return 0;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return 1;
        } catch (ActivityNotFoundException e) {
            return 0;
        }
    }
}
