package com.alibaba.sdk.android.httpdns.config;

/**
 * Stand-in for Aliyun HTTPDNS SDK's HttpDnsConfig: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS. Only used as a type.
 */
public class HttpDnsConfig {

}
