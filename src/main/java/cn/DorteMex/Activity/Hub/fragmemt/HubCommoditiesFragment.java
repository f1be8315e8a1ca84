/*
 * Shows the wheel-rim product details as a web page inside a pull layout, one page of a vertical
 * pager in HubDetailsActivity. onCreateView reads the ids, sets up the web view and its bridge
 * handlers, and builds the page URL; lazyLoad loads that URL once per web view instance. Pulling
 * to the top of the page moves the activity's pager to page 0, and a bridge call moves it to page
 * 2. animateEnter(false) hides the layout below the screen and sets pendingEnter, so the next
 * lazyLoad slides it back up.
 */
package cn.DorteMex.Activity.Hub.fragmemt;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeHandler;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.SafeWebViewBridge.jsbridge.SystemWebVideoImpl;
import cn.DorteMex.android.R;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.statusbar.StatusBarUtil;
import cn.DorteMex.view.vertical.VerticalViewPager;
import cn.DorteMex.widget.NewPullLayout;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

import analytics.ArouterHelper;

public class HubCommoditiesFragment extends Base2Fragment {

    /**
     * Key under which lazyLoad records this page's arguments with ArouterHelper.
     */
    private static final String WHEEL_RIM_DETAIL_PATH = "/wheelRim/detail";

    private NewPullLayout pullLayout;
    private BridgeWebView webView;

    private HubDetailsActivity hubActivity;

    private String pageUrl;
    private SystemWebVideoImpl videoImpl;
    /**
     * Starts true and is reset in onDestroyView, so each new web view loads the page once.
     */
    private boolean needLoadUrl = true;
    private String productId;
    private String variantId;
    /**
     * Set by animateEnter(false) and consumed by the next lazyLoad, which plays the slide-in.
     */
    private boolean pendingEnter;

