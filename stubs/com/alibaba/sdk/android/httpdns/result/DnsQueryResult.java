package com.alibaba.sdk.android.httpdns.result;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.sdk.android.httpdns.record.DnsRecord;

/**
 * Stand-in for Aliyun HTTPDNS SDK's DnsQueryResult: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS. A plain value: a host and the records found for it.
 */
public class DnsQueryResult {
    private final String host;
    private final List<DnsRecord> records = new ArrayList<>();

    public DnsQueryResult(String host) {
        this.host = host;
    }

    public void addRecord(DnsRecord record) {
        records.add(record);
    }

    public void addRecords(List<DnsRecord> list) {
        records.addAll(list);
    }
}
