/*
 * Caches one storage path per process behind a singleton. getCachedPath loads it lazily on the
 * first call with a non-null Context, and setCachedPath can replace it beforehand or afterwards.
 * The path is read through the native HelperJNI.tdread, and the static decode turns encoded
 * strings into plain text.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.zenbedex.android.shell.common.HelperJNI;

public class StoragePathCache {
    private static final String storageKey = decode("", 111);

    private static final StoragePathCache INSTANCE = new StoragePathCache();

    public static StoragePathCache getInstance() {
        return INSTANCE;
    }

    /**
     * Null means not yet loaded; once set, it is never cleared back to null.
     */
    private String cachedPath = null;

    private StoragePathCache() {
    }

    /**
     * The context is not used; the path comes only from external storage state.
     */
    private String readCachedPath(Context context) {
        return readExternalStoragePath();
    }

    private static String readExternalStoragePath() {
        String state = Environment.getExternalStorageState();
        // This decoded default is kept unless the storage state matches the expected string, in
        // which case the external storage directory's absolute path replaces it.
        String path = decode("", 59);
        if ("".equals(state)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return HelperJNI.tdread(path, 15, 0);
    }

    /**
     * A null context returns null without loading or caching anything, and a null load result is
     * retried on the next call.
     */
    public String getCachedPath(Context context) {
        if (context == null) {
            return null;
        }
        if (cachedPath == null) {
            cachedPath =  readCachedPath(context);
        }
        return this.cachedPath;
    }


    public void setCachedPath(String path) {
        // Null or empty paths are ignored, so an existing cached value is never wiped by this
        // method.
        if(TextUtils.isEmpty(path)){
            return;
        }
        this.cachedPath = path;
    }



    /**
     * Reads pwd as pairs of characters, each pair forming one byte as high and low nibble by
     * position in an alphabet string. The first byte is XORed with 9, and each later byte with the
     * previous still-encoded byte and with a key of keyNum ^ 'A'. For keyNum 111 the key is 111 ^
     * 65 = 46. An odd trailing character is dropped, and any exception is printed before null is
     * returned.
     */
    public static String decode(String pwd, int keyNum) {
        try {
            int len = pwd.length() / 2;
            char[] chars = pwd.toCharArray();
            byte[] data = new byte[len];
            int position;
            for (int i = 0; i < len; i++) {
                position = i * 2;
                data[i] = (byte) ("".indexOf(chars[position]) << 4 | "".indexOf(chars[position + 1]));
            }
            byte key = (byte) (keyNum ^ 'A');
            data[0] ^= 9;
            byte temp = data[0];
            byte value;

            // temp keeps the byte before this step's XOR, so each output depends on the previous
            // input byte rather than the previous output.
            for (position = 1; position < len; position++) {
                value = data[position];
                data[position] = (byte) (temp ^ data[position] ^ key);
                temp = value;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
