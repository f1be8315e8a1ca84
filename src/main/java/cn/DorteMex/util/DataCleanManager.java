package cn.DorteMex.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 缓存清理：计算目录大小，删除缓存目录和指定路径下的文件
 */
public class DataCleanManager {

    /**
     * 清除本应用内部缓存 (/data/data/包名/cache)
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    /**
     * 清除外部缓存 (/mnt/sdcard/android/data/包名/cache)，仅在外部存储挂载时
     */
    public static void cleanExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * 清除应用的内部和外部缓存
     */
    public static void cleanAppCache(Context context) {
        cleanInternalCache(context);
        cleanExternalCache(context);
    }

    /**
     * 删除目录下的文件（不删除子目录及目录本身）
     */
    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files == null) {
                return;
            }
            for (File item : files) {
                item.delete();
            }
        }
    }

    /**
     * 删除指定路径下的文件和子目录；deleteThisPath 为 true 时连同该路径本身一起删除
     */
    public static void deleteFilesByPath(String filePath, boolean deleteThisPath) {
        deleteFolder(filePath, deleteThisPath);
    }

    /**
     * 删除指定目录下的文件和子目录；deleteThisPath 为 true 时连同该目录（或文件）本身一起删除
     */
    public static void deleteFolder(String filePath, boolean deleteThisPath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File item : files) {
                    deleteFolder(item.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    /**
     * 应用内部和外部缓存的总大小，格式如 "0.00MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return String.format(java.util.Locale.US, "%.2fMB", cacheSize / (1024.0 * 1024.0));
    }

    /**
     * 目录（或文件）大小，单位字节；null 或不存在时为 0
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        if (file == null || !file.exists()) {
            return size;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return size;
        }
        for (File item : fileList) {
            if (item.isDirectory()) {
                size = size + getFolderSize(item);
            } else {
                size = size + item.length();
            }
        }
        return size;
    }
}
