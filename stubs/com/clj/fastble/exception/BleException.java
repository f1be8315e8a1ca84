package com.clj.fastble.exception;

/**
 * Stand-in for FastBle's BleException: no Bluetooth LE access here: connections and writes fail with "not available". A plain value.
 */
public class BleException {
    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
