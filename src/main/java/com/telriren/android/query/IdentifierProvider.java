/*
 * Reads device identifiers from content providers and plugs into BaseIdProvider for its context,
 * listener and logging. isSupported reaches an application Context through a reflective static
 * call and asks one provider whether the feature is enabled. Each identifier getter passes a key
 * to queryValue, which queries another URI and lets readInfo turn the first row into a
 * ProviderInfo. The getters return null while initialized is false, and every literal string is
 * built at run time by decode.
 */
package com.telriren.android.query;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.telriren.android.idprovider.impl.BaseIdProvider;
import com.telriren.android.idprovider.impl.ConnectionListener;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

public class IdentifierProvider extends BaseIdProvider {
    /**
     * Each identifier getter returns null without any query while this is false.
     */
    private boolean initialized;
    private static final String queryKey1 = decode("", 103);
    private static final String queryKey2 = decode("", 67);
    private static final String queryKey3 = decode("", 102);
    private static final String queryKey4 = decode("", 62);
    private static final String queryKey5 = decode("", 38);
    private static final String queryKey6 = decode("", 34);
    private static final String queryKey7 = decode("", 82);
    private static final String queryKey8 = decode("", 40);

    public IdentifierProvider(Context context, ConnectionListener connectionListener) {
        super(context, connectionListener);
    }

    @Override
    public boolean isSupported() {
        // Stays null if the class lookup, method lookup or call throws, and the method then
        // reports unsupported.
        Context appContext = null;
        try {
            Class clz = Class.forName(decode("", 39));
            Method method = clz.getMethod(decode("", 1));
            method.setAccessible(true);
            // The null receiver means the looked-up method must be static; its result is cast to
            // Context.
            appContext = (Context) method.invoke(null);
        } catch (Throwable e) {
            // fail to load class & get context
        }

        if (appContext == null)
            return false;

        return isProviderEnabled(appContext);
    }

    @Override
    public void setExecutor(ThreadPoolExecutor threadPoolExecutor) {
        // Ignores the executor and reports a bind failure to the listener at once.
        listener.onBindFailed(this);
    }

    private boolean isProviderEnabled(Context appContext) {
        Uri uri = Uri.parse(decode("", 43));
        // The key is passed as selectionArgs with no selection string, so the provider reads it
        // from there.
        Cursor cursor = appContext.getContentResolver().query(uri, null, null, new String[]{decode("", 81)}, null);
        // A null cursor or one with no first row counts as disabled.
        if (cursor != null && cursor.moveToFirst()) {
            try {
                String status = cursor.getString(cursor.getColumnIndex(decode("", 69)));
                // Enabled only when the status column equals one decoded literal; a missing column
                // or a read error gives false.
                return decode("", 101).equals(status);
            } catch (Throwable e) {
                return false;
            } finally {
                cursor.close();
            }
        }
        return false;
    }

    @Override
    public String getServiceAction() {
        return decode("", 9);
    }

    private String queryValue(String key) {
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(decode("", 5));
            cursor = this.context.getContentResolver().query(uri, null, null, new String[]{key}, null);
        } catch (Throwable throwable) {
            // a missing provider leaves the cursor null, which readInfo handles
        }
        // readInfo closes the cursor, so it must not be used after this call.
        ProviderInfo providerInfo = this.readInfo(cursor);
        return providerInfo != null ? providerInfo.value : null;
    }

    @Nullable
    @Override
    public String getVendorId() {
        // Checked before the query, so an uninitialized provider never touches the content
        // resolver.
        if (!initialized)
            return null;
        return queryValue(decode("", 85));
    }

    @Nullable
    @Override
    public String getDeviceId() {
        if (!initialized)
            return null;
        return queryValue(decode("", 17));
    }

    @Nullable
    @Override
    public String getAppKey() {
        if (!initialized)
            return null;
        return queryValue(decode("", 89));
    }


    /**
     * Returns null for a null or already closed cursor. Otherwise it reads value, status and
     * timestamp from the first row, logging a message when a column is missing, and closes the
     * cursor in every case. If a read throws, the error is logged and the partly filled
     * ProviderInfo is still returned, with null, 0 or 0 in the fields not yet set.
     */
    private ProviderInfo readInfo(Cursor cursor) {
        ProviderInfo providerInfo = new ProviderInfo();
        if (cursor == null) {
            return null;
        } else if (cursor.isClosed()) {
            return null;
        } else {
            try {
                cursor.moveToFirst();
                int valueIndex = cursor.getColumnIndex(decode("", 119));
                if (valueIndex < 0)
                    this.addLog(decode("", 113));
                providerInfo.value = cursor.getString(valueIndex);

                int statusIndex = cursor.getColumnIndex(decode("", 27));
                if (statusIndex < 0)
                    this.addLog(decode("", 13));
                providerInfo.status = cursor.getInt(statusIndex);

                int timeIndex = cursor.getColumnIndex(decode("", 109));
                if (timeIndex < 0)
                    this.addLog(decode("", 7));
                providerInfo.timestamp = cursor.getLong(timeIndex);
            } catch (Throwable e) {
                this.addLog(decode("", 81) + e.toString());
            } finally {
                cursor.close();
            }
            return providerInfo;
        }
    }

    /**
     * Mutable holder for one provider row; queryValue passes on only value.
     */
    public static class ProviderInfo {
        public String value;
        public int status;
        public long timestamp;

        public ProviderInfo() {
        }
    }

    /**
     * Turns pairs of characters into bytes, then undoes a chained XOR with salt ^ 65. For stored
     * bytes b0, b1 the outputs are b0 ^ 69 and (b0 ^ 69) ^ b1 ^ preKey. Any exception is printed
     * and yields an empty string.
     */
    private static String decode(String encryString, int salt) {
        try {
            int len = encryString.length() / 2;
            char[] chars = encryString.toCharArray();
            byte[] bs = new byte[len];
            for (int i = 0; i < len; ++i) {
                int k = i * 2;
                // Each character's index in the alphabet gives one 4-bit value; the first of each
                // pair is the high half.
                bs[i] = (byte) ("".indexOf(chars[k]) << 4 | "".indexOf(chars[k + 1]));
            }

            int preKey = salt ^ 65;
            byte prev = (byte) (bs[0] ^ 69);
            bs[0] = prev;

            for (int k = 1; k < len; ++k) {
                byte tmp = bs[k];
                // prev is the previous output byte, so each output depends on every byte before
                // it.
                prev = (byte) (prev ^ tmp ^ preKey);
                bs[k] = prev;
            }

            String secretKey = new String(bs, "");
            return secretKey;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
