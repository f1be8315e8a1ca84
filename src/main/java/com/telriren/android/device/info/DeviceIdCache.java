package com.telriren.android.device.info;

import android.content.Context;
import android.text.TextUtils;

import com.telriren.android.il11ii1i11lili1l11l1ii.util.Prefs;
import com.telriren.android.device.probe2.ByteDecoder;
import com.telriren.android.device.probe2.StorageHelper;

import java.io.File;

public class DeviceIdCache {

    private static final String KEY_PRIMARY = decodeLiteral("", 64);
    private static final String KEY_SECONDARY = decodeLiteral("", 1);
    private static final String KEY_BACKUP = decodeLiteral("", 45);

    private static final DeviceIdCache INSTANCE = new DeviceIdCache();

    // 本地变量的 deviceId
    private String cachedId = null;

    private DeviceIdCache() {
    }

    private static String readSavedId(Context context) {
        String value = Prefs.getStringPref(context, StorageHelper.resolveKey(decodeLiteral("", 6)), "");
        return TextUtils.isEmpty(value) ? null : value;
    }

    private static String readIdFile(Context context) {
        File file = new File(context.getFilesDir().getAbsolutePath(), StorageHelper.resolveKey(decodeLiteral("", 78)));
        return ByteDecoder.readFile(file);
    }

    private static void saveIdFile(Context context, String id) {
        File file = new File(context.getFilesDir().getAbsolutePath(), StorageHelper.resolveKey(decodeLiteral("", 55)));
        ByteDecoder.writeFile(file, id);
    }

    public static String getCachedId(DeviceIdCache instance) {
        return instance.cachedId;
    }

    public static DeviceIdCache getInstance() {
        return INSTANCE;
    }

    private static String decodeLiteral(String s, int k) {
        try {
            int n = s.length() / 2;
            char[] arr = s.toCharArray();
            byte[] bytes = new byte[n];
            String chars = "";
            for (int i = 0; i < n; i++) {
                bytes[i] = (byte) ((chars.indexOf(arr[2 * i]) << 4) | chars.indexOf(arr[2 * i + 1]));
            }
            byte key = (byte) (k ^ 0x31);
            bytes[0] = (byte) (bytes[0] ^ 0x64);
            for (int i = 1; i < n; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void saveId(Context context, String id) {
        savePref(context, id);
    }

    public static void writeIdFile(Context context, String id) {
        saveIdFile(context, id);
    }

    private void restoreId(Context context) {
        String tmp = Prefs.getStringPref(context, decodeLiteral("", 72), "");
        if (TextUtils.isEmpty(tmp)) {
            return;
        }
        setCachedId(tmp);
        persistAsync(context);
        Prefs.removePref(context, decodeLiteral("", 110));
    }

    private static void savePref(Context context, String id) {
        Prefs.putStringPref(context, StorageHelper.resolveKey(decodeLiteral("", 21)), id);
    }

    public String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }

        StorageHelper.migrateValue(context, decodeLiteral("", 50));

        // 1，如果cached没有数据，先尝试恢复
        if (TextUtils.isEmpty(cachedId)) {
            restoreId(context);
            // 2，在本地偏好中读取deviceId
            cachedId = readSavedId(context);
        }

        // 3，处理旧文件
        File upidFile = new File(context.getFilesDir().getAbsolutePath(), decodeLiteral("", 86));
        StorageHelper.renameFileWithRecord(context, upidFile.getAbsolutePath(), decodeLiteral("", 67));

        // 4，从文件中读取deviceId
        if (TextUtils.isEmpty(cachedId)) {
            cachedId = readIdFile(context);
        }

        return cachedId;
    }

    public void setCachedId(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }

        cachedId = s;
    }

    public void persistAsync(Context context) {
        if (TextUtils.isEmpty(cachedId)) {
            return;
        }
        InitTask initTask = new InitTask(this, context);
        Thread thread = new Thread(initTask);
        thread.setName(decodeLiteral("", 92));
        thread.start();
    }
}
