/*
 * Shows service shops as markers on a Baidu map, with a bottom-sheet list, service tabs, sort and
 * filter menus and a search box, and hands driving navigation to external map apps. onCreate
 * handles privacy and location permission, then init wires the map, starts a location fix and
 * requests the featured store, the tabs and the filters. The shop list loads only after both the
 * map center and the tabs are ready. Each list response rebuilds all markers in
 * setupStoreListOverLayer, which keeps markShopList, mMarkerList, the descriptor lists and each
 * marker's z-index aligned by position. Drags, tab, filter, search and car changes reload page 1,
 * and scrolling to the bottom loads more pages.
 */
package cn.DorteMex.Activity.stores.map;

import map.navigation.MapNavigatorImpl;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.invoice.ClearEditTextUtils;
import cn.DorteMex.Activity.stores.detail.widget.HorizontalDividerItemDecoration;
import cn.DorteMex.Activity.stores.list.ServeStoreUI;
import cn.DorteMex.Activity.stores.list.view.StoreListView;
import cn.DorteMex.Activity.stores.map.adapter.MapStoreListAdapter;
import cn.DorteMex.Activity.stores.map.view.MapShopCardView;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.MapShopInfo;
import cn.DorteMex.domain.MapTabInfo;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.RefreshCarEvent;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.ShopBaseInfo;
import cn.DorteMex.domain.ShopBean;
import cn.DorteMex.domain.ShopLabel;
import cn.DorteMex.domain.ShopLabelDetail;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.MapStoreListBean;
import cn.DorteMex.domain.store.bean.MarketStoreBean;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.location.BaiduLocationDelegator;
import cn.DorteMex.location.LocationTip;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.StartupInitializer;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.CheckAppExistUtils;
import cn.DorteMex.util.DistanceUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.PermissionUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.util.permission.PrivacyDialogManager;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.widget.ClearEditText;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.store.OnFilterDoneListener;
import cn.DorteMex.widget.store.StoreFilterTabHelper;
import cn.DorteMex.widget.store.tabStoreListFilter.StoreTabListDropDownMenu;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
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
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import app.location.LocationPrefs;
import app.albedor.PageTracker;
import app.router3.Router2;
import app.store.StoreView;
import app.store.map.StoreMapView;
import store.beautify.BeautifyOrderPresenter;
import cn.DorteMex.Activity.map.helper.GeoCoderHelper;
import cn.DorteMex.Activity.map.callback.GeoCodeResultListener;
import com.bumptech.glide.request.transition.Transition;
import cn.DorteMex.ImageTarget;
import events.EventDispatcher;
import app.monitor.KeyNodeReporter;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeMapStoreOneTimeTracker;

@Router(value = {"/shopMapView"}, transfer = "shopList=>ServeStoreUI",intParams = {"type"},stringParams = {"homeServerId"},booleanParams = "shopList")
public class MapUIV2 extends BaseRxActivity implements View.OnClickListener, StoreListView,StoreView, StoreMapView {
    // Current search center as decimal strings. It is seeded from the intent or the saved location
    // and then replaced by the geocoded city, by each finished map drag and by address searches.
    // Both builders send it as latitude and longitude.
    private String                mLat, mLng;
    // Declared but never assigned in this class.
    private BeautifyOrderPresenter mStoreCommonPresenterImpl;
    // Created only by getGeoCode, when the located city differs from the stored one, and destroyed
    // in onDestroy.
    private GeoCoderHelper geoCodeResults;
    // Created lazily by getMapPresenterImpl. Every backend request goes through it, and results
    // come back through the StoreView and StoreMapView callbacks further down.
    private MapNavigatorImpl mMapPresenterImpl;
    // Created in init with a weak reference to this activity. It runs the Baidu-app navigation
    // hand-off that startNavigation posts.
    private MapHandler                                     mHandler;
    // Marker image of the user's avatar. It is first built from the default avatar and rebuilt
    // once the remote avatar loads. MapRouteOverlay also uses it as the route start icon.
    private BitmapDescriptor                               mMyPositionDescriptorSmall;
    // Per-marker big images, filled in the same order as mMarkerList, so entry j belongs to marker
    // j and showBigIcon can swap icons by position.
    private List<BitmapDescriptor>                         mBigDescriptorList      = new ArrayList<>();
    private List<BitmapDescriptor>                         mSmallDescriptorList    = new ArrayList<>();
    private String                                         mActivityId;
    private int                                            processType;
    private BitmapDescriptor                               mMark4SBig;          // 4s店大图标
    private BitmapDescriptor                               mMark4SSmall;        // 4s店小图标
    private BitmapDescriptor                               mMarkRepairBig;      // 汽修店大图标
    private BitmapDescriptor                               mMarkRepairSmall;    // 汽修店小图标
    private BitmapDescriptor                               mMarkFastRepairBig;  // 快修店大图标
    private BitmapDescriptor                               mMarkFastRepairSmall;// 快修店小图标
    private BitmapDescriptor                               mMarkHuBig;          // 能处理HU的店
    private BitmapDescriptor                               mMarkHuSmall;        // 能处理HU的店
    private BitmapDescriptor                               mMarkNotHuBig;       // 不能处理HU的店
    private BitmapDescriptor                               mMarkNotHuSmall;     // 不能处理HU的店
    private BitmapDescriptor                               mMarkSelectedBig;    // 选中图标
    private BitmapDescriptor                               mMarkSelectedSmall;  // 选中图标
    private BitmapDescriptor                               mMarkCertifiedBig;   // 已认证商户图标
    private BitmapDescriptor                               mMarkCertifiedSmall; // 已认证商户图标
    // Markers for the current list. Entry i draws markShopList entry i and carries z-index i,
    // which both click handlers use to find the shop.
    private ArrayList<Marker>                              mMarkerList             = new ArrayList<>();
    // Shops in server order, as shown in the bottom list. Page 1 replaces it with the response
    // list, and later pages append to it.
    private List<ShopBean>                                 mShopList               = new ArrayList<>();
    // Copy of mShopList reordered for drawing. Its order, not mShopList's, defines marker indexes
    // and z-indexes.
    private List<ShopBean>                                 markShopList               = new ArrayList<>();
    private RecyclerView                                   mStoresRv;
    // Read by MapRouteOverlay for the route end icon. Nothing in this class assigns it.
    public ShopBean curShop;
    private static final int                               PAGE_SIZE_MORE          = 30;
    private static final int                               PAGE_SIZE_LESS          = 8;
    private static final double                            X_PI                    = 3.14159265358979324 * 3000.0 / 180.0;
    // Zoom threshold. Above 15, markers are built as labelled views showing the shop name. At 15
    // or below they are plain icons that showBigIcon can enlarge.
    private static final float                             DEFAULT_ZOOM            = 15;
    // Example: a drag from latitude 31.20 to 31.25 moves 0.05 degrees, below this threshold, so it
    // reloads only if the zoom also moved enough.
    private static final double                            DEFAULT_DIFF            = 0.09;                                 // 地图中心点位置移动阈值
    private static final int                               WHAT_REQUEST_LIST       = 1;                                    // 门店列表
    private static final int                               WHAT_REQUEST_ORDER_LIST = 2;                                    // 预约单列表
    private static final int                               WHAT_REQUEST_FILTRATION = 3;                                    // 筛选条件列表
    private static final int                               MSG_START_BAIDU_NAVIGATION = 1;                                    // 启动百度导航
    private static final AccelerateInterpolator            ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    private MapView                                        mMapView;
    private BaiduMap                                       mBaiduMap;
    private UiSettings                                     mUiSettings;
    // Set true once a search result returns from the search screen, and not reset in this class.
    // From then on getShopListData uses the search endpoint and its parameters.
    private boolean isSearchList = false;
    private TabLayout mTabLayout;
    private static final Integer                           SELECTED                = 1;
    private static final Integer                           UNSELECTED              = 2;
    private int servicePos =-1;
    private ViewGroup   shopCardLayout;
    private ViewGroup   shopCardParentLayout;
    private ViewGroup marketLayout;
    private View emptyView;
    private View backButton2;
    private FrameLayout flTabRoot;
    private ViewGroup search_empty_layout;
    private TextView empty_text;
    private ViewGroup mBottomSheet, peek_layout;
    // Tracks which list rows were seen. It is bound to the RecyclerView and the activity
    // lifecycle, and onPause flushes it under PAGE_URL.
    private ItemExposeMapStoreOneTimeTracker exposeTimeTrackBinder;
    private ClearEditText et_search;
    /**
     * 当前Tab type
     */
    private String mServiceType     = "ALL";
    private LayoutInflater mLayoutInflater;
    // Shop id from the SelectShopId extra. Its marker uses the selected images, matched ignoring
    // case.
    private String shopId;
    private String           mSelectedBrands;
    private String PAGE_URL  = "/shopMapView";
    private PriviRaDetailModel mCarModel;
    // True after the car was changed from this screen. Back then returns the car to the caller as
    // the result.
    private boolean reGetCarInfo;
    private ImageView mIvNavigationToSelf,mIvNavigationToSelf2;
    // 跳转路径
    private String intoType;
    // isMoveMap marks a reload that a user drag caused, so the redraw does not recenter on the
    // first shop. isTouchMove is true when the next finished status change should count as a user
    // move. Programmatic recenters clear it first.
    private boolean isMoveMap =false,isTouchMove = true,isClickNaviSelf =true;
    private Order orderInfo;
    private String mOrderType="";
    private String                preSaleType      = "";
    // One-based page of the current list. It is reset by resetSearchParams and raised by
    // onLoadMore before the request is sent.
    private int                   pageIndex        = 1;            // 分页查询页面
    // Filter selections from the dropdown, sent unchanged as filters by both parameter builders.
    private List<HashMap<String, Object>>         mFilter             = new ArrayList<>();// 筛选条件
    private StoreTabListDropDownMenu mDropDownMenu;
    private StoreFilterTabHelper  mDropMenuAdapter;
    @Nullable
    private LatLng                                mMyLatLng;                                                  // 用户当前坐标
    private String mSortType = "default";

    // Term from the search screen. The main builder sends it only when it is non-empty, and it
    // feeds the empty-result text.
    public String searchTerm =  "";
    // Ranking token from the previous list response, echoed with later pages. getStoreListParams
    // clears it whenever page 1 is requested.
    public String rankId =  "";
    private static final int REQUEST_CODE_SEARCH = 0x1001;
    private String mOrderShopClassification = "";
    // Set when the loaded page equals the response's total page count. It stops the scroll
    // listener from asking for more.
    private boolean noMoreData = false;
    // False until the first marker setup runs, so map moves during startup do not reload the list.
    private boolean hasInitMap = false;
    // Zoom from the last finished status change. It stays 0 until then, so the first markers take
    // the small-icon branch.
    private float mMapStatusZoom;
    private List<MapTabInfo> tabs;
    // Two halves of a readiness pair: mapStatusReady sets one and onTabInfo the other. Whichever
    // arrives second starts page 1.
    private boolean isTabInfoReady , isMapStatusReady;
    // Map center and zoom captured when a status change starts. The finish handler compares
    // against them to decide on a reload.
    private double mStartLat , mStartLng;
    private float mStartZoom;
    private boolean ifFromSilun = false;
    // mLocatePermissionReady records the permission result passed to init. It gates the
    // drag-reload listener and the locate-me buttons.
    private boolean mMapSelectResult, mLocatePermissionReady;
    // Last completely visible row, updated on every scroll.
    private int lastVisibleItem;
    private MapStoreListAdapter mapStoreListAdapter;
    // Latches after the first fix that has both coordinates, so later location callbacks are
    // ignored.
    private boolean firstLocationOK = false;
    private boolean isSearchResult = false;
    private boolean isRegister = true;
    // Lock against duplicate page requests. It is released by each list response, by onFailed and
    // by onNetWorkError.
    private boolean isLoadingMore = false;
    // initBottomSheet runs several times, and this flag keeps its sheet callback from being added
    // more than once.
    private boolean isSheetCallbackAdded = false;

