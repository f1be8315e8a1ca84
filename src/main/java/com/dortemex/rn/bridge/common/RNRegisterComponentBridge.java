/*
 * Asynchronous bridge, named "registerComponent", that registers the payload's component key with
 * the global RNEnvMonitor; it returns nothing to JavaScript and calls neither callback.
 */
package com.dortemex.rn.bridge.common;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;
import com.dortemex.rn.engine.RNEnvMonitor;

/**
 * 动态注册Component
 */

public class RNRegisterComponentBridge implements NativeAsyncBridgeInterface {

    public static final String REGISTER_COMPONENT_BRIDGE_NAME = "registerComponent";

    @Override
    public String getBridgeName() {
        return REGISTER_COMPONENT_BRIDGE_NAME;
    }

    @Override
    public void call(Activity activity, ReadableMap jsonData, Callback successCallback, Callback errorCallback) {
        // The key is passed on exactly as read, with no empty or null check here.
        String componentKey = jsonData.getString("componentKey");
        RNEnvMonitor.getInstance().registerComponent(componentKey);
    }
}
