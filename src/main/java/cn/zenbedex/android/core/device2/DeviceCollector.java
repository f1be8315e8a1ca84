/*
 * Process-wide holder for a device id string, cached in memory and persisted in preferences under
 * DEVICE_ID_KEY. getDeviceId reads preferences only while the cache is null, so a stored value is
 * loaded at most once per process. setDeviceId updates the cache at once and writes the value to
 * preferences on a newly started background thread.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.core.device.PrefsUtils;

public class DeviceCollector {
    private static final DeviceCollector INSTANCE;
    /**
     * Preference key shared by readStoredId and storeId, so both must keep using this same
     * constant.
     */
    private static final String DEVICE_ID_KEY = decodeString("", 75);
    private static final String ALT_KEY = decodeString("", 20);
    /**
     * Null means either not yet loaded or nothing stored, so it is not a reliable "absent" marker.
     */
    String deviceId;

    static {
        INSTANCE = new DeviceCollector();
    }

    private DeviceCollector() {
        this.deviceId = null;
    }

    public static DeviceCollector getInstance() {
        return DeviceCollector.INSTANCE;
    }

    /**
     * A null context returns null without touching the cache. When preferences hold nothing, the
     * cache stays null and the next call reads preferences again.
     */
    public String getDeviceId(final Context context) {
        if (context == null) {
            return null;
        }
        if (this.deviceId == null) {
            this.deviceId = readStoredId(context);
        }
        return this.deviceId;
    }

    private static String readStoredId(final Context context) {
        final String s = (String) PrefsUtils.getDefaultValue(context, DeviceCollector.DEVICE_ID_KEY, "");
        // The absent-key default is the empty string, which maps to null here, so callers never
        // see an empty id from storage.
        return s.equals("") ? null : s;
    }

    static void storeId(final Context context, final String s) {
        PrefsUtils.saveString(context, DeviceCollector.DEVICE_ID_KEY, s);
    }

    public void setDeviceId(final String s, final Context context) {
        // Null or empty ids are ignored, so this method can never clear an id that is already
        // cached.
        if (TextUtils.isEmpty((CharSequence) s)) {
            return;
        }
        this.deviceId = s;
        this.saveAsync(this.deviceId, context);
    }

    private void saveAsync(final String s, final Context context) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // The write happens off the caller's thread. A getDeviceId call made straight afterwards
        // still sees the new value, because the cache was set first and does not wait for the
        // write.
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                DeviceCollector.storeId(context, s);
            }
        });
        thread.setName(decodeString("", 100));
        thread.start();
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String decodeString(final String s, final int n) {
        try {
            // Each pair of input characters yields one byte: the first character's index in s2
            // gives the high nibble and the second's gives the low nibble.
            final int length = s.length() / 2;
            final char[] charArray = s.toCharArray();
            final String s2 = "";
            final byte[] array = new byte[length];
            for (int i = 0; i < length; ++i) {
                array[i] = (byte) (s2.indexOf(charArray[i * 2]) << 4 | s2.indexOf(charArray[i * 2 + 1]));
            }
            final byte b = (byte) (n ^ 0x35);
            array[0] = (byte) (array[0] ^ 0x4a);
            byte b2 = array[0];
            for (int j = 1; j < length; ++j) {
                // b3 keeps the byte as it was before decoding, so each step is chained to the raw
                // previous input byte, not the decoded one. Any exception is printed and null is
                // returned.
                byte b3 = array[j];
                array[j] = (byte) (b2 ^ array[j] ^ b);
                b2 = b3;
            }
            return new String(array, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
