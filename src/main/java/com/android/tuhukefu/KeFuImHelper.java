package com.android.tuhukefu;

import android.app.Application;

import com.dortemex.android.lib.lanmevo.sdk.TTClient;

/**
 * 客服 IM SDK 初始化：以客服 SDK 的 sdkKey 和设备号初始化 IM 客户端。
 */
public class KeFuImHelper {

    private static volatile KeFuImHelper instance;

    public static KeFuImHelper getInstance() {
        if (instance == null) {
            synchronized (KeFuImHelper.class) {
                if (instance == null) {
                    instance = new KeFuImHelper();
                }
            }
        }
        return instance;
    }

    /**
     * IM 初始化所用的 appKey，即 KeFuClient 持有的 sdkKey。
     */
    public String getConfig() {
        return KeFuClient.getInstance().getSdkKey();
    }

    public void init(Application application, String appKey) {
        TTClient.getInstance().init(application, appKey, KeFuClient.getInstance().getDeviceId());
    }
}
