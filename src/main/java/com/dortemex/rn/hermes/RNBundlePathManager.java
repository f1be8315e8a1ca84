/*
 * Builds the asset and cache file paths where React Native bundles are looked up, using one
 * process-wide instance. Because isHermes() returns true, every method takes its hermes branch and
 * places bundles under an rn/hermes/ segment. Cache paths are rooted at the directory given to
 * setBaseCacheBundleDir. When that directory is unset or empty, getUnZipBundleDir yields an empty
 * string and getCacheBundlePath falls back to the assets location.
 */
package com.dortemex.rn.hermes;

import android.text.TextUtils;

public class RNBundlePathManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private volatile static RNBundlePathManager mInstance;

    private boolean hermes = true;
    private String baseCacheBundleDir = null;

    public static RNBundlePathManager getInstance() {
        if (mInstance == null) {
            synchronized (RNBundlePathManager.class) {
                if (mInstance == null) {
                    mInstance = new RNBundlePathManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns this so the call can be chained with setBaseCacheBundleDir.
     */
    public RNBundlePathManager initHermes(boolean isusehermes) {
        this.hermes = isusehermes;
        return this;
    }

    // 固定使用 Hermes，不读取 hermes 字段
    public boolean isHermes() {
        return true;
    }

    public RNBundlePathManager setBaseCacheBundleDir(String baseDir) {
        this.baseCacheBundleDir = baseDir;
        return this;
    }

    public String getBaseCacheBundleDir() {
        return baseCacheBundleDir;
    }

    /**
     * Assets 下 Bundle存放地址
     *
     * @param bundleName String
     * @return String
     */
    public String getAssetsBundlePath(String bundleName) {
        if (isHermes()) {
            return "assets://rn/hermes/" + bundleName + "/index.bundle";
        } else {
            return "assets://rn/" + bundleName + "/index.bundle";
        }
    }

    /**
     * 预开启前 Assets 文件js的打包地址
     *
     * @param bundleName String
     * @return String
     */
    public String getAssetsJsPreRequestPath(String bundleName) {
        if (isHermes()) {
            return "assets://rn/hermes/" + bundleName + "/index.js";
        } else {
            return "assets://rn/" + bundleName + "/index.js";
        }
    }

    /**
     * BIZ BUNDLE离线包解压文件根目录
     *
     * @return String
     */
    public String getUnZipBundleDir() {
        // TextUtils.isEmpty treats null and "" alike, so either one yields an empty string here.
        if (TextUtils.isEmpty(getBaseCacheBundleDir())) {
            return "";
        }
        if (isHermes()) {
            return getBaseCacheBundleDir() + "/rn/hermes/";
        } else {
            return getBaseCacheBundleDir() + "/rn/";
        }
    }

    /**
     * BIZ BUNDLE 业务包文件夹
     *
     * @param bundleName String
     * @return String
     */
    public String getBizFolderPath(String bundleName) {
        // There is no empty check here, so the base directory should be set before calling. With
        // base "/data/cache" and bundleName "home", the result is "/data/cache/rn/hermes/home/",
        // ending in a slash.
        if (isHermes()) {
            return getBaseCacheBundleDir() + "/rn/hermes/" + bundleName + "/";
        } else {
            return getBaseCacheBundleDir() + "/rn/" + bundleName + "/";
        }
    }

    /**
     * BIZ BUNDLE 业务包Bundle文件打包后的main文件
     *
     * @param bundleName String
     * @return String
     */
    public String getCacheBundlePath(String bundleName) {
        if (TextUtils.isEmpty(getBaseCacheBundleDir())) {
            return getAssetsBundlePath(bundleName);
        } else {
            if (isHermes()) {
                return getBaseCacheBundleDir() + "/rn/hermes/" + bundleName + "/index.bundle";
            } else {
                return getBaseCacheBundleDir() + "/rn/" + bundleName + "/index.bundle";
            }
        }
    }

    /**
     * Bundle文件打包后的main文件
     *
     * @return String
     */
    public String getPublicBundleAssetName() {
        if (isHermes()) {
            return "rn/hermes/public/index.bundle";
        } else {
            return "rn/public/index.bundle";
        }
    }

    /**
     * assets bundle 的文件夹相对地址
     *
     * @param bundleDir String
     * @return String
     */
    public String getAssetsBundleSimpleDirectory(String bundleDir) {
        // Also relative with no scheme: "home" becomes "rn/hermes/home".
        if (isHermes()) {
            return "rn/hermes/" + bundleDir;
        } else {
            return "rn/" + bundleDir;
        }
    }
}
