package com.cmic.gen.sdk.auth;

/**
 * Stand-in for China Mobile one-tap login SDK's c_2: no carrier sign-in here: every request answers "not available". The SDK log switch under its minified class name.
 */
public class c_2 {
    /** The SDK debug switch; there is no SDK to switch here. */
    public static void setDebugMode(boolean debug) {
    }
}
