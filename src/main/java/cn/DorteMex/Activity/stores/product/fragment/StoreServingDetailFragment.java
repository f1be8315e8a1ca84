/*
 * Shows a product detail web page for the pid given in the fragment arguments. onCreateView
 * inflates the layout and configures the web view's settings, and onViewCreated applies video
 * parameters. lazyLoad loads the page and plays any entrance animation that animateIn deferred.
 * onDestroyView destroys the web view and resets the load flag, so a later view loads the page
 * again.
 */
package cn.DorteMex.Activity.stores.product.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.NewPullLayout;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebSettings;

public class StoreServingDetailFragment extends Base2Fragment {

    NewPullLayout pullLayout;
    BridgeWebView webView;

    private String pid;
    private boolean firstLoad = true;
    private boolean pendingEntrance;

    private void loadDetailPage() {
        readArguments();
        // The page loads once per web view. With an empty pid it never loads, and the flag stays
        // cleared.
        if (firstLoad && webView != null) {
            firstLoad = false;
            if (!TextUtils.isEmpty(pid)) {
                // For example, pid 123 ends the URL with ?pid=123.
                String url = "https://wx.shop.example/vue/ProductDetails/pages/home/index?pid=" + pid;
                // Hands the URL to the analytics bridge hook before the web view loads it.
                JSHookAop.loadUrl(webView, url);
                webView.loadUrl(url);
            }
        }
    }


    private void configureVideo() {
        // The named video options are passed only when the X5 extension is available; otherwise
        // nothing is set. This runs from onViewCreated, after initView has assigned the web view.
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", true);
            data.putInt("DefaultVideoScreen", 2);
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Arguments must be present; a missing "mPid" key leaves pid null, which counts as empty
        // and skips the load.
        pid = args.getString("mPid");
    }

    private void initView(View rootView) {
        rootView.setPadding(0, DensityUtil.dipToPx(getContext(), 44.0F), 0, 0);
        pullLayout = rootView.findViewById(R.id.store_serving_detail_newpulllayout);
        webView = rootView.findViewById(R.id.serving_webview);
        WebSettings settings = webView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            // 设置Application Caches缓存目录
            settings.setAppCacheMaxSize(8 * 1024 * 1024);
            String appCachePath = getActivity().getCacheDir().getAbsolutePath();
            settings.setAppCachePath(appCachePath);
            settings.setAllowFileAccess(true);
            settings.setAppCacheEnabled(true);
            settings.setDefaultTextEncodingName("utf-8");
        }
    }


    public void animateIn(boolean isInstant) {
        // With no layout yet, nothing happens. Otherwise an instant call slides the layout up over
        // 500 ms, and a deferred one moves it down by its height and waits for the next lazyLoad.
        if (pullLayout != null) {
            if (isInstant) {
                ViewCompat.animate(pullLayout).translationY(0).setDuration(500).start();
            } else {
                pullLayout.setTranslationY(pullLayout.getHeight());
                pendingEntrance = true;
            }
        }
    }

    @Override
    protected void laviesad() {

    }

    @Override
    protected void lazyLoad() {
        loadDetailPage();
        if (pendingEntrance) {
            pendingEntrance = false;
            animateIn(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_serving_detail, viewGroup, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureVideo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // The web view is stopped and detached from its parent before destroy, so the
            // destroyed view no longer sits in the hierarchy.
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
            // A recreated view holds a new web view, so the page must be loaded again
            firstLoad = true;
        }
    }
}
