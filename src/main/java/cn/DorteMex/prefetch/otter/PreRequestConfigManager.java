/*
 * Keeps an in-memory table of pre-request script configurations, keyed by router URL, and loads
 * each one's script text. registerEwPreRequests and registerRnPreRequests build entries from EW
 * products and RN packages and store them through putConfig. refreshPreRequestConfig re-reads the
 * current source for one router URL and then removes, registers or updates that entry.
 * hasPreRequestJs reports whether a script can be found. ensurePreRequestJs returns a config whose
 * script matches the current version, reloading it through loadPreRequestJs, which tries the cache
 * file and then the asset file on PreRequestExecutor and passes an empty string when neither
 * source yields text.
 */
package cn.DorteMex.prefetch.otter;

import android.text.TextUtils;

import cn.DorteMex.bridge.preload.ew.EWProductExtendedField;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.prefetch.PreRequestExecutor;
import cn.DorteMex.prefetch.PreRequestLoader;
import cn.DorteMex.ui.DTReportAPI;

import com.core.android.CoreApplication;
import com.dortemex.rn.bundle.RNPackageInfo;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.hermes.RNBundlePathManager;
import com.dortemex.rn.model.RNPackageItemExtendedField;
import com.dortemex.rn.utils.RNBundleFileUtil;

import app.callback.EwManager;

import app.prefetch.PrefetchMonitors;

import he.PriviRaConverter;
import he.PriviRaHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.dortemex.baseutility.util.AssetReader;
import org.apache.commons.io.FileUtils;

public class PreRequestConfigManager {
    /**
     * File name appended to every cache path and asset path built here; hasPreRequestJs also looks
     * for it inside the asset directory.
     */
    public static final String PRE_REQUEST_JS_FILE = "preRequest.js";

    public static final String MAIN_PRE_REQUEST_NAME = "mainPreRequest";

    /**
     * Volatile, so a thread that passes the unlocked null check in getInstance sees a fully
     * constructed manager.
     */
    public static volatile PreRequestConfigManager instance;

    /**
     * Keys are router URLs; registering the same URL again replaces the earlier config, including
     * any script text already loaded into it.
     */
    public final Map<String, PrefetchOtterConfig> configMap = new HashMap<>();

