package com.alibaba.sdk.android.httpdns.request;

/**
 * Stand-in for Aliyun HTTPDNS SDK's RetryTask: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS. A link of the request chain; the chain sends nothing.
 */
public class RetryTask<T> {
    public RetryTask(ChainedRequest<T> request, int retryCount) {
    }
}
