package cn.DorteMex.util.jsbridge;

import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.bridge.jsbridge.module.TuHuJsCallback;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;

/**
 * Answers a web page's call with a success flag, a message and a result object.
 */
final class JsResultSender {

    private JsResultSender() {
    }

    static void send(boolean success, String msg, Object result, WebModuleHelper webModuleHelper, TuHuJsCallback callback) {
        webModuleHelper.setCallback(callback, new JSApiResEntity(success, msg, result));
    }
}
