/*
 * Reads identifiers from a content provider rather than from a bound service. Each id getter calls
 * the provider at PROVIDER_URI through an unstable client, checks a status integer in the returned
 * Bundle and reads one string key from it. isSupported does the same round trip for a boolean
 * flag. The id getters are gated on the enabled field and return null while it is false.
 */
package com.telriren.android.query;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.telriren.android.idprovider.impl.BaseIdProvider;
import com.telriren.android.idprovider.impl.ConnectionListener;

import java.util.concurrent.ThreadPoolExecutor;

public class ProviderIdentityClient extends BaseIdProvider {

    /**
     * Parsed once at class load from a decoded constant and shared by every provider call.
     */
    private static final Uri PROVIDER_URI = Uri.parse(decode("", 4));

    /**
     * Starts false; while it is false the three id getters return null without contacting the
     * provider.
     */
    private boolean enabled;

    public ProviderIdentityClient(Context context, ConnectionListener listener) {
        super(context, listener);
    }

    private String resolvePackageName() {
        // Prefers the package name from ApplicationInfo and falls back to Context.getPackageName
        // when that info is missing or its name is empty.
        ApplicationInfo appInfo = context.getApplicationInfo();
        if (appInfo != null && !TextUtils.isEmpty(appInfo.packageName)) {
            return appInfo.packageName;
        }
        return context.getPackageName();
    }

    // Decodes an obfuscated string constant.
    private static String decode(String s, int i) {
        // Same scheme as the other decoders, here with key i XOR 0x17 and the first byte XORed
        // with 0x6b; for i = 4 the key is 0x13.
        try {
            int byteCount = s.length() / 2;
            char[] cArray = s.toCharArray();
            byte[] bArray = new byte[byteCount];
            for (int j = 0; j < byteCount; j++)
                bArray[j] = (byte) ("".indexOf(cArray[j * 2]) << (byte) (4) |
                        (byte) ("".indexOf(cArray[j * 2 + 1])));
            byte key = (byte) (i ^ 0x17);
            bArray[0] = (byte) (bArray[0] ^ 0x6b);
            for (int j = 1; j < byteCount; j++)
                bArray[j] = (byte) (bArray[j] ^ bArray[j - 1] ^ key);
            return new String(bArray, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * callBack is the provider method name, event is its string argument and req is the Bundle key
     * read back. The result counts only when the status int under a decoded key is 0; a missing
     * status defaults to -1 and so fails.
     */
    private String queryProvider(String callBack, String req, String event) {
        Bundle result = null;
        try {
            int i = android.os.Build.VERSION.SDK_INT;
            ContentProviderClient contentProviderClient =
                    context.getContentResolver().acquireUnstableContentProviderClient(PROVIDER_URI);
            if (contentProviderClient != null) {
                result = contentProviderClient.call(callBack, event, null);
                // close exists only from API 24 (N); older releases offer only release for giving
                // the client back.
                if (i >= Build.VERSION_CODES.N) {
                    contentProviderClient.close();
                } else {
                    contentProviderClient.release();
                }
            }

            if (result != null
                    && result.getInt(decode("", 108), -1) == 0) {
                return result.getString(req);
            }
        } catch (Exception e) {
            // Errors are recorded through addError, and the method then returns null.
            addError(e);
        }
        return null;
    }

    private boolean readFlag() {
        boolean enabled2 = false;
        Bundle result = null;
        // With a zero status, an absent flag key reads as true; a null bundle, a non-zero status
        // or any exception gives false.
        String callBack = decode("", 61);
        String req = decode("", 110);
        try {
            boolean flag;
            int i = android.os.Build.VERSION.SDK_INT;
            ContentProviderClient contentProviderClient =
                    context.getContentResolver().acquireUnstableContentProviderClient(PROVIDER_URI);
            if (contentProviderClient != null) {
                result = contentProviderClient.call(callBack, null, null);
                if (i >= Build.VERSION_CODES.N) {
                    contentProviderClient.close();
                } else {
                    contentProviderClient.release();
                }
            }

            if (result != null
                    && result.getInt(decode("", 84), -1) == 0) {
                enabled2 = result.getBoolean(req, true);
            }
            flag = enabled2;
            return flag;
        } catch (Exception e) {
            addError(e);
        }
        return false;
    }

    @Nullable
    @Override
    public String getDeviceId() {
        if (!enabled) {
            return null;
        }
        // A null event calls the provider method with no string argument.
        return queryProvider(decode("", 90), decode("", 108), null);
    }

    @Override
    public void setExecutor(ThreadPoolExecutor executor) {
        // The executor is not stored; the listener is told onBindFailed with this provider
        // straight away.
        listener.onBindFailed(this);
    }

    @Nullable
    @Override
    public String getAppKey() {
        if (!enabled) {
            return null;
        }
        // App key and vendor id pass this app's package name as the call argument, whereas the
        // device id passes none.
        return queryProvider(decode("", 101), decode("", 86), resolvePackageName());
    }

    @Override
    public boolean isSupported() {
        // Each call makes a fresh provider round trip instead of reading the enabled field.
        return readFlag();
    }

    @Nullable
    @Override
    public String getVendorId() {
        if (!enabled) {
            return null;
        }
        return queryProvider(decode("", 15), decode("", 124), resolvePackageName());
    }

    @Override
    public String getServiceAction() {
        return decode("", 1);
    }
}
