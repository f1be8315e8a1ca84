package com.telriren.android.device.info;

import android.content.Context;
import android.text.TextUtils;

import com.telriren.android.il11ii1i11lili1l11l1ii.config.Config;
import com.telriren.android.il11ii1i11lili1l11l1ii.util.Prefs;
import com.telriren.android.device.crypto.AesCipher;
import com.telriren.android.device.probe2.Base64Codec;
import com.telriren.android.device.probe2.ByteDecoder;
import com.telriren.android.device.probe2.StorageHelper;
import com.telriren.android.shell.common.ErrorReporter;
import com.telriren.android.shell.common.HelperJNI;

import java.io.File;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeMap;

public class DeviceIdProvider {

    private static int flags = 0;
    private static String deviceId;

    private static void saveStoredId(Context context, String realId) {
        Prefs.putStringPref(context, StorageHelper.resolveKey(decodeLiteral("", 80)), realId);
    }

    private static synchronized String readStoredId(Context context) {
        Object storedId = HelperJNI.invokeNative(70, null);
        return (storedId != null) ? (String) storedId : null;
    }

    private static synchronized void clearStoredIds(Context context, String id) {
        HelperJNI.invokeNative(69, new Object[]{});
    }

    private static synchronized String readIdFile(Context context) {
        String absolutePath = context.getFilesDir().getAbsolutePath();
        File file = new File(absolutePath, StorageHelper.resolveKey(decodeLiteral("", 71)));
        return ByteDecoder.readFile(file);
    }

    private static synchronized void writeIdFile(Context context, String text) {
        String absolutePath = context.getFilesDir().getAbsolutePath();
        File file = new File(absolutePath, StorageHelper.resolveKey(decodeLiteral("", 5)));
        ByteDecoder.writeFile(file, text);
    }

    private static String readPrefValue(Context context) {
        String val = Prefs.getStringPref(context, StorageHelper.resolveKey(decodeLiteral("", 77)), "");
        return "".equals(val) ? null : val;
    }

    private static String loadKey() {
        Object key = HelperJNI.invokeNative(2, new Object[]{});
        return (String) key;
    }

    private static String decryptPart(int index, String encoded) {
        String key = (String) HelperJNI.invokeNative(3, new Object[]{});
        if (key == null) {
            return null;
        }
        if (TextUtils.isEmpty(encoded)) {
            return null;
        }

        try {
            byte[] input = encoded.getBytes(decodeLiteral("", 116));
            byte[] keyBytes = key.getBytes(decodeLiteral("", 21));
            byte[] result = AesCipher.decryptBytes(input, keyBytes);
            return new String(result, decodeLiteral("", 114));
        } catch (Throwable e) {
            ErrorReporter.report(ErrorReporter.ErrorCode.DECRYPT_FAILED, e.getMessage());
            flags |= (1 << (index + 4));
        }

        return null;
    }

    public static String decryptField(int index, String text) {
        return decryptWithKey(index, text);
    }

    private static String decryptWithKey(int index, String text) {
        if (text == null) {
            return null;
        }
        String key = (String) HelperJNI.invokeNative(3, new Object[]{});
        if (key == null) {
            return null;
        }
        try {
            byte[] data = text.getBytes(decodeLiteral("", 74));
            byte[] keyBytes = key.getBytes(decodeLiteral("", 101));
            byte[] encrypted = AesCipher.encryptBytes(data, keyBytes);
            return new String(encrypted, decodeLiteral("", 31));
        } catch (Exception e) {
            return null;
        }
    }

    public static int getFlags() {
        return flags;
    }

