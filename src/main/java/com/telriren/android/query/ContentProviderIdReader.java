/*
 * Reads identifiers from a content provider picked by a component key and returns the value of one
 * named column in the first row. getVendorId, getDeviceId and getAppKey each pass a decoded key to
 * queryProvider. queryProvider maps the key to a content URI, queries it, and returns null on an
 * unknown key, a failed query or an empty cursor. isSupported and getFallbackId instead ask
 * ShellInfo.getHelperString with decoded commands, so neither depends on the provider query. No
 * state is shared between calls, and every call decodes its strings again.
 */
package com.telriren.android.query;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.telriren.android.device.probe2.ShellInfo;
import com.telriren.android.idprovider.impl.BaseIdProvider;
import com.telriren.android.idprovider.impl.BaseServiceProvider;
import com.telriren.android.idprovider.impl.ConnectionListener;

import java.util.concurrent.ThreadPoolExecutor;

public class ContentProviderIdReader extends BaseIdProvider {

    private static final String QUERY_KEY_1 = decode("", 68);
    private static final String QUERY_KEY_2 =
        decode("", 108);
    private static final String QUERY_KEY_3 = decode("", 53);
    private static final String QUERY_KEY_4 = decode("", 112);
    private static final String QUERY_KEY_5 = decode("", 106);
    private static final String QUERY_KEY_6 = decode("", 46);
    private static final String QUERY_KEY_7 = decode("", 42);
    private static final String QUERY_KEY_8 = decode("", 124);
    public ContentProviderIdReader(Context context, ConnectionListener connectionListener) {
        super(context, connectionListener);
    }

    @Override public String getServiceAction() {
        return decode("", 93);
    }

    /**
     * Turns component into a URI string: the first key gets a fixed URI, and the next two get a
     * prefix followed by suffix. Any other key is logged and returns null before any query runs.
     */
    private String queryProvider(String component, String suffix) {
        String mode;
        if (component.equals(decode("", 21))) {
            mode = decode("", 29);
        } else if (component.equals(decode("", 118))) {
            mode = decode("", 20)
                + suffix;
        } else if (component.equals(decode("", 91))) {
            mode = decode("", 104)
                + suffix;
        } else {
            addLog(decode("", 24));
            return null;
        }
        Uri uri = Uri.parse(mode);
        Cursor c = null;
        // A query that throws is swallowed, so c stays null and the method falls through to return
        // null.
        try {
            c = context.getContentResolver().query(uri, null, null, null, null);
        } catch (Throwable e) {
        }
        // Only the first row is read; a null or empty cursor goes straight to return null.
        if (c != null && c.moveToNext()) {
            try {
                return c.getString(c.getColumnIndex(decode("", 109)));
            } catch (Throwable e) {
                // A failure while reading the column is logged with this class's simple name and
                // the exception, and the method then returns null.
                addLog(decode("",
                    117) + getClass().getSimpleName()
                    + decode("", 56) + e);
                decode("", 4);
                decode("", 84);
            } finally {
                // Once a row was found, the cursor is closed on both the success and the failure
                // path.
                c.close();
            }
        }
        return null;
    }

    private String getSuffix() {
        return decode("", 83);
    }

    private String getHelperValue() {
        String ridCommand = decode("", 83);
        return ShellInfo.getHelperString(ridCommand);
    }

    /**
     * queryValue always passes an empty suffix, so a suffixed URI gets only its bare prefix here.
     */
    private String queryValue(String vendor) {
        return queryProvider(vendor, "");
    }

    /**
     * This override does not use the executor; it reports a failed bind for this provider to the
     * listener right away, within the same call.
     */
    @Override public void setExecutor(ThreadPoolExecutor controlExecutor) {
        listener.onBindFailed(this);
    }

    /**
     * Returns true only when the helper output for a decoded command equals a decoded expected
     * value; a null output, any other value or a thrown exception gives false.
     */
    @Override public boolean isSupported() {
        try {
            String run = ShellInfo.getHelperString(
                decode("", 92));
            if (decode("", 12).equals(run)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The fallback id is the helper string from ShellInfo, returned unchanged and possibly null.
     */
    @Nullable @Override public String getFallbackId() {
        String inject = getHelperValue();
        return inject;
    }

    /**
     * The vendor and app-key lookups append getSuffix to their URI, while getDeviceId goes through
     * queryValue with no suffix.
     */
    @Override public String getVendorId() {
        String suffix = getSuffix();
        return queryProvider(decode("", 104), suffix);
    }

    @Override public String getDeviceId() {
        return queryValue(decode("", 37));
    }

    @Override public String getAppKey() {
        String suffix = getSuffix();
        return queryProvider(decode("", 96), suffix);
    }

    // Hex-decodes and unmasks an obfuscated string.
    private static String decode(String hex, int key) {
        try {
            // Each pair of hex characters becomes one byte, high nibble first; len rounds down, so
            // an odd trailing character is ignored.
            int len = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] data = new byte[len];
            for(int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(hexChars[2*i]) << 4) | "".indexOf(hexChars[2*i + 1]));
            }
            // Unmasking is a chain: byte 0 is XORed with a fixed constant, then each later byte is
            // XORed with k and with the previous byte already unmasked, so the loop must run left
            // to right.
            byte k = (byte) (key ^ 118);
            data[0] = (byte) (data[0] ^ 24);
            for(int j = 1; j < data.length; j++) {
                data[j] = (byte) (data[j] ^ data[j - 1] ^ k);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
