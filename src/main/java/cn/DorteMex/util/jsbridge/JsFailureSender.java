package cn.DorteMex.util.jsbridge;

import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.bridge.jsbridge.module.TuHuJsCallback;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;

/**
 * Answers a web page's call with a success flag and a message only (no result), as
 * {@link cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule.JsApiCallbackHelper#sendResult} does.
 */
final class JsFailureSender {

    private JsFailureSender() {
    }

    static void send(boolean success, String msg, WebModuleHelper webModuleHelper, TuHuJsCallback callback) {
        webModuleHelper.setCallback(callback, new JSApiResEntity(success, msg));
    }
}
