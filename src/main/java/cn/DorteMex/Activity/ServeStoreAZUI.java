/*
 * Shows a store picker for an order: a paged list of service stores narrowed by area, sort and
 * filter menus, plus a home-service tab and a map entry. After the permission check in onCreate,
 * init reads the intent extras, builds the views and listeners, starts location and asks for area
 * data. Area results lead either to a filtration request or straight to a store list request, and
 * a filtration result then asks for the first page. Location callbacks go through a Handler back
 * to this activity, and pages are appended to mStoreList, tracked by mRequestPage and mTotalCount.
 * Picking a store returns it with result code 110, opens a web page, or opens a detail screen
 * whose result comes back into the same selection path.
 */
package cn.DorteMex.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.CommentFragmentAdapter;
import cn.DorteMex.Activity.Address.CheckAddressFragment;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseSHActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.Preloaded.adapter.ColorBlockAdapter;
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity;
import cn.DorteMex.Activity.stores.common.presenter.StoreCommonPresenterImpl;
import cn.DorteMex.Activity.stores.common.view.StoreCommonView;
import cn.DorteMex.Activity.stores.detail.widget.HorizontalDividerItemDecoration;
import cn.DorteMex.Activity.stores.list.view.StoreListView;
import cn.DorteMex.Activity.stores.order.OrderStoreDetailActivity;
import cn.DorteMex.Activity.stores.order.adapter.OrderStoreListAdapter2;
import cn.DorteMex.Activity.stores.order.presenter.OrderStoreListPresentImpl;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.OrderStoreLog;
import cn.DorteMex.domain.store.OrderStoreTypeLog;
import cn.DorteMex.domain.store.bean.FiltrationBrand;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PermissionsUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.initconfig.SetInitDate;
import cn.DorteMex.util.permission.TuhuPermission;
import cn.DorteMex.util.permission.TuhuPermissionResultListerner;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.LocationChangedDialogManager;
import cn.DorteMex.widget.store.DropDownMenu;
import cn.DorteMex.widget.store.LocationAnimationLayout;
import cn.DorteMex.widget.store.OnAnimationEndListener;
import cn.DorteMex.widget.store.OnOrderFilterDoneListener;
import cn.DorteMex.widget.store.adapter.OrderDropMenuAdapter;
import cn.DorteMex.widget.store.adapter.OrderDropMenuAdapterLambda0;
import cn.dortemex.activityrouter.annotation.Router;

import com.alibaba.fastjson.JSON;
import com.hyphenate.easeui.widget.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Routed with serviceType and ShowType as parameters; initIntentParams reads both as int extras,
 * with defaults 1 and 0.
 */
@Router(value = "/placeOrder/selectShop", params = {"serviceType", "ShowType"})
public class ServeStoreAZUI extends BaseSHActivity implements View.OnClickListener, StoreCommonView, StoreListView {
    // Request codes passed to the presenters: onFailed compares against WHAT_REQUEST_LIST_DATA,
    // and WHAT_REQUEST_FILTRATION goes with the filtration request.
    private static final int WHAT_REQUEST_FILTRATION = 3;
    private static final int WHAT_REQUEST_AREA = 4;
    private static final int WHAT_REQUEST_LIST_DATA = 5;
    // Sent with every store list request and changed only by onSortSelected in the drop-down menu.
    private String mSortType = "";
    // The three filter values are sent with both the area and the store list requests.
    // onFilterSelected compares new choices against them so that an unchanged filter does not
    // trigger a reload.
    private String mShopClassification = "";//按商家筛选
    private String mSelectedBrands;//选中的品牌
    private boolean mOpenLive = false;//查看开播

    private DropDownMenu mDropDownMenu;
    private OrderDropMenuAdapter mOrderDropMenuAdapter;
    private SmartRefreshLayout mPullRefreshLayout;
    private RecyclerView mRvStoreList;//门店列表
    private OrderStoreListAdapter2 mOrderStoreListAdapter;
    // Holds at most one shop, the selected or favourite store, shown in its own list above the
    // main list; it never pages.
    private OrderStoreListAdapter2 mSelectedOrderStoreListAdapter;
    // Overwritten from the serviceType extra. The value ORDER_TYPE_CAR_GOODS switches the vehicle
    // source, the sort list, the map result handling and the detail-screen order type.
    private int mServiceType = 1;
    // Collects every loaded page in order. resetRequestParams clears it before a first-page
    // request, and the same list instance is handed to the list adapter.
    private List<Shop> mStoreList = new ArrayList<>();
    // District sent with each store list request. init clears it, and it is refilled from the
    // located district, the chosen area or the city picker.
    private String mdDistrict;
    // Total store count reported by the server for the current query. onLoadMore compares it with
    // mRequestPage * 10 to decide whether another page exists.
    private int mTotalCount;
    // Replaced on each first page by the shop the server marks as selected, if there is one;
    // otherwise it keeps an earlier value, such as the shop returned by the map screen.
    private Shop mSelectedShop;//默认为我常去的门店

    // Message codes that MyHandler turns into onLocationOK or a failed-location animation.
    private static final int MSG_LOCATION_OK = 1;
    private static final int MSG_LOCATION_ERROR = 2;

    // Request codes for startActivityForResult. REQUEST_CODE_STORE_DETAIL and
    // LOCATION_PERMISSION_REQ share the value 1 but arrive through different callbacks (activity
    // result and permission result), so they do not clash.
    private static final int REQUEST_CODE_STORE_DETAIL = 1;
    private static final int REQUEST_CODE_MAP_UI = 2;
    private static final int REQUEST_INTENT_LOCATION = 6;
    private static final int LOCATION_PERMISSION_REQ = 1;

    // Compared with the orderType extra; a tire order turns on the extra pids joining, the hint
    // text and the no-service notice.
    private static final String ORDER_TYPE_TIRE = "Tires";
    private static final String ORDER_TYPE_CP = "";
    private static final String ORDER_TYPE_HUB = "";
    private static final String ORDER_TYPE_BY = "";
    // Compared with mServiceType, not with orderType.
    private static final int ORDER_TYPE_CAR_GOODS = 78;
    // Both presenters are created lazily by their getters below and passed as the callback to
    // their own model requests.
    private OrderStoreListPresentImpl mOrderStoreListPresentImpl;
    private StoreCommonPresenterImpl mStoreCommonPresenterImpl;

    private View mViewBack;
    private ShadowLayout mShadowLayout;
    private LocationModel mLocationUtil;
    // Set when a location tap starts the rotation and cleared when the animation ends, so repeated
    // taps during one lookup are ignored.
    private boolean isLocating = false;//是否正在定位
    // Marks a location result that came from a user tap. onLocationOK reloads the list or shows
    // the change dialog only in that case, then clears the flag.
    private boolean mClickLocate = false;//手动点击定位
    // Set by permissionCanceled so that onResume checks the permission and district again when the
    // user comes back from the city picker.
    private boolean isOpenSetting = false;

    // Product ids for the requested services. For tire orders they are joined with ';' to the
    // optional tire-pressure and wheel-alignment ids; the result is also passed to the map as
    // serviceId.
    private String pids = "";
    // Counts store list requests. doSensorLogWithoutShop reports only when the count is exactly 1,
    // so only the first request of this screen is reported; onDestroy resets it.
    private int mDataCount = 0;

    private String shopId = "";

    // Layout mode from the ShowType extra: 0 shows the store and home tabs, 1 shows only the store
    // list with a title, 2 shows only the home-service pager and never requests stores.
    private int mShowType = 0;
    private String intoType;
    private Dialog dialog;

