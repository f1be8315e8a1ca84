/*
 * Shows a web page in a WebView under the app's title bar, reading the "url", "title" and "type"
 * extras from the launching Intent. onCreate inflates the layout and then calls init, which sets
 * the title, adds a customer-service button when type is "FromAddress", starts the page load and
 * wires the back button. A WebChromeClient feeds load progress into the progress bar and hides it
 * at 100.
 */
package cn.DorteMex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import com.android.tuhukefu.ui.TuHuKeFuActivity;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ActivityAnimUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class HTMLActivity extends BaseActivity {

    /**
     * Looked up at the start of init; the progress callback reaches it through getProgressBar.
     */
    private ProgressBar pb;

    private void init() {
        pb= (ProgressBar)findViewById(R.id.pb);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // Comparing from the constant side means a missing "type" extra gives false instead of a
        // NullPointerException.
        if ("FromAddress".equals(getIntent().getStringExtra("type"))) {


            ViewGroup.LayoutParams lp = top_right_left_img.getLayoutParams();
            ViewGroup.LayoutParams lpl = top_left_button.getLayoutParams();
            // Sizes the right icon to two thirds of the left button's layout size, e.g. a 90 px
            // wide left button gives a 60 px wide icon.
            lp.width = lpl.width * 2 / 3;
            lp.height = lpl.height * 2 / 3;
            top_right_left_img.setVisibility(View.VISIBLE);
            top_right_center_text.setVisibility(View.VISIBLE);
            top_right_left_img.setImageResource(R.drawable.kefu);
            top_right_left_img.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(HTMLActivity.this, TuHuKeFuActivity.class);
                    // SINGLE_TOP reuses the customer-service activity if it is already on top,
                    // instead of stacking a second copy.
                    intent.addFlags(
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The transition animation is recorded before startActivity so it applies to
                    // this launch.
                    ActivityAnimUtil.set(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT);
                    HTMLActivity.this.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        top_center_text.setVisibility(View.VISIBLE);
        ConcatTextUtil.concatAndSet(title, "", top_center_text);
        // With no url the title still shows, but no page loads and the back-button listener below
        // is never attached.
        if(url==null)  return;
        WebView webview = (WebView)findViewById(R.id.webview);
        // The analytics SDK hook receives the same url just before the real load.
        JSHookAop.loadUrl(webview, url);
        webview.loadUrl(url);
        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                getProgressBar(HTMLActivity.this).setProgress(newProgress);
                // Once progress reaches 100 the bar is hidden, and nothing in this class shows it
                // again for later loads.
                if(newProgress==100){
                    getProgressBar(HTMLActivity.this).setVisibility(View.GONE);
                }
            }
        });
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_htmlgwlc_layout);
        init();
    }

    /**
     * A static accessor through which the anonymous progress callback reads pb.
     */
    public static ProgressBar getProgressBar(HTMLActivity htmlActivity) {
        return htmlActivity.pb;
    }
}
