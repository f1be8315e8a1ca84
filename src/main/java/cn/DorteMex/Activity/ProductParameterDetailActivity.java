/*
 * Shows a product's specification page, or a second fixed page, inside a BridgeWebView, chosen by
 * the DetailType extra. initView reads ProductID, VariantID and DetailType, shows a loading
 * dialog, and then calls setWebView to build the URL and load it. The chrome client closes the
 * dialog when progress reaches 100 and copies each page title into the header. The back key steps
 * back through the web history before it leaves the screen.
 */
package cn.DorteMex.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 规格参数详情
 */

public class ProductParameterDetailActivity extends BaseActivity {
    private BridgeWebView webView;
    private int DetailType;
    private String ProductID;
    private String VariantID;
    private Dialog mDialog;

    private void setWebView(WebView webView, int DetailType) {
        String url = null;
        switch (DetailType) {
            case 0:
                // An empty VariantID gives the product-only page. Otherwise the variant is added
                // as a path part, so ProductID "P1" with VariantID "V2" ends in "/P1/V2.html".
                if ("".equals(VariantID)) {
                    url = "http://item.store.example/MobileClient/Introduce/" + ProductID + ".html";
                } else {
                    url = "http://item.store.example/MobileClient/Introduce/" + ProductID + "/" + VariantID + ".html";
                }
                break;
            case 1:
                url = "http://wx.store.example/Order/LunTaiXian?version=1";
                break;
        }


        WebSettings settings = webView.getSettings();

        // 设置默认编码
        settings.setDefaultTextEncodingName("utf-8");

        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Caching is turned off, so every visit fetches the page again, and JavaScript is turned
        // on for the loaded page.
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // The dialog is dismissed only once loading is complete and while the activity is
                // not finishing, so it is never dismissed on a closing screen.
                if (newProgress == 100) {
                    if (!isFinishing()) {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();// 关闭dialog
                        }
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                top_center_text.setText(title);
            }
        });
        JSHookAop.loadUrl(webView, url);
        webView.loadUrl(url);

    }

    public void initView() {
        ProductID = getIntent().getStringExtra("ProductID");
        VariantID = getIntent().getStringExtra("VariantID");
        DetailType = getIntent().getIntExtra("DetailType", 0);
        // The dialog is created and shown before the load starts, so the progress callback always
        // has a dialog to close.
        mDialog = createLoadingDialog(this, "");
        mDialog.show();

        webView = (BridgeWebView) findViewById(R.id.wv_goods);
        setWebView(webView, DetailType);
        top_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_parameter_detail);
        initView();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through pages visited inside the WebView, and it leaves the activity
        // only when there is no page history left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
