/*
 * Tracks which local folder or bundled asset each enhanced WebView route should load, and keeps
 * downloaded H5 bundles in step with a server-side product config. readConfigFormStorageToCache is
 * the startup path. It loads the router mapping, prepares the bao yang bundle on a background
 * thread, and runs initEw to check each product folder against its recorded size. It then calls
 * getPackageIndex, which fetches the remote config and starts a zip download for every product
 * whose version differs. Those products are collected in willUpDateConfigList, which
 * checkUpdateCasheSuccess and reUpdateCashe consult later. configEntityMap, keyed by router, is
 * shared with that worker thread and with download callbacks.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.preload;

import android.text.TextUtils;

import app.api.ApiUrls;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.EwConfigure;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.EwFolderFactory;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.IFolder;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.IUpdateCashCallback;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.state.EWCasheController;
import cn.DorteMex.abtest.AB;
import cn.DorteMex.abtest.ABTest;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.AssetsUtil;
import cn.DorteMex.util.GsonUtil;
import cn.DorteMex.util.LogUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.SharePreferenceUtil;

import com.core.android.CoreApplication;
import com.google.gson.Gson;
import com.dortemex.sdk.TuHuCoreInit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance; every public entry point works on the same
 * configEntityMap, preloader and pending-update list.
 */
public class WebViewPlusConfig {

    private static final String TAG = "WebViewPlusConfig";

    private static WebViewPlusConfig mInstance;
    public boolean isLoadingSuccess;
    public ConcurrentHashMap<String, WebViewPlusConfigEntity> loadingConfigMap;


    /**
     * Keys for the last successfully installed zip URL of each bundle; the put...ToConfig methods
     * compare a new URL against the value under these keys, and initWebAssert needs it non-empty
     * to reuse an unzipped folder.
     */
    public final static String KEY_BAO_YANG_H5_ZIP_DOWNLOAD_URL = "enhancedWebviewBundleBY5150";
    public final static String KEY_POP_H5_ZIP_DOWNLOAD_URL = "enhancedWebviewBundle0218";

    /**
     * Router keys used as configEntityMap keys; KEY_POP_H5_ROUTER is also the entry
     * checkUpdateCasheSuccess inspects and the one localConfigWork and putAssetsToCongfig
     * overwrite.
     */
    public final static String KEY_BAO_YANG_H5_ROUTER = "/baoyangWebView";
    public final static String KEY_POP_H5_ROUTER = "/enhancedWebView";

    /**
     * Key for the config JSON that getPackageIndex receives; initEw and initAssetJson look it up
     * first and fall back to the ew.json asset when it is empty.
     */
    public final static String KEY_EW_CONGIG = "ewcash";
    public final static String KEY_ROUT_MAPPING = "routerMapping5130";

    /**
     * Router to entity map; concurrent because the initWebAssert worker thread and download
     * callbacks put entries into it. It can be swapped via setConfigEntityMap, so methods re-check
     * it for null before use.
     */
    private ConcurrentHashMap<String, WebViewPlusConfigEntity> configEntityMap = new ConcurrentHashMap<>();
    /**
     * Stays null until setRouterMapping gets non-empty JSON, and is reset to null when it gets an
     * empty one.
     */
    private Map<String, String> routerMapping = null;


    public final static String ASSETS_FILE_NAME_BAO_YANG = "h5";
    public final static String ASSETS_FILE_NAME_POP = "popupgame";

    /**
     * Size keys follow the same name + "size" pattern checkFolderByProduct builds, e.g. asset name
     * "h5" gives "h5size".
     */
    public final static String ZIP_POP_YANG_SIZE = "popupgamesize";
    public final static String ZIP_BAO_YANG_SIZE = "h5size";

    /**
     * Fixed digests assigned as zipMd5 only when initWebAssert falls back to the bundled asset;
     * ASSERT_BAO_MD5 is picked for the bao yang asset name, ASSERT_POP_MD5 otherwise.
     */
    public final static String ASSERT_POP_MD5="95E5D21F53C47C63774E38B830BDAE8B";
    public final static String ASSERT_BAO_MD5="6A4C92C42689506C491D04CE1B595F57";

    /**
     * Written only by the checkABTestFlg callback; false until that callback runs.
     */
    private boolean isEnhancedWebViewTester = false;
    public boolean baoYangWebViewIsOpen = false;

    public List<EwProduct> getWillUpDateConfigList() {
        return willUpDateConfigList;
    }

    public void setWillUpDateConfigList(List<EwProduct> willUpDateConfigList) {
        this.willUpDateConfigList = willUpDateConfigList;
    }

    /**
     * Products whose server version differed from the cached one on the last remote load; null
     * until loadEwH5ConfigOnline builds a fresh list.
     */
    private List<EwProduct> willUpDateConfigList;

    private WebViewPlusConfig() {
    }

