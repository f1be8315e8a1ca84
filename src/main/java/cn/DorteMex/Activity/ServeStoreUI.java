/*
 * Shows a filterable list of service stores in a tab fragment, with a car header, a drop-down menu
 * for area, service and sort, and a location button. Loading is a callback chain: loadAreaData
 * asks the list presenter for areas, and onLoadAreaData then either loads filtration data through
 * the common presenter or goes straight to loadStoreList. onLoadFiltrationData configures the menu
 * and requests page one, and onLoadStoreListData fills the adapter. The chosen filters live in
 * fields that every request reads (serviceType, homeServerId, currentLocation, sortKey, vehicleId,
 * pageIndex), so a filter change is a field write followed by a reload. Location results arrive
 * through LocationModel and sticky events, and car changes come back through onActivityResult or
 * are re-checked each time the tab is shown.
 */
package cn.DorteMex.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseTuHuTabFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Preloaded.adapter.ColorBlockAdapter;
import cn.DorteMex.Activity.stores.common.presenter.StoreCommonPresenter;
import cn.DorteMex.Activity.stores.common.presenter.StoreCommonPresenterImpl;
import cn.DorteMex.Activity.stores.common.view.StoreCommonView;
import cn.DorteMex.Activity.stores.detail.StoresDetailActivity;
import cn.DorteMex.Activity.stores.detail.widget.HorizontalDividerItemDecoration;
import cn.DorteMex.Activity.stores.list.ServeStoreUIActivity;
import cn.DorteMex.Activity.stores.list.adapter.StoreListAdapter;
import cn.DorteMex.Activity.stores.list.presenter.StoreListPresentImpl;
import cn.DorteMex.Activity.stores.list.view.StoreListView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.domain.store.bean.StoreFiltration;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.domain.store.bean.StoreListData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.eventdomain.NetEvent;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.models.ModelsManager;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.DialogUtil;
import cn.DorteMex.util.LocationDialogHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.view.AnimCommon;
import cn.DorteMex.widget.LocationChangedDialogManager;
import cn.DorteMex.widget.store.DropDownMenu;
import cn.DorteMex.widget.store.LocationAnimationLayout;
import cn.DorteMex.widget.store.adapter.DropMenuAdapter;
import cn.DorteMex.widget.store.adapter.DropMenuAdapterLambda0;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.easeui.widget.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import tracking.Tracking;

/**
 * Implements both presenter view interfaces, so each presenter calls back into this fragment with
 * area, filtration, store-list, start, failure and network-error results.
 */
public class ServeStoreUI extends BaseTuHuTabFragment implements View.OnClickListener, StoreCommonView, StoreListView {

    /**
     * onFailed compares its type argument only against TYPE_PREFERRED. A match resets the service
     * to the default one and reloads.
     */
    private static final int TYPE_PREFERRED = 1;
    private static final int TYPE_NEAREST = 2;
    private static final int TYPE_RATING = 3;
    private static final int TYPE_PRICE = 4;

    /**
     * Number of placeholder blocks the ColorBlockAdapter shows until the first page of stores
     * replaces that adapter.
     */
    private static final int COLOR_BLOCK_COUNT = 10;

    /**
     * Message codes read by MyHandler. MSG_LOCATE_START runs handleLocationSuccess, and
     * MSG_LOCATE_FAILED marks the location animation as failed.
     */
    private static final int MSG_LOCATE_START = 1;
    private static final int MSG_LOCATE_FAILED = 2;

    private View backButton;
    private TextView headerCenterText;
    private TextView changeCarText;
    private LinearLayout changeCarLayout;
    private RelativeLayout addCarLayout;
    DropDownMenu dropDownMenu;
    private RecyclerView recyclerView;
    private LinearLayout contentLayout;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private LinearLayout mapLayout;
    ShadowLayout shadowLayout;
    LocationAnimationLayout locationAnimLayout;

    /**
     * Both filtrationList and areaList start null. onRefresh reloads the whole
     * area-then-filtration chain while either one is null or empty.
     */
    private List<StoreFiltration> filtrationList;
    private ArrayList<StoreListAreaBean> areaList;
    DropMenuAdapter dropMenuAdapter;
    StoreListAdapter storeListAdapter;
    /**
     * Accumulates every loaded page. Each response appends here, and the adapter receives a fresh
     * copy of the whole list.
     */
    List<Shop> shopList = new ArrayList<>();
    /**
     * Created on the first show, so it is null before that. showDialogIfVisible and
     * dismissLoadingDialog both check it for null.
     */
    Dialog loadingDialog;
    private PriviRaDetailModel currentCar;
    /**
     * Vehicle id sent with area and store requests. It is set to an empty string whenever no car
     * is found.
     */
    private String vehicleId;
    private LocationDialogHelper gpsUtil;
    int totalCount;
    /**
     * District text sent as the area filter. It is filled from the located district, from the
     * app's chosen district, or from the drop-down selection.
     */
    String currentLocation;
    /**
     * Page numbering starts at 1, and resetShopList sets it back to 1. Page 1 decides whether the
     * empty view shows and whether the real adapter is attached.
     */
    int pageIndex = 1;
    /**
     * Toggled by onFragmentShow and onFragmentHide. The loading dialog is shown only while this is
     * true.
     */
    boolean isVisible;
    /**
     * Set true in initView and cleared by startLocating or onFragmentHide. While it is true,
     * receiveEventMessage ignores location events and onFragmentShow does not resume the location
     * animation.
     */
    boolean locationRequesting;
    /**
     * Guards startLocating against starting a second request. The static clearLocating resets it.
     */
    boolean locating = false;
    /**
     * 是否需要在定位完成后刷新列表（用户主动点击定位按钮时设为 true）
     */
    boolean pendingLocationRefresh = false;
    /**
     * Child service id used when serviceType is 7. A non-empty value passed in arguments forces
     * serviceType to 7.
     */
    String homeServerId = "";
    String orderType = "";
    /**
     * Selects the sort array in setupSortMenu, the extras in openShopDetail and the service filter
     * in every request. 0 is the default.
     */
    int serviceType = 0;
    /**
     * Set when the user leaves for location settings from the GPS dialog. The next onFragmentShow
     * starts locating once and clears the flag.
     */
    private boolean gpsSettingsOpened = false;
    String sortKey = "";
    boolean openLiveOnly = false;
    /**
     * Makes the one-time setup in onFragmentShow (data chain, event registration, loading dialog,
     * GPS check) run on the first show only.
     */
    boolean firstShow = true;
    private StoreListPresentImpl storeListPresenter;
    private StoreCommonPresenterImpl commonPresenter;
    /**
     * Copied from loadStoreList's first argument. showDialogIfVisible requires it, so background
     * reloads pass false to avoid the dialog.
     */
    boolean loadingMore;
    private ScreenManager screenManager;
    LocationModel locationModel;
    /**
     * Arguments of the last loadAreaData call, kept until its response arrives. onLoadAreaData
     * reads loadAreaOnly, and applyLocationIfReady reads resetArea.
     */
    private boolean loadAreaOnly;
    private boolean resetArea;
    /**
     * True when arguments carried a type or a non-empty homeServerId. It keeps that preset service
     * in the menu instead of taking the first one, and shows the back button.
     */
    private boolean hasFilterArgs;


