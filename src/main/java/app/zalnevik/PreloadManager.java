/*
 * Coordinates three preload configurations: bundled assets parsed by startLoad, a cached one
 * parsed by stopLoad, and a remote one parsed by parseRemoteConfigure and applied by
 * loadConfigure. init must run first, because it creates the prefix, folderFactory and
 * configManager those methods dereference. loadConfigure gathers stale products into
 * pendingProducts and drives UpdateHandler, which downloads the public package before the rest;
 * onProductUpdated releases a waiting Preloader once every pending product is marked updated.
 * preload chooses per product between cache, bundled assets, an online fallback URL, an immediate
 * download or a timed wait, and sourceType records the source in effect.
 */
package app.zalnevik;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.bridge.preload.LocalWebLoader;
import cn.DorteMex.bridge.preload.PreLoadMonitor;
import cn.DorteMex.bridge.preload.Preloader;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.bridge.preload.ew.EwConfigure;
import cn.DorteMex.bridge.preload.ew.EwFolderFactory;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.bridge.preload.ew.IFolder;
import cn.DorteMex.bridge.util.ZipUtils;

import com.alibaba.fastjson.JSONObject;

import app.callback.EwManager;
import app.download.DownloadTask;
import app.support.GsonUtils2;
import app.support.JsonWrapper;
import cn.DorteMex.ew.EwConfig;
import webview.monitor.MonitorReporter;
import webview.monitor.WebViewMonitor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 预加载管理器，协调本地/远程/缓存三套预加载配置。
 */
public class PreloadManager implements EwLoader {

    /** 加载源：本地 assets 兜底 */
    public static final int SOURCE_ASSET = 0;
    /**
     * Set by isReady when the cached public and business packages pass their checks, by a
     * successful public-package download, and by loadConfigure when offlineReady is already true;
     * getPubVersion reads the cached config only in this state.
     */
    public static final int SOURCE_WEB = 1;
    public static final int SOURCE_LOCAL = 2;

    /**
     * Raw JSON of the bundled config, stored by startLoad even when it fails to parse.
     */
    public String pubConfigJson;
    public EwConfigure localConfigure;
    /**
     * Raw text read by stopLoad from WebPreloadManager.getCacheDir() and parsed into
     * cachedConfigure.
     */
    public String localConfigJson;
    /**
     * Replaced only when parsing succeeds, so a failed parse in stopLoad keeps the previous value;
     * getPubVersion and isReady treat null as not ready.
     */
    public EwConfigure cachedConfigure;
    /**
     * Set by loadConfigure; downloadProductInternal reads its public product's version, so
     * downloads assume a remote config has been applied.
     */
    public EwConfigure remoteConfigure;
    /**
     * Rebuilt by each loadConfigure call; entries are flagged through setUpdate as downloads
     * finish, and allUpdated treats the list as done when every non-null entry is flagged.
     */
    public List<EwProduct> pendingProducts;
    /**
     * Name-keyed record of registered products; created lazily by cacheProduct and dropped by
     * clearPendingProducts once all pending downloads finish.
     */
    public ConcurrentHashMap<String, EwProduct> pendingProductMap;
    public EwFolderFactory folderFactory;
    /**
     * Created in init; startLoad, stopLoad, isReady and loadConfigure call it without null checks.
     */
    public EwUpdateChecker configManager;
    public Context context;
    /**
     * Holds one of the SOURCE_ constants; 0 makes shouldUseCache return false and makes
     * getPubVersion read the local config.
     */
    public int sourceType;
    public Preloader preloader;
    /**
     * Holds the raw remote JSON last passed to parseRemoteConfigure; loadConfigure refuses to
     * proceed while it is empty.
     */
    public String configKey;
    /**
     * Key prefix for stored product records, set by init; getBundleType reports EW only when it
     * equals "ew_".
     */
    public String prefix;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this manager, so
     * construction must happen on a thread with a looper, and the download steps run on that
     * thread.
     */
    public UpdateHandler handler = new UpdateHandler();
    /**
     * Becomes true only when isReady passes all checks; loadConfigure then switches sourceType to
     * SOURCE_WEB when no public update is needed.
     */
    public boolean offlineReady = false;

    /**
     * Stores only the context, which hasAssetFolder uses; init must still be called before any
     * loading.
     */
    public PreloadManager(Context context) {
        this.context = context;
    }

    /**
     * 加载源类型：{@link #SOURCE_ASSET} / {@link #SOURCE_WEB} / {@link #SOURCE_LOCAL}
     */
    public int getSourceType() {
        return this.sourceType;
    }

    /**
     * 按名称在产品列表中查找。
     */
    public final EwProduct findProduct(String name, List<EwProduct> list) {
        if (list == null) {
            return null;
        }
        // Returns the first matching entry, so a duplicate name later in the list is never
        // reached; TextUtils.equals treats two nulls as equal, so a null name matches a product
        // whose name is null.
        for (EwProduct p : list) {
            if (p == null) {
                continue;
            }
            if (TextUtils.equals(name, p.getName())) {
                return p;
            }
        }
        return null;
    }

