package com.clj.fastble.exception;

/**
 * Stand-in for FastBle's BleException: the code and description with which BleManager reports a failed connect, notify or write. A plain value.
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
