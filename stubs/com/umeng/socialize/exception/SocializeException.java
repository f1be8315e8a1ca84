package com.umeng.socialize.exception;

/**
 * Stand-in for Umeng social share SDK (old 4.x API)'s SocializeException: no sharing service here: share requests do nothing and report failure.
 */
public class SocializeException extends Exception {
    private final int errorCode;

    public SocializeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