    private void configureVideoParams() {
        // Video parameters are set only when the web view has its extension object; otherwise the
        // call does nothing.
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();

            data.putBoolean("standardFullScreen", false);

            data.putBoolean("supportLiteWnd", true);

            data.putInt("DefaultVideoScreen", 2);

            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);

        }
    }

    private void initView(View view) {
        this.pullLayout = (NewPullLayout) view.findViewById(R.id.hub_detail_newpulllayout);
        this.webView = (BridgeWebView) view.findViewById(R.id.hub_detail_bridgewebview);
        // The video handler is created only while the host activity is alive, and it is attached
        // only when the chrome client is the bridge's own type.
        if (getActivity() != null && !getActivity().isFinishing()) {
            videoImpl = new SystemWebVideoImpl(getActivity(), webView);
            WebChromeClient webChromeClient = webView.getWebChromeClient();
            if (webChromeClient != null && webChromeClient instanceof BridgeWebView.BridgeWebChromeClient) {
                ((BridgeWebView.BridgeWebChromeClient) webChromeClient).setiSystemVideoPlay(videoImpl);
            }
        }


        int statusBarHeight = StatusBarUtil.getStatusBarHeight(hubActivity);
        // Same top offset as the comments page: status bar height plus a 44dp bar.
        this.pullLayout.setPadding(0, statusBarHeight + DensityUtil.dip2px(44f), 0, 0);

        WebSettings webSettings = this.webView.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // App cache limit of 8 * 1024 * 1024 = 8,388,608 bytes, stored under the activity's
            // cache directory.
            webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
            String appCachePath = this.hubActivity.getCacheDir().getAbsolutePath();
            webSettings.setAppCachePath(appCachePath);
            webSettings.setAllowFileAccess(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDefaultTextEncodingName("utf-8");
        }

        this.webView.getSettings().setJavaScriptEnabled(true);

        // Names the page's scripts can call; each handler passes the work on to JsBridgeHandler or
        // to the activity's pager.
        webView.registerHandler("setUserCarInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's data and callback are not used; car info is set with a null second
                // argument.
                JsBridgeHandler.getInstance().setUserCarInfo(hubActivity, null);
            }
        });
        webView.registerHandler("toActityBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().openActivityByIntent(hubActivity, data);
            }
        });
        webView.registerHandler("actityBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only the callback is passed on, so the reply goes back to the page through it.
                JsBridgeHandler.getInstance().openActityBridge(hubActivity, function);
            }
        });
        webView.registerHandler("toCommentPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                openCommentPage();
            }
        });


        View headerView = View.inflate(this.hubActivity, R.layout.tire_detail_header_view, null);
        this.pullLayout.setHeaderView(headerView);
        this.pullLayout.setPageChangeListener(new NewPullLayout.PageChangeListener() {

            @Override
            public void onPageTopReached() {
                // Reaching the top returns the vertical pager to page 0 without animation, but
                // only when that page is a HubDetailNewFragment.
                if (hubActivity != null) {
                    VerticalViewPager viewPager = hubActivity.getViewPager();
                    HubDetailNewFragment fragment = (HubDetailNewFragment) hubActivity.getFragment(0);

                    if (viewPager != null && fragment != null) {
                        viewPager.setCurrentItem(0, false);
                    }
                }
            }

            @Override
            public void onPageBottomReached() {

            }
        });
    }

    public static HubCommoditiesFragment newInstance(String productId, String variantId) {
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("variantId", variantId);
        HubCommoditiesFragment fragment = new HubCommoditiesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void openCommentPage() {
        // Jumps without animation to page 2 of the activity's vertical pager.
        this.hubActivity.getViewPager().setCurrentItem(2, false);
    }

    /**
     * getArguments must be non-null, which newInstance guarantees.
     */
    public void loadArguments() {
        productId = getArguments().getString("productId");
        variantId = getArguments().getString("variantId");
    }

    public void buildPageUrl(String productId, String variantId, String markTag) {
        // Only the HubDetailsActivity tag forces a reload of the new URL; other tags keep the
        // current load state.
        if (TextUtils.equals("HubDetailsActivity", markTag)) {
            needLoadUrl = true;
        }
        pageUrl = "https://wx.autoshop.example/vue/ProductDetails/pages/home/index";
        Uri.Builder builder = Uri.parse(pageUrl).buildUpon();
        if (builder != null) {
            // The pid parameter is built by ApiHelper.concat from productId and a bar, with
            // variantId added only when it is non-empty.
            builder.appendQueryParameter("pid", !TextUtils.isEmpty(variantId) ? ApiHelper.concat(productId, "|", variantId)
                    : ApiHelper.concat(productId, "|"));
            pageUrl = builder.build().toString();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hubActivity = (HubDetailsActivity) activity;
    }

    @Override
    protected void laviesad() {

    }

    @Override
    protected void lazyLoad() {

        // Unlike the comments page, the page params are recorded before the activity check, so
        // they are recorded even when the fragment is detached.
        ArouterHelper.getInstance().recordPageParams(WHEEL_RIM_DETAIL_PATH, getArguments());

        if (hubActivity == null) {
            return;
        }

        // Loaded once per web view, on the first visible load after the URL was built.
        if (needLoadUrl && !TextUtils.isEmpty(pageUrl) && webView != null) {
            needLoadUrl = false;
            this.webView.loadUrl(pageUrl);
        }

        // Finishes an entry that animateEnter(false) prepared while the page was not yet visible.
        if (pendingEnter) {
            pendingEnter = false;
            animateEnter(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hubcommoditys, container, false);
        // The order matters: the ids must be read before buildPageUrl uses them, and initView must
        // create the web view before lazyLoad can load it.
        loadArguments();
        initView(view);
        buildPageUrl(productId, variantId, "onCreateView");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoImpl != null) {
            videoImpl = null;
        }
        if (webView != null) {
            webView.stopLoading();
            // The web view is removed from its parent before destroy, and no further calls are
            // made on it afterwards.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
            // A recreated view holds a new web view, so the page must be loaded again
            needLoadUrl = true;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.hubActivity = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureVideoParams();
    }

    /**
     * With false, the layout is moved down by its own height and the slide is left to lazyLoad;
     * with true, it slides to 0 over 500 ms. If the layout has not been measured, its height is 0
     * and the shift has no visible effect.
     */
    public void animateEnter(boolean animate) {
        if (pullLayout != null) {
            if (animate) {
                ViewCompat.animate(pullLayout).translationY(0).setDuration(500).start();
            } else {
                pullLayout.setTranslationY(pullLayout.getHeight());
                pendingEnter = true;
            }
        }
    }

}
