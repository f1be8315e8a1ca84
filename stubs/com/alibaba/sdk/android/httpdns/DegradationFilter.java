package com.alibaba.sdk.android.httpdns;

/**
 * Stand-in for Aliyun HTTPDNS SDK's DegradationFilter: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS.
 */
public interface DegradationFilter {
    boolean shouldDegradeHttpDNS(String hostName);
}
