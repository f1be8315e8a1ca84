/*
 * Synchronous counterpart of the component registration bridge, named "syncRegisterComponent": it
 * registers the payload's componentKey with the global RNEnvMonitor before returning.
 */
package com.dortemex.rn.bridge.common;

import android.app.Activity;

import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeSyncBridgeInterface;
import com.dortemex.rn.engine.RNEnvMonitor;

/**
 * 同步动态注册Component
 */

public class RNSyncRegisterComponentBridge implements NativeSyncBridgeInterface {

    public static final String SYNC_REGISTER_COMPONENT_BRIDGE_NAME = "syncRegisterComponent";


    @Override
    public String getBridgeName() {
        return SYNC_REGISTER_COMPONENT_BRIDGE_NAME;
    }

    @Override
    public String syncCall(Activity activity, ReadableMap jsonData) {
        String componentKey = jsonData.getString("componentKey");
        RNEnvMonitor.getInstance().registerComponent(componentKey);
        // The empty string is the whole reply, so JavaScript gets no result data.
        return "";
    }
}
