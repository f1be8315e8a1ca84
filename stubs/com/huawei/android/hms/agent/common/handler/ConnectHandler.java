package com.huawei.android.hms.agent.common.handler;

/**
 * Stand-in for Huawei HMS SDK's ConnectHandler: no HMS service here: sign-in, push token and messages are not available.
 */
public interface ConnectHandler {
    void onConnect(int rst);
}
