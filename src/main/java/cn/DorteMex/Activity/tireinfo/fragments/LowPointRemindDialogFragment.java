/*
 * Shows a bottom-anchored dialog with a title, a cancel link, a progress bar and a bridge web view
 * that loads the URL passed to newInstance. onCreateView only finds the views. onActivityCreated
 * then calls initData, which fills the title, wires the page's JavaScript bridge and starts
 * loading, so the views must exist before it runs. The page can ask for user info through
 * loginBridge, send a car through carToNative, which may change ModelsManager's default car, and
 * request the current car through getCar. getCar sets the web view's reload flag, and the next
 * onResume pushes the current car into the view and reloads the page once.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeHandler;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.bridge.jsbridge.JsBridge;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.ObjectUtil;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;
import com.dortemex.android.models.ModelsManager;

import java.net.URLDecoder;

public class LowPointRemindDialogFragment extends BaseRxV4DialogFragment {
    private TextView tvTitle;
    private TextView tvCancel;
    private BridgeWebView bridgeWebView;
    private ProgressBar pbH5;

    /**
     * Both strings are read back in initData under the keys "title" and "url". A null or empty url
     * leaves the web view unloaded.
     */
    public static LowPointRemindDialogFragment newInstance(String title, String url) {
        Bundle bundle = BundleFactory.create(
                "title", title,
                "url", url);
        LowPointRemindDialogFragment fragment = new LowPointRemindDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for the MyDialogStyleBottom
        // theme to apply to it.
        setStyle(STYLE_NORMAL, R.style.MyDialogStyleBottom);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window is touched only when a dialog with a window exists. requestFeature has to run
        // before any content is set on the window, which is why it happens in onCreateView.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // The window is pinned to the bottom edge and centered horizontally, and
            // ActionSheetDialogAnimation is used for its window animations.
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.windowAnimations = R.style.ActionSheetDialogAnimation;
            getDialog().getWindow().setAttributes(params);
        }
        View view = inflater.inflate(R.layout.widget_low_point_remind, container, false);
        // The title and cancel ids come from cn.dortemex.kf.R, while the progress bar and web view
        // ids come from the app's own R, so all four must exist in widget_low_point_remind.
        tvTitle = view.findViewById(cn.dortemex.kf.R.id.tv_title);
        tvCancel = view.findViewById(cn.dortemex.kf.R.id.tv_cancel);
        // dismissAllowingStateLoss avoids the exception a plain dismiss would throw if the click
        // arrives after the host's state has been saved.
        tvCancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
        pbH5 = view.findViewById(R.id.pb_h5);
        bridgeWebView = view.findViewById(R.id.bridge_web);
        return view;
    }

    /**
     * Does nothing when no arguments were set. Otherwise all handlers are registered before the
     * URL loads, so the page can call them as soon as it runs.
     */
    private void initData() {
        if (getArguments() != null) {
            String title = getArguments().getString("title");
            String url = getArguments().getString("url");
            tvTitle.setText(title);
            bridgeWebView.setContext(getActivity());
            JsBridge bridge = JsBridge.loadModule();
            bridgeWebView.setJsBridge(bridge);
            bridgeWebView.setScrollbarFadingEnabled(false);
            bridgeWebView.setProgressAndTitle(new BridgeWebView.OnWebProgressAndTitle() {
                @Override
                public void onProgressChanged(WebView webView, int i) {
                    pbH5.setProgress(i);
                    // Progress values run up to 100, and at 100 the bar is set to GONE.
                    if (i == 100) {
                        pbH5.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedTitle(WebView webView, String s) {

                }
            });
            bridgeWebView.registerHandler("loginBridge", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    // When the fragment is detached from its activity, no reply is sent and the
                    // page's callback never fires.
                    if (getActivity() != null) {
                        JsBridgeHandler.getInstance().callbackUserInfo(getActivity(), function);
                    }
                }
            });
            bridgeWebView.registerHandler("carToNative", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    // Empty data gets no reply at all. Otherwise the reply is exactly "Success",
                    // or "Faile" after any exception has been reported, and the page has to match
                    // these strings.
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            // The data is URL-decoded as UTF-8 before ModelsManager parses it as
                            // car JSON.
                            String decode = URLDecoder.decode(data, "UTF-8");
                            PriviRaDetailModel fromAddressCarInfo = ModelsManager.getInstance().parseCarFromJson(decode);
                            if (fromAddressCarInfo != null
                                    && TextUtils.isEmpty(fromAddressCarInfo.getStandardPeltaVik())) {
                                fromAddressCarInfo.setStandardPeltaVik(fromAddressCarInfo.getPeltaVik());
                            }
                            PriviRaDetailModel oldCar = ModelsManager.getInstance().getCurrentCar();
                            // Only a car that JaldaTiaUtil reports as different causes an update.
                            // The parsed car and the current car go to
                            // ObjectUtil.copyNonNullFields, and then the current car object
                            // becomes the default if it exists, otherwise the parsed car does.
                            if (JaldaTiaUtil.isDifferentCar(oldCar, fromAddressCarInfo)) {
                                ObjectUtil.copyNonNullFields(fromAddressCarInfo, oldCar);
                                PriviRaDetailModel newCar = (oldCar != null) ? oldCar : fromAddressCarInfo;
                                ModelsManager.getInstance().updateDefaultCar(newCar);
                            }
                            function.onCallBack("Success");
                        } catch (Exception e) {
                            DTReportAPI.reportError(e, null);
                            function.onCallBack("Faile");
                        }
                    }
                }
            });
            bridgeWebView.registerHandler("getCar", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    // Passes the current car and the page's data to getCarModel, then flags the
                    // view so that onResume reloads it with whatever car is current at that point.
                    if (getActivity() != null) {
                        JsBridgeHandler.getInstance().getCarModel(getActivity(), ModelsManager.getInstance().getCurrentCar(), data, function, bridgeWebView);
                        bridgeWebView.setReload(true);
                    }
                }
            });
            // A null or empty url skips loading. The URL is handed to JSHookAop.loadUrl and then
            // loaded by the view itself.
            if (!TextUtils.isEmpty(url)) {
                JSHookAop.loadUrl(bridgeWebView, url);
                bridgeWebView.loadUrl(url);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Sets the width to AppState.launchCount and the height to 0.6 times
            // AppState.lastVersionCode, truncated to int. For example, 2000 gives 1200. This is
            // redone on every resume.
            getDialog().getWindow().setLayout(AppState.launchCount, (int) (AppState.lastVersionCode * 0.6));
        }
        super.onResume();
        // The reload flag is set only by the getCar handler. Clearing it after the reload keeps
        // later resumes from reloading again.
        if (bridgeWebView != null && bridgeWebView.isReload()) {
            bridgeWebView.setPriviRaDetailModel(ModelsManager.getInstance().getCurrentCar());
            bridgeWebView.reload();
            bridgeWebView.setReload(false);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
