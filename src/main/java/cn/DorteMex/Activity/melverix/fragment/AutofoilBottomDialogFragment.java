/*
 * Shows a web page in a bottom-anchored dialog, with a title bar, a close button and a loading
 * progress bar. The caller builds it with newInstance, which stores the url in the arguments.
 * Next, onCreateView styles the dialog window, inflates the layout and binds the views. Then
 * onViewCreated runs initData, which sets the title, attaches the JS bridge and the progress
 * listener, registers the "loginBridge" handler and loads the url. Finally, onResume sizes the
 * window, and onDestroyView unbinds the views and tears down the web view.
 */
package cn.DorteMex.Activity.melverix.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.core.android.widget.base.BaseV4DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeHandler;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.bridge.jsbridge.JsBridge;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.AppState;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;

public class AutofoilBottomDialogFragment extends BaseV4DialogFragment {
    /**
     * Looked up by hand in onCreateView rather than bound by annotation, so it is null until that
     * method has run.
     */
    private BridgeWebView webView;
    /**
     * Assigned in initData from the "url" argument.
     */
    private String mUrl;//url  外部
    @BindView(cn.dortemex.kf.R.id.tv_title)
    public TextView tvTitle;
    @BindView(cn.dortemex.kf.R.id.tv_close)
    public TextView tvClose;
    private Unbinder unbinder;
    @BindView(R.id.pb)
    public ProgressBar pb;

    /**
     * Fraction applied to AppState.lastVersionCode to get the dialog height in onResume. With the
     * default 0.8 and a value of 2000, the height is 1600.
     */
    private float weight = 0.8f;

    private void initData() {
        // getArguments() is used here without a null check, so the fragment must be created with
        // arguments, as newInstance does. An empty or missing title falls back to the
        // autofoil_service string.
        String title = getArguments().getString("title");
        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }else {
            tvTitle.setText(getContext().getResources().getText(R.string.autofoil_service));

        }
        // The bridge module attached here is released in onDestroyView.
        JsBridge loadModule = JsBridge.loadModule();
        webView.setJsBridge(loadModule);
        webView.setScrollbarFadingEnabled(false);
        webView.setProgressAndTitle(new BridgeWebView.OnWebProgressAndTitle() {


            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The bar is hidden when progress reaches 100, and nothing here makes it visible
                // again for this view.
                pb.setProgress(newProgress);
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {

            }
        });
        // When the page calls "loginBridge", JsBridgeHandler answers through callbackUserInfo with
        // the host activity and the page's callback.
        webView.registerHandler("loginBridge",
                new BridgeHandler() {
                    @Override
                    public void handler(String s, CallBackFunction callBackFunction) {
                        JsBridgeHandler.getInstance().callbackUserInfo(getActivity(), callBackFunction);
                    }
                });
        // mUrl is assigned inside the condition. When the arguments are missing or the url is
        // empty, nothing is loaded and mUrl keeps its previous value.
        if (getArguments() != null && !TextUtils.isEmpty(mUrl = getArguments().getString("url"))) {
            JSHookAop.loadUrl(webView, mUrl);
            webView.loadUrl(mUrl);
        }
    }

    /**
     * Stores the url in the arguments so that initData can read it after the view is created.
     */
    public static AutofoilBottomDialogFragment newInstance(String url) {
        Bundle args = StringUtils.createStringBundle("url", url);
        AutofoilBottomDialogFragment fragment = new AutofoilBottomDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dismisses while allowing state loss, so closing still works after the host's state has been
     * saved.
     */
    @OnClick(cn.dortemex.kf.R.id.tv_close)
    public void onClick() {
        this.dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog gets its content. That is why
        // this runs here, before the inflated view is handed back.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        // A transparent window background lets the inflated layout supply the visible background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        // Anchors the dialog to the bottom edge, centred horizontally.
        windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // dialog显示和隐藏的动画
        windowParams.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(windowParams);
        View view = inflater.inflate(R.layout.widget_tire_billboard,
                container, false);
        // Fills tvTitle, tvClose and pb, and wires the close click. The Unbinder is kept so that
        // onDestroyView can undo this.
        unbinder = ButterKnife.bind(this, view);
        webView = (BridgeWebView) view.findViewById(R.id.webView);
        webView.setContext(getActivity());
        return view;


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views. A second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
        // The web view is detached from its parent before its bridge is released and the view is
        // destroyed, so the destroyed view is not left in the hierarchy.
        if (null != webView) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            if (webView.getJsBridge() != null) {
                webView.getJsBridge().release();
            }
            webView.destroy();
        }
    }


    @Override
    public void onResume() {
        // Width comes from AppState.launchCount and height from AppState.lastVersionCode times
        // weight, with the cast truncating; for example, 1920 × 0.8 gives 1536. The layout is set
        // on every resume, before super.onResume.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(AppState.launchCount, (int) (AppState.lastVersionCode * weight));
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Returns this so the call can be chained, as in newInstance(url).setWeight(0.6f). The new
     * value takes effect at the next onResume.
     */
    public AutofoilBottomDialogFragment setWeight(float weight) {
        this.weight = weight;
        return this;
    }

    /**
     * Only reports the click to Sensors Data tracking. The close button is handled by the
     * no-argument onClick.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
