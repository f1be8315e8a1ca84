package com.alibaba.sdk.android.httpdns;

/**
 * Stand-in for Aliyun HTTPDNS SDK's NotUseHttpDnsFilter: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS.
 */
public interface NotUseHttpDnsFilter {
    boolean notUseHttpDns(String hostName);
}
