/*
 * Asynchronous bridge that JavaScript reaches under the name "nativeLog"; its call accepts the
 * activity, payload and callbacks, does no work and invokes neither callback.
 */
package com.dortemex.rn.bridge.common;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;

/**
 * js日志桥接，当前不做任何处理
 */
public class NativeLogAsyncBridge implements NativeAsyncBridgeInterface {

    private static final  String BRIDGE_NAME = "NativeLogBridge";

    @Override
    public String getBridgeName() {
        return "nativeLog";
    }

    @Override
    public void call(Activity activity, ReadableMap jsonData, Callback successCallback,
                     Callback errorCallback) {

    }
}
