package com.alibaba.sdk.android.httpdns;

/**
 * Stand-in for Aliyun HTTPDNS SDK's HttpDns: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS.
 */
public class HttpDns {
    public static void init(String accountId, InitConfig config) {
    }
}
