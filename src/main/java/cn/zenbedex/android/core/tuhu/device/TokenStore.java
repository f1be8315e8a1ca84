package cn.zenbedex.android.core.tuhu.device;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.zenbedex.android.core.tuhu.device3.PermissionUtils;
import cn.zenbedex.android.core.tuhu.device3.PrefsUtil;
import cn.zenbedex.android.shell.tuhu.common.HelperJNI;

public class TokenStore {
    private final static TokenStore INSTANCE;

    static {
        INSTANCE = new TokenStore();
    }

    private final static String storageKey = decode("", 91);

    String deviceId = null;

    private TokenStore() {
    }

    private String fetchId(Context context) {
        return readStoredId(context);
    }

    private static String readStoredId(Context context) {
        String defaultVal = "";

        String id = (String) PrefsUtil.getDefaultValue(
                context, storageKey, defaultVal);

        if (id.equals(defaultVal)) {
            return null;
        }
        return id;
    }

    static void saveStoredId(Context context, String id) {
        PrefsUtil.saveDefaultString(context, storageKey, id);
    }

    public void persistInBackground(final Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        Thread thread = new Thread(new ShellRunnable(this, context));
        thread.setName(decode("", 54));
        thread.start();
    }

    public static TokenStore getInstance() {
        return INSTANCE;
    }

    static void writeToExternalStorage(Context context, String id) {
        String state = Environment.getExternalStorageState();
        String dirPath = decode("", 51);
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            dirPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
        }
        if (PermissionUtils.hasPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            HelperJNI.tdwrite(dirPath, 15, 0, id);
        }
    }

    public String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }

        if (deviceId == null) {
            deviceId = fetchId(context);
        }

        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            this.deviceId = deviceId;
        }
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with the previous byte and a key.
    public static String decode(String encoded, int key) {
        String result;
        try {
            byte[] bytes = new byte[encoded.length() / 2];
            byte xorKey = (byte) (key ^ 0x3a);
            char chars[] = encoded.toCharArray();
            for (int index = 0; index < bytes.length; index++) {
                bytes[index] = (byte) (("".indexOf(chars[index * 2]) << 4) | "".indexOf(chars[index * 2 + 1]));
            }
            byte first = bytes[0];
            bytes[0] = (byte) (first ^ 0x50);
            byte previous = bytes[0];
            for (int i = 1; i < bytes.length; i++) {
                byte current = bytes[i];
                bytes[i] = (byte) (previous ^ bytes[i] ^ xorKey);
                previous = current;
            }
            result = new String(bytes, "utf-8");
        } catch (Exception e) {
            result = "";
            e.printStackTrace();
        }
        return result;
    }
}
