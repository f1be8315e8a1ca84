/*
 * Shows a tire's product detail web page inside a pull layout, and lets the page and the pull
 * gesture switch tabs in the host activity's ViewPager. onCreateView reads the product and variant
 * ids from the arguments and builds the views. Each lazyLoad records the route and loads the page,
 * but only once per web view, as the urlLoaded flag records. onDestroyView destroys the web view
 * and re-arms that flag. animateEnter(false) hides the layout and defers a slide-in to the next
 * lazyLoad through pendingEnterAnimation.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeHandler;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.SafeWebViewBridge.jsbridge.SystemWebVideoImpl;
import cn.DorteMex.android.R;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.statusbar.StatusBarUtil;
import cn.DorteMex.widget.NewPullLayout;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

import analytics.ArouterHelper;

/**
 * Tire detail page: a web view inside a NewPullLayout; pulling down returns to the first tab.
 */
public class TireDetailFragment extends Base2Fragment {

    /**
     * Route path recorded together with the fragment's arguments on every lazy load.
     */
    private static final String TIRE_DETAIL_PATH = "/tire/item/detail";

    private BridgeWebView webView;
    private NewPullLayout pullLayout;
    private TireInfoUI tireInfoUI;
    /**
     * True while the current web view still needs its page. It starts true so the first lazyLoad
     * loads the page, is cleared once the page loads, and is set again when the web view is
     * destroyed.
     */
    private boolean urlLoaded = true;
    private SystemWebVideoImpl videoImpl;
    private String productId;
    private String variantId;
    /**
     * Set when animateEnter(false) has moved the layout out of sight, so that lazyLoad knows to
     * slide it back in.
     */
    private boolean pendingEnterAnimation;

    /**
     * Builds the URL with two query parameters, pid and type. pid joins productId and variantId
     * with a bar: productId "123" with no variant gives "123|", and with variant "A" gives
     * "123|A".
     */
    private void loadWebUrl() {
        // The page is loaded once per web view
        if (urlLoaded && webView != null) {
            // Cleared before loadUrl, so repeated lazy loads do not reload the same web view.
            urlLoaded = false;
            String url = "https://wx.dortemex.cn/vue/ProductDetails/pages/home/index";
            Uri.Builder builder = Uri.parse(url).buildUpon();
            if (builder != null) {
                builder.appendQueryParameter("pid", TextUtils.isEmpty(variantId) ? productId + "|" : productId + "|" + variantId);
                builder.appendQueryParameter("type", "tire");
                url = builder.build().toString();
            }
            webView.loadUrl(url);
        }
    }

    /**
     * Passes video playback options through the X5 extension. When the extension is absent,
     * nothing is configured. It runs from onViewCreated, after iniView has assigned webView.
     */
    private void configureVideo() {
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", true);
            data.putInt("DefaultVideoScreen", 2);
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void iniView(View view) {
        // Uses tireInfoUI for the padding and the cache directory, so the fragment must already be
        // attached, as it is by the time onCreateView runs.
        pullLayout = view.findViewById(R.id.tire_detail_newpulllayout);
        webView = view.findViewById(R.id.trie_detail_webview);
        // The video helper is created only while the activity is alive. It reaches the web view
        // only when the chrome client is a BridgeWebChromeClient.
        if (getActivity() != null && !getActivity().isFinishing()) {
            videoImpl = new SystemWebVideoImpl(getActivity(), webView);
            WebChromeClient webChromeClient = webView.getWebChromeClient();
            if (webChromeClient instanceof BridgeWebView.BridgeWebChromeClient) {
                ((BridgeWebView.BridgeWebChromeClient) webChromeClient).setiSystemVideoPlay(videoImpl);
            }
        }
        // The top padding is 44dp converted to pixels plus the status bar height, so the page
        // starts below both.
        pullLayout.setPadding(0, DensityUtil.dp2px(44.0f) + StatusBarUtil.getStatusBarHeight(tireInfoUI), 0, 0);
        WebSettings webSetting = webView.getSettings();
        if (webSetting != null) {
            webSetting.setJavaScriptEnabled(true);
            webSetting.setDomStorageEnabled(true);
            // The app cache is capped at 8 MiB (1024 * 1024 * 8 bytes) and kept in the activity's
            // cache directory.
            webSetting.setAppCacheMaxSize(1024 * 1024 * 8);
            String appCacheDiretoryPath = tireInfoUI.getCacheDir().getAbsolutePath();
            webSetting.setAppCachePath(appCacheDiretoryPath);
            webSetting.setAllowFileAccess(true);
            webSetting.setAppCacheEnabled(true);
            webSetting.setDefaultTextEncodingName("utf-8");
        }

        // Each handler name is what the page calls over the bridge. Most forward to
        // JsBridgeHandler with the activity. Only actityBridge passes the callback on, so only
        // that call can answer the page.
        webView.registerHandler("setUserCarInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().setUserCarInfo(tireInfoUI, null);
            }
        });

