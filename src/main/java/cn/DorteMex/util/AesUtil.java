/*
 * Encrypts and decrypts strings with AES in CFB mode without padding, through one lazily created
 * shared instance whose key comes from the app's third-party config. The constructor builds the
 * key and both ciphers once. encrypt turns the text into UTF-8 bytes, enciphers them and returns
 * uppercase hex. decrypt goes from hex back to text. Errors are reported through DTReportAPI.s and
 * printed, and the string methods then return a fallback string instead of throwing.
 */
package cn.DorteMex.util;

import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;

import app.core.support.AppContextHolder;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    /**
     * Set once by getInstance. The second null check inside the synchronized block stops two first
     * callers from each building an instance.
     */
    public static AesUtil instance;
    public static final String TAG = "AesUtil";

    public static final String CIPHER_TRANSFORMATION = "AES/CFB/NoPadding";

    /**
     * These fields stay null if the constructor catches an exception, and encrypt and decrypt then
     * fall back as described on them.
     */
    public SecretKeySpec key;
    public Cipher encryptCipher;
    public Cipher decryptCipher;

    public static AesUtil getInstance() {
        if (null == instance) {
            synchronized (AesUtil.class) {
                if (instance == null) {
                    instance = new AesUtil();
                }
            }
        }
        return instance;
    }

    public AesUtil() {
        try {
            // The config has to be initialized with the application context before its key string
            // can be read.
            ThirdPartyConfig.initInstance(AppContextHolder.getAppContext());
            // The characters of the config string are used directly as key text, padded or cut to
            // 32 characters by createKeySpec.
            key = createKeySpec(ThirdPartyConfig.instance.getPasswordHexKey());
            // IV 为全零，长度等于分组长度
            encryptCipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            // Each cipher is initialized once and reused. doFinal returns it to this initial
            // state, so every message starts from the same IV, and equal inputs give equal output.
            encryptCipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(new byte[encryptCipher.getBlockSize()]));
            decryptCipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            decryptCipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(new byte[decryptCipher.getBlockSize()]));
        } catch (NoSuchAlgorithmException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Each byte is masked to 0..255 and written as two digits, with a leading zero added for
     * one-digit values. For example, 5 gives "05" and -1 gives "ff", which is upper-cased at the
     * end to "FF".
     */
    public final String bytesToHex(byte[] bytes) {
        StringBuilder str = new StringBuilder(bytes.length * 2);
        for (byte bs : bytes) {
            int v = bs & 0xFF;
            String hexString = Integer.toHexString(v);
            if (hexString.length() == 1) {
                str.append("0");
            }
            str.append(hexString);
        }
        return str.toString().toUpperCase();
    }

    /**
     * Reads two characters per byte. Null, or a string shorter than two characters, gives an empty
     * array, an odd trailing character is dropped, and a non-hex pair throws
     * NumberFormatException. Example: "0aFF" becomes {0x0A, 0xFF}.
     */
    public final byte[] hexToBytes(String hexString) {
        if (null == hexString || hexString.length() < 2) {
            return new byte[0];
        }
        hexString = hexString.toLowerCase();
        int byteCount = hexString.length() / 2;
        byte[] data = new byte[byteCount];
        for (int i = 0, j = 0; i < byteCount; i++, j += 2) {
            String s = hexString.substring(j, j + 2);
            int b = Integer.parseInt(s, 16) & 0x00FF;
            data[i] = (byte) b;
        }
        return data;
    }

    /**
     * Pads the text with '0' characters up to 32 or cuts it to 32, then takes its UTF-8 bytes. For
     * example, "abc" becomes "abc" followed by 29 zeros, which gives 32 bytes and so a 256-bit
     * key. A non-ASCII character encodes to more than one byte, which makes the key longer than 32
     * bytes, so cipher init then throws in the constructor.
     */
    public final SecretKeySpec createKeySpec(String password) {
        if (null == password) {
            password = "";
        }
        int keyLength = 32;
        StringBuilder keyBuilder = new StringBuilder(keyLength);
        keyBuilder.append(password);
        while (keyBuilder.length() < keyLength) {
            keyBuilder.append("0");
        }
        if (keyBuilder.length() > keyLength) {
            keyBuilder.setLength(keyLength);
        }

        byte[] keyBytes = null;
        try {
            keyBytes = keyBuilder.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }

        return new SecretKeySpec(keyBytes, "AES");
    }

    public final byte[] encryptBytes(byte[] data) throws Exception {
        return encryptCipher.doFinal(data);
    }

    /**
     * Null or empty input comes back unchanged. With no padding the ciphertext is as long as the
     * UTF-8 input, so the hex result has two characters per input byte: "ab" gives 4 hex digits.
     * Any failure also returns the input.
     */
    public String encrypt(String content) {
        String result = content;
        if (TextUtils.isEmpty(content)) {
            return result;
        }

        byte[] encodedContent = null;
        try {
            encodedContent = encryptBytes(content.getBytes("UTF-8"));
            if (null != encodedContent) {
                result = bytesToHex(encodedContent);
            }
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        return result;
    }

    public final byte[] decryptBytes(byte[] contentBytes) throws Exception {
        byte[] decryptedBytes = decryptCipher.doFinal(contentBytes);
        return decryptedBytes;
    }

    /**
     * Invalid hex makes hexToBytes throw while contentBytes is still null, so the input string is
     * returned unchanged.
     */
    public String decrypt(String content) {
        String result = content;
        byte[] contentBytes = null;
        try {
            contentBytes = hexToBytes(content);
            // If this call throws, contentBytes still holds the hex-decoded bytes from the line
            // above, and those are what get converted to text below.
            contentBytes = decryptBytes(contentBytes);
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        if (null == contentBytes) {
            return result;
        }
        String dataString = "";
        try {
            dataString = new String(contentBytes, "UTF-8");
            result = dataString;
        } catch (UnsupportedEncodingException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        return result;
    }
}
