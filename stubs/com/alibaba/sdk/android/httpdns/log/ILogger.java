package com.alibaba.sdk.android.httpdns.log;

/**
 * Stand-in for Aliyun HTTPDNS SDK's ILogger: receives the SDK's log lines once set on HttpDnsLog.
 */
public interface ILogger {
    void log(String msg);
}
