/*
 * Shows product or shop reviews in a WebView, with onCreate picking the mode from intent extras.
 * Product mode builds a page address from DetailType, ProductID and VariantID. Tag mode also lays
 * out rows of review-tag buttons from a serialized tag list, and reloads the page filtered by the
 * tapped tag's label. Shop mode loads a comment page for a ShopId. Every load goes through
 * setWebView, which configures the view before loading; a loading dialog is shown at start and on
 * each tag tap.
 */
package cn.DorteMex.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CommentTag;

import app.api.ApiUrls;
import common.util.text.builder.CommonUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ProductAllCommentDetailActivity
 * @Description 商品评价详情页
 * 
 */
public class ProductAllCommentDetailActivity extends BaseActivity {
	private WebView webView;
	private int position;
	private LinearLayout comment_view;
	/**
	 * Replaced in onCreate by the intent's tag list in tag mode; indices into it match the indices
	 * given to the tag buttons.
	 */
	private List<CommentTag> tagItem = new ArrayList<CommentTag>();
	private List<Button> tagList;
	private String ProductID; // "ProductID"
	private String VariantID; // "VariantID"
	Dialog mDialog;
	private Boolean isFromProduct;// "FromProduct"
	private int DetailType;// "DetailType",DetailType：0商品详情，1晒图
	
	private Boolean isFromShop;//是否跳转门店评论页

