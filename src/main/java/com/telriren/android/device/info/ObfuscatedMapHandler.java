/*
 * Builds a map through MapRegistry.buildMap from the given name array, a name and a separator each
 * time invoke() is called. The name and separator come from decodeString, which turns pairs of
 * characters into bytes, one pair holding the high and low four bits, and then reverses a chained
 * XOR before making a String; any failure yields an empty string.
 */
package com.telriren.android.device.info;

import com.telriren.android.async.MapRegistry;
import com.telriren.android.shell.inter.InvokeHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class ObfuscatedMapHandler implements InvokeHandler {
    public final String[] names;

    public ObfuscatedMapHandler(String[] names) {
        this.names = names;
    }

    @Override
    public Object invoke() {
        return buildMap();
    }

    public Map buildMap() {
        // The array is copied into a new list, so later writes to names do not reach the map being
        // built.
        List<String> ss = new ArrayList<>();
        Collections.addAll(ss, names);
        String name = decodeString("", 77);
        String separator = decodeString("", 61);
        return MapRegistry.buildMap(name, ss, separator);
    }

    /**
     * Decodes a string stored as pairs of characters, undoing a chained XOR keyed by {@code size}.
     * Returns an empty string if decoding fails.
     */
    private static String decodeString(String escapedString, int size) {
        try {
            final int mlistLen = escapedString.length() / 2;
            char[] chars = escapedString.toCharArray();
            byte[] mbytes = new byte[mlistLen];
            for (int i = 0; i < mlistLen; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                byte low = (byte) ("".indexOf(chars[i * 2 + 1]));
                mbytes[i] = (byte) (high | low);
            }
            byte xorValue = 0x4a;
            // The key depends only on size: for size 77 it is 77 ^ 0x4a = 0x07, and for size 61 it
            // is 0x77.
            byte key = (byte) (size ^ xorValue);
            byte oldValue;
            oldValue = (byte) (mbytes[0] ^ 0x6d);
            mbytes[0] = oldValue;
            // Each byte is XORed with the already decoded byte before it and with the key, so
            // decoding has to run from left to right.
            for (int i = 1; i < mlistLen; i++) {
                byte newValue = (byte) (oldValue ^ mbytes[i] ^ key);
                mbytes[i] = newValue;
                oldValue = newValue;
            }
            return new String(mbytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
