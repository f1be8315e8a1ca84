/*
 * Shows a rules page in a WebView, loading the URL from the "Url" extra or a fixed default page
 * when that extra is empty. A loading dialog is created before the first load and dismissed when a
 * page finishes or fails to load. Each link the page opens loads in the same WebView and shows the
 * dialog again. Both the header back button and the hardware Back key step back through WebView
 * history before the activity closes.
 */
package cn.DorteMex.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

/**
 * 规则说明页面
 *
 */
@SuppressLint("SetJavaScriptEnabled")
public class QuanHelpActivity extends BaseActivity {

    private WebView mWebView;
    private String Url;
    private Dialog mDialog;

    private void initHead() {
        top_left_button.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Steps back through page history first, so the activity closes only from the
                // first page.
                if (mWebView.canGoBack())
                    mWebView.goBack();
                else
                    finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        top_center_text.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanhelp);
        initHead();
        initPeltaVik();
    }

    private void initPeltaVik() {
        Url = getIntent().getStringExtra("Url");      //Url传参的名称
        // A missing or empty extra falls back to the default rules page.
        if (TextUtils.isEmpty(Url))
            Url = "http://res.app.example/staticpage/rule/index.html";     //Url默认地址

        mWebView = findViewById(R.id.quanhelp_webview);

        // 对WebView进行设置
        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        // A wide viewport with built-in zoom lets wide pages be pinch-zoomed.
        setting.setUseWideViewPort(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);

        // 创建一个正在加载的数据dialog
        mDialog = createLoadingDialog(QuanHelpActivity.this, "正在加载请稍后...");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Null-checked because the dialog may be created again in
                // shouldOverrideUrlLoading.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 提示加载失败
                showAppMsg("加载当前信息失败");
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Creates the dialog again when it is missing, and shows it only while the
                // activity is not finishing, so no dialog appears over a closing window.
                if (mDialog == null) {
                    mDialog = createLoadingDialog(QuanHelpActivity.this, "正在加载请稍后...");
                }

                if (!isFinishing()) {
                    mDialog.show();
                } else {
                    mDialog.dismiss();
                }

                JSHookAop.loadUrl(view, url);
                view.loadUrl(url);

                // Returning true tells the WebView the URL was handled here, since it was loaded
                // explicitly above.
                return true;
            }
        });

        JSHookAop.loadUrl(mWebView, Url);
        mWebView.loadUrl(Url);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed on destroy so the dialog does not outlive its window.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up
        // to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

}
