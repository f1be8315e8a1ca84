/*
 * Shows a static four-wheel-alignment help page in a bridge WebView below a header with a matching
 * title and a back button that closes the screen. The WebView stays hidden while the progress bar
 * tracks loading. When progress reaches 100, the bar is hidden, a JavaScript VersionForAndroid
 * call passes the app version to the page, and the page is shown.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class TrieOrderH5SiService extends BaseActivity {

    private BridgeWebView mWebView;

    private ProgressBar pb;

    private void initHead() {
        top_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                // The click is reported to the analytics helper after finish(), which only
                // schedules the close.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        top_center_text.setText("了解四轮定位");
    }

    public void initView() {
        pb = (ProgressBar) findViewById(R.id.counh5_pb);
        mWebView = (BridgeWebView) findViewById(R.id.mainhomexby_webview);
        mWebView.getSettings().setDisplayZoomControls(false);
        // Hidden so that only the progress bar shows until loading reaches 100.
        mWebView.setVisibility(View.GONE);
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pb.setProgress(newProgress);
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                    // Each load, here and below, goes through JSHookAop.loadUrl before the
                    // WebView's own loadUrl.
                    JSHookAop.loadUrl(mWebView, "javascript:VersionForAndroid('7.80.5')");
                    mWebView
                            .loadUrl("javascript:VersionForAndroid('7.80.5')");
                    mWebView.setVisibility(View.VISIBLE);
                }
            }

        });
        JSHookAop.loadUrl(mWebView, "https://res.carservice.example/StaticPage/silun/index.html");
        mWebView.loadUrl("https://res.carservice.example/StaticPage/silun/index.html");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because its findViewById lookups need it.
        setContentView(R.layout.activity_mainhomeh5xby);
        initHead();
        initView();
    }

}
