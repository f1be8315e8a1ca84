/*
 * Runnable that passes its bytes to DeviceIdLoader.parseBytes. Unlike ByteParseTask, it does not
 * skip null data. Any exception sets loader.deviceId to a decoded fallback and is then logged at
 * ERROR level as e.toString().
 */
package com.telriren.android.async;

import com.telriren.android.shell.common.TraceLog;

/**
 * 安全解析任务
 */
class SafeParseTask implements Runnable {
    public final DeviceIdLoader loader;
    public final byte[] data;

    public SafeParseTask(DeviceIdLoader loader, byte[] data) {
        this.loader = loader;
        this.data = data;
    }

    // 解码混淆字符串
    private static String decrypt(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x71);
            byte prev = (byte) (bytes[0] ^ 0x7b);
            bytes[0] = prev;
            for (int index = 1; index < length; index++) {
                prev = (byte) (prev ^ bytes[index] ^ key);
                bytes[index] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void run() {
        try {
            DeviceIdLoader.parseBytes(loader, data);
        } catch (Exception e) {
            // The fallback is written before logging, so the loader holds a value even if the
            // logging call throws.
            loader.deviceId = decrypt("", 122);
            TraceLog.log(TraceLog.Level.ERROR, e.toString());
        }
    }
}
