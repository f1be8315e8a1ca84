package com.alibaba.sdk.android.httpdns;

import java.util.Collection;
import java.util.List;
import com.alibaba.sdk.android.httpdns.ranking.IPRankingBean;

/**
 * Stand-in for Aliyun HTTPDNS SDK's InitConfig: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS. Nothing is configured, so the builder keeps nothing.
 */
public class InitConfig {
    public static class Builder {
        public Builder setRegion(Region region) {
            return this;
        }

        public Builder setTimeoutMillis(int timeoutMillis) {
            return this;
        }

        public Builder setEnableCacheIp(boolean enable) {
            return this;
        }

        public Builder setEnableExpiredIp(boolean enable) {
            return this;
        }

        public Builder setEnableDegradationLocalDns(boolean enable) {
            return this;
        }

        public Builder setPreResolveAfterNetworkChanged(boolean enable) {
            return this;
        }

        public Builder configHostWithFixedIp(Collection<String> hosts) {
            return this;
        }

        public Builder setIPRankingList(List<IPRankingBean> list) {
            return this;
        }

        public InitConfig build() {
            return new InitConfig();
        }
    }
}
