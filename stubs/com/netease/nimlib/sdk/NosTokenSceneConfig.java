package com.netease.nimlib.sdk;

/**
 * Stand-in for NetEase NIM SDK internals (missing from the served basesdk 3.2.0)'s NosTokenSceneConfig: the NOS
 * upload-token scene settings that SDKOptions carries. No IM service here, so no scene is configured.
 */
public class NosTokenSceneConfig {
}
