package com.alibaba.sdk.android.httpdns.ranking;

/**
 * Stand-in for Aliyun HTTPDNS SDK's IPRankingBean: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS. A plain value.
 */
public class IPRankingBean {
    private final String hostName;
    private final int port;

    public IPRankingBean(String hostName, int port) {
        this.hostName = hostName;
        this.port = port;
    }
}
