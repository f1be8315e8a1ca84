/*
 * Drives the home-page header that shows the user's default car (name, displacement and year,
 * mileage, logo) beside one promotional slot. The car shown changes through loadCar,
 * updatePriviRa, showPriviRa and showDefoultCar, and each of these also calls getData. The first
 * getData call only records the user, vehicle and location and restores the last cached ad. Later
 * calls send a network request, but only after getDataByHome, the cache load and a car load have
 * all happened, and only if one of those inputs changed. A response replaces the ad list, and
 * updateData rotates to the ad after the one currently shown and caches it, unless task info is
 * enabled, in which case the slot shows sign-in task progress instead.
 */
package cn.DorteMex.Activity.MyHome.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.CarBrandActivity;
import cn.DorteMex.Activity.Found.callback.ActionCallback;
import cn.DorteMex.Activity.Found.util.PostPermissionHelper;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity;
import cn.DorteMex.Activity.MyHome.AdvertiseFloorHelper;
import cn.DorteMex.Activity.MyHome.listener.CarSelectListener;
import cn.DorteMex.Activity.home.util.MyHomeCacheBean;
import cn.DorteMex.Activity.MyHome.entity.ActionResult;
import cn.DorteMex.Activity.MyHome.entity.ActionResults;
import cn.DorteMex.Activity.MyHome.entity.MapIntentData;
import cn.DorteMex.Activity.MyHome.entity.TaskInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.JsonData;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.ui.ServiceIntents;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.ColorParser;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil2;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.logger.AppLogger;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

import org.json.JSONException;

import cn.DorteMex.util.TrackingHelper;

/**
 * 首页车型
 */
public class HomeHeadCarView extends BaseRelativeLayout implements View.OnClickListener {
	private ImageView homeheadcar_img1;
	/**
	 * text1 to text3 hold the car's name, its spec line and its mileage; text4 and text5 are the
	 * slot's main title and subtitle, filled by the defaults, an ad or task info.
	 */
	private TextView homeheadcar_text1;
	private TextView homeheadcar_text2;
	private TextView homeheadcar_text3;
	private TextView homeheadcar_text4, homeheadcar_text5;
	private View homeheadcar_view_1, homeheadcar_view_2;
	/**
	 * 首页车型广告
	 */
	private View homeheadcar_click1, homeheadcar_click2;
	/**
	 * 首页的头背景
	 */
	private ImageView homdhead_imgbg;
	/**
	 * Serves as the key both for the cached ad in myHomeCacheBean and for
	 * JsonData.deleteAndSaveJsonDataByKey, so clearing with it also drops the ad restored on the
	 * next cold start.
	 */
	private final String KEY = "HomeHeadCarView";
	private MyHomeCacheBean<ActionResult> myHomeCacheBean;
	/**
	 * The ad currently shown in the slot; updateData looks it up by pkid to choose the next one,
	 * and setShowTaskInfo redraws it.
	 */
	private ActionResult defaultData = null;
	public RelativeLayout homeheadcar_layout;
	private PriviRaDetailModel priviRaDetailModel;
	/**
	 * Receives numeric codes: 1 with the plate number when a car is shown, 3 after a car is shown,
	 * and 5 with an empty string when no car is set.
	 */
	private ActionCallback mgetOneIntOneString;

	private String mUserId = null;
	private boolean isNewUser = false;
	/**
	 * The "no data" sentinel marks that getData has never run; the first call overwrites it with a
	 * real id or "", so the first branch of getData runs exactly once.
	 */
	private String mVehicleID = "no data";
	private String mTid;
	/**
	 * Location values sent with the last request, compared in getData to detect a change.
	 */
	private String pp, pc, cityId;
	private BaseObserver<ActionResults> mBaseObserver;
	/**
	 * Ad list from the last response that differed from the one before; null until a response with
	 * activities arrives.
	 */
	private List<ActionResult> datas;
	/**
	 * 缓存数据已加载
	 */
	private boolean isLoadDatabase = false;
	/**
	 * 首页加载首页 广告，
	 */
	private boolean isLoadByHome = false;
	/**
	 * 有车加载首页广告 ，
	 */
	private boolean isFirstLoadByCar = false;
	/**
	 * 第一次获取数据
	 */
	private boolean isFirstgetData = false;
	/**
	 * 是否显示签到任务提示
	 */
	private boolean isShowTaskInfo = false;
	private TaskInfo taskInfo;
	/**
	 * 是否已启动车型更新服务
	 */
	private boolean isStartUpdateDefaultCarService = false;
	/**
	 * 是否开启更新车型 通知有车无车
	 */
	private boolean isUpdatCar = false;

