package com.netease.nimlib.plugin;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Stand-in for NetEase NIM SDK internals (missing from the served basesdk 3.2.0)'s PluginRegistry: no IM service here.
 */
public class PluginRegistry {
    private static final PluginRegistry INSTANCE = new PluginRegistry();

    public static PluginRegistry getInstance() {
        return INSTANCE;
    }

    /** No attachment plugins are registered, so nothing is parsed (null). */
    public MsgAttachment parseAttachment(int msgType, String attach) {
        return null;
    }
}
