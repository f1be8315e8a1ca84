/*
 * Runs the home screen of the car-service app. It sizes the fixed icon and image slots from the
 * screen width, then fetches three remote feeds: advertising floors, flash-sale products and hot
 * articles. It also starts a city lookup. Floor data is placed by floor index in initData and
 * NewLouCengData. Two SaleCountDownTimer slots, managed only through startCountDownTimer, drive
 * the sale clocks. The default car is read from FinalDb, with ScreenManager as fallback, and is
 * refreshed in onResume, from the server and from a broadcast. Clicks start other activities
 * chosen by view id or by an advert's class name. onDestroy releases the timers, receiver,
 * EventBus registration, dialog and locator.
 */
package cn.DorteMex.Activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.CursorJoiner;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.ChePinAdapter;
import cn.DorteMex.Activity.Adapter.DanPinTuiJianAdapter;
import cn.DorteMex.Activity.Adapter.HotNewsAdapter;
import cn.DorteMex.Activity.Adapter.MiaoshaAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.AdvertiseNEW;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.CarItemActivityOld;
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity;
import cn.DorteMex.Activity.JaldaTia.addCar.SelectCarPYMActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaArchivesActivity;
import cn.DorteMex.Activity.NewFound.Found.DiscoveryDetailActivity;
import cn.DorteMex.Activity.NewMaintenance.NewCarMaintenance;
import cn.DorteMex.Activity.TirChoose.ChooseTyreTypeActivity;
import cn.DorteMex.Activity.TirChoose.TireUI;
import cn.DorteMex.Activity.WeiZhang.WeiZhangActivity;
import cn.DorteMex.Activity.WeiZhang.WeiZhangListActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.api.ArticleApi;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.eventdomain.TimeInfo;
import cn.DorteMex.location.LocationModel;
import cn.dortemex.baseutility.util.LocationUtil;
import cn.DorteMex.domain.Article;
import cn.DorteMex.domain.Brand;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CarNianPaiLiang;
import cn.DorteMex.domain.MiaoSha;
import cn.DorteMex.domain.ShopMaintenance;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.AppVersion;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.baseutility.util.JsonHelper;

import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.logger.Logger;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.view.MiaoShaScrollView;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.widget.FListView;
import cn.DorteMex.widget.HomeScrollView;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;
import cn.DorteMex.widget.home.HomeBanner;

import com.dortemex.android.models.ModelsManager;
import com.flyco.banner.widget.Banner.base.BaseBanner;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pageindicator.indicator.RoundCornerIndicaor;

/**
 * 首页
 * 
 */
public class HomeActivity extends BaseActivity implements OnClickListener {
	/******************** 参数 ********************/
	HomeScrollView my_scrollview;
	/**
	 * Latest hot-article list. InitHotNews's click handler indexes into it directly with the
	 * banner position, so it must hold the same order as the titles it was built from.
	 */
	ArrayList<Article> mArticles;
	private FListView mFListView;
	private FListView danpin_tuijian_list;
	private List<Brand> listBrand;
	private DanPinTuiJianAdapter mDanPinTuiJianAdapter;
	private ChePinAdapter mChePinAdapter;
	private ImageView iv_home_search;
	private RelativeLayout old_bytc_layout;
	private TextView bytc_text_1, bytc_text4, bytc_text3, bytc_text1;
	private Intent intent_Information;
	private PriviRaDetailModel mPriviRaDetailModel;
	int Heightv, MeasuredHeightv;
	private FinalBitmap fb;
	private View mBytc_layout;
	private ImageView bytc_img, bybanner_img;
	private FinalDb db;
	/**
	 * Flash-sale items as returned by the server, plus one trailing null appended in
	 * getBiaoShaData. The adapter and click handler treat that null as the "see more" entry.
	 */
	private List<MiaoSha> miaoshaLists;
	MiaoshaAdapter mAdapter;
	MiaoShaScrollView MiaoSha_ScrollView;

	private View view1, view2;
	LinearLayout miaosha;
	private TextView mHours;

	private TextView mMinute;
	private TextView mSecond;
	TextView ttmiaosha, ttyuan;
	private List<PriviRaDetailModel> listPriviRaDetailModel;
	// 消保养
	private boolean Remove_XBY = true;
	/**
	 * Saved city name from the location preferences. It is compared with each new location fix and
	 * with the city picked in onActivityResult, and it is updated when the user switches.
	 */
	private String pc = "";
	/******************** 秒杀 ********************/
	private LinearLayout home_qg_time;
	private TextView home_qg_tishi;

	private LinearLayout home_qg_tishi_layout;
	/**
	 * Flash-sale list start, end and server "now", in epoch milliseconds. A key missing from a
	 * later response keeps the earlier value. EndTime - Time gives the length of the type 2
	 * countdown.
	 */
	long StarTime, EndTime, Time;
	String Title1, Title2, LinkH5;
	/**
	 * Two timer slots. myCountStarting holds type 0 or type 1 (floor-two sale before start or
	 * until end), and myCountStarting2 holds type 2 (flash-sale list). startCountDownTimer cancels
	 * a slot's old timer before reusing it, so each slot runs at most one timer.
	 */
	private SaleCountDownTimer myCountStarting, myCountStarting2;

	// 楼层第2层
	private ImageView home_tyre_img2, home_baoyang_img2, home_hongbao_img2;
	private ImageView vouchers_imageView;// 领红包
	private TextView vouchers_text1, vouchers_text2;// 领红包
	private PullRefreshLayout layout;
	View home_totop;

	HomeBanner banner5, banner6;
	ImageView banner5_onlyone, banner6_onlyone;
	RoundCornerIndicaor indicator5, indicator6;
	View banner5_bannner_layout, banner6_bannner_layout;
	View miaosha_layout, miaosha_more, hot_news_layut, home_banner_layout5,
			home_banner_layout6;
	NewsHotBanner hot_news;
	TextView miaosha_hours, miaosha_minute, miaosha_second;
	/**
	 * Floor-two sale window (start_, end_) and the reference "now" (location_), all in
	 * milliseconds. location_ is server time unless the device clock is close enough to it.
	 * onDestroy passes start_ - location_ only as a dummy argument.
	 */
	private long end_, start_, location_;
	/**
	 * Icon URLs from the first four entries of floor 3. An empty value makes setTopIco fall back
	 * to a bundled drawable for that slot.
	 */
	private String url1 = "", url2 = "", url3 = "", url4 = "";
	private ImageView free_img;
	private String phone;
	private String userid;
	private boolean isNewUser;
	private ImageView first_car_logo;
	private LocationModel mLocationUtil;
	private Dialog dialog;
	HotNewsAdapter HotNewsAdapter;
	private ScreenManager manager;

	// gn2_img、text、layout 为原生布局id，用于动态适配屏幕大小
	private int gn2_img_id[] = { R.id.home_gn2_img1, R.id.home_gn2_img2,
			R.id.home_gn2_img3, R.id.home_gn2_img4, R.id.home_gn2_img5,
			R.id.home_gn2_img6, R.id.home_gn2_img7, R.id.home_gn2_img8 };
	private int gn2_layout_id[] = { R.id.home_gn2_layout1,
			R.id.home_gn2_layout2, R.id.home_gn2_layout3, R.id.home_gn2_layout4,
			R.id.home_gn2_layout5, R.id.home_gn2_layout6, R.id.home_gn2_layout7,
			R.id.home_gn2_layout8 };
	/**
	 * Label views for floor 0. Entry j of floor 0 writes to index j here and to gn2_img_id[j];
	 * initData caps floor 0 at 8 entries to stay inside these 8-element arrays.
	 */
	private int gn2_text_id[] = { R.id.home_gn2_text1, R.id.home_gn2_text2,
			R.id.home_gn2_text3, R.id.home_gn2_text4, R.id.home_gn2_text5,
			R.id.home_gn2_text6, R.id.home_gn2_text7, R.id.home_gn2_text8 };
	/**
	 * Ten image slots for floor 1. initData caps floor 1 at 10 entries to match this array, and
	 * setParamasSize sizes indexes 0 to 9 by position.
	 */
	private int gn3_img_id[] = { R.id.iv_home_banner_1, R.id.iv_home_banner_2,
			R.id.iv_home_banner_3, R.id.iv_home_banner_4,
			R.id.iv_home_banner_1_one, R.id.iv_home_banner_2_one,
			R.id.iv_home_banner_3_one, R.id.iv_home_banner_8_h,
			R.id.iv_home_banner_8_i, R.id.iv_home_banner_8_j };

	/**
	 * Car model that the maintenance-package request was last made for. It is compared with the
	 * current default car to decide whether getXBY must run again.
	 */
	private PriviRaDetailModel mXBY = null;
	/**
	 * One advert list per server floor, kept in server order; the list index is the floor number
	 * used by initData and NewLouCengData.
	 */
	private List<List<AdvertiseNEW>> mLists;
	private List<Integer> mDatas = new ArrayList<Integer>(Arrays.asList(0, 1,
			2, 3, 4, 5, 6, 7, 8));