    /**
     * The first null check avoids locking once the instance exists; the second, inside the lock,
     * stops two racing threads from each creating one.
     */
    public static PreRequestConfigManager getInstance() {
        if (null == instance) {
            synchronized (PreRequestConfigManager.class) {
                if (null == instance) {
                    instance = new PreRequestConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 判断是否支持js预请求
     * @param bizType 资源业务唯一标识（目前暂时用routerUrl）
     */
    public boolean isPreRequestAvailable(String bizType) {
        return hasPreRequestJs(bizType, true);
    }

    /**
     * Sources are checked cheapest first: script text already in memory, then the cache file on
     * disk, then preRequest.js inside the asset directory. An IOException from the asset lookup is
     * reported and the method returns false.
     */
    public boolean hasPreRequestJs(String bizType, boolean checkABTest) {
        PrefetchOtterConfig config = configMap.get(bizType);
        if (null == config) {
            return false;
        }
        // A config is rejected only when both checkAbTest and checkAbTestFallback refuse its code;
        // passing checkABTest as false skips the test entirely.
        if (checkABTest
            && !PreRequestLoader.getInstance().getHookListener().checkAbTest(config.getAbTestCode())
            && !PreRequestLoader.getInstance().getHookListener().checkAbTestFallback(config.getAbTestCode())) {
            return false;
        }
        // js字符串不为空
        if (!TextUtils.isEmpty(config.getJsPreRequestStr())) {
            return true;
        }
        // quickjs缓存路径存在
        if (!TextUtils.isEmpty(config.getQuickJsCachePath()) && new File(config.getQuickJsCachePath()).exists()) {
            return true;
        }
        // quickjs资源文件路径存在
        if (!TextUtils.isEmpty(config.getQuickJsAssetsDirectory())) {
            String resourcePath = config.getQuickJsAssetsDirectory();
            try {
                // For example, an RN key "home" gives the directory "rn/hermes/home", and the
                // lookup is for preRequest.js inside it.
                return RNBundleFileUtil.exists(CoreApplication.getInstance().getAssets(), resourcePath, PRE_REQUEST_JS_FILE);
            } catch (IOException e) {
                e.printStackTrace();
                DTReportAPI.reportException(e, null);
            }
        }
        return false;
    }

    /**
     * EW注册预请求
     */
    public void registerEwPreRequests(EwProduct product) {
       if (null == product || null == product.getExtendedFields() || null == product.getExtendedFields().getJsPreRequestConfigList()) {
           return;
       }
        List<EWProductExtendedField.EwExtendedFieldJsPreRequestConfig> configList = product.getExtendedFields().getJsPreRequestConfigList();
        if (null == configList || configList.size() <= 0) {
            return;
        }
        // One config per non-null entry, keyed by that entry's router URL; every entry shares the
        // product name as biz and the same cache path, and a repeated router URL keeps the last
        // entry.
        for (EWProductExtendedField.EwExtendedFieldJsPreRequestConfig temp : configList) {
            if (null == temp) {
                continue;
            }
            PrefetchOtterConfig.Builder builder = new PrefetchOtterConfig.Builder();
            builder.biz = product.getName();
            builder.preRequestPageType = PreRequestPageType.EW;
            // Empty asset fields mean loadPreRequestJs tries only the cache file for EW configs
            // and never falls back to assets.
            builder.quickJsAssetsFileName = "";
            builder.quickJsAssetsDirectory = "";
            builder.quickJsAssetsUri = "";
            // 设置缓存路径总是需要加上资源文件名
            builder.quickJsCachePath = EwManager.getInstance().getApiKey() + product.getName() + "/" + PRE_REQUEST_JS_FILE;
            // Stored so that ensurePreRequestJs can compare it with the product's current version
            // and reload the script when they differ.
            builder.version = product.getVersion();
            builder.abTestCode = temp.getAndroidAbTestCode();
            builder.queryIgnoredKeys = temp.getQueryIgnoredKeys();
            builder.routerUrl = temp.getRouterUrl();
            PrefetchOtterConfig config = builder.build();
            putConfig(temp.getRouterUrl(), config);
        }
    }

    /**
     * The branch depends only on whether the URL contains "enhancedWebView". For a matching entry,
     * a disabled product or package removes the config, an unregistered URL registers the whole
     * product or package, and an existing config gets only its AB code and ignored keys updated,
     * keeping its script and version. The break ends the search within one product, but the scan
     * still visits the remaining products, so a later match can act again.
     */
    public void refreshPreRequestConfig(String routerUrl) {
        if (TextUtils.isEmpty(routerUrl)) {
            return;
        }
        if (routerUrl.contains("enhancedWebView")) {
            Map<String, EwProduct> configureMap = EwManager.getInstance().getWebConfig().getConfigureMap();
            if (null == configureMap) {
                return;
            }
            for (EwProduct ewProduct : configureMap.values()) {
                if (null == ewProduct) {
                    continue;
                }
                if (null == ewProduct.getExtendedFields()) {
                    continue;
                }
                List<EWProductExtendedField.EwExtendedFieldJsPreRequestConfig> configList = ewProduct.getExtendedFields().getJsPreRequestConfigList();
                if (null == configList || configList.size() <= 0) {
                    continue;
                }
                for (EWProductExtendedField.EwExtendedFieldJsPreRequestConfig temp : configList) {
                    if (null == temp || !TextUtils.equals(temp.getRouterUrl(), routerUrl)) {
                        continue;
                    }
                    PrefetchOtterConfig config = configMap.get(routerUrl);
                    if (!ewProduct.isEnableJsPreRequest()) {
                        configMap.remove(routerUrl);
                        break;
                    }
                    if (null == config) {
                        // Registers every entry of the product, which also replaces configs for
                        // its other router URLs with fresh ones that have no script text loaded.
                        registerEwPreRequests(ewProduct);
                        break;
                    }
                    config.setAbTestCode(temp.getAndroidAbTestCode());
                    config.setQueryIgnoredKeys(temp.getQueryIgnoredKeys());
                    break;
                }
            }
        } else {
            // Same three outcomes as the EW branch, driven by RN package data; here the enabled
            // flag is checked before the map lookup, which changes nothing because neither step
            // alters the other.
            Map<String, RNPackageInfo> packageMap = RNEnvMonitor.getInstance().getPackages();
            if (null == packageMap) {
                return;
            }
            for (RNPackageInfo packageInfo : packageMap.values()) {
                if (null == packageInfo) {
                    continue;
                }
                if (null == packageInfo.getJsPreRequestConfigList()) {
                    continue;
                }
                List<RNPackageItemExtendedField.RNExtendedFieldJsPreRequestConfig> configList = packageInfo.getJsPreRequestConfigList();
                if (null == configList || configList.size() <= 0) {
                    continue;
                }
                for (RNPackageItemExtendedField.RNExtendedFieldJsPreRequestConfig temp : configList) {
                    if (null == temp || !TextUtils.equals(temp.getRouterUrl(), routerUrl)) {
                        continue;
                    }
                    if (!packageInfo.isEnableJsPreRequest()) {
                        configMap.remove(routerUrl);
                        break;
                    }
                    PrefetchOtterConfig config = configMap.get(routerUrl);
                    if (null == config) {
                        registerRnPreRequests(packageInfo);
                        break;
                    }
                    config.setAbTestCode(temp.getAndroidAbTestCode());
                    config.setQueryIgnoredKeys(temp.getQueryIgnoredKeys());
                    break;
                }
            }
        }
    }

    /**
     * RN注册预请求
     */
    public void registerRnPreRequests(RNPackageInfo item) {
        // Unlike EW, each RN config carries asset locations, so loadPreRequestJs can fall back
        // from the cache file to the bundled asset.
        if (null == item) {
            return;
        }
        if (null == item.getJsPreRequestConfigList()) {
            return;
        }
        List<RNPackageItemExtendedField.RNExtendedFieldJsPreRequestConfig> configList = item.getJsPreRequestConfigList();
        if (null == configList || configList.size() <= 0) {
            return;
        }
        for (RNPackageItemExtendedField.RNExtendedFieldJsPreRequestConfig temp : configList) {
            if (null == temp) {
                continue;
            }
            PrefetchOtterConfig.Builder builder = new PrefetchOtterConfig.Builder();
            builder.biz = item.getKey();
            builder.preRequestPageType = PreRequestPageType.RN;
            builder.quickJsAssetsFileName = "rn/hermes/" + item.getKey() + "/" + PRE_REQUEST_JS_FILE;
            builder.quickJsAssetsDirectory = "rn/hermes/" + item.getKey();
            builder.quickJsAssetsUri = "assets://rn/hermes/" + item.getKey() + "/" + PRE_REQUEST_JS_FILE;
            // The file name is appended straight to getBizFolderPath's result, so that folder path
            // must already end with a separator.
            builder.quickJsCachePath = RNBundlePathManager.getInstance().getBizFolderPath(item.getKey()) + PRE_REQUEST_JS_FILE;
            builder.version = item.getVersion();
            builder.abTestCode = temp.getAndroidAbTestCode();
            builder.queryIgnoredKeys = temp.getQueryIgnoredKeys();
            builder.routerUrl = temp.getRouterUrl();
            PrefetchOtterConfig config = builder.build();
            // putConfig drops entries whose router URL is empty or null.
            putConfig(temp.getRouterUrl(), config);
        }
    }

    /**
     * Returns null for a router URL that was never registered or has been removed by
     * refreshPreRequestConfig.
     */
    public PrefetchOtterConfig getConfig(String bizType) {
        return configMap.get(bizType);
    }

    /**
     * Reads on PreRequestExecutor, and the callback runs on that thread. An exception or empty
     * text both end in onFailure; with a null callback the file is still read and the result
     * discarded.
     */
    public final void loadFromAssets(String assetsName, JsLoadCallback callback) {
        PreRequestExecutor.execute(() -> {
            boolean hasContent = false;
            String content = "";
            try {
                content = AssetReader.readAssetFile(assetsName, CoreApplication.getInstance().getAssets());
                hasContent = !TextUtils.isEmpty(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (hasContent && null != callback) {
                callback.onSuccess(content);
            } else if (null != callback) {
                callback.onFailure();
            }
        });
    }

    /**
     * The existence check runs on the calling thread, and a missing file calls onFailure
     * synchronously there; only the actual read is moved to PreRequestExecutor.
     */
    public final void loadFromFile(String filePath, JsLoadCallback callback) {
        File jsCacheFile = new File(filePath);
        if (!jsCacheFile.exists()) {
            if (null != callback) {
                callback.onFailure();
            }
            return;
        }
        PreRequestExecutor.execute(() -> {
            boolean hasContent = false;
            String content = "";
            try {
                byte[] fileByte = FileUtils.readFileToByteArray(jsCacheFile);
                // A zero-length file counts as a failure; the bytes are decoded with the platform
                // default charset.
                if (null != fileByte && fileByte.length > 0) {
                    content = new String(fileByte);
                    hasContent = !TextUtils.isEmpty(content);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (hasContent && null != callback) {
                callback.onSuccess(content);
            } else if (null != callback) {
                callback.onFailure();
            }
        });
    }

    /**
     * Every path ends with exactly one listener.onResult call when the listener is non-null:
     * script text on success, otherwise an empty string. The load time is reported on every path
     * except an unregistered key, and because startGetJsTime is taken before queuing, it includes
     * time spent waiting on the executor.
     */
    public final void loadPreRequestJs(String bizType, PriviRaConverter listener) {
        PrefetchOtterConfig config = configMap.get(bizType);
        if (null == config) {
            if (null != listener) {
                listener.onResult("");
            }
            return;
        }
        long startGetJsTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(config.getQuickJsCachePath())) {
            loadFromFile(config.getQuickJsCachePath(), new JsLoadCallback() {
                @Override
                public void onSuccess(String js) {
                    PrefetchMonitors.reportDuration(bizType, "JS文件加载耗时", System.currentTimeMillis() - startGetJsTime);
                    if (null != listener) {
                        listener.onResult(js);
                    }
                }

                @Override
                public void onFailure() {
                    // The asset fallback runs only when an asset file name is set, which holds for
                    // RN configs but not for EW ones.
                    if (!TextUtils.isEmpty(config.getQuickJsAssetsFileName())) {
                        loadFromAssets(config.getQuickJsAssetsFileName(), new JsLoadCallback() {
                            @Override
                            public void onSuccess(String js) {
                                PrefetchMonitors.reportDuration(bizType, "JS文件加载耗时", System.currentTimeMillis() - startGetJsTime);
                                if (null != listener) {
                                    listener.onResult(js);
                                }
                            }

                            @Override
                            public void onFailure() {
                                PrefetchMonitors.reportDuration(bizType, "JS文件加载耗时", System.currentTimeMillis() - startGetJsTime);
                                if (null != listener) {
                                    listener.onResult("");
                                }
                            }
                        });
                    } else {
                        PrefetchMonitors.reportDuration(bizType, "JS文件加载耗时", System.currentTimeMillis() - startGetJsTime);
                        if (null != listener) {
                            listener.onResult("");
                        }
                    }
                }
            });
        } else if (!TextUtils.isEmpty(config.getQuickJsAssetsFileName())) {
            loadFromAssets(config.getQuickJsAssetsFileName(), new JsLoadCallback() {
                @Override
                public void onSuccess(String js) {
                    PrefetchMonitors.reportDuration(bizType, "JS文件加载耗时", System.currentTimeMillis() - startGetJsTime);
                    if (null != listener) {
                        listener.onResult(js);
                    }
                }

                @Override
                public void onFailure() {
                    PrefetchMonitors.reportDuration(bizType, "JS文件加载耗时", System.currentTimeMillis() - startGetJsTime);
                    if (null != listener) {
                        listener.onResult("");
                    }
                }
            });
        } else {
            // Neither source is configured, so an empty script is reported at once on the calling
            // thread.
            PrefetchMonitors.reportDuration(bizType, "JS文件加载耗时", System.currentTimeMillis() - startGetJsTime);
            if (null != listener) {
                listener.onResult("");
            }
        }
    }

    /**
     * Empty keys and null configs are ignored, so loadPreRequestJs and the other lookups never
     * meet a null config under a real key.
     */
    public void putConfig(String bizType, PrefetchOtterConfig config) {
        if (TextUtils.isEmpty(bizType) || null == config) {
            return;
        }
        configMap.put(bizType, config);
    }

    /**
     * When the stored script is non-empty and its version equals the current RN or EW version, the
     * helper receives the config at once on the calling thread. Otherwise the script is reloaded,
     * stored together with the current version, and the helper is called from the loader's
     * callback thread. An empty load is stored as well, so the next call reloads again. The helper
     * is never called for an unregistered key, a missing EW product or a page type that is neither
     * RN nor EW.
     */
    public void ensurePreRequestJs(String bizType, PriviRaHelper helper) {
        PrefetchOtterConfig config = configMap.get(bizType);
        if (null == config) {
            return;
        }
        if (config.getPreRequestPageType() == PreRequestPageType.RN) {
            // 检查RN占位js是否存在
            String biz = config.getBiz();
            // Read before loading starts, so the version stored afterwards is the one seen at this
            // moment, even if the package changes while the file is read.
            String bizVersion = RNEnvMonitor.getInstance().getBizRnVersion(biz);
            if (!TextUtils.isEmpty(config.getJsPreRequestStr())
                    && TextUtils.equals(config.getVersion(), bizVersion)
            ) {
                if (null != helper) {
                    helper.onResult(config);
                }
            } else {
                loadPreRequestJs(bizType, js -> {
                    config.setJsPreRequestStr(js);
                    config.setVersion(bizVersion);
                    if (null != helper) {
                        helper.onResult(config);
                    }
                });
            }
        } else if (config.getPreRequestPageType() == PreRequestPageType.EW) {
            // 检查EW占位js是否存在
            String biz = config.getBiz();
            Map<String, EwProduct> configureMap = EwManager.getInstance().getWebConfig().getConfigureMap();
            EwProduct ewProduct = null;
            if (null != configureMap) {
                ewProduct = configureMap.get(biz);
            }
            // Without the product no current version exists to compare against, so the method
            // returns and the helper is not called.
            if (null == ewProduct) {
                return;
            }
            if (!TextUtils.isEmpty(config.getJsPreRequestStr()) && TextUtils.equals(config.getVersion(), ewProduct.getVersion())) {
                if (null != helper) {
                    helper.onResult(config);
                }
            } else {
                // Effectively final copy so that the lambda can read the product's version once
                // the load completes.
                EwProduct finalEwProduct = ewProduct;
                loadPreRequestJs(bizType, js -> {
                    config.setJsPreRequestStr(js);
                    config.setVersion(finalEwProduct.getVersion());
                    if (null != helper) {
                        helper.onResult(config);
                    }
                });
            }
        }
    }

    /**
     * onSuccess receives non-empty text and onFailure covers a missing file, empty content and
     * read errors. Either one may run on the executor thread, and for a missing cache file
     * onFailure runs on the caller's thread.
     */
    public interface JsLoadCallback {
        void onSuccess(String preRequestJs);

        void onFailure();
    }
}
