/*
 * Chooses which hybrid web resource configuration is in use: the bundled ew.json asset, the copy
 * cached in shared preferences, or one freshly fetched from the server. initConfigures sets a
 * starting status by checking the cache against the asset config and the files on disk.
 * fetchEwConfig posts to the config endpoint, and this class observes the response: it stores the
 * remote JSON and runs checkUpdates, which downloads each product whose stored version differs.
 * Each successful download shrinks pendingProducts, and once the list is empty the status becomes
 * loaded and the preloader is told. preloadCheck decides, per product name, whether a page can
 * load now, must fall back, or must wait for a download.
 */
package cn.DorteMex.ew.manage;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.PreLoadMonitor;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.Preloader;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.EwConfigure;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.EwFolderFactory;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.IFolder;
import cn.DorteMex.ew.EwConfig;
import cn.DorteMex.ew.arch.EWSDK;
import cn.DorteMex.ew.arch.SharePrefUtil;
import cn.DorteMex.ew.http.RetrofitManager;
import cn.DorteMex.ew.track.Tracker;
import cn.DorteMex.ew.track.TrackerUtil;
import cn.DorteMex.service.EWService;
import cn.dortemex.baseutility.util.AssetsUtil;
import cn.dortemex.baseutility.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;

public class EWDataCenter implements Observer<ResponseBody> {

    /**
     * Posted to by fetchEwConfig and also used as the label in request tracking. It is public
     * static and not final.
     */
    public static String EW_CONFIG_URL =
            EwConfig.BASE_URL + "/cl-common-api/api/ewConfig/getEwConfig";

    Context context = null;

    /**
     * Map kept by loadLocalConfigs. updateProduct writes each downloaded product into its
     * "/enhancedWebView" entry, so it must be loaded before any download succeeds.
     */
    private ConcurrentHashMap<String, WebViewPlusConfigEntity> localConfigs;

    /**
     * Map kept by loadRemoteConfigs and returned by getCurrentConfigs whenever status is unloaded.
     */
    private ConcurrentHashMap<String, WebViewPlusConfigEntity> remoteConfigs;

    /**
     * Holds a ConfigStatus value. initConfigures and preloadCheck only ever lower it to unloaded,
     * and onAllProductsFinished is the only place that raises it to loaded.
     */
    private int status;

    private Preloader preloader;

    /**
     * Products whose download started in the latest checkUpdates. A successful download removes
     * its entry. A failed download leaves its entry in place, so the list never empties while that
     * entry remains.
     */
    private List<EwProduct> pendingProducts;

    private String assetJson;

    private String cachedJson;

    private String remoteJson;

    private EwConfigure currentAssetConfig;

    private EwConfigure remoteCongfig;

    private EwConfigure cachedCongfig;

    private EwFolderFactory folderFactory;

    private HybridFileSyncChecker fileChecker;

    /**
     * True while checkUpdates has left downloads pending, and false again once the list empties.
     * preloadCheck reads pendingProducts only while this is true, and it only becomes true after
     * the list has been created.
     */
    private volatile boolean isCurrentStatusUnified = false;

    private Map<String, Boolean> productStatusMap = null;

    public EWDataCenter(Context context) {
        this.context = context;
    }

