/*
 * Forwards a message from JavaScript to native listeners. It reads "messageKey", converts
 * "messageData" into a plain Java value, and posts the pair to JSMessageManager on the main
 * thread.
 */
package com.dortemex.rn.bridge.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.dortemex.rn.bridge.JSMessageManager;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;

/**
 * @describe js发送消息管理类
 */

public class RNHandlerJSMessageBridge implements NativeAsyncBridgeInterface {

    public static final String HANDLER_JS_MESSAGE_BRIDGE = "sendMessageToNative";

    @Override
    public String getBridgeName() {
        return HANDLER_JS_MESSAGE_BRIDGE;
    }

    @Override
    public void call(Activity activity, ReadableMap jsonData, Callback successCallback, Callback errorCallback) {
        String messageKey = jsonData.getString("messageKey");

        // Stays an empty string when messageData is absent or has a type not listed below, such as
        // Null.
        Object messageData = "";
        if(jsonData.hasKey("messageData")) {
            ReadableType type = jsonData.getType("messageData");
            if (type == ReadableType.String) {
                messageData = jsonData.getString("messageData");
            } else  if (type == ReadableType.Map) {
                messageData = jsonData.getMap("messageData").toHashMap();
            } else  if (type == ReadableType.Array) {
                messageData = jsonData.getArray("messageData").toArrayList();
            } else  if (type == ReadableType.Boolean) {
                messageData = jsonData.getBoolean("messageData");
            } else if (type == ReadableType.Number) {
                // Every number arrives as a Double, so a JS value of 3 is delivered as 3.0.
                messageData = jsonData.getDouble("messageData");
            }
        }

        // Copied into an effectively final local so the lambda can capture it; because of the
        // post, listeners run on the main thread whatever thread the call came from.
        Object finalMessageData = messageData;
        new Handler(Looper.getMainLooper()).post(() -> JSMessageManager.getInstance().notifyMessage(messageKey, finalMessageData));
    }
}
