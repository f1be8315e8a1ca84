package cn.DorteMex.util.crypto;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Decrypts RSA-protected data (PKCS#1 padding) with a Base64 key read from the assets. The key may
 * be a public (X.509) or a private (PKCS#8) key; the data is decrypted in blocks of keyBits / 8.
 */
public class RsaCipher {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static volatile RsaCipher instance;

    private Key key;

    public static RsaCipher getInstance() {
        if (instance == null) {
            synchronized (RsaCipher.class) {
                if (instance == null) {
                    instance = new RsaCipher();
                }
            }
        }
        return instance;
    }

    public synchronized void setRSAKey(String base64Key) throws Exception {
        String clean = base64Key.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        byte[] bytes = Base64.decode(clean, Base64.DEFAULT);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        try {
            key = factory.generatePublic(new X509EncodedKeySpec(bytes));
        } catch (Exception notPublic) {
            key = factory.generatePrivate(new PKCS8EncodedKeySpec(bytes));
        }
    }

    public void setKey(String base64Key) throws Exception {
        setRSAKey(base64Key);
    }

    public synchronized byte[] decrypt(byte[] data, int keyBits) throws Exception {
        if (key == null) {
            throw new IllegalStateException("RSA key not set");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        int block = keyBits / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }
}
