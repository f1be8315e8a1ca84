package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM SDK (V2TIM)'s V2TIMSDKListener: no IM service here: calls answer "not available" through their callbacks.
 */
public abstract class V2TIMSDKListener {
    public void onConnectFailed(int code, String error) {
    }
}