    private List<GoodsInfo> goodsInfo;

    private TextView mTvLeftStore;
    private RelativeLayout mRlLeftStore;
    private View mViewLeftStoreRed;
    private View mViewRightHomeRed;
    private RelativeLayout mRlRightHome;
    private TextView mTvRightHome;
    private TextView mTvCenterTitle;
    private LinearLayout mLlCenterHead;
    private View mViewMap;
    private ViewPager mViewPager;
    private View mLlStoreList;
    private View mLlContent;
    // True from onCreate until the first onPause. onResume uses it to skip restoring the location
    // animation on the first resume after creation.
    private boolean mActivityCreated;
    private String mProducts;
    private RecyclerView mRvSelectedStoreList;
    private TextView mTvNoServiceNotice;
    private String mTirePressure;
    private String mSilunProduct;
    private ShadowLayout mSlDefaultStore;
    private View mViewEmpty;
    private String carVid;//记录精品进入


    // The view callbacks from here to onNetWorkError are required by the implemented interfaces;
    // this screen leaves them empty.
    @Override
    public void onShowOrHide(boolean show) {
    }

    @Override
    public void onStart(int start) {
    }

    @Override
    public void onShopStatics(List<EvaluationBean> statics) {

    }

    @Override
    public void onCommitOrder(StoreOrderData data) {

    }

    @Override
    public void onCouponData(StoreCouponData data) {

    }

    @Override
    public void onNetWorkError() {

    }

    // Delivers location results to this activity on the Handler's thread. It is created in init,
    // so it binds to the looper of the thread that runs init, and it checks the weakly held
    // activity before each dispatch.
    public class MyHandler extends Handler {
        WeakReference<Activity> activityRef;

