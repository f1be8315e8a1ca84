/*
 * Produces a per-install device ID as a UUID string, only while AppState.enablePushNotice is set.
 * getDeviceId resolves it once and caches it in static fields: a valid UUID in the cache file
 * wins, else the value stored in shared preferences, else a name-based UUID of the Android ID,
 * else a random one. Values not taken from the file are saved to shared preferences and written to
 * the file by writeIdToFile. readIdFromFile and writeIdToFile use the same path. getIdSource
 * reports which branch supplied the value.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;

import app.core.support.AppContextHolder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceIdentifier {

    public static final String KEY_DEVICE_ID = "device_id";
    public static DeviceIdentifier instance;

    public static UUID deviceUuid;
    public static String deviceId;
    public static String androidId;
    /**
     * Holds one of the SOURCE_ constants for the current ID, or null when disabled or not yet
     * resolved.
     */
    public static String idSource;
    public static final String SYSTEM_FILE_SUFFIX = ".system";
    public static final String TEMP_FILE_SUFFIX = ".tmp";
    public static final Pattern UUID_PATTERN = Pattern.compile(
            "[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}");
    public static final String SOURCE_ANDROID_ID = "android_id";
    public static final String SOURCE_SHARED_PREFERENCES = "shared_preferences";
    public static final String SOURCE_RANDOM_UUID = "random_uuid";
    public static final String SOURCE_FILE_CACHE = "file_cache";

    /**
     * Double-checked lazy creation; the instance carries no state of its own, since every field is
     * static.
     */
    public static DeviceIdentifier getInstance() {
        if (instance == null) {
            synchronized (DeviceIdentifier.class) {
                if (instance == null) {
                    instance = new DeviceIdentifier();
                }
            }
        }
        return instance;
    }

    /**
     * Empty input is rejected before matching; the pattern accepts only lowercase hex in
     * 8-4-4-4-12 groups, so an uppercase UUID string fails.
     */
    public static boolean isValidUuid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        Matcher matcher = UUID_PATTERN.matcher(uid);
        matcher.matches();
        return matcher.matches();
    }

    /**
     * Returns null when the file is absent, and an empty string, or whatever was read before the
     * error, when reading fails; lines are joined without separators.
     */
    public String readIdFromFile() {
        StringBuilder inputStr = new StringBuilder();
        try {
            // The path is the ID cache directory string with both suffixes appended, the same path
            // writeIdToFile writes.
            File fileCache = new File(AppContextHolder.getFileCache().getIdCacheDir() + SYSTEM_FILE_SUFFIX + TEMP_FILE_SUFFIX);
            if (!fileCache.exists()) {
                return null;
            }
            InputStream is = new FileInputStream(fileCache);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                inputStr.append(line);
            }
            is.close();
        } catch (IOException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        return inputStr.toString();
    }

    /**
     * Cached in a static field once non-empty; an empty result is fetched again on the next call.
     */
    public String getAndroidId() {
        if (TextUtils.isEmpty(androidId)) {
            androidId = Settings.Secure.getString(AppContextHolder.getContext()
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    // Tries the cached file first, then shared preferences, then derives one from the Android ID or a random UUID.
    public String getDeviceId() {
        if (AppState.enablePushNotice) {
            if (TextUtils.isEmpty(deviceId)) {
                Context context = AppContextHolder.getContext();
                // A non-null UUID with an empty id is not recomputed, so a resolution that set the
                // UUID sticks until the flag is turned off.
                if (deviceUuid == null) {
                    idSource = null;
                    String idFromFile = readIdFromFile();
                    // A file hit sets deviceId directly, leaving deviceUuid null, and fills shared
                    // preferences only if they hold nothing yet.
                    if (!TextUtils.isEmpty(idFromFile) && isValidUuid(idFromFile)) {
                        deviceId = idFromFile;
                        idSource = SOURCE_FILE_CACHE;
                        if (TextUtils.isEmpty(SpUtil.getString(context, KEY_DEVICE_ID))) {
                            SpUtil.putString(context, KEY_DEVICE_ID, deviceId);
                        }
                    } else {
                        String id = SpUtil.getString(context, KEY_DEVICE_ID);
                        if (!TextUtils.isEmpty(id)) {
                            deviceUuid = UUID.fromString(id);
                            idSource = SOURCE_SHARED_PREFERENCES;
                        } else {
                            String androidId = getAndroidId();
                            // A missing or all-zero Android ID cannot tell devices apart, so a random
                            // UUID is used instead of hashing it.
                            if (TextUtils.isEmpty(androidId) || TextUtils.equals("0000000000000000", androidId)) {
                                deviceUuid = UUID.randomUUID();
                                idSource = SOURCE_RANDOM_UUID;
                                Objects.toString(deviceUuid);
                            } else {
                                try {
                                    // Name-based UUID (version 3, MD5) of the Android ID bytes, so
                                    // the same Android ID always yields the same UUID.
                                    deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                                    idSource = SOURCE_ANDROID_ID;
                                    deviceUuid.toString();
                                } catch (UnsupportedEncodingException e) {
                                    DTReportAPI.reportError(e, null);
                                    e.printStackTrace();
                                    deviceUuid = UUID.randomUUID();
                                    idSource = SOURCE_RANDOM_UUID;
                                }
                            }
                        }
                        // Each non-file branch persists the UUID to both shared preferences and
                        // the cache file before exposing it as deviceId.
                        SpUtil.putString(context, KEY_DEVICE_ID, deviceUuid.toString());
                        writeIdToFile();
                        deviceId = deviceUuid.toString();
                    }
                }
            }
        } else {
            // With the flag off, all cached state is cleared, so the next enabled call resolves
            // from scratch.
            idSource = null;
            deviceId = "";
            deviceUuid = null;
        }
        return deviceId;
    }

    public String getIdSource() {
        return idSource;
    }

    /**
     * Does nothing until a UUID exists; otherwise overwrites the cache file with its string form,
     * copied through a 128-byte buffer. Failures are reported and swallowed.
     */
    public final void writeIdToFile() {
        if (deviceUuid == null) {
            return;
        }
        try {
            InputStream is = new ByteArrayInputStream(deviceUuid.toString().getBytes("UTF-8"));
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(
                        AppContextHolder.getFileCache().getIdCacheDir() + SYSTEM_FILE_SUFFIX + TEMP_FILE_SUFFIX);
            } catch (FileNotFoundException e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
                return;
            }
            byte[] buf = new byte[128];
            int ret;
            while ((ret = is.read(buf)) != -1) {
                fos.write(buf, 0, ret);
            }
            is.close();
            fos.close();
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

}
