package cn.zenbedex.android.core.crypto;

import android.os.Build;
import android.util.Base64;

import cn.zenbedex.android.core.device.PermissionUtils;
import cn.zenbedex.android.core.tuhu.util.HexCodec;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    private static final String algorithm = decodeString("", 16);
    private static final String charsetName = decodeString("", 57);

    public static byte[] encrypt(byte[] content, byte[] password) {
        if (content == null || password == null) {
            return null;
        }
        try {
            SecretKeySpec key = new SecretKeySpec(password, algorithm);
            Cipher cipher = Cipher.getInstance(decodeString("", 108));
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] bytes = cipher.doFinal(content);
            return HexCodec.encode(bytes).getBytes(charsetName);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decrypt(byte[] content, byte[] password) throws Exception {
        if (content == null || password == null) {
            return null;
        }
        SecretKeySpec key = new SecretKeySpec(password, algorithm);
        Cipher cipher = Cipher.getInstance(decodeString("", 54));
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(HexCodec.decode(new String(content, charsetName)));
    }

    public static String decryptWithSeed(String data, String seed) {
        if (data == null || seed == null) {
            return "";
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return decodeString("", 11);
        } else {
            try {
                byte[] seedBytes = Base64.decode(seed, Base64.DEFAULT);
                if (seedBytes == null) {
                    return null;
                }
                KeyGenerator keyGenerator = KeyGenerator.getInstance(algorithm);
                SecureRandom random;
                if (PermissionUtils.isApiAtLeast(17)) {
                    random = SecureRandom.getInstance(decodeString("", 122), decodeString("", 104));
                } else {
                    random = SecureRandom.getInstance(decodeString("", 107));
                }
                random.setSeed(seedBytes);
                keyGenerator.init(128, random);
                SecretKeySpec key = (SecretKeySpec) keyGenerator.generateKey();

                Cipher cipher = Cipher.getInstance(decodeString("", 63));
                cipher.init(Cipher.DECRYPT_MODE, key);
                byte[] inputBuffer = HexCodec.decode(data);
                return new String(cipher.doFinal(inputBuffer), charsetName);
            } catch (Exception e) {
            }
        }
        return "";
    }

    public static String decodeString(String encoded, int cd) {
        try {
            byte[] buffer = new byte[encoded.length() / 2];

            for (int i = 0; i < buffer.length; i++) {
                int index = i * 2;
                int value = "".indexOf(encoded.charAt(index)) << 4;
                value = value | "".indexOf(encoded.charAt(index + 1));
                buffer[i] = (byte) value;
            }

            byte rand = (byte) (cd ^ 'a');
            buffer[0] = (byte) (buffer[0]^ 25);
            byte v0 = buffer[0];

            for (int i = 1; i < buffer.length; i++) {
                byte v1 = buffer[i];
                buffer[i] = (byte) (v0 ^ buffer[i] ^ rand);
                v0 = v1;
            }
            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
