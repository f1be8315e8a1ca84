/*
 * Encrypts and decrypts with AES in CBC mode using two kinds of key. The static methods take a
 * caller-supplied Base64 key and use a fresh random 16-byte IV, which is prepended to the
 * ciphertext. The singleton keeps its own 256-bit key and one fixed IV, created once and stored in
 * preferences as Base64(IV followed by key). On later runs they are restored from there, so data
 * encrypted earlier stays readable. The primary and secondary getters read stored ciphertext,
 * decrypt it with that instance key and cache the result in static fields. All key state is read
 * and written under the class monitor.
 */
package crypto.keystore;

import android.text.TextUtils;
import android.util.Base64;

import cn.DorteMex.moon.utils.MoonConstants;
import cn.DorteMex.moon.utils.MoonLoadUtil;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.SpUtil;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 管理 AES 密钥类，
 * 提供生成、保存、加密和解密的功能。
 */

public class AesKeyManager {

    /**
     * Volatile is required for the double-checked locking in getInstance, so no thread sees a
     * reference to a partly constructed object.
     */
    private static volatile AesKeyManager instance;

    /**
     * This 16-byte buffer matches the AES block size. initKey and restoreKey fill it in place, and
     * every instance-key operation shares it, so each call made with the instance key uses the
     * same IV.
     */
    private volatile byte[] iv = new byte[16];
    private volatile SecretKey secretKey;
    private volatile IvParameterSpec ivSpec;

    /**
     * Each cache is filled the first time a getter decrypts a non-empty value. Nothing in this
     * class clears them, so changes to the stored preference are not seen while the process lives.
     */
    public static volatile String cachedPrimary;
    public static volatile String cachedSecondary;

    /**
     * CBC mode needs an IV on every init, and PKCS5 padding rounds the ciphertext up to a multiple
     * of 16 bytes.
     */
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static final String ALGORITHM = "AES";

    /**
     * The key is restored or created before getInstance returns, so callers never have to call
     * initKey themselves.
     */
    private AesKeyManager() {
        // 初始化或生成密钥逻辑
        initKey();
    }

