/*
 * Synchronous bridge, named "syncRegisterComponentList", that registers every key in the payload's
 * "componentList" array in one call. The host set through setHost decides the target: its engineer
 * when one is present, otherwise the global RNEnvMonitor.
 */
package com.dortemex.rn.bridge.common;

import android.app.Activity;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeBridgeHostInterface;
import com.dortemex.rn.bridge.NativeSyncBridgeInterface;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.host.THBaseRNHost;

/**
 * 一次性注册多个组件
 * 有host引擎时注册到host引擎，否则注册到全局
 */
public class RNSyncRegisterComponentListBridge implements NativeSyncBridgeInterface, NativeBridgeHostInterface {

    public static final String SYNC_REGISTER_COMPONENT_LIST_BRIDGE_NAME = "syncRegisterComponentList";

    private THBaseRNHost mHost;

    @Override
    public THBaseRNHost getHost() {
        return mHost;
    }

    @Override
    public void setHost( THBaseRNHost host ) {
        mHost = host;
    }


    @Override
    public String getBridgeName() {
        return SYNC_REGISTER_COMPONENT_LIST_BRIDGE_NAME;
    }

    @Override
    public String syncCall( Activity activity, ReadableMap jsonData ) {
        ReadableArray jsonArray = jsonData.getArray("componentList");
        if ( jsonArray != null && jsonArray.size() > 0 ) {
            jsonArray.toString();
            for ( int i = 0; i < jsonArray.size(); i++ ) {
                String componentKey = jsonArray.getString(i);
                // Checked for each element, so the target is chosen again for every key; with no
                // host or no engineer, the key goes to RNEnvMonitor.
                if ( mHost != null && mHost.getRNEngineer() != null ) {
                    mHost.getRNEngineer().registerComponent(componentKey);
                } else {
                    RNEnvMonitor.getInstance().registerComponent(componentKey);
                }
            }
        }
        // Returns an empty string whether the list was missing, empty or registered.
        return "";
    }
}
