/*
 * Shows service stores on a Baidu map, either as many markers with swipeable store cards below or
 * as one store with a driving route and a hand-off to an external map app. Startup goes through
 * onCreate and init, which read intent extras, build the views and the map, and then either
 * request the store list or plan a route to a single store. getStoreListParams turns intent
 * extras, the car, the area and the zoom into the request body, and setStoreList stores the reply
 * in mShopList. setupStoreListOverLayer then builds markers, icon lists and pager fragments that
 * all share one index order. Marker taps, page swipes, tab and tag filters, map drags and car
 * changes feed back into getShopListData or showBigIcon.
 */
package cn.DorteMex.Activity.stores.map;

import map.navigation.MapNavigatorImpl;
import app.store.map.StoreMapView;
import store.beautify.BeautifyOrderPresenter;
import app.store.StoreView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.location.LocationPrefs;
import app.monitor.KeyNodeReporter;
import app.albedor.PageTracker;
import score.BusinessLineUtil;
import score.ShopViewHelper;

import cn.DorteMex.android.R;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.stores.list.ServeStoreUI;
import cn.DorteMex.Activity.stores.list.view.StoreListView;
import cn.DorteMex.Activity.stores.map.adapter.ShopPagerAdapter;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.MapShopInfo;
import cn.DorteMex.domain.MapTabInfo;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.RefreshCarEvent;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.MapStoreListBean;
import cn.DorteMex.domain.store.bean.MarketStoreBean;
import cn.DorteMex.domain.store.bean.ShopListRequestParams;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreFiltration;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.location.BaiduLocationDelegator;
import cn.DorteMex.location.LocationTip;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.StartupInitializer;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.CheckAppExistUtils;
import cn.DorteMex.util.DistanceUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.util.permission.PrivacyDialogManager;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.PermissionChecker;
import cn.DorteMex.util.ActivityUtil;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.sollavel.wmzx.customcardview.library.CardView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import cn.DorteMex.ImageTarget;

import reflection.TypeHolder;

import com.bumptech.glide.request.transition.Transition;

import events.EventDispatcher;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地图选门店
 */
@Router(value = "/shopListMapView",
    transfer = "shopList=>ServeStoreUI",
    intParams = "type",
    stringParams = "homeServerId",
    booleanParams = "shopList")
public class MapUI extends BaseRxActivity implements View.OnClickListener, StoreListView, StoreView, StoreMapView {

    /**
     * Request code given to PermissionHelper and checked again in onRequestPermissionsResult, so
     * the location permission result reaches init with the matching permission state.
     */
    public static final int LOCATION_PERMISSION_REQ = 0;

    /**
     * Pan threshold in degrees, applied to each axis separately. A drag that ends within this
     * distance of its start, at an unchanged zoom of DEFAULT_ZOOM or less, does not reload the
     * store list.
     */
    private static final double DEFAULT_DIFF = 0.0225;

    /**
     * Message what-code handled by NavigationHandler; startNavigation sends it when the Baidu map
     * app is installed, and the handler then builds and launches the direction URI.
     */
    private static final int MSG_START_BAIDU_NAVIGATION = 1;

    /**
     * Request code passed to openBeautifyPage when ServeStoreUI mode loads the service tabs; the
     * reply is handled in onLoadFiltrationData.
     */
    private static final int WHAT_REQUEST_FILTRATION = 3;

    /**
     * Request code passed with switchTab when details are fetched for the shop named by the
     * orderShopId extra.
     */
    private static final int WHAT_REQUEST_GET_SHOP_INFO = 4;

    /**
     * One interpolator shared by the card slide-in and slide-out animations.
     */
    private static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();

    /**
     * Set by init from the permission outcome; when false, the locate-to-self button only shows a
     * toast and initMapStatus skips locating and the first store request.
     */
    private boolean mLocatePermissionReady;

    /**
     * 我的位置小图标
     */
    private BitmapDescriptor mMyPositionDescriptorSmall;

    /**
     * 切换车辆栏根布局
     */
    private LinearLayout mLlChangeCar;
    /**
     * 无车时的提示语
     */
    private TextView mTvHeadNoCar;
    /**
     * 已选车辆信息
     */
    private TextView mTvChangeCar;
    /**
     * 附加服务tab
     */
    private MapIndicatorMenu mIndicatorMenu;
    /**
     * Menu button on the map; a click opens mIndicatorMenu, and the back key closes the menu
     * before anything else.
     */
    private RelativeLayout mRlMenu;

    private TabLayout mTabLayout;
    /**
     * Store card pager. Its page index equals the index in mShopList, mMarkerList and both
     * descriptor lists, and showBigIcon and the marker click listener rely on that match.
     */
    private ViewPager bottomViewPager;

    private View backButton;
    private View backButton2;

    private View mViewNavigationToSelf;
    private ImageView mIvNavigationToSelf;

    private View mViewOpenTraffic;
    private ImageView mIvOpenTraffic;


    /**
     * 地图
     */
    private MapView mMapView;
    /**
     * Taken from mMapView in initBaiduMap and stays null if the view is missing, which is why map
     * callers check it before use.
     */
    private BaiduMap mBaiduMap;
    private UiSettings mUiSettings;
    private LayoutInflater mLayoutInflater;

    /**
     * 车信息Model
     */
    private PriviRaDetailModel mCarModel;

    /**
     * 订单信息
     */
    private Order orderInfo;
    /**
     * User position from LocationHelper, set in initIntentData or initSingleShopLayer. While null,
     * navigation shows a message, the popup and my-position marker are skipped, and no route is
     * planned.
     */
    @Nullable
    private LatLng mMyLatLng;
    /**
     * Map centre and zoom captured when a map move starts; onMapStatusChangeFinish compares them
     * with the end state to decide whether the move was large enough to reload stores.
     */
    private double mStartLat;
    private double mStartLng;
    private float mStartZoom;
    /**
     * Zoom boundary: above 15 the markers show detailed info layouts and getPageSize drops to
     * PAGE_SIZE_LESS for the common service types; at 15 or below they show plain type icons.
     */
    private final static float DEFAULT_ZOOM = 15;

    /**
     * 进入地图的来源类型，如 h5
     */
    private String intoType;

    /**
     * Coordinate strings sent as locationInfo. They start from the intent or the located position,
     * become the map centre after a drag in list mode, and take the shop's latBegin and lngBegin
     * in onGetShopInfo.
     */
    private String mLat;
    private String mLng;

    /**
     * When present, initIntentData immediately asks for this shop's details, and onGetShopInfo
     * then switches the page to single-store display.
     */
    private String orderShopId;

    /**
     * 传入的门店
     */
    private Shop shop;

    /**
     * Set when a drag triggers a reload, so setupStoreListOverLayer keeps the camera where the
     * user left it instead of jumping to the first store. Only onDestroy resets it.
     */
    private boolean isMoveMap = false;//是否在拖动地图
    private LinearLayout llNavigation;//导航
    private TextView tvShopName;//门店名称
    private TextView tvDistance;//距离
    private TextView tvLocation;//地址
    private CardView llNavMap;//门店导航
    /**
     * True when a move comes from a gesture or locate-to-self; a marker click sets it false so the
     * recentring it causes does not count as a drag and does not reload.
     */
    private boolean isTouchMove = true;//地图自己的手势拖动
    /**
     * While true the locate button keeps its selected look. A touch clears it, and the next
     * finished map move repaints the button as unselected.
     */
    private boolean isClickNaviSelf = true;//点击定位到自己
    private boolean ifFromSilun = false;//是否从四轮页面进入
    /**
     * 是否为门店列表模式
     */
    private boolean isShopList;
    /**
     * Turns on the header, tabs, car bar and tag filters in initView; together with
     * isServeStoreAZUI it also forces isShopList in initIntentData.
     */
    private boolean isServeStoreUI;
    private String mOrderType = "";//美容的订单类型
    private String preSaleType = "";

    private String mServiceId = "";
    /**
     * Index in the flattened filtration list that matches the incoming service; -1 means no tab is
     * preselected after the tabs load.
     */
    private int servicePos = -1;

    /**
     * 是否更换过车辆
     */
    private boolean reGetCarInfo;

    /**
     * 服务类型，7 为美容
     */
    private int mServiceType;
    /**
     * 小标签
     */
    private String mClassification = "";
    /**
     * Tags currently selected in the tag row, in click order; getClassification joins them into
     * mClassification.
     */
    private List<String> mClassificationList = new ArrayList<>();
    private ArrayList<String> serverFilter = new ArrayList<>();
    /**
     * 订单传入的门店分类
     */
    private String mOrderShopClassification = "";
    private LinearLayout llStoreTagRoot;
    /**
     * Guards ObjectRegistrar registration so that a second call to init does not register again.
     */
    private boolean isRegister = true;
    private boolean isServeStoreAZUI;
    //选中的门店id
    private String shopId;

    /**
     * Handles the three results this activity starts: 10009 from exchangeCar, 10002 from addCar
     * and 666 from the login screen. Each one that carries a car hands it to reGetCarInfo, which
     * refreshes the car bar and reloads stores when a car exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //更换车型返回的数据
        if (requestCode == 10009 && resultCode == RESULT_OK) {
            if (data == null || data.getExtras() == null) {
                return;
            }
            PriviRaDetailModel model = (PriviRaDetailModel)data.getSerializableExtra("car");
            reGetCarInfo(model);
        }
        //添加车辆返回的数据
        if (requestCode == 10002 && resultCode == RESULT_OK) {
            if (data == null || data.getExtras() == null) {
                return;
            }
            PriviRaDetailModel model = (PriviRaDetailModel)data.getSerializableExtra("car");
            reGetCarInfo(model);
        }
        // A login result that says isLoginSuccess false is dropped; one without that extra still
        // proceeds, and a car is applied only when the result includes one.
        if (requestCode == 666) {
            if (data == null) return;
            if (data.hasExtra("isLoginSuccess") && !data.getBooleanExtra("isLoginSuccess", false)) {
                return;
            }
            if (data.hasExtra("car")) {
                reGetCarInfo(
                    (PriviRaDetailModel)data.getSerializableExtra("car"));
            }
        }
    }

    /**
     * 更改车辆后重新拉取车辆信息
     * 更新车型信息布局
     *
     * @param model 当前车对象
     */
    private void reGetCarInfo(PriviRaDetailModel model) {
        // Marks the car as changed so both back paths return the new car to the caller; a null
        // model falls back to the car found by initCarModel before the bar is redrawn.
        reGetCarInfo = true;
        this.mCarModel = model;
        if (model == null) {
            initCarModel();
        }
        initCarInfoView(true);
    }

    /**
     * Counts as logged out only when phone and user id are both null; either one present counts as
     * logged in.
     */
    private boolean isNotLogin() {
        String phone = UserUtil.getInstance().getPhone(this);
        String uid = UserUtil.getInstance().getUserId(this);
        return phone == null && uid == null;
    }

    /**
     * Logged-out users go to login with request code 666 first; logged-in users open the car
     * picker, whose answer returns through request code 10009.
     */
    private void exchangeCar() {
        if (isNotLogin()) {
            ActivityAnimUtil.overrideTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("intoType", "ShopList");
            startActivityForResult(intent, 666);
        } else {
            ModelsManager.getInstance().
                changeCarByCode(this, "/shopListMapView", 2, 10009);
        }
    }

