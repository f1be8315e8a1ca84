/*
 * Drives a tabbed store-list screen. It reads the launch arguments and builds a sort/filter
 * drop-down, a service-type tab strip and a paged RecyclerView. It then asks StoreListPresenter
 * for filter data, shop pages and per-shop tags, and renders what comes back through the
 * StoreListView callbacks. Location reaches it three ways: from a LocationHelper listener through
 * a Handler, from a POI search screen through onActivityResult, or as a sticky ChangeStoreLocation
 * event. Most reloads go through getStoreListData, which resets paging when asked, snapshots
 * analytics parameters and sends the request with the shared filter, car and location fields.
 * onLoadStoreListData appends each page and requests tags for exactly the new index range.
 */
package cn.DorteMex.Activity.stores.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.event.NetStatusEvent;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseTuHuTabFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.Preloaded.adapter.ColorBlockAdapter;
import cn.DorteMex.Activity.stores.detail.widget.HorizontalDividerItemDecoration;
import cn.DorteMex.Activity.stores.list.adapter.StoreListAdapter;
import cn.DorteMex.Activity.stores.list.adapter.StoreListServiceTitleAdapter;
import cn.DorteMex.Activity.stores.list.view.StoreListView;
import cn.DorteMex.Activity.stores.map.MapUI;
import cn.DorteMex.Activity.stores.poiSearch.StorePoiSearchActivity;
import cn.DorteMex.Activity.stores.search.StoreSearchActivity;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.domain.store.ShopLabel;
import cn.DorteMex.domain.store.StoreTag;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreFiltration;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.location.BaiduLocationDelegator;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.ActivityUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.util.LocationDialogHelper;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.widget.CityChangeManager;
import cn.DorteMex.widget.store.DropMenuListener;
import cn.DorteMex.widget.store.tabStoreListFilter.StoreTabListDropDownMenu;
import cn.DorteMex.widget.store.tabStoreListFilter.DropMenuAdapter;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import events.EventDispatcher;

import app.location.LocationPrefs;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposedPositionTracker;

import presenter.StoreListPresenter;

import app.albedor.PageTracker;

/**
 * Implements StoreListView so the presenter can call back onStart, onLoadFiltrationData,
 * onLoadStoreListData, onStoreTagData and the failure hooks. It also handles clicks for its own
 * header views.
 */
