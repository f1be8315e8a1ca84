/*
 * Checks whether the files stored on disk still match the recorded configuration. It compares
 * folder sizes with sizes saved in shared preferences, and stored version strings with config
 * versions. It parses configure JSON and registers products whose files pass with
 * WebViewPlusConfigManager. A failing product folder is cleared; for ordinary products the bundled
 * asset copy is restored, while a failing public folder is cleared along with the cached config's
 * stored versions.
 */
package cn.DorteMex.ew.manage;

import android.text.TextUtils;

import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.LocalWebLoader;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.EwConfigure;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.EwFolderFactory;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.IFolder;
import cn.DorteMex.ew.arch.EWSDK;
import cn.DorteMex.ew.arch.SharePrefUtil;
import cn.DorteMex.ew.track.Tracker;
import cn.DorteMex.ew.track.TrackerUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LogUtil;

import java.io.File;

public class HybridFileSyncChecker {

    private EwFolderFactory folderFactory;

    public HybridFileSyncChecker(EwFolderFactory folderFactory) {
        this.folderFactory = folderFactory;
    }

    /**
     * 检查文件大小
     */
    private boolean isCacheSizeMatched(String name, String root) {
        File config = new File(root);
        long oldSize = SharePrefUtil.readLong(name + "size");
        long newSize = LocalWebLoader.getFolderSize(config);
        LogUtil.logWarn("EWSDK:checkCache  oldsiz  " + name + "   " + oldSize);
        LogUtil.logWarn("EWSDK:checkCache  newsize "
                + name
                + "   "
                + newSize);
        boolean equals = oldSize == newSize;
        // 监测本地文件完整性
        TrackerUtil.trackCacheSize(name,equals);
        return equals;
    }

    /**
     * Reads the version that downloadProduct stored under name+"version". TextUtils.equals treats
     * two nulls as equal.
     */
    private boolean isVersionUpToDate(EwProduct product) {
        String name = product.getName();
        String oldVersion = SharePrefUtil.readString(name + "version");
        LogUtil.logWarn("EWSDK:actOnlineCompare  oldversion  " + name + "   " + oldVersion);
        LogUtil.logWarn("EWSDK:actOnlineCompare  newversion "
                + name
                + "   "
                + product.getVersion());
        return TextUtils.equals(oldVersion, product.getVersion());
    }

    /**
     * 得到文件缓存json
     */
    public String getCachedConfigJson() {
        return SharePrefUtil.readString("ewcash");
    }

    /**
     * 解析配置json
     */
    public EwConfigure parseConfigure(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Response response = new Response(json);
        try {
            response.parseJson();
            return (EwConfigure) response.fillItemRoot(new EwConfigure());
        } catch (Exception e) {
            LogUtil.logDebug(e.getMessage());
        }
        return null;
    }

    /**
     * 检查实时公共配置是否完整
     */
    public boolean validatePubProduct(EwConfigure cachedConfig, EwConfigure assetConfig) {
        EwProduct cachePublic;
        if (cachedConfig == null) {
            return false;
        } else {
            cachePublic = cachedConfig.getPubProduct();
        }
        if (assetConfig != null && assetConfig.getPubProduct() != null) {
            EwProduct assetPublic = assetConfig.getPubProduct();
            int compare;
            try {
                compare = JsonUtil.compareVersion(assetPublic.getVersion(),cachePublic.getVersion());
                LogUtil.logWarn("EWSDK:versionCheck  = " + compare);
                Tracker.getInstance()
                        .track("兜底版本对比",
                                compare+"",
                                assetPublic.getVersion()+":"+cachePublic.getVersion(),
                                "",
                                0,
                                "",
                                "");
            } catch (Exception ex) {
                ex.printStackTrace();
                Tracker.getInstance()
                        .track("兜底版本对比",
                                "对比异常",
                               assetPublic.getVersion()+":"+cachePublic.getVersion(),
                                "",
                               0,
                                "",
                               "");
                return false;
            }
            if (compare > 0) {
                return false;
            }
        }
        IFolder folder = folderFactory.getFolder(cachePublic.getName());
        String key = cachePublic.getName();
        String root = folder.path(key);
        if (isCacheSizeMatched(key, root)) {
            // 本地文件完整更新配置对象
            WebViewPlusConfigManager.getInstance()
                    .addProductConfig(root, cachePublic);
            return true;
        } else {
            // 清除失败缓存兜底
            HybridFileLoader.clearCache(key, folder);
            // Resets the stored version of every product listed in the cached config, not just the
            // public one.
            EwSharePrefUtil.clearVersions(cachedConfig);
            return false;
        }
    }

    /**
     * Delegates to isProductSynced, so the same null and version rules apply.
     */
    public boolean isProductReady(EwProduct product){
       return isProductSynced(product);
    }

    /**
     * 对比本地文件
     */
    public boolean syncProducts(EwConfigure configure) {
        if (configure == null) {
            return false;
        }
        for (EwProduct product : configure.getProducts()) {
            boolean isAsset = true;
            IFolder root = folderFactory.getFolder(product.getName());
            String key = product.getName();
            String folder = root.path(key);
            HybridFileLoader.preloadImages(product);
            EWSDK
                    .getInstance()
                    .getProductEnableMap()
                    .put(product.getName(), product.getEnable()==1);
            if (!isCacheSizeMatched(key, folder)) {
                HybridFileLoader.clearCache(key, root);
                isAsset = HybridFileLoader.copyAssetFile(key, root);
            }
            if (isAsset) {
                WebViewPlusConfigManager.getInstance()
                        .addProductConfig(folder, product);
            }
        }
        return true;
    }

    public boolean isEqual(String assetVersion, String configVersion) {
        return TextUtils.equals(assetVersion, configVersion);
    }

    /**
     * A null product counts as synced, so a remote config without a public product triggers no
     * public download.
     */
    public boolean isProductSynced(EwProduct product) {
        if (product == null) {
            return true;
        }
        return isVersionUpToDate(product);
    }

}
