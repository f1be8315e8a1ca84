package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import cn.zenbedex.android.core.tuhu.device3.PermissionUtils;
import cn.zenbedex.android.core.tuhu.device3.PrefsUtil;
import cn.zenbedex.android.core.tuhu.device3.StringUtils;
import cn.zenbedex.android.core.tuhu.util.CryptoUtil;
import cn.zenbedex.android.shell.tuhu.common.HelperJNI;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class DeviceIdReader {
    private static String lookupValue(String value, int slot) {
        if (StringUtils.isEmpty(value)) {
            return "";
        } else {
            String decrypted = "";
            switch(slot) {
                case 0:
                    decrypted = CryptoUtil.decryptSeeded(value, KEY_0);
                    break;
                case 1:
                    decrypted = CryptoUtil.decryptSeeded(value, KEY_1);
                    break;
                case 2:
                    decrypted = CryptoUtil.decryptSeeded(value, KEY_2);
                    break;
                case 3:
                    decrypted = CryptoUtil.decryptSeeded(value, KEY_3);
            }

            return decrypted;
        }
    }

    // Removes the 8-character prefix of the given slot; values without it become empty.
    private static String stripPrefix(String value, int slot) {
        if (value == null) {
            return null;
        } else {
            switch(slot) {
                case 0:
                    if (value.startsWith(KEY_0)) {
                        value = value.substring(8);
                        return value;
                    }
                    break;
                case 1:
                    if (value.startsWith(KEY_1)) {
                        value = value.substring(8);
                        return value;
                    }
                    break;
                case 2:
                    if (value.startsWith(KEY_2)) {
                        value = value.substring(8);
                        return value;
                    }
                    break;
                case 3:
                    if (value.startsWith(KEY_3)) {
                        value = value.substring(8);
                        return value;
                    }
            }

            return "";
        }
    }

    public static String getDeviceId(Context context) {
        String settingsId = readSettingsId(context);
        String fileId = findIdFile(ID_FILE_NAME);
        String externalId = readExternalFile(ID_FILE_NAME);

        String[] validIds = new String[] {
                stripPrefix(lookupValue(settingsId, 0),0),
                stripPrefix(lookupValue(readSystemProperty(context),1),1),
                stripPrefix(lookupValue(fileId ,2),2),
                stripPrefix(lookupValue(externalId,3),3)
        };


        String result = "";

        for(int i = 0; i < 4; i++) {
            String tempResult = validIds[i];
            if (!StringUtils.isEmpty(tempResult)) {
                result = tempResult;
                break;
            }
        }

        if (StringUtils.isEmpty(result)) {
            result = (String) PrefsUtil.getValue(context, PREF_NAME, PREF_KEY, "");
        }

        return result;
    }

    private static String readSystemProperty(Context context) {
        String storedId = (String) PrefsUtil.getDefaultValue(context, ID_KEY, "");
        return storedId;
    }

    private static String readSettingsId(Context context) {
        String tempResult = "";
        if(PermissionUtils.hasPermission(context, "")) {
            tempResult = Settings.System.getString(context.getContentResolver(), ID_KEY);
        }

        if (tempResult == null) {
            tempResult = "";
        }

        return tempResult;
    }

    // Looks for the id file in a base directory, then in listed directories and their subdirectories.
    private static String findIdFile(String name) {
        String result = "";
        File sdDir = new File(decodeString("", 82));
        String line = "";
        if(sdDir.canWrite()) {
            line = readFileText(new File(sdDir, name));
            if(!StringUtils.isEmpty(line)) {
                return line;
            }
        }

        String[] dirs = HelperJNI.td_listfiles(decodeString("", 63), 10);
        if(dirs != null) {
            for(int i = 0; i < dirs.length && dirs[i] != null; i++) {
                File dir = new File(dirs[i]);
                if(!decodeString("", 38).equals(dir.getAbsolutePath())) {
                    if(dir.canWrite()) {
                        line = readFileText(new File(dir, name));
                        if(!StringUtils.isEmpty(line)) {
                            return line;
                        }
                    }

                    String[] subDirs = HelperJNI.td_listfiles(dir.getAbsolutePath(), 10);
                    if(subDirs != null) {
                        for(int j = 0; j < subDirs.length && subDirs[j] != null; j++) {
                            File subDir = new File(subDirs[j]);
                            if(subDir.canWrite()) {
                                line = readFileText(new File(subDir, name));
                                if(!StringUtils.isEmpty(line)) {
                                    return line;
                                }
                            }
                        }
                    }
                }
            }

            if(line != null) {
                result = line;
            }
        }

        return result;
    }

    private static String readExternalFile(String name) {
        String result = "";
        if("".equals(Environment.getExternalStorageState())) {
            result = readFileText(new File(Environment.getExternalStorageDirectory(), name));
        }

        return result;
    }

    private static String readFileText(File file) {
        String result = "";

        try {
            if(file.exists() && file.canRead()) {
                FileInputStream stream = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int bytes = stream.read(buffer);
                stream.close();
                if(bytes > 0) {
                    result = new String(buffer, 0, bytes, decodeString("", 66));
                }
            }
        } catch (IOException e) {
        }

        return result;
    }

    // Decodes a hex string whose bytes are chained with XOR, keyed by the given value.
    public static String decodeString(String source, int length) {

            try {
                int count = source.length() / 2;
                char[] chars = source.toCharArray();
                byte[] bytes = new byte[count];

                for(int index = 0; index < count; ++index) {
                    bytes[index] = (byte)("".indexOf(chars[index * 2]) << 4 | "".indexOf(chars[index * 2 + 1]));
                }

                byte mask = (byte)(length ^ 29);
                bytes[0] ^= 125;
                byte previous = bytes[0];

                for(int index = 1; index < count; ++index) {
                    byte current = bytes[index];
                    bytes[index] ^= previous ^ mask;
                    previous = current;
                }

                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }

    }

    private static final String ID_KEY = decodeString("", 15);
    private static final String PREF_NAME = decodeString("", 111);
    private static final String PREF_KEY = decodeString("", 25);
    private static final String ID_FILE_NAME = decodeString("", 6);
    private static final String KEY_0 = decodeString("", 47);
    private static final String KEY_1 = decodeString("", 89);
    private static final String KEY_2 = decodeString("", 66);
    private static final String KEY_3 = decodeString("", 42);
}
