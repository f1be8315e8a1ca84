package com.telriren.android.device.probe;

import androidx.annotation.NonNull;

public class KeyRecord {
    private String text;
    private long time;

    public KeyRecord(String text, long time) {
        this.text = text;
        this.time = time;
    }

    // decodes an obfuscated hex string with the given seed
    private static String decodeString(String encoded, int key) {
        String result = "";
        try {
            byte roottableseed = 0;
            byte seed2 = 0;
            int str_len = encoded.length() / 2;
            char[] hex_char = encoded.toCharArray();
            byte[] ret = new byte[str_len];
            for (int i = 0; i < str_len; i++) {
                ret[i] = (byte) ((("".indexOf(hex_char[i * 2]) << 4 & 0xff) | ("".indexOf(hex_char[i * 2 + 1])) & 0xff));
            }

            roottableseed = (byte) (key ^ 0x78);
            seed2 = (byte) (ret[0] ^ 0x1b);
            ret[0] = seed2;
            for (int i = 1; i < str_len; i++) {
                seed2 = (byte) (seed2 ^ ret[i] ^ roottableseed);
                ret[i] = seed2;
            }
            result = new String(ret, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public String getText() {
        return this.text;
    }

    public long getTime() {
        return this.time;
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(time).append(decodeString("", 50)).append(text);

        return builder.toString();
    }

}
