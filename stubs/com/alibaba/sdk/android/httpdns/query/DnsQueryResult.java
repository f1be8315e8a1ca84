package com.alibaba.sdk.android.httpdns.query;

/**
 * Stand-in for Aliyun HTTPDNS SDK's DnsQueryResult: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS. Only used as a type.
 */
public class DnsQueryResult {

}