    private void addCar() {
        if (isNotLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("intoType", "ShopList");
            startActivityForResult(intent, 666);
        } else {
            ModelsManager.getInstance().addCarWithSource(this, "/shopListMapView", 2, 10002);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the privacy agreement dialog is shown, onCreate stops here and no layout,
        // descriptor or map setup runs.
        if (PrivacyDialogManager.getInstance().showAgreement(this)) {
            return;
        }
        StartupInitializer.runStartupTask(getApplication(), 1);
        setContentView(R.layout.activity_map);
        isAddPV = false;
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        ActivityUtil.setupActivity(this);
        // Marker descriptors must exist before any store list or my-position marker is drawn, so
        // they are built before the permission check can trigger init.
        createDescriptors();//创建图标
        // The permission flow runs only when hasPermission returns false. Either way init runs
        // exactly once per result, through the callback or directly.
        if (!PermissionChecker.hasPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionHelper permissionHelper = new PermissionHelper(this);
            permissionHelper.requestCode = LOCATION_PERMISSION_REQ;
            permissionHelper.permissions = new String[] {Manifest.permission.ACCESS_FINE_LOCATION};
            PermissionCallback2 callback = new PermissionCallback2() {
                @Override
                public void onCancel(String[] permissions) {
                    init(false);
                }

                @Override
                public void permissionReady(String[] permissions) {
                    init(true);
                }
            };
            String rationale = getResources().getString(cn.dortemex.kf.R.string.permissions_location_hint);
            permissionHelper.callback = callback;
            permissionHelper.rationaleMessage = rationale;
            permissionHelper.request();
        } else {
            init(true);
        }
    }

    /**
     * Order matters: the handler must exist before initMapStatus posts the store request,
     * initIntentData sets the mode flags that initView reads, initView finds mMapView before
     * initBaiduMap uses it, and initListener attaches to the mBaiduMap that initBaiduMap obtained.
     */
    private void init(boolean locatePermissionReady) {
        mLocatePermissionReady = locatePermissionReady;
        mHandler = new NavigationHandler(new WeakReference<>(this));
        initCarModel();
        initIntentData();
        initView();
        initCarInfoView(false);
        initBaiduMap();
        initMapStatus(locatePermissionReady);
        initListener();
        // In ServeStoreUI mode the service tabs load first behind a loading dialog;
        // onLoadFiltrationData later builds the tabs and hides the dialog.
        if (isServeStoreUI) {
            showLoadingDialog(true);
            getStoreCommonPresenterImpl().openBeautifyPage(this, WHAT_REQUEST_FILTRATION);
        }
        if (isRegister){
            ObjectRegistrar.registerIfAbsent(this);
        }
        isRegister=false;
    }

    /**
     * 初始化地图SDK Baidu
     *
     */
    private void initBaiduMap() {
        // Without a map view nothing is set up. The hidden zoom buttons leave zoom to gestures,
        // and the start zoom of 14 is applied as an animated update; initMapStatus later centres
        // on the user once a fix arrives.
        if (mMapView == null) return;
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);//不显示百度地图放大缩小按钮
        if (mBaiduMap != null) {
            mUiSettings = mBaiduMap.getUiSettings();//百度地图的手势设置
            MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
            mBaiduMap.animateMapStatus(msu);
        }
    }

    /**
     * Zoom recorded when each map move finishes; it is 0 until the first move ends, which counts
     * as at or below DEFAULT_ZOOM for icon choice and page size.
     */
    private float mMapStatusZoom;

    private MapNavigatorImpl mMapPresenterImpl;

    private BeautifyOrderPresenter mStoreCommonPresenterImpl;

    /**
     * Read from the SelectResult extra and passed on to each MapOrderFragment.
     */
    private boolean mMapSelectResult;

    private String mActivityId;

    /**
     * 当前定位城市是否与所选城市一致
     */
    private boolean isMatchRegion() {
        // False when no city has been located. Otherwise compares the stored chosen city, which
        // defaults to the located city when none is saved, with the located city, so no saved
        // choice means a match.
        if (TextUtils.isEmpty(LocationHelper.getCity())) {
            return false;
        }
        return TextUtils.equals(LocationPrefs.getPc(this, LocationHelper.city), LocationHelper.city);
    }