    /**
     * Double-checked lazy creation; the lock is taken only while mInstance is still null.
     */
    public static WebViewPlusConfig getInstance() {
        if (mInstance == null) {
            synchronized (WebViewPlusConfig.class) {
                if (mInstance == null) {
                    mInstance = new WebViewPlusConfig();
                }
            }
        }
        return mInstance;
    }

    /**
     * Chooses a config source and acts on it. With no cached JSON, the ew.json asset config goes
     * straight into localConfigWork. With cached JSON, product folders are size-checked. If any
     * check fails, the version keys of every product plus the public product are emptied, so the
     * next updateCashe sees a mismatch and downloads again. If all pass, the route is built from
     * the asset config rather than the cached one.
     */
    public void initAssetJson() {
         String json = SharePreferenceUtil.e(CoreApplication.application, KEY_EW_CONGIG);
        boolean fromAssets = false;
        if (TextUtils.isEmpty(json)) {
            fromAssets = true;
            json = AssetsUtil.a(LOCAL_FILE_NAME_JSON, CoreApplication.application.getAssets());
        }
        LogUtil.c("JsBridgeDebug:  json from assets   " + fromAssets);
        LogUtil.c("JsBridgeDebug:  " + json);
        if (!TextUtils.isEmpty(json)) {
            EwConfigure ewConfigure = getConfigFromJson(json);
            // A parse failure yields null here, and nothing else is changed.
            if (ewConfigure == null) {
                return;
            }
            if (!fromAssets) {
                boolean checkCacheConfigData = checkCacheConfigData(ewConfigure);
                LogUtil.c("JsBridgeDebug:  checkCacheConfigData =  " + checkCacheConfigData);
                if (!checkCacheConfigData) {
                    List<EwProduct> list = new ArrayList<>();
                    // Public product is appended so its version key is emptied along with the
                    // others.
                    list.addAll(ewConfigure.getProducts());
                    list.add(ewConfigure.getPubProduct());
                    clearAllCacheData(list);
                } else {
                    String json2 = AssetsUtil.a(LOCAL_FILE_NAME_JSON, CoreApplication.application.getAssets());
                    EwConfigure ewConfigure2 = getConfigFromJson(json2);
                    if (ewConfigure2 != null) {
                        localConfigWork(ewConfigure2);
                    }
                }
            } else {
                localConfigWork(ewConfigure);
            }
        }
    }