    /**
     * Created in initView on the thread that builds the views. Loading-dialog tasks are posted to
     * it so they run on that thread.
     */
    MyHandler handler;

    /**
     * Static bridges that take the fragment as a parameter, giving package-level access to private
     * state and methods. clearLocating and markPendingLocationRefresh return the value they
     * assign.
     */
    static boolean clearLocating(ServeStoreUI ui) {
        return ui.locating = false;
    }

    static boolean markPendingLocationRefresh(ServeStoreUI ui) {
        return ui.pendingLocationRefresh = true;
    }

    /**
     * Calls loadAreaData(true, false). The area response then skips applyLocationIfReady, because
     * resetArea is false, and reloads store page 1 with the current location filter.
     */
    static void reloadAreaAndStoreList(ServeStoreUI ui) {
        ui.loadAreaData(true, false);
    }

    static void handleLocationSuccess(ServeStoreUI ui) {
        ui.handleLocationSuccess();
    }

    static String sortIndicatorText(String value) {
        return mapSortKey(value);
    }

    static void openShopDetail(ServeStoreUI ui, Shop shop) {
        ui.openShopDetail(shop);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_store_list;
    }

    @Override
    public final String getPageUrl() {
        return "/tab/shopList";
    }

    /**
     * Order matters here. initArguments sets serviceType before the sort menu and StoreListAdapter
     * read it, and initRecyclerView creates storeListAdapter before bindListeners uses it.
     */
    @Override
    protected final void initView(View view) {
        super.initView(view);
        StatusBarUtil.setStatusBar(mActivity);
        locationRequesting = true;
        handler = new MyHandler();
        screenManager = ScreenManager.getInstance();
        currentLocation = "";
        initArguments(view);
        initHeaderViews(view);
        initDropMenu(view);
        initRecyclerView(view);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_activity_store_list_content);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout_activity_store_list);
        emptyView = view.findViewById(R.id.ll_activity_store_empty_view);
        mapLayout = (LinearLayout) view.findViewById(R.id.ll_activity_store_list_header_map);
        bindListeners();
        // loadCurrentCar also sets vehicleId. updateCarHeader receives false so no list request
        // starts before the tab is shown.
        currentCar = loadCurrentCar();
        updateCarHeader(false);
        initLocationLayout(view);
    }

    /**
     * Example: arguments {type: 2} give serviceType 2. {homeServerId: "12"} gives serviceType 7
     * even if a type was also passed, because the id is checked second. An empty homeServerId
     * leaves the type unchanged. The back button appears only when either argument set
     * hasFilterArgs.
     */
    private void initArguments(View view) {
        backButton = view.findViewById(R.id.btn_activity_store_list_back);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Set<String> keys = arguments.keySet();
            if (keys.contains("type")) {
                serviceType = arguments.getInt("type", 0);
                hasFilterArgs = true;
            }
            if (keys.contains("homeServerId")) {
                homeServerId = arguments.getString("homeServerId");
                if (!TextUtils.isEmpty(homeServerId)) {
                    serviceType = 7;
                    hasFilterArgs = true;
                }
            }
        }
        if (hasFilterArgs) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    private void initHeaderViews(View view) {
        headerCenterText = (TextView) view.findViewById(R.id.tv_activity_store_list_header_center);
        changeCarText = (TextView) view.findViewById(R.id.tv_activity_store_list_header_change_car);
        changeCarLayout = (LinearLayout) view.findViewById(R.id.ll_activity_store_list_header_change_car);
        addCarLayout = (RelativeLayout) view.findViewById(R.id.rl_activity_store_list_add_car);
    }

    /**
     * The menu has four tab titles. Only the first is filled, with the located city when there is
     * one; the others come from later data.
     */
    private void initDropMenu(View view) {
        dropDownMenu = (DropDownMenu) view.findViewById(R.id.drop_down_menu_activity_store_list);
        ScreenManager.getInstance();
        String locationCity = TuhuLocationSenario.getCity(LocationModel.getCity());
        String[] tabTitles = {TextUtils.isEmpty(locationCity) ? "" : locationCity, "", "", ""};
        dropMenuAdapter = new DropMenuAdapter(ScreenManager.getInstance(), tabTitles, new ServeStoreUIFilterDoneListener(this));
        setupSortMenu();
    }

    /**
     * 根据服务类型设置排序菜单
     */
    final void setupSortMenu() {
        // Types 1 and 2 use one sort array, and 0, 4, 6 and 7 use another. Any other type leaves
        // sortTypes null, so the previous sort list stays as it was.
        String[] sortTypes = null;
        switch (serviceType) {
            case 1:
            case 2:
                sortTypes = getResources().getStringArray(R.array.ltby_px_type);
                break;
            case 0:
            case 4:
            case 6:
            case 7:
                sortTypes = getResources().getStringArray(R.array.mr_px_type);
                break;
        }
        if (sortTypes != null) {
            final List<String> sortList = Arrays.asList(sortTypes);
            dropMenuAdapter.sortList = sortList;
            // The sort view may not be created yet. In that case only the list is stored, and the
            // selection reset to the first sort option happens only when the view exists.
            if (dropMenuAdapter.sortView != null) {
                dropMenuAdapter.sortView.setCurSelectPosition(0);
                dropMenuAdapter.sortView.setSortList(sortList);
            }
        }
    }

    /**
     * The recycler first shows placeholder color blocks. storeListAdapter is created here but
     * attached only when page 1 of stores arrives.
     */
    private void initRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_activity_store_list);
        recyclerView.R_2.n = 300L;
        recyclerView.R_2.o = 300L;
        LinearLayoutManager layoutManager = new LinearLayoutManager(ScreenManager.getInstance());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.I = true;
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(ScreenManager.getInstance())
                .color(Color.parseColor(""))
                .sizeResId(R.dimen.margin_0dot5)
                .marginResId(R.dimen.margin_16, R.dimen.margin_0)
                .build());
        // Built with the serviceType from arguments. onLoadFiltrationData may change serviceType
        // later, so onLoadStoreListData copies the current value into the adapter.
        storeListAdapter = new StoreListAdapter(mActivity, serviceType);

        ColorBlockAdapter colorBlockAdapter = new ColorBlockAdapter(mActivity);
        colorBlockAdapter.setup(COLOR_BLOCK_COUNT, R.layout.layout_store_list_color_block);
        recyclerView.setAdapter(colorBlockAdapter);
    }

    /**
     * The back button's click listener is not set here; initArguments attaches it only when that
     * button is visible.
     */
    private void bindListeners() {
        mapLayout.setOnClickListener(this);
        addCarLayout.setOnClickListener(this);
        headerCenterText.setOnClickListener(this);
        changeCarLayout.setOnClickListener(this);

        storeListAdapter.onShopClickListener = new ServeStoreUIStoreListListener(this);

        refreshLayout.setOnRefreshListener(new ServeStoreUIRefreshListener(this));

        dropDownMenu.setMenuListener(new ServeStoreUIDropDownMenuListener(this));
    }

    /**
     * The last stored address is shown beside the locate button. The literal text "null" and blank
     * text both count as no address.
     */
    private void initLocationLayout(View view) {
        String lastAddr = LocationModel.getAddress();
        boolean hasLastLoc = lastAddr != null && !"null".equals(lastAddr) && lastAddr.trim().length() > 0;
        shadowLayout = (ShadowLayout) view.findViewById(R.id.shadow_layout_activity_store_list);
        locationAnimLayout = (LocationAnimationLayout) view.findViewById(R.id.lal_store_list);
        locationAnimLayout.setRecyclerView(recyclerView)
                .setIndeterminateProgressMode(true)
                .setOnAnimationEndListener(new ServeStoreUILocationAnimationListener(this))
                .setImageViewClickListener(new ServeStoreUILocateClickListener(this)).setLocationText(false, hasLastLoc ? "" + lastAddr : "");

        // The location model is created only once. ensureLocationModel repeats the same guard.
        if (locationModel == null) {
            locationModel = LocationModel.create(mActivity, new ServeStoreUILocationFinishListener(this));
        }
    }

    /**
     * Closes the open menu first. The locating flag blocks a second start until clearLocating
     * runs, and pendingLocationRefresh makes handleLocationSuccess reload the list. Clearing
     * locationRequesting lets sticky location events be handled again.
     */
    private void startLocating() {
        if (dropDownMenu.isShowing()) {
            dropDownMenu.close();
        }
        if (!locating) {
            locating = true;
            locationAnimLayout.rotate();
            locationAnimLayout.setLocationText(false, "");
            if (locationModel != null) {
                locationModel.startLocation();
                pendingLocationRefresh = true;
                locationRequesting = false;
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        switch (view.getId()) {
            case R.id.ll_activity_store_list_header_map:
                openMapPage();
                break;
            case R.id.rl_activity_store_list_add_car:
            case R.id.tv_activity_store_list_header_center:
                openAddCarPage();
                break;
            case R.id.ll_activity_store_list_header_change_car:
                openChangeCarPage();
                break;
            case R.id.btn_activity_store_list_back:
                // The back button only acts when the host is a ServeStoreUIActivity; in any other
                // host the click does nothing.
                if (mActivity instanceof ServeStoreUIActivity) {
                    ((ServeStoreUIActivity) mActivity).finishFragment();
                }
                break;
        }
    }

    private void openMapPage() {
        Intent intent = new Intent(mActivity, MapUI.class);
        intent.putExtra("serviceId", homeServerId);
        intent.putExtra("isShopList", true);
        intent.putExtra("serviceType", serviceType);
        intent.putExtra("ServeStoreUI", true);
        // Request code 10 returns to onActivityResult, which updates the car and reloads when the
        // result is RESULT_OK.
        startActivityForResult(intent, 10);
        AnimCommon.setAnim(R.anim.push_left_in, R.anim.push_left_out);
        trackMapClick();
    }

    private void openAddCarPage() {
        // Logged-out users go to login with request code 666 first. The car page opens only when a
        // user id or user name exists.
        if (isUserLoggedOut()) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("intoType", "ShopList");
            startActivityForResult(intent, 666);
        } else {
            ModelsManager.getInstance();
            ModelsManager.openAddCar(this, "/shopList", 2);
        }
    }

    private void openChangeCarPage() {
        if (isUserLoggedOut()) {
            AnimCommon.setAnim(R.anim.push_left_in, R.anim.push_left_out);
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("intoType", "ShopList");
            startActivityForResult(intent, 666);
        } else {
            ModelsManager.getInstance();
            ModelsManager.openSelectCar(this, "/shopList", 2);
        }
    }

    /**
     * Counts as logged out only when both the user id and the user name are null.
     */
    private boolean isUserLoggedOut() {
        UserUtil.getInstance();
        String userId = UserUtil.getUserId(mActivity);
        UserUtil.getInstance();
        String userName = UserUtil.getInstance().getUserName(mActivity);
        return userId == null && userName == null;
    }

    /**
     * The first argument only controls whether the loading dialog may show. The second clears
     * paging. Example: loadStoreList(true, true) sets pageIndex to 1, empties shopList, and sends
     * page "1" with the current service, sort, vehicle, live-only and district filters, with the
     * presenter as the callback.
     */
    final void loadStoreList(boolean isVisible, boolean isRefresh) {
        if (isRefresh) {
            resetShopList();
        }
        loadingMore = isVisible;
        StoreListPresentImpl presenter = getStoreListPresenter();
        presenter.model.loadStoreList(mActivity, String.valueOf(pageIndex), serviceType, homeServerId, orderType, sortKey, vehicleId, openLiveOnly, currentLocation, presenter);
    }

    /**
     * The pull indicator is closed at once rather than on response. Missing areas or filtrations
     * restart the full chain, which ends in a list load; otherwise only page 1 is reloaded.
     */
    final void onRefresh() {
        refreshLayout.finishRefresh();
        if (areaList == null || areaList.isEmpty() || filtrationList == null || filtrationList.isEmpty()) {
            loadAreaData(false, true);
        } else {
            loadStoreList(false, true);
        }
    }

    /**
     * Resets the adapter's load-more footer to its loading state, then restarts paging at page 1
     * with an empty list.
     */
    private void resetShopList() {
        if (storeListAdapter != null) {
            storeListAdapter.setLoadMoreState("正在加载更多...", true);
        }
        pageIndex = 1;
        shopList.clear();
    }

    /**
     * Lazily creates the common presenter. loadCommonData builds into the same field, so both
     * paths share one instance.
     */
    private StoreCommonPresenter getCommonPresenter() {
        if (commonPresenter == null) {
            commonPresenter = new StoreCommonPresenterImpl(this);
        }
        return commonPresenter;
    }

    private StoreListPresentImpl getStoreListPresenter() {
        if (storeListPresenter == null) {
            storeListPresenter = new StoreListPresentImpl(this);
        }
        return storeListPresenter;
    }

    private void loadCommonData() {
        if (commonPresenter == null) {
            commonPresenter = new StoreCommonPresenterImpl(this);
        }
        // The filtration response arrives in onLoadFiltrationData, which configures the menu and
        // then loads the list.
        commonPresenter.loadFiltrationData(mActivity, 1);
    }

    /**
     * The flags pick what happens on the response. (false, true) runs area, then filtration, then
     * list. (true, true) applies the location, then loads the list. (true, false) loads the list
     * without touching the location.
     */
    private void loadAreaData(boolean isVisible, boolean isRefresh) {
        new StringBuilder(">>>> getAreaData  loadAreaOnly: ").append(isVisible).append("   resetArea: ").append(isRefresh);
        loadAreaOnly = isVisible;
        resetArea = isRefresh;
        StoreListPresentImpl presenter = getStoreListPresenter();
        presenter.model.loadAreaData(mActivity, homeServerId, String.valueOf(serviceType), vehicleId, sortKey, openLiveOnly, presenter);
    }

    private void openShopDetail(Shop shop) {
        Intent intent = new Intent(mActivity, StoresDetailActivity.class);
        // Service type 7 passes the whole Shop and its PID. Other types pass the first image (or
        // an empty string when there are none), the coordinates and the distance.
        if (7 == serviceType) {
            intent.putExtra("Shop", shop);
            intent.putExtra("CategoryId", shop.getPID());
        } else {
            intent.putExtra("ShopImg", shop.getImages().size() > 0 ? (String) shop.getImages().get(0) : "");
            intent.putExtra("lat", shop.getLatBegin());
            intent.putExtra("lng", shop.getLngBegin());
            intent.putExtra("type", serviceType);
            intent.putExtra("Distance", shop.getDistance());
        }
        intent.putExtra("", shop.getPKID());
        intent.putExtra("type", serviceType);
        startActivity(intent);
        trackShopClick(shop);
    }

    /**
     * Collects the location, filters and page for the click event. When the shop has a PID,
     * everything collected is cleared and only the PID is logged. Example: a shop with PID "P1"
     * logs {PID: "P1"}.
     */
    private void trackShopClick(Shop shop) {
        JSONObject data = new JSONObject();
        ScreenManager.getInstance();
        data.put("Md_Province", TuhuLocationSenario.getProvince(""));
        ScreenManager.getInstance();
        data.put("Md_City", TuhuLocationSenario.getCity(""));
        data.put("Md_District", currentLocation);
        data.put("pinlei", serviceType);
        data.put("order", orderType);
        data.put("Lng", LocationModel.getLongitude());
        data.put("Lat", LocationModel.getLatitude());
        data.put("Page", pageIndex);
        data.put("shopid", shop.getPKID());
        data.put("Address", -1);
        if (!TextUtils.isEmpty(shop.getPID())) {
            data.clear();
            data.put("PID", shop.getPID());
        }
        TuHuLog.getInstance();
        TuHuLog.logEvent("listingpage_shops_click", JSON.toJSONString(data));
    }

    private static void trackMapClick() {
        JSONObject data = new JSONObject();
        data.put("click", "");
        TuHuLog.getInstance();
        TuHuLog.logEvent("mappage_shops_shoptype", JSON.toJSONString(data));
    }

    /**
     * Note the key mapping: the city goes under "type" and the numeric service type under
     * "typeCode", as a string.
     */
    static void trackShopTypeClick(int serviceType, String city, String source) {
        JSONObject data = new JSONObject();
        data.put("type", city);
        data.put("typeCode", String.valueOf(serviceType));
        data.put("subType", source);
        TuHuLog.getInstance();
        ScreenManager.getInstance();
        TuHuLog.logEvent("listingpage_shops_shoptype", JSON.toJSONString(data));
    }

    private static String mapSortKey(String value) {
        switch (value) {
            case "Grade":
                return "";
            case "Install":
                return "";
            case "":
                return "";
            default:
                return "";
        }
    }

    /**
     * Prefers the stored default car and falls back to the ScreenManager car. As a side effect it
     * sets vehicleId, or an empty string when neither exists.
     */
    private PriviRaDetailModel loadCurrentCar() {
        PriviRaDetailModel carModel = PriviRaDetailModel.selectDefualtCar();
        if (carModel == null) {
            carModel = ScreenManager.getInstance().getPriviRaDetailModel();
        }
        if (carModel != null) {
            vehicleId = carModel.getVehicleID();
        } else {
            vehicleId = "";
        }
        return carModel;
    }

    /**
     * With no car, the add-car prompt shows. With a car, its name shows in the change-car row. A
     * reload happens only when a car exists and needReload is true.
     */
    private void updateCarHeader(boolean needReload) {
        if (currentCar == null) {
            changeCarLayout.setVisibility(View.GONE);
            headerCenterText.setVisibility(View.VISIBLE);
            addCarLayout.setVisibility(View.VISIBLE);
        } else {
            changeCarLayout.setVisibility(View.VISIBLE);
            headerCenterText.setVisibility(View.GONE);
            addCarLayout.setVisibility(View.GONE);
            changeCarText.setText(StringUtil.getCarName(currentCar));
            if (needReload) {
                loadStoreList(true, true);
            }
        }
    }

    /**
     * Side effect: sets homeServerId to the id of the first child under the type-7 entry, so the
     * next list request filters by it. It returns that child's name, or an empty string when there
     * is no type-7 entry with children.
     */
    private String selectFirstChildService(List<StoreFiltration> filtrationList) {
        for (final StoreFiltration filtration : filtrationList) {
            if (7 == filtration.getServiceType()) {
                final ArrayList<StoreFiltration> childList = filtration.getChildList();
                if (childList != null && !childList.isEmpty()) {
                    homeServerId = String.valueOf(childList.get(0).getServiceId());
                    return childList.get(0).getServersName();
                }
            }
        }
        return "";
    }

    /**
     * Position of the entry matching serviceType in the top-level list, or -1 when none matches.
     * It is passed to the menu adapter as the selected service.
     */
    private int findServiceIndex(List<StoreFiltration> filtrationList) {
        for (int index = 0, size = filtrationList.size(); index < size; index++) {
            if (serviceType == filtrationList.get(index).getServiceType()) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Position within the type-7 entry's children of the child whose id, as a string, equals
     * homeServerId. It returns -1 when there is no match.
     */
    private int findChildServiceIndex(List<StoreFiltration> filtrationList) {
        for (final StoreFiltration filtration : filtrationList) {
            if (7 == filtration.getServiceType()) {
                final ArrayList<StoreFiltration> childList = filtration.getChildList();
                if (childList != null && !childList.isEmpty()) {
                    for (int index = 0, size = childList.size(); index < size; index++) {
                        if (TextUtils.equals(homeServerId, String.valueOf(childList.get(index).getServiceId()))) {
                            return index;
                        }
                    }
                }
            }
        }
        return -1;
    }

    private String findServiceName(List<StoreFiltration> filtrationList) {
        for (StoreFiltration filtration : filtrationList) {
            if (serviceType == filtration.getServiceType()) {
                return filtration.getServersName();
            }
        }
        return "";
    }

    private String findChildServiceName(List<StoreFiltration> filtrationList) {
        for (final StoreFiltration filtration : filtrationList) {
            if (7 == filtration.getServiceType()) {
                final ArrayList<StoreFiltration> childList = filtration.getChildList();
                if (childList != null && !childList.isEmpty()) {
                    for (StoreFiltration childFiltration : childList) {
                        if (TextUtils.equals(homeServerId, String.valueOf(childFiltration.getServiceId()))) {
                            return childFiltration.getServersName();
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Posts the dismissal to the handler, because presenter callbacks that call this may not
     * arrive on the UI thread.
     */
    private void dismissLoading() {
        handler.post(new ServeStoreUIDismissLoadingTask(this));
    }

    /**
     * The animation resumes only when a dialog was actually showing and got dismissed, matching
     * the pause in showDialogIfVisible.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            resumeAnimation();
        }
    }

    private void showDialogIfVisible() {
        if (isVisible && loadingMore && loadingDialog != null) {
            loadingDialog.show();
            pauseAnimation();
        }
    }

    final void pauseAnimation() {
        if (locationAnimLayout != null) {
            locationAnimLayout.pause();
        }
    }

    /**
     * Restores the location animation only when its state is 0; other states are left alone.
     */
    final void resumeAnimation() {
        if (locationAnimLayout != null && locationAnimLayout.getState() == 0) {
            locationAnimLayout.restore();
        }
    }

    @Override
    public void onLoadAreaData(ArrayList<StoreListAreaBean> areaList) {
        this.areaList = areaList;
        if (dropMenuAdapter != null) {
            DropMenuAdapter adapter = dropMenuAdapter;
            adapter.areaList = areaList;
            if (adapter.areaAdapter != null) {
                if (adapter.areaList.size() > 0 && adapter.regionText != null) {
                    adapter.regionText.setText("" + adapter.areaList.get(0).getRegion());
                    adapter.countText.setText("" + adapter.areaList.get(0).getCount());
                }
                // the first entry is shown in the header, the list gets the rest
                List<StoreListAreaBean> childAreas = new ArrayList<>(adapter.areaList);
                if (childAreas.size() > 0) {
                    childAreas.remove(0);
                }
                adapter.areaAdapter.setData(childAreas);
                adapter.areaAdapter.notifyDataSetChanged();
                adapter.areaAdapter.onItemClickListener = new DropMenuAdapterLambda0(adapter);
                RecyclerView.LayoutManager layoutManager = adapter.areaRecyclerView.mLayout;
                if (layoutManager instanceof LinearLayoutManager) {
                    adapter.areaRecyclerView.b(0);
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
                }
            }
            // loadAreaOnly distinguishes a reload of areas plus list from the initial chain, which
            // still needs filtration data before the list.
            if (loadAreaOnly) {
                applyLocationIfReady();
                loadStoreList(true, true);
            } else {
                loadCommonData();
            }
        }
    }

    /**
     * Acts only when areas exist and the last area request asked for a reset. If the app's city
     * matches the located city, the located district becomes the filter; otherwise
     * applyCityLocation picks it.
     */
    private void applyLocationIfReady() {
        if (areaList != null && !areaList.isEmpty() && resetArea) {
            if (isLocatedPlace()) {
                currentLocation = LocationModel.getDistrict();
                dropDownMenu.setPositionIndicatorText(0, currentLocation);
                dropMenuAdapter.setSelectedArea(currentLocation);
            } else {
                applyCityLocation();
            }
        }
    }

    /**
     * If the response has no filtrations, the method returns early and neither the menu nor the
     * list is loaded in this pass. With filter args, the preset service is selected, and for type
     * 7 child 0 is chosen when homeServerId is empty. Without them, the first entry becomes the
     * service and homeServerId is cleared.
     */
    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean filtrationBean) {
        filtrationList = filtrationBean.getBeautyList();
        if (filtrationList == null || filtrationList.isEmpty()) {
            return;
        }
        StoreFiltration firstFiltration = filtrationList.get(0);
        ArrayList<String> shopClassificationList = filtrationBean.getShopClassificationList();
        dropMenuAdapter.shopClassificationList = shopClassificationList;
        dropMenuAdapter.openLive = filtrationBean.getOpenLive();
        if (hasFilterArgs) {
            int childIndex;
            if (7 == serviceType) {
                childIndex = TextUtils.isEmpty(homeServerId) ? 0 : findChildServiceIndex(filtrationList);
            } else {
                childIndex = -1;
            }
            dropMenuAdapter.setFiltrationData(filtrationList, findServiceIndex(filtrationList), childIndex);
        } else {
            dropMenuAdapter.setFiltrationData(filtrationList, 0, -1);
        }
        dropDownMenu.setVisibility(View.VISIBLE);
        dropDownMenu.setMenuAdapter(dropMenuAdapter);
        // Pushes the content 40dp down so it sits below the now-visible menu bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.setMargins(0, DensityUtils.dp2px(ScreenManager.getInstance(), 40.0f), 0, 0);
        contentLayout.setLayoutParams(layoutParams);
        applyLocationIfReady();
        if (hasFilterArgs) {
            if (7 == serviceType) {
                // Example: arguments type 7 with no homeServerId select child 0 in the menu.
                // selectFirstChildService then stores that child's id in homeServerId before the
                // list request below reads it.
                if (TextUtils.isEmpty(homeServerId)) {
                    dropDownMenu.setPositionIndicatorText(1, selectFirstChildService(filtrationList));
                } else {
                    dropDownMenu.setPositionIndicatorText(1, findChildServiceName(filtrationList));
                }
            } else {
                dropDownMenu.setPositionIndicatorText(1, findServiceName(filtrationList));
            }
        } else if (firstFiltration != null) {
            serviceType = firstFiltration.getServiceType();
            homeServerId = "";
            firstFiltration.setSelected(true);
            dropDownMenu.setPositionIndicatorText(1, firstFiltration.getServersName());
        }
        loadStoreList(false, true);
    }

    /**
     * Page 1 with no shops shows the empty view and stops. A null list on a later page only stops.
     * Otherwise shops are appended and the adapter gets a copy of all loaded shops.
     */
    @Override
    public void onLoadStoreListData(StoreListData storeList) {
        dismissLoading();
        refreshLayout.finishRefresh();

        ArrayList<Shop> shops = storeList.getShopList();
        totalCount = storeList.getCount();
        if (1 == pageIndex) {
            if (shops == null || shops.isEmpty()) {
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                return;
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
        if (shops == null) {
            return;
        }
        shopList.addAll(shops);
        StoreListAdapter adapter = storeListAdapter;
        List<Shop> shopList = this.shopList;
        // Distances are shown only when both the latitude and the longitude are non-empty.
        adapter.hasLocation = !TextUtils.isEmpty(LocationModel.getLatitude()) && !TextUtils.isEmpty(LocationModel.getLongitude());
        List<Shop> adapterList = new ArrayList<>();
        adapterList.addAll(shopList);
        adapter.shopList = adapterList;

        adapter.serviceType = serviceType;
        if (1 == pageIndex) {
            // The first page swaps the placeholder color-block adapter for the real store adapter.
            // Later pages only notify the adapter.
            recyclerView.setAdapter(adapter);
        }

        adapter.notifyDataSetChanged();

        if (1 == pageIndex) {
            recyclerView.b(0);
        }
    }

    /**
     * Closes the refresh indicator and turns off the load-more footer, but only once the store
     * adapter exists.
     */
    @Override
    public void onNetWorkError() {
        dismissLoading();
        if (storeListAdapter != null) {
            refreshLayout.finishRefresh();
            storeListAdapter.setLoadMoreState("", false);
        }
    }

    @Override
    public void onCommitOrder(StoreOrderData orderCommit) {

    }

    @Override
    public void onCouponData(StoreCouponData couponData) {

    }

    @Override
    public void onShopStatics(List<EvaluationBean> evaluationBeen) {

    }

    /**
     * Only the TYPE_PREFERRED failure retries, switching to service 0 with no child service and
     * reloading page 1. Other failure types only stop the loading UI.
     */
    @Override
    public void onFailed(int type) {
        dismissLoading();
        refreshLayout.finishRefresh();
        if (TYPE_PREFERRED == type) {
            serviceType = 0;
            homeServerId = "";
            loadStoreList(false, true);
        }
    }

    /**
     * Only start type 3 posts the show-loading task, so other request starts show no dialog.
     */
    @Override
    public void onStart(int type) {
        if (3 == type) {
            handler.post(new ServeStoreUIShowLoadingTask(this));
        }
    }

    /**
     * Stops location updates whenever the fragment stops. Nothing shown here restarts them on a
     * plain restart; they restart through the GPS and first-show paths.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (locationModel != null) {
            locationModel.stopLocation();
        }
    }

    /**
     * Returns true when it closed an open drop-down menu on a visible tab, so the caller should
     * consume the back press.
     */
    public final boolean handleBackPressed() {
        if (!tabHidden && dropDownMenu != null && dropDownMenu.isShowing()) {
            dropDownMenu.close();
            return true;
        }
        return false;
    }

    /**
     * Removing pending handler callbacks keeps posted loading tasks from running after destroy.
     * EventBus unregistration ends the two subscriptions made on the first show.
     */
    @Override
    public void onDestroy() {
        if (locationModel != null) {
            locationModel.destroy();
        }
        if (gpsUtil != null) {
            gpsUtil.dismissDialog();
        }
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10009 and 10002 both carry a selected car. They return early when the
        // result has no extras and otherwise update the car with a same-car check.
        if (requestCode == 10009 && resultCode == Activity.RESULT_OK) {
            if (data == null || data.getExtras() == null) {
                return;
            }
            PriviRaDetailModel carModel = (PriviRaDetailModel) data.getSerializableExtra("");
            updateCurrentCar(carModel, true);
        }
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            if (data == null || data.getExtras() == null) {
                return;
            }
            PriviRaDetailModel carModel = (PriviRaDetailModel) data.getSerializableExtra("");
            updateCurrentCar(carModel, true);
        }
        // Login results return early only when the data is missing or explicitly reports failure.
        // A missing success flag still proceeds.
        if (requestCode == 666) {
            if (data == null) {
                return;
            } else if (data.hasExtra("isLoginSuccess") && !data.getBooleanExtra("isLoginSuccess", false)) {
                return;
            }
            updateCurrentCar((PriviRaDetailModel) data.getSerializableExtra(""), false);
        }
        if (10 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                updateCurrentCar((PriviRaDetailModel) data.getSerializableExtra(""), true);
            }
        }
    }

    /**
     * With needReload true, an unchanged car (same PKID) is ignored. A null car falls back to the
     * ScreenManager car. The header is then refreshed with reload true, so even the login path
     * reloads the list when a car exists.
     */
    private void updateCurrentCar(PriviRaDetailModel carModel, boolean needReload) {
        if (needReload && currentCar != null && carModel != null && TextUtils.equals(currentCar.getPKID(), carModel.getPKID())) {
            return;
        }
        this.currentCar = carModel;
        if (currentCar == null) {
            currentCar = screenManager.getPriviRaDetailModel();
        }
        if (currentCar != null) {
            vehicleId = currentCar.getVehicleID();
        } else {
            vehicleId = "";
        }
        updateCarHeader(true);
    }

    /**
     * Clearing locationRequesting here means later location events are handled. The menu closes
     * and the animation pauses while the tab is hidden.
     */
    @Override
    public final void onFragmentHide() {
        this.isVisible = false;
        locationRequesting = false;
        if (dropDownMenu != null) {
            dropDownMenu.close();
        }
        pauseAnimation();
    }

    /**
     * Same one-time setup as the first-show block of onFragmentShow. Location starts only when
     * checkGpsAndPrompt found location enabled.
     */
    private void initOnFirstShow() {
        if (firstShow) {
            firstShow = false;
            loadAreaData(false, true);
            trackShopTypeClick(serviceType, "", "");
            // Subscribers are registered by method name. receiveEventMessage gets the sticky
            // ChangeStoreLocation event, so the last posted event is delivered on registration.
            EventBus.getDefault().registerSticky(this, "receiveEventMessage", ChangeStoreLocation.class);
            EventBus.getDefault().register(this, "netStatusChanged", NetEvent.class);
            loadingDialog = DialogUtil.createLoadingDialog(mActivity);
            if (!checkGpsAndPrompt()) {
                locationModel.startLocation();
            }
        }
    }

    @Override
    public final void onFragmentShow() {
        this.isVisible = true;

        if (firstShow) {
            firstShow = false;
            loadAreaData(false, true);
            trackShopTypeClick(serviceType, "", "");
            EventBus.getDefault().registerSticky(this, "receiveEventMessage", ChangeStoreLocation.class);
            EventBus.getDefault().register(this, "netStatusChanged", NetEvent.class);
            loadingDialog = DialogUtil.createLoadingDialog(mActivity);
            // When location is off, the dialog's confirm action opens system settings and sets
            // gpsSettingsOpened, so the return to this tab starts locating. Locating starts
            // immediately only when location is already on.
            boolean gpsEnabled = LocationDialogHelper.isLocationEnabled(mActivity);
            if (!gpsEnabled) {
                if (gpsUtil == null) {
                    gpsUtil = new LocationDialogHelper();
                }
                gpsUtil.showLocationDialog(mActivity, dialogInterface -> {
                    LocationDialogHelper.openLocationSettings(mActivity);
                    gpsSettingsOpened = true;
                    dialogInterface.dismiss();
                }, new ServeStoreUIGpsDialogCancelListener(this));
            }
            if (gpsEnabled) {
                locationModel.startLocation();
            }
        }
        // Re-syncs the header with the ScreenManager car on every show. The car was removed, a car
        // appeared, or its vehicle id differs from vehicleId; each case reloads the car and the
        // list. Example: vehicleId "A" with a ScreenManager car of vehicle "B" reloads.
        PriviRaDetailModel carModel = ScreenManager.getInstance().getPriviRaDetailModel();
        if (carModel == null && currentCar != null) {
            currentCar = loadCurrentCar();
            updateCarHeader(true);
        } else if (carModel != null && currentCar == null) {
            currentCar = loadCurrentCar();
            updateCarHeader(true);
        } else if (carModel != null && !TextUtils.equals(carModel.getVehicleID(), vehicleId)) {
            currentCar = loadCurrentCar();
            updateCarHeader(true);
        }
        // Stays paused until locationRequesting is cleared by a hide or by startLocating.
        if (!locationRequesting) {
            resumeAnimation();
        }
        if (gpsSettingsOpened) {
            locationModel.startLocation();
            gpsSettingsOpened = false;
        }
        Tracking.trackPage("/tab/shopList", (Bundle) null);
    }

    private void showGpsDialog() {
        if (gpsUtil == null) {
            gpsUtil = new LocationDialogHelper();
        }
        gpsUtil.showLocationDialog(mActivity, dialogInterface -> {
            LocationDialogHelper.openLocationSettings(mActivity);
            gpsSettingsOpened = true;
            dialogInterface.dismiss();
        }, new ServeStoreUIGpsDialogCancelListener(this));
    }

    /**
     * Cancelling the GPS prompt still starts locating with whatever provider is available, then
     * closes the dialog.
     */
    private void onGpsDialogCancel(DialogInterface dialogInterface) {
        locationModel.startLocation();
        dialogInterface.dismiss();
    }

    /**
     * 检查GPS是否开启，未开启则弹窗提示开启，返回是否被拦截
     */
    private boolean checkGpsAndPrompt() {
        // A true return means the prompt was shown and the caller should not start locating yet;
        // the return from settings does that instead.
        if (!LocationDialogHelper.isLocationEnabled(mActivity)) {
            if (gpsUtil == null) {
                gpsUtil = new LocationDialogHelper();
            }
            gpsUtil.showLocationDialog(mActivity, dialogInterface -> {
                LocationDialogHelper.openLocationSettings(mActivity);
                gpsSettingsOpened = true;
                dialogInterface.dismiss();
            }, new ServeStoreUIGpsDialogCancelListener(this));
            return true;
        }
        return false;
    }

    private void ensureLocationModel() {
        if (locationModel == null) {
            locationModel = LocationModel.create(mActivity, new ServeStoreUILocationFinishListener(this));
        }
    }

    /**
     * Events are dropped while locationRequesting is true, including a sticky event delivered at
     * registration before the tab was ever hidden. A refresh event sets the district filter and
     * then reloads areas and page 1 through loadAreaData(true, true).
     */
    public void receiveEventMessage(ChangeStoreLocation event) {
        if (locationRequesting) {
            return;
        }
        boolean refresh = event.refresh;
        if (refresh) {
            if (isLocatedPlace()) {
                new StringBuilder(">>>> isLocatedPlace: ").append(isLocatedPlace());
                currentLocation = LocationModel.getDistrict();
                dropDownMenu.setPositionIndicatorText(0, currentLocation);
                if (dropMenuAdapter != null) {
                    dropMenuAdapter.setSelectedArea(currentLocation);
                }
                loadAreaData(true, true);
            } else {
                applyCityLocation();
                loadAreaData(true, true);
            }
        }
    }

    public void netStatusChanged(NetEvent event) {
        int type = event.netType;
        // Any network type except 3 reloads the full chain, but only while the tab is visible.
        if (3 != type && !tabHidden) {
            loadAreaData(false, true);
        }
    }

    /**
     * Uses the district from the app's chosen location. When that is empty, the indicator shows
     * the first area's region, which relies on areaList having an entry, while currentLocation
     * still becomes the empty district.
     */
    private void applyCityLocation() {
        ScreenManager.getInstance();
        String locatedCity = TuhuLocationSenario.getDistrict("");
        if (TextUtils.isEmpty(locatedCity)) {
            dropDownMenu.setPositionIndicatorText(0, areaList.get(0).getRegion());
        } else {
            dropDownMenu.setPositionIndicatorText(0, locatedCity);
        }
        currentLocation = locatedCity;
        if (dropMenuAdapter != null) {
            dropMenuAdapter.setSelectedArea(currentLocation);
        }
    }

    /**
     * True when the city chosen in the app equals the city from the last location fix.
     */
    private static boolean isLocatedPlace() {
        ScreenManager.getInstance();
        return TextUtils.equals(TuhuLocationSenario.getCity(""), LocationModel.getCity());
    }

    /**
     * In the same city, the located district becomes the filter and a pending user-requested
     * locate reloads page 1. In a different city, a location-changed dialog is shown with an empty
     * listener and the list is not reloaded. Both branches clear the pending flag.
     */
    private void handleLocationSuccess() {
        locationAnimLayout.setLocateOk(true);
        if (isLocatedPlace()) {
            currentLocation = LocationModel.getDistrict();
            dropDownMenu.setPositionIndicatorText(0, currentLocation);
            if (dropMenuAdapter != null) {
                dropMenuAdapter.setSelectedArea(currentLocation);
            }
            if (pendingLocationRefresh) {
                loadStoreList(true, true);
                pendingLocationRefresh = false;
            }
        } else if (pendingLocationRefresh) {
            LocationChangedDialogManager manager = LocationChangedDialogManager.getInstance();
            manager.listener = () -> {
            };
            manager.show(mActivity);
            pendingLocationRefresh = false;
        }
    }

    /**
     * Inner handler with access to the fragment's fields. It drops every message once the host
     * activity is finishing, so no views are touched during teardown.
     */
    class MyHandler extends Handler {
        public MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_LOCATE_START:
                    handleLocationSuccess();
                    return;
                case MSG_LOCATE_FAILED:
                    locationAnimLayout.setLocateOk(false);
                    break;
                default:
                    break;
            }
        }
    }
}
