package com.alibaba.sdk.android.httpdns.cache;

import com.alibaba.sdk.android.httpdns.DegradationFilter;
import com.alibaba.sdk.android.httpdns.NotUseHttpDnsFilter;

public class HostFilterConfig {
    public DegradationFilter degradationFilter;
    public NotUseHttpDnsFilter notUseFilter;

    /**
     * Set DegradationFilter that you can configure the hosts which will be resolved by localDNS.
     *
     * @param degradationFilter the DegradationFilter
     */
    @Deprecated
    public void setDegradationFilter(DegradationFilter degradationFilter) {
        this.degradationFilter = degradationFilter;
    }

    /**
     * Set NotUseHttpDnsFilter that you can configure the hosts which will be resolved by localDNS.
     *
     * @param notUseFilter the NotUseHttpDnsFilter
     */
    public void setNotUseHttpDnsFilter(NotUseHttpDnsFilter notUseFilter) {
        this.notUseFilter = notUseFilter;
    }

    /**
     * Check if current host should skip HttpDns and be resolved by localDNS.
     */
    public boolean shouldNotUseHttpDns(String host) {
        // The non-deprecated filter is checked first. The deprecated one is consulted only when
        // the first is unset or declines. With neither set, the host uses HttpDns.
        if (notUseFilter != null && notUseFilter.notUseHttpDns(host)) {
            return true;
        } else if (degradationFilter != null && degradationFilter.shouldDegradeHttpDNS(host)) {
            return true;
        } else {
            return false;
        }
    }
}
