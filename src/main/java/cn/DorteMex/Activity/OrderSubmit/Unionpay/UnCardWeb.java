/*
 * Opens a UnionPay card payment front page in a WebView and then sends the user on to pay or add a
 * card. onCreate reads the order number, order type and card number from the intent, shows a
 * loading dialog and posts them with the stored user id to /payinfo/FrontOpen. On success the
 * returned HTML is loaded into the WebView; on failure the dialog is dismissed and the activity
 * closes. When the page requests the front response URL, the WebView client stops loading and asks
 * /payinfo/SelectChinaPayCard for bound cards. It then opens PayCardMoneyUi if any card is bound,
 * or MyCardAdd otherwise, and finishes itself either way.
 */
package cn.DorteMex.Activity.OrderSubmit.Unionpay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ChinaPayInfo;
import cn.DorteMex.domain.UnPayFrontOpenParameter;
import cn.DorteMex.domain.UnPayParameter;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;

import java.io.Serializable;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;

/**
 * 银联手机控件接口起始页
 */
public class UnCardWeb extends BaseActivity {

	private Context context;
	private WebView wv_uncard;
	private Dialog dialog;
	private String uncardurl = "";
	private String post = "";
	private String OrderNO = "";
	private String OrdertypeIndex = "";
	private String mycard = "";
	/**
	 * Holds the HTML returned by FrontOpen; initview loads it, so initview is only called after
	 * this is set.
	 */
	private String noticel = "";