    // Applies the same transform as bd09togcj02 but returns an array with latitude at index 0 and
    // longitude at index 1. startNavigation uses it to convert map points into the coordinates it
    // passes to the app with package com.autonavi.minimap.
    private double[] bd09ToHuoXing(double lon, double lat) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double radius = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double glon = radius * Math.cos(theta);
        double glat = radius * Math.sin(theta);
        double[] output = new double[2];
        output[0] = glat;
        output[1] = glon;
        return output;
    }

    // Subtracts fixed offsets, shifts radius and angle by small sine and cosine terms, then
    // converts back to x and y. The result is a geo: URI with latitude first, the form startSysMap
    // opens.
    public static String bd09togcj02(double lon, double lat) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double radius = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double glon = radius * Math.cos(theta);
        double glat = radius * Math.sin(theta);

        return "geo:"+glat + "," + glon;
    }

    // Runs the Baidu-app navigation on the main looper. It holds the activity weakly and drops the
    // message once the activity is gone or finishing.
    @SuppressLint("HandlerLeak")
    public class MapHandler extends Handler {

        public WeakReference<MapUIV2> activityRef;

        public MapHandler(WeakReference<MapUIV2> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    // The only message type. The bundle carries origin and destination strings
                    // already formatted by startNavigation.
                    case MSG_START_BAIDU_NAVIGATION:
                        Bundle bundle           = msg.getData();
                        final String      myLatitude     = bundle.getString("origin");// 得到我的当前坐标
                        final String      shopLatitude   = bundle.getString("destination");// 得到门店坐标
                        goToNavigationActivity(myLatitude,shopLatitude,"driving","","","","","","DemoApp|DemoApp");
                        break;
                }
            }
        }
    }

    // Returns true when no city has been located yet. Otherwise it returns whether
    // LocationPrefs.getPc(this, city) equals the located city. A false result hides the locate-me
    // buttons and makes initMapStatus center on the geocoded stored city instead of the user's
    // fix.
    private boolean isMatchRegion(){
        LocationHelper.getCity();
        LocationPrefs.getPc(this, LocationHelper.city);
        if(TextUtils.isEmpty(LocationHelper.city)){
            return true;
        }else {
            return TextUtils.equals(LocationPrefs.getPc(this, LocationHelper.city), LocationHelper.city);
        }

    }

    // Compares the cached car with the current one. Null against null means no change, and null
    // against a car either way means a change. Two cars differ only when their vehicle ids differ,
    // using TextUtils.equals, so two null ids count as equal. onResume uses it to reload after a
    // car switch made elsewhere.
    private boolean carHasChange() {
        PriviRaDetailModel currentCarTemp = initCarData();
        if (currentCarTemp == null) {
            if(mCarModel == null){
                return false;
            }else {
                return true;
            }
        }
        if(mCarModel == null){
            return true;
        }

        if(!TextUtils.equals(mCarModel.getVehicleID(),currentCarTemp.getVehicleID())){
            return true;
        }

        return false;
    }

    // Resting marker image chosen by zoom. Example: at zoom 16 a labelled view is inflated with
    // the shop name, while at zoom 15 the shared small icon is used.
    private BitmapDescriptor getSmallBitmapDescriptor(@NonNull ShopBaseInfo shop) {
        if (mMapStatusZoom > DEFAULT_ZOOM) {
            // 返回marker图标
            return getLayoutBitmapDescriptor(shop);
        } else {
            // 返回icon图标
            return getDescriptorByShop(shop,0);
        }
    }

    // Image for a highlighted marker: the selected big image for the shop matching shopId,
    // otherwise the big icon for its shop type.
    private BitmapDescriptor getBigBitmapDescriptor(@NonNull ShopBaseInfo shop) {
        if (shop.getShopId() != null && shop.getShopId().equalsIgnoreCase(shopId)) {
            return mMarkSelectedBig;
        } else {
            return getDescriptorByShop(shop,1);
        }
    }

    // Picks the Hu or NotHu image from bit 0x0200 of the shop type; isBig 1 means big, any other
    // value small. Example: type 0x0201 has the bit, so Hu; type 0x0100 does not, so NotHu.
    private BitmapDescriptor getDescriptorByShop(@NonNull ShopBaseInfo shop, int isBig) {
        if ((shop.getShopType() & 0x0200) == 0x0200) {
            return isBig == 1 ? mMarkHuBig : mMarkHuSmall;
        } else {
            return isBig == 1 ? mMarkNotHuBig : mMarkNotHuSmall;
        }
    }

    // Maps a tab service code to the tabType sent to shop details. Unknown codes, including ALL
    // and empty, give an empty string.
    private String getTabType(String curServiceType) {
        switch (curServiceType){
            case "BY":
                return "maint";
            case "GZ":
                return "refit";
            case "FW":
                return "install";
            case "PQ":
                return "paint";
            case "MR":
                return "beauty";
            case "TR":
                return "tire";
            default:
                return "";
        }
    }

    // Returns right after super when the privacy dialog is shown, leaving views and map
    // uninitialized. Views and marker images are built before any location work, because init and
    // the permission callbacks touch the bottom sheet, the locate button and the descriptors.
    // Without permission the map still loads, but the sheet and locate button stay hidden.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PrivacyDialogManager.getInstance().showAgreement(this)) {
            return;
        }
        StartupInitializer.runStartupTask(getApplication(), 1);
        setContentView(R.layout.activity_map_v2);
        StatusBarUtil.setImmersive(this);
        isAddPV = false;
        initCarModel();
        initView();
        createDescriptors();
        // When the permission still needs asking, init runs from the callback: permissionReady
        // passes true and onCancel passes false.
        if (PermissionUtil.shouldRequest(getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION")) {
            PermissionHelper permissionHelper = new PermissionHelper(this);
            permissionHelper.requestCode = LOCATION_PERMISSION_REQ;
            permissionHelper.permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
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
            String hint = getResources().getString(cn.dortemex.kf.R.string.permissions_location_hint);
            permissionHelper.callback = callback;
            permissionHelper.rationaleMessage = hint;
            permissionHelper.request();
        } else {
            init(true);
        }
    }

    // Order matters here. Intent data supplies mLat and mLng before the map is set up, and
    // mBaiduMap must exist before initListener installs its listeners. getData then starts the
    // independent requests. isRegister limits registration to the first init even if a permission
    // result runs init again.
    private void init(boolean hasPermission) {
        mLocatePermissionReady = hasPermission;
        mHandler = new MapHandler(new WeakReference<>(this));
        initIntentData();
        initBaiduMap();
        initMapStatus(hasPermission);
        initListener();
        getData();
        if(isRegister){
            ObjectRegistrar.registerIfAbsent(this);
        }
        isRegister = false;
    }

    // Takes the map from the view, hides the zoom buttons and animates to zoom 14. initMapStatus
    // then configures the mUiSettings fetched here.
    private void initBaiduMap() {
        if (mMapView != null) {
            mBaiduMap = mMapView.getMap();
            mMapView.showZoomControls(false);
            if (mBaiduMap != null) {
                mUiSettings = mBaiduMap.getUiSettings();
                MapStatusUpdate status = MapStatusUpdateFactory.zoomTo(14f);
                mBaiduMap.animateMapStatus(status);
            }
        }
    }

    // Starts three independent requests. The shop list itself waits until onTabInfo and
    // mapStatusReady have both run.
    private void getData(){
        getMapPresenterImpl().requestMarketStore(this,mLat,mLng);
        getMapPresenterImpl().requestTabInfo(this);
        getMapPresenterImpl().requestFiltration(this,WHAT_REQUEST_FILTRATION);
    }

    private MapNavigatorImpl getMapPresenterImpl() {
        if (mMapPresenterImpl == null) {
            mMapPresenterImpl = new MapNavigatorImpl(this);
        }
        return mMapPresenterImpl;
    }

    // Route overlay for driving results. The start point uses the avatar image when it exists and
    // the end uses curShop's small icon by type, each falling back to bundled route images.
    public class MapRouteOverlay extends DrivingRouteOverlay {

        public MapRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (mMyPositionDescriptorSmall != null) {
                return mMyPositionDescriptorSmall;
            }
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_baidu_navi_routine_start);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (curShop != null && curShop.getShopBaseInfo() != null) {
                return getDescriptorByShop(curShop.getShopBaseInfo(),0);
            }
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_baidu_navi_routine_end);
        }
    }

    // Builds every shared marker image by inflating a layout and snapshotting it, so this must run
    // before setupStoreListOverLayer. The avatar marker is first built from the default avatar so
    // it exists at once. If a header URL is stored, Glide loads it at 35dp square, then the
    // descriptor is rebuilt and a position marker is added.
    @SuppressLint("InflateParams")
    private void createDescriptors() {
        mLayoutInflater = LayoutInflater.from(this);
        // 选中标记图标
        mMarkSelectedBig = BitmapDescriptorFactory.fromView(mLayoutInflater.inflate(R.layout
                .descriptor_activity_map_mark_selected_big, null));

        mMarkCertifiedBig = BitmapDescriptorFactory.fromView(mLayoutInflater.inflate(R.layout
                .descriptor_activity_map_mark_certified_big, null));

        // 4S店图标
        mMark4SBig = BitmapDescriptorFactory.fromView(mLayoutInflater.inflate(R.layout
                .descriptor_activity_map_mark_ssss_big, null));

        mMarkFastRepairBig = BitmapDescriptorFactory.fromView(mLayoutInflater.inflate(R
                .layout.descriptor_activity_map_mark_fast_repair_big, null));

        // 汽修店大图标
        mMarkRepairBig = BitmapDescriptorFactory.fromView(mLayoutInflater.inflate(R.layout
                .descriptor_activity_map_mark_repair_big, null));

        mMarkHuBig = BitmapDescriptorFactory.fromView(mLayoutInflater.inflate(R.layout
                .descriptor_activity_map_mark_hu_big_new, null));

        mMarkNotHuBig = BitmapDescriptorFactory.fromView(mLayoutInflater.inflate(R.layout
                .descriptor_activity_map_mark_not_hu_big_new, null));

        // 选中标记图标
        mMarkSelectedSmall = BitmapDescriptorFactory.fromView(mLayoutInflater.inflate(R
                .layout.descriptor_activity_map_mark_selected_small, null));

        mMarkCertifiedSmall = BitmapDescriptorFactory.fromView(mLayoutInflater.inflate(R
                .layout.descriptor_activity_map_mark_certified_small, null));

        // 4S店图标
        mMark4SSmall = BitmapDescriptorFactory.fromView(mLayoutInflater.inflate(R.layout
                .descriptor_activity_map_mark_ssss_small, null));

        mMarkFastRepairSmall = BitmapDescriptorFactory.fromView(mLayoutInflater.inflate(R
                .layout.descriptor_activity_map_mark_fast_repair_small, null));

        // 汽修店小图标
        mMarkRepairSmall = BitmapDescriptorFactory.fromView(mLayoutInflater.inflate(R.layout
                .descriptor_activity_map_mark_repair_small, null));

        mMarkHuSmall = BitmapDescriptorFactory.fromView(mLayoutInflater.inflate(R.layout
                .descriptor_activity_map_mark_hu_small_new, null));

        mMarkNotHuSmall = BitmapDescriptorFactory.fromView(mLayoutInflater.inflate(R.layout
                .descriptor_activity_map_mark_not_hu_small_new, null));

        // 自己的头像
        String header = UserUtil.getInstance().getUserPref(this, "HeadImg");
        if(TextUtils.isEmpty(header)){
            header = UserUtil.getInstance().getUserPref(this, "userAvatar");
        }
        final View myPositionView = mLayoutInflater.inflate(R.layout.descriptor_activity_map_my_position, null);
        final ImageView myPositionAvatar = myPositionView.findViewById(R.id.iv_activity_map_my_position_avatar);
        int w = DisplayUtil.dpToPx(getApplicationContext(), 35f);
        myPositionAvatar.setImageResource(cn.dortemex.kf.R.drawable.icon_default_avatar);
        mMyPositionDescriptorSmall = BitmapDescriptorFactory.fromView(myPositionView);
        if(!TextUtils.isEmpty(header)){
            final GlideImageLoader imageLoader = GlideImageLoader.createForActivity(this);

            imageLoader.loadBitmapSized(header, new ImageTarget<Bitmap>() {
                @Override
                public void onResourceReady(
                        @NonNull Bitmap resource,
                        @Nullable Transition<? super Bitmap> transition) {
                    // The load can finish after the activity starts finishing, and then the view
                    // and map are left alone.
                    if (!isFinishing()) {
                        myPositionAvatar.setImageBitmap(resource);
                        mMyPositionDescriptorSmall = BitmapDescriptorFactory.fromView(myPositionView);

                        addMyPositionOnMap();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {

                }
            }, w, w);

        }
    }

    // Geocodes the stored city name. A result with a location becomes both the search center and
    // the map center through mapStatusReady. A null result is ignored, and the list keeps waiting.
    private void getGeoCode(){
        geoCodeResults = new GeoCoderHelper(new GeoCodeResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result, Bundle extraArguments) {
                if (result == null || result.getLocation() == null) {
                    return;
                }
                mLat = String.valueOf(result.getLocation().latitude);
                mLng = String.valueOf(result.getLocation().longitude);
                mapStatusReady(String.valueOf(result.getLocation().latitude), String.valueOf(result.getLocation().longitude));
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result, Bundle extraArguments) {
            }
        });
        geoCodeResults.geocode(LocationPrefs.getPc(this, LocationHelper.getCity()), "");
    }

    // Enables every gesture except rotation. With permission it requests a fix: the first fix with
    // both coordinates sets mMyLatLng and, inside the matching region, centers there and may start
    // the list. A location error, or no permission, hides the bottom sheet and the locate button.
    private void initMapStatus(boolean hasPermission) {
        if (mUiSettings != null) {
            mUiSettings.setCompassEnabled(true);
            mUiSettings.setAllGesturesEnabled(true);
            mUiSettings.setRotateGesturesEnabled(false);
        }
        if(hasPermission) {// 有定位权限
            mBottomSheet.setVisibility(View.VISIBLE);
            mIvNavigationToSelf.setVisibility(View.VISIBLE);
            BaiduLocationDelegator.createUncachedDelegator(this, new LocationHelper.LocationListener2() {
                @Override
                public void onLocationOK(String province, String city, String district) {
                    if(firstLocationOK)return;
                    String lat            = LocationHelper.getLatitude();
                    String lng           = LocationHelper.getLongitude();
                    if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                        // Latched only once both coordinates are present, so an empty first
                        // callback still lets a later one through.
                        firstLocationOK = true;
                        mMyLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                        mBottomSheet.setVisibility(View.VISIBLE);
                        // 定位成功后,要先判断城市，通过接口获取门店数据
                        if(isMatchRegion()){
                            mIvNavigationToSelf.setVisibility(View.VISIBLE);
                        }

                        // Outside the matching region the map center comes from getGeoCode instead
                        // of the user's fix.
                        if(isMatchRegion()) {
                            mapStatusReady(lat, lng);
                        }
                    }
                }

                @Override
                public void onLocationError() {
                    mBottomSheet.setVisibility(View.GONE);
                    mIvNavigationToSelf.setVisibility(View.GONE);
                }


            }).stopLocating();
            // Checked right after location starts. With a stored city different from the located
            // one, the stored city is geocoded and used as the center.
            if(!isMatchRegion()) {
                getGeoCode();
            }
        }else {
            mBottomSheet.setVisibility(View.GONE);
            mIvNavigationToSelf.setVisibility(View.GONE);
        }
    }

    // isInit puts paging back to page 1 first. The search flag then chooses the endpoint and its
    // parameter builder.
    private void getShopListData(boolean isInit){
        if(isInit) {
            resetSearchParams();
        }

        if(isSearchList){
            getSearchShopListData(getSearchShopListParams());
        }else {
            getMainShopListData(getStoreListParams());
        }
    }

    // The loading dialog is shown only for page 1, so extra pages load quietly. The response or
    // onFailed closes it.
    private void getMainShopListData(Map<String,Object> params){
        if(pageIndex == 1){
            showLoadingDialog(true);
        }
        getMapPresenterImpl().requestMainStoreList(this, params);
    }

    private void getSearchShopListData(Map<String,Object> params){
        getMapPresenterImpl().requestSearchStoreList(this, params);
    }

    // Adds the avatar marker with z-index -1, which onMarkerClick treats as no shop. Callers run
    // it after clear(), which removes every overlay.
    private void addMyPositionOnMap() {
        if (mBaiduMap != null && mMyLatLng != null && mMyPositionDescriptorSmall != null) {
            MarkerOptions options = new MarkerOptions().anchor(0.5f, 1.0f).position(mMyLatLng).icon(mMyPositionDescriptorSmall).zIndex(-1);
            mBaiduMap.addOverlay(options);
        }
    }

    // Replaces the card area with a fresh card for one shop and switches to card mode: the sheet
    // is collapsed and then hidden, and the locate button is hidden. A map tap or the back key
    // leaves card mode again.
    private void showBottomViewPager(final ShopBean shopBean) {
        shopCardLayout.removeAllViews();
        MapShopCardView mapShopCardView = new MapShopCardView(this, shopBean);
        mapShopCardView.setDiscountListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                jumpToStoresDetailActivity(shopBean);
                sensorJumpToStoresClick(v, shopBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mapShopCardView.setNavigationListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Navigation needs the user's fix and both shop coordinates. Otherwise a short
                // inaccuracy notice is shown instead.
                if (mMyLatLng != null && shopBean != null && shopBean.getShopBaseInfo() != null
                        && !TextUtils.isEmpty(shopBean.getShopBaseInfo().getLatitude())
                        && !TextUtils.isEmpty(shopBean.getShopBaseInfo().getLongitude())) {
                    LatLng end = new LatLng(Double.parseDouble(shopBean.getShopBaseInfo().getLatitude()),
                            Double.parseDouble(shopBean.getShopBaseInfo().getLongitude()));
                    startNavigation(mMyLatLng, end);
                } else {
                    NotifyMsgHelper.showMessageWithFlag(MapUIV2.this, "定位信息不准确", false);
                }
                sensorNaviClick(v, shopBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        shopCardLayout.addView(mapShopCardView);
        shopCardLayout.setVisibility(View.VISIBLE);
        shopCardParentLayout.setVisibility(View.VISIBLE);
        BottomSheetBehavior.from(mBottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
        mBottomSheet.setVisibility(View.GONE);
        mIvNavigationToSelf.setVisibility(View.GONE);
    }

    // Sends the shop id, coordinates, list image (empty if none) and the current tab's tabType to
    // the shop-detail route. A null bean does nothing.
    private void jumpToStoresDetailActivity(ShopBean bean) {
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getShopBaseInfo().getShopId());
            bundle.putString("sourceUrl", PAGE_URL);
            bundle.putString("tabType", getTabType(mServiceType));
            bundle.putString("ShopImg", TextUtils.isEmpty(bean.getShopListImage())?"":bean.getShopListImage());
            bundle.putBoolean("Beautify", false);
            bundle.putString("lat",bean.getShopBaseInfo().getLatitude());
            bundle.putString("lng",bean.getShopBaseInfo().getLongitude());
            Router2.fromUrl(FilterRouterAtivityEnums.shopDetail.getFormat()).withBundle(bundle).start(this);
        }
    }

    // Label for the sort tab. Unknown types, including default, show the composite-sort label.
    private String getSortTag(String sortType){
        String tag = "";
        switch (sortType){
            case "commentRate":
                tag = "评分最高";
                break;
            case "distance":
                tag = "附近优先";
                break;
            case "installQuantity":
                tag = "累计安装";
                break;
            case "level":
                tag = "等级优先（5级最高）";
                break;
            default:
                tag = "综合排序";
                break;
        }
        return tag;
    }

    // Search-endpoint parameters: an int pageIndex with a fixed pageSize of 10, region, center,
    // filters, sort (default when empty) and the search term. vehicleInfo is added only when a car
    // is known. isMatchRegion here compares the stored city with the located one directly, without
    // isMatchRegion()'s empty-city case.
    private HashMap<String, Object> getSearchShopListParams(){
        HashMap<String, Object> params = new HashMap<>();
        String city = LocationPrefs.getPc(context, LocationHelper.getCity());
        String province = LocationPrefs.getPp(context, LocationHelper.province);
        params.put("city",city);
        params.put("province",province);
        params.put("isMatchRegion",TextUtils.equals(city,LocationHelper.city));
        params.put("latitude",mLat);
        params.put("longitude",mLng);
        params.put("pageIndex",pageIndex);
        params.put("pageSize",10);
        params.put("filters",mFilter);
        if (TextUtils.isEmpty(mSortType)) {
            params.put("sort", "default");
        } else {
            params.put("sort", mSortType);
        }

        params.put("searchTerm", searchTerm);

        HashMap<String,Object> carParams = new HashMap<>();
        if(mCarModel !=null){
            carParams.put("displacement",mCarModel.getPaiLiang());
            carParams.put("productionYear",mCarModel.getNian());
            carParams.put("tid",mCarModel.getTID());
            carParams.put("vehicleId",mCarModel.getVehicleID());
            carParams.put("brand",mCarModel.getBrand());
            params.put("vehicleInfo",carParams);
        }

        return params;
    }

    // Main-list parameters; pageSize and pageIndex go as strings here, unlike the search builder.
    // An empty service type falls back to the first tab's code, which is also stored, or ALL when
    // no tabs have arrived. vehicleInfo is added only when a car is known.
    private Map<String,Object> getStoreListParams(){
        HashMap<String, Object> params = new HashMap<>();

        // Page 1 starts a fresh ranking, and later pages send the id from the previous response.
        if(pageIndex ==1){
            rankId = "";
        }

        params.put("pageSize","10");
        params.put("pageIndex",String.valueOf(pageIndex));
        if (!TextUtils.isEmpty(searchTerm)) {
            params.put("searchTerm", searchTerm);
        }
        params.put("rankId", rankId);

        params.put("latitude",mLat);
        params.put("longitude",mLng);
        if(!TextUtils.isEmpty(mServiceType)) {
            params.put("serviceType", mServiceType);
        }else {
            if(tabs !=null && !tabs.isEmpty()){
                mServiceType = tabs.get(0).getTabCode();
                params.put("serviceType", mServiceType);
            }else {
                params.put("serviceType", "ALL");
            }
        }

        params.put("filters",mFilter);

        if (TextUtils.isEmpty(mSortType)) {
            params.put("sort", "default");
        } else {
            params.put("sort", mSortType);
        }

        params.put("province",LocationPrefs.getPp(this, LocationHelper.getProvince()));
        params.put("city",LocationPrefs.getPc(this, LocationHelper.city));
        params.put("isMatchRegion",TextUtils.equals(LocationPrefs.getPc(this, LocationHelper.city),LocationHelper.city));

        HashMap<String,Object> carParams = new HashMap<>();
        if(mCarModel !=null){
            carParams.put("displacement",mCarModel.getPaiLiang());
            carParams.put("productionYear",mCarModel.getNian());
            carParams.put("tid",mCarModel.getTID());
            carParams.put("vehicleId",mCarModel.getVehicleID());
            carParams.put("brand",mCarModel.getBrand());
            params.put("vehicleInfo",carParams);
        }

        return params;
    }

    private void initDropDownMenu() {
        mDropDownMenu = findViewById(R.id.drop_down_menu_activity_store_list);
        initFiltration();
    }

    // Two menu titles, sort and filter. Sort titles and filter items reach the adapter later in
    // onLoadFiltrationData.
    private void initFiltration() {
        // 菜单标签
        String[] mMenuTitles;
        mMenuTitles = new String[]{"综合排序", "筛选"};
        mDropMenuAdapter = new StoreFilterTabHelper(this, mMenuTitles, new OnFilterDoneListener() {
            @Override
            public void onSortSelected(@Nullable String type) {
                // Choosing distance leaves the sort tab's text unchanged; other sorts show their
                // label from getSortTag.
                if (!TextUtils.isEmpty(type)) {
                    if (!TextUtils.equals(type, "distance")) {
                        mDropDownMenu.setPositionIndicatorText(0, getSortTag(type));
                    }
                }

                mDropDownMenu.close();

                // A null or empty type still reloads, and both builders then send default.
                mSortType = type;
                getShopListData(true);
            }

            @Override
            public void onFilter(@NotNull ArrayList<HashMap<String, Object>> params) {
                mDropDownMenu.close();
                // Reloads only when the filter list changed, compared element by element, but the
                // indicator text is refreshed either way.
                if (!mFilter.equals(params)) {
                    mFilter.clear();
                    mFilter.addAll(params);
                    getShopListData(true);
                }
                if (!params.isEmpty()) {
                    mDropDownMenu.setPositionIndicatorText(1, "筛选");
                } else {
                    mDropDownMenu.setPositionIndicatorText(1, "未筛选");
                }
            }
        });
    }

    // Any touch on the map marks the next status change as a user move. The drag-reload listener
    // is installed only with location permission, so without it the list does not follow the map.
    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        backButton2.setOnClickListener(this);
        mIvNavigationToSelf.setOnClickListener(this);
        mIvNavigationToSelf2.setOnClickListener(this);
        mBaiduMap.setOnMapTouchListener(event -> {
            isTouchMove = true;
            isClickNaviSelf = false;
        });
        if(mLocatePermissionReady) {
            mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

                //mapStatus 当前地图状态
                //地图状态改变结束
                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    if (mapStatus == null) {
                        return;
                    }
                    mMapStatusZoom = mapStatus.zoom;
                    if (isTouchMove && hasInitMap) {
                        LatLng shopLatLng = mapStatus.target;
                        if (shopLatLng != null) {
                            // The center is recorded even when no reload follows, so the next
                            // request of any kind uses it.
                            mLat = Double.toString(shopLatLng.latitude);
                            mLng = Double.toString(shopLatLng.longitude);

                            // Reloads when the zoom ends within 10 to 18 and moved at least one
                            // level, or when the center moved at least DEFAULT_DIFF degrees on
                            // either axis. Example: start zoom 14 and end 15.3 reloads; start 17.5
                            // and end 19 fails the zoom test because 19 is above 18.
                            if (((mMapStatusZoom >= 10 && mMapStatusZoom <= 18 && Math.abs(mMapStatusZoom - mStartZoom) >= 1)
                                    || Math.abs(mStartLat - shopLatLng.latitude) >= DEFAULT_DIFF
                                    || Math.abs(mStartLng - shopLatLng.longitude) >= DEFAULT_DIFF) && mLat != null && mLng != null) {
                                isMoveMap = true;
                                getShopListData(true);
                            }
                        }
                    }
                }


                //地图状态开始改变
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {
                    if (mapStatus == null) {
                        return;
                    }
                    // Captures the starting center and zoom for the comparison in
                    // onMapStatusChangeFinish.
                    LatLng startPoint = mapStatus.target;
                    if (startPoint != null) {
                        mStartLat = startPoint.latitude;
                        mStartLng = mapStatus.target.longitude;
                        mStartZoom = mapStatus.zoom;
                        double lat = mStartLat;
                        double lng = mStartLng;
                        float mapStatusZoom = mStartZoom;
                    }
                }

                //地图状态改变中
                @Override
                public void onMapStatusChange(MapStatus mapStatus) {

                }

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

                }

            });
        }

        // Holds the touch-down position between ACTION_DOWN and ACTION_UP of the search box.
        final float[] downP = new float[2];
        et_search = findViewById(com.dortemex.android.bbs.R.id.et_search);
        et_search.setHint("请搜索门店名、地址、服务名");
        et_search.disAbleClear();
        et_search.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downP[0] = event.getX();
                    downP[1] = event.getY();
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float yS = Math.abs(downP[1] - event.getY());

                    // A release less than 15 px below or above the press counts as a tap. It opens
                    // the search screen for a result instead of focusing the box, and consumes the
                    // event.
                    if (yS < 15) {
                        Intent searchUI = new Intent(MapUIV2.this, MapSearchActivity.class);
                        searchUI.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ActivityAnimUtil.applyTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
                        startActivityForResult(searchUI, REQUEST_CODE_SEARCH);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    // Intent lat and lng win; when either is empty, both fall back to the saved location.
    // mMyLatLng comes from the latest LocationHelper fix, independent of the intent. The order,
    // type and intoType extras read here are used later by selectShop.
    private void initIntentData() {
        Intent intent = getIntent();
        intoType = intent.getStringExtra("intoType");
        mLat = intent.getStringExtra("lat");
        mLng = intent.getStringExtra("lng");

        String tempLat = LocationHelper.getLatitude();
        String tempLng = LocationHelper.getLongitude();

        if (TextUtils.isEmpty(mLat) || TextUtils.isEmpty(mLng)) {
            String temp1 = LocationPrefs.getLat(this.getApplicationContext(), "");
            String temp2 = LocationPrefs.getLng(this.getApplicationContext(), "");
            mLat = temp1;
            mLng = temp2;
        }

        if (!TextUtils.isEmpty(tempLat) && !TextUtils.isEmpty(tempLng)) {
            mMyLatLng = new LatLng(Double.parseDouble(tempLat), Double.parseDouble(tempLng));
        }

        orderInfo = (Order) intent.getSerializableExtra("order");
        mOrderType = intent.getStringExtra("orderType");
        preSaleType = intent.getStringExtra("preSaleType");
        ifFromSilun = intent.getBooleanExtra("ifFromSilun", false);
        mMapSelectResult = intent.getBooleanExtra("SelectResult", false);
        shopId =  intent.getStringExtra("SelectShopId");
        mSelectedBrands = intent.getStringExtra("selectedBrands");
        mOrderShopClassification = intent.getStringExtra("shopClassification");

        mActivityId = intent.getStringExtra("activityId");
        processType = intent.getIntExtra("processType", 0);

        Bundle bundle = intent.getExtras();
        PageTracker.getInstance().enterPageIfChanged(PAGE_URL, bundle);
    }

    // 初始化View
    private void initView() {
        emptyView = findViewById(R.id.ll_map_store_empty_view);
        search_empty_layout = findViewById(R.id.search_empty_layout);
        empty_text = findViewById(R.id.empty_text);
        backButton2 = findViewById(R.id.itv_activity_map_back2);
        findViewById(R.id.fl_activity_map_back2).setOnClickListener(this);
        flTabRoot = findViewById(R.id.fl_activity_map_tab_root);
        backButton2.setVisibility(View.VISIBLE);
        mTabLayout = (TabLayout) findView(R.id.tab_activity_map);
        shopCardLayout = findViewById(R.id.shop_card_ll);
        shopCardParentLayout = findViewById(R.id.shop_card_parent_ll);
        mStoresRv = findViewById(R.id.rv_stores);
        initRecyclerView(mStoresRv);

        mIvNavigationToSelf = findViewById(R.id.iv_activity_map_to_self);
        mIvNavigationToSelf2 = findViewById(R.id.iv_activity_map_to_self_card);
        if(!isMatchRegion()){
            mIvNavigationToSelf.setVisibility(View.INVISIBLE);
            mIvNavigationToSelf2.setVisibility(View.INVISIBLE);
        }else {
            mIvNavigationToSelf.setVisibility(View.VISIBLE);
            mIvNavigationToSelf2.setVisibility(View.VISIBLE);
        }
        mMapView = findViewById(R.id.map_view_activity_map);

        mBottomSheet = findViewById(R.id.bottom_sheet);
        peek_layout = findViewById(R.id.peek_layout);
        marketLayout = findViewById(R.id.market_title);
        initBottomSheet();
        initDropDownMenu();
    }

    // Sets up a vertical list with thin dividers, the click-to-marker link, load-more on scroll
    // and exposure tracking.
    private void initRecyclerView(RecyclerView recyclerView) {
        final LinearLayoutManager mapListLayoutManager = new LinearLayoutManager(getApplicationContext());
        mapListLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mapListLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getApplicationContext())
                .color(Color.parseColor("#eeeeee"))
                .margin(DisplayUtil.dpToPx(MapUIV2.this, 16f), 0)
                .sizeResId(cn.dortemex.kf.R.dimen.margin_0dot3)
                .build());


        mapStoreListAdapter = new MapStoreListAdapter(this);
        mapStoreListAdapter.setItemClickListener(new MapStoreListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ShopBean shopBean) {
                // Ignores a missing position or one beyond the drawn markers. The marker is then
                // found by shop id in markShopList, because list order (mShopList) and marker
                // order differ after sorting; the last match wins.
                if (position == -1 || mMarkerList.size() <= position) {
                    return;
                }
                Marker marker = null;
                for(int j = 0; j < markShopList.size();j++) {
                    if (shopBean != null && shopBean.getShopBaseInfo() != null && markShopList.get(j) != null && markShopList.get(j).getShopBaseInfo() != null &&
                            TextUtils.equals(shopBean.getShopBaseInfo().getShopId(),
                                    markShopList.get(j).getShopBaseInfo().getShopId())
                    ) {
                        // 单独获取marker
                        marker = mMarkerList.get(j);
                    }
                }
                if (marker == null) {
                    return;
                }
                // Keeps the programmatic recenter from counting as a drag that would reload the
                // list.
                isTouchMove = false;
                BaiduMap baiduMap = mBaiduMap;
                MapStatusUpdate arg1 = MapStatusUpdateFactory.newLatLng(marker.getPosition());
                baiduMap.animateMapStatus(arg1);
                showBigIcon(marker.getZIndex());
                // The marker's z-index is its index in markShopList, which gives the shop for the
                // card.
                showBottomViewPager(markShopList.get(marker.getZIndex()));
                onShopListClickExpose(shopBean,position);
            }
        });
        recyclerView.setAdapter(mapStoreListAdapter);

        // 滑动加载
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (Util.isContextInvalid(MapUIV2.this)) {
                    return;
                }
                int totalItemCount = mapListLayoutManager.getItemCount();

                // Loads the next page when scrolling stops with the last item completely visible.
                // Example: with 10 items and position 9 fully shown, 9 + 1 >= 10 calls onLoadMore
                // unless noMoreData.
                if (totalItemCount > 0) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && lastVisibleItem + 1 >= totalItemCount && !noMoreData) {
                        // 滚动到底部
                        onLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mapListLayoutManager.findLastCompletelyVisibleItemPosition();
            }
        });

        // Exposure tracking follows the activity lifecycle through the observer added here.
        exposeTimeTrackBinder = new ItemExposeMapStoreOneTimeTracker();
        exposeTimeTrackBinder.bindRecycleView(recyclerView);
        getLifecycle().addObserver(exposeTimeTrackBinder);
    }

    // Called from initView and again after each featured-store response or error, so the peek
    // height follows the featured block. The 263dp or 196dp fallback is chosen from marketLayout's
    // visibility at call time. The posted runnable prefers peek_layout's measured height once it
    // has been laid out.
    private void initBottomSheet() {
        final BottomSheetBehavior<ViewGroup> sheetBehavior = BottomSheetBehavior.from(mBottomSheet);
        int peekHeight = DisplayUtil.dpToPx(this, marketLayout.getVisibility() == View.VISIBLE?263:196);
        peek_layout.post(new Runnable() {
            @Override
            public void run() {
                sheetBehavior.setPeekHeight(peek_layout.getHeight() == 0?peekHeight:peek_layout.getHeight());
            }
        });
        // The state callback is registered once; reaching the expanded state reports a pull-up
        // event.
        if (isSheetCallbackAdded) {
            return;
        }
        isSheetCallbackAdded = true;
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull @NotNull View bottomSheet, int newState) {
                if(newState == BottomSheetBehavior.STATE_EXPANDED){
                    TrackUtil.reportClickElementExtra("shopMapView_pull_up",null,
                            null,null);
                }
            }

            @Override
            public void onSlide(@NonNull @NotNull View bottomSheet, float slideOffset) {

            }
        });
    }

    // Returns the manager's current car, asking a second time when the first answer is null. It
    // can still return null.
    public PriviRaDetailModel initCarData() {
        PriviRaDetailModel model = ModelsManager.getInstance().getCurrentCar();
        if (model == null) {
            model = ModelsManager.getInstance().getCurrentCar();
        }
        return model;
    }

    // Only a true argument reloads page 1; every caller in this class passes true.
    private void initCarInfoView(boolean isInit) {
        if (isInit) {
            getShopListData(true);
        }
    }

    private void initCarModel() {
        mCarModel = ModelsManager.getInstance().getCurrentCar();
        ModelsManager modelsManager = ModelsManager.getInstance();
        if (mCarModel == null) {
            mCarModel = modelsManager.getCurrentCar();
        }
    }

    // isLoadingMore blocks repeats until a response or failure clears it. pageIndex is raised
    // before the request, so the builders send the next page.
    private void onLoadMore() {
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        ++pageIndex;
        getShopListData(false);
    }

    // Attaches the shop id and tag string to the clicked view for Sensors analytics. Any failure,
    // including missing base info, is reported rather than thrown.
    private void sensorNaviClick(View v,ShopBean bean){
        try {
            JSONObject properties = new JSONObject();
            JSONArray shopTags = new JSONArray();
            if (bean != null) {
                properties.put("shopId", TextUtil.nullToEmpty(bean.getShopBaseInfo().getShopId()));
            }
            shopTags.put(getShopTags(bean));
            properties.put("shopTags", shopTags);
            SensorsDataAPI.sharedInstance(this).setViewProperties(v, properties);
        } catch (Exception exception) {
            DTReportAPI.reportException(exception, null);
            exception.printStackTrace();
        }
    }

    // Same properties as sensorNaviClick, attached to the card's detail click.
    private void sensorJumpToStoresClick(View v,ShopBean bean){
        try {
            JSONObject properties = new JSONObject();
            JSONArray shopTags = new JSONArray();
            if (bean != null) {
                properties.put("shopId", TextUtil.nullToEmpty(bean.getShopBaseInfo().getShopId()));
            }
            shopTags.put(getShopTags(bean));
            properties.put("shopTags", shopTags);
            SensorsDataAPI.sharedInstance(this).setViewProperties(v, properties);
        } catch (Exception exception) {
            DTReportAPI.reportException(exception, null);
            exception.printStackTrace();
        }
    }

    // Logs a showElement event for the featured shop with its biz type translated to a display
    // label, or an empty label for other types.
    private void sensorMarketShowElement(MarketStoreBean bean){
        try {
            JSONObject properties = new JSONObject();
            properties.put("elementId", "tabShopList_recommended");
            properties.put("shopId", bean.getShopId());
            String type = "";
            if ("waitinstall".equals(bean.getBizType())) {
                type = "待安装";
            } else if ("oftengo".equals(bean.getBizType())) {
                type = "常去门店";
            }
            properties.put("type", type);
            EventTracker.getInstance().logEvent("showElement", properties);
        } catch (Exception exception) {
            DTReportAPI.reportException(exception, null);
            exception.printStackTrace();
        }
    }

    // Attaches the featured shop's id and translated biz type to the clicked view.
    private void sensorMarketClickElement(View v,String shopId,String bizType){
        try {
            JSONObject properties = new JSONObject();
            properties.put("shopId", shopId);
            String type = "";
            if ("waitinstall".equals(bizType)) {
                type = "待安装";
            } else if ("oftengo".equals(bizType)) {
                type = "常去门店";
            }
            properties.put("type", type);
            SensorsDataAPI.sharedInstance(this).setViewProperties(v, properties);
        } catch (Exception exception) {
            DTReportAPI.reportException(exception, null);
            exception.printStackTrace();
        }
    }

    // Logs a list click only for shops with an id. Pages hold 10 rows, so position 23 is reported
    // as page 23 / 10 + 1 = 3.
    private void onShopListClickExpose(ShopBean shopBean,int position){
        JSONObject properties = new JSONObject();
        if (shopBean != null && shopBean.getShopBaseInfo() != null && !TextUtils.isEmpty(shopBean.getShopBaseInfo().getShopId())) {
            try {
                properties.put("pageUrl", PAGE_URL);
                properties.put("itemIdStr", shopBean.getShopBaseInfo().getShopId());
                properties.put("itemName",
                        TextUtils.isEmpty(shopBean.getShopBaseInfo().getCarparName()) ? ""
                                : shopBean.getShopBaseInfo().getCarparName());
                properties.put("clickArea", "item");
                properties.put("itemIndex", position);
                JSONObject itemExt = new JSONObject();
                itemExt.put("tab", !TextUtils.isEmpty(mServiceType) ? mServiceType : "");
                properties.put("itemExt", TextUtil.nullToEmpty(itemExt.toString()));
                properties.put("pageIndex", position / 10 + 1);
                EventTracker.getInstance().logEvent("clickListing", properties);
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
    }

    // For each label detail it appends ':' and the text, or the icon URL when there is no text,
    // then '_' and the extended info when present. Example: details (text A, ext x) and (icon u)
    // give ":A_x:u". A null shop or null labels give an empty string.
    private String getShopTags(ShopBean shop) {
        StringBuilder tags = new StringBuilder();
        if(shop == null || shop.getShopLabels() ==null){
            return tags.toString();
        }else {
            for (ShopLabel shopLabel : shop.getShopLabels()) {
                // 先判断文字，再判断图标
                List<ShopLabelDetail> details = shopLabel.getShopLabelDetails();
                if (details == null) {
                    continue;
                }
                for (ShopLabelDetail shopLabelDetail : details) {
                    if (!TextUtils.isEmpty(shopLabelDetail.getText())) {
                        tags.append(":");
                        tags.append(shopLabelDetail.getText());
                    } else if (!TextUtils.isEmpty(shopLabelDetail.getIconUrl())) {
                        tags.append(":");
                        tags.append(shopLabelDetail.getIconUrl());
                    }

                    if (!TextUtils.isEmpty(shopLabelDetail.getLabelExtendInfo())) {
                        tags.append("_");
                        tags.append(shopLabelDetail.getLabelExtendInfo());
                    }
                }
            }
        }

        return tags.toString();
    }

    // Builds an order-style labelled marker, using the selected layout for the shopId shop. The
    // install-tag row shows only if the status text or tag icon are visible as inflated, because
    // nothing here changes them.
    private BitmapDescriptor getSelectedLayoutBitmapDescriptor(@NonNull ShopBaseInfo shop) {
        View descriptorView;
        if (shop.getShopId() != null && shop.getShopId().equalsIgnoreCase(shopId)) {
            // 选中门店
            descriptorView = mLayoutInflater.inflate(R.layout.descriptor_activity_map_info_layout_order_selected, null);
        } else {
            descriptorView = mLayoutInflater.inflate(R.layout.descriptor_activity_map_info_layout_order, null);
        }

        ImageView icon         = descriptorView.findViewById(R.id.iv_descriptor_activity_map_info_layout_order_icon);
        TextView  title        = descriptorView.findViewById(R.id.iv_descriptor_activity_map_info_layout_order_title);
        View      installTagLayout = descriptorView.findViewById(R.id.ll_activity_map_descriptor_install_tag);
        TextView installStatusView = descriptorView.findViewById(R.id.tv_activity_map_descriptor_install_status);
        ImageView installTagIcon = descriptorView.findViewById(R.id.iv_activity_map_descriptor_install_tag);
        title.setText(shop.getCarparName());
        setIconByShopType(shop, icon);

        if (installStatusView.getVisibility() == View.VISIBLE || installTagIcon.getVisibility() == View.VISIBLE) {
            installTagLayout.setVisibility(View.VISIBLE);
        } else {
            installTagLayout.setVisibility(View.GONE);
        }
        return BitmapDescriptorFactory.fromView(descriptorView);
    }

    // Labelled marker for zoom above DEFAULT_ZOOM. It is inflated fresh per shop with the name and
    // the type icon.
    private BitmapDescriptor getLayoutBitmapDescriptor(@NonNull ShopBaseInfo shop) {
        View descriptorView = mLayoutInflater.inflate(R.layout.descriptor_activity_map_info_layout_list_new, null);
        ImageView icon         = descriptorView.findViewById(R.id.iv_descriptor_activity_map_info_layout_icon);
        TextView  title        = descriptorView.findViewById(R.id.tv_descriptor_activity_map_info_layout_title);
        title.setText(shop.getCarparName());
        setIconByShopType(shop, icon);
        return BitmapDescriptorFactory.fromView(descriptorView);
    }

    // 根据门店类型显示图标
    private void setIconByShopType(@NonNull ShopBaseInfo shop,ImageView icon){
        // Same 0x0200 bit test as getDescriptorByShop, applied to an ImageView inside a labelled
        // marker.
        if ((shop.getShopType() & 0x0200) == 0x0200) {
            icon.setImageResource(R.drawable.tuhu_mark_hu_small_new);
        } else {
            icon.setImageResource(R.drawable.tuhu_mark_not_hu_small_new);
        }
    }

    // Centers the map and marks the map side ready. If tabs arrived first, this call starts page
    // 1. A coordinate that fails to parse is reported and leaves the flag unset.
    private void mapStatusReady(String lat, String lng) {
        try {
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                    .target(new LatLng(Double.valueOf(lat), Double.valueOf(lng))).build());
            if (mBaiduMap != null) {
                mBaiduMap.animateMapStatus(update);
            }
            isMapStatusReady = true;
            if (isTabInfoReady) {
                getShopListData(true);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }

    // Tries the Baidu app first, then the app with package com.autonavi.minimap, and otherwise
    // shows a notice. Baidu gets latlng strings through mHandler. The other app gets bd09ToHuoXing
    // output: index 0 fills slat or dlat and index 1 fills slon or dlon. A null point skips both
    // and shows the empty-location notice.
    private void startNavigation(@Nullable LatLng begin, @Nullable LatLng end) {
        String format = FilterRouterAtivityEnums.shopMapView.getFormat();
        if (begin != null && end != null) {
            if (CheckAppExistUtils.isAppExist(getApplicationContext(), "com.baidu.BaiduMap")) {
                KeyNodeReporter.reportInfo("门店地图导航：拉起百度地图", format, "门店地图导航链路");
                String origin = "latlng:" + begin.latitude + "," + begin.longitude + "|从这里开始";// 得到我的当前坐标
                String destination = "latlng:" + end.latitude + "," + end.longitude + "|到这里结束";// 得到门店坐标
                Message message = new Message();
                message.what = MSG_START_BAIDU_NAVIGATION;// 启动百度导航
                Bundle bundle = new Bundle();
                bundle.putString("origin", origin);
                bundle.putString("destination", destination);
                message.setData(bundle);
                mHandler.sendMessage(message);
            } else if (CheckAppExistUtils.isAppExist(getApplicationContext(), "com.autonavi.minimap")) {
                KeyNodeReporter.reportInfo("门店地图导航：拉起高德地图", format, "门店地图导航链路");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setPackage("com.autonavi.minimap");
                intent.addCategory("android.intent.category.DEFAULT");
                double[] endGcj = bd09ToHuoXing(end.longitude, end.latitude);
                double[] beginGcj = bd09ToHuoXing(begin.longitude, begin.latitude);
                try {
                    // Launch failures are reported and turned into an install notice instead of a
                    // crash.
                    intent.setData(Uri.parse("amapuri://route/plan/?sourceApplication=DemoAppAndroid&sname=我的位置&dname=终点&slat="
                            + beginGcj[0] + "&slon=" + beginGcj[1] + "&dlat=" + endGcj[0] + "&dlon=" + endGcj[1] + "&dev=0&t=0"));
                    startActivity(intent);
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    KeyNodeReporter.reportError("门店地图导航：拉起高德地图异常：" + TextUtil.nullToEmpty(e.getMessage()), format,
                            "门店地图导航链路");
                    e.getMessage();
                    NotifyMsgHelper.showMessage(this, "请确认是否正确安装地图APP");
                }
            } else {
                KeyNodeReporter.reportInfo("门店地图导航：未检测到已安装地图应用", format, "门店地图导航链路");
                NotifyMsgHelper.showMessage(this, "当前仅支持百度地图与高德地图APP");
            }
            return;
        }
        KeyNodeReporter.reportInfo("门店地图导航：当前位置信息为空", format, "门店地图导航链路");
        NotifyMsgHelper.showMessage(this, "当前位置信息为空,请重新打开位置权限再试一次。");
    }

    // Plans a driving route between two points; null points do nothing. On the driving result the
    // search is destroyed. If the activity is alive and the search succeeded, all overlays are
    // cleared and the first route line is drawn and zoomed to fit. navigateToSelf runs after
    // success and after error.
    private void startCalcRoute(LatLng begin, LatLng end) {
        if (begin != null && end != null) {
            RoutePlanSearch search = RoutePlanSearch.newInstance();
            search.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
                @Override
                public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                    search.destroy();
                    if (isFinishing()) {
                        return;
                    }
                    if (mBaiduMap != null && mMapView != null) {
                        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                            mBaiduMap.clear();
                            MapRouteOverlay overlay = new MapRouteOverlay(mBaiduMap);
                            mBaiduMap.setOnMarkerClickListener(overlay);
                            if (drivingRouteResult.getRouteLines() != null && drivingRouteResult.getRouteLines().size() > 0) {
                                overlay.setData(drivingRouteResult.getRouteLines().get(0));
                            }
                            overlay.addToMap();
                            overlay.zoomToSpan();
                        }
                        navigateToSelf();
                    }
                }

                @Override
                public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
                }

                @Override
                public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
                }

                @Override
                public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
                }

                @Override
                public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
                }

                @Override
                public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                }
            });

            PlanNode beginNode = PlanNode.withLocation(begin);
            PlanNode endNode   = PlanNode.withLocation(end);

            search.drivingSearch(new DrivingRoutePlanOption().from(beginNode).to(endNode)
                    .policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST));
        }
    }

    // Opens the geo: URI from bd09togcj02 with any app that handles ACTION_VIEW. Any failure,
    // including no handler, is reported and shown as a toast.
    public void startSysMap(LatLng begin) {
        try {
            Uri favURI = Uri.parse(bd09togcj02(begin.longitude,begin.latitude));

            Intent it = new Intent(Intent.ACTION_VIEW, favURI);
            it.addFlags(0);
            startActivity(it);
        } catch (Exception e) {

            DTReportAPI.reportException(e,null);
            showToast("您的手机未安装任何地图应用");
            // 没有应用可以处理该Intent
        }
    }

    // Builds a Baidu-app intent URI with origin, destination and mode, then src last. Optional
    // parameters are added only when non-empty: city1 as region, province1 as origin_region, city2
    // as destination_region, province2 as coord_type, so as zoom. The handler passes driving and
    // empty strings for those five. A malformed URI or a missing app shows an install notice.
    private void goToNavigationActivity(String lat1,String lat2,String drive,String city1,String province1,
                                     String city2, String province2, String so, String dest) {

        StringBuilder uri = new StringBuilder("intent://map/direction?");

        uri.append("origin=").append(lat1).append("&").append("destination=").append(lat2).
                append("&mode=").append(drive);
        if(!TextUtils.isEmpty(city1)){
            uri.append("&region=");
            uri.append(city1);
        }

        if(!TextUtils.isEmpty(province1)){
            uri.append("&origin_region=");
            uri.append(province1);
        }

        if(!TextUtils.isEmpty(city2)){
            uri.append("&destination_region=");
            uri.append(city2);
        }

        if(!TextUtils.isEmpty(province2)){
            uri.append("&coord_type=");
            uri.append(province2);
        }

        if(!TextUtils.isEmpty(so)){
            uri.append("&zoom=");
            uri.append(so);
        }

        uri.append("&src=").append(dest).append("#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        String realUri = uri.toString();
        try {
            Intent intent = Intent.getIntent(realUri);
            startActivity(intent);
        } catch (URISyntaxException e) {

            e.getMessage();

            NotifyMsgHelper.showMessage(this, "请确认是否正确安装地图APP");
        }catch (ActivityNotFoundException e){
            e.getMessage();
            NotifyMsgHelper.showMessage(this, "请确认是否正确安装地图APP");
        }
    }

    // Needs the map, an earlier fix and a region match. It asks for a fresh fix, then centers on
    // it and zooms to 14. isTouchMove is set, so the resulting status change can reload the list
    // for the new center.
    private void navigateToSelf() {
        if (mBaiduMap != null && mMyLatLng != null && isMatchRegion()) {
            BaiduLocationDelegator.createUncachedDelegator(this, new LocationHelper.LocationListener2() {
                @Override
                public void onLocationOK(String province, String city, String district) {
                    String lat = LocationHelper.getLatitude();
                    String lng = LocationHelper.getLongitude();
                    mMyLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                    MapStatusUpdate centerUpdate = MapStatusUpdateFactory.newLatLng(mMyLatLng);// 中心点为我所在的位置
                    mBaiduMap.animateMapStatus(centerUpdate);
                    MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.zoomTo(14f);
                    mBaiduMap.animateMapStatus(zoomUpdate);
                    isTouchMove = true;
                    isClickNaviSelf = true;
                }

                @Override
                public void onLocationError() {
                }
            }).stopLocating();
        }
    }

    // Highlights the marker at index, a z-index. At zoom up to DEFAULT_ZOOM it gets its big image,
    // or the selected big one for the shopId shop, and other markers return to small or selected
    // small images. At higher zoom the labelled views stay and only the chosen marker is raised
    // and set to animate type 2.
    private void showBigIcon(int index) {
        if (markShopList != null && !markShopList.isEmpty()) {
            for (int j = 0; j < markShopList.size(); j++) {
                ShopBaseInfo shopBaseInfo = markShopList.get(j).getShopBaseInfo();
                Marker marker = mMarkerList.get(j);
                if (shopBaseInfo == null) {
                    // A shop without base info ends the loop, so later markers keep their current
                    // images.
                    return;
                }
                if (j == index) {
                    if (mMapStatusZoom <= DEFAULT_ZOOM) {
                        marker.setIcon(mBigDescriptorList.get(j));
                        if (!TextUtils.isEmpty(shopId) && shopId.equalsIgnoreCase(shopBaseInfo.getShopId())) {
                            marker.setIcon(mMarkSelectedBig);
                        }
                    }
                    marker.setToTop();
                    marker.setAnimateType(2);
                } else if (mMapStatusZoom <= DEFAULT_ZOOM) {
                    marker.setIcon(mSmallDescriptorList.get(j));
                    if (!TextUtils.isEmpty(shopId) && shopId.equalsIgnoreCase(shopBaseInfo.getShopId())) {
                        marker.setIcon(mMarkSelectedSmall);
                    }
                }
            }
        }
    }

    // Redraws every overlay for mShopList. It clears old markers, sorts a drawing copy and adds
    // one marker per shop with z-index equal to its position. Per-marker descriptors are appended
    // in the same order. hasInitMap is set at the end, even when the map is unavailable, which
    // enables drag reloads.
    private void setupStoreListOverLayer() {
        if (mBaiduMap != null && mMapView != null) {
            if (mShopList != null && !mShopList.isEmpty()) {
                emptyView.setVisibility(View.GONE);
                clear();
                try {
                    markShopList = new ArrayList<>(mShopList);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 能处理HU的门店排在后面
                        markShopList.sort(new Comparator<ShopBean>() {
                            // Both terms are 1 for a shop with bit 0x0200 and 0 otherwise, so the
                            // result is -1, 0 or 1. List.sort is stable, so [A(bit), B, C(bit)]
                            // becomes [B, A, C]. Below API 24 server order is kept.
                            @Override
                            public int compare(ShopBean p1, ShopBean p2) {
                                return ((p1.getShopBaseInfo().getShopType() & 0x0200) == 0x0200 ? 1 : 0)
                                        - ((p2.getShopBaseInfo().getShopType() & 0x0200) != 0x0200 ? 0 : 1);
                            }
                        });
                    }
                    for (int i = 0; i < markShopList.size(); i++) {
                        ShopBaseInfo shopBaseInfo = markShopList.get(i).getShopBaseInfo();
                        if (shopBaseInfo != null) {
                            BitmapDescriptor smallBitmapDescriptor = getSmallBitmapDescriptor(shopBaseInfo);
                            if (smallBitmapDescriptor == null) {
                                smallBitmapDescriptor = mMarkFastRepairSmall;
                            }
                            mSmallDescriptorList.add(smallBitmapDescriptor);
                            BitmapDescriptor bigBitmapDescriptor = getBigBitmapDescriptor(shopBaseInfo);
                            if (bigBitmapDescriptor == null) {
                                bigBitmapDescriptor = mMarkFastRepairBig;
                            }
                            mBigDescriptorList.add(bigBitmapDescriptor);
                            LatLng shopLatLng = new LatLng(Double.parseDouble(shopBaseInfo.getLatitude()),
                                    Double.parseDouble(shopBaseInfo.getLongitude()));
                            MarkerOptions options = new MarkerOptions().anchor(0.5f, 1.0f)
                                    .animateType(MarkerOptions.MarkerAnimateType.none).position(shopLatLng)
                                    .icon(smallBitmapDescriptor).zIndex(i);
                            Marker marker = (Marker) mBaiduMap.addOverlay(options);
                            mMarkerList.add(i, marker);
                            // After a user drag, index 0 only clears isMoveMap and nothing
                            // recenters. Otherwise the map recenters on the first drawn shop, with
                            // isTouchMove cleared so the move does not reload. Example: on a
                            // drag-triggered load, i=0 clears the flag and i=1 fails the i == 0
                            // test.
                            if (!isMoveMap) {
                                if (i == 0) {
                                    isTouchMove = false;
                                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(shopBaseInfo.getLatitude()),
                                            Double.parseDouble(shopBaseInfo.getLongitude())));
                                    mBaiduMap.animateMapStatus(update);
                                }
                            } else {
                                isMoveMap = false;
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure partway through, such as an unparsable latitude, keeps the markers
                    // drawn so far. markShopList is trimmed to the same length, so z-index lookups
                    // stay in range.
                    DTReportAPI.reportException(e, null);
                    e.getMessage();
                    markShopList = new ArrayList<>(markShopList.subList(0, mMarkerList.size()));
                }
                // The bottom list shows mShopList in server order, not the sorted marker order.
                mapStoreListAdapter.setShopList(mShopList);
                addMyPositionOnMap();
                mBaiduMap.setOnMarkerClickListener(mMarkerClickedListener);
                // A tap on empty map leaves card mode: the sheet returns, the card hides and the
                // locate button shows only inside the matching region.
                mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        mBottomSheet.setVisibility(View.VISIBLE);
                        if (isMatchRegion()) {
                            mIvNavigationToSelf.setVisibility(View.VISIBLE);
                        }
                        shopCardParentLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onMapPoiClick(MapPoi mapPoi) {
                    }
                });
            } else {
                // An empty or null list still clears the old markers and restores the avatar, then
                // shows the empty view.
                clear();
                addMyPositionOnMap();
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        hasInitMap = true;
    }

    // The user counts as logged in when either the stored phone or the user id is non-null.
    private boolean isNotLogin() {
        String accessToken = UserUtil.getInstance().getPhone(this);
        String userId = UserUtil.getInstance().getUserId(this);
        boolean isNotLogin = true;
        if (accessToken != null || userId != null) {
            isNotLogin = false;
        }
        return isNotLogin;
    }

    // Without login, opens login for result 666, whose handler applies any returned car. With
    // login, the car manager receives 10002, the code onActivityResult treats as an add-car
    // result.
    private void addCar() {
        if (isNotLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("intoType","ShopList");
            this.startActivityForResult(intent, 666);
        } else {
            ModelsManager.getInstance().addCarWithSource(this,"/shopMapView",2,10002);
        }
    }


    // Same login gate as addCar, with a slide transition. A logged-in user goes to the car-change
    // flow with 10009, handled in onActivityResult.
    private void exchangeCar() {
        if (isNotLogin()) {
            ActivityAnimUtil.applyTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("intoType","ShopList");
            this.startActivityForResult(intent, 666);
        } else {
            ModelsManager.getInstance().changeCarByCode(this,"/shopMapView",2,10009);
        }
    }

    /**
     * 初始化tab 数据
     * @param tabList
     *
     */
    @Override
    public void onTabInfo(List<MapTabInfo> tabList) {
        if(tabList == null || tabList.isEmpty()){
            return;
        }
        tabs = tabList;
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.removeAllTabs();
        mServiceType = tabList.get(0).getTabCode();
        for (int i = 0; i < tabList.size(); i++) {
            final MapTabInfo tabInfo = tabList.get(i);
            // 门店没有该类服务时，不显示tab
            if (!TextUtils.isEmpty(tabInfo.getTabName())) {
                View customView = View.inflate(this, R.layout.tab_map, null);
                TextView tabNameTv = customView.findViewById(R.id.tab_title);
                View indicator = customView.findViewById(R.id.tab_indicator);
                tabNameTv.setText(tabInfo.getTabName());
                TabLayout.Tab tab = mTabLayout.newTab().setCustomView(customView);
                if (i == 0) {
                    indicator.setVisibility(View.VISIBLE);
                    tabNameTv.setTextSize(20);
                    tabNameTv.setTextColor(Color.parseColor("#ff050912"));
                }
                mTabLayout.addTab(tab);
            }
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab changes the service type and reloads page 1, then restyles the
                // tab as active.
                processTabItemClick(tabList, tab.getPosition());
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tabNameTv = customView.findViewById(R.id.tab_title);
                    View indicator = customView.findViewById(R.id.tab_indicator);
                    indicator.setVisibility(View.VISIBLE);
                    tabNameTv.setTextSize(20);
                    tabNameTv.setTextColor(Color.parseColor("#ff050912"));
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tabNameTv = customView.findViewById(R.id.tab_title);
                    View indicator = customView.findViewById(R.id.tab_indicator);
                    tabNameTv.setTextSize(16);
                    tabNameTv.setTextColor(Color.parseColor("#ff4B5466"));
                    indicator.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Tabs are the second half of the readiness pair. If the map center was ready first, this
        // starts page 1.
        isTabInfoReady = true;
        if (isMapStatusReady) {
            getShopListData(true);
        }
    }

    // Maps a TabLayout position to the n-th named entry, because unnamed entries got no tab.
    // Example: entries [A, unnamed, C] give tabs A and C; position 1 counts A as 0, skips the
    // unnamed one and picks C. The page-1 reload runs even for an out-of-range position.
    private void processTabItemClick(List<MapTabInfo> tabList, int currentTabPosition) {
        if (currentTabPosition > -1 && currentTabPosition < tabList.size()) {
            int visibleIndex = -1;
            for (MapTabInfo currentItem : tabList) {
                if (currentItem != null && !TextUtils.isEmpty(currentItem.getTabName())
                        && ++visibleIndex == currentTabPosition) {
                    mServiceType = currentItem.getTabCode();
                    break;
                }
            }
        }
        // The tab is normally already selected here, so select() goes to onTabReselected, which
        // does nothing.
        TabLayout.Tab tabAt = mTabLayout.getTabAt(currentTabPosition);
        if (tabAt != null) {
            tabAt.select();
        }
        getShopListData(true);
    }

    @Override
    public void onStoreTagData(
            HashMap<String, List<StoreTag>> stringListHashMap,
            int[] filterItemPosition) {

    }

    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean filtrationBean) {

    }

    // Fills the dropdown once filter items arrive: sort titles come from tab_px_type, then filter
    // items are set and the menu is shown. The list is cast, so it has to be an ArrayList.
    @Override
    public void onLoadFiltrationData(List<StoreFilterItemList> filterItemList) {
        setSortTypeList();
        mDropMenuAdapter.setFilterItems((ArrayList<StoreFilterItemList>) filterItemList);
        mDropDownMenu.setMenuAdapter(mDropMenuAdapter);
        mDropDownMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadTireFiltrationData(List<StoreFilterItemList> storeFilterItemLists) {

    }


    @Override
    public void onLoadAreaData(ArrayList<StoreListAreaBean> shopAreaList) {

    }


    @Override
    public void onShopStatics(List<EvaluationBean> evaluationAllList) {

    }

    @Override
    public void onCommitOrder(StoreOrderData data) {

    }

    @Override
    public void onLoadStoreListData(StoreListData storeListData) {

    }

    @Override
    public void setStoreList(List<Shop> shopList) {

    }

    @Override
    public void onShowErrorDialog(String title) {

    }

    // Any failed request clears the loading dialog and the load-more lock.
    @Override
    public void onFailed(int where) {
        showLoadingDialog(false);
        isLoadingMore = false;
    }

    @Override
    public void onStart(int where) {
    }

    // Releases the load-more lock so another scroll can request again.
    @Override
    public void onNetWorkError() {
        isLoadingMore = false;
    }

    @Override
    public void onNewCommitOrder(String baseResult) {
    }

    // Asks for confirmation, then acts on flag. 0 returns the shop with its distance to the caller
    // and finishes. 1 opens order confirmation, updating any intent order with the shop's
    // position, province, distance and name. 2 opens the automotive-products page, clearing
    // activities above it. Other flags only close the dialog.
    public void selectShop(final Shop shop, final int flag){
        CommonAlertDialog.Builder dialogBuilder = new CommonAlertDialog.Builder(this);
        dialogBuilder.style = 1;
        dialogBuilder.content = "确定预约该门店服务？";
        final CommonAlertDialog dialog = dialogBuilder
                .setCancelText("取消").setCancelListener(dialog1 -> dialog1.dismiss())
                .setConfirmText("确定").setConfirmListener(dialog1 -> {
                    dialog1.dismiss();

                    if (0 == flag) {  // 选择门店
                        Intent intent = new Intent();
                        shop.setDistance(DistanceUtil.getDistance(shop.getLatBegin(), shop.getLngBegin()));
                        intent.putExtra("shop", shop);
                        MapUIV2.this.setResult(Activity.RESULT_OK, intent);
                        MapUIV2.this.finish();
                        return;
                    } else if (1 == flag) {
                        if (shop != null) {
                            Intent intent = new Intent(MapUIV2.this, OrderConfirmUI.class);
                            if (orderInfo != null) {
                                orderInfo.setPos(shop.getPOS());
                                orderInfo.setProvince(shop.getProvince());
                                orderInfo.setDistance(DistanceUtil.getDistance(shop.getLatBegin(), shop.getLngBegin()));
                                orderInfo.setShopName(shop.getCarParName());
                                intent.putExtra("order", orderInfo);
                            }
                            intent.putExtra("shopId", shop.getPKID());
                            shop.setDistance(DistanceUtil.getDistance(shop.getLatBegin(), shop.getLngBegin()));
                            intent.putExtra("shop", shop);
                            intent.putExtra("preSaleType", preSaleType);
                            intent.putExtra("VariantID", shop.getVariantID());
                            intent.putExtra("IsSuspend", shop.getSuspendStatus() == 0 ? false : true);
                            intent.putExtra("PayType",shop.getPayType());
                            intent.putExtra("cicty",shop.getCity());
                            intent.putExtra("orderType", mOrderType);
                            intent.putExtra("ttiStartTime",System.currentTimeMillis());
                            startActivity(intent);
                            return;
                        }
                    } else if (2 == flag) {
                        if (shop != null) {
                            Intent intent = new Intent(MapUIV2.this, AutomotiveProductsWebViewUI.class);
                            intent.putExtra("shopId", shop.getPKID());
                            intent.putExtra("shopName", shop.getCarParName());
                            intent.putExtra("shopDistance", shop.getDistance());
                            intent.putExtra("intoType",intoType);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            return;
                        }
                    }

                }).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    private void setSortTypeList() {
        List<String> sortTypes = Arrays.asList(getResources().getStringArray(R.array.tab_px_type));
        mDropMenuAdapter.setSortTitles(sortTypes);
    }

    // Passes results to PermissionHelper. Only the location request code runs init: true on
    // success, false on denial.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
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

    // Request code for the location permission, checked in onRequestPermissionsResult's callbacks
    // and set on the PermissionHelper in onCreate.
    public final static int LOCATION_PERMISSION_REQ = 0;

    // Back buttons return the car only after a change made here (reGetCarInfo), then finish.
    // Locate buttons recenter only with permission, otherwise they show a notice. The change-car
    // and add-car ids go through login when needed.
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_activity_map_back2:
            case R.id.itv_activity_map_back2:
                if (reGetCarInfo) {
                    Intent intent = new Intent(this, ServeStoreUI.class);
                    intent.putExtra("car", mCarModel);
                    setResult(RESULT_OK, intent);
                }
                this.finish();
                break;
            case R.id.iv_activity_map_to_self:
            case R.id.iv_activity_map_to_self_card:
                if(mLocatePermissionReady) {
                    navigateToSelf();
                }else {
                    String msg = "当前定位服务不可用";
                    NotifyMsgHelper.showMessageWithFlag(this.getApplicationContext(), msg, false);
                }
                break;
            case R.id.ll_activity_map_header_change_car:
                exchangeCar();
                break;
            case R.id.tv_activity_map_header_center:
                addCar();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Back to page 1 with load-more re-enabled. rankId is cleared later by getStoreListParams when
    // it sees page 1.
    private void resetSearchParams(){
        pageIndex = 1;
        noMoreData = false;
        lastVisibleItem = 0;
        isLoadingMore = false;
    }

    // Page 1 replaces mShopList with the response list, and later pages append non-empty lists.
    // noMoreData is set when the loaded page equals totalPage: with totalPage 3, it stops after
    // page 3. A null response keeps the old list but still redraws. The tab bar shows only while
    // there are shops.
    @Override
    public void onMainStoreList(MapStoreListBean mapStoreListBean) {
        showLoadingDialog(false);
        isLoadingMore = false;
        search_empty_layout.setVisibility(View.GONE);
        if(mapStoreListBean !=null){
            if(!TextUtils.isEmpty(mapStoreListBean.getRankId())){
                this.rankId = mapStoreListBean.getRankId();
            }

            if(this.pageIndex == 1){
                mShopList = mapStoreListBean.getShopList();
            }else {
                List<ShopBean> tmpList = mapStoreListBean.getShopList();
                if(tmpList != null && !tmpList.isEmpty()){
                    mShopList.addAll(tmpList);
                }
            }

            if(this.pageIndex == mapStoreListBean.getTotalPage()){
                this.noMoreData = true;
            }
        }

        if(mShopList !=null && !mShopList.isEmpty()){
            flTabRoot.setVisibility(View.VISIBLE);
        }else {
            flTabRoot.setVisibility(View.GONE);
        }

        if (!isFinishing()) {
            setupStoreListOverLayer();
            if(exposeTimeTrackBinder !=null) {
                exposeTimeTrackBinder.logNoScrollData(true);
            }
        }
    }

    // Merges pages the same way as onMainStoreList. When matchResult is false, an empty-state text
    // is shown. The tab bar is hidden and mServiceType cleared, so a later main-list request falls
    // back to the first tab's code. Markers are redrawn afterwards.
    @Override
    public void onSearchStoreList(final MapStoreListBean mapStoreListBean){
        showLoadingDialog(false);
        isLoadingMore = false;
        if(mapStoreListBean != null){
            if(!TextUtils.isEmpty(mapStoreListBean.getRankId())){
                this.rankId = mapStoreListBean.getRankId();
            }

            if(this.pageIndex == 1){
                mShopList = mapStoreListBean.getShopList();
            }else {
                List<ShopBean> tmpList = mapStoreListBean.getShopList();
                if(tmpList != null && !tmpList.isEmpty()){
                    mShopList.addAll(tmpList);
                }
            }

            if(this.pageIndex == mapStoreListBean.getTotalPage()){
                this.noMoreData = true;
            }

            if(!mapStoreListBean.getMatchResult()) {// 搜索无结果时，显示空页面
                String showWords;
                if (!TextUtils.isEmpty(searchTerm)) {
                    // Terms longer than 10 characters are cut: a 12-character term shows its first
                    // 10 followed by "...". Without a term, the search box text is used the same
                    // way.
                    if (searchTerm.length() > 10) {
                        showWords = "暂无“" + searchTerm.substring(0, 10) + "...”...搜索结果";
                    } else {
                        showWords = "暂无“" + searchTerm + "”搜索结果";
                    }
                } else {
                    String searchWords = "";
                    if (!TextUtils.isEmpty(et_search.getText())) {
                        searchWords = ClearEditTextUtils.getTrimmedText(et_search);
                    }
                    if (searchWords.length() > 10) {
                        showWords = "“" + searchWords.substring(0, 10) + "...”相关的门店";
                    } else {
                        showWords = "“" + searchWords + "”相关的门店";
                    }
                }
                search_empty_layout.setVisibility(View.VISIBLE);
                empty_text.setText(showWords);
            }else {
                search_empty_layout.setVisibility(View.GONE);
            }
        }

        flTabRoot.setVisibility(View.GONE);
        mServiceType = "";
        if (!isFinishing()) {
            setupStoreListOverLayer();
            if(exposeTimeTrackBinder !=null) {
                exposeTimeTrackBinder.logNoScrollData(true);
            }
        }
    }

    @Override
    public void onGetShopInfo(MapShopInfo shopInfo) {

    }

    // Forwards pause to the map view, closes the dropdown and flushes the collected exposure data
    // under PAGE_URL.
    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
        if(mDropDownMenu !=null) {
            mDropDownMenu.close();
        }

        if(exposeTimeTrackBinder !=null) {
            exposeTimeTrackBinder.shopSensorExpose(PAGE_URL);
        }
    }

    // Resumes the map view first. Everything after that runs only while AppState.enablePushNotice
    // is set. A car switched elsewhere reloads page 1 and returns to list mode. The locate buttons
    // are then hidden outside the matching region, and a location tip is shown 50dp from the top
    // for this page's route.
    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }

        if (!AppState.enablePushNotice) return;

        if(carHasChange()){
            refreshCarInfo();
            mBottomSheet.setVisibility(View.VISIBLE);
            mIvNavigationToSelf.setVisibility(View.VISIBLE);
            shopCardParentLayout.setVisibility(View.GONE);
        }

        if(mIvNavigationToSelf !=null && mIvNavigationToSelf2 !=null){
            if(!isMatchRegion()){
                mIvNavigationToSelf.setVisibility(View.INVISIBLE);
                mIvNavigationToSelf2.setVisibility(View.INVISIBLE);
            }
        }

        LocationTip.Builder tipBuilder = LocationTip.Companion.with(this);
        LocationTip.LocationTipConfig tipConfig = tipBuilder.params;
        tipConfig.style = 0;
        tipConfig.message = "可查看附近门店";
        tipConfig.gravity = Gravity.TOP;
        tipConfig.topMarginDp = 50;
        tipConfig.url = currentRouter;
        tipBuilder.show();
    }

    // Releases the geocoder and the map view, and recycles each per-marker descriptor in the two
    // lists. It then removes the sticky RefreshCarEvent and unregisters this activity from
    // EventDispatcher before super.
    @Override
    public void onDestroy() {
        if (geoCodeResults != null) {
            geoCodeResults.destroy();
        }

        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }

        if (mMapView != null) {
            try {
                mMapView.onDestroy();
                // Nulled so the later null checks in onPause, onResume and the marker setup skip
                // the destroyed view.
                mMapView = null;
            } catch (Exception e) {
                DTReportAPI.reportException(e,null);
                e.printStackTrace();
            }
        }

        if(mSmallDescriptorList != null && mSmallDescriptorList.size() > 0) {
            for (int i = 0; i < mSmallDescriptorList.size(); i++) {
                mSmallDescriptorList.get(i).recycle();
            }
            mSmallDescriptorList.clear();
        }

        if(mBigDescriptorList != null && mBigDescriptorList.size() > 0) {
            for (int i = 0; i < mBigDescriptorList.size(); i++) {
                mBigDescriptorList.get(i).recycle();
            }
            mBigDescriptorList.clear();
        }
        isMoveMap = false;

        EventDispatcher.getDefault().removeStickyEvent(RefreshCarEvent.class);
        EventDispatcher.getDefault().unregister(this);
        super.onDestroy();
    }

    // Handles four request codes: search (REQUEST_CODE_SEARCH), change car (10009), add car
    // (10002) and login (666). A search result switches to the search endpoint and expands the
    // sheet. An address search (searchType 1) also moves the search center to the chosen place.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == REQUEST_CODE_SEARCH){
            isTouchMove = false;
            if(resultCode == RESULT_OK && data != null) {
                int searchType = data.getIntExtra("searchType", 0);//0默认搜索词搜索,1选择地址搜索
                isSearchList = true;
                BottomSheetBehavior.from(mBottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                isTouchMove = false;
                if (searchType == 1) {
                    mLat = data.getStringExtra("latitude");
                    mLng = data.getStringExtra("longitude");
                    searchTerm = "" + data.getStringExtra("poiName");
                } else {
                    searchTerm = "" + data.getStringExtra("key");
                }
                et_search.setText(searchTerm);
                resetSearchParams();
                getShopListData(true);
            }
        }

        // Car pages must return extras. The car extra can still be null, and then reGetCarInfo
        // falls back to the manager's current car.
        if (requestCode == 10009 && resultCode == RESULT_OK) {// 更改车型信息
            if (data == null || (data != null && data.getExtras() == null)) {
                return;
            }
            PriviRaDetailModel carCacheBean = (PriviRaDetailModel) data.getSerializableExtra("car");
            reGetCarInfo(carCacheBean);

        }
        if (requestCode == 10002 && resultCode == RESULT_OK) {
            if (data == null || (data != null && data.getExtras() == null)) {
                return;
            }
            PriviRaDetailModel carCacheBean = (PriviRaDetailModel) data.getSerializableExtra("car");
            reGetCarInfo(carCacheBean);

        }
        // Login result: a missing isLoginSuccess extra counts as success. A returned car is
        // applied; without one, nothing reloads.
        if (requestCode == 666) {// 登录成功
            if (data == null) {
                return;
            }
            if(data !=null && data.hasExtra("isLoginSuccess")){
                boolean loginSuccess = data.getBooleanExtra("isLoginSuccess",false);
                if(!loginSuccess){
                    return;
                }
            }
            if (data.hasExtra("car")) {
                PriviRaDetailModel carCacheBean = (PriviRaDetailModel) data.getSerializableExtra("car");
                reGetCarInfo(carCacheBean);
            }
        }
    }

    // Records that the car changed here, so back returns it, then reloads page 1 with the new
    // car's vehicleInfo.
    private void reGetCarInfo(PriviRaDetailModel carCacheBean) {
        reGetCarInfo = true;
        mCarModel = carCacheBean;
        if (carCacheBean == null) {
            mCarModel = ModelsManager.getInstance().getCurrentCar();
        }
        initCarInfoView(true);

    }

    // Sticky main-thread subscription. When delivered, it reloads the list with the manager's
    // current car.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @KeepNotProguard
    public void refreshCarInfo(RefreshCarEvent event) {
        mCarModel = initCarData();
        initCarInfoView(true);
    }

    // Same reload as the event handler, called from onResume when carHasChange reports a switch.
    public void refreshCarInfo() {
        mCarModel = initCarData();
        initCarInfoView(true);
    }

    // A click on a shop marker recenters on it without counting as a drag, enlarges it and shows
    // its card. z-index -1 marks the avatar marker and returns early.
    private BaiduMap.OnMarkerClickListener mMarkerClickedListener = new BaiduMap.OnMarkerClickListener() {

        /**
         * 地图 Marker 覆盖物点击事件监听函数
         * @param marker 被点击的 marker
         */
        @Override
        public boolean onMarkerClick(Marker marker) {
            int select = marker.getZIndex();
            if(select == -1){
                return false;
            }
            isTouchMove = false;

            MapStatusUpdate arg1 = MapStatusUpdateFactory.newLatLng(marker.getPosition());
            mBaiduMap.animateMapStatus(arg1);
            showBigIcon(marker.getZIndex());
            showBottomViewPager(markShopList.get(marker.getZIndex()));
            return false;
        }
    };

    // Removes the marker listener and every overlay, including the avatar, and empties the marker
    // and descriptor lists. The descriptors are only dropped here; onDestroy is where they are
    // recycled.
    private void clear() {
        if (mBaiduMap != null) {
            mBaiduMap.removeMarkerClickListener(mMarkerClickedListener);
            mBaiduMap.clear();
        }

        mMarkerList.clear();
        mSmallDescriptorList.clear();
        mBigDescriptorList.clear();
    }

    // Even without a featured store, the peek height is set from the current layout.
    @Override
    public void onMarketStoreError() {
        initBottomSheet();
    }

    // Shows the featured block for an often-visited shop, where a tap opens its shop page, or for
    // a shop awaiting installation, where a tap navigates there. Other biz types show the block
    // with no click action. initBottomSheet runs last, so the peek height reflects the now-visible
    // block.
    @Override
    public void onMarketStore(final MarketStoreBean marketStore) {
        if(marketStore != null){
            marketLayout.setVisibility(View.VISIBLE);
            ImageView markIcon = findViewById(R.id.iv_mark_icon);
            TextView markText = findViewById(R.id.mark_title);
            TextView desc = findViewById(R.id.desc);
            TextView oftenGo = findViewById(R.id.often_go);
            ViewGroup waitInstall = findViewById(R.id.wait_install);
            desc.setText(marketStore.getShopName());
            switch (marketStore.getBizType()){
                case "oftengo":
                    markIcon.setBackgroundResource(R.drawable.tab_market_store_ofen_go);
                    markText.setText("您常去的门店");
                    waitInstall.setVisibility(View.GONE);
                    oftenGo.setVisibility(View.VISIBLE);
                    marketLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("shopID", marketStore.getShopId());
                            bundle.putString("sourceUrl", PAGE_URL);
                            Router2.fromUrl(AppRouter.buildUrlWithBundle(bundle, "/shop")).start(MapUIV2.this);
                            SensorsDataAPI.sharedInstance().setViewID(v, "shopMapView_recommended");
                            sensorMarketClickElement(v,marketStore.getShopId(),marketStore.getBizType());
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
                case "waitinstall":
                    markIcon.setBackgroundResource(R.drawable.store_waitting_for_install);
                    markText.setText("您有新订单商品已到店");
                    waitInstall.setVisibility(View.VISIBLE);
                    oftenGo.setVisibility(View.GONE);

                    marketLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Navigation needs a user fix; without mMyLatLng, startNavigation
                            // shows its empty-location notice.
                            LatLng curShop = new LatLng(Double.parseDouble(marketStore.getShopLatitude()), Double.parseDouble(marketStore.getShopLongitude()));

                            startNavigation(mMyLatLng,curShop);
                            SensorsDataAPI.sharedInstance().setViewID(v, "shopMapView_recommended");
                            sensorMarketClickElement(v,marketStore.getShopId(),marketStore.getBizType());
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
            }
            sensorMarketShowElement(marketStore);
        }
        initBottomSheet();
    }

    // Back closes an open dropdown first, then an open shop card. With neither open it finishes,
    // returning the car if it changed here. Repeated key events and other keys return false.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mDropDownMenu != null && mDropDownMenu.isShowing()) {
                mDropDownMenu.close();
                return true;
            }
            if (shopCardParentLayout != null && shopCardParentLayout.getVisibility() == View.VISIBLE) {
                shopCardParentLayout.setVisibility(View.GONE);
            } else {
                if (reGetCarInfo) {
                    Intent intent = new Intent(this, ServeStoreUI.class);
                    intent.putExtra("car", mCarModel);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
            return true;
        }
        return false;
    }
}