    public Preloader getPreloader() {
        return preloader;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Must run before initConfigures and before any download, because it creates the folderFactory
     * and fileChecker that both of them dereference.
     */
    public void init() {
        WebViewPlusConfigManager.getInstance().init();
        folderFactory = new EwFolderFactory();
        fileChecker = new HybridFileSyncChecker(folderFactory);
        productStatusMap = new HashMap<>();
    }

    /**
     * Asks the manager to load the remote config, then keeps the map the manager returns.
     */
    public void loadRemoteConfigs() {
        WebViewPlusConfigManager.getInstance().loadRemoteConfig();
        remoteConfigs = WebViewPlusConfigManager.getInstance().getRemoteConfig().getConfigMap();
    }

    /**
     * Asks the manager to load the local config, then keeps the map the manager returns.
     */
    public void loadLocalConfigs() {
        WebViewPlusConfigManager.getInstance().loadLocalConfig();
        localConfigs = WebViewPlusConfigManager.getInstance().getLocalConfig().getConfigMap();
    }

    /**
     * The request runs on the io scheduler and the result is delivered on the Android main thread.
     * Because of that, onNext, onError, checkUpdates and the downloads it starts all begin on the
     * main thread.
     */
    public void fetchEwConfig() {
        RetrofitManager.getRetrofit(EwConfig.BASE_URL)
                .create(EWService.class)
                .post(EW_CONFIG_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    public void setPreloader(Preloader preloader) {
        this.preloader = preloader;
    }

    /**
     * Example: when initConfigures finds no cached JSON, status is 0, so this returns
     * remoteConfigs rather than localConfigs.
     */
    public ConcurrentHashMap<String, WebViewPlusConfigEntity> getCurrentConfigs() {
        return getStatus() == ConfigStatus.STATUS_LOADED ? localConfigs : remoteConfigs;
    }

    public Map<String, Boolean> getProductEnabled() {
        return productStatusMap;
    }

    //对比本地文件获取初始状态
    public void initConfigures() {
        // The asset config is read again on every call. Its parse result may be null, and it
        // serves as the fallback baseline for validatePubProduct and preloadCheck.
        assetJson = AssetsUtil.readAssetAsString("ew.json",
                EWSDK.getInstance().getContext().getAssets());
        currentAssetConfig = fileChecker.parseConfigure(assetJson);
        // 初始化监测
        TrackerUtil.trackAssetConfig(currentAssetConfig);
        cachedJson = fileChecker.getCachedConfigJson();
        // Any non-empty cached JSON starts out as loaded. Each check below can only downgrade it
        // to unloaded and return at the first failure.
        status = !TextUtils.isEmpty(cachedJson) ? ConfigStatus.STATUS_LOADED : ConfigStatus.STATUS_UNLOADED;
        // 初始化监测
        TrackerUtil.trackCacheStatus(cachedJson,status);
        if (status == ConfigStatus.STATUS_UNLOADED) {
            return;
        }
        // A cached JSON that fails to parse gives null here. validatePubProduct would also reject
        // null, but this check returns before that call.
        cachedCongfig = fileChecker.parseConfigure(cachedJson);
        // 缓存更新配置对象对比本地文件失败
        if (cachedCongfig == null) {
            status = ConfigStatus.STATUS_UNLOADED;
            return;
        }
        // This fails when compareVersion(asset, cached) is positive, when the comparison throws,
        // or when the public folder size differs from its recorded size; in that last case the
        // cache is also cleared. On success it registers the public product's config as a side
        // effect.
        if (!fileChecker.validatePubProduct(cachedCongfig, currentAssetConfig)) {
            status = ConfigStatus.STATUS_UNLOADED;
            return;
        }
        // 有一个同步失败也使用兜底资源处理所有业务方
        if (!fileChecker.syncProducts(cachedCongfig)) {
            // syncProducts registers each product's config as a side effect. It returns false only
            // for a null config.
            status = ConfigStatus.STATUS_UNLOADED;
            return;
        }
    }

    /**
     * 检查更新，对比远程配置产生远程配置对象对比缓存配置对象
     */
    private void checkUpdates() {
        LogUtil.logWarn("EWSDK actUpdateDataCheck before mStatus  "
                + status
                + "  "
                + getCurrentConfigs());
        // Without a remote JSON nothing is queued and the preloader is not notified from here.
        if (TextUtils.isEmpty(remoteJson)) {
            return;
        }
        remoteCongfig = fileChecker.parseConfigure(remoteJson);
        // 记录最新版本文件设置
        pendingProducts = new ArrayList<>();
        // The public product is judged only by its stored version string. A null public product
        // counts as synced, so it is never queued.
        if (!fileChecker.isProductReady(remoteCongfig.getPubProduct())) {
            pendingProducts.add(remoteCongfig.getPubProduct());
            updateProduct(remoteCongfig.getPubProduct(), null);
            // 更新监测
            TrackerUtil.trackProductUpdate(remoteCongfig.getPubProduct(),true);
        } else {
            // 未更新监测
            TrackerUtil.trackProductUpdate(remoteCongfig.getPubProduct(),false);
        }
        // For each product whose version changed, this step queues it, preloads its images,
        // records its enable flag (true only when enable equals 1) in EWSDK's map, and starts its
        // download without an extra listener.
        for (EwProduct remoteProduct : remoteCongfig.getProducts()) {
            if (!fileChecker.isProductSynced(remoteProduct)) {
                pendingProducts.add(remoteProduct);
                HybridFileLoader.preloadImages(remoteProduct);
                EWSDK
                        .getInstance()
                        .getProductEnableMap()
                        .put(remoteProduct.getName(), remoteProduct.getEnable()==1);
                updateProduct(remoteProduct, null);
                // 更新监测
                TrackerUtil.trackProductUpdate(remoteProduct,true);
            } else {
                // 未更新监测
                TrackerUtil.trackProductUpdate(remoteProduct,false);
            }
        }
        // When nothing is pending, no download callback will ever reach onAllProductsFinished, so
        // the preloader is released here instead. Otherwise it is released when the last download
        // succeeds.
        if (pendingProducts.size() > 0) {
            isCurrentStatusUnified = true;
        } else {
            isCurrentStatusUnified = false;
            if (getPreloader() != null) {
                getPreloader().preloadComplete();
            }
        }
        LogUtil.logWarn("JsBridgeDebug actUpdateDataCheck after mStatus  "
                + status
                + "  "
                + getCurrentConfigs());
    }

    /**
     * Runs after every successful download but acts only once the list is empty. At that point it
     * switches to loaded, which makes getCurrentConfigs return localConfigs, and it applies the
     * manager's updates.
     */
    private void onAllProductsFinished() {
        new StringBuilder("allProductsUpdateFinished ").append(pendingProducts.size()).toString();
        if (pendingProducts.size() == 0) {
            isCurrentStatusUnified = false;
            status = ConfigStatus.STATUS_LOADED;
            WebViewPlusConfigManager.getInstance().applyUpdates();
            LogUtil.logWarn("EWSDK allProductsUpdateFinished mStatus " + status + "  " + getCurrentConfigs());
            if (getPreloader() != null) {
                getPreloader().preloadComplete();
            }
        }
    }

    /**
     * Returns the cached configure when loaded and the asset configure otherwise, following the
     * same status rule as getCurrentConfigs.
     */
    private EwConfigure currentConfigure() {
        return getStatus() == ConfigStatus.STATUS_LOADED ? cachedCongfig : currentAssetConfig;
    }

    /**
     * Downloads into the folder the factory gives for the product's name. On success it registers
     * the product with the manager at that folder's path, copies the manager's product entry into
     * localConfigs, notifies the listener, drops the product from pendingProducts and checks for
     * completion. On failure it only forwards the reason, so the pending entry stays.
     */
    private void updateProduct(final EwProduct remoteProduct,
            final HybridFileLoadListener listener) {
        final IFolder folder = folderFactory.getFolder(remoteProduct.getName());
        HybridFileLoader.downloadProduct(folder, remoteProduct, new HybridFileLoadListener() {
            @Override
            public void onSuccess() {
                String root = folder.path(remoteProduct.getName());
                WebViewPlusConfigManager.getInstance()
                        .updateProductConfig(root, remoteProduct);
                // If localConfigs has not been loaded, or lacks the "/enhancedWebView" entry, this
                // throws a NullPointerException inside the download callback.
                localConfigs.get("/enhancedWebView")
                        .getConfigureMap()
                        .put(remoteProduct.getName(), WebViewPlusConfigManager.getInstance()
                                .productMap.get(remoteProduct.getName()));
                if (listener != null) {
                    listener.onSuccess();
                }
                // indexOf relies on EwProduct's equals. Removal then uses the index, which calls
                // the int overload of remove.
                final int i = pendingProducts.indexOf(remoteProduct);
                if (i >= 0) {
                    pendingProducts.remove(i);
                }
                onAllProductsFinished();
            }

            @Override
            public void onFailure(String why) {
                if (listener != null) {
                    listener.onFailure(why);
                }
            }
        });
    }

    /**
     * The checks run in this order: a pending public product means fallback; a pending product of
     * this name means fallback; presence in the current configure map means ready; presence in the
     * asset config means fallback; presence in the remote config means download; absence
     * everywhere means refetch the config. The last two branches also start a timeout, and any
     * exception inside the try means fallback.
     */
    public void preloadCheck(String name, final PreLoadMonitor preLoadMonitor) {
        LogUtil.logWarn("EWSDK: actPreloadCheck name " + name);
        // These lookups sit outside the try, so a missing map or a missing "/enhancedWebView"
        // entry throws to the caller instead of falling back.
        WebViewPlusConfigEntity allConfig =
                getCurrentConfigs().get("/enhancedWebView");
        Map<String, EwProduct> configureMap = allConfig.getConfigureMap();
        try {
            if (isCurrentStatusUnified) {
                // 判断是public包是否正在更新
                if (findProduct("public", pendingProducts) != null) {
                    status = ConfigStatus.STATUS_UNLOADED;
                    preLoadMonitor.onComplete();
                    return;
                }
                // 找到更新列表对应业务方，回退兜底
                if (findProduct(name, pendingProducts) != null) {
                    status = ConfigStatus.STATUS_UNLOADED;
                    preLoadMonitor.onComplete();
                    return;
                }
            }
            // 判断本地allconfig是否包含业务方
            if (configureMap.containsKey(name)) {
                preLoadMonitor.onComplete();
                Tracker.getInstance()
                        .track("加载前检查",
                                "成功",
                                name,
                                "",
                                0,
                                "",
                                "");
                return;
            }
            // 判断兜底文件是否包含业务方
            if (findProduct(name, currentAssetConfig) != null) {
                // Status is shared by the whole instance, so after this getCurrentConfigs returns
                // remoteConfigs for every caller until onAllProductsFinished sets loaded again.
                status = ConfigStatus.STATUS_UNLOADED;
                preLoadMonitor.onComplete();
                Tracker.getInstance()
                        .track("加载前检查",
                                "失败",
                                name,
                                "下载中/使用兜底",
                                0,
                                "",
                                "");
                return;
            } else {
                // findProduct returns null for a null remoteCongfig, so before any remote config
                // has been parsed this always takes the refetch path.
                EwProduct preloadProduct = findProduct(name, remoteCongfig);
                if (preloadProduct == null) {
                    // 强制更新远程资源
                    setPreloader(new Preloader());
                    getPreloader().addObserver(preLoadMonitor);
                    fetchEwConfig();
                    Tracker.getInstance()
                            .track("加载前检查",
                                    "失败",
                                    name,
                                    "新增业务不在配置中",
                                    0,
                                    "",
                                    "");
                } else {
                    preloadProduct(preloadProduct, preLoadMonitor);
                }
                // The timeout runs on both branches. It reports a failure only if neither callback
                // has already set isNotify.
                startTimeout(preLoadMonitor);
                return;
            }
        } catch (Exception ex) {
            status = ConfigStatus.STATUS_UNLOADED;
            preLoadMonitor.onComplete();
            Tracker.getInstance()
                    .track("加载前检查",
                            "失败",
                            name,
                            ex.getMessage(),
                            0,
                            "",
                            "");
        }
    }

    private void preloadProduct(final EwProduct configureProduct,
            final PreLoadMonitor preLoadMonitor) {

        this.updateProduct(configureProduct, new HybridFileLoadListener() {
            @Override
            public void onSuccess() {
                // isNotify is set before each report so that the later timeout in startTimeout
                // does not report again.
                preLoadMonitor.isNotify = true;
                preLoadMonitor.onComplete();
                Tracker.getInstance()
                        .track("加载前检查",
                                "失败",
                                configureProduct.getName(),
                                "新增|重试|成功",
                                0,
                                "",
                                "");
            }

            @Override
            public void onFailure(String error) {
                preLoadMonitor.isNotify = true;
                preLoadMonitor.onFailed(error);

                Tracker.getInstance()
                        .track("加载前检查",
                                "失败",
                                configureProduct.getName(),
                                "新增|重试|失败",
                                0,
                                "",
                                "");
            }
        });
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
     * that has one. The runnable fires after 5000 ms.
     */
    private void startTimeout(final PreLoadMonitor preLoadMonitor) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // 定时触发onFailed逻辑，更新失败
                LogUtil.logWarn("EWSDK actTimeout Timeout :  ");
                if (!preLoadMonitor.isNotify) {
                    preLoadMonitor.isNotify = true;
                    preLoadMonitor.onFailed("time out");
                }
            }
        };
        Handler handler = new Handler();
        handler.postDelayed(runnable, 5000);
    }

    /**
     * Returns true when no asset product has this name. It requires currentAssetConfig to be
     * non-null.
     */
    private boolean isNewProduct(String name) {
        for (EwProduct product : currentAssetConfig.getProducts()) {
            if (TextUtils.equals(product.getName(), name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null configure yields null instead of a lookup.
     */
    private EwProduct findProduct(String name, EwConfigure configure) {
        return configure != null ? findProduct(name, configure.getProducts()) : null;
    }

    /**
     * Returns the first product whose name matches under TextUtils.equals, so a null name matches
     * a product with a null name. The list must not be null.
     */
    private EwProduct findProduct(String name, List<EwProduct> update) {
        for (EwProduct updateItem : update) {
            if (TextUtils.equals(name, updateItem.getName())) {
                return updateItem;
            }
        }
        return null;
    }

    /**
     * A failed request leaves status unchanged. It only tracks the failure and releases the
     * preloader, so a waiting monitor is not left pending.
     */
    @Override
    public void onError(Throwable e) {
        // 获取远程配置监测
        TrackerUtil.trackConfigRequest(EWDataCenter.EW_CONFIG_URL,false,e.getMessage());
        if (getPreloader() != null) {
            getPreloader().preloadComplete();
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * The body must be JSON whose "data" field holds the config as a string. A non-empty value is
     * saved under "ewcash", which getCachedConfigJson reads back on the next start, and is then
     * passed to checkUpdates.
     */
    @Override
    public void onNext(ResponseBody responseBody) {
        String ewconfig = "";
        try {
            ewconfig = responseBody.string();
            if (!TextUtils.isEmpty(ewconfig)) {
                JSONObject jsonObject = JSON.parseObject(ewconfig);
                ewconfig = jsonObject.getString("data");
                if (ewconfig != null && !TextUtils.isEmpty(ewconfig)) {
                    SharePrefUtil.saveString("ewcash", ewconfig);
                    remoteJson = ewconfig;
                    LogUtil.logWarn("EWSDK: onNext updatajson " + remoteJson);
                    // checkUpdates runs inside the try, so an exception thrown there is tracked as
                    // a failed request and the preloader is released.
                    EWDataCenter.this.checkUpdates();
                    // 获取远程配置监测
                    TrackerUtil.trackConfigRequest(EWDataCenter.EW_CONFIG_URL,true,"");
                    return;
                }
            }
            // Reached when the body or its "data" field is empty, so a waiting preloader is still
            // released.
            if (getPreloader() != null) {
                getPreloader().preloadComplete();
            }
        } catch (Exception ex) {
            // 获取远程配置监测
            TrackerUtil.trackConfigRequest(EWDataCenter.EW_CONFIG_URL,false,ex.getMessage());
            if (getPreloader() != null) {
                getPreloader().preloadComplete();
            }
        }
    }
}