    /**
     * Returns null for null or empty input and for any exception while parsing, so callers only
     * need a null check.
     */
    private EwConfigure getConfigFromJson(String json) {
        if (json != null && json.length() > 0) {
            Response response = new Response(json);
            try {
                response.parseJson();
                return (EwConfigure) response.parseObject(new EwConfigure());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Checks the public product first, then each product in order, stopping at the first size
     * mismatch. Returns true only when every checked folder matches; with an empty product list
     * the result is just the public check.
     */
    private boolean checkCacheConfigData(EwConfigure ewConfigure) {
        boolean check = true;

        EwProduct pubProduct = ewConfigure.getPubProduct();
        EwFolderFactory factory = new EwFolderFactory();
        check=checkFolderByProduct(factory,pubProduct);
        if(!check){
            return check;
        }
        List<EwProduct> products = ewConfigure.getProducts();
        for(EwProduct product:products){
            check=checkFolderByProduct(factory,product);
            if(!check){
                break;
            }
        }

        return check;
    }

    /**
     * Compares the long read under the product name + "size" key with the current on-disk size of
     * the folder that EwFolderFactory maps the name to. Any byte difference, or a missing folder,
     * counts as not OK.
     */
    private boolean checkFolderByProduct(EwFolderFactory factory,EwProduct product){
        boolean isOk;
        IFolder pubFolder = factory.getFolder(product.getName());
        long oldzipsize = SharePreferenceUtil.d(CoreApplication.application, product.getName() + "size");
        String appDir = pubFolder.path(product.getName());
        File file = new File(appDir);
        long newzipsize = LocalWebLoader.getFolderSize(file);
        isOk=(oldzipsize ==newzipsize);
        return isOk;
    }

    /**
     * Returns false when the pending list holds either the "public" product or productName,
     * otherwise true, including for an empty list. Example: pending [public, game] with
     * productName "shop" gives false because public is still pending.
     */
    private boolean checkProductUpdataSuccess(String productName, List<EwProduct> willDownList) {
        boolean isSuccess = true;
        for (EwProduct product : willDownList) {
            if (TextUtils.equals(product.getName(), "public")) {
                isSuccess = false;
            }
            if (TextUtils.equals(product.getName(), productName)) {
                isSuccess = false;
            }
        }
        return isSuccess;
    }

    /**
     * Unlike initAssetJson, always passes the chosen JSON through configByJson, which may clear,
     * copy and recreate the product caches.
     */
    public void initEw() {

        String jsonCache = SharePreferenceUtil.e(CoreApplication.application, KEY_EW_CONGIG);
        if (TextUtils.isEmpty(jsonCache)) {
            jsonCache = AssetsUtil.a(LOCAL_FILE_NAME_JSON, CoreApplication.application.getAssets());
        }
        if (!TextUtils.isEmpty(jsonCache)) {
            configByJson(jsonCache);
        }
    }

    /**
     * The public product is handled first. When checkPubCache returns true, the per-product loop
     * is skipped because the product versions have already been emptied for re-download. Any
     * exception, including a null configure or product list, is only logged.
     */
    private void configByJson(String json) {
        if (json != null && json.length() > 0) {
            Response response = new Response(json);
            try {
                response.parseJson();
                EwConfigure ewConfigure = (EwConfigure) response.parseObject(new EwConfigure());
                LogUtil.c("JsBridgeDebug configByJson " + ewConfigure);
                EwProduct pubProduct = ewConfigure.getPubProduct();
                EwFolderFactory factory = new EwFolderFactory();
                IFolder pubFolder = factory.getFolder(pubProduct.getName());
                boolean checkPubCache = checkPubCache(pubFolder, ewConfigure);
                LogUtil.c("JsBridgeDebug check products " + checkPubCache);
                if (checkPubCache) {
                    return;
                }
                List<EwProduct> products = ewConfigure.getProducts();
                for (EwProduct item : products) {
                    IFolder folder = factory.getFolder(item.getName());
                    checkCache(folder, item);
                }
            } catch (Exception e) {
                LogUtil.b("JsBridgeDebug " + e.getMessage());
            }
        }
    }


    /**
     * Hands an empty string to SharePreferenceUtil.b for each name + "version" key; updateCashe
     * compares exactly that key with the server version.
     */
    private void clearAllCacheData(List<EwProduct> products) {
        LogUtil.c("JsBridgeDebug:  clearAllCacheData ");
        for (EwProduct item : products) {
            SharePreferenceUtil.b(CoreApplication.application, item.getName() + COM_EW_VERSION, "");
        }
    }


    /**
     * A true result from checkCache for the public folder makes every product's version key empty
     * as well, but not the public one, and tells configByJson to skip the product loop.
     */
    private boolean checkPubCache(IFolder pubFolder, EwConfigure ewConfigure) {
        EwProduct pubProduct = ewConfigure.getPubProduct();
        boolean checkCache = checkCache(pubFolder, pubProduct);
        if (checkCache) {
            List<EwProduct> products = ewConfigure.getProducts();
            clearAllCacheData(products);
            return true;
        }
        return false;
    }

    /**
     * Marks the controller with casherOK when the recorded size equals the current folder size,
     * otherwise casherNO, before asking it to clear the folder. Only when clearCaheFolder returns
     * false is copyAssetsFile tried, and its result becomes the third argument to creatCache,
     * which runs in both cases. The clear result is returned to the caller.
     */
    private boolean checkCache(IFolder pubFolder, EwProduct pubProduct) {
        String pubName = pubProduct.getName();
        String appDir = pubFolder.path(pubName);
        File file = new File(appDir);
        long oldzipsize = SharePreferenceUtil.d(CoreApplication.application, pubName + "size");
        long newzipsize = LocalWebLoader.getFolderSize(file);
        LogUtil.c("JsBridgeDebug:checkCache " + " oldsiz  " + pubName + "   " + oldzipsize);
        LogUtil.c("JsBridgeDebug:checkCache " + " newsize " + pubName + "   " + newzipsize);
        EWCasheController controller = new EWCasheController();
        if (oldzipsize == newzipsize) {
            controller.casherOK();
        } else {
            controller.casherNO();
        }
        boolean clear = controller.clearCaheFolder(pubName, pubFolder);
        boolean upDateCasheFromZip = false;
        if (!clear) {
            upDateCasheFromZip = controller.copyAssetsFile(pubName, pubFolder);
        }
        LogUtil.c("JsBridgeDebug isPubClear  " + clear);
        controller.creatCache(pubFolder, pubProduct, upDateCasheFromZip);
        return clear;
    }


    /**
     * Answers whether a page may use the cache now. If the pop route has no entry or no local URL,
     * setup is restarted and preload is registered on the current preloader. Otherwise preload
     * completes at once, and when public or productName is still pending, the pop route first
     * falls back to the bundled assets.
     */
    public void checkUpdateCasheSuccess(String productName, final PreLoadMonitor preload) {
        final WebViewPlusConfigEntity configEntity = getInstance().getConfigEntityByRouter(KEY_POP_H5_ROUTER);
        if (configEntity == null || TextUtils.isEmpty(configEntity.getLocalPathUrl())) {
            initEw();
            getPackageIndex();
            getPreloader().addObserver(preload);
        } else {
            List<EwProduct> willDownList = getWillUpDateConfigList();
            // No remote load has finished building its state yet, so there is nothing to wait for.
            if (willDownList == null || getPreloader() == null) {
                preload.onComplete();
                return;
            }
            int size = willDownList.size();
            if (size > 0) {
                LogUtil.c("JsBridgeDebug ew_wait_update :  " + configEntity);
                if (!checkProductUpdataSuccess(productName, willDownList)) {
                    putAssetsToCongfig();
                }
                preload.onComplete();
                try {
                    // Reports how many products were still pending when the page opened.
                    JSONObject productNames = new JSONObject();
                    productNames.put("size", size);
                    EventTracker.getInstance().track2("ew_wait_update", productNames);
                } catch (Exception e) {
                    LogUtil.b(e.getMessage());
                }
            } else {
                preload.onComplete();
            }
        }
    }


    /**
     * POSTs with no parameters to the gateway config endpoint. On success the "data" string is
     * kept under KEY_EW_CONGIG and handed to loadEwH5ConfigOnline. Exceptions from that chain are
     * tracked as praseconfigErro, and transport failures as downloadconfigErro. The call is
     * asynchronous, so callers return before any of this runs.
     */
    public void getPackageIndex() {

        final String url = ApiUrls.clGatewayHost + "/cl-common-api/api/ewConfig/getEwConfig";
        new OkhttpReqAgent(OkHttpWrapper.getInstance()).post(url, null, new OkhttpReqAgent.AjaxCallBack() {
            @Override
            public void onSuccess(int errorNo, Object t) {
            }

            @Override
            public void onSuccess(Object t) {

                if (t != null) {
                    try {

                        LogUtil.c("JsBridgeDebug   getPackageIndex:  " + new Gson().a(t));
                        Response response = new Response(t);
                        response.parseJson();
                        String json = response.getString("data");
                        // An absent or empty "data" field leaves the previously kept config and
                        // all caches untouched.
                        if (json != null && !TextUtils.isEmpty(json)) {
                            LogUtil.c("JsBridgeDebug   getPackageIndex:json    " + json);
                            SharePreferenceUtil.b(CoreApplication.application, KEY_EW_CONGIG, json);
                            loadEwH5ConfigOnline(json);
                        }
                    } catch (Exception e) {
                        LogUtil.c("JsBridgeDebug  " + e.getMessage());
                        EventTracker.getInstance().trackJsBridgeError("praseconfigErro", "getPackageIndex", "", "", url);
                    }
                }

            }

            @Override
            public void onStart() {

            }

            public void onFailure(int errorNo, String strMsg) {
                EventTracker.getInstance().trackJsBridgeError("downloadconfigErro", "getPackageIndex", "", strMsg, url);
            }
        });
    }

    /**
     * 解析json 请求对应配置
     */
    private void loadEwH5ConfigOnline(String json) {

        // Each call installs a new Preloader and a new pending list, so earlier observers stay on
        // the old preloader. Products are queued synchronously before their downloads start, so
        // the size test after the loop counts the downloads just begun. When none are needed,
        // preloadComplete fires immediately. Only JSONException is caught here; other runtime
        // errors reach getPackageIndex's catch.
        if (json != null && json.length() > 0) {
            Response response = new Response(json);
            try {
                response.parseJson();
                EwConfigure ewConfigure = (EwConfigure) response.parseObject(new EwConfigure());
                getInstance().setPreloader(new Preloader());
                EwProduct pubProduct = ewConfigure.getPubProduct();
                EwFolderFactory factory = new EwFolderFactory();
                IFolder pubFolder = factory.getFolder(pubProduct.getName());
                willUpDateConfigList = new ArrayList<>();
                updatePubCashe(pubFolder, pubProduct);
                List<EwProduct> products = ewConfigure.getProducts();
                for (EwProduct item : products) {
                    IFolder folder = factory.getFolder(item.getName());
                    updateCashe(folder, item);
                }
                if (willUpDateConfigList.size() == 0) {
                    getPreloader().preloadComplete();
                }
            } catch (JSONException e) {
                EventTracker.getInstance().trackJsBridgeError("praseconfigErro", "loadEwH5ConfigOnline", "", json, "");
            }
        }
    }

    /**
     * Same version check and download as for any product; kept separate so the public product is
     * always queued first.
     */
    private void updatePubCashe(IFolder pubFolder, EwProduct pubProduct) {
        updateCashe(pubFolder, pubProduct);
    }

    /**
     * Compares the server version with the string under name + "version". A difference queues the
     * product and starts its download. Example: cached "3" and server "4", or a cached value
     * emptied by clearAllCacheData, both download; equal versions do nothing. willUpDateConfigList
     * must already be non-null.
     */
    private void updateCashe(IFolder pubFolder, EwProduct pubProduct) {
        final IFolder folder = pubFolder;
        final EwProduct yubProductn = pubProduct;
        String pubName = pubProduct.getName();
        String casheVersion = SharePreferenceUtil.e(CoreApplication.application, pubName + COM_EW_VERSION);
        final EWCasheController controller = new EWCasheController();
        LogUtil.c("JsBridgeDebug:  downLoadZipo   " + pubName + "  " + casheVersion + "JsBridgeDebug:  downLoadZipn   " + pubName + "  " + pubProduct.getVersion());
        if (!TextUtils.equals(pubProduct.getVersion(), casheVersion)) {
            controller.casherOK();
            willUpDateConfigList.add(pubProduct);
            controller.downLoadZip(folder, yubProductn, new IUpdateCashCallback() {
                @Override
                public void onOk(IFolder folder, EwProduct ewProduct) {
                    LogUtil.c("JsBridgeDebug:  downLoadZip ok  " + ewProduct);
                    // Success rebuilds the cache from the new zip; the product is not removed from
                    // the pending list here.
                    controller.creatCache(folder, ewProduct, true);
                }

                @Override
                public void onFailed() {
                    // Failure is only logged, so the product stays pending and
                    // checkUpdateCasheSuccess keeps treating it as not updated.
                    LogUtil.b("JsBridgeDebug:  downLoadZip Failed  " + yubProductn);
                }
            });
        }
    }


    /**
     * Returns null when no entry exists for the router; a null router makes ConcurrentHashMap.get
     * throw NullPointerException.
     */
    public WebViewPlusConfigEntity getConfigEntityByRouter(String router) {
        WebViewPlusConfigEntity entity = null;
        if (configEntityMap != null) {
            entity = configEntityMap.get(router);
        }
        return entity;
    }

    public ConcurrentHashMap<String, WebViewPlusConfigEntity> getConfigEntityMap() {
        return configEntityMap;
    }

    /**
     * Replaces the shared map outright; entries put into the old map by pending callbacks after
     * this are not seen through getConfigEntityByRouter.
     */
    public void setConfigEntityMap(ConcurrentHashMap<String, WebViewPlusConfigEntity> configEntityMap) {
        this.configEntityMap = configEntityMap;
    }


    /**
     * Recreated by each remote load; null until loadEwH5ConfigOnline runs, which
     * checkUpdateCasheSuccess tests for.
     */
    Preloader preloader;

    public Preloader getPreloader() {
        return preloader;
    }

    public void setPreloader(Preloader preloader) {
        this.preloader = preloader;
    }

    public static final String LOCAL_FILE_NAME_JSON = "ew.json";

    /**
     * Suffix joined to a product name to form its version key, e.g. "public" gives
     * "publicversion".
     */
    private static final String COM_EW_VERSION = "version";

    /**
     * Startup order: router mapping first, then the bao yang bundle on a worker thread, the local
     * product check, the asynchronous remote config fetch, the AB flag and WebView preparation.
     * Entries for the routes may appear in configEntityMap only after this method returns.
     */
    public void readConfigFormStorageToCache() {

        LogUtil.c("JsBridgeDebug: readConfigFormStorageToCache start ");

        String job5130 = SharePreferenceUtil.e(CoreApplication.application, KEY_ROUT_MAPPING);
        // The stored mapping is passed back through setRouterMapping so it is parsed into
        // routerMapping for this process.
        setRouterMapping(job5130);
        initWebAssert(KEY_BAO_YANG_H5_ROUTER,
                ASSETS_FILE_NAME_BAO_YANG,
                TuHuCoreInit.b().l(),
                TuHuCoreInit.b().n(),
                DEFAULT_DOWNLOAD_BAO_YANG_URL);
        initEw();
        getPackageIndex();
        checkABTestFlg();
        WebViewPreloader.getInstance().initWebView();

        LogUtil.c("JsBridgeDebug: readConfigFormStorageToCache end ");


    }

    public void checkABTestFlg() {
        // The callback passed to AB.b sets the flag true only for flag 1; any other value gives
        // false.
        AB.b(CoreApplication.application).b("enhancedwebview", new ABTest() {
            @Override
            public void doABtest(String code, int flag) {
                isEnhancedWebViewTester = flag == 1? true :false;
            }
        });
    }

    /**
     * Package-private read of the AB result; false if the callback has not run yet.
     */
    boolean isEnhancedWebViewTester() {
        return isEnhancedWebViewTester;
    }


    /**
     * Prepares one bundled route on a new thread. A previously unzipped folder is reused only when
     * its download URL is known, the folder exists and its size matches the recorded one.
     * Otherwise the entry is built from the bundled asset and handed to unZipWebAssert. Paths are
     * joined with String.format("%s%s"), so both directories must end with a separator for
     * index.html to resolve.
     */
    private void initWebAssert(String keyRouter, String assetFileName,
                               String assertCacherDir, String unZipDir, String zipDownloadUr) {
        final String routerKey = keyRouter;
        final String zipDowmloadUrl = zipDownloadUr;
        final String name = assetFileName;
        final String mdZipMd5;
        final String cacherDir = assertCacherDir;
        final String unZipToDir = unZipDir;
        if (TextUtils.equals(name, ASSETS_FILE_NAME_BAO_YANG)) {
            mdZipMd5 = ASSERT_BAO_MD5;
        } else {
            mdZipMd5 = ASSERT_POP_MD5;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The map may have been replaced with null through the setter; the worker
                    // thread recreates it before putting entries.
                    if (configEntityMap == null) {
                        configEntityMap = new ConcurrentHashMap<>();
                    }
                    WebViewPlusConfigEntity webViewPlusConfigEntity = new WebViewPlusConfigEntity();
                    LogUtil.c("JsBridgeDebug   unZipDir:  " + unZipToDir);
                    File f = new File(unZipToDir);
                    String size = TextUtils.equals(name, ASSETS_FILE_NAME_BAO_YANG) ? ZIP_BAO_YANG_SIZE : ZIP_POP_YANG_SIZE;
                    LogUtil.c("JsBridgeDebug size  :  " + size);
                    long oldzipsize = SharePreferenceUtil.d(CoreApplication.application, size);
                    long newzipsize = LocalWebLoader.getFolderSize(f);
                    // True only for the bao yang asset name, which selects the bao yang URL key;
                    // any other name uses the pop key.
                    boolean is0218 = TextUtils.equals(name, ASSETS_FILE_NAME_BAO_YANG);
                    String keyZip = is0218 ? KEY_BAO_YANG_H5_ZIP_DOWNLOAD_URL : KEY_POP_H5_ZIP_DOWNLOAD_URL;
                    String oldUrl = SharePreferenceUtil.e(CoreApplication.application, keyZip);
                    // All three conditions are required; an empty URL, a missing folder or any
                    // size drift sends the route to the asset fallback.
                    if (!TextUtils.isEmpty(oldUrl) && f.exists() && oldzipsize == newzipsize) {
                        LogUtil.c("JsBridgeDebug   initWebAssert:  " + oldzipsize + "  " + newzipsize);
                        webViewPlusConfigEntity.setLocalPathUrl(String.format("%s%s", unZipToDir, LOCAL_FILE_NAME_INDEX_HTML));
                        webViewPlusConfigEntity.setLocalPath(unZipToDir);
                        webViewPlusConfigEntity.setZipDownloadUrl(oldUrl);
                        webViewPlusConfigEntity.setZipSize(newzipsize);
                        // Digest of the downloaded zip, located by the URL's hashCode plus ".zip"
                        // under the download directory.
                        String zipLastPath = TuHuCoreInit.b().h() + oldUrl.hashCode() + ".zip";
                        File zipFile = new File(zipLastPath);
                        webViewPlusConfigEntity.setZipMd5(LocalWebLoader.getFileMD5(zipFile));
                        configEntityMap.put(routerKey, webViewPlusConfigEntity);
                    } else {
                        String keyZipSh = keyZip;
                        if (!TextUtils.equals(name, ASSETS_FILE_NAME_BAO_YANG)) {
                            keyZipSh = KEY_POP_H5_ZIP_DOWNLOAD_URL;
                        }
                        // Hands an empty string to SharePreferenceUtil.b under the URL key before
                        // the asset entry is built.
                        SharePreferenceUtil.b(CoreApplication.application, keyZipSh, "");
                        String file = String.format("%s%s", cacherDir, LOCAL_FILE_NAME_INDEX_HTML);
                        webViewPlusConfigEntity.setAssetsFileName(name);
                        webViewPlusConfigEntity.setDefaultDownloadUrl(zipDowmloadUrl);
                        webViewPlusConfigEntity.setZipMd5(mdZipMd5);
                        webViewPlusConfigEntity.setLocalPathUrl(file);
                        webViewPlusConfigEntity.setLocalPath(cacherDir);
                        // The route is only added when unzipping succeeds; on failure no entry is
                        // created for it, so getConfigEntityByRouter returns null for this router.
                        WebViewPreloader.getInstance().unZipWebAssert(webViewPlusConfigEntity, new DownloadSuccessCallback() {
                            @Override
                            public void OnOK(WebViewPlusConfigEntity entity) {
                                configEntityMap.put(routerKey, entity);
                            }

                            @Override
                            public void OnFailed(WebViewPlusConfigEntity entity) {

                            }
                        });
                    }
                    LogUtil.c("JsBridgeDebug   initWebAssert:  " + webViewPlusConfigEntity);
                } catch (Exception e) {
                    EventTracker.getInstance().trackJsBridgeError("initWebAssert",
                            "initWebAssert",
                            cacherDir, e.getMessage(), zipDowmloadUrl);
                }
            }
        }).start();
    }

