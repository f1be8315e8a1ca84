package cn.DorteMex.PingAnPay;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fragmentmaster.app.Request;
import com.fragmentmaster.app.m;

import java.io.Serializable;

/**
 * 添加银行卡: opens the bank's card-binding page ("Url"), posting "postString" to it. Leaving the
 * page hands "result" = true back under the code "REQUEST_CODE", so the list page loads the cards
 * again.
 */
public class WebPayFragment extends m {
	private PingAnPayActivity pingAnPayActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		pingAnPayActivity = (PingAnPayActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new WebView(inflater.getContext());
	}

	@Override
	public void onActivate() {
		super.onActivate();
		pingAnPayActivity.getRightLayoutId().setVisibility(View.GONE);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		WebView webView = (WebView) view;
		webView.setWebViewClient(new WebViewClient());
		String url = getRequest().b("Url");
		String postString = getRequest().b("postString");
		if (url != null) {
			webView.postUrl(url, postString == null ? new byte[0] : postString.getBytes());
		}
	}

	@Override
	public void finish() {
		setResult(getRequest().getIntExtra("REQUEST_CODE", RESULT_CANCELED),
				new Request(WebPayFragment.class).a("result", (Serializable) Boolean.TRUE));
		super.finish();
	}
}