	private CarSelectListener mIGetCar;

	/**
	 * Ensures showDefoultCar tries to start the car-update service at most once per view; it is
	 * set even when the user id is empty and nothing was started.
	 */
	private boolean isOne = false;

	@TargetApi(21)
	public HomeHeadCarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public HomeHeadCarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public HomeHeadCarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeHeadCarView(Context context) {
		super(context);
	}

	public void setIGetCar(CarSelectListener iGetCar) {
		mIGetCar = iGetCar;
	}
	/**
	 * 页面恢复时加载车型，用户变化时重新加载广告
	 */
	public void onResume(boolean isNewUser) {
		loadCar();
		String userId = PostPermissionHelper.getInstance().getUserId(getActivity());
		// loadCar has already called getData with the stored flag, so this second call is what
		// passes the caller's new-user value and picks up a login or logout.
		if ((this.isNewUser != isNewUser) || (!TextUtils.equals(mUserId, userId))) {
			getData(isNewUser, false);
		}
	}

	/**
	 * 显示 作个视图背景颜色及 背景图
	 */
	public void setBgColor(int color, String url) {
		homeheadcar_layout.setBackgroundColor(color);
		// With no image URL the two divider views are shown over the plain colour; with a URL they
		// are hidden and the image covers the header.
		if (TextUtils.isEmpty(url)) {
			homdhead_imgbg.setImageBitmap(null);
			homdhead_imgbg.setVisibility(GONE);
			homeheadcar_view_1.setVisibility(VISIBLE);
			homeheadcar_view_2.setVisibility(VISIBLE);
		} else {
			homeheadcar_view_1.setVisibility(GONE);
			homeheadcar_view_2.setVisibility(GONE);
			homdhead_imgbg.setVisibility(VISIBLE);
			ImageLoader.getInstance(getActivity()).loadImage(url, homdhead_imgbg);
		}

	}
	public void setIgetOneString(ActionCallback igetOneString) {
		mgetOneIntOneString = igetOneString;
	}

	@Override
	public int getLayoutID() {
		return R.layout.item_homeheadcar;
	}

	@Override
	protected void initView() {
		homdhead_imgbg = getView(R.id.homdhead_imgbg);
		// Keeps a 1080:176 ratio to screen width using integer division, e.g. a 720 px wide screen
		// gives 720*176/1080 = 117 px.
		homdhead_imgbg.getLayoutParams().height = ScreenUtil2.getScreenWidth(getActivity()) * 176 / 1080;
		getView(R.id.homeheadcar_layout).getLayoutParams().height = ScreenUtil2.getScreenWidth(getActivity()) * 176 / 1080 + DensityUtil.dp2px(getActivity(), 5);
		homeheadcar_img1 = getView(R.id.homeheadcar_img1);
		homeheadcar_text1 = getView(R.id.homeheadcar_text1);
		homeheadcar_text2 = getView(R.id.homeheadcar_text2);
		homeheadcar_text3 = getView(R.id.homeheadcar_text3);
		homeheadcar_text4 = getView(R.id.homeheadcar_text4);
		homeheadcar_text5 = getView(R.id.homeheadcar_text5);
		homeheadcar_view_1 = getView(R.id.homeheadcar_view_1);
		homeheadcar_view_2 = getView(R.id.homeheadcar_view_2);
		homeheadcar_layout = getView(R.id.homeheadcar_layout);
		// This assignment runs after the one above, so the layout ends up exactly as tall as the
		// background image.
		homeheadcar_layout.getLayoutParams().height = ScreenUtil2.getScreenWidth(getActivity()) * 176 / 1080;
		homeheadcar_click1 = getView(R.id.homeheadcar_click1);
		homeheadcar_click1.setOnClickListener(this);
		// No listener is set on this view here; showDefaultData, showData and showTaskInfo each
		// install a new one, replacing the previous listener.
		homeheadcar_click2 = getView(R.id.homeheadcar_click2);
		myHomeCacheBean = new MyHomeCacheBean<>();
	}

