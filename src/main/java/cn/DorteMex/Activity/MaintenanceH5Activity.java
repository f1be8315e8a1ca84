/*
 * Shows a maintenance package as a web page and lets the user share it, dial customer service or
 * order it. onCreate reads the package data that MaintenanceActivity passes as intent extras,
 * requires the item list under "map", and builds the page address from the vehicle ID,
 * displacement and year. The same address is loaded into the WebView and used as the share link.
 * Ordering sends OrderConfirmUI one GoodsInfo built from the count, price, title, image and the
 * package ID split into product and variant parts, or sends the user to log in first.
 */
package cn.DorteMex.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.ShopMaintenance;
import cn.DorteMex.util.CustomAlertDialog;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ShareUtil;
import cn.DorteMex.util.ActivityAnimUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaintenanceH5Activity extends BaseActivity implements
		android.view.View.OnClickListener {

	/**
	 * WebView
	 */
	private WebView mWebView;
	/**
	 * 分享
	 */
	private LinearLayout mText1;
	/**
	 * 拨打客服
	 */
	private LinearLayout mText2;
	/**
	 * 购买
	 */
	private Button mText3;

	/**
	 * 进度条
	 */
	private ProgressBar maintenanceh5_pb;

	/**
	 * 接收传过来的数据map
	 */
	private HashMap<String, List<ShopMaintenance>> map;
	private List<ShopMaintenance> ShopMaintenance;
	private List<GoodsInfo> goodsInfo;
	private String List;
	private String packagePID;
	private String VehicleID;
	private String Nian;
	private String PaiLiang;
	private String Count;
	private String Image;
	private String DisplayName;
	private String PackPrice;

	/**
	 * Stays empty if onCreate finishes early; it is filled in before initView loads it.
	 */
	private String URL = "";

	/**
	 * 头部
	 */
	private void initHead() {
		top_left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				} else {
					finish();
				}
			}
		});
		top_center_text.setText(getString(R.string.car_maintenance));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_maintenanceh5);
		super.onCreate(savedInstanceState);

		map = (HashMap<String, List<ShopMaintenance>>) getIntent()
				.getSerializableExtra("map");
		packagePID = getIntent().getStringExtra("PackagePID");
		VehicleID = getIntent().getStringExtra("VehicleID");
		Nian = getIntent().getStringExtra("Nian");
		PaiLiang = getIntent().getStringExtra("PaiLiang");
		Count = getIntent().getStringExtra("Count");
		Image = getIntent().getStringExtra("Image");
		DisplayName = getIntent().getStringExtra("DisplayName");
		PackPrice = getIntent().getStringExtra("PackPrice");
		if (map != null) {
			ShopMaintenance = map.get("map");
		}
		if (ShopMaintenance == null) {
			showAppMsg("没有该保养套餐");
			finish();
		} else {
			// The three values are joined into the query as received, without encoding, so a
			// missing extra appears as the text null.
			URL = "http://resource.autoshop.example/BaoYang/index.html?vehicleID="
					+ VehicleID + "&paiLiang=" + PaiLiang + "&nian=" + Nian;
			initHead();
			initView();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 拦截返回键
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 初始化View
	 */
	private void initView() {

		maintenanceh5_pb = (ProgressBar) findViewById(R.id.maintenanceh5_pb);

		mText1 = (LinearLayout) findViewById(R.id.maintenanceh5_btn1);
		mText2 = (LinearLayout) findViewById(R.id.maintenanceh5_btn2);
		mText3 = (Button) findViewById(R.id.maintenanceh5_btn3);
		mText1.setOnClickListener(this);
		mText2.setOnClickListener(this);
		mText3.setOnClickListener(this);

		mWebView = (WebView) this.findViewById(R.id.maintenanceh5_webview);
		mWebView.getSettings().setDisplayZoomControls(false);
		mWebView.loadUrl(URL);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				maintenanceh5_pb.setProgress(newProgress);
				// The bar is hidden once loading reaches 100 and nothing here shows it again for
				// later page loads.
				if (newProgress == 100) {
					maintenanceh5_pb.setVisibility(View.GONE);
				}
			}

		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.maintenanceh5_btn1:
			shareWX();
			break;
		case R.id.maintenanceh5_btn2:
			final CustomAlertDialog dialogHelper = new CustomAlertDialog(this);
			dialogHelper.init();
			dialogHelper.setMessage("确认拨打安驰客服热线？");
			dialogHelper.show();
			dialogHelper.setConfirmListener(new CustomAlertDialog.ConfirmDialogListener() {
				@Override
				public void onConfirm() {
					Intent i = new Intent();
					// ACTION_DIAL opens the dialer with the number filled in; the user still
					// places the call.
					i.setAction(Intent.ACTION_DIAL);
					i.setData(Uri.parse("tel:4000000000"));
					startActivity(i);
				}

				@Override
				public void onCancel() {
				}
			});
			break;
		case R.id.maintenanceh5_btn3:
			getShop();
			break;
		}
	}

	private void shareWX() {
		ShareUtil.share(this, "安驰保养套餐，比4S省一半钱", "安驰保养套餐，比4S省一半钱，源自上汽，原厂品质，手快有，手慢无，快去抢购吧~", Image, URL, 2);
	}

	private void getShop() {
		// 没有登录
		String userId = PreferenceUtil.getString(this, "userid", null,
				"tuhu_table");
		// Without a stored user id, this screen closes and login opens with ChanId 1 instead of an
		// order.
		if (userId == null) {
			finish();
			Intent intent = new Intent(MaintenanceH5Activity.this,
					LoginActivity.class);
			intent.putExtra("ChanId", 1);
			ActivityAnimUtil.setTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			startActivity(intent);
		}
		// 已登录，一键购买
		else {
			Intent intent = new Intent(MaintenanceH5Activity.this,
					OrderConfirmUI.class);

			HashMap<String, Object> map = new HashMap<String, Object>();
			List<GoodsInfo> goodsinfo = new ArrayList<GoodsInfo>();
			GoodsInfo goods = new GoodsInfo();
			goods.setOrderNum(Count);
			goods.setOrderPrice(PackPrice);
			goods.setOrderTitle(DisplayName);
			if (packagePID != null && packagePID.length() != 0) {
				try {
					// Example: "P|V" gives product ID "P" and variant ID "V". Without a "|",
					// indexOf returns -1, so substring(0, -1) throws and the whole string becomes
					// the product ID. The variant substring then starts at 0, so the variant is
					// also the whole string.
					goods.setProductID(packagePID.substring(0,
							packagePID.indexOf("|")));
				} catch (Exception e) {
					goods.setProductID(packagePID);
				}
				try {
					goods.setVariantID(packagePID.substring(
							packagePID.indexOf("|") + 1, packagePID.length()));
				} catch (Exception e) {
					goods.setVariantID("");
				}
				goods.setProduteImg(Image);
				goodsinfo.add(goods);
				if (goodsinfo != null && !goodsinfo.isEmpty()) {
					map.put("Goods", goodsinfo);
					intent.putExtra("Goods", map);
					intent.putExtra("orderType", "BaoYang");
					intent.putExtra("IsNeedAzYf", false);
					startActivity(intent);
					// The order screen slides in from the bottom; this screen is not finished, so
					// going back returns to it.
					overridePendingTransition(R.anim.in_from_bottom, R.anim.hold);
				}
			} else {
				showAppMsg("该保养不存在，无法下单");
			}
		}
	}
}
