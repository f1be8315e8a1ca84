package com.telriren.android.il11ii1i11lili1l11l1ii.util;

import java.util.Locale;

public class Logger {
    private static final String logTag = decode("", 39);

    public static boolean verboseEnabled = false;
    public static boolean debugEnabled = false;
    public static boolean errorEnabled = false;

    public static void enableAll() {
        verboseEnabled = true;
        debugEnabled = true;
        errorEnabled = true;
    }

    public static void logMessage(final String message) {
        decode("", 81);
    }

    public static void logFormatted(final String fmt, final Object... args) {
        String.format(Locale.US, threadPrefix() + fmt, args);
        decode("", 82);
    }

    private static String threadPrefix() {
        String name = Thread.currentThread().getName();
        String id = String.format(Locale.US, decode("", 56), name);
        return id;
    }

    public static void logError(String errMsg) {
        decode("", 26);
    }

    // Turns character pairs into bytes, then undoes a chained XOR keyed by the second argument.
    private static String decode(String data, int key) {
        try {
            int size = data.length() / 2;
            char[] hexChars = data.toCharArray();
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                int pos = i * 2;
                int h = 16 * "".indexOf(hexChars[pos]) | "".indexOf(hexChars[pos + 1]);
                bytes[i] = (byte) h;
            }
            byte k = (byte) (key ^ 25);
            byte lastByte = (byte) (39 ^ bytes[0]);
            bytes[0] = lastByte;
            for (int i = 1; i < size; i++) {
                lastByte = (byte) (bytes[i] ^ lastByte ^ k);
                bytes[i] = lastByte;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
