/*
 * Keeps DNS records in memory through a HostCacheManager keyed by cache key, and mirrors them to a
 * DnsRecordStore on the SdkContext executor. Responses enter through saveResponse, which applies
 * the optional TTL changer via createRecord. Single-type IP changes enter through updateRecord and
 * saveRecord. Stored records are brought into memory by ensureCacheLoaded, which queryRecord and
 * enableCache call. Store writes and deletes depend on cacheEnabled and the excluded host list,
 * and errors from scheduling that work are ignored.
 */
package com.alibaba.sdk.android.httpdns.cache;

import com.alibaba.sdk.android.httpdns.CacheTtlChanger;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.alibaba.sdk.android.httpdns.context.SdkContext;
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog;
import com.alibaba.sdk.android.httpdns.query.DnsQueryResult;
import com.alibaba.sdk.android.httpdns.resolve.RemoteResolver;
import com.alibaba.sdk.android.httpdns.resolve.ResolveCallback;
import com.alibaba.sdk.android.httpdns.storage.DnsRecord;
import com.alibaba.sdk.android.httpdns.storage.DnsRecordStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DnsCacheManager {

    private final SdkContext context;
    private final HostCacheManager router;
    private CacheTtlChanger cacheTtlChanger;
    /**
     * Decides whether store writes and deletes happen and whether ensureCacheLoaded loads
     * anything; only enableCache sets it.
     */
    private boolean cacheEnabled = false;
    /**
     * Restored records for these hosts are marked not from cache, the hosts are left out of
     * getHostIpTypes, and saveRecord and saveResponse write their records even when caching is
     * off.
     */
    private final ArrayList<String> excludedHosts = new ArrayList<String>();
    private final RemoteResolver resolver;
    private final DnsRecordStore store;
    /**
     * Volatile so that the unlocked first check in ensureCacheLoaded can see a load finished on
     * another thread.
     */
    private volatile boolean loaded = false;
    private final Object lock = new Object();
    /**
     * Extra milliseconds past a record's TTL during which a stored record still counts as valid on
     * load.
     */
    private long preloadWindow = 0;

    /**
     * If a TTL changer is set, it may replace the TTL per host and type before the record is
     * written to the host cache for cacheKey; the returned record is what callers may persist.
     */
    private DnsRecord createRecord(String sessionId, String hostName, RequestIpType requestIpType, String extra, String cacheKey, String[] ips, int ttl, String clientIp, String requestId) {
        if (cacheTtlChanger != null) {
            ttl = cacheTtlChanger.changeCacheTtl(hostName, requestIpType, ttl);
        }
        HttpDnsLog.d("save host " + hostName + " for type " + requestIpType.name() + " ttl is " + ttl);
        return router.getHostCache(cacheKey).updateRecord(sessionId, hostName, requestIpType, extra, cacheKey, ips, ttl, clientIp, requestId);
    }

    public DnsCacheManager(SdkContext context, RemoteResolver resolver, DnsRecordStore store, HostCacheManager router) {
        this.context = context;
        this.resolver = resolver;
        this.store = store;
        this.router = router;
    }

    /**
     * Runs only under lock from ensureCacheLoaded. It restores valid stored records for the
     * current service id, deletes expired ones from the store, then asks the resolver to
     * re-resolve v4 records not flagged as from cache.
     */
    private void refreshRecords(long timeDistance) {
        String serviceId = context.getServiceId();
        List<DnsRecord> cachedRecords = store.readRecords(serviceId);
        // Records still valid within the extra time are restored into memory
        Iterator<DnsRecord> iterator = cachedRecords.iterator();
        while (iterator.hasNext()) {
            DnsRecord item = iterator.next();
            long timestamp = System.currentTimeMillis();
            long timeDistance2 = item.getQueryTime();
            // Example: with queryTime 1000000 ms, TTL 60 s and a window of 30000 ms, the record is
            // kept while now is below 1090000.
            if (timestamp < timeDistance2 + item.getTtl() * 1000L + timeDistance) {
                // Records with no IPs, or for excluded hosts, are flagged not from cache so that
                // the last loop re-resolves them if they are v4.
                if (item.getIps() == null || item.getIps().length == 0) {
                    item.setFromCache(false);
                }
                if(excludedHosts.contains(item.getHost())) {
                    item.setFromCache(false);
                }
                router.getHostCache(item.getCacheKey()).putRecord(item);
            }
        }
        HttpDnsLog.d("cache ready");
        // Expired records are removed from storage
        ArrayList<DnsRecord> expiredItems = new ArrayList<DnsRecord>();
        iterator = cachedRecords.iterator();
        while (iterator.hasNext()) {
            DnsRecord item = iterator.next();
            long timestamp = System.currentTimeMillis();
            long timeDistance2 = item.getQueryTime();
            if (timestamp >= timeDistance2 + item.getTtl() * 1000L + timeDistance) {
                expiredItems.add(item);
            }
        }
        store.deleteRecords(expiredItems);
        // The service changed while loading, so the restored records no longer apply
        if (!context.getServiceId().equals(serviceId)) {
            router.clearAll();
            return;
        }
        iterator = cachedRecords.iterator();
        while (iterator.hasNext()) {
            final DnsRecord item = iterator.next();
            // The stored type is an ordinal of RequestIpType, so a value outside its range throws
            // here.
            RequestIpType requestType = RequestIpType.values()[item.getType()];
            // This loop also visits expired records, so a v4 record not flagged as from cache is
            // re-resolved whether or not it was restored.
            if (item.isFromCache()) {
                continue;
            }
            switch (requestType) {
                case v4: {
                    // The current IPs are passed along, and the result is written back through
                    // updateRecord under this record's own cache key.
                    resolver.resolve(item.getHost(), item.getIps(), new ResolveCallback() {
                        @Override
                        public void onResolved(String host, String[] ips) {
                            updateRecord(host, RequestIpType.v4, item.getCacheKey(), ips);
                        }
                    });
                }
                // Re-resolution is not requested for v6 or other types.
                case v6:
                default:
            }
        }
    }

    /**
     * Updates IPs in memory first. When caching is enabled or the host is excluded, it then writes
     * the returned record to the store off-thread.
     */
    private void saveRecord(final String host, final RequestIpType requestIpType, final String cacheKey, final String[] ips) {
        final DnsRecord record = router.getHostCache(cacheKey).updateIps(host, requestIpType, ips);
        if (!cacheEnabled && !excludedHosts.contains(host)) {
            return;
        }
        final ArrayList<DnsRecord> records = new ArrayList<DnsRecord>();
        records.add(record);
        // If the write cannot be scheduled, the error is ignored and the store lags behind memory.
        try {
            context.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    DnsCacheManager.this.store.saveRecords(records);
                }
            });
        } catch (Exception ignored) { }
    }

    public DnsQueryResult queryRecord(String host, RequestIpType requestIpType, String cacheKey) {
        // Runs the load on the caller's thread if it has not happened yet, so the first query can
        // wait on store reads.
        ensureCacheLoaded();
        return router.getHostCache(cacheKey).query(host, requestIpType);
    }

    public HostCacheManager getRouter() {
        return router;
    }

    public HashMap<String, RequestIpType> getHostIpTypes() {
        // Excluded hosts are removed from the map the router returns before it is handed out.
        HashMap<String, RequestIpType> v4BothHosts = router.getAllHostIpTypes();
        for (String host : excludedHosts) {
            v4BothHosts.remove(host);
        }
        return v4BothHosts;
    }

    public void persistRecords() {
        // Empties the memory cache. Only when caching is enabled and something was removed are
        // those records deleted from the store, on the executor.
        final List<DnsRecord> array = router.clearAll();
        if (!cacheEnabled || array.size() <= 0) {
            return;
        }
        try {
            context.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    store.deleteRecords(array);
                }
            });
        } catch (Exception ignored) { }
    }

    public void setCacheTtlChanger(CacheTtlChanger cacheTtlChanger) {
        this.cacheTtlChanger = cacheTtlChanger;
    }

    public void updateRecord(String host, RequestIpType requestIpType, String cacheKey, String[] ips) {
        RequestIpType newType;
        // Only v4 and v6 can be updated; any other type is logged and dropped.
        switch (requestIpType) {
            case v4:
                newType = RequestIpType.v4;
                break;
            case v6:
                newType = RequestIpType.v6;
                break;
            default:
                HttpDnsLog.w("update both is impossible for " + host);
                return;
        }
        saveRecord(host, newType, cacheKey, ips);
    }

    public void saveResponse(String requestId, HostResponse response, String cacheKey) {
        ArrayList<DnsRecord> records = new ArrayList<DnsRecord>();
        // Every IP info is written to memory through createRecord, whatever the cache settings.
        for (HostResponse.IpInfo ipInfo : response.getIpInfos()) {
            DnsRecord record = createRecord(requestId, ipInfo.getHost(), ipInfo.getType(), ipInfo.getExtra(), cacheKey, ipInfo.getIps(), ipInfo.getTtl(), response.getClientIp(), ipInfo.getRequestId());
            // With caching off and a host that is not excluded, records with IPs are skipped, but
            // records with no IPs are still stored.
            if (!cacheEnabled && !excludedHosts.contains(ipInfo.getHost())) {
                if (ipInfo.getIps() != null && ipInfo.getIps().length != 0) {
                    continue;
                }
            }
            records.add(record);
        }
        if (records.size() > 0) {
            try {
                context.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        DnsCacheManager.this.store.saveRecords(records);
                    }
                });
            } catch (Exception ignored) { }
        }
    }

    public static DnsRecordStore getStore(DnsCacheManager dnsCacheManager) {
        return dnsCacheManager.store;
    }

    public void evictHosts(ArrayList<String> arrayList) {
        // A null or empty list clears every host through persistRecords.
        if (arrayList == null || arrayList.size() == 0) {
            persistRecords();
            return;
        }
        // Memory is cleared for the listed hosts regardless of cacheEnabled; the store is touched
        // only when caching is enabled.
        final List<DnsRecord> array = router.clearHosts(arrayList);
        if (array.size() <= 0 || !cacheEnabled) {
            return;
        }
        try {
            context.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    DnsCacheManager.this.store.deleteRecords(array);
                }
            });
        } catch (Exception ignored) { }
    }

    /**
     * Replaces the whole list; null leaves it empty.
     */
    public void setExcludedHosts(List<String> hosts) {
        excludedHosts.clear();
        if (hosts != null) {
            excludedHosts.addAll(hosts);
        }
    }

    /**
     * Both fields are set before the load task is submitted. If submission fails, the error is
     * swallowed and loading can still happen on the next queryRecord.
     */
    public void enableCache(boolean enableCache, long preloadWindow) {
        this.cacheEnabled = enableCache;
        this.preloadWindow = preloadWindow;
        try {
            context.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    ensureCacheLoaded();
                }
            });
        } catch (Throwable ignored) { }
    }

    public void clearCache() {
        // Clears memory only; the store keeps its records.
        router.clearAll();
    }

    // Loads the stored records once, when caching is enabled
    public void ensureCacheLoaded() {
        // Returning before loaded is set means a later enableCache(true, ...) can still trigger
        // the load.
        if (!cacheEnabled) {
            return;
        }
        if (loaded) {
            return;
        }
        // Double-checked under lock, so concurrent callers run refreshRecords once; loaded is set
        // only after it returns normally.
        synchronized (lock) {
            if (loaded) {
                return;
            }
            refreshRecords(preloadWindow);
            loaded = true;
        }
    }
}
