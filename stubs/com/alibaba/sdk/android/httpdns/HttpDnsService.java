package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

/**
 * Stand-in for Aliyun HTTPDNS SDK's HttpDnsService: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS.
 */
public interface HttpDnsService {
    void setPreResolveHosts(ArrayList<String> hostList, RequestIpType requestIpType);

    HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type);
}
