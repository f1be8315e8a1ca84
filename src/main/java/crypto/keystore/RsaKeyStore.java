/*
 * Keeps one RSA key pair in the platform's AndroidKeyStore under a fixed alias, and encrypts and
 * decrypts strings with PKCS#1 padding. createKeyPair must run first: it creates the pair once,
 * using the modern key-generation spec on API 23 and later and the older spec below that. Any
 * public key can encrypt. Decryption always loads the private key from the keystore. Public keys
 * can be turned into Base64 text and back, and deleteKey removes the pair so the next
 * createKeyPair makes a new one.
 */
package crypto.keystore;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import cn.DorteMex.moon.utils.MoonConstants;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

/**
 * 1.存于 keyStore 类型
 * 2.字符串加密，解密
 */
public class RsaKeyStore {

    /**
     * Entries are held by the platform keystore under this provider and alias, not in app files;
     * each method reloads the keystore rather than caching it.
     */
    private static String KEYSTORE_PROVIDER = "AndroidKeyStore";
    private static String keyAlias = "my_rsa_key_alias";
    /**
     * This padding must be one the key was created to allow, which on API 23 and later is the
     * PKCS1 padding set in createKeyPair.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    public static String cachedPublicKey = "";

    /**
     * With a 2048-bit key, PKCS#1 padding limits the input to 256 minus 11, which is 245 bytes of
     * UTF-8; longer data makes doFinal throw.
     */
    public static String encryptWithPublicKey(PublicKey publicKey, String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encryptedData = cipher.doFinal(data.getBytes("UTF-8"));
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
    }

    /**
     * Only data encrypted with this alias's public key can be decrypted here.
     */
    public static String decryptWithPrivateKey(String encryptedData) throws Exception {
        PrivateKey privateKey = loadPrivateKey();
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] decryptedData = cipher.doFinal(Base64.decode(encryptedData, Base64.NO_WRAP));
        return new String(decryptedData);
    }

    /**
     * The alias check makes repeat calls do nothing, so an existing pair is kept and never
     * regenerated.
     */
    public static synchronized void createKeyPair(Context context, String sceneId) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
        keyStore.load(null);

        if (keyStore.containsAlias(keyAlias)) {
            return;
        }

        // On API 23 and later, the spec states the key's purposes, its size, and the padding and
        // digest it may use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator
                    .getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE_PROVIDER);

            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(
                    keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setKeySize(2048)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .build();

            keyPairGenerator.initialize(keyGenParameterSpec);
            keyPairGenerator.generateKeyPair();
            // The creation event is reported only on this branch; the older branch reports
            // nothing.
            MoonConstants.report(MoonConstants.MODULE_KEY_STORE, MoonConstants.EVENT_KEY_PAIR_CREATED, sceneId);
        } else {
            // The older spec needs a self-signed certificate with a validity window, here running
            // from now to 25 years ahead, with serial number 1.
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, 25);
            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(keyAlias)
                    .setSubject(new X500Principal("CN=Sample Name, O=Android Authority"))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .build();

            KeyPairGenerator keyPairGenerator =
                    KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE_PROVIDER);
            keyPairGenerator.initialize(spec);
            keyPairGenerator.generateKeyPair();
        }
    }

    private static PrivateKey loadPrivateKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
        keyStore.load(null);
        // KeyStore.getKey returns null when the alias is missing, so decrypting before
        // createKeyPair has run will fail at cipher.init.
        return (PrivateKey) keyStore.getKey(keyAlias, null);
    }

    public static synchronized PublicKey loadPublicKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
        keyStore.load(null);
        Certificate certificate = keyStore.getCertificate(keyAlias);
        // getCertificate returns null for a missing alias, which makes this line throw
        // NullPointerException.
        return certificate.getPublicKey();
    }

    public static String encodePublicKey(PublicKey publicKey) {
        byte[] publicKeyBytes = publicKey.getEncoded();
        return Base64.encodeToString(publicKeyBytes, Base64.NO_WRAP); // 将字节数组编码为 Base64 字符串
    }

    public static PublicKey decodePublicKey(String encodedPublicKey) throws Exception {
        // DEFAULT decoding also accepts the unwrapped output of encodePublicKey, so the two
        // methods round-trip.
        byte[] publicKeyBytes = Base64.decode(encodedPublicKey, Base64.DEFAULT); // 解码 Base64 字符串为字节数组
        // This expects X.509 SubjectPublicKeyInfo bytes, which is what getEncoded returns for an
        // RSA public key.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec); // 生成公钥
    }

    public static synchronized void deleteKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
        keyStore.load(null);
        // Once the entry is deleted, anything encrypted with the old public key can no longer be
        // decrypted.
        if (keyStore.containsAlias(keyAlias)) {
            keyStore.deleteEntry(keyAlias);
        }
    }
}
