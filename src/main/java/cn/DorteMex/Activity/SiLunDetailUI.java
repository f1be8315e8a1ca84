/*
 * Shows one shop's four-wheel service, lets the user pick a coupon and creates a service order for
 * it. onCreate reads shopId and serviceId from the intent and wires the views. Each onResume calls
 * InitDatas, which clears the coupon state and calls getData; its success callback fills the
 * header through initShop and, when a product arrives, starts getYouHuiquan and sets the price
 * label through setSiLunPrice. The fields shop, SiLunProduct, ProductID, VariantID and quan are
 * filled by these network callbacks and read later by the click handlers, so order creation and
 * navigation only work once data has loaded.
 */
package cn.DorteMex.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Adapter.ShopDeepAdapter;
import cn.DorteMex.Activity.Adapter.SiLunYHQAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm;
import cn.DorteMex.Activity.Store.MDCommentUI;
import cn.DorteMex.Activity.stores.map.MapUI;
import cn.DorteMex.android.R;
import cn.DorteMex.api.ServiceApi;
import cn.DorteMex.api.callback.DataCallback;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.PaySelectPayment;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.SiLunProduct;
import cn.DorteMex.domain.YouHuiQuan;
import cn.DorteMex.ui.ScreenManager;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.DistanceUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.baseutility.bean.ApiResponse;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.logger.Logger;
import cn.DorteMex.view.Wash_ListView;
import cn.DorteMex.view.XGGGridView;
import cn.DorteMex.widget.ShopScroll.DoubleScrollLayout;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.http.AjaxParams;

/**
 * 四轮服务门店详情页
 *
 */
public class SiLunDetailUI extends BaseActivity implements View.OnClickListener {
	private RatingBar ratingBar;
	private Button washOk;
	private SiLunYHQAdapter adapter;
	private TextView dwAddress;
	private TextView shopNum;
	private TextView shopGrade,shopGrade_Top;
	/**
	 * Fallback for url when the shop's first image string is blank; nothing in this class assigns
	 * it.
	 */
	private String ShopImg;

	private FinalBitmap fb;
	private FinalDb db;

	private TextView openTime;
	private TextView shopName;
	/**
	 * Text from DistanceUtil.calculate; initShop treats "无法计算" and "0.0" as values that hide the
	 * distance label.
	 */
	private String Distance;
	private ImageView shop_type;
	private TextView shop_qm;
	private View shop_center;
	DoubleScrollLayout ScrollLayout;
	private Activity mActivity;
	/**
	 * Stays null until getShopServiceDetail succeeds, which is why every click handler checks it
	 * before use.
	 */
	private Shop shop;
	private List<YouHuiQuan> mYouHuiQuans = new ArrayList<YouHuiQuan>();
	/**
	 * Product returned with the shop detail; setSiLunPrice reads its price, so it must be set
	 * before that method runs.
	 */
	private SiLunProduct SiLunProduct;

