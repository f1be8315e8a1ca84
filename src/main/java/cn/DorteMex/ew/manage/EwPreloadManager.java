/*
 * Decides whether a module's web bundles ("products") can be served from downloaded cache or must
 * fall back to assets, and keeps those downloads in step with a remotely fetched configuration.
 * init() must run first to build the folder factory and ProductChecker. resume(), stop() or
 * pause() then load the fallback and current configs, and isReady() checks them to set status and
 * cacheValid. release() fetches the online config, and applyConfigure() collects out-of-date
 * products into pendingProducts and drives PreloadHandler, public product first. Each successful
 * download leaves pendingProducts via finishProductUpdate, and an empty list completes the shared
 * Preloader. loadWebViews() answers a page's preload request, starting a download or a config
 * request when it must wait.
 */
package cn.DorteMex.ew.manage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.DorteMex.bridge.preload.LocalWebLoader;
import cn.DorteMex.bridge.preload.PreLoadMonitor;
import cn.DorteMex.bridge.preload.Preloader;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.bridge.preload.ew.EwConfigure;
import cn.DorteMex.bridge.preload.ew.EwFolderFactory;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.bridge.preload.ew.IFolder;
import cn.DorteMex.bridge.util.ZipUtils;
import cn.DorteMex.enhancedwebview.WebConstants;
import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.ew.download.DownloadTask;
import cn.DorteMex.ew.download.RetrofitFactory;
import cn.DorteMex.ew.track.EwTracker;
import cn.DorteMex.ew.track.EwTracker2;
import cn.DorteMex.ew.util.Logger;
import cn.DorteMex.service.EWService;
import cn.DorteMex.util.StringUtils;

import com.alibaba.fastjson.JSON;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;

public abstract class EwPreloadManager implements EwController {
    /**
     * isReady() sets STATUS_ASSET on every failing path and STATUS_CACHE only on a full pass.
     * finishProductUpdate also sets STATUS_CACHE once no "public" product is pending.
     */
    static final int STATUS_ASSET = 0;
    static final int STATUS_CACHE = 1;
    static final int STATUS_NONE = 2;
    private ProductChecker configLoader;
    EwFolderFactory folderFactory;
    PreloadHandler messageHandler = new PreloadHandler();
    Context context = null;
    protected String onlineJson;
    private String configJson;
    private String cacheJson;
    private int status;
    /**
     * True while applyConfigure left products in pendingProducts. Cleared when that list empties
     * or when nothing was pending.
     */
    private volatile boolean preloading = false;
    /**
     * Rebuilt by each applyConfigure() and null until then. downloadProduct's success path removes
     * entries from it, so applyConfigure must have run first.
     */
    private List<EwProduct> pendingProducts;
    /**
     * Set in applyConfigure from the "ewUpdateSwitch" cache string; only the exact text "true"
     * turns it on. It is passed to every download.
     */
    boolean updateSwitchOn;
    private String moduleType;
    /**
     * Set by a fully passing isReady() or by setCacheValid. applyConfigure uses it to restore
     * STATUS_CACHE when the public product is already current.
     */
    private boolean cacheValid = false;
    private Preloader preloader;
    /**
     * Stops parallel config requests. loadWebViews sets it before calling release(), and release()
     * clears it in onNext or onError.
     */
    private volatile boolean configRequesting = false;

    protected HybridConfigure onlineConfigure; //线上配置
    protected HybridConfigure cacheConfigure;  //缓存配置文件
    protected EwConfigure currentEwConfigure; //离线配置文件
    protected EwConfigure onlineEwConfigure; //线上配置文件
    protected EwConfigure cacheEwConfigure;  //兜底配置文件

    /**
     * resume(), isReady() and applyConfigure() call these hooks and then read the field each one
     * is expected to fill.
     */
    public abstract void bindCacheConfigure();

    public abstract void bindCurrentConfigure();

    public abstract void bindOnlineConfigure(HybridConfigure hybridConfigure);

