/*
 * Shows a fixed help page titled 晒单送积分说明 in a bridge web view, with a top-left arrow that acts
 * like the back key. The web view stays hidden while a progress bar follows the load. Once
 * progress reaches 100, the bar is hidden, the page's VersionForAndroid script function is called
 * with the app version name, and the web view is revealed.
 */
package cn.DorteMex.Activity.OrderInfoCore;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ChinaPayInfo;
import cn.DorteMex.domain.UnPayFrontOpenParameter;
import cn.DorteMex.domain.UnPayParameter;
import cn.DorteMex.util.CGlobal;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

import org.json.JSONArray;

public class ItemDetailWeb extends BaseActivity {
	private BridgeWebView mWebView;
	private JSONArray ja1;  
	private UnPayParameter unPayParameter;
	private UnPayFrontOpenParameter unPayFrontOpenParameter;
	private Dialog dialog;
	private String post,noticel;
	private ImageView btn_top_left;
	private ProgressBar pb;
	private Context context;
	private TextView text_top_center;
	private List<ChinaPayInfo> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluateweb);
		context = this;
		post = "";
		noticel = "";
		initView();
	}

	private void initView() {
		// The progress bar ID comes from the com.dortemex.kefu resource class, not from this app's
		// R.
		pb = (ProgressBar) findViewById(com.dortemex.kefu.R.id.progressBar);
		mWebView = (BridgeWebView) findViewById(R.id.wv_evaluateweb);
		text_top_center = (TextView) findViewById(R.id.text_top_center);
		text_top_center.setText("晒单送积分说明");
		btn_top_left = (ImageView) findViewById(R.id.btn_top_left);
		btn_top_left.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				onBackPressed();
			}
		});
		setWebView("http://res.shop.example/StaticPage/scoreInfo/scoreInfo.html");
	}

	/**
	 * The chrome client is set before loadUrl so progress from this first load reaches the bar.
	 */
	public void setWebView(String url) {
		mWebView.getSettings().setDisplayZoomControls(false);
		mWebView.setVisibility(View.GONE);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				pb.setProgress(newProgress);
				// Only a finished load triggers the script call and reveals the page, so a
				// half-rendered page is never shown; the script call runs again each time progress
				// reports 100.
				if (newProgress == 100) {
					pb.setVisibility(View.GONE);
					mWebView.loadUrl("javascript:VersionForAndroid('" + CGlobal.versionName + "')");
					mWebView.setVisibility(View.VISIBLE);
				}

			}
		});
		// 加载网页；
		mWebView.loadUrl(url);
	}

	// js通信接口
	static final class InJavaScriptLocalObj {
		@JavascriptInterface
		private static void doNothing() {

		}

	}

	final class MyWebViewClient extends WebViewClient {
		@Override
		public final boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public final void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
		}

		@Override
		public final void onPageFinished(android.webkit.WebView view, String url) {
			dialog.dismiss();
			if (!url.equals("http://localhost:8080/demo/api_03_token/FrontRcvResponse.aspx")) {
				super.onPageFinished(view, url);
			}
		}

		@Override
		public final void onLoadResource(android.webkit.WebView view, String url) {
		}
	}
	private String savenumber(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c >= '0' && c <= ';') {
				sb.append(c);
			}
		}
		return sb.toString();

	}
}
