package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM SDK (V2TIM)'s V2TIMMessage: no IM service here: calls answer "not available" through their callbacks.
 */
public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_NORMAL = 2;
}
