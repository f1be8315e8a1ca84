package com.dortemex.rn.bridge;

import android.app.Activity;

import com.facebook.react.bridge.ReadableMap;

/**
 * 同步Bridge方法调用实现
 */
public interface NativeSyncBridgeInterface {
    /**
     * 同步的方式调用bridge里面的方法
     *
     * @param activity Context
     * @param params Params
     */
    String syncCall(Activity activity, ReadableMap params);

    /**
     * 获取bridge 名称
     */
    String getBridgeName();
}
