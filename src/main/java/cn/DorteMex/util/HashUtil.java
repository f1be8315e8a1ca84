package cn.DorteMex.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要计算，结果为小写十六进制字符串
 */
public class HashUtil {

    /**
     * 字符串的 MD5，null 按空串计算
     */
    public static String hash(String value) {
        return digest((value == null ? "" : value).getBytes(StandardCharsets.UTF_8), "MD5");
    }

    /**
     * 按指定算法计算摘要，输入为 null 或算法不可用时返回 ""
     */
    public static String digest(byte[] bytes, String algorithm) {
        if (bytes == null) {
            return "";
        }
        try {
            byte[] result = MessageDigest.getInstance(algorithm).digest(bytes);
            StringBuilder sb = new StringBuilder(result.length * 2);
            for (byte b : result) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
