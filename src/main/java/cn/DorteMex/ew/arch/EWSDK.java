package cn.DorteMex.ew.arch;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.ew.http.EWRouter;
import cn.DorteMex.ew.http.ImageLoader;
import cn.DorteMex.ew.manage.WebViewPlusConfig;
import cn.DorteMex.ew.manage.WebViewPlusConfigManager;
import cn.DorteMex.ew.track.Tracker;
import cn.dortemex.baseutility.util.LocationModelIF;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

/**
 * Entry of the enhanced-WebView SDK: keeps the host's context, HTTP client and services (storage,
 * tracking, image preloading, routing, folders, location) given at {@link #init}, and answers the
 * SDK's own classes from them.
 */
public class EWSDK {

    private static final String ROUTER_ENHANCED_WEB_VIEW = "/enhancedWebView";

    private static volatile EWSDK instance;

    private Context context;
    private OkHttpClient httpClient;
    private EWObjBuilder objBuilder;
    private FolderManager folderManager;
    private Tracker tracker;
    private ImageLoader imageLoader;
    private EWRouter router;
    private String appVersion;
    private final Map<String, Boolean> productEnableMap = new ConcurrentHashMap<>();

    private EWSDK() {
    }

    public static EWSDK getInstance() {
        if (instance == null) {
            synchronized (EWSDK.class) {
                if (instance == null) {
                    instance = new EWSDK();
                }
            }
        }
        return instance;
    }

    public static EWSDK l() {
        return getInstance();
    }

    public void init(Context context, OkHttpClient httpClient, EWObjBuilder objBuilder) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.httpClient = httpClient;
        this.objBuilder = objBuilder;
        SharePrefUtil.setImpl(objBuilder.getSharePref());
        this.folderManager = objBuilder.getFolderManager();
        this.tracker = objBuilder.getTracker();
        this.imageLoader = objBuilder.getImageLoader();
        this.router = objBuilder.getRouter();
    }

    public Context getContext() {
        return context;
    }

    /** The HTTP client of the SDK's requests and downloads: the host's, or a plain one before init. */
    public OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }

    public OkHttpClient m() {
        return getHttpClient();
    }

    /** User-Agent of the SDK's downloads: the system agent with the app's web suffix. */
    public String q() {
        String agent = System.getProperty("http.agent");
        return (agent == null ? "" : agent) + " talbeLix " + getAppVersion() + "_Plus";
    }

    public String getAppVersion() {
        if (appVersion == null && context != null) {
            try {
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }
        return appVersion == null ? "" : appVersion;
    }

    /**
     * Config of the "/enhancedWebView" bundle: the downloaded one when the SDK has set it up, else
     * the one in the app assets; null before either exists.
     */
    public WebViewPlusConfigEntity getWebViewPlusConfig() {
        WebViewPlusConfigManager manager = WebViewPlusConfigManager.getInstance();
        WebViewPlusConfigEntity entity = getEntity(manager.getFileConfig());
        return entity != null ? entity : getEntity(manager.getAssetConfig());
    }

    private static WebViewPlusConfigEntity getEntity(WebViewPlusConfig config) {
        if (config == null || config.getConfigMap() == null) {
            return null;
        }
        return config.getConfigMap().get(ROUTER_ENHANCED_WEB_VIEW);
    }

    public void openUrl(Context context, String url) {
        if (router != null) {
            router.navigate(context, url);
        }
    }

    public Tracker getTracker() {
        return tracker;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** Product name to whether its package is enabled. */
    public Map<String, Boolean> getProductEnableMap() {
        return productEnableMap;
    }

    public LocationModelIF createLocationModel(Context context, LocationModelIF.LocationFinishListener listener) {
        return objBuilder != null ? objBuilder.getLocationModel(context, listener) : null;
    }

    public String getFolderRoot() {
        return folderManager != null ? folderManager.getRootDir() : "";
    }

    /** Root of the unpacked web packages. */
    public String getWebRootPath() {
        return folderManager != null ? folderManager.getWebDir() : "";
    }

    /** Where downloaded zip packages are kept. */
    public String getZipDirPath() {
        return folderManager != null ? folderManager.getDownloadCacheDir() : "";
    }

    public String getDownloadDir() {
        return folderManager != null ? folderManager.getDownloadDir() : "";
    }

    /** The unpacked local web bundle. */
    public String getWebLocalDir() {
        return folderManager != null ? folderManager.getWwwDir() : "";
    }
}
