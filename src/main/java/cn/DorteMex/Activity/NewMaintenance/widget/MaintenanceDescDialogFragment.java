/*
 * Shows an H5 description page in a bottom-anchored dialog that fills the width and 80% of the
 * screen height. newInstance stores the link in the fragment arguments. onCreateView styles the
 * dialog window, and onViewCreated then runs initView, which configures the X5 WebView and loads
 * the link. onResume sizes the window, the close icon dismisses it through onClick, and onDestroy
 * tears the WebView down.
 */
package cn.DorteMex.Activity.NewMaintenance.widget;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.ew.arch.EWSDK;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.util.ScreenInfo;
import cn.DorteMex.util.LogUtil;

import com.core.android.CoreApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dortemex.android.maintenance.R;

public class MaintenanceDescDialogFragment extends BaseRxV4DialogFragment {
    private WebView webView;

    /**
     * The link is kept in the arguments under "linkH5" rather than in a field, so it survives the
     * fragment being recreated.
     */
    public static MaintenanceDescDialogFragment newInstance(String linkH5) {
        Bundle args = StringUtils.bundleOf("linkH5", linkH5);
        MaintenanceDescDialogFragment fragment = new MaintenanceDescDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        // The fragment itself handles the close icon's click in onClick.
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);

        webView = rootView.findViewById(R.id.wv_maintenance_desc);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Appends a fixed marker and the app version to the default user agent, so the page can
        // recognise requests that come from the app.
        settings.setUserAgentString(settings.getUserAgentString() + " talbeLix " + EWSDK.getInstance().getAppVersion() + "_Plus");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCachePath(CoreApplication.getInstance().getCacheDir().getAbsolutePath()); //设置appCache路径,支持缓存
        // Caps the app cache at 8 * 1024 * 1024 = 8,388,608 bytes.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMediaPlaybackRequiresUserGesture(false);
        CookieManager.getInstance().setAcceptCookie(true);

        // Without arguments or with an empty link, the WebView is configured but nothing is
        // loaded.
        if (getArguments() == null) return;
        String url = getArguments().getString("linkH5", "");
        if (TextUtils.isEmpty(url)) return;
        if (!url.regionMatches(true, 0, "http://", 0, 7) && !url.regionMatches(true, 0, "https://", 0, 8)) {
            url = StringUtils.concat("http://", url);
        }
        webView.loadUrl(url);
        // Each time a page finishes loading, the WebView is made visible.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the close icon dismisses the dialog. dismissAllowingStateLoss does not throw if the
        // state has already been saved.
        if (v.getId() == R.id.iv_close) {
            dismissAllowingStateLoss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //初始化dialog属性
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // This window setup runs in onCreateView, before the content view is installed, because
        // requestFeature must be called before any content is added.
        getDialog().setCanceledOnTouchOutside(true);//点击外部消失
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//背景透明，不要黑色的边框
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//底部展示
        params.windowAnimations = R.style.ActionSheetDialogAnimation;//弹出动画
        getDialog().getWindow().setAttributes(params);
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_fragment_maintenance_desc, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs the inflated layout, so it runs only after the view has been created.
        initView();
    }

    @Override
    public void onDestroy() {
        // Stops loading, detaches the clients, then destroys the WebView and sets the field to
        // null, so a repeated call skips the teardown. Any Throwable is logged, and
        // super.onDestroy still runs in the finally block.
        try {
            if (webView != null) {
                webView.stopLoading();
                webView.removeAllViews();
                webView.setWebViewClient(null);
                webView.setWebChromeClient(null);
                webView.destroy();
                webView = null;
            }
        } catch (Throwable th) {
            LogUtil.logError("保养项目说明弹窗销毁异常", th);
        } finally {
            super.onDestroy();
        }
    }

    @Override
    public void onResume() {
        //设置dialog的高度
        Window dialogWindow = getDialog().getWindow();
        // The window fills the width and takes 80% of ScreenInfo.height, so a height of 2000 gives
        // 1600 px. This is reapplied every time the fragment resumes.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (ScreenInfo.height * 0.8));
        super.onResume();
    }
}
