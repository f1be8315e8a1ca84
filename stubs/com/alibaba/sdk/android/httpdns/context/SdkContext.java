package com.alibaba.sdk.android.httpdns.context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Aliyun HTTPDNS SDK's SdkContext: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS. It runs tasks on one background thread and has no account.
 */
public class SdkContext {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ExecutorService getExecutor() {
        return executor;
    }

    /** Answers "": no account is configured. */
    public String getServiceId() {
        return "";
    }

    /** The request timeout in milliseconds. */
    public int getTimeoutConfig() {
        return 2000;
    }
}
