package com.alibaba.sdk.android.httpdns.request;

/**
 * Stand-in for Aliyun HTTPDNS SDK's Callback: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS.
 */
public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(Throwable throwable);
}
