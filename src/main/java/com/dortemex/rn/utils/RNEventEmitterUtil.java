package com.dortemex.rn.utils;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Sends native events to the JS side through RCTDeviceEventEmitter. Nothing is sent while no
 * React context is running (context null or without an active instance).
 */
public class RNEventEmitterUtil {

    /**
     * @param data a String, a WritableMap/WritableArray, a boxed primitive or null
     */
    public static void sendEvent(ReactContext reactContext, String eventName, Object data) {
        if (reactContext == null || !reactContext.hasActiveCatalystInstance()) {
            RNLogUtils.dLog("RNEventEmitterUtil", "no active react context, event dropped: " + eventName);
            return;
        }
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, data);
    }
}
