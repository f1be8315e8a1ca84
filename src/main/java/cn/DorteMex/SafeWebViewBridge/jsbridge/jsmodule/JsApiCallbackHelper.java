/*
 * Wraps a success flag and message in a JSApiResEntity and passes it, with the given callback, to
 * the supplied WebModuleHelper's setCallback.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;

public final class JsApiCallbackHelper {

    public static void sendResult(boolean success, String msg, WebModuleHelper webModuleHelper, JBCallback jsBridgeHelper) {
        JSApiResEntity jsApiResEntity = new JSApiResEntity(success, msg);
        webModuleHelper.setCallback(jsBridgeHelper, jsApiResEntity);
    }
}
