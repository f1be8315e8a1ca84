/*
 * Offers warning, error and debug calls. Warning and debug are gated by the public enabled flag.
 * The tag is computed once at class load through the private de helper, which chains character
 * pairs into bytes like the other helpers but uses its own constants.
 */
package com.telriren.mobrisk.util;

public class Logger {
    private final static String tag = de("", 0x20);
    /**
     * Off by default. Any caller may switch it, and logWarn and logDebug read it on each call.
     */
    public static boolean enabled = false;
    private static String de(String encoded, int xorKey) {
        try {
            int size = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                bytes[i] = (byte) ((("".indexOf(chars[i * 2])) << 4) | ("".indexOf(chars[i * 2 + 1])));
            }
            byte mask = (byte) (xorKey ^ 0x22);
            byte previous = (byte) (bytes[0] ^ 0x66);
            bytes[0] = previous;
            for (int i = 1; i < size; i++) {
                previous = (byte) (previous ^ bytes[i] ^ mask);
                bytes[i] = previous ;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static void logWarn(String logContent) {
        if (enabled) {
            de("", 0x5d);
        }
    }

    /**
     * Unlike the warning and debug calls, this one runs whether or not enabled is set.
     */
    public static void logError(String logContent) {
        de("", 0x41);
    }

    public static void logDebug(String logContent) {
        if (enabled) {
            de("", 0x50);
        }
    }
}