    public Map<String, String> getRouterMapping() {
        return routerMapping;
    }

    /**
     * Null input is normalised to "", and the value is always passed to SharePreferenceUtil.b.
     * Non-empty JSON is parsed by GsonUtil.a into routerMapping, and empty input resets it to
     * null.
     */
    public void setRouterMapping(String mappingJson) {
        if (TextUtils.isEmpty(mappingJson)) {
            mappingJson = "";
        }
        SharePreferenceUtil.b(CoreApplication.application, KEY_ROUT_MAPPING, mappingJson);
        if (!TextUtils.isEmpty(mappingJson)) {
            routerMapping = GsonUtil.a(mappingJson);
        } else {
            if (routerMapping != null) {
                routerMapping = null;
            }
        }
    }

    /**
     * 动态更新zip包
     */
    public void putPopH5ZipToConfig(String downloadUrl) {
        // Empty URLs are ignored, leaving any existing pop entry unchanged.
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        String assetFileName = ASSETS_FILE_NAME_POP;
        String routerKey = KEY_POP_H5_ROUTER;
        if (configEntityMap == null) {
            configEntityMap = new ConcurrentHashMap<>();
        }
        final WebViewPlusConfigEntity webViewPlusConfigEntity = new WebViewPlusConfigEntity();
        webViewPlusConfigEntity.setAssetsFileName(assetFileName);
        webViewPlusConfigEntity.setDefaultDownloadUrl(DEFAULT_DOWNLOAD_POP_URL);
        webViewPlusConfigEntity.setZipDownloadUrl(downloadUrl);
        String key = KEY_POP_H5_ZIP_DOWNLOAD_URL;
        String oldUrl = SharePreferenceUtil.e(CoreApplication.application, key);
        webViewPlusConfigEntity.setLocalPath(TuHuCoreInit.b().i());
        final String finalKey = key;
        // finalNewUrl holds the router key, so a successful download lands under
        // KEY_POP_H5_ROUTER.
        final String finalNewUrl = routerKey;
        final String finalDownloadUrl = downloadUrl;
        // Downloads only when the URL differs from the value under KEY_POP_H5_ZIP_DOWNLOAD_URL.
        // The URL goes under that key only after success, so a failed attempt with the same URL is
        // retried on the next call.
        if (!TextUtils.equals(oldUrl, downloadUrl)) {
            WebViewPreloader.getInstance().downloadAndUnZipFolder(webViewPlusConfigEntity, new DownloadSuccessCallback() {
                @Override
                public void OnOK(WebViewPlusConfigEntity entity) {
                    // The entry's index URL is the downloaded local path plus index.html.
                    entity.setLocalPathUrl(String.format("%s%s", entity.getLocalPath(), LOCAL_FILE_NAME_INDEX_HTML));
                    LogUtil.c("JsBridgeDebug: OnOK   " + entity);
                    configEntityMap.put(finalNewUrl, entity);
                    SharePreferenceUtil.b(CoreApplication.application, finalKey, finalDownloadUrl);
                }

                @Override
                public void OnFailed(WebViewPlusConfigEntity entity) {
                    LogUtil.b("JsBridgeDebug: OnFailed   " + entity);
                }
            });
        }
    }


