/*
 * Keeps DNS records for each host in separate IPv4 and IPv6 maps and builds query results from
 * them. lookup takes the result stored for a host and type, adds the current matching records, and
 * stores it back, so results are kept per request type in three more maps. putEntry and addEntry
 * fill the record maps, and setIps edits a record in place. drainEntries and removeEntries empty
 * both kinds of map, so later lookups start from fresh results.
 */
package com.alibaba.sdk.android.httpdns.cache;

import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.alibaba.sdk.android.httpdns.record.DnsRecord;
import com.alibaba.sdk.android.httpdns.result.DnsQueryResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class HostCache {
    /**
     * Record maps hold one record per key and family. The key is the cacheKey given to putEntry,
     * or the record's own host in addEntry.
     */
    private final ConcurrentHashMap<String, DnsRecord> ipv4Cache = new ConcurrentHashMap<String, DnsRecord>();
    private final ConcurrentHashMap<String, DnsRecord> ipv6Cache = new ConcurrentHashMap<String, DnsRecord>();
    /**
     * Query results per request type, filled only by lookup; a missing entry just means none has
     * been built yet.
     */
    private final ConcurrentHashMap<String, DnsQueryResult> ipv4Lookups = new ConcurrentHashMap<String, DnsQueryResult>();
    private final ConcurrentHashMap<String, DnsQueryResult> ipv6Lookups = new ConcurrentHashMap<String, DnsQueryResult>();
    private final ConcurrentHashMap<String, DnsQueryResult> bothLookups = new ConcurrentHashMap<String, DnsQueryResult>();

    /**
     * Adds the cached record for the requested type to lookup, creating an empty result for host
     * when lookup is null. If the needed record is missing, lookup is returned unchanged, which
     * may be null.
     */
    private DnsQueryResult mergeResult(String host, RequestIpType ipType, DnsQueryResult lookup) {
        switch (ipType) {
            case v6:
                DnsRecord v6 = ipv6Cache.get(host);
                if (v6 == null) {
                    return lookup;
                }

                if (lookup == null) {
                    lookup = new DnsQueryResult(host);
                }
                lookup.addRecord(v6);
                return lookup;
            case v4:
                DnsRecord v4 = ipv4Cache.get(host);
                if (v4 == null) {
                    return lookup;
                }

                if (lookup == null) {
                    lookup = new DnsQueryResult(host);
                }
                lookup.addRecord(v4);
                return lookup;
            // Covers both and any other type. A result is extended only when an IPv4 and an IPv6
            // record both exist; with one side missing, nothing is added.
            default: {
                DnsRecord i4 = ipv4Cache.get(host);
                DnsRecord i6 = ipv6Cache.get(host);
                if (i4 == null || i6 == null) {
                    return lookup;
                }

                if (lookup == null) {
                    lookup = new DnsQueryResult(host);
                }
                List<DnsRecord> records = new ArrayList<DnsRecord>();
                records.add(i4);
                records.add(i6);
                lookup.addRecords(records);
                return lookup;
            }
        }
    }

    /**
     * Null results are not stored, so a host with no record and no earlier result leaves the
     * result maps unchanged.
     */
    private void storeLookup(String host, RequestIpType ipType, DnsQueryResult lookup) {
        if (lookup == null) {
            return;
        }
        switch (ipType) {
            case v6:
                ipv6Lookups.put(host, lookup);
                return;
            case v4:
                ipv4Lookups.put(host, lookup);
                return;
            case both:
                bothLookups.put(host, lookup);
                return;
        }
    }

    private DnsQueryResult getLookup(String host, RequestIpType ipType) {
        switch (ipType) {
            case v6:
                return ipv6Lookups.get(host);
            case v4:
                return ipv4Lookups.get(host);
            case both:
                return bothLookups.get(host);
        }
        return null;
    }

    /**
     * Returns null when there is neither a stored result nor a matching record. Otherwise the
     * current record is added to the stored result on each call before it is saved again.
     */
    public DnsQueryResult lookup(final String host, final RequestIpType ipType) {
        DnsQueryResult lookup = getLookup(host, ipType);

        lookup = mergeResult(host, ipType, lookup);

        storeLookup(host, ipType, lookup);
        return lookup;
    }

    /**
     * Replaces the addresses of an existing record and returns it. Returns null when no record
     * exists for host, and throws for both or any other type, since records are kept per single
     * family.
     */
    public DnsRecord setIps(String host, RequestIpType type, String[] ips) {
        DnsRecord record;
        switch (type) {
            case both:
                throw new IllegalStateException("type should be v4 or b6");
            case v6:
                record = ipv6Cache.get(host);
                if (record == null) {
                    return null;
                }
                break;
            case v4:
                record = ipv4Cache.get(host);
                if (record == null) {
                    return null;
                }
                break;
            default:
                throw new IllegalStateException("type should be v4 or b6");
        }
        record.setIps(ips);
        return record;
    }


    /**
     * Creates and stores a record under cacheKey when none exists. Otherwise it updates the
     * existing object in place and returns it. Throws for both or any other type.
     */
    public DnsRecord putEntry(String host, String cacheKey, RequestIpType ipType, String source,
                              String cn, String[] ips, int ttl, String extra, String rawResponse) {
        DnsRecord record;
        switch (ipType) {
            case both:
                throw new IllegalStateException("type should be v4 or b6");
            case v6:
                record = ipv6Cache.get(cacheKey);
                if (record == null) {
                    record = DnsRecord.create(host, cacheKey, ipType, source, cn, ips, ttl, extra, rawResponse);
                    ipv6Cache.put(cacheKey, record);
                    return record;
                }
                break;
            case v4:
                record = ipv4Cache.get(cacheKey);
                if (record == null) {
                    record = DnsRecord.create(host, cacheKey, ipType, source, cn, ips, ttl, extra, rawResponse);
                    ipv4Cache.put(cacheKey, record);
                    return record;
                }
                break;
            default:
                throw new IllegalStateException("type should be v4 or b6");
        }

        // On the update path the timestamp is set to now and stale is cleared, together with the
        // new addresses, ttl, client ip and extras.
        record.setHost(host);
        record.setTimestamp(System.currentTimeMillis());
        record.setIps(ips);
        record.setTtl(ttl);
        record.setClientIp(source);
        record.setStale(false);
        record.setExtra(extra);
        record.setExtraDetail(rawResponse);
        return record;
    }

    /**
     * Maps each record's host to the families that hold at least one address. A host with
     * addresses only in IPv4 gets v4, only in IPv6 gets v6, and in both maps gets both. Records
     * with null or empty ips are left out.
     */
    public HashMap<String, RequestIpType> getHostTypes() {
        HashMap<String, RequestIpType> result = new HashMap<String, RequestIpType>();
        for (DnsRecord record : ipv4Cache.values()) {
            if (record.getIps() != null && record.getIps().length > 0) {
                result.put(record.getHost(), RequestIpType.v4);
            }
        }

        // The IPv6 pass runs second so it can upgrade a host already marked v4 to both.
        for (DnsRecord record : ipv6Cache.values()) {
            if (record.getIps() != null && record.getIps().length > 0) {
                RequestIpType type = result.get(record.getHost());
                if (type == null) {
                    type = RequestIpType.v6;
                } else {
                    type = RequestIpType.both;
                }
                result.put(record.getHost(), type);
            }
        }
        return result;
    }

    /**
     * Returns IPv4 records first, then IPv6. Stored results are cleared too, so no lookup result
     * outlives the records it was built from.
     */
    public List<DnsRecord> drainEntries() {
        List<DnsRecord> records = new ArrayList<DnsRecord>();
        records.addAll(ipv4Cache.values());
        records.addAll(ipv6Cache.values());
        ipv4Cache.clear();
        ipv6Cache.clear();
        ipv4Lookups.clear();
        ipv6Lookups.clear();
        bothLookups.clear();
        return records;
    }

    /**
     * Hosts with no record are skipped. Stored results for every given host are dropped even when
     * no record was removed.
     */
    public List<DnsRecord> removeEntries(List<String> hosts) {
        List<DnsRecord> records = new ArrayList<DnsRecord>();
        for (String host : hosts) {
            DnsRecord record = ipv4Cache.remove(host);
            if (record != null) {
                records.add(record);
            }
        }

        for (String host : hosts) {
            DnsRecord record = ipv6Cache.remove(host);
            if (record != null) {
                records.add(record);
            }
        }

        for (String host : hosts) {
            ipv4Lookups.remove(host);
            ipv6Lookups.remove(host);
            bothLookups.remove(host);
        }

        return records;
    }

    /**
     * Files the record under its own host, comparing its integer ip type with the enum ordinals. A
     * record whose type is neither v4 nor v6 is not stored.
     */
    public void addEntry(DnsRecord record) {
        if (record.getIpType() == RequestIpType.v4.ordinal()) {
            ipv4Cache.put(record.getHost(), record);
        } else if (record.getIpType() == RequestIpType.v6.ordinal()) {
            ipv6Cache.put(record.getHost(), record);
        }
    }
}
