package com.alibaba.sdk.android.httpdns.request;

/**
 * Stand-in for Aliyun HTTPDNS SDK's RequestWrapper: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS. A link of the request chain; the chain sends nothing.
 */
public class RequestWrapper<T> {
    public RequestWrapper(HostRequest request, Object holder) {
    }
}
