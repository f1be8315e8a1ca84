package com.alibaba.sdk.android.httpdns.request;

/**
 * Stand-in for Aliyun HTTPDNS SDK's ChainedRequest: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS. A link of the request chain; the chain sends nothing.
 */
public class ChainedRequest<T> {
    public ChainedRequest(Object upstream, Object step) {
    }
}
