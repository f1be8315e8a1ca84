package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM SDK (V2TIM)'s V2TIMCallback: no IM service here: calls answer "not available" through their callbacks.
 */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
