package com.telriren.android.device.probe2;

import android.text.TextUtils;

/**
 * 字符串解码工具。
 */
public class StringDecoder {

    private static final String DECODED_VALUE = decodeString("", 19);

    /**
     * 解码字符串密文
     *
     * @param encodeStr 16 进制密文
     * @param key       解码 key，byte 取值
     * @return 解码后的字符串
     */
    private static String decodeString(String encodeStr, int key) {
        try {
            int keyInt = 44;
            int n = keyInt;
            int j = 36
                  ;
            byte[] encodeBytes = new byte[encodeStr.length() / 2];
            char[] encodeChars = encodeStr.toCharArray();
            for (int k = 0; k < encodeBytes.length; k++) {
                encodeBytes[k] = (byte) (("".indexOf(encodeChars[k * 2]) << 4) | "".indexOf(encodeChars[k * 2 + 1]));
            }
            byte each = (byte) (key ^ n);
            encodeBytes[0] = (byte) (encodeBytes[0] ^ j);
            for (int i = 1; i < encodeBytes.length; i++) {
                encodeBytes[i] = (byte) (encodeBytes[i] ^ each ^ encodeBytes[i - 1]);
            }
            return new String(encodeBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断字符串是否包含解码得到的标记串。
     */
    public static boolean containsMarker(String value) {
        if (TextUtils.isEmpty(value)) return false;
        return value.contains(decodeString("", 48));
    }
}