	/**
	 * Lays out tags three to a row, then adds one partial row for the remainder with its unused
	 * slots made invisible. For total 7: across is 2, filling tags 0 to 5, and surplus 1 puts tag
	 * 6 alone in a third row. Each button joins tagList in tag order with its tag index. total
	 * must not exceed tagItem's size.
	 */
	private void initCommentTag(int total) {
		tagList = new ArrayList<Button>();
		int across = total / 3;
		comment_view = (LinearLayout) findViewById(R.id.ll_all_comment_tag_container);
		if (across > 0) {
			for (int j = 0; j < across; j++) {
				View view = LayoutInflater.from(this).inflate(
						R.layout.product_comment_tag_item, null);
				Button button = (Button) view
						.findViewById(R.id.btn_comment_tag_1);
				button.setText(tagItem.get(j * 3).getTag() + "("
						+ tagItem.get(j * 3).getNum() + ")");
				tagList.add(button);
				initTagView(button, j * 3);
				button = (Button) view.findViewById(R.id.btn_comment_tag_2);
				button.setText(tagItem.get(j * 3 + 1).getTag() + "("
						+ tagItem.get(j * 3 + 1).getNum() + ")");
				tagList.add(button);
				initTagView(button, j * 3 + 1);
				button = (Button) view.findViewById(R.id.btn_comment_tag_3);
				button.setText(tagItem.get(j * 3 + 2).getTag() + "("
						+ tagItem.get(j * 3 + 2).getNum() + ")");
				tagList.add(button);
				initTagView(button, j * 3 + 2);
				comment_view.addView(view);
			}
		}
		int surplus = total % 3;
		if (surplus == 2) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.product_comment_tag_item, null);
			Button button = (Button) view.findViewById(R.id.btn_comment_tag_1);
			button.setText(tagItem.get(total - surplus).getTag() + "("
					+ tagItem.get(total - surplus).getNum() + ")");
			tagList.add(button);
			initTagView(button, total - surplus);
			button = (Button) view.findViewById(R.id.btn_comment_tag_2);
			tagList.add(button);
			button.setText(tagItem.get(total - surplus + 1).getTag() + "("
					+ tagItem.get(total - surplus + 1).getNum() + ")");
			initTagView(button, total - surplus + 1);
			button = (Button) view.findViewById(R.id.btn_comment_tag_3);
			button.setVisibility(View.INVISIBLE);
			comment_view.addView(view);
		} else if (surplus == 1) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.product_comment_tag_item, null);
			Button button = (Button) view.findViewById(R.id.btn_comment_tag_1);
			button.setText(tagItem.get(total - surplus).getTag() + "("
					+ tagItem.get(total - surplus).getNum() + ")");
			tagList.add(button);
			initTagView(button, total - surplus);
			button = (Button) view.findViewById(R.id.btn_comment_tag_2);
			button.setVisibility(View.INVISIBLE);
			button = (Button) view.findViewById(R.id.btn_comment_tag_3);
			button.setVisibility(View.INVISIBLE);
			comment_view.addView(view);
		}
	}

	private void initShopWebView(String shopId) {
		String url = "http://www.carservice.example/Shop/Comment.aspx?";
		if (!TextUtils.isEmpty(shopId)) {
			url = CommonUtils.concat(url, "shopID=", shopId);
		}
		setWebView(webView,url);
	}

	/**
	 * The button whose index equals the starting position gets the selected background. A tap
	 * shows the loading dialog and selects this index.
	 */
	private void initTagView(Button button, final int i) {
		if (i == position) {
			button.setBackgroundResource(R.drawable.pic_whole);
		}
		button.setOnClickListener(new OnClickListener() {
			@SuppressLint("ResourceAsColor")
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				mDialog.show();
				setChoiceView(v, i);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	/**
	 * Resets every tag button to the unselected background before marking the tapped one, so
	 * exactly one appears selected. It then reloads the page for tag i with the current
	 * DetailType.
	 */
	private void setChoiceView(View v, int i) {
		for (int j = 0; j < tagList.size(); j++) {
			tagList.get(j).setBackgroundResource(R.drawable.pic_tire_evaluation);
		}
		v.setBackgroundResource(R.drawable.pic_whole);
		initWebView(i, DetailType);
	}

	/**
	 * Sets the user agent, UTF-8 default encoding, JavaScript and no-cache mode, then loads the
	 * url and attaches CommentWebViewClient.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void setWebView(WebView wv, String url) {
		wv.getSettings().setUserAgentString("carserviceapp");// 设置用户代理
		wv.getSettings().setDefaultTextEncodingName("utf-8");
		wv.getSettings().setJavaScriptEnabled(true);// 打开javascript支持
		wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置缓存
		CommonUtils.appendTwo(new StringBuilder(), "webView:", url);
		wv.loadUrl(url);
		wv.setWebViewClient(new CommentWebViewClient(this));
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(NOT_ANIMATION, ANIMATION_DOWN);
	}

	public void initView() {
		this.top_tyre_text.setText("商品评价");
		mDialog = createLoadingDialog(this, "请稍等...");
		mDialog.show();
		webView = (WebView) findViewById(R.id.wv_all_comment);
		top_left_button.setOnClickListener(new OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

	}

	/**
	 * DetailType 0 uses the comment path and 1 the ShaiDianList path, and each also sets the
	 * title; any other value leaves url null. Non-empty ProductID and VariantID are added as path
	 * segments, then ".html". For ProductID "12", VariantID "3" and i 2 under type 0, the result
	 * is the comment path plus "/12/3.html?label=" and tag 2's encoded text. Index 0 adds no
	 * label.
	 */
	public void initWebView(int i, int DetailType) {
		String url = null;
		switch (DetailType) {
			case 0:
				this.top_tyre_text.setText("商品评价");
				url = CommonUtils.appendToString(new StringBuilder(), ApiUrls.mobileSiteUrl, "/MobileClient/comment");
				break;
			case 1:
				this.top_tyre_text.setText("用户测评报告");
				url = CommonUtils.appendToString(new StringBuilder(), ApiUrls.mobileSiteUrl, "/MobileClient/ShaiDianList");
				break;
		}
		if (!TextUtils.isEmpty(ProductID)) {
			url = CommonUtils.builderOf(url, "/").append(ProductID).toString();
		}

		if (!TextUtils.isEmpty(VariantID)) {
			url = CommonUtils.builderOf(url, "/").append(VariantID).toString();
		}
		url = CommonUtils.join(url,".html");
		if(i != 0 ){
			url = CommonUtils.builderOf(url, "?label=").append(
					URLEncoder.encode(tagItem.get(i).getTag())).toString();
		}
		setWebView(webView,url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_all_comment);
		ProductID = getIntent().getStringExtra("ProductID");
		VariantID = getIntent().getStringExtra("VariantID");
		// Index of the tag selected at start, default 0.
		position = getIntent().getIntExtra("position", 0);
		isFromProduct = getIntent().getBooleanExtra("FromProduct", false);
		DetailType = getIntent().getIntExtra("DetailType", 0);// DetailType
																// 0商品详情，1晒图详情
		isFromShop=getIntent().getBooleanExtra("FromShop", false);//是否跳转门店评论页
		initView();
		// FromProduct takes precedence over FromShop. When neither is set, the intent must carry a
		// tagItemList, since its size is read at once.
		if (isFromProduct) {
			initWebView(0, DetailType);
		}else if(isFromShop){
			this.top_tyre_text.setText("门店评价");
			String ShopId = getIntent().getStringExtra("ShopId");
			initShopWebView(ShopId);
		} else {
			tagItem = (List<CommentTag>) getIntent().getSerializableExtra(
					"tagItemList");
			initCommentTag(tagItem.size());
			initWebView(position, DetailType);
		}

	}

}
