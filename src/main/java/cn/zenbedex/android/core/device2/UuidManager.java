/*
 * Builds an id string from a caller prefix, a decoded constant and a UUID. The UUID is reused from
 * preferences while it is under seven days old; otherwise a fresh one is generated and saved along
 * with its creation time. getFullId returns null until buildId has run.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

import cn.zenbedex.android.core.device.PrefsUtils;

public class UuidManager {
    private static final String ID_KEY = decodeString("", 29);
    private static final String TIME_KEY = decodeString("", 26);
    private static final UuidManager INSTANCE = new UuidManager();
    /**
     * Once set, this value is reused for the life of the process and its age is never checked
     * again.
     */
    private String uuid;
    private String fullId;

    private UuidManager() {
        this.uuid = null;
        this.fullId = null;
    }

    public static UuidManager getInstance() {
        return INSTANCE;
    }

    /**
     * Every call rebuilds fullId from the given prefix, so calling again with another prefix
     * replaces the full id but keeps the same UUID.
     */
    public void buildId(Context context, String prefix) {
        if (TextUtils.isEmpty(this.uuid)) {
            this.uuid = readStoredUuid(context);
            if (TextUtils.isEmpty(this.uuid)) {
                this.uuid = UUID.randomUUID().toString();
                saveUuid(context, this.uuid);
            }
        }

        this.fullId = (new StringBuilder(prefix)).append(decodeString("", 120)).append(this.uuid).toString();
    }

    public String getFullId() {
        return this.fullId;
    }

    // A stored id older than seven days is discarded.
    private static String readStoredUuid(Context context) {
        String stored = (String) PrefsUtils.getDefaultValue(context, ID_KEY, "");
        if (TextUtils.isEmpty(stored)) {
            return null;
        } else {
            // A missing time key defaults to 0, so a stored id without a saved time always counts
            // as expired.
            long savedTime = (Long) PrefsUtils.getDefaultValue(context, TIME_KEY, 0L);
            // 604800000 ms is 7 × 24 × 3600 × 1000, which is seven days. An id saved at time t and
            // read at t plus eight days is cleared here, and buildId then makes and saves a new
            // one.
            if (System.currentTimeMillis() - savedTime > 604800000L) {
                // Both keys are reset so that the expired id cannot be read back on a later call.
                PrefsUtils.saveString(context, ID_KEY, "");
                PrefsUtils.saveLong(context, TIME_KEY, 0L);
                return null;
            } else {
                return stored;
            }
        }
    }

    private static void saveUuid(Context context, String uuid) {
        PrefsUtils.saveString(context, ID_KEY, uuid);
        // The time is written after the id, and readStoredUuid measures the seven-day age from
        // this timestamp.
        PrefsUtils.saveLong(context, TIME_KEY, System.currentTimeMillis());
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String decodeString(final String s, final int n) {
        // The decoding matches the other decodeString methods, but with its own first-byte and key
        // constants. An exception prints its stack trace and yields null.
        try {
            final int length = s.length() / 2;
            final char[] charArray = s.toCharArray();
            final String s2 = "";
            final byte[] array = new byte[length];
            for (int i = 0; i < length; ++i) {
                array[i] = (byte) (s2.indexOf(charArray[i * 2]) << 4 | s2.indexOf(charArray[i * 2 + 1]));
            }
            final byte b = (byte) (n ^ 0x10);
            array[0] = (byte) (array[0] ^ 0x0);
            byte b2 = array[0];
            for (int j = 1; j < length; ++j) {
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
