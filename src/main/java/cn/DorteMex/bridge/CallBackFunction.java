/*
 * Bridge callback type that adds a method taking one string payload.
 */
package cn.DorteMex.bridge;

import cn.DorteMex.bridge.jsbridge.module.TuHuJsCallback;

public interface CallBackFunction extends TuHuJsCallback {
    void onCallBack(String data);
}
