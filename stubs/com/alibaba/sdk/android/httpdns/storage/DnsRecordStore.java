package com.alibaba.sdk.android.httpdns.storage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Aliyun HTTPDNS SDK's DnsRecordStore: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS. It keeps records in memory.
 */
public class DnsRecordStore {
    private final List<DnsRecord> records = new ArrayList<>();

    /** The records saved so far (in memory; nothing is written to disk). */
    public synchronized List<DnsRecord> readRecords(String serviceId) {
        return new ArrayList<>(records);
    }

    public synchronized void saveRecords(List<DnsRecord> list) {
        records.removeAll(list);
        records.addAll(list);
    }

    public synchronized void deleteRecords(List<DnsRecord> list) {
        records.removeAll(list);
    }
}
