/*
 * Drives the home screen's title bar: a location label, a search field that opens the search
 * screen when clicked, a message icon with a count badge, and an optional background image with a
 * matching light or dark theme. The current location is kept in step by hand in three places: the
 * location preference file (keys PD, PC, PP, CityId), the ScreenManager singleton, and the label.
 * GPS outcomes arrive through the LocationUtil callbacks, picked locations through onResult, and
 * store and message changes as sticky EventBus events. The host must call onLocation, onResume,
 * onPause, onDestroy and onResult at the matching points.
 */
package cn.DorteMex.Activity.MyHome.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.core.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.callback.HeightCallback;
import cn.DorteMex.Activity.search.HomeSearchActivity;
import cn.DorteMex.Activity.Location.LocationActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MessageManage.MessageListActivity;
import cn.DorteMex.Activity.MessageManage.entity.MessageNumEntity;
import cn.DorteMex.Activity.MyHome.AdvertiseFloorHelper;
import cn.DorteMex.Activity.MyHome.anim.HomeImageAnimHelper;
import cn.DorteMex.Activity.Found.util.PostPermissionHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.location.util.LocationUtil;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.ImageLoader;
import app.location.LocationPrefs;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.logger.AppLogger;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.widget.OrderDialogManager;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.http.Platform;

