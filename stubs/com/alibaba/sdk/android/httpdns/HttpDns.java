package com.alibaba.sdk.android.httpdns;

import android.content.Context;

/**
 * Stand-in for Aliyun HTTPDNS SDK's HttpDns: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS.
 */
public class HttpDns {
    public static void init(String accountId, InitConfig config) {
    }

    /** The stand-in service resolves no host: every result is empty, so callers use system DNS. */
    public static HttpDnsService getService(Context context, String accountId) {
        return new HttpDnsService() {
            @Override
            public void setPreResolveHosts(java.util.ArrayList<String> hostList, RequestIpType requestIpType) {
            }

            @Override
            public HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type) {
                return new HTTPDNSResult(host, null, null);
            }
        };
    }
}
