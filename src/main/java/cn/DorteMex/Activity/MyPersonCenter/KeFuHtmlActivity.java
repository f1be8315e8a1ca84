/*
 * Shows a fixed customer-service web page in a WebView with JavaScript enabled, plus a progress
 * bar that is hidden once loading reaches 100. The header's left button steps back through the
 * page history before it closes the screen. The header's right icon starts the KeFuHelper service
 * flow. onDestroy clears the request flag on that shared KeFuHelper instance.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.R;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import login.LoginChecker;

public class KeFuHtmlActivity extends BaseActivity {

    private ProgressBar kfpb;

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_center_kf);
        initHead();
        kfpb = (ProgressBar) findViewById(R.id.my_center_h5_pb);
        webView = (WebView) findViewById(R.id.my_center_web);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        String customUrl = "http://res.carshop.example/staticpage/kefuPage/index.html";
        JSHookAop.loadUrl(webView, customUrl);
        webView.loadUrl(customUrl);
        // The client is attached after the loads are issued. The bar is only ever hidden here, so
        // navigations after the first full load show no progress.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view , int newProgress) {
                super.onProgressChanged(view, newProgress);
                kfpb.setProgress(newProgress);
                if (newProgress == 100)
                    kfpb.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns silently when the activity is no longer usable or LoginChecker reports that a login
     * is needed. Otherwise it configures the KeFuHelper singleton with fixed source values and
     * starts it from this activity.
     */
    private void doKF() {
        if (Util.isContextInvalid(this) || LoginChecker.getInstance().needLogin(this)) {
            return;
        }

        KeFuHelper.getInstance().setBusinessSource("0")
                .setPageId("0")
                .setPageUrl("http://res.carshop.example/staticpage/kefuPage/index.html")
                .setSourceText("客服")
                .start(this);

    }

    /**
     * top_left_button, top_center_text, top_right_layout and top_right_left_img are header views
     * inherited from BaseActivity.
     */
    private void initHead() {
        top_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The back button walks the WebView history first, so it only closes the screen
                // once the web view can't go back any further.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    KeFuHtmlActivity.this.finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        top_center_text.setText("客服");
        top_right_layout.setVisibility(View.VISIBLE);
        top_right_left_img.setVisibility(View.VISIBLE);
        // The icon is 25dp square. setMargins takes pixels, so the right margin of 20 is not
        // scaled by screen density.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(this, 25.0F), DisplayUtil.dpToPx(this, 25.0F));
        linearParams.setMargins(0, 0, 20, 0);
        top_right_left_img.setLayoutParams(linearParams);
        top_right_left_img.setImageResource(R.drawable.kefu_ico);
        top_right_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doKF();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The flag is cleared before super.onDestroy, whenever the screen is destroyed, whether or not
     * doKF ever ran.
     */
    @Override
    public void onDestroy() {
        // 重置请求状态标识
        KeFuHelper.getInstance().setRequesting(false);
        super.onDestroy();
    }
}
