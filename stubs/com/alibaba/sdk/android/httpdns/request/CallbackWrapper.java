package com.alibaba.sdk.android.httpdns.request;

import java.io.IOException;

/**
 * Stand-in for Aliyun HTTPDNS SDK's CallbackWrapper: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS. Running it answers the callback with an IOException.
 */
public class CallbackWrapper<T> implements Runnable {
    private final Callback<T> callback;

    public CallbackWrapper(RetryTask<T> task, Callback<T> callback) {
        this.callback = callback;
    }

    /** Answers the callback with a failure: no HTTPDNS server can be asked here. */
    @Override
    public void run() {
        if (callback != null) {
            callback.onFailure(new IOException("HTTPDNS not available"));
        }
    }
}