    public static String computeDeviceId(Context context) {
        flags = 0;

        File oldFile = new File(context.getFilesDir().getAbsolutePath(), decodeLiteral("", 109));
        StorageHelper.renameFileWithRecord(context, oldFile.getAbsolutePath(), decodeLiteral("", 29));
        StorageHelper.migrateValue(context, decodeLiteral("", 79));

        String[] encryptedIds = new String[4];
        encryptedIds[0] = "";
        encryptedIds[1] = readPrefValue(context);
        encryptedIds[2] = readIdFile(context);
        if (Config.gzipEnabled) {
            encryptedIds[3] = readStoredId(context);
        } else {
            encryptedIds[3] = null;
        }

        for (int i = 1; i < 4; i++) {
            String val = encryptedIds[i];
            if (val == null || val.length() == 0) {
                flags |= (1 << i);
            }
        }

        String realId;
        StringBuilder sb = new StringBuilder();
        String[] realIds = new String[4];
        realIds[0] = null;
        realIds[1] = decryptPart(1, encryptedIds[1]);
        realIds[2] = decryptPart(2, encryptedIds[2]);
        realIds[3] = null;

        if (Base64Codec.isAllMissing(realIds)) {
            realId = loadKey();
            Thread thread = new Thread(new SaveIdTask(context, realId));
            thread.setName(decodeLiteral("", 2));
            thread.start();
            sb.append(decodeLiteral("", 73));
        } else {
            HashMap<String, Integer> counts = new HashMap<>();
            for (int i = 0; i < realIds.length; i++) {
                String tmp = realIds[i];
                if (!TextUtils.isEmpty(tmp) && !decodeLiteral("", 14).equals(tmp)) {
                    if (counts.containsKey(tmp)) {
                        counts.put(tmp, counts.get(tmp) + 1);
                    } else {
                        counts.put(tmp, 1);
                    }
                }
            }

            Comparator<String> comparator = new CountComparator(counts);
            TreeMap<String, Integer> sortedMap = new TreeMap<>(comparator);
            sortedMap.putAll(counts);
            realId = sortedMap.firstKey();

            Thread thread = new Thread(new SaveIdTask(context, realId));
            thread.setName(decodeLiteral("", 70));
            thread.start();

            if (realIds[1] != null && !realId.equals(realIds[1])) {
                flags |= 0x200;
            }

            if (realIds[2] != null && !realId.equals(realIds[2])) {
                flags |= 0x400;
            }

            if (!TextUtils.isEmpty(realIds[1])) {
                sb.append(realIds[1]);
            }
            sb.append(decodeLiteral("", 18));
            if (!TextUtils.isEmpty(realIds[2])) {
                sb.append(realIds[2]);
            }
        }

        String timeId = null;
        if (Config.gzipEnabled) {
            timeId = decryptPart(3, encryptedIds[3]);
        }

        if (!TextUtils.isEmpty(timeId)) {
            sb.append(decodeLiteral("", 57));
            sb.append(decodeLiteral("", 46));
            sb.append(timeId);
        } else {
            String current = sb.toString();
            if (current.equals(decodeLiteral("", 117))) {
                sb.delete(0, sb.length());
            }
        }

        deviceId = sb.toString();
        return realId;
    }

    public static void storeId(Context context, String id) {
        saveStoredId(context, id);
    }

    public static void saveIdFile(Context context, String id) {
        writeIdFile(context, id);
    }

    public static class SaveIdTask implements Runnable {
        private String storedId;
        private Context context;

        public SaveIdTask(Context context, String realId) {
            storedId = realId;
            this.context = context;
        }

        @Override
        public void run() {
            try {
                String key0 = decryptField(1, storedId);
                DeviceIdProvider.storeId(context, key0);

                String key1 = decryptField(2, storedId);
                DeviceIdProvider.saveIdFile(context, key1);

                if (Config.gzipEnabled) {
                    String key2 = decryptField(3, storedId);
                    DeviceIdProvider.clearIds(context, key2);
                }
            } catch (Exception e) {
            }
        }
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
            byte key = (byte) (k ^ 0x77);
            bytes[0] = (byte) (bytes[0] ^ 0x09);
            for (int i = 1; i < n; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void clearIds(Context context, String id) {
        clearStoredIds(context, id);
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
