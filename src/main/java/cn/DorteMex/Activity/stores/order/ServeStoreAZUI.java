/*
 * Lets the user pick a service store for an order, or switch to a deliver-to-home address tab,
 * then hands the chosen shop back to the caller with result code 110 or forwards it to the web
 * view page. Startup may first ask for fine-location permission; init then reads the intent
 * extras, builds views and listeners, starts locating and asks the presenter for area data. Area
 * results lead to filter loading, unless only areas were requested. Filter results configure the
 * drop-down menu and request page 1 of the store list, and each list page triggers a tag request
 * whose callback patches the shops already shown. Tire orders (mServiceType 1) use their own
 * request map, adapter and result callback, while the other types share OrderStoreListAdapter. All
 * request builders read the shared fields mRequestPage, mStoreList, mdDistrict, mSortType and the
 * filter fields, so every filter or area callback updates them before it reloads.
 */
package cn.DorteMex.Activity.stores.order;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import common.app.util.helper.BundleHelper;
import cn.DorteMex.Activity.Adapter.CheckAddressPagerAdapter;
import cn.DorteMex.Activity.Address.CheckAddressFragment;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseSHActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.colorblock.adapter.ColorBlockAdapter;
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.Activity.stores.detail.widget.HorizontalDividerItemDecoration;
import cn.DorteMex.Activity.stores.list.cmsView.TabStoreView;
import cn.DorteMex.Activity.stores.map.MapUI;
import cn.DorteMex.Activity.stores.order.adapter.OrderStoreListAdapter;
import cn.DorteMex.Activity.stores.order.adapter.TireOrderStoreListAdapter;
import cn.DorteMex.Activity.stores.order.presenter.OrderStoreListPresenter;
import cn.DorteMex.Activity.stores.order.view.OrderStoreView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.store.OrderStoreLog;
import cn.DorteMex.domain.store.OrderStoreTag;
import cn.DorteMex.domain.store.OrderStoreTypeLog;
import cn.DorteMex.domain.store.ShopLabel;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.FiltrationBrand;
import cn.DorteMex.domain.store.bean.ShopLabelDetail;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.domain.store.bean.TabStoreBean;
import cn.DorteMex.domain.store.bean.TabStoreListBean;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.location.LocationTip;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.PermissionUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TrackerManager;
import config.AppConfigHolder;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.store.DropDownMenu;
import cn.DorteMex.widget.store.LocationAnimationLayout;
import cn.DorteMex.widget.store.MorphAnimationListener;
import cn.DorteMex.widget.store.adapter.DropDownMenuAdapterBase;
import cn.DorteMex.widget.store.adapter.DropDownMenuAdapter;
import cn.DorteMex.widget.store.adapter.TireDropDownMenuAdapter;
import cn.DorteMex.widget.DelayedTaskManager;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.baseutility.util.LocationUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Router(value = "/placeOrder/selectShop",
		intParams = {"serviceType", "ShowType"},
		interceptors = {"order_store_list", "serveStoreRouter"})