        public MyHandler(WeakReference<Activity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // Drops the message once the activity has been collected or is finishing, so no UI is
            // touched on a screen that is going away.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_LOCATION_OK:
                    ServeStoreAZUI.this.onLocationOK();
                    break;
                case MSG_LOCATION_ERROR:
                    // A failed lookup only puts the animation into its failed state; no area or
                    // list data is requested.
                    ServeStoreAZUI.this.mLocationAnimationLayout.setLocateOk(false);
                    break;
            }
        }
    }

    // Null until init runs. Both location callbacks check it before posting, so a result that
    // arrives early is dropped.
    private MyHandler mHandler;

    // Lazily created and then reused, so getAreaData and getStoreListData share one presenter and
    // its model.
    private OrderStoreListPresentImpl getPresentImpl() {
        if (mOrderStoreListPresentImpl == null) {
            mOrderStoreListPresentImpl = new OrderStoreListPresentImpl(this);
        }
        return mOrderStoreListPresentImpl;
    }

    private StoreCommonPresenterImpl getStoreCommonPresenterImpl() {
        if (mStoreCommonPresenterImpl == null) {
            mStoreCommonPresenterImpl = new StoreCommonPresenterImpl(this);
        }
        return mStoreCommonPresenterImpl;
    }

    private Order orderInfo;
    private String orderType;

    private PriviRaDetailModel mCarModel;
    private String activityId;
    private String mProductID;
    private String mVariantID;
    private boolean mMapSelectResult;
    private String mSelectShopId;
    private int intoTypeIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set here, before any findViewById in init.
        initCreate(R.layout.activity_order_store_list);

        mActivityCreated = true;

        // Asks for the permission only when it is missing and no district has been stored. If a
        // district was chosen before, init runs even without location permission.
        if (PermissionsUtil.lacksPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) && TextUtils.isEmpty(TuhuLocationSenario.getDistrict(""))) {
            // The answer arrives in onRequestPermissionsResult, which calls init when permission
            // is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQ);
        } else {
            init();
        }
    }

    // Can run more than once: from onCreate, after permission is granted, and from onResume after
    // the city picker. Each call builds a new handler, re-reads the extras, finds the views again
    // and sets the listeners again.
    private void init() {
        mHandler = new MyHandler(new WeakReference<Activity>(this));
        // Cleared so that requests start without a district until location or an area choice sets
        // one.
        mdDistrict = "";
        initIntentParams();
        initView();
        initListener();
        initLocationUtil();

        mTvCenterTitle.setText("");
        mTvLeftStore.setText("");

        // Tabbed mode, which starts on the store tab unless intoTypeIndex asks for the home tab.
        if (mShowType == 0) {
            mViewPager.setVisibility(View.VISIBLE);
            mTvCenterTitle.setVisibility(View.GONE);
            mLlCenterHead.setVisibility(View.VISIBLE);
            mViewMap.setVisibility(View.VISIBLE);
            mViewMap.setClickable(true);

            mTvLeftStore.setTextColor(Color.parseColor(""));
            mViewLeftStoreRed.setVisibility(View.VISIBLE);
            initRightHome();
            // Entering on the home tab hides the store list and clicks the home tab. No area or
            // list request happens until the user opens the store tab, where onClick resets
            // intoTypeIndex and loads.
            if (intoTypeIndex == 1) {
                mLocationAnimationLayout.setVisibility(View.GONE);
                mLlStoreList.setVisibility(View.GONE);
                mRlRightHome.performClick();
            } else {
                // Full chain: area data, then filtration data, then the area selection is reset
                // and page 1 is requested.
                getAreaData(false, true);
            }
        } else if (mShowType == 1) {
            mTvCenterTitle.setVisibility(View.VISIBLE);
            mLlCenterHead.setVisibility(View.GONE);
            mViewMap.setVisibility(View.VISIBLE);
            mViewMap.setClickable(true);
            if (ORDER_TYPE_CAR_GOODS == mServiceType) {
                mTvCenterTitle.setText("");
                mTvLeftStore.setText("");
            }
            getAreaData(false, true);
        } else if (mShowType == 2) {
            mTvCenterTitle.setText("");
            mViewPager.setVisibility(View.VISIBLE);
            mTvCenterTitle.setVisibility(View.VISIBLE);
            mLlCenterHead.setVisibility(View.GONE);
            mViewMap.setVisibility(View.INVISIBLE);
            mViewMap.setClickable(false);
            mLocationAnimationLayout.setVisibility(View.GONE);
            mLlStoreList.setVisibility(View.GONE);
            initRightHome();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after permissionCanceled sent the user to the city picker. If there is still
        // no permission and no district, the picker opens again; otherwise init runs and the flag
        // is cleared.
        if (isOpenSetting) {
            if (PermissionsUtil.lacksPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    && TextUtils.isEmpty(TuhuLocationSenario.getDistrict(""))) {
                permissionCanceled();
            } else {
                init();
                isOpenSetting = false;
            }
        }

        // Skipped on the resume right after onCreate, since init has just set the widget up.
        if (!mActivityCreated) restoreLocationAnimationLayout();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here, so every later onResume restores the location animation.
        mActivityCreated = false;
        // An open menu is closed before the screen leaves the foreground.
        if (mDropDownMenu != null) mDropDownMenu.close();
        pauseLocationAnimationLayout();
    }

    private void restoreLocationAnimationLayout() {
        // Restores only when the widget reports state 0; other states are left as they are.
        if (mLocationAnimationLayout != null && mLocationAnimationLayout.getState() == 0) {
            mLocationAnimationLayout.restore();
        }
    }

    private void pauseLocationAnimationLayout() {
        if (mLocationAnimationLayout != null) {
            mLocationAnimationLayout.pause();
        }
    }

    // Sets the content view and a white status bar with dark text; it must run before the views
    // are looked up.
    private void initCreate(int layoutID) {
        setContentView(layoutID);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarDarkText(ServeStoreAZUI.this);
    }

    // A missing string extra yields null and a missing int extra yields the default shown. Some
    // fields depend on these values: mServiceType decides the adapters' service type and mShowType
    // decides the layout mode.
    private void initIntentParams() {
        Intent intent = getIntent();
        mMapSelectResult = intent.getBooleanExtra("SelectResult", false);
        mShowType = intent.getIntExtra("ShowType", 0);
        intoType = intent.getStringExtra("intoType");
        mProducts = intent.getStringExtra("Products");
        mServiceType = intent.getIntExtra("serviceType", 1);
        pids = intent.getStringExtra("pids");
        // Null when the extra is absent; doSensorLogWithoutShop then does not report.
        goodsInfo = (List<GoodsInfo>) intent.getSerializableExtra("goodsInfo");
        shopId = intent.getStringExtra("shopId");
        orderInfo = (Order) intent.getSerializableExtra("order");
        mCarModel = (PriviRaDetailModel) intent.getSerializableExtra("");
        activityId = intent.getStringExtra("activityId");
        orderType = intent.getStringExtra("orderType");
        mProductID = intent.getStringExtra("ProductID");
        mVariantID = intent.getStringExtra("VariantID");
        // Reads the same shopId extra as shopId; this copy goes to the map screen as SelectShopId.
        mSelectShopId = intent.getStringExtra("shopId");
        carVid = intent.getStringExtra("");
        // 1 means tabbed mode starts on the home tab; it is reset to 0 the first time the store
        // tab is clicked.
        intoTypeIndex = intent.getIntExtra("intoTypeIndex", 0);

        mTirePressure = intent.getStringExtra("TirePressure");//轮胎压力pid
        mSilunProduct = intent.getStringExtra("");
        // Example: pids "A", tire pressure "B" and wheel alignment "C" become "A;B;C"; with only
        // "B" the result is "A;B". Other order types keep pids unchanged.
        if (ORDER_TYPE_TIRE.equals(orderType)) {//轮胎单手动拼接压力和四轮定位安装
            if (!TextUtils.isEmpty(mTirePressure)) {
                pids = pids + ";" + mTirePressure;
            }
            if (!TextUtils.isEmpty(mSilunProduct)) {
                pids = pids + ";" + mSilunProduct;
            }
        }

    }

    // Chooses the no-service message by which optional services came with a tire order: both, tire
    // pressure only, or wheel alignment only. It returns an empty text for other orders or when
    // neither is set.
    private String getHintText() {
        String result = "";
        if (ORDER_TYPE_TIRE.equals(orderType)) {
            if (!TextUtils.isEmpty(mTirePressure) && !TextUtils.isEmpty(mSilunProduct)) {
                result = "当前区域没有同时支持四轮定位服务和胎压监测安装的门店，请切换区域或取消勾选其中一项";
            } else if (!TextUtils.isEmpty(mTirePressure)) {
                result = "当前区域没有支持胎压监测安装的门店，请切换区域或取消勾选胎压监测";
            } else if (!TextUtils.isEmpty(mSilunProduct)) {
                result = "当前区域没有支持四轮定位服务的门店，请切换区域或取消勾选四轮定位服务";
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A shop from the map finishes this screen with result 110 only for car-goods orders or
        // when the caller asked for a result. Otherwise the shop is only stored in mSelectedShop
        // and shows in the selected list on the next first-page load, unless the server sends its
        // own selected shop.
        if (requestCode == REQUEST_CODE_MAP_UI && RESULT_OK == resultCode && data != null) {
            mSelectedShop = (Shop) data.getSerializableExtra("shop");
            Intent intent = new Intent();
            if (ORDER_TYPE_CAR_GOODS == mServiceType || mMapSelectResult) {
                intent.putExtra("shop", mSelectedShop);
                this.setResult(110, intent);
                finish();
            }
        }
        // Selection confirmed on the detail screen goes through onItemClick with -1, which skips a
        // second select log, because jumpToOrderStoreDetailActivity already logged it.
        if (REQUEST_CODE_STORE_DETAIL == requestCode && RESULT_OK == resultCode) {
            Shop shop = (Shop) data.getSerializableExtra("shop");
            if (shop != null) {
                onItemClick(shop, -1);
            }
        }
        // The city picker answers with 999. The newly stored district is shown and selected, and
        // the area data is reloaded in area-only mode, so the list reloads without fetching the
        // filtration data again.
        if (REQUEST_INTENT_LOCATION == requestCode && 999 == resultCode) {
            mdDistrict = TuhuLocationSenario.getDistrict("");
            mDropDownMenu.setPositionIndicatorText(0, mdDistrict);
            mOrderDropMenuAdapter.setSelectedDistrict(mdDistrict);
            getAreaData(true, true);
        }

    }

    // The home-service tab is a pager with one address fragment, shown at index 0.
    private void initRightHome() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new CheckAddressFragment());
        mViewPager.setAdapter(new CommentFragmentAdapter(getSupportFragmentManager(), fragmentList));
        mViewPager.setCurrentItem(0);
    }

    // When true, onLoadAreaData goes straight to processAreaList and page 1; when false it fetches
    // filtration data first.
    private boolean mLoadAreaOnly;//当只请求区域数据成功后是否重新请求门店列表数据
    // When false, processAreaList leaves the current district and menu header unchanged, which is
    // how a filter change keeps the chosen area.
    private boolean mResetArea;//是否需要重置区域数据

    // Vehicle id for the area request: car-goods orders use the car model from the intent, and
    // other orders use the default car. It stays null when neither is available.
    private void getAreaData(boolean loadAreaOnly, boolean resetArea) {
        this.mLoadAreaOnly = loadAreaOnly;
        this.mResetArea = resetArea;
        String vid = null;
        if (mServiceType == ORDER_TYPE_CAR_GOODS) {
            if (mCarModel != null) {
                vid = mCarModel.getVehicleID();
            }
        } else {
            PriviRaDetailModel priviRaDetailModel = PriviRaDetailModel.selectDefualtCar();
            if (priviRaDetailModel != null) {
                vid = priviRaDetailModel.getVehicleID();
            }
        }
        OrderStoreListPresentImpl presentImpl = getPresentImpl();
        // The presenter is both the requester and the result listener; it reports back through
        // onLoadAreaData or onFailed.
        presentImpl.model.requestAreaData(this, pids, String.valueOf(mServiceType), vid, mShopClassification, mSelectedBrands, mOpenLive, presentImpl);
    }

    // Order matters: the drop-down menu and list adapters must exist before initListener attaches
    // to them, and initLocationView needs mRvStoreList, so it runs last.
    private void initView() {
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
        mViewBack = findViewById(R.id.iv_activity_order_store_back);
        mLlStoreList = findViewById(R.id.ll_order_store_list_layout);
        mLlContent = findViewById(R.id.ll_activity_order_store_content);
        mTvNoServiceNotice = findViewById(R.id.tv_activity_order_store_list_no_service);
        // Set once from the intent data; onLoadStoreListData only switches its visibility.
        mTvNoServiceNotice.setText(getHintText());

        mViewPager = (ViewPager) findViewById(R.id.view_pager_order_store_list);
        mSlDefaultStore = findViewById(R.id.sl_activity_order_store_list_default_store);
        mPullRefreshLayout = findViewById(R.id.refresh_layout_activity_order_store_list);
        mPullRefreshLayout.setEnabled(true);
        mRvSelectedStoreList = findViewById(R.id.rv_activity_order_store_list_selected);
        mRvStoreList = (RecyclerView) findViewById(R.id.rv_activity_order_store_list);
        mViewEmpty = findViewById(R.id.ll_activity_order_store_empty_view);
        // Until the first page arrives, the list shows a placeholder adapter with 10 colour
        // blocks. onLoadStoreListData swaps in mOrderStoreListAdapter on a non-empty first page.
        initRecyclerView(mRvStoreList);
        mOrderStoreListAdapter = new OrderStoreListAdapter2(getApplicationContext(), mServiceType);
        ColorBlockAdapter colorBlockAdapter = new ColorBlockAdapter(getApplicationContext());
        colorBlockAdapter.setColorBlock(10, R.layout.layout_store_list_color_block);
        mRvStoreList.setAdapter(colorBlockAdapter);

        mSelectedOrderStoreListAdapter = new OrderStoreListAdapter2(getApplicationContext(), mServiceType);
        // Marks this adapter as the single-shop selected list so it can render differently from
        // the main list.
        mSelectedOrderStoreListAdapter.isSelectedList = true;
        mRvSelectedStoreList.setAdapter(mSelectedOrderStoreListAdapter);

        initRecyclerView(mRvSelectedStoreList);

        initLocationView();
    }

    private void initDropDownMenu() {
        mDropDownMenu = (DropDownMenu) findViewById(R.id.drop_down_menu_activity_order_store_list);
        // The header shows the stored city, with the located city as the fallback argument; an
        // empty result falls back to the fixed header text.
        String cityName = TuhuLocationSenario.getCity(LocationModel.getCity());

        final String[] headers = {TextUtils.isEmpty(cityName) ? "" : cityName,
                "", ""};

        mOrderDropMenuAdapter = new OrderDropMenuAdapter(getApplicationContext(), headers, new OnOrderFilterDoneListener() {
            @Override
            public void onChooseCity() {
                // The result comes back under REQUEST_INTENT_LOCATION and is handled in
                // onActivityResult when the result code is 999.
                final Intent intent = new Intent(ServeStoreAZUI.this, ChoiceCityActivity.class);
                intent.putExtra("intoType", "order_store_list");
                startActivityForResult(intent, REQUEST_INTENT_LOCATION);
            }

            @Override
            public void onAreaSelected(StoreListAreaBean areaBean) {
                if (areaBean != null) {
                    mdDistrict = areaBean.getRegion();
                    mDropDownMenu.setPositionIndicatorText(0, mdDistrict);
                    mOrderDropMenuAdapter.setSelectedDistrict(mdDistrict);
                    mDropDownMenu.close();
                    getStoreListData(true);
                }
            }

            @Override
            public void onSortSelected(String sortType) {
                mDropDownMenu.setPositionIndicatorText(1, getSortTag(sortType));
                mDropDownMenu.close();
                mSortType = sortType;
                getStoreListData(true);
            }


            @Override
            public void onFilterSelected(String shopClassification, String brands, boolean openLive) {
                mDropDownMenu.close();
                if (!TextUtils.equals(mShopClassification, shopClassification)
                        || !TextUtils.equals(mSelectedBrands, brands)
                        || mOpenLive != openLive) {
                    mOpenLive = openLive;
                    mShopClassification = shopClassification;
                    mSelectedBrands = brands;
                    if (mOpenLive || !TextUtils.isEmpty(mShopClassification) || !TextUtils.isEmpty(mSelectedBrands)) {
                        mDropDownMenu.setPositionIndicatorText(2, "");
                    } else {
                        mDropDownMenu.setPositionIndicatorText(2, "");
                    }
                    getAreaData(true, false);
                }
            }
        });
        setSortTypeList();
    }

    // Maps a sort type to the label shown in the second menu header; unknown types fall through to
    // the default label.
    private String getSortTag(String type) {
        String tag = "";
        switch (type) {
            case "":
                tag = "";
                break;
            case "Install":
                tag = "";
                break;
            case "Grade":
                tag = "";
                break;
            default:
                tag = "";
                break;
        }
        return tag;
    }

    // Car-goods orders use the cp_px_type array and others use ltby_px_type. The list is always
    // stored on the adapter, but the sort view is updated and reset to its first item only if it
    // already exists.
    private void setSortTypeList() {
        List<String> stringList = Arrays.asList(ORDER_TYPE_CAR_GOODS == mServiceType ? getResources().getStringArray(R.array.cp_px_type) :
                getResources().getStringArray(R.array.ltby_px_type));
        mOrderDropMenuAdapter.sortList = stringList;
        if (mOrderDropMenuAdapter.sortView != null) {//防止在没显示筛选的时候视图是空的
            mOrderDropMenuAdapter.sortView.setCurSelectPosition(0);
            mOrderDropMenuAdapter.sortView.setSortList(stringList);
        }
    }

    // Gives each list a vertical linear layout and a thin full-width divider; it is called for
    // both the main and the selected list.
    private void initRecyclerView(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        itemAnimator.n = 300L;
        itemAnimator.o = 300L;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.I = true;
        recyclerView.a(new HorizontalDividerItemDecoration.Builder(getApplicationContext())
                .color(Color.parseColor(""))
                .sizeResId(R.dimen.margin_0dot3)
                .marginResId(R.dimen.margin_0, R.dimen.margin_0)
                .build());
    }

    // 1-based page index. Only page 1 resets the selected shop, the empty view and the adapter.
    private int mRequestPage = 1;

    // Puts the footer back into its loading state, returns to page 1 and empties the collected
    // shops before a fresh query.
    private void resetRequestParams() {
        if (mOrderStoreListAdapter != null) {
            mOrderStoreListAdapter.setFooterState("正在加载更多...", true);
        }
        mRequestPage = 1;
        mStoreList.clear();
    }

    private LocationAnimationLayout mLocationAnimationLayout;

    // A saved address counts as located only when it is not null, not the literal text "null" and
    // not blank after trimming. For example "  " leaves the label empty.
    private void initLocationView() {
        String currentLocation = LocationModel.getAddress();
        boolean hasLocated = currentLocation != null
                && !"null".equals(currentLocation)
                && currentLocation.trim().length() > 0;
        String locationInfo = "";
        if (hasLocated) {
            locationInfo += currentLocation;
        }

        mShadowLayout = (ShadowLayout) findViewById(R.id.shadow_layout_activity_store_list);
        mLocationAnimationLayout = (LocationAnimationLayout) findViewById(R.id.lal_store_list);
        mLocationAnimationLayout.setVisibility(View.VISIBLE);
        // Links the widget to the store list, sets an indeterminate progress style, and wires
        // animation and tap callbacks.
        mLocationAnimationLayout.setRecyclerView(mRvStoreList).setIndeterminateProgressMode(true).setOnAnimationEndListener(new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                // The end of the animation frees the next tap and turns the shadow back on, with a
                // colour chosen by the widget state.
                isLocating = false;
                mShadowLayout.setIsShadowed(true);
                if (mLocationAnimationLayout.getState() == 0) {
                    mShadowLayout.setShadowColor(Color.parseColor(""));
                } else {
                    mShadowLayout.setShadowColor(Color.parseColor(""));
                }
            }

            @Override
            public void onAnimationStart() {
                mShadowLayout.setIsShadowed(false);
            }
        }).setImageViewClickListener(view -> {
            if (mDropDownMenu.isShowing()) {
                mDropDownMenu.close();
            }
            if (!isLocating) {
                isLocating = true;
                mLocationAnimationLayout.rotate();
                mLocationAnimationLayout.setLocationText(false, "");
                if (mLocationUtil != null) {
                    mLocationUtil.startLocation();
                    mClickLocate = true;
                }
            }
        }).setLocationText(false, locationInfo);
    }

    // Sets isOpenSetting so that onResume checks again once the user returns from the city picker.
    void permissionCanceled() {
        isOpenSetting = true;
        Intent intent = new Intent(this, ChoiceCityActivity.class);
        intent.putExtra("intoType", "home_title").putExtra("ISRESTURN", false);
        startActivityForResult(intent, 999);
    }

    // The location helper is created once and reused, but every call starts a new lookup. Its
    // callbacks only post messages, so the results are handled on the Handler's thread.
    private void initLocationUtil() {
        if (mLocationUtil == null) {
            mLocationUtil = LocationModel.create(this, new LocationModel.LocationFinishListener() {
                @Override
                public void onLocationOK(String province, String city, String address) {
                    Message message = new Message();
                    message.what = MSG_LOCATION_OK;
                    if (mHandler != null) {
                        mHandler.sendMessage(message);
                    }
                }

                @Override
                public void onLocationError() {
                    Message message = new Message();
                    message.what = MSG_LOCATION_ERROR;
                    if (mHandler != null) {
                        mHandler.sendMessage(message);
                    }
                }
            });
        }
        mLocationUtil.startLocation();
    }

    // Takes the located district as the current one and shows it in the first header and in the
    // area menu.
    private void setDropDownMenuPosition0() {
        mdDistrict = LocationModel.getDistrict();
        mDropDownMenu.setPositionIndicatorText(0, mdDistrict);
        if (mOrderDropMenuAdapter != null) {
            mOrderDropMenuAdapter.setSelectedDistrict(mdDistrict);
        }
    }

    // If the stored city matches the located one, the district is synced and a tapped lookup
    // reloads page 1. Otherwise, with no stored district, the located one is adopted and the areas
    // reload. With a stored district, a tapped lookup shows the change dialog, whose confirm
    // callback does the same.
    private void onLocationOK() {
        mLocationAnimationLayout.setLocateOk(true);
        //定位成功
        if (isLocatedPlace()) {//定位城市和筛选栏第一个Tag相同
            setDropDownMenuPosition0();
            if (mClickLocate) {
                getStoreListData(true);
                //重置重新定位标志
                mClickLocate = false;
            }
        } else {
            if (TextUtils.isEmpty(TuhuLocationSenario.getDistrict(""))) {
                setDropDownMenuPosition0();
                // Area-only mode once filtration data has loaded, so filters are not fetched
                // again; before that the full chain runs.
                getAreaData(mStoreListFiltrationBean != null, true);
            } else {
                if (mClickLocate) {
                    LocationChangedDialogManager manager = LocationChangedDialogManager.getInstance();
                    manager.refreshCallback = () -> {
                        setDropDownMenuPosition0();
                        getAreaData(mStoreListFiltrationBean != null, true);
                    };
                    manager.show(ServeStoreAZUI.this);
                    mClickLocate = false;
                }
            }
        }

        // Stores show distances only when both latitude and longitude are known; the whole list is
        // redrawn to apply this.
        mOrderStoreListAdapter.hasLocation = !(TextUtils.isEmpty(LocationModel.getLatitude()) || TextUtils.isEmpty(LocationModel.getLongitude()));
        mOrderStoreListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TuhuPermission.handlePermissionsResult(requestCode, permissions, grantResults, new TuhuPermissionResultListerner() {
            @Override
            public void onGranted(int requestCode) {
                // Grant runs the same init that onCreate would have run.
                if (LOCATION_PERMISSION_REQ == requestCode) {
                    init();
                }
            }

            @Override
            public void onDenied(int requestCode) {
                // Denial shows a dialog that cannot be dismissed by touch or back. Its confirm
                // button opens the city picker through permissionCanceled.
                if (LOCATION_PERMISSION_REQ == requestCode) {
                    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(ServeStoreAZUI.this);
                    builder.style = 5;
                    CommonAlertDialog.Builder textBuilder = builder.setConfirmText(getString(R.string.select_city)).setCancelText("");
                    textBuilder.message = getString(R.string.sorry_without_locate_shop);
                    textBuilder.confirmListener = dialogInterface -> cancelAndDismiss(dialogInterface);
                    final CommonAlertDialog dialog = textBuilder.create();
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                }
            }

            private void cancelAndDismiss(DialogInterface dialog) {
                permissionCanceled();
                dialog.dismiss();
            }
        });
    }

    // mMoveY adds up every scroll delta of the main list, so it is 0 only when the list is back at
    // its starting offset.
    private int mMoveY;
    private int mVerticalOffset = 0;

    private void initListener() {
        if (mShowType == 0) {
            mRlLeftStore.setOnClickListener(this);
            mRlRightHome.setOnClickListener(this);
        }
        mViewMap.setOnClickListener(this);
        mViewBack.setOnClickListener(this);

        mRvStoreList.a(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh works only at the top. Example: scroll down 120 then up 120 and
                // mMoveY is 0, which enables it again; any other sum disables it.
                mMoveY += dy;
                if (mVerticalOffset == 0 && mMoveY == 0) {//滚动优化
                    mPullRefreshLayout.setEnabled(true);
                } else {
                    mPullRefreshLayout.setEnabled(false);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        mOrderStoreListAdapter.adapterListener = new OrderStoreListAdapter2.AdapterListener() {

            // Assumes 10 shops per page. With mTotalCount 25: after page 1, 10 < 25 loads page 2;
            // after page 2, 20 < 25 loads page 3; after page 3, 30 is not below 25, so the footer
            // reports no more data. An empty list does nothing.
            @Override
            public void onLoadMore() {
                if (!mStoreList.isEmpty()) {
                    if (mRequestPage * 10 < mTotalCount) {
                        mRequestPage++;
                        mOrderStoreListAdapter.setFooterState("正在加载更多...", true);
                        getStoreListData(false);
                    } else {
                        mOrderStoreListAdapter.setFooterState("没有更多数据了...", false);
                    }
                }
            }

            @Override
            public void onItemClick(Shop shop, int serialNumber) {
                // Depending on orderType, a tap selects the shop here or opens its detail screen
                // first.
                if ("".equals(orderType)) {
                    ServeStoreAZUI.this.onItemClick(shop, serialNumber);
                } else {
                    jumpToOrderStoreDetailActivity(shop, serialNumber);
                }
            }

            @Override
            public void onSelectClick(Shop shop, int serialNumber) {
                ServeStoreAZUI.this.onItemClick(shop, serialNumber);
            }

        };

        // Same routing as the main list but without paging, since this list holds one shop.
        mSelectedOrderStoreListAdapter.adapterListener = new OrderStoreListAdapter2.AdapterListener() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onItemClick(Shop shop, int serialNumber) {
                if ("".equals(orderType)) {
                    ServeStoreAZUI.this.onItemClick(shop, serialNumber);
                } else {
                    jumpToOrderStoreDetailActivity(shop, serialNumber);
                }
            }

            @Override
            public void onSelectClick(Shop shop, int serialNumber) {
                ServeStoreAZUI.this.onItemClick(shop, serialNumber);
            }

        };

        mPullRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Once areas and filtration data exist, a pull reloads only page 1. Otherwise the
                // full area chain runs again.
                if (mAreaList != null && !mAreaList.isEmpty() && mStoreListFiltrationBean != null) {
                    if (!mPullRefreshLayout.isRefreshing())
                        mPullRefreshLayout.autoRefresh();

                    getStoreListData(true);

                } else {
                    getAreaData(false, true);
                }
            }
        });

        // The location animation is paused while a menu covers the screen and resumed when it
        // closes.
        mDropDownMenu.setMenuListener(new DropDownMenu.MenuListener() {
            @Override
            public void onMenuOpened() {
                pauseLocationAnimationLayout();
            }

            @Override
            public void onMenuClosed() {
                restoreLocationAnimationLayout();
            }
        });
    }

    // The first entry is shown separately in the area menu header; the rest fill the area list.
    private ArrayList<StoreListAreaBean> mAreaList;

    // With no stored district, the header shows the first area's region but mdDistrict takes the
    // empty stored value, so the next request carries no district.
    private void manualChooseRegion() {
        String location = TuhuLocationSenario.getDistrict("");
        if (TextUtils.isEmpty(location)) {
            mDropDownMenu.setPositionIndicatorText(0, mAreaList.get(0).getRegion());
        } else {
            mDropDownMenu.setPositionIndicatorText(0, location);
        }
        mdDistrict = location;
        if (mOrderDropMenuAdapter != null) {
            mOrderDropMenuAdapter.setSelectedDistrict(mdDistrict);
        }
    }

    @Override
    public void onLoadStoreListData(@Nullable StoreListData data) {
        if (data != null) {
            if (mPullRefreshLayout.isRefreshing())
                mPullRefreshLayout.finishRefresh();
            ArrayList<Shop> shopList = data.getShopList();
            int totalCount = data.getCount();

            mTotalCount = totalCount;

            if (1 == mRequestPage) {
                Shop myFavoriteShop = data.getSelectedShop();
                mSlDefaultStore.setVisibility(myFavoriteShop != null ? View.VISIBLE : View.GONE);
                doSensorLogWithoutShop(shopList);

                // The server's selected shop wins; without one, an earlier selection such as a map
                // result still shows.
                if (myFavoriteShop != null) mSelectedShop = myFavoriteShop;
                if (mSelectedShop != null) {
                    mRvSelectedStoreList.setVisibility(View.VISIBLE);
                    List<Shop> shopList2 = new ArrayList<>();
                    shopList2.add(mSelectedShop);
                    mSelectedOrderStoreListAdapter.setData(shopList2);
                    mSelectedOrderStoreListAdapter.notifyDataSetChanged();
                }

                // An empty first page shows the empty view and returns before touching the list.
                // The placeholder adapter stays, and the no-service notice appears only for tire
                // orders with optional services.
                if (shopList == null || shopList.isEmpty()) {
                    mTvNoServiceNotice.setVisibility(checkService() ? View.VISIBLE : View.GONE);
                    mViewEmpty.setVisibility(View.VISIBLE);
                    mPullRefreshLayout.setVisibility(View.GONE);
                    return;
                } else {
                    mTvNoServiceNotice.setVisibility(View.GONE);
                    mPullRefreshLayout.setVisibility(View.VISIBLE);
                    mViewEmpty.setVisibility(View.GONE);
                    pageLog(shopList);
                }
            }

            // Pages are appended to the shared list, which the adapter reads directly.
            mStoreList.addAll(shopList);

            mOrderStoreListAdapter.setData(mStoreList);
            mOrderStoreListAdapter.serviceType = mServiceType;

            // Only the first page replaces the placeholder adapter; later pages only notify.
            if (1 == mRequestPage)
                mRvStoreList.setAdapter(mOrderStoreListAdapter);

            mOrderStoreListAdapter.notifyDataSetChanged();

            if (1 == mRequestPage) {
                mRvStoreList.b(0);
                // Resets the scroll sum because the new first page starts at the top.
                mMoveY = 0;
            }

        } else {
            doSensorLogWithoutShop(null);
        }

    }

    // Reports once per screen: only on the first list request, outside home-only mode, when not
    // entered on the home tab, with goods info present and no shops returned.
    private void doSensorLogWithoutShop(@Nullable ArrayList<Shop> shopList) {
        // 首次加载且门店列表为空时，埋点“checkoutWithoutShop”
        if (1 == mDataCount && 2 != mShowType && 0 == intoTypeIndex && goodsInfo != null && (shopList == null || shopList.isEmpty())) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("pageUrl", "/placeOrder/selectShop");
                String goOrderType = "";
                switch (orderType) {
                    case "Tires":
                        goOrderType = "";
                        break;
                    case "":
                        goOrderType = "";
                        break;
                }
                obj.put("orderType", ServeStoreAZUI.ORDER_TYPE_CAR_GOODS == mServiceType ? "" : goOrderType);
                if (goodsInfo != null && !goodsInfo.isEmpty()) {
                    JSONArray goodsArr = new JSONArray();
                    // Each good becomes "productId|variantId", with the variant id passed through
                    // toSafeString.
                    int goodsInfoSize = goodsInfo.size();//商品Id
                    for (int i = 0; i < goodsInfoSize; i++) {
                        goodsArr.put(goodsInfo.get(i).getProductID()
                                + "|" +
                                MyCenterUtil.toSafeString(goodsInfo.get(i).getVariantID()));
                    }
                    if (goodsArr.length() > 0) obj.put("pids", goodsArr);
                }
                String lng = LocationModel.getLongitude();
                String lat = LocationModel.getLatitude();
                // Sent as "lat,lng" only when both are known; otherwise an empty value is sent.
                if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat))
                    obj.put("latLng", lat + "," + lng);
                else
                    obj.put("latLng", "");

                obj.put("province", TuhuLocationSenario.getProvince("")); //纯字符串
                obj.put("city", TuhuLocationSenario.getCity("")); //纯字符串
                EventTracker.getInstance();
                EventTracker.getInstance().track("checkoutWithoutShop", obj);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private boolean checkService() {
        return ORDER_TYPE_TIRE.equals(orderType) && (!TextUtils.isEmpty(mTirePressure) || !TextUtils.isEmpty(mSilunProduct));
    }

    @Override
    public void onLoadAreaData(ArrayList<StoreListAreaBean> data) {
        mAreaList = data;
        if (mOrderDropMenuAdapter != null) {
            OrderDropMenuAdapter adapter = mOrderDropMenuAdapter;
            adapter.areaList = mAreaList;
            if (adapter.areaAdapter != null) {
                if (adapter.areaList.size() > 0 && adapter.regionTextView != null) {
                    adapter.regionTextView.setText("" + adapter.areaList.get(0).getRegion());
                    adapter.countTextView.setText("" + adapter.areaList.get(0).getCount());
                }
                // 第一项单独显示，列表中去掉
                List<StoreListAreaBean> areaList = new ArrayList<>(adapter.areaList);
                if (areaList.size() > 0) {
                    areaList.remove(0);
                }
                adapter.areaAdapter.setData(areaList);
                adapter.areaAdapter.notifyDataSetChanged();
                // Each refresh gives the area list a new click listener bound to the menu adapter.
                adapter.areaAdapter.onItemClickListener = new OrderDropMenuAdapterLambda0(adapter);
                RecyclerView.LayoutManager layoutManager = adapter.areaRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    adapter.areaRecyclerView.b(0);
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
                }
            }
            // Area-only reloads go straight to page 1; the full chain first fetches filtration
            // data, whose callback does the same two steps.
            if (mLoadAreaOnly) {
                processAreaList();
                getStoreListData(true);
            } else {
                getStoreCommonPresenterImpl().requestFiltrationData(this, WHAT_REQUEST_FILTRATION);
            }
        }
    }

    // Does nothing without areas or when mResetArea is false. Otherwise it picks the located
    // district when the stored city matches the located city, and the stored district otherwise.
    private void processAreaList() {
        if (mAreaList == null || mAreaList.isEmpty() || !mResetArea) return;
        boolean isLocatedPlace = isLocatedPlace();
        if (isLocatedPlace) {
            setDropDownMenuPosition0();
        } else {
            manualChooseRegion();
        }
    }

    private StoreListFiltrationBean mStoreListFiltrationBean;


    // Fills the filter menu with shop classes, oil and tire brands and the live flag, shows the
    // menu, moves the content 40dp down to make room for it, then resets the area and requests
    // page 1.
    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean data) {
        mStoreListFiltrationBean = data;
        ArrayList<String> shopClassificationList = data.getShopClassificationList();
        FiltrationBrand filtrationBrand = data.getFiltrationBrand();
        if (filtrationBrand != null) {
            List<String> oilBrandList = filtrationBrand.getOilBrandList();
            List<String> tireBrandList = filtrationBrand.getTireBrandList();
            mOrderDropMenuAdapter.setFiltrationData(shopClassificationList, oilBrandList, tireBrandList, data.getOpenLive());
        } else {
            mOrderDropMenuAdapter.setFiltrationData(shopClassificationList, null, null, data.getOpenLive());
        }
        mOrderDropMenuAdapter.serviceType = mServiceType;

        // 添加了筛选控件的时候调整父布局marginTop
        mDropDownMenu.setVisibility(View.VISIBLE);
        mDropDownMenu.setMenuAdapter(mOrderDropMenuAdapter);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLlContent.getLayoutParams();
        layoutParams.setMargins(0, DensityUtils.dp2px(ScreenManager.getInstance(), 40.0F), 0, 0);
        mLlContent.setLayoutParams(layoutParams);

        processAreaList();
        getStoreListData(true);
    }

    @Override
    public void onFailed(int what) {
        // Only a failed first page of the store list changes the UI: the default store is hidden
        // and the empty view shown. Failed later pages leave the loaded list as it is.
        if (WHAT_REQUEST_LIST_DATA == what && 1 == mRequestPage) {
            mSlDefaultStore.setVisibility(View.GONE);
            mViewEmpty.setVisibility(View.VISIBLE);
            mPullRefreshLayout.setVisibility(View.GONE);

            doSensorLogWithoutShop(null);
        }
    }

    // Compares the stored city with the located city; TextUtils.equals also counts two nulls as
    // equal.
    private boolean isLocatedPlace() {
        String location = TuhuLocationSenario.getCity("");
        String locateCity = LocationModel.getCity();
        return TextUtils.equals(location, locateCity);
    }

    // Every call counts toward mDataCount, even a load-more. Vehicle id: start with carVid,
    // replace it with the default car for non-car-goods orders depending on orderType, and
    // otherwise with the intent's car model when present.
    private void getStoreListData(boolean resetRequestParams) {
        mDataCount++;
        if (resetRequestParams) {
            resetRequestParams();
        }

        String vid = "";
        if (!TextUtils.isEmpty(carVid)) {//记录精品进入
            vid = carVid;
        }
        if (mServiceType != ORDER_TYPE_CAR_GOODS && !"".equals(orderType)) {
            PriviRaDetailModel priviRaDetailModel = PriviRaDetailModel.selectDefualtCar();
            if (priviRaDetailModel != null) {
                vid = priviRaDetailModel.getVehicleID();
            }
        } else if (mCarModel != null) {
            vid = mCarModel.getVehicleID();
        }

        OrderStoreListPresentImpl presentImpl = getPresentImpl();
        presentImpl.model.requestStoreList(this,
                String.valueOf(mRequestPage),
                mServiceType,
                pids,
                mSortType,
                mShopClassification,
                vid,
                shopId,
                mProducts,
                activityId,
                mSelectedBrands,
                mOpenLive,
                mdDistrict,
                presentImpl
        );
    }

    // Logs the choice first. OrderType comes from orderType, or from the service type when
    // orderType is empty, and car-goods orders always override it last.
    private void jumpToOrderStoreDetailActivity(Shop shop, int serialNumber) {
        selectLog(shop, serialNumber);
        Intent intent = new Intent(ServeStoreAZUI.this, OrderStoreDetailActivity.class);
        if (TextUtils.isEmpty(orderType)) {
            if (1 == mServiceType) {
                intent.putExtra("OrderType", "tires");
            } else if (2 == mServiceType) {
                intent.putExtra("OrderType", "");
            }
        } else {
            intent.putExtra("OrderType", orderType);
        }
        if (mServiceType == ORDER_TYPE_CAR_GOODS)
            intent.putExtra("OrderType", "");

        intent.putExtra("shop", shop);
        startActivityForResult(intent, REQUEST_CODE_STORE_DETAIL);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.iv_activity_order_store_back:
                finish();
                break;
            case R.id.iv_activity_order_store_map:
                // The map returns a result only when the caller wanted one or for car-goods orders
                // with a matching intoType. Otherwise it is started without a result and nothing
                // comes back here.
                Intent intent = new Intent(this, MapUI.class);
                intent.putExtra("ServeStoreAZUI", true)
                        .putExtra("SelectResult", mMapSelectResult)
                        .putExtra("isShopList", true)
                        .putExtra("order", orderInfo)
                        .putExtra("orderType", orderType)
                        .putExtra("serviceType", mServiceType)
                        .putExtra("serviceId", pids)
                        .putExtra("activityId", activityId)
                        .putExtra("intoType", intoType)
                        .putExtra("SelectShopId", mSelectShopId);
                // Product and variant ids are forwarded only as a pair.
                if (mProductID != null && mVariantID != null)
                    intent.putExtra("ProductID", mProductID)
                            .putExtra("VariantID", mVariantID);

                if (mMapSelectResult)
                    startActivityForResult(intent, REQUEST_CODE_MAP_UI);
                else if (mServiceType == ORDER_TYPE_CAR_GOODS && !TextUtils.equals("", intoType))
                    startActivityForResult(intent, REQUEST_CODE_MAP_UI);
                else
                    startActivity(intent);
                break;
            // Switching to the store tab restores the list and the map button. The first switch
            // after entering on the home tab also starts the full area and list load.
            case R.id.rl_activity_order_store_left_store://门店
                mViewMap.setVisibility(View.VISIBLE);
                mViewMap.setClickable(true);
                mLocationAnimationLayout.setVisibility(View.VISIBLE);
                mLlStoreList.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.GONE);

                mTvLeftStore.setTextColor(Color.parseColor(""));
                mViewLeftStoreRed.setVisibility(View.VISIBLE);
                mViewRightHomeRed.setVisibility(View.GONE);
                mTvRightHome.setTextColor(Color.parseColor(""));
                if (mShowType == 0 && 1 == intoTypeIndex) {
                    intoTypeIndex = 0;
                    getAreaData(false, true);
                }
                break;
            // The home tab hides the map button, the location widget and the store list, and shows
            // the address pager.
            case R.id.rl_activity_order_store_right_home://到上门
                mViewMap.setVisibility(View.INVISIBLE);
                mViewMap.setClickable(false);
                mLocationAnimationLayout.setVisibility(View.GONE);
                mLlStoreList.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);

                mTvLeftStore.setTextColor(Color.parseColor(""));
                mViewLeftStoreRed.setVisibility(View.GONE);
                mTvRightHome.setTextColor(Color.parseColor(""));
                mViewRightHomeRed.setVisibility(View.VISIBLE);
                break;

        }
    }

    // Checks run in order: suspended shops are refused when the config flag is "0", and a business
    // status of 1 means a new store that takes no orders. A status of 0 or 1 then selects at once,
    // and other statuses ask first. A serial number of -1 skips the select log.
    private void onItemClick(Shop shop, int SerialNumber) {
        if (shop == null) return;
        if (-1 != SerialNumber) selectLog(shop, SerialNumber);
        if (SetInitDate.config != null && shop.isSuspend() && "0".equals(SetInitDate.config.getLuntaibaoyangorder())) {
            NotifyMsgHelper.show(getApplicationContext(), "暂停营业期间不可下单，敬请谅解", false);
            return;
        }
        if (1 == shop.getBusinessStatus()) {
            NotifyMsgHelper.show(getApplicationContext(), "新店近期开业,暂不支持下单,敬请关注...", false);
            return;
        }
        final Intent intent = new Intent();
        int business = shop.getStatus();

        if (0 == business || 1 == business) {
            // With an order, its shop name, POS and province are filled from the shop and sent
            // back with the shop's details. Without one, only the shop is sent.
            if (orderInfo != null) {
                orderInfo.setShopName(shop.getCarParName());
                orderInfo.setPos(shop.getPOS());
                orderInfo.setProvince(shop.getProvince());
                intent.putExtra("shop", shop);
                intent.putExtra("shopId", shop.getPKID());
                intent.putExtra("order", orderInfo);
                intent.putExtra("Distance", shop.getDistance());
                intent.putExtra("PayType", shop.getPayType());
                intent.putExtra("IsSuspend", shop.isSuspend());
                // intoType decides between opening the web page and returning result 110; the
                // screen finishes either way.
                if (TextUtils.equals("", intoType)) {
                    jumpToH5(shop, intent);
                } else {
                    this.setResult(110, intent);
                }
                finish();
            } else {
                intent.putExtra("shop", shop);
                if (TextUtils.equals("", intoType)) {
                    jumpToH5(shop, intent);
                } else {
                    this.setResult(110, intent);
                }
                finish();
            }
        } else {
            // No dialog is shown on a finishing activity.
            if (isFinishing()) {
                return;
            }
            dialog = new Dialog(ServeStoreAZUI.this, R.style.MyDialogStyleBottomtishi);
            dialog.setContentView(R.layout.az_status);
            dialog.setCanceledOnTouchOutside(false);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            TextView left = (TextView) dialog.findViewById(com.dortemex.kefu.R.id.left);
            TextView right = (TextView) dialog.findViewById(com.dortemex.kefu.R.id.right);
            View line = dialog.findViewById(R.id.line);
            // Status 3 offers only the right button, which just dismisses. Status 2 also shows the
            // left button and divider, which continue with the same selection as statuses 0 and 1.
            if (3 == business) {
                title.setText("");
                right.setText("");
                left.setVisibility(View.GONE);
                line.setVisibility(View.GONE);

            } else if (2 == business) {
                title.setText("");
                right.setText("");
                left.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
            right.setOnClickListener(view -> {
                dialog.dismiss();
            });
            left.setOnClickListener(view -> {
                dialog.dismiss();
                if (orderInfo != null) {
                    orderInfo.setShopName(shop.getCarParName());
                    orderInfo.setPos(shop.getPOS());
                    orderInfo.setProvince(shop.getProvince());
                    intent.putExtra("shop", shop);
                    intent.putExtra("shopId", shop.getPKID());
                    intent.putExtra("order", orderInfo);
                    intent.putExtra("Distance", shop.getDistance());
                    intent.putExtra("PayType", shop.getPayType());
                    intent.putExtra("IsSuspend", shop.isSuspend());
                    if (TextUtils.equals("", intoType)) {
                        jumpToH5(shop, intent);
                    } else {
                        this.setResult(110, intent);
                    }
                    finish();
                } else {
                    intent.putExtra("shop", shop);
                    if (TextUtils.equals("", intoType)) {
                        jumpToH5(shop, intent);
                    } else {
                        this.setResult(110, intent);
                    }
                    finish();
                }
            });
            dialog.show();
        }
    }

    // CLEAR_TOP with SINGLE_TOP reuses an existing web view instance and removes activities above
    // it. Shop id, name and distance are added to the extras the caller already placed in the
    // intent.
    private void jumpToH5(Shop shop, Intent intent) {
        intent.setClass(this, AutomotiveProductsWebViewUI.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("intoType", intoType);
        intent.putExtra("shopId", shop.getPKID());
        intent.putExtra("shopName", shop.getCarparName());
        intent.putExtra("shopDistance", shop.getDistance());
        startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops location while hidden; it starts again through init or a location tap.
        if (mLocationUtil != null) {
            mLocationUtil.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // Resets the request counter and frees the location helper and the shared dialog manager
        // before the base teardown.
        mDataCount = 0;
        if (mLocationUtil != null) {
            mLocationUtil.destroyLocation();
        }
        LocationChangedDialogManager.getInstance().release();
        super.onDestroy();
    }

    /***************
     * 下单页门店日志
     *****************/


    private void pageLog(List<Shop> shops) {
        // Logs only for service types 1 and 2. Each first-page shop is logged with its list
        // position, install and arrival flags, status and distance.
        if (mServiceType == 1 || mServiceType == 2) {
            com.alibaba.fastjson.JSONObject logJSON = new com.alibaba.fastjson.JSONObject();
            String log = "order_select_shop_show";
            com.alibaba.fastjson.JSONArray logObjectArray = new com.alibaba.fastjson.JSONArray();


            String type = "";
            switch (mServiceType) {
                case 1:
                    type = "";
                    break;
                case 2:
                    type = "";
                    break;
                default:
                    type = "";
                    break;
            }
            logJSON.put("type", type);

            int shopLogSize = shops.size();
            for (int i = 0; i < shopLogSize; ++i) {
                Shop shop = shops.get(i);
                OrderStoreLog item = new OrderStoreLog(shop.getShopId(), i, shop.isInstallNow(), shop.isNextDayArrival(), shop.getStatus() + "", shop.getDistance());
                logObjectArray.add(item);
            }
            logJSON.put("data1", logObjectArray);
            TuHuLog.getInstance();
            TuHuLog.logEvent(log, JSON.toJSONString(logJSON));
        }

    }

    // Logs one chosen shop with its serial number, its flags and a type label derived from the
    // service type.
    private void selectLog(Shop shop, int SerialNumber) {
        String log = "order_select_shop_select";
        OrderStoreTypeLog item = new OrderStoreTypeLog(shop.getShopId(), SerialNumber,
                shop.isInstallNow(), shop.isNextDayArrival(), shop.getStatus() + "",
                shop.getDistance(), mServiceType == 1 ? "" : mServiceType == 2 ? "" : "");
        TuHuLog.getInstance();
        TuHuLog.logEvent(log, JSON.toJSONString(item));
    }
}