	/**
	 * Reads ScreenUtil.screenWidth, so it must run after onCreate stores the display size. It also
	 * needs initView to have assigned vouchers_imageView and bybanner_img. Example at width 1080:
	 * slot 0 becomes 432 wide and 576 plus 0.5dp tall (648*8/9=576); slot 1 becomes 648x288; slots
	 * 2 and 3 become 324x288; slots 4 to 9 become 360x432.
	 */
	private void setParamasSize() {// 动态设置大小适应屏幕
		for (int i = 0; i < gn3_img_id.length; i++) {
			View view = findViewById(gn3_img_id[i]);
			switch (i) {
			case 0:
				view.setLayoutParams(new LinearLayout.LayoutParams(
						ScreenUtil.screenWidth * 12 / 30,
						(ScreenUtil.screenWidth * 18 / 30) * 8 / 9
								+ DensityUtil2.dpToPx(this, 0.5f)));
				break;
			case 1:
				view.setLayoutParams(new RelativeLayout.LayoutParams(
						ScreenUtil.screenWidth * 18 / 30,
						(ScreenUtil.screenWidth * 18 / 30) / 2 * 8 / 9));
				break;
			case 2:
			case 3:
				view.setLayoutParams(new LinearLayout.LayoutParams(
						(ScreenUtil.screenWidth * 18 / 30) / 2,
						(ScreenUtil.screenWidth * 18 / 30) / 2 * 8 / 9));
				break;
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				view.setLayoutParams(new LinearLayout.LayoutParams(
						ScreenUtil.screenWidth * 1 / 3, (ScreenUtil.screenWidth * 1 / 3) * 6 / 5));
				break;
			default:
				break;
			}
		}

		// One params object is shared by all eight function icons. Each icon is a centred square
		// of width*2/17, so 1080 px gives 127 px.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ScreenUtil.screenWidth * 2 / 17,
				ScreenUtil.screenWidth * 2 / 17);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		for (int i = 0; i < gn2_img_id.length; i++) {
			View imgview = findViewById(gn2_img_id[i]);
			imgview.setLayoutParams(params);
		}
		// Large entry icons are one fifth of the width with a 216:180 aspect ratio; 1080 gives
		// 216x180. vouchers_imageView is the same view as home_hongbao_img2, so this sizes the
		// red-packet icon.
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				ScreenUtil.screenWidth / 5, ScreenUtil.screenWidth / 5 * 180
						/ 216);
		params1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		findViewById(R.id.home_tyre_img2).setLayoutParams(params1);
		findViewById(R.id.home_baoyang_img2).setLayoutParams(params1);
		vouchers_imageView.setLayoutParams(params1);

		// Banner image spans the width minus 10dp on each side, at a 14:3 ratio. For example, 1080
		// px at 10dp = 30 px gives w=1020 and h=1020*3/14=218. The row holding it spans the full
		// screen width at the same height.
		int w = ScreenUtil.screenWidth - DensityUtil2.dpToPx(context, 10) * 2;
		int h = w * 3 / 14;
		LinearLayout.LayoutParams llpa = new LinearLayout.LayoutParams(
				ScreenUtil.screenWidth, h);
		findViewById(R.id.bytc_layout1).setLayoutParams(llpa);
		RelativeLayout.LayoutParams rlpa = new RelativeLayout.LayoutParams(w, h);
		bybanner_img.setLayoutParams(rlpa);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate; this order is kept as it stands.
		setContentView(R.layout.home);
		super.onCreate(savedInstanceState);
		// Display size goes into static ScreenUtil fields that setParamasSize and NewLouCengData
		// read later, so this must come before them.
		ScreenUtil.screenWidth = getWindowManager().getDefaultDisplay()
				.getWidth();
		ScreenUtil.screenHeight = getWindowManager().getDefaultDisplay()
				.getHeight();
		manager = ScreenManager.getInstance();
		fb = FinalBitmap.create(this);
		db = FinalDb.create(HomeActivity.this);
		Logger.log("当前手机分辨率:" + ScreenUtil.screenWidth + "*"
				+ ScreenUtil.screenHeight);

		// initHead and initView assign the views and adapters that setParamasSize, doGetData and
		// the two fetches below use, so these calls must stay in this order.
		initHead();// 初始化头部
		initView();// 初始化其他，获取控件
		setParamasSize();// 动态适配屏幕大小 和doGetData()调用顺序
		doGetData();
		initHotNewsData();
		getBiaoShaData();

		// Shows the last saved city, or a placeholder, until the locator reports back.
		String PC = PreferenceUtil.getString(HomeActivity.this, "PC", "定位中",
				"tuhu_location");
		top_center_text.setText(PC);
		// Handles location results. An empty province is treated as failure. A first fix is saved
		// (city, province, area) only when ScreenManager's location state is 1; a later fix with a
		// different city offers the switch dialog.
		mLocationUtil = LocationModel.createSimple(this, new LocationUtil.LocationCallback2() {

			@Override
			public void onLocationOK(String city, String province, String area) {
				if (province == null || province.equals("")) {
					onLocationError();
				} else {
					// 定位结果city
					pc = PreferenceUtil.getString(HomeActivity.this, "PC", "",
							"tuhu_location");
					// No saved city means this is the first successful fix on this install.
					if (pc.equals("")) {// 第一次定位街道
						if (manager.getLocationstate() == 1) {
							top_center_text.setText(province);
							PreferenceUtil.putString(HomeActivity.this, "PC",
									city, "tuhu_location");
							PreferenceUtil.putString(HomeActivity.this, "PP",
									province, "tuhu_location");
							PreferenceUtil.putString(HomeActivity.this, "PD",
									area, "tuhu_location");
						} else {
							onLocationError();
						}
					} else {
						// 以前有定位城市信息
						if (pc.equals(city)) {// 定位街道没有切换
						} else {
							ToastUtil.show(HomeActivity.this, "定位切换了pc->"
									+ pc + "city" + city, false);
							// 定位切换了街道提示
							showOrderDialog(2, city);
						}
					}

				}
			}

			@Override
			public void onLocationError() {
				// On failure, a saved city is shown if one exists. Otherwise the header shows the
				// unknown text, and the manual-choice dialog appears only if location services are
				// enabled.
				pc = PreferenceUtil.getString(HomeActivity.this, "PC", "",
						"tuhu_location");
				if (pc.equals("")) {
					top_center_text.setText("未知");
					if (NetworkUtil.isLocationServiceEnabled(HomeActivity.this)) {
						showOrderDialog(1, "");
					}
				} else {
					top_center_text.setText(pc);
				}

			}
		});
		// Starts the lookup; the LocationModel is released in onDestroy.
		mLocationUtil.locate();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Type 1 means location failed and offers the city picker; any other type offers to switch to
	 * the given city. Only one dialog exists at a time, because an earlier one is dismissed and
	 * replaced. Nothing is shown while the activity is finishing.
	 */
	private void showOrderDialog(final int type, final String city) {
		if (!isFinishing()) {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
			dialog = new Dialog(HomeActivity.this,
					R.style.MyDialogStyleBottomtishi);
			dialog.setContentView(R.layout.order_estimate_exit_dialog);
			((TextView) dialog.findViewById(R.id.btn_ok_tips_title))
					.setText(type == 1 ? "定位失败" : "城市切换");
			TextView tv = ((TextView) dialog.findViewById(R.id.tv_tips));
			tv.setText(type == 1 ? "建议您手动选择城市" : "你当前城市是" + city + "，是否切换到当前位置");
			tv.setVisibility(TextView.VISIBLE);
			((RelativeLayout) dialog.findViewById(R.id.ordet_text_layout))
					.setVisibility(TextView.GONE);
			Button btn = ((Button) dialog.findViewById(R.id.btn_cancel_tips));
			btn.setText(type == 1 ? "取消" : "不切换");
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			btn = ((Button) dialog.findViewById(R.id.btn_ok_tips));
			btn.setText(type == 1 ? "确定" : "切换");
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
					if (type == 1) {
						intent_Information = new Intent(HomeActivity.this,
								ChoiceCityActivity.class);
						ActivityAnimUtil.overrideAnim(R.anim.push_left_in,
								R.anim.push_left_out);
						// Request code 999 is the one onActivityResult accepts, together with
						// result code 999.
						startActivityForResult(intent_Information, 999);
					} else {
						top_center_text.setText(city);
						// Confirming a switch writes the city name into both the city key and the
						// province key.
						PreferenceUtil.putString(HomeActivity.this, "PC", city,
								"tuhu_location");
						PreferenceUtil.putString(HomeActivity.this, "PP", city,
								"tuhu_location");
					}

				}
			});
			if (dialog != null && !dialog.isShowing())
				dialog.show();
		}
	}

	/**
	 * 获取网络数据
	 */
	private void doGetData() {
		// Banner floors 5 and 6 stay hidden until NewLouCengData shows them for a response that
		// contains those floors.
		home_banner_layout5.setVisibility(View.GONE);
		home_banner_layout6.setVisibility(View.GONE);
		// The spinner is turned off in the listener whatever the result, including a null
		// response.
		layout.setRefreshing(true);
		XGGnetTask task = new XGGnetTask(this);
		AjaxParams params = new AjaxParams();
		params.put("Platform", "1");
		// ScreenManager's city and province are preferred. A null or blank value falls back to the
		// copy saved in the table preference file.
		String city = manager.getCity();
		String province = manager.getProvince();
		if (province == null || "".equals(province.trim())) {
			province = PreferenceUtil.getString(HomeActivity.this, "Province", "",
					"tuhu_table");
		}
		if (city == null || "".equals(city.trim())) {
			city = PreferenceUtil.getString(HomeActivity.this, "City", "",
					"tuhu_table");
		}
		params.put("province", province);
		params.put("city", city);
		params.put("version", AppVersion.getVersionName(this) + "");

		task.setRequest(params, "/Advertise/SelectAdvertiseNew");
		task.setShowLoading(false);
		task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
			@Override
			public void onTaskFinish(Response taskResult) {
				// Only a successful response carrying AdvertiseFloor replaces mLists. Without a
				// Time key NowTime stays 0, which makes initData hide the floor-two sale clock.
				if (taskResult != null) {
					if (taskResult.isSuccess()
							&& taskResult.hasKey("AdvertiseFloor")) {
						long NowTime = 0;
						if (taskResult.hasKey("Time")) {
							NowTime = CarTextUtils.parseDateTime(
									taskResult.getString("Time")).getTime();
						}

						mLists = new ArrayList<List<AdvertiseNEW>>();
						JSONArray floors = taskResult.getJSONArray("AdvertiseFloor");
						// A null floors array leaves mLists empty, so initData returns early and
						// the home layout keeps its earlier state.
						for (int i = 0; floors != null && i < floors.length(); i++) {
							mLists.add(JsonHelper.parseItemList(floors.optJSONArray(i), new AdvertiseNEW()));
						}
						initData(NowTime);
						View view = findViewById(R.id.my_scrollview);
						ScrollView scrollView = (ScrollView) view;
						// Scrolls to y=20 after the floors are filled.
						scrollView.smoothScrollTo(0, 20);

					}
				}
				layout.setRefreshing(false);
			}
		});
		task.execute();
	}

	/**
	 * 填充首页各楼层数据
	 */
	private void initData(long NowTime) {
		// Dispatches each floor by index. Floor 0 gives up to 8 labelled function icons; floor 1
		// gives up to 10 images, and its entry 1 also carries the sale window; floor 2 refreshes
		// the car-product adapter; floor 3 gives the top icon URLs; floors 4 and up go to
		// NewLouCengData. Null floors are skipped.
		if (mLists == null || mLists.size() == 0)
			return;
		findViewById(R.id.home_layout).setBackgroundColor(Color
				.parseColor("#eeeeee"));
		findViewById(R.id.home_layout).setVisibility(View.VISIBLE);
		for (int i = 0; i < mLists.size(); i++) {
			List<AdvertiseNEW> blockList = mLists.get(i);
			if (blockList == null) {
				continue;
			}
			if (i == 0 || i == 1) {
				// Caps the entry count to the slot arrays. For example, floor 1 with 12 entries
				// shows 10, and floor 0 with 12 entries shows 8.
				int count = blockList.size() > 10 ? 10 : blockList.size();
				if (i == 0) {
					count = blockList.size() > 8 ? 8 : blockList.size();
				}
				for (int j = 0; j < count; j++) {

					AdvertiseNEW advertiseNEW = blockList.get(j);
					// Only floor 1, entry 1 carries the sale window, read from its startdatetime
					// and enddatetime key-value pairs.
					if (i == 1 && j == 1) {
						Map keyvaluelenth = advertiseNEW.getKeyvaluelenth();
						if (keyvaluelenth != null) {
							String lta = "";
							String ltb = "";
							for (String s : (Set<String>) keyvaluelenth.keySet()) {// 秒杀开始、结束时间
								if ("startdatetime".equals(s)) {
									lta = "" + keyvaluelenth.get(s);
								}
								if ("enddatetime".equals(s)) {
									ltb = "" + keyvaluelenth.get(s);
								}
							}
							if (!"".equals(lta) && !"".equals(ltb)) {
								Date d = CarNameUtil.parseDate(lta);
								Date d1 = CarNameUtil.parseDate(ltb);
								start_ = d == null ? 0 : d.getTime();
								end_ = d1 == null ? 0 : d1.getTime();
								location_ = NowTime;
								// The device clock replaces server time only when it lies between
								// 5 minutes before and 10 minutes after it. Example: server
								// 12:00:00 and device 12:07 uses the device; device 12:11 keeps
								// the server value.
								if (System.currentTimeMillis() < NowTime + 600000
										&& System.currentTimeMillis() > NowTime - 300000) {
									// 本地时间在服务器时间前5分钟到后10分钟之间时使用本地时间
									location_ = System.currentTimeMillis();
								}
								// A zero value in any of the three times hides both sale views.
								// Otherwise: before the start, a type 0 countdown to the start;
								// after the end, the ended text; in between, a type 1 countdown to
								// the end. Example: start 10:00, end 12:00, now 11:30 gives type 1
								// with 1,800,000 ms.
								if (start_ == 0 || end_ == 0 || NowTime == 0) {// 三个值不能出现0
									home_qg_time.setVisibility(View.GONE);
									home_qg_tishi_layout
											.setVisibility(View.GONE);
								} else if (location_ - start_ < 0) {// 未开始
									home_qg_time.setVisibility(View.GONE);
									home_qg_tishi_layout
											.setVisibility(View.VISIBLE);
									home_qg_tishi.setText("即将开始");
									startCountDownTimer(start_ - location_, 0);
								} else if (location_ - end_ > 0) {// 结束
									home_qg_time.setVisibility(View.GONE);
									home_qg_tishi_layout
											.setVisibility(View.VISIBLE);
									home_qg_tishi.setText("活动结束");
								} else {
									home_qg_time.setVisibility(View.VISIBLE);
									home_qg_tishi_layout
											.setVisibility(View.GONE);
									home_qg_tishi.setText("");
									startCountDownTimer(end_ - location_, 1);
								}
							}
						}// 秒杀时间
					}

					if (advertiseNEW != null) {
						if (i == 0) {
							((TextView) findViewById(gn2_text_id[j]))
									.setText(advertiseNEW.getModelname());
						}
						// The fail image must be set before each display call because the same
						// FinalBitmap serves both floors.
						fb.configLoadfailImage(i == 0 ? R.drawable.hu
								: R.drawable.home_default_3);
						// Floor 0 draws into gn2 slot j and floor 1 into gn3 slot j; the earlier
						// caps keep j inside both arrays.
						fb.display(
								(ImageView) findViewById(i == 0 ? gn2_img_id[j]
										: gn3_img_id[j]),
								advertiseNEW.getIcoimgurl());
					}
				}
			} else if (i == 2) {
				mChePinAdapter.notifyDataSetChanged();
			} else if (i == 3) {
				// Resets all four URLs first, so a floor with fewer than four entries falls back
				// to bundled icons for the missing slots.
				url1 = "";
				url2 = "";
				url3 = "";
				url4 = "";
				int count = blockList.size() > 4 ? 4 : blockList.size();
				for (int j = 0; j < count; j++) {
					AdvertiseNEW advertiseNEW = blockList.get(j);
					if (j == 0) {
						url1 = advertiseNEW.getIcoimgurl();
					} else if (j == 1) {
						url2 = advertiseNEW.getIcoimgurl();
					} else if (j == 2) {
						url3 = advertiseNEW.getIcoimgurl();
					} else if (j == 3) {
						url4 = advertiseNEW.getIcoimgurl();
					}
				}
				setTopIco();
			} else {
				NewLouCengData(i, blockList);
			}
		}
	}

	/**
	 * Floors 4 and 5 are banners. One entry gives a single sized image that calls onAction with
	 * floor 5 or 6; several entries show the pager with that page count. An empty list shows the
	 * container and leaves both child views as they were. Floor 6 refreshes the recommendation
	 * adapter. Floor 7 uses its first entry as the maintenance banner and expects at least one
	 * entry.
	 */
	private void NewLouCengData(int id, List<AdvertiseNEW> blockList) {
		if (id == 4) {
			LogUtil.log("楼层5");
			home_banner_layout5.setVisibility(View.VISIBLE);
			if (blockList.size() == 1) {
				// Stored in a field because the click listener below reads it when tapped.
				AdvertiseNEW5 = blockList.get(0);
				banner5_bannner_layout.setVisibility(View.GONE);
				banner5_onlyone.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) banner5_onlyone
						.getLayoutParams();
				llp.width = ScreenUtil.screenWidth
						- DensityUtil2.dpToPx(context, 10) * 2;
				llp.height = llp.width * 3 / 14;
				banner5_onlyone.setLayoutParams(llp);

				LinearLayout.LayoutParams lls = (LinearLayout.LayoutParams) home_banner_layout5
						.getLayoutParams();
				lls.width = ScreenUtil.screenWidth;
				// Container height is the image height plus 6dp of padding above and below.
				lls.height = llp.height + DensityUtil2.dpToPx(context, 6) * 2;
				home_banner_layout5.setLayoutParams(lls);

				fb.display(banner5_onlyone, AdvertiseNEW5.getIcoimgurl());
				banner5_onlyone.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						onAction(AdvertiseNEW5, 5, 0);
					}
				});
			} else if (blockList.size() > 1) {
				banner5_bannner_layout.setVisibility(View.VISIBLE);
				banner5_onlyone.setVisibility(View.GONE);
				// The indicator needs the page count to draw one mark per advert.
				indicator5.setViewPager(banner5.getViewPager(),
						blockList.size());
			}

		} else if (id == 5) {
			home_banner_layout6.setVisibility(View.VISIBLE);
			if (blockList.size() == 1) {
				AdvertiseNEW6 = blockList.get(0);
				banner6_bannner_layout.setVisibility(View.GONE);
				banner6_onlyone.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) banner6_onlyone
						.getLayoutParams();
				llp.width = ScreenUtil.screenWidth
						- DensityUtil2.dpToPx(context, 10) * 2;
				llp.height = llp.width * 3 / 14;
				banner6_onlyone.setLayoutParams(llp);

				LinearLayout.LayoutParams lls = (LinearLayout.LayoutParams) home_banner_layout6
						.getLayoutParams();
				lls.width = ScreenUtil.screenWidth;
				lls.height = llp.height + DensityUtil2.dpToPx(context, 6) * 2;
				home_banner_layout6.setLayoutParams(lls);

				fb.display(banner6_onlyone, AdvertiseNEW6.getIcoimgurl());
				banner6_onlyone.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						onAction(AdvertiseNEW6, 6, 0);
					}
				});
			} else if (blockList.size() > 1) {
				banner6_bannner_layout.setVisibility(View.VISIBLE);
				banner6_onlyone.setVisibility(View.GONE);
				indicator6.setViewPager(banner6.getViewPager(),
						blockList.size());
			}

		} else if (id == 6) {
			mDanPinTuiJianAdapter.notifyDataSetChanged();
		} else if (id == 7) {
			mBytc_layout.setVisibility(View.VISIBLE);
			bybanner_img.setVisibility(View.VISIBLE);
			// Floor 7 reports clicks to onAction as floor 8.
			final AdvertiseNEW advertise = blockList.get(0);
			fb.display(bybanner_img, advertise.getIcoimgurl());
			mBytc_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onAction(advertise, 8, 0);
				}
			});
		}
	}

	/**
	 * url1 fills the tyre icon and url2 the maintenance icon. For the red-packet icon, a new user
	 * gets url3 and others get url4. New user means isNewUser, or both phone and userid absent,
	 * since && binds tighter than ||. If either URL is empty, a bundled drawable is picked by the
	 * same test. Called from floor 3 and from onResume.
	 */
	private void setTopIco() {
		if ("".equals(url1.trim())) {
			home_tyre_img2.setImageResource(R.drawable.home_luntai);
		} else {
			fb.display(home_tyre_img2, url1);
		}

		if ("".equals(url2.trim())) {
			home_baoyang_img2.setImageResource(R.drawable.home_zuobaoyang);
		} else {
			fb.display(home_baoyang_img2, url2);

		}

		phone = PreferenceUtil.getString(this, "phone", null, "tuhu_table");
		userid = PreferenceUtil.getString(this, "userid", null, "tuhu_table");
		isNewUser = PreferenceUtil.getBoolean(this, "isNewUser", false,
				"tuhu_table");
		boolean showNewUserIcon = isNewUser || phone == null && userid == null;
		// free_img is hidden only when both remote red-packet URLs exist.
		if ("".equals(url3.trim()) || "".equals(url4.trim())) {
			home_hongbao_img2.setImageResource(showNewUserIcon ? R.drawable.vouchers
					: R.drawable.home_hb);
		} else {
			free_img.setVisibility(View.GONE);
			fb.display(home_hongbao_img2, showNewUserIcon ? url3 : url4);
		}
	}

	/**
	 * 拼接链接tag
	 */
	private String setParamasUrl(PriviRaDetailModel mXBY2) {
		// Builds "Brand=...&VehicleID=...&...&TID=..." from the mPriviRaDetailModel field, each
		// value encoded. It returns null when there is no default car, and the caller then appends
		// the text "null".
		String carParams = null;
		if (mPriviRaDetailModel != null) {
			StringBuffer sb = new StringBuffer();
			sb.append("Brand=")
					.append(encodeParam(mPriviRaDetailModel.getBrand()))
					.append("&VehicleID=")
					.append(encodeParam(mPriviRaDetailModel.getVehicleID()))
					.append("&VehicleName=")
					.append(encodeParam(mPriviRaDetailModel.getVehicleName()))
					.append("&VehicleLogin=")
					.append(encodeParam(mPriviRaDetailModel.getVehicleLogin()))
					.append("&PaiLiang=")
					.append(encodeParam(mPriviRaDetailModel.getPaiLiang()))
					.append("&Nian=").append(encodeParam(mPriviRaDetailModel.getNian()))
					.append("&LiYangName=")
					.append(encodeParam(mPriviRaDetailModel.getLiYangName()))
					.append("&LiYangID=")
					.append(encodeParam(mPriviRaDetailModel.getLiYangID()))
					.append("&TID=").append(encodeParam(mPriviRaDetailModel.getTID()));
			carParams = sb.toString();
		}

		return carParams;

	}

	/**
	 * String.valueOf turns a null value into the text "null" before encoding. Spaces become %20
	 * instead of +, so "A B" becomes "A%20B". If the charset is unsupported, the raw text is
	 * returned.
	 */
	private String encodeParam(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}

	/**
	 * 消保养网络请求
	 */
	private void getXBY() {
		// Returns immediately while Remove_XBY is true. Otherwise it reads the default car and
		// requests its maintenance package. Year and displacement are sent only when both they and
		// vehicleID are non-empty.
		if (Remove_XBY)
			return; // 删除消保养
		mPriviRaDetailModel = db.findByWhere(PriviRaDetailModel.class,
				"IsDefaultCar", "1", "", "");
		if (mPriviRaDetailModel != null) {
			final String vehicleID = mPriviRaDetailModel.getVehicleID();
			final String PaiLiang = mPriviRaDetailModel.getPaiLiang();
			final String Nian = mPriviRaDetailModel.getNian();
			final String LiYangID = mPriviRaDetailModel.getLiYangID();
			final String TID = mPriviRaDetailModel.getTID();
			if (vehicleID != null) {
				XGGnetTask task = new XGGnetTask(this);
				AjaxParams params = new AjaxParams();
				params.put("vehicleID", vehicleID);
				if (Nian != null && PaiLiang != null && vehicleID.length() > 0
						&& Nian.length() > 0 && PaiLiang.length() > 0) {
					params.put("nian", Nian);
					params.put("paiLiang", PaiLiang);
				}
				params.put("LiYangID", LiYangID);
				params.put("TID", TID);
				task.setRequest(params, "/baoyang/GetPackageProductByVehicle");
				task.setShowLoading(false);
				task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
					@Override
					public void onTaskFinish(final Response taskResult) {
						if (taskResult != null) {
							// Code 1 gives an exact package with a price and opens the H5 package
							// screen. Code 2 requires choosing year and displacement from a list.
							// Code 3 gives a banner plus an H5 link. Any other code hides the
							// section.
							int Code = taskResult.getInt("Code");
							mBytc_layout.setVisibility(View.VISIBLE);
							if (Code == 1 || Code == 2) {
								old_bytc_layout.setVisibility(View.VISIBLE);
								bytc_img.setImageResource(R.drawable.oil);
								bybanner_img.setVisibility(View.GONE);
								if (Code == 1) {
									bytc_text1.setText("精确匹配 保养套餐");
									bytc_text_1.setVisibility(View.GONE);
									bytc_text4.setText("¥"
											+ taskResult.getString("PackPrice")
											+ "  >");
									bytc_text3.setText("源自上汽 原厂品质");
									mBytc_layout
											.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													intent_Information = new Intent(
															HomeActivity.this,
															MaintenanceH5Activity.class);
													// The package list travels inside a HashMap under
													// "map" because putExtra accepts a Serializable
													// HashMap.
													HashMap<String, Object> map = new HashMap<String, Object>();
													map.put("map",
															taskResult
																	.getList(
																			"List",
																			new ShopMaintenance()));
													intent_Information
															.putExtra("map",
																	map);

													intent_Information
															.putExtra(
																	"PackagePID",
																	taskResult
																			.getString("packagePID"));
													intent_Information
															.putExtra(
																	"VehicleID",
																	vehicleID);
													intent_Information.putExtra(
															"Nian", Nian);
													intent_Information
															.putExtra(
																	"PaiLiang",
																	PaiLiang);
													intent_Information
															.putExtra(
																	"Count",
																	taskResult
																			.getString("Count"));
													intent_Information
															.putExtra(
																	"Image",
																	taskResult
																			.getString("Image"));
													intent_Information
															.putExtra(
																	"DisplayName",
																	taskResult
																			.getString("Description"));
													intent_Information
															.putExtra(
																	"PackPrice",
																	taskResult
																			.getString("PackPrice"));
													ActivityAnimUtil
															.overrideAnim(
																	R.anim.push_left_in,
																	R.anim.push_left_out);
													startActivity(intent_Information);
												}
											});
								} else if (Code == 2) {
									bytc_text1.setText("保养套餐");
									bytc_text_1.setVisibility(View.VISIBLE);
									bytc_text_1.setText("源自上汽 原厂品质");
									bytc_text4.setText("  >");
									final List<CarNianPaiLiang> CarLists = taskResult
											.getList("PaiLiangAndNian",
													new CarNianPaiLiang());
									bytc_text3.setText("快去选择详情吧");
									mBytc_layout
											.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													intent_Information = new Intent(
															HomeActivity.this,
															MaintenanceActivity.class);
													HashMap<String, Object> map = new HashMap<String, Object>();
													map.put("map", CarLists);
													intent_Information
															.putExtra("map",
																	map);

													ActivityAnimUtil
															.overrideAnim(
																	R.anim.push_left_in,
																	R.anim.push_left_out);
													startActivity(intent_Information);
												}
											});

								}
							} else if (Code == 3) {
								JSONObject model = taskResult
										.getJsonObject("List");
								if (model != null) {
									old_bytc_layout.setVisibility(View.GONE);
									bybanner_img.setVisibility(View.VISIBLE);
									try {
										final String bytcbannerurl = model
												.getString("bytcbannerurl");

										// The link is bytch5url + "?" + car query. Example: base
										// "u" and the query "Brand=B&..." give "u?Brand=B&...".
										final String bytch5url = model
												.getString("bytch5url")
												+ "?"
												+ setParamasUrl(mPriviRaDetailModel);
										fb.configLoadfailImage(R.drawable.home_default_3);
										fb.display(bybanner_img, bytcbannerurl);
										mBytc_layout
												.setOnClickListener(new OnClickListener() {
													@Override
													public void onClick(View v) {
														startActivity(new Intent(
																HomeActivity.this,
																MaintenanceNewH5Activity.class)
																.putExtra(
																		"URL",
																		bytch5url)
																.putExtra(
																		"bytcbannerurl",
																		bytcbannerurl));
													}
												});
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							} else {
								mBytc_layout.setVisibility(View.GONE);
							}

						}
					}
				});
				task.execute();

			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Static page and channel values are reset each time the screen returns, so tracking calls
		// made elsewhere see the home page.
		ScreenUtil.pageName = "home";
		ScreenUtil.pageSubName = "";
		ScreenUtil.channel = "8手机";
		ScreenManager.getInstance().setShowType("");

		// Unregistering first keeps this subscriber from being registered twice when onResume runs
		// without an onStop in between.
		EventBus.getDefault().unregister(this);
		EventBus.getDefault().register(this);
		// 刷新默认车型
		updateCarandXBY();
		// Login state is re-read on every resume because login or logout can happen on other
		// screens.
		phone = PreferenceUtil.getString(this, "phone", null, "tuhu_table");
		userid = PreferenceUtil.getString(this, "userid", null, "tuhu_table");
		isNewUser = PreferenceUtil.getBoolean(this, "isNewUser", false,
				"tuhu_table");

		if (isNewUser || phone == null && userid == null) {

			free_img.setVisibility(View.VISIBLE);
			free_img.setImageResource(R.drawable.mianfei);
			vouchers_text1.setText("1分洗车");
			vouchers_text2.setText("仅限新用户领取");
		} else {
			free_img.setVisibility(View.GONE);
			vouchers_text1.setText("天天领红包");
			vouchers_text2.setText("1分洗车券也有哦");
		}
		setTopIco();
		long lastUpdateTime = PreferenceUtil.getLong(this, "lastUpdateTime", 0,
				"UpdateTime");
		// The timestamp is written before the request, so a failed request still waits the full 3
		// days (259,200,000 ms) before retrying.
		if (lastUpdateTime + (3 * 24 * 60 * 60 * 1000) < System
				.currentTimeMillis()) {
			PreferenceUtil.putLong(this, "lastUpdateTime",
					System.currentTimeMillis(), "UpdateTime");
			updateCarModleData();
		}
		long modleData = PreferenceUtil.getLong(this, "UpdateDefaultCarModleTime", 0, "UpdateDefaultCarModleTime");
		// Re-fetches the server default car once per 24 hours (86,400,000 ms), or immediately when
		// no car is known but a user id is saved.
		if (modleData + (24 * 60 * 60 * 1000) < System.currentTimeMillis()
				|| (mPriviRaDetailModel == null && userid != null)) {//此时车型为空，用户登录过。
			PreferenceUtil.putLong(this, "UpdateDefaultCarModleTime",
					System.currentTimeMillis(), "UpdateDefaultCarModleTime");
			getHttpDefaultCarModle();
		}
		
		
	}

	/**
	 * Each field is turned into text with "" + value, so null becomes "null" and two nulls count
	 * as equal. It returns false on the first differing PKID, and otherwise true only when
	 * displacement, year, trim id, trim name and TID all match.
	 */
	private boolean compareCar(PriviRaDetailModel model,
			PriviRaDetailModel mXBY2) {
		String PaiLiang1 = "" + model.getPaiLiang();
		String Nian1 = "" + model.getNian();
		String LiYangID1 = "" + model.getLiYangID();
		String LiYangName1 = "" + model.getLiYangName();
		String TID1 = "" + model.getTID();
		String PKID1 = "" + model.getPKID();
		String PaiLiang2 = "" + mXBY2.getPaiLiang();
		String Nian2 = "" + mXBY2.getNian();
		String LiYangID2 = "" + mXBY2.getLiYangID();
		String LiYangName2 = "" + mXBY2.getLiYangName();
		String TID2 = "" + mXBY2.getTID();
		String PKID2 = "" + mXBY2.getPKID();
		if (PKID1 != null && !PKID1.equals(PKID2)) {
			return false;
		}
		if (!PaiLiang1.equals(PaiLiang2) || !Nian1.equals(Nian2)
				|| !LiYangID1.equals(LiYangID2)
				|| !LiYangName1.equals(LiYangName2) || !TID1.equals(TID2)) {
			return false;
		}

		return true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with the register call in onResume, so events are received only while the screen
		// is visible.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 初始化头部
	 */
	private void initHead() {
		top_left_button.setVisibility(View.GONE);
		top_center_text.setVisibility(View.VISIBLE);
		// Sets the app name in the header; onCreate then replaces it with the saved city.
		top_center_text.setText(R.string.app_name);
		top_center_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
	}

	/**
	 * Fades the to-top button from 1 to 0 over 300 ms. Each frame scrolls to current alpha times
	 * the current scroll, so the offset shrinks faster than linearly: from 1000 at alpha 0.5 it
	 * goes to 500, then to 200 at alpha 0.4. The end listener then snaps to 0.
	 */
	public void home_totopAnimation() {
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator animator = ObjectAnimator.ofFloat(home_totop,
				View.ALPHA, 1f, 0f);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int Y = my_scrollview.getScrollY();
				float alpha = home_totop.getAlpha();
				my_scrollview.scrollTo(0, (int) (alpha * Y));// 变化
			}
		});
		animator.addListener(new Animator.AnimatorListener() {
			public void onAnimationStart(Animator animator) {
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				my_scrollview.scrollTo(0, 0);// 结束设为原来
			}

			@Override
			public void onAnimationCancel(Animator animator) {
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
			}
		});
		set.play(animator);
		set.setDuration(300);
		set.start();
	}

	/**
	 * 初始化其他
	 */
	private void initView() {
		home_totop = findViewById(R.id.home_totop);
		// Starts fully transparent; the click handler below ignores taps until alpha is exactly 1.
		home_totop.setAlpha(0);
		home_totop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (home_totop.getAlpha() == 1) {
					home_totopAnimation();// 透明动画
				}
			}
		});
		my_scrollview = (HomeScrollView) findViewById(R.id.my_scrollview);
		hot_news_layut = findViewById(R.id.hot_news_layut);
		hot_news = (NewsHotBanner) findViewById(R.id.hot_news);
		// Registered here and unregistered in onDestroy; the two must stay paired, or the receiver
		// leaks or the unregister throws.
		registerReceiver(mrReceiver, new IntentFilter(
				"cn.tuHu.android.ChangeDefaultCar"));//动态注册广播接收器
		listBrand = new ArrayList<Brand>();
		// 车品
		mFListView = (FListView) findViewById(R.id.flist);

		mChePinAdapter = new ChePinAdapter(this);
		mFListView.setAdapter(mChePinAdapter);
		// 单品推荐
		danpin_tuijian_list = (FListView) findViewById(R.id.danpin_tuijian_list);
		mDanPinTuiJianAdapter = new DanPinTuiJianAdapter(this);
		danpin_tuijian_list.setAdapter(mDanPinTuiJianAdapter);

		((LinearLayout) findViewById(R.id.home_carlog_layout))
				.setOnClickListener(this);
		first_car_logo = (ImageView) findViewById(R.id.first_car_logo);

		iv_home_search = (ImageView) findViewById(R.id.iv_home_search);
		iv_home_search.setOnClickListener(this);
		// The default car is the local row with IsDefaultCar "1". It is handed to ScreenManager so
		// that later lookups can fall back to it when the table has no row.
		mPriviRaDetailModel = db.findByWhere(PriviRaDetailModel.class,
				"IsDefaultCar", "1", "", "");
		Logger.log("findByWhere:" + mPriviRaDetailModel);

		manager.setPriviRaDetailModel(mPriviRaDetailModel);

		// 换轮胎
		((RelativeLayout) findViewById(R.id.home_tyre_layout))//
				.setOnClickListener(this);
		// 做保养
		((RelativeLayout) findViewById(R.id.home_baoyang_layout))//
				.setOnClickListener(this);
		// 领红包
		((RelativeLayout) findViewById(R.id.home_hongbao_layout))//
				.setOnClickListener(this);
		layout = (PullRefreshLayout) findViewById(R.id.swipeRefreshLayout);

		// Pull-to-refresh reruns the same three fetches that onCreate starts.
		layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				doGetData();
				getBiaoShaData();
				initHotNewsData();
			}
		});

		// 保养套餐
		mBytc_layout = findViewById(R.id.bytc_layout);
		old_bytc_layout = (RelativeLayout) findViewById(R.id.old_bytc_layout);
		bybanner_img = (ImageView) findViewById(R.id.bybanner_img);
		bytc_img = (ImageView) findViewById(R.id.bytc_img);

		fb.display(bytc_img, "");
		bytc_text4 = (TextView) findViewById(R.id.bytc_text4);
		bytc_text1 = (TextView) findViewById(R.id.bytc_text1);
		bytc_text_1 = (TextView) findViewById(R.id.bytc_text_1);
		bytc_text3 = (TextView) findViewById(R.id.bytc_text3);

		home_tyre_img2 = (ImageView) findViewById(R.id.home_tyre_img2);
		home_baoyang_img2 = (ImageView) findViewById(R.id.home_baoyang_img2);
		home_hongbao_img2 = (ImageView) findViewById(R.id.home_hongbao_img2);
		// Deliberately the same view as home_hongbao_img2; setParamasSize sizes it through this
		// field.
		vouchers_imageView = (ImageView) findViewById(R.id.home_hongbao_img2);
		free_img = (ImageView) findViewById(R.id.home_hongbao_img1);
		vouchers_text1 = (TextView) findViewById(R.id.home_hongbao_text1);
		vouchers_text2 = (TextView) findViewById(R.id.home_hongbao_text2);

		// 当前车型
		findViewById(R.id.rl_car_item_container).setOnClickListener(this);
		// These must run inside initView because doGetData, called later, uses home_banner_layout5
		// and home_banner_layout6 set by initBanners.
		initMiaoSha();// 秒杀
		initBanners();

	}

	/**
	 * The response needs a Data key. Null, empty or missing data hides the section. Otherwise a
	 * trailing null marks "see more", the sale times and titles are read, and a positive EndTime -
	 * Time starts the type 2 timer. That timer calls this method again when it finishes. Example:
	 * end 20:00, time 19:00 gives 3,600,000 ms.
	 */
	private void getBiaoShaData() {
		XGGnetTask task = new XGGnetTask(this);
		task.setRequest(null, "/Advertise/SelectShanGouProducts");
		task.setShowLoading(false);
		task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
			@Override
			public void onTaskFinish(Response taskResult) {
				if (taskResult != null) {
					if (taskResult.hasKey("Data")) {
						if (miaoshaLists != null) {
							// The old list is cleared before the field is replaced by the new
							// result.
							miaoshaLists.clear();
						}
						miaoshaLists = taskResult.getList("Data",
								new MiaoSha());// 秒杀列表
						if (miaoshaLists == null) {
							miaosha_layout.setVisibility(View.GONE);
						} else {
							if (miaoshaLists.size() == 0) {
								miaosha_layout.setVisibility(View.GONE);
							} else {
								// Added before initMiaoShaData so the adapter sees the sentinel as
								// its last item.
								miaoshaLists.add(null);// 最后一个对象，默认添加null对象，adapter转换为查看更多
								initMiaoShaData(miaoshaLists);
								if (taskResult.hasKey("LinkH5")) {
									LinkH5 = taskResult.getString("LinkH5");// H5地址
								}
								if (taskResult.hasKey("StarTime")) {// 开始时间
									StarTime = CarTextUtils.parseDateTime(
											taskResult.getString("StarTime"))
											.getTime();
								}
								if (taskResult.hasKey("EndTime")) {// 结束时间
									EndTime = CarTextUtils.parseDateTime(
											taskResult.getString("EndTime"))
											.getTime();
								}
								if (taskResult.hasKey("Time")) {
									Time = CarTextUtils.parseDateTime(
											taskResult.getString("Time"))
											.getTime(); // 时间
								}
								long remaining = EndTime - Time;
								// A zero or negative remainder starts no timer, so the list is not
								// refreshed automatically.
								if (remaining > 0) {
									startCountDownTimer(remaining, 2);
								}

								if (taskResult.hasKey("Title1")) {// 标题1
									Title1 = taskResult.getString("Title1");

									ttmiaosha.setText(Title1);
								}
								if (taskResult.hasKey("Title2")) {// 标题2
									Title2 = taskResult.getString("Title2");

									ttyuan.setText(" " + Title2 + " ");
								}
								miaosha_layout.setVisibility(View.VISIBLE);
							}
						}
					} else {
						miaosha_layout.setVisibility(View.GONE);
					}
				} else {
					miaosha_layout.setVisibility(View.GONE);
				}
			}
		});
		task.execute();
	}

	/**
	 * 初始化秒杀
	 */
	public void initMiaoSha() {
		MiaoSha_ScrollView = (MiaoShaScrollView) findViewById(R.id.MiaoSha_ScrollView);
		miaosha = (LinearLayout) findViewById(R.id.miaosha);
		ttmiaosha = (TextView) findViewById(R.id.ttmiaosha);
		ttyuan = (TextView) findViewById(R.id.ttyuan);
		miaosha_hours = (TextView) findViewById(R.id.miaosha_hours);
		miaosha_minute = (TextView) findViewById(R.id.miaosha_minute);
		miaosha_second = (TextView) findViewById(R.id.miaosha_second);
		miaosha_layout = findViewById(R.id.miaosha_layout);
		miaosha_more = findViewById(R.id.miaosha_more);
		// The "more" button opens the sale page at LinkH5 with no product selected.
		miaosha_more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this,
						AutomotiveProductsWebViewUI.class);
				intent.putExtra("Url", LinkH5);
				intent.putExtra("isMiaosha", true);
				ActivityAnimUtil.overrideAnim(R.anim.push_left_in,
						R.anim.push_left_out);
				startActivity(intent);
			}
		});
	}

	/**
	 * Requests page 1 of article category 8 with the saved user id. The section is hidden until a
	 * successful response with at least one article. A failure or unsuccessful result keeps it
	 * hidden; a null response leaves it as it is.
	 */
	private void initHotNewsData() {
		hot_news_layut.setVisibility(View.GONE);
		Map<String, String> map = new HashMap<>();
		map.put("Category", "8");
		map.put("pIndex", "1");
		map.put("version", "new");

		map.put("userId", PreferenceUtil.getString(this, "userid", null,
				"tuhu_table"));

		ArticleApi.getArticles(this, map, new ResponseCallback() {

			@Override
			public void onResponse(Response taskResult) {

				if (taskResult != null) {
					if (taskResult.isSuccess()) {
						hot_news_layut.setVisibility(View.VISIBLE);
						if (mArticles != null) {
							mArticles.clear();
						}
						// The list is replaced by the new result. The code below reads up to the
						// first five articles.
						mArticles = (ArrayList<Article>) taskResult
								.getList("Article", new Article());
						if (mArticles == null || mArticles.isEmpty()) {
							hot_news_layut.setVisibility(View.GONE);
							return;
						}
						// 有新文章时通知
						if (!PreferenceUtil.getString(HomeActivity.this,
								"PKID", "", "tuhu_table").equals(
								mArticles.get(0).getPKID())) {
							// The listener hears of a new first article only when one is set and
							// its PKID differs from the saved "PKID" value. This method does not
							// update that saved value.
							if (FoundIsAdd != null) {
								FoundIsAdd.onFoundAdd(mArticles.get(0)
										.getPKID());
							}
						}
						List<String> titles = new ArrayList<>();
						// At most five titles are shown, taken in list order, so banner position k
						// matches mArticles index k.
						for (int k = 0; k < mArticles.size() && k < 5; k++) {
							titles.add(k, mArticles.get(k).getBigTitle());
						}
						InitHotNews(titles);
					} else {
						hot_news_layut.setVisibility(View.GONE);
					}
				}

			}

			@Override
			public void onFailure() {

				hot_news_layut.setVisibility(View.GONE);

			}

		});

	}

	/**
	 * Each click records a view on the server, ignoring the result, logs the tap, and opens the
	 * article detail by PKID. Position must be a valid index into mArticles, which holds at least
	 * as many items as titles.
	 */
	private void InitHotNews(final List<String> titles) {
		HotNewsAdapter = new HotNewsAdapter(HomeActivity.this, titles);
		hot_news.InitData(HotNewsAdapter);

		hot_news.setHot_News_Click(new NewsHotBanner.HotNewsClickListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0) {
					if (titles.size() > 0) {
						Article article = mArticles.get(pos);
						ArticleApi.recordArticleView(HomeActivity.this,
								article.getPKID(), new ResponseCallback() {
									@Override
									public void onResponse(Response taskResult) {
									}

									@Override
									public void onFailure() {
									}

								});
						homeclickLog("android头条", article.getBigTitle());
						Intent bartintent = new Intent(HomeActivity.this,
								DiscoveryDetailActivity.class);

						bartintent.putExtra("source", "旧首页");
						bartintent.putExtra("PKID", article.getPKID());
						startActivity(bartintent);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);

					}
				}
			}
		});
	}

	/**
	 * Both banner containers include layouts that share inner ids. Each lookup is therefore made
	 * inside its own container so that banner5 and banner6 are separate instances.
	 */
	private void initBanners() {
		home_banner_layout5 = findViewById(R.id.home_banner_layout5);
		banner5 = (HomeBanner) home_banner_layout5
				.findViewById(R.id.home_banner);
		banner5_bannner_layout = home_banner_layout5
				.findViewById(R.id.bannner_layout);

		banner5.setOnItemClickL(new BaseBanner.OnItemClickL() {
			@Override
			public void onItemClick(int i) {
			}
		});
		indicator5 = (RoundCornerIndicaor) home_banner_layout5
				.findViewById(R.id.home_banner_indicator);

		home_banner_layout6 = findViewById(R.id.home_banner_layout6);
		banner6 = (HomeBanner) home_banner_layout6
				.findViewById(R.id.home_banner);
		banner6_bannner_layout = home_banner_layout6
				.findViewById(R.id.bannner_layout);

		banner6.setOnItemClickL(new BaseBanner.OnItemClickL() {
			@Override
			public void onItemClick(int i) {

			}
		});
		indicator6 = (RoundCornerIndicaor) home_banner_layout6
				.findViewById(R.id.home_banner_indicator);
	}

	/***************************
	 * 秒杀数据与事件
	 ***************************/
	private void initMiaoShaData(List<MiaoSha> mMiaoSha) {

		// The adapter receives the list with its null tail. Tapping a real item opens LinkH5 +
		// "?actid=" + ActID + "&PID=" + PID. For example, actid A1 and PID P9 give
		// "...?actid=A1&PID=P9". Tapping the null tail opens the plain LinkH5.
		mAdapter = new MiaoshaAdapter(HomeActivity.this, mMiaoSha);
		MiaoSha_ScrollView
				.setCurrentImageChangeListener(new MiaoShaScrollView.MiaoShaImageChangeListener() {
					@Override
					public void onImageChange(int position, View view) {
					}
				});
		MiaoSha_ScrollView
				.setOnItemClickListener(new MiaoShaScrollView.MiaoShaItemClickListener() {
					@Override
					public void onClick(View view, int pos) {
						final MiaoSha mMiaoSha = miaoshaLists.get(pos);
						// The channel is set before logging and navigation so that the tracking
						// for this tap reports the flash-sale channel.
						ScreenUtil.channel = "8安卓闪购";
						if (mMiaoSha != null) {
							homeclickLog("秒杀 C" + pos, mMiaoSha.getDisplayName());
							String PID = mMiaoSha.getPID();
							String ActID = mMiaoSha.getActivityID();
							String link = LinkH5 + "?actid=" + ActID + "&PID="
									+ PID;
							Intent miaoshaintent = new Intent(
									HomeActivity.this,
									AutomotiveProductsWebViewUI.class);
							miaoshaintent.putExtra("Url", link);
							miaoshaintent.putExtra("isMiaosha", true);
							ActivityAnimUtil
									.overrideAnim(R.anim.push_left_in,
											R.anim.push_left_out);
							startActivity(miaoshaintent);
						} else {
							Intent miaoshaintent = new Intent(
									HomeActivity.this,
									AutomotiveProductsWebViewUI.class);
							miaoshaintent.putExtra("Url", LinkH5);
							miaoshaintent.putExtra("isMiaosha", true);
							ActivityAnimUtil
									.overrideAnim(R.anim.push_left_in,
											R.anim.push_left_out);
							startActivity(miaoshaintent);

						}

					}
				});
		MiaoSha_ScrollView
				.setOnScrollEndListener(new MiaoShaScrollView.MiaoShaScrollEndListener() {
					// Scrolling past the end behaves like tapping "see more".
					@Override
					public void onScrollEnd() {// 滑到头,点击查看更多

						Intent miaoshaintent = new Intent(HomeActivity.this,
								AutomotiveProductsWebViewUI.class);
						miaoshaintent.putExtra("Url", LinkH5);
						miaoshaintent.putExtra("isMiaosha", true);
						ActivityAnimUtil.overrideAnim(R.anim.push_left_in,
								R.anim.push_left_out);
						startActivity(miaoshaintent);
					}
				});
		MiaoSha_ScrollView.initDatas(mAdapter);
		// Starts at the left edge after new data replaces the strip.
		MiaoSha_ScrollView.scrollTo(0, 0);
	}

	/**
	 * Named onEvent so that EventBus delivers posted TimeInfo events here. Type 1 timer ticks also
	 * call it directly to update the floor-two clock.
	 */
	public void onEvent(TimeInfo CountdownTime) {
		mHours.setText(CountdownTime.getHour());
		mMinute.setText(CountdownTime.getMinute());
		mSecond.setText(CountdownTime.getSecond());
	}

	/**
	 * Not an EventBus handler; only type 2 timer ticks call it, to update the flash-sale clock.
	 */
	public void MiaoShaChange(TimeInfo CountdownTime) {
		miaosha_hours.setText(CountdownTime.getHour());
		miaosha_minute.setText(CountdownTime.getMinute());
		miaosha_second.setText(CountdownTime.getSecond());
	}

	/**
	 * A JSONException is swallowed, so the event is still sent with whatever fields were put.
	 */
	private void homeclickLog(String position, String Category) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("position", position);
			jsonObject.put("category", Category);
		} catch (JSONException e) {
		}
		TuHuLog.getInstance().logEvent(this, PreviousClassName, "HomeActivity", "homeclick",
				jsonObject.toString());
	}

	public FoundAddListener getFoundIsAdd() {
		return FoundIsAdd;
	}

	public void setFoundIsAdd(FoundAddListener FoundIsAdd1) {
		FoundIsAdd = FoundIsAdd1;
	}

	/**
	 * Notified by initHotNewsData when a new first article appears; it may be null, and the caller
	 * checks for that.
	 */
	private FoundAddListener FoundIsAdd;

	public interface FoundAddListener {
		public void onFoundAdd(String pkid);
	}

	/**
	 * Single-banner adverts for floors 5 and 6, kept as fields for their click listeners.
	 */
	private AdvertiseNEW AdvertiseNEW5, AdvertiseNEW6;

	@Override
	public void onClick(View v) {

		// The default car is re-read on every click, from the table first and from ScreenManager
		// if the table has none.
		mPriviRaDetailModel = db.findByWhere(PriviRaDetailModel.class,
				"IsDefaultCar", "1", "", "");
		if (mPriviRaDetailModel == null) {
			// 若数据库未找到，从内存取
			mPriviRaDetailModel = manager.getPriviRaDetailModel();
		}
		switch (v.getId()) {
		// The garage screen needs a saved user id; otherwise the login screen opens.
		case R.id.home_carlog_layout:
			if (userid != null) {
				homeclickLog("home_jaldatia", "我的爱车");
				intent_Information = new Intent(HomeActivity.this,
						JaldaTiaArchivesActivity.class);
				intent_Information.putExtra("intoType", "HomeActivity");
				startActivity(intent_Information);
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.iv_home_search:
			intent_Information = new Intent(this, ChoiceCityActivity.class);
			ActivityAnimUtil.overrideAnim(R.anim.push_left_in,
					R.anim.push_left_out);
			startActivityForResult(intent_Information, 999);
			break;
		case R.id.home_tyre_layout:
			ScreenUtil.orderSource = "order_home_luntai";
			homeclickLog("A0", "换轮胎");
			if (mPriviRaDetailModel != null) {
				String carTypeString = ModelsManager.getInstance()
						.getBrandSeries(mPriviRaDetailModel);
				final String ProductID = mPriviRaDetailModel.getVehicleID();
				final String carTypeSize = mPriviRaDetailModel
						.getPeltaVikForSingle();
				// The text "null", an empty value, or several sizes joined by ";" open the
				// tyre-size chooser. A single size opens the tyre list directly with the car type,
				// vehicle id and size.
				if ("null".equals(carTypeSize) || TextUtils.isEmpty(carTypeSize)
						|| carTypeSize.contains(";")) {//车型尺寸为空，或者多个。选择轮胎尺寸
					intent_Information = new Intent(this,
							ChooseTyreTypeActivity.class);
				}else{
					intent_Information = new Intent(this, TireUI.class);
					intent_Information.putExtra("carType", carTypeString);
					intent_Information.putExtra("ProductID", ProductID);
					intent_Information.putExtra("carTypeSize", carTypeSize);
				}
				intent_Information.putExtra("intoType", "tyre_layout");
				intent_Information.putExtra("car", mPriviRaDetailModel);
				ActivityAnimUtil.overrideAnim(R.anim.push_left_in,
						R.anim.push_left_out);
				startActivity(intent_Information);
			} else {// 空
				intent_Information = new Intent(HomeActivity.this,
						CarBrandActivity.class);
				intent_Information.putExtra("intoType", "tyre_layout");
				ActivityAnimUtil.overrideAnim(R.anim.push_left_in,
						R.anim.push_left_out);
				startActivity(intent_Information);
			}
			break;
		case R.id.home_baoyang_layout:
			ScreenUtil.orderSource = "order_home_baoyang";
			homeclickLog("A1", "做保养");
			if (mPriviRaDetailModel != null) {
				// A car without year or displacement goes to the year and displacement picker,
				// with CLEAR_TOP, before maintenance can open.
				if (TextUtils.isEmpty(mPriviRaDetailModel.getNian())
						|| TextUtils.isEmpty(mPriviRaDetailModel
								.getPaiLiang())) {
					manager.setPriviRaDetailModel(mPriviRaDetailModel);

					Intent intent__ = new Intent(HomeActivity.this,
							SelectCarPYMActivity.class);
					intent__.putExtra("car", mPriviRaDetailModel);
					intent__.putExtra("intoType", "baoyang_layout");
					intent__.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					ActivityAnimUtil.overrideAnim(R.anim.push_left_in,
							R.anim.push_left_out);
					startActivity(intent__);
				} else {
					intent_Information = new Intent(this,
							NewCarMaintenance.class);
					intent_Information.putExtra("car", mPriviRaDetailModel);
					ActivityAnimUtil.overrideAnim(R.anim.push_left_in,
							R.anim.push_left_out);
					startActivity(intent_Information);
				}
			} else {
				// 空
				intent_Information = new Intent(HomeActivity.this,
						CarBrandActivity.class);
				intent_Information.putExtra("intoType", "baoyang_layout");
				ActivityAnimUtil.overrideAnim(R.anim.push_left_in,
						R.anim.push_left_out);
				startActivity(intent_Information);

			}
			break;
		// Red-packet taps go through doYouhuiQuan, which checks login first.
		case R.id.home_hongbao_layout:
			homeclickLog("A2", "领红包");
			doYouhuiQuan();
			break;
		case R.id.rl_car_item_container:
			intent_Information = new Intent();
			intent_Information.setClass(HomeActivity.this, CarItemActivityOld.class);
			ActivityAnimUtil.overrideAnim(R.anim.push_left_in,
					R.anim.push_left_out);
			startActivity(intent_Information);
			break;
		}
	}

	private void updateCarModleData() {
		// Without a network the brand refresh is skipped, but onResume has already moved the 3-day
		// timestamp forward.
		if (NetworkUtil.isNetworkAvailable(HomeActivity.this)) {
			getCarBrandData();
		}

	}

	/**
	 * 
	 * 获取车品牌/车型数据
	 */
	private void getCarBrandData() {
		// The whole brand table is replaced. It is emptied first and saving starts only if it is
		// then empty. SaveBrandsTask reads listBrand on a background thread, so the list must not
		// be changed while it runs.
		XGGnetTask task = new XGGnetTask(this);
		task.setRequest(null, "/Car/GetCarBrands");
		task.setShowLoading(false);
		task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
			public void onTaskFinish(Response taskResult) {
				if (taskResult != null) {
					listBrand = taskResult.getList("Brand", new Brand());
					if (listBrand != null) {

						db.deleteAll(Brand.class); // 先清空表
						if (db.findAll(Brand.class).isEmpty()) { // 再判断表是否为空表
							new SaveBrandsTask().execute(new String[0]); // 最后执行异步存车品牌的任务

						}

					}
				}
			}
		});
		task.execute();
	}

	/**
	 * 获取红包
	 */
	private void doYouhuiQuan() {
		// Both phone and user id are required; if either is missing, the login screen opens.
		Logger.log("phone:" + phone + "===userid:" + userid);
		// 点击领红包
		if (phone != null && userid != null) {
			getH5Url();
		} else {
			ActivityAnimUtil.overrideAnim(R.anim.push_left_in,
					R.anim.push_left_out);
			startActivity(new Intent(HomeActivity.this, LoginActivity.class));
		}

	}

	/**
	 * 点击领红包之后如果已经登录过就去服务器要一个URL
	 */
	private void getH5Url() {
		// 如果是新用户,直接既要去新礼包界面
		if (isNewUser) {
			// New users skip the request and open the gift screen directly. Other users fetch a
			// URL by POST with a loading indicator; an unsuccessful or null response does nothing.
			Intent intent = new Intent(this, FiveCentsWashActivity.class);
			intent.putExtra("isNewUser", isNewUser);
			ActivityAnimUtil.overrideAnim(R.anim.push_left_in,
					R.anim.push_left_out);
			startActivity(intent);
		} else {
			XGGnetTask xgg = new XGGnetTask(this);
			xgg.setRequest(null, "/Versions/ActionUrl");
			xgg.setShowLoading(true);
			xgg.setUsePost(true);
			xgg.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
				@Override
				public void onTaskFinish(Response taskResult) {
					if (taskResult != null) {
						if (taskResult.isSuccess()) {
							String url = taskResult.getString("Url");
							Intent intent = new Intent(HomeActivity.this,
									FiveCentsWashActivity.class);
							intent.putExtra("isNewUser", isNewUser);
							intent.putExtra("url", url);
							ActivityAnimUtil.overrideAnim(R.anim.push_left_in,
									R.anim.push_left_out);
							startActivity(intent);
						}
					}
				}
			});
			xgg.execute();
		}

	}

	/**
	 * 从服务器获取默认车型
	 */
	private void getHttpDefaultCarModle() {
		// The user id is sent as it is; onResume can call this when the 24-hour interval has
		// passed even if no user id is saved.
		XGGnetTask task = new XGGnetTask(this);
		AjaxParams params = new AjaxParams();
		params.put("userID", userid);
		params.put("isAPI", "1");
		task.setRequest(params, "/PriviRa/SelectCarObject.html");
		task.setShowLoading(false);
		task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
			@Override
			public void onTaskFinish(Response taskResult) {
				if (taskResult != null && taskResult.isSuccess()) {
					listPriviRaDetailModel = taskResult.getList(
							"PriviRa", new PriviRaDetailModel());
					if (listPriviRaDetailModel != null
							&& !listPriviRaDetailModel.isEmpty()) {
						repleaceLocalCarModle(listPriviRaDetailModel);
					}
				}
			}
		});
		task.execute();
	}

	/**
	 * 用服务器返回的第一个车型替换本地车型
	 */
	private void repleaceLocalCarModle(List<PriviRaDetailModel> carList) {
		// Expects a non-empty list, which the caller checks. It deletes every local car row, saves
		// only the first server car stamped with the current time, shares it through
		// ScreenManager, and redraws.
		PriviRaDetailModel model = carList.get(0);
		db.deleteAll(PriviRaDetailModel.class);
		model.setLastUpDateTime("" + System.currentTimeMillis());
		db.save(model);
		manager.setPriviRaDetailModel(model);
		updateCarandXBY();
	}

	/**
	 * 刷新默认车型图标，车型变化时重新请求消保养
	 */
	private void updateCarandXBY() {
		// With no car, a small placeholder logo is shown and, unless maintenance is switched off,
		// the package section is hidden. With a car, its logo is loaded at 80x80. getXBY runs when
		// no previous car exists or compareCar finds a difference, and then mXBY is updated.
		mPriviRaDetailModel = db.findByWhere(PriviRaDetailModel.class,
				"IsDefaultCar", "1", "", "");
		if (mPriviRaDetailModel == null) {
			mPriviRaDetailModel = manager.getPriviRaDetailModel();
		}
		LogUtil.log("数据库默认车型:" + mPriviRaDetailModel);
		if (mPriviRaDetailModel == null) {
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					DensityUtil2.dpToPx(this, 33),
					DensityUtil2.dpToPx(this, 22));
			llp.setMargins(DensityUtil2.dpToPx(this, 10), 0, 0, 0);
			first_car_logo.setLayoutParams(llp);
			first_car_logo.setImageResource(R.drawable.mycar);
			if (!Remove_XBY) {// 未删除消保养
				mBytc_layout.setVisibility(View.GONE);
			}
		} else {
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			int pxNum = DensityUtil2.dpToPx(this, 10);
			llp.setMargins(pxNum, pxNum, pxNum, pxNum);
			first_car_logo.setLayoutParams(llp);
			first_car_logo.setImageResource(R.drawable.mycar);
			fb.configLoadfailImage(R.drawable.mycar);
			fb.display(first_car_logo,
					mPriviRaDetailModel.getVehicleLogin(), 80, 80);
			if (mXBY != null) {// 有消保养车型
				if (!compareCar(mXBY, mPriviRaDetailModel)) {
					getXBY();
				}
			} else {
				getXBY();
			}
			mXBY = mPriviRaDetailModel;
		}
	}

	/**
	 * 车型广播
	 */
	private BroadcastReceiver mrReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String eltaNoActionName = "cn.tuHu.android.ChangeDefaultCar";
			if (eltaNoActionName.equals(intent.getAction())) {
				mPriviRaDetailModel = db.findByWhere(
						PriviRaDetailModel.class, "IsDefaultCar", "1", "",
						"");

				if (mPriviRaDetailModel == null) {
					mPriviRaDetailModel = manager.getPriviRaDetailModel();
				}

				if (mPriviRaDetailModel == null) {
					LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
							DensityUtil2.dpToPx(HomeActivity.this, 33),
							DensityUtil2.dpToPx(HomeActivity.this, 22));
					llp.setMargins(DensityUtil2.dpToPx(HomeActivity.this, 10),
							0, 0, 0);
					first_car_logo.setLayoutParams(llp);
					first_car_logo.setImageResource(R.drawable.mycar);

					if (!Remove_XBY) {// 未删除消保养
						mBytc_layout.setVisibility(View.GONE);

					}
				} else {// 加载本地车型
					carIDLog();
					LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					int pxNum = DensityUtil2.dpToPx(HomeActivity.this, 10);
					llp.setMargins(pxNum, 0, 0, 0);

					first_car_logo.setImageResource(R.drawable.mycar);
					first_car_logo.setLayoutParams(llp);
					fb.configLoadfailImage(R.drawable.mycar);
					fb.display(first_car_logo,
							mPriviRaDetailModel.getVehicleLogin());

					if (mXBY != null) {// 有消保养车型
						if (mXBY.getPKID() == null
								|| mXBY.getPKID().equals(
										mPriviRaDetailModel.getPKID())) {
							// 继续呆着
						} else {
							getXBY();
						}
					} else {// 无消保养车型，空
						mXBY = mPriviRaDetailModel;
						getXBY();
					}

				}

			}
		}

	};

	/**
	 * Logs the vehicle id of the current default car; callers must ensure mPriviRaDetailModel is
	 * not null.
	 */
	private void carIDLog() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("carhistotyID",
					mPriviRaDetailModel.getVehicleID());
		} catch (JSONException e) {
		}
		TuHuLog.getInstance().logEvent(this, PreviousClassName, "HomeActivity", "carID",
				jsonObject.toString());
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mrReceiver);
		EventBus.getDefault().unregister(this);
		// Type 100 only cancels both timer slots; the time argument is not used.
		startCountDownTimer(start_ - location_, 100);
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		// The locator is created in onCreate, so onDestroy relies on onCreate having completed.
		mLocationUtil.destroy();
		super.onDestroy();
	}

	/**
	 * The floor number picks the tracking label; other values keep the current channel. The
	 * advert's appoperateval names an activity in this package. One fixed jump URL instead routes
	 * to the traffic-violation screens, chosen by how complete the car's plate and engine data
	 * are. The old maintenance class name is remapped. Key-value pairs become string extras, and a
	 * baoyangType pair is also pushed to ScreenManager.
	 */
	public void onAction(AdvertiseNEW data, int louceng, int pos) {
		Logger.log("louceng:  " + louceng + " pos:" + pos);
		String position = ScreenUtil.channel;
		switch (louceng) {
		case 1:
			position = "服务B" + pos;
			break;
		case 3:
			position = "8安卓车品区域 F" + pos;
			ScreenUtil.channel = "8安卓车品区域";
			break;
		case 5:
			position = "bannerA " + pos;
			break;
		case 6:
			position = "bannerC " + pos;
			break;
		case 7:
			position = "安卓推荐区" + pos;
			break;
		case 8:
			position = "bannerB " + pos;
			break;
		default:
			break;
		}

		if (data != null) {
			ScreenUtil.orderSource = "order_home_"
					+ data.getUmengtongji();
			String name = data.getModelname();
			String umengtongji = data.getUmengtongji();
			homeclickLog(position, data.getModelname());
			String appoperateval = data.getAppoperateval();
			if (appoperateval != null && !TextUtils.isEmpty(appoperateval)) {
				final Intent intent = new Intent();
				intent.setClassName(this, appoperateval);
				ActivityAnimUtil.overrideAnim(R.anim.push_left_in,
						R.anim.push_left_out);
				// Only fetched when the field is null, from the table and then from ScreenManager.
				if (mPriviRaDetailModel == null) {
					mPriviRaDetailModel = db.findByWhere(
							PriviRaDetailModel.class, "IsDefaultCar", "1",
							"", "");
					if (mPriviRaDetailModel == null)
						mPriviRaDetailModel = ScreenManager.getInstance()
								.getPriviRaDetailModel();// 车型数据
				}
				if (!TextUtils.isEmpty(data.getJumph5url())
						&& data.getJumph5url()
								.equals("http://huodong.autoparts.example/ActivityHtml/Upgrade/index.html")) {

					// Any missing plate province, plate city, class number or engine number sends
					// the user to fill them in; complete data opens the violation list.
					if (mPriviRaDetailModel != null) {
						if (TextUtils.isEmpty(mPriviRaDetailModel
								.getCarno_Province())
								|| TextUtils.isEmpty(mPriviRaDetailModel
										.getCarno_City())
								|| TextUtils.isEmpty(mPriviRaDetailModel
										.getClassno())
								|| TextUtils.isEmpty(mPriviRaDetailModel
										.getEngineno())) {// 信息不全
							Intent intentweizhang = new Intent(this,
									WeiZhangActivity.class);
							intentweizhang.putExtra("intoType", "weizhang");
							intentweizhang
									.putExtra("car", mPriviRaDetailModel);
							startActivity(intentweizhang);
						} else {
							// 跳违章接口详情界面WeiZhangListActivity
							Intent intentWeiZhangList = new Intent(this,
									WeiZhangListActivity.class);
							intentWeiZhangList.putExtra("intoType", "weizhang");
							intentWeiZhangList.putExtra("car",
									mPriviRaDetailModel);
							startActivity(intentWeiZhangList);
						}
					} else {
						// Without a car the brand picker opens with the violation entry type,
						// after any baoyangType pair has been pushed to ScreenManager.
						Map keyvaluelenth = data.getKeyvaluelenth();
						if (keyvaluelenth != null) {
							for (Object s : keyvaluelenth.keySet()) {// 各个键值对
								intent.putExtra("" + s, ""
										+ keyvaluelenth.get(s));
								if ("baoyangType".equals(s)) {
									ScreenManager.getInstance().setShowType(""
											+ keyvaluelenth.get(s));
								}
							}
						}

						// 无车信息 直接跳选择车型
						intent_Information = new Intent(HomeActivity.this,
								CarBrandActivity.class);
						intent_Information.putExtra("intoType", "weizhang");
						startActivity(intent_Information);
					}
				} else {
					if ("cn.DorteMex.Activity.CarMaintenanceActivity"
							.equals(appoperateval)) {
						intent.setClassName(
								this,
								"cn.DorteMex.Activity.Maintenance.CarMaintenanceActivity");
						// Maintenance with no car goes to the brand picker, and with a car lacking
						// year or displacement goes to the year and displacement picker. Both
						// cases return before the target activity starts.
						if (mPriviRaDetailModel == null) {
							Map keyvaluelenth = data.getKeyvaluelenth();
							if (keyvaluelenth != null) {
								for (Object s : keyvaluelenth.keySet()) {// 各个键值对
									intent.putExtra("" + s,
											"" + keyvaluelenth.get(s));
									if ("baoyangType".equals(s)) {
										ScreenManager.getInstance()
												.setShowType(
														""
																+ keyvaluelenth
																		.get(s));
									}
								}
							}
							// 无车信息 直接跳选择车型
							intent_Information = new Intent(HomeActivity.this,
									CarBrandActivity.class);
							intent_Information.putExtra("intoType",
									"baoyang_layout");
							startActivity(intent_Information);

							return;
						} else {

							if (TextUtils.isEmpty(mPriviRaDetailModel
									.getNian())
									|| TextUtils.isEmpty(mPriviRaDetailModel
											.getPaiLiang())) { // 排量、年份缺失，重新添加车型
								Map keyvaluelenth = data.getKeyvaluelenth();
								if (keyvaluelenth != null) {
									for (Object s : keyvaluelenth.keySet()) {// 各个键值对
										intent.putExtra("" + s,
												"" + keyvaluelenth.get(s));
										if ("baoyangType".equals(s)) {
											ScreenManager
													.getInstance()
													.setShowType(
															""
																	+ keyvaluelenth
																			.get(s));
										}
									}
								}
								manager.setPriviRaDetailModel(mPriviRaDetailModel);

								Intent intent_ = new Intent(HomeActivity.this,
										SelectCarPYMActivity.class);
								intent_.putExtra("car", mPriviRaDetailModel);
								intent_.putExtra("intoType", "baoyang_layout");
								intent_.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent_);
								return;
							}
						}

						intent.putExtra("car", mPriviRaDetailModel);
					} else {
						// Floor 3 (car products) takes Url from the product banner field; other
						// floors take it from the jump URL.
						if (louceng == 3) {
							intent.putExtra("PKID", data.getId());
							intent.putExtra("Name", name);
							intent.putExtra("Url", data.getCpshowbanner());
							intent.putExtra("ShowType", data.getCpshowtype());
							intent.putExtra("ProductID", data.getPronumberval());
						} else {
							intent.putExtra("PKID", data.getId());
							intent.putExtra("Name", name);
							intent.putExtra("Url", data.getJumph5url());
							intent.putExtra("ShowType", data.getCpshowtype());
							intent.putExtra("ProductID", data.getPronumberval());
						}
					}
					// The pairs are added after the fixed extras, so a pair whose key matches one
					// of them, such as "Url", replaces it, because putExtra overwrites an existing
					// key.
					Map keyvaluelenth = data.getKeyvaluelenth();
					if (keyvaluelenth != null) {
						for (Object s : keyvaluelenth.keySet()) {// 各个键值对
							intent.putExtra("" + s, "" + keyvaluelenth.get(s));
							if ("baoyangType".equals(s)) {
								ScreenManager.getInstance().setShowType(
										"" + keyvaluelenth.get(s));
							}
						}
					}
					// The activity starts only if the named class resolves, so an unknown class
					// name from the server is ignored rather than crashing.
					if (getPackageManager().resolveActivity(intent,
							PackageManager.MATCH_DEFAULT_ONLY) != null) {
						startActivity(intent);
					}
				}

			}
		}
	}

	/**
	 * Raw AsyncTask that saves every entry of listBrand with FinalDb off the UI thread; the result
	 * is always null.
	 */
	class SaveBrandsTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			return saveBrands((String[]) params);

		}

		@Override
		protected void onPostExecute(Object result) {

			finishSave((CursorJoiner.Result) result);

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected CursorJoiner.Result saveBrands(String... args) {

			int sizeA = listBrand.size();
			if (sizeA > 0) {
				for (int i = 0; i < sizeA; i++) {
					db.save(listBrand.get(i));

				}
			}
			return null;
		}

		protected void finishSave(CursorJoiner.Result result) {
			super.onPostExecute(result);
		}

	}

	/**
	 * 开始倒计时，type 为 100 时只取消计时
	 */
	private void startCountDownTimer(long time, int type) {
		// Types 0 and 1 share the first slot, type 2 uses the second, and 100 cancels both. A new
		// timer of a type cancels the old one in its slot first. All timers tick every 1000 ms.
		if (type == 0 || type == 1 || type == 100) {
			if (myCountStarting != null) {
				myCountStarting.cancel();
				myCountStarting = null;
			}
		}
		if (type == 2 || type == 100) {
			if (myCountStarting2 != null) {
				myCountStarting2.cancel();
				myCountStarting2 = null;
			}
		}
		if (type == 0 || type == 1) {
			myCountStarting = new SaleCountDownTimer(time, 1000, type);
			myCountStarting.start();

		}

		if (type == 2) {
			myCountStarting2 = new SaleCountDownTimer(time, 1000, type);
			myCountStarting2.start();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Accepts only the city picker's reply with result code 999 and data. A changed region is
		// saved as the city and belong as the province; the header always shows belong.
		if (requestCode == 999 && resultCode == 999 && data != null) {
			String region = data.getStringExtra("region");
			String belong = data.getStringExtra("belong");
			if (!pc.equals(region)) {
				ToastUtil.show(this, "城市切换为" + region + "--" + pc, false);
				pc = region;
				PreferenceUtil.putString(this, "PC", pc, "tuhu_location");
				PreferenceUtil.putString(this, "PP", belong, "tuhu_location");
			}
			top_center_text.setText(belong);
		}
	}

	/**
	 * One timer per sale clock; timerType selects which views its ticks and finish update.
	 */
	class SaleCountDownTimer extends CountDownTimer {
		private int timerType;

		/**
		 * @param millisInFuture
		 *            总时长
		 * @param countDownInterval
		 *            间隔时间
		 */
		public SaleCountDownTimer(long millisInFuture, long countDownInterval,
				int type) {
			super(millisInFuture, countDownInterval);
			timerType = type;
		}

		// 重写完成方法，当时间到时需要做的事
		public void onFinish() {
			// Type 0 reaching the start switches to the running state and starts type 1 for end_ -
			// start_. Type 1 shows the ended text, and type 2 re-fetches the flash-sale list.
			if (timerType == 0) {
				home_qg_time.setVisibility(View.VISIBLE);
				home_qg_tishi_layout.setVisibility(View.GONE);
				home_qg_tishi.setText("");
				startCountDownTimer(end_ - start_, 1);
			} else if (timerType == 1) {
				home_qg_time.setVisibility(View.GONE);
				home_qg_tishi_layout.setVisibility(View.VISIBLE);
				home_qg_tishi.setText("活动结束");
			} else if (timerType == 2) {
				getBiaoShaData();
			}

		}

		// 重写接收方法，主要是获得剩余时间millisUntilFinished
		public void onTick(long millisUntilFinished) {
			// Type 0 ticks update nothing. For the others, remaining milliseconds become padded
			// h:m:s; 3,725,000 ms becomes 3725 s, which gives "01", "02", "05". Hours are not
			// capped at 24, so 90,000 s gives hour "25".
			if (timerType == 0) {
			} else if (timerType == 1) {
				long second2 = millisUntilFinished / 1000;
				long hour2 = second2 / 3600;
				long minute2 = second2 / 60 % 60;
				second2 %= 60;
				onEvent(new TimeInfo(padTwoDigits("" + hour2),
						padTwoDigits("" + minute2), padTwoDigits("" + second2)));
			} else if (timerType == 2) {
				long second2 = millisUntilFinished / 1000;
				long hour2 = second2 / 3600;
				long minute2 = second2 / 60 % 60;
				second2 %= 60;
				MiaoShaChange(new TimeInfo(padTwoDigits("" + hour2),
						padTwoDigits("" + minute2), padTwoDigits("" + second2)));
			}

		}

		/**
		 * Pads only one-digit text. Longer text such as an hour of "125" is returned unchanged.
		 */
		private String padTwoDigits(String num) {
			switch (num.length()) {
			case 1:
				return "0" + num;
			default:
				return num;
			}
		}

	}

}