    /**
     * 从缓存读取产品下载 URL。
     */
    public String getCachedUrl(EwProduct p) {
        // The key is built from prefix and product name; a product that was never saved yields
        // whatever the store returns for a missing key.
        return ZalneVik.getStringFromStore(ZalneVik.getUrlKey(prefix, p.getName()));
    }

    /**
     * 判断产品名是否在配置的产品列表中。
     */
    public final boolean isInEwList(String name) {
        // An empty name or an empty configured list always answers false.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(EwConfig.productList)) {
            return false;
        }
        // String.contains is a substring test, so a name that is part of a longer listed name also
        // counts as present.
        return EwConfig.productList.contains(name);
    }

    /**
     * 超时通知失败，仅通知一次。
     */
    public static void notifyTimeout(PreLoadMonitor monitor) {
        // The isNotify flag makes this a no-op for a monitor already settled by a path that set
        // the flag, so the 15-second timer does not report failure after those outcomes.
        if (!monitor.isNotify) {
            monitor.isNotify = true;
            monitor.onFailed("time out");
        }
    }

    /**
     * 异步回调处理器，用于串行触发下载链。
     */
    public class UpdateHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Message 0 is sent by loadConfigure when the public package needs an update; message
            // 1 is sent either after step 0 finishes or directly when only business packages are
            // pending.
            switch (msg.what) {
                case 0:
                    // 步骤0：下载公共包
                    getSourceType();
                    // Both callbacks send message 1, so business packages are downloaded even when
                    // the public package download fails.
                    PreloadManager.this.downloadProduct(PreloadManager.this.remoteConfigure.getPubProduct(), new DownloadCallback() {
                        @Override
                        public void onSuccess() {
                            UpdateHandler.this.sendEmptyMessage(1);
                        }

                        @Override
                        public void onFailed(String error) {
                            UpdateHandler.this.sendEmptyMessage(1);
                        }
                    });
                    break;
                case 1:
                    // 步骤1：下载其余未更新的业务包
                    if (!PreloadManager.this.allUpdated()) {
                        getSourceType();
                        Iterator it = pendingProducts.iterator();
                        while (it.hasNext()) {
                            EwProduct p = (EwProduct) it.next();
                            // Skips already flagged entries and the public package, which step 0
                            // handled; each download starts with a null callback, so completion is
                            // tracked only through onProductUpdated.
                            if (p != null && !p.isUpdate() && !TextUtils.equals("public", p.getName())) {
                                EwDownloader.preloadImages(p);
                                p.getUrl();
                                PreloadManager.this.downloadProduct(p, null);
                            }
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * 获取公共包版本号，配置不存在返回 "-1"。
     */
    public final String getPubVersion() {
        // Returns "-1" when either the cached or the local config is missing, even though only one
        // of them is read below.
        if (this.cachedConfigure == null || this.localConfigure == null) {
            return "-1";
        }
        // With sourceType 1 the cached public version is returned; with 0 or 2 the local one, so
        // after a failed isReady the bundled config's public version is reported.
        return (this.sourceType == 1 ? this.cachedConfigure.getPubProduct() : this.localConfigure.getPubProduct()).getVersion();
    }

    /**
     * 获取包类型（EW/RN）。
     */
    public final String getBundleType() {
        // Any prefix other than "ew_", including null, reports RN.
        return TextUtils.equals(this.prefix, "ew_") ? "EW" : "RN";
    }

    /**
     * 检查产品目录是否已存在于下载根目录下。
     */
    public final boolean hasFolder(String name) {
        // The name is appended to getWebRoot() with no separator, the same form deleteStaleFiles
        // compares against, so the root path must end with one.
        File f = new File(EwDownloader.getWebRoot() + name);
        return f.exists() && f.isDirectory();
    }

    /**
     * 缓存/追踪产品信息，并更新最后修改时间。
     */
    public void cacheProduct(String folder, EwProduct p) {
        // Recreated here because clearPendingProducts sets the map to null after each completed
        // batch.
        if (this.pendingProductMap == null) {
            this.pendingProductMap = new ConcurrentHashMap();
        }
        // Stamps the folder's modification time on p before it is stored, so the map entry already
        // carries it.
        updateLastModified(folder, p);
        this.pendingProductMap.put(p.getName(), p);
    }

    /**
     * 对比本地版本和远程版本，判定是否需要降级到 H5 兜底。
     *
     * @param local  本地配置中的产品
     * @param remote 远程配置中的产品
     * @return true 表示已开启降级开关、本地版本存在且与远程不一致，且远程有兜底地址
     */
    public final boolean shouldDowngradeToH5(@NonNull EwProduct local, @NonNull EwProduct remote) {
        // All four conditions must hold: downgrade enabled, local version 1.2, remote 1.3 and a
        // non-empty remote fallback URL gives true; an empty local version or equal versions give
        // false.
        return local.isEnableLower2H5()
                && !TextUtils.isEmpty(local.getVersion())
                && !TextUtils.equals(local.getVersion(), remote.getVersion())
                && !TextUtils.isEmpty(remote.getFallbackUrl());
    }

    /**
     * 解析远程配置 JSON。
     */
    public EwConfigure parseRemoteConfigure(String json) {
        // configKey is stored before parsing, so loadConfigure's empty-key check passes even when
        // this parse returned null.
        this.configKey = json;
        return this.configManager.parseConfigure(json);
    }

    /**
     * 现场下载产品：公共包目录不存在时先下载公共包再重试；
     * 下载失败时有 fallback 地址的转线上。
     */
    public final void ensureProduct(EwProduct p, final PreLoadMonitor monitor) {
        // Without a public folder the public package is fetched first and ensureProduct calls
        // itself on success; the second pass finds the folder and downloads p.
        if (!hasFolder("public")) {
            // The public package is looked up in the remote product list first; if it is absent
            // there the separately kept pub product is used.
            EwProduct pubProduct = findConfigProduct("public", this.remoteConfigure);
            if (pubProduct == null) {
                pubProduct = this.remoteConfigure.getPubProduct();
            }
            // Both downloads in this method pass false as skipIfUpToDate, while downloadProduct
            // passes true.
            downloadProductInternal(pubProduct, new DownloadCallback() {
                @Override
                public void onSuccess() {
                    ensureProduct(p, monitor);
                }

                @Override
                public void onFailed(String error) {
                    // If the public package cannot be fetched, p's own fallback URL decides
                    // between switching to the online page and failing.
                    if (!TextUtils.isEmpty(p.getFallbackUrl())) {
                        monitor.isNotify = true;
                        monitor.onLoadTypeChange(p.getFallbackUrl());
                        WebViewMonitor.getInstance().reportEwWorkFlow("加载前检查", "成功", p.getName(), "转线上", 0.0d, "", "", PreloadManager.this.getBundleType(), PreloadManager.this.getPubVersion(), p.getName() + "_" + p.getVersion());
                        return;
                    }
                    monitor.isNotify = true;
                    monitor.onFailed(error);
                    WebViewMonitor.getInstance().reportEwWorkFlow("加载前检查", "失败", p.getName(), "新增|重试|失败", 0.0d, "", "", PreloadManager.this.getBundleType(), PreloadManager.this.getPubVersion(), p.getName() + "_" + p.getVersion());
                }
            }, false);
        } else {
            downloadProductInternal(p, new DownloadCallback() {
                @Override
                public void onSuccess() {
                    // sourceType becomes 1 before onComplete, so getPubVersion in the report below
                    // reads the cached config.
                    PreloadManager.this.sourceType = 1;
                    monitor.isNotify = true;
                    monitor.onComplete("现场下载", true);
                    WebViewMonitor.getInstance().reportEwWorkFlow("加载前检查", "失败", p.getName(), "新增|重试|成功", 0.0d, "", "", PreloadManager.this.getBundleType(), PreloadManager.this.getPubVersion(), p.getName() + "_" + p.getVersion());
                }

                @Override
                public void onFailed(String error) {
                    if (!TextUtils.isEmpty(p.getFallbackUrl())) {
                        monitor.isNotify = true;
                        monitor.onLoadTypeChange(p.getFallbackUrl());
                        WebViewMonitor.getInstance().reportEwWorkFlow("加载前检查", "成功", p.getName(), "转线上", 0.0d, "", "", PreloadManager.this.getBundleType(), PreloadManager.this.getPubVersion(), p.getName() + "_" + p.getVersion());
                        return;
                    }
                    monitor.isNotify = true;
                    monitor.onFailed(error);
                    WebViewMonitor.getInstance().reportEwWorkFlow("加载前检查", "失败", p.getName(), "新增|重试|失败", 0.0d, "", "", PreloadManager.this.getBundleType(), PreloadManager.this.getPubVersion(), p.getName() + "_" + p.getVersion());
                }
            }, false);
        }
    }

    /**
     * 保存产品信息。
     */
    public void resetProductRecord(EwProduct product) {
        // Delegates to ZalneVik.saveProductInfo with the current prefix; registerProduct calls it
        // before caching.
        ZalneVik.saveProductInfo(product, prefix);
    }

    /**
     * 记录产品文件夹最后修改时间。
     */
    public void updateLastModified(String folder, EwProduct p) {
        File file = new File(folder);
        // The folder's last-modified value is both persisted under the product's modified key and
        // copied onto p.
        long lastModified = LocalWebLoader.getFolderLastModified(file);
        saveLastModified(p, lastModified);
        p.setZipLastModified(lastModified);
    }

    /**
     * 注册产品（保存记录 + 缓存 + 注册到全局配置）。
     */
    public void registerProduct(String folder, EwProduct p) {
        // Order matters: cacheProduct fills pendingProductMap, which the lookup below reads, so
        // the product added to the current config is the one just cached.
        resetProductRecord(p);
        cacheProduct(folder, p);
        String name = p.getName();
        EwProduct product = pendingProductMap.get(name);
        EwConfigManager.getInstance().getCurrentConfig().addProduct(name, product);
    }

    /**
     * 设置预加载器。
     */
    public void setPreloader(Preloader preloader) {
        this.preloader = preloader;
    }

    /**
     * 设置远程配置。
     */
    public void setRemoteConfigure(EwConfigure remote) {
        this.remoteConfigure = remote;
    }

    /**
     * 保存产品的最后修改时间。
     */
    public void saveLastModified(EwProduct p, long time) {
        String key = ZalneVik.getModifiedKey(prefix, p.getName());
        ZalneVik.putLongToStore(key, time);
    }

    /**
     * 从缓存刷新缓存配置中各产品的元数据。
     */
    public void refreshProductVersions() {
        // Does nothing without a cached config; otherwise the public product and then every listed
        // product get version, URL and minimum public version from storage.
        if (cachedConfigure != null) {
            EwProduct pub = cachedConfigure.getPubProduct();
            if (pub != null) {
                loadProductMeta(pub);
            }
            List<EwProduct> products = cachedConfigure.getProducts();
            if (products != null && !products.isEmpty()) {
                for (EwProduct p : cachedConfigure.getProducts()) {
                    loadProductMeta(p);
                }
            }
        }
    }

    /**
     * 查找配置中的产品。
     */
    public final EwProduct findConfigProduct(String name, EwConfigure config) {
        if (config != null) {
            return findProduct(name, config.getProducts());
        }
        return null;
    }

    /**
     * 从缓存中读取并填充产品元数据。
     */
    public void loadProductMeta(EwProduct p) {
        // Each field is overwritten with the stored value even when nothing was stored, so stored
        // data always wins over what the config JSON held.
        if (p == null) {
            return;
        }
        p.setVersion(ZalneVik.getStringFromStore(ZalneVik.getVersionKey(this.prefix, p.getName())));
        p.setUrl(ZalneVik.getStringFromStore(ZalneVik.getUrlKey(this.prefix, p.getName())));
        p.setMinPublicVersion(ZalneVik.getStringFromStore(ZalneVik.getMinPubVersionKey(this.prefix, p.getName())));
    }

    /**
     * 开始加载：解析本地 assets 配置作为兜底。
     */
    @Override
    public void startLoad() {
        // The bundled config JSON is kept in pubConfigJson and parsed; initAssetConfig runs
        // whether or not parsing succeeded, and a null result leaves localConfigure unchanged.
        String configure = WebPreloadManager.getInstance().getConfigJson();
        this.pubConfigJson = configure;
        EwConfigure parseConfigure = this.configManager.parseConfigure(configure);
        EwConfigManager.getInstance().initAssetConfig();
        if (parseConfigure == null) {
            return;
        }
        this.localConfigure = parseConfigure;
    }

    /**
     * 解析本地缓存配置并刷新产品元数据。
     */
    @Override
    public void stopLoad() {
        // refreshProductVersions and initDownloadConfig run even when parsing fails, in which case
        // they act on the earlier cachedConfigure.
        String localJson = WebPreloadManager.getInstance().getCacheDir();
        this.localConfigJson = localJson;
        EwConfigure cached = this.configManager.parseConfigure(localJson);
        if (cached != null) {
            this.cachedConfigure = cached;
        }
        refreshProductVersions();
        EwConfigManager.getInstance().initDownloadConfig();
    }

    /**
     * 核心预加载逻辑：按优先级尝试本地缓存 → 兜底资源 → 远程检查。
     *
     * @param name     产品名
     * @param listener 预加载监听
     * @param entity   配置实体
     */
    @Override
    public void preload(String name, PreLoadMonitor listener, WebViewPlusConfigEntity entity) {
        Map<String, EwProduct> pMap = entity.getConfigureMap();
        try {
            // Products already known to the entity count as local; a null map throws here inside
            // the try and ends in the exception branch.
            EwProduct local = pMap.get(name);
            EwProduct remote = findConfigProduct(name, this.remoteConfigure);

            // Strict mode needs both the product folder and the public folder on disk before the
            // downloaded copy is used; the non-strict branch below checks only the product folder.
            if (EwConfig.strictCheck) {
                if (local != null && hasFolder(local.getName()) && hasFolder("public")) {
                    if (remote != null) {
                        // With a remote entry present, a version change on a downgrade-enabled
                        // product sends the page online instead of using the cache.
                        if (shouldDowngradeToH5(local, remote)) {
                            listener.isNotify = true;
                            listener.onLoadTypeChange(remote.getFallbackUrl());
                            WebViewMonitor.getInstance().reportEwWorkFlow("加载前检查", "成功", remote.getName(), "转线上", 0.0d, "", "", getBundleType(), getPubVersion(), remote.getName() + "_" + remote.getVersion());
                        } else {
                            listener.onComplete("缓存", shouldUseCache(name, local));
                            WebViewMonitor.getInstance().reportEwWorkFlow("加载前检查", "成功", name, "", 0.0d, "", "", getBundleType(), getPubVersion(), local.getName() + "_" + local.getVersion());
                        }
                    } else {
                        listener.onComplete("缓存", shouldUseCache(name, local));
                        WebViewMonitor.getInstance().reportEwWorkFlow("加载前检查", "成功", name, "", 0.0d, "", "", getBundleType(), getPubVersion(), local.getName() + "_" + local.getVersion());
                    }
                } else if (remote != null) {
                    if (!TextUtils.isEmpty(remote.getFallbackUrl())) {
                        listener.isNotify = true;
                        listener.onLoadTypeChange(remote.getFallbackUrl());
                        WebViewMonitor.getInstance().reportEwWorkFlow("加载前检查", "成功", remote.getName(), "转线上", 0.0d, "", "", getBundleType(), getPubVersion(), remote.getName() + "_" + remote.getVersion());
                    } else {
                        EwProduct local2 = findConfigProduct(name, this.localConfigure);
                        if (local2 == null || !hasAssetFolder(local2.getName())) {
                            // Neither a fallback URL nor bundled assets exist, so the product is
                            // downloaded now and ensureProduct reports the outcome to the
                            // listener.
                            ensureProduct(remote, listener);
                            WebViewMonitor.getInstance().reportEwWorkFlow("加载前检查", "失败", name, "无兜底/现场下载", 0.0d, "", "", getBundleType(), getPubVersion(), remote.getName() + "_" + remote.getVersion());
                        } else {
                            // Setting sourceType to 0 first makes shouldUseCache return false, so
                            // the bundled-asset path always completes with false.
                            this.sourceType = 0;
                            listener.onComplete("兜底", shouldUseCache(name, local2));
                            WebViewMonitor.getInstance().reportEwWorkFlow("加载前检查", "失败", name, "使用兜底", 0.0d, "", "", getBundleType(), getPubVersion(), local2.getName() + "_" + local2.getVersion());
                        }
                    }
                } else {
                    EwProduct local3 = findConfigProduct(name, this.localConfigure);
                    if (local3 == null || !hasAssetFolder(local3.getName())) {
                        // The product is unknown everywhere: a new Preloader holds the listener
                        // until loadConfigure or onProductUpdated calls preloadComplete, and
                        // scheduleTimeout reports a time-out failure after 15 seconds unless
                        // isNotify was set by then.
                        this.preloader = new Preloader();
                        this.preloader.addObserver(listener);
                        // Device info is uploaded only when EwManager reports a ready session.
                        if (EwManager.getInstance().isSessionReady()) {
                            EwManager.getInstance().uploadDeviceInfo();
                        }
                        scheduleTimeout(listener);
                        WebViewMonitor.getInstance().reportEwWorkFlow("加载前检查", "失败", name, "新增业务不在配置中", 0.0d, "", "", getBundleType(), getPubVersion(), "");
                    } else {
                        this.sourceType = 0;
                        listener.onComplete("兜底", shouldUseCache(name, local3));
                        WebViewMonitor.getInstance().reportEwWorkFlow("加载前检查", "失败", name, "使用兜底", 0.0d, "", "", getBundleType(), getPubVersion(), local3.getName() + "_" + local3.getVersion());
                    }
                }
            } else if (local != null && hasFolder(local.getName())) {
                listener.onComplete("缓存", shouldUseCache(name, local));
                WebViewMonitor.getInstance().reportEwWorkFlow("加载前检查", "成功", name, "", 0.0d, "", "", getBundleType(), getPubVersion(), local.getName() + "_" + local.getVersion());
            } else {
                EwProduct local4 = findConfigProduct(name, this.localConfigure);
                if (local4 == null || !hasAssetFolder(local4.getName())) {
                    if (remote == null) {
                        this.preloader = new Preloader();
                        this.preloader.addObserver(listener);
                        if (EwManager.getInstance().isSessionReady()) {
                            EwManager.getInstance().uploadDeviceInfo();
                        }
                        scheduleTimeout(listener);
                        WebViewMonitor.getInstance().reportEwWorkFlow("加载前检查", "失败", name, "新增业务不在配置中", 0.0d, "", "", getBundleType(), getPubVersion(), "");
                    } else {
                        ensureProduct(remote, listener);
                        WebViewMonitor.getInstance().reportEwWorkFlow("加载前检查", "失败", name, "无兜底/现场下载", 0.0d, "", "", getBundleType(), getPubVersion(), remote.getName() + "_" + remote.getVersion());
                    }
                } else {
                    this.sourceType = 0;
                    listener.onComplete("兜底", shouldUseCache(name, local4));
                    WebViewMonitor.getInstance().reportEwWorkFlow("加载前检查", "失败", name, "使用兜底", 0.0d, "", "", getBundleType(), getPubVersion(), local4.getName() + "_" + local4.getVersion());
                }
            }
        } catch (Exception e) {
            // Any exception in the decision resets sourceType to 0 and completes the listener with
            // source "exception" and false, so a failure inside the try reaches the listener
            // instead of the caller.
            String exceptionError = e.getMessage();
            this.sourceType = 0;
            listener.onComplete("exception", false);
            WebViewMonitor.getInstance().reportEwWorkFlow("加载前检查", "失败", name, exceptionError, 0.0d, "", "", getBundleType(), "", "");
        }
    }

    /**
     * 判断 assets 的 www 目录下是否有该产品的资源。
     */
    public final boolean hasAssetFolder(String folderName) {
        // Looks under www/<name> in the app's assets; an empty name, an empty listing or an
        // IOException all count as absent.
        if (TextUtils.isEmpty(folderName)) {
            return false;
        }
        try {
            String[] files = this.context.getAssets().list("www/" + folderName);
            return files != null && files.length != 0;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 加载远程配置并开始下载。
     */
    @Override
    public void loadConfigure(EwConfigure config) {
        getSourceType();
        // An empty configKey means parseRemoteConfigure was never called; this and a null config
        // both just set the pending-load flag and return.
        if (TextUtils.isEmpty(this.configKey)) {
            EwManager.getInstance().setPendingLoad(true);
            return;
        }
        if (config == null) {
            EwManager.getInstance().setPendingLoad(true);
            return;
        }
        setRemoteConfigure(config);
        if (this.remoteConfigure == null) {
            EwManager.getInstance().setPendingLoad(true);
            return;
        }
        // Stale folders are removed only when the remote config lists products, since
        // deleteStaleFiles iterates that list.
        if (this.remoteConfigure.getProducts() != null) {
            deleteStaleFiles();
        }

        boolean hasPubUpdate = false;
        // A fresh list replaces any previous batch, so products still pending from an earlier call
        // are no longer tracked.
        this.pendingProducts = new ArrayList();
        // The public package is queued with PUBLIC_PRIORITY when configManager.checkProduct
        // rejects the installed one.
        if (!this.configManager.checkProduct(remoteConfigure.getPubProduct())) {
            remoteConfigure.getPubProduct().getUrl();
            remoteConfigure.getPubProduct().setPriority(DownloadTask.PUBLIC_PRIORITY);
            this.pendingProducts.add(remoteConfigure.getPubProduct());
            hasPubUpdate = true;
        }
        if (this.remoteConfigure.getProducts() != null) {
            for (EwProduct p : this.remoteConfigure.getProducts()) {
                // Each business product that isProductUpToDate rejects is queued as well.
                if (!this.configManager.isProductUpToDate(p)) {
                    p.getUrl();
                    this.pendingProducts.add(p);
                }
            }
        }

        // With a public update the chain starts at step 0; otherwise it jumps to step 1 only if
        // business products are pending.
        if (hasPubUpdate) {
            // 公共包需要更新：先下载公共包，完成后再下载业务包
            this.handler.sendEmptyMessage(0);
            MonitorReporter.reportProductUpdateCheck(getBundleType(), this.remoteConfigure.getPubProduct().getVersion(), this.remoteConfigure.getPubProduct(), true);
            getSourceType();
        } else {
            // 公共包无需更新
            if (this.offlineReady) {
                // When the cached packages were verified and no public update is needed, the
                // downloaded source is used.
                setSourceType(SOURCE_WEB);
            }
            // 有待更新的业务包则开始下载
            if (this.pendingProducts.size() > 0) {
                this.handler.sendEmptyMessage(1);
            } else {
                // Nothing to download, so the pending-load flag is set right away.
                EwManager.getInstance().setPendingLoad(true);
            }
            getSourceType();
            MonitorReporter.reportProductUpdateCheck(getBundleType(), this.remoteConfigure.getPubProduct().getVersion(), this.remoteConfigure.getPubProduct(), false);
        }

        // The handler runs later, so this size still reflects what was queued; with nothing queued
        // a waiting Preloader is completed immediately.
        if (this.pendingProducts.size() == 0 && getPreloader() != null) {
            getPreloader().preloadComplete();
        }
    }

    /**
     * 判断所有产品是否已更新完毕。
     */
    public boolean allUpdated() {
        // Null or empty counts as done and null entries are ignored; for example, a flagged public
        // package plus one unflagged business product gives false.
        if (this.pendingProducts == null || this.pendingProducts.size() == 0) {
            return true;
        }
        Iterator it = this.pendingProducts.iterator();
        while (it.hasNext()) {
            EwProduct p = (EwProduct) it.next();
            if (p != null && !p.isUpdate()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 本地公共包与业务包是否已校验就绪。
     */
    public boolean isOfflineReady() {
        return this.offlineReady;
    }

    /**
     * 校验本地缓存的公共包和业务包是否就绪。
     */
    @Override
    public boolean isReady() {
        // Any failing check falls back to SOURCE_ASSET and returns false; a failed public-package
        // check also records the folder through trackFolder.
        if (this.cachedConfigure == null || cachedConfigure.getPubProduct() == null) {
            setSourceType(SOURCE_ASSET);
            return false;
        }
        if (!this.configManager.checkPubProduct(this.cachedConfigure)) {
            setSourceType(SOURCE_ASSET);
            trackFolder(cachedConfigure.getPubProduct().getName(), this.folderFactory.getFolder(cachedConfigure.getPubProduct().getName()));
            return false;
        }
        if (!this.configManager.checkProducts(this.cachedConfigure)) {
            setSourceType(SOURCE_ASSET);
            return false;
        }
        // Only after the config, the public product and all products pass is the downloaded source
        // selected and offlineReady set.
        setSourceType(SOURCE_WEB);
        this.offlineReady = true;
        return true;
    }

    /**
     * 设置加载源类型。
     */
    public void setSourceType(int type) {
        this.sourceType = type;
    }

    /**
     * 下载产品。
     */
    @Override
    public void downloadProduct(EwProduct p, DownloadCallback callback) {
        // Passes true for skipIfUpToDate, whereas ensureProduct passes false.
        downloadProductInternal(p, callback, true);
    }

    /**
     * 初始化管理器：创建文件夹工厂和配置检查器。
     */
    @Override
    public void init(String engineName, String prefix) {
        // Must run before startLoad, stopLoad, isReady or any download, which use the objects
        // created here.
        this.prefix = prefix;
        this.folderFactory = new EwFolderFactory(engineName);
        this.configManager = new EwUpdateChecker(this.folderFactory, prefix);
    }

    /**
     * 清理不在远程配置中的本地文件。
     */
    public void deleteStaleFiles() {
        // Each path from ZipUtils.getFiles under the web root is kept only if it equals the root
        // plus a remote product name or the public product name; a folder left from a product
        // dropped from the remote list is passed to ZipUtils.deleteAllFiles.
        String parentPath = EwDownloader.getWebRoot();
        List<String> files = ZipUtils.getFiles(parentPath, true);
        for (String file : files) {
            if (!TextUtils.isEmpty(file)) {
                boolean exists = false;
                for (EwProduct p : this.remoteConfigure.getProducts()) {
                    if (file.equals(parentPath + p.getName())) {
                        exists = true;
                        break;
                    }
                }
                if (TextUtils.equals(file, parentPath + this.remoteConfigure.getPubProduct().getName())) {
                    exists = true;
                }
                if (!exists) {
                    ZipUtils.deleteAllFiles(new File(file));
                }
            }
        }
    }

    /**
     * 下载产品，完成后登记产品并上报耗时。
     *
     * @param p        产品
     * @param callback 下载回调
     * @param skipIfUpToDate 传给下载器的开关
     */
    public void downloadProductInternal(final EwProduct p, final DownloadCallback callback, boolean skipIfUpToDate) {
        // The factory picks the folder for the product name, and its path for that name is both
        // the download target and the path registered on success.
        final IFolder folder = this.folderFactory.getFolder(p.getName());
        final long startTime = System.currentTimeMillis();
        // The remote public version is passed along, so remoteConfigure must be set before any
        // download, including those started by ensureProduct.
        EwDownloader.downloadInternal(this.prefix, this.remoteConfigure.getPubProduct().getVersion(), folder.path(p.getName()), p, new DownloadCallback() {
            @Override
            public void onSuccess() {
                PreloadManager.this.registerProduct(folder.path(p.getName()), p);
                // A successful public download switches sourceType to SOURCE_WEB.
                if ("public".equals(p.getName())) {
                    PreloadManager.this.sourceType = SOURCE_WEB;
                }
                // onProductUpdated also runs on failure, so a failed product still counts as
                // finished and cannot keep the batch from completing.
                PreloadManager.this.onProductUpdated(p);
                p.getName();
                System.currentTimeMillis();
                // The reported duration is milliseconds since startTime, taken when the download
                // was started.
                WebViewMonitor.getInstance().reportEwWorkFlow("更新包", "成功", p.getUrl(), "", System.currentTimeMillis() - startTime, "", "", PreloadManager.this.getBundleType(), PreloadManager.this.remoteConfigure.getPubProduct().getVersion(), p.getName() + "_" + p.getVersion());
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailed(String msg) {
                PreloadManager.this.onProductUpdated(p);
                WebViewMonitor.getInstance().reportEwWorkFlow("更新包", "失败", msg, "", System.currentTimeMillis() - startTime, p.getUrl(), "", PreloadManager.this.getBundleType(), PreloadManager.this.remoteConfigure.getPubProduct().getVersion(), p.getName() + "_" + p.getVersion());
                if (callback != null) {
                    callback.onFailed(msg);
                }
            }
        }, skipIfUpToDate);
    }

    /**
     * 设置定时器，超时时通知监听者。
     */
    public final void scheduleTimeout(final PreLoadMonitor listener) {
        // The timeout Handler binds to the calling thread's looper; nothing here removes the
        // runnable, so it always runs after 15 seconds and relies on notifyTimeout's isNotify
        // check.
        Runnable timeout = () -> notifyTimeout(listener);
        new Handler().postDelayed(timeout, 15000L);
    }

    /**
     * 判定是否应使用缓存资源（本地版本不低于远程时使用）。
     */
    public boolean shouldUseCache(String name, EwProduct local) {
        // False for an empty name, no local product, or sourceType 0; true when there is no remote
        // config or no remote entry for the name.
        if (TextUtils.isEmpty(name) || local == null) {
            return false;
        }
        if (this.sourceType == 0) {
            return false;
        }
        if (this.remoteConfigure == null) {
            return true;
        }
        EwProduct remote = findProduct(name, this.remoteConfigure.getProducts());
        // Otherwise the cache is used only when compareVersionsNumeric ranks the local version at
        // or above the remote one; a lower local version gives false.
        if (remote == null || JsonWrapper.compareVersionsNumeric(local.getVersion(), remote.getVersion()) >= 0) {
            return true;
        }
        return false;
    }

    /**
     * 产品下载完成后的回调处理。
     */
    public final void onProductUpdated(EwProduct p) {
        // indexOf relies on EwProduct.equals, so the matching entry queued by loadConfigure is
        // flagged, and nothing is flagged if p was never queued.
        int index = this.pendingProducts.indexOf(p);
        if (index >= 0) {
            EwProduct newP = this.pendingProducts.get(index);
            newP.setUpdate(true);
        }
        // When every pending product is flagged, the map is cleared, a waiting Preloader is
        // completed and detached so it is notified once, and the pending-load flag is set.
        boolean all = allUpdated();
        if (all) {
            clearPendingProducts();
            if (getPreloader() != null) {
                getPreloader().preloadComplete();
                setPreloader(null);
            }
            EwManager.getInstance().setPendingLoad(true);
            getSourceType();
        }
    }

    public void clearPendingProducts() {
        // Clears and nulls the map but leaves pendingProducts as is; cacheProduct recreates the
        // map on its next call.
        if (this.pendingProductMap != null) {
            this.pendingProductMap.clear();
            this.pendingProductMap = null;
        }
    }

    public void saveConfigure() {
        // No-op without a cached config; otherwise passes it and the prefix to
        // ZalneVik.clearConfigure.
        if (this.cachedConfigure != null) {
            ZalneVik.clearConfigure(this.cachedConfigure, prefix);
        }
    }

    /**
     * 记录缓存追踪信息。
     */
    public void trackFolder(String name, IFolder folder) {
        // Forwards the cached config, the name and the folder to WebPreloadManager.refreshCache
        // with the literal prefix "ew_".
        WebPreloadManager.getInstance().refreshCache("ew_", cachedConfigure, name, folder);
    }

    /**
     * 构造资源记录 Map（用于上报）。
     */
    public HashMap<String, Object> buildPackageMap() {
        // Reads the same text stopLoad parses, here as a plain product list; empty text or an
        // empty list returns null.
        String json = WebPreloadManager.getInstance().getCacheDir();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<EwProduct> products = GsonUtils2.parseList(json, EwProduct.class);
        if (products.isEmpty()) {
            return null;
        }
        // Each appId maps to an object holding its pkgId; a repeated appId keeps the last
        // product's pkgId.
        HashMap<String, Object> map = new HashMap<>();
        try {
            for (EwProduct item : products) {
                JSONObject object = new JSONObject();
                object.put("pkgId", item.getPkgId());
                map.put(item.getAppId(), object);
            }
        } catch (Exception e) {
            // An exception mid-loop is reported through the user info, when present, and the
            // partly filled map is still returned.
            if (EwManager.getInstance().getUserInfo() != null) {
                EwManager.getInstance().getUserInfo().reportException(e);
            }
        }
        return map;
    }

    public Preloader getPreloader() {
        return this.preloader;
    }

    /**
     * 根据 URL 反查业务包（用于 H5 页面匹配）。
     */
    @Nullable
    public EwProduct findProductByH5Url(String url, Map<String, EwProduct> pMap) {
        // An empty url or a null map returns null.
        if (TextUtils.isEmpty(url) || pMap == null) {
            return null;
        }
        // Drops the query string, so "page?a=1" becomes "page"; "page?" splits into one element,
        // since split discards trailing empties, and stays unchanged.
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            String[] split = url.split("\\?");
            if (split.length > 1) {
                url = split[0];
            }
        }
        // Returns the first product in the map's iteration order whose online flag is 0 and whose
        // H5 URL equals the stripped url.
        for (String key : pMap.keySet()) {
            EwProduct product = pMap.get(key);
            if (product != null && product.getOnline() == 0 && TextUtils.equals(url, product.getH5Url())) {
                return product;
            }
        }
        return null;
    }
}
