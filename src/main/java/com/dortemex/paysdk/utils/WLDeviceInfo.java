package com.dortemex.paysdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.dortemex.paysdk.app.PayInit;

/**
 * 收银台 SDK 用到的设备信息
 */
public class WLDeviceInfo {

    private static final String KEY_UUID = "paysdk_uuid";

    private WLDeviceInfo() {
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceID(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 宿主设置的 uuid；未设置时生成一个并保存，之后保持不变
     */
    public static String getUUID() {
        if (!TextUtils.isEmpty(PayInit.uuid)) {
            return PayInit.uuid;
        }
        String uuid = SharedPreferencesMgr.getString(KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = java.util.UUID.randomUUID().toString();
            SharedPreferencesMgr.setString(KEY_UUID, uuid);
        }
        return uuid;
    }

    public static String getUserAgent(Context context) {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static boolean isNetWorkEnable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