@Deprecated
public class ServeStoreUI extends BaseTuHuTabFragment implements View.OnClickListener,
        StoreListView {

    public static final String TAG = "ServeStoreUI";

    /**
     * Request codes handed to the presenter and echoed back in onStart; only
     * WHAT_REQUEST_LIST_DATA makes onStart show the loading dialog.
     */
    private static final int WHAT_REQUEST_FILTRATION = 1;

    private static final int WHAT_REQUEST_LIST_DATA = 3;

    private static final int WHAT_REQUEST_TAG_LIST_DATA = 5;

    /**
     * Activity request code for the map screen. onActivityResult matches on it alongside
     * SEARCH_POI_LOCATION and the literals 666, 10002 and 10009 used by the login and car flows.
     */
    private static final int REQUEST_CODE_MAP = 10;

    private static final int SEARCH_POI_LOCATION = 6;

    /**
     * msg.what values for LocationHandler. They share numbers with the presenter request codes
     * above, but the two travel on separate channels and never meet.
     */
    private static final int MSG_LOCATION_OK = 1;

    private static final int MSG_LOCATION_ERROR = 2;

    private static final int REQUEST_INTENT_LOCATION = 4;

    /**
     * Static, so the five-minute relocate throttle in onResumeFragment is shared by every instance
     * in the process. It is set only when a fix reaches onLocationOK.
     */
    private static long lastLocateTime;

    private PriviRaDetailModel mCarModel;

    /**
     * Kept in step with mCarModel by initCarData and reGetCarInfo, and is an empty string when
     * there is no car. onResumeFragment compares it with the default car's ID to spot a change,
     * and every list request sends it.
     */
    private String mVehicleID;//根据车型id取车型信息

    private ImageView mIvCarLogo;

    private TextView mTvChangeCar;

    private TextView mTvHeadNoCar;

    private LinearLayout mLlChangeCar;

    private RelativeLayout mRlAddCar;

    private RelativeLayout mRlContent;

    private RelativeLayout addCarButton;

    private LinearLayout mLlMap;

    private View mViewTitle;

    private View mBtnBack;

    private View mViewEmpty;

    private DropMenuAdapter mDropMenuAdapter;

    private StoreTabListDropDownMenu mDropDownMenu;

    private LinearLayout llLocation;

    private TextView tvLocation;

    /**
     * True from initView until the first onPauseFragment. receiveEventMessage reads it together
     * with mOnResume to tell a fragment that was paused and then resumed from a freshly built one.
     */
    private boolean mActivityCreated;

    /**
     * Set when onResumeFragment starts a new fix. onLocationOK reloads the list only while it is
     * set and then clears it.
     */
    private boolean mClickLocate;

    /**
     * District text sent with list requests and analytics. It starts from the saved prefs, is
     * replaced by the located address on a same-city fix, and is blanked by a refreshing
     * ChangeStoreLocation event.
     */
    private String mdDistrict;

    /**
     * Coordinates picked on the POI search screen. They are empty otherwise and are cleared by
     * each ChangeStoreLocation event.
     */
    private String latitude;

    private String longitude;

    private LocationHelper mLocationUtil;

    private String router;

    /**
     * Set by onResumeFragment just before it starts a fix; while it is true, later resumes skip
     * the five-minute check.
     */
    private boolean isLocating = false;

    /**
     * One-based page number. resetRequestParams sets it back to 1 and onReachBottom advances it; a
     * page size of 10 is assumed there and in the click analytics.
     */
    private int mRequestPage = 1;

    /**
     * Total shop count from the last response; onReachBottom compares it with mRequestPage * 10.
     */
    private int mTotalCount;

    /**
     * Latched for each request by getStoreListData and read in onStart, so a paging request made
     * with false never shows the dialog.
     */
    private boolean mShowLoadingDialog;

    private RecyclerView mRecyclerView;

    private SmartRefreshLayout mPullRefreshLayout;

    private Dialog mLoadingDialog;

    private LocationDialogHelper mGPSUtil;

    /**
     * True when the arguments carried a type, a non-empty homeServerId or the secondary-tab
     * router. It shows the back button and makes onLoadFiltrationData keep the requested service
     * instead of selecting the first tab.
     */
    private boolean mRouterH5Jump;

    /**
     * True between onResumeFragment and onPauseFragment; onStart shows the loading dialog only
     * while it is true.
     */
    private boolean mOnResume;

    /**
     * Second-level service ID. Only tab 7 fills it; every other tab clears it to empty.
     */
    private String mServiceId = "";

    /**
     * Semicolon-separated shop classifications taken from the filter menu or the launch arguments;
     * getClassificationArray turns "a;b" into ["a","b"].
     */
    private String mClassification = "";

    /**
     * Store services selected in the filter menu. It is compared with ArrayList.equals, so the
     * same items in a different order count as a change and trigger a reload.
     */
    private ArrayList<String> serverFilter = new ArrayList<>();

    /**
     * Top-level tab code, where -1 means none was requested. getTabServiceType maps 0, 1, 2, 4, 6
     * and 7, setSortTypeList also accepts 5, and only 7 uses mServiceId.
     */
    private int mServiceType = -1;

    /**
     * Display name of the selected service (the child's name on tab 7). It is used only in
     * analytics payloads.
     */
    private String finalServiceTypeName = "";

    /**
     * Service tabs from the last filtration response. Pull-to-refresh and onLocationOK refetch
     * filtration data only when this is null or empty.
     */
    private List<StoreFiltration> mFiltrationList;

    /**
     * Sort key sent to the server. "HuShi" is the default, and getSortTag maps it, like any other
     * unknown key, to the default label.
     */
    private String mSortType = "HuShi";

    /**
     * Router string copied from the arguments in onAttach. When set, it replaces the default page
     * URL and suppresses the first-appear page tracking in onResumeFragment.
     */
    private String mPageView;

    /**
     * Created in initView and never replaced. It carries location results and posts the dialog
     * show and dismiss actions.
     */
    private LocationHandler mHandler;

    private RecyclerView serviceTabList;

    /**
     * All pages loaded so far, in server order. The same list is handed to the adapter, so the tag
     * ranges computed from its size are adapter positions.
     */
    private List<Shop> mStoreList = new ArrayList<>();

    private StoreListAdapter mStoreListAdapter;

    private StoreListPresenter mStoreListPresentImpl;

    /**
     * Exposure tracker bound to the list RecyclerView and to the fragment lifecycle. It reports
     * the shown list on pause and before every reset.
     */
    private ItemExposedPositionTracker itemTracker = new ItemExposedPositionTracker();

    /**
     * Replaced with a fresh object by saveExposedParams before each request, so each exposure
     * report describes the filters of the list that is being reported.
     */
    private JSONObject exposedParams = new JSONObject();

    /**
     * 防止Fragment展示时多次请求
     */
    public boolean isLoad = true;

    /**
     * A ChangeStoreLocation that arrived when the fragment was not in the paused-then-resumed
     * state. lazyLoad replays it on the next resume and then drops it.
     */
    private ChangeStoreLocation mResumeLocation;

    @Override
    public int getLayoutResource() {
        return cn.DorteMex.android.R.layout.fragment_store_list;
    }

    /**
     * Maps a tab code to its analytics label. Codes outside 0, 1, 2, 4, 6 and 7, such as -1 or 5,
     * give an empty string.
     */
    public String getTabServiceType(int serviceType) {
        String mStateValue = "";
        switch (serviceType) {
            case 0:
                mStateValue = "全部门店";
                break;
            case 1:
                mStateValue = "轮胎门店";
                break;
            case 2:
                mStateValue = "保养门店";
                break;
            case 4:
                mStateValue = "安装门店";
                break;
            case 6:
                mStateValue = "改装门店";
                break;
            case 7:
                mStateValue = "美容门店";
                break;
            default:
        }

        return mStateValue;
    }

    /**
     * Page URL used for tracking and as the detail screen's sourceUrl. The router string from
     * onAttach takes precedence over the default path.
     */
    @Override
    public String getUrl() {
        if (TextUtils.isEmpty(mPageView)) {
            return "/tab/shopList";
        } else
            return mPageView;
    }


    /**
     * Order matters here. initJumpType must run before initDropDownMenu and initRecyclerView,
     * because both read mServiceType and mClassification from the arguments. initListener needs
     * the adapter and the views created above it.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        ActivityUtil.initActivity(mActivity);
        mActivityCreated = true;
        // The Handler is created on the thread that runs initView, so location callbacks are
        // handled on that thread's looper.
        mHandler = new LocationHandler();
        // Starts from the saved district so that requests made before the first fix still carry
        // one.
        mdDistrict = LocationPrefs.getPd(TuHuApplication.getInstance(), "");

        initHead(view);
        initJumpType(view);
        initDropDownMenu(view);
        initRecyclerView(view);
        mRlContent = view.findViewById(cn.DorteMex.android.R.id.rl_activity_store_list_content);
        mPullRefreshLayout = view.findViewById(cn.DorteMex.android.R.id.refresh_layout_activity_store_list);
        mViewEmpty = view.findViewById(cn.DorteMex.android.R.id.ll_activity_store_empty_view);
        mLlMap = view.findViewById(cn.DorteMex.android.R.id.ll_activity_store_list_header_map);
        // The secondary-tab route hides the map entry; initJumpType has already set router by this
        // point.
        if (TextUtils.equals(router, FilterRouterAtivityEnums.storeTabSecondary.getFormat())) {
            mLlMap.setVisibility(View.GONE);
        }
        serviceTabList = view.findViewById(cn.DorteMex.android.R.id.service_type_tab_list);
        mIvCarLogo = view.findViewById(cn.DorteMex.android.R.id.store_tab_car_logo);
        //服务门店位置相关显示
        llLocation = view.findViewById(cn.DorteMex.android.R.id.location_layout);
        tvLocation = view.findViewById(cn.DorteMex.android.R.id.tab_location_address);//服务门店位置显示的地址
        //门店tab
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        serviceTabList.setLayoutManager(layoutManager);
        initListener(view);
        // Reads the default car and records its vehicle ID. The false argument below means no list
        // request is made yet, because lazyLoad makes the first one.
        mCarModel = initCarData();
        //刷新车辆信息
        initCarInfoView(false);
        // Only creates the location helper; locating itself starts later in lazyLoad,
        // onResumeFragment or the GPS dialog.
        initLocation(view);//定位调用
    }

    private void initHead(View view) {
        mViewTitle = view.findViewById(cn.DorteMex.android.R.id.rl_activity_store_list_title);
        mTvHeadNoCar = view.findViewById(cn.DorteMex.android.R.id.add_car_title);
        addCarButton = view.findViewById(cn.DorteMex.android.R.id.add_car_layout);
        mTvChangeCar = view.findViewById(cn.DorteMex.android.R.id.tv_activity_store_list_header_change_car);
        mLlChangeCar = view.findViewById(cn.DorteMex.android.R.id.ll_activity_store_list_header_change_car);
        mRlAddCar = view.findViewById(cn.DorteMex.android.R.id.rl_activity_store_list_add_car);
    }

    /**
     * Reads the launch arguments. A non-empty homeServerId overrides any type argument with 7: for
     * example, type=1 plus homeServerId="x" ends with mServiceType 7 and mServiceId "x". Only the
     * secondary-tab router value sets router and hides the title bar.
     */
    private void initJumpType(View view) {
        mBtnBack = view.findViewById(R.id.btn_back);
        Bundle args = getArguments();
        if (args != null) {
            Set<String> keySet = args.keySet();
            if (keySet.contains("type")) {
                mServiceType = args.getInt("type", -1);
                mRouterH5Jump = true;
            }
            if (keySet.contains("homeServerId")) {
                mServiceId = args.getString("homeServerId");
                if (!TextUtils.isEmpty(mServiceId)) {
                    mServiceType = 7;
                    mRouterH5Jump = true;
                }
            }

            if (keySet.contains("router") && TextUtils.equals(args.getString("router"), FilterRouterAtivityEnums.storeTabSecondary.getFormat())) {
                mRouterH5Jump = true;
                router = args.getString("router");
                mViewTitle.setVisibility(View.GONE);
            }

            // Preselected classifications seed both the filter menu and the first list request.
            if (keySet.contains("shopClassification") && !TextUtils.isEmpty(args.getString("shopClassification"))) {
                mClassification = args.getString("shopClassification");
            }
        }

        // Any routed launch shows the back button, and onClick maps that button to the host
        // activity's finishFragment.
        if (mRouterH5Jump) {
            mBtnBack.setVisibility(View.VISIBLE);
            mBtnBack.setOnClickListener(this);
        } else {
            mBtnBack.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a two-column menu with sort at index 0 and filter at index 1. The indicator positions
     * used in the callbacks below depend on that order.
     */
    private void initDropDownMenu(View view) {
        mDropDownMenu = view.findViewById(cn.DorteMex.android.R.id.drop_down_menu_activity_store_list);
        String[] mHeaders = {"综合排序", "筛选"};
        mDropMenuAdapter = new DropMenuAdapter(TuHuApplication.getInstance(), mHeaders, new DropMenuListener() {

            @Override
            public void onServiceFiltrationSelected(int position, StoreFiltration storeFiltration) {


            }

            @Override
            public void onFilterArea(StoreListAreaBean storeListAreaBean) {

            }

            //店铺标识和服务
            @Override
            public void onShopFilterSelected(String classification, ArrayList<String> server) {
                // Returns without a request when neither the classification nor the service list
                // changed. Otherwise it copies the list, updates the filter indicator and reloads
                // from page 1 with the dialog.
                mDropDownMenu.close();
                if (TextUtils.equals(mClassification, classification) && serverFilter.equals(server)) {
                    return;
                }
                serverFilter.clear();
                serverFilter.addAll(server);
                mClassification = classification;
                // The filter column shows the filtered label if a service or a classification is
                // selected, and the unfiltered label only when both are empty.
                if (!serverFilter.isEmpty() || !TextUtils.isEmpty(mClassification)) {
                    mDropDownMenu.setPositionIndicatorText(1, "筛选");
                } else {
                    mDropDownMenu.setPositionIndicatorText(1, "未筛选");
                }
                getStoreListData(true, true);
            }

            /**
             * 综合排序
             * @param sortType
             */
            @Override
            public void onSortTypeSelected(String sortType) {
                // An empty key keeps the previous indicator text but is still stored and
                // requested. getSortTag maps an empty key to the nearby-first label.
                if (!TextUtils.isEmpty(sortType)) {
                    mDropDownMenu.setPositionIndicatorText(0, getSortTag(sortType));
                }
                mDropDownMenu.close();
                mSortType = sortType;
                getStoreListData(true, true);
            }

            @Override
            public void onChangeCity() {

            }
        });

        // The adapter receives the preselected classifications as a list split on semicolons.
        if (!TextUtils.isEmpty(mClassification) && mClassification.split(";").length != 0) {
            mDropMenuAdapter.setPreselectedStoreTypes(Arrays.asList(mClassification.split(";")));
        }
        // Must run after initJumpType has settled mServiceType, because the sort options are
        // chosen by tab.
        setSortTypeList();
    }

    /**
     * A ColorBlockAdapter is installed first and stays until onLoadStoreListData swaps in
     * mStoreListAdapter on page 1. The store adapter is built here with the launch service type so
     * that initListener can attach its listener.
     */
    private void initRecyclerView(View view) {
        mRecyclerView = view.findViewById(cn.DorteMex.android.R.id.rv_activity_store_list);
        mRecyclerView.getItemAnimator().setAddDuration(300);
        mRecyclerView.getItemAnimator().setRemoveDuration(300);
        LinearLayoutManager layoutManager = new LinearLayoutManager(TuHuApplication
                .getInstance());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(TuHuApplication
                .getInstance()).color(Color.parseColor("#eeeeee"))
                .sizeResId(R.dimen.margin_0dot5).marginResId(R.dimen.margin_16, R.dimen.margin_0).build());

        mStoreListAdapter = new StoreListAdapter(mActivity, mServiceType);
        ColorBlockAdapter adapter = new ColorBlockAdapter(mActivity);
        adapter.setLayout(10, new int[]{cn.DorteMex.android.R.layout.layout_store_list_color_block});
        mRecyclerView.setAdapter(adapter);
        itemTracker.bindRecycleView(mRecyclerView);
        getLifecycle().addObserver(itemTracker);
    }

    /**
     * 设置综合排序
     */
    private void setSortTypeList() {
        // Chooses sort options by tab: tabs -1, 0, 4, 5, 6 and 7 use tab_px_type, and tabs 1 and 2
        // use tab_px_type2. Any other code, such as 3, leaves the array null. The method then
        // resets mServiceType to -1 and recurses once into the first branch.
        String[] stringArray = null;

        if (mServiceType == -1 || mServiceType == 0) {
            //全部门店
            stringArray = getResources().getStringArray(cn.DorteMex.android.R.array.tab_px_type);
        } else if (mServiceType == 1 || mServiceType == 2) {
            //1，表示轮胎，2表示保养
            stringArray = getResources().getStringArray(cn.DorteMex.android.R.array.tab_px_type2);
        } else if (mServiceType == 4 || mServiceType == 5 || mServiceType == 6 || mServiceType == 7) {
            //4表示安装，6表示改装，7表示美容
            stringArray = getResources().getStringArray(cn.DorteMex.android.R.array.tab_px_type);
        }

        if (stringArray == null) {
            mServiceType = -1;
            setSortTypeList();
        } else {
            List<String> temp = Arrays.asList(stringArray);
            // Resets the selection to index 0 every time, matching the "HuShi" default that a tab
            // click restores.
            mDropMenuAdapter.setSortList(temp, 0);
        }
    }

    /**
     * Wires the header clicks to onClick and the adapter callbacks to detail navigation and
     * paging. The pull-to-refresh and search-field handlers are also registered here.
     */
    private void initListener(View view) {
        mLlMap.setOnClickListener(this);
        mRlAddCar.setOnClickListener(this);
        addCarButton.setOnClickListener(this);
        mLlChangeCar.setOnClickListener(this);
        llLocation.setOnClickListener(this);

        mStoreListAdapter.setAdapterListener(new StoreListAdapter.AdapterListener() {
            @Override
            public void onShopClick(Shop shop, int clickIndex) {
                if (shop == null) return;
                sensorClickListing(shop, clickIndex);
                jumpToStoresDetailActivity(shop);
            }

            @Override
            public void onReachBottom() {
                // Ignores the bottom while a reset has emptied the list, so a late scroll cannot
                // request the next page of a list that is being reloaded.
                if (mStoreList.isEmpty()) {
                    return;
                }
                // Assumes a page size of 10. With mTotalCount 25, page 2 gives 20 < 25 and loads
                // page 3; page 3 gives 30, so the footer shows the no-more-data text.
                if (mRequestPage * 10 < mTotalCount) {
                    mRequestPage++;
                    mStoreListAdapter.setFooterViewText("正在加载更多...", true);
                    // Appends to the list without clearing it and without the loading dialog.
                    getStoreListData(false, false);
                } else {
                    mStoreListAdapter.setFooterViewText("没有更多数据了...", false);
                }
            }
        });
        // The refresh spinner is finished at once. If the tabs are already loaded, only the list
        // is refetched from page 1 without the dialog. Otherwise both filtration and list are
        // requested.
        mPullRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPullRefreshLayout.finishRefresh();
            if (mFiltrationList != null && !mFiltrationList.isEmpty()) {
                getStoreListData(false, true);
            } else {
                getFiltrationData();
                getStoreListData(true, true);
            }
        });
        // Only ACTION_DOWN opens the search screen, passing the current district, and consumes the
        // event. Other actions return false.
        view.findViewById(com.dortemex.android.bbs.R.id.et_search).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Intent intent = new Intent(getContext(), StoreSearchActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("district", mdDistrict);
                    ActivityAnimUtil.setPendingAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 跳转到店铺详情
     */
    private void jumpToStoresDetailActivity(Shop shop) {
        // A shop's jump URL takes precedence over the native detail route. On the native route,
        // CategoryId is added only for tab 7, while the shop ID, page URL and tab go in every
        // time.
        String jumpUrl = shop.getJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            RouterUtil.open(mActivity, jumpUrl);
        } else {
            Bundle bundle = new Bundle();
            //如果服务类型为美容门店 则传入美容门店二级列表的ID
            if (7 == mServiceType) {
                bundle.putString("CategoryId", shop.getPID());
            }
            bundle.putString("id", shop.getShopId());
            //带商家的url到门店详情上
            bundle.putString("sourceUrl", getUrl());
            bundle.putInt("type", mServiceType);
            RouteFactory.buildRoute(FilterRouterAtivityEnums.shopDetail, bundle).navigate(mActivity);

        }
        // Logs the click with -1 as the address value on both paths.
        log(shop, -1);
    }

    @Override
    public void onDestroy() {
        // Releases the location helper and any GPS dialog, and drops queued messages so
        // LocationHandler cannot run against a destroyed view.
        if (mLocationUtil != null) {
            mLocationUtil.destroy();
        }
        if (mGPSUtil != null) {
            mGPSUtil.dismissDialog();
        }
        mHandler.removeCallbacksAndMessages(null);
        EventDispatcher.getInstance().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onResumeFragment() {
        if (TextUtils.isEmpty(mPageView)) {
            // Page tracking runs here only when no router page was given.
            PageTracker.getInstance().enterPageFirstAppear(getUrl(), getArguments(), delayedLoad);
        }
        delayedLoad = false;
        mOnResume = true;
        lazyLoad();
        // 当前Fragment从隐藏到显示，需要重新上报
        itemTracker.logNoScrollData(true);
        // Reloads the car info and the list in three cases: the default car was removed, a car
        // appeared, or the default car's vehicle ID differs from mVehicleID. The same ID does
        // nothing.
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getDefaultCar();
        if (priviRaDetailModel == null && mCarModel != null) {
            mCarModel = initCarData();
            initCarInfoView(true);
        } else if (priviRaDetailModel != null && mCarModel == null) {
            mCarModel = initCarData();
            initCarInfoView(true);
        } else if (priviRaDetailModel != null && !TextUtils.equals(priviRaDetailModel.getVehicleID(), mVehicleID)) {
            mCarModel = initCarData();
            initCarInfoView(true);
        }
        // Starts a new fix only when more than 300000 ms (five minutes) have passed since the last
        // fix reached onLocationOK. mClickLocate then lets onLocationOK refresh the list.
        if (!isLocating) {
            if ((new Date().getTime()) - lastLocateTime > 5 * 60 * 1000) {
                isLocating = true;
                if (mLocationUtil != null) {
                    mLocationUtil.startLocating();
                    mClickLocate = true;
                }
            }
        }
    }

    /**
     * 返回状态下页面曝光
     */
    @Override
    public void onPauseFragment() {
        // Clearing mActivityCreated here is what lets a later ChangeStoreLocation refresh the list
        // immediately once the fragment resumes.
        mOnResume = false;
        mActivityCreated = false;
        if (mDropDownMenu != null) {
            mDropDownMenu.close();
        }
        // Reports exposure of the list shown so far, with the parameters saved for its request.
        // Any exception is reported and swallowed, so pausing continues.
        if (itemTracker != null && exposedParams != null) {
            try {
                itemTracker.senSorTabStoreList(exposedParams, mStoreList, mServiceType);
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
    }

    /**
     * 懒加载
     */
    public void lazyLoad() {
        // isLoad lets this branch run once per instance. It loads tabs and the first page, logs
        // the all-stores tab whatever mServiceType is, and switches the event registration.
        if (isLoad) {
            isLoad = false;
            getFiltrationData();
            getStoreListData(true, true);
            doShopTypeLog(mServiceType, "全部门店", "");
            // Removes any earlier EventDispatcher registration before
            // ObjectRegistrar.registerIfAbsent is called.
            EventDispatcher.getInstance().unregister(this);
            ObjectRegistrar.registerIfAbsent(this);
            mLoadingDialog = LoadingDialogUtil.createLoadingDialog(mActivity);
            // 判断GPS是否可用，不可用直接推出dialog
            if (openGpsDiaolog()) {
                return;
            }
            mLocationUtil.startLocating();
        } else if (mResumeLocation != null) {
            receiveEventMessage(mResumeLocation);
            mResumeLocation = null;
        }
    }

    private void initLocation(View view) {
        initLocationUtil();
    }

    /**
     * Handles location results on the handler's looper. It ignores messages once the host activity
     * is finishing, and on error shows the saved city.
     */
    public class LocationHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_LOCATION_OK:
                    onLocationOK();
                    break;
                case MSG_LOCATION_ERROR:
                    tvLocation.setText(LocationPrefs.getPc(mActivity, ""));
                    break;
                default:
                    break;
            }
        }
    }

    private boolean isLocatedPlace() {
        return TextUtils.equals(LocationPrefs.getPc(TuHuApplication.getInstance(), ""), LocationHelper.getCity());
    }

    /**
     * Stamps lastLocateTime, then uses the fix only if the saved city equals the located city.
     */
    private void onLocationOK() {
        lastLocateTime = new Date().getTime();
        if (isLocatedPlace()) {
            mdDistrict = LocationHelper.getAddress();
            LocationPrefs.setPd(mActivity, mdDistrict);
            String tempAddress = mdDistrict;
            // The title city keeps the district only if the district ends in one of the three
            // listed suffixes. For example, a district ending in 市 is kept, while an empty
            // district or any other ending falls back to LocationHelper.city.
            if (TextUtils.isEmpty(mdDistrict) || (!TextUtils.isEmpty(mdDistrict)
                    && !mdDistrict.endsWith("县") && !mdDistrict.endsWith("市") && !mdDistrict
                    .endsWith("旗"))) {
                tempAddress = LocationHelper.city;
            }
            LocationPrefs.setTitleCity(mActivity, tempAddress);
            tvLocation.setText(LocationHelper.poiName);
            // Only a fix started from onResumeFragment reloads the list. Filtration is refetched
            // first if the tabs never arrived.
            if (mClickLocate) {
                if (mFiltrationList == null || mFiltrationList.isEmpty()) {
                    getFiltrationData();
                }
                getStoreListData(true, true);
                mClickLocate = false;
            }
        } else {
            // On a city mismatch, the saved city stays on screen and CityChangeManager decides
            // what happens. A manual city change shows the new POI name.
            tvLocation.setText(LocationPrefs.getPc(mActivity, ""));
            CityChangeManager.getInstance().checkCityChange(mActivity, new CityChangeManager.CityChangeCallback() {
                @Override
                public void onChange() {
                    //手动修改了城市
                    tvLocation.setText(LocationHelper.getPoiName());
                }
            });
            mClickLocate = false;
        }
    }

    /**
     * Creates the uncached location helper once. Both callbacks only post a message, so all UI
     * work happens in LocationHandler.
     */
    private void initLocationUtil() {
        if (mLocationUtil == null) {
            mLocationUtil = BaiduLocationDelegator.createUncachedDelegator(mActivity, new LocationHelper.LocationListener2() {
                @Override
                public void onLocationOK(String province, String city, String district) {
                    Message msg = new Message();
                    msg.what = MSG_LOCATION_OK;
                    if (mHandler != null) {
                        mHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onLocationError() {
                    Message msg = new Message();
                    msg.what = MSG_LOCATION_ERROR;
                    if (mHandler != null) {
                        mHandler.sendMessage(msg);
                    }
                }
            });
        }
    }

    /**
     * Returns true when location services are off and the dialog has been shown, which tells
     * lazyLoad not to start locating.
     */
    private boolean openGpsDiaolog() {
        if (!LocationDialogHelper.isLocationEnabled(mActivity)) {
            showGPSDialog();
            return true;
        }
        return false;
    }

    private void showGPSDialog() {
        if (mGPSUtil == null) {
            mGPSUtil = new LocationDialogHelper();
        }
        // The first action opens the system location settings. The second starts locating anyway;
        // both close the dialog.
        mGPSUtil.showLocationDialog(mActivity, dialog -> {
            LocationDialogHelper.openLocationSettingsForResult(mActivity);
            dialog.dismiss();
        }, dialog -> {
            mLocationUtil.startLocating();
            dialog.dismiss();
        });
    }

    /**
     * 处理车辆信息
     */
    private void initCarInfoView(boolean restLoad) {
        // Switches between the add-car and change-car headers. Only the has-car branch can reload,
        // so removing the car updates the header without a new request.
        if (mCarModel == null) {
            //没有车
            mLlChangeCar.setVisibility(View.GONE);
            mRlAddCar.setVisibility(View.VISIBLE);
            addCarButton.setVisibility(View.VISIBLE);
        } else {
            //有车
            mLlChangeCar.setVisibility(View.VISIBLE);
            addCarButton.setVisibility(View.GONE);
            mRlAddCar.setVisibility(View.GONE);

            mTvChangeCar.setText(ModelsManager.getInstance().getDisplayName(mCarModel));

            // A missing logo hides the image view instead of leaving the previous logo visible.
            String logo = mCarModel.getVehicleLogin();
            if (!TextUtils.isEmpty(logo)) {
                mIvCarLogo.setVisibility(View.VISIBLE);
                GlideImageLoader.with(getActivity()).loadImage(logo, mIvCarLogo);
            } else {
                mIvCarLogo.setVisibility(View.GONE);
            }
            if (restLoad) {
                getStoreListData(true, true);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before initView, so getUrl already returns the router page while the views are
        // built.
        if (getArguments() != null && getArguments().containsKey("router")) {
            mPageView = getArguments().getString("router");
        }
    }

    /**
     * 初始化车辆信息
     */
    public PriviRaDetailModel initCarData() {
        // Reads the default car and, as a side effect, sets mVehicleID (empty when there is no
        // car). Callers assign the result to mCarModel.
        PriviRaDetailModel mCarModel = ModelsManager.getInstance().getDefaultCar();
        if (mCarModel == null) {
            mCarModel = ModelsManager.getInstance().getDefaultCar();
        }
        if (mCarModel != null) {
            mVehicleID = mCarModel.getVehicleID();
        } else {
            mVehicleID = "";
        }
        return mCarModel;
    }

    /**
     * 获取条件筛选数据
     */
    private void getFiltrationData() {
        // The response arrives in onLoadFiltrationData.
        getStoreListPresentImpl().loadFiltrationData(mActivity, WHAT_REQUEST_FILTRATION);
    }

    /**
     * 获取门店tab列表数据
     * @param showLoadingDialog 是否显示加载框
     * @param clearData         是否清除之前数据
     */
    private void getStoreListData(boolean showLoadingDialog, boolean clearData) {
        // When clearData is true, paging resets to page 1 and the outgoing list is reported before
        // it is emptied. saveExposedParams then snapshots the new filters; both steps must run
        // before the request.
        if (clearData) {
            resetRequestParams();
        }
        saveExposedParams();
        mShowLoadingDialog = showLoadingDialog;
        // The request carries every filter held in fields: page, tab, service ID, sort,
        // classification, vehicle ID, services, POI coordinates and district. Results come back
        // through onStart and onLoadStoreListData, or through the failure hooks.
        getStoreListPresentImpl().loadStoreListData(mActivity, WHAT_REQUEST_LIST_DATA,
                String.valueOf(mRequestPage), mServiceType, mServiceId, mSortType, mClassification, mVehicleID, serverFilter,
                latitude, longitude, mdDistrict);
    }

    /**
     * Creates the presenter on first use, with this fragment as its view.
     */
    private StoreListPresenter getStoreListPresentImpl() {
        if (mStoreListPresentImpl == null) {
            mStoreListPresentImpl = new StoreListPresenter(this);
        }
        return mStoreListPresentImpl;
    }

    @Override
    public void onStart(int requestCode) {
        // Only list requests show the dialog. The show is posted to the handler and happens only
        // while the fragment is resumed and the request asked for the dialog.
        if (WHAT_REQUEST_LIST_DATA == requestCode) {
            mHandler.post(() -> {
                if (mOnResume && mShowLoadingDialog && mLoadingDialog != null) {
                    mLoadingDialog.show();
                }
            });
        }
    }

    /**
     * Stops locating whenever the fragment stops. A later fix comes only from onResumeFragment's
     * throttled start or the GPS dialog.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mLocationUtil != null) {
            mLocationUtil.stopLocating();
        }
    }

    /**
     * Also posted to the handler, so it is queued behind any pending show from onStart.
     */
    private void dismissLoadingDialog() {
        mHandler.post(() -> {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onNetWorkError() {
        dismissLoadingDialog();
        // The footer shows the network-failure text, and the shops already loaded stay in place.
        if (mStoreListAdapter != null) {
            mPullRefreshLayout.finishRefresh();
            mStoreListAdapter.setFooterViewText("网络连接失败", false);
        }
    }

    @Override
    public void onFailed(int which) {
        // Only clears the dialog and the refresh spinner; the footer text is left unchanged.
        dismissLoadingDialog();
        mPullRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean storeListFiltrationBean) {
        // Only getBeautyList() feeds the tab strip. A null or empty list returns before the
        // drop-down menu and the tabs are set up, so both stay unset.
        List<StoreFiltration> beauties = storeListFiltrationBean.getBeautyList();
        mFiltrationList = beauties;
        if (mFiltrationList == null || mFiltrationList.isEmpty()) {
            return;
        }

        //默认门店列表第一项
        StoreFiltration service = mFiltrationList.get(0);

        mDropMenuAdapter.setStoreAndLiveTags(storeListFiltrationBean.getShopClassificationList(),
                storeListFiltrationBean.getShopServers());

        StoreListServiceTitleAdapter serviceTitleAdapter = new StoreListServiceTitleAdapter(getContext(),
                mFiltrationList, service1 -> {
            if (service1 == null) {
                return;
            }
            int serviceType = service1.getServiceType();
            if (7 == serviceType) {
                doShopTypeLog(serviceType, "美容门店", service1.getServersName());
                mServiceId = String.valueOf(service1.getServiceId());
                finalServiceTypeName = service1.getServersName();
            } else {
                mServiceId = "";
                finalServiceTypeName = service1.getServersName();
                doShopTypeLog(serviceType, service1.getServersName(), "");
            }
            mServiceType = serviceType;
            //点击后默认综合排序
            mDropDownMenu.close();
            mSortType = "HuShi";
            mDropDownMenu.setPositionIndicatorText(0, "综合排序");
            getStoreListData(true, true);
            setSortTypeList();
        });
        // The tab strip is made visible only when no router string was given.
        if (TextUtils.isEmpty(router)) {
            serviceTabList.setVisibility(View.VISIBLE);
        }
        processDropDownMenu();
        // A routed launch keeps the requested tab. On tab 7 without a router, the service ID from
        // the arguments picks the child; without an ID, the first child is picked and its ID
        // stored. Any other routed tab marks its matching top-level item.
        if (mRouterH5Jump) {
            if (7 == mServiceType && TextUtils.isEmpty(router)) {
                if (TextUtils.isEmpty(mServiceId)) {
                    finalServiceTypeName = getDefaultServiceName(mFiltrationList, 7);
                } else {
                    finalServiceTypeName = getSelectedServiceName(mFiltrationList);
                }
                serviceTitleAdapter.setHideBeautyList(false);
            } else {
                finalServiceTypeName = getDefaultServiceType(mFiltrationList);
            }

        } else {
            //默认第一项
            if (service != null) {
                // A non-routed launch selects the first tab and, if it has children, the first
                // child, whose ID becomes mServiceId. For example, a first tab with children [c1,
                // c2] sends c1's ID.
                mServiceType = service.getServiceType();
                mServiceId = "";
                service.setChose(true);
                finalServiceTypeName = service.getServersName();
                if (service.getChildList() != null && !service.getChildList().isEmpty()) {
                    finalServiceTypeName = service.getChildList().get(0).getServersName();
                    service.getChildList().get(0).setChose(true);
                    mServiceId = service.getChildList().get(0).getServiceId() + "";
                    serviceTitleAdapter.setHideBeautyList(false);
                }

            }
        }
        // The adapter is installed only after the selection flags above are set.
        serviceTabList.setAdapter(serviceTitleAdapter);
        try {
            // Keeps the exposure tab label in step with the tab chosen above.
            exposedParams.put("tab", getTabServiceType(mServiceType));
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadTireFiltrationData(List<StoreFilterItemList> mFilterItemList) {
    }

    @Override
    public void onLoadAreaData(ArrayList<StoreListAreaBean> areaBeans) {
    }

    /**
     * Shows the menu and pushes the list content down by 40 dp so it sits below the menu bar.
     */
    private void processDropDownMenu() {
        mDropDownMenu.setVisibility(View.VISIBLE);
        mDropDownMenu.setMenuAdapter(mDropMenuAdapter);
        if (!TextUtils.isEmpty(mClassification) && mClassification.split(";").length != 0) {
            mDropDownMenu.setPositionIndicatorText(1, "筛选");
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlContent.getLayoutParams();
        layoutParams.setMargins(0, DisplayUtil.dp2px(TuHuApplication.getInstance(), 40.0F), 0, 0);
        mRlContent.setLayoutParams(layoutParams);
    }

    /**
     * Marks the tab-7 entry and the child whose ID equals mServiceId. If no child matches, the
     * parent stays marked and the name is empty.
     */
    private String getSelectedServiceName(List<StoreFiltration> list) {
        String serviceName = "";
        for (StoreFiltration item : list) {
            if (7 == item.getServiceType()) {
                item.setChose(true);
                ArrayList<StoreFiltration> childList = item.getChildList();
                if (childList != null && !childList.isEmpty()) {
                    for (StoreFiltration child : childList) {
                        if (TextUtils.equals(mServiceId, String.valueOf(child.getServiceId()))) {
                            child.setChose(true);
                            return child.getServersName();
                        }
                    }
                }
            }
        }
        return serviceName;
    }

    /**
     * Picks the first child of the first matching entry that has children, and stores that child's
     * ID in mServiceId as a side effect. If no entry has children, mServiceId is unchanged and the
     * name is empty.
     */
    private String getDefaultServiceName(List<StoreFiltration> list, int serviceType) {
        String serviceName = "";
        for (StoreFiltration item : list) {
            if (serviceType == item.getServiceType()) {
                item.setChose(true);
                ArrayList<StoreFiltration> childList = item.getChildList();
                if (childList != null && !childList.isEmpty()) {
                    mServiceId = childList.get(0).getServiceId() + "";
                    serviceName = childList.get(0).getServersName();
                    break;
                }
            }
        }
        return serviceName;
    }

    /**
     * Marks and names the first top-level entry whose type equals mServiceType. A null or empty
     * list, or no match, gives an empty name.
     */
    private String getDefaultServiceType(List<StoreFiltration> list) {
        String serviceName = "";
        if (list == null || list.isEmpty()) {
            return serviceName;
        }
        for (StoreFiltration item : list) {
            if (mServiceType == item.getServiceType()) {
                item.setChose(true);
                serviceName = item.getServersName();
                break;
            }
        }
        return serviceName;
    }

    @Override
    public void onLoadStoreListData(StoreListData storeListData) {
        // The dialog and refresh spinner are cleared first, so every return below leaves the UI
        // idle.
        dismissLoadingDialog();
        mPullRefreshLayout.finishRefresh();
        ArrayList<Shop> shopList = storeListData.getShopList();
        // mTotalCount is updated before the empty check, so onReachBottom always uses the latest
        // total.
        mTotalCount = storeListData.getCount();
        // The shopListing event is sent for every response, empty pages included.
        sensorShopListing(shopList);
        JsonArray array = new JsonArray();
        if (storeListData.getShopRankABTest() != null && !TextUtils.isEmpty(storeListData.getShopRankABTest().getName()) && !TextUtils.isEmpty(storeListData.getShopRankABTest().getResult())) {
            TrackUtil.reportAbTesting(storeListData.getShopRankABTest().getName(), storeListData.getShopRankABTest().getResult());
        }
        // An empty first page swaps the list for the empty view and stops. The reset before the
        // request has already cleared the old shops.
        if (1 == mRequestPage) {
            if (shopList == null || shopList.isEmpty()) {
                mPullRefreshLayout.setVisibility(View.GONE);
                mViewEmpty.setVisibility(View.VISIBLE);
                return;
            } else {
                mPullRefreshLayout.setVisibility(View.VISIBLE);
                mViewEmpty.setVisibility(View.GONE);
            }
        }
        // A later page that comes back with a null list adds nothing, because only page 1 shows
        // the empty view.
        if (shopList == null) {
            return;
        }
        // Shop IDs that are not integers become -1 in the tag request.
        for (Shop shop : shopList) {
            array.add(transferShopId(shop.getShopId()));
        }
        // The tag range covers only this page's positions: with 10 shops held and 10 new, it is
        // {10, 19}. It is computed from the size before addAll. An empty later page gives an end
        // below the start, which onStoreTagData rejects.
        int firstPosition = mStoreList.size();
        int endPosition = firstPosition + shopList.size() - 1;
        int[] positionRange = {firstPosition, endPosition};
        getStoreListPresentImpl().loadStoreTagData(mActivity, WHAT_REQUEST_TAG_LIST_DATA, "", array.toString(), positionRange);
        mStoreList.addAll(shopList);
        mStoreListAdapter.setDataList(mStoreList);
        mStoreListAdapter.setServiceType(mServiceType);
        if (1 == mRequestPage) {
            // Page 1 swaps the placeholder adapter for the store adapter; later pages only notify.
            mRecyclerView.setAdapter(mStoreListAdapter);
        }
        mStoreListAdapter.notifyDataSetChanged();
        if (1 == mRequestPage) {
            // Page 1 scrolls to the top and restarts exposure tracking for the new list.
            mRecyclerView.scrollToPosition(0);
            itemTracker.refreshPage();
        }
    }

    @Override
    public void onStoreTagData(HashMap<String, List<StoreTag>> storeTagHashMap, int[] range) {
        // Applies tags only inside the requested range, clamped to the current list. With range
        // {10, 19} and 15 shops, tags go to positions 10 to 14. If a reset left 5 shops, 10 > 4
        // and nothing is applied.
        List<Shop> shopList = mStoreListAdapter.getShopList();
        if (storeTagHashMap == null || storeTagHashMap.isEmpty()//服务器返回的待升级标签Map
                || range == null || range.length < 2 //对StoreTag请求范围，[开始，结束]
                || shopList == null || shopList.isEmpty()) {//当前展示的门店列表
            return;
        }
        int min = range[0];
        int max = Math.min(range[1], shopList.size() - 1);  //取应当请求的和当前实际的门店列表范围对照 ，小的为结束值
        if (min < 0 || min > max) {
            return;
        }

        for (int index = min; index <= max; index++) {
            Shop shop = shopList.get(index);
            if (shop != null) {
                // The map keys are shop IDs, matched against each shop's getShopId().
                String phone = shop.getShopId();
                if (storeTagHashMap.containsKey(phone)) {
                    List<StoreTag> storeTagList = storeTagHashMap.get(phone);
                    processStoreTag(shop, storeTagList);
                }
            }
        }
        // The adapter is notified once, after all tags in the range are applied.
        mStoreListAdapter.notifyLocationStateChanged();
    }

    /**
     * Each tag type is accepted either as its name or as its numeric code; for example,
     * "TodayArrival" and "1" set the same flag. Flags are only ever set here, and unknown types
     * are ignored.
     */
    private void processStoreTag(Shop shop, List<StoreTag> tags) {
        for (StoreTag tag : tags) {
            if (tag != null) {
                switch (tag.getTagType()) {
                    case "InstallNow":
                    case "0":
                        //立即安装 0
                        shop.setInstallNow(true);
                        break;
                    case "TodayArrival":
                    case "1":
                        //今日到店 1
                        shop.setArrivalToday(true);
                        break;
                    case "NextDayArrival":
                    case "2":
                        //次日到店 2
                        shop.setNextDayArrival(true);
                        break;
                    case "AR":
                    case "3":
                        //AR 3
                        shop.setARShow(true);
                        break;
                    case "SuperLevel":
                    case "4":
                        //特级技师
                        shop.setHasSuperTechnician(true);
                        break;
                    // Adds a fixed label, creating the label list if it is absent. The contains
                    // check relies on ShopLabel.equals to skip a label that is already present
                    // when the tag is applied again.
                    case "TakeToSendCar":
                        //上门取送车
                        List<ShopLabel> newShopLabelList;
                        List<ShopLabel> shopLabelList = shop.getShopLabels();
                        if (shopLabelList == null) {
                            newShopLabelList = new ArrayList<>();
                        } else {
                            newShopLabelList = shopLabelList;
                        }
                        ShopLabel label = new ShopLabel();
                        label.setTitle("上门取送车");
                        label.setType("Take");
                        if (!newShopLabelList.contains(label)) {
                            newShopLabelList.add(label);
                        }
                        shop.setShopLabels(newShopLabelList);
                        break;
                }
            }
        }
    }

    /**
     * Builds a fresh snapshot of the filters used by the next request. Location fields fall back
     * to LocationHelper values when nothing is saved, and latLng is empty unless both coordinates
     * exist. An exception leaves a partly filled object.
     */
    private void saveExposedParams() {
        try {
            exposedParams = new JSONObject();
            //页面
            exposedParams.put("pageUrl", getUrl());
            //排序
            exposedParams.put("sort", getSortTag(mSortType));
            //地址
            exposedParams.put("province", LocationPrefs.getPp(getContext(),
                    LocationHelper.getProvince()));
            exposedParams.put("city", LocationPrefs.getPc(getContext(),
                    LocationHelper.city));
            exposedParams.put("district", !TextUtils.isEmpty(mdDistrict) ? mdDistrict : LocationPrefs.getPd(getContext(),
                    LocationHelper.address));
            exposedParams.put("isCurrentLocation", isCurrentLocation());
            //店铺属性 & 门店服务
            exposedParams.put("shopType", getClassificationArray());
            exposedParams.put("shopService", new JSONArray(serverFilter));
            if (!TextUtils.isEmpty(finalServiceTypeName)) {
                exposedParams.put("shopServiceType", finalServiceTypeName);
            }
            //一级店铺类型
            if (mServiceType != -1) {
                // The tab key is left out when no tab is selected (-1).
                exposedParams.put("tab", getTabServiceType(mServiceType));
            }
            //二级店铺类型
            exposedParams.put("shopServiceId", TextUtil.nullToEmpty(mServiceId));
            //经纬度
            exposedParams.put("latLng", (TextUtils.isEmpty(LocationHelper.getLatitude()) || TextUtils.isEmpty(LocationHelper.getLongitude())) ? "" : LocationHelper.getLatitude() + "," + LocationHelper.getLongitude());
            // Car fields are added only when a car is selected.
            if (mCarModel != null) {
                ModelsManager.getInstance().putCarInfo(exposedParams, mCarModel);
                exposedParams.put("tid", TextUtil.nullToEmpty(mCarModel.getTID()));
                exposedParams.put("tireSpec", TextUtil.nullToEmpty(mCarModel.getSpecialPeltaVik()));
                exposedParams.put("mileage", TextUtil.nullToEmpty(mCarModel.getTripDistance()));
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * True only when the saved province, city and district all equal the located ones. The
     * district compared is mdDistrict, or the saved district when mdDistrict is empty.
     */
    private boolean isCurrentLocation() {
        return TextUtils.equals(LocationPrefs.getPp(mActivity, LocationHelper.getProvince()), LocationHelper.province)
                && TextUtils.equals(LocationPrefs.getPc(mActivity, LocationHelper.city), LocationHelper.city)
                && TextUtils.equals(LocationHelper.address, TextUtils.isEmpty(mdDistrict) ? LocationPrefs.getPd(mActivity, LocationHelper.address) : mdDistrict);
    }

    /**
     * Converts the semicolon list to a JSON array through Gson; for example, "a;b" gives
     * ["a","b"], and an empty classification gives [].
     */
    private JSONArray getClassificationArray() throws JSONException {
        JSONArray array;
        if (!TextUtils.isEmpty(mClassification)) {
            String[] categorys = mClassification.split(";");
            array = new JSONArray(new Gson().toJson(categorys));
        } else {
            array = new JSONArray();
        }
        return array;
    }

    /**
     * The exposure report must run before clear(), because it reads mStoreList. The footer is
     * reset to the loading text for the new list.
     */
    private void resetRequestParams() {
        if (mStoreListAdapter != null) {
            mStoreListAdapter.setFooterViewText("正在加载更多...", true);
        }
        mRequestPage = 1;
        itemTracker.senSorTabStoreList(exposedParams, mStoreList, mServiceType);
        mStoreList.clear();
    }

    /**
     * "123" becomes 123, while null or text such as "12a" is reported and mapped to -1.
     */
    private Integer transferShopId(String shopId) {
        try {
            return Integer.parseInt(shopId);
        } catch (NumberFormatException ex) {
            DTReportAPI.reportException(ex, null);
        } catch (NullPointerException ex) {
            DTReportAPI.reportException(ex, null);
        }
        return -1;
    }

    /**
     * Every click is passed to the analytics helper after it is handled, including views that
     * match no case.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case cn.DorteMex.android.R.id.add_car_layout:
            case cn.DorteMex.android.R.id.rl_activity_store_list_add_car://添加车辆信息
                addCar();
                break;
            case cn.DorteMex.android.R.id.ll_activity_store_list_header_map://地图标记
                jumpToMap();
                break;

            case R.id.btn_back:
                // How the screen closes depends on the host activity type; with any other host,
                // the click has no effect.
                if (mActivity instanceof ServeStoreUIActivity) {
                    ((ServeStoreUIActivity) mActivity).finishFragment();
                } else if (mActivity instanceof StoreTabSecondaryActivity) {
                    ((StoreTabSecondaryActivity) mActivity).finishFragment();
                }
                break;

            case cn.DorteMex.android.R.id.ll_activity_store_list_header_change_car://用户逻辑判断更换车型
                exchangeCar();
                break;
            case cn.DorteMex.android.R.id.location_layout://定位图标
                selectedPoi();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    //通过activity的进行通知Fragment向下传递父ui的点击事件
    public boolean onKeyDown() {
        // 通知DropDownMenu处理
        if (!isHidden() && mDropDownMenu != null
                && mDropDownMenu.isShowing()) {
            // Returns true after closing an open menu, so the host can treat the back press as
            // handled. A hidden fragment never consumes it.
            mDropDownMenu.close();
            return true;
        }
        return false;
    }

    private void addCar() {
        // A user who is not logged in goes to login under request 666. Otherwise the add-car flow
        // returns under 10002.
        if (isNotLogin()) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("intoType", "ShopList");
            startActivityForResult(intent, 666);
        } else {
            ModelsManager.getInstance().addCarWithSource(mActivity, "/shopList", 2, 10002);
        }
    }

    private void exchangeCar() {
        // Same login gate as addCar. A logged-in user gets the change-car flow, whose result
        // returns under 10009.
        if (isNotLogin()) {
            ActivityAnimUtil.setPendingAnimation(R.anim.push_left_in,
                    R.anim.push_left_out);
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("intoType", "ShopList");
            startActivityForResult(intent, 666);
        } else {
            ModelsManager.getInstance().changeCarByCode(mActivity, "/shopList", 2, 10009);
        }
    }

    /**
     * 是否登录
     *
     * @return true 未登录
     */
    private boolean isNotLogin() {
        // Counts as logged out only when both the phone and the user ID are null; either one
        // present counts as logged in.
        String mPhone = UserUtil.getInstance().getPhone(mActivity);
        String mUserId = UserUtil.INSTANCE.getUserId(mActivity);
        return mPhone == null && mUserId == null;
    }

    /**
     * Passes the current tab and service ID to the map screen. Its result comes back under
     * REQUEST_CODE_MAP.
     */
    private void jumpToMap() {
        Intent intent = new Intent(mActivity, MapUI.class);
        intent.putExtra("serviceId", mServiceId);
        intent.putExtra("isShopList", true);
        intent.putExtra("serviceType", mServiceType);
        intent.putExtra("ServeStoreUI", true);
        startActivityForResult(intent, REQUEST_CODE_MAP);
        ActivityAnimUtil.setPendingAnimation(R.anim.push_left_in,
                R.anim.push_left_out);
        logForMap();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Car results from 10002, 10009 and the map use refresh mode, so an unchanged PKID is
        // ignored. A login result (666) uses non-refresh mode and always re-reads the car, falling
        // back to the default car when none was passed.
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            if (data == null || data.getExtras() == null) return;
            reGetCarInfo((PriviRaDetailModel) data.getSerializableExtra("car"), true);
        }
        if (requestCode == 10009 && resultCode == Activity.RESULT_OK) {
            if (data == null || data.getExtras() == null) return;
            reGetCarInfo((PriviRaDetailModel) data.getSerializableExtra("car"), true);
        }
        if (requestCode == 666) {
            if (data == null) return;
            // A login result without the isLoginSuccess extra is still applied; only an explicit
            // false stops it.
            if (data.hasExtra("isLoginSuccess") && !data.getBooleanExtra("isLoginSuccess", false)) return;
            reGetCarInfo((PriviRaDetailModel) data.getSerializableExtra("car"), false);
        }
        if (REQUEST_CODE_MAP == requestCode && Activity.RESULT_OK == resultCode) {
            reGetCarInfo((PriviRaDetailModel) data.getSerializableExtra("car"), true);
        }
        // A POI pick replaces the coordinates and reloads only when both values are non-empty.
        if (SEARCH_POI_LOCATION == requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String latitude = data.getStringExtra("latitude");
                String longitude = data.getStringExtra("longitude");
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    this.latitude = latitude;
                    this.longitude = longitude;
                    tvLocation.setText(data.getStringExtra("poiAddress"));
                    getStoreListData(true, true);
                }
            }
        }
    }

    public void logForMap() {
        com.alibaba.fastjson.JSONObject jsonObject = SingleJsonBuilder.singleEntryJson("click", "地图");
        TuHuLog.getInstance().logEvent(mActivity, "TuHuTabActivity", "ServeStoreUI", "mappage_shops_shoptype", JSON.toJSONString(jsonObject));
    }

    /**
     * @param entity 位置变化
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void receiveEventMessage(ChangeStoreLocation entity) {
        // Any location change clears the POI coordinates, so later requests send them empty.
        latitude = "";
        longitude = "";
        // The event is handled at once only after a pause and a new resume; a refresh then clears
        // the district and reloads filtration and list. Otherwise the event is kept for lazyLoad,
        // and only the location label is updated.
        if (!mActivityCreated && mOnResume) {
            if (entity.refresh) {
                mdDistrict = "";
                getFiltrationData();
                getStoreListData(true, true);
            }
            return;
        }
        this.mResumeLocation = entity;
        if (TextUtils.equals(LocationHelper.getCity(), LocationPrefs.getPc(mActivity, ""))) {
            tvLocation.setText(LocationHelper.poiName);
        } else {
            tvLocation.setText(LocationPrefs.getPc(mActivity, ""));
        }
    }

    /**
     * 重新获取车辆信息
     */
    private void reGetCarInfo(PriviRaDetailModel carModel, boolean isRefresh) {
        // In refresh mode, a car with the same PKID as the current one means nothing changed, so
        // no reload runs.
        if (isRefresh && mCarModel != null && carModel != null) {
            if (TextUtils.equals(mCarModel.getPKID(), carModel.getPKID())) {
                return;
            }
        }
        mCarModel = carModel;
        // A null result falls back to the default car. initCarInfoView(true) then reloads the list
        // when a car is present.
        if (mCarModel == null) {
            mCarModel = ModelsManager.getInstance().getDefaultCar();
        }
        if (mCarModel != null) {
            mVehicleID = mCarModel.getVehicleID();
        } else {
            mVehicleID = "";
        }
        initCarInfoView(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void netStatusChanged(NetStatusEvent event) {
        // Every event type except 3 reloads filtration and list, but only while the fragment is
        // visible.
        if (3 != event.type && !isHidden()) {
            getFiltrationData();
            getStoreListData(true, true);
        }
    }

    private void selectedPoi() {
        startActivityForResult(new Intent(getActivity(), StorePoiSearchActivity.class), SEARCH_POI_LOCATION);
    }

    /**
     * The address is logged as given. When the shop has a PID, every other field is cleared, so
     * the event carries only the PID.
     */
    private void log(Shop shop, int address) {

        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();

        jsonObject.put("Md_Province", LocationPrefs.getPp(TuHuApplication.getInstance(), ""));

        jsonObject.put("Md_City", LocationPrefs.getPc(TuHuApplication.getInstance(), ""));

        jsonObject.put("Md_District", mdDistrict);

        jsonObject.put("pinlei", mServiceType);

        jsonObject.put("order", mSortType);

        jsonObject.put("Lng", LocationHelper.getLongitude());

        jsonObject.put("Lat", LocationHelper.getLatitude());

        jsonObject.put("Page", mRequestPage);

        jsonObject.put("shopid", shop.getPKID());

        jsonObject.put("Address", address);

        if (!TextUtils.isEmpty(shop.getPID())) {
            jsonObject.clear();
            jsonObject.put("PID", shop.getPID());
        }

        TuHuLog.getInstance().logEvent(mActivity, "TuHuTabActivity", "ServeStoreUI", "listingpage_shops_click", JSON
                .toJSONString(jsonObject));
    }

    /**
     * pageIndex assumes 10 items per page and a zero-based index, so index 23 gives 23 / 10 + 1 =
     * 3.
     */
    private void sensorClickListing(Shop shop, int index) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageUrl", getUrl());
            jsonObject.put("itemIdStr", shop.getShopId());
            jsonObject.put("itemName", shop.getShopName());
            jsonObject.put("clickArea", "item");
            jsonObject.put("itemIndex", index);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("shopServiceType", finalServiceTypeName);
            jsonObject1.put("tab", getTabServiceType(mServiceType));
            jsonObject1.put("shopServiceId", TextUtil.nullToEmpty(mServiceId));
            jsonObject.put("itemExt", TextUtil.nullToEmpty(jsonObject1.toString()));
            // 页号
            jsonObject.put("pageIndex", index / 10 + 1);
            // 点击的行
            jsonObject.put("itemIndex", index);

            jsonObject.put("clickUrl", shop.getJumpUrl());
            EventTracker.getInstance().track("clickListing", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sends one shopListing event per response. pageIndex here is mRequestPage - 1, so page 1
     * reports 0. The per-shop arrays are added only for a non-empty page, and null shops are
     * skipped so all five arrays stay aligned.
     */
    private void sensorShopListing(ArrayList<Shop> shopList) {
        try {
            JSONObject jsonObject = new JSONObject();
            //车辆信息
            getSensorCarData(jsonObject, mCarModel);
            //地址信息
            getSensorAreaData(jsonObject);
            //筛选内容
            jsonObject.put("shopServiceType", TextUtil.nullToEmpty(finalServiceTypeName));
            jsonObject.put("shopType", getClassificationArray());
            jsonObject.put("shopService", new JSONArray(serverFilter));
            // 排序
            jsonObject.put("sort", getSortTag(mSortType));
            // 页号
            jsonObject.put("pageIndex", mRequestPage - 1);
            if (shopList != null && !shopList.isEmpty()) {
                //列表id，pid,营业状态等,商家标签
                JSONArray shopJA = new JSONArray();
                JSONArray pidJA = new JSONArray();
                JSONArray isClosedJA = new JSONArray();
                JSONArray isClosedButJA = new JSONArray();
                JSONArray shopTagJA = new JSONArray();
                for (Shop shop : shopList) {
                    if (shop == null) {
                        continue;
                    }
                    String shopId = TextUtil.nullToEmpty(shop.getShopId());
                    shopJA.put(shopId);
                    // Each pid entry joins the shop ID and the PID with a pipe, for example "12|"
                    // when the PID is null.
                    pidJA.put(shopId + "|" + TextUtil.nullToEmpty(shop.getPID()));
                    // isClosedList is "true" for any status above 0, and
                    // isClosedButAllowPlaceOrder is "true" only for status 2; both are stored as
                    // strings.
                    isClosedJA.put((shop.getSuspendStatus() > 0) + "");
                    isClosedButJA.put((shop.getSuspendStatus() == 2) + "");
                    shopTagJA.put(getStoreTagList(shop));
                }
                jsonObject.put("shopTags", shopTagJA);
                jsonObject.put("shopIdList", shopJA);
                jsonObject.put("pidList", pidJA);
                jsonObject.put("isClosedList", isClosedJA);
                jsonObject.put("isClosedButAllowPlaceOrder", isClosedButJA);
            }

            EventTracker.getInstance().track("shopListing", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Bit flags in shopType add up to three labels; 136 = 128 + 8 sets the first and third, and
     * values below 8 hold none. Labels are joined with colons, and a shop with no labels gives an
     * empty string.
     */
    private String getStoreTagList(Shop shop) {
        ArrayList<String> shopTags = new ArrayList<>();
        int shopType = shop.getShopType();
        if (shopType >= 8) {
            if ((shopType & 0x80) == 128) {
                shopTags.add("星级门店");
            }
            if ((shopType & 0x10) == 16) {
                shopTags.add("虎式服务");
            }
            if ((shopType & 8) == 8) {
                shopTags.add("途虎直送");
            }
        }
        if (shop.isOpenLive()) {
            shopTags.add("施工现场直播");
        }
        if (shop.isARShow()) {
            shopTags.add("AR全景");
        }
        if (shop.isHasSuperTechnician()) {
            shopTags.add("特级技师驻店");
        }
        if (shop.getShopLabels() != null && !shop.getShopLabels().isEmpty()) {
            List<ShopLabel> shopLabelList = shop.getShopLabels();
            for (ShopLabel label : shopLabelList) {
                shopTags.add(label.getTitle());
            }
        }
        if (shopTags.isEmpty()) {
            return "";
        }
        if (shopTags.size() == 1) {
            return shopTags.get(0);
        }
        StringBuilder shopTagsBuilder = new StringBuilder(shopTags.get(0));
        for (int i = 1; i < shopTags.size(); i++) {
            shopTagsBuilder.append(":").append(shopTags.get(i));
        }
        return shopTagsBuilder.toString();
    }

    /**
     * Unlike isCurrentLocation(), this check compares only mdDistrict with the located address.
     */
    private void getSensorAreaData(@NonNull JSONObject jsonObject) throws JSONException {
        jsonObject.put("province", LocationPrefs.getPp(TuHuApplication.getInstance(), ""));
        jsonObject.put("city", LocationPrefs.getPc(TuHuApplication.getInstance(), ""));
        jsonObject.put("district", TextUtil.nullToEmpty(mdDistrict));
        jsonObject.put("isCurrentLocation",
                TextUtils.equals(mdDistrict, LocationHelper.getAddress()));
    }

    /**
     * The display name splits into brand and series only when splitting on hyphens gives exactly
     * two parts. "A-B" gives A and B, while "A-B-C" or "A" stays whole as the brand with an empty
     * series. Null values become empty strings, so every car key is always present.
     */
    private void getSensorCarData(@NonNull JSONObject jsonObject, PriviRaDetailModel carModel) throws JSONException {
        String brand;
        String series;
        if (carModel != null) {
            String name = ModelsManager.getInstance().getDisplayName(carModel);
            if (!TextUtils.isEmpty(name) && name.contains("-")) {
                String[] mPaiLiangName = name.split("-");
                if (mPaiLiangName.length == 2) {
                    brand = mPaiLiangName[0] + "";
                    series = mPaiLiangName[1];
                } else {
                    brand = name;
                    series = "";
                }
            } else {
                brand = name;
                series = "";
            }
        } else {
            series = "";
            brand = "";
        }
        String vehicleId = "";
        String mPkId = "";
        String mTid = "";
        String mPailiang = "";
        String mNian = "";
        String engineType = "";
        if (carModel != null) {
            mPkId = carModel.getPKID();
            mTid = carModel.getTID();
            mPailiang = carModel.getPaiLiang();
            mNian = carModel.getNian();
            engineType = carModel.getLiYangName();
            vehicleId = carModel.getVehicleID();
        }
        jsonObject.put("vehicleId", TextUtil.nullToEmpty(vehicleId));
        jsonObject.put("carID", TextUtil.nullToEmpty(mPkId));
        jsonObject.put("tid", TextUtil.nullToEmpty(mTid));
        jsonObject.put("carBrand", TextUtil.nullToEmpty(brand));
        jsonObject.put("carSeries", TextUtil.nullToEmpty(series));
        jsonObject.put("carDisplacement", TextUtil.nullToEmpty(mPailiang));
        jsonObject.put("carYear", TextUtil.nullToEmpty(mNian));
        jsonObject.put("carEnginType", TextUtil.nullToEmpty(engineType));
    }

    /**
     * sortType must not be null, because a switch on a null String throws NullPointerException.
     * "HuShi" and any unknown key fall to the default label.
     */
    private String getSortTag(String sortType) {
        String sortTag;
        switch (sortType) {
            case "TuhuLevel":
                sortTag = "等级优先（5级最高）";
                break;
            case "Install":
                sortTag = "累计安装";
                break;
            case "Grade":
                sortTag = "评分最高";
                break;
            case "":
                sortTag = "附近优先";
                break;
            default:
                sortTag = "综合排序";
        }
        return sortTag;
    }

    /**
     * typeCode carries the numeric tab as a string. subType is the child service name on tab 7 and
     * empty otherwise.
     */
    private void doShopTypeLog(int shopType, String type, String subType) {
        com.alibaba.fastjson.JSONObject jsonObject = SingleJsonBuilder.singleEntryJson("type", type);
        jsonObject.put("typeCode", String.valueOf(shopType));
        jsonObject.put("subType", subType);
        TuHuLog.getInstance().logEvent(TuHuApplication.getInstance(), "TuHuTabActivity", "ServeStoreUI", "listingpage_shops_shoptype", JSON.toJSONString(jsonObject));
    }
}
