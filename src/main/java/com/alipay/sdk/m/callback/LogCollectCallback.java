package com.alipay.sdk.m.callback;

/**
 * Receives a collected log for upload.
 */
public interface LogCollectCallback {
    /**
     * @param data the log as JSON text
     * @return true when the log was taken, so the uploader may delete its file
     */
    boolean logCollect(String data);
}
