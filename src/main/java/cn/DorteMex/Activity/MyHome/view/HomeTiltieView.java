/*
 * Drives the home screen's title bar: a location label, a logo or the user's car, and message and
 * search buttons that open other screens. It reconciles the city reported by LocationHelper with
 * the choice saved in the "tuhu_location" preferences. That choice is mirrored into the
 * ScreenManager singleton, and the host is asked to reload through initHomeData. The host must
 * forward its activity result for request 999 to onResult, and must also forward onResume and
 * onDestroy. Location updates start in initView and stop in onDestroy.
 */
package cn.DorteMex.Activity.MyHome.view;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.CarBrandActivity;
import cn.DorteMex.Activity.HomeSearchActivity;
import cn.DorteMex.Activity.Location.LocationActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity;
import cn.DorteMex.Activity.MessageManage.MessageListActivity;
import cn.DorteMex.Activity.MessageManage.entity.MessageNumEntity;
import cn.DorteMex.Activity.MyHome.HomeEventLogger;
import cn.DorteMex.Activity.NewFound.Util.CurrentUserChecker;
import cn.DorteMex.Activity.NewFound.e.IntCallback;
import cn.DorteMex.Activity.Store.HomeToMdCallback;
import cn.DorteMex.android.R;
import cn.DorteMex.d.a.LocationHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.AppLogger;
import cn.DorteMex.util.DensityUtil2;
import app.location.LocationPrefs;
import cn.DorteMex.Activity.home.view.MessageUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.SpUtils;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.widget.FrescoImageView;

import net.tsz.afinal.FinalBitmap;

public class HomeTiltieView extends BaseRelativeLayout implements LocationHelper.LocationListener {
	private TextView hometiltle_location_text, home_message_tip, hometiltle_text_car;
	private RelativeLayout hometiltle_layout;
	private IntCallback intCallback;
	private LinearLayout hometiltle_location_layout, hometiltle_layout_car;
	private ImageView hometiltle_img_tuhu;
	private ImageView home_message, home_search;
	private FrescoImageView hometiltle_img_car;
	/**
	 * Current car; null means the logo is shown, the car can't be revealed by showTuHuView(false),
	 * and a car click opens brand selection instead of the car page.
	 */
	private PriviRaDetailModel priviRaDetailModel;
	private FinalBitmap finalBitmap;
	private LocationHelper mLocationUtil;
	/**
	 * Set by any message-button click so the badge is refreshed once on the next onResume, for
	 * example after the user returns from logging in.
	 */
	private boolean isRegetMessageNum = false;
	private HomeToMdCallback mMyHomeToMd;
	/**
	 * At most one dialog is kept; showOrderDialog dismisses the previous one before building a new
	 * one.
	 */
	private Dialog dialog;
	/**
	 * Set by clickCity and cleared in onResult, so mMyHomeToMd.onJump runs once, only after a city
	 * pick that clickCity started.
	 */
	private boolean IsJumpToMD = false;

	public HomeTiltieView(Context context) {
		super(context);
	}

