/*
 * Exposes string values produced by native code. The static block loads the native library when
 * the class is initialized, and each public getter forwards to the private native method of the
 * matching name.
 */
package com.geetest.encryption;

public class Encryption {

    static {
        // Runs once, at class initialization. If the library cannot be loaded,
        // UnsatisfiedLinkError is thrown and none of the getters can be reached.
        System.loadLibrary("geetest-lib");
    }

    private static native String format();

    public static String getClientType() {
        return clientType();
    }

    public static String getFormat() {
        return format();
    }

    public static String getVersion() {
        return version();
    }

    public static String getHex() {
        return hex();
    }

    public static String getKey() {
        return key();
    }

    public static String getCuKey() {
        return cuKey();
    }

    public static String getOnepassKey() {
        return onepassKey();
    }

    public static String getOnepassEncryptionKey() {
        return onepassEncryptionKey();
    }

    private static native String version();

    private static native String clientType();

    private static native String hex();

    private static native String key();

    private static native String cuKey();

    private static native String onepassKey();

    /**
     * onepass加密key
     */
    private static native String onepassEncryptionKey();
}
