package com.alibaba.sdk.android.httpdns.resolve;

/**
 * Stand-in for Aliyun HTTPDNS SDK's ResolveCallback: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS.
 */
public interface ResolveCallback {
    void onResolved(String host, String[] ips);
}
