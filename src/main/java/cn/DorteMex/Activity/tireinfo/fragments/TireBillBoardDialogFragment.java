/*
 * Shows a bottom dialog that loads a URL into a bridge web view, with an optional title bar, a
 * close button and a progress bar. The newInstance overloads differ only in what they put in the
 * arguments: url with title, url alone, or url with a hideTitle flag. onCreateView binds the views
 * and gives the web view its activity. onViewCreated calls initData to set up the title, bridge
 * and loading, and onResume sizes the window using weight. onDestroyView unbinds, then detaches,
 * releases and destroys the web view.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.core.android.widget.base.BaseV4DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeHandler;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.bridge.jsbridge.JsBridge;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.JsBridgeHandler;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;

public class TireBillBoardDialogFragment extends BaseV4DialogFragment {

    @BindView(cn.dortemex.kf.R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(cn.dortemex.kf.R.id.tv_title)
    public TextView tvTitle;
    @BindView(cn.dortemex.kf.R.id.tv_close)
    public TextView tvClose;
    @BindView(R.id.pb)
    public ProgressBar pb;
    private BridgeWebView webView;
    private Unbinder unbinder;
    private String mUrl;
    /**
     * The fraction of AppState.lastVersionCode used as the window height in onResume. It is 0.8
     * unless setWeight changes it.
     */
    private float weight = 0.8F;

    /**
     * The title replaces the layout's text only when it is non-empty. The title bar stays visible
     * because hideTitle is absent.
     */
    public static TireBillBoardDialogFragment newInstance(String url, String title) {
        Bundle bundle = BundleFactory.create(
                "url", url,
                "title", title);
        TireBillBoardDialogFragment fragment = new TireBillBoardDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TireBillBoardDialogFragment newInstance(String url) {
        // No title is stored, so the layout's own title text remains.
        Bundle bundle = StringUtils.newBundleString("url", url);
        TireBillBoardDialogFragment fragment = new TireBillBoardDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With hideTitle true, the rl_title bar is set to GONE in initData.
     */
    public static TireBillBoardDialogFragment newInstance(String url, boolean hideTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("hideTitle", hideTitle);
        TireBillBoardDialogFragment fragment = new TireBillBoardDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is dereferenced without a check, so this fragment has to be shown as a
        // dialog.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.widget_tire_billboard, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The web view is looked up directly rather than bound, and it gets the activity as
        // context before initData wires its bridge.
        webView = view.findViewById(R.id.webView);
        webView.setContext(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        // hideTitle defaults to false, so the url-only and url-with-title factories keep the title
        // bar.
        boolean isHideTitle = getArguments().getBoolean("hideTitle", false);
        rlTitle.setVisibility(isHideTitle ? View.GONE : View.VISIBLE);
        String title = getArguments().getString("title");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // The title is drawn fake-bold whether or not a title was passed.
        tvTitle.getPaint().setFakeBoldText(true);
        JsBridge bridge = JsBridge.loadModule();
        webView.setJsBridge(bridge);
        webView.setScrollbarFadingEnabled(false);
        webView.setProgressAndTitle(new BridgeWebView.OnWebProgressAndTitle() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                pb.setProgress(i);
                if (i == 100) {
                    pb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
            }
        });
        // loginBridge replies with the user info for the current activity, and it is the only
        // handler registered here.
        webView.registerHandler("loginBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeHandler.getInstance().callbackUserInfo(getActivity(), function);
            }
        });
        if (getArguments() != null) {
            mUrl = getArguments().getString("url");
            // The handler above is registered before the URL loads, so the page can call it from
            // the start. A null or empty url loads nothing.
            if (!TextUtils.isEmpty(mUrl)) {
                JSHookAop.loadUrl(webView, mUrl);
                webView.loadUrl(mUrl);
            }
        }
    }

    /**
     * Returns this so it can be chained after newInstance. The value is read in onResume: for
     * example, 0.5 with AppState.lastVersionCode at 2000 gives a height of 1000.
     */
    public TireBillBoardDialogFragment setWeight(float weight) {
        this.weight = weight;
        return this;
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(cn.dortemex.kf.R.id.tv_close)
    public void onClick() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bindings are released first. The web view is then removed from its parent before
        // removeAllViews, its JsBridge is released and destroy is called, so the destroyed view is
        // not left in the hierarchy.
        unbinder.unbind();
        if (webView != null) {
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
        if (getDialog().getWindow() != null) {
            // The width is AppState.launchCount, and the height is weight times
            // AppState.lastVersionCode, truncated to int.
            getDialog().getWindow().setLayout(AppState.launchCount, (int) (AppState.lastVersionCode * weight));
        }
        super.onResume();
    }
}