        webView.registerHandler("toActityBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().openActivityByIntent(tireInfoUI, data);
            }
        });

        webView.registerHandler("actityBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().openActityBridge(tireInfoUI, function);
            }
        });

        // Lets the page ask to show the comments, which switches the pager to index 2.
        webView.registerHandler("toCommentPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                showCommentTab();
            }
        });

        View headView = View.inflate(tireInfoUI, R.layout.tire_detail_header_view, null);
        pullLayout.setHeaderView(headView);
        // Pulling past the top jumps to tab 0 without animation. It only does so when the pager
        // and fragment 0 both exist, and fragment 0 must be a TireInfoFragment or the cast throws.
        pullLayout.setPageChangeListener(new NewPullLayout.PageChangeListener() {
            @Override
            public void onPageUp() {
                if (tireInfoUI != null) {
                    ViewPager viewPager = tireInfoUI.getViewPager();
                    TireInfoFragment curFragment = (TireInfoFragment) tireInfoUI.getFragment(0);
                    if (viewPager != null && curFragment != null) {
                        viewPager.setCurrentItem(0, false);
                    }
                }
            }

            @Override
            public void onPageDown() {

            }
        });
    }

    /**
     * Does nothing when the fragment is detached or the activity has no pager.
     */
    private void showCommentTab() {
        if (tireInfoUI != null) {
            ViewPager viewPager = tireInfoUI.getViewPager();
            if (viewPager != null) {
                viewPager.setCurrentItem(2, false);
            }
        }
    }

    /**
     * With true, the layout slides from its current offset to 0 over 500 ms. With false, it is
     * pushed down by its own height and the slide-in is deferred. Before the view exists, the call
     * is ignored and no slide is queued.
     */
    public void animateEnter(boolean animation) {
        if (pullLayout != null) {
            if (animation) {
                ViewCompat.animate(pullLayout).translationY(0).setDuration(500).start();

            } else {
                // Move the layout out of sight; it slides in on the next lazy load
                pullLayout.setTranslationY(pullLayout.getHeight());
                pendingEnterAnimation = true;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Navigation runs on every lazy load, while the page itself loads once per web view.
        ArouterHelper.getInstance().recordPageParams(TIRE_DETAIL_PATH, getArguments());
        loadWebUrl();
        // The flag is cleared first so the layout slides in only once per hide.
        if (pendingEnterAnimation) {
            pendingEnterAnimation = false;
            animateEnter(true);
        }
    }

    @Override
    protected void laviesad() {

    }


    /**
     * The host must be a TireInfoUI, or this cast throws. The reference is used by the handlers
     * and callbacks until onDetach.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        tireInfoUI = (TireInfoUI) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        tireInfoUI = null;
    }

    /**
     * Only calls super. The fragment's onAttach(Context) forwards to the Activity overload above
     * when the host is an activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_tire_detail_webview, container, false);
        // The keys are case-sensitive. They must be read before iniView, because the ids are used
        // later when the URL is built.
        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getString("productId");
            variantId = bundle.getString("VariantID");
        }
        iniView(parent);
        return parent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureVideo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoImpl != null) {
            videoImpl = null;
        }
        // The web view is stopped and removed from its parent before destroy, then cleared so
        // later calls such as animateEnter and loadWebUrl skip it.
        if (webView != null) {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
            // A recreated view holds a new web view, so the page must be loaded again
            urlLoaded = true;
        }
    }
}
