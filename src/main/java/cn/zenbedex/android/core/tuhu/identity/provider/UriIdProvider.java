/*
 * Reads identifiers from a content provider, one query per identifier key. isSupported gets a
 * Context from a static method found by reflection. It then queries the provider with a check key
 * and stores in supported whether the returned value equals a decoded constant. The getters rely
 * on that stored flag, so isSupported must run first, or they return null. Each getter sends its
 * key as a selection argument and reads columns from the first row.
 */
package cn.zenbedex.android.core.tuhu.identity.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;

import cn.zenbedex.android.core.tuhu.identity.provider.IdProviderCore;
import cn.zenbedex.android.core.tuhu.identity.provider.ResultCallback2;

public class UriIdProvider extends IdProviderCore {

    /**
     * All keys and column names are decoded once, when the class initializes, by this class's own
     * decodeString.
     */
    private static final String oaidKey = decodeString("", 53);
    private static final String vaidKey = decodeString("", 81);
    private static final String aaidKey = decodeString("", 50);
    private static final String contentUri = decodeString("", 104);
    private static final String valueColumn = decodeString("", 107);

    private static final String intColumn = decodeString("", 100);
    private static final String longColumn = decodeString("", 69);
    private static final String checkKey = decodeString("", 80);

    /**
     * Written only by isSupported, and only once a context was found; it stays false until then
     * and gates every getter.
     */
    private boolean supported;

    public UriIdProvider(Context context, ResultCallback2 resultCallback) {
        super(context, resultCallback);
    }

    @Override
    public boolean isSupported() {
        Context appContext = null;
        // obtain a context through a static method looked up by reflection
        try {
            // A missing class or method leaves appContext null, so isSupported returns false
            // without changing supported.
            Class<?> loader = Class.forName(decodeString("", 45));
            Method getter = loader.getMethod(decodeString("", 67));
            getter.setAccessible(true);
            appContext = (Context) getter.invoke(null);
        } catch (Exception ignored) {
        }
        if (appContext == null) {
            return false;
        }
        // The availability check uses the context found by reflection, while queryValue later uses
        // the inherited context field.
        supported = isProviderAvailable(appContext);
        return supported;
    }

    @Override
    @Nullable
    public String getOaid() {
        if (!supported) {
            return null;
        }
        return queryValue(oaidKey);
    }

    @Override
    @Nullable
    public String getAaid() {
        if (!supported) {
            return null;
        }
        return queryValue(aaidKey);
    }

    @Override
    public void register() {
        IdProviderRegistry.register(this);
    }

    @Override
    @Nullable
    public String getVaid() {
        if (!supported) {
            return null;
        }
        return queryValue(vaidKey);
    }

    /**
     * 读取游标中的键对应的值
     */
    private String queryValue(String key) {
        Uri uri = Uri.parse(contentUri);
        // The key is passed only as a selection argument, with a null selection string and no
        // projection.
        Cursor cursor = context.getContentResolver().query(uri, null, null,
                new String[]{key}, null);
        CursorResult result = readCursor(cursor);
        // A null or closed cursor gives null here; otherwise the getter returns whatever
        // readCursor stored in value.
        if (result == null) {
            return null;
        }

        return result.value;
    }

    private CursorResult readCursor(Cursor cursor) {
        // Created before the null checks, so the early returns simply discard it.
        CursorResult result = new CursorResult(this);
        if (cursor == null) {
            return null;
        }
        if (cursor.isClosed()) {
            return null;
        }
        try {
            // The result of moveToFirst is not checked; if reading a column then throws, the catch
            // logs it and the result keeps the fields set so far.
            cursor.moveToFirst();
            int oaidIndex = cursor.getColumnIndex(valueColumn);
            if (oaidIndex < 0) {
                // A missing column is only logged; the read that follows uses index -1 and, if it
                // throws, the catch handles it.
                logError(valueColumn + decodeString("", 127));
            }
            result.value = cursor.getString(oaidIndex);

            int intIndex = cursor.getColumnIndex(intColumn);
            if (intIndex < 0) {
                logError(intColumn + decodeString("", 72));
            }
            result.intValue = cursor.getInt(intIndex);

            int longIndex = cursor.getColumnIndex(longColumn);
            if (longIndex < 0) {
                logError(longColumn + decodeString("", 116));
            }
            result.longValue = cursor.getLong(longIndex);
        } catch (Exception e) {
            logError(decodeString("", 37) + e.toString());
        } finally {
            // The finally block closes the cursor whether the reads succeed or throw.
            cursor.close();
        }

        return result;
    }


    /**
     * Uses the same pair-to-byte and chained-XOR scheme as the other decoders, here with 0x75 for
     * the key and 0x38 for the first byte. For example, key 53 gives 0x35 ^ 0x75 = 0x40.
     */
    public static String decodeString(String encryptStr, int key) {
        try {
            int mLocation_0 = (encryptStr.length() / 2);
            char[] arrayOfChar = encryptStr.toCharArray();
            byte[] arrayOfByte = new byte[mLocation_0];

            for (int i = 0; i < mLocation_0; ++i)
                arrayOfByte[i] = (byte) ("".indexOf(arrayOfChar[(i * 2)]) << 4 | "".indexOf(arrayOfChar[(i * 2 + 1)]));

            byte mLocation_1 = (byte) (key ^ 0x75);
            arrayOfByte[0] = (byte) (arrayOfByte[0] ^ 0x38);
            byte mLocation_2 = arrayOfByte[0];

            for (int i = 1; i < mLocation_0; ++i) {
                byte temp = arrayOfByte[i];
                arrayOfByte[i] = (byte) (arrayOfByte[i] ^ mLocation_2 ^ mLocation_1);
                mLocation_2 = temp;
            }

            return new String(arrayOfByte, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private boolean isProviderAvailable(Context context) {
        Uri uri = Uri.parse(contentUri);
        Cursor cursor = context.getContentResolver()
                .query(uri, null, null, new String[]{checkKey}, null);
        // Only a non-null cursor with at least one row is inspected; anything else counts as
        // unavailable.
        if (cursor != null && cursor.moveToFirst()) {
            try {
                String value = cursor.getString(cursor.getColumnIndex(valueColumn));
                String decode = decodeString("", 14);
                // equals is called on the decoded constant, so a null column value gives false
                // instead of throwing.
                return decode.equals(value);
            } finally {
                cursor.close();
            }
        }
        return false;
    }
}
