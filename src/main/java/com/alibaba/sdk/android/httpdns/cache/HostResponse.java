package com.alibaba.sdk.android.httpdns.cache;

import com.alibaba.sdk.android.httpdns.RequestIpType;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of a host lookup: the client IP the server saw and one entry per resolved host and IP type.
 */
public class HostResponse {
    private final String clientIp;
    private final List<IpInfo> ipInfos;

    public HostResponse(String clientIp, List<IpInfo> ipInfos) {
        this.clientIp = clientIp;
        this.ipInfos = ipInfos == null ? new ArrayList<IpInfo>() : ipInfos;
    }

    public String getClientIp() {
        return clientIp;
    }

    public List<IpInfo> getIpInfos() {
        return ipInfos;
    }

    public static class IpInfo {
        private final String host;
        private final RequestIpType type;
        private final String[] ips;
        private final int ttl;
        private final String extra;
        private final String requestId;

        public IpInfo(String host, RequestIpType type, String[] ips, int ttl, String extra, String requestId) {
            this.host = host;
            this.type = type;
            this.ips = ips;
            this.ttl = ttl;
            this.extra = extra;
            this.requestId = requestId;
        }

        public String getHost() {
            return host;
        }

        public RequestIpType getType() {
            return type;
        }

        public String[] getIps() {
            return ips;
        }

        public int getTtl() {
            return ttl;
        }

        public String getExtra() {
            return extra;
        }

        public String getRequestId() {
            return requestId;
        }
    }
}
