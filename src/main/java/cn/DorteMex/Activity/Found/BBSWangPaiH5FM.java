/*
 * Hosts a bridged web page inside a pull-to-refresh layout, and shows an empty-state view with a
 * tap-to-retry area when a load fails. One url field drives every load. It is set from the "Url"
 * argument, from saved state or through setUrl, and each load site calls the analytics hook just
 * before WebView.loadUrl. The page talks back through six named bridge handlers, registered in
 * initView2. They start, stop or switch off the native pull-to-refresh, or pass user-info and
 * activity requests to JsBridgeHandler with the page's callback. initView2 must run before any
 * method that uses the view fields, since they stay null until then.
 */
package cn.DorteMex.Activity.Found;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.fragment.BaseBBSFM;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.view.header.TuHuHeader;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebSettings;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class BBSWangPaiH5FM extends BaseBBSFM {

    private LinearLayout listIsNullLayout;
    private LinearLayout clickToRefreshLayout;
    private SmartRefreshLayout refreshLayout;

    private BridgeWebView webView;

    /**
     * An empty string means no page yet. loadData and refreshPage skip loading while it is empty,
     * and initArguments fills it only while it is empty.
     */
    private String url = "";


    /**
     * Pull-to-refresh listener: reloads the current url and closes the spinner 1000 ms later
     * rather than waiting for the page to finish.
     */
    private void onRefresh(RefreshLayout refreshEvent) {
        JSHookAop.loadUrl(webView, url);
        webView.loadUrl(url);
        refreshLayout.finishRefresh(1000);
    }


    @Override
    public void onWidgetClick(View view) {
    }


    /**
     * Handler for "onRefreshingStart": shows the native spinner at the page's request. No reply
     * goes back through the callback.
     */
    private void startRefreshing(String data, CallBackFunction function) {
        refreshLayout.autoRefresh();

    }

    /**
     * Only closes the spinner after 1000 ms; the page's callback is never invoked.
     */
    private void stopRefreshing(String data, CallBackFunction function) {
        refreshLayout.finishRefresh(1000);

    }

    /**
     * Switches native refresh off for pages that handle their own. It is the only place that hides
     * the empty view and shows the refresh layout again after a load error.
     */
    private void closeRefreshing(String data, CallBackFunction function) {
        listIsNullLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.finishRefresh(1000);
        refreshLayout.setEnabled(false);
        // A drag rate of 0 and a header sized 0, 0 keep the layout from moving even if a drag
        // still reaches it.
        refreshLayout.setDragRate(0f);
        if (getActivity() != null) {
            TuHuHeader tuHuHeader = new TuHuHeader(getActivity());
            refreshLayout.setRefreshHeader(tuHuHeader, 0, 0);
        }
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
    }

    /**
     * These handlers do nothing when the fragment is detached, because JsBridgeHandler needs an
     * activity; in that case the page's callback is never called.
     */
    private void handleLogin(String data, CallBackFunction function) {
        if (getActivity() != null) {
            JsBridgeHandler.getInstance().callbackUserInfo(getActivity(), function);
        }
    }

    private void handleActivity(String data, CallBackFunction function) {
        if (getActivity() != null) {
            JsBridgeHandler.getInstance().openActityBridge(getActivity(), function);
        }
    }

    private void handleActivityNoRefresh(String data, CallBackFunction function) {
        if (getActivity() != null) {
            JsBridgeHandler.getInstance().checkLoginCallback(getActivity(), function, false);
        }
    }

    /**
     * The url travels in the arguments under "Url", the same key onSaveInstanceState writes, so
     * one key serves both fresh and restored instances.
     */
    public static BBSWangPaiH5FM newInstance(String url) {
        BBSWangPaiH5FM fm = new BBSWangPaiH5FM();
        Bundle args = new Bundle();
        args.putString("Url", url);
        fm.setArguments(args);
        return fm;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_foundh5;
    }

    public void initData(@Nullable Bundle savedInstanceState) {
        // The URL is restored from saved state here; a fresh instance takes the "Url" argument
        // that newInstance stores, read in initArguments.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("Url");
        }
    }

    // The url comes from the arguments, setUrl or saved state (read in initView2); the first-show
    // hook loads whatever url is set.
    @Override
    public void initArguments(@Nullable Bundle arguments) {
        if (arguments != null && TextUtils.isEmpty(url)) {
            url = arguments.getString("Url", url);
        }
    }

    @Override
    public void loadData() {
        if (!TextUtils.isEmpty(url)) {
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }
    }

    public void refreshPage() {
        // The null check lets this run before initView2 has bound the layout.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
            refreshLayout.finishRefresh(1000);
        }
        if (!TextUtils.isEmpty(url)) {
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }
    }

    public void setUrl(String url) {
        // Loads only when the url changes, so setting the same url twice does not reload; reload
        // or refreshPage do that.
        if (!url.equals(this.url)) {
            this.url = url;
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }
    }

    public void reload(){
        // Reloads what the WebView currently shows, which can differ from url after navigation
        // inside the page.
        webView.reload();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("Url", url);
    }

    @Override
    public void initView2(Bundle savedInstanceState, View view) {
        initData(savedInstanceState);
        listIsNullLayout = findViewById(R.id.list_is_null);
        clickToRefreshLayout = findViewById(R.id.click_to_refresh);
        // This layout id comes from a different R class than the other views.
        refreshLayout = findViewById(cn.dortemex.kf.R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        webView = findViewById(R.id.th_web_view);
        // These names are the strings the page uses to call in, so they must match the page's
        // bridge calls exactly.
        webView.registerHandler("onRefreshingStart", this::startRefreshing);
        webView.registerHandler("onRefreshingStop", this::stopRefreshing);
        webView.registerHandler("onRefreshingClose", this::closeRefreshing);
        webView.registerHandler("loginBridge", this::handleLogin);
        webView.registerHandler("actityBridge", this::handleActivity);
        webView.registerHandler("actityBridgeNotRefresh", this::handleActivityNoRefresh);
        webView.setVerticalScrollBarEnabled(true); //纵向滚动条显示
        webView.setOnLoadErrorListener(new BridgeWebView.OnLoadErrorListener() {
            @Override
            public void loadError() {
                // On a failed load the web content is hidden behind the empty view, and the
                // spinner still gets its delayed close so it does not keep spinning.
                refreshLayout.finishRefresh(1000);
                listIsNullLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        });
        webView.setHorizontalScrollBarEnabled(false); //横向滚动条隐藏
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);//使用宽视口
        settings.setDomStorageEnabled(true);//开启DOM storage API 功能
        // 8 * 1024 * 1024 = 8,388,608 bytes.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);//最大缓存8M=8*1024*1024;
        settings.setAllowFileAccess(true);//启用或禁止WebView访问文件数据
        settings.setAppCacheEnabled(true);//是否使用缓存
        // CacheMode一共定义了四个常量：
        // LOAD_CACHE_ONLY: 不使用网络，只读取缓存数据
        // LOAD_DEFAULT：（默认）根据cache-control决定是否从网络上取数据。
        // LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        // LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        settings.setDefaultTextEncodingName("utf-8");
        // No-cache mode makes every load, including pull-to-refresh and retry, fetch from the
        // network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        clickToRefreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retry reloads the url but leaves the empty view showing; only closeRefreshing
                // hides it again.
                JSHookAop.loadUrl(webView, url);
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


}
