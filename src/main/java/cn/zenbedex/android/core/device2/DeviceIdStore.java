/*
 * Resolves a device identifier that is kept in three places: shared preferences, a file in the
 * app's files directory, and an external location that native HelperJNI calls write and read.
 * getDeviceId reads all three and passes each through encryptField, using the key that the native
 * layer places in SdkConfig.secretKey. It then either generates a new id when nothing usable
 * remains or takes a vote across the copies. The chosen id goes to IdSaveTask on a background
 * thread, and static errorFlags records which reads failed or disagreed.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.zenbedex.android.core.SdkConfig;
import cn.zenbedex.android.core.crypto.AesUtil;
import cn.zenbedex.android.core.device.PermissionUtils;
import cn.zenbedex.android.core.device.PrefsUtils;
import cn.zenbedex.android.core.device.StringUtils;
import cn.zenbedex.android.shell.common.HelperJNI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class DeviceIdStore {
    /**
     * Both names are decoded once at class load and shared by the preference and internal-file
     * readers and writers.
     */
    final private static String storeKey = decodeString("", 55);
    final private static String fileName = decodeString("", 48);

    static Map idVotes;
    /**
     * Bit field rebuilt by each getDeviceId call: bits 1 to 3 mark an empty prefs, file or
     * external read; bits 5 to 7 mark a failed decryption of those slots; bits 9 and 10 mark prefs
     * or file disagreeing with the chosen id.
     */
    private static int errorFlags = 0;

    static void saveToPrefs(Context context, String str) {
        PrefsUtils.saveString(context, storeKey, str);
    }

    static void writeExternal(Context context, String str) {
        String state = Environment.getExternalStorageState();
        String s = decodeString("", 35);
        // Only when the reported storage state matches this constant does the external storage
        // root replace the decoded default path.
        if ("".equals(state)) {
            s = Environment.getExternalStorageDirectory().getAbsolutePath();
        }


        // Without the checked permission, nothing is written externally and the call silently does
        // nothing.
        if (PermissionUtils.hasPermission(context, "")) {
            HelperJNI.tdwrite(s, 10, 1, str);
        }
    }

    static void writeToFiles(Context context, String str) {
        File file = new File(context.getFilesDir().getAbsolutePath(), fileName);
        writeFile(file, str);
    }

    /**
     * 本地文件存储的读取
     */
    private static String readExternal() {
        String state = Environment.getExternalStorageState();
        String s = decodeString("", 25);
        if ("".equals(state)) {
            s = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        // Uses the same path choice and the same 10, 1 arguments as writeExternal, so both reach
        // the same native slot.
        return HelperJNI.tdread(s, 10, 1);
    }

    /**
     * Id生成的方式
     */
    private static String generateId() {
        // Order matters: the native call reads pendingUuid and leaves its result in
        // SdkConfig.generatedId, which is read only afterwards.
        SdkConfig.pendingUuid = UUID.randomUUID().toString();
        // 原生层根据 pendingUuid 生成最终 Id
        HelperJNI.exprot(2, 0);
        return SdkConfig.generatedId;
    }

    static public String getDeviceId(Context context) {
        errorFlags = 0;
        // Slot 0 is never filled, so indexes 1 to 3 line up with the error bits and with the idx
        // handed to encryptField.
        String[] data = new String[4];
        data[1] = readFromPrefs(context);
        data[2] = readFromFile(context);
        data[3] = readExternal();
        for (int i = 1; i < 4; i++) {
            if (data[i] == null || data[i].length() == 0) {
                errorFlags |= 0x1 << i;
            }
        }
        String content = null;
        for (int i = 1; i < 4; i++) {
            String dstr = data[i];
            // Each raw value is replaced by its AesUtil.decrypt result; an empty value, a missing
            // key or a failed decryption leaves null in that slot.
            data[i] = encryptField(i, dstr);
        }
        // 如果相同Id都为null，说明都没有这个文件，则生成后保存
        if (StringUtils.allBlank(data)) {
            // The fresh id is returned at once while IdSaveTask runs on its own thread, so the
            // caller does not wait for any write.
            String id = generateId();
            Thread thread = new Thread(new IdSaveTask(context, id));
            thread.setName(decodeString("", 48));
            thread.start();
            return id;
        } else {
            // 否则统计票数决定Id，并保存
            idVotes = new HashMap();
            // Starting at 0 is harmless because slot 0 is always null and skipped by the emptiness
            // check.
            for (int i = 0; i < 4; i++) {
                String id = data[i];
                if (TextUtils.isEmpty(id) || decodeString("", 123).equals(id)) {
                    continue;
                }
                // For example, prefs and file both yielding A and external yielding B gives votes
                // {A: 2, B: 1}.
                if (idVotes.containsKey(id)) {
                    int count = (Integer) idVotes.get(id);
                    idVotes.put(id, count + 1);
                } else {
                    idVotes.put(id, 1);
                }
            }
            TreeMap treeMap = new TreeMap(new ScoreComparator());
            treeMap.putAll(idVotes);
            // The winner is whichever key ScoreComparator orders first in the TreeMap.
            content = (String) treeMap.firstKey();
            Thread thread = new Thread(new IdSaveTask(context, content));
            thread.setName(decodeString("", 33));
            thread.start();

            // Only the prefs and file copies are compared, so a differing external copy never sets
            // a mismatch bit.
            if (data[1] != null && !content.equals(data[1])) {
                errorFlags |= 0x1 << 9;
            }

            if (data[2] != null && !content.equals(data[2])) {
                errorFlags |= 0x1 << 10;
            }
            return content;
        }
    }


    /**
     * 复原ID的加密方式
     */
    static String decryptField(int idx, String text) {
        // The native call is expected to fill SdkConfig.secretKey for this idx; it is retried once
        // before giving up with null.
        HelperJNI.exprot(3, idx);

        if (SdkConfig.secretKey == null) {
            HelperJNI.exprot(3, idx);
        }
        String sk = SdkConfig.secretKey;
        if (null == sk) {
            return null;
        }
        if (text == null) {
            return null;
        }
        try {
            byte[] content = text.getBytes(decodeString("", 18));
            byte[] key = sk.getBytes(decodeString("", 7));
            byte[] cipher = AesUtil.encrypt(content, key);
            // Any encoding or cipher exception turns into a null result rather than propagating.
            return new String(cipher, decodeString("", 25));
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * ID的加密方式
     */
    private static String encryptField(int idx, String text) {
        HelperJNI.exprot(3, idx);

        if (SdkConfig.secretKey == null) {
            HelperJNI.exprot(3, idx);
        }
        String sk = SdkConfig.secretKey;
        if (null == sk) {
            return null;
        }
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        try {
            byte[] cipher = text.getBytes(decodeString("", 112));
            byte[] key = sk.getBytes(decodeString("", 122));
            byte[] plain = AesUtil.decrypt(cipher, key);
            return new String(plain, decodeString("", 64));
        } catch (Exception e) {
            // Addition binds tighter than shift, so idx 2 sets 1 << 6.
            errorFlags |= 0x1 << idx + 4;
        }
        return null;
    }

    // 各种存储方式的读取策略
    private static String readFromPrefs(Context context) {
        // Mapping the empty default to null makes an absent preference look the same as an absent
        // file.
        String cid = (String) PrefsUtils.getDefaultValue(context, storeKey, (Object) "");
        if (cid.equals("")) {
            cid = null;
        }
        return cid;
    }

    private static String readFromFile(Context context) {
        File file = new File(context.getFilesDir().getAbsolutePath(), fileName);
        return readFile(file);
    }

    /**
     * Reflects only the most recent getDeviceId call, since that call resets the flags first.
     */
    static int getErrorFlags() {
        return errorFlags;
    }

    private static String readFile(File file) {
        try {
            if (!file.exists() || !file.canRead()) {
                return null;
            }

            FileInputStream inStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            // A single read of at most 1024 bytes, so longer content is cut; an empty file returns
            // -1 and yields null.
            int len = inStream.read(buffer);
            inStream.close();

            if (len == -1) {
                return null;
            }
            return new String(buffer, 0, len, decodeString("", 49));
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    private static boolean writeFile(File file, String content) {
        try {
            // Creates the file when missing before the writability check, so a first write can
            // succeed.
            File dirs = new File(file.toString());
            if (!dirs.exists()) {
                dirs.createNewFile();
            }
            if (!file.canWrite()) {
                return false;
            }
            FileOutputStream out = new FileOutputStream(file);
            if (content == null) {
                return false;
            }
            out.write(content.getBytes(decodeString("", 68)));
            out.close();

            // After writing, the file is made readable by everyone: through File.setReadable from
            // API 9, falling back to a shell command on the path, otherwise through a reflected
            // two-boolean method called with true, false.
            if (PermissionUtils.isApiAtLeast(9)) {
                if (!file.setReadable(true, false)) {
                    Runtime.getRuntime().exec(decodeString("", 100) + file.getAbsolutePath());
                }
            } else {
                @SuppressWarnings("rawtypes")
                Class cl = file.getClass();
                Method setReadable = cl.getMethod(decodeString("", 48), new Class[]{boolean.class, boolean.class});
                setReadable.invoke(file, true, false);
            }
            return true;
        } catch (Exception e) {

        }
        return false;
    }

    //字符串混淆再解密
    public static String decodeString(String encoded, int k0) {
        try {
            // Each pair of characters becomes one byte: the first character's index in alphabet s
            // is the high nibble and the second's the low nibble.
            int len = encoded.length() / 2;
            int k1 = 0x5c;
            String s = "";
            char[] chars = encoded.toCharArray();
            byte[] bs = new byte[len];
            for (int i = 0; i < len; ++i) {
                int k = s.indexOf(chars[2 * i]) << 4 | s.indexOf(chars[2 * i + 1]);
                bs[i] = (byte) (k & 0xff);
            }

            // k0 only changes this per-call mask, which is XORed into every byte after the first.
            byte k = (byte) (k0 ^ k1);

            // The first byte is unmasked with 0x7d; each later byte is XORed with the previous
            // byte's still-encoded value and k.
            bs[0] ^= 0x7d;
            byte p = bs[0];
            for (int i = 1; i < len; ++i) {
                byte tmp = bs[i];
                bs[i] ^= p ^ k;
                p = tmp;
            }
            return new String(bs, s);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
