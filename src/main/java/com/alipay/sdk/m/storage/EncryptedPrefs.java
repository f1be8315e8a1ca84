/*
 * Stores single string values encrypted in a named private preferences file. put encrypts with the
 * key from CryptoUtil.getKey and writes through PrefsHelper.putAll; get reads through
 * PrefsHelper.getString and decrypts with the same key. Both methods hold the EncryptedPrefs class
 * lock for their whole body, so reads and writes made through this class never overlap.
 */
package com.alipay.sdk.m.storage;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class EncryptedPrefs
{
    public static String get(Context context, String filename, String key)
    {
        synchronized (EncryptedPrefs.class)
        {
            // Returns null for a missing context, filename or key, for an absent or empty stored
            // value, and for any failure while reading or decrypting.
            if (context == null ||
                com.alipay.sdk.m.util.TextUtil.isEmpty(filename) ||
                com.alipay.sdk.m.util.TextUtil.isEmpty(key))
            {
                return null;
            }

            try
            {
                String encrypted = PrefsHelper.getString(context, filename, key, "");
                if (!com.alipay.sdk.m.util.TextUtil.isEmpty(encrypted))
                {
                    String encryptKey = com.alipay.sdk.m.crypto.CryptoUtil.getKey();
                    return com.alipay.sdk.m.crypto.CryptoUtil.decrypt(encryptKey, encrypted);
                }
            }
            catch (Throwable t)
            {
                return null;
            }
        }
        return null;
    }

    public static void put(Context context, String filename, String key, String value)
    {
        synchronized (EncryptedPrefs.class)
        {
            // Invalid arguments and any failure during encryption or writing end the call
            // silently, so the caller cannot tell whether the value was stored.
            if (com.alipay.sdk.m.util.TextUtil.isEmpty(filename) ||
                com.alipay.sdk.m.util.TextUtil.isEmpty(key) ||
                context == null)
            {
                return;
            }

            try
            {
                String encryptKey = com.alipay.sdk.m.crypto.CryptoUtil.getKey();
                value = com.alipay.sdk.m.crypto.CryptoUtil.encrypt(encryptKey, value);
                Map<String, String> data = new HashMap<String, String>();
                data.put(key, value);
                PrefsHelper.putAll(context, filename, data);
            }
            catch (Throwable t)
            {
            }
        }
    }
}
