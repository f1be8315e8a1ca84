package com.alibaba.sdk.android.httpdns;

/**
 * Stand-in for Aliyun HTTPDNS SDK's RequestIpType: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS.
 */
public enum RequestIpType {
    v4,
    v6,
    both,
    auto
}
