/*
 * Static helpers for a product's files on disk: downloading its zip with a retrying downloader,
 * unpacking it into the product's folder, copying bundled asset folders, clearing folders and
 * preloading images. downloadProduct chains download, rename, unzip and saving the version and URL
 * to shared preferences, then calls the callback. Whichever step fails first is reported through
 * onFailure with its own message. The download and unzip outcomes are also sent to the tracker.
 */
package cn.DorteMex.ew.manage;

import android.text.TextUtils;

import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.LocalWebLoader;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.IFolder;
import cn.DorteMex.ew.arch.EWSDK;
import cn.DorteMex.ew.arch.SharePrefUtil;
import cn.DorteMex.ew.http.EwRetryFileDownloader;
import cn.DorteMex.ew.http.FileSuccessCallBack;
import cn.DorteMex.ew.track.Tracker;
import cn.dortemex.baseutility.util.AssetsUtil;
import cn.dortemex.baseutility.util.LogUtil;

import java.io.File;
import java.util.List;

public class HybridFileLoader {

    /**
     * 解压更新包
     */
    private static boolean unzipPackage(String zipFile, IFolder folder, EwProduct product) {
        LogUtil.logWarn("EWSDK unEwZip  " + zipFile);
        try {
            LogUtil.logWarn("EWSDK unEwZip to " + folder.path(product.getName()));
            LocalWebLoader.parseFolder(zipFile, folder.path(product.getName()));
            // 更新包解压监测
            Tracker.getInstance()
                    .track("解压更新包",
                            "成功",
                            product.getUrl(),
                            "",
                            0,
                            product.getUrl(),
                            "");
        } catch (Exception ex) {
            // 更新包解压监测
            LogUtil.logDebug("EWSDK unEwZip  " + ex.getMessage());
            Tracker.getInstance()
                    .track("解压更新包",
                            "失败",
                            ex.getMessage(),
                            "",
                            0,
                            product.getUrl(),
                            "");
            return false;
        }
        return true;
    }

    static void downloadProduct(final IFolder folder, final EwProduct product,
            final HybridFileLoadListener callback) {
        LogUtil.logWarn("EWSDK:  act downLoadZipn   " + product.getUrl());
        // The zip is named from the download dir, the URL's hashCode and ".zip". Example: a URL
        // whose hashCode is 42 gives "<dir>42.zip", so the same URL always reuses the same name.
        final String zipName = EWSDK
                .getInstance()
                .getDownloadDir()
                + product.getUrl().hashCode()
                + ".zip";
        String url = product.getUrl();
        // The download is written to a ".temp" sibling and renamed only after the downloader
        // reports success.
        final String temp = zipName + ".temp";
        LogUtil.logWarn("EWSDK:  tempPath   " + temp);
        EwRetryFileDownloader fileDownloader = new EwRetryFileDownloader(EWSDK
                .getInstance()
                .getHttpClient());
        // beginTime is captured here so that each outcome can report the elapsed milliseconds.
        final double beginTime = System.currentTimeMillis();
        fileDownloader.download(url, temp, new FileSuccessCallBack() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(File file) {
                LogUtil.logWarn("EWSDK:  act downLoad  onSuccess  " + file.getPath());
                // 更新包下载监测
                double endTime = System.currentTimeMillis();
                Tracker.getInstance()
                        .track("下载更新包",
                                "成功",
                                product.getUrl(),
                                "",
                                endTime - beginTime,
                                "",
                                "");
                // renameTo reports failure by returning false rather than throwing, and that case
                // becomes a failure callback.
                boolean rename = file.renameTo(new File(zipName));
                if (rename) {
                    boolean unzipSuccess = unzipPackage(zipName, folder, product);
                    if (unzipSuccess) {
                        // 保存本次更新版本号
                        SharePrefUtil.saveString(product.getName() + "version", product.getVersion());
                        SharePrefUtil.saveString(product.getName() + "url", product.getUrl());
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure("解压失败");
                        }
                    }
                } else {
                    // 重命名失败
                    if (callback != null) {
                        callback.onFailure("rename zip 失败");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                double endTime = System.currentTimeMillis();
                Tracker.getInstance()
                        .track("下载更新包",
                                "失败",
                                ""
                                        + statusCode
                                        + "|"
                                        + error_msg,
                                "",
                                endTime - beginTime,
                                product.getUrl(),
                                "");
                if (callback != null) {
                    callback.onFailure("" + statusCode + "|" + error_msg);
                }
            }
        });
    }

    /**
     * Copies the bundled asset folder "www/<name>" into folder.path(name) and returns AssetsUtil's
     * result.
     */
    static boolean copyAssetFile(String name, IFolder folder) {
        LogUtil.logWarn("EWSDK  copyAssetsFile " + name);
        return AssetsUtil
                .copyAssets(EWSDK.getInstance().getContext(),
                        "www" + File.separator + name, folder.path(name));
    }

    /**
     * For "public" it clears the whole folder root and returns true without touching the version
     * key. For any other name it clears only that product's path, resets its version key and
     * returns false.
     */
    static boolean clearCache(String name, IFolder folder) {
        LogUtil.logWarn("EWSDK  clearCaheFolder " + name);
        if (TextUtils.equals(name, "public")) {
            LocalWebLoader.clearFiles(folder.root());
            return true;
        }
        LocalWebLoader.clearFiles(folder.path(name));
        SharePrefUtil.saveString(name + "version", "");
        return false;
    }

    /**
     * A null or empty image list is skipped before the image loader is called.
     */
    public static void preloadImages(EwProduct remoteProduct) {
        List<String> images = remoteProduct.getImages();
        if (images == null || images.isEmpty()) {
            return;
        }
        EWSDK.getInstance()
                .getImageLoader()
                .load(images);
    }
}
