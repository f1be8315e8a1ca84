package com.huawei.hms.support.api.client;

/**
 * Stand-in for Huawei HMS SDK's Status: no HMS service here: sign-in, push token and messages are not available. A plain value.
 */
public class Status {
    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
