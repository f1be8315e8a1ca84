/*
 * Encrypts one value with the key from CryptoUtil.getKey and writes it under the given key in a
 * private preferences file. The static synchronized method locks on EncryptedPrefsWriter's class,
 * and empty arguments or any failure end the call silently.
 */
package com.alipay.sdk.m.storage;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class EncryptedPrefsWriter
{
    public static synchronized void save(Context context, String filename, String key, String value)
    {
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
