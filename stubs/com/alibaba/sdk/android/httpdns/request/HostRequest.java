package com.alibaba.sdk.android.httpdns.request;

/**
 * Stand-in for Aliyun HTTPDNS SDK's HostRequest: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS. A plain value.
 */
public class HostRequest {
    private final String hostname;

    public HostRequest(String hostname) {
        this.hostname = hostname;
    }

    public String getHostname() {
        return hostname;
    }
}
