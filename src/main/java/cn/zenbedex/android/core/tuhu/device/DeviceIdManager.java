/*
 * Resolves a device identifier by reading three stored copies (shared preferences, a file in the
 * app's files directory, and an external-storage location handled by HelperJNI), converting each
 * with SessionState.sessionId, and choosing among the converted values by their counts; when
 * nothing usable is found it takes a fresh value from generateUuid. Either way a background
 * IdWriteTask thread rewrites all three locations with the chosen value. errorFlags records which
 * copies were missing, failed conversion or disagreed, and is reset on each getDeviceId call.
 * Every literal is produced by decodeString.
 */
package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.zenbedex.android.core.tuhu.SessionState;
import cn.zenbedex.android.shell.tuhu.common.HelperJNI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

public class DeviceIdManager {

    /**
     * Key under which the value lives in the default shared preferences; read by readFromPrefs and
     * written by saveToPrefs.
     */
    private static final String storageKey = decodeString("", 34);
    /**
     * Name of the copy kept in the app's files directory, shared by readFromFilesDir and
     * writeFilesDir.
     */
    private static final String fileName = decodeString("", 64);
    /**
     * Occurrence count per converted candidate, rebuilt on each getDeviceId call that reaches the
     * counting branch; being static, it keeps the last such call's counts.
     */
    static Map candidateCounts;
    /**
     * Bit set for the last getDeviceId run: bits 1-3 for empty raw copies, bits 5-7 for failed
     * conversions, 0x200 and 0x400 for prefs and files-dir copies that differ from the result.
     */
    private static int errorFlags = 0;

    /**
     * Stores a random UUID in SessionState.deviceId, then calls the native exprot(2, 0) and
     * returns SessionState.token as it stands afterwards, not the UUID itself.
     */
    private static String generateUuid() {
        SessionState.deviceId = UUID.randomUUID().toString();
        HelperJNI.exprot(2, 0);
        return SessionState.token;
    }

    /*
    Store the value under storageKey via PrefsUtil
     */
    static void saveToPrefs(Context context, String token) {
        cn.zenbedex.android.core.tuhu.device3.PrefsUtil.saveDefaultString(context, storageKey, token);
    }

    /*
    Write the value into fileName inside the app's files directory
     */
    static void writeFilesDir(Context context, String token) {
        File path = new File(context.getFilesDir().getAbsolutePath(), fileName);
        // writeFile's boolean result is dropped, so a failed write goes unreported here.
        writeFile(path, token);
    }

    /*
    Write the value into external storage
     */
    static void writeExternal(Context context, String token) {
        // From Android 10 the copy goes to the app-specific external files directory, created if
        // missing; older releases use a shared external path instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            File file = context.getExternalFilesDir(null);
            if (!file.exists()) {
                file.mkdirs();
            }
            String path = file.getAbsolutePath();
            // readExternal calls tdread with the same path choice and the same 10, 1 arguments.
            HelperJNI.tdwrite(path, 10, 1, token);
        } else {
            String root = Environment.getExternalStorageState();
            // Default path comes from the decoded literal and is replaced by the external storage
            // root when the storage state matches the compared literal.
            String path = decodeString("", 19);
            if ("".equals(root)) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath();
            }

