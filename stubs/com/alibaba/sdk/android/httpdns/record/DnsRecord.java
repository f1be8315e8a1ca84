package com.alibaba.sdk.android.httpdns.record;

import com.alibaba.sdk.android.httpdns.RequestIpType;

/**
 * Stand-in for Aliyun HTTPDNS SDK's DnsRecord: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS. A plain value.
 */
public class DnsRecord {
    private String host;
    private String cacheKey;
    private int ipType;
    private String clientIp;
    private String[] ips;
    private int ttl;
    private long timestamp;
    private boolean stale;
    private String extra;
    private String extraDetail;

    public static DnsRecord create(String host, String cacheKey, RequestIpType type, String clientIp, String region,
                                   String[] ips, int ttl, String extra, String extraDetail) {
        DnsRecord record = new DnsRecord();
        record.host = host;
        record.cacheKey = cacheKey;
        record.ipType = type.ordinal();
        record.clientIp = clientIp;
        record.ips = ips;
        record.ttl = ttl;
        record.timestamp = System.currentTimeMillis();
        record.extra = extra;
        record.extraDetail = extraDetail;
        return record;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getIpType() {
        return ipType;
    }

    public String[] getIps() {
        return ips;
    }

    public void setIps(String[] ips) {
        this.ips = ips;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStale(boolean stale) {
        this.stale = stale;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExtraDetail(String extraDetail) {
        this.extraDetail = extraDetail;
    }
}
