/*
 * Decides, for one key prefix, whether cached products are still usable and whether online
 * products need downloading. A cached folder counts as fresh only when its current last-modified
 * time equals the value stored under the product's modified key. Fresh products are registered
 * with EwConfigRegistry. Stale ones have their folder cleared and their version key blanked, so
 * the online comparison no longer sees a stored version. parseConfigure turns a configuration json
 * into a HybridConfigure.
 */
package cn.DorteMex.ew.manage;

import android.text.TextUtils;

import cn.DorteMex.bridge.preload.LocalWebLoader;
import cn.DorteMex.bridge.preload.ew.EwConfigure;
import cn.DorteMex.bridge.preload.ew.EwFolderFactory;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.bridge.preload.ew.IFolder;
import cn.DorteMex.ew.track.EwTracker2;
import cn.DorteMex.ew.util.Logger;
import cn.DorteMex.ew.util.JsonWrapper;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 产品是否存在更新
 */

public class ProductChecker {

    /**
     * Resolves each product name to the folder that holds it.
     */
    private EwFolderFactory folderFactory;
    /**
     * Prefix for every CacheStore key; "ew_" also selects the "EW" tracking label, and any other
     * value selects "RN".
     */
    private String prefix;

    public ProductChecker(EwFolderFactory folderFactory, String prefix) {
        this.folderFactory = folderFactory;
        this.prefix = prefix;
    }

    /**
     * Equality is exact, so a folder modified after the stored time, or a stored -1 when no store
     * is set, counts as stale. publicVersion and version are used only for tracking.
     */
    private boolean isCacheFresh(String name, String publicVersion, String version, String path) {
        File cacheFile = new File(path);
        long lastModified = CacheStore.getLong(CacheStore.modifiedKey(prefix, name));
        long newLastModified = LocalWebLoader.getFolderLastModified(cacheFile);
        Logger.info(new StringBuilder("EWSDK:checkCache    ").append(prefix).append(name).append("   ").append(lastModified).toString());
        Logger.info(new StringBuilder("EWSDK:checkCache  newLastModified ").append(prefix).append(name).append("   ").append(newLastModified).toString());
        if (lastModified == newLastModified) {
            EwTracker2.trackCacheValidity(TextUtils.equals(prefix, "ew_") ? "EW" : "RN", publicVersion, version, name, true);
            return true;
        }
        EwTracker2.trackCacheValidity(TextUtils.equals(prefix, "ew_") ? "EW" : "RN", publicVersion, version, name, false);
        return false;
    }

    /**
     * Returns true when compareVersion, given the cached version first and the online version
     * second, returns zero or more.
     */
    private boolean isOnlineNewer(EwProduct onlineProduct) {
        String name = onlineProduct.getName();
        String hashKey = CacheStore.versionKey(prefix, name);
        String oldversion = CacheStore.getString(hashKey);
        Logger.info(new StringBuilder("JsBridgeDebug :actOnlineCompare  oldversion  ").append(prefix).append(name).append("   ").append(oldversion).toString());
        Logger.info("JsBridgeDebug :actOnlineCompare  newversion " + prefix + name + "   " + onlineProduct.getVersion());
        int ret = JsonWrapper.compareVersion(oldversion, onlineProduct.getVersion());
        Logger.info("EWSDK:actOnlineCompare ret" + ret);
        return ret >= 0;
    }

    public boolean isSameVersion(String v1, String v2) {
        return TextUtils.equals(v1, v2);
    }

    /**
     * A null product returns true without consulting any stored version.
     */
    public boolean checkOnlineProduct(EwProduct onlineProduct) {
        if (onlineProduct == null) {
            Logger.verbose("JsBridgeDebug checkOnlineProduct null");
            return true;
        } else {
            Logger.verbose(new StringBuilder("JsBridgeDebug checkOnlineProduct ").append(onlineProduct.toString()).toString());
            return isOnlineNewer(onlineProduct);
        }

    }

    public boolean checkOnlinePub(EwProduct onlinePubProduct) {
        Logger.verbose("JsBridgeDebug checkOnlinePub");
        boolean ret = checkOnlineProduct(onlinePubProduct);
        return ret;
    }

    /**
     * Returns false only for a null configure; the public product must be non-null, since its
     * version is read for every product. Each product's enable flag (true only for value 1) goes
     * into processMap before its cache check, so disabled products are still checked and
     * registered when fresh.
     */
    public boolean checkProducts(EwConfigure ewConfigure, Map<String, Boolean> processMap) {
        if (ewConfigure == null) return false;
        List<EwProduct> products = ewConfigure.getProducts();
        for (EwProduct product : products) {
            IFolder folderAcct = folderFactory.getFolder(product.getName());
            String name = product.getName();
            String path = folderAcct.path(name);
            processMap.put(product.getName(), product.getEnable() == 1);
            boolean isFresh = isCacheFresh(name, ewConfigure.getPubProduct().getVersion(), product.getVersion(), path);
            if (!isFresh) {
                // The folder and the cached version key are both cleared.
                EwProductLoader.clearFolder(name, folderAcct, prefix);
                CacheStore.removeProduct(product, prefix);
            } else {
                EwConfigRegistry.getInstance().addProduct(path, product, prefix);
            }
        }
        return true;
    }

    /**
     * Looks the path up with getFolderPath rather than through an IFolder. Returns false for a
     * null configure or a stale folder, and registers the path only when the folder is fresh.
     */
    public boolean checkPubProduct(EwConfigure ewConfigure) {

        if (ewConfigure == null) return false;
        EwProduct product = ewConfigure.getPubProduct();
        String path = folderFactory.getFolderPath(product.getName());
        if (isCacheFresh(product.getName(), product.getVersion(), product.getVersion(), path)) {
            EwConfigRegistry.getInstance().addProduct(path, product, prefix);
            return true;
        } else
            return false;
    }

    /**
     * Returns null for empty json and for any parse exception, whose message is logged at debug
     * level.
     */
    public HybridConfigure parseConfigure(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        cn.DorteMex.ew.bean.JsonWrapper jsonWrapper = new cn.DorteMex.ew.bean.JsonWrapper(json);
        try {
            jsonWrapper.parseJsonObject();
            return (HybridConfigure) jsonWrapper.parseInto(new HybridConfigure());
        } catch (Exception e) {
            Logger.debug(e.getMessage());
            return null;
        }
    }
}
