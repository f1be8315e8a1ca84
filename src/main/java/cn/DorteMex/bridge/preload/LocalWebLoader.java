/*
 * Manages local web packages by checking whether asset or on-disk entry files exist, unzipping a
 * biz-named archive from assets into a target directory, and then hashing, sizing or wiping that
 * directory. All methods are static and share no state; callers supply a Context for asset access
 * and plain paths for disk work. Failures are reported through WebViewMonitor or turned into null,
 * 0 or false rather than thrown, except in parse and exists.
 */
package cn.DorteMex.bridge.preload;

import android.content.Context;
import android.content.res.AssetManager;

import cn.DorteMex.Activity.ad.AdFileUtils;
import cn.DorteMex.bridge.util.ZipUtils;

import webview.monitor.WebViewMonitor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 本地包管理
 */

public class LocalWebLoader {

    private static final String EW_ASSET_DIR = "www/public";
    private static final String EW_ASSET_NAME = "index.html";
    private static final String ASSET = "/android_asset";
    public static final String DIR = "web";
    public static final String ZIP = ".zip";

    /**
     * assets 包内文件是否存在
     *
     * @param filePath
     * @return
     */
    public static boolean fileExists(Context context, String filePath) {
        // For any path under /android_asset the rest of filePath is not consulted; only
        // www/public/index.html in assets decides, and any lookup error counts as missing.
        if (filePath.startsWith(ASSET)) {
            AssetManager assets = context.getAssets();
            try {
                boolean fileExists = exists(assets, EW_ASSET_DIR, EW_ASSET_NAME);
                return fileExists;
            } catch (Exception e) {
                return false;
            }
        }
        // Paths outside assets are checked on disk by AdFileUtils.
        return AdFileUtils.fileExists(filePath);
    }

    public static boolean exists(AssetManager assets, String path, String fileName) throws IOException {
        // Matches an exact entry name within one asset directory listing; an IOException from list
        // propagates to the caller.
        String[] files = assets.list(path);
        for (String file : files) {
            if (file.equals(fileName))
                return true;
        }
        return false;
    }

    public static void parse(Context context, String targetPath,String biz) throws Exception {
        AssetManager asset = context.getAssets();
        // Extraction runs only when the web asset directory lists at least one entry; for biz
        // "shop" it unzips web/shop.zip into targetPath.
        String[] list = asset.list(DIR);
        if (list != null && list.length > 0) {
            String path = DIR + File.separator + biz + ZIP;
            ZipUtils.unZipAssets(context, path, targetPath);
        }
    }

    /**
     * 判断文件夹是否为空
     *
     * @param filePath
     */
    public static boolean isDirectoryEmpty(String filePath) {
        // A missing path or a plain file is also reported as empty.
        File file = new File(filePath);
        if (file.isDirectory()) {
            String[] allFilePath = file.list();
            //noinspection SimplifiableIfStatement
            if (allFilePath.length > 0) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * 获取单个文件的MD5值！
     *
     * @param file
     * @return
     */
    public static String getFileMD5(File file) {
        // Directories and missing paths give null without hashing.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Feeds the digest in chunks of up to 1024 bytes so the file is never held whole in
            // memory.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            // Read or algorithm failures are reported with the file path and yield null.
            WebViewMonitor.getInstance().reportJsBridgeError("LocalWebLoader", "getFileMD5", "", e.getMessage(), file.getPath());
            return null;
        }
        // Signum 1 keeps the value non-negative, and %032x pads to 32 hex digits, so a digest
        // starting with byte 0x0a still renders as 0a rather than a.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return String.format("%032x", bigInt);
    }


    /**
     * 取得文件夹大小
     *
     * @param f
     * @return
     */
    public static long getFolderSize(File f) {
        // Adds file lengths recursively; a subdirectory that throws contributes 0 inside its own
        // call, while a failure at this level, including a plain-file argument whose listFiles is
        // null, makes the whole result 0.
        long size = 0;
        try {
            if (!f.exists()) {
                return size;
            }
            File flist[] = f.listFiles();
            for (File file : flist) {
                if (file.isFile()) {
                    size = size + file.length();
                } else {
                    size = size + getFolderSize(file);
                }
            }
            return size;
        } catch (Exception ex) {
            return 0;
        }
    }


    /**
     * 获得修改时间
     */
    public static long getFolderLastModified(File file) {
        long updateTime = 0;
        try {
            if (!file.exists()) {
                return updateTime;
            } else {
                // Uses only this entry's own timestamp, not those of its children; a missing file
                // gives 0.
                updateTime = file.lastModified();
            }
            return updateTime;
        } catch (Exception e) {

            return updateTime;
        }
    }

    /**
     * 清空文件夹中的所有数据
     *
     * @param targetDir
     */
    public static void clearFiles(String targetDir) {
        File f = new File(targetDir);
        if (f.exists()) {
            // Only the contents are deleted; targetDir itself remains.
            deleteAllFiles(f);
        }
    }

    /**
     * 删除目录下的所有文件和子目录
     *
     * @param f
     */
    private static void deleteAllFiles(File f) {
        // Walks depth-first so each subdirectory is emptied before its own delete call, since
        // File.delete cannot remove a non-empty directory.
        File[] files = f.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteAllFiles(file);
                    try {
                        file.delete();
                    } catch (Exception e) {
                        e.getMessage();
                        // Errors are reported with the parent path f, not the failing child.
                        WebViewMonitor.getInstance().reportJsBridgeError("LocalWebLoader", "deleteAllFiles isDirectory", "", e.getMessage(), f.getPath());
                    }
                } else {
                    if (file.exists()) {
                        // For a plain file listFiles gives null, so this recursion returns at once
                        // and only the delete below acts.
                        deleteAllFiles(file);
                        try {
                            file.delete();
                        } catch (Exception e) {
                            e.getMessage();
                            WebViewMonitor.getInstance().reportJsBridgeError("LocalWebLoader", "deleteAllFiles", "", e.getMessage(), f.getPath());
                        }
                    }
                }
            }
        }
    }

}
