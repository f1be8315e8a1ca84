/*
 * Singleton map from JS action names to canonical class names of bridge implementations.
 * CommonBridgeModule looks up an action here and instantiates the class by reflection. The
 * constructor registers the built-in bridges, and addBridge lets callers add mappings or replace
 * existing ones.
 */
package com.dortemex.rn.bridge;

import com.dortemex.rn.bridge.common.NativeLogAsyncBridge;
import com.dortemex.rn.bridge.common.RNAsyncLoadBundleBridge;
import com.dortemex.rn.bridge.common.RNHandlerJSMessageBridge;
import com.dortemex.rn.bridge.common.RNRegisterComponentBridge;
import com.dortemex.rn.bridge.common.RNSyncNetworkStatusBridge;
import com.dortemex.rn.bridge.common.RNSyncRegisterComponentBridge;
import com.dortemex.rn.bridge.common.RNSyncRegisterComponentListBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * RN Bridge管理器
 */
public class RNBridgeManager {

    /**
     * Holds class names rather than instances, so each call creates a new bridge object.
     */
    private final Map<String, String> mBridges;

    private volatile static RNBridgeManager mInstance;

    private RNBridgeManager(){
        mBridges = new HashMap<>();

        addBridge("nativeLog", NativeLogAsyncBridge.class.getCanonicalName());
        // 通用的组件注册方法,也就是所有的组件使用同一个方法即可
        addBridge("registerComponent", RNRegisterComponentBridge.class.getCanonicalName());
        addBridge("syncRegisterComponent", RNSyncRegisterComponentBridge.class.getCanonicalName());
        addBridge("syncRegisterComponentList", RNSyncRegisterComponentListBridge.class.getCanonicalName());
        // JS发送消息给Native
        addBridge("sendMessageToNative", RNHandlerJSMessageBridge.class.getCanonicalName());
        // 获取网络状态
        addBridge("GetNetworkState", RNSyncNetworkStatusBridge.class.getCanonicalName());

        addBridge("appendRNBundle", RNAsyncLoadBundleBridge.class.getCanonicalName());
    }

    public static RNBridgeManager getInstance() {
        if (mInstance == null) {
            synchronized (RNBridgeManager.class) {
                if (mInstance == null) {
                    mInstance = new RNBridgeManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 添加BridgeName与实现类的映射关系
     *
     * @param bridgeName 标示
     * @param className  映射类的地址
     */
    public RNBridgeManager addBridge(String bridgeName, String className) {
        // A repeated name overwrites the earlier mapping; adding "nativeLog" again replaces the
        // built-in log bridge.
        mBridges.put(bridgeName, className);
        return mInstance;
    }

    /**
     * 根据bridgeName获取对应的实现类的地址，外部需要自行实例化和调用
     */
    public String getBridge(String bridgeName) {
        // Returns null for an unknown name, which CommonBridgeModule treats as nothing to run.
        return mBridges.get(bridgeName);
    }

}