    // 双重校验锁单例
    public static AesKeyManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // building two instances, each with its own key.
            synchronized (AesKeyManager.class) {
                if (instance == null) {
                    instance = new AesKeyManager();
                }
            }
        }
        return instance;
    }

    /**
     * 先调用 restoreKey 从本地恢复密钥，恢复成功直接返回
     * <p>
     * 否则生成新的 AES 密钥和随机 IV，保存后返回
     */
    private SecretKey initKey() {
        // getInstance already holds this same class monitor when it constructs the object; Java
        // monitors are reentrant, so this does not deadlock.
        synchronized (AesKeyManager.class) {
            // The stored key is restored first, because generating a new one here would make every
            // previously stored ciphertext undecryptable.
            if (restoreKey()) {
                return secretKey;
            }
            // 创建AES密钥
            KeyGenerator keyGen = null;
            try {
                keyGen = KeyGenerator.getInstance("AES");
                // 初始化，256位长度密钥
                keyGen.init(256);
                secretKey = keyGen.generateKey();
                // 生成随机 IV
                new SecureRandom().nextBytes(iv);
                ivSpec = new IvParameterSpec(iv);
                // The new key and IV are stored at once, so the next process restores them instead
                // of generating different ones.
                saveKey();
                return secretKey;
            } catch (NoSuchAlgorithmException e) {
                // 处理异常
                e.printStackTrace();
                // On this path secretKey and ivSpec stay null, and later instance encrypt and
                // decrypt calls will fail when the cipher is initialised.
                return null;
            }
        }
    }

    /**
     * 使用密钥加密
     *
     * @param origin 原始字符串
     * @param value  Base64 编码的密钥
     * @return 加密字符串 默认 base64
     * @throws Exception 异常
     */
    public static String encryptWithKey(String origin, String value) throws Exception {
        byte[] data = origin.getBytes(StandardCharsets.UTF_8);

        // The decoded key must be 16, 24 or 32 bytes long for AES, or cipher.init throws.
        byte[] keyBytes = android.util.Base64.decode(value, Base64.NO_WRAP);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, ALGORITHM);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // A fresh IV on each call means the same plaintext gives a different result every time;
        // decryptBytes recovers the IV from the prefix.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

        byte[] encryptedData = cipher.doFinal(data);
        // Layout is IV then ciphertext. For example, 5 UTF-8 bytes pad to 16 bytes of ciphertext,
        // giving 32 bytes in total and 44 Base64 characters.
        byte[] encryptedDataWithIv = new byte[iv.length + encryptedData.length];
        System.arraycopy(iv, 0, encryptedDataWithIv, 0, iv.length);
        System.arraycopy(encryptedData, 0, encryptedDataWithIv, iv.length, encryptedData.length);

        return android.util.Base64.encodeToString(encryptedDataWithIv, Base64.NO_WRAP);
    }

    /**
     * 解密数据
     *
     * @param encryptedData 需要解密数据
     * @param value         密钥
     * @return 原始字符串
     * @throws Exception 异常
     */
    public static String decryptWithKey(String encryptedData, String value) throws Exception {
        // 将Base64编码的字符串解码为字节数组
        byte[] encryptedDataWithIv = android.util.Base64.decode(encryptedData, Base64.NO_WRAP);
        // 解密数据
        return new String(decryptBytes(encryptedDataWithIv, value));
    }

    public static byte[] decryptBytes(byte[] encryptedDataWithIv, String value) throws Exception {
        byte[] keyBytes = android.util.Base64.decode(value, Base64.NO_WRAP);
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, ALGORITHM);

        // 提取初始向量（IV）和密文数据
        byte[] iv = new byte[16];
        // The first 16 bytes are taken as the IV. Input shorter than 16 bytes makes arraycopy
        // throw IndexOutOfBoundsException.
        System.arraycopy(encryptedDataWithIv, 0, iv, 0, iv.length);

        byte[] encryptedData = new byte[encryptedDataWithIv.length - iv.length];
        System.arraycopy(encryptedDataWithIv, iv.length, encryptedData, 0, encryptedData.length);

        // 初始化Cipher对象
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        // A wrong key or corrupted ciphertext usually shows up as a padding exception from doFinal
        // rather than as wrong output.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
        // 解密数据
        byte[] decryptedData = cipher.doFinal(encryptedData);
        return decryptedData;
    }

    /**
     * Same as decryptWithKey, except that the input is raw IV-prefixed bytes instead of Base64
     * text.
     */
    public static String decryptToString(byte[] encryptedDataWithIv, String value) throws Exception {
        return new String(decryptBytes(encryptedDataWithIv, value));
    }

    public static byte[] decryptData(byte[] encryptedDataWithIv, String value) throws Exception {
        return decryptBytes(encryptedDataWithIv, value);
    }

    /**
     * 使用密钥加密字节数组
     *
     * @param data  原始数据
     * @param value Base64 编码的密钥
     * @return 初始向量与密文拼接后的字节数组
     * @throws Exception 异常
     */
    public static byte[] encryptBytes(byte[] data, String value) throws Exception {
        byte[] keyBytes = android.util.Base64.decode(value, Base64.NO_WRAP);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, ALGORITHM);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

        byte[] encryptedData = cipher.doFinal(data);
        // This is the same IV-then-ciphertext layout as encryptWithKey, returned as raw bytes
        // without Base64 encoding.
        byte[] encryptedDataWithIv = new byte[encryptedData.length + 16];
        System.arraycopy(iv, 0, encryptedDataWithIv, 0, 16);
        System.arraycopy(encryptedData, 0, encryptedDataWithIv, 16, encryptedData.length);

        return encryptedDataWithIv;
    }

    /**
     * 读取本地保存的主数据并解密，结果缓存
     *
     * @return string
     */
    public static synchronized String getPrimaryValue(String scenes) {
        // An empty result is stored but fails this check, so an empty or failed value is read and
        // decrypted again on every call.
        if (!TextUtils.isEmpty(cachedPrimary)) {
            return cachedPrimary;
        }
        String decryptId = "";
        try {
            String saveKey = SpUtil.getString(MoonLoadUtil.KEY_PRIMARY_DATA, "");
            // decryptWithInstanceKey returns the plaintext bytes as Base64, so the value cached
            // and returned is Base64 text.
            decryptId = getInstance().decryptWithInstanceKey(saveKey);
            cachedPrimary = decryptId;
        } catch (Exception e) {
            // The failure is reported with the caller's scene label, and the method returns an
            // empty string instead of throwing.
            MoonConstants.reportError(MoonConstants.MODULE_LOCAL_DATA,
                    MoonConstants.EVENT_DECRYPT_FAILED,
                    scenes,
                    e.getMessage());
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return decryptId;
    }


    /**
     * Mirrors getPrimaryValue, but reads the secondary preference key and uses its own cache
     * field.
     */
    public static synchronized String getSecondaryValue(String scenes) {
        if (!TextUtils.isEmpty(cachedSecondary)) {
            return cachedSecondary;
        }
        String decryptId = "";
        try {
            String saveKey = SpUtil.getString(MoonLoadUtil.KEY_SECONDARY_DATA, "");
            decryptId = getInstance().decryptWithInstanceKey(saveKey);
            cachedSecondary = decryptId;
        } catch (Exception e) {
            MoonConstants.reportError(MoonConstants.MODULE_LOCAL_DATA,
                    MoonConstants.EVENT_DECRYPT_FAILED,
                    scenes,
                    e.getMessage());
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return decryptId;
    }

    /**
     * 加密
     *
     * @param data   加密数据
     * @param secret 密钥
     * @return string
     */
    public String encryptWithSecret(String data, SecretKey secret) throws Exception {
        // 创建AES加密Cipher对象
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // 初始化加密模式和密钥
        cipher.init(Cipher.ENCRYPT_MODE, secret, ivSpec);
        // 待加密的数据
        byte[] plaintext = data.getBytes("UTF-8");
        // 加密数据
        byte[] ciphertext = cipher.doFinal(plaintext);
        // 拼接初始向量和密文
        byte[] encryptedData = new byte[iv.length + ciphertext.length];
        // Unlike encryptWithKey, this uses the instance's fixed IV for whatever key is passed in.
        // It still prepends that IV, so the output has the layout decryptWithKey expects.
        System.arraycopy(iv, 0, encryptedData, 0, iv.length);
        System.arraycopy(ciphertext, 0, encryptedData, iv.length, ciphertext.length);
        // 返回Base64编码的加密数据
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
    }

    /**
     * 加密 可逆数据
     *
     * @param data 加密数据
     * @return string
     */
    public String encryptWithInstanceKey(String data) throws Exception {
        // 创建AES加密Cipher对象
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // 初始化加密模式和密钥
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
        // 待加密的数据
        byte[] plaintext = android.util.Base64.decode(data, Base64.NO_WRAP);
        // 加密数据
        byte[] ciphertext = cipher.doFinal(plaintext);
        // 返回Base64编码的加密数据
        return Base64.encodeToString(ciphertext, Base64.NO_WRAP);
    }

    /**
     * 解密可逆数据
     *
     * @param encryptedData 加密数据
     * @return string
     */
    private String decryptWithInstanceKey(String encryptedData) throws Exception {
        // 将Base64编码的字符串解码为字节数组
        byte[] encryptedDataBytes = Base64.decode(encryptedData, Base64.NO_WRAP);
        // 初始化Cipher对象
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // 初始化加密模式和密钥
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
        // The input must be bare ciphertext without an IV prefix, as encryptWithInstanceKey
        // produces. Both methods take and return Base64, so a round trip gives back the original
        // Base64 string.
        byte[] decryptedDataBytes = cipher.doFinal(encryptedDataBytes);
        // 返回Base64编码的解密数据
        return Base64.encodeToString(decryptedDataBytes, Base64.NO_WRAP);
    }


    /**
     * Returns null if key generation failed in initKey.
     */
    public SecretKey getSecretKey() {
        return secretKey;
    }

    /**
     * This preference holds Base64 of the 16-byte IV followed by the encoded key bytes, written by
     * saveKey and read by restoreKey.
     */
    private static final String PREF_KEY = "moon_local_save";


    /**
     * Returns false only when nothing is stored. Any stored value is accepted without checking its
     * length.
     */
    public boolean restoreKey() {
        synchronized (AesKeyManager.class) {
            String keyAndIv = SpUtil.getString(PREF_KEY, "");
            // 如果sharedPreferences中无密钥数据
            if (TextUtils.isEmpty(keyAndIv)) {
                return false;
            }
            // 从sharedPreferences中获取已保存的密钥数据
            byte[] keyAndIvBytes = Base64.decode(keyAndIv, Base64.NO_WRAP);
            // The IV is copied into the shared buffer in place, replacing the IV that earlier
            // calls used.
            System.arraycopy(keyAndIvBytes, 0, iv, 0, iv.length);
            // 获取密钥本身（不包含IV）
            byte[] encodedKey = new byte[keyAndIvBytes.length - iv.length];
            // Whatever follows the IV is the key. A 256-bit key gives 48 stored bytes, 64 Base64
            // characters, of which 32 bytes are key.
            System.arraycopy(keyAndIvBytes, iv.length, encodedKey, 0, encodedKey.length);
            // 使用获取到的密钥数据恢复出原始密钥
            secretKey = new SecretKeySpec(encodedKey, "AES");
            // ivSpec is rebuilt here so that it wraps the IV just restored.
            ivSpec = new IvParameterSpec(iv);
            return true;
        }
    }

    public void saveKey() {
        synchronized (AesKeyManager.class) {
            // With no key there is nothing to store, so the preference keeps its previous value.
            if (secretKey != null) {
                // 将密钥和IV一起保存
                byte[] key = secretKey.getEncoded();
                byte[] keyAndIv = new byte[iv.length + key.length];
                System.arraycopy(iv, 0, keyAndIv, 0, iv.length);
                System.arraycopy(key, 0, keyAndIv, iv.length, key.length);
                // This overwrites any earlier stored key. Ciphertext made under the old key cannot
                // be decrypted after a restart.
                SpUtil.putString(PREF_KEY, Base64.encodeToString(keyAndIv, Base64.NO_WRAP));
            }
        }
    }

}
