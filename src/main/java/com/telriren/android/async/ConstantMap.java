/*
 * A raw HashMap bound to a loader that fills itself in its constructor from ten put calls. Each
 * call decodes both a key and a value from a stored string and a seed. If two keys decode equal,
 * the later value overwrites the earlier one. After construction it behaves as an ordinary map.
 */
package com.telriren.android.async;

import java.util.HashMap;

/**
 * 常量 HashMap
 * 构造时解密填充所有键值对
 */
class ConstantMap extends HashMap {
    public final DeviceIdLoader loader;

    public ConstantMap(DeviceIdLoader loader) {
        super();
        this.loader = loader;
        put(decrypt("", 100), decrypt("", 42));
        put(decrypt("", 29), decrypt("", 8));
        put(decrypt("", 86), decrypt("", 33));
        put(decrypt("", 1), decrypt("", 8));
        put(decrypt("", 40), decrypt("", 70));
        put(decrypt("", 60), decrypt("", 55));
        put(decrypt("", 84), decrypt("", 72));
        put(decrypt("", 89), decrypt("", 27));
        put(decrypt("", 2), decrypt("", 67));
        put(decrypt("", 56), decrypt("", 8));
    }

    // 解码混淆字符串
    private static String decrypt(String encoded, int seed) {
        // The decoding is the same two-step scheme as in the other tasks, using key seed ^ 0x51
        // and first-byte mask 0x7e. For example, seed 100 (0x64) gives key 0x64 ^ 0x51 = 0x35, and
        // each byte after the first becomes previous output ^ input ^ 0x35.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x51);
            byte prev = (byte) (bytes[0] ^ 0x7e);
            bytes[0] = prev;
            for (int index = 1; index < length; index++) {
                prev = (byte) (prev ^ bytes[index] ^ key);
                bytes[index] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // A failure returns an empty string rather than null, so the put calls above never
            // receive null from this method.
            e.printStackTrace();
            return "";
        }
    }
}
