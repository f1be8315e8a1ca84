/*
 * Produces a device identifier that persists across launches. getInstance lazily builds one shared
 * UuidUtil whose constructor fills the static deviceId, trying first a cache file, then a
 * SharedPreferences entry, and finally a name-based UUID derived from ANDROID_ID. Whichever of the
 * last two is used is written back to both stores. getDeviceId only reads the static field, so
 * getInstance has to run first.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.dortemex.sdk.TuHuCoreInit;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class UuidUtil {
    /**
     * Set only when the file read yields nothing; when the file supplies the id this stays null
     * and deviceId holds the file text instead.
     */
    protected static UUID uuid;
    protected static String deviceId;
    protected static String androidId;
    protected static final String DEVICE_ID_KEY = "device_id";
    private static final String TMP_SUFFIX = ".tmp";
    private static final String SYSTEM_SUFFIX = ".system";

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile UuidUtil instance;

    private UuidUtil() {
        Context context = TuHuCoreInit.getContext();
        if (UuidUtil.uuid == null) {
            if (UuidUtil.uuid == null) { // 第二重检查
                // 依次尝试: 本地文件, SharedPreferences, 由 ANDROID_ID 生成
                String uuidStr = readUuidFromFile();
                // A missing file gives null and a read failure can give an empty string; both
                // count as empty here and move on to the preferences.
                if (TextUtils.isEmpty(uuidStr)) {
                    String savedKey = SharePreferenceUtil.getString(context, DEVICE_ID_KEY);
                    if (!TextUtils.isEmpty(savedKey)) {
                        // UUID.fromString throws IllegalArgumentException for a stored value not
                        // in UUID format, and that exception propagates out of the constructor.
                        UuidUtil.uuid = UUID.fromString(savedKey);
                    } else {
                        String tmpId = getAndroidId();
                        try {
                            // nameUUIDFromBytes yields a version 3, MD5-based UUID, so the same
                            // ANDROID_ID gives the same id again even after both stored copies are
                            // cleared.
                            UuidUtil.uuid = UUID.nameUUIDFromBytes(
                                    tmpId.getBytes("utf8"));
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    // Writing back to preferences and file lets the next launch take the file
                    // branch directly.
                    SharePreferenceUtil.putString(context, DEVICE_ID_KEY,
                            UuidUtil.uuid.toString());
                    saveUuidToFile();
                    UuidUtil.deviceId = UuidUtil.uuid.toString();
                } else {
                    UuidUtil.deviceId = uuidStr;
                }
            }
        }
    }

    public static UuidUtil getInstance() {
        if (instance == null) {
            synchronized (UuidUtil.class) {
                if (instance == null) {
                    instance = new UuidUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 本地存储
     */
    private void saveUuidToFile() {
        if (uuid == null) {
            return;
        }
        ByteArrayInputStream in;
        FileOutputStream out;
        try {
            String mpath = TuHuCoreInit.getCacheManager().getObbDir();
            in = new ByteArrayInputStream(
                    uuid.toString().getBytes("UTF-8"));

            try {
                // The path is the getObbDir string with .system.tmp appended and no separator, so
                // the file sits beside that directory, not inside it; readUuidFromFile builds the
                // same path.
                out = new FileOutputStream(mpath + SYSTEM_SUFFIX + TMP_SUFFIX);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // A UUID string is 36 bytes, so the 128-byte buffer copies it in a single pass.
            byte[] buffer = new byte[128];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String readUuidFromFile() {
        StringBuilder uuidNew = new StringBuilder();
        try {
            String mpath = TuHuCoreInit.getCacheManager().getObbDir();
            File myfile = new File(mpath + SYSTEM_SUFFIX + TMP_SUFFIX);
            if (!myfile.exists()) {
                LogUtil.log("file:  not exists");
                return null;
            }
            FileInputStream in = new FileInputStream(myfile);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String News;
            // Lines are joined without separators, so a trailing newline in the file never becomes
            // part of the id.
            while ((News = br.readLine()) != null) {
                uuidNew.append(News);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uuidNew.toString();
    }

    public String getAndroidId() {
        // ANDROID_ID is queried only once, then cached in the static field for later calls.
        if (TextUtils.isEmpty(androidId)) {
            androidId = Settings.Secure.getString(TuHuCoreInit.getContext().
                    getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    /**
     * Returns null until getInstance has run the constructor.
     */
    public String getDeviceId() {
        return deviceId;
    }

}