public class HomeTitleView extends BaseRelativeLayout  implements
		LocationUtil.LocationCallback {
	private TextView hometitle_location_text;
	private RelativeLayout hometitle_layout;
	private EditText hometitle_edit_search;
	private ImageView hometitle_location_img, home_message, home_imgbg;
	private TextView home_message_tip;
	/**
	 * Called with h(0) from initHomeData whenever the chosen location changes; while null, that
	 * step is skipped.
	 */
	private HeightCallback mIgetOneInt;
	private LinearLayout hometitle_location_layout;
	/**
	 * Last values given to setBgColor, kept so showTuHuView can switch back to the themed look
	 * after showing the plain one.
	 */
	private String mBgurl = "";
	private int mColor = 0;
	/**
	 * Set when the message icon opens another screen; onResume then calls getMessageNum once and
	 * clears it.
	 */
	private boolean isRegetMessageNum = false;

	public HomeTitleView(Context context) {
		super(context);
	}

	public HomeTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public HomeTitleView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * The tint is applied to the wrapper DrawableCompat returns, so the returned drawable, not the
	 * argument, is the one to set on a view.
	 */
	public static Drawable tintDrawable(Drawable drawable,
			ColorStateList colors) {
		final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
		DrawableCompat.setTintList(wrappedDrawable, colors);
		return wrappedDrawable;
	}

	/**
	 * changeTheme picks the scheme, but the bar is then filled with color in both cases, so an
	 * empty bgurl still ends with color rather than the white changeTheme set. showTuHuView(false)
	 * does not pass through here, so its white bar stays.
	 */
	public void setBgColor(int color, String bgurl) {
		this.mColor = color;
		this.mBgurl = bgurl;
		changeTheme(color, bgurl);
		hometitle_layout.setBackgroundColor(color);
		// Assumes the search field has a left compound drawable; slot 0 is null otherwise and
		// setBounds would throw.
		Drawable icon = hometitle_edit_search.getCompoundDrawables()[0];
		// setCompoundDrawables draws with the drawable's current bounds, so they are set to its
		// minimum size first.
		icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
		hometitle_edit_search.setCompoundDrawables(tintDrawable(icon,
				ColorStateList.valueOf(Color.parseColor("#BFBFBF"))), null,
				null, null);
		// With no url the old bitmap is cleared as well as hidden, so a previous image cannot
		// reappear when the view is shown again.
		if (TextUtils.isEmpty(bgurl)) {
			home_imgbg.setImageBitmap(null);
			home_imgbg.setVisibility(View.GONE);
		} else {
			home_imgbg.setVisibility(View.VISIBLE);
			ImageLoader.a(getActivity()).loadImage(bgurl,
					home_imgbg);

		}
	}

	/**
	 * A non-empty bgurl selects white label text, the white icon variants, red badge text and a
	 * bar filled with color. An empty one selects dark label text, the default icons, white badge
	 * text and a white bar, and color is ignored.
	 */
	private void changeTheme(int color, String bgurl) {
		if (!TextUtils.isEmpty(bgurl)) {
			hometitle_location_text.setTextColor(0xffffffff);
			home_message.setImageResource(R.drawable.home_circle_messagebai);
			hometitle_location_img.setImageResource(R.drawable.home_xialabai);
			hometitle_edit_search
					.setBackgroundResource(R.drawable.shape_searchac_bg_bai);
			home_message_tip.setTextColor(Color.parseColor("#df3348"));
			home_message_tip
					.setBackgroundResource(R.drawable.home_message_num_drawable_red);
			hometitle_layout.setBackgroundColor(color);
		} else {
			hometitle_location_text.setTextColor(Color.parseColor("#333333"));
			home_message.setImageResource(R.drawable.home_circle_message);
			hometitle_location_img.setImageResource(R.drawable.home_xiala);
			hometitle_edit_search
					.setBackgroundResource(R.drawable.shape_searchac_bg_new);
			home_message_tip.setTextColor(0xffffffff);
			home_message_tip
					.setBackgroundResource(R.drawable.home_message_num_drawable);
			hometitle_layout.setBackgroundColor(0xffffffff);
		}
	}

	public void setmIgetOneInt(HeightCallback mIgetOneInt) {
		this.mIgetOneInt = mIgetOneInt;
	}

	@Override
	protected int getLayoutID() {
		return R.layout.item_hometitle;
	}

	@Override
	protected void initView() {
		// The image is set up first because its width is reused below for the location area's
		// height.
		home_imgbg = getView(R.id.home_imgbg);
		RelativeLayout.LayoutParams vgparams = (RelativeLayout.LayoutParams) home_imgbg
				.getLayoutParams();
		vgparams.width = ScreenUtil.getScreenWidth(getActivity());
		// Keeps a 36:5 aspect with integer division; on a 1080 px wide screen the image is
		// 1080*5/36 = 150 px high.
		vgparams.height = vgparams.width * 5 / 36;
		home_imgbg.setLayoutParams(vgparams);
		hometitle_location_img = getView(R.id.hometitle_location_img);
		hometitle_location_text = getView(R.id.hometitle_location_text);
		// Shows the last saved district, or a placeholder text until a location is known.
		hometitle_location_text.setText(PreferenceUtil.getString(
				getActivity(), "PD", "定位中", "tuhu_location"));
		hometitle_layout = getView(R.id.hometitle_layout);
		hometitle_location_layout = getView(R.id.hometitle_location_layout);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hometitle_location_layout
				.getLayoutParams();
		// The location area gets the same 150 px style height as the image so the two line up; it
		// is derived from the screen width, not from its own width.
		params.height = vgparams.width * 5 / 36;
		hometitle_location_layout.setLayoutParams(params);
		hometitle_location_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AdvertiseFloorHelper.a().b(getActivity(), "home_city", "城市");
				Intent intentsLocation = new Intent(getActivity(),
						LocationActivity.class);
				ActivityAnimUtil.a(R.anim.push_left_in,
						R.anim.push_left_out);
				// onResult does not check the request code, so the host must match 999 before
				// passing the data on.
				getActivity().startActivityForResult(intentsLocation, 999);
			}
		});
		hometitle_edit_search = getView(R.id.hometitle_edit_search);
		// Clicking the field opens HomeSearchActivity.
		hometitle_edit_search.clearFocus();
		hometitle_edit_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AdvertiseFloorHelper.a().b(getActivity(), "home_search", "搜索");
				Intent intentSearch = new Intent(getActivity(),
						HomeSearchActivity.class);
				ActivityAnimUtil.a(R.anim.push_left_in,
						R.anim.push_left_out);
				getActivity().startActivity(intentSearch);
			}
		});
		home_message = getView(R.id.home_message);
		home_message.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AdvertiseFloorHelper.a().b(getActivity(), "home_message",
						"消息");
				// TextUtils.isEmpty also treats null as empty. A non-empty result opens the
				// message list, otherwise LoginActivity opens. Both paths set the flag so the
				// badge is refreshed on return.
				if (!TextUtils.isEmpty(PostPermissionHelper.a()
						.a((Context) getActivity()))) {
					Intent mi = new Intent(getActivity(),
							MessageListActivity.class);
					// The extra carries the string resource id as an int, not the text.
					mi.putExtra("key", R.string.my_xiaoxi);
					ActivityAnimUtil.a(R.anim.push_left_in,
							R.anim.push_left_out);
					getActivity().startActivity(mi);
					isRegetMessageNum = true;
				} else {
					getActivity().startActivity(
							new Intent(getActivity(), LoginActivity.class));
					isRegetMessageNum = true;
				}
			}
		});
		home_message_tip = getView(R.id.home_message_tip);
		// Seeds ScreenManager from the saved city, province and CityId, so it reflects the stored
		// choice before any GPS result arrives.
		ScreenManager.getInstance().setMd_City(
				PreferenceUtil.getString(getActivity(), "PC", "", "tuhu_location"));
		ScreenManager.getInstance().setMd_Province(
				PreferenceUtil.getString(getActivity(), "PP", "", "tuhu_location"));
		ScreenManager.getInstance().setMD_CityId(
				PreferenceUtil.getString(getActivity(), "CityId", "", "tuhu_location"));
		ScreenUtil.a(getActivity(), home_message_tip);
		// Subscribes by method name, so receiveEventMessage and UpdateMessageNum are found by
		// reflection and renaming them breaks registration. Being sticky, the last event of each
		// type that was already posted is delivered at registration.
		EventBus.getDefault().registerSticky(this, "receiveEventMessage",
				ChangeStoreLocation.class);
		EventBus.getDefault().registerSticky(this, "UpdateMessageNum",
				MessageNumEntity.class);
	}

	/**
	 * Replaced on every onLocation call; onPause and onDestroy act only on the latest instance.
	 */
	private LocationUtil mLocationUtil;

	/**
	 * Passes this view as the callback, so onLocationOK and onLocationError are where the results
	 * of this lookup are handled.
	 */
	public void onLocation() {
		mLocationUtil = new LocationUtil(getActivity().getApplicationContext(),
				this, false);
		mLocationUtil.a();
	}

	/**
	 * true restores the stored theme and runs HomeImageAnimHelper.a on the image. false forces the
	 * plain theme with a white bar and runs HomeImageAnimHelper.b, but keeps mColor and mBgurl for
	 * the next true.
	 */
	public void showTuHuView(boolean show) {
		if (show) {
			changeTheme(mColor, mBgurl);
			HomeImageAnimHelper.a(home_imgbg);
		} else {
			changeTheme(mColor, "");
			HomeImageAnimHelper.b(home_imgbg);
		}
	}

	public void onResume() {
		// Clearing this lets a later onLocationError open LocationActivity again; until then,
		// repeated errors open it at most once.
		isStartLocationActivity = false;
		if (isRegetMessageNum) {
			getMessageNum();
			isRegetMessageNum = false;
		}
	}

	public void onPause() {
		if (mLocationUtil != null) {
			mLocationUtil.b();
		}
	}

	public void getMessageNum() {
		ScreenUtil.a(getActivity(), home_message_tip);
	}

	/**
	 * Needs a non-null entity whose a() is non-null; its text is trimmed before it is passed on.
	 */
	public void setMessageNum(MessageNumEntity resultfloors) {
		ScreenUtil.a(home_message_tip, resultfloors.a().trim());
	}

	public void setDefaultSearchWord(String SearchWord) {
		// The literal text null is treated like an empty value, so a word of "null" falls back to
		// the search_tips_soso hint.
		if (!TextUtils.isEmpty(SearchWord) && !"null".equals(SearchWord)) {
			hometitle_edit_search.setHint(SearchWord);
		} else {
			hometitle_edit_search.setHint(getActivity().getString(
					R.string.search_tips_soso));
		}
	}

	public void clickCity(){
		IsJumpToMD = true;
		hometitle_location_layout.performClick();
	}

	private boolean IsJumpToMD = false;
	/**
	 * Set once onLocationError has tried to open LocationActivity; only onResume resets it.
	 */
	private boolean isStartLocationActivity = false;

	@Override
	public void onLocationOK(final String city, final String provinceStr,
							 final String districtStr) {
		LogUtil.a(">>>> 首页定位onLocationOK__" + city + "__" + provinceStr + "__"
				+ districtStr);
		// Province and City go to the other preference file unconditionally, even when empty,
		// before any check.
		PreferenceUtil.putString(getActivity(), "Province", provinceStr,
				"tuhu_table");
		PreferenceUtil.putString(getActivity(), "City", city, "tuhu_table");
		// A null or empty province counts as a failed fix and goes to onLocationError.
		if (provinceStr != null && !provinceStr.equals("")) {
			final String oldPd = PreferenceUtil.getString(getActivity(),
					"PD", "", "tuhu_location");
			ScreenManager.getInstance().setMd_City(
					PreferenceUtil.getString(getActivity(), "PC", "",
							"tuhu_location"));
			ScreenManager.getInstance().setMd_Province(
					PreferenceUtil.getString(getActivity(), "PP", "",
							"tuhu_location"));
			ScreenManager.getInstance().setMD_CityId(
					PreferenceUtil.getString(getActivity(), "CityId", "",
							"tuhu_location"));
			// 区县名不以县、市、旗结尾时改用城市名
			final String district;
			if (TextUtils.isEmpty(districtStr)
					|| (!TextUtils.isEmpty(districtStr)
						&& !districtStr.endsWith("县")
						&& !districtStr.endsWith("市")
						&& !districtStr.endsWith("旗"))) {
				// When city equals province, the province name is shown. For example, a district
				// ending in none of the three suffixes, with city and province both "Z", yields
				// "Z"; with city "Y" and province "Z", it yields "Y".
				if (city != null && city.equals(provinceStr)) {
					district = provinceStr;
				}else{
					district = city;
				}
			} else {
				district = districtStr;
			}
			AppLogger.b(">>>> oldPd: " + oldPd + "  district :" + district);
			// With no saved district, this fix is accepted only when ScreenManager's location
			// state is 1. It then becomes the saved location, and any other state is handled as an
			// error.
			if (oldPd.equals("")) {
				if (ScreenManager.getInstance().getLocationstate() == 1) {
					Platform.get().execute(new Runnable() {

						@Override
						public void run() {
							hometitle_location_text.setText(district);
						}
					});
					LocationPrefs.save(getActivity(), "location", city);
					ScreenManager.getInstance().setMd_City(city);
					ScreenManager.getInstance().setMd_Province(provinceStr);
					// CityId is cleared because the callback supplies names only.
					ScreenManager.getInstance().setMD_CityId("");
					PreferenceUtil.putString(getActivity(), "PC",
							city, "tuhu_location");
					PreferenceUtil.putString(getActivity(), "PP", provinceStr,
							"tuhu_location");
					PreferenceUtil.putString(getActivity(), "PD",
							district, "tuhu_location");
					PreferenceUtil.putString(getActivity(), "CityId", "",
							"tuhu_location");
				} else {
					onLocationError();

				}

			} else {

				// A saved district takes precedence: the label and saved values are left
				// unchanged, and a district that differs from the fix only triggers
				// showOrderDialog.
				if (!oldPd.equals(district)) {
					showOrderDialog();
				}
				AdvertiseFloorHelper.a().d(getActivity(), city,
						"GPS");
			}
		} else {
			onLocationError();
		}
	}

	/**
	 * Re-syncs ScreenManager from the saved values, then either restores the saved district or,
	 * when there is none, shows a fixed text and asks the user to pick a location.
	 */
	@Override
	public void onLocationError() {
		final String oldPd = PreferenceUtil.getString(getActivity(), "PD", "",
				"tuhu_location");
		ScreenManager.getInstance().setMd_City(
				PreferenceUtil.getString(getActivity(), "PC", "", "tuhu_location"));
		ScreenManager.getInstance().setMd_Province(
				PreferenceUtil.getString(getActivity(), "PP", "",
						"tuhu_location"));
		ScreenManager.getInstance().setMD_CityId(
				PreferenceUtil.getString(getActivity(), "CityId", "",
						"tuhu_location"));
		if (oldPd.equals("")) {
			Platform.get().execute(new Runnable() {

				@Override
				public void run() {

					hometitle_location_text.setText("未知");
					LocationPrefs.save(getActivity(),
							"location", "未知");
					// Without this guard, every error before the next onResume would stack another
					// LocationActivity.
					if(!isStartLocationActivity){
						Intent intentsLocation = new Intent(getActivity(),
								LocationActivity.class);
						intentsLocation.putExtra("intoType", "home_title");
						ActivityAnimUtil.a(R.anim.push_left_in,
								R.anim.push_left_out);
						getActivity().startActivityForResult(intentsLocation,
								999);
					}
					// Set even when the activity was not started here, so further errors before
					// onResume only update the label.
					isStartLocationActivity = true;
				}
			});
		} else {
			Platform.get().execute(new Runnable() {

				@Override
				public void run() {
					hometitle_location_text.setText(oldPd);
					LocationPrefs.save(getActivity(), "location", oldPd);
				}
			});
		}

	}

	/**
	 * Reads district, region, belong and CityId from the picked-location Intent; data must be
	 * non-null.
	 */
	public void onResult(Intent data) {
		String districtName = data.getStringExtra("district");
		String regionName = data.getStringExtra("region");
		String belongName = data.getStringExtra("belong");
		String CityId = data.getStringExtra("CityId");
		final String oldPd = PreferenceUtil.getString(getActivity(),
				"PD", "", "tuhu_location");
		// ScreenManager is first reset to the saved values, so it matches the preferences even
		// when nothing changed.
		ScreenManager sc = ScreenManager.getInstance();
		sc.setMd_District(PreferenceUtil.getString(getActivity(),
				"PD", "", "tuhu_location"));
		sc.setMd_City(PreferenceUtil.getString(getActivity(),
				"PC", "", "tuhu_location"));
		sc.setMd_Province(PreferenceUtil.getString(getActivity(),
				"PP", "", "tuhu_location"));
		sc.setMD_CityId(PreferenceUtil.getString(getActivity(),
				"CityId", "", "tuhu_location"));
		LogUtil.a("首页定位onResult__" + regionName + "__" + belongName + "__"
				+ districtName);
		// Only the district name is compared. A different name is written to both ScreenManager
		// and the preferences, and initHomeData runs. The same name skips both, yet the label,
		// LocationPrefs and the d() call below still run.
		if (!oldPd.equals(districtName)) {
			sc.setMd_District(districtName);
			sc.setMd_City(regionName);
			sc.setMd_Province(belongName);
			sc.setMD_CityId(CityId);
			PreferenceUtil.putString(getActivity(), "PD", districtName,
					"tuhu_location");
			PreferenceUtil.putString(getActivity(), "PC", regionName,
					"tuhu_location");
			PreferenceUtil.putString(getActivity(), "PP", belongName,
					"tuhu_location");
			PreferenceUtil.putString(getActivity(), "CityId", CityId,
					"tuhu_location");
			initHomeData();
		}
		hometitle_location_text.setText(districtName);
		LocationPrefs.save(getActivity(), "location", districtName);
		AdvertiseFloorHelper.a().d(getActivity(), regionName, "User");
	}

	/**
	 * Only events flagged isrefreshhome act. The label shows the event's city and initHomeData
	 * runs, but the preferences and ScreenManager are left unchanged.
	 */
	public void receiveEventMessage(ChangeStoreLocation e) {
		if (e.isrefreshhome) {
			AppLogger.b(">>> receiveEventMessage");
			hometitle_location_text.setText(e.city);
			initHomeData();
		}
	}

	/**
	 * Reached only through the by-name subscription in initView; a rename must be made there too.
	 */
	public void UpdateMessageNum(MessageNumEntity e) {
		setMessageNum(e);
	}

	private void showOrderDialog() {
		AppLogger.b(">>>> showOrderDialog ");
		OrderDialogManager.a().a(getActivity());
	}

	/**
	 * Does nothing until setmIgetOneInt has supplied a callback.
	 */
	private void initHomeData() {
		if (mIgetOneInt != null) {
			mIgetOneInt.h(0);
		}
	}

	public void onDestroy() {
		if (mLocationUtil != null) {
			mLocationUtil.c();
		}
		// EventBus keeps registered subscribers until unregister, so skipping this keeps the view
		// and its activity reachable.
		EventBus.getDefault().unregister(this);
	}
}
