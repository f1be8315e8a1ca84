package com.vivo.push.util;

/**
 * Stand-in for vivo push SDK's VivoPushException: no push service here: registration never succeeds and no message arrives.
 */
public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