	/**
	 * 显示默认数据
	 */
	private void showDefaultData() {
		// When task progress is shown, showTaskInfo has already filled text4 and text5 and set the
		// click target, so only the car text colours are reset.
		if (showTaskInfo(null)) {
			homeheadcar_text1.setTextColor(ColorParser.parseColor("#ffdf3348", 0));
			homeheadcar_text2.setTextColor(ColorParser.parseColor("#ff999999", 0));
		} else {
			homeheadcar_text1.setTextColor(ColorParser.parseColor("#ffdf3348", 0));
			homeheadcar_text4.setTextColor(ColorParser.parseColor("#ffdf3348", 0));
			homeheadcar_text2.setTextColor(ColorParser.parseColor("#ff999999", 0));
			homeheadcar_text5.setTextColor(ColorParser.parseColor("#ff999999", 0));

			// A missing user id counts as a new user, so logged-out visitors see the newcomer
			// offer.
			if (TextUtils.isEmpty(mUserId) || isNewUser) {
				homeheadcar_text4.setText("新人666元大礼包");
				homeheadcar_text5.setText("拼手气赢一分钱洗车券");
				homeheadcar_click2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						homeHeadCarClick("新人666元大礼包");
						AdvertiseFloorHelper.getInstance().openUrl(getActivity(), "/webView?url=https%3A%2F%2Fwx.carshop.example%2Fstaticpage%2Factivity%2Flist.html%3Fid%3D1788");
					}
				});
			} else {
				homeheadcar_text4.setText("推荐有礼");
				homeheadcar_text5.setText("邀请好友，领取专属礼包");
				homeheadcar_click2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						homeHeadCarClick("推荐有礼");
						AdvertiseFloorHelper.getInstance().openUrl(getActivity(), "/webView?url=https%3A%2F%2Fwx.carshop.example%2Freact%2Fsurprise%2F");
					}
				});
			}
		}
	}

	/**
	 * 显示广告
	 */
	private void showData(final ActionResult result) {
		// A resolved colour of 0 is treated as unusable and falls back to the fixed red title and
		// grey subtitle colours.
		if (showTaskInfo(result)) {
			if (result != null) {
				int color = ColorParser.resolveColor(getActivity(), result.getMainTitleColor());
				int color2 = ColorParser.resolveColor(getActivity(), result.getSubTitleColor());
				if (color != 0) {
					homeheadcar_text1.setTextColor(color);
				} else {
					homeheadcar_text1.setTextColor(ColorParser.parseColor("#ffdf3348", 0));
				}
				if (color2 != 0) {
					homeheadcar_text2.setTextColor(color2);
				} else {
					homeheadcar_text2.setTextColor(ColorParser.parseColor("#ff999999", 0));
				}
			}
		} else if (result != null) {
			int color = ColorParser.resolveColor(getActivity(), result.getMainTitleColor());
			int color2 = ColorParser.resolveColor(getActivity(), result.getSubTitleColor());
			if (color != 0) {
				homeheadcar_text1.setTextColor(color);
				homeheadcar_text4.setTextColor(color);
			} else {
				homeheadcar_text1.setTextColor(ColorParser.parseColor("#ffdf3348", 0));
				homeheadcar_text4.setTextColor(ColorParser.parseColor("#ffdf3348", 0));
			}
			if (color2 != 0) {
				homeheadcar_text2.setTextColor(color2);
				homeheadcar_text5.setTextColor(color2);
			} else {
				homeheadcar_text2.setTextColor(ColorParser.parseColor("#ff999999", 0));
				homeheadcar_text5.setTextColor(ColorParser.parseColor("#ff999999", 0));
			}
			homeheadcar_text4.setText(result.getMainTitle());
			homeheadcar_text5.setText(result.getSubTitle());

			homeheadcar_click2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					homeHeadCarClick(result.getMainTitle());
					AdvertiseFloorHelper.getInstance().openUrl(getActivity(), result.getUrl());
				}
			});
		}
	}

	/**
	 * Returns false without touching the views unless task display is on and taskInfo has a task;
	 * otherwise it fills text4 and text5 and retargets the slot click, and callers then skip their
	 * own slot text.
	 */
	private boolean showTaskInfo(final ActionResult result) {
		if (!isShowTaskInfo) {
			return false;
		}
		if (taskInfo == null || taskInfo.isNoTask())
			return false;
		if (result != null) {
			int color = ColorParser.resolveColor(getActivity(), result.getMainTitleColor());
			// E.g. title "Sign in", current 2, total 7 gives "Sign in(2/7)".
			String mainTitle = taskInfo.getTitle() + "(" + taskInfo.getCurrentTask() + "/" + taskInfo.getTotalTask() + ")";
			if (color != 0) {
				homeheadcar_text4.setTextColor(color);
				if (ColorParser.resolveColor(getActivity(), result.getMainHighlightColor())
						!= 0) {
					// With a highlight colour, "Sign in(2/7)" becomes "Sign in<font
					// color='…'>(2/7)</font>", which Html.fromHtml renders with only the count
					// coloured.
					mainTitle = mainTitle.replace("(", "<font color='"
									+ result.getMainHighlightColor() + "'>(")
							.replace(")", ")</font>");
				}
			} else {
				homeheadcar_text4.setTextColor(ColorParser.parseColor("#ffdf3348", 0));
			}
			homeheadcar_text4.setText(Html.fromHtml(mainTitle));
			int color2 = ColorParser.resolveColor(getActivity(), result.getSubTitleColor());
			String description = taskInfo.getDescription();
			if (color2 != 0) {
				homeheadcar_text5.setTextColor(color2);
				if (ColorParser.resolveColor(getActivity(),
						result.getSubHighlightColor()) != 0) {
					// Bracketed segments become coloured spans, e.g. "Get [5] points" turns into
					// "Get <font color='…'>5</font> points"; each "[" and "]" is replaced wherever
					// it occurs.
					description = description.replace("[", "<font color='"
									+ result.getSubHighlightColor() + "'>")
							.replace("]", "</font>");
				} else {
					description = description.replace("[", "<font color='#df3348'>")
							.replace("]", "</font>");
				}
			} else {
				homeheadcar_text5.setTextColor(ColorParser.parseColor("#ff999999", 0));
				description = description.replace("[", "<font color='#df3348'>")
						.replace("]", "</font>");
			}
			homeheadcar_text5.setText(Html.fromHtml(description));
		} else {
			homeheadcar_text4.setTextColor(ColorParser.parseColor("#ffdf3348", 0));
			homeheadcar_text5.setTextColor(ColorParser.parseColor("#ff999999", 0));
			String mainTitle = taskInfo.getTitle() + "(" + taskInfo.getCurrentTask() + "/" + taskInfo.getTotalTask() + ")";
			homeheadcar_text4.setText(mainTitle);
			String description = taskInfo.getDescription();
			description = description.replace("[", "<font color='#df3348'>")
					.replace("]", "</font>");

			homeheadcar_text5.setText(Html.fromHtml(description));
		}
		// While task info is shown, the slot always opens the member task page, regardless of any
		// ad.
		homeheadcar_click2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				AdvertiseFloorHelper.getInstance().openUrl(getActivity(), "/memberTasks");
			}
		});
		return true;
	}

	private void homeHeadCarClick(String positionName) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("cl_pos", positionName);
		TrackingHelper.trackEvent("click", jsonObject);
	}

	/**
	 * On the first call only, isNewUser is set from isNweUser, and
	 * isFirstgetData forces the next qualifying getData to send a request.
	 */
	public void getDataByHome(boolean isNweUser, boolean mondiy) {
		// isLoadByHome is one of the three flags getData requires before it sends any request.
		if (!isLoadByHome) {
			isNewUser = isNweUser;
			isLoadByHome = true;
			isFirstgetData = true;
		}
		getData(isNweUser, mondiy);
	}

	public void setShowTaskInfo(boolean isShowTaskInfo, TaskInfo mTaskInfo) {
		this.isShowTaskInfo = isShowTaskInfo;
		this.taskInfo = mTaskInfo;
		// Redraws immediately so enabling or disabling task info takes effect without waiting for
		// a new response.
		if (defaultData != null) {
			showData(defaultData);
		} else {
			showDefaultData();
		}
	}

	/**
	 * 加载广告数据
	 *
	 * @param isNewUser 是否是新用户
	 * @param mondiy    数据未变化时是否刷新当前广告
	 */
	public void getData(boolean isNewUser, boolean mondiy) {
		// The first call only captures the current state and restores the cached ad; it never
		// sends a request, because isFirstLoadByCar and isLoadDatabase are not yet both set.
		if ("no data".equals(mVehicleID)) {
			this.isNewUser = isNewUser;
			mUserId = PostPermissionHelper.getInstance().getUserId(getActivity());
			if (priviRaDetailModel != null) {
				mVehicleID = priviRaDetailModel.getVehicleID();
				mTid = priviRaDetailModel.getTID();
			} else {
				mVehicleID = "";
				mTid = "";
			}
			pp = PreferenceUtil.getString(getActivity(), "PP",
					ScreenManager.getInstance().getProvince(), "tuhu_location");
			pc = PreferenceUtil.getString(getActivity(), "PC",
					ScreenManager.getInstance().getCity(), "tuhu_location");
			cityId = PreferenceUtil.getString(getActivity(), "CityId", "", "tuhu_location");
			// If the cache holds JSON it is parsed into defaultData and shown; otherwise the
			// built-in default content is shown. Either way isLoadDatabase is then set, which
			// unblocks later requests.
			myHomeCacheBean.loadCache(getActivity(), KEY, new BaseObserver<String>() {
				@Override
				protected void onResponse(boolean isFromCache, String t) {
					handleResponse(isFromCache, t);
				}

				protected void handleResponse(boolean isFromCache, String t) {
					if (isFromCache && !TextUtils.isEmpty(t)) {
						defaultData = new Gson().
								fromJson(t, ActionResult.class);
						showData(defaultData);
					} else {
						showDefaultData();
					}
					isLoadDatabase = true;
				}
			}, null);
		} else if (!isLoadByHome || !isLoadDatabase || !isFirstLoadByCar) {
			return;
		} else {
			String vehicleID;
			if (priviRaDetailModel != null) {
				vehicleID = priviRaDetailModel.getVehicleID();
			} else {
				vehicleID = "";
			}
			String tID;
			if (priviRaDetailModel != null) {
				tID = priviRaDetailModel.getTID();
			} else {
				tID = "";
			}
			String ppCache = PreferenceUtil.getString(getActivity(), "PP",
					ScreenManager.getInstance().getProvince(), "tuhu_location");
			String pcCache = PreferenceUtil.getString(getActivity(), "PC",
					ScreenManager.getInstance().getCity(), "tuhu_location");
			String cityIdCache = PreferenceUtil.getString(getActivity(), "CityId", "",
					"tuhu_location");

			String userId = PostPermissionHelper.getInstance().getUserId(getActivity());
			// The request is skipped only when nothing it depends on changed: vehicle, tid,
			// new-user flag, province, city, city id and user id; isFirstgetData overrides this
			// once after getDataByHome.
			if (!isFirstgetData && TextUtils.equals(vehicleID, mVehicleID) && TextUtils.equals(mTid, tID)
					&& (this.isNewUser == isNewUser) && TextUtils.equals(ppCache, pp) && TextUtils.equals(pcCache, pc)
					&& TextUtils.equals(cityId, cityIdCache)
					&& TextUtils.equals(mUserId, userId)) {
				// When nothing changed and mondiy is set, the slot advances to the next ad in the
				// current list; with no list it shows the default content and clears the cached
				// ad.
				if (mondiy) {
					if (datas != null && datas.size() > 0) {
						updateData();
					} else {
						showDefaultData();
						JsonData.deleteAndSaveJsonDataByKey(KEY, null);
					}
				}
				return;
			}
			// The new values are stored before the request is sent, so a repeated call with the
			// same inputs is treated as unchanged while the request is still running.
			isFirstgetData = false;
			this.isNewUser = isNewUser;
			mUserId = userId;
			mVehicleID = vehicleID;
			mTid = tID;
			pp = ppCache;
			pc = pcCache;
			cityId = cityIdCache;
			// A fresh observer is built for every request; the current one is cancelled before
			// it is replaced, so a late response from an older request is dropped.
			if (mBaseObserver != null) {
				mBaseObserver.onCancel();
			}
			initObserver();
			getData();
		}
	}

	private void initObserver() {
		mBaseObserver = new BaseObserver<ActionResults>() {
			@Override
			protected void onResponse(boolean isFromCache, ActionResults t) {
				handleResults(isFromCache, t);
			}

			protected void handleResults(boolean isFromCache, ActionResults results) {
				if (results != null) {
					List<ActionResult> activities = results.getActivities();
					if (activities == null) {
						JsonData.deleteAndSaveJsonDataByKey(KEY, null);
						showDefaultData();
					} else {
						boolean isNoUp = false;
						// The list counts as changed if there is no previous list, the sizes
						// differ, or any index has a different pkid; e.g. [a,b] then [a,c] is a
						// change, while [a,b] then [a,b] is ignored.
						if (datas == null || activities == null || activities.size() != datas.size()) {
							isNoUp = true;
						} else {
							for (int i = 0; i < activities.size(); i++) {
								String pkid = activities.get(i).getPkid();
								if (datas.get(i) != null && !TextUtils.equals(pkid, datas.get(i).getPkid())) {
									isNoUp = true;
									break;
								}
							}
						}
						// An empty list replaces the stored one but shows nothing new; a later
						// unchanged getData with mondiy then sees size 0 and falls back to the
						// default content.
						if (isNoUp || datas == null) {
							datas = activities;
							if (datas != null && datas.size() > 0) {
								updateData();
							}
						}
					}
				}
			}
		};
	}

	/**
	 * Sends province, city, vehicle id, tid and city id; on the first request the same map is also
	 * handed to the car service with key 7, and this happens only once per view.
	 */
	private void getData() {
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("province", pp);
		maps.put("city", pc);
		maps.put("vehicleId", mVehicleID);
		maps.put("tid", mTid);
		maps.put("cityId", cityId);
		if (!isStartUpdateDefaultCarService) {
			Intent intent = ServiceIntents.createCarServiceIntent(getActivity());
			MapIntentData mapIntentData = new MapIntentData();
			mapIntentData.setMaps(maps);
			intent.putExtra("key", 7);
			intent.putExtra("map", mapIntentData);
			getActivity().startService(intent);
			isStartUpdateDefaultCarService = true;
		}
		// The request is subscribed on the IO scheduler through CustomFunction, and its result
		// goes to whichever observer initObserver built most recently.
		RetrofitManager.getInstance(1).createService(HomeService.class)
				.SelectHomePageCarActivities(maps).subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.to(new CustomFunction<>(getActivity()))
				.subscribe(mBaseObserver);
	}

	private void updateData() {
		if (defaultData != null) {
			int position = 0;
			// Callers guarantee that datas is non-empty. The ad after the current one is chosen
			// and wraps at the end, e.g. pkids [a,b,c] with current c gives a; if the current ad
			// is not in the list, index 0 is used.
			for (int i = 0; i < datas.size(); i++) {
				ActionResult actionResult = datas.get(i);

				if (actionResult != null) {
					if (TextUtils.equals(actionResult.getPkid(), defaultData.getPkid())) {
						if ((i + 1) < datas.size()) {
							position = i + 1;
						} else {
							position = 0;
						}
						break;
					}
				}
			}
			defaultData = datas.get(position);

		} else {
			defaultData = datas.get(0);
		}
		// The chosen ad is cached under KEY so the next first getData call can show it before any
		// response arrives.
		myHomeCacheBean.saveCache(getActivity(), defaultData, KEY);
		showData(defaultData);
	}

	/**
	 * 更车型数据
	 */
	public void updatePriviRa(Intent intent) {
		// Type 0 shows the car held by ScreenManager; type 1 clears the car text and reloads the
		// stored default car; type 2 clears it and prompts the user to add a car; any other value,
		// including a missing extra, is ignored.
		int type = intent.getIntExtra("type", -1);
		switch (type) {
			case 0:
				showPriviRa(ScreenManager.getInstance()
						.getPriviRaDetailModel());
				isUpdatCar = true;
				break;
			case 1:
				isUpdatCar = false;
				updateUInoCar();
				loadCar();
				break;
			case 2:
				isUpdatCar = false;
				updateUInoCar();
				ToastUtil.showToast(getActivity(),
						"您还没有添加车型，赶快去添加吧", false);
				break;
			default:
				break;
		}
	}

	private void updateUInoCar() {
		if (homeheadcar_text1 != null && homeheadcar_text2 != null) {
			homeheadcar_text1.setText("添加我的爱车");
			homeheadcar_text2.setText("优车按车型推荐合适商品");
			homeheadcar_text3.setText("");
			homeheadcar_img1.setImageResource(R
					.drawable.home_wuchexing);
		}
	}

	/**
	 * 加载车型
	 */
	private void loadCar() {
		PriviRaDetailModel carModel = PriviRaDetailModel.selectDefualtCar();
		if (carModel != null) {
			showPriviRa(carModel);
		} else {
			showDefoultCar();
		}
	}

	/**
	 * 显示车型
	 */
	public void showPriviRa(PriviRaDetailModel priviRaDetailModel) {
		this.priviRaDetailModel = priviRaDetailModel;
		// getData runs before isFirstLoadByCar is set, so the very first car load cannot send a
		// request; only later loads can.
		getData(isNewUser, false);
		if (!isFirstLoadByCar) {
			isFirstLoadByCar = true;
		}
		if (this.priviRaDetailModel == null) {
			showDefoultCar();
		} else {
			if (mIGetCar != null) {
				mIGetCar.getCar(priviRaDetailModel);
			}
			String paiLiang = priviRaDetailModel.getPaiLiang();
			String nian = priviRaDetailModel.getNian();
			String tripDistance = priviRaDetailModel.getTripDistance();
			String CarNumber = null;
			// An exception from reading the plate or from the callback is swallowed so the rest of
			// the car header still renders.
			try {
				if (priviRaDetailModel != null) {
					CarNumber = priviRaDetailModel.getCarNumber();
					checkWzInfo(CarNumber);
				}
			} catch (Exception e) {
			}
			String vehicleName = priviRaDetailModel.getVehicleName();
			homeheadcar_text1.setText(vehicleName);
			if (TextUtils.isEmpty(paiLiang)) {
				homeheadcar_text2.setText("优车按车型推荐合适商品");
				homeheadcar_text3.setText("");
			} else {
				// E.g. displacement "1.6L" and year "X" give "1.6L X " followed by the year
				// suffix; the suffix is skipped only when both values are blank.
				paiLiang = paiLiang + " " + nian + " ";
				if (!TextUtils.isEmpty(paiLiang.trim())) {
					paiLiang += "年产";
				}
				homeheadcar_text2.setText(paiLiang);
				if (TextUtils.isEmpty(tripDistance)) {
					homeheadcar_text3.setText("");
				} else {
					// Mileage is shown with a "km" suffix, e.g. "12000" becomes "12000km".
					homeheadcar_text3.setText(tripDistance + "km");
				}
			}
			if (TextUtils.isEmpty(priviRaDetailModel.getVehicleLogin())) {
				homeheadcar_img1.setImageResource(R.drawable.home_wuchexing);
			} else {
				ImageLoader.getInstance(getActivity())
						.loadImageWithSize(priviRaDetailModel.getVehicleLogin(),
								homeheadcar_img1, DensityUtil.dp2px(
										getActivity(), 18), DensityUtil.dp2px(
										getActivity(), 18));
			}
			// Both calls run only when a car is present: code 3 goes to the callback and the
			// vehicle id is logged.
			checTirePrice();
			carIDLog();
		}
	}

	private void carIDLog() {
		org.json.JSONObject jsonObject = new org.json.JSONObject();
		try {
			jsonObject.put("carhistotyID", priviRaDetailModel.getVehicleID());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TuHuLog.getInstance().logEvent(getActivity(), BaseActivity.PreviousClassName, "HomeActivity",
				"carID", jsonObject.toString());
	}

	/**
	 * 核对轮胎价格
	 */
	private void checTirePrice() {
		if (mgetOneIntOneString != null) {
			mgetOneIntOneString.getOneIntOneString(3, "");
		}
	}

	/**
	 * 核违章
	 */
	private void checkWzInfo(String carmberString) {
		if (mgetOneIntOneString != null) {
			mgetOneIntOneString.getOneIntOneString(1, carmberString);
		}
	}

	/**
	 * 显示默认的车型
	 */
	public void showDefoultCar() {
		// Clears the car before getData, so any request sent from here carries an empty vehicle id
		// and tid.
		priviRaDetailModel = null;
		getData(isNewUser, false);
		if (!isFirstLoadByCar) {
			isFirstLoadByCar = true;
		}
		if (mgetOneIntOneString != null) {
			mgetOneIntOneString.getOneIntOneString(5, "");
		}
		if (mIGetCar != null) {
			// The listener receives null to signal that no car is set.
			mIGetCar.getCar(priviRaDetailModel);
		}
		AppLogger.log("showDefoultCar");
		updateUInoCar();
		if (!isUpdatCar) {
			isUpdatCar = true;
		}
		if (!isOne) {
			// The service is started only with a non-empty user id, and isOne stops any further
			// attempt from this method.
			startUpdateCarService(PostPermissionHelper.getInstance().getUserId(getActivity()));
			isOne = true;
		}
	}

	private void startUpdateCarService(String userID) {
		if (!TextUtils.isEmpty(userID)) {
			Intent intent = ServiceIntents.createCarServiceIntent(getActivity());
			intent.putExtra("userId", userID);
			getActivity().startService(intent);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.homeheadcar_click1:
				// Without a car, both logged-in and logged-out users go to the car picker; with a
				// car, logged-in users open their car page and others are sent to login.
				if (PostPermissionHelper.getInstance().isLogin(getActivity())) {
					if (priviRaDetailModel == null) {
						addCar();
					} else {
						AdvertiseFloorHelper.getInstance().trackClick(getActivity(), "home_jaldatia", "我的爱车");
						getActivity().startActivity(new Intent(
								getActivity(), MyJaldaTiaActivity.class));
					}
				} else {
					if (priviRaDetailModel == null) {
						addCar();
					} else {
						getActivity().startActivity(new Intent(
								getActivity(), LoginActivity.class));
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 添加车型
	 */
	private void addCar() {
		Intent intent = new Intent(getActivity(),
				CarBrandActivity.class);
		// Marks the home header as the entry point and passes the activity class name along with
		// the brand picker request.
		intent.putExtra("intoType", "home_layout");
		intent.putExtra("carLevel",
				5);
		intent.putExtra("className", MyJaldaTiaActivity.class.getName());
		getActivity().startActivity(intent);
	}
}
