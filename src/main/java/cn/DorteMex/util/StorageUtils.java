package cn.DorteMex.util;

import android.content.Context;

import cn.dortemex.util.StorageUtil;

import java.io.File;

/**
 * 应用文件目录：外部存储可用时在外部存储的应用目录下，否则在内部存储；目录见 StorageUtil
 */
public class StorageUtils {

    public static boolean isSdCardAvailable() {
        return StorageUtil.isExternalStorageMounted();
    }

    /**
     * 应用文件目录的绝对路径
     */
    public static String getAppStorageDir(Context context) {
        File dir = StorageUtil.getFilesDirPreferExternal(context);
        return dir != null ? dir.getAbsolutePath() : context.getFilesDir().getAbsolutePath();
    }

    public static String getStorageRootPath(Context context) {
        return getAppStorageDir(context);
    }
}