    public void putBaoYangH5ToConfig(String downloadUrl) {
        // Mirrors putPopH5ZipToConfig for the bao yang route and its own URL key; failures are
        // silently ignored, leaving any existing entry.
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        String assetFileName = ASSETS_FILE_NAME_BAO_YANG;
        String routerKey = KEY_BAO_YANG_H5_ROUTER;
        if (configEntityMap == null) {
            configEntityMap = new ConcurrentHashMap<>();
        }
        final WebViewPlusConfigEntity webViewPlusConfigEntity = new WebViewPlusConfigEntity();
        webViewPlusConfigEntity.setAssetsFileName(assetFileName);
        webViewPlusConfigEntity.setDefaultDownloadUrl(DEFAULT_DOWNLOAD_BAO_YANG_URL);
        webViewPlusConfigEntity.setZipDownloadUrl(downloadUrl);
        String key = KEY_BAO_YANG_H5_ZIP_DOWNLOAD_URL;
        String oldUrl = SharePreferenceUtil.e(CoreApplication.application, key);
        webViewPlusConfigEntity.setLocalPath(TuHuCoreInit.b().n());
        final String finalKey = key;
        final String finalNewUrl = routerKey;
        final String finalDownloadUrl = downloadUrl;
        if (!TextUtils.equals(oldUrl, downloadUrl)) {
            LogUtil.c("JsBridgeDebug getLocalPath:  " + webViewPlusConfigEntity.getLocalPath());
            WebViewPreloader.getInstance().downloadAndUnZipFolder(webViewPlusConfigEntity, new DownloadSuccessCallback() {
                @Override
                public void OnOK(WebViewPlusConfigEntity entity) {
                    entity.setLocalPathUrl(String.format("%s%s", entity.getLocalPath(), LOCAL_FILE_NAME_INDEX_HTML));
                    LogUtil.c("JsBridgeDebug: OnOK   " + entity);
                    configEntityMap.put(finalNewUrl, entity);
                    SharePreferenceUtil.b(CoreApplication.application, finalKey, finalDownloadUrl);
                }

                @Override
                public void OnFailed(WebViewPlusConfigEntity entity) {

                }
            });
        }
    }

