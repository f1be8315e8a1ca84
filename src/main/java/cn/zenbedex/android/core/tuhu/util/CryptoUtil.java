/*
 * Wraps javax.crypto for hex text: encrypt returns ciphertext as hex-encoded bytes, decrypt turns
 * that form back into plain bytes, and decryptSeeded derives a 128-bit key from a Base64 seed to
 * decrypt a hex string. Every algorithm, transformation, charset and provider name comes from
 * decodeLiteral at runtime, including the two static fields set during class initialization.
 */
package cn.zenbedex.android.core.tuhu.util;

import android.os.Build;
import android.util.Base64;

import cn.zenbedex.android.core.tuhu.device3.PermissionUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    private static final String algorithm = decodeLiteral("", 45);
    private static final String charset = decodeLiteral("", 23);

    public static byte[] decrypt(byte[] c2, byte[] k) throws Exception {
        // Null inputs give null, but unlike encrypt any cipher failure is thrown to the caller.
        if (c2 == null || k == null) {
            return null;
        }
        SecretKeySpec key = new SecretKeySpec(k, algorithm);
        Cipher cipher = Cipher.getInstance(decodeLiteral("", 47));
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, key);
        // The input is hex text held as bytes in charset, so it becomes a String and is
        // hex-decoded before doFinal.
        String r = new String(c2, charset);
        return cipher.doFinal(HexCodec.decode(r));
    }

    public static byte[] encrypt(byte[] d, byte[] k) {
        if (d == null || k == null) {
            return null;
        }
        try {
            SecretKeySpec key = new SecretKeySpec(k, algorithm);
            Cipher cipher = Cipher.getInstance(decodeLiteral("", 25));
            // Mode 1 is Cipher.ENCRYPT_MODE; the ciphertext is hex-encoded, then returned as bytes
            // in charset.
            cipher.init(1, key);
            String m = HexCodec.encode(cipher.doFinal(d));
            return m.getBytes(charset);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptSeeded(String encoded, String seed) {
        if (encoded == null || seed == null) {
            return "";
        }
        // From API level N upward the method returns a decoded literal without decrypting
        // anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return decodeLiteral("", 2);
        }
        try {
            byte[] seedB = Base64.decode(seed, 0);
            if (seedB == null) {
                return null;
            }
            KeyGenerator keyGen = KeyGenerator.getInstance(algorithm);
            // The two-argument getInstance names a provider as well as an algorithm; which lookup
            // runs depends on PermissionUtils.isSdkAtLeast(17).
            SecureRandom sr = PermissionUtils.isSdkAtLeast(17) ? SecureRandom.getInstance(decodeLiteral("", 1), decodeLiteral("", 121)) : SecureRandom.getInstance(decodeLiteral("", 54));
            sr.setSeed(seedB);
            keyGen.init(128, sr);
            SecretKeySpec skeySpec = (SecretKeySpec) keyGen.generateKey();
            Cipher cipher = Cipher.getInstance(decodeLiteral("", 46));
            cipher.init(2, skeySpec);
            byte[] encrypted = HexCodec.decode(encoded);
            byte[] original = cipher.doFinal(encrypted);
            String originalString = new String(original, charset);
            return originalString;
        } catch (Exception e) {
            return "";
        }
    }

    // Decodes a hex-encoded literal whose bytes are XOR-chained with the previous byte and a key.
    public static String decodeLiteral(String from, int keyDecode) {
        try {
            int length = from.length() / 2;
            byte[] data = new byte[length];
            char[] src = from.toCharArray();
            for (int i = 0; i < length; i++) {
                data[i] = (byte) (("".indexOf(src[i * 2]) << 4) | "".indexOf(src[(i * 2) + 1]));
            }
            byte xorKey = (byte) (keyDecode ^ 63);
            data[0] = (byte) (data[0] ^ 11);
            byte pre = data[0];
            for (int i2 = 1; i2 < length; i2++) {
                byte current = data[i2];
                data[i2] = (byte) (pre ^ data[i2] ^ xorKey);
                // pre keeps the raw byte, not the decoded one, so each byte is unmixed with its
                // raw predecessor: raw 0x41 then 0x42 with xorKey 0x10 gives 0x41 ^ 0x42 ^ 0x10 =
                // 0x13.
                pre = current;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
