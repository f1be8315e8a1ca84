/*
 * Shows a web page whose address arrives in the "h5url" intent extra, loading it into the layout's
 * WebView once during onCreate.
 */
package cn.DorteMex.Activity.Maintenance;

import app.shared.util.helper.ApiHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;

public class CarMaintanceH5Activity extends BaseActivity {

    private WebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_maintance_h5);
        url = getIntent().getStringExtra("h5url");
        // initView must run first, since webView stays null until it is found in the layout.
        initView();
        loadWebview();
    }

    private void initView() {
        webView = (WebView) findViewById(R.id.car_maintance_detail_webwiew);
    }

    private void loadWebview() {
        if (!TextUtils.isEmpty(url)) {
            // Prepend a scheme when the url has none
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = ApiHelper.newBuilder("http://").append(url).toString();
            }
            webView.loadUrl(url);
        }
    }

    private void initHead() {
    }
}