	private UnPayParameter unPayParameter;
	private UnPayFrontOpenParameter unPayFrontOpenParameter;
	private List<ChinaPayInfo> list;
	/**
	 * Filled from the ChinaPayInfoList array of the SelectChinaPayCard response; a null or empty
	 * array means no card is bound.
	 */
	private JSONArray chinaPayInfoArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.uncardweb);
		super.onCreate(savedInstanceState);
		context = UnCardWeb.this;
		// getExtras() must be non-null here; a missing key only yields null, and a null order type
		// later falls back to 7.
		OrderNO = getIntent().getExtras().getString("OrderNO");
		OrdertypeIndex = getIntent().getExtras().getString("OrderTypeIndex");
		mycard = getIntent().getExtras().getString("mycard");
		// The dialog stays up until the WebView's first onPageFinished, or until FrontOpen fails
		// and the page closes.
		dialog = createLoadingDialog(context, "正在加载");
		dialog.show();
		initonclick();
		// The WebView is not set up here; actData's success callback calls initview once the page
		// HTML has arrived.
		actData();
	}

	/*
	 * 根据已绑定的银行卡跳转到付款页或添加卡页
	 */
	private void gotoact() {

		if (chinaPayInfoArray != null && chinaPayInfoArray.length() > 0) {
			Intent i = new Intent(UnCardWeb.this, PayCardMoneyUi.class);
			i.putExtra("list", (Serializable) list);
			i.putExtra("OrderNO", OrderNO);
			i.putExtra("OrderTypeIndex",
					OrdertypeIndex != null ? OrdertypeIndex : 7);
			startActivity(i);
			finish();
		} else {
			Intent i = new Intent(UnCardWeb.this, MyCardAdd.class);
			i.putExtra("OrderNO", OrderNO);
			i.putExtra("OrderTypeIndex",
					OrdertypeIndex != null ? OrdertypeIndex : 7);
			startActivity(i);
			finish();
		}
	}

	private void selectCard() {
		XGGnetTask httpTask = new XGGnetTask(this);
		AjaxParams params = new AjaxParams();

		String userId;
		userId = PreferenceUtil.getString(this, "userid", null, "tuhu_table");
		LogUtil.log("userid==" + userId);

		// Drops the first and last characters of the stored id, so a five-character value keeps
		// its middle three; the stored id must exist and be at least two characters long.
		userId = userId.substring(1, userId.length() - 1);
		LogUtil.log("userid==" + userId);
		params.put("UserID", userId);

		httpTask.setRequest(params, "/payinfo/SelectChinaPayCard");
		httpTask.setShowLoading(true);
		httpTask.setCancelable(true);
		httpTask.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

			@Override
			public void onTaskFinish(Response ret) {
				// A null or failed response does nothing, so the activity stays on the finished
				// payment page.
				if (ret != null && ret.isSuccess()) {
					chinaPayInfoArray = ret.getJsonArray("ChinaPayInfoList");
					if (chinaPayInfoArray != null && chinaPayInfoArray.length() > 0) {
						list = ret.getList("ChinaPayInfoList", new ChinaPayInfo());

						Intent i = new Intent(UnCardWeb.this, PayCardMoneyUi.class);
						i.putExtra("list", (Serializable) list);
						i.putExtra("OrderNO", OrderNO);
						// The extra is the given order type string, or the Integer 7 when it is
						// null, passed as a Serializable.
						i.putExtra("OrderTypeIndex",
								OrdertypeIndex != null ? OrdertypeIndex : 7);
						startActivity(i);
						finish();
					} else {
						Intent i = new Intent(UnCardWeb.this, MyCardAdd.class);
						i.putExtra("OrderNO", OrderNO);
						i.putExtra("OrderTypeIndex",
								OrdertypeIndex != null ? OrdertypeIndex : 7);
						startActivity(i);
						finish();
					}

				}
			}
		});
		httpTask.execute();
	}

	/**
	 * 初始化webview
	 */
	private void initview() {
		wv_uncard = (WebView) findViewById(R.id.wv_uncard);
		WebSettings settings = wv_uncard.getSettings();
		settings.setAppCacheEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");// 避免乱码
		settings.setJavaScriptEnabled(true);// 避免阻止的js的执行
		// Page scripts can call local_obj.logHtml(...) to send page content to the app log.
		wv_uncard.addJavascriptInterface(new HtmlJsBridge(), "local_obj");

		wv_uncard.setWebViewClient(new UnCardWebViewClient());
		LogUtil.log("Parameter=====post" + post);
		// The FrontOpen HTML is loaded as a string under an about:blank base URL, so relative
		// links in it have no server base.
		wv_uncard.loadDataWithBaseURL("about:blank", noticel, "text/html",
				"utf-8", null);
	}

	private void initonclick() {
	}

	private void actData() {
		XGGnetTask httpTask = new XGGnetTask(this);
		AjaxParams params = new AjaxParams();

		String UserId;
		UserId = PreferenceUtil.getString(this, "userid", null, "tuhu_table");
		LogUtil.log("UserId==" + UserId);

		UserId = UserId.substring(1, UserId.length() - 1);
		LogUtil.log("UserId==" + UserId);
		params.put("orderId", OrderNO);
		params.put("userid", UserId);
		// accNo carries the card number taken from the "mycard" extra.
		params.put("accNo", mycard);

		httpTask.setRequest(params, "/payinfo/FrontOpen");
		httpTask.setShowLoading(true);
		httpTask.setCancelable(true);
		httpTask.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

			@Override
			public void onTaskFinish(Response ret) {
				if (ret != null && ret.isSuccess()) {

					noticel = ret.getString("html");
					initview();
				} else {
					dialog.dismiss();
					finish();
				}
			}
		});
		httpTask.execute();
	}

	private String savenumber(String sb) {
		StringBuffer savestring = new StringBuffer();
		for (int i = 0; i < sb.length(); i++) {
			char c = sb.charAt(i);
			if (c >= '0' && c <= ';') {
				savestring.append(c);
			}
		}
		return savestring.toString();
	}

	final class HtmlJsBridge {
		@JavascriptInterface
		public void logHtml(String html) {
			LogUtil.log("HTML==" + html);
		}
	}

	final class UnCardWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			LogUtil.log("url====shouldOverrideUrlLoading==" + url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			LogUtil.log("url====onPageStarted==" + url);
			// The payment response page is kept out of the default start handling, since
			// onLoadResource stops it and hands over to selectCard.
			if (!url.equals("http://localhost:8080/demo/api_03_token/FrontRcvResponse.aspx")) {
				super.onPageStarted(view, url, favicon);
			}

		}

		@Override
		public void onLoadResource(WebView view, String url) {
			// Reaching the response URL marks the end of the bank page flow: loading stops and the
			// bound-card query decides the next screen.
			if (url.equals("http://localhost:8080/demo/api_03_token/FrontRcvResponse.aspx")) {
				view.stopLoading();
				selectCard();
			} else {
				super.onLoadResource(view, url);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Dismissing on every finished page means the loading dialog closes once the first
			// page has rendered.
			dialog.dismiss();
			if (!url.equals("http://localhost:8080/demo/api_03_token/FrontRcvResponse.aspx")) {
				super.onPageFinished(view, url);
			}
		}
	}

}