public class ServeStoreAZUI extends BaseSHActivity
		implements View.OnClickListener, OrderStoreView,
		TireDropDownMenuAdapter.FilterDoneListener {

	// Service type for car goods orders, compared with mServiceType; the bare literal 78 is also
	// compared directly in several places.
	public static final int ORDER_TYPE_CAR_GOODS = 78;

	// The WHAT_REQUEST_* codes are passed to the presenter and come back through onStart and
	// onFailed. The maintenance list (mServiceType 2) uses 8 in place of 5, and its tag request
	// uses 9 in place of 7.
	public static final int WHAT_REQUEST_STORE_LIST_MAINTENANCE = 8;

	public static final int WHAT_REQUEST_STORE_LIST_TAG_MAINTENANCE = 9;

	// Filter request code used only for maintenance; tire and the other types use
	// WHAT_REQUEST_FILTRATION.
	public static final int WHAT_REQUEST_MAINTENANCE_FILTER = 10;

	// Message codes that the location callback posts to ActivityHandler, which dispatches them on
	// its looper.
	private static final int MSG_LOCATION_OK = 1;

	private static final int MSG_LOCATION_ERROR = 2;

	// Activity request code for the store detail page. It shares the value 1 with
	// LOCATION_PERMISSION_REQ, but the two travel through separate callbacks.
	private static final int REQUEST_CODE_STORE_DETAIL = 1;

	// Request code for the map page; onActivityResult only acts on it when the result is RESULT_OK
	// and carries data.
	private static final int REQUEST_CODE_MAP_UI = 2;

	// Filter request code for tire and car-goods types.
	public static final int WHAT_REQUEST_FILTRATION = 3;

	// Request code of the area request sent from getAreaData.
	private static final int WHAT_REQUEST_AREA = 4;

	public static final int WHAT_REQUEST_LIST_DATA = 5;

	public static final int WHAT_REQUEST_TAG_LIST_DATA = 7;

	// Permission request code; onRequestPermissionsResult runs init only when this code is
	// granted.
	private static final int LOCATION_PERMISSION_REQ = 1;

	// Request code for the city chooser opened by onChangeCity; only result code 999 from that
	// page reloads the area.
	private static final int REQUEST_INTENT_LOCATION = 6;
	/**
	 * 登录的RequestCode
	 */
	private static final int REQUEST_CODE_LOGIN_COLLECT = 0;

	// One-row list that shows the default or selected shop for non-tire types; the tire path hides
	// it and shows mSelectedTireView instead.
	private RecyclerView mRvSelectedStoreList;

	// Location bar above the store list. Its icon click starts a new locate, and it is paused
	// while the drop-down menu is open.
	private LocationAnimationLayout mLocationAnimationLayout;

	private TextView mTvLeftStore, mTvNoServiceNotice, mTvCenterTitle, mTvRightHome, mTvStoreName;

	private RelativeLayout mRlRightHome;

	private RelativeLayout mRlLeftStore;

	private View mViewBack, mViewMap, mViewLeftStoreRed, mViewRightHomeRed;

	private LinearLayout mLlCenterHead;

	private DropDownMenu mDropDownMenu;

	// Holds a TireDropDownMenuAdapter when mServiceType is 1 and a DropDownMenuAdapter otherwise;
	// its filter, sort and area picks return to this activity through the on* callbacks.
	private DropDownMenuAdapterBase mOrderDropMenuAdapter;

	// Sort key sent with store requests and mapped by getTireSort and getSortTag. The initial
	// "HuShi" matches no case in either switch, so it maps to "default" and to the default-sort
	// label.
	private String mSortType = "HuShi";

	// Business type from the "serviceType" extra (default 1). The code branches on 1 for tire, 2
	// for maintenance, 10 (handled like 1 for the map and the detail page) and 78 for car goods.
	private int mServiceType = 1;

	private SmartRefreshLayout mPullRefreshLayout;

	private RecyclerView mRvStoreList;

	// Guard against overlapping list requests. onStart sets it only for WHAT_REQUEST_LIST_DATA,
	// and every list result or list failure clears it.
	private boolean isLoadingStoreList = false;

	private ViewPager mViewPager;

	private ShadowLayout mSlDefaultStore;

	// Shops gathered over all loaded pages for the non-tire path. resetRequestParams clears it,
	// and each page is appended before the adapter is notified.
	private List<Shop> mStoreList = new ArrayList<>();

	private OrderStoreListAdapter mOrderStoreListAdapter;

	// Adapter of the single default-shop row; it is rebuilt with a one-element list whenever
	// mSelectedShop or its tags change.
	private OrderStoreListAdapter mSelectedOrderStoreListAdapter;

	private TabStoreView mSelectedTireView;

	// mShopClassification is a semicolon-separated list (split in getClassificationArray);
	// mProducts is passed unchanged to list and tag requests.
	private String mProducts, mShopClassification = "", mSelectedBrands;

	/**
	 * 是否正在定位
	 */
	private boolean isLocating = false;

	/**
	 * 是否单击了 定位图标
	 */
	private boolean mClickLocate = false;

	// Created in init before initLocationUtil, so location callbacks can post to it; until then
	// the callbacks drop their messages because of the null checks.
	private ActivityHandler mHandler;

	private ShadowLayout mShadowLayout;

	// Regions from the last area response. Pull-to-refresh reloads only the list when this is
	// non-empty and filters have loaded, and restarts the whole chain otherwise.
	private ArrayList<StoreListAreaBean> mAreaList;

	// Set when the city chooser is opened after permission denial, so that onResume checks again
	// whether init may run.
	private boolean isOpenSetting = false;

	// Location helper built once in initLocationUtil; it is stopped in onStop and destroyed in
	// onDestroy.
	private LocationUtil mLocationUtil;

	// Non-null once either filter callback has run. onLocationOK and pull-to-refresh use it to
	// tell whether filters have already loaded.
	private StoreListFiltrationBean mStoreListFiltrationBean;

	// Counts list requests. doSensorLogWithoutShop reports only while it equals 1, which is the
	// first request since creation; onDestroy resets it.
	private int mDataCount = 0;

	// Goods from the "goodsInfo" extra, read for the hazardous-chemical check, the hazard dialog
	// and the empty-result report.
	private List<GoodsInfo> goodsInfo;

	// Car from the "car" extra, or the default car when the extra is absent; it feeds tire request
	// vehicle data and analytics.
	private PriviRaDetailModel mCarModel;

	// The single address page placed in mViewPager by initRightHome; the home tab click asks it to
	// load data.
	private Fragment checkAddressFragment;

	// Semicolon-separated service ids from the "pids" extra, extended for tire orders in
	// initIntentParams and split again for tire requests.
	private String pids = "";

	// Order from the "order" extra. When present, setResult writes the chosen shop into it and
	// returns it with the shop.
	private Order orderInfo;

	// Shared by the busy or full status dialog and the hazardous-chemical dialog; it is dismissed
	// in onDestroy if showing.
	private Dialog dialog;

	// Default shop id from the "shopId" extra, sent to list requests; tire requests send it parsed
	// to an int.
	private String shopId = "";

	/**
	 * 0：到店/到家切换，1：仅到店，2：仅到家
	 */
	private int mShowType = 0;

	private String activityId;

	// Tip shown only while the store tab is active; checkLocationTip dismisses it on the home tab.
	private LocationTip locationTip;

	private View mViewEmpty, mViewClickForDetail, mViewClickForCollapse, mViewSelectedStoreList,
			mViewRootCollapsed;

	private View mLlContent;

	// From the "SelectResult" extra. When true, the map page is opened for a result, and a shop
	// picked there is returned straight to the caller.
	private boolean mMapSelectResult;

	// Both ids are forwarded to the map page only when neither is null.
	private String mProductID, mVariantID;

	private View mLlStoreList;

	// Sent as activityType with non-tire list requests.
	private String mActivityType;

	// One-based page of the list. Load-more increments it before the request, a refresh resets it
	// to 1, and an empty later page decrements it again.
	private int mRequestPage = 1;

	// Created lazily by getPresentImpl; always read it through that method.
	private OrderStoreListPresenter mOrderStoreListPresentImpl;

	// Default shop from page 1, a shop picked on the map, or the tire default shop. The collapsed
	// header, the detail link and both tag callbacks read it.
	private Shop mSelectedShop;

	// Same "shopId" extra as shopId, passed to the map page as SelectShopId.
	private String mSelectShopId;

	// Vehicle id from the intent, used for list requests only when no default car exists.
	private String carVid;

	// A value of 1 opens the page on the home tab; the first switch to the store tab then resets
	// it to 0 and loads areas.
	private int intoTypeIndex;

	// True after collapseAnimation, so that further scroll state changes do not collapse again.
	private boolean mCollapsed = false;

	// "h5" sends the chosen shop on to the web view page instead of returning a result.
	private String intoType;

	// Adapter for tire store pages; it receives TabStoreBean items directly from
	// onLoadTireStoreList.
	private TireOrderStoreListAdapter mTireOrderStoreListAdapter;

	// Is 1 when preSaleType is "TiresPreSale" and 0 otherwise; it is sent with every tag request.
	private int shopListType = 0;

	// Read with mMoveY; pull-to-refresh stays enabled only while both are 0.
	private int mVerticalOffset = 0;

	// Running sum of vertical scroll deltas. It is reset to 0 whenever page 1 is scrolled back to
	// the top, which turns pull-to-refresh on again at the next scroll event.
	private int mMoveY;

	// Region currently chosen in the area menu. When it is empty and the chosen city is the
	// located city, requests fall back to the located address.
	private String mdDistrict;

	// True when the chosen service filters contain the live-construction entry; it is sent with
	// area requests.
	private boolean mOpenLive = false;

	/**
	 * 筛选服务
	 */
	private ArrayList<String> serverFilter = new ArrayList<>();
	/**
	 * 筛选轮胎
	 */
	private ArrayList<HashMap<String, Object>> mTireFilter = new ArrayList<>();

	// One of the ORDER_TYPE_* strings from the "orderType" extra; it drives service id merging,
	// hint text, the detail page order type and report labels.
	private String orderType;

	// Product id of tire-pressure installation; it is appended to pids for tire orders and picks
	// the empty-list hint.
	private String mTirePressure;

	// Product id of four-wheel alignment; it is handled the same way as mTirePressure.
	private String mSilunProduct;

	// Total pages reported by the last tire response; tire load-more stops once mRequestPage
	// reaches it.
	private int mTotalTirePage;

	private String preSaleType;

	// Computed once in initIntentParams from goodsInfo; when true, the home tab click shows the
	// hazard dialog and stops.
	private boolean isHazardousChemical;

	// When true, init hides and disables the map button.
	private boolean isStoreViewMap;

	// lat and lng override the located coordinates in tire requests. All four coordinate extras
	// are sent with other list requests, and any of them being set hides the map for maintenance.
	private String lat;

	private String lng;

	private String toLat;

	private String toLng;

	// Shop total from the last non-tire response; load-more continues while mRequestPage * 10 is
	// below it (25 shops: page 2 gives 20 < 25 and loads page 3, page 3 gives 30 and stops).
	private int mTotalCount;

	// Service ids reported as servicePids when a checkout finds no shop.
	private ArrayList<String> stringServicesList;

	// Whether the store tab is showing; checkLocationTip shows or dismisses the location tip from
	// it.
	private boolean isStoreListFragment = false;

	// Analytics source; getSource adds a business-type suffix to it.
	private String source;

	// Sent as a string with non-tire list requests; in the empty-shop report, value 3 turns the
	// maintenance label into the package label.
	private int processType;

	//区域数据
	private boolean mLoadAreaOnly;
	// Set together with mLoadAreaOnly by getAreaData. processAreaList moves the area indicator
	// only when this is true, and mLoadAreaOnly makes onLoadAreaData reload the list directly
	// instead of fetching filters first.
	private boolean mResetArea;

	@Override
	public void onShowOrHide(boolean mIsShow) {

	}

	@Override
	public void onLoadPaintingPrice(double price) {

	}

	private static final String ORDER_TYPE_TIRE = "Tires";
	private static final String ORDER_TYPE_CP = "ChePin";
	private static final String ORDER_TYPE_HUB = "LunGu";
	private static final String ORDER_TYPE_BY = "BaoYang";

	// Pauses the location animation while the drop-down menu is open and restores it when the menu
	// closes.
	private DropDownMenu.MenuListener mOnMenuListener = new DropDownMenu.MenuListener() {

		@Override
		public void onMenuClosed() {
			restoreLocationAnimationLayout();
		}

		@Override
		public void onMenuOpened() {
			pauseLocationAnimationLayout();
		}
	};
	// True from onCreate until the first onPause; onResume restores the location animation only
	// after the page has been paused.
	private boolean mActivityCreated;

	/**
	 * 商品中是否含有危化品
	 *
	 * @return true ：含有危化品
	 */

	private boolean productHazardousChemical() {
		if (goodsInfo == null || goodsInfo.isEmpty()) {
			return false;
		}
		// Only entries with a non-empty product id are checked, and the first hazardous one ends
		// the scan; a null or empty list gives false.
		for (int c = 0, size = goodsInfo.size(); c < size; c++) {
			GoodsInfo goodsInfo = this.goodsInfo.get(c);
			if (goodsInfo != null && !StringUtils
					.isNullOrEmpty(goodsInfo.getProductID())) {
				if (goodsInfo.isHazardousChemical()) {
					return true;
				}

			}
		}
		return false;
	}

	@Override
	public void onRequestPermissionsResult(
			int requestCode,
			@NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Permission results go through PermissionHelper. A grant runs the delayed init, and a
		// denial shows a dialog whose only action opens the city chooser.
		PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults, new PermissionResultListener() {
			@Override
			public void onSuccess(int requestCode) {
				if (LOCATION_PERMISSION_REQ == requestCode) {
					init();
				}
			}

			@Override
			public void onFailed(int requestCode) {
				if (requestCode == LOCATION_PERMISSION_REQ) {
					// 定位权限被拒绝，弹框提示选择城市
					CommonAlertDialog mNoGpsDialog = new CommonAlertDialog.Builder(ServeStoreAZUI.this)
							.setType(5)
							.setTitle(getString(R.string.select_city))
							.setTitleColor("#df3348")
							.setContent(getString(R.string.sorry_without_locate_shop))
							.setConfirmListener(confirmDialog -> {
								permissionCanceled();
								confirmDialog.dismiss();
							})
							.build();
					// The dialog cannot be cancelled by touch or back, so the user has to go
					// through the city chooser before the page can continue.
					mNoGpsDialog.show();
					mNoGpsDialog.setCanceledOnTouchOutside(false);
					mNoGpsDialog.setCancelable(false);
				}
			}
		});
	}

	final void permissionCanceled() {
		// Set before launching so that onResume, on return, re-checks permission and a manual city
		// before it runs init; the 999 request code is not handled in onActivityResult.
		isOpenSetting = true;
		Intent mIntent = new Intent(this, ChoiceCityActivity.class);
		mIntent.putExtra("intoType", "home_title").putExtra("ISRESTURN", false);
		startActivityForResult(mIntent, 999);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before the permission check, so the view tree exists even while init
		// waits for the permission answer.
		initCreate(R.layout.activity_order_store_list);
		mActivityCreated = true;
		// Permission is requested only when fine location is missing, no manual city has been
		// chosen and the ScreenUtil flag allows it; otherwise init runs at once. In the request
		// branch, init waits for onRequestPermissionsResult.
		if (PermissionUtil.lacksPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
				&& TextUtils.isEmpty(cn.DorteMex.location.LocationUtil.getManualCity(getApplicationContext(), ""))
				&& ScreenUtil.shouldRequestLocation) {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQ);
		} else {
			init();
		}
	}

	private void init() {
		// A weak reference keeps posted location messages from holding the activity; the handler
		// also drops messages once the activity is finishing.
		mHandler = new ActivityHandler(new WeakReference<Activity>(this));
		mdDistrict = "";
		// The order matters: the views read mServiceType, orderType and the tire product ids set
		// by initIntentParams, initListener needs the views, and initLocationUtil needs mHandler.
		initIntentParams();
		initView();
		initListener();
		initLocationUtil();
		mTvCenterTitle.setText("配送到店");
		mTvLeftStore.setText("配送到店");
		// Show type 0 shows both tabs with the store tab highlighted and prepares the home page in
		// the ViewPager.
		if (mShowType == 0) {
			mViewPager.setVisibility(View.VISIBLE);
			mTvCenterTitle.setVisibility(View.GONE);
			mLlCenterHead.setVisibility(View.VISIBLE);
			mViewMap.setVisibility(View.VISIBLE);
			mViewMap.setClickable(true);
			mTvLeftStore.setTextColor(Color.parseColor("#DF3348"));
			mViewLeftStoreRed.setVisibility(View.VISIBLE);
			initRightHome();
			//判断进入此页面，是不是点击了家或者公司
			if (1 == intoTypeIndex) {
				mLocationAnimationLayout.setVisibility(View.GONE);
				mLlStoreList.setVisibility(View.GONE);
				// Starting on the home tab goes through the same click path as a tap, including
				// the hazard and login checks.
				mRlRightHome.performClick();
				isStoreListFragment = false;
			} else {
				isStoreListFragment = true;
				// The full chain with the area indicator reset: areas, then filters, then page 1
				// of the list.
				getAreaData(false, true);
				TrackUtil.reportClickElementId("accessory_placeOrder_toShop_tab");
			}
		} else if (mShowType == 1) {
			isStoreListFragment = true;
			mTvCenterTitle.setVisibility(View.VISIBLE);
			mLlCenterHead.setVisibility(View.GONE);
			mViewMap.setVisibility(View.VISIBLE);
			mViewMap.setClickable(true);
			if (mServiceType == 78) {
				mTvCenterTitle.setText("安装门店");
				mTvLeftStore.setText("安装门店");
			}
			getAreaData(false, true);
		} else if (2 == mShowType) {
			isStoreListFragment = false;
			mTvCenterTitle.setText("配送到家");
			mViewPager.setVisibility(View.VISIBLE);
			mTvCenterTitle.setVisibility(View.VISIBLE);
			mLlCenterHead.setVisibility(View.GONE);
			mViewMap.setVisibility(View.INVISIBLE);
			mViewMap.setClickable(false);
			mLocationAnimationLayout.setVisibility(View.GONE);
			mLlStoreList.setVisibility(View.GONE);
			initRightHome();
		}

		// maintenanceLatUseful is true only when all four coordinate extras are empty, so for
		// maintenance any given coordinate hides the map button; isStoreViewMap hides it for every
		// type.
		if ((mServiceType == 2 && !maintenanceLatUseful()) || isStoreViewMap) {
			mViewMap.setVisibility(View.INVISIBLE);
			mViewMap.setClickable(false);
		}
	}

	/**
	 * 轮胎门店列表请求参数
	 */
	private HashMap<String, Object> getTireRequestParams() {
		// Builds the body of one tire store page, 10 shops per page, from the current page,
		// region, coordinates, default shop, service ids, sort, car and tire filters.
		HashMap<String, Object> map = new HashMap<>();
		map.put("pageIndex", mRequestPage);
		map.put("pageSize", 10);
		map.put("activityId", StringUtils.nullToEmpty(activityId));
		map.put("serviceType", "TR");
		String province = cn.DorteMex.location.LocationUtil.getProvince(this, LocationHelper.getProvince());
		String city = cn.DorteMex.location.LocationUtil.getCity(this,
				LocationHelper.getCity());
		// The local copy falls back to the located address when no region is chosen and the city
		// in use is the located one; the field keeps its value.
		String mdDistrict = this.mdDistrict;
		if (TextUtils.isEmpty(mdDistrict) && TextUtils.equals(city, LocationHelper.getCity())) {
			mdDistrict = LocationHelper.getAddress();
		}
		// 区域数据
		HashMap<String, String> map2 = new HashMap<>();
		// A region equal to the city name means the whole city, so the district is sent empty
		// (city "X", region "X" gives district "").
		map2.put("district", TextUtils.equals(mdDistrict, city) ? "" : mdDistrict);
		map2.put("province", province);
		map2.put("city", city);
		map.put("areaInfoType", map2);

		// Receives the field, not the local fallback above; isMatchRegion applies the same
		// fallback itself.
		map.put("isMatchRegion", isMatchRegion(this, this.mdDistrict));
		// 定位点
		HashMap<String, String> map3 = new HashMap<>();
		// Empty intent coordinates fall back to the last located position.
		map3.put("latBegin", TextUtils.isEmpty(lat) ? LocationHelper.getLatitude() : lat);
		map3.put("lngBegin", TextUtils.isEmpty(lng) ? LocationHelper.getLongitude() : lng);
		map.put("locationType", map3);
		// 默认门店
		map.put("defaultShopId", StringUtils.parseInt(shopId));
		// 服务列表
		map.put("serviceIds", Arrays.asList(TextUtils.isEmpty(pids) ? new String[]{} : pids.split(";")));

		// 排序类型
		map.put("sort", getTireSort());

		// 车辆信息
		HashMap<String, String> mapV = new HashMap<>();
		// Vehicle data is added only when a car is known; otherwise the key is left out.
		if (mCarModel != null) {
			mapV.put("displacement", mCarModel.getPaiLiang());
			mapV.put("productionYear", mCarModel.getNian());
			mapV.put("tid", mCarModel.getTID());
			mapV.put("vehicleId", mCarModel.getVehicleID());
			map.put("vehicle", mapV);
		}

		// 筛选条件
		map.put("filters", mTireFilter);

		map.put("jsonProducts", mProducts);

		return map;
	}

	// Maps the UI sort key to the tire request sort; the empty key means distance, and any unknown
	// key, including the initial "HuShi", maps to "default".
	private String getTireSort() {
		switch (mSortType) {
			case "Grade":
				return "commentRate";
			case "TuhuLevel":
				return "level";
			case "Install":
				return "installQuantity";
			case "":
				return "distance";
			default:
				return "default";
		}
	}

	/**
	 * 是否是 当前 城市
	 *
	 * @return boolean
	 */
	private boolean isLocatedPlace() {
		// Compares the city in use (empty when none is stored) with the located city; true means
		// the page is working in the city where the device is.
		String locationProvince = cn.DorteMex.location.LocationUtil.getCity(context, "");
		String defaultCity = LocationHelper.getCity();
		return TextUtils.equals(locationProvince, defaultCity);
	}

	// True only when the city in use is the located city and the region is empty, equals the
	// located address or equals the city name. Example: city is located city "X", region "Y"
	// differing from the address gives false; region "X" gives true.
	private boolean isMatchRegion(BaseRxActivity activity, String mdDistrict) {
		String city = cn.DorteMex.location.LocationUtil.getCity(activity, LocationHelper.getCity());
		if (TextUtils.isEmpty(mdDistrict) && TextUtils.equals(city, LocationHelper.getCity())) {
			mdDistrict = LocationHelper.getAddress();
		}
		if (TextUtils.equals(city, LocationHelper.getCity())) {
			if (TextUtils.isEmpty(mdDistrict)) {
				return true;
			}
			return TextUtils.equals(mdDistrict, LocationHelper.getAddress()) || TextUtils.equals(mdDistrict, city);
		}
		return false;
	}

	// True only when all four coordinate extras are empty; init and the store tab click hide the
	// map for maintenance when it is false.
	private boolean maintenanceLatUseful() {
		return TextUtils.isEmpty(lat) && TextUtils.isEmpty(lng) && TextUtils.isEmpty(toLat) && TextUtils.isEmpty(toLng);
	}

	private OrderStoreListPresenter getPresentImpl() {
		if (mOrderStoreListPresentImpl == null) {
			mOrderStoreListPresentImpl = new OrderStoreListPresenter(this);
		}
		return mOrderStoreListPresentImpl;
	}

	/**
	 * 初始化参数
	 */
	private void initIntentParams() {
		Intent mIntent = getIntent();
		// Every extra has a default or may be null; later code checks the nullable strings with
		// TextUtils or StringUtils before use.
		mMapSelectResult = mIntent.getBooleanExtra("SelectResult", false);
		stringServicesList = mIntent.getStringArrayListExtra("stringServicesList");
		mShowType = mIntent.getIntExtra("ShowType", 0);
		intoType = mIntent.getStringExtra("intoType");
		mProducts = mIntent.getStringExtra("Products");
		mServiceType = mIntent.getIntExtra("serviceType", 1);
		pids = mIntent.getStringExtra("pids");
		goodsInfo = (List<GoodsInfo>) mIntent.getSerializableExtra("goodsInfo");
		shopId = mIntent.getStringExtra("shopId");
		orderInfo = (Order) mIntent.getSerializableExtra("order");

		mCarModel = (PriviRaDetailModel) mIntent.getSerializableExtra("car");
		if (mCarModel == null) {
			// Without a "car" extra, the default car from ModelsManager is used, which may itself
			// be null.
			mCarModel = ModelsManager.getInstance().getDefaultCar();
		}
		activityId = mIntent.getStringExtra("activityId");
		mActivityType = mIntent.getStringExtra("activityType");
		orderType = mIntent.getStringExtra("orderType");
		preSaleType = mIntent.getStringExtra("preSaleType");
		mProductID = mIntent.getStringExtra("ProductID");
		mVariantID = mIntent.getStringExtra("VariantID");
		mSelectShopId = mIntent.getStringExtra("shopId");
		carVid = mIntent.getStringExtra("carVid");
		intoTypeIndex = mIntent.getIntExtra("intoTypeIndex", 0);
		mTirePressure = mIntent.getStringExtra("TirePressure");
		mSilunProduct = mIntent.getStringExtra("SiLunProduct");
		lat = mIntent.getStringExtra("lat");
		lng = mIntent.getStringExtra("lng");
		toLat = mIntent.getStringExtra("toLat");
		toLng = mIntent.getStringExtra("toLng");
		isStoreViewMap = mIntent.getBooleanExtra("isStoreViewMap", false);
		processType = mIntent.getIntExtra("processType", 0);

		//拼接服务
		if (ORDER_TYPE_TIRE.equals(orderType)) {
			// For tire orders the selected add-on products join the service ids, e.g. pids "A"
			// with tire pressure "B" and alignment "C" becomes "A;B;C".
			if (!TextUtils.isEmpty(mTirePressure)) {
				this.pids = pids + ";" + mTirePressure;
			}
			if (!TextUtils.isEmpty(mSilunProduct)) {
				this.pids = pids + ";" + mSilunProduct;
			}
		}
		if ("TiresPreSale".equals(StringUtils.nullToEmpty(preSaleType))) {
			shopListType = 1;
		}
		source = mIntent.getStringExtra("source");

		// Must run after goodsInfo is read, since the check scans that list.
		isHazardousChemical = productHazardousChemical();
	}

	/**
	 * 初始化下拉菜单
	 */
	private void initDropDownMenu() {
		mDropDownMenu = (DropDownMenu) findViewById(R.id.drop_down_menu_activity_order_store_list);
		// Titles 0, 1 and 2 are the area, sort and filter columns that setPositionIndicatorText
		// addresses later; the area title starts as the city in use, or a generic label if empty.
		String city = cn.DorteMex.location.LocationUtil.getCity(getApplicationContext(), LocationHelper.getCity());
		String[] titles = {TextUtils.isEmpty(city) ? "地区" : city, "默认排序", "筛选"};
		// The tire adapter receives this activity as its FilterDoneListener, which leads to
		// onFilter.
		if (mServiceType == 1) {
			mOrderDropMenuAdapter = new TireDropDownMenuAdapter(this, titles, this);
		} else {
			mOrderDropMenuAdapter = new DropDownMenuAdapter(getApplicationContext(), titles, this);
		}
		setSortTypeList();
	}

	private void setSortTypeList() {
		// Car goods (78) use their own sort option array; every other type shares the second
		// array.
		List<String> sortTypes = Arrays.asList(78 == mServiceType
				? getResources().getStringArray(R.array.cp_px_type)
				: getResources().getStringArray(R.array.ltby_px_type));
		mOrderDropMenuAdapter.setSortList(sortTypes);
	}

	/**
	 * 初始化View
	 */
	private void initView() {

		// Runs first so that mDropDownMenu exists before the location bar click handler and
		// initListener use it.
		initDropDownMenu();

		mTvLeftStore = (TextView) findViewById(R.id.tv_activity_order_store_left_store);
		mTvCenterTitle = (TextView) findViewById(R.id.tv_activity_order_store_center_title);
		mLlCenterHead = (LinearLayout) findViewById(R.id.ll_activity_order_store_list_head_center);
		mRlLeftStore = (RelativeLayout) findViewById(R.id.rl_activity_order_store_left_store);
		mViewLeftStoreRed = findViewById(R.id.view_activity_order_store_left_store_red);
		mViewRightHomeRed = findViewById(R.id.view_activity_order_store_right_home_red);
		mRlRightHome = (RelativeLayout) findViewById(R.id.rl_activity_order_store_right_home);
		mTvRightHome = (TextView) findViewById(R.id.tv_activity_order_store_right_home);
		mViewMap = findViewById(R.id.iv_activity_order_store_map);
		mViewBack = findViewById(R.id.iv_activity_order_store_list_head_back);
		mLlStoreList = findViewById(R.id.ll_order_store_list_layout);
		mLlContent = findViewById(R.id.ll_activity_order_store_content);
		mTvNoServiceNotice = findViewById(R.id.tv_activity_order_store_list_no_service);
		// The hint depends on orderType and the tire add-ons, which initIntentParams has already
		// set.
		mTvNoServiceNotice.setText(getHintText());
		mViewPager = (ViewPager) findViewById(R.id.wvp_activity_order_store_list);
		mSlDefaultStore = findViewById(R.id.sl_activity_order_store_list_default_store);
		mPullRefreshLayout = findViewById(R.id.refresh_layout_activity_order_store_list);
		//允许下拉刷新
		mPullRefreshLayout.setEnabled(true);
		mRvSelectedStoreList = findViewById(R.id.rv_activity_order_store_list_selected);
		mRvStoreList = findViewById(R.id.rv_activity_order_store_list);
		mViewEmpty = findViewById(R.id.ll_activity_order_store_empty_view);
		mViewSelectedStoreList = findViewById(R.id.rl_activity_store_list_selected);
		// A placeholder block adapter fills the list until page 1 arrives; onLoadStoreListData
		// then swaps in mOrderStoreListAdapter, and the tire path sets its own adapter below.
		initRecyclerView(mRvStoreList);
		mOrderStoreListAdapter = new OrderStoreListAdapter(getApplicationContext(), mServiceType);
		ColorBlockAdapter colorBlockAdapter = new ColorBlockAdapter(getApplicationContext());
		colorBlockAdapter.addLayoutIds(10, R.layout.layout_store_list_color_block);
		mRvStoreList.setAdapter(colorBlockAdapter);
		mSelectedOrderStoreListAdapter = new OrderStoreListAdapter(getApplicationContext(), mServiceType);
		// The selected-shop adapter runs in empty mode and shows at most the one default shop.
		mSelectedOrderStoreListAdapter.setEmptyMode(true);
		mRvSelectedStoreList.setAdapter(mSelectedOrderStoreListAdapter);
		initRecyclerView(mRvSelectedStoreList);
		mTvStoreName = findViewById(R.id.tv_activity_store_list_selected_name);

		TextPaint mTextPaint = mTvStoreName.getPaint();

		// The name is drawn with fake bold on the view's own paint.
		if (mTextPaint != null) {
			mTextPaint.setFakeBoldText(true);
		}
		mViewClickForDetail = findViewById(R.id.rl_activity_store_list_detail_collapsed);
		mViewClickForCollapse = findViewById(R.id.rl_activity_store_list_detail);
		mViewRootCollapsed = findViewById(R.id.rl_activity_store_collapsed);
		mSelectedTireView = findViewById(R.id.tab_activity_store_list_selected);
		initLocationView();
		mTireOrderStoreListAdapter = new TireOrderStoreListAdapter(this);
		// Tire types show the default store through TabStoreView and use the tire adapter from the
		// start.
		if (mServiceType == 1) {
			mRvStoreList.setAdapter(mTireOrderStoreListAdapter);
			mSelectedTireView.setVisibility(View.VISIBLE);
			mRvSelectedStoreList.setVisibility(View.GONE);
		}

	}

	/**
	 * 初始化定位栏
	 */
	private void initLocationView() {
		String address = LocationHelper.getAddress();
		// An address that is null, the literal "null" or only whitespace counts as missing, and
		// the bar then shows the locating text.
		boolean hasAddress = address != null && !"null".equals(address) && address.trim().length() > 0;
		mShadowLayout = (ShadowLayout) findViewById(R.id.shadow_layout_activity_store_list);
		mLocationAnimationLayout = (LocationAnimationLayout) findViewById(R.id.lal_store_list);
		mLocationAnimationLayout.setVisibility(View.VISIBLE);
		mLocationAnimationLayout.setRecyclerView(mRvStoreList)
				.setIndeterminateProgressMode(true)
				.setOnAnimationEndListener(new MorphAnimationListener() {
					@Override
					public void onAnimationEnd() {
						// The animation end clears isLocating, so the icon can start a new locate;
						// the shadow colour follows the layout state.
						isLocating = false;
						mShadowLayout.setIsShadowed(true);
						if (mLocationAnimationLayout.getState() == 0) {
							mShadowLayout.setShadowColor(Color.parseColor("#44000000"));
						} else {
							mShadowLayout.setShadowColor(Color.parseColor("#56DF3348"));
						}
					}

					@Override
					public void onAnimationStart() {
						mShadowLayout.setIsShadowed(false);
					}
				})
				.setImageViewClickListener(v -> {
					// The click closes an open menu and, unless a locate is already running,
					// starts one. mClickLocate makes onLocationOK reload data for this explicit
					// request.
					if (mDropDownMenu.isShowing()) {
						mDropDownMenu.close();
					}
					if (!isLocating) {
						isLocating = true;
						mLocationAnimationLayout.rotate();
						mLocationAnimationLayout.setLocationText(false, "正在定位...");
						if (mLocationUtil != null) {
							mLocationUtil.locate();
							mClickLocate = true;
						}
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				})
				.setLocationText(false, hasAddress ? "当前位置：" + address : "正在定位...");
	}

	// Shared setup for both store lists: 300 ms add and remove animations, a vertical layout and a
	// light divider inset by 16dp.
	private void initRecyclerView(RecyclerView recyclerView) {
		recyclerView.getItemAnimator().setAddDuration(300L);
		recyclerView.getItemAnimator().setRemoveDuration(300L);
		LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
		manager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(manager);
		recyclerView.setHasFixedSize(true);
		recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getApplicationContext())
				.color(Color.parseColor("#eeeeee"))
				.margin(DensityUtil.dp2px(this, 16.0F), 0)
				.sizeResId(R.dimen.margin_0dot3)
				.build());
	}

	private void initRightHome() {
		// Rebuilt on every init, so the ViewPager always holds one fresh CheckAddressFragment page
		// at position 0.
		ArrayList<Fragment> fragments = new ArrayList<>();
		checkAddressFragment = new CheckAddressFragment();
		fragments.add(checkAddressFragment);
		mViewPager.setAdapter(new CheckAddressPagerAdapter(getSupportFragmentManager(), fragments));
		mViewPager.setCurrentItem(0);
	}

	/**
	 * getHintText
	 *
	 * @return String 用于提示轮胎列表，指定服务轮胎门店为空
	 */
	private String getHintText() {
		// The text exists only for tire orders with add-on services. Both add-ons, only tire
		// pressure and only alignment each have their own message; all other cases give "".
		if (ORDER_TYPE_TIRE.equals(orderType)) {
			if (!TextUtils.isEmpty(mTirePressure) && !TextUtils.isEmpty(mSilunProduct)) {
				return "当前区域没有同时支持四轮定位服务和胎压监测安装的门店，请切换区域或取消勾选其中一项";
			} else if (!TextUtils.isEmpty(mTirePressure)) {
				return "当前区域没有支持胎压监测安装的门店，请切换区域或取消勾选胎压监测";
			} else if (!TextUtils.isEmpty(mSilunProduct)) {
				return "当前区域没有支持四轮定位服务的门店，请切换区域或取消勾选四轮定位服务";
			}
		}
		return "";
	}

	private void initCreate(int layout) {
		// The status bar is set to white with dark icons right after the layout.
		setContentView(layout);
		setStatusBar(getResources().getColor(com.dortemex.ui.R.color.white));
		StatusBarUtil.setLightMode(this);
	}

	private void initLocationUtil() {
		// Created only once. The callbacks turn results into handler messages, so that handling is
		// posted through mHandler, and every call starts a new locate.
		if (null == mLocationUtil) {
			mLocationUtil = LocationModel.createSimple(this,
					new LocationUtil.LocationCallback2() {
						@Override
						public void onLocationError() {
							Message msg = new Message();
							msg.what = MSG_LOCATION_ERROR;
							if (mHandler != null) {
								mHandler.sendMessage(msg);
							}
						}

						@Override
						public void onLocationOK(String city, String locationProvince, String district) {
							Message msg = new Message();
							msg.what = MSG_LOCATION_OK;
							if (mHandler != null) {
								mHandler.sendMessage(msg);
							}
						}
					});
		}
		mLocationUtil.locate();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 如果是地图选择门店时
		if (requestCode == REQUEST_CODE_MAP_UI
				&& RESULT_OK == resultCode && data != null) {
			mSelectedShop = (Shop) data.getSerializableExtra("shop");
			Intent resultIntent = new Intent();
			//车品到店或需要回传地图选择结果时，直接返回选中的门店
			if (mServiceType == ORDER_TYPE_CAR_GOODS || mMapSelectResult) {
				resultIntent.putExtra("shop", mSelectedShop);
				setResult(110, resultIntent);
				finish();
			}
		}
		if (REQUEST_CODE_STORE_DETAIL == requestCode && RESULT_OK == resultCode) {
			Shop shop = (Shop) data.getSerializableExtra("shop");
			if (shop != null) {
				// Position -1 tells onItemClick to skip the list selection log, because the pick
				// came from the detail page.
				onItemClick(shop, -1);
			}

		}
		// The city chooser signals a choice with result code 999. The manual city becomes the
		// region, and areas reload followed directly by the list.
		if (REQUEST_INTENT_LOCATION == requestCode && 999 == resultCode) {
			mdDistrict = cn.DorteMex.location.LocationUtil.getManualCity(getApplicationContext(), "");
			mDropDownMenu.setPositionIndicatorText(0, mdDistrict);
			mOrderDropMenuAdapter.scrollToRegion(mdDistrict);
			getAreaData(true, true);
		}
		if (requestCode == REQUEST_CODE_LOGIN_COLLECT){
			// After returning from login, the home tab click is repeated only if login succeeded,
			// which then passes the login check.
			if (UserUtil.getInstance().isLogin()){
				if (mRlRightHome != null){
					mRlRightHome.performClick();
				}
			}
		}

	}

	/**
	 * 初始化监听
	 */
	private void initListener() {
		// The tab switches are clickable only in show type 0, where both tabs exist.
		if (mShowType == 0) {
			mRlLeftStore.setOnClickListener(this);
			mRlRightHome.setOnClickListener(this);
		}

		mViewMap.setOnClickListener(this);
		mViewBack.setOnClickListener(this);
		mViewClickForDetail.setOnClickListener(this);
		mViewRootCollapsed.setOnClickListener(this);
		mViewClickForCollapse.setOnClickListener(this);
		mRvStoreList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// A scroll that starts by dragging or flinging collapses the selected-shop panel
				// once, until it is expanded again.
				if ((RecyclerView.SCROLL_STATE_SETTLING == newState
						|| RecyclerView.SCROLL_STATE_DRAGGING == newState)
						&& !mCollapsed) {
					collapseAnimation();
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Pull-to-refresh is allowed only while the accumulated scroll is back at 0.
				mMoveY += dy;
				if (mVerticalOffset == 0 && mMoveY == 0) {
					mPullRefreshLayout.setEnabled(true);
				} else {
					mPullRefreshLayout.setEnabled(false);
				}
			}
		});
		// Shared by the list adapter and the tire adapter; load-more uses total pages for tires
		// and the shop count for other types.
		OrderStoreListAdapter.OnShopListener mOnStoreItemListener = new OrderStoreListAdapter.OnShopListener() {
			@Override
			public void onLoadMore() {
				if (mServiceType == 1) {
					if (mRequestPage < mTotalTirePage) {
						getStoreListData(false);
					} else {
						mTireOrderStoreListAdapter.setFooterText("没有更多数据了...", false);
					}
				} else {
					if (!mStoreList.isEmpty()) {
						if (mRequestPage * 10 < mTotalCount) {
							getStoreListData(false);
						} else {
							mOrderStoreListAdapter.setLoadMoreText("没有更多数据了...", false);
						}
					}
				}

			}

			@Override
			public void onActionClick(Shop shop, int position) {
				onItemClick(shop, position);
			}

			@Override
			public void onDetailClick(Shop shop, int position) {
				// For hub orders a tap on details selects the shop directly instead of opening the
				// detail page.
				if (ORDER_TYPE_HUB.equals(orderType)) {
					onItemClick(shop, position);
				} else {
					jumpToOrderStoreDetailActivity(shop, position);
				}
			}
		};
		mOrderStoreListAdapter.setOnShopListener(mOnStoreItemListener);
		mTireOrderStoreListAdapter.setOnShopListener(mOnStoreItemListener);
		mSelectedOrderStoreListAdapter.setOnShopListener(new OrderStoreListAdapter.OnShopListener() {
			@Override
			public void onLoadMore() {

			}

			@Override
			public void onActionClick(Shop shop, int position) {
				onItemClick(shop, position);
			}

			@Override
			public void onDetailClick(Shop shop, int position) {
				if (ORDER_TYPE_HUB.equals(orderType)) {
					onItemClick(shop, position);
				} else {
					jumpToOrderStoreDetailActivity(shop, position);
				}
			}
		});
		mPullRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
			// A refresh reloads page 1 only when areas and filters are already present; otherwise
			// it restarts the whole area chain.
			if (mAreaList != null && !mAreaList.isEmpty() && mStoreListFiltrationBean != null) {
				if (!mPullRefreshLayout.isRefreshing()) {
					mPullRefreshLayout.autoRefresh();
				}
				getStoreListData(true);
			} else {
				getAreaData(false, true);
			}
		});
		mDropDownMenu.setMenuListener(mOnMenuListener);
	}

	private void onItemClick(Shop shop, int position) {
		if (shop == null) {
			return;
		}
		// The click is reported before the checks below, so it is also reported for shops that are
		// then blocked.
		sensorClickListing(shop.getShopId(), shop.getDistance());
		//点击列表数据
		if (-1 != position) {
			//点击列表数据或推荐门店
			selectLog(shop, position);
		}
		// A shop with suspend status 1 is blocked only when the remote config exists and its flag
		// is "0"; status 2, suspended but open to pre-orders, passes.
		if (AppConfigHolder.configure != null
				&& shop.getSuspendStatus() == 1
				&& "0".equals(AppConfigHolder.configure.getLuntaibaoyangorder())) {
			NotifyMsgHelper.show(this, "暂停营业期间不可下单，敬请谅解", false);
			return;
		}
		// Business status 1 is blocked without a config check.
		if (1 == shop.getBusinessStatus()) {
			NotifyMsgHelper.show(this, "新店近期开业,暂不支持下单,敬请关注...", false);
			return;
		}
		setResult(shop);
	}

	/**
	 * 跳转到门店详情
	 */
	private void jumpToOrderStoreDetailActivity(Shop shop, int position) {
		// Opens the detail page for a result; a shop confirmed there comes back through
		// REQUEST_CODE_STORE_DETAIL to onItemClick.
		sensorClickListing(shop.getShopId(), shop.getDistance());
		selectLog(shop, position);
		Intent mIntent = new Intent(this,
				OrderStoreDetailActivity.class);
		// Without orderType the detail page gets "tires" for types 1 and 10 and "BaoYang" for 2;
		// type 78 always ends with "ChePin", because that put runs last and overwrites.
		if (TextUtils.isEmpty(orderType)) {
			if (1 == mServiceType || 10 == mServiceType) {
				mIntent.putExtra("OrderType", "tires");
			} else if (2 == mServiceType) {
				mIntent.putExtra("OrderType", "BaoYang");
			}
		} else {
			mIntent.putExtra("OrderType", orderType);
		}
		if (mServiceType == 78) {
			mIntent.putExtra("OrderType", "ChePin");
		}
		mIntent.putExtra("shop", shop);
		startActivityForResult(mIntent,
				REQUEST_CODE_STORE_DETAIL);
	}

	/**
	 * 列表选中数据的log
	 *
	 * @param shop     门店
	 * @param position 索引
	 */
	private void selectLog(Shop shop, int position) {
		// The business label is filled only for tire and maintenance; other types send an empty
		// label.
		OrderStoreTypeLog mLogData = new OrderStoreTypeLog(
				shop.getShopId(),
				position,
				shop.isInstallNow(),
				shop.isNextDayArrival(),
				shop.getStatus() + "",
				shop.getDistance(),
				1 == mServiceType ? "轮胎" : 2 == mServiceType ? "保养"
						: "");
		// The event is tagged with the previous page name from BaseActivity and serialized with
		// fastjson.
		TrackerManager.getInstance().logEvent(this,
				BaseActivity.PreviousClassName,
				"ServeStoreAZUI", "order_select_shop_select",
				JSON.toJSONString(mLogData));
	}

	/**
	 * 页面展示log
	 *
	 * @param list 数据
	 */
	private void pageLog(List<Shop> list) {
		//轮胎、保养才需要上报
		if (mServiceType == 1 || mServiceType == 2) {
			com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
			com.alibaba.fastjson.JSONArray array = new com.alibaba.fastjson.JSONArray();
			object.put("type", mServiceType == 1 ? "轮胎"
					: (mServiceType == 2 ? "保养" : ""));
			// The reported index is the position within this response page, not within the whole
			// list.
			int size = list.size();
			for (int i = 0; i < size; i++) {
				Shop data = list.get(i);
				OrderStoreLog log = new OrderStoreLog(
						data.getShopId(),
						i,
						data.isInstallNow(),
						data.isNextDayArrival(),
						data.getStatus() + "",
						data.getDistance());
				array.add(log);
			}
			object.put("data1", array);
			TrackerManager.getInstance().logEvent(this,
					BaseActivity.PreviousClassName,
					"ServeStoreAZUI", "order_select_shop_show",
					JSON.toJSONString(object));
		}
	}

	private void setDropDownMenuPosition0() {
		// Adopts the located address as the region, shows it in the area column and scrolls the
		// area menu to it.
		mdDistrict = LocationHelper.getAddress();
		mDropDownMenu.setPositionIndicatorText(0, mdDistrict);
		if (mOrderDropMenuAdapter != null) {
			mOrderDropMenuAdapter.scrollToRegion(mdDistrict);
		}
	}

	private void onLocationOK() {
		mLocationAnimationLayout.setLocateOk(true);
		boolean isLocatedPlace = isLocatedPlace();
		// When the city in use is not the located one, a page with no manual city switches to the
		// located region and reloads. A page with a manual city reloads only after an explicit
		// locate tap, and that reload is deferred through DelayedTaskManager.
		if (!isLocatedPlace) {
			// 手动切换了，就不去主动重新获取区域信息了
			String cityName = cn.DorteMex.location.LocationUtil.getManualCity(getApplicationContext(), "");
			if (TextUtils.isEmpty(cityName)) {
				setDropDownMenuPosition0();
				// When filters have loaded, only areas and then the list reload; otherwise the
				// full area, filter and list chain runs.
				getAreaData(null != mStoreListFiltrationBean, true);
			} else {
				if (mClickLocate) {
					DelayedTaskManager.getInstance().post(this, () -> {
						setDropDownMenuPosition0();
						getAreaData(null != mStoreListFiltrationBean, true);
					});

					mClickLocate = false;
				}
			}

		} else {
			setDropDownMenuPosition0();
			// In the located city, only an explicit locate tap reloads the list; automatic
			// locations just update the region label.
			if (mClickLocate) {
				// 点击定位图标后定位成功，重新请求列表数据
				getStoreListData(true);
				mClickLocate = false;
			}
		}
		// Distances can now be shown, so the adapter is told to refresh their visibility.
		mOrderStoreListAdapter.updateDistanceVisibility();
	}

	@Override
	public void onLoadFiltrationData(StoreListFiltrationBean storeListFiltrationBean) {
		mStoreListFiltrationBean = storeListFiltrationBean;

		// Oil and tire brand options are passed only when the response has brand data; otherwise
		// null.
		ArrayList<String> shopClassificationList = storeListFiltrationBean.getShopClassificationList();

		FiltrationBrand menuBrandList = storeListFiltrationBean.getFiltrationBrand();
		if (menuBrandList != null) {
			List<String> oilBrandList = menuBrandList.getOilBrandList();
			List<String> tireBrandList = menuBrandList.getTireBrandList();
			mOrderDropMenuAdapter.setFilterOptions(shopClassificationList, oilBrandList, tireBrandList, storeListFiltrationBean.getShopServers());
		} else {
			mOrderDropMenuAdapter.setFilterOptions(shopClassificationList, null, null, storeListFiltrationBean.getShopServers());
		}
		// Both filter callbacks end here, so the menu is shown and page 1 is requested after every
		// filter load.
		processDropDownMenu();
	}

	/**
	 * 处理下拉菜单
	 */
	private void processDropDownMenu() {
		mOrderDropMenuAdapter.setFilterMode(mServiceType);
		mDropDownMenu.setVisibility(View.VISIBLE);
		mDropDownMenu.setMenuAdapter(mOrderDropMenuAdapter);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLlContent.getLayoutParams();
		// The content is moved 40dp down to leave room for the now visible menu bar.
		layoutParams.setMargins(0, DensityUtil.dp2px(TuHuApplication.getInstance(), 40.0F), 0, 0);
		mLlContent.setLayoutParams(layoutParams);
		processAreaList();
		getStoreListData(true);
	}

	/**
	 * 处理区域数据
	 */
	private void processAreaList() {
		// Applies only after a reset request with a non-empty area list. It uses the located
		// region in the located city, and the manual city anywhere else.
		if (null != mAreaList && !mAreaList.isEmpty() && mResetArea) {
			boolean isLocatedPlace = isLocatedPlace();
			if (isLocatedPlace) {
				setDropDownMenuPosition0();
			} else {
				manualChooseRegion();
			}
		}
	}

	/**
	 * 手动选择了地区后
	 */
	private void manualChooseRegion() {
		// 用户手动选址的城市（不一定是当前城市！）
		String cityName = cn.DorteMex.location.LocationUtil.getManualCity(getApplicationContext(), "");
		// Without a manual city the first region's name is shown, but mdDistrict still becomes ""
		// below, so requests use the city fallback.
		if (TextUtils.isEmpty(cityName)) {
			if (null != mAreaList && mAreaList.size() > 0) {
				mDropDownMenu.setPositionIndicatorText(0, mAreaList.get(0).getRegion());
			}
		} else {
			mDropDownMenu.setPositionIndicatorText(0, cityName);
		}
		mdDistrict = cityName;
		if (mOrderDropMenuAdapter != null) {
			mOrderDropMenuAdapter.scrollToRegion(cityName);
		}
	}

	@Override
	public void onFailed(int requestCode) {
		// Only list failures on page 1 replace the list with the empty view; a failed load-more
		// just clears the loading guard.
		switch (requestCode) {
			case WHAT_REQUEST_LIST_DATA:
			case WHAT_REQUEST_STORE_LIST_MAINTENANCE:
				isLoadingStoreList = false;
				if (1 == mRequestPage) {
					mSlDefaultStore.setVisibility(View.GONE);
					mViewEmpty.setVisibility(View.VISIBLE);
					mPullRefreshLayout.setVisibility(View.GONE);
					doSensorLogWithoutShop(null);
				}
				break;
			default:
		}
	}

	@Override
	public void onStart(int requestCode) {
		switch (requestCode) {
			case WHAT_REQUEST_LIST_DATA:
				isLoadingStoreList = true;
				break;
			default:
		}
	}

	@Override
	public void onLoadStoreListData(StoreListData storeListData) {
		// The guard is cleared first, so a null response still allows the next request.
		isLoadingStoreList = false;
		if (null != storeListData) {
			if (mPullRefreshLayout.isRefreshing()) {
				mPullRefreshLayout.finishRefresh();
			}
			ArrayList<Shop> data = storeListData.getShopList();
			mTotalCount = storeListData.getCount();
			// Holds the shop ids for the tag request; on page 1 it can also include the default
			// shop's id.
			com.google.gson.JsonArray mShopIds = new com.google.gson.JsonArray();
			//第一页数据更新加载默认商户
			if (1 == mRequestPage) {
				// The default shop exists only on page 1; the panel above the list is shown
				// exactly when the server returns one.
				Shop selectedShop = storeListData.getSelectedShop();
				mSlDefaultStore.setVisibility(null != selectedShop ? View.VISIBLE : View.GONE);
				boolean isEmptyData = (data == null || data.isEmpty());
				doSensorLogWithoutShop(data);
				if (selectedShop != null) {
					mSelectedShop = selectedShop;
					// A non-numeric or null shop id is sent as -1.
					Integer intValue = transferShopId(selectedShop.getShopId());
					mShopIds.add(intValue);
					// With an empty page, the loop below never runs because of the early return,
					// so the default shop's tags are requested alone here with range {0,0}.
					if (isEmptyData) {
						int[] indexs = new int[]{0, 0};
						if (mServiceType == 2) {
							getPresentImpl().loadMaintenanceTags(this, WHAT_REQUEST_STORE_LIST_TAG_MAINTENANCE,
									mProducts, mShopIds.toString(), indexs, shopListType);
						} else {
							getPresentImpl().loadMaintenanceTags(this, WHAT_REQUEST_TAG_LIST_DATA,
									mProducts, mShopIds.toString(), indexs, shopListType);
						}
					}
				}

				// 填充选中的门店列表
				if (mSelectedShop != null) {
					// The selected row is refreshed from mSelectedShop, which may also be a shop
					// picked earlier on the map.
					ArrayList<Shop> selectedShopList = new ArrayList<>();
					selectedShopList.add(mSelectedShop);
					mSelectedOrderStoreListAdapter.setShops(selectedShopList);
					mSelectedOrderStoreListAdapter.notifyDataSetChanged();
					mViewRootCollapsed.setVisibility(View.VISIBLE);
					mTvStoreName.setText("" + mSelectedShop.getCarParName());
				}
				//列表为空时显示空页面
				if (isEmptyData) {
					// The add-on hint is shown only when checkService finds selected tire add-ons.
					mTvNoServiceNotice.setVisibility(checkService() ? View.VISIBLE : View.GONE);
					mViewEmpty.setVisibility(View.VISIBLE);
					mPullRefreshLayout.setVisibility(View.GONE);
					return;
				} else {
					mTvNoServiceNotice.setVisibility(View.GONE);
					mPullRefreshLayout.setVisibility(View.VISIBLE);
					mViewEmpty.setVisibility(View.GONE);
					pageLog(data);
				}
			} else {
				// A later page with no shops rolls the page back, so the next load-more asks for
				// the same page number again.
				if (data == null || data.isEmpty()) {
					mRequestPage--;
					return;
				}
			}

			for (Shop shop : data) {
				mShopIds.add(transferShopId(shop.getShopId()));
			}
			// The range covers the new shops at their future positions in mStoreList: 10 shops
			// loaded and 10 new gives {10,19}. Page 1 starts at 0, which makes the tag callbacks
			// update the default shop as well.
			int[] indexs = new int[]{
					mStoreList.size(),
					mStoreList.size() + data.size() - 1};
			if (mServiceType == 2) {
				getPresentImpl().loadMaintenanceTags(this, WHAT_REQUEST_STORE_LIST_TAG_MAINTENANCE,
						mProducts, mShopIds.toString(), indexs, shopListType);
			} else {
				getPresentImpl().loadMaintenanceTags(this, WHAT_REQUEST_TAG_LIST_DATA,
						mProducts, mShopIds.toString(), indexs, shopListType);
			}
			// 填充可预约的门店列表
			if (mServiceType != 2) {
				sensorShopListing(data);
			}
			mStoreList.addAll(data);
			mOrderStoreListAdapter.setShops(mStoreList);
			mOrderStoreListAdapter.setStoreType(mServiceType);
			// Page 1 replaces the placeholder adapter; later pages only notify it.
			if (1 == mRequestPage) {
				mRvStoreList.setAdapter(mOrderStoreListAdapter);
			}
			mOrderStoreListAdapter.notifyDataSetChanged();
			if (1 == mRequestPage) {
				// Page 1 returns to the top and resets mMoveY, which enables pull-to-refresh
				// again.
				mRvStoreList.scrollToPosition(0);
				mMoveY = 0;
			}
		} else {
			doSensorLogWithoutShop(null);
		}
	}

	/**
	 * 一个门店也没有的情况上报
	 *
	 * @param data 门店数据
	 */
	private void doSensorLogWithoutShop(@Nullable ArrayList<Shop> data) {
		// Reports only for the first list request, outside home-only mode, when the page did not
		// open on the home tab, when goods were passed and when no shop came back.
		boolean condition = 1 == mDataCount
				&& 2 != mShowType
				&& 0 == intoTypeIndex
				&& null != goodsInfo
				&& (data == null || data.isEmpty());
		if (!condition) {
			return;
		}
		//一个门店也没有的情况
		JSONObject jsonObject = new JSONObject();
		try {

			//当前页面url
			jsonObject.put("pageUrl", "/placeOrder/selectShop");
			//订单类型（保养，轮胎，轮毂，车品）
			String orderTypeString = "";
			// The label follows orderType, but car goods (78) always report the car-goods label.
			switch (orderType) {
				case ORDER_TYPE_BY:
					orderTypeString = processType == 3 ? "保养套餐" : "保养";
					break;
				case ORDER_TYPE_CP:
					orderTypeString = "车品";
					break;
				case ORDER_TYPE_HUB:
					orderTypeString = "轮毂";
					break;
				case ORDER_TYPE_TIRE:
					orderTypeString = "轮胎";
					break;
				default:
			}
			if (mServiceType == ORDER_TYPE_CAR_GOODS) {
				orderTypeString = "车品";
			}

			jsonObject.put("orderType", orderTypeString);
			//pids
			JSONArray pidArray = new JSONArray();
			if (null != goodsInfo && !goodsInfo.isEmpty()) {
				for (int i = 0, size = goodsInfo.size(); i < size; i++) {
					// Each goods entry is reported as "productId|variantId".
					pidArray.put(goodsInfo.get(i).getProductID() +
							"|" + MyCenterUtil.safeString(goodsInfo.get(i).getVariantID()));
				}
			}
			jsonObject.put("pids", pidArray);
			//servicePids
			JSONArray serviceArray = new JSONArray();
			if (null != stringServicesList && !stringServicesList.isEmpty()) {
				for (int i = 0, size = stringServicesList.size(); i < size; i++) {
					serviceArray.put(stringServicesList.get(i));
				}
			}
			jsonObject.put("servicePids", serviceArray);
			//活动id
			jsonObject.put("activityId", MyCenterUtil.safeString(activityId));
			String longitude = LocationHelper.getLongitude();
			String latitude = LocationHelper.getLatitude();
			// Coordinates are joined as "latitude,longitude", or sent empty if either is missing.
			if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
				jsonObject.put("latLng", "");
			} else {
				jsonObject.put("latLng", latitude + "," + longitude);
			}
			jsonObject.put("province", cn.DorteMex.location.LocationUtil.getProvince(this, ""));
			jsonObject.put("city", cn.DorteMex.location.LocationUtil.getCity(this, ""));
			EventTracker.getInstance().track("checkoutWithoutShop", jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStoreTagData(HashMap<String, List<StoreTag>> tagMap, int[] indexs) {
		// A range with fewer than two bounds, or an empty map, is ignored.
		if (null == tagMap || tagMap.isEmpty() || null == indexs || indexs.length < 2) {
			return;
		}
		//加载默认门店标签
		if (indexs[0] == 0) {
			if (null != mSelectedShop) {
				String shopId = mSelectedShop.getShopId();
				if (tagMap.containsKey(shopId)) {
					ArrayList<Shop> selectedShopList = new ArrayList<>();
					List<StoreTag> storeTags = tagMap.get(shopId);
					if (null != storeTags) {
						processStoreTag(mSelectedShop, storeTags);
					}
					selectedShopList.add(mSelectedShop);
					mSelectedOrderStoreListAdapter.setShops(selectedShopList);
					mSelectedOrderStoreListAdapter.notifyDataSetChanged();
				}
			}
		}

		//加载列表标签
		List<Shop> data = mOrderStoreListAdapter.getShops();
		if (null == data || data.isEmpty()) {
			return;
		}
		int indexStart = indexs[0];
		// The end is clamped to the adapter's list ({10,19} with 15 shops becomes {10,14}); a
		// start past the end, e.g. after a refresh cleared the list, leaves everything unchanged.
		int indexEnd = Math.min(indexs[1], data.size() - 1);
		if (indexStart < 0 || indexStart > indexEnd) {
			return;
		}
		for (int i = indexStart; i <= indexEnd; i++) {
			Shop shop = data.get(i);
			if (shop != null) {
				String pKID = shop.getShopId();
				if (tagMap.containsKey(pKID)) {
					List<StoreTag> storeTags = tagMap.get(pKID);
					if (null != storeTags) {
						processStoreTag(shop, storeTags);
					}
				}
			}
		}
		mOrderStoreListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onMaintenanceStoreTagData(HashMap<String, OrderStoreTag> tagMap, int[] indexs) {
		if (null == tagMap || tagMap.isEmpty() || null == indexs || indexs.length < 2) {
			return;
		}
		//加载默认门店标签
		if (indexs[0] == 0) {
			if (null != mSelectedShop) {
				String shopId = mSelectedShop.getShopId();
				if (tagMap.containsKey(shopId)) {
					ArrayList<Shop> selectedShopList = new ArrayList<>();
					OrderStoreTag storeTag = tagMap.get(shopId);
					if (null != storeTag) {
						if (!storeTag.isSuspend()) {
							mSelectedShop.setSuspendStatus(0);
						} else {
							mSelectedShop.setSuspendStatus(storeTag.isPreOrder() ? 2 : 1);
						}
						mSelectedShop.setStartBusinessTime(storeTag.getStartBusinessTime());
						mSelectedShop.setSuspendBusinessTime(storeTag.getSuspendBusinessTime());
						mSelectedShop.setStatus(storeTag.getStatus());
						List<StoreTag> storeTags = storeTag.getStoreTagList();
						if (null != storeTags) {
							processStoreTag(mSelectedShop, storeTags);
						}
					}
					selectedShopList.add(mSelectedShop);
					mSelectedOrderStoreListAdapter.setShops(selectedShopList);
					mSelectedOrderStoreListAdapter.notifyDataSetChanged();
				}
			}
		}

		//加载列表标签
		List<Shop> data = mOrderStoreListAdapter.getShops();
		if (null == data || data.isEmpty()) {
			return;
		}
		int indexStart = indexs[0];
		int indexEnd = Math.min(indexs[1], data.size() - 1);
		if (indexStart < 0 || indexStart > indexEnd) {
			return;
		}
		for (int i = indexStart; i <= indexEnd; i++) {
			Shop shop = data.get(i);
			if (shop != null) {
				String pKID = shop.getShopId();
				if (tagMap.containsKey(pKID)) {
					OrderStoreTag storeTag = tagMap.get(pKID);
					if (null != storeTag) {
						if (!storeTag.isSuspend()) {
							shop.setSuspendStatus(0);
						} else {
							shop.setSuspendStatus(storeTag.isPreOrder() ? 2 : 1);
						}
						shop.setStartBusinessTime(storeTag.getStartBusinessTime());
						shop.setSuspendBusinessTime(storeTag.getSuspendBusinessTime());
						shop.setStatus(storeTag.getStatus());
						List<StoreTag> storeTags = storeTag.getStoreTagList();
						if (null != storeTags) {
							processStoreTag(shop, storeTags);
						}
					}
				}
			}
		}
		// Reports exactly the patched range; the sublist end is exclusive, hence the +1.
		sensorShopListing(data.subList(indexStart, indexEnd + 1));
		mOrderStoreListAdapter.notifyDataSetChanged();
	}

	/**
	 * 填充服务标签
	 *
	 * @param shop 门店信息
	 * @param tags 标签数据
	 */
	private void processStoreTag(Shop shop, List<StoreTag> tags) {
		// Both numeric and named tag types set the same flags; unknown types are ignored and null
		// entries skipped.
		for (StoreTag storeTag : tags) {
			if (storeTag == null) {
				continue;
			}
			String tagType = storeTag.getTagType();
			switch (tagType) {
				//立即安装
				case "InstallNow":
				case "0":
					shop.setInstallNow(true);
					break;
				//今日到货
				case "1":
				case "TodayArrival":
					shop.setArrivalToday(true);
					break;
				//次日达
				case "2":
				case "NextDayArrival":
					shop.setNextDayArrival(true);
					break;
				//AR实景店
				case "3":
				case "AR":
					shop.setARShow(true);
					break;
				//超级技师
				case "4":
				case "SuperLevel":
					shop.setHasSuperTechnician(true);
					break;
				case "TakeToSendCar":
					List<ShopLabel> shopLabels = shop.getShopLabels();
					if (null == shopLabels) {
						shopLabels = new ArrayList<>();
					}
					ShopLabel tempLabel = new ShopLabel();
					tempLabel.setTitle("上门取送车");
					tempLabel.setType("Take");
					// The pick-up label goes to the front only if the list does not already hold
					// an equal label, so repeated tag responses do not add duplicates.
					if (!shopLabels.contains(tempLabel)) {
						shopLabels.add(0, tempLabel);
					}
					shop.setShopLabels(shopLabels);
					break;
				default:
			}
		}
	}

	/**
	 * 请求数据
	 */
	private void getStoreListData(boolean refresh) {
		// A request started while another one counted by the guard is in flight is dropped, not
		// queued.
		if (isLoadingStoreList) {
			return;
		}
		mDataCount++;
		//如果是刷新数据，重置参数
		if (refresh) {
			// A refresh returns to page 1 and empties mStoreList; a load-more moves to the next
			// page and shows the loading footer.
			resetRequestParams();
		} else {
			mRequestPage++;
			mOrderStoreListAdapter.setLoadMoreText("正在加载更多...", true);
			mOrderStoreListAdapter.setLoadMoreText("正在加载更多...", true);
		}
		// The default car's vehicle id takes precedence; carVid is used only when no default car
		// exists.
		String xCarId = "";
		if (!TextUtils.isEmpty(carVid)) {
			xCarId = carVid;
		}
		PriviRaDetailModel carInfo = ModelsManager.getInstance().getDefaultCar();
		if (null != carInfo) {
			xCarId = carInfo.getVehicleID();
		}

		// Tire pages use the parameter map built from the current state and return here.
		if (mServiceType == 1) {
			HashMap<String, Object> request = getTireRequestParams();
			getPresentImpl().loadStoreTags(this,
					WHAT_REQUEST_LIST_DATA, request);
			return;
		}

		// Maintenance and the other types send the same parameters and differ only in the request
		// code.
		if (mServiceType == 2) {
		getPresentImpl().loadStoreList(this, WHAT_REQUEST_STORE_LIST_MAINTENANCE,
				String.valueOf(mRequestPage), mServiceType, pids,
				mSortType, mShopClassification, xCarId, shopId,
				mProducts, activityId, mSelectedBrands, serverFilter, mdDistrict, mActivityType, lat, lng, toLat, toLng,processType + "");
		} else {
		getPresentImpl().loadStoreList(this, WHAT_REQUEST_LIST_DATA,
				String.valueOf(mRequestPage), mServiceType, pids,
				mSortType, mShopClassification, xCarId, shopId,
				mProducts, activityId, mSelectedBrands, serverFilter, mdDistrict, mActivityType, lat, lng, toLat, toLng,processType + "");
		}
	}

	/**
	 * 重置请求参数
	 */
	private void resetRequestParams() {
		// The tire footer is reset only inside this check, next to the list adapter's footer.
		if (mOrderStoreListAdapter != null) {
			mOrderStoreListAdapter.setLoadMoreText("正在加载更多...", true);
			mTireOrderStoreListAdapter.setFooterText("正在加载更多...", true);
		}
		// Both values must be reset together, because the tag ranges are computed from
		// mStoreList.size().
		mRequestPage = 1;
		mStoreList.clear();
	}

	@Override
	public void onFilter(@NotNull ArrayList<HashMap<String, Object>> filter) {
		mDropDownMenu.close();
		// Only a changed filter list reloads. The new filters are kept, the filter column shows
		// whether any filter is set, and areas reload followed by the list, without moving the
		// area indicator.
		if (!mTireFilter.equals(filter)) {
			mTireFilter.clear();
			mTireFilter.addAll(filter);
			mDropDownMenu.setPositionIndicatorText(2, filter.isEmpty() ? "未筛选" : "筛选");
			// 筛选条件变化后重新请求数据
			getAreaData(true, false);
		}
	}

	// True only for tire orders with at least one add-on service selected.
	private boolean checkService() {
		if (ORDER_TYPE_TIRE.equals(orderType)) {
			if (!TextUtils.isEmpty(mTirePressure) || !TextUtils.isEmpty(mSilunProduct)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onLoadTireFiltrationData(List<StoreFilterItemList> list) {
		// The converted bean makes mStoreListFiltrationBean non-null, so refresh and location
		// reloads skip the filter request afterwards.
		mStoreListFiltrationBean = StoreFilterHelper.INSTANCE.convertFilterList(list);
		mOrderDropMenuAdapter.setFilterItems(list);
		processDropDownMenu();
	}

	@Override
	public void onFilterSortType(String sort) {
		// The sort column shows the label for the new key, and page 1 reloads with it.
		mDropDownMenu.setPositionIndicatorText(1, getSortTag(sort));
		mDropDownMenu.close();
		mSortType = sort;
		getStoreListData(true);
	}

	/**
	 * 获取排序类型
	 * mSortType
	 *
	 * @return String
	 */
	private String getSortTag(String sort) {
		// Uses the same keys as getTireSort and turns them into display labels; unknown keys get
		// the default label.
		switch (sort) {
			case "Grade":
				return "评分最高";
			case "TuhuLevel":
				return "等级优先（5级最高）";
			case "Install":
				return "累计安装";
			case "":
				return "附近优先";
			default:
				return "默认排序";
		}
	}

	/**
	 * 来源加上业务类型后缀
	 */
	private String getSource() {
		// An empty source stays "". Types 1, 2 and 10 get their own suffix, and every other type
		// gets the car-goods suffix.
		if (TextUtils.isEmpty(source)) {
			return "";
		}
		if (mServiceType == 1) {
			return source + "_轮胎";
		} else if (mServiceType == 2) {
			return source + "_保养";
		} else if (mServiceType == 10) {
			return source + "_轮毂";
		}
		return source + "_车品";
	}

	@Override
	public void onFilterClassificationAndBrands(String classification, String brands, ArrayList<String> servicesList) {
		mDropDownMenu.close();
		// 筛选条件有变化则请求
		if (!(TextUtils.equals(mShopClassification, classification)
				&& TextUtils.equals(mSelectedBrands, brands))
				|| !serverFilter.equals(servicesList)) {
			serverFilter.clear();
			serverFilter.addAll(servicesList);
			mOpenLive = serverFilter.contains("施工现场直播");
			mShopClassification = classification;
			mSelectedBrands = brands;

			// The filter column shows the unfiltered label only when services, classification and
			// brands are all empty.
			if (serverFilter.isEmpty() && TextUtils.isEmpty(mShopClassification)
					&& TextUtils.isEmpty(mSelectedBrands)) {
				mDropDownMenu.setPositionIndicatorText(2, "未筛选");
			} else {
				mDropDownMenu.setPositionIndicatorText(2, "筛选");
			}
			getAreaData(true, false);
		}

	}

	@Override
	public void onFilterArea(StoreListAreaBean storeListAreaBean) {
		// A picked region becomes mdDistrict and reloads page 1 directly, without a new area
		// request.
		if (storeListAreaBean != null) {
			mdDistrict = storeListAreaBean.getRegion();
			mDropDownMenu.setPositionIndicatorText(0, mdDistrict);
			mOrderDropMenuAdapter.scrollToRegion(mdDistrict);
			mDropDownMenu.close();
			getStoreListData(true);
		}
	}

	@Override
	public void onLoadAreaData(ArrayList<StoreListAreaBean> areaList) {
		mAreaList = areaList;
		if (mOrderDropMenuAdapter != null) {
			mOrderDropMenuAdapter.setAreaList(mAreaList);
			//如果只是加载区域数据，就等区域数据回调后刷新列表
			if (mLoadAreaOnly){
				processAreaList();
				getStoreListData(true);
			}else {
				if (mServiceType == 1) {
					getPresentImpl().loadFiltration(this, WHAT_REQUEST_FILTRATION);
				} else if (mServiceType == 2) {
					getPresentImpl().loadFilters(this, WHAT_REQUEST_MAINTENANCE_FILTER);
				} else {
					getPresentImpl().loadFilters(this, WHAT_REQUEST_FILTRATION);
				}
			}
		}
	}

	@Override
	public void onLoadTireStoreList(TabStoreListBean tabStoreListBean) {
		isLoadingStoreList = false;
		// Page 1 starts from an empty tire adapter, so a refresh does not mix old and new pages.
		if (mRequestPage == 1) {
			mTireOrderStoreListAdapter.clearData();
		}
		if (null != tabStoreListBean) {
			if (mPullRefreshLayout.isRefreshing()) {
				mPullRefreshLayout.finishRefresh();
			}
			com.google.gson.JsonArray shopList = new com.google.gson.JsonArray();
			// A missing or non-array shop list is parsed as an empty array, so the loops below see
			// no shops.
			if (tabStoreListBean.getShopList() != null) {
				if (tabStoreListBean.getShopList().isJsonArray()) {
					shopList = tabStoreListBean.getShopList().getAsJsonArray();
				}
			}
			Gson gson = new Gson();
			ArrayList<TabStoreBean> tabStoreBeans = gson.fromJson(
					shopList,
					new com.google.gson.reflect.TypeToken<ArrayList<TabStoreBean>>() {
					}.getType());
			// Shop objects are built only for empty checks, page logging and reporting; the
			// adapter receives the raw beans.
			ArrayList<Shop> data = new ArrayList<>();
			for (TabStoreBean storeBean : tabStoreBeans) {
				Shop shop = StoreFilterHelper.INSTANCE.buildShop(storeBean);
				data.add(shop);
			}

			if (!tabStoreBeans.isEmpty()) {
				mTireOrderStoreListAdapter.addData(tabStoreBeans);
			}
			// Each tire response is reported, including empty ones.
			sensorTireShopListing(tabStoreBeans);
			//总页数
			mTotalTirePage = tabStoreListBean.getTotalPage();
			//第一页数据更新加载默认商户
			if (1 == mRequestPage) {
				TabStoreBean defaultShop = tabStoreListBean.getDefaultShop();
				mSlDefaultStore.setVisibility(null != defaultShop ? View.VISIBLE : View.GONE);
				boolean isEmptyData = data.isEmpty();
				doSensorLogWithoutShop(data);
				// The whole default-shop view opens its detail page, while its name selects the
				// shop directly.
				if (defaultShop != null) {
					mSelectedTireView.bindView(defaultShop);
					mSelectedShop = StoreFilterHelper.INSTANCE.buildShop(defaultShop);
					mTvStoreName.setText("" + mSelectedShop.getShopName());
					//点击默认门店，跳转门店详情
					mSelectedTireView.setOnClickListener(new View.OnClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							jumpToOrderStoreDetailActivity(mSelectedShop, 0);
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
						}
					});
					//点击门店名称，直接选择该门店
					if (null != mSelectedTireView.getTvShopName()) {
						mSelectedTireView.getTvShopName()
								.setOnClickListener(new View.OnClickListener() {
									@Override
									@SensorsDataInstrumented
									public void onClick(View v) {
										onItemClick(mSelectedShop, 0);
										SensorsDataAutoTrackHelper.trackViewOnClick(v);
									}
								});
					}
				}
				//列表为空时显示空页面
				if (isEmptyData) {
					mTvNoServiceNotice.setVisibility(checkService() ? View.VISIBLE : View.GONE);
					mViewEmpty.setVisibility(View.VISIBLE);
					mPullRefreshLayout.setVisibility(View.GONE);
					return;
				} else {
					mTvNoServiceNotice.setVisibility(View.GONE);
					mPullRefreshLayout.setVisibility(View.VISIBLE);
					mViewEmpty.setVisibility(View.GONE);
					pageLog(data);
				}
			} else {
				// data is never null here, so only emptiness matters; an empty later page rolls
				// the page number back.
				if (data == null || data.isEmpty()) {
					mRequestPage--;
					return;
				}
			}

			// After sensorTireShopListing above, the same page is also reported through
			// sensorShopListing.
			sensorShopListing(data);

			if (1 == mRequestPage) {
				mRvStoreList.scrollToPosition(0);
				mMoveY = 0;
			}
		} else {
			doSensorLogWithoutShop(null);
		}
	}

	/**
	 * 获取区域数据
	 */
	private void getAreaData(boolean loadAreaOnly, boolean resetArea) {
		// Both flags are stored for onLoadAreaData and processAreaList, which run when the area
		// response arrives.
		mLoadAreaOnly = loadAreaOnly;
		mResetArea = resetArea;
		String xCarId = null;
		// Car goods use the car passed to the page; all other types use the current default car,
		// and xCarId stays null if none is set.
		if (mServiceType == ORDER_TYPE_CAR_GOODS) {
			if (null != mCarModel) {
				xCarId = mCarModel.getVehicleID();
			}
		} else {
			PriviRaDetailModel car = ModelsManager.getInstance().getDefaultCar();
			if (null != car) {
				xCarId = car.getVehicleID();
			}
		}
		getPresentImpl().loadStoreAreas(this,
				WHAT_REQUEST_AREA, pids, String.valueOf(mServiceType),
				xCarId, mShopClassification, mSelectedBrands, mOpenLive,activityId);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// From now on onResume knows the page has been paused before and restores the location
		// animation.
		mActivityCreated = false;
		if (mDropDownMenu != null) {
			mDropDownMenu.close();
		}
		pauseLocationAnimationLayout();
	}

	@Override
	protected void onDestroy() {
		mDataCount = 0;
		if (mLocationUtil != null) {
			mLocationUtil.destroy();
		}
		// Drops deferred work such as the reload that onLocationOK posts, so nothing runs after
		// the page is gone.
		DelayedTaskManager.getInstance().clear();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After returning from the city chooser: if there is still neither permission nor a manual
		// city, the chooser opens again; otherwise the delayed init finally runs.
		if (isOpenSetting) {
			if (PermissionUtil.lacksPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
					&& TextUtils.isEmpty(cn.DorteMex.location.LocationUtil.getManualCity(getApplicationContext(), ""))) {
				permissionCanceled();
			} else {
				init();
				isOpenSetting = false;
			}
		}
		if (!mActivityCreated){
			restoreLocationAnimationLayout();
		}
		checkLocationTip();
	}


	@Override
	protected void onStop() {
		super.onStop();
		// Locating stops while the page is invisible; the helper is kept and destroyed in
		// onDestroy.
		if (mLocationUtil != null) {
			mLocationUtil.stopLocating();
		}
	}

	@Override
	public void onNetWorkError() {

	}

	private void setResult(Shop shop) {
		final Intent mIntent = new Intent();
		// Status 0 or 1 returns the shop at once. Status 2 and 3 show a dialog first, and only
		// status 2 offers to continue with the shop.
		int status = shop.getStatus();
		if (0 == status || 1 == status) {
			if (null != orderInfo) {
				orderInfo.setShopName(shop.getCarParName());
				orderInfo.setPos(shop.getPOS());
				orderInfo.setProvince(shop.getProvince());
				mIntent.putExtra("shop", shop);
				mIntent.putExtra("shopId", shop.getPKID());
				mIntent.putExtra("order", orderInfo);
				mIntent.putExtra("Distance", shop.getDistance());
				mIntent.putExtra("PayType", shop.getPayType());
				// IsSuspend is false for 0 and 2 and true for 1; any other suspend status leaves
				// the extra unset.
				if (shop.getSuspendStatus() == 0 || shop.getSuspendStatus() == 2) {
					mIntent.putExtra("IsSuspend", false);
				} else if (shop.getSuspendStatus() == 1) {
					mIntent.putExtra("IsSuspend", true);
				}
				// Coming from the web view, the result is sent forward to that page; otherwise it
				// goes back with result code 110. Both paths finish this page.
				if (TextUtils.equals("h5", intoType)) {
					jumpToH5(shop, mIntent);
				} else {
					setResult(110, mIntent);
				}
				finish();
			} else {
				mIntent.putExtra("shop", shop);
				if (TextUtils.equals("h5", intoType)) {
					jumpToH5(shop, mIntent);
				} else {
					setResult(110, mIntent);
				}
				finish();
			}
		} else {
			// No dialog is built while the activity is finishing, because the window would no
			// longer be valid.
			if (isFinishing()) {
				return;
			}
			dialog = new Dialog(this,
					R.style.MyDialogStyleBottomtishi);
			dialog.setContentView(R.layout.az_status);
			dialog.setCanceledOnTouchOutside(false);
			TextView title = (TextView) dialog.findViewById(butterknife.R.id.title);
			final TextView left = (TextView) dialog.findViewById(com.dortemex.ui.R.id.left);
			final TextView right = (TextView) dialog.findViewById(com.dortemex.ui.R.id.right);
			View mViewLine = dialog.findViewById(cn.DorteMex.android.tire.R.id.line);
			if (3 == status) {
				title.setText("此门店订单已满，请选择其它门店");
				right.setText("确定");
				left.setVisibility(View.GONE);
				mViewLine.setVisibility(View.GONE);
			} else if (2 == status) {
				title.setText("此门店订单较多，建议选择空闲门店");
				right.setText("选择空闲门店");
				left.setVisibility(View.VISIBLE);
				mViewLine.setVisibility(View.VISIBLE);
			}
			// The right button only closes the dialog, so the user stays on the list to pick
			// another shop.
			right.setOnClickListener(v -> {
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			});
			// The left button, visible only for status 2, accepts the busy shop and returns it the
			// same way as the direct path.
			left.setOnClickListener(v -> {
				dialog.dismiss();
				if (null != orderInfo) {
					orderInfo.setShopName(shop.getCarParName());
					orderInfo.setPos(shop.getPOS());
					orderInfo.setProvince(shop.getProvince());
					mIntent.putExtra("shop", shop);
					mIntent.putExtra("shopId", shop.getPKID());
					mIntent.putExtra("order", orderInfo);
					mIntent.putExtra("Distance", shop.getDistance());
					mIntent.putExtra("PayType", shop.getPayType());
					if (shop.getSuspendStatus() == 0 || shop.getSuspendStatus() == 2) {
						mIntent.putExtra("IsSuspend", false);
					} else if (shop.getSuspendStatus() == 1) {
						mIntent.putExtra("IsSuspend", true);
					}
					if (TextUtils.equals("h5", intoType)) {
						jumpToH5(shop, mIntent);
					} else {
						setResult(110, mIntent);
					}
					finish();
				} else {
					mIntent.putExtra("shop", shop);
					if (TextUtils.equals("h5", intoType)) {
						jumpToH5(shop, mIntent);
					} else {
						setResult(110, mIntent);
					}
					finish();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			});
			dialog.show();
		}
	}

	/**
	 * 跳转到H5
	 */
	private void jumpToH5(Shop shop, Intent mIntent) {
		// Reuses the result intent with all its shop extras. CLEAR_TOP with SINGLE_TOP brings back
		// an existing web view page and removes the pages above it.
		mIntent.setClass(this, AutomotiveProductsWebViewUI.class);
		//清除其上的页面并复用已存在的页面实例
		mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		mIntent.putExtra("intoType", intoType);
		mIntent.putExtra("shopId", shop.getPKID());
		mIntent.putExtra("shopName", shop.getCarParName());
		mIntent.putExtra("shopDistance", shop.getDistance());

		startActivity(mIntent);
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.iv_activity_order_store_map) {
			Intent mIntent = new Intent(
					this, MapUI.class);
			mIntent.putExtra(ServeStoreAZUI.class.getSimpleName(),
					true);
			mIntent.putExtra("SelectResult", mMapSelectResult);
			mIntent.putExtra("isShopList", true);
			mIntent.putExtra("order", orderInfo);
			mIntent.putExtra("orderType", orderType);
			// Type 10 is sent to the map page as 1.
			mIntent.putExtra("serviceType", 10 == mServiceType ? 1
					: mServiceType);

			mIntent.putExtra("serviceId", pids);
			mIntent.putExtra("activityId", activityId);
			mIntent.putExtra("intoType", intoType);
			mIntent.putExtra("preSaleType", preSaleType);
			mIntent.putExtra("SelectShopId", mSelectShopId);
			mIntent.putExtra("selectedBrands", mSelectedBrands);
			mIntent.putExtra("shopClassification", mShopClassification);
			mIntent.putExtra("serverFilter", serverFilter);
			mIntent.putExtra("processType", processType);
			if (null != mProductID && null != mVariantID) {
				mIntent.putExtra("ProductID", mProductID);
				mIntent.putExtra("VariantID", mVariantID);
			}
			// The map is opened for a result in select-result mode, and for car goods unless the
			// page came from the web view; each early return reports the click first, so it is
			// counted once.
			if (mMapSelectResult) {
				startActivityForResult(mIntent, REQUEST_CODE_MAP_UI);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			} else if (mServiceType == 78 && !TextUtils.equals("h5", intoType)) {
				startActivityForResult(mIntent, REQUEST_CODE_MAP_UI);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			} else {
				startActivity(mIntent);
			}
		} else if (i == R.id.rl_activity_order_store_left_store) {
			mViewMap.setVisibility(View.VISIBLE);
			mViewMap.setClickable(true);
			// The map button is shown again on the store tab, except for maintenance with
			// coordinate extras.
			if (mServiceType == 2 && !maintenanceLatUseful()) {
				mViewMap.setVisibility(View.INVISIBLE);
				mViewMap.setClickable(false);
			}
			mLocationAnimationLayout.setVisibility(View.VISIBLE);
			mLlStoreList.setVisibility(View.VISIBLE);
			mViewPager.setVisibility(View.GONE);
			mTvLeftStore.setTextColor(Color.parseColor("#DF3348"));
			mViewLeftStoreRed.setVisibility(View.VISIBLE);
			mViewRightHomeRed.setVisibility(View.GONE);
			mTvRightHome.setTextColor(Color.parseColor("#333333"));
			if (mShowType == 0) {
				// A page that opened on the home tab has not loaded store data yet, so the first
				// switch to the store tab starts the area chain.
				if (1 == intoTypeIndex) {
					intoTypeIndex = 0;
					getAreaData(false, true);
				}
				TrackUtil.reportClickElementId("accessory_placeOrder_toShop_tab");
			}
			isStoreListFragment = true;
			checkLocationTip();
		} else if (i == R.id.rl_activity_order_store_right_home) {
			// Hazardous goods cannot be delivered home, so the dialog is shown and the tab does
			// not change.
			if (isHazardousChemicalDialog()) {
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			//先判断用户是否已经登录
			if (!UserUtil.getInstance().isLogin()) {
				// Home delivery needs login; onActivityResult repeats this click when login
				// succeeds.
				BundleHelper.routeForResult(FilterRouterAtivityEnums.login, REQUEST_CODE_LOGIN_COLLECT)
						.setAnimations(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT).navigate(this);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}

			if (checkAddressFragment != null) {
				((CheckAddressFragment) checkAddressFragment)
						.getHandlerData();
			}
			mViewMap.setVisibility(View.INVISIBLE);
			mViewMap.setClickable(false);
			mLocationAnimationLayout.setVisibility(View.GONE);
			mLlStoreList.setVisibility(View.GONE);
			mViewPager.setVisibility(View.VISIBLE);
			mTvLeftStore.setTextColor(Color.parseColor("#333333"));
			mViewLeftStoreRed.setVisibility(View.GONE);
			mTvRightHome.setTextColor(Color.parseColor("#DF3348"));
			mViewRightHomeRed.setVisibility(View.VISIBLE);
			if (mShowType == 0) {
				TrackUtil.reportClickElementId("accessory_placeOrder_toHome_tab");
			}
			isStoreListFragment = false;
			checkLocationTip();
		} else if (i == R.id.iv_activity_order_store_list_head_back) {
			finish();
		} else if (i == R.id.rl_activity_store_list_detail_collapsed) {
			if (mSelectedShop != null) {
				jumpToOrderStoreDetailActivity(mSelectedShop, 0);
			}
		} else if (i == R.id.rl_activity_store_collapsed) {
			expandAnimation();
		} else if (i == R.id.rl_activity_store_list_detail) {
			collapseAnimation();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private boolean isHazardousChemicalDialog() {
		// A dialog already showing is dismissed first, because the dialog field is replaced by the
		// new one.
		boolean isShow = isHazardousChemical;
		if (isShow) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = new ExplainSingleDialog.Builder(
					this, R.style.MMTheme_DataSheet,
					R.layout.explain_dialog_chemical)
					.setGoodsInfoList(goodsInfo).build();
			dialog.show();
		}
		return isShow;
	}

	/**
	 * 收起动画
	 */
	private void collapseAnimation() {
		// Shows the compact header and hides the full selected-shop list, each only if it is not
		// already in the target state.
		Animation mAnimationExpand = AnimationUtils.loadAnimation(this,
				R.anim.anim_expand);
		if (View.GONE == mViewRootCollapsed.getVisibility()) {
			mViewRootCollapsed.setVisibility(View.VISIBLE);
			mViewRootCollapsed.startAnimation(mAnimationExpand);
		}
		Animation mAnimationCollapse = AnimationUtils.loadAnimation(this,
				R.anim.anim_collapse);
		if (mViewSelectedStoreList.getVisibility() == View.VISIBLE) {
			mViewSelectedStoreList.setVisibility(View.GONE);
			mViewSelectedStoreList.startAnimation(mAnimationCollapse);
		}
		mCollapsed = true;
	}

	/**
	 * 展开动画
	 */
	private void expandAnimation() {
		// Reverses collapseAnimation and clears mCollapsed, so the next scroll can collapse again.
		Animation mAnimationExpand = AnimationUtils.loadAnimation(this,
				R.anim.anim_expand);
		if (View.GONE == mViewSelectedStoreList.getVisibility()) {
			mViewSelectedStoreList.setVisibility(View.VISIBLE);
			mViewSelectedStoreList.startAnimation(mAnimationExpand);
		}
		Animation mAnimationCollapse = AnimationUtils.loadAnimation(this,
				R.anim.anim_collapse);
		if (mViewRootCollapsed.getVisibility() == View.VISIBLE) {
			mViewRootCollapsed.setVisibility(View.GONE);
			mViewRootCollapsed.startAnimation(mAnimationCollapse);
		}
		mCollapsed = false;
	}

	@Override
	public void onChangeCity() {
		// Opens the city chooser for REQUEST_INTENT_LOCATION; onActivityResult acts only on its
		// 999 result.
		Intent intent = new Intent(
				ServeStoreAZUI.this, ChoiceCityActivity.class);
		intent.putExtra("intoType", "order_store_list");
		startActivityForResult(intent, REQUEST_INTENT_LOCATION);
	}

	/**
	 * 上报门店点击
	 */
	private void sensorClickListing(String shopId, String shopDistance) {
		// Reports a shop click with its distance, the page URL from the base class and the
		// suffixed source.
		try {
			JSONObject data = new JSONObject();
			data.put("itemIdStr", shopId);
			data.put("distance", shopDistance);
			data.put("pageUrl", getPvUrl());
			data.put("source", getSource());
			EventTracker.getInstance().track("clickListing", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传商户数据log
	 *
	 * @param list 数据
	 */
	private void sensorShopListing(List<Shop> list) {
		try {
			JSONObject data = new JSONObject();
			getSensorCarData(data, mCarModel);
			getSensorAreaData(data);
			data.put("source", getSource());
			data.put("shopType", getClassificationArray());
			data.put("shopService", new JSONArray(serverFilter));
			data.put("sort", getSortTag(mSortType));
			// pageIndex is zero-based, one less than mRequestPage.
			data.put("pageIndex", mRequestPage - 1);
			if (null != list && !list.isEmpty()) {
				JSONArray shopTagArray = new JSONArray();
				JSONArray shopIdArray = new JSONArray();
				JSONArray shopPidArray = new JSONArray();
				JSONArray isPauseArray = new JSONArray();
				JSONArray isPauseButPreOrderArray = new JSONArray();
				for (Shop shop : list) {
					if (shop == null) {
						continue;
					}
					String shopId = StringUtils.nullToEmpty(shop.getShopId());
					shopIdArray.put(shopId);
					shopPidArray.put(shopId + "|" +
							StringUtils.nullToEmpty(shop.getPID()));
					// Suspend flags are sent as "true" or "false" strings; any status above 0
					// counts as closed, and 2 also marks pre-orders as allowed.
					isPauseArray.put(
							(shop.getSuspendStatus() > 0) + "");
					isPauseButPreOrderArray.put(
							(shop.getSuspendStatus() == 2) + "");
					String tagList = getStoreTagList(shop);
					shopTagArray.put(tagList);
				}
				data.put("shopTags", shopTagArray);
				data.put("shopIdList", shopIdArray);
				data.put("pidList", shopPidArray);
				data.put("isClosedList", isPauseArray);
				data.put("isClosedButAllowPlaceOrder",
						isPauseButPreOrderArray);
			}
			EventTracker.getInstance().track("shopListing", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取商铺类型array
	 *
	 * @return array
	 * @throws JSONException
	 */
	private JSONArray getClassificationArray()
			throws JSONException {
		JSONArray array;
		// A classification "a;b" is sent as ["a","b"], and an empty one as [].
		if (!TextUtils.isEmpty(mShopClassification)) {
			String[] strings = mShopClassification.split(";");
			array = new JSONArray(new Gson().toJson(strings));
		} else {
			array = new JSONArray();
		}
		return array;
	}

	/**
	 * 获取门店标签字符串
	 *
	 * @param shop 商铺
	 * @return tag
	 */
	private String getStoreTagList(Shop shop) {
		ArrayList<String> tagList = new ArrayList<>();
		int shopType = shop.getShopType();
		// Bits 0x80, 0x10 and 0x08 each add a tag, but only when the type is 8 or more. Shop
		// labels follow the flag tags, and all tags are joined with ":" (two tags "a","b" give
		// "a:b").
		if (shopType >= 8) {
			if ((shopType & 0x80) == 0x80) {
				tagList.add("星级门店");
			}
			if ((shopType & 0x10) == 0x10) {
				tagList.add("虎式服务");
			}
			if ((shopType & 0x08) == 0x08) {
				tagList.add("途虎直送");
			}
		}
		if (shop.isOpenLive()) {
			tagList.add("施工现场直播");
		}
		if (shop.isARShow()) {
			tagList.add("AR全景");
		}
		if (shop.isHasSuperTechnician()) {
			tagList.add("特级技师驻店");
		}
		List<ShopLabel> shopLabels = shop.getShopLabels();
		if (null != shopLabels && !shopLabels.isEmpty()) {
			for (ShopLabel label : shopLabels) {
				tagList.add(label.getTitle());
			}
		}
		if (tagList.isEmpty()) {
			return "";
		}
		int size = tagList.size();
		if (size == 1) {
			return tagList.get(0);
		}
		StringBuilder builder = new StringBuilder(tagList.get(0));
		for (int i = 1; i < tagList.size(); i++) {
			String tag = tagList.get(i);
			builder.append(":").append(tag);
		}
		return builder.toString();
	}

	/**
	 * 上传轮胎商户数据log
	 *
	 * @param list 数据
	 */
	private void sensorTireShopListing(List<TabStoreBean> list) {
		try {
			JSONObject data = new JSONObject();
			getSensorCarData(data, mCarModel);
			getSensorAreaData(data);
			data.put("filter", JsonUtil.toJson(mTireFilter));
			data.put("sort", getSortTag(mSortType));
			data.put("pageIndex", mRequestPage - 1);
			if (null != list && !list.isEmpty()) {
				JSONArray shopTagArray = new JSONArray();
				JSONArray shopIdArray = new JSONArray();
				JSONArray shopPidArray = new JSONArray();
				JSONArray isPauseArray = new JSONArray();
				JSONArray isPauseButPreOrderArray = new JSONArray();
				for (TabStoreBean shopStoreBean : list) {
					// Entries without base info are skipped, and suspend flags are added only when
					// extend info exists, so these arrays can be shorter than the id list.
					if (shopStoreBean == null || shopStoreBean.getShopBaseInfo() == null) {
						continue;
					}
					Shop shop = shopStoreBean.getShopBaseInfo();
					String shopId = StringUtils.nullToEmpty(shop.getShopId());
					shopIdArray.put(shopId);
					shopPidArray.put(shopId + "|" +
							StringUtils.nullToEmpty(shop.getPID()));
					if (shopStoreBean.getShopExtendInfo() != null) {
						isPauseArray.put(
								(shop.getSuspendStatus() > 0) + "");
						isPauseButPreOrderArray.put(
								(shop.getSuspendStatus() == 2) + "");
					}

					StringBuilder shopTagStringBuilder = new StringBuilder();
					if (null != shopStoreBean.getShopLabels() && !shopStoreBean.getShopLabels().isEmpty()) {

						//noinspection ForLoopReplaceableByForEach
						for (Iterator<cn.DorteMex.domain.store.bean.ShopLabel> iterator = shopStoreBean.getShopLabels()
								.iterator(); iterator.hasNext(); ) {
							cn.DorteMex.domain.store.bean.ShopLabel shopLabel =
									iterator.next();
							if (null != shopLabel.getShopLabelDetails()
									&& !shopLabel.getShopLabelDetails().isEmpty()) {
								//noinspection ForLoopReplaceableByForEach
								for (Iterator<ShopLabelDetail> searchLabelDetailIterator = shopLabel
										.getShopLabelDetails()
										.iterator(); searchLabelDetailIterator.hasNext(); ) {
									ShopLabelDetail shopLabelDetail = searchLabelDetailIterator.next();
									// A label detail gives its icon URL when present, otherwise
									// its text with an optional "_extra" suffix; every part starts
									// with ":" and the first one is removed below.
									if (!TextUtils.isEmpty(shopLabelDetail.getIconUrl())) {
										shopTagStringBuilder.append(":");
										shopTagStringBuilder.append(shopLabelDetail.getIconUrl());
									} else {
										shopTagStringBuilder.append(":");
										shopTagStringBuilder.append(shopLabelDetail.getText());
										if (!TextUtils.isEmpty(shopLabelDetail.getLabelExtendInfo())) {
											shopTagStringBuilder.append("_");
											shopTagStringBuilder.append(shopLabelDetail.getLabelExtendInfo());
										}
									}
								}
							}
						}
						// Shops without label parts add no tag entry, so tag positions need not
						// match shop positions.
						if (!TextUtils.isEmpty(shopTagStringBuilder)) {
							shopTagStringBuilder.deleteCharAt(0);
							shopTagArray.put(shopTagStringBuilder.toString());
						}
					}
				}
				data.put("shopTags", shopTagArray);
				data.put("shopIdList", shopIdArray);
				data.put("pidList", shopPidArray);
				data.put("isClosedList", isPauseArray);
				data.put("isClosedButAllowPlaceOrder",
						isPauseButPreOrderArray);
			}
			EventTracker.getInstance().track("shopListing", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传车型信息
	 *
	 * @param carModel 车型
	 * @throws JSONException JSONException
	 */
	private void getSensorCarData(@NonNull JSONObject data,
								  PriviRaDetailModel carModel)
			throws JSONException {
		String carBand = ""; // 车品牌
		String carSeries = ""; // 车系
		if (carModel != null) {
			carBand = StringUtils.getCarBrandSeries(carModel);
			// "A-B" splits into brand "A" and series "B"; a name without a dash or with more than
			// two parts stays whole in carBrand.
			if (!TextUtils.isEmpty(carBand) && carBand.contains("-")) {
				String[] strings = carBand.split("-");
				if (strings.length == 2) {
					carBand = strings[0];
					carSeries = strings[1];
				}
			}
		}
		// Every value falls back to "" when no car is known, and null getter results become ""
		// below.
		String carCXJCVid = carModel != null ? carModel.getVehicleID() : "";
		//pkid
		String carID = carModel != null ? carModel.getPKID() : "";
		//途虎id
		String carTid = carModel != null ? carModel.getTID() : "";
		//排量
		String carDisplacement = carModel != null ? carModel.getPaiLiang() : "";
		//车辆年份
		String carYear = carModel != null ? carModel.getNian() : "";
		String carEngineType = carModel != null ? carModel.getLiYangName() : "";

		data.put("vehicleId", StringUtils.nullToEmpty(carCXJCVid));
		data.put("carID", StringUtils.nullToEmpty(carID));
		data.put("tid", StringUtils.nullToEmpty(carTid));
		data.put("carBrand", StringUtils.nullToEmpty(carBand));
		data.put("carSeries", StringUtils.nullToEmpty(carSeries));
		data.put("carDisplacement", StringUtils.nullToEmpty(carDisplacement));
		data.put("carYear", StringUtils.nullToEmpty(carYear));
		data.put("carEnginType", StringUtils.nullToEmpty(carEngineType));
	}

	/**
	 * 上传区域信息
	 */
	private void getSensorAreaData(@NonNull JSONObject data)
			throws JSONException {
		data.put("province", cn.DorteMex.location.LocationUtil.getProvince(TuHuApplication.getInstance(), ""));
		data.put("city", cn.DorteMex.location.LocationUtil.getCity(TuHuApplication.getInstance(), ""));
		data.put("district", StringUtils.nullToEmpty(mdDistrict));
		// The region counts as the current location only when it equals the located address.
		data.put("isCurrentLocation",
				TextUtils.equals(mdDistrict, LocationHelper.getAddress()));
	}

	private Integer transferShopId(String shopId) {
		try {
			// Non-numeric and null ids both give -1, so the tag request still gets one entry per
			// shop.
			return Integer.parseInt(shopId);
		} catch (NumberFormatException | NullPointerException e) {
			return -1;
		}
	}


	// Runs location results on the handler's looper and ignores them once the referenced activity
	// is gone or finishing.
	public class ActivityHandler extends Handler {

		WeakReference<Activity> activityRef;

		public ActivityHandler(WeakReference<Activity> ref) {
			this.activityRef = ref;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Activity mActivity = activityRef.get();
			if (null == mActivity || mActivity.isFinishing()) {
				return;
			}
			switch (msg.what) {
				case MSG_LOCATION_OK:
					onLocationOK();
					break;
				case MSG_LOCATION_ERROR:
					mLocationAnimationLayout.setLocateOk(false);
					break;
				default:
					break;
			}
		}
	}

	private void checkLocationTip() {
		// Shows the tip on the store tab and dismisses any earlier one on the home tab.
		if (isStoreListFragment) {
			showLocationTip();
		} else if (null != locationTip) {
			locationTip.dismiss();
		}
	}

	private void showLocationTip() {
		// A new tip is built on every call, and the previous instance is replaced.
		locationTip = LocationTip.Companion.with(this)
				.setTipStyle(0)
				.setMessage("获取服务门店推荐列表")
				.setGravity(Gravity.BOTTOM)
				.setBottomMargin(65)
				.setRoute(currentRouter)
				.show();
	}

	/**
	 * 恢复定位动画
	 */
	private void restoreLocationAnimationLayout() {
		if (mLocationAnimationLayout != null) {
			// Only state 0 is restored; in other states the layout is left as it is.
			if (mLocationAnimationLayout.getState() == 0) {
				mLocationAnimationLayout.restore();
			}
		}
	}

	/**
	 * 暂停定位动画
	 */
	private void pauseLocationAnimationLayout() {
		if (mLocationAnimationLayout != null) {
			mLocationAnimationLayout.pause();
		}
	}
}
