/*
 * Static file helpers for local web packages: unzipping a bundled zip from assets, unzipping a zip
 * on disk, emptying a directory tree, starting a download, and measuring results as an MD5 hex
 * digest and a recursive byte count. PreLoadObservable uses them in a fixed order: clear the
 * target directory, unpack into it, then record its size. Failures while deleting or hashing are
 * logged and reported to the Tracker instead of being thrown.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.preload;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.content.res.AssetManager;

import cn.DorteMex.SafeWebViewBridge.jsbridge.util.ZipUtils;
import cn.DorteMex.ew.arch.EWSDK;
import cn.DorteMex.ew.http.EwRetryFileDownloader;
import cn.DorteMex.ew.http.FileSuccessCallBack;
import cn.DorteMex.ew.track.Tracker;
import cn.dortemex.baseutility.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class LocalWebLoader {

    /**
     * Prefix that marks a path as pointing into the APK assets; see fileExists.
     */
    private static final String ASSET = "/android_asset";
    public static final String ZIP = ".zip";
    public static final String DIR = "web";
    /**
     * Together with EW_ASSET_NAME, names the single asset entry that fileExists checks for
     * asset-prefixed paths.
     */
    private static final String EW_ASSET_DIR = "www/public";
    private static final String EW_ASSET_NAME = "index.html";

    /**
     * 判断文件夹是否是空
     *
     * @param dirPath 文件夹路径
     */
    public static boolean isDirectoryEmpty(String dirPath) {
        File root = new File(dirPath);
        // 不是文件夹也视为空
        if (root.isDirectory() && root.list().length > 0) {
            return false;
        }
        return true;
    }

    /**
     * 删除文件夹
     *
     * @param path 地址
     */
    public static void clearFiles(String path) {
        File file = new File(path);
        if (file.exists()) {
            deleteAllFiles(file);
        }
    }

    /**
     * 删除文件夹
     */
    private static void deleteAllFiles(File root) {
        // Deletes only the contents: the root passed in is never removed, so clearFiles leaves the
        // directory itself in place. listFiles gives null for a plain file, which ends the
        // recursion.
        File files[] = root.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                        LogUtil.logDebug(e.getMessage());
                        Tracker.getInstance().trackError("LocalWebLoader", "deleteAllFiles isDirectory", "", e.getMessage(), root.getPath());
                    }
                } else {
                    if (f.exists()) {
                        // On a plain file this recursive call returns at once because its listing
                        // is null; the delete below does the removal.
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                            LogUtil.logDebug(e.getMessage());
                            Tracker.getInstance().trackError("LocalWebLoader", "deleteAllFiles", "", e.getMessage(), root.getPath());
                        }
                    }
                }
            }
        }
    }

    /**
     * Whether the file is complete when this returns depends on the downloader; the outcome is
     * reported through fileSuccessCallBack.
     */
    public static void update(String url, String localPath, FileSuccessCallBack fileSuccessCallBack) {
        EwRetryFileDownloader ewRetryFileDownloader = new EwRetryFileDownloader(EWSDK.getInstance().getHttpClient());
        ewRetryFileDownloader.download(url, localPath, fileSuccessCallBack);
        LogUtil.logWarn("JsBridgeDebug update " + url + "   path: " + localPath);
    }


    public static void parse(Context context, String localPath, String zipName)
            throws Exception {
        LogUtil.logWarn("JsBridgeDebug LocalWebLoader parse mkdirs  " + localPath);
        AssetManager asset = context.getAssets();
        // Extraction happens only when the assets hold a web directory with at least one entry;
        // otherwise this returns without touching localPath and without error.
        String[] webArs = asset.list(DIR);
        if (webArs != null && webArs.length > 0) {
            // The asset path is joined from DIR, the separator, zipName and ".zip", so a zipName
            // of "h5" unpacks web/h5.zip into localPath.
            ZipUtils.unZipAssets(context, ApiHelper.join(ApiHelper.newBuilder(DIR)
                    , File.separator, zipName, ZIP), localPath);
        }
    }

    public static boolean fileExists(Context context, String fileName) {
        // Any asset-prefixed name is answered by checking that index.html is listed under
        // www/public; the rest of the name is not examined, and a listing error counts as absent.
        if (fileName.startsWith(ASSET)) {
            AssetManager asset = context.getAssets();
            try {
                return exists(asset, EW_ASSET_DIR, EW_ASSET_NAME);
            } catch (Exception e) {
                return false;
            }
        }
        return ApiHelper.fileExists(fileName);
    }

    //以下为文件夹结构解析
    public static boolean exists(AssetManager manager, String parent, String name) throws IOException {
        // Exact, case-sensitive match against the direct children of parent only; subdirectories
        // are not searched.
        String[] sons = manager.list(parent);
        for (String son : sons) {
            if (son.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static void parseFolder(String zipFilePath, String outFilePath)
            throws Exception {
        ZipUtils.unzipFolder(zipFilePath, outFilePath);
    }

    public static String getFileMD5(File file) {
        // Directories and missing paths give null, as does any read or algorithm failure below.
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
            // read returns -1 at end of stream; only the len bytes actually read are fed to the
            // digest.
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
            Tracker.getInstance().trackError("LocalWebLoader", "getFileMD5", "", e.getMessage(), file.getPath());
            return null;
        }
        // Signum 1 makes the digest a non-negative number, and %032x left-pads with zeros, so a
        // digest starting with byte 0x00 still yields 32 lowercase hex characters instead of 30 or
        // fewer.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return String.format("%032x", bigInt);
    }

    public static long getFolderSize(File file) {
        try {
            long size = 0;
            // A missing path gives 0; otherwise regular file lengths are summed and subdirectories
            // recurse.
            if (!file.exists()) {
                return 0;
            }
            File fileList[] = file.listFiles();
            for (File aFileList : fileList) {
                if (aFileList.isFile()) {
                    size = size + aFileList.length();
                } else {
                    size = size + getFolderSize(aFileList);
                }
            }
            return size;
        }catch (Exception e){
            // Any exception, including one from iterating a null listing when file cannot be
            // listed, makes the whole result 0 rather than a partial sum.
            return 0;
        }
    }

}
