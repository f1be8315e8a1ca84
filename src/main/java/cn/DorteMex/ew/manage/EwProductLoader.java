/*
 * Static helpers that locate, fetch and unpack hybrid product packages. The prefix "ew_" selects
 * the EW cache directory and asset base url, and any other prefix selects the RN ones.
 * downloadProduct chooses a patch or full url, downloads to a temporary file and hands the result
 * to a DownloadListener. unzipProduct and the folder and asset helpers support that flow and the
 * cache checks.
 */
package cn.DorteMex.ew.manage;

import android.text.TextUtils;

import cn.DorteMex.bridge.preload.LocalWebLoader;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.bridge.preload.ew.IFolder;
import cn.DorteMex.bridge.util.ZipUtils;
import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.ew.download.DownloadQueue;
import cn.DorteMex.ew.download.DownloadTask;
import cn.DorteMex.ew.util.AssetUtils;
import cn.DorteMex.ew.util.Logger;

import java.io.File;
import java.util.List;

public class EwProductLoader {

    /**
     * Returns true only for the shared "public" product, whose whole root is cleared. Any other
     * name clears just its own folder, blanks its version key and returns false.
     */
    static boolean clearFolder(String name, IFolder folderAcct, String prefix) {
        Logger.info("EWSDK  clearCaheFolder " + name);
        if (TextUtils.equals(name, "public")) {
            LocalWebLoader.clearFiles(folderAcct.root());
            return true;
        } else {
            LocalWebLoader.clearFiles(folderAcct.path(name));
            CacheStore.putString(CacheStore.versionKey(prefix, name), "");
            return false;
        }
    }

    static boolean copyAssets(String name, IFolder folderAcct) {
        Logger.info("EWSDK  copyAssetsFile " + name);
        return AssetUtils.copyAssets(AppHolder.getInstance().getContext(), "www" + File.separator + name, folderAcct.path(name));
    }

    public static String getRootDir(String prefix) {
        if (TextUtils.equals(prefix, "ew_"))
            return AppHolder.getInstance().getCacheDir();
        return AppHolder.getInstance().getRnDir();
    }

    /**
     * Builds ppd/patch/<cached>-<target>.zip; for example, ppd B with cached version 1.0.0 and
     * target 1.1.0 gives B/patch/1.0.0-1.1.0.zip. The cached version is always read under "ew_",
     * whatever the caller's prefix. "" means no patch is possible.
     */
    private static String getPatchUrl(EwProduct product) {
        if (TextUtils.isEmpty(product.getPpd())) return "";
        String hashKey = CacheStore.versionKey("ew_", product.getName());
        String fromVersion = CacheStore.getString(hashKey);
        if (TextUtils.isEmpty(fromVersion)) return "";
        return product.getPpd() + "/patch/" + fromVersion + "-" + product.getVersion() + ".zip";
    }

    public static String getBaseUrl(String prefix) {
        if (TextUtils.equals(prefix, "ew_"))
            return "/android_asset/www/";
        return "assets://rn/";
    }

    static void downloadProduct(final String prefix, final String actDir, final String cachePath, final EwProduct product, boolean isPatchMode, final DownloadCallback callback) {
        // The zip is named by the url's hashCode, so repeated downloads of the same url reuse one
        // zip and temp path. The hash may be negative, giving a name such as -12345.zip.
        final String zipPath = AppHolder.getInstance().getConfigPath() + product.getUrl().hashCode() + ".zip";
        final String tempPath = zipPath + ".temp";
        // The unzip target is a sibling of cachePath named by the current millis plus the product
        // hash, so each attempt unpacks into a fresh directory.
        final String unzipPath = new File(cachePath).getParent() + "/" + System.currentTimeMillis() + product.getHash();
        String url = product.getUrl();
        // Patch mode survives only when getPatchUrl returns a url; otherwise the call continues as
        // a full download of the product url.
        if (isPatchMode) {
            url = getPatchUrl(product);
            if (TextUtils.isEmpty(url)) {//强制使用原始数据
                isPatchMode = false;
                url = product.getUrl();
            }
        }

        if (isPatchMode)
            Logger.info(new StringBuilder("EWSDK 增量更新 name=").append(product.getName()).append(" url=").append(url).toString());
        else
            Logger.info(new StringBuilder("EWSDK 全量更新 name=").append(product.getName()).append(" url=").append(url).toString());
        // The file is downloaded to tempPath; DownloadListener moves it to zipPath only after
        // success, and only then unzips it.
        DownloadTask task = new DownloadTask(url, tempPath, product.getPriority(), product.getName(), new DownloadListener(zipPath, unzipPath, product, prefix, actDir, isPatchMode, cachePath, url, callback));
        DownloadQueue.getInstance().submit(task);
    }

    public static void preloadImages(EwProduct product) {
        List<String> images = product.getImages();
        // The monitor is called only for a non-null, non-empty image list.
        if (images != null && !images.isEmpty()) {
            AppHolder.getInstance().getMonitor().handle(images);
        }
    }

    /**
     * Any exception during unzipping is logged at debug level and turned into false instead of
     * being thrown.
     */
    static boolean unzipProduct(String zipPath, String unzipPath) {
        Logger.info("EWSDK unEwZip  " + zipPath);
        try {
            Logger.info("JsBridgeDebug EWSDK unEwZip to " + unzipPath);
            ZipUtils.unzipFolder(zipPath, unzipPath);
            return true;
        } catch (Exception e) {
            Logger.debug(new StringBuilder("EWSDK unEwZip  ").append(e.getMessage()).toString());
            return false;
        }
    }
}