    /**
     * isReady() calls this only when the public product check fails, passing that product's name
     * and folder.
     */
    protected abstract void registerFolder(String key, IFolder folder);

    public EwPreloadManager(Context context) {
        this.context = context;
    }

    public boolean shouldSkipCheck() {
        return false;
    }

    /**
     * "ew_" maps to "EW" and any other module type, including null before init(), to "RN". The
     * result is used only as a tracking label.
     */
    private String platformName() {
        return TextUtils.equals(moduleType, "ew_") ? "EW" : "RN";
    }

    /**
     * Must run before anything that uses configLoader or folderFactory; root is the base directory
     * for EwFolderFactory. enableMap is replaced with an empty map, so calling it again drops
     * earlier enable flags.
     */
    @Override
    public void init(String root, String type) {
        this.moduleType = type;
        this.folderFactory = new EwFolderFactory(root);
        configLoader = new ProductChecker(folderFactory, type);
        enableMap = new HashMap<>();
    }

    @Override
    public void stop() {
        // Takes the config string held by ZalneVikManager as the current config, then overlays
        // locally recorded versions and registers the module's asset entry.
        String ewcash = ZalneVikManager.getInstance().getZalneVik();
        this.configJson = ewcash;
        this.onlineConfigure = configLoader.parseConfigure(ewcash);
        applyVersions();
        EwConfigRegistry.getInstance().addAssetEntry(moduleType);
    }

    /**
     * Makes the fallback config from resume() current and stores its JSON under "ewcash". If
     * resume() has not run, both configJson and onlineConfigure become null.
     */
    @Override
    public void pause() {
        this.configJson = this.cacheJson;
        this.onlineConfigure = this.cacheConfigure;
        EwConfigRegistry.getInstance().addAssetEntry(moduleType);
        CacheStore.putString("ewcash", configJson);
    }

    /**
     * 把配置文件版本号信息与本地资源进行匹配
     */
    public void applyVersions() {
        if (this.onlineConfigure == null) {
            return;
        }
        EwConfigure baseConfig = this.onlineConfigure.getEwConfigure();
        if (baseConfig == null) {
            return;
        }
        applyProductVersion(baseConfig.getPubProduct());

        // The public product is updated first, then each listed product; a null product is skipped
        // by applyProductVersion.
        for (EwProduct product : baseConfig.getProducts()) {
            applyProductVersion(product);
        }
    }

    public void applyProductVersion(EwProduct productMeta) {
        if (productMeta == null) {
            return;
        }
        // Version, url and minPublicVersion are overwritten with the values CacheStore holds for
        // moduleType plus the product name.
        productMeta.setVersion(CacheStore.getString(CacheStore.versionKey(moduleType, productMeta.getName())));
        productMeta.setUrl(CacheStore.getString(CacheStore.urlKey(moduleType, productMeta.getName())));
        productMeta.setMinPublicVersion(CacheStore.getString(CacheStore.minPublicVersionKey(moduleType, productMeta.getName())));
    }


    /**
     * The cache hit is tracked with the status left by the previous call. Checks run in order: a
     * parsed config exists, a current EwConfigure is bound, the public product passes, then every
     * product passes; checkProducts also receives enableMap.
     */
    @Override
    public boolean isReady() {
        EwTracker2.trackCacheHit(platformName(), configJson, status);
        if (this.onlineConfigure == null) {
            setStatus(EwPreloadManager.STATUS_ASSET);
            return false;
        }
        bindCurrentConfigure();
        if (this.currentEwConfigure == null) {
            setStatus(EwPreloadManager.STATUS_ASSET);
            return false;
        } else if (!configLoader.checkPubProduct(this.currentEwConfigure)) {
            setStatus(EwPreloadManager.STATUS_ASSET);
            // Only the public-product failure hands the folder to registerFolder; the other
            // failing paths just set STATUS_ASSET.
            registerFolder(currentEwConfigure.getPubProduct().getName(), folderFactory.getFolder(this.currentEwConfigure.getPubProduct().getName()));
            return false;
        } else if (!configLoader.checkProducts(this.currentEwConfigure, enableMap)) {
            setStatus(EwPreloadManager.STATUS_ASSET);
            return false;
        } else {
            setStatus(EwPreloadManager.STATUS_CACHE);
            cacheValid = true;
            return true;
        }
    }