    private static final String ASSETS_FILEDIR = "www";
    /**
     * Resolves to "/android_asset/www/", so the bundled public page is
     * "/android_asset/www/public/index.html".
     */
    public static final String LOCAL_ASSETS_ROOT_DIR = "/android_asset/" + ASSETS_FILEDIR + "/";
    public static final String PUB_FOLDER_NAME = "public";
    public static final String LOCAL_DIR_NAME_ZIP_TEMP = "temp/";
    public static final String LOCAL_FILE_NAME_ZIP_TEMP = ".temp";
    public static final String LOCAL_FILE_NAME_INDEX_HTML = "index.html";
    public static final String LOCAL_ASSETS_ROOT_DIR_NAME = ASSETS_FILEDIR;
    public static final String LOCAL_FILE_URL_SCHEME = "file://";

    /**
     * Fallback bundle addresses recorded as defaultDownloadUrl on entries; they are not compared
     * against the stored URL keys.
     */
    private static final String DEFAULT_DOWNLOAD_POP_URL = "https://res.example/webview/litterGames/redPackage/dist.917bc4f3.zip";
    private static final String DEFAULT_DOWNLOAD_BAO_YANG_URL = "https://res.example/webview/baoyang/dist.76a0e2a5.zip";


    /**
     * 将assets下public目录的index.html作为pop路由的配置
     */
    private void putAssetsToCongfig() {
        // Builds a brand new entry, replacing any existing pop entry with one that holds only the
        // asset path and URL and no configureMap. localConfigWork instead reuses the existing
        // entry.
        final WebViewPlusConfigEntity webViewPlusConfigEntity = new WebViewPlusConfigEntity();
        String file = LOCAL_ASSETS_ROOT_DIR + PUB_FOLDER_NAME + File.separator;
        String url = String.format("%s%s", file, LOCAL_FILE_NAME_INDEX_HTML);
        webViewPlusConfigEntity.setLocalPath(file);
        webViewPlusConfigEntity.setLocalPathUrl(url);
        if (configEntityMap == null) {
            configEntityMap = new ConcurrentHashMap<>();
        }
        configEntityMap.put(KEY_POP_H5_ROUTER, webViewPlusConfigEntity);
    }