	public HomeTiltieView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeTiltieView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public HomeTiltieView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}


	public void setBgColor(int color) {
		hometiltle_layout.setBackgroundColor(color);
	}

	/**
	 * Callback that initHomeData uses to ask the host to reload after the city changes.
	 */
	public void setmIgetOneInt(IntCallback intCallback) {
		this.intCallback = intCallback;
	}

	/**
	 * Uses finalBitmap and the views from initView, so it must run after initView. A non-empty
	 * vehicle name only fills in the text and a 25dp logo and leaves visibility alone;
	 * showTuHuView(false) must follow to reveal the car. A null model or an empty name clears the
	 * car and shows the logo.
	 */
	public void setPriviRaDetailModel(PriviRaDetailModel priviRaDetailModel) {
		this.priviRaDetailModel = priviRaDetailModel;
		if (null != priviRaDetailModel) {
			String vehicleName = priviRaDetailModel.getVehicleName();
			if (!TextUtils.isEmpty(vehicleName)) {
				hometiltle_text_car.setText(vehicleName);
				finalBitmap.displayForFresco(hometiltle_img_car, priviRaDetailModel.getVehicleLogin(), DensityUtil2.dip2px(getActivity(), 25), DensityUtil2.dip2px(getActivity(), 25));
				return;
			}
		}

		hometiltle_img_tuhu.setVisibility(VISIBLE);
		hometiltle_layout_car.setVisibility(GONE);
		hometiltle_text_car.setVisibility(GONE);
		hometiltle_text_car.setText("");
		hometiltle_img_car.setImageBitmap(null);
		showTuHuView(true);

	}

	@Override
	protected int getLayoutID() {
		return R.layout.item_hometitle;
	}


	@Override
	protected void initView() {
		hometiltle_location_text = (TextView) getView(R.id.hometiltle_location_text);
		// Shows the saved district, or "定位中" until a district has been stored under "PD".
		hometiltle_location_text.setText(SpUtils.getString(getActivity(), "PD", "定位中", "tuhu_location"));

		hometiltle_layout = (RelativeLayout) getView(R.id.hometiltle_layout);

		hometiltle_location_layout = (LinearLayout) getView(R.id.hometiltle_location_layout);
		hometiltle_location_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				HomeEventLogger.getInstance().logEvent(getActivity(), "home_city", "城市");
				Intent intent = new Intent(getActivity(), LocationActivity.class);
				ActivityAnimUtil.setActivityAnim(R.anim.push_left_in, R.anim.push_left_out);
				// Request code 999 marks the city-picker result that the host must pass to
				// onResult.
				getActivity().startActivityForResult(intent, 999);
			}
		});

		hometiltle_img_tuhu = (ImageView) getView(R.id.hometiltle_img_tuhu);

		hometiltle_layout_car = (LinearLayout) getView(R.id.hometiltle_layout_car);
		hometiltle_layout_car.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				HomeEventLogger.getInstance().logEvent(getActivity(), "home_jaldatia", "我的爱车");
				// An empty user id means no one is logged in, so login opens instead. A logged-in
				// user goes to their car page when a car model is set, otherwise to car-brand
				// selection.
				String UserId = CurrentUserChecker.getInstance().getUserId((Context) getActivity());
				if (TextUtils.isEmpty(UserId)) {
					getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
				} else {
					if (null != priviRaDetailModel) {
						Intent intent = new Intent(getActivity(), MyJaldaTiaActivity.class);
						intent.putExtra("car", priviRaDetailModel);
						intent.putExtra("intoType", "myhomeui");
						intent.putExtra("Distance_RoadMonth", -1);
						ActivityAnimUtil.setActivityAnim(R.anim.push_left_in, R.anim.push_left_out);
						getActivity().startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(), CarBrandActivity.class);
						intent.putExtra("intoType", "tyre_layout");
						ActivityAnimUtil.setActivityAnim(R.anim.push_left_in, R.anim.push_left_out);
						getActivity().startActivity(intent);
					}


				}
			}
		});

		hometiltle_img_car = (FrescoImageView) getView(R.id.hometiltle_img_car);
		hometiltle_text_car = (TextView) getView(R.id.hometiltle_text_car);

		home_message = (ImageView) getView(R.id.home_message);
		home_message.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				HomeEventLogger.getInstance().logEvent(getActivity(), "home_message", "消息");
				String UserId = CurrentUserChecker.getInstance().getUserId((Context) getActivity());
				if (TextUtils.isEmpty(UserId)) {
					getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
					isRegetMessageNum = true;

				} else {
					Intent intent = new Intent(getActivity(), MessageListActivity.class);
					intent.putExtra("key", R.string.my_xiaoxi);
					ActivityAnimUtil.setActivityAnim(R.anim.push_left_in, R.anim.push_left_out);
					getActivity().startActivity(intent);
					isRegetMessageNum = true;

				}

			}
		});
		home_search = (ImageView) getView(R.id.home_search);
		home_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				HomeEventLogger.getInstance().logEvent(getActivity(), "home_search", "搜索");
				Intent intent = new Intent(getActivity(), HomeSearchActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				ActivityAnimUtil.setActivityAnim(R.anim.push_left_in, R.anim.push_left_out);
				getActivity().startActivity(intent);
			}
		});


		home_message_tip = (TextView) getView(R.id.home_message_tip);
		// Seeds ScreenManager from the saved choice so other screens have a city before a location
		// arrives.
		ScreenManager.getInstance().setMd_City(SpUtils.getString(getActivity(), "PC", "", "tuhu_location"));
		ScreenManager.getInstance().setMd_Province(SpUtils.getString(getActivity(), "PP", "", "tuhu_location"));
		ScreenManager.getInstance().setMD_CityId(SpUtils.getString(getActivity(), "CityId", "", "tuhu_location"));
		MessageUtil.updateMessageBadge(getActivity(), home_message_tip);
		// Location results arrive through onLocationOK or onLocationError on this view. The helper
		// is stopped in onDestroy.
		mLocationUtil = new LocationHelper(getActivity(), false);
		mLocationUtil.setListener(this);
		mLocationUtil.start();
		// Created last, so setPriviRaDetailModel only works once initView has run.
		finalBitmap = FinalBitmap.create(getActivity());

	}

	/**
	 * true slides the logo back to 0, pushes the car layout down by its own height, and hides the
	 * car. false does nothing unless a car model is set; then the logo slides up by its height and
	 * the car layout and text appear.
	 */
	public void showTuHuView(boolean isShow) {
		if (isShow) {
			hometiltle_img_tuhu.animate().translationY(0).setInterpolator(new AccelerateInterpolator(2));
			hometiltle_img_tuhu.setVisibility(VISIBLE);
			hometiltle_text_car.setVisibility(GONE);
			hometiltle_layout_car.animate().translationY(hometiltle_layout_car.getHeight()).setInterpolator(new AccelerateInterpolator(2));
			hometiltle_layout_car.setVisibility(GONE);
		} else {
			if (priviRaDetailModel != null) {
				hometiltle_img_tuhu.animate().translationY(-hometiltle_img_tuhu.getHeight()).setInterpolator(new AccelerateInterpolator(2));
				hometiltle_img_tuhu.setVisibility(GONE);
				hometiltle_layout_car.animate().translationY(0).setInterpolator(new AccelerateInterpolator(2));
				hometiltle_layout_car.setVisibility(VISIBLE);
				hometiltle_text_car.setVisibility(VISIBLE);
			}
		}
	}

	/**
	 * Refreshes the message badge once, only if a message click happened since the last refresh.
	 */
	public void onResume() {
		if (isRegetMessageNum) {
			getMessageNum();
			isRegetMessageNum = false;
		}
	}

	public void getMessageNum() {
		MessageUtil.updateMessageBadge(getActivity(), home_message_tip);

	}

	public void setMessageNum(MessageNumEntity event) {
		// The count text is trimmed before ScreenUtil formats it into the badge.
		ScreenUtil.setMsgCount(home_message_tip, event.getNum().trim());
	}

	//先执行城市选择然后跳转到门店
	public void clickCity() {
		IsJumpToMD = true;
		// performClick runs the same listener as a tap: it logs, then opens LocationActivity with
		// request 999, and its result reaches onResult.
		hometiltle_location_layout.performClick();
	}

	public void setMyHomeToMd(HomeToMdCallback mMyHomeToMd) {
		this.mMyHomeToMd = mMyHomeToMd;
	}

	/**
	 * Raw province and city always go to "tuhu_table" first. A null or empty province falls
	 * through to onLocationError.
	 */
	@Override
	public void onLocationOK(String city, String province, String district) {
		SpUtils.putString(getActivity(), "Province", province, "tuhu_table");//保存省
		SpUtils.putString(getActivity(), "City", city, "tuhu_table");//保存市
		if (province != null && !province.equals("")) {
			//名称不以县、市、旗结尾时改用省份
			String oldDistrict = SpUtils.getString(getActivity(), "PD", "", "tuhu_location");
			// For example, a saved PD of "海淀区" does not end in 县, 市 or 旗, so the saved PP such as
			// "北京市" is used for comparison.
			if (TextUtils.isEmpty(oldDistrict) || (!TextUtils.isEmpty(oldDistrict) && !oldDistrict.endsWith("县") && !oldDistrict.endsWith("市") && !oldDistrict.endsWith("旗"))) {
				oldDistrict = SpUtils.getString(getActivity(), "PP", "", "tuhu_location");
			}
			ScreenManager.getInstance().setMd_City(SpUtils.getString(getActivity(), "PC", "", "tuhu_location"));
			ScreenManager.getInstance().setMd_Province(SpUtils.getString(getActivity(), "PP", "", "tuhu_location"));
			ScreenManager.getInstance().setMD_CityId(SpUtils.getString(getActivity(), "CityId", "", "tuhu_location"));
			AppLogger.log("-------------------------首页执行后直接是为district" + district);
			// The same rule for the GPS district: "朝阳区" in province "北京市" becomes "北京市", which
			// then matches the saved "北京市" from the example above and raises no dialog.
			if (TextUtils.isEmpty(district) || (!TextUtils.isEmpty(district) && !district.endsWith("县") && !district.endsWith("市") && !district.endsWith("旗"))) {
				AppLogger.log("-------------------------首页执行后修改为district" + province);
				district = province;
			}
			// With no saved district, the GPS result is adopted silently when ScreenManager's
			// location state is 1, and CityId is stored empty. Any other state is treated as a
			// failure.
			if (oldDistrict.equals("")) {
				if (ScreenManager.getInstance().getLocationstate() == 1) {
					hometiltle_location_text.setText(district);
					LocationPrefs.save(getActivity(), "location", city);
					ScreenManager.getInstance().setMd_City(city);
					ScreenManager.getInstance().setMd_Province(province);
					ScreenManager.getInstance().setMD_CityId("");
					SpUtils.putString(getActivity(), "PC", city, "tuhu_location");
					SpUtils.putString(getActivity(), "PP", province, "tuhu_location");
					SpUtils.putString(getActivity(), "PD", district, "tuhu_location");
					SpUtils.putString(getActivity(), "CityId", "", "tuhu_location");

				} else {
					onLocationError();
				}
			} else {
				// A different district asks the user whether to switch (dialog type 2); an equal
				// one only marks location as opened. The GPS city change is logged in both cases.
				if (!oldDistrict.equals(district)) {
					showOrderDialog(2, city, province, district);
				} else {
					ScreenManager.getInstance().setIsLocationOpened(true);
				}

				HomeEventLogger.getInstance().logCityChange(getActivity(), city, "GPS");
			}


		} else {
			onLocationError();
		}

	}

	@Override
	public void onLocationError() {
		String oldDistrict = SpUtils.getString(getActivity(), "PD", "", "tuhu_location");
		ScreenManager.getInstance().setMd_City(SpUtils.getString(getActivity(), "PC", "", "tuhu_location"));
		ScreenManager.getInstance().setMd_Province(SpUtils.getString(getActivity(), "PP", "", "tuhu_location"));
		ScreenManager.getInstance().setMD_CityId(SpUtils.getString(getActivity(), "CityId", "", "tuhu_location"));
		if (oldDistrict.equals("")) {
			hometiltle_location_text.setText("未知");
			LocationPrefs.save(getActivity(), "location", "未知");
			if (NetworkUtil.isNetworkAvailable(getActivity())) {
				showOrderDialog(1, "", "", "");
			}
		} else {
			hometiltle_location_text.setText(oldDistrict);
			LocationPrefs.save(getActivity(), "location", oldDistrict);
		}

	}

	/**
	 * Handles the city picker's result through its "district", "region", "belong" and "CityId"
	 * extras. ScreenManager is first reset to the saved choice. location-opened is then set true
	 * only when the picked city equals ScreenManager's current city.
	 */
	public void onResult(Intent intent) {
		String md_district = intent.getStringExtra("district");
		String md_city = intent.getStringExtra("region");
		String md_province = intent.getStringExtra("belong");
		String md_cityId = intent.getStringExtra("CityId");

		String oldDistrict = SpUtils.getString(getActivity(), "PD", "", "tuhu_location");


		ScreenManager mScreenManager = ScreenManager.getInstance();
		mScreenManager.setMd_District(SpUtils.getString(getActivity(), "PD", "", "tuhu_location"));
		mScreenManager.setMd_City(SpUtils.getString(getActivity(), "PC", "", "tuhu_location"));
		mScreenManager.setMd_Province(SpUtils.getString(getActivity(), "PP", "", "tuhu_location"));
		mScreenManager.setMD_CityId(SpUtils.getString(getActivity(), "CityId", "", "tuhu_location"));

		if (TextUtils.equals(md_city, mScreenManager.getCity())) {
			mScreenManager.setIsLocationOpened(true);
		} else {
			mScreenManager.setIsLocationOpened(false);
		}
		// Compared against the saved district. A missing district extra also counts as a change,
		// because equals(null) is false. On a change, the pick is stored in ScreenManager and the
		// preferences, and the host reloads.
		if (!oldDistrict.equals(md_district)) {
			mScreenManager.setP_C_isChanged(true);
			mScreenManager.setMd_District(md_district);
			mScreenManager.setMd_City(md_city);
			mScreenManager.setMd_Province(md_province);
			mScreenManager.setMD_CityId(md_cityId);
			SpUtils.putString(getActivity(), "PD", md_district, "tuhu_location");
			SpUtils.putString(getActivity(), "PC", md_city, "tuhu_location");
			SpUtils.putString(getActivity(), "PP", md_province, "tuhu_location");
			SpUtils.putString(getActivity(), "PD", md_district, "tuhu_location");
			SpUtils.putString(getActivity(), "CityId", md_cityId, "tuhu_location");
			initHomeData();
		}
		// The label, the "location" pref and the "User" city-change log are updated even when the
		// district did not change.
		hometiltle_location_text.setText(md_district);
		LocationPrefs.save(getActivity(), "location", md_district);
		HomeEventLogger.getInstance().logCityChange(getActivity(), md_city, "User");
		// Only the first pick after clickCity triggers the jump, because the flag is cleared
		// before onJump runs.
		if (mMyHomeToMd != null && IsJumpToMD) {
			IsJumpToMD = false;
			mMyHomeToMd.onJump();
		}
	}

	/**
	 * type 1 reports a failed location and offers manual selection; any other type offers to
	 * switch to the GPS district. Nothing is shown while the activity is finishing. Cancel only
	 * dismisses the dialog.
	 */
	private void showOrderDialog(final int type, final String city, final String prinvice, final String district) {
		if (!getActivity().isFinishing()) {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
			dialog = new Dialog(getActivity(), R.style.MyDialogStyleBottomtishi);
			dialog.setContentView(R.layout.order_estimate_exit_dialog);
			((TextView) dialog.findViewById(R.id.btn_ok_tips_title)).setText(type == 1 ? "定位失败" : "城市切换");
			TextView tv_tips = (TextView) dialog.findViewById(R.id.tv_tips);
			tv_tips.setText(type == 1 ? "建议您手动选择城市" : "你当前城市是" + district + "，是否切换到当前位置");
			tv_tips.setVisibility(View.VISIBLE);
			((RelativeLayout) dialog.findViewById(R.id.ordet_text_layout)).setVisibility(View.GONE);
			Button btn_cancel_tips = (Button) dialog.findViewById(R.id.btn_cancel_tips);
			btn_cancel_tips.setText(type == 1 ? "取消" : "不切换");
			btn_cancel_tips.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}

			});

			Button btn_ok_tips = (Button) dialog.findViewById(R.id.btn_ok_tips);
			btn_ok_tips.setText(type == 1 ? "确定" : "切换");
			btn_ok_tips.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// OK with type 1 reopens the city picker with request 999. With type 2 it
					// adopts the GPS place: it writes LocationPrefs with empty ids and "location"
					// set to the city, writes the "tuhu_location" prefs, and asks the host to
					// reload. ScreenManager's district is set empty here even though PD stores the
					// district.
					if (type == 1) {
						Intent intent = new Intent(getActivity(),
								LocationActivity.class);
						ActivityAnimUtil.setActivityAnim(R.anim.push_left_in, R.anim.push_left_out);
						getActivity().startActivityForResult(intent, 999);
					} else {
						ScreenManager.getInstance().setIsLocationOpened(true);
						hometiltle_location_text.setText(district);
						LocationPrefs.save(getActivity(),
								"province", prinvice);
						LocationPrefs.save(getActivity(),
								"city", city);
						LocationPrefs.save(getActivity(),
								"district", district);
						LocationPrefs.save(getActivity(), "location", city);
						LocationPrefs.save(getActivity(), "city_id", "");
						LocationPrefs.save(getActivity(), "province_id", "");
						ScreenManager.getInstance().setMd_City(city);
						ScreenManager.getInstance().setMd_Province(prinvice);
						ScreenManager.getInstance().setMd_District("");
						ScreenManager.getInstance().setMD_CityId("");
						SpUtils.putString(getActivity(), "PC", city, "tuhu_location");
						SpUtils.putString(getActivity(), "PP", prinvice, "tuhu_location");
						SpUtils.putString(getActivity(), "PD", district, "tuhu_location");
						SpUtils.putString(getActivity(), "CityId", "", "tuhu_location");
						initHomeData();
					}
				}

			});
			if (dialog != null && !dialog.isShowing()) {
				dialog.show();
			}
		}
	}

	/**
	 * Sends 0 to the host's callback; with no callback set the reload request is dropped.
	 */
	private void initHomeData() {
		if (null != intCallback) {
			intCallback.getOneInt(0);
		}
	}

	/**
	 * Stops location updates and dismisses any dialog still showing, so no dialog outlives the
	 * view.
	 */
	public void onDestroy() {
		mLocationUtil.stop();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}

}
