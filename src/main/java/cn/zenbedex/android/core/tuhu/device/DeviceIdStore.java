package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

import cn.zenbedex.android.core.tuhu.device3.PrefsUtil;

public class DeviceIdStore {
    private static final String KEY_CREATE_TIME = decode("", 89);
    private static final String KEY_DEVICE_ID = decode("", 29);
    private static final DeviceIdStore instance = new DeviceIdStore();
    private String deviceId;
    private String uuid;

    private DeviceIdStore() {
        this.uuid = null;
        this.deviceId = null;
    }

    public static DeviceIdStore get() {
        return instance;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    private static void saveValues(Context ctx, String uuid) {
        PrefsUtil.saveDefaultString(ctx, KEY_DEVICE_ID, uuid);
        PrefsUtil.saveLong(ctx, KEY_CREATE_TIME, System.currentTimeMillis());
    }

    public void initialize(Context ctx, String prefix) {
        if (TextUtils.isEmpty(this.uuid)) {
            this.uuid = readStoredId(ctx);
            if (TextUtils.isEmpty(this.uuid)) {
                this.uuid = UUID.randomUUID().toString();
                saveValues(ctx, this.uuid);
            }
        }
        this.deviceId = new StringBuilder(prefix).append(decode("", 79)).append(this.uuid).toString();
    }

    private static String readStoredId(Context ctx) {
        String stored = (String) PrefsUtil.getDefaultValue(ctx, KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(stored)) {
            return null;
        }
        long createTime = ((Long) PrefsUtil.getDefaultValue(ctx, KEY_CREATE_TIME, Long.valueOf(0))).longValue();
        // A stored id expires seven days after it was created.
        if (System.currentTimeMillis() - createTime > 604800000L) {
            PrefsUtil.saveDefaultString(ctx, KEY_DEVICE_ID, "");
            PrefsUtil.saveLong(ctx, KEY_CREATE_TIME, 0);
            stored = null;
        }
        return stored;
    }

    // Decodes an encoded string constant; returns "" on failure.
    public static String decode(String s, int i) {
        try {
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[(chars.length / 2)];
            for (int n = 0; n < bytes.length; n++) {
                int pos = n * 2;
                bytes[n] = (byte) ((("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1])));
            }
            i ^= 51;
            bytes[0] = (byte) (bytes[0] ^ 105);
            byte previous = bytes[0];
            for (int n = 1; n < bytes.length; n++) {
                byte current = bytes[n];
                bytes[n] = (byte) ((bytes[n] ^ previous) ^ i);
                previous = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
