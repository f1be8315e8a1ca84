package com.netease.nimlib.sdk.mixpush;

/**
 * Stand-in for NetEase NIM SDK internals (missing from the served basesdk 3.2.0)'s MixPushConfig: no IM service here. A plain value (no vendor push is configured).
 */
public class MixPushConfig {

}
