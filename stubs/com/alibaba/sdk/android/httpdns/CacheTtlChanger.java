package com.alibaba.sdk.android.httpdns;

/**
 * Stand-in for Aliyun HTTPDNS SDK's CacheTtlChanger: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS.
 */
public interface CacheTtlChanger {
    int changeCacheTtl(String host, RequestIpType type, int ttl);
}