    /**
     * Points the pop route at the bundled public page and keeps any existing entry object, so
     * other fields survive. Each product is registered in the entry's configureMap by name; two
     * products with the same name leave the later one. An empty product list only repoints the
     * route.
     */
    public void localConfigWork(EwConfigure ewConfigure) {

        // This local variable shadows the field; a null map is replaced and installed on the
        // singleton so later lookups see it.
        ConcurrentHashMap<String, WebViewPlusConfigEntity> configEntityMap = WebViewPlusConfig.getInstance().getConfigEntityMap();
        if (configEntityMap == null) {
            configEntityMap = new ConcurrentHashMap<>();
            WebViewPlusConfig.getInstance().setConfigEntityMap(configEntityMap);
        }
        WebViewPlusConfigEntity webViewPlusConfigEntity = configEntityMap.get(KEY_POP_H5_ROUTER);
        if (webViewPlusConfigEntity == null) {
            webViewPlusConfigEntity = new WebViewPlusConfigEntity();
        }

        String local = LOCAL_ASSETS_ROOT_DIR + PUB_FOLDER_NAME + File.separator;
        String localUrl = String.format("%s%s", local, LOCAL_FILE_NAME_INDEX_HTML);
        webViewPlusConfigEntity.setLocalPath(local);
        webViewPlusConfigEntity.setLocalPathUrl(localUrl);

        configEntityMap.put(KEY_POP_H5_ROUTER, webViewPlusConfigEntity);
        List<EwProduct> products = ewConfigure.getProducts();
        for (EwProduct item : products) {
            Map<String, EwProduct> configureMap = webViewPlusConfigEntity.getConfigureMap();
            if (configureMap == null) {
                configureMap = new HashMap<>();
                webViewPlusConfigEntity.setConfigureMap(configureMap);
            }
            configureMap.put(item.getName(), item);
        }
    }

    /**
     * Redownloads every pending product whose name equals productName, each with a fresh
     * controller marked by hasUpDated. A duplicate name triggers one download per match, and no
     * match means callback is never invoked. The pending list must be non-null, and a successful
     * product stays in it.
     */
    public void reUpdateCashe(String productName, final IUpdateCashCallback callback) {
        List<EwProduct> willocalUpdateList = getWillUpDateConfigList();
        for (EwProduct product : willocalUpdateList) {
            if (TextUtils.equals(productName, product.getName())) {
                final String name = productName;
                final EwFolderFactory factory = new EwFolderFactory();
                IFolder pubFolder = factory.getFolder(name);
                final EWCasheController controller = new EWCasheController();
                controller.hasUpDated();
                controller.downLoadZip(pubFolder, product, new IUpdateCashCallback() {
                    @Override
                    public void onOk(IFolder folder, EwProduct ewProduct) {
                        // The cache is rebuilt before the caller is told, so callback.onOk sees
                        // the new files; a null callback is allowed on both paths.
                        controller.creatCache(folder, ewProduct, true);
                        if (callback != null) {
                            callback.onOk(folder, ewProduct);
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                });
            }
        }
    }
}
