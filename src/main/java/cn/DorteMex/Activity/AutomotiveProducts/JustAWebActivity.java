/*
 * Shows the web page named by the URL intent extra below a titled top bar whose left button closes
 * the screen. The page runs with JavaScript on and caching off. It can call three named bridge
 * handlers, and each handler forwards to JsBridgeHandler with this activity.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import cn.DorteMex.Activity.AutomotiveProducts.View.CustWebView;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeHandler;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.android.R;
import cn.DorteMex.util.JsBridgeHandler;

public class JustAWebActivity  extends BaseActivity implements View.OnClickListener{

	CustWebView justaweb;
	String URL;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate. The top bar fields used next are inherited from
		// BaseActivity.
		setContentView(R.layout.justaweb);
		super.onCreate(savedInstanceState);
		top_left_button.setOnClickListener(this);
		top_center_text.setVisibility(View.VISIBLE);
		top_center_text.setText(R.string.produte_detail);
		justaweb = (CustWebView) findViewById(R.id.justa_webview);
		URL = getIntent().getStringExtra("URL");
		setWebView(justaweb, URL);
	}

    private void setWebView(CustWebView webView, String fristUrl) {
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // With caching off, each load fetches the page again rather than reading a cached copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(fristUrl);
        //设置userinfo
        webView.registerHandler("setUserCarInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's data and callback are ignored here, and only this activity is passed
                // on, with null.
                JsBridgeHandler.getInstance().setUserCarInfo(JustAWebActivity.this, null);
            }
        });
        webView.registerHandler("toActityBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                // The page's raw data string is passed on to open an activity.
                JsBridgeHandler.getInstance().openActivityByIntent(JustAWebActivity.this, data);
            }
        });
        webView.registerHandler("actityBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Here the page's data is ignored and its callback function is passed on instead.
                JsBridgeHandler.getInstance().openActityBridge(JustAWebActivity.this, function);
            }
        });

    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;

		default:
			break;
		}
	}
	
}
