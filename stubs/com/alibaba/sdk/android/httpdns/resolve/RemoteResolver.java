package com.alibaba.sdk.android.httpdns.resolve;

/**
 * Stand-in for Aliyun HTTPDNS SDK's RemoteResolver: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS. resolve() never calls back.
 */
public class RemoteResolver {
    public void resolve(String host, String[] ips, ResolveCallback callback) {
    }
}