    /**
     * 门店列表参数
     */
    private Map<String, Object> getStoreListParams() {
        // Request body for openMarketStore built from nested maps. defaultShopId comes from the
        // SelectShopId extra, converted with TextUtil.parseIntegerSafe.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("defaultShopId", TextUtil.parseIntegerSafe(shopId));
        //记录来源页面
        String pageSource = getIntent().getStringExtra("pageSource");
        // A blank or missing pageSource is sent as map.
        if (TextUtil.isBlankText(pageSource)) {
            pageSource = "map";
        }
        hashMap.put("pageSource", pageSource);
        hashMap.put("matchRegion", isMatchRegion());
        Map<String, Object> takeCarLocationMap = new HashMap<>();
        //取送车业务入参 经纬度递送
        String toLat = getIntent().getStringExtra("toLat");
        String toLng = getIntent().getStringExtra("toLng");
        // The pickup location is only sent when both toLat and toLng are non-empty, and then
        // takeToSendCar is set to 1 next to it.
        if (!TextUtils.isEmpty(toLat) && !TextUtils.isEmpty(toLng)) {
            takeCarLocationMap.put("lngBegin", toLng);
            takeCarLocationMap.put("latBegin", toLat);
            hashMap.put("takeCarLocation", takeCarLocationMap);
            hashMap.put("takeToSendCar", 1);
        }
        //定位权限未开启不给定位信息 当前经纬度
        if (PermissionHelper.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Without fine location permission no locationInfo key is sent at all, even though
            // mLat and mLng may hold the map centre or stored values.
            Map<String, Object> locationInfoMap = new HashMap<>();
            locationInfoMap.put("latBegin", mLat);
            locationInfoMap.put("lngBegin", mLng);
            hashMap.put("locationInfo", locationInfoMap);
        }
        // String concatenation turns a missing activityId into the text null instead of leaving
        // the key out.
        hashMap.put("activityId", "" + mActivityId);
        // Page size depends on service type and current zoom; for example type 1 at zoom 16 sends
        // 8, at zoom 14 sends 30.
        hashMap.put("pageSize", getPageSize());
        Map<String, Object> bizMarkTypeMap = new HashMap<>();
        String orderId = getIntent().getStringExtra("orderId");
        // Channel choice: an orderId wins and no businessChannel is sent; otherwise a positive
        // service type sends the businessChannel extra, or the BusinessLineUtil code when that
        // extra is blank; otherwise ALL is sent.
        if (!TextUtils.isEmpty(orderId)) {
            hashMap.put("orderId", orderId);
        }else if (mServiceType > 0) {
            bizMarkTypeMap.put("businessChannel",
                TextUtil.isBlankText(businessChannel) ? BusinessLineUtil.getServiceCode(mServiceType) : businessChannel);
        }else{
            bizMarkTypeMap.put("businessChannel", "ALL");
        }
        // processType defaults to 0 when the extra is absent, which gives the scene XD-0.
        bizMarkTypeMap.put("businessScene", "XD-"+processType);
        hashMap.put("bizMarkType", bizMarkTypeMap);
        hashMap.put("pageIndex", 1);
        Map<String, Object> sortMap = new HashMap<>();
        sortMap.put("sortCode", "distance");
        hashMap.put("sort", sortMap);
        // A label filter is added only for a non-empty strategyIdList, wrapped as a single entry
        // whose parentCode is strategyIds and whose labelCode is the whole list.
        List<String> strategyIdList = (ArrayList<String>)getIntent().getSerializableExtra("strategyIdList");
        //门店标签列表
        if (strategyIdList != null && strategyIdList.size() > 0) {
            List<Map<String, Object>> labelFilterList = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            map.put("parentCode", "strategyIds");
            map.put("labelCode", strategyIdList);
            labelFilterList.add(map);
            hashMap.put("labelFilter", labelFilterList);
        }
        String productsStr = getIntent().getStringExtra("Products");
        String products = getIntent().getStringExtra("products");
        // The lowercase products extra is a JSON array parsed with Gson and takes priority over
        // the capitalised one; on a syntax error it is reported and no products key is sent.
        if (!TextUtils.isEmpty(products)) {
            try {
                Type type = new TypeHolder<List<ShopListRequestParams.ProductBean>>() {
                }.getType();
                List<ShopListRequestParams.ProductBean> productBeans = new Gson().fromJson(products, type);
                hashMap.put("products", productBeans);
            } catch (JsonSyntaxException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(productsStr)) {
            // The capitalised Products extra is a JSON object from product id to count, so
            // {"P1":2} becomes [{pid: P1, count: 2}]. Empty keys are skipped, and a parse error
            // still sends an empty list.
            List<Map<String, Object>> productList = new ArrayList<>();
            try {
                JSONObject jsonObject = JSON.parseObject(productsStr);
                if (jsonObject != null) {
                    for (String key : jsonObject.keySet()) {
                        if (TextUtils.isEmpty(key)) {
                            continue;
                        }
                        Map<String, Object> product = new HashMap<>();
                        product.put("pid", key);
                        product.put("count", jsonObject.getIntValue(key));
                        productList.add(product);
                    }
                }
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
            }
            hashMap.put("products", productList);
        }
        //serviceId装成list发送
        if (!TextUtils.isEmpty(mServiceId)) {
            // The semicolon-separated id is sent as a list, so 12;34 becomes [12, 34] and a single
            // id becomes a one-element list.
            hashMap.put("serviceIds", Arrays.asList(mServiceId.split(";")));
        }
        // The area uses stored user-chosen values, each defaulting to the located value, or to an
        // empty string for the ids.
        Map<String, Object> areaInfoMap = new HashMap<>();
        areaInfoMap.put("province", LocationPrefs.getPp(this, LocationHelper.getProvince()));
        areaInfoMap.put("provinceId", LocationPrefs.getProvinceId(this, ""));
        areaInfoMap.put("city", LocationPrefs.getPc(this, LocationHelper.city));
        areaInfoMap.put("cityId", LocationPrefs.getCityId(this, ""));
        areaInfoMap.put("district", LocationPrefs.getPd(this, LocationHelper.district));
        hashMap.put("areaInfo", areaInfoMap);
        Map<String, Object> vehicleMap = new HashMap<>();
        // Vehicle details are only sent when a car is known; otherwise the vehicle key is left
        // out.
        if (mCarModel != null) {
            vehicleMap.put("displacement", mCarModel.getPaiLiang());//排量
            vehicleMap.put("nian", mCarModel.getNian());//年份
            vehicleMap.put("tid", mCarModel.getTID());//tid
            vehicleMap.put("vehicleId", mCarModel.getVehicleID());//车型id
            vehicleMap.put("brand", mCarModel.getBrand());//车系
            hashMap.put("vehicle", vehicleMap);
        }
        String extendInfoStr = getIntent().getStringExtra("extendInfo");
        // extendInfo is forwarded as a parsed JSON object; any parse failure is reported and the
        // key is omitted.
        if (!TextUtil.isBlankText(extendInfoStr)) {
            try {
                hashMap.put("extendInfo", JSON.parseObject(extendInfoStr));
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
        return hashMap;
    }

    /**
     * Visibility of header, tabs, car bar and tag row depends on isServeStoreUI, so initIntentData
     * must have run first.
     */
    private void initView() {
        mTvHeadNoCar = (TextView)findViewById(R.id.tv_activity_map_header_center);
        mTvChangeCar = (TextView)findViewById(R.id.tv_activity_map_header_change_car);
        mLlChangeCar = (LinearLayout)findViewById(R.id.ll_activity_map_header_change_car);
        RelativeLayout headerLayout = (RelativeLayout)findViewById(R.id.rl_activity_map_header);
        backButton = findViewById(R.id.itv_activity_map_back);
        backButton2 = findViewById(R.id.itv_activity_map_back2);
        RelativeLayout rootLayout = (RelativeLayout)findViewById(R.id.rl_map_view_activity_map_root);
        FrameLayout tabRoot = (FrameLayout)findViewById(R.id.fl_activity_map_tab_root);
        llStoreTagRoot = (LinearLayout)findViewById(R.id.ll_iv_activity_store_tag_root);
        if (isServeStoreUI) {
            headerLayout.setVisibility(View.VISIBLE);
            backButton2.setVisibility(View.GONE);
            tabRoot.setVisibility(View.VISIBLE);
            mLlChangeCar.setVisibility(View.VISIBLE);
            mTvHeadNoCar.setVisibility(View.VISIBLE);
            llStoreTagRoot.setVisibility(View.VISIBLE);
            // In ServeStoreUI mode the map root gets a 136dp top margin, leaving room above it for
            // the visible header, tab and tag rows.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)rootLayout.getLayoutParams();
            layoutParams.setMargins(0, DisplayUtil.dpToPx(getApplicationContext(), 136), 0, 0);
            rootLayout.setLayoutParams(layoutParams);
        } else {
            headerLayout.setVisibility(View.GONE);
            backButton2.setVisibility(View.VISIBLE);
            tabRoot.setVisibility(View.GONE);
            mLlChangeCar.setVisibility(View.GONE);
            mTvHeadNoCar.setVisibility(View.GONE);
            llStoreTagRoot.setVisibility(View.GONE);
        }
        mRlMenu = (RelativeLayout)findViewById(R.id.rl_activity_map_menu);
        mIndicatorMenu = (MapIndicatorMenu)findViewById(R.id.menu_activity_map_tabs);
        mTabLayout = findView(R.id.tab_activity_map);
        bottomViewPager = findViewById(R.id.view_pager_activity_map);

        // Pages are padded 2dp per side with padding clipping off, so the edges of neighbouring
        // cards can show, and one page is kept offscreen on each side.
        bottomViewPager.setOffscreenPageLimit(1);
        int space = DisplayUtil.dpToPx(getApplicationContext(), 2);
        bottomViewPager.setPadding(space, 0, space, 0);
        bottomViewPager.setClipToPadding(false);
        bottomViewPager.setPageMargin(0);
        mViewNavigationToSelf = findViewById(R.id.rl_activity_map_to_self);
        mIvNavigationToSelf = (ImageView)findViewById(R.id.iv_activity_map_to_self);
        mViewOpenTraffic = findViewById(R.id.rl_activity_map_open_traffic);
        mIvOpenTraffic = (ImageView)findViewById(R.id.iv_activity_map_open_traffic);
        mMapView = (MapView)findViewById(R.id.map_view_activity_map);
        tvShopName = (TextView)findViewById(cn.dortemex.kf.R.id.tv_shop_name);//门店名称
        tvDistance = (TextView)findViewById(R.id.tv_distance);//距离
        tvLocation = (TextView)findViewById(cn.dortemex.kf.R.id.tv_location);//地址
        llNavigation = (LinearLayout)findViewById(cn.dortemex.kf.R.id.ll_navigation);//导航按钮
        llNavMap = (CardView)findViewById(R.id.ll_nav_map);//门店导航

        // Runs after the views are found, using the shop passed in the intent, to fill or hide the
        // single-store card.
        initNavMap();
    }

    private void initListener() {
        mTvHeadNoCar.setOnClickListener(this);
        mLlChangeCar.setOnClickListener(this);
        mRlMenu.setOnClickListener(this);
        backButton.setOnClickListener(this);
        backButton2.setOnClickListener(this);
        mViewNavigationToSelf.setOnClickListener(this);
        mViewOpenTraffic.setOnClickListener(this);
        llNavigation.setOnClickListener(this);
        initPageChangeListener();
        // Any touch marks the next finished move as user driven and drops the locate-to-self
        // highlight.
        mBaiduMap.setOnMapTouchListener(event -> {
            isTouchMove = true;
            isClickNaviSelf = false;
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // Start centre and zoom are saved for the comparison in onMapStatusChangeFinish; a
                // status without a target keeps the previous values.
                if (mapStatus != null && mapStatus.target != null) {
                    mStartLat = mapStatus.target.latitude;
                    mStartLng = mapStatus.target.longitude;
                    mStartZoom = mapStatus.zoom;
                }
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if (mapStatus != null) {
                    mMapStatusZoom = mapStatus.zoom;
                    // Only list mode reloads on movement, and only when isTouchMove is set, so
                    // camera moves caused by marker clicks do not refetch.
                    if (isShopList && isTouchMove) {
                        if (mapStatus.target != null) {
                            // The new centre becomes the request location. Reload unless the zoom
                            // is unchanged and at most DEFAULT_ZOOM and the centre moved under
                            // DEFAULT_DIFF on both axes: zoom 14 to 14 with a 0.01 degree shift
                            // keeps the list, a 0.03 shift reloads, and any zoom change or any
                            // move at zoom 16 reloads.
                            mLat = Double.toString(mapStatus.target.latitude);
                            mLng = Double.toString(mapStatus.target.longitude);
                            //地图被拖动时重新加载门店数据
                            if (!((mStartZoom == mMapStatusZoom && mMapStatusZoom <= DEFAULT_ZOOM) && (Math
                                .abs(mStartLat - mapStatus.target.latitude) < DEFAULT_DIFF) && (Math
                                .abs(mStartLng - mapStatus.target.longitude) < DEFAULT_DIFF)) && mLat != null
                                && mLng != null) {
                                isMoveMap = true;
                                getShopListData();
                            }
                        }
                    }
                    // After a user gesture the locate button goes back to its unselected
                    // background and icon.
                    if (!isClickNaviSelf){
                        mViewNavigationToSelf.setBackgroundResource(R.drawable.shape_solid_white_stroke_eeeeee_no_corner);
                        mIvNavigationToSelf.setImageResource(R.drawable.icon_activity_map_nav_unselected);
                    }
                }
            }
        });
    }

    /**
     * The single-store card shows only when a shop is known. An empty name or address leaves the
     * layout's existing text, and a blank distance hides the distance view.
     */
    private void initNavMap() {
        if (shop != null) {
            llNavMap.setVisibility(View.VISIBLE);
            String shopName = shop.getShopName();
            if (!TextUtils.isEmpty(shopName)) {
                tvShopName.setText(shopName);
            }
            if (!TextUtil.isBlankText(shop.getShowDistance())) {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText(shop.getShowDistance());
            } else {
                tvDistance.setVisibility(View.GONE);
            }
            String address = shop.getAddress();
            if (!TextUtils.isEmpty(address)){
                tvLocation.setText(address);
            }
        } else {
            llNavMap.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.itv_activity_map_back:
            case R.id.itv_activity_map_back2:
                // When the car changed on this page, the new car is returned to the caller before
                // closing; the back key path in onKeyDown does the same.
                if (reGetCarInfo) {
                    Intent retIntent = new Intent(this, ServeStoreUI.class);
                    retIntent.putExtra("car", mCarModel);
                    setResult(RESULT_OK, retIntent);
                }
                finish();
                break;
            case cn.dortemex.kf.R.id.ll_navigation:
                //点击导航,去选择一个导航方式
                sensorNaviClick();

                    // The target LatLng takes mLng as its latitude argument and mLat as its
                    // longitude argument, the same order initSingleShopLayer uses; missing
                    // coordinates show a message instead of navigating.
                    if (!TextUtils.isEmpty(mLng) && !TextUtils.isEmpty(mLat)) {
                        LatLng latLng = new LatLng(Double.parseDouble(mLng), Double.parseDouble(mLat));
                        startNavigation(mMyLatLng, latLng);
                    } else {
                        NotifyMsgHelper.showMessage(this, "当前位置信息为空,请重新打开位置权限再试一次。");
                    }
                break;
            case R.id.ll_activity_map_header_change_car:
                //切换车型返回结果页
                exchangeCar();
                break;
            case R.id.rl_activity_map_menu:
                //地图右侧 附加服务tab
                mIndicatorMenu.open();
                break;
            case R.id.rl_activity_map_open_traffic:
                //交通
                if (mBaiduMap != null) {
                    // Toggles the traffic layer and switches the button between its plain and
                    // highlighted look to match the new state.
                    if (mBaiduMap.isTrafficEnabled()) {
                        mViewOpenTraffic.setBackgroundResource(R.drawable.shape_solid_white_stroke_eeeeee_no_corner);
                        mIvOpenTraffic.setImageResource(R.drawable.icon_activity_map_traffic_unselected);
                        mBaiduMap.setTrafficEnabled(false);
                    } else {
                        mViewOpenTraffic.setBackgroundColor(Color.parseColor("#DF3448"));
                        mIvOpenTraffic.setImageResource(R.drawable.icon_activity_map_traffic_selected);
                        mBaiduMap.setTrafficEnabled(true);
                    }
                }
                break;
            case R.id.rl_activity_map_to_self:
                //定位到自己
                if (mLocatePermissionReady) {
                    // The button is highlighted before the move; navigateToSelf then keeps that
                    // look by setting isClickNaviSelf.
                    mViewNavigationToSelf.setBackgroundColor(Color.parseColor("#DF3448"));
                    mIvNavigationToSelf.setImageResource(R.drawable.icon_activity_map_nav_selected);
                    navigateToSelf();
                } else {
                    NotifyMsgHelper.showToast(getApplicationContext(), "当前定位服务不可用", false);
                }
                break;
            case R.id.tv_activity_map_header_center:
                //添加车辆
                addCar();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends a clickElement event that carries the shop id only when a shop is known; any failure
     * while building or sending is reported and otherwise ignored.
     */
    private void sensorNaviClick() {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            if (shop != null) {
                jsonObject.put("shopId", TextUtil.nullToEmpty(shop.getShopId()));
            }
            jsonObject.put("elementId", "shopListMapView_navigation");
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * Two animated updates run in sequence, recentring on the user and then zooming to 14. Setting
     * isClickNaviSelf keeps the selected button look that onMapStatusChangeFinish would otherwise
     * reset.
     */
    private void navigateToSelf() {
        if (mBaiduMap == null || mMyLatLng == null) {
            return;
        }
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mMyLatLng);
        mBaiduMap.animateMapStatus(u);
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
        mBaiduMap.animateMapStatus(msu);
        isTouchMove = true;
        isClickNaviSelf = true;
    }

    /**
     * 单个门店时规划从当前位置到门店的路线
     */
    private void initSingleShopLayer() {
        // Parses mLng as the route end latitude and mLat as its longitude, falls back to
        // LocationHelper for the start when mMyLatLng is unset, then plans a driving route.
        // Unparsable numbers or a missing value end quietly without a route.
        if (!TextUtils.isEmpty(mLat) && !TextUtils.isEmpty(mLng)
            && mBaiduMap != null && mMapView != null) {
            try {
                double lat = Double.valueOf(mLng);
                double lng = Double.valueOf(mLat);
                LatLng latLng = new LatLng(lat, lng);
                if (mMyLatLng == null) {
                    String myLat = LocationHelper.getLatitude();
                    String myLng = LocationHelper.getLongitude();
                    if (!TextUtils.isEmpty(myLat) && !TextUtils.isEmpty(myLng)) {
                        mMyLatLng = new LatLng(Double.valueOf(myLat), Double.valueOf(myLng));
                    }
                }
                startCalcRoute(mMyLatLng, latLng);
            } catch (NumberFormatException | NullPointerException ignored) {
            }
        }
    }

    /**
     * 初始化车辆信息布局
     */
    private void initCarInfoView(boolean isChangeCar) {
        // Only ServeStoreUI mode has the car bar. With no car the add-car prompt shows; with a car
        // the brand and series show, and a car change also reloads stores.
        if (!isServeStoreUI) return;
        //显示车辆选择布局
        if (mCarModel == null) {
            mLlChangeCar.setVisibility(View.GONE);
            mTvHeadNoCar.setVisibility(View.VISIBLE);
        } else {
            mLlChangeCar.setVisibility(View.VISIBLE);
            mTvHeadNoCar.setVisibility(View.GONE);
            mTvChangeCar.setText(ModelsManager.getInstance().getBrandSeries(mCarModel));
            if (isChangeCar) {
                getShopListData();
            }
        }
    }

    /**
     * 获取门店数据
     */
    private void getShopListData() {
        // Any visible card is hidden first because its pages are about to be replaced by the new
        // result.
        if (bottomViewPager.getVisibility() == View.VISIBLE) {
            hideBottomViewPager();
        }
        //从订单进入时使用订单传入的门店分类
        if (isServeStoreAZUI) {
            // In ServeStoreAZUI mode the classification is reset to the one passed with the order
            // on every request, overriding tag selections.
            mClassification = mOrderShopClassification;
        }
        getMapPresenterImpl().openMarketStore(this, getStoreListParams());
    }

    /**
     * 初始化车型信息Model
     */
    private void initCarModel() {
        // Re-reads the current car by pageVehicleClass; a null result is shown by initCarInfoView
        // as no car.
        mCarModel = ModelsManager.getInstance().getCarById(pageVehicleClass);
    }

    /**
     * 业务渠道
     */
    private String businessChannel;
    /**
     * 解析入参
     */
    private void initIntentData() {
        Intent intent = getIntent();
        intoType = intent.getStringExtra("intoType");
        mLat = intent.getStringExtra("lat");
        String myLat = LocationHelper.getLatitude();
        String myLng = LocationHelper.getLongitude();
        // Coordinates fall back from the lat and lng extras to the located position; if either is
        // still empty, both are replaced by the stored location, which may itself be empty.
        if (TextUtils.isEmpty(mLat)){
            mLat = myLat;
        }
        mLng = intent.getStringExtra("lng");
        if (TextUtils.isEmpty(mLng)){
            mLng = myLng;
        }
        if (TextUtils.isEmpty(mLat) || TextUtils.isEmpty(mLng)){
            mLat = LocationPrefs.getLat(getApplicationContext(), "");
            mLng = LocationPrefs.getLng(getApplicationContext(), "");
        }
        // In this method mMyLatLng is set only from the located position, never from the extras or
        // stored values.
        if (!TextUtils.isEmpty(myLat) && !TextUtils.isEmpty(myLng)) {
            mMyLatLng = new LatLng(Double.valueOf(myLat), Double.valueOf(myLng));
        }
        orderInfo = (Order)intent.getSerializableExtra("order");
        shop = (Shop)intent.getSerializableExtra("shop");
        orderShopId = intent.getStringExtra("orderShopId");
        // A given orderShopId starts a detail request right away, before the map view exists;
        // onGetShopInfo handles the reply.
        if (!TextUtils.isEmpty(orderShopId)) {
            getShopBaseInfo(orderShopId);
        }
        isServeStoreAZUI = intent.getBooleanExtra("ServeStoreAZUI", false);
        isServeStoreUI = intent.getBooleanExtra("ServeStoreUI", false);
        // Either store-selection mode turns list mode on; without them the page shows a single
        // store.
        if (isServeStoreAZUI || isServeStoreUI) {
            isShopList = true;
        }
        mOrderType = intent.getStringExtra("orderType");
        preSaleType = intent.getStringExtra("preSaleType");
        ifFromSilun = intent.getBooleanExtra("ifFromSilun", false);
        mMapSelectResult = intent.getBooleanExtra("SelectResult", false);
        shopId = intent.getStringExtra("SelectShopId");
        mServiceId = intent.getStringExtra("serviceId");
        mOrderShopClassification = intent.getStringExtra("shopClassification");
        serverFilter = intent.getStringArrayListExtra("serverFilter");
        // Service type is resolved in steps: the serviceType extra, replaced by type when present,
        // then forced to 7 when a non-empty homeServerId is given, which also replaces mServiceId.
        mServiceType = intent.getIntExtra("serviceType", 0);
        if (intent.hasExtra("type")) {
            mServiceType = intent.getIntExtra("type", 0);
        }
        if (intent.hasExtra("homeServerId")) {
            mServiceId = intent.getStringExtra("homeServerId");
            if (!TextUtils.isEmpty(mServiceId)) { //如果有美容serverId，则mServiceType为7
                mServiceType = 7;
            }
        }
        businessChannel = intent.getStringExtra("businessChannel") ;
        mActivityId = intent.getStringExtra("activityId");
        processType = intent.getIntExtra("processType",0);
        Bundle bundle = intent.getExtras();
        // Page tracking uses /shopListMapView in list mode and /maps otherwise, recorded only when
        // the page changed.
        String currentRouter = isShopList ? "/shopListMapView" : "/maps";
        PageTracker.getInstance().enterPageIfChanged(currentRouter, bundle);
    }

    private int processType;
    private void initMapStatus(boolean locatePermissionReady) {
        // Gestures other than rotation are enabled whenever settings exist; everything after the
        // permission check depends on location.
        if (mUiSettings != null) {
            mUiSettings.setCompassEnabled(true);
            mUiSettings.setAllGesturesEnabled(true);
            mUiSettings.setRotateGesturesEnabled(false);
        }
        if (!locatePermissionReady) {
            return;
        }
        // On a fix the map is centred on it through mapStatusReady; location errors are ignored.
        LocationHelper.LocationListener2 locationListener2 = new LocationHelper.LocationListener2() {
            @Override
            public void onLocationOK(String province, String city, String district) {
                String lat = LocationHelper.getLatitude();
                String lng = LocationHelper.getLongitude();
                mapStatusReady(lat, lng);
            }

            @Override
            public void onLocationError() {

            }
        };
        BaiduLocationDelegator.createUncachedDelegator(this, locationListener2).stopLocating();
        // The store request is posted to the handler so it runs after init has attached the map
        // listeners; single-store mode plans the route instead.
        if (isShopList) {
            try {
                mHandler.post(() -> getShopListData());
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.getMessage();
            }
        } else {
            initSingleShopLayer();
        }
    }

    private void mapStatusReady(String lat, String lng) {
        // Missing or malformed coordinates throw inside the try and are only reported, leaving the
        // camera unchanged.
        try {
            MapStatus mapStatus = new MapStatus.Builder()
                .target(new LatLng(Double.valueOf(lat), Double.valueOf(lng)))
                .build();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
            if (mBaiduMap != null) {
                mBaiduMap.animateMapStatus(mapStatusUpdate);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * 显示底部门店卡片
     */
    private void showBottomViewPager() {
        // 8 equals View.GONE. The card is made visible and slides up from its own height to its
        // place over 400ms, with fillAfter keeping the end position.
        if (8 == bottomViewPager.getVisibility()) {
            bottomViewPager.setVisibility(View.VISIBLE);
            int height = bottomViewPager.getHeight();
            Animation showAction = new TranslateAnimation(0, 0, height, 0);
            showAction.setDuration(400);
            showAction.setFillAfter(true);
            showAction.setInterpolator(ACCELERATE_INTERPOLATOR);
            bottomViewPager.startAnimation(showAction);

        }
    }

    /**
     * 隐藏底部门店卡片
     */
    private void hideBottomViewPager() {
        // The pager is set GONE before the slide-down animation starts, and only when it is
        // currently visible.
        if (bottomViewPager.getVisibility() == View.VISIBLE) {
            bottomViewPager.setVisibility(View.GONE);
            int height = bottomViewPager.getHeight();
            Animation showAction = new TranslateAnimation(0, 0, 0, height);
            showAction.setDuration(400);
            showAction.setFillAfter(true);
            showAction.setInterpolator(ACCELERATE_INTERPOLATOR);
            bottomViewPager.startAnimation(showAction);
        }
    }

    @Override
    public void onCommitOrder(StoreOrderData newStoreOrderData) {
    }

    @Override
    public void onNewCommitOrder(String newStoreOrderData) {
    }


    /**
     * 车辆变更后刷新车辆信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @KeepNotProguard
    public void refreshCarInfo(RefreshCarEvent event) {
        // Sticky delivery means a RefreshCarEvent posted before this page registered is still
        // received; the car is re-read and, when one exists, stores reload.
        initCarModel();
        initCarInfoView(true);
    }

    /**
     * 选择门店
     *
     * @param shop 门店
     * @param type 类别
     */
    public void selectShop(final Shop shop, final int type) {
        // Asks for confirmation first. Type 0 returns the shop to the caller with its distance
        // filled in, type 1 opens order confirmation with the order updated from the shop, type 2
        // opens the product web page; any other type only closes the dialog.
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.style = 1;
        builder.content = "确定预约该门店服务？";
        CommonAlertDialog commonAlertDialog = builder
            .setCancelText("取消")
            .setCancelListener(dialogInterface -> dialogInterface.dismiss())
            .setConfirmText("确定")
            .setConfirmListener(dialogInterface -> {
                // 确定按钮
                dialogInterface.dismiss();
                // 普通订单
                if (type == 0) {
                    Intent intent = new Intent();
                    shop.setDistance(DistanceUtil.calcDistance(shop.getLatBegin(), shop.getLngBegin()));
                    intent.putExtra("shop", shop);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (1 == type) {
                    if (shop != null) {
                        Intent intent = new Intent(this, OrderConfirmUI.class);
                        if (orderInfo != null) {
                            orderInfo.setPos(shop.getPOS());
                            orderInfo.setProvince(shop.getProvince());
                            orderInfo.setDistance(DistanceUtil.calcDistance(shop.getLatBegin(), shop.getLngBegin()));
                            orderInfo.setShopName(shop.getCarParName());
                            intent.putExtra("order", orderInfo);
                        }
                        intent.putExtra("shopId", shop.getPKID());
                        shop.setDistance(DistanceUtil.calcDistance(shop.getLatBegin(), shop.getLngBegin()));
                        intent.putExtra("shop", shop);
                        intent.putExtra("preSaleType", preSaleType);
                        intent.putExtra("VariantID", shop.getVariantID());
                        intent.putExtra("IsSuspend", shop.getSuspendStatus() != 0);
                        intent.putExtra("PayType", shop.getPayType());
                        intent.putExtra("cicty", shop.getCity());
                        intent.putExtra("orderType", mOrderType);
                        //记录跳转时间
                        intent.putExtra("ttiStartTime", System.currentTimeMillis());
                        startActivity(intent);
                    }
                } else if (2 == type) {
                    if (shop != null) {
                        Intent _intent = new Intent(this, AutomotiveProductsWebViewUI.class);
                        _intent.putExtra("shopId", shop.getPKID());
                        _intent.putExtra("shopName", shop.getCarParName());
                        _intent.putExtra("shopDistance", shop.getDistance());
                        _intent.putExtra("intoType", intoType);
                        // CLEAR_TOP together with SINGLE_TOP reuses an existing product page
                        // instance instead of stacking a new one on top.
                        _intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        _intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(_intent);
                    }
                }
            })
            .create();
        commonAlertDialog.show();
        commonAlertDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 交换门店的经纬度
     *
     * @param shop 门店对象
     */
    public void transLatLng(Shop shop) {
        // Swaps latBegin and lngBegin in place, so calling it twice restores the original order; a
        // null shop is ignored.
        if (shop != null) {
            String latBegin = shop.getLatBegin();
            shop.setLatBegin(shop.getLngBegin());
            shop.setLngBegin(latBegin);
        }
    }

    /**
     * 请求门店详情
     */
    private void getShopBaseInfo(String selectShopId) {
        // Asks the map presenter for the shop's details, tagged with WHAT_REQUEST_GET_SHOP_INFO.
        getMapPresenterImpl().switchTab(selectShopId, WHAT_REQUEST_GET_SHOP_INFO);
    }

    /**
     * 门店详情回调
     */
    @Override
    public void onGetShopInfo(MapShopInfo info) {
        // Replaces the shop from the intent with the fetched one and copies the server's display
        // distance onto it; a null info or null base info leaves everything unchanged.
        if (info == null) {
            return;
        }
        shop = info.getShopBaseInfo();
        if (shop == null) {
            return;
        }
        shop.setShowDistance(info.getShowDistance());
        // mLat and mLng take the shop's latBegin and lngBegin before transLatLng swaps the shop's
        // own fields, so the swap reaches the shop object used by the card and route end icon, not
        // the coordinates used for the route.
        mLat = shop.getLatBegin();
        mLng = shop.getLngBegin();
        transLatLng(shop);
        initNavMap();
        initSingleShopLayer();
    }

    /**
     * Scaled pi used in the sine and cosine correction terms of both coordinate conversions below.
     */
    private static final double X_PI = 3.14159265358979324 * 3000.0 / 180.0;

    @SuppressWarnings("SuspiciousNameCombination")
    public static String bd09togcj02(double bdLon, double bdLat) {
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double radius = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double geo_lon = radius * Math.cos(theta);
        double geo_lat = radius * Math.sin(theta);

        return "geo:" + geo_lat + "," + geo_lon;
    }

    /**
     * Same conversion as bd09togcj02 but returns {latitude, longitude} as numbers, used to fill
     * the route URI of the second map app.
     */
    private double[] bd09ToHuoXing(double bdLon, double bdLat) {
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double radius = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double geo_lon = radius * Math.cos(theta);
        double geo_lat = radius * Math.sin(theta);
        return new double[] {geo_lat, geo_lon};
    }

    private final static int PAGE_SIZE_LESS = 8;
    private final static int PAGE_SIZE_MORE = 30;

    /**
     * Service types 0, 1 and 2 use 8 stores above DEFAULT_ZOOM and 30 at or below it; every other
     * type always uses 30. For example type 0 at zoom 16 gives 8, type 7 at zoom 16 gives 30.
     */
    private int getPageSize() {
        if ((mServiceType == 0 || 1 == mServiceType || 2 == mServiceType)) {
            if (mMapStatusZoom > DEFAULT_ZOOM) {
                return PAGE_SIZE_LESS;
            } else {
                return PAGE_SIZE_MORE;
            }
        } else {
            return PAGE_SIZE_MORE;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        // A location tip is configured and shown on every resume, anchored to the top 60dp down
        // with no left margin.
        LocationTip.Builder tipBuilder = LocationTip.Companion.with(this);
        LocationTip.LocationTipConfig tipConfig = tipBuilder.params;
        tipConfig.leftMarginDp = 0;
        tipConfig.message = "可查看附近门店";
        tipConfig.gravity = Gravity.TOP;
        tipConfig.topMarginDp = 60;
        tipConfig.url = currentRouter;
        tipBuilder.show();
    }

    /**
     * Hands a geo: URI to any app that can view it; when none exists startActivity throws and a
     * toast says no map app is installed.
     */
    public void startSysMap(LatLng latLng) {
        try {
            Uri uri = Uri.parse(bd09togcj02(latLng.longitude, latLng.latitude));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(0);
            startActivity(intent);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            showToast("您的手机未安装任何地图应用");
        }
    }

    @Override
    public void onDestroy() {
        // Turns off the location layer, destroys the map view and sets it to null so later
        // callbacks that check mMapView skip their work, then recycles and clears both descriptor
        // lists.
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            try {
                mMapView.onDestroy();
                mMapView = null;
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
        if (mSmallDescriptorList != null && mSmallDescriptorList.size() > 0) {
            for (int i = 0; i < mSmallDescriptorList.size(); i++) {
                mSmallDescriptorList.get(i).recycle();
            }
            mSmallDescriptorList.clear();
        }
        if (mBigDescriptorList != null && mBigDescriptorList.size() > 0) {
            for (int i = 0; i < mBigDescriptorList.size(); i++) {
                mBigDescriptorList.get(i).recycle();
            }
            mBigDescriptorList.clear();
        }
        isMoveMap = false;
        // The sticky car event is removed and the page unregistered before the base class finishes
        // destruction.
        EventDispatcher.getDefault().removeStickyEvent(RefreshCarEvent.class);
        EventDispatcher.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Tag values stored on each filter TextView to record whether it is selected; compared with
     * equals because they are boxed Integers.
     */
    private static final Integer SELECTED = 1;
    private static final Integer UNSELECTED = 2;

    /**
     * Builds the service tabs, the side menu and the tag filter row from the filtration reply.
     * Entries of service type 7 are replaced by their children, so items is a flat list that tabs,
     * the menu and processTabItemClick all index into.
     */
    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean filtrationData) {
        final ArrayList<StoreFiltration> items = new ArrayList<>();

        // A missing beauty list returns before any tab, tag or listener is set up.
        List<StoreFiltration> beautifyOrderItems = filtrationData.getBeautyList();
        if (beautifyOrderItems == null) return;
        int beautyItemsSize = beautifyOrderItems.size();

        for (int i = 0; i < beautyItemsSize; i++) {
            StoreFiltration filtration = beautifyOrderItems.get(i);
            if (7 == filtration.getServiceType()) {
                items.addAll(filtration.getChildList());
                continue;
            }
            items.add(filtration);
        }
        int itemsSize = items.size();

        for (int i = 0; i < itemsSize; i++) {
            StoreFiltration storeFiltration = items.get(i);
            if (storeFiltration == null) {
                continue;
            }
            String serversName = storeFiltration.getServersName();
            if (!TextUtils.isEmpty(serversName)) {
                mTabLayout.addTab(mTabLayout.newTab().setText(serversName));
            }
            // For beauty (type 7) the tab is matched by service id, otherwise by service type; if
            // several items match, the last one wins because the loop keeps going.
            if (7 == mServiceType) {
                if (TextUtils.equals(mServiceId, storeFiltration.getServiceId() + "")) {
                    servicePos = i;
                }
            } else {
                if (mServiceType == storeFiltration.getServiceType()) {
                    servicePos = i;
                }
            }
        }

        // A matched tab is applied after a one-second delay without a direct reload, and the
        // loading dialog is hidden then; without a match the dialog is hidden at once.
        if (-1 != servicePos) {
            mTabLayout.postDelayed(() -> {
                processTabItemClick(items, servicePos, false);
                showLoadingDialog(false);
            }, 1000);
        } else {
            showLoadingDialog(false);
        }

        ArrayList<String> classificationList = filtrationData.getShopClassificationList();

        int pLeftRight8 = DisplayUtil.dpToPx(getApplicationContext(), 8);
        int lLeftRight16 = DisplayUtil.dpToPx(getApplicationContext(), 16);
        int filterTextColor = Color.parseColor("#666666");

        int leftRight = DisplayUtil.dpToPx(getApplicationContext(), 12);
        int topBottom = DisplayUtil.dpToPx(getApplicationContext(), 4);

        int classificationListSize = classificationList.size();

        for (int i = 0; i < classificationListSize; i++) {
            final String classification = classificationList.get(i);
            if (!TextUtils.isEmpty(classification)) {
                final TextView textView = new TextView(this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setPadding(leftRight, topBottom, leftRight, topBottom);
                textView.setTextColor(filterTextColor);
                textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                textView.setText(classification);
                textView.setTag(UNSELECTED);
                // Each click toggles the tag between UNSELECTED and SELECTED, adds or removes it
                // from the selection list, switches its colours, then reloads stores with the new
                // joined selection.
                textView.setOnClickListener(v -> {
                    if (UNSELECTED.equals(textView.getTag())) {
                        // 已选择
                        textView.setTag(SELECTED);
                        mClassificationList.add(classification);
                        textView.setTextColor(Color.WHITE);
                        textView.setBackgroundResource(R.drawable.bg_store_list_filtration_red);
                    } else {
                        // 未选择
                        textView.setTag(UNSELECTED);
                        mClassificationList.remove(classification);
                        textView.setTextColor(Color.parseColor("#666666"));
                        textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                    }
                    // 列表一次性赋值给大字段,便于传入请求参数
                    mClassification = getClassification();
                    // 请求门店列表数据
                    getShopListData();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins: first tag 16dp left and 8dp right, last tag 16dp right, others 8dp
                // right; a single tag takes the first-tag margins because i == 0 is tested first.
                if (i == 0) {
                    layoutParams.setMargins(lLeftRight16, 0, pLeftRight8, 0);
                } else if (classificationListSize - 1 == i) {
                    layoutParams.setMargins(0, 0, lLeftRight16, 0);
                } else {
                    layoutParams.setMargins(0, 0, pLeftRight8, 0);
                }
                llStoreTagRoot.addView(textView, layoutParams);
            }
        }

        // Selecting a tab reloads stores; the menu reuses the same flattened list, so menu
        // positions line up with item positions.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                processTabItemClick(items, tab.getPosition(), true);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mIndicatorMenu.setIndicatorList(items);
        mIndicatorMenu.setOnIndicatorMenuClickListener(position -> processTabItemClick(items, position, true));
    }

    @NonNull
    private String getClassification() {
        if (mClassificationList == null || mClassificationList.isEmpty()) return "";
        StringBuilder builder = new StringBuilder();
        int classificationListSize = mClassificationList.size();
        for (int count = 0; count < classificationListSize; count++) {
            if (count != classificationListSize - 1) {
                builder.append(mClassificationList.get(count)).append(";");
            } else {
                builder.append(mClassificationList.get(count));
            }
        }
        return builder.toString();
    }

    /**
     * For a position inside the list the entry sets mServiceType and mServiceId (service id 0
     * becomes an empty id) and logs the type; the tab at that position is selected in any case,
     * and stores reload only when isRequestData is true.
     */
    private void processTabItemClick(List<StoreFiltration> filtrations, int position, boolean isRequestData) {
        if (position > -1 && position < filtrations.size()) {
            StoreFiltration filtration = filtrations.get(position);
            if (filtration != null) {
                mServiceType = filtration.getServiceType();
                int serviceId = filtration.getServiceId();
                String serverName = filtration.getServersName();
                //美容类服务
                if (7 == mServiceType) {
                    doShopTypeLog("美容门店", serverName);
                } else {
                    doShopTypeLog(serverName, "");
                }
                if (serviceId == 0) {
                    mServiceId = "";
                } else {
                    mServiceId = serviceId + "";
                }
            }
        }
        // When the tab is not already selected, select() notifies the listener added in
        // onLoadFiltrationData, which calls this method again with reloading on.
        TabLayout.Tab tabAt = mTabLayout.getTabAt(position);
        if (tabAt != null) {
            tabAt.select();
        }
        if (isRequestData) {
            getShopListData();
        }
    }

    /**
     * 类型 TYPE 埋点
     */
    private void doShopTypeLog(String type, String subType) {
        // Logs the chosen type name, numeric type code and sub-type as one JSON event; beauty tabs
        // log a fixed beauty label with the tab name as sub-type.
        JSONObject jsonObject = SingleJsonBuilder.singleEntryJson("type", type);
        jsonObject.put("typeCode", String.valueOf(mServiceType));
        jsonObject.put("subType", subType);
        TuHuLog.getInstance().logEvent(getApplicationContext(), BaseActivity.PreviousClassName, "MapUI", "mappage_shops_shoptype", JSON.toJSONString(jsonObject));
    }

    @Override
    public void onStoreTagData(HashMap<String, List<StoreTag>> map, int[] ids) {

    }

    /**
     * 获取所有门店信息
     */
    @Override
    public void setStoreList(List<Shop> shopList) {
        // A null list keeps the previous mShopList, so the markers are redrawn from the old data;
        // a finishing activity skips drawing.
        showLoadingDialog(false);
        if (shopList != null) {
            mShopList = shopList;
        }
        if (!isFinishing()) {
            setupStoreListOverLayer();
        }
    }

    @Override
    public void onFailed(int requestCode) {
        showLoadingDialog(false);
    }


    private NavigationHandler mHandler;

    /**
     * Holds the activity through a weak reference and ignores messages once it is gone or
     * finishing; only MSG_START_BAIDU_NAVIGATION is acted on.
     */
    public class NavigationHandler extends Handler {
        public WeakReference<MapUI> activityRef;

        public NavigationHandler(WeakReference<MapUI> ref) {
            activityRef = ref;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final MapUI activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case MSG_START_BAIDU_NAVIGATION:
                    String origin = msg.getData().getString("origin");
                    String destinaton = msg.getData().getString("destination");
                    // Driving mode with a fixed src label; the remaining optional parameters are
                    // empty and so are left out of the URI.
                    activity.goToNavigationActivity(origin, destinaton, "driving", "", "", "", "", "", "示例车服|示例车服");
                    break;
            }
        }
    }

    /**
     * Tries the Baidu map app first, then the app with package com.autonavi.minimap, and otherwise
     * tells the user only these two are supported; each branch is reported to KeyNodeReporter
     * under the same router and chain name.
     */
    private void startNavigation(LatLng start, LatLng end) {
        String router = FilterRouterAtivityEnums.shopListMapView.getFormat();
        if (start == null || end == null) {
            KeyNodeReporter.reportInfo("门店地图导航：当前位置信息为空", router, "门店地图导航链路");
            NotifyMsgHelper.showMessage(this, "当前位置信息为空,请重新打开位置权限再试一次。");
            return;
        }
        if (CheckAppExistUtils.isAppInstalled(getApplicationContext(), "com.baidu.BaiduMap")) {
            KeyNodeReporter.reportInfo("门店地图导航：拉起百度地图", router, "门店地图导航链路");
            // Baidu origin and destination use the latlng:lat,lng|label form, and the launch goes
            // through the handler instead of starting directly.
            String origin = "latlng:" + start.latitude + "," + start.longitude + "|从这里开始";
            String destination = "latlng:" + end.latitude + "," + end.longitude + "|到这里结束";
            Message message = new Message();
            message.what = MSG_START_BAIDU_NAVIGATION;
            Bundle data = new Bundle();
            data.putString("origin", origin);
            data.putString("destination", destination);
            message.setData(data);
            mHandler.sendMessage(message);
        } else if (CheckAppExistUtils.isAppInstalled(getApplicationContext(), "com.autonavi.minimap")) {
            KeyNodeReporter.reportInfo("门店地图导航：拉起高德地图", router, "门店地图导航链路");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Both ends are converted with bd09ToHuoXing before building the amapuri route URI
            // with dev=0 and t=0; a launch failure is reported and shown as a message.
            double[] dpHuXing = bd09ToHuoXing(end.longitude, end.latitude);
            double[] mylocationHuXing = bd09ToHuoXing(start.longitude, start.latitude);
            try {
                intent.setData(Uri.parse(
                    "amapuri://route/plan/?sourceApplication=ExampleAndroid&sname=我的位置&dname=终点&" + "slat=" + mylocationHuXing[0] + "&slon" +
                        "=" +
                        mylocationHuXing[1] + "&dlat=" + dpHuXing[0] + "&dlon" + "=" + dpHuXing[1] + "&dev=0&t=0"));
                startActivity(intent);
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                KeyNodeReporter.reportError("门店地图导航：拉起高德地图异常：" + TextUtil.nullToEmpty(e.getMessage()), router,
                    "门店地图导航链路");
                e.getMessage();
                NotifyMsgHelper.showMessage(this, "请确认是否正确安装地图APP");
            }
        } else {
            KeyNodeReporter.reportInfo("门店地图导航：未检测到已安装地图应用", router, "门店地图导航链路");
            NotifyMsgHelper.showMessage(this, "当前仅支持百度地图与高德地图APP");
        }
    }

    private void goToNavigationActivity(String origin, String destination, String mode, String region, String origin_region,
        String destination_region, String coord_type, String zoom, String src) {
        StringBuilder rMap = new StringBuilder();
        rMap.append("intent://map/direction?")
            .append("origin=")
            .append(origin)
            .append("&destination=")
            .append(destination)
            .append("&mode=")
            .append(mode);
        if (!TextUtils.isEmpty(region)) {
            rMap.append("&region=").append(region);
        }
        if (!TextUtils.isEmpty(origin_region)) {
            rMap.append("&origin_region=").append(origin_region);
        }
        if (!TextUtils.isEmpty(destination_region)) {
            rMap.append("&destination_region=").append(destination_region);
        }
        if (!TextUtils.isEmpty(coord_type)) {
            rMap.append("&coord_type=").append(coord_type);
        }
        if (!TextUtils.isEmpty(zoom)) {
            rMap.append("&zoom=").append(zoom);

        }
        rMap.append("&src=").append(src)
            .append("#Intent;")
            .append("scheme=bdapp;")
            .append("package=com.baidu.BaiduMap;")
            .append("end");
        try {
            Intent intent = Intent.getIntent(rMap.toString());
            startActivity(intent);
        } catch (URISyntaxException | ActivityNotFoundException e) {
            e.getMessage();
            NotifyMsgHelper.showMessage(this, "请确认是否正确安装地图APP");
        }
    }

    /**
     * Fixed marker icons built once in createDescriptors and reused by every list draw and by
     * showBigIcon.
     */
    private BitmapDescriptor mMarkSelectedBig;
    private BitmapDescriptor mMarkCertifiedBig;
    private BitmapDescriptor mMark4SBig;
    private BitmapDescriptor mMarkRepairBig;
    private BitmapDescriptor mMarkFastRepairBig;
    private BitmapDescriptor mMarkHuBig;
    private BitmapDescriptor mMarkNotHuBig;
    private BitmapDescriptor mMarkSelectedSmall;
    private BitmapDescriptor mMarkCertifiedSmall;
    private BitmapDescriptor mMark4SSmall;
    private BitmapDescriptor mMarkFastRepairSmall;
    private BitmapDescriptor mMarkRepairSmall;
    private BitmapDescriptor mMarkHuSmall;
    private BitmapDescriptor mMarkNotHuSmall;
    /**
     * 门店小图标列表
     */
    private List<BitmapDescriptor> mSmallDescriptorList = new ArrayList<>();
    /**
     * 门店大图标列表
     */
    private List<BitmapDescriptor> mBigDescriptorList = new ArrayList<>();
    /**
     * Markers in mShopList order; index i also equals the marker's zIndex, the entries in both
     * descriptor lists and the pager page.
     */
    private ArrayList<Marker> mMarkerList = new ArrayList<>();
    /**
     * Shops currently on the map; setupStoreListOverLayer replaces it with its sorted copy before
     * building markers.
     */
    private List<Shop> mShopList;

    /**
     * Inflates each marker layout and snapshots it into a BitmapDescriptor. The my-position marker
     * starts with the default avatar and, when a HeadImg or userAvatar URL exists, is rebuilt from
     * a 35dp image once it loads and added to the map again.
     */
    @SuppressLint("InflateParams")
    private void createDescriptors() {
        mLayoutInflater = LayoutInflater.from(this);
        mMarkSelectedBig = BitmapDescriptorFactory.fromView(
            mLayoutInflater.inflate(R.layout.descriptor_activity_map_mark_selected_big, null));
        mMarkCertifiedBig = BitmapDescriptorFactory.fromView(
            mLayoutInflater.inflate(R.layout.descriptor_activity_map_mark_certified_big, null));
        mMark4SBig = BitmapDescriptorFactory.fromView(
            mLayoutInflater.inflate(R.layout.descriptor_activity_map_mark_ssss_big, null));
        mMarkFastRepairBig = BitmapDescriptorFactory.fromView(
            mLayoutInflater.inflate(R.layout.descriptor_activity_map_mark_fast_repair_big, null));
        mMarkRepairBig = BitmapDescriptorFactory.fromView(
            mLayoutInflater.inflate(R.layout.descriptor_activity_map_mark_repair_big, null));
        mMarkHuBig = BitmapDescriptorFactory.fromView(
            mLayoutInflater.inflate(R.layout.descriptor_activity_map_mark_hu_big_new, null));
        mMarkNotHuBig = BitmapDescriptorFactory.fromView(
            mLayoutInflater.inflate(R.layout.descriptor_activity_map_mark_not_hu_big_new, null));
        mMarkSelectedSmall = BitmapDescriptorFactory.fromView(
            mLayoutInflater.inflate(R.layout.descriptor_activity_map_mark_selected_small, null));
        mMarkCertifiedSmall = BitmapDescriptorFactory.fromView(
            mLayoutInflater.inflate(R.layout.descriptor_activity_map_mark_certified_small, null));
        mMark4SSmall = BitmapDescriptorFactory.fromView(mLayoutInflater.inflate(
            R.layout.descriptor_activity_map_mark_ssss_small, null));
        mMarkFastRepairSmall = BitmapDescriptorFactory.fromView(
            mLayoutInflater.inflate(R.layout.descriptor_activity_map_mark_fast_repair_small, null));
        mMarkRepairSmall = BitmapDescriptorFactory.fromView(
            mLayoutInflater.inflate(R.layout.descriptor_activity_map_mark_repair_small, null));
        mMarkHuSmall = BitmapDescriptorFactory.fromView(
            mLayoutInflater.inflate(R.layout.descriptor_activity_map_mark_hu_small_new, null));
        mMarkNotHuSmall = BitmapDescriptorFactory.fromView(
            mLayoutInflater.inflate(R.layout.descriptor_activity_map_mark_not_hu_small_new, null));
        // HeadImg is preferred; userAvatar is used only when HeadImg is empty.
        String imageUrl = UserUtil.getInstance().getUserPref(this, "HeadImg");
        if (TextUtils.isEmpty(imageUrl)){
            imageUrl = UserUtil.getInstance().getUserPref(this, "userAvatar");
        }
        View windowView =
            mLayoutInflater.inflate(R.layout.descriptor_activity_map_my_position, null);
        ImageView photo = windowView.findViewById(R.id.iv_activity_map_my_position_avatar);
        int pixel = DisplayUtil.dpToPx(getApplicationContext(), 35);
        photo.setImageResource(cn.dortemex.kf.R.drawable.icon_default_avatar);
        mMyPositionDescriptorSmall = BitmapDescriptorFactory.fromView(windowView);
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideImageLoader
                .createForActivity(this)
                .loadBitmapSized(imageUrl, new ImageTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                        @Nullable Transition<? super Bitmap> transition) {
                        // The image may arrive after the activity starts closing, so the
                        // descriptor update and the extra marker are skipped then.
                        if (!MapUI.this.isFinishing()) {
                            photo.setImageBitmap(resource);
                            mMyPositionDescriptorSmall = BitmapDescriptorFactory.fromView(windowView);
                            addMyPositionOnMap();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                }, pixel, pixel);
        }
    }

    /**
     * Detaches the marker click listener before clearing all overlays, then empties the lists so
     * indexes restart at 0 on the next draw; the descriptors themselves are not recycled here.
     */
    private void clear() {
        if (mBaiduMap != null) {
            mBaiduMap.removeMarkerClickListener(mMarkerClickedListener);
            mBaiduMap.clear();
        }
        mMarkerList.clear();
        mSmallDescriptorList.clear();
        mBigDescriptorList.clear();
    }

    /**
     * 在地图上添加门店标记
     */
    private void setupStoreListOverLayer() {
        // Needs both the map and its view. An empty or missing list clears the map and leaves only
        // the my-position marker.
        if (mBaiduMap == null || mMapView == null) return;
        if (mShopList == null || mShopList.isEmpty()) {
            clear();
            addMyPositionOnMap();
            return;
        }
        clear();
        try {
            List<Fragment> fragments = new ArrayList<>();
            // Sorting works on a copy, which then replaces mShopList, so the adapter, the page
            // listener and showBigIcon index into the same order as the markers and fragments.
            List<Shop> shopList = new ArrayList<>(mShopList);
            // List.sort needs API 24, so older devices keep the server order. The stable sort
            // moves shops with bit 0x200 set in getShopType after all others, keeping the relative
            // order inside each group.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                shopList.sort(new Comparator<Shop>() {
                    @Override
                    public int compare(Shop s1, Shop s2) {
                        final int SHOP_TYPE_FLAG = 0x200;
                        int select1 = (s1.getShopType() & SHOP_TYPE_FLAG) == SHOP_TYPE_FLAG ? 1 : 0;
                        int select2 = (s2.getShopType() & SHOP_TYPE_FLAG) == SHOP_TYPE_FLAG ? 1 : 0;
                        return select1 - select2;
                    }
                });
            }
            mShopList = shopList;
            for (int i = 0; i < shopList.size(); i++) {
                Shop shop = shopList.get(i);
                if (shop == null) {
                    continue;
                }

                // Fallback icons keep both descriptor lists the same length as the marker list,
                // which showBigIcon indexes in parallel.
                BitmapDescriptor markSmall = getSmallBitmapDescriptor(shop);
                if (markSmall == null) {
                    markSmall = mMarkFastRepairSmall;
                }
                mSmallDescriptorList.add(markSmall);

                BitmapDescriptor markBig = getBigBitmapDescriptor(shop);
                if (markBig == null) {
                    markBig = mMarkFastRepairBig;
                }
                mBigDescriptorList.add(markBig);

                // Marker latitude is taken from getLngBegin and longitude from getLatBegin, the
                // same order used when centring on a shop from the pager.
                LatLng position = new LatLng(Double.valueOf(shop.getLngBegin()), Double.valueOf(shop
                    .getLatBegin()));
                // zIndex is set to the list index so onMarkerClick can map a tapped marker back to
                // its page; the my-position marker uses -1 to stay out of that mapping.
                MarkerOptions option = new MarkerOptions()
                    .anchor(0.5f, 1)
                    .animateType(MarkerOptions.MarkerAnimateType.none)
                    .position(position)
                    .icon(markSmall)
                    .zIndex(i);
                Marker mark = (Marker)mBaiduMap.addOverlay(option);
                mMarkerList.add(i, mark);

                Fragment fragment = getShopFragment(shop);
                fragments.add(i, fragment);

                //未拖动地图时定位在第一家门店
                if (!isMoveMap) {
                    if (i == 0) {
                        MapStatusUpdate zoomBy = MapStatusUpdateFactory
                            .newLatLng(new LatLng(Double.valueOf(shop.getLngBegin()), Double.valueOf(shop.getLatBegin())));
                        mBaiduMap.animateMapStatus(zoomBy);
                    }
                }
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The adapter is created once and later refilled with the new shops and fragments,
            // then set on the pager again so the pages rebuild.
            if (mViewpagerAdapter == null) {
                mViewpagerAdapter = new ShopPagerAdapter(fragmentManager, fragments, mShopList);
            } else {
                mViewpagerAdapter.clearShops();
            }
            mViewpagerAdapter.setShops(mShopList);
            mViewpagerAdapter.setFragments(fragments);
            bottomViewPager.setAdapter(mViewpagerAdapter);
            addMyPositionOnMap();
            // Marker taps only open cards in list mode; single-store mode keeps the route
            // overlay's handling.
            if (isShopList) {
                mBaiduMap.setOnMarkerClickListener(mMarkerClickedListener);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }

    /**
     * The h5 entry and ServeStoreAZUI both use MapOrderFragment with the order, the selection flag
     * and the selected shop id; every other case uses MapShopFragment with the entry flag and
     * service id.
     */
    private Fragment getShopFragment(Shop shop) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("shop", shop);
        bundle.putInt("serviceType", mServiceType);
        bundle.putString("intoType", intoType);
        Fragment fragment;
        if (TextUtils.equals("h5", intoType)) {
            fragment = new MapOrderFragment();
            bundle.putSerializable("order", orderInfo);
            bundle.putBoolean("SelectResult", mMapSelectResult);
            bundle.putString("shopId", shopId);
        }else if (isServeStoreAZUI){
            fragment = new MapOrderFragment();
            bundle.putSerializable("order", orderInfo);
            bundle.putBoolean("SelectResult", mMapSelectResult);
            bundle.putString("shopId", shopId);
        } else {
            fragment = new MapShopFragment();
            bundle.putBoolean("ifFromSilun", ifFromSilun);
            bundle.putString("serviceId", mServiceId);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    private ShopPagerAdapter mViewpagerAdapter;

    /**
     * Order mode: above DEFAULT_ZOOM a full info layout, otherwise the selected icon for the
     * chosen shop or the type icon. Otherwise beauty (type 7) uses a price bubble at any zoom, and
     * other types use the info layout above DEFAULT_ZOOM or the type icon; for example type 1 at
     * zoom 16 gets a layout with only the tyre status row.
     */
    private BitmapDescriptor getSmallBitmapDescriptor(@NonNull Shop shop) {
        BitmapDescriptor markSmall;
        if (isServeStoreAZUI) {
            if (mMapStatusZoom > DEFAULT_ZOOM) {
                markSmall = getSelectedLayoutBitmapDescriptor(shop);
            } else {
                if (shop.getPKID() != null && shop.getPKID().equalsIgnoreCase(shopId)) {
                    markSmall = mMarkSelectedSmall;
                } else {
                    markSmall = getDescriptorByShop(shop, 0);
                }
            }
        } else {
            if (7 == mServiceType) {
                View view;
                TextView textView;
                // WorkShop shops get a separate price layout and text view; the price is formatted
                // with TextUtil.formatNumberPlain in both cases.
                if (shop.getShopTypeInfo() != null && "WorkShop".equals(shop.getShopTypeInfo().getParentCode())) {
                    view = mLayoutInflater.inflate(R.layout.descriptor_activity_map_price_tuhu, null);
                    textView = view.findViewById(R.id.tv_descriptor_activity_map_price_tuhu);
                } else {
                    view = mLayoutInflater.inflate(R.layout.descriptor_activity_map_price_normal, null);
                    textView = view.findViewById(R.id.tv_descriptor_activity_map_price);
                }
                textView.setText(TextUtil.formatNumberPlain(shop.getPrice()));
                markSmall = BitmapDescriptorFactory.fromView(view);
            } else {
                if (mMapStatusZoom > DEFAULT_ZOOM) {
                    markSmall = getLayoutBitmapDescriptor(shop);
                } else {
                    markSmall = getDescriptorByShop(shop, 0);
                }
            }
        }
        return markSmall;
    }

    /**
     * 获取门店大图标
     *
     * @param shop 门店
     * @return BitmapDescriptor
     */
    private BitmapDescriptor getBigBitmapDescriptor(@NonNull Shop shop) {
        // The chosen shop always gets the selected big icon; otherwise beauty shows a big price
        // bubble and other types the big type icon, regardless of zoom.
        BitmapDescriptor markBig;
        if (shop.getPKID() != null && shop.getPKID().equalsIgnoreCase(shopId)) {
            markBig = mMarkSelectedBig;
        } else {
            if (7 == mServiceType) {
                View view;
                TextView textView;
                if (shop.getShopTypeInfo() != null && "WorkShop".equals(shop.getShopTypeInfo().getParentCode())) {
                    view = mLayoutInflater.inflate(R.layout.descriptor_activity_map_price_tuhu_big, null);
                    textView = view.findViewById(R.id.tv_descriptor_activity_map_price_tuhu_big);
                } else {
                    view = mLayoutInflater.inflate(R.layout.descriptor_activity_map_price_normal_big, null);
                    textView = view.findViewById(R.id.tv_descriptor_activity_map_price_big);
                }
                textView.setText(TextUtil.formatNumberPlain(shop.getPrice()));
                markBig = BitmapDescriptorFactory.fromView(view);
            } else {
                markBig = getDescriptorByShop(shop, 1);
            }
        }
        return markBig;
    }

    /**
     * The chosen shop uses the highlighted layout. The tag row is hidden only when both the busy
     * status and the effective label ended up hidden.
     */
    private BitmapDescriptor getSelectedLayoutBitmapDescriptor(@NonNull Shop shop) {
        View view;
        if (shop.getPKID() != null && shop.getPKID().equalsIgnoreCase(shopId)) {
            view = mLayoutInflater.inflate(
                R.layout.descriptor_activity_map_info_layout_order_selected, null);
        } else {
            view = mLayoutInflater.inflate(R.layout.descriptor_activity_map_info_layout_order, null);
        }
        ImageView markIcon = view.findViewById(R.id.iv_descriptor_activity_map_info_layout_order_icon);
        TextView shopName = view.findViewById(R.id.iv_descriptor_activity_map_info_layout_order_title);
        View ll_activity_map_descriptor_install_tag = view.findViewById(R.id.ll_activity_map_descriptor_install_tag);
        TextView installStatus =
            view.findViewById(R.id.tv_activity_map_descriptor_install_status);
        TextView tvEffectiveLabel = view.findViewById(R.id.tv_effective_label);
        shopName.setText(shop.getCarParName());
        setIconByShopType(shop, markIcon);
        ShopViewHelper.setBusyLevelText(shop.getStatus(), installStatus);
        ShopViewHelper.applyEffectiveLabel(this, shop, tvEffectiveLabel);
        if ((installStatus.getVisibility() != View.VISIBLE)
            && (tvEffectiveLabel.getVisibility() != View.VISIBLE)) {
            ll_activity_map_descriptor_install_tag.setVisibility(View.GONE);
        } else {
            ll_activity_map_descriptor_install_tag.setVisibility(View.VISIBLE);
        }

        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * Type 0 fills both status rows, 1 only the tyre row, 2 only the by-status row, and other
     * types hide the block.
     */
    private BitmapDescriptor getLayoutBitmapDescriptor(@NonNull Shop shop) {
        View view = mLayoutInflater.inflate(R.layout.descriptor_activity_map_info_layout_list, null);
        ImageView markIcon = view.findViewById(R.id.iv_descriptor_activity_map_info_layout_icon);
        TextView shopName = view.findViewById(R.id.tv_descriptor_activity_map_info_layout_title);
        View llStatus = view.findViewById(R.id.ll_descriptor_activity_map_info_layout_status);
        TextView statusLeft = view.findViewById(R.id.tv_include_layout_tire_status_left);
        TextView statusRight = view.findViewById(R.id.tv_include_layout_tire_status_right);
        TextView statusLeft1 = view.findViewById(R.id.tv_include_layout_by_status_left);
        TextView statusRight1 = view.findViewById(R.id.tv_include_layout_by_status_right);

        if (mServiceType == 0) {
            llStatus.setVisibility(View.VISIBLE);
            ShopViewHelper.setBusyLevelLabels(shop.getTireStatus(), statusLeft, statusRight);
            ShopViewHelper.setBusyLevelLabels(shop.getByStatus(), statusLeft1, statusRight1);
        } else if (1 == mServiceType) {
            llStatus.setVisibility(View.VISIBLE);
            statusLeft.setVisibility(View.VISIBLE);
            statusRight.setVisibility(View.VISIBLE);
            statusLeft1.setVisibility(View.GONE);
            statusRight1.setVisibility(View.GONE);
            ShopViewHelper.setBusyLevelLabels(shop.getTireStatus(), statusLeft, statusRight);

        } else if (2 == mServiceType) {
            llStatus.setVisibility(View.VISIBLE);
            statusLeft.setVisibility(View.GONE);
            statusRight.setVisibility(View.GONE);
            statusLeft1.setVisibility(View.VISIBLE);
            statusRight1.setVisibility(View.VISIBLE);
            ShopViewHelper.setBusyLevelLabels(shop.getByStatus(), statusLeft1, statusRight1);
        } else {
            llStatus.setVisibility(View.GONE);
        }
        // The block is finally shown only if at least one of the four status views is visible,
        // whichever branch ran above.
        if (statusLeft.getVisibility() != View.VISIBLE
            && statusRight.getVisibility() != View.VISIBLE
            && statusLeft1.getVisibility() != View.VISIBLE
            && statusRight1.getVisibility() != View.VISIBLE) {
            llStatus.setVisibility(View.GONE);
        } else {
            llStatus.setVisibility(View.VISIBLE);
        }

        shopName.setText(shop.getCarParName());
        setIconByShopType(shop, markIcon);

        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * The WorkShop parent code picks between the two icons, the same test used for the marker type
     * icons.
     */
    private void setIconByShopType(@NonNull Shop shop, ImageView imageView) {
        if (shop.getShopTypeInfo() != null && "WorkShop".equals(shop.getShopTypeInfo().getParentCode())) {
            imageView.setImageResource(R.drawable.tuhu_mark_hu_small_new);
        } else {
            imageView.setImageResource(R.drawable.tuhu_mark_not_hu_small_new);
        }

    }

    /**
     * 添加我的位置
     */
    private void addMyPositionOnMap() {
        // Needs the map, a known position and the descriptor. zIndex -1 keeps it below the store
        // markers and lets onMarkerClick ignore it; each call adds a new overlay.
        if (mBaiduMap != null && mMyLatLng != null && mMyPositionDescriptorSmall != null) {
            MarkerOptions myMarker = new MarkerOptions()
                .anchor(0.5f, 1)
                .position(mMyLatLng)
                .icon(mMyPositionDescriptorSmall)
                .zIndex(-1);//设置zIndex(越大在越上层)
            mBaiduMap.addOverlay(myMarker);
        }
    }

    /**
     * 按门店类型获取图标
     *
     * @param shop 门店
     * @param type 1 为大图标，其它为小图标
     * @return BitmapDescriptor
     */
    private BitmapDescriptor getDescriptorByShop(@NonNull Shop shop, int type) {
        // WorkShop shops get the hu icons and others the not-hu icons, big for type 1 and small
        // for any other value.
        BitmapDescriptor descriptor;
        if (shop.getShopTypeInfo() != null && "WorkShop".equals(shop.getShopTypeInfo().getParentCode())) {
            descriptor = 1 == type ? mMarkHuBig : mMarkHuSmall;
        } else {
            descriptor = 1 == type ? mMarkNotHuBig : mMarkNotHuSmall;
        }
        return descriptor;
    }

    /**
     * 放大选中门店的图标
     */
    private void showBigIcon(int position) {
        // Walks mShopList and mMarkerList together, so both must share one order. At zoom 15 or
        // less the active marker gets its big icon and others their small one; above it only
        // beauty swaps the active icon. The chosen shop keeps the selected icon, and the active
        // marker is raised and animated.
        if (mShopList == null || mShopList.isEmpty()){
            return;
        }
        for (int i = 0; i < mShopList.size(); i++) {
            Shop shop = mShopList.get(i);
            Marker marker = mMarkerList.get(i);
            if (i == position) {
                if (mMapStatusZoom <= DEFAULT_ZOOM || 7 == mServiceType) {
                    marker.setIcon(mBigDescriptorList.get(i));
                    if (!TextUtils.isEmpty(shopId) && shopId.equalsIgnoreCase(shop.getPKID())) {
                        marker.setIcon(mMarkSelectedBig);
                    }
                }
                marker.setToTop();
                marker.setAnimateType(2);
            } else {
                if (mMapStatusZoom <= DEFAULT_ZOOM) {
                    marker.setIcon(mSmallDescriptorList.get(i));
                    if (!TextUtils.isEmpty(shopId) && shopId.equalsIgnoreCase(shop.getPKID())) {
                        marker.setIcon(mMarkSelectedSmall);
                    }
                }
            }
        }
    }

    /**
     * 在我的位置与目标点之间显示导航弹窗
     */
    private void showNavigationInfoView(LatLng latLng) {
        // Places the popup halfway between the user and the target, so (31.0, 121.0) and (31.2,
        // 121.4) give (31.1, 121.2), and centres the map there; its button starts navigation
        // between the same two points.
        if (mMyLatLng != null && latLng != null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_map_activity_navigation, null);
            Button navigationButton = view.findViewById(R.id.btn_activity_map_navigation);
            if (shop != null) {
                shop.getAddress();
            }
            navigationButton.setOnClickListener(v -> {
                startNavigation(mMyLatLng, latLng);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            ((TextView) view.findViewById(R.id.tv_popup_activity_navigation_address))
                .setText(shop != null ? "" + shop.getAddress() : "");
            LatLng center = new LatLng((mMyLatLng.latitude + latLng.latitude) / 2.0,
                (mMyLatLng.longitude + latLng.longitude) / 2.0);
            mBaiduMap.showInfoWindow(new InfoWindow(view, center, 0));
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(center);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    /**
     * Swiping to a page centres the map on that shop and enlarges its marker; positions past the
     * end of mShopList are ignored.
     */
    private void initPageChangeListener() {
        bottomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mShopList == null || mShopList.isEmpty()){
                    return;
                }
                if (position < mShopList.size()) {
                    Shop shop = mShopList.get(position);
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(
                        new LatLng(Double.valueOf(shop.getLngBegin()), Double.valueOf(shop.getLatBegin())));
                    mBaiduMap.animateMapStatus(mapStatusUpdate);
                    showBigIcon(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * marker点击显示对应门店卡片
     */
    private BaiduMap.OnMarkerClickListener mMarkerClickedListener = new BaiduMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(Marker marker) {
            // Returns false so the map keeps its default handling. The my-position marker (zIndex
            // -1) is ignored; otherwise isTouchMove is cleared so the recentring does not reload,
            // and the zIndex picks the icon and the page.
            int zIndex = marker.getZIndex();
            if (marker.getZIndex() == -1) {
                return false;
            }
            isTouchMove = false;
            MapStatusUpdate mu = MapStatusUpdateFactory.newLatLng(marker.getPosition());
            mBaiduMap.animateMapStatus(mu);
            showBigIcon(marker.getZIndex());
            bottomViewPager.setCurrentItem(marker.getZIndex());
            showBottomViewPager();
            return false;
        }
    };

    /**
     * Route overlay whose start icon is the user's avatar descriptor and whose end icon is the
     * shop's small type icon, falling back to fixed drawables when those are absent.
     */
    public class MapRouteOverlay extends DrivingRouteOverlay {
        public MapRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (mMyPositionDescriptorSmall != null) {
                return mMyPositionDescriptorSmall;
            }
            return BitmapDescriptorFactory
                .fromResource(R.drawable.icon_baidu_navi_routine_start);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (shop != null) {
                BitmapDescriptor descriptor = getDescriptorByShop(shop, 0);
                return descriptor;
            }
            return BitmapDescriptorFactory
                .fromResource(R.drawable.icon_baidu_navi_routine_end);
        }
    }

    /**
     * 开启Route Search功能
     */
    private void startCalcRoute(LatLng startLatLng, LatLng endLatLng) {
        // Needs both ends. Runs a driving search with the ECAR_DIS_FIRST policy; the search object
        // is destroyed as soon as the callback fires.
        if (startLatLng == null || endLatLng == null) {
            return;
        }
        // 创建路线规划检索实例
        RoutePlanSearch mSearch = RoutePlanSearch.newInstance();
        // 创建检索监听器
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {

            @Override
            public void onGetTransitRouteResult(TransitRouteResult arg0) {
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult arg0) {
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult arg0) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                mSearch.destroy();
                if (isFinishing()) return;
                if (mBaiduMap == null || mMapView == null) return;
                // On success the map is cleared, the first route is drawn and fitted to view, and
                // the overlay becomes the marker click listener.
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    mBaiduMap.clear();
                    MapRouteOverlay routeOverlay = new MapRouteOverlay(mBaiduMap);
                    mBaiduMap.setOnMarkerClickListener(routeOverlay);
                    if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
                        routeOverlay.setData(result.getRouteLines().get(0));
                    }
                    routeOverlay.addToMap();
                    routeOverlay.zoomToSpan();
                }
                // Runs whatever the search result, so the camera finally returns to the user at
                // zoom 14 after any route fitting.
                navigateToSelf();
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {

            }

            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult arg0) {
            }
        };
        mSearch.setOnGetRoutePlanResultListener(listener);
        PlanNode startNode = PlanNode.withLocation(startLatLng);
        PlanNode endNode = PlanNode.withLocation(endLatLng);
        mSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode)
            .policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST));
    }

    @Override
    public void onStart(int requestCode) {
    }

    @Override
    public void onShowErrorDialog(String msg) {
    }

    @Override
    public void onNetWorkError() {
    }

    @Override
    public void onMainStoreList(MapStoreListBean result) {
    }

    @Override
    public void onSearchStoreList(MapStoreListBean result) {
    }

    @Override
    public void onLoadStoreListData(StoreListData result) {
    }

    @Override
    public void onLoadTireFiltrationData(List<StoreFilterItemList> result) {
    }

    @Override
    public void onLoadFiltrationData(List<StoreFilterItemList> result) {
    }

    @Override
    public void onLoadAreaData(ArrayList<StoreListAreaBean> arrayList) {
    }

    @Override
    public void onShopStatics(List<EvaluationBean> result) {

    }

    @Override
    public void onMarketStore(MarketStoreBean result) {

    }

    @Override
    public void onMarketStoreError() {

    }

    @Override
    public void onTabInfo(List<MapTabInfo> result) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each back press closes only the first open layer: menu, then card, then the page itself,
        // which returns a changed car first. Repeated back events and other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 返回键：依次关闭菜单、底部卡片、页面
            boolean processed = false;

            if (mIndicatorMenu != null) {
                if (mIndicatorMenu.isOpen()) {
                    mIndicatorMenu.close();
                    processed = true;
                }
            }

            if (!processed && bottomViewPager != null && bottomViewPager.getVisibility() == View.VISIBLE) {
                hideBottomViewPager();
                processed = true;
            }

            if (!processed) {
                if (reGetCarInfo) {
                    Intent retIntent = new Intent(this, ServeStoreUI.class);
                    retIntent.putExtra("car", mCarModel);
                    setResult(RESULT_OK, retIntent);
                }
                finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        // Routes the result through PermissionHelper; success or failure of the location request
        // runs init with the matching permission state.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults,
            new PermissionResultListener() {
                @Override
                public void onSuccess(int requestCode) {
                    if (requestCode == LOCATION_PERMISSION_REQ) {
                        init(true);
                    }
                }

                @Override
                public void onFailed(int requestCode) {
                    if (requestCode == LOCATION_PERMISSION_REQ) {
                        init(false);
                    }
                }
            });
    }

    /**
     * Created on first use and reused afterwards, so every store, detail and tab request goes
     * through one presenter.
     */
    private MapNavigatorImpl getMapPresenterImpl() {
        if (mMapPresenterImpl == null) {
            mMapPresenterImpl = new MapNavigatorImpl(this);
        }
        return mMapPresenterImpl;
    }

    private BeautifyOrderPresenter getStoreCommonPresenterImpl() {
        if (mStoreCommonPresenterImpl == null) {
            mStoreCommonPresenterImpl = new BeautifyOrderPresenter(this);
        }
        return mStoreCommonPresenterImpl;
    }
}
