package com.telriren.android.device.crypto;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加解密
 */
public class CipherUtils {

    private static final String decodedLabel = decodeString("", 37);
    private static final String decodedName = decodeString("", 81);


    /**
     * 解密 使用base64过程
     */

    public static String decryptBase64(String content, String key) throws Exception {

        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return null;
        }

        byte[] enBytes = Base64.decode(content, Base64.DEFAULT);
        byte[] keyBytes = key.getBytes(decodeString("", 89));
        if (enBytes == null || keyBytes == null) {
            return null;
        }

        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, decodeString("", 93));

        Cipher cipher = Cipher.getInstance(decodeString("", 39));
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        byte[] result = cipher.doFinal(enBytes);

        return (new String(result, decodeString("", 123)));
    }

    /**
     * 加密       没有base64过程，只有hex转换过程
     */
    public static byte[] encryptBytes(byte[] content, byte[] keyBytes) {

        if (content == null || keyBytes == null) {
            return null;
        }
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, decodeString("", 36));
            Cipher cipher = Cipher.getInstance(decodeString("", 103));
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] result = cipher.doFinal(content);
            return HashUtils.toHex(result).getBytes(decodeString("", 97));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解密,没有base64过程，只有hex转换过程
     *
     * @param content byte[] 先进行hex 解密
     * @return byte[]
     */
    public static byte[] decryptBytes(byte[] content, byte[] keyBytes) throws Exception {


        if (content == null || keyBytes == null) {
            return null;
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, decodeString("", 122));

        Cipher cipher = Cipher.getInstance(decodeString("", 35));
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        byte[] hex = HashUtils.hexToBytes(new String(content, decodeString("", 70)));
        return cipher.doFinal(hex);
    }


    // decodes an obfuscated hex string with the given seed
    private static String decodeString(String encoded, int rnd) {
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

            roottableseed = (byte) (rnd ^ 0x5f);
            seed2 = (byte) (ret[0] ^ 0x35);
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

}