	private View shop_kehu_pingjia;
	private View tipLayout;
	private String lat;
	private String lng;
	private String serviceId;
	private String url;
	private String shopId;
	private String ProductID;
	private String VariantID;
	private TextView pinglun_renshu;
	private View wash_shop_btn_tel;
	private LinearLayout silun_layout;
	private TextView wash_shop_price;
	/**
	 * Coupon currently chosen in the list, or null for none; CreateServiceOrder sends its PKID as
	 * the promotion code.
	 */
	private YouHuiQuan quan;
	/**
	 * String form of the last value passed to setSiLunPrice, either a discount or a full price.
	 */
	private String price;
	private boolean IsUseYHQ;
	private Wash_ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		View view = LayoutInflater.from(this).inflate(R.layout.silun_detail, null);
		setContentView(view);
		super.onCreate(savedInstanceState);
		mActivity = SiLunDetailUI.this;
		fb = FinalBitmap.create(mActivity);
		db = FinalDb.create(mActivity);
		// Both extras are passed unchanged to getShopServiceDetail on every resume.
		shopId = getIntent().getStringExtra("shopId");
		serviceId = getIntent().getStringExtra("serviceId");
		initHead();
		initView(view);

	}

	private void initHead() {
		// The shared title bar is hidden; the layout's own back icon closes the screen.
		findViewById(R.id.tittle_bar).setVisibility(View.GONE);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SiLunDetailUI.this.finish();
			}
		});
	}

	/**
	 * 初始化控件
	 */
	private void initView(View view) {
		pinglun_renshu = (TextView) view.findViewById(R.id.pinglun_renshu);

		shop_kehu_pingjia = view.findViewById(R.id.shop_kehu_pingjia);
		shop_kehu_pingjia.setOnClickListener(this);

		// Looked up on the activity rather than on view, which works because view is the content
		// view.
		shop_center = findViewById(R.id.shop_center);
		shop_center.setOnClickListener(this);
		
		wash_shop_btn_tel = view.findViewById(R.id.wash_shop_btn_tel);
		wash_shop_btn_tel.setOnClickListener(this);
		 tipLayout = view.findViewById(R.id.silun_layout_tip);
		listView = (Wash_ListView) findViewById(R.id.yhj_listview);
		 adapter = new SiLunYHQAdapter(mActivity);
		silun_layout = (LinearLayout) findViewById(R.id.silun_layout);
		wash_shop_price = (TextView) findViewById(R.id.wash_shop_price);
		shopNum = (TextView) view.findViewById(R.id.wash_shop_num_detail);
		shopGrade = (TextView) view.findViewById(R.id.wash_shop_grade_detail);
		shopGrade_Top = (TextView) view.findViewById(R.id.shop_grade_detail_top_wash);
		shopName = (TextView) view.findViewById(R.id.wash_shop_name_detail);
		ratingBar = (RatingBar) view.findViewById(R.id.wash_ratingBar_detai);
		openTime = (TextView) view.findViewById(R.id.wash_shop_open_time);
		dwAddress = (TextView) view.findViewById(R.id.wash_shop_addreess_detail);
		shop_qm = (TextView) view.findViewById(R.id.shop_qm);

		shop_type = (ImageView) view.findViewById(R.id.wash_shop_type);

		washOk = (Button) findViewById(R.id.wash_shop_ok);
		washOk.setEnabled(true);
		washOk.setOnClickListener(this);
		initDeep();
	}

	/**
	 * 现场点击初始化百度地图
	 */
	private void BaiduMapInter() {
		// Hands the shop and its start coordinates to the map screen, then finishes this activity,
		// so pressing back from the map does not return here.
		Intent intent = new Intent(mActivity, MapUI.class);

		// 终点x，y坐标
		intent.putExtra("lat", shop.getLatBegin());
		intent.putExtra("lng", shop.getLngBegin());
		intent.putExtra("shop", shop);
		intent.putExtra("isShopList", false);
		intent.putExtra("isShowMark", false);
		intent.putExtra("ifFromSilun", true);
		mActivity.startActivity(intent);
		mActivity.finish();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Data reloads on every resume, so coming back from payment or login refreshes the shop,
		// the product and the coupons.
		InitDatas();
	}

	private void initDeep() {
		ScrollLayout = (DoubleScrollLayout) findViewById(R.id.double_scrollview);
		ScrollLayout.setTopClick(new DoubleScrollLayout.OnTopClickListener() {
			
			@Override
			public void onTopClick() {
				if (shop != null && shop.getImages().size() > 0) {
					Intent intent = new Intent(SiLunDetailUI.this, PhotoViewUI.class);
					intent.putExtra("image",shop.getImages());
					startActivity(intent);
				}
			}
		});
		final View bottomLayout = findViewById(R.id.wash_shop_Bottom_layout);
		// Height taken once from the layout params, so the slide handlers can scale from it and
		// restore it.
		final float bottomHeight = bottomLayout.getLayoutParams().height;
		ScrollLayout.setShowOffset(new DoubleScrollLayout.OnShowOffsetListener() {

			@Override
			public void onShown() {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
				params.height = (int) bottomHeight;
				bottomLayout.setLayoutParams(params);
				bottomLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onOffsetUp(float offset, int totalOffset) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
				// The bar grows with the upward offset; for offset 30, totalOffset 120 and
				// bottomHeight 100 it becomes (30/120)*100 = 25.
				params.height = (int) (offset / totalOffset * bottomHeight);
				bottomLayout.setLayoutParams(params);
				bottomLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onOffsetDown(float offset, int totalOffset) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
				// The bar shrinks as the offset grows; with the same numbers it becomes (1 -
				// 0.25)*100 = 75.
				params.height = (int) ((1 - offset / totalOffset) * bottomHeight);
				bottomLayout.setLayoutParams(params);
				bottomLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onHidden() {
				// Hidden but reset to full height, so the next onShown or offset callback starts
				// from the original size.
				bottomLayout.setVisibility(View.INVISIBLE);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
				params.height = (int) bottomHeight;
				bottomLayout.setLayoutParams(params);
			}
		});

		deep = (XGGGridView) findViewById(R.id.deep);
		deepAdapter = new ShopDeepAdapter(this);
		// Three blank entries give the grid placeholder cells before any shop images arrive.
		List<String> list = new ArrayList<String>();
		list.add("");
		list.add("");
		list.add("");
		deepAdapter.addData(list);
		deep.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (shop == null) {
					return;
				}
				Intent intent = new Intent(SiLunDetailUI.this, PhotoViewUI.class);
				intent.putExtra("image",shop.getImages());
				startActivity(intent);
			}
		});
	}

	

	XGGGridView deep;
	/**
	 * Five text views that show the shop's payment options; initShop uses them in this order.
	 */
	int[] PosTestId = { R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5 };
	TextView[] PosTests = new TextView[5];
	ShopDeepAdapter deepAdapter;
	
	public void InitDatas() {
		// One more blank entry is appended and the grid is rebound before the request runs.
		List<String> list = new ArrayList<String>();
		list.add("");
		deepAdapter.addData(list);
		deep.setAdapter(deepAdapter);
		ScrollLayout.postInvalidate();
		if(adapter!=null){
			adapter.clear();
		}
		// The coupon list and selection are cleared so a choice from an earlier load is not sent
		// with a new order.
		quan = null;
		listView.setAdapter(adapter);
		getData(shopId, serviceId);
		
	}

	private void getData(String shopId, String serviceId) {
		ServiceApi.getShopServiceDetail(SiLunDetailUI.this, shopId, serviceId, new DataCallback() {

			@Override
			public void onSuccess(ApiResponse json) {
				// Only successful responses change the screen; onFail is empty, so a failed
				// request leaves whatever was shown before.
				if (json.isSuccess()) {
					if (json.containsKey("ShopDetail")) {
						shop = json.getBean("ShopDetail", new Shop());
						if (shop != null) {
							lat = shop.getLatBegin();
							lng = shop.getLngBegin();
							ScreenManager instance = ScreenManager.getInstance();
							// Distance runs from the position held by ScreenManager to the shop's
							// start coordinates and must be set before initShop reads it.
							Distance = DistanceUtil.calculate(instance.getLat(), instance.getLng(),
									lat, lng);
							initShop(shop);
							
						}
						if (shop.getImages().size() > 0) {
							url = shop.getImages().get(0);
							if ("".equals(url.trim()))
								url = ShopImg;
						}
					}
					
					if(json.containsKey("Product")){
						// Cleared first so that repeated resumes show only one product row.
						silun_layout.removeAllViews();
						SiLunProduct = json.getObject("Product",  new SiLunProduct());
						if(SiLunProduct!=null){
							ProductID = SiLunProduct.getProductID();
							VariantID = SiLunProduct.getVariantID();
							// ProductID and VariantID must be set before this call because the
							// coupon request builds its product key from them.
							getYouHuiquan();
							 
							 // Shows the full product price first; if a coupon is preselected, its
							 // callback replaces this label.
							 setSiLunPrice(SiLunProduct.getPrice(),false); 
							
							// The product row is shown checked and not clickable, so the user
							// cannot deselect the service.
							View view = LayoutInflater.from(SiLunDetailUI.this).inflate(R.layout.silun_selected_item,null);
							((TextView)view.findViewById(R.id.silun_name)).setText(SiLunProduct.getDisplayName());
							((TextView)view.findViewById(R.id.silun_price)).setText(SiLunProduct.getPrice());
							((TextView)view.findViewById(R.id.silun_oldprice)).setText(SiLunProduct.getMarketingPrice());
							((CheckBox)view.findViewById(R.id.silun_checkbox)).setChecked(true);
							((CheckBox)view.findViewById(R.id.silun_checkbox)).setClickable(false);
							silun_layout.addView(view);
							
						}
					}
					

				}
			}

			@Override
			public void onFail() {

			}
		});
	}

	private void initDeepData(Shop shop) {
		// Shop images are appended after the blank placeholder entries already in the adapter.
		deepAdapter.addData(shop.getImages());
	}

	/**
	 * 初始化店铺
	 * 
	 * @param shop
	 */
	public void initShop(Shop shop) {

		// The distance is hidden when it can't be computed, is exactly zero, or no city is known.
		if ("无法计算".equals(Distance) || Distance.equals("0.0") || TextUtils.isEmpty(ScreenManager.getInstance().getCity())) {
			shop_qm.setVisibility(View.GONE);
		} else {
			shop_qm.setVisibility(View.VISIBLE);
		}

		shop_qm.setText("无法计算".equals(Distance)?Distance:(Distance + "km"));
		openTime.setText(shop.getWorkTime() + "");
		initDeepData(shop);

		// Shops classed as "快修店" or "维修厂" get their own icons; any other classification gets the
		// third icon.
		if (shop.getShopClassification().equals("快修店")) {
			shop_type.setBackgroundResource(R.drawable.shop_kuaixiu);
		} else if (shop.getShopClassification().equals("维修厂")) {
			shop_type.setBackgroundResource(R.drawable.shop_weixiuchang);
		} else {
			shop_type.setBackgroundResource(R.drawable.shop_4s);
		}

		String pos = shop.getPOS();
		Log.e("POS", "===" + pos);
		// POS is a comma-separated list; for "A,B" num is 2, so textView1 and textView2 show A and
		// B while the other three are hidden. Entries past the fifth are not shown.
		String ac[] = pos.split(",");
		int num = ac.length;
		for (int i = 0; i < PosTestId.length; i++) {
			TextView tv = (TextView) findViewById(PosTestId[i]);
			if (i < num) {
				tv.setVisibility(View.VISIBLE);
				Drawable drawable = mActivity.getResources().getDrawable(R.drawable.zhifu_icon);
				// The payment icon is drawn as a 15dp square to the left of each label.
				drawable.setBounds(0, 0, DisplayUtil.dip2px(mActivity, 15), DisplayUtil.dip2px(mActivity, 15));
				tv.setCompoundDrawables(drawable, null, null, null);
				tv.setText(ac[i]);

			} else {
				tv.setVisibility(View.GONE);
			}

		}

		shopName.setText(shop.getCarParName());
		ratingBar.setRating(Float.parseFloat(shop.getCommentRate()));
		dwAddress.setText(shop.getAddress());
		shopGrade_Top.setVisibility(View.VISIBLE);
		ratingBar.setVisibility(View.VISIBLE);
		shopGrade.setVisibility(View.VISIBLE);
		shopNum.setText(shop.getInstallQuantity() + "单");
		pinglun_renshu.setVisibility(View.VISIBLE);
		pinglun_renshu.setText(shop.getCommentTimes() + "人评论");

		
		
		// A comment count of "0" replaces the stars with the "暂无评分" text in both grade labels.
		if ("0".equals(shop.getCommentTimes())) {
			ratingBar.setVisibility(View.GONE);
			shopGrade.setText("暂无评分");
			shopGrade_Top.setText("暂无评分");
		} else {
			ratingBar.setVisibility(View.VISIBLE);
			ratingBar.setStepSize(0.01f);
			ratingBar.setRating(Float.parseFloat(shop.getCommentRate()));
			ratingBar.invalidate();
			shopGrade.setText(shop.getCommentRate() + "");
			shopGrade_Top.setText(shop.getCommentRate() + "");
		}

		
	}
	/**
	 * Sets the confirm-button price text. With isUseQuan true, Price is the coupon discount and
	 * the label shows product price minus that discount, e.g. "199.00" and "20" give 179.0. With
	 * false, Price is ignored for the label and the full product price is shown.
	 */
	private void setSiLunPrice(String Price,Boolean isUseQuan){
		IsUseYHQ = isUseQuan;
		LogUtil.info("SilunPrice: "+Price);
		price =  Price+"";
		// Nothing in this class makes the button clickable again once this runs.
		if (shop == null || price == null || price.equals("")) {
			washOk.setClickable(false);
		}
		 String pString = mActivity.getResources().getString(R.string.wash_shop_ok);
		 if (isUseQuan) {
				 pString = String.format(pString, (Double.parseDouble(SiLunProduct.getPrice()) - Integer.parseInt(Price)) + "");
			
			} else {
			 pString = String.format(pString, SiLunProduct.getPrice());
			
			}
		 
		  // The size span covers only the first character of the formatted text, drawing it at
		  // 0.56 of the normal size.
		  SpannableString sp = new SpannableString(pString);
		  //改变第一个字体 的大小
		  sp.setSpan(new RelativeSizeSpan(0.56f), 0, 1,
		              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		  wash_shop_price.setText(sp);

		
		
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_center:
			if (shop != null) {
				BaiduMapInter();
			}
			break;
		case R.id.shop_kehu_pingjia:
			// The "暂无评分" label set in initShop marks a shop with no comments, so the comment list
			// is not opened.
			if (TextUtils.equals(shopGrade.getText().toString(), "暂无评分"))
				break;
			if (shop != null) {
				Intent shopCommentAll = new Intent(mActivity, MDCommentUI.class);
				shopCommentAll.putExtra("productId", shop.getPKID());
				shopCommentAll.putExtra("Type", 4);
				mActivity.startActivity(shopCommentAll);
			}
			break;
		case R.id.wash_shop_ok:
			if (shop != null) {
				// A suspended shop only gets a toast; no order is created.
				if (shop.isSuspend()) {
					Toast.makeText(this, "该门店暂停营业，请选择其他门店！", Toast.LENGTH_SHORT).show();
				} else {
					CreateServiceOrder();

				}
			}
			break;
		case R.id.wash_shop_btn_tel:
			if (shop != null) {
				Intent intent = new Intent();
				// The dial action opens the dialer with the shop number filled in and does not
				// place the call.
				intent.setAction("android.intent.action.DIAL");
				intent.setData(Uri.parse("tel:" + shop.getTelephone()));
				mActivity.startActivity(intent);
			}
			break;
		default:

			break;
		}

	}
	

	
	private void getYouHuiquan() {
		
		// The tip stays visible while the coupon request runs and is hidden in the callback
		// whatever the result.
		tipLayout.setVisibility(View.VISIBLE);
		// Without a stored user id only a toast is shown, no coupons are loaded, the tip stays
		// visible and the price stays at the full product price.
		String UserId = PreferenceUtil.getString(this, "userid", null, "tuhu_table");
		if (UserId == null) {
			ToastUtil.show(this, "提示：请输入您的用户Id");
			
		}else {
			XGGnetTask myTask = new XGGnetTask(this);
			AjaxParams myParams = new AjaxParams();
			JSONObject prouectJsonObject = new JSONObject();
			// Products maps "ProductID|VariantID" to quantity "1", e.g. {"P1|V1":"1"}.
			prouectJsonObject.put(ProductID+"|"+VariantID, "1");
	        myParams.put("Products", ""+prouectJsonObject.toString());
	        myParams.put("UserID", UserId);
	        myParams.put("OrderType", "Service");
	        
	        myTask.request(myParams, "https://api.carservice.example/User/SelectPromotion");
			myTask.setShowProgress(true);
			myTask.setCancelable(true);
			myTask.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
				@SuppressWarnings("unchecked")
				@Override
				public void onTaskFinish(Response wrapper) {
					tipLayout.setVisibility(View.GONE);
					if (wrapper == null || !wrapper.isSuccess())
						return;
					mYouHuiQuans = (ArrayList<YouHuiQuan>) wrapper.getList("PromotionCodeList", new YouHuiQuan());
					 
					// An empty or missing list leaves the adapter as InitDatas cleared it, so no
					// coupon is applied.
					if (null != mYouHuiQuans && !mYouHuiQuans.isEmpty()) {
						LogUtil.debug("mYouHuiQuans>>>>" + mYouHuiQuans);
						adapter.clear();
						adapter.setItemData(mYouHuiQuans);
						adapter.setSelectChangedCallback(new SiLunYHQAdapter.SelectChangedCallback() {
							
							@Override
							public void onItemChecked(int position, Boolean isSelected) {
								
								Logger.log("isSelect:  "+isSelected, new Object[0]);
								if (isSelected) {
									// The chosen coupon is kept so CreateServiceOrder can send its
									// PKID.
									quan = (YouHuiQuan) adapter.getItem(position);
									setSiLunPrice(quan.getDiscount()+"",isSelected);
									

								}else {
									//不使用优惠券
									quan = null;
									// Passing false makes setSiLunPrice show the full product
									// price again.
									setSiLunPrice("0.00",isSelected);
								}
							}
						});
						// The first coupon is preselected: position 0 is marked and the callback
						// is called directly, so quan and the price update as if the user had
						// tapped it.
						adapter.getSelected().put(0, true);
						adapter.getCallback().onItemChecked(0, true);
					}
				}

			});
			myTask.execute();
		}
	}

	/**
	 * 创建订单
	 */
	private void CreateServiceOrder() {
		JSONObject carInfo = null;
		// The default car is the local record whose IsDefaultCar is "1"; when none is found, Car
		// is sent as null.
		PriviRaDetailModel priviRaDetailModel = db.findByWhere(PriviRaDetailModel.class,
				"IsDefaultCar", "1", "", "");
		LogUtil.debug("____________shop" + SiLunProduct);
		if (priviRaDetailModel != null) {
			carInfo = new JSONObject();
			carInfo.put("ProductID", priviRaDetailModel.getVehicleID());
			carInfo.put("Vehicle", priviRaDetailModel.getVehicleName());
			carInfo.put("VehicleBrand", priviRaDetailModel.getBrand());
			carInfo.put("Nian", priviRaDetailModel.getNian());
			// Null and empty values are both sent as "", so the server never gets a missing field
			// for these.
			if (priviRaDetailModel.getPaiLiang() == null
					|| "".equals(priviRaDetailModel.getPaiLiang())) {
				carInfo.put("PaiLiang", "");
			} else {
				carInfo.put("PaiLiang", priviRaDetailModel.getPaiLiang());
			}
			if (priviRaDetailModel.getLiYangID() == null
					|| "".equals(priviRaDetailModel.getLiYangID())) {
				carInfo.put("LiYangID", "");
			} else {
				carInfo.put("LiYangID", priviRaDetailModel.getLiYangID());
			}
			if (priviRaDetailModel.getLiYangName() == null
					|| "".equals(priviRaDetailModel.getLiYangName())) {
				carInfo.put("LiYangName", "");
			} else {
				carInfo.put("LiYangName", priviRaDetailModel.getLiYangName());
			}
			if (priviRaDetailModel.getTID() == null
					|| "".equals(priviRaDetailModel.getTID())) {
				carInfo.put("TID", "");
			} else {
				carInfo.put("TID", priviRaDetailModel.getTID());
			}
			carInfo.put("CarId", priviRaDetailModel.getPKID());
		}

		XGGnetTask myTask = new XGGnetTask(mActivity);
		JSONObject params = new JSONObject();
		params.put("Car", carInfo);
		params.put("ProductId", ProductID);
		params.put("VariantId", VariantID);
		params.put("Channel", "8安卓");
		// phone may be null when not stored, and is sent as is.
		String phone = PreferenceUtil.getString(mActivity, "phone", null, "tuhu_table");
		String username = PreferenceUtil.getString(mActivity, "username", null, "tuhu_table");
		if (username != null) {
			params.put("UserName", username);
		} else {
			params.put("UserName", "");
			username = "";
		}
		// This overwrites the value chosen just above, so the final UserName is the stored
		// username, or an empty string when none is stored.
		params.put("UserName", username);
		params.put("Cellphone", phone);
		
		// An empty promotion code means no coupon is used.
		params.put("PromotionCode", quan!=null?quan.getPKID():"");
		// shop is not null here because onClick only calls this method after checking it.
		params.put("ShopId", shop.getShopId());
		

		AjaxParams aparams = new AjaxParams();
		aparams.put("jsonStr", params.toString());
		// A relative path, while the coupon request uses an absolute URL.
		myTask.request(aparams, "/Order/CreateServiceOrder");

		myTask.setShowProgress(false);
		myTask.setShowToast(true);
		myTask.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			@Override
			public void onTaskFinish(Response wrapper) {
				// Only a successful response that has PayInfo opens the payment screen; any other
				// result stays on this screen.
				if (wrapper != null && wrapper.isSuccess()) {
					if (wrapper.containsKey("PayInfo")) {
						OrderInfo order = wrapper.getObject("PayInfo", new OrderInfo());
						Bundle bundle = new Bundle();
						Intent intent = new Intent();
						intent.setClass(SiLunDetailUI.this, PayOrderConfirm.class);
						// The payment methods list is passed to the payment screen together with
						// the order number, amount and texts.
						Serializable cashierList = (Serializable) wrapper.getList("Cashier", new PaySelectPayment());
						bundle.putSerializable("CashierList", cashierList);		
						bundle.putString("OrderNO", order.getOrderNO());
						bundle.putString("SerialNumbers", order.getSerialNumbers());
						bundle.putString("PayAmount", order.getPrice());
						bundle.putString("subject", order.getTitle());
						bundle.putString("body", order.getBody());
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			}
		});
		myTask.execute();
	}

}
