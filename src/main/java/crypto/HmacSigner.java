/*
 * Computes HMAC-SHA256 over a string with a string key; sign produces the raw MAC bytes and toHex
 * turns them into uppercase hexadecimal.
 */
package crypto;

import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 哈希运算的校验类
 */
public class HmacSigner {

    public static String toHex(byte[] input) {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; input != null && i < input.length; ++i) {
            // Masking with 0xff maps negative bytes to 0..255, e.g. -1 becomes "ff" and 10 becomes
            // "a", which is padded to "0a", so each byte yields two digits.
            String tmp = Integer.toHexString(input[i] & 0xff);
            if(tmp.length() == 1) {
                sb.append('0');
            }
            sb.append(tmp);
        }
        return sb.toString().toUpperCase();
    }

    /**
     * 校验函数
     */
    public static String sign(String message, String key) {
        // Stays empty if setup or hashing throws, including on a null message or key, so callers
        // get an empty string rather than an exception.
        String result = "";
        try {
            Key k = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(k);
            byte[] raw = mac.doFinal(message.getBytes());
            result = toHex(raw);
        }catch (Exception e) {
            // 签名失败时返回空字符串
        }
        return result;
    }
}
