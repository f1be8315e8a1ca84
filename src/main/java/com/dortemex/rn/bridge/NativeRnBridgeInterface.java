package com.dortemex.rn.bridge;

import android.app.Activity;

import com.facebook.react.bridge.Callback;

/**
 * RN的bridge接口
 */
public interface NativeRnBridgeInterface {
    /**
     * 异步的回调
     */
    void call(Activity activity, String action, String param, Callback callback);

    /**
     * 同步的回调
     */
    String syncCall(Activity activity, String action, String param);

    /**
     * 获取bridge 名字
     */
    String getBridgeName();
}