            //Only written when the permission check passes
            if (cn.zenbedex.android.core.tuhu.device3.PermissionUtils.hasPermission(context, "")) {
                // Both branches below end in the same tdwrite call; the fallbackUrl directory
                // check only decides whether the method returns early.
                if (!TextUtils.isEmpty(cn.zenbedex.android.core.tuhu.settings.CollectorState.fallbackUrl)) {
                    File file = new File(cn.zenbedex.android.core.tuhu.settings.CollectorState.fallbackUrl);
                    if (file.exists() && file.isDirectory() && file.canRead() && file.canExecute()) {
                        HelperJNI.tdwrite(path, 10, 1, token);
                        return;
                    }
                }
                HelperJNI.tdwrite(path, 10, 1, token);
            }
        }
    }

    /*
    Read token from external storage
     */
    private static String readExternal(Context context) {
        // Mirrors writeExternal's path choice so the value is read where it was written; unlike
        // the write, the pre-Android-10 read does no permission check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            File file = context.getExternalFilesDir(null);
            if (!file.exists()) {
                file.mkdirs();
            }
            String path = file.getAbsolutePath();
            String token = HelperJNI.tdread(path, 10, 1);
            return token;
        } else {
            String root = Environment.getExternalStorageState();
            String path = decodeString("", 42);
            if ("".equals(root)) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            String token = HelperJNI.tdread(path, 10, 1);
            return token;
        }
    }

    /*
    Convert the value with the session key for the given slot before it is stored;
    null when no session key is available or the conversion fails
     */
    static String decryptSegment(int index, String token) {
        // exprot(3, index) runs before the check and once more if sessionId is still null; a null
        // session id or token then yields null, which IdWriteTask still hands to the writers.
        HelperJNI.exprot(3, index);

        if (SessionState.sessionId == null) {
            HelperJNI.exprot(3, index);
        }
        if (SessionState.sessionId == null) {
            return null;
        }

        if (token == null) {
            return null;
        }

        String result = null;
        try {
            // Bytes of token and of sessionId go through CryptoUtil.decrypt using decoded charset
            // names; any exception, including an unknown charset, returns null without touching
            // errorFlags.
            result = (new String(
                    cn.zenbedex.android.core.tuhu.util.CryptoUtil.decrypt(token.getBytes(decodeString("", 21))
                            , SessionState.sessionId.getBytes(decodeString("", 53)))
                    , decodeString("", 47)));
        } catch (Exception e) {
            return null;
        }
        return result;
    }

    public static String getDeviceId(Context context) {
        // Reset first so the flags describe only this call.
        errorFlags = 0;
        
        // Slot 0 stays null; slots 1-3 map to prefs, files dir and external storage, matching the
        // index passed to the conversion and used in the flag shifts.
        String[] encryptedSecrets = new String[4];
        encryptedSecrets[1] = readFromPrefs(context);
        encryptedSecrets[2] = readFromFilesDir(context);
        encryptedSecrets[3] = readExternal(context);
        
        for (int i = 1; i < 4; i++) {
            String encrypted = encryptedSecrets[i];
            if (encrypted == null || encrypted.length() == 0) {
                // Empty raw copies set bit i: prefs 2, files dir 4, external 8.
                errorFlags |= 1 << i;
            }
        }

        // Each slot becomes its converted value or null. Example: prefs empty and the external
        // conversion throwing gives errorFlags = 2 | (16 << 3) = 2 | 128 = 130.
        encryptedSecrets[1] = decryptSegmentChecked(1, encryptedSecrets[1]);
        encryptedSecrets[2] = decryptSegmentChecked(2, encryptedSecrets[2]);
        encryptedSecrets[3] = decryptSegmentChecked(3, encryptedSecrets[3]);

        if (cn.zenbedex.android.core.tuhu.device3.StringUtils.isAllEmpty(encryptedSecrets)) {
            // The generated value is returned at once while the writer thread stores it in the
            // background, so the caller does not wait for the writes.
            String uuid = generateUuid();
            Runnable idWriter = new IdWriteTask(context, uuid);
            Thread writeThread = new Thread(idWriter);
            writeThread.setName(decodeString("", 94));
            writeThread.start();
            return uuid;
        } else {
            //count how often each decrypted value occurs; the comparator picks the winner
            candidateCounts = new HashMap<String, Integer>();
            for (int j = 0; j < 4; j++) {
                String candidate = encryptedSecrets[j];
                // Empty candidates and those equal to the decoded literal are not counted; if
                // every slot is skipped, sorted stays empty and firstKey throws
                // NoSuchElementException.
                if (!TextUtils.isEmpty(candidate) && !(decodeString("", 47).equals(candidate))) {
                    if (candidateCounts.containsKey(candidate)) {
                        candidateCounts.put(candidate, (Integer) candidateCounts.get(candidate) + 1);
                    } else {
                        candidateCounts.put(candidate, 1);
                    }
                }
            }

            // Keys that ValueRankComparator reports as equal collapse into one TreeMap entry, so
            // sorted may hold fewer keys than candidateCounts.
            SortedMap<String, Integer> sorted = new TreeMap<String, Integer>(new ValueRankComparator());
            sorted.putAll(candidateCounts);
            String consensusToken = sorted.firstKey();
            // update the token to Prefs, filesDir and external
            Runnable idWriter = new IdWriteTask(context, consensusToken);
            Thread writeThread = new Thread(idWriter);
            writeThread.setName(decodeString("", 51));
            writeThread.start();

            // Only prefs and files-dir mismatches are flagged; a null slot, whether missing or
            // failed, is not counted, and the external copy is never compared.
            if (encryptedSecrets[1] != null && !consensusToken.equals(encryptedSecrets[1])) {
                errorFlags |= 0x200;
            }
            if (encryptedSecrets[2] != null && !consensusToken.equals(encryptedSecrets[2])) {
                errorFlags |= 0x400;
            }
            return consensusToken;
        }
    }

    /*
    Convert a stored value back with the session key; a failed conversion sets flag bit (16 << index)
     */
    private static String decryptSegmentChecked(int index, String token) {
        // Same exprot retry as decryptSegment, but values read back go through CryptoUtil.encrypt
        // where decryptSegment uses decrypt.
        HelperJNI.exprot(3, index);
        if (SessionState.sessionId == null) {
            HelperJNI.exprot(3, index);
        }
        if (SessionState.sessionId == null) {
            return null;
        }

        // Unlike decryptSegment, an empty string is rejected here as well as null.
        if (TextUtils.isEmpty(token)) {
            return null;
        }

        String result = null;
        try {
            result = new String(
                    cn.zenbedex.android.core.tuhu.util.CryptoUtil.encrypt(token.getBytes(decodeString("", 78))
                            , SessionState.sessionId.getBytes(decodeString("", 5)))
                    , decodeString("", 12));
        } catch (Exception e) {
            // Index 1, 2 or 3 sets bit 32, 64 or 128, keeping conversion failures apart from the
            // empty-copy bits 2-8.
            errorFlags |= (1 << index) << 4;
            return null;
        }
        return result;
    }

    private static String readFromPrefs(Context context) {
        String defaultValue = "";
        String prefsToken = (String) cn.zenbedex.android.core.tuhu.device3.PrefsUtil.getDefaultValue(context, storageKey, defaultValue);
        // The prefs default is an empty string, so a stored empty value is also reported as
        // absent.
        if (prefsToken.equals(defaultValue)) {
            return null;
        } else {
            return prefsToken;
        }
    }

    private static String readFromFilesDir(Context context) {
        File file = new File(context.getFilesDir().getAbsolutePath(), fileName);
        return readFile(file);
    }

    static int getErrorFlags() {
        return errorFlags;
    }

    private static String readFile(File file) {
        String result;
        try {
            // At most 1024 bytes come from a single read call; longer content is cut, and an empty
            // file (read returns -1) yields null.
            if (file.exists() && file.canRead()) {
                FileInputStream fis = new FileInputStream(file);
                byte[] data = new byte[1024];
                int size = fis.read(data);
                fis.close();
                if (size == -1) {
                    return null;
                }
                result = new String(data, 0, size, decodeString("", 127));
            } else {
                return null;
            }
        } catch (Exception ef) {
            return null;
        }
        return result;
    }

    private static boolean writeFile(File file, String text) {
        try {
            // Creates the file when absent so canWrite is checked on an existing path.
            File fileCopy = new File(file.toString());
            if (!fileCopy.exists()) {
                fileCopy.createNewFile();
            }
            if (!file.canWrite()) {
                return false;
            }
            // Opening the stream truncates the file, so with a null text the old contents are
            // already gone when false is returned.
            FileOutputStream fos = new FileOutputStream(file);
            if (text != null) {
                fos.write(text.getBytes(decodeString("", 50)));
                fos.close();
                //make the file readable for others
                if (cn.zenbedex.android.core.tuhu.device3.PermissionUtils.isSdkAtLeast(9)) {
                    // setReadable(true, false) grants read to all users; if it fails, a shell
                    // command built from a decoded prefix plus the path runs instead.
                    if (!file.setReadable(true, false)) {
                        Runtime.getRuntime().exec(decodeString("", 54) + file.getAbsolutePath());
                    }
                } else {
                    // Below API 9 a two-boolean File method named by a decoded literal is called
                    // reflectively with (true, false).
                    Class<? extends File> clazz = file.getClass();
                    Method method = clazz.getMethod(decodeString("", 115),
                            new Class[]{boolean.class, boolean.class});
                    method.invoke(file, new Object[]{true, false});
                }
                return true;
            } else {
                return false;
            }
        } catch (Exception ef) {
            return false;
        }
    }

    /**
     * 解码为字符串
     */
    public static String decodeString(String encryptedToken, int offset) {
        try {
            // The key byte is offset XOR 7, kept to its low 8 bits; offset 34 gives 0x22 ^ 0x07 =
            // 0x25 (37).
            offset = offset ^ 7;
            //hex string to byte array
            int len = encryptedToken.length() / 2;
            char[] chars = encryptedToken.toCharArray();
            byte[] decryptedbytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                decryptedbytes[i] = (byte) ("".indexOf(chars[pos]) << 4
                        | "".indexOf(chars[pos + 1]));
            }
            
            // Byte 0 is XORed with 'a'; byte 1 is then XORed with the key and this already-changed
            // byte 0, while every later byte k uses the key and the original byte k-1 kept in t.
            decryptedbytes[0] = (byte) (decryptedbytes[0] ^ 'a');
            byte keybyte = (byte) offset;
            byte t;
            byte t1 = decryptedbytes[0];
            for (int k = 1; k < len; k++) {
                t = decryptedbytes[k];
                decryptedbytes[k] = (byte) (t1 ^ decryptedbytes[k] ^ keybyte);
                t1 = t;
            }
            //byte array to string
            return new String(decryptedbytes,"");
        } catch (Exception e) {
            // Any failure prints the trace and falls through to an empty result.
            e.printStackTrace();
        }
        return "";
    }

}
