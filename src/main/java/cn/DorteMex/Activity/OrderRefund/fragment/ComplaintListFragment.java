/*
 * Shows a web page inside a fragment and wires it to the app. The URL given to newInstance travels
 * through the arguments Bundle to initView, which binds a JS bridge, sets up analytics, loads the
 * page and registers three native handlers the page can call. The inflated view is built once and
 * reused across onCreateView calls. Page-view reporting is split between the web view's PV
 * listener, which either reports at once or stores the URL in LastUrl, and onPause, which reports
 * the stored URL.
 */
package cn.DorteMex.Activity.OrderRefund.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.albedor.PageTracker;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeHandler;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.bridge.jsbridge.JsBridge;
import cn.DorteMex.ui.timestatistics.deeplink.DeepLinkStepEnum;
import cn.DorteMex.ui.timestatistics.deeplink.DeepLinkTracker;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.TrackUtil;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class ComplaintListFragment extends BaseOrderFragment {

    private BridgeWebView webView;

    private View inflateView;

    private String LastUrl;

    /**
     * The key Url must match the one read in initView; the same Bundle is later passed as
     * page-view parameters.
     */
    public static ComplaintListFragment newInstance(String url) {
        ComplaintListFragment fragment = new ComplaintListFragment();
        Bundle args = new Bundle();
        args.putString("Url", url);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void onLoadVisible() {

    }

    @Override
    public void onLoadGone() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused view must be detached from its old parent first, since Android refuses to add a
        // view that already has a parent to the new container.
        if (inflateView == null) {
            inflateView = inflater.inflate(R.layout.fragment_layout_complaint_list, container, false);
            initView();
            onLoadVisible();
        } else {
            ViewGroup parent = (ViewGroup) inflateView.getParent();
            if (parent != null)
                parent.removeView(inflateView);
        }

        return inflateView;
    }





    private void initView() {
        webView = inflateView.findViewById(R.id.car_produce_webwiew);
        // Requires the arguments set by newInstance; without them getArguments() returns null.
        String url = getArguments().getString("Url");
        if (webView == null) return;
        /* 创建桥梁与BridgeWebView进行连接 */
        JsBridge loadModule = JsBridge.loadModule();
        /*绑定js桥梁到webview*/
        webView.setJsBridge(loadModule);
        /*神策相关对接*/
        webView.initShenCeInterFace(url);

        webView.initPreLoadId(url);

        /*自动生成H5的 PV*/
        webView.setOnAddPVListener(new BridgeWebView.OnAddPVListener() {
            @Override
            public void OnAddPVListener(String Url, boolean OlderVersion) {


                if (TextUtils.equals(Url, "about:blank")) return;

                // Older pages are reported here and LastUrl is cleared, so onPause reports nothing
                // for them; newer pages only store the URL for onPause to report.
                if (OlderVersion) {
                    LastUrl = "";
                    PageTracker.getInstance().enterPageWithParams(Url, getArguments());
                } else {
                    LastUrl = Url;
                }

            }
        });


        webView.setWebResourceUrl(url);
        JSHookAop.loadUrl(webView, url);
        webView.loadUrl(url);
        // Timing starts after the load calls and uses uptimeMillis, a monotonic clock unaffected
        // by wall-clock changes.
        DeepLinkTracker.getInstance().setStartLoadTime(SystemClock.uptimeMillis());
        DeepLinkTracker.getInstance().recordStep(DeepLinkStepEnum.LANDING_PAGE_START_LOAD);
        /* 注册 桥梁 方法*/
        webView.registerHandler(
                "setUserCarInfo", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        // The page's data and callback are ignored; the call is only reported and
                        // the car web view opened, which needs mContext to be an Activity.
                        TrackUtil.reportApiCallError("H5", "setUserCarInfo");
                        JsBridgeHandler.getInstance().openWebViewWithCar((Activity) mContext, null);
                    }
                });

        webView.registerHandler(
                "toActityBridge", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        JsBridgeHandler.getInstance().openActivityByIntent((Activity) mContext, data);
                    }
                });

        webView.registerHandler(
                "loginBridge", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        JsBridgeHandler.getInstance().
                                callbackUserInfo((Activity) mContext, function);
                    }
                });
    }


    @Override
    public void onPause() {
        super.onPause();
        /*H5的自动生成PV埋点*/
        if (!TextUtils.isEmpty(LastUrl)) {
            addH5PV();
        }
    }

    /**
     * 添加H5PV 仅仅限于H5
     */
    private void addH5PV() {
        // Removing the listener stops further LastUrl updates, so after the first pause each later
        // pause reports the same stored URL again.
        if (webView != null) {
            webView.setOnAddPVListener(null);
        }
        PageTracker.getInstance().enterPageWithParams(LastUrl, getArguments());
    }


}
