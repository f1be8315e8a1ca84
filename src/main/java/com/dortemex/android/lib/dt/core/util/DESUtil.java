/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, carrying ciphertext as
 * Base64 text. Both directions build the same key and IV from fixed constants, which is what makes
 * them inverses. On any failure each returns its input unchanged, so the result alone does not
 * show whether it worked.
 */
package com.dortemex.android.lib.dt.core.util;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Des加密
 */

public class DESUtil {
    private static final String ALGORITHM = "DES";

    private static final String FIXED_KEY = "01234567";

    private static final String CIPHER_ALGORITHM = "DES/CBC/PKCS5Padding";
    /**
     * CBC needs an 8-byte IV; changing this or the key stops strings encrypted earlier from
     * decrypting.
     */
    private static final String IV_PARAMETER = "12345678";
    private static final String CHARSET = "utf-8";

    public static String decrypt(String message) {
        if (message == null) {
            return null;
        }
        try {
            Key desKey = generateKey(FIXED_KEY);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            IvParameterSpec iv = new IvParameterSpec(IV_PARAMETER.getBytes(CHARSET));
            cipher.init(Cipher.DECRYPT_MODE, desKey, iv);
            // 真正开始解密操作
            byte[] b = Base64.decode(message.getBytes(CHARSET), Base64.DEFAULT);
            // Malformed Base64 or a padding error throws here and is caught, so the original
            // message is returned.
            byte[] resultBytes = cipher.doFinal(b);
            return new String(resultBytes, CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    public static String encrypt(String message) {
        if (message == null) return null;
        try {
            Key desKey = generateKey(FIXED_KEY);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            IvParameterSpec iv = new IvParameterSpec(IV_PARAMETER.getBytes(CHARSET));
            cipher.init(Cipher.ENCRYPT_MODE, desKey, iv);
            // 真正开始加密操作
            byte[] resultBytes = cipher.doFinal(message.getBytes(CHARSET));
            // Base64.DEFAULT wraps long output and ends it with a newline.
            return Base64.encodeToString(resultBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * 生成密钥
     *
     * @param secretKey 原始密钥数据
     */
    private static Key generateKey(final String secretKey) throws Exception {
        // 从原始密钥数据创建 DESKeySpec 对象
        DESKeySpec dks = new DESKeySpec(secretKey.getBytes(CHARSET));
        // 创建一个密钥工厂，将 DESKeySpec 对象转换成 SecretKey 对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
        // The key is rebuilt on every call rather than cached.
        return keyFactory.generateSecret(dks);
    }

}
