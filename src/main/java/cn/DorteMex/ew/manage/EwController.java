/*
 * Lifecycle contract for a hybrid-package controller. It is initialised with a base path and a
 * backup config path, downloads products, applies a HybridConfigure and preloads WebViews for a
 * url. It can be paused, resumed, stopped and released, and isReady reports its readiness.
 */
package cn.DorteMex.ew.manage;

import cn.DorteMex.bridge.preload.PreLoadMonitor;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.bridge.preload.ew.EwProduct;

import java.util.concurrent.ConcurrentHashMap;

public interface EwController {
    void init(String basePath, String backupConfigPath);

    void downloadProduct(final EwProduct ewProduct, DownloadCallback callback);//下载

    void loadWebViews(final String url, final PreLoadMonitor preloadMonitor, final ConcurrentHashMap<String, WebViewPlusConfigEntity> webViewConfig);

    void applyConfigure(HybridConfigure ewConfigure);

    void pause();

    void resume();

    void stop();

    void release();

    boolean isReady();
}
