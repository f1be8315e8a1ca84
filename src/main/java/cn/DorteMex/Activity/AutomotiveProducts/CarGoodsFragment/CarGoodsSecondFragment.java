/*
 * Shows a product detail page in a bridged web view inside AutomotiveProductsDetialUI.
 * onCreateView reads productId and VariantID from the arguments and builds the page URL.
 * onViewCreated then sets up the web view and registers four JavaScript handlers that forward page
 * calls to JsBridgeHandler or the host activity. lazyLoad loads the URL once each time the
 * shouldLoadUrlAtResume flag is set. buildUrl (when called with the host's name) and onDestroyView
 * set that flag, and lazyLoad clears it. The host activity reference exists only between onAttach
 * and onDetach, and both the handlers and lazyLoad use it.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeHandler;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.JsBridgeHandler;

import com.tencent.smtt.sdk.WebSettings;

import tracking.Tracking;

public class CarGoodsSecondFragment extends Base2Fragment {

    /**
     * Host activity, set in onAttach and cleared in onDetach; lazyLoad returns early while it is
     * null.
     */
    AutomotiveProductsDetialUI activity;
    /**
     * Page address written by buildUrl and read by lazyLoad; it is built before the web view
     * exists, so the actual load waits for lazyLoad.
     */
    private String url;
    private String productId, variantId;
    private FrameLayout pullLayout;
    private BridgeWebView bridgeWebView;
    /**
     * Starts true so the first lazyLoad loads the page. It is cleared after each load, so later
     * visibility changes do not reload it unless buildUrl is called from
     * AutomotiveProductsDetialUI or the view is destroyed.
     */
    private boolean shouldLoadUrlAtResume = true;
    private boolean mIsLoad_url;
    /**
     * Path passed to Tracking.b on every lazyLoad call.
     */
    private static final String PATH_DETAIL = "/accessory/item/detail";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cp_commoditys, container, false);
        // Must run before buildUrl, which reads the productId and variantId fields. Without
        // arguments both stay null and the URL ends in pid=null|, because Java string
        // concatenation writes null as the text null.
        loadArguments();
        buildUrl(productId, variantId, "onCreateView");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullLayout = (FrameLayout) view.findViewById(R.id.hub_detail_newpulllayout);
        bridgeWebView = (BridgeWebView) view.findViewById(R.id.hub_detail_bridgewebview);
        // Adds the value of DensityUtils.c to the layout's existing top padding and sets left,
        // right and bottom padding to 0. This relies on activity, which onAttach sets before the
        // view is created.
        int Height = DensityUtils.c(activity);
        int i = pullLayout.getPaddingTop();
        pullLayout.setPadding(0, Height + i, 0, 0);
        WebSettings webSettings = bridgeWebView.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // Caps the app cache at 8 MiB (1024 * 1024 * 8 bytes), stored in the activity's cache
            // directory.
            webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
            webSettings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
            webSettings.setAllowFileAccess(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDefaultTextEncodingName("utf-8");
        }
        bridgeWebView.setScrollbarFadingEnabled(false);

        // Only actityBridge uses callBackFunction, and it hands it on. setUserCarInfo ignores the
        // page's data, toActityBridge passes the raw data string through, and toCommentPage
        // switches the host to comment fragment 0.
        bridgeWebView.registerHandler("setUserCarInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                JsBridgeHandler.getInstance().setUserCarInfo(activity, null);
            }
        });
        bridgeWebView.registerHandler("toActityBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                JsBridgeHandler.getInstance().openActivityByIntent(activity, data);
            }
        });
        bridgeWebView.registerHandler("actityBridge", new BridgeHandler() {
            @Override
            public void handler(String data,
                                      CallBackFunction callBackFunction) {
                // The callback is handed on so that JsBridgeHandler can answer the page, not this
                // fragment.
                JsBridgeHandler.getInstance().openActityBridge(activity, callBackFunction);
            }
        });
        bridgeWebView.registerHandler("toCommentPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                activity.replaceCommentFragment(0);
            }
        });

        // Video parameters are sent only when the web view exposes an X5 extension; otherwise this
        // step is skipped.
        if (bridgeWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", true);
            data.putInt("DefaultVideoScreen", 1);
            bridgeWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    /**
     * 加载参数
     */
    private void loadArguments() {
        Bundle data = getArguments();
        // Without arguments the ids keep their current values, which are null on first creation.
        if (data != null) {
            productId = data.getString("productId");
            variantId = data.getString("VariantID");
        }
    }

    /**
     * 初始化布局
     */
    private void initViews(View view) {
        pullLayout = (FrameLayout) view.findViewById(R.id.hub_detail_newpulllayout);
        bridgeWebView = (BridgeWebView) view.findViewById(R.id.hub_detail_bridgewebview);
        int Height = DensityUtils.c(activity);
        int i = pullLayout.getPaddingTop();
        pullLayout.setPadding(0, Height + i, 0, 0);
        WebSettings webSettings = bridgeWebView.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
            webSettings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
            webSettings.setAllowFileAccess(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDefaultTextEncodingName("utf-8");
        }
        bridgeWebView.setScrollbarFadingEnabled(false);

        bridgeWebView.registerHandler("setUserCarInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                JsBridgeHandler.getInstance().setUserCarInfo(activity, null);
            }
        });
        bridgeWebView.registerHandler("toActityBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                JsBridgeHandler.getInstance().openActivityByIntent(activity, data);
            }
        });
        bridgeWebView.registerHandler("actityBridge", new BridgeHandler() {
            @Override
            public void handler(String data,
                                      CallBackFunction callBackFunction) {
                JsBridgeHandler.getInstance().openActityBridge(activity, callBackFunction);
            }
        });
        bridgeWebView.registerHandler("toCommentPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                activity.replaceCommentFragment(0);
            }
        });
    }

    /**
     * @param productId 商品 id
     * @param variantId 规格 id，可为空
     * @param from      调用来源，为 AutomotiveProductsDetialUI 时重新加载 url
     */
    public final void buildUrl(String productId, String variantId,
                         String from) {
        // Any other from value, such as the one onCreateView passes, leaves the flag unchanged. In
        // that case a new url is loaded only if the flag is already set.
        if (TextUtils.equals("AutomotiveProductsDetialUI", from)) {
            shouldLoadUrlAtResume = true;
        }
        url = "https://wx.mall.example/vue/ProductDetails/pages/home/index?pid=";
        // The pid value is productId and variantId joined by |, and the separator is kept even
        // with no variant. For example, productId 12 and variantId 7 give pid=12|7, while an empty
        // or null variantId gives pid=12|.
        if (TextUtils.isEmpty(variantId)) {
            url = url + productId + "|";
        } else {
            url = url + productId + "|" + variantId;
        }
    }

    /**
     * 切换跳转商品评价
     */
    private void showCommentFragment() {
        activity.replaceCommentFragment(0);
    }

    @Override
    public void onAttach(Activity activity1) {
        super.onAttach(activity1);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        this.activity = (AutomotiveProductsDetialUI) activity1;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onDestroyView() {
        if (bridgeWebView != null) {
            bridgeWebView.destroy();
            bridgeWebView = null;
            // The next view gets a new web view, so the page is loaded into it again.
            shouldLoadUrlAtResume = true;
        }
        super.onDestroyView();
    }

    @Override
    protected void laviesad() {

    }

    @Override
    protected void lazyLoad() {
        // The tracking call comes before the activity check, so it runs on every lazyLoad, even
        // while detached.
        Tracking.b(PATH_DETAIL, "");
        if (activity == null) {
            return;
        }
        // The flag is cleared just before loadUrl, so each time it is set the page loads at most
        // once. An empty url or a missing web view leaves the flag set, so a later lazyLoad can
        // try again.
        if (shouldLoadUrlAtResume && !TextUtils.isEmpty(url) && bridgeWebView != null) {
            shouldLoadUrlAtResume = false;
            bridgeWebView.loadUrl(url);
        }
    }

    /**
     * 设置 X5 视频播放参数
     */
    private void configureVideo() {
        if (bridgeWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", true);
            data.putInt("DefaultVideoScreen", 1);
            bridgeWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    private boolean isActivityAlive() {
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity == null || activity.isDestroyed();
        }
        return false;
    }

    private void checkActivityValid() {
        if (isActivityAlive()) {
            return;
        }
    }
}
