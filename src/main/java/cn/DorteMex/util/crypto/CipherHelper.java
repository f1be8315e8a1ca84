package cn.DorteMex.util.crypto;

import android.util.Base64;

/**
 * Base64 helpers for the RSA-protected values the server sends.
 */
public class CipherHelper {

    public static byte[] base64Decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static byte[] decode(String data) {
        return base64Decode(data);
    }
}
