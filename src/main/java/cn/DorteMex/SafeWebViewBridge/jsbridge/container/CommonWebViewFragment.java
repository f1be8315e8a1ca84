/*
 * Hosts a CommonWebView inside a fragment, starts its page and reports load timing and location to
 * the page. onAttach stores the host activity, onCreateView builds or reuses the CommonWebView and
 * places it in the layout's ll_content FrameLayout or returns it bare, and onViewCreated then
 * either runs the lifecycle onCreate for a preloaded page or loads getUrl(). Location results
 * arrive on the listener, are posted through LocationHandler to the main thread and are passed to
 * the page's JavaScript. startTime, startLoadUrlTime and endTime feed every duration sent to
 * Tracker, and onDestroy detaches and destroys the WebView.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import cn.DorteMex.SafeWebViewBridge.jsbridge.JSMakeUICallback;
import cn.DorteMex.SafeWebViewBridge.jsbridge.container.lifecycle.ActivityResultCallback;
import cn.DorteMex.SafeWebViewBridge.jsbridge.container.lifecycle.PreLoadWebview;
import cn.DorteMex.SafeWebViewBridge.jsbridge.container.lifecycle.WebLifeCycleImpl;
import cn.DorteMex.bridge.jsbridge.JBUtils;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPreloader;
import cn.DorteMex.SafeWebViewBridge.jsbridge.util.StringUtil;
import cn.DorteMex.ew.arch.EWSDK;
import cn.DorteMex.ew.track.Tracker;
import cn.dortemex.baseutility.util.LocationModelIF;
import cn.dortemex.baseutility.util.LogUtil;
import cn.dortemex.enhancewebview.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class CommonWebViewFragment extends Fragment {

    final String TAG = "CommonWebViewFragment";
    private CommonWebView commonWebView;
    private WebView webView;
    private WebSettings settings;
    private WebLifeCycleImpl webLifeCycle;
    protected AppCompatActivity mActivity;
    protected View mView;
    protected WebViewPlusConfigEntity mConfig;
    /**
     * Only endTime is set to 0 explicitly; until setEndTime runs, duration reports fall back to
     * the current time.
     */
    private long startTime,endTime =0;
    /**
     * h5ResIsDefault, h5Url and tType are refreshed by trackForWebPerformanceMonitor and reused by
     * onDestroy's resource report.
     */
    private boolean h5ResIsDefault;
    String h5Url;
    String tType;
    private ActivityResultCallback callback;
    private boolean isReload = false;
    private LocationModelIF mLocationUtil;
    /**
     * Message.what codes that LocationHandler maps to onLocationOK and onLocationError.
     */
    private final static int LocationOK_Msg = 1;
    private final static int LocationError_Msg = 2;
    private LocationHandler mHandler = null;
    private long startLoadUrlTime;

    /**
     * Holds the fragment only weakly, so queued location messages do not keep it alive; a message
     * is dropped if the fragment was collected or its activity is gone or finishing.
     */
    public static class LocationHandler extends Handler {
        WeakReference<CommonWebViewFragment> weakReference;

        public LocationHandler(WeakReference<CommonWebViewFragment> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommonWebViewFragment fragment = weakReference.get();
            if (fragment == null) {
                return;
            }
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case LocationOK_Msg:
                    fragment.onLocationOK();
                    break;
                case LocationError_Msg:
                    fragment.onLocationError();
                    break;

            }
        }
    }


    /**
     * Builds the JSON sent to the page, reading each value from LocationModelIF's static getters
     * and writing "" in place of null, so every key is always present; "info" carries the city
     * code and "code" is 1 for success and 0 for error.
     */
    private String getLocationData(int code) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);
        jsonObject.put("longitude", LocationModelIF.getLongitude() == null ? "" : LocationModelIF.getLongitude());
        jsonObject.put("latitude", LocationModelIF.getLatitude() == null ? "" : LocationModelIF.getLatitude());
        jsonObject.put("province", LocationModelIF.getProvince() == null ? "" : LocationModelIF.getProvince());
        jsonObject.put("city", LocationModelIF.getCity() == null ? "" : LocationModelIF.getCity());
        jsonObject.put("district", LocationModelIF.getDistrict() == null ? "" : LocationModelIF.getDistrict());
        jsonObject.put("info", LocationModelIF.getCityCode() == null ? "" : LocationModelIF.getCityCode());
        String data = JSON.toJSONString(jsonObject);
        return data;
    }

    /**
     * Both outcomes call the same JavaScript function, onLocationOK, and the page tells them apart
     * by "code", 0 here.
     */
    private void onLocationError() {
        String data = getLocationData(0);
        JBUtils.callJsMethod("onLocationOK", webView, data);
    }

    private void onLocationOK() {

        String locationData = getLocationData(1);
        JBUtils.callJsMethod("onLocationOK", webView, locationData);

    }


    /**
     * @功能描述 : 设置webview配置
     */
    private void setWebViewSetting() {
        settings = webView.getSettings();
    }

    /**
     * 获取定位
     */
    public void actionLocation() {
        // The listener and location model are built once and reused; each later call only restarts
        // locating.
        if (mLocationUtil == null){
            LocationModelIF.LocationFinishListener locationFinishListener = new LocationModelIF.LocationFinishListener() {
                @Override
                public void onLocationError() {
                    // The listener ignores its arguments and only posts a message, so the data is
                    // read later by getLocationData on the handler's thread; before onViewCreated
                    // creates mHandler, results are dropped.
                    Message msg = new Message();
                    msg.what = LocationError_Msg;
                    if (mHandler != null ) {
                        mHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onLocationOK(String mLatitude, String mLongitude, String mCityCode) {
                    Message msg = new Message();
                    msg.what = LocationOK_Msg;
                    if (mHandler != null ) {
                        mHandler.sendMessage(msg);
                    }

                }
            };
            mLocationUtil = EWSDK.getInstance().createLocationModel(EWSDK.getInstance().getContext(),locationFinishListener);

        }
        mLocationUtil.startLocating();
    }

    public ActivityResultCallback getActivityResultCallback(){
        return callback;
    }

    public void setActivityResultCallback(ActivityResultCallback activityResultCallback) {
        callback = activityResultCallback;
    }

    public void setSettings(WebSettings settings) {
        this.settings = settings;
    }

//  子类必须设置的属性

    /**
     * fragment 布局文件
     *
     * @return 布局资源id
     */
    protected abstract int getLayoutResource();


    /**
     * fragment 初始化时需要加载的url地址
     *
     * @return url地址
     */
    protected abstract String getUrl();

    protected abstract String getPageUrl();

    /**
     * fragment 需要传递UI接口回调
     *
     * @return 回调对象
     */
    protected abstract JSMakeUICallback getUICallback();

    // 子类可选的属性

    /**
     * fragment 初始化完毕，通知子类
     */
    protected void onPageReady() {
        // The static flag is raised only around the lifecycle onCreate and tracking call, then
        // cleared so a later fragment does not take the preloaded path.
        WebViewPreloader.PRE_LOAD_SUCCESS = true;
        webLifeCycle.onCreate();
        trackForWebPerformanceMonitor("event_thappcreate",0L);
        WebViewPreloader.PRE_LOAD_SUCCESS = false;
    }


    public WebView getWebView() {
        return webView;
    }

    /**
     * 主要是为了当fragment在activity 里设置fragment事件分发按键的实现 返回true，处理了这次按键，否则返回false。
     * 需要返回操作的fragment可以先检测webview能否返回，webview不能返回在按默认处理
     */
    public abstract boolean onKeyDown(KeyEvent event);

    /**
     * Casts whatever client the WebView has, so a client that is not a CommonWebViewClient throws
     * ClassCastException here.
     */
    public CommonWebViewClient getCommonWebViewClient() {
        if (webView != null)
            return (CommonWebViewClient) webView.getWebViewClient();
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; onCreateView uses mActivity to build the
        // CommonWebView.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Baseline for every reported duration; a WebView reload resets it.
        startTime = System.currentTimeMillis();
        LogUtil.logWarn("JsBridgeDebug onCreate pageUrl："+getPageUrl() + " startTime：" + startTime);
    }

    @Override
    public void onStop() {
        if (mLocationUtil != null){
            mLocationUtil.stopLocating();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The lifecycle hears onDestroy before its WebView is destroyed below.
        if (webLifeCycle != null)
            webLifeCycle.onDestroy();
        if (view != null) {
            // Resources collected but never sent by an "h5_loadEnd" report are sent here; duration
            // uses endTime when set and later than startTime, e.g. start 1000 and end 1800 give
            // 800, otherwise now minus startTime.
            if (mConfig != null && getCommonWebViewClient()!= null && getCommonWebViewClient().getLoadResources() != null && !getCommonWebViewClient().getLoadResources().isEmpty()){
                Tracker.getInstance().trackConfig(getPageUrl(), endTime>0&&endTime > startTime ? endTime-startTime : System.currentTimeMillis()-startTime,"webviewLoadRes", mConfig,h5ResIsDefault,StringUtil.getStrNotNull(h5Url), tType, getCommonWebViewClient().getLoadResources());
            }
            LogUtil.logWarn("JsBridgeDebug:  commonWebView.removeView");
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.ll_content);
            // The WebView is removed from its parent and container before destroy() so no view
            // still holds it.
            webView = commonWebView.getWebView();
            commonWebView.removeView(commonWebView.getWebView());
            frameLayout.removeView(commonWebView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        } else if (commonWebView != null && commonWebView.getWebView() != null) {
            // The bare CommonWebView was the fragment's view; its WebView is destroyed all the same.
            webView = commonWebView.getWebView();
            commonWebView.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (mLocationUtil != null) {
            mLocationUtil.stopLocating();
        }
        // Drops pending location messages so none reaches the page after the WebView is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime() {
        endTime = System.currentTimeMillis();
    }

    public void setStartTime(long time) {
        startTime = time;
    }
    public long getStartTime() {
        return startTime;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LogUtil.logWarn("JsBridgeDebug trackForWeb pageUrl："+"/enhancedWebView" + " step："+"onViewCreated");
        mView = view;
        // commonWebView is non-null here because onCreateView runs first and creates it.
        webView = commonWebView.getWebView();
        webLifeCycle = commonWebView.getWebLifeCycle();
        mHandler = new LocationHandler(new WeakReference<>(this));
        Tracker.getInstance().trackWebView(webView, true);
        setWebViewSetting();
        if (webLifeCycle != null) {
            LogUtil.logWarn("JsBridgeDebug:  PRE_LOAD_SUCCESS："+WebViewPreloader.PRE_LOAD_SUCCESS);
            // A preloaded page with no URL of its own only needs the lifecycle onCreate; the flag
            // is then cleared so the next fragment loads normally.
            if (WebViewPreloader.PRE_LOAD_SUCCESS && TextUtils.isEmpty(getUrl())) {
                webLifeCycle.onCreate();
                trackForWebPerformanceMonitor("event_thappcreate",0L);
                WebViewPreloader.PRE_LOAD_SUCCESS = false;
            } else {
                // Load start time for the page-started event; e.g. loading at 2000 and starting at
                // 2350 reports 350.
                startLoadUrlTime = System.currentTimeMillis();
                WebViewClient webViewClient = getWebView().getWebViewClient();
                // The page-started callback is registered only on a CommonWebViewClient; any other
                // client loads with no start tracking.
                if (webViewClient instanceof CommonWebViewClient){
                    CommonWebViewClient client = (CommonWebViewClient) webViewClient;
                    client.setStartTime(startLoadUrlTime);
                    client.setPageStartedCallback(new OnPageStartedCallback() {
                        @Override
                        public void onPageStarted() {
                            // getArguments() may be null here. The defaults are used in that
                            // case.
                            Bundle args = getArguments();
                            boolean isDefault = args != null && args.getBoolean("h5ResIsDefault", false);
                            String h5Url = args != null ? args.getString("h5Url") : null;
                            Tracker.getInstance().trackEvent("页面开始加载", isDefault?"兜底":"缓存", h5Url,"", System.currentTimeMillis() - startLoadUrlTime, "","");
                            trackForWebPerformanceMonitor("webviewLoadBefore",System.currentTimeMillis());
                        }
                    });
                }
                commonWebView.loadUrl(getUrl());
            }
        }
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onPause() {
        if (webLifeCycle != null)
            webLifeCycle.onPause();
        if (mLocationUtil != null){
            mLocationUtil.stopLocating();
        }

        // isFristPuse makes the "page not visible" event fire once per fragment instance, timed
        // from startTime.
        if (!isFristPuse){
            isFristPuse = true;
            long time = System.currentTimeMillis();
            Tracker.getInstance().trackEvent("页面不可见","","","",time-startTime,"","");
        }

        super.onPause();
    }

    boolean isFristPuse;

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        if (webLifeCycle != null)
            webLifeCycle.onResume();
        super.onResume();

        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getActivityResultCallback() != null) {
            // Any result other than RESULT_OK, including RESULT_CANCELED, goes to onFailure; with
            // no callback set the result is ignored.
            if (resultCode == Activity.RESULT_OK) {
                getActivityResultCallback().onSuccess(requestCode, data);
            } else {
                getActivityResultCallback().onFailure();
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The CommonWebView outlives view recreation; only the first onCreateView builds it and
        // sets the UI callback.
        if (commonWebView == null) {
            commonWebView = new CommonWebView(mActivity);
            trackForWebPerformanceMonitor("webview初始化",0L);
            commonWebView.setJSMakeUiCallback(getUICallback());
        }
        // The reload listener is set on every view creation; a reload resets both timers and sets
        // isReload so later reports use tType "restart_t0".
        commonWebView.getWebView().setmReloadListener(new PreLoadWebview.reloadListener() {
            @Override
            public void onReload() {
                startTime = System.currentTimeMillis();
                startLoadUrlTime = System.currentTimeMillis();
                isReload = true;
                LogUtil.logWarn("JsBridgeDebug onReload pageUrl："+getPageUrl() + " startTime：" + startTime);
            }
        });
        // The WebView goes into the layout only when a positive layout id inflates to a view
        // holding ll_content; otherwise the bare CommonWebView becomes the fragment's view.
        if (getLayoutResource() > 0) {
            view = inflater.inflate(getLayoutResource(), container, false);
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.ll_content);
            if (frameLayout != null) {
                frameLayout.addView(commonWebView);
                return view;
            }
        }
        view = null;
        return commonWebView;
    }

    /**
     * Set only when the layout path succeeds. When it is null, onDestroy tears down the WebView of
     * the bare CommonWebView instead.
     */
    private View view;

    public void trackForWebPerformanceMonitor(String url,long pageFinishTime){
        // Without fragment arguments nothing is tracked; mConfig is read once, while
        // h5ResIsDefault and h5Url are read again on each call.
        if (getArguments() != null) {
            if (mConfig == null)
                mConfig = (WebViewPlusConfigEntity) getArguments().getSerializable("WebViewPlusConfig");

            h5ResIsDefault = getArguments().getBoolean("h5ResIsDefault", false);
            h5Url = getArguments().getString("h5Url");

            LogUtil.logWarn("JsBridgeDebug: " + h5Url +"  " +h5ResIsDefault);
            tType = isReload ? "restart_t0":"webview初始化_t0";
            if (mConfig != null){
                // Only the "h5_loadEnd" event sends the collected resource list, copied first and
                // then frozen by setStoploadResources(true) so onDestroy does not send it again
                // while the list stays non-empty.
                if (TextUtils.equals("h5_loadEnd",url) && getCommonWebViewClient()!= null && getCommonWebViewClient().getLoadResources() != null && !getCommonWebViewClient().getLoadResources().isEmpty()){
                    ArrayList resList = new ArrayList<>(getCommonWebViewClient().getLoadResources());
                    getCommonWebViewClient().setStoploadResources(true);
                    LogUtil.logWarn("JsBridgeDebug:  resList " +resList);
                    Tracker.getInstance().trackConfig(getPageUrl(), pageFinishTime > 0 && pageFinishTime > startTime ? pageFinishTime-startTime : System.currentTimeMillis()-startTime,"webviewLoadRes", mConfig,h5ResIsDefault,StringUtil.getStrNotNull(h5Url), tType, resList);
                }

                // The event is reported only when a config exists; e.g. startTime 5000 and
                // pageFinishTime 7300 give 2300, while 0 or an earlier time gives now minus
                // startTime.
                Tracker.getInstance().trackConfig(getPageUrl(), pageFinishTime > 0 && pageFinishTime > startTime ? pageFinishTime-startTime : System.currentTimeMillis()-startTime,url, mConfig,h5ResIsDefault,StringUtil.getStrNotNull(h5Url), tType, null);
            }
        }
    }
}
