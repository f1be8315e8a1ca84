/*
 * Holds one HostCache per account key and runs operations across them under a single lock.
 * getCache creates caches on demand, and getAllHostTypes merges the host families of caches whose
 * keys start with the inner prefix. drainAll and removeEntries collect the records removed from
 * every cache.
 */
package com.alibaba.sdk.android.httpdns.cache;

import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.alibaba.sdk.android.httpdns.record.DnsRecord;
import com.alibaba.sdk.android.httpdns.settings.GlobalSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostCacheManager {
    /**
     * Creation and iteration of this map happen while holding lock.
     */
    private final HashMap<String, HostCache> caches = new HashMap<String, HostCache>();
    private final Object lock = new Object();

    /**
     * Combines two families for one host. both wins, v4 with v6 in either order gives both, and
     * otherwise t1 is kept, so v4 and v4 stays v4.
     */
    private RequestIpType mergeIpType(RequestIpType t1, RequestIpType t2) {
        if (t1 == RequestIpType.both || t2 == RequestIpType.both) {
            return RequestIpType.both;
        }

        if (t1 == RequestIpType.v4 && t2 == RequestIpType.v6) {
            return RequestIpType.both;
        }

        if (t1 == RequestIpType.v6 && t2 == RequestIpType.v4) {
            return RequestIpType.both;
        }

        return t1;
    }

    /**
     * A null or empty key maps to the default account id. The lookup is done under the lock, so
     * only one cache is ever created per key.
     */
    public HostCache getCache(String key) {
        if (key == null || key.isEmpty()) {
            key = GlobalSettings.getInstance().getDefaultAccountId();
        }
        synchronized (lock) {
            HostCache cache = caches.get(key);
            if (cache == null) {
                cache = new HostCache();
                caches.put(key, cache);
            }
            return cache;
        }
    }

    public HashMap<String, RequestIpType> getAllHostTypes() {
        HashMap<String, RequestIpType> mergedHosts = new HashMap<String, RequestIpType>();
        synchronized (lock) {
            for (Map.Entry<String, HostCache> entry : caches.entrySet()) {
                // only caches whose key carries the inner prefix are merged
                if (!entry.getKey().startsWith("emasInner_")) {
                    continue;
                }
                // A host found in several caches gets its types combined; for example, v4 in one
                // cache and v6 in another becomes both.
                for (Map.Entry<String, RequestIpType> hostEntry : entry.getValue().getHostTypes().entrySet()) {
                    String host = hostEntry.getKey();
                    RequestIpType type = hostEntry.getValue();
                    if (mergedHosts.containsKey(host)) {
                        type = mergeIpType(mergedHosts.get(host), type);
                    }
                    mergedHosts.put(host, type);
                }
            }
            return mergedHosts;
        }
    }

    /**
     * Clears every cache and returns the records they held.
     *
     * @return the removed {@link DnsRecord} objects
     */
    public List<DnsRecord> drainAll() {
        List<DnsRecord> records = new ArrayList<DnsRecord>();
        // An empty map skips taking the lock; otherwise records are collected cache by cache while
        // the lock is held.
        if (caches.size() > 0) {
            synchronized (lock) {
                for (HostCache cache : caches.values()) {
                    records.addAll(cache.drainEntries());
                }
            }
        }
        return records;
    }

    /**
     * Removes the given hosts from every cache and returns the removed records in cache iteration
     * order. An empty hosts list returns an empty list.
     */
    public List<DnsRecord> removeEntries(List<String> hosts) {
        List<DnsRecord> records = new ArrayList<DnsRecord>();
        if (caches.size() > 0) {
            synchronized (lock) {
                for (HostCache cache : caches.values()) {
                    records.addAll(cache.removeEntries(hosts));
                }
            }
        }
        return records;
    }
}
