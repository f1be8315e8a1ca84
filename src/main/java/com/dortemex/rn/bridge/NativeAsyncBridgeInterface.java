package com.dortemex.rn.bridge;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

import org.json.JSONException;

/**
 * 异步Bridge方法调用实现
 */
public interface NativeAsyncBridgeInterface {
    /**
     * 异步的方法回调，可以执行success和failure回调
     *
     * @param activity Context
     * @param params Params
     * @param success Success
     * @param failure Failure
     */
    void call(Activity activity, ReadableMap params, Callback success, Callback failure) throws JSONException;

    /**
     * 获取bridge 名称
     */
    String getBridgeName();
}
