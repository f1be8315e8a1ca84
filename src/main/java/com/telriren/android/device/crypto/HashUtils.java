package com.telriren.android.device.crypto;

import android.text.TextUtils;

import java.security.MessageDigest;

public class HashUtils {
    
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

            roottableseed = (byte) (key ^ 0x4c);
            seed2 = (byte) (ret[0] ^ 0x4a);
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

    /**摘要HEX 前32位*/
    public static String digestHex32(String text) {
        String ret = digestHexOfString(text);

        if (TextUtils.isEmpty(ret)) {
            return ret;
        }

        return ret.substring(0,32);
    }

    /**摘要转大写HEX字符串*/
    public static String digestHex(byte[] data) {
        String ret = "";

        try {
            MessageDigest sha = MessageDigest.getInstance(decodeString("", 26));
            sha.update(data);
            byte[] shaBytes = sha.digest();
            ret = toHex(shaBytes);
        } catch (Exception e) {
        }

        return ret;
    }


    /**
     * 16进制字符串转字节数组
     */
    public static byte[] hexToBytes(String hex) {
        if (hex != null && hex.length() >= 1) {
            byte[] ret = new byte[hex.length() / 2];

            for (int i = 0; i < hex.length() / 2; i++) {
                ret[i] = (byte) (Integer.parseInt(hex.substring(i * 2,
                        (i * 2) + 1), 16) * 16 + Integer.parseInt(
                        hex.substring((i * 2) + 1, (i * 2) + 2), 16));
            }

            return ret;
        } else {
            return null;
        }
    }

    /**字符串摘要HEX*/
    public static String digestHexOfString(String text) {

        String ret = "";

        try {

            byte[] bytes = text.getBytes(decodeString("", 1));

            ret = digestHex(bytes);
        } catch (Exception e) {
        }

        return ret;
    }


    /**字节数组转大写HEX*/
    public static String toHex(byte[] bytes) {
        if (bytes != null) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                String hex = Integer.toHexString(0xFF & bytes[i]);
                if (hex.length() == 1) {
                    hex = "" + hex;
                }
                sb.append(hex.toUpperCase());
            }
            return sb.toString();

        }
        return "";
    }
    
}
