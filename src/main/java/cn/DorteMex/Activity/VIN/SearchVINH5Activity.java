/*
 * Displays a fixed web page in a WebView, with a progress bar that tracks the load, under a header
 * whose back button closes the screen. onCreate sets the layout, runs base setup, then configures
 * the header and the WebView. The Back key first steps back through the WebView's own history and
 * falls through to the default handling only when there is no earlier page.
 */
package cn.DorteMex.Activity.VIN;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;

public class SearchVINH5Activity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_searchvinh5);
		super.onCreate(savedInstanceState);
		initHead();
		initView();
	}

	private ProgressBar pb;
	private WebView mWebView;

	private void initHead() {
		top_left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// setTextSize with a bare number uses scaled pixels, the TextView default unit.
		top_center_text.setTextSize(20);
		top_center_text.setText("哪里可以查看车俩识别代码");
	}

	private void initView() {
		pb = (ProgressBar) findViewById(R.id.searchvinh5_pb);
		mWebView = (WebView) findViewById(R.id.searchvinh5_webview);
		mWebView.getSettings().setDisplayZoomControls(false);
		mWebView.loadUrl("http://resource.vinhelp.example/StaticPage/vin/page.html");
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// newProgress runs from 0 to 100; the bar is hidden only at exactly 100, so it
				// stays visible during partial loads.
				pb.setProgress(newProgress);
				if (newProgress == 100) {
					pb.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown( keyCode, event);
	}
}
