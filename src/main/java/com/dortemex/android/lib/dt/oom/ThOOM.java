package com.dortemex.android.lib.dt.oom;

import android.app.Application;

import com.dortemex.android.lib.dt.core.InitParameter;
import com.dortemex.android.lib.dt.core.callback.ThDtHandleCallBack;
import com.dortemex.android.lib.dt.core.log.ThDtLog;

/**
 * Memory (OOM) monitoring: keeps the identity the memory reports carry and starts
 * {@link ThOOMHandler} with the given config.
 */
public class ThOOM {

    private static String appId;
    private static String channel;
    private static String buildCode;
    private static ThDtHandleCallBack dTHandleCallBack;

    private ThOOM() {
    }

    public static void init(Application application, InitParameter parameter, ThOOMConfig config) {
        if (application == null || parameter == null) {
            ThDtLog.e("ThOOM", "init without application or parameter");
            return;
        }
        appId = parameter.getAppId();
        channel = parameter.getChannel();
        buildCode = parameter.getBuildCode();
        dTHandleCallBack = parameter.getdTHandleCallBack();
        ThOOMHandler.getInstance().init(config);
    }

    public static String getAppId() {
        return appId;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getBuildCode() {
        return buildCode;
    }

    public static String getUserId() {
        return dTHandleCallBack != null ? dTHandleCallBack.getUserId() : null;
    }
}
