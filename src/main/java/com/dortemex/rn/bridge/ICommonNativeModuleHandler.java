/*
 * Contract for handling a native module action by type, with map params and a JS callback.
 */
package com.dortemex.rn.bridge;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

public interface ICommonNativeModuleHandler {

    void nativeModuleAction(String actionType, ReadableMap params, Callback callback);
}
