/*
 * Handles one bridge call's string data and answers through function.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge;

import cn.DorteMex.bridge.CallBackFunction;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
