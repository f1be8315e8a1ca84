/*
 * Hosts an H5 page in a fragment and reports how long each loading stage takes. onCreate reads
 * launch arguments and timestamps. onCreateView builds or reuses a CommonWebView and then, through
 * loadData, either reuses a preloaded page or loads the URL. Loading waits while ResLockManager
 * reports a move in progress. onViewCreated caches the WebView, its client and its lifecycle, and
 * wires the page-start and page-view callbacks. Every report goes through
 * trackForWebPerformanceMonitor and is measured against startTime on the uptime clock. onDestroy
 * reports the loaded resources, hands the WebView back to WebViewCachePool and schedules an
 * idle-time preload of the next WebView.
 */
package cn.DorteMex.bridge.container;

import static android.os.SystemClock.uptimeMillis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.callback.EwManager;
import app.zalnevik.ZalneVik;
import app.zalnevik.OnFinishListener;
import app.zalnevik.ResLockManager;

import cn.DorteMex.bridge.JSMakeUICallback;
import cn.DorteMex.bridge.container.lifecycle.ActivityResultCallback;
import cn.DorteMex.bridge.container.lifecycle.CashierStatusChanged;
import cn.DorteMex.bridge.container.lifecycle.PermissionResultCallback;
import cn.DorteMex.bridge.container.lifecycle.THWebview;
import cn.DorteMex.bridge.container.lifecycle.WebLifeCycleImpl;
import cn.DorteMex.bridge.jsbridge.JBUtils;
import cn.DorteMex.bridge.preload.WebViewCachePool;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.SafeWebViewBridge.jsbridge.util.StringUtil;
import cn.DorteMex.ew.track.PerformanceMonitorBean;
import cn.dortemex.enhancewebview.R;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import webview.monitor.WebViewMonitor;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class CommonWebViewFragment extends Fragment implements PageLoadInterface {
    public final        String                    TAG                        = "CommonWebViewFragment";
    /**
     * Set in onAttach by casting the context, so a host that is not an AppCompatActivity makes
     * onAttach throw ClassCastException.
     */
    public AppCompatActivity    mActivity;
    public String               h5Url;
    /**
     * Uptime stamp written by setEndTime. Zero means unset, and onDestroy then measures up to the
     * current uptime instead.
     */
    private             long                      endTime                    = 0;
    public              WebViewPlusConfigEntity   mConfig;
    /**
     * Uptime millis taken in onCreate, or again when the WebView reloads. Every reported duration
     * is computed against this value.
     */
    private             long                      startTime;
    /**
     * Wall-clock time, unlike startTime. It is passed to the preloader when business data is built
     * for the page.
     */
    private             long                      pageStartTime;
    /**
     * Uptime at which loading was deferred because resources were being moved.
     */
    private             long                      pauseStartTime;
    /**
     * Base for the "page started" duration reported from the page-start callback, and reset on
     * reload.
     */
    private             long                      startLoadUrlTime;
    private             boolean                   isValid                    = true;
    private             String                    invalidReason;
    public              String                    tType;
    public              WebLifeCycleImpl          webLifeCycle;
    private             CashierStatusChanged      cashierStatusChanged;
    private             PermissionResultCallback  permissionCallback;
    private             ActivityResultCallback    callback;
    private             String                    scene;
    private             boolean                   isLatest;
    /**
     * Once a reload happens this stays true, and every later report carries the restart tType.
     */
    private             boolean                   isReload                   = false;
    private             String                    activityInstanceId         = "";/* WebView所在Activity的唯一标识 */
    /**
     * While true, onPause and onResume skip the lifecycle forwarding and the pause bookkeeping.
     */
    public              boolean                   isHiddenToUser             = false;
    /**
     * True only when onCreateView deferred loading. The ResLockManager finish listener loads the
     * page only in that case.
     */
    private             boolean                   isPubRenamePaused          = false;
    private             String                    version;
    private             String                    pubVersion;
    private CommonWebView commonWebView;
    private String originUrl;
    /**
     * Marks data that must be pushed to the page once the view exists. It is set when the H5 load
     * event arrives too early or a finished preload is reused, and sendH5Data clears it.
     */
    public              boolean                   needSendDataEvent          = false;
    private String                dataSource;
    private boolean h5ResIsDefault;
    private CommonWebViewClient   webViewClient;
    private WebSettings settings;
    /**
     * Makes the cancel and visibility reports in onPause happen on the first pause only.
     */
    public  boolean     isFirstPause;
    /**
     * Set when the "h5_loadEnd" step is tracked. After that, a first pause no longer counts as a
     * cancelled load.
     */
    public  boolean     isLoadEnd;
    private View        view;
    public  View        mView;
    private String              contentType                = "";
    private String              sceneType;
    /**
     * Set by sendH5Data. Decides whether an H5 load event sends data at once or only flags it.
     */
    public              boolean                   isViewCreated              = false;
    /**
     * Records that onViewCreated acquired a resource lock, so that onDestroy releases the same
     * h5Url.
     */
    private             boolean                   lockFolder                 = false;

    /**
     * Guards preloadAnother so that each fragment instance queues at most one idle preload.
     */
    public boolean isPreAnother = false;

    /**
     * Cached in onViewCreated and cleared in onDestroy. Outside that window getWebView and
     * getCommonWebViewClient return null.
     */
    private WebView webView;
    /**
     * Page-view URL left pending by the PV callback. addH5PV logs it only when it is non-empty.
     */
    private String  lastUrl;
    private boolean isUpgraded;

    /**
     * Forwards the create event to the WebView lifecycle and reports the step. webLifeCycle is
     * only assigned in onViewCreated, so this must not run before it. Passing 0 makes
     * verifyEndTime substitute the current uptime.
     */
    public void onPageReady() {
        webLifeCycle.onCreate();
        trackForWebPerformanceMonitor("event_thappcreate", 0);
    }

    /**
     * Detaches the PV callback first so lastUrl can no longer change, then logs the pending page
     * view. If onPV already logged with preDown, lastUrl is empty and nothing is sent twice.
     */
    private void addH5PV() {
        if (webViewClient != null) {
            webViewClient.setPvCallback(null);
        }
        if (!TextUtils.isEmpty(lastUrl)) {
            WebViewMonitor.getInstance().logEvent(lastUrl, getArguments());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Durations use the monotonic uptime clock. The wall-clock value is kept separately for
        // the data handed to the page.
        startTime     = uptimeMillis();
        pageStartTime = System.currentTimeMillis();
        pageCreated(startTime);
        if (getArguments() != null) {

            // Bundle.getString returns null when the key is absent, so the "" default is replaced
            // by null in that case.
            activityInstanceId = getArguments().getString("instanceId");
            scene = getArguments().getString("loadType");
            isLatest = getArguments().getBoolean("isLatest", false);
            // dataSource stays null unless the argument is exactly "1".
            if ("1".equals(getArguments().getString("isUpgraded"))) {
                dataSource = "upgraded";
            }
            if (getArguments().containsKey("sourceElement") && !TextUtils.isEmpty(getArguments().getString("sourceElement"))) {
                contentType = getArguments().getString("sourceElement");
            }
            // A push source takes priority over any sourceElement set just above.
            if (getArguments().containsKey("pushsource")) {
                contentType = "推送";
            }
        }
        getPageUrl();
    }

    public abstract JSMakeUICallback getUICallback();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Null only on first creation. When the view is recreated, the existing CommonWebView is
        // reused and loading is not repeated.
        if (commonWebView == null) {
            commonWebView = new CommonWebView(mActivity);
            // The listener is registered before the isMoving check so that a move ending right
            // after the check still loads the page. When loadData has already run,
            // isPubRenamePaused is false, so the listener returns without loading again.
            ResLockManager.getInstance().setFinishListener(new OnFinishListener() {
                @Override
                public void onFinish() {
                    if (!isPubRenamePaused) {
                        return;
                    }
                    loadData();
                    ResLockManager.getInstance().setFinishListener(null);
                }
            });
            if (ResLockManager.INSTANCE.isMoving()) {
                isPubRenamePaused = true;
                pauseStartTime    = uptimeMillis();
            } else {
                loadData();
                ResLockManager.getInstance().setFinishListener(null);
            }
            // The initialisation label depends on whether the X5 extension is present. That label
            // later goes into every report.
            if (commonWebView.getWebView().getX5WebViewExtension() != null) {
                tType = "webview初始化_t0";
            } else {
                tType = "系统webview初始化_t0";
            }
            // This first tracked step also fills mConfig from the arguments, which onViewCreated
            // reads afterwards.
            trackForWebPerformanceMonitor("webview初始化", 0);
            commonWebView.setJSMakeUiCallback(getUICallback());
        } else if (container != null) {
            WebViewMonitor.getInstance().reportEwWorkFlow("系统恢复时WebView状态检查", "否", getUrl(),
                    "系统恢复时_" + (container.getContext() == commonWebView.getContext() ? "上下文一致" : "上下文不一致"),
                    0, "", "", "", "", "");

        }
        // A reload resets both clocks and the load-start stamp, so later reports measure from the
        // reload and carry the restart tType.
        commonWebView.getWebView().setReloadListener(new THWebview.reloadListener() {
            @Override
            public void onReload() {
                startTime        = uptimeMillis();
                pageStartTime    = System.currentTimeMillis();
                startLoadUrlTime = uptimeMillis();
                isReload = true;
                getPageUrl();
            }
        });
        // A View can have only one parent, so the WebView is removed from any previous parent
        // before it is added to ll_content. Without a layout, or without that slot, the bare
        // WebView becomes the fragment's view.
        if (getLayoutResource() > 0) {
            view = inflater.inflate(getLayoutResource(), container, false);
            FrameLayout llContent = view.findViewById(R.id.ll_content);
            if (llContent != null) {
                if (commonWebView.getParent() != null) {
                    ((ViewGroup) commonWebView.getParent()).removeView(commonWebView);
                }
                llContent.addView(commonWebView);
                return view;
            } else {
                return commonWebView;
            }
        } else {
            return commonWebView;
        }
    }

    @Override
    public void onDestroy() {
        // Runs first, while the PV callback and webViewClient are still in place.
        addH5PV();
        if (commonWebView != null && commonWebView.getWebView() != null) {
            // Removes the lock entry keyed by the WebView's hashCode, matching the one added by
            // lockPubRename.
            releasePubRename();
            commonWebView.getWebView().setReloadListener(null);
        }
        if (commonWebView != null && commonWebView.getWebView() != null) {
            THWebview.TYPE_PRELOADING.equals(commonWebView.getWebView().getWebviewType());
        }
        // Queued before the WebView is handed back, and runs later when the main queue idles.
        preloadAnother();
        // Resources are only reported when a config exists and the client recorded at least one.
        // For example, with startTime 1000 and endTime 0 or 800, the end is replaced by the
        // current uptime.
        if (mConfig != null) {
            if (commonWebView != null && commonWebView.getWebView() != null && getCommonWebViewClient() != null
                    && getCommonWebViewClient().getLoadResources() != null
                    && !getCommonWebViewClient().getLoadResources().isEmpty()) {
                PerformanceMonitorBean performanceMonitorBean = new PerformanceMonitorBean();
                performanceMonitorBean.setPageUrl(StringUtil.getStrNotNull(h5Url));
                long end = endTime;
                if (end <= 0 || end <= startTime) {
                    end = uptimeMillis();
                }
                performanceMonitorBean.setDuration(end - startTime);
                performanceMonitorBean.setStep("webviewLoadRes");
                performanceMonitorBean.setConfig(mConfig);
                performanceMonitorBean.setH5ResIsDefault(h5ResIsDefault);
                performanceMonitorBean.setH5Url(StringUtil.getStrNotNull(h5Url));
                performanceMonitorBean.settType(tType);
                performanceMonitorBean.setInstanceId(activityInstanceId);
                performanceMonitorBean.setWebviewType(commonWebView.getWebView().getWebviewType());
                performanceMonitorBean.setWebViewInstant(String.valueOf(commonWebView.getWebView().hashCode()) + (isX5Core ? "_x5" : ""));
                performanceMonitorBean.setWebviewUA(EwManager.getInstance().readUserAgent(webView));
                performanceMonitorBean.setValid(isValid);
                performanceMonitorBean.setReason(invalidReason);
                performanceMonitorBean.setScene(scene);
                performanceMonitorBean.setLatest(isLatest);
                performanceMonitorBean.setDataSource(dataSource);
                if (!TextUtils.isEmpty(contentType)) {
                    performanceMonitorBean.setContentType(contentType);
                }
                performanceMonitorBean.setResList(getCommonWebViewClient().getLoadResources());
                WebViewMonitor.getInstance().reportPerformance(performanceMonitorBean);
            }
        }
        if (webLifeCycle != null) {
            webLifeCycle.onDestroy();
        }
        if (view != null || commonWebView != null) {
            if (commonWebView != null && commonWebView.getWebView() != null) {
                // The WebView is handed back to the cache pool whether a layout was inflated or
                // the bare WebView was returned.
                WebViewCachePool.getInstance(getContext()).destoryWebView(commonWebView.getWebView());
                WebViewMonitor.getInstance().reportEwWorkFlow("WebView状态检查", "容器销毁", getUrl(), "",
                        uptimeMillis() - commonWebView.getWebView().getProLoadStartTime(), "", "", "", "", "");
            }
            // Clearing the cached WebView makes getWebView and getCommonWebViewClient return null
            // from here on.
            webView = null;
        }
        // Pairs with the acquire in onViewCreated, which only happens in environment type 1.
        if (lockFolder) {
            ResLockManager.getInstance().release(mConfig.getH5Url());
        }
        super.onDestroy();
    }

    // 空闲时预加载下一个WebView
    private void preloadAnother() {
        if (!isPreAnother) {
            isPreAnother = true;
            // Returning false removes the idle handler after one run. The next WebView is
            // therefore preloaded once, on the first idle pass after destruction, using this
            // page's URL.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    THWebview preLoadWebView = WebViewCachePool.getInstance(mActivity)
                            .getPreLoadWebView(mActivity.getApplicationContext());
                    if (preLoadWebView != null) {
                        // Stamps the public-package version onto the preloaded WebView so that a
                        // later pubVersionCheck on it can match.
                        preLoadWebView.setPreLoadPubVersion(pubVersion);
                        WebViewCachePool.getInstance(mActivity).preLoadWebView(preLoadWebView, getUrl());
                    }
                    return false;
                }
            });
        }
    }

    private void releasePubRename() {
        // Both lock methods use the same WebView hashCode, so the add and the remove refer to the
        // same entry.
        ResLockManager.getInstance().removeLockId(commonWebView.getWebView().hashCode());
    }

    private void loadData() {
        // Installed before any loadUrl so that an H5 load event cannot arrive with no listener
        // attached.
        this.setOnH5LoadListener();
        /**
         *  公用包
         *   预加载完成和公用包版本一致
         */
        if (pubVersionCheck()) {
            // The preload has finished. A different URL is loaded as preinit under a lock,
            // reported with branch code "3". The same URL keeps the preloaded page and flags data
            // to be sent once the view exists.
            if (commonWebView.getWebView().hasPreloaded()) {
                commonWebView.getWebView().setHasPreloaded(false);
                String url = getUrl();
                if (!TextUtils.isEmpty(url) && !url.equals(commonWebView.getWebView().getPreLoadUrl())) {
                    commonWebView.getWebView().setWebviewType(THWebview.TYPE_PREINIT);
                    lockPubRename();
                    commonWebView.loadUrl(getUrl());
                    WebViewMonitor.getInstance()
                            .reportEwWorkFlow("加载公共包", commonWebView.getWebView().hashCode() + "", getUrl(), "", 0, "", "", "3", "", "");

                } else {
                    commonWebView.getWebView().setWebviewType(THWebview.TYPE_PRELOAD);
                    needSendDataEvent = true;
                }
            } else if (commonWebView.getWebView().isPreloading()) {
                // The preload is still running. A different URL replaces it the same way, reported
                // with code "4". The same URL keeps loading and is only re-typed as preloading.
                commonWebView.getWebView().setPreloading(false);
                String url = getUrl();
                if (!TextUtils.isEmpty(url) && !url.equals(commonWebView.getWebView().getPreLoadUrl())) {
                    commonWebView.getWebView().setWebviewType(THWebview.TYPE_PREINIT);
                    lockPubRename();
                    commonWebView.loadUrl(getUrl());
                    WebViewMonitor.getInstance()
                            .reportEwWorkFlow("加载公共包", commonWebView.getWebView().hashCode() + "", getUrl(), "", 0, "", "", "4", "", "");

                } else {
                    commonWebView.getWebView().setWebviewType(THWebview.TYPE_PRELOADING);
                }
            } else {
                // No preload at all: a plain locked load, reported with code "5".
                lockPubRename();
                commonWebView.loadUrl(getUrl());
                WebViewMonitor.getInstance()
                        .reportEwWorkFlow("加载公共包", commonWebView.getWebView().hashCode() + "", getUrl(), "", 0, "", "", "5", "", "");
                getUrl();
            }
        } else {
            // The versions differ or one is missing. Preloaded content is not reused, and the page
            // loads as preinit, reported with code "2".
            commonWebView.getWebView().setWebviewType(THWebview.TYPE_PREINIT);
            lockPubRename();
            commonWebView.loadUrl(getUrl());
            WebViewMonitor.getInstance()
                    .reportEwWorkFlow("加载公共包", commonWebView.getWebView().hashCode() + "", getUrl(), "", 0, "", "", "2", "", "");

        }

    }

    /**
     * The local mConfig comes from EwManager and hides the field. Configured "1.2" against
     * preloaded "1.2" gives true. An empty string on either side gives false, which sends loadData
     * down the reload branch.
     */
    private boolean pubVersionCheck() {
        WebViewPlusConfigEntity mConfig = EwManager.getInstance().getWebConfig();
        String                  pubVer  = "";
        if (mConfig.getConfigureMap().get("public") != null) {
            pubVer = mConfig.getConfigureMap().get("public").getVersion();
        }
        String pubLoadVer = commonWebView.getWebView().getPreLoadPubVersion();
        commonWebView.getWebView().getPreLoadPubVersion();
        return !TextUtils.isEmpty(pubVer)
                && !TextUtils.isEmpty(pubLoadVer)
                && pubVer.equals(pubLoadVer);
    }

    /**
     * Adds a ResLockManager lock entry for this WebView before a load. onDestroy removes it
     * through releasePubRename.
     */
    private void lockPubRename() {
        ResLockManager.getInstance().addLockId(commonWebView.getWebView().hashCode());
    }

    public abstract boolean onKeyDown(KeyEvent keyEvent);

    public abstract int getLayoutResource();

    public abstract void onParentViewCreated();

    public abstract String getUrl();

    // 获取页面的url
    public abstract String getPageUrl();

    // 获取页面的高速分析url
    public abstract String getAlbeDorUrl();

    /**
     * Same as the three-argument form with an empty page id.
     */
    public void trackForWebPerformanceMonitor(String step,
                                              long endTime) {
        trackForWebPerformanceMonitor(step,endTime,"");
    }

    /**
     * Builds one PerformanceMonitorBean per call from the arguments and the fragment state.
     * Nothing is sent until mConfig is available. The first call loads mConfig from the
     * "WebViewPlusConfig" argument and keeps it.
     */
    public void trackForWebPerformanceMonitor(String step, long endTime, String pageId) {
        if (TextUtils.equals("h5_loadEnd", step)) {
            isLoadEnd = true;
        }
        // A zero or earlier-than-start endTime becomes the current uptime, so durations stay
        // non-negative.
        endTime = verifyEndTime(endTime);
        if (getArguments() != null) {
            if (mConfig == null) {
                mConfig = (WebViewPlusConfigEntity) getArguments().getSerializable("WebViewPlusConfig");
            }
            h5ResIsDefault = getArguments().getBoolean("h5ResIsDefault", false);
            h5Url = getArguments().getString("h5Url");
            boolean preRequest = getArguments().getBoolean("preRequest", false);
            // After a reload the label is overwritten with restart_t0 and stays that way for all
            // later steps.
            tType = isReload ? "restart_t0" : tType;
            if (mConfig != null) {
                PerformanceMonitorBean performanceMonitorBean = new PerformanceMonitorBean();
                performanceMonitorBean.setPageUrl(StringUtil.getStrNotNull(h5Url));
                performanceMonitorBean.setDuration(endTime - startTime);
                performanceMonitorBean.setConfig(mConfig);
                performanceMonitorBean.setH5ResIsDefault(h5ResIsDefault);
                performanceMonitorBean.setH5Url(StringUtil.getStrNotNull(h5Url));
                performanceMonitorBean.settType(tType);
                performanceMonitorBean.setValid(isValid);
                performanceMonitorBean.setReason(invalidReason);
                performanceMonitorBean.setScene(scene);
                performanceMonitorBean.setLatest(isLatest);
                performanceMonitorBean.setDataSource(dataSource);
                performanceMonitorBean.setPageId(StringUtil.getStrNotNull(pageId));
                performanceMonitorBean.setThQueryString(StringUtil.getStrNotNull(getArguments().getString("th_query_string")));
                performanceMonitorBean.setInstanceId(activityInstanceId);
                if (commonWebView != null && commonWebView.getWebView() != null) {
                    performanceMonitorBean.setWebviewType(commonWebView.getWebView().getWebviewType());
                    performanceMonitorBean.setWebViewInstant(String.valueOf(commonWebView.getWebView().hashCode()));
                    performanceMonitorBean.setWebviewUA(EwManager.getInstance().readUserAgent(commonWebView.getWebView()));
                }
                if (!TextUtils.isEmpty(contentType)) {
                    performanceMonitorBean.setContentType(contentType);
                }
                // On load end, a copy of the resource list is reported as its own webviewLoadRes
                // event. The client is then told to stop collecting. The same bean is reused
                // afterwards with the step replaced and the list cleared.
                if (TextUtils.equals("h5_loadEnd", step)) {
                    pageLoadCompleted(endTime);
                    if (getCommonWebViewClient() != null && getCommonWebViewClient().getLoadResources() != null && !getCommonWebViewClient().getLoadResources().isEmpty()) {
                        ArrayList<String> resList = new ArrayList<>(getCommonWebViewClient().getLoadResources());
                        getCommonWebViewClient().setStoploadResources(true);
                        resList.toString();
                        performanceMonitorBean.setStep("webviewLoadRes");
                        performanceMonitorBean.setResList(resList);
                        WebViewMonitor.getInstance().reportPerformance(performanceMonitorBean);
                    }
                }
                performanceMonitorBean.setStep(step);
                performanceMonitorBean.setResList(null);
                // Sent only when positive. For example, a manager start of 500 and a startTime of
                // 1200 give a gap of 700.
                if (EwManager.getInstance().getStartTime() > 0 && (startTime - EwManager.getInstance()
                        .getStartTime()) > 0) {
                    performanceMonitorBean.setBeforeStartUpGap(startTime - EwManager.getInstance()
                            .getStartTime());
                }
                // For a cancelled load, loadTime is the time elapsed since startTime at the moment
                // of the call.
                if (TextUtils.equals("loadCancel", step) && startTime > 0 && (uptimeMillis() - startTime > 0)) {
                    performanceMonitorBean.setLoadTime(uptimeMillis() - startTime);
                }
                if (preRequest) {
                    performanceMonitorBean.setModuleType("preRequest");
                } else {
                    performanceMonitorBean.setModuleType("normal");
                }
                performanceMonitorBean.setT0Type(StringUtil.getStrNotNull(sceneType));
                WebViewMonitor.getInstance().reportPerformance(performanceMonitorBean);
            }
        }
    }

    /**
     * With startTime 1000 and now 5000: an endTime of 0 or 900 gives 5000, 3000 stays 3000, and
     * 9000 is clamped to 5000.
     */
    private long verifyEndTime(long endTime) {
        //防止出现异常情况某些指标偏大或者负值
        if (endTime == 0 || endTime <= startTime) {
            endTime = SystemClock.uptimeMillis();
        }
        return Math.min(SystemClock.uptimeMillis(), endTime);
    }

    public WebView getWebView() {
        return webView;
    }

    public void setInvalidReason(String invalidReason) {
        this.invalidReason = invalidReason;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public String getInvalidReason() {
        return invalidReason;
    }

    public ActivityResultCallback getActivityResultCallback() {
        return callback;
    }

    public void setActivityResultCallback(ActivityResultCallback activityResultCallback) {
        callback = activityResultCallback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getActivityResultCallback() != null) {
            if (resultCode == Activity.RESULT_OK) {
                getActivityResultCallback().onSuccess(requestCode, data);
            } else {
                getActivityResultCallback().onFailure(resultCode, requestCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public CashierStatusChanged getCashierStatusChanged() {
        return cashierStatusChanged;
    }

    public void setCashierStatusChanged(CashierStatusChanged cashierStatusChanged) {
        this.cashierStatusChanged = cashierStatusChanged;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Stamps the current uptime. onDestroy uses it as the end of the resource-load duration.
     */
    public void setEndTime() {
        this.endTime = uptimeMillis();
    }

    public void setHiddenToUser(boolean hidden) {
        isHiddenToUser = hidden;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * Empty keys are ignored. The message goes to the cached WebView, which is null before
     * onViewCreated and after onDestroy.
     */
    public void onCommonEventChanged(String key, String data) {
        if (!TextUtils.isEmpty(key)) JBUtils.sendMessage(key, getWebView(), data);
    }

    /**
     * Forwards only when all three strings are non-empty and the key contains all three markers.
     * The message is sent under methodName, not under key.
     */
    public void onSendMessageChanged(String key, String methodName, String data) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(methodName) && !TextUtils.isEmpty(data)) {
            if (key.contains("enhancedWebView") && key.contains("autoHome") && key.contains("mine")) {
                JBUtils.sendMessage(methodName, getWebView(), data);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Casts whatever client the cached WebView has to CommonWebViewClient, and returns null once
     * the WebView is cleared.
     */
    public CommonWebViewClient getCommonWebViewClient() {
        if (webView != null) {
            return (CommonWebViewClient) webView.getWebViewClient();
        }
        return null;
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        if (!isHiddenToUser) {
            if (webLifeCycle != null) { webLifeCycle.onPause();}
            Bundle arguments = getArguments();
            // The WebView is paused when "needPauseEw" is missing, empty or equal to
            // "needPauseEw". Any other value keeps it running in the background.
            if (arguments != null && (webView != null) && (StringUtil.strIsNull(arguments.getString("needPauseEw")) ||
                    arguments.getString("needPauseEw").equals("needPauseEw"))) {
                webView.onPause();
            }
            // On the first pause only, a page that has not reached h5_loadEnd is marked with an
            // invalid reason and reported as a cancelled load. A visibility event with the elapsed
            // time is then sent.
            if (!isFirstPause) {
                isFirstPause = true;
                if (!isLoadEnd) {
                    setInvalidReason("后台运行");
                    trackForWebPerformanceMonitor("loadCancel", 0);
                    pageLoadCanceled(uptimeMillis());
                }
                WebViewMonitor.getInstance().reportEwWorkFlow("页面不可见", "", "", "", uptimeMillis() - startTime, "", "", "EW", pubVersion, h5Url + "_" + version);
            }
        }
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        // Hidden pages skip the lifecycle resume, which matches onPause skipping it too.
        if (!isHiddenToUser && webLifeCycle != null) {
            webLifeCycle.onResume();
        }
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;
        // mConfig was filled by the first tracked step in onCreateView. The versions read here
        // label the page-start and pause reports.
        if (mConfig != null && mConfig.getConfigureMap() != null) {
            pubVersion = mConfig.getConfigureMap().get("public") != null ? mConfig.getConfigureMap().get("public").getVersion() : "";
            String h5Url = getArguments().getString("h5Url");
            version = mConfig.getConfigureMap().get(h5Url) != null ? mConfig.getConfigureMap().get(h5Url).getVersion() : "";
        }
        // Caches the WebView. From here on getWebView, getCommonWebViewClient and the pause
        // handling can use it.
        webView = commonWebView.getWebView();
        webView.hashCode();
        getUrl();
        webLifeCycle = commonWebView.getWebLifeCycle();
        EwManager.getInstance().getEnvironmentType();
        // Environment type 1 locks the page's resource folder. lockFolder records this so
        // onDestroy releases the same h5Url.
        if (EwManager.getInstance().getEnvironmentType() == 1) {
            lockFolder = true;
            mConfig.getH5Url();
            ResLockManager.getInstance().acquire(mConfig.getH5Url());
        }


        setWebViewSetting();
        if (webLifeCycle != null) {
            // The page-start report measures from this stamp, and the client receives it as its
            // start time.
            startLoadUrlTime = uptimeMillis();
            if (webView.getWebViewClient() instanceof CommonWebViewClient) {
                webViewClient = (CommonWebViewClient) webView.getWebViewClient();
            }
            if (webViewClient instanceof CommonWebViewClient) {
                webViewClient.setStartTime(startLoadUrlTime);
                webViewClient.setPageStartedCallback(new OnPageStartedCallback() {
                    @Override
                    public void onPageStarted() {
                        boolean isDefaultRes = getArguments().getBoolean("h5ResIsDefault", false);
                        String weburl = getArguments().getString("h5Url");
                        WebViewMonitor.getInstance().reportEwWorkFlow("页面开始加载", isDefaultRes ? "兜底" : "缓存", weburl, "", uptimeMillis() - startLoadUrlTime, "", "",
                                "EW", pubVersion, weburl + "_" + version);
                        trackForWebPerformanceMonitor("webviewLoadBefore", uptimeMillis());
                    }
                });
                if (getArguments() != null) {
                    isUpgraded = TextUtils.equals("1", getArguments().getString("isUpgraded"));
                }
                if (getArguments() != null) {
                    originUrl = getArguments().getString("originUrl");
                }
                // Only upgraded pages track page views. A preDown view is logged at once and
                // lastUrl is cleared. Otherwise originUrl waits in lastUrl until addH5PV logs it
                // in onDestroy. about:blank is ignored.
                if (isUpgraded) {
                    webViewClient.setPvCallback(new PVCallback() {
                        @Override
                        public void onPV(String url, boolean preDown) {
                            if (TextUtils.equals(url, "about:blank")) {return;}
                            if (preDown) {
                                lastUrl = "";
                                WebViewMonitor.getInstance().logEvent(originUrl, getArguments());
                            } else {
                                lastUrl = originUrl;
                            }
                        }
                    });
                }
            }
        }
        // The subclass hook runs before sendH5Data so that it can act before any pending data is
        // pushed to the page.
        onParentViewCreated();
        sendH5Data();
        // Read here and used in onDestroy to suffix the reported WebView instance with "_x5".
        isX5Core = QbSdk.isX5Core();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    //调用js提供的H5方法，把参数传递给js代码
    private void sendDataEvent() {
        // Business data and then environment data are sent to the page, both under
        // "ewDataReceiver". A null result is sent as an empty string.
        JSONObject jsonObject = EwManager.getInstance().getPreLoader()
                .getBizData(mActivity, commonWebView.getWebView().getOnH5LoadParams(), pageStartTime,commonWebView.getWebView());
        if (jsonObject != null) {
            jsonObject.toString();
        }
        JBUtils.sendMessage("ewDataReceiver", getWebView(), jsonObject == null ? "" : jsonObject.toString());
        JSONObject jsonObject2 = EwManager.getInstance().getPreLoader()
                .getEnvData(mActivity, commonWebView.getWebView().getOnH5LoadParams(), h5Url,commonWebView.getWebView());
        if (jsonObject2 != null) {
            jsonObject2.toString();
        }
        JBUtils.sendMessage("ewDataReceiver", getWebView(), jsonObject2 == null ? "" : jsonObject2.toString());
    }

    /**
     * Flushes data that arrived before the view existed. Setting isViewCreated afterwards lets
     * later H5 load events send directly.
     */
    public void sendH5Data() {
        if (needSendDataEvent) {
            sendDataEvent();
            needSendDataEvent = false;
        }
        isViewCreated = true;
    }

    private void setOnH5LoadListener() {
        // Before the view is created the event is only flagged, because sendH5Data sends it later
        // from onViewCreated.
        commonWebView.getWebView().setOnH5LoadListener(new THWebview.onH5LoadListener() {
            @Override
            public void onH5Load() {
                if (isViewCreated) {
                    sendDataEvent();
                } else {
                    needSendDataEvent = true;
                }
            }
        });
    }

    public void setPermissionCallback(PermissionResultCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull @io.reactivex.annotations.NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int grantCount = grantResults.length;
        for (String permission : permissions) {
            // Each requested permission name is stored on API 23 and above, before the results are
            // checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ZalneVik.putStringToStore(permission, permission);
            }
        }
        // Any single denial reports failure once and stops. Success is reported only when every
        // permission was granted. An empty result array (interrupted request) counts as failure.
        if (grantCount == 0) {
            if (permissionCallback != null) {
                permissionCallback.onFailed(requestCode);
            }
            return;
        }
        for (int i = 0; i < grantCount; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (permissionCallback != null) {
                    String        permission = permissions[i];
                    permissionCallback.onFailed(requestCode);
                }
                return;
            }
        }
        if (permissionCallback != null) {
            permissionCallback.onSucceed(requestCode);
        }
    }

    public String getActivityInstanceId() {
        return activityInstanceId;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    private void setWebViewSetting() {
        // Keeps the cached WebView's settings so that they can be replaced later through
        // setSettings.
        settings = webView.getSettings();
    }

    public void setSettings(WebSettings settings) {
        this.settings = settings;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    private boolean isX5Core;

}
