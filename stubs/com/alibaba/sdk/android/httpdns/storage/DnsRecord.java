package com.alibaba.sdk.android.httpdns.storage;

/**
 * Stand-in for Aliyun HTTPDNS SDK's DnsRecord: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS. A plain value.
 */
public class DnsRecord {
    private String host;
    private String cacheKey;
    private int type;
    private String[] ips;
    private int ttl;
    private long queryTime;
    private boolean fromCache;

    public String getHost() {
        return host;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public int getType() {
        return type;
    }

    public String[] getIps() {
        return ips;
    }

    public int getTtl() {
        return ttl;
    }

    public long getQueryTime() {
        return queryTime;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