    @Override
    public void resume() {
        // Loads the bundled fallback config. A null parse returns early, leaving cacheEwConfigure
        // as any earlier call set it.
        cacheJson = ZalneVikManager.getInstance().readDefaultConfig();
        this.cacheConfigure = configLoader.parseConfigure(cacheJson);
        EwConfigRegistry.getInstance().addCacheEntry(moduleType);
        if (this.cacheConfigure == null) {
            Logger.debug("JsBridgeDebug actCacheDataCheck 兜底配置不能为空");
            return;
        }
        bindCacheConfigure();
        if (cacheEwConfigure == null) {
            Logger.debug("JsBridgeDebug actCacheDataCheck 兜底配置不能为空");
        }
    }

    /**
     * Needs onlineEwConfigure bound, because its public product version goes to the loader and the
     * tracking. On success the product is persisted and registered, and finishProductUpdate runs
     * before the caller's callback. On failure the product stays pending and only the callback
     * hears of it.
     */
    @Override
    public void downloadProduct(final EwProduct ewProduct, final DownloadCallback callback) {
        final IFolder folder = this.folderFactory.getFolder(ewProduct.getName());
        // Start time for the elapsed-milliseconds figures in the log and tracking calls.
        final long s = System.currentTimeMillis();
        EwProductLoader.downloadProduct(moduleType, this.onlineEwConfigure.getPubProduct().getVersion(), folder.path(ewProduct.getName()), ewProduct,
                updateSwitchOn, new DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        refreshProductConfig(folder.path(ewProduct.getName()), ewProduct);
                        finishProductUpdate(ewProduct);
                        Logger.debug(StringUtils.newBuilderString("EWSDK ").append(ewProduct.getName()).append("更新包耗时").append(System.currentTimeMillis() - s).toString());
                        EwTracker.getInstance().trackPerformance("更新包", "成功", ewProduct.getUrl(), "", System.currentTimeMillis() - s, "", "", platformName(), onlineEwConfigure.getPubProduct().getVersion(), ewProduct.getName() + "_" + ewProduct.getVersion());
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        EwTracker.getInstance().trackPerformance("更新包", "失败", errorMsg, "", System.currentTimeMillis() - s, ewProduct.getUrl(), "", platformName(), onlineEwConfigure.getPubProduct().getVersion(), ewProduct.getName() + "_" + ewProduct.getVersion());
                        if (callback != null) {
                            callback.onFailure(errorMsg);
                        }
                    }
                });
    }

    @Override
    public void loadWebViews(final String webViewId, final PreLoadMonitor monitor, ConcurrentHashMap<String, WebViewPlusConfigEntity> webViewPlusConfigEntityMap) {

        // The map must hold an entry for moduleType. This lookup sits outside the try, so a
        // missing entry throws to the caller instead of completing the monitor.
        Map<String, EwProduct> productMap = webViewPlusConfigEntityMap.get(moduleType).getConfigureMap();

        try {
            if (preloading) {
                EwProduct pubProduct = findProduct("public", pendingProducts);
                EwProduct currentProduct = findProduct(webViewId, pendingProducts);
            }

            // Lookup order for webViewId: this ready map completes at once; the fallback config
            // completes at once on assets; the online config starts a download; a missing product
            // triggers a config request.
            EwProduct product = productMap.get(webViewId);
            if (product != null) {
                monitor.onComplete();
                EwTracker.getInstance().trackPerformance("加载前检查", "成功", webViewId, "", 0, "", "", platformName(), currentVersion(), productMap.get(webViewId).getName() + "_" + productMap.get(webViewId).getVersion());
                return;
            }

            EwProduct cacheProduct = findProductIn(webViewId, cacheEwConfigure);
            // The product exists only in the fallback config, so status drops to STATUS_ASSET and
            // the page is released immediately.
            if (cacheProduct != null) {
                status = EwPreloadManager.STATUS_ASSET;
                monitor.onComplete();
                EwTracker.getInstance().trackPerformance("加载前检查", "失败", webViewId, "下载中/使用兜底", 0, "", "", platformName(), currentVersion(), cacheProduct.getName() + "_" + cacheProduct.getVersion());
                return;
            }

            EwProduct onlineProduct = findProductIn(webViewId, onlineEwConfigure);

            if (onlineProduct == null) {
                // A new Preloader and config request start only when no config request is
                // running; later calls join the running one.
                boolean requestRunning = configRequesting;
                if (!requestRunning) {
                    setPreloader(new Preloader());
                }
                // Every waiting monitor joins the same Preloader, so a single preloadComplete()
                // from release(), applyConfigure() or finishProductUpdate reaches them all.
                getPreloader().addObserver(monitor);
                if (!requestRunning) {
                    configRequesting = true;
                    release();
                }

                EwTracker.getInstance().trackPerformance("加载前检查", "失败", webViewId, "新增业务不在配置中", 0, "", "", platformName(), currentVersion(), "");
            } else {
                // Known online but not yet local: the monitor hears exactly one outcome, whichever
                // of success, failure or the timeout sets isNotify first.
                downloadForPreload(onlineProduct, monitor);
            }
            // Only the two waiting branches reach this line; the branches that complete
            // immediately return before it.
            scheduleTimeout(monitor);
        } catch (Exception e) {
            Logger.debug(StringUtils.concatThree("JsBridgeDebug EWSDK: actPreloadCheck name ", webViewId, "  ").append(e.getMessage()).toString());
            // Any exception inside the try still completes the monitor, with status forced to
            // STATUS_ASSET.
            status = EwPreloadManager.STATUS_ASSET;
            monitor.onComplete();
            EwTracker.getInstance().trackPerformance("加载前检查", "失败", webViewId, e.getMessage(), 0, "", "", platformName(), "", "");
        }
    }

    /**
     * 请求线上配置，成功后保存并应用
     */
    @Override
    public void release() {
        // The request runs on the io scheduler and the reply is handled on the Android main
        // thread, so applyConfigure and the PreloadHandler messages start from there.
        RetrofitFactory.getRetrofit(WebConstants.BASE_URL).create(EWService.class).post(WebConstants.BASE_URL + WebConstants.CONFIG_PATH)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Cleared before parsing, so a later loadWebViews can start a new request
                        // even if the body turns out to be unusable.
                        configRequesting = false;
                        try {
                            String body = responseBody.string();
                            if (!TextUtils.isEmpty(body)) {
                                // Only the "data" field of the reply is the config. It is cached
                                // under "ewcash" before parsing, and parseConfigure also records
                                // it in onlineJson, which applyConfigure requires to be non-empty.
                                String data = JSON.parseObject(body).getString("data");
                                if (data != null && !TextUtils.isEmpty(data)) {
                                    CacheStore.putString("ewcash", data);
                                    HybridConfigure configure = parseConfigure(data);
                                    Logger.info("JsBridgeDebug EWSDK: precheck onNext updatajson " + onlineJson);
                                    applyConfigure(configure);
                                    EwTracker2.trackEwConfigRequest(WebConstants.BASE_URL + WebConstants.CONFIG_PATH, true, "");
                                    // This path leaves completing the Preloader to applyConfigure,
                                    // or to finishProductUpdate once the downloads end.
                                    return;
                                }
                            }
                            // An empty body or a missing "data" field releases the waiting
                            // monitors without a new config.
                            if (getPreloader() != null)
                                getPreloader().preloadComplete();
                        } catch (Exception e) {
                            EwTracker2.trackEwConfigRequest(WebConstants.BASE_URL + WebConstants.CONFIG_PATH, false, e.getMessage());
                            if (getPreloader() != null)
                                getPreloader().preloadComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        configRequesting = false;
                        EwTracker2.trackEwConfigRequest(WebConstants.BASE_URL + WebConstants.CONFIG_PATH, false, e.getMessage());
                        if (getPreloader() != null)
                            getPreloader().preloadComplete();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    private void downloadForPreload(final EwProduct product, final PreLoadMonitor preloadMonitor) {
        downloadProduct(product, new DownloadCallback() {
            @Override
            public void onSuccess() {
                // isNotify is shared with scheduleTimeout, so a download that finishes after the
                // timeout no longer touches the monitor.
                if (!preloadMonitor.isNotify) {
                    preloadMonitor.isNotify = true;
                    preloadMonitor.onComplete();
                }
                EwTracker.getInstance().trackPerformance("加载前检查", "失败", product.getName(), "新增|重试|成功", 0, "", "", platformName(), currentVersion(), product.getName() + "_" + product.getVersion());
            }

            @Override
            public void onFailure(String msg) {
                if (!preloadMonitor.isNotify) {
                    preloadMonitor.isNotify = true;
                    preloadMonitor.onFailed(msg);
                }
                EwTracker.getInstance().trackPerformance("加载前检查", "失败", product.getName(), "新增|重试|失败", 0, "", "", platformName(), currentVersion(), product.getName() + "_" + product.getVersion());
            }
        });
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the caller needs one. After 5000 ms
     * the monitor fails with "time out" unless an outcome has already set isNotify.
     */
    private void scheduleTimeout(final PreLoadMonitor monitor) {
        Runnable timout = () -> {
            Logger.info("JsBridgeDebug EWSDK actTimeout Timeout :  ");
            if (!monitor.isNotify) {
                monitor.isNotify = true;
                monitor.onFailed("time out");
            }
        };
        new Handler().postDelayed(timout, 5 * 1000);
    }


    /**
     * Example: with pending [public, a, b], finishing public switches to STATUS_CACHE. Finishing a
     * and then b empties the list, which clears preloading, drops productsByName, completes the
     * Preloader and sets the AppHolder updating flag. Removal uses indexOf, so it matches by
     * equals().
     */
    private void finishProductUpdate(EwProduct ewProduct) {
        int index = pendingProducts.indexOf(ewProduct);
        if (index >= 0) {
            pendingProducts.remove(index);
        }

        //更新包下载完成，检查状态切换
        if (findProduct("public", pendingProducts) == null) {
            Logger.info("JsBridgeDebug EWSDK: actDownloadUpdateFile cache valid ");
            setStatus(STATUS_CACHE);
            Logger.verbose(StringUtils.newBuilderString("JsBridgeDebug status pub可用 ew status=").append(getStatus() == STATUS_CACHE ? "cache" : "asset").toString());
        }

        pendingProducts.size();

        if (pendingProducts.size() == 0) {
            preloading = false;
            clearProducts();
            Logger.info(StringUtils.newBuilderString("JsBridgeDebug EWSDK checkProductsUpdateFinished mStatus ").append(status).toString());
            if (getPreloader() != null)
                getPreloader().preloadComplete();
            AppHolder.getInstance().setUpdating(true);
            Logger.verbose(new StringBuilder().append("JsBridgeDebug status 所有更新下载完成 ew status=").append((getStatus() == STATUS_CACHE) ? "cache" : "asset").toString());
        }
    }

    /**
     * Returns the first product whose name matches by TextUtils.equals, or null. Iterating a null
     * list throws.
     */
    private EwProduct findProduct(String name, List<EwProduct> productList) {
        for (EwProduct ewProduct : productList) {
            if (TextUtils.equals(name, ewProduct.getName())) {
                return ewProduct;
            }
        }
        return null;
    }

    /**
     * A null configure yields null instead of an exception.
     */
    private EwProduct findProductIn(String webViewId, EwConfigure ewConfig) {
        if (ewConfig != null) {
            return findProduct(webViewId, ewConfig.getProducts());
        }
        return null;
    }

    /**
     * Returns the current config's public version under STATUS_CACHE and the fallback's otherwise,
     * or "-1" if either configure is unbound.
     */
    private String currentVersion() {
        if (cacheEwConfigure != null && currentEwConfigure != null) {
            return (status == EwPreloadManager.STATUS_CACHE) ?
                    currentEwConfigure.getPubProduct().getVersion() :
                    cacheEwConfigure.getPubProduct().getVersion();
        } else {
            return "-1";
        }
    }

    public int getStatus() {
        return status;
    }

    public boolean isCacheValid() {
        return cacheValid;
    }

    public boolean isUpdateSwitchOn() {
        return updateSwitchOn;
    }

    public EwConfigure getOnlineEwConfigure() {
        return onlineEwConfigure;
    }

    /**
     * Created lazily by putProduct and set back to null by clearProducts once every pending
     * download has finished.
     */
    protected ConcurrentHashMap<String, EwProduct> productsByName;

    public void putProduct(String productFolder, EwProduct product) {
        if (productsByName == null) {
            productsByName = new ConcurrentHashMap<>();
        }
        // The zip md5 and last-modified time are filled in before the product is stored under its
        // name.
        refreshProductMeta(productFolder, product);
        productsByName.put(product.getName(), product);
    }

    public HybridConfigure parseConfigure(String json) {
        // onlineJson is recorded even when parsing yields null.
        this.onlineJson = json;
        return configLoader.parseConfigure(json);
    }

    public void persistProduct(EwProduct ewProduct) {
        CacheStore.saveProduct(ewProduct, moduleType);
    }

    public void refreshProductMeta(String productFolder, EwProduct product) {
        // The zip is found at the config path plus the hashCode of the url stored in CacheStore,
        // plus ".zip". For example, a stored url whose hashCode is 12345 maps to configPath +
        // "12345.zip".
        String urlRelativePath = resolveProductPath(product);
        product.setZipMd5(LocalWebLoader.getFileMD5(new File(AppHolder.getInstance().getConfigPath() + urlRelativePath.hashCode() + ".zip")));

        // The folder's last-modified time is both cached under modifiedKey and set on the product.
        long lastModified = LocalWebLoader.getFolderLastModified(new File(productFolder));

        saveLastModified(product, lastModified);
        product.setZipLastModified(lastModified);

    }

    public void refreshProductConfig(String productFolder, EwProduct product) {
        persistProduct(product);
        // putProduct must come before the registry call, because it creates productsByName, which
        // that call reads back.
        putProduct(productFolder, product);
        Logger.info(StringUtils.newBuilderString("JsBridgeDebugrefreshProductConfig OK ewProduct.getName() ").append(product.getName()).toString());
        EwConfigRegistry.getInstance().getAssetEntry(moduleType).addProduct(product.getName(), productsByName.get(product.getName()));
    }

    public void saveLastModified(EwProduct product, long l) {
        CacheStore.putLong(CacheStore.modifiedKey(moduleType, product.getName()), l);
    }

    public void setCacheEwConfigure(EwConfigure cacheEwConfigure) {
        this.cacheEwConfigure = cacheEwConfigure;
    }

    public void setCurrentEwConfigure(EwConfigure currentEwConfigure) {
        this.currentEwConfigure = currentEwConfigure;
    }

    public void setCacheValid(boolean cacheValid) {
        this.cacheValid = cacheValid;
    }

    public void setUpdateSwitchOn(boolean updateSwitchOn) {
        this.updateSwitchOn = updateSwitchOn;
    }

    public void setOnlineEwConfigure(EwConfigure onlineEwConfigure) {
        this.onlineEwConfigure = onlineEwConfigure;
    }

    public void setPreloader(Preloader preloader) {
        this.preloader = preloader;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Preloader getPreloader() {
        return preloader;
    }

    /**
     * Built by a field initializer, so it runs on the Looper of the thread that constructs the
     * manager. Message 0 downloads the public product, and both its success and its failure send
     * message 1. Message 1 then downloads everything in pendingProducts.
     */
    class PreloadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Logger.verbose("JsBridgeDebug start pub loadConfig");
                    Logger.verbose(new StringBuilder().append("JsBridgeDebug status pub开始下载 ew status=").append((getStatus() == STATUS_CACHE) ? "cache" : "asset").toString());
                    downloadProduct(onlineEwConfigure.getPubProduct(), new DownloadCallback() {
                        @Override
                        public void onSuccess() {
                            PreloadHandler.this.sendEmptyMessage(1);
                        }

                        @Override
                        public void onFailure(String msg) {
                            PreloadHandler.this.sendEmptyMessage(1);
                            Logger.verbose("JsBridgeDebug pub loadConfig failed and do nothing? ");
                        }
                    });

                    break;
                case 1:

                    Logger.verbose("JsBridgeDebug pub loadConfig finish and loading products ");
                    if (pendingProducts != null && pendingProducts.size() > 0) {
                        Logger.verbose(StringUtils.newBuilderString("JsBridgeDebug status 业务开始下载 ew status=").append((getStatus() == STATUS_CACHE) ? "cache" : "asset").toString());
                        for (EwProduct remote : pendingProducts) {
                            EwProductLoader.preloadImages(remote);
                            // Records enable == 1 for each product; isReady() later passes this
                            // map to checkProducts.
                            enableMap.put(remote.getName(), remote.getEnable() == 1);
                            Logger.verbose("JsBridgeDebug actDownloadFile " + remote.getUrl());
                            // No callback is given, so completion is tracked only through
                            // finishProductUpdate.
                            downloadProduct(remote, null);
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void applyConfigure(HybridConfigure onlineConfigure) {
        Logger.verbose(StringUtils.newBuilderString("JsBridgeDebug status 设置线上配置开始 ew status=").append((getStatus() == STATUS_CACHE) ? "cache" : "asset").toString());
        Logger.verbose("JsBridgeDebug actOnlineUpdateCheck");

        // Needs onlineJson (set by parseConfigure), a non-null configure and a bound EwConfigure;
        // otherwise it returns before changing any state.
        if (TextUtils.isEmpty(onlineJson)) {
            Logger.verbose("JsBridgeDebug json data null");
            return;
        }

        if (onlineConfigure == null) {
            Logger.verbose("JsBridgeDebug online Config null");
            return;
        }

        bindOnlineConfigure(onlineConfigure);

        if (this.onlineEwConfigure == null) {
            Logger.verbose("JsBridgeDebug onlineConfig = null");
            return;
        }

        // Runs before the download decision, deleting directories that the new config no longer
        // names.
        cleanCacheDirs();

        // A fresh list per call. A stale public product is queued first with high priority,
        // followed by each product failing checkOnlineProduct.
        pendingProducts = new ArrayList<>();
        boolean finish = true;
        if (!configLoader.checkOnlinePub(this.onlineEwConfigure.getPubProduct())) {
            Logger.verbose(StringUtils.newBuilderString("JsBridgeDebug ready to loadConfig pub ").append(this.onlineEwConfigure.getPubProduct().getUrl()).toString());
            this.onlineEwConfigure.getPubProduct().setPriority(DownloadTask.PRIORITY_HIGH);
            pendingProducts.add(this.onlineEwConfigure.getPubProduct());
            finish = false;
        }
        for (EwProduct ewProduct : this.onlineEwConfigure.getProducts()) {
            if (!configLoader.checkOnlineProduct(ewProduct)) {
                Logger.verbose(StringUtils.newBuilderString("JsBridgeDebug ready to loadConfig product ").append(ewProduct.getUrl()).toString());
                pendingProducts.add(ewProduct);
            }
        }
        updateSwitchOn = TextUtils.equals("true", CacheStore.getString("ewUpdateSwitch"));

        // A stale public product goes through message 0 before the rest. Otherwise STATUS_CACHE is
        // restored if isReady() had passed, and message 1 starts the products directly. With
        // nothing pending, the AppHolder updating flag is set at once.
        if (!finish) {
            messageHandler.sendEmptyMessage(0);
            EwTracker2.trackVersionCompare(platformName(), this.onlineEwConfigure.getPubProduct().getVersion(), this.onlineEwConfigure.getPubProduct(), true);
            Logger.verbose(new StringBuilder().append("JsBridgeDebug status 线上配置检查，pub需要更新 ew status=").append((getStatus() == STATUS_CACHE) ? "cache" : "asset").toString());
        } else {
            if (cacheValid) {
                setStatus(EwPreloadManager.STATUS_CACHE);
            }

            if (pendingProducts.size() > 0) {
                messageHandler.sendEmptyMessage(1);
            } else {
                AppHolder.getInstance().setUpdating(true);
            }
            Logger.verbose(StringUtils.newBuilderString("JsBridgeDebug status 线上配置检查，pub不需要更新 ew status=").append((getStatus() == STATUS_CACHE) ? "cache" : "asset").toString());
            EwTracker2.trackVersionCompare(platformName(), this.onlineEwConfigure.getPubProduct().getVersion(), this.onlineEwConfigure.getPubProduct(), false);
        }

        // With nothing pending, the waiting monitors are released here, because
        // finishProductUpdate will never run.
        if (pendingProducts.size() > 0) {
            preloading = true;
        } else {
            preloading = false;
            if (getPreloader() != null)
                getPreloader().preloadComplete();
        }

    }

    public void cleanCacheDirs() {

        String rootDir = EwProductLoader.getRootDir(moduleType);
        Logger.verbose("JsBridgeDebug 缓存根目录=" + rootDir);
        // Needs onlineEwConfigure bound. Each path is compared as an exact string with rootDir
        // plus a name: with root "/r/", product "a" keeps "/r/a", and any other directory is
        // deleted.
        List<String> dirs = ZipUtils.getFiles(rootDir, true);
        for (String dir : dirs) {
            Logger.verbose("JsBridgeDebug 待检查目录=" + dir);
            if (TextUtils.isEmpty(dir)) {
                continue;
            }
            boolean find = false;
            for (EwProduct product : this.onlineEwConfigure.getProducts()) {
                String name = StringUtils.newBuilderString(rootDir).append(product.getName()).toString();
                if (dir.equals(name)) {
                    Logger.verbose("JsBridgeDebug 是业务包目录");
                    find = true;
                    break;
                }
            }
            String pubName = StringUtils.newBuilderString(rootDir).append(this.onlineEwConfigure.getPubProduct().getName()).toString();
            if (TextUtils.equals(dir, pubName)) {
                Logger.verbose("JsBridgeDebug 是Pub包目录");
                find = true;
            }
            if (!find) {
                Logger.verbose("JsBridgeDebug 清理目录=" + dir);
                ZipUtils.deleteAllFiles(new File(dir));
            }
        }
    }

    public void persistConfigure() {
        // Does nothing without a current configure; otherwise it passes that configure to
        // CacheStore.removeConfigure for this module.
        if (this.currentEwConfigure == null) {
            return;
        }
        CacheStore.removeConfigure(currentEwConfigure, moduleType);
    }

    public void clearProducts() {
        this.productsByName.clear();
        // Left null, so the next putProduct creates a new map.
        productsByName = null;
    }

    public EwConfigure getCacheEwConfigure() {
        return cacheEwConfigure;
    }

    public Map<String, Boolean> getEnableMap() {
        return enableMap;
    }

    /**
     * Created by init(); null before that.
     */
    protected Map<String, Boolean> enableMap = null;

    public String resolveProductPath(EwProduct ewProduct) {
        // Returns the url recorded in CacheStore for this product, not the product's own url
        // field.
        return CacheStore.getString(CacheStore.urlKey(moduleType, ewProduct.getName()));
    }
}
