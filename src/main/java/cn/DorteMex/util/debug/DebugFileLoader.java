/*
 * Reads JSON debug fixtures from a fixed folder under the external storage root and parses each
 * one into a model with JsonUtil. Each load method runs the same steps. It asks StorageUtil for
 * the root and returns null if there is none, then builds root/tuhu_modular/filename and reads the
 * bytes with FileHelper. It then decodes them and parses the JSON. A missing file is logged and
 * gives null, so callers must treat null as "no fixture". The loaders share no state, and each
 * call rereads its file.
 */
package cn.DorteMex.util.debug;

import android.content.Context;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.debug.DebugEnv;
import cn.DorteMex.domain.debug.DebugLocation;
import cn.DorteMex.domain.debug.DebugUserData;
import cn.dortemex.util.StorageUtil;
import cn.DorteMex.util.crypto.FileHelper;
import cn.dortemex.baseutility.util.JsonUtil;

import java.io.File;
import java.io.FileNotFoundException;

public class DebugFileLoader {


    /**
     * Folder under the external storage root; all four fixture files sit directly inside it.
     */
    private static final String debugDirName = "tuhu_modular";
    private static final String carFileName = "car.json";
    private static final String userFileName = "user.json";
    private static final String locationFileName = "location.json";
    private static final String envFileName = "env.json";


    public static DebugEnv loadEnv(Context context) {
        File externalStorageDirectory = StorageUtil.getExternalStorageDirectory(context);

        // StorageUtil may yield no root, and the method then returns null without touching the
        // file system.
        if (externalStorageDirectory == null) {
            return null;
        }

        // Example: a root of /sdcard resolves to /sdcard/tuhu_modular/env.json.
        File debugDir = new File(new StringBuilder(externalStorageDirectory.getAbsolutePath()).append(File.separator).append(debugDirName).toString());
        File file;
        try {
            file = new File(debugDir.getAbsolutePath() + File.separator + envFileName);
            byte[] bytes = FileHelper.readFileBytes(file);
            // new String(byte[]) decodes with the platform default charset, so non-ASCII JSON
            // relies on that default matching the file's encoding.
            String data = new String(bytes);
            DebugEnv model = JsonUtil.fromJson(data, DebugEnv.class);
            return model;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Same steps as loadEnv, reading carFileName into PriviRaDetailModel and returning null on
     * missing storage or file.
     */
    public static PriviRaDetailModel loadPriviRa(Context context) {
        File externalStorageDirectory = StorageUtil.getExternalStorageDirectory(context);

        if (externalStorageDirectory == null) {
            return null;
        }

        File debugDir = new File(new StringBuilder(externalStorageDirectory.getAbsolutePath()).append(File.separator).append(debugDirName).toString());
        File file;
        try {
            // The PriviRa model is read from car.json, not from a file named after the model.
            file = new File(debugDir.getAbsolutePath() + File.separator + carFileName);
            byte[] bytes = FileHelper.readFileBytes(file);
            String data = new String(bytes);
            PriviRaDetailModel model = JsonUtil.fromJson(data, PriviRaDetailModel.class);
            return model;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same path building and null-on-missing handling as loadEnv, reading location.json into
     * DebugLocation.
     */
    public static DebugLocation loadLocation(Context context) {
        File externalStorageDirectory = StorageUtil.getExternalStorageDirectory(context);

        if (externalStorageDirectory == null) {
            return null;
        }

        File debugDir = new File(new StringBuilder(externalStorageDirectory.getAbsolutePath()).append(File.separator).append(debugDirName).toString());
        File file;
        try {
            file = new File(debugDir.getAbsolutePath() + File.separator + locationFileName);
            byte[] bytes = FileHelper.readFileBytes(file);
            String data = new String(bytes);
            DebugLocation model = JsonUtil.fromJson(data, DebugLocation.class);
            return model;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Same steps as loadEnv, reading user.json into DebugUserData.
     */
    public static DebugUserData loadUser(Context context) {
        File externalStorageDirectory = StorageUtil.getExternalStorageDirectory(context);

        if (externalStorageDirectory == null) {
            return null;
        }

        File debugDir = new File(new StringBuilder(externalStorageDirectory.getAbsolutePath()).append(File.separator).append(debugDirName).toString());
        File file;
        try {
            file = new File(debugDir.getAbsolutePath() + File.separator + userFileName);
            byte[] bytes = FileHelper.readFileBytes(file);
            String data = new String(bytes);
            DebugUserData data2 = JsonUtil.fromJson(data, DebugUserData.class);
            return data2;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void clearAll(Context context) {
    }

    public static void saveUserData(Context context, DebugUserData data) {

    }

    public static void setLevel(Context context, int level) {
    }

    public static void clearCache(Context applicationContext) {
    }
}
