package com.alibaba.sdk.android.httpdns.settings;

/**
 * Stand-in for Aliyun HTTPDNS SDK's GlobalSettings: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS.
 */
public class GlobalSettings {
    private static final GlobalSettings INSTANCE = new GlobalSettings();

    public static GlobalSettings getInstance() {
        return INSTANCE;
    }

    /** Answers "": no account is configured. */
    public String getDefaultAccountId() {
        return "";
    }
}
