package com.alibaba.sdk.android.httpdns;

/**
 * Stand-in for Aliyun HTTPDNS SDK's HTTPDNSResult: the addresses resolved for one host (none here).
 */
public class HTTPDNSResult {
    private final String host;
    private final String[] ips;
    private final String[] ipv6s;

    public HTTPDNSResult(String host, String[] ips, String[] ipv6s) {
        this.host = host;
        this.ips = ips != null ? ips : new String[0];
        this.ipv6s = ipv6s != null ? ipv6s : new String[0];
    }

    public String getHost() {
        return host;
    }

    public String[] getIps() {
        return ips;
    }

    public String[] getIpv6s() {
        return ipv6s;
    }
}
