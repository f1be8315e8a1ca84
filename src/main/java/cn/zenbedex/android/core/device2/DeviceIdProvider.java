/*
 * Recovers a stored device identifier by checking four places in turn: a system setting, a
 * default-preferences entry, a file in writable directories and a file at the external-storage
 * root. Each raw value is decrypted with AesUtil under its own seed and kept only if the plain
 * text starts with that same seed. The first non-blank result wins, and if all are blank a value
 * from PrefsUtils is returned instead. The keys, file name, seeds and several paths come from
 * decodeString when the class is initialised.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import cn.zenbedex.android.core.crypto.AesUtil;
import cn.zenbedex.android.core.device.PermissionUtils;
import cn.zenbedex.android.core.device.PrefsUtils;
import cn.zenbedex.android.core.device.StringUtils;
import cn.zenbedex.android.shell.common.HelperJNI;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class DeviceIdProvider {

    /**
     * One key serves both the system-settings read and the default-preferences read.
     */
    private static final String settingsKey = decodeString("", 0x4d);
    
    /**
     * defaultValue and prefixKey are used only by the PrefsUtils fallback in getDeviceId.
     */
    private static final String defaultValue = decodeString("", 0x4b);

    private static final String prefixKey = decodeString("", 0x75);

    private static final String packageName = decodeString("", 0xb);

    /**
     * Seeds indexed 0 to 3 in getDeviceId's source order; each is both the AES seed in
     * decodeSegment and the required leading text in stripSegmentPrefix.
     */
    private static final String segmentPrefix0 = decodeString("", 0xd);

    private static final String segmentPrefix1 = decodeString("", 0x5e);

    private static final String segmentPrefix2 = decodeString("", 0x2f);

    private static final String segmentPrefix3 = decodeString("", 0x7e);

    // Takes the first stored copy of the id that is present, falling back to preferences.
    public static String getDeviceId(Context context) {
        String systemSetting = DeviceIdProvider.readSystemSetting(context);
        // A blank value, or a decrypted value that does not start with seed 0, ends up as an empty
        // string.
        systemSetting = DeviceIdProvider.stripSegmentPrefix(DeviceIdProvider.decodeSegment(systemSetting, 0), 0);

        String settingSetting = DeviceIdProvider.readSettingValue(context);
        settingSetting = DeviceIdProvider.stripSegmentPrefix(DeviceIdProvider.decodeSegment(settingSetting, 1), 1);

        String externalFile = DeviceIdProvider.findWritableFile(packageName);
        externalFile = DeviceIdProvider.stripSegmentPrefix(DeviceIdProvider.decodeSegment(externalFile, 2), 2);

        String readFile = DeviceIdProvider.readExternalFile(packageName);
        readFile = DeviceIdProvider.stripSegmentPrefix(DeviceIdProvider.decodeSegment(readFile, 3), 3);

        // The array order sets priority: system setting, then preference copy, then directory
        // scan, then external-storage file.
        String[] candidates = {systemSetting, settingSetting, externalFile, readFile};

        String result = "";

        for (String s : candidates) {
            if (StringUtils.isBlank(s)) {
                continue;
            }
            result = s;
            break;
        }

        // The PrefsUtils lookup runs only when all four sources are blank.
        if (StringUtils.isBlank(result)) {
            result = (String) PrefsUtils.getValue(context, prefixKey, defaultValue, "");
        }
        return result;
    }

    /**
     * Blank input, or an index outside 0 to 3, yields an empty string without calling AesUtil.
     */
    private static String decodeSegment(String value, int index) {
        if (StringUtils.isBlank(value)) {
            return "";
        }
        String seed = "";
        if (index == 3) {
            seed = segmentPrefix3;
        } else if (index == 2) {
            seed = segmentPrefix2;
        } else if (index == 1) {
            seed = segmentPrefix1;
        } else if (index == 0) {
            seed = segmentPrefix0;
        } else {
            return "";
        }
        return AesUtil.decryptWithSeed(value, seed);
    }

    /**
     * Null passes through as null; a mismatched prefix or unknown index gives an empty string. On
     * a match exactly 8 characters are dropped whatever the seed length, so a 20-character value
     * keeps its last 12.
     */
    private static String stripSegmentPrefix(String value, int index) {
        if (value == null) {
            return null;
        }
        String prefix = "";
        if (index == 3) {
            prefix = segmentPrefix3;
        } else if (index == 2) {
            prefix = segmentPrefix2;
        } else if (index == 1) {
            prefix = segmentPrefix1;
        } else if (index == 0) {
            prefix = segmentPrefix0;
        } else {
            return "";
        }
        if (value.startsWith(prefix)) {
            return value.substring(8);
        }
        return "";
    }

    private static String readSettingValue(Context context) {
        // Reads the default shared preferences under the same key as the system setting.
        String value = (String) PrefsUtils.getDefaultValue(context, settingsKey, "");
        return value;
    }

    // Looks for the file in a fixed directory, then in listed directories and their subdirectories.
    private static String findWritableFile(String name) {
        // The fixed directory is tried first, and only when it is writable.
        File privateDir = new File(decodeString("", 0x5f));
        String result = "";
        if (privateDir.canWrite()) {
            File file = new File(privateDir, name);
            result = readFileText(file);
            if (!StringUtils.isBlank(result)) {
                return result;
            }
        }
        // The loop treats the first null entry in the native listing as the end of the list.
        String[] dirs = HelperJNI.td_listfiles(decodeString("", 0x29), 10);
        if (dirs != null) {
            for (int i = 0; i < dirs.length; i++) {
                if (dirs[i] == null) {
                    break;
                } else {
                    File parent = new File(dirs[i]);
                    // This one path is skipped along with its subdirectories.
                    if (decodeString("", 0x3a).equals(parent.getAbsolutePath())) {
                        continue;
                    }

                    if (parent.canWrite()) {
                        File file = new File(parent, name);
                        result = readFileText(file);
                        if (!StringUtils.isBlank(result)) {
                            return result;
                        }
                    }
                    // Searches one level further down, again reading only from writable
                    // directories.
                    String[] subDirs = HelperJNI.td_listfiles(parent.getAbsolutePath(), 10);
                    if (subDirs != null) {
                        for (int j = 0; j < subDirs.length; j++) {
                            if (subDirs[j] == null) {
                                break;
                            } else {
                                File subParent = new File(subDirs[j]);
                                if (subParent.canWrite()) {
                                    File file = new File(subParent, name);
                                    result = readFileText(file);
                                    if (!StringUtils.isBlank(result)) {
                                        return result;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Here result is blank, either the initial empty string or the last unsuccessful read.
            if (result != null) {
                return result;
            }
        }
        return "";
    }

    private static String readSystemSetting(Context context) {
        String value = "";
        // A missing setting makes Settings.System.getString return null, which is mapped to an
        // empty string below.
        if (PermissionUtils.hasPermission(context, "")) {
            value = Settings.System.getString(context.getContentResolver(), settingsKey);
        }
        return value != null ? value : "";
    }

    private static String readExternalFile(String name) {
        // Any other storage state returns an empty string without touching the file.
        if ("".equals(Environment.getExternalStorageState())) {
            File file = new File(Environment.getExternalStorageDirectory(), name);
            return readFileText(file);
        }
        return "";
    }

    private static String readFileText(File file) {
        try {
            // A single read into a 1024-byte buffer, so at most 1024 bytes are used and a short
            // read yields only part of the file.
            if (file.exists() && file.canRead()) {
                FileInputStream fis = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int len = fis.read(buffer);
                fis.close();
                if (len > 0) {
                    return new String(buffer, 0, len, decodeString("", 0x57));
                }
            }
        } catch (IOException e) {
        }
        // Missing, unreadable or empty files and any IOException all end as an empty string.
        return "";
    }

    // Decodes a hex string whose bytes are chained with XOR against the previous byte and the key.
    public static String decodeString(String data, int key) {
        try {
            // Two hex characters make one byte, so an odd trailing character is ignored.
            int len = 0 + (data.length() / 2);
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ("".indexOf(chars[2 * i]) << 4 | "".indexOf(chars[2 * i + 1]));
            }

            // Example with key 0x4d: keyByte is 0x4f, and input bytes 0x41 0x10 decode to
            // 0x41^0x38 = 0x79, then 0x41^0x10^0x4f = 0x1e.
            byte keyByte = (byte) (key ^ 2);
            bytes[0] = (byte) (bytes[0] ^ 0x38);
            byte prev = bytes[0];
            for (int i = 1; i < len; i++) {
                byte temp = bytes[i];
                // prev holds the encoded byte rather than the decoded one, so each step chains on
                // the raw input.
                bytes[i] = (byte) (prev ^ bytes[i] ^ keyByte);
                prev = temp;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
