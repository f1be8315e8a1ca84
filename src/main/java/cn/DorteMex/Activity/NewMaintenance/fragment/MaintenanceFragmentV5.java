package cn.DorteMex.Activity.NewMaintenance.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.Base.BaseCommonFragment;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Coupon.NewCouponDialogFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.NewMaintenance.MaintenanceActivityV5;
import cn.DorteMex.Activity.NewMaintenance.adapter.ProductAdapter;
import cn.DorteMex.Activity.NewMaintenance.adapter.ProjectAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductBean;
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean;
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataPackageInfoBean;
import cn.DorteMex.Activity.NewMaintenance.been.FixedPriceActivityPriceConfig;
import cn.DorteMex.Activity.NewMaintenance.been.InstallService;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpProductBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRefreshPriceEvent;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceShopInfoBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceShopTrackBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceShowShopRequest;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePeltaVik;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVerifyShopRequestBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVerifyShopResultBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean;
import cn.DorteMex.Activity.NewMaintenance.been.RefreshProductPriceResult;
import cn.DorteMex.Activity.NewMaintenance.been.ReplaceProductBean;
import cn.DorteMex.Activity.NewMaintenance.been.VideoDescriptionBean;
import cn.DorteMex.Activity.NewMaintenance.contract.maintenance.MaintenanceContract;
import cn.DorteMex.Activity.NewMaintenance.expose.ExposeParameter;
import cn.DorteMex.Activity.NewMaintenance.expose.ExposeParameterProvider;
import cn.DorteMex.Activity.NewMaintenance.expose.MaintenanceExposeManager;
import cn.DorteMex.Activity.NewMaintenance.helper.CategoryFinder;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceCouponHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenancePageRegistry;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenancePriceHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceShopHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.PriceHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.ScrollHelper;
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenancePresenterImplV4;
import cn.DorteMex.Activity.NewMaintenance.process.ProcessSwitchListener;
import cn.DorteMex.Activity.NewMaintenance.scroll.CarSelectView;
import cn.DorteMex.Activity.NewMaintenance.scroll.CategorySelectionListener;
import cn.DorteMex.Activity.NewMaintenance.scroll.MaintenanceView;
import cn.DorteMex.Activity.NewMaintenance.scroll.StateListener;
import cn.DorteMex.Activity.NewMaintenance.simplever.ProductNavigator;
import cn.DorteMex.Activity.NewMaintenance.utils.AddToCartAnimationHelper;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceGlobalState;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceNavigator;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTrackHelper;
import cn.DorteMex.Activity.NewMaintenance.utils.ResultCallback2;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceItemViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.AssociatedPromptDialogFragment;
import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceDescDialogFragment;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeRecyclerViewType;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;
import cn.DorteMex.Activity.colorblock.adapter.ColorBlockAdapter;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.abtest.ABResultDao;
import cn.DorteMex.abtest.ABSceneCode;
import cn.DorteMex.abtest.ABTestCallback;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.abtest.ABTestManager;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.activity.ActivityBean;
import cn.DorteMex.domain.activity.ActivityCenterResBean;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DeepCopier;
import cn.DorteMex.util.EventBusHelper;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.TrackingHelper;
import cn.dortemex.util.Util;
import cn.DorteMex.view.dialog.BottomSelectorDialog;
import cn.DorteMex.view.dialog.MaintenanceCouponDetailDialog;
import cn.DorteMex.view.dialog.MaintenanceShoppingCarDialogV5;
import cn.DorteMex.view.dialog.PeltaVikSelectorDialog;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.IOSAlertDialog;
import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.dialogfragment.ChooseCarPartsDialogFragment;
import cn.DorteMex.widget.dialogfragment.VideoPlayerDialogFragment;
import cn.DorteMex.widget.pop.ActivityCenterClickListener;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.lib_interfaces.ReasonDialogService;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.service.MaintenanceService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.TrackingManager;

/**
 * Fragment that is at once the presenter's view, the callback target of its adapters and dialogs,
 * and the page listener for the host's CarSelectView; the mutable page state that all these paths
 * read and write lives in its fields.
 */
public class MaintenanceFragmentV5 extends BaseCommonFragment<MaintenanceContract.MaintenancePresenter>
        implements MaintenanceContract.MaintenancePresenter2, View.OnClickListener, CarSelectView.PageStateListener,
        ResultCallback2, ExposeParameterProvider {

    public static final int DEFAULT_STATE = 0;
    /**
     * These four views are looked up in the host activity's content view by initPriceHelperAndCart
     * and initKefuIcon rather than bound from this fragment's layout, so they are null until
     * setUpView has run.
     */
    PromotionImageView activityIcon;
    TextView cartCountView;
    LottieAnimationView tigerAnimView;
    PromotionImageView serviceIcon;
    /**
     * llFailure and llMaintenance are switched as a pair by setMaintenanceCategoriesData: exactly
     * one of them is visible after each load result.
     */
    @BindView(R.id.ll_failure)
    LinearLayout llFailure;
    @BindView(R.id.ll_maintenance)
    LinearLayout llMaintenance;
    @BindView(R.id.mRvProject)
    RecyclerView mRvProject;
    @BindView(R.id.mRvProduct)
    RecyclerView mRvProduct;
    /**
     * Car that every request is made for; onCarLoaded, onMileageEdited and the five-level picker
     * replace it, and the tyre-size picker changes it in place before reloading.
     */
    private PriviRaDetailModel car;
    /**
     * Empty when no activity applies; set from the "activityID" argument, overridden by
     * "actId_from_details", replaced by handleActivityChosen, and cleared by resetState only when
     * noActivityId is set.
     */
    private String activityId = "";
    /**
     * Tyre-size state is cached across calls: peltaVik holds the last fetched data and
     * peltaVikList the last list shown, so showPeltaVikSelector can skip the network call;
     * resetState clears both on a car change.
     */
    private PeltaVikSelectorDialog peltaVikDialog;
    private List<PeltaVik> peltaVikList;
    private MaintenancePeltaVik peltaVik;
    /**
     * Reason label of the latest load; setMaintenanceCategoriesData sets it, setDynamicData sends
     * it with the page-view event and then empties it, substituting "商品变化" when it is empty at
     * that point.
     */
    private String changeReason = "";
    private boolean tuhuRecommend = false;
    /**
     * True from requestMaintenance until setMaintenanceCategoriesData returns, on success or
     * failure; while it is true onPlaceOrderClick does nothing.
     */
    private boolean requestingPrice = false;
    /**
     * Starts true in handleArguments and drops to false on the first successful load, which swaps
     * in the product adapter; while true, refreshData does not sync car and activity back to
     * carSelectCallback.
     */
    private boolean needReload;
    /**
     * Taken from the raw "activityID" argument before actIdFromDetails may overwrite activityId;
     * it decides whether resetState clears activityId and whether the activity-center dialog may
     * open on its own.
     */
    private boolean noActivityId;
    private String baoyangType;
    private String pidFromDetails;
    private String actIdFromDetails;
    /**
     * Set by the five-level picker and the tyre-size confirm before they reload; the next
     * successful load restores earlier selections from AppConfig.currentChooseItems and clears it.
     */
    private boolean tireOrCarChanged;
    /**
     * Set by resetState after a car change; the next load result then clears levelUpProducts and,
     * when scrolling is suppressed, still scrolls with state 0, and the flag is cleared at the end
     * of that result.
     */
    private boolean refreshing;
    /**
     * A scroll position that ScrollHelper asks to defer; onScrollStateChanged performs it once the
     * product list goes idle, so it does not compete with a scroll already in progress.
     */
    private boolean pendingScroll;
    private int pendingScrollPosition;
    /**
     * When true, setMaintenanceCategoriesData skips its normal scroll targeting; starts from the
     * "isNotNeedScroll" argument and ScrollHelper can change it through onScrollRequestChanged.
     */
    private boolean noScrollRequest;
    private boolean firstAppearRequest;
    private String source;
    /**
     * Map from a type to the types it may not be replaced by, read by isDeletable; replaced on
     * every successful load.
     */
    private Map<String, List<String>> canNotDeleteItems;
    private MaintenancePageExternalBeen pageExternalData;
    /**
     * Relations between package types used for associated-item prompts; filled by
     * onExternalDataLoaded, and taken from the maintenance response only when still null or empty.
     */
    private List<PackageTypeRelationsBean> packageRelations = new ArrayList<>();
    /**
     * Objects returned by copyCategory for each filtered category, used instead of the adapter's
     * categories when placeOrder builds goods and order types.
     */
    private List<NewMaintenanceCategory> maintenanceCategories = new ArrayList<>();

    /**
     * Level-up candidates collected from level-up responses and applied by refreshLevelUp; cleared
     * on a car-change load and after a successful one-liter add.
     */
    private List<LevelUpProductBeen> levelUpProducts = new ArrayList<>();
    private ProductAdapter productAdapter;
    /**
     * Server categories after normalizeCategories; the adapter holds a filtered list, so some
     * paths look up by name here and then index into productAdapter.getCategories().
     */
    private List<NewMaintenanceCategory> categories = new ArrayList<>();

    private ProjectAdapter projectAdapter;
    /**
     * The same list object is handed to ProjectAdapter, so it is refilled with clear and addAll;
     * assigning a new list would leave the adapter on the old one.
     */
    private List<NewMaintenanceCategory> visibleCategories = new ArrayList<>();
    /**
     * Index in visibleCategories currently highlighted in the left list, updated by the product
     * list's scroll listener.
     */
    private int selectedCategoryIndex = 0;
    /**
     * Lookups from a header item or a used item back to its category, rebuilt on each successful
     * load and read while scrolling to find the category of the first visible row.
     */
    private Map<NewCategoryItem, NewMaintenanceCategory> itemToCategory = new HashMap<>();
    private Map<NewMaintenanceItem, NewMaintenanceCategory> usedItemToCategory = new HashMap<>();
    /**
     * Set until the first onVisible, which makes the initial "默认" load and records startTime.
     */
    private boolean firstVisible = true;
    /**
     * Set in onViewCreated; onHiddenChanged and the car and mileage callbacks load at once only
     * when it is set and the fragment is visible, otherwise they leave a pending flag.
     */
    protected Boolean isVisibleToUser = Boolean.FALSE;
    /**
     * Pending reloads for a car change or a mileage edit that arrived while the page was not
     * visible; onVisible runs each one and clears it.
     */
    private boolean eltaNoPending;
    private boolean editRouteChangePending;
    /**
     * Set when an order is started, after the price refresh is requested; a later
     * setRefreshProductPrice with no notice clears it and continues the order, while a notice
     * leaves it for onNoticeDismiss to clear.
     */
    private boolean placingOrder = false;
    /**
     * When set, the next successful maintenance result does not call onPeriodChanged;
     * handleActivityChosen sets it and every successful result clears it.
     */
    private boolean skipCycleCallback = false;
    /**
     * Listener supplied by setPageCloseListener; the cart panel's close callback sets it back to
     * null, and the associated-prompt handlers notify it only while it and the cart panel exist.
     */
    private CarSelectView.ActionListener pageCloseListener;
    private CarSelectView.AddressProvider addressProvider;
    private CarSelectView.PeriodListener maintenanceCycleListener;
    private CarSelectView.OrderSubmitListener installServiceListener;
    private PriceHelper priceHelper;
    private ScrollHelper scrollHelper;
    private ActivityBean selectedActivity;
    /**
     * Last dynamic data received; buildVerifyRequests reads its install services and the coupon
     * panel is given it on each toggle.
     */
    private DynamicDataBean dynamicData = new DynamicDataBean();
    private ProcessSwitchListener callback;
    private MaintenanceCouponHelper couponHelper;
    private AddToCartAnimationHelper guideHelper;
    /**
     * shopIdArg keeps the shop passed in the arguments unchanged, while shopId follows the shop
     * last chosen or returned by the server; setDynamicData compares the two to tell the user when
     * the requested shop was swapped.
     */
    private String shopIdArg;
    private String shopId;
    private String shopLocation;
    /**
     * Set by updateShop and consumed by the shop tracking in setDynamicData, which stores the new
     * shop's id and distance and then clears it.
     */
    private boolean shopIdChanged;
    /**
     * Request options sent with each dynamic-data request: shop id, install type, and whether the
     * shop feature and default-shop loading are on.
     */
    private MaintenanceShowShopRequest shopRequest = new MaintenanceShowShopRequest();
    private CarSelectView carSelectCallback;
    private MaintenanceShoppingCarDialogV5 shoppingCartDialog;
    private MaintenanceCouponDetailDialog couponDialog;
    /**
     * Set when the activity-center icon is tapped, so showActivityCenterIcon does not expand the
     * icon again; refreshData clears it.
     */
    private boolean fromActivityCenter = false;
    private String rankId;
    private MaintenanceShopInfoBean shopInfo;
    private MaintenanceShopTrackBean shopTrackBean;
    private ColorBlockAdapter colorBlockAdapter;
    private BottomNoticeBeen bottomNotice;
    /**
     * Label derived from the response's activity config type, or empty when there is no activity
     * id; placeOrder sends the activity id when it equals "保养定价".
     */
    private String activityConfigType = "";
    private MaintenanceExposeManager exposeManager;

    /**
     * Guards addLiterItem against a second request while one is in flight; onAddLiterResult clears
     * it on success and on failure.
     */
    private boolean addingLiter;

    /**
     * Click handler that only reports the click to the analytics helper; the real click handlers
     * are the method references set in initKefuIcon and initPriceHelperAndCart.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The back-press callback is registered with this fragment as lifecycle owner, so it is
     * removed with the fragment; the EventBus registration here is undone in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBackPressHandler();
        EventBusHelper.register(this);
    }

    /**
     * Marks the fragment visible before onVisible so that the first load, and any car or mileage
     * reload queued earlier, runs as soon as the view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isVisibleToUser = Boolean.TRUE;
        onVisible();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_maintenancev5;
    }

    @Override
    protected MaintenanceContract.MaintenancePresenter createPresenter() {
        return new MaintenancePresenterImplV4(getActivity(), this);
    }

    /**
     * Creates the presenter lazily when it is used before createPresenter has supplied one, so
     * every request path gets a non-null presenter.
     */
    private MaintenanceContract.MaintenancePresenter getPresenter() {
        if (presenter == null) {
            presenter = new MaintenancePresenterImplV4(getActivity(), this);
        }
        return presenter;
    }

    /**
     * Arguments are read once; with null arguments every field keeps its default, including car
     * staying null and needReload staying false.
     */
    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        car = (PriviRaDetailModel) arguments.getSerializable("car");
        if (car == null) {
            // When no car is passed, the models manager's default car is used.
            car = ModelsManager.getInstance().getDefaultCar();
        }
        activityId = arguments.getString("activityID");
        // Computed before actIdFromDetails is applied, so it reflects only the "activityID"
        // argument; with activityID empty and actId_from_details "A1", activityId becomes "A1"
        // while noActivityId stays true.
        noActivityId = TextUtils.isEmpty(activityId);
        pidFromDetails = arguments.getString("pid_from_details");
        actIdFromDetails = arguments.getString("actId_from_details");
        if (!TextUtils.isEmpty(actIdFromDetails)) {
            activityId = actIdFromDetails;
        }

        tuhuRecommend = TextUtils.equals(arguments.getString("isTuHuRecommend"), "1");
        baoyangType = arguments.getString("baoyangType");
        // A baoyangType made of several parts joined by ";" is converted to a single package type
        // before use.
        if (!TextUtils.isEmpty(baoyangType) && baoyangType.contains(";")) {
            baoyangType = MaintenancePlanUtils.convertPackageType(baoyangType);
        }
        // A missing or blank type falls back to HomeState.pushTitle.
        if (baoyangType == null || baoyangType.trim().equals("")) {
            baoyangType = HomeState.pushTitle;
        }
        source = arguments.getString("source");
        if (TextUtils.isEmpty(source)) {
            source = TrackingManager.pageName;
        }
        // Passed to the load-performance tracking in setMaintenanceCategoriesData.
        firstAppearRequest = arguments.getBoolean("isFirstAppearRequest");
        noScrollRequest = arguments.getBoolean("isNotNeedScroll", false);
        // 保存原始入参 shopId
        shopIdArg = arguments.getString("shopId");
        // 初次进入页面，以入参为准
        shopId = arguments.getString("shopId");
        // The same argument feeds both shopIdArg and shopId, so on the first load the request asks
        // for exactly the shop passed in.
        shopRequest.setShopId(shopId);
        // Forces the first successful load to swap the colour-block adapter for the product
        // adapter.
        needReload = true;
    }

    @Override
    protected void setUpData() {
        // Group 1 turns on both the shop display and default-shop loading for later dynamic-data
        // requests; any other group turns both off.
        ABTestManager.getInstance(getContext()).requestGroup("storefront", new ABTestCallback() {
            @Override
            public void onGroupResult(String sceneCode, int groupID) {
                shopRequest.setShowShopAB(groupID == 1);
                shopRequest.setLoadDefaultShop(groupID == 1);
            }
        });

        // Stores the two experiment results in MaintenanceGlobalState's accessor, where other
        // maintenance classes can read them.
        boolean upgradePurchase = ABResultDao.getInstance().isHit(ABSceneCode.MAINTENANCE_UPGRADE_PURCHASE_SCENE_CODE,
                ABTestCode.MAINTENANCE_UPGRADE_PURCHASE_TEST_CODE);
        MaintenanceGlobalState.Accessor accessor = MaintenanceGlobalState.accessor;
        accessor.setUpgradePurchase(upgradePurchase);
        accessor.setItemRecommendV3(ABResultDao.getInstance().getGroup(ABTestCode.ITEM_RECOMMEND_V3_TEST_CODE) > 0);

        // Registers this page in MaintenancePageRegistry; onDestroy unregisters it.
        MaintenancePageRegistry.register(this);

        shopTrackBean = new MaintenanceShopTrackBean();
        // The exposure manager takes this fragment as its ExposeParameterProvider, so getParameter
        // supplies the values for each exposure check.
        exposeManager = new MaintenanceExposeManager(this);
    }

    @Override
    protected void setUpView(View view) {

        // productManager is captured by the left-list click lambda and by the scroll listener, so
        // both work on the right list's layout manager.
        LinearLayoutManager projectManager = new LinearLayoutManager(getContext());
        LinearLayoutManager productManager = new LinearLayoutManager(getContext());
        mRvProject.setLayoutManager(projectManager);
        projectAdapter = new ProjectAdapter(getContext(), visibleCategories);
        // Tapping a left-list category scrolls the right list to that category's row.
        projectAdapter.setOnCategoryClickListener(position -> scrollToCategory(productManager, position));
        mRvProject.setAdapter(projectAdapter);

        mRvProduct.setLayoutManager(productManager);
        productAdapter = new ProductAdapter();
        // The product adapter starts with an empty tree; setCategories fills it after the first
        // successful load.
        productAdapter.setViewType(TreeRecyclerViewType.SHOW_DEFUTAL);
        List node = TreeNodeFactory.createItems(new ArrayList<>(), MaintenanceItemViewHolder.class);
        productAdapter.setDatas(node);
        productAdapter.setCallback(this);
        // Any selection change recounts the cart badge and redraws the left list.
        productAdapter.setOnSelectChangeListener((check, selected) -> updateCartCount());

        // The colour-block adapter is what the product list shows first; the first successful load
        // clears it and installs productAdapter.
        colorBlockAdapter = new ColorBlockAdapter(activity);
        colorBlockAdapter.addLayoutIds(4, R.layout.item_maintenance_color_block);
        mRvProduct.setAdapter(colorBlockAdapter);

        // Keeps the left list in step with the right: after each scroll, the category of the first
        // visible row is found and, if it changed, highlighted and scrolled into view.
        mRvProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstItemPosition = productManager.findFirstVisibleItemPosition();
                // The view can be null when nothing is laid out, for example with an empty
                // adapter; the listener then does nothing.
                View firstItemView = productManager.findViewByPosition(firstItemPosition);

                if (firstItemView == null) {
                    return;
                }
                int viewType = productManager.getItemViewType(firstItemView);
                NewMaintenanceCategory category = null;

                // Header rows hold a NewCategoryItem and are mapped through itemToCategory;
                // product rows hold a NewMaintenanceItem and are mapped through
                // usedItemToCategory; other row types leave category null and end the handler.
                if (viewType == R.layout.item_maintenance_category_v5) {
                    // 类目视图
                    if (((TreeNode) productAdapter.getItem(firstItemPosition)).getData() instanceof NewCategoryItem) {
                        NewCategoryItem item = (NewCategoryItem) ((TreeNode) productAdapter.getItem(firstItemPosition)).getData();
                        if (item == null) return;
                        category = itemToCategory.get(item);
                    }
                } else if (viewType == R.layout.item_maintenance_product_v5) {
                    if (((TreeNode) productAdapter.getItem(firstItemPosition)).getData() instanceof NewMaintenanceItem) {
                        NewMaintenanceItem item = (NewMaintenanceItem) ((TreeNode) productAdapter.getItem(firstItemPosition)).getData();
                        category = usedItemToCategory.get(item);
                    }
                }

                if (category == null) return;

                int categoryIndex = -1;

                // Linear search by equals; when the category is absent from visibleCategories the
                // index stays -1 and the range check below stops the update.
                for (int i = 0; i < visibleCategories.size(); i++) {
                    if (category.equals(visibleCategories.get(i))) {
                        categoryIndex = i;
                        break;
                    }
                }

                // Example: with rows of category 2 first visible and selectedCategoryIndex already
                // 2, nothing is redrawn; moving to category 3 highlights index 3 and
                // smooth-scrolls the left list to it.
                if (categoryIndex == selectedCategoryIndex) {
                    // 类目 没有发生改变
                    return;
                }

                if (categoryIndex < 0 || categoryIndex >= visibleCategories.size()) {
                    return;
                }

                projectAdapter.setSelectedPosition(categoryIndex);
                mRvProject.smoothScrollToPosition(categoryIndex);
                selectedCategoryIndex = categoryIndex;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // A deferred scroll is run only once the list settles, and is cleared first so it
                // runs a single time.
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    scrollHelper.scrollToPosition(pendingScrollPosition);
                }

                // Exposure is checked only when scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    exposeManager.checkExpose(mRvProduct);
                }
            }
        });

        // ScrollHelper receives baoyangType as it is when the view is set up; later targeting goes
        // through setTargetType in setMaintenanceCategoriesData.
        scrollHelper = new ScrollHelper(this, mRvProduct, productAdapter, baoyangType);
        scrollHelper.setStateListener(new StateListener() {
            @Override
            public void onPendingScroll(boolean should, int position) {
                pendingScroll = should;
                pendingScrollPosition = position;
            }

            @Override
            public void onScrollRequestChanged(boolean should) {
                noScrollRequest = should;
            }
        });

        // Must run before couponHelper and before any load result, since
        // setMaintenanceCategoriesData, updateShop and refreshCoupons all call priceHelper.
        initPriceHelperAndCart();
        initKefuIcon();

        couponHelper = new MaintenanceCouponHelper(getPresenter());

        guideHelper = new AddToCartAnimationHelper();

        // Tapping an add-to-cart control plays the fly-to-cart animation in onGuideClick.
        productAdapter.setOnAddCartListener(this::onGuideClick);
    }

    /**
     * Runs on first view creation and when the fragment is shown again; each set flag causes its
     * own reload and is cleared, so a first show with a queued car change makes two loads.
     */
    protected void onVisible() {
        if (firstVisible) {
            startTime = TimeUtil.currentTime();
            refreshWithReason(true, "默认");
            firstVisible = false;
        }

        if (eltaNoPending) {
            refreshWithReason(true, "更换车型");
            eltaNoPending = false;
        }

        if (editRouteChangePending) {
            refreshWithReason(true, "编辑里程");
            editRouteChangePending = false;
        }
    }

    /**
     * Showing the fragment again runs any reloads queued while it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isVisibleToUser) {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Request codes 10010 and 10012 are the ones onSelectProduct uses for the change route and the
     * product list; other codes, cancelled results and missing data are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 10010 || requestCode == 10012) && resultCode == Activity.RESULT_OK && data != null) {
            handleActivityResult(data, requestCode);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Exposure records are reset when the page pauses, so items are counted again after returning.
     */
    @Override
    public void onPause() {
        super.onPause();
        exposeManager.reset();
    }

    public void setCarSelectCallback(CarSelectView callback) {
        this.carSelectCallback = callback;
    }

    public void setAddressProvider(CarSelectView.AddressProvider callback) {
        this.addressProvider = callback;
    }

    public void setPeriodListener(CarSelectView.PeriodListener callback) {
        this.maintenanceCycleListener = callback;
    }

    public void setInstallServiceListener(CarSelectView.OrderSubmitListener callback) {
        this.installServiceListener = callback;
    }

    /**
     * Stores the chosen shop and install type in shopRequest and priceHelper, then reloads dynamic
     * data through refreshCoupons; shopIdChanged and shopLocation are read later by
     * setDynamicData's tracking.
     */
    public void updateShop(String shopId, String shopLocation, boolean shopIdChanged, int installType) {
        this.shopId = shopId;
        this.shopLocation = shopLocation;
        this.shopIdChanged = shopIdChanged;
        shopRequest.setInstallType(installType);
        shopRequest.setShopId(shopId);
        priceHelper.setInstallType(installType);
        refreshCoupons();
    }

    /**
     * The car is replaced and page state reset at once; the reload is made now only when the
     * fragment is visible, otherwise onVisible makes it later.
     */
    @Override
    public void onCarLoaded(PriviRaDetailModel car) {
        this.car = car;
        resetState();
        if (isVisibleToUser && isVisible()) {
            refreshWithReason(true, "更换车型");
        } else {
            eltaNoPending = true;
        }
    }

    /**
     * Overwrites packageRelations unconditionally, while a maintenance response only fills it when
     * empty, so relations from this data take precedence.
     */
    @Override
    public void onExternalDataLoaded(MaintenancePageExternalBeen data) {
        pageExternalData = data;
        packageRelations = data.getPackageTypeRelationsBeanList();
        MaintenanceActivityInfoHelper.enabled = data.isActivitySwitch();
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return getFragmentManager();
    }

    /**
     * Car update results need no handling on this page.
     */
    @Override
    public void setUpdateCarResult(boolean Result, String msg) {

    }

    //刷新页面
    void refreshWithReason(boolean reason, String string) {
        refreshData(reason, string, baoyangType);
    }

    /**
     * Clears per-car state before a reload: tracking cache, remembered choices, tyre-size cache,
     * the activity id when it did not come from arguments, the target type and the detail pid, and
     * sets refreshing for the next load result.
     */
    void resetState() {
        refreshing = true;

        MaintenanceTrackHelper.getInstance().clearCache();
        clearList(AppConfig.currentChooseItems);

        if (peltaVik != null) {
            peltaVik = null;
        }

        if (peltaVikList != null && peltaVikList.size() > 0) {
            peltaVikList.clear();
        }

        if (noActivityId) {
            activityId = "";
        }
        baoyangType = "";
        pidFromDetails = "";
    }

    /**
     * Set at the first onVisible; placeOrder reports the time since then on the first submission
     * and resets it to 0, after which submissions report -1.
     */
    private long startTime;

    /**
     * Empties the list in place, since AppConfig.currentChooseItems is shared; null or empty input
     * is left alone.
     */
    private void clearList(List<String> currentChooseItems) {
        if (currentChooseItems == null || currentChooseItems.isEmpty()) {
            return;
        }
        currentChooseItems.clear();
    }

    /**
     * 请求保养项目相关数据
     * */
    void requestMaintenance(String car2daoActivity, String string) {
        requestingPrice = true;
        getPresenter().requestMaintenanceData(activity, car, car2daoActivity, activityId, pidFromDetails, actIdFromDetails, tuhuRecommend, 0, string, true);
    }

    /**
     * Maps a left-list position to a row in the right list, after reporting the tap to tracking;
     * an empty product tree means there is nothing to scroll.
     */
    private void scrollToCategory(LinearLayoutManager manager, int position) {
        if (productAdapter.getDatas() == null || productAdapter.getDatas().size() == 0) {
            return;
        }

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("category", visibleCategories.get(position).getCategoryName());
            jsonObj.put("isNRTU", true);
            jsonObj.put("algorithmRankId", CarTextUtils.nullToEmpty(rankId));
            TrackingHelper.trackEvent("maintenance_left_category", jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The first category is always the top of the list, so it scrolls to row 0 without
        // searching.
        if (position == 0) {
            manager.scrollToPositionWithOffset(0, 0);
            return;
        }

        // Scans the tree for the first node whose data is a NewMaintenanceCategory equal to the
        // chosen one and puts that row at the top; if none matches, the list does not move.
        for (int i = 0; i < productAdapter.getDatas().size(); i++) {
            if (null != productAdapter.getItem(i) && ((TreeNode) productAdapter.getItem(i)).getData() != null
                    && ((TreeNode) productAdapter.getItem(i)).getData() instanceof NewMaintenanceCategory) {
                NewMaintenanceCategory category = (NewMaintenanceCategory) ((TreeNode) productAdapter.getItem(i)).getData();
                if (category == null || TextUtils.isEmpty(category.getCategoryName())) {
                    continue;
                }
                if (!category.equals(visibleCategories.get(position))) {
                    continue;
                }

                manager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    private void onSelectionChanged(boolean check, Set selected) {
        updateCartCount();
    }

    /**
     * Central load handler: on success it stores the response, rebuilds categories, lookup maps
     * and adapters, asks for level-up products, refreshes prices and coupons, and scrolls; on
     * failure it shows the failure layout.
     */
    @Override
    public void setMaintenanceCategoriesData(boolean isSuccess, NewMaintenanceData responseBean, String reason) {
        // The "活动浮层" reason is recorded as "默认" for tracking, but the raw reason still decides the
        // scroll at the end.
        changeReason = TextUtils.equals("活动浮层", reason) ? "默认" : reason;

        if (isSuccess && responseBean != null) {
            if (priceHelper != null)
                priceHelper.setMaintenanceData(responseBean);

            if (!TextUtils.isEmpty(responseBean.getShowToast())) {
                showNoticeDialog(responseBean.getShowToast());
            }

            // The period callback is skipped once when skipCycleCallback is set; the flag is then
            // cleared so later loads report the period again.
            if (maintenanceCycleListener != null) {
                if (!skipCycleCallback) {
                    maintenanceCycleListener.onPeriodChanged(responseBean.getMaintenancePeriod());
                }
            }

            rankId = responseBean.getRankId();
            skipCycleCallback = false;

            categories = responseBean.getCategories();
            canNotDeleteItems = responseBean.getCanNotDeleteItems();
            // Relations already set by onExternalDataLoaded are kept; the response only fills an
            // empty list.
            if (packageRelations == null || packageRelations.isEmpty()) {
                packageRelations = responseBean.getPackageTypeRelationsBeanList();
            }

            // Normalized before anything else reads categories, so the cart panel, maps and
            // filters all see the same list.
            categories = MaintenancePlanUtils.normalizeCategories(categories);

            if (shoppingCartDialog != null) {
                shoppingCartDialog.setCategories(categories);
            }

            // Refilled in place because projectAdapter holds this exact list.
            visibleCategories.clear();
            visibleCategories.addAll(categories);
            projectAdapter.notifyDataSetChanged();

            itemToCategory.clear();
            usedItemToCategory.clear();

            // Every header item maps to its category even without used items; only non-null used
            // items enter usedItemToCategory, and only items with used items get both prices
            // recomputed from those used items.
            for (int i = 0; i < categories.size(); i++) {
                NewMaintenanceCategory category = categories.get(i);
                if (category == null || category.getItems() == null || category.getItems().size() == 0) {
                    continue;
                }

                for (int ii = 0; ii < category.getItems().size(); ii++) {
                    NewCategoryItem item = category.getItems().get(ii);
                    itemToCategory.put(item, category);

                    if (item.getUsedItems() != null && item.getUsedItems().size() > 0) {
                        for (NewMaintenanceItem used : item.getUsedItems()) {
                            if (used == null) {
                                continue;
                            }
                            usedItemToCategory.put(used, category);
                        }

                        item.setCategoryPrice(MaintenancePlanUtils.calculatePrice(item, item.getUsedItems()));
                        item.setPromotionPrice(MaintenancePlanUtils.calculatePrice(item, item.getUsedItems()));
                    }
                }
            }
            //保养项目打点
            MaintenanceTrackHelper.getInstance().trackCategories(activity, car, categories);

            // Maps the response's config type to a label only when there is an activity id:
            // "FixedPrice" gives "保养定价", "Discount" gives "保养打折", any other value gives "其他".
            if (TextUtils.isEmpty(activityId)) {
                activityConfigType = "";
            } else if (TextUtils.equals(responseBean.getActivityConfigType(), "FixedPrice")) {
                activityConfigType = "保养定价";
            } else if (TextUtils.equals(responseBean.getActivityConfigType(), "Discount")) {
                activityConfigType = "保养打折";
            } else {
                activityConfigType = "其他";
            }

            // 补充五级车型或切换轮胎规格后恢复之前的勾选
            if (tireOrCarChanged && AppConfig.currentChooseItems != null
                    && (TextUtils.equals(changeReason, "补充五级车型") || TextUtils.equals(changeReason, "切换轮胎规格"))) {
                categories = MaintenancePlanUtils.resetSelection(categories);
                categories = MaintenancePlanUtils.restoreSelection(packageRelations, AppConfig.currentChooseItems, categories);
                tireOrCarChanged = false;
            }

            llFailure.setVisibility(View.GONE);
            llMaintenance.setVisibility(View.VISIBLE);

            // A car change drops level-up products from the previous car; other reloads keep them.
            if (refreshing) {
                levelUpProducts.clear();
            }

            // normalData is what the adapter shows; maintenanceCategories gets copies of the same
            // categories, skipping any that copyCategory returns as null, for building the order
            // later.
            List<NewMaintenanceCategory> normalData = MaintenancePlanUtils.filterCategories(pageExternalData, categories);
            maintenanceCategories = new ArrayList<>();
            for (NewMaintenanceCategory originalCategory : normalData) {
                if (originalCategory == null) continue;
                NewMaintenanceCategory copyCategory = copyCategory(originalCategory);
                if (copyCategory == null) continue;
                maintenanceCategories.add(copyCategory);
            }

            // On the first successful load the colour-block adapter is emptied and replaced, and
            // the time since startTime is reported as load performance; later loads reuse the
            // product adapter.
            if (needReload) {
                colorBlockAdapter.clear();
                mRvProduct.setAdapter(productAdapter);
                SensorsTrackUtils.trackModuleLoadPerformance("/maintenance", TimeUtil.currentTime() - startTime, "自选", firstAppearRequest);
                needReload = false;
            }

            productAdapter.setCategories(normalData);
            productAdapter.setRankId(rankId);

            // Level-up products are requested for the categories now in the adapter; refreshAll
            // then redraws the tree and reloads coupons and dynamic data.
            getPresenter().requestLevelUpProducts(activity, car, activityId,
                    MaintenancePlanUtils.buildLevelUpRequest(pageExternalData, productAdapter.getCategories()));
            refreshAll();

            // Scroll choice: with scrolling allowed, state 1 when there is no activity and state 2
            // when there is one; with scrolling suppressed, state 0 after a car change, state 2
            // for the "活动浮层" reason, and no scroll otherwise.
            if (!noScrollRequest) {
                if (TextUtils.isEmpty(activityId)) {
                    // 从商品详情进入时，定位到该商品所在的保养项目
                    if (!TextUtils.isEmpty(pidFromDetails) && TextUtils.isEmpty(baoyangType)) {
                        String packageType = MaintenancePlanUtils.findPackageTypeByPid(pidFromDetails, productAdapter.getCategories());
                        baoyangType = packageType;
                        scrollHelper.setTargetType(packageType);
                    }

                    scrollHelper.scrollByState(1);
                } else {
                    scrollHelper.scrollByState(2);
                }
            } else if (refreshing) {
                scrollHelper.scrollByState(0);
            } else if (TextUtils.equals("活动浮层", reason)) {
                scrollHelper.scrollByState(2);
            }
        } else {
            llMaintenance.setVisibility(View.GONE);
            llFailure.setVisibility(View.VISIBLE);
        }
        requestingPrice = false;
        refreshing = false;
    }

    /**
     * Products of the currently selected items, taken from the adapter's categories.
     */
    public List<NewProduct> getProductsFromSelected() {
        return MaintenancePlanUtils.getProducts(MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories()));
    }

    /**
     * Returns null when copying fails or when the copy is not a NewMaintenanceCategory, and the
     * caller skips that category.
     */
    private NewMaintenanceCategory copyCategory(Object toCopy) {
        try {
            Object o = DeepCopier.deepCopy(toCopy);
            return o instanceof NewMaintenanceCategory ? (NewMaintenanceCategory) o : null;
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The host activity's content view holds the price bar, cart badge, animation and floating
     * icons, so those views are searched there instead of in this fragment's layout.
     */
    private View getContentView() {
        return getActivity().findViewById(android.R.id.content);
    }

    /**
     * The customer-service icon starts hidden when HomeState.isNeedRefresh is set, and is tied to
     * the product list so it can hide and slide while that list scrolls.
     */
    private void initKefuIcon() {
        serviceIcon = (PromotionImageView) getContentView().findViewById(R.id.piv_kf);
        serviceIcon.setOnClickListener(this::onKefuClick);

        if (HomeState.isNeedRefresh) {
            serviceIcon.setVisibility(View.INVISIBLE);
        }
        serviceIcon.setScrollType(1).setHideAnimationEnable(true).setRecyclerView(mRvProduct)
                .setAnimTranslationX(50);
        serviceIcon.expandPromotionIcon();
    }

    /**
     * priceHelper is built with the activity id at view-setup time and later updated through
     * setActivityId; its price-bar events open the cart panel, toggle coupon details, or start an
     * order.
     */
    private void initPriceHelperAndCart() {
        priceHelper = new PriceHelper(activityId);
        priceHelper.bindView(getContentView());

        cartCountView = (TextView) getContentView().findViewById(R.id.tv_shopping_car_num);
        tigerAnimView = (LottieAnimationView) getContentView().findViewById(R.id.tiger_lottie);

        activityIcon = (PromotionImageView) getContentView().findViewById(R.id.iv_activity);

        activityIcon.setOnClickListener(this::onActivityIconClick);

        priceHelper.setViewListener(new CarSelectView.ViewListener() {
            @Override
            public void onCartClick() {
                showShoppingCart();
            }

            @Override
            public void onCouponClick(View view) {
                toggleCouponDetail(view);
            }

            @Override
            public void onOrderClick() {
                onPlaceOrderClick();
            }
        });

    }

    /**
     * Applies a product chosen elsewhere, choosing one of three routes by the item's type:
     * accessory types are refetched, auto-change types ask for replacement products, and any other
     * type is swapped locally. A type listed as both accessory and auto-change takes the accessory
     * route.
     */
    void applyProduct(String category, NewMaintenanceItem item, NewCategoryItem currentCategory,
                      NewProduct product, int position, int groupPosition, int childPosition) {
        // Any missing category name, item, category item or product stops the change.
        if (TextUtils.isEmpty(category) || item == null || currentCategory == null || product == null) {
            return;
        }

        if (pageExternalData != null && pageExternalData.getAccessoryGroupBaoYangTypes() != null && !TextUtils.isEmpty(item.getBaoYangType())
                && Arrays.asList(pageExternalData.getAccessoryGroupBaoYangTypes()).contains(item.getBaoYangType())) {
            getPresenter().requestAccessoryProducts(activity, car, activityId, position, groupPosition, childPosition, currentCategory.getPackageType(), item.getBaoYangType(), category, product.getPid());
        } else if (pageExternalData != null && pageExternalData.getAutoChangeBaoYangTypes() != null && !TextUtils.isEmpty(item.getBaoYangType())
                && Arrays.asList(pageExternalData.getAutoChangeBaoYangTypes()).contains(item.getBaoYangType())) {
            getPresenter().requestReplaceProducts(activity, car, activityId, position, groupPosition, childPosition, item, product, currentCategory.getPackageType());
        } else {
            // Only the local swap checks the indices against the adapter, so stale positions from
            // a reloaded list are dropped instead of throwing.
            if (position >= productAdapter.getCategories().size()
                    || groupPosition >= productAdapter.getCategories().get(position).getItems().size()
                    || childPosition >= currentCategory.getUsedItems().size()) {
                return;
            }
            productAdapter.replaceProduct(position, groupPosition, childPosition, product);
            // Level-up prices are reapplied when the item is a level-up item or its category item
            // is a level-up package.
            if (item.isLevelUp() || (currentCategory.isLevelUp() && currentCategory.isLeveUpTypeIsPackage())) {
                refreshLevelUp(position, groupPosition, item.getBaoYangType());
            }
        }
    }

    public void setProcessSwitchListener(ProcessSwitchListener processSwitchListener) {
        this.callback = processSwitchListener;
    }

    /**
     * Toggles the cart panel over the content view; an open coupon panel is removed in the same
     * transaction, so at most one of the two is shown.
     */
    void showShoppingCart() {
        if (getFragmentManager() == null) {
            return;
        }

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (couponDialog != null && couponDialog.isAdded() && couponDialog.isVisible()) {
            ft.remove(couponDialog);
        }

        // The panel and its callback are created once and reused; later openings do not call
        // setCategories or setPriceDetail again.
        if (shoppingCartDialog == null) {
            shoppingCartDialog = MaintenanceShoppingCarDialogV5.newInstance(this).setCallback(
                    new MaintenanceView() {
                        @Override
                        public void onAddLiter(NewMaintenanceCategory category, NewCategoryItem item, NewMaintenanceItem maintenanceItem) {
                            // 机油加1L
                            NewMaintenanceCategory toCategory = CategoryFinder.findByName(category.getCategoryName(), categories);
                            if (toCategory != null) {
                                int index = productAdapter.getCategories().indexOf(toCategory);
                                int index1 = toCategory.getItems().indexOf(item);
                                int index2 = item.getUsedItems().indexOf(maintenanceItem);
                                if (index < 0 || index1 < 0 || index2 < 0) {
                                    return;
                                }
                                addLiterItem(index, index1, index2, item, maintenanceItem);
                            }
                        }

                        @Override
                        public void onOilOverLimit(NewMaintenanceCategory category, NewCategoryItem item, NewMaintenanceItem maintenanceItem, int capacity) {
                            // 机油升数超过参考用量
                            NewMaintenanceCategory toCategory = CategoryFinder.findByName(category.getCategoryName(), categories);
                            if (toCategory != null) {
                                int index = productAdapter.getCategories().indexOf(toCategory);
                                int index1 = toCategory.getItems().indexOf(item);
                                int index2 = item.getUsedItems().indexOf(maintenanceItem);
                                if (index < 0 || index1 < 0 || index2 < 0) {
                                    return;
                                }
                                showOilLimitDialog(index, index1, index2, item, maintenanceItem, capacity);
                            }
                        }

                        // Closing the cart panel drops the page-close listener, so the
                        // associated-prompt handlers stop notifying it.
                        @Override
                        public void close() {
                            pageCloseListener = null;
                        }

                        @Override
                        public boolean checkItemAddable(String baoyangType, @NonNull NewCategoryItem item, int index) {
                            return isItemAddable(baoyangType, item, index);
                        }

                        @Override
                        public boolean checkDeletable(String packageType, String activityId) {
                            return isDeletable(packageType, activityId);
                        }

                        @Override
                        public void onLevelUpChanged(boolean isFixPrice, String activityId, String baoYangType, String packageType) {
                            updateLevelUpProducts(isFixPrice, activityId, baoYangType, packageType);
                        }

                        // The panel's list is ignored; coupons and dynamic data are reloaded for
                        // the adapter's current categories.
                        @Override
                        public void onCartCategoriesChanged(List<NewMaintenanceCategory> tuGroupMaintenanceData) {
                            onCategoriesChanged(productAdapter.getCategories());
                        }

                        @Override
                        public void onTypeChanged(NewMaintenanceCategory category, NewCategoryItem item, String baoyangType) {
                            NewMaintenanceCategory toCategory = CategoryFinder.findByName(category.getCategoryName(), categories);
                            if (toCategory != null) {
                                int index = productAdapter.getCategories().indexOf(toCategory);
                                int index1 = toCategory.getItems().indexOf(item);
                                productAdapter.updateItemType(index, index1, baoyangType);
                            }
                        }

                        @Override
                        public void onExpandItem(NewCategoryItem currentItem) {
                            currentItem.setIsDefaultExpand(true);
                            productAdapter.toggleItem(currentItem);
                            productAdapter.refreshDatas();
                        }

                        // Removed items are also taken out of every set in the static selection
                        // map so the badge count and cart stay in step.
                        @Override
                        public void onItemsRemoved(List<NewCategoryItem> items) {
                            productAdapter.removeItems(items);
                            for (Map.Entry<NewMaintenanceCategory, Set<NewCategoryItem>> entry : CategorySelectionListener.selectionMap.entrySet()) {
                                Set<NewCategoryItem> value = entry.getValue();
                                if (value == null) {
                                    continue;
                                }

                                value.removeAll(items);
                            }

                            updateCartCount();
                            onCategoriesChanged(productAdapter.getCategories());
                        }

                        // Returns (allowed, dialogShown): cancelling a pricing-activity item gives
                        // (false, false) with a toast; other cancellations give true with whether
                        // an associated-item dialog was shown; a check redraws and gives (true,
                        // false).
                        @Override
                        public Pair<Boolean, Boolean> onItemCheck(NewCategoryItem currentCategory, boolean needCancelAssociated) {
                            if (needCancelAssociated) {
                                if (currentCategory.isPricingActivityItem()) {
                                    showToast("活动项目不允许取消");
                                    return new Pair<>(false, false);
                                }

                                boolean showRelatedDialog = checkAssociatedPackages(false, currentCategory.getPackageType(), "");
                                return new Pair<>(true, showRelatedDialog);
                            } else {
                                refreshAll();
                                return new Pair<>(true, false);
                            }
                        }

                        @Override
                        public void onLevelUpRefresh(NewMaintenanceCategory category, NewCategoryItem item, String baoyangType) {
                            NewMaintenanceCategory toCategory = CategoryFinder.findByName(category.getCategoryName(), categories);
                            if (toCategory != null) {
                                int index = productAdapter.getCategories().indexOf(toCategory);
                                int index1 = toCategory.getItems().indexOf(item);
                                refreshLevelUp(index, index1, baoyangType);
                            }
                        }

                        @Override
                        public void onProductRefresh() {
                            productAdapter.notifyDataSetChanged();
                            onCategoriesChanged(productAdapter.getCategories());
                        }

                        @Override
                        public void onPriceRefresh() {
                            productAdapter.notifyDataSetChanged();
                            onCategoriesChanged(productAdapter.getCategories());
                        }

                        @Override
                        public void showToast(String text) {
                            // The toast is placed in the cart panel's view, so it appears above
                            // the panel.
                            NotifyMsgHelper.showInView(activity, text, false, shoppingCartDialog.getView());
                        }
                    }
            ).setCategories(categories).setPriceDetail(priceHelper.getPriceDetail());
        }

        // A visible panel is removed; otherwise it is added under the
        // "MaintenanceShoppingCarDialog" tag unless already added or present under that tag, and
        // then shown.
        if (shoppingCartDialog.isAdded() && shoppingCartDialog.isVisible()) {
            ft.remove(shoppingCartDialog).commit();
        } else {
            if ((!shoppingCartDialog.isAdded()) && (getFragmentManager().findFragmentByTag("MaintenanceShoppingCarDialog") == null)) {
                ft.add(android.R.id.content, shoppingCartDialog, "MaintenanceShoppingCarDialog");
            }
            if (!shoppingCartDialog.isVisible()) {
                ft.show(shoppingCartDialog).commit();
            }
        }
    }

    /**
     * Shows the associated-package prompt and returns whether it was shown. With showPackageDialog
     * false it gathers main types of the given relations that are selected and appends
     * baoyangType; with true it gathers selectable related types and the main types that go with
     * them.
     */
    private boolean showAssociatedPrompt(boolean showPackageDialog, List<PackageTypeRelationsBean> types, String baoyangType) {
        ArrayList<String> listTypes = new ArrayList<>();
        // relatedTypes is the same list object as listTypes; the close listener reads it after the
        // dialog closes, so it sees the list exactly as built here.
        List<String> relatedTypes = listTypes;
        if (!showPackageDialog) {
            for (int i = 0; i < types.size(); i++) {
                PackageTypeRelationsBean typeBean = types.get(i);
                if (MaintenancePlanUtils.isSelected(typeBean.getMainPackageType(), productAdapter.getCategories())) {
                    listTypes.add(typeBean.getMainPackageType());
                }
            }
            // Example for the cancel mode: relations with main types "A" (selected) and "B" (not
            // selected) and baoyangType "C" give ["A", "C"]; with neither selected, no dialog is
            // shown.
            if (listTypes.size() == 0) {
                return false;
            }
            listTypes.add(baoyangType);
        } else {
            for (int i = 0; i < types.size(); i++) {
                PackageTypeRelationsBean relationsBean = types.get(i);
                for (int r = 0; r < relationsBean.getRelatedPackageTypes().size(); r++) {
                    String relationType = relationsBean.getRelatedPackageTypes().get(r);
                    if (TextUtils.isEmpty(relationType))
                        continue;
                    // 已选大保养时不再关联小保养
                    if (TextUtils.equals("xby", relationType) && MaintenancePlanUtils.isSelected("dby", productAdapter.getCategories()))
                        continue;

                    if (MaintenancePlanUtils.isSelectable(relationType, productAdapter.getCategories()) && !listTypes.contains(relationType)) {
                        listTypes.add(relationType);
                    }
                }

                // A relation's main type is appended after its related types once the list holds
                // anything, and only once.
                if (listTypes.size() != 0 && !listTypes.contains(relationsBean.getMainPackageType())) {
                    listTypes.add(relationsBean.getMainPackageType());
                }
            }

            if (listTypes.size() == 0) {
                return false;
            }
        }

        // The dialog's content comes from the first relation only, even when several were
        // gathered.
        PackageTypeRelationsBean typeBean = types.get(0);

        AssociatedPromptDialogFragment dialogFragment = AssociatedPromptDialogFragment.newInstance(typeBean, showPackageDialog);
        dialogFragment.setOnCloseListener(new AssociatedPromptDialogFragment.OnCloseListener() {
            @Override
            public void onClose(AssociatedPromptDialogFragment.CloseType type) {
                NewCategoryItem currentItem = MaintenancePlanUtils.findCategoryItem(typeBean.getMainPackageType(), productAdapter.getCategories());
                // Cancelling is refused when the first relation's main item is a pricing-activity
                // item.
                if (AssociatedPromptDialogFragment.CloseType.CANCELED == type && currentItem != null && currentItem.isPricingActivityItem()) {
                    NotifyMsgHelper.show(activity, "包含活动项目，无法取消");
                    return;
                }

                if (AssociatedPromptDialogFragment.CloseType.CANCELED == type) {
                    // Cancel deselects every gathered type at once; the cart panel and page
                    // listener are told only while both exist.
                    ArrayList<NewCategoryItem> currentItems = new ArrayList<>();
                    for (int i = 0; i < relatedTypes.size(); i++) {
                        currentItems.add(MaintenancePlanUtils.findCategoryItem(relatedTypes.get(i), productAdapter.getCategories()));
                    }
                    if (currentItems.size() > 0) {
                        productAdapter.cancelItems(currentItems);
                        if (pageCloseListener != null && shoppingCartDialog != null) {
                            pageCloseListener.onItemsChanged();
                            shoppingCartDialog.refresh();
                        }
                    }
                } else if (AssociatedPromptDialogFragment.CloseType.SELECTED == type) {
                    // Confirm selects each gathered type in order; reaching "dby" while the "xby"
                    // item is a pricing-activity item stops the loop with a toast, collapses the
                    // baoyangType item if expanded, and leaves later types unselected.
                    for (int i = 0; i < relatedTypes.size(); i++) {
                        NewCategoryItem item = MaintenancePlanUtils.findCategoryItem(relatedTypes.get(i), productAdapter.getCategories());
                        // 小保养为活动项目时，不能再选大保养
                        if (TextUtils.equals("dby", relatedTypes.get(i))) {
                            NewCategoryItem xbyItem = MaintenancePlanUtils.findCategoryItem("xby", productAdapter.getCategories());
                            if (xbyItem != null && xbyItem.isPricingActivityItem()) {
                                showToast("小保养是活动项目无法取消，且大小保养不能同时购买");
                                NewCategoryItem categoryItem = MaintenancePlanUtils.findCategoryItem(baoyangType, productAdapter.getCategories());
                                if (categoryItem != null && categoryItem.isDefaultExpand()) {
                                    productAdapter.toggleItem(categoryItem);
                                    if (pageCloseListener != null && shoppingCartDialog != null) {
                                        pageCloseListener.onItemsChanged();
                                        shoppingCartDialog.refresh();
                                    }
                                }
                                return;
                            }
                        }

                        productAdapter.selectItem(item);
                    }
                }
            }
        });
        dialogFragment.show(getFragmentManager());
        return true;
    }

    /**
     * For a pricing-activity "jiyou" item, asks isItemAddable with the current liter count plus
     * one; a false answer blocks the add. addingLiter then blocks repeats until onAddLiterResult.
     */
    @Override
    public void addLiterItem(int position, int groupPosition, int childPosition, NewCategoryItem currentCategory, NewMaintenanceItem currentItem) {
        if (currentCategory.isPricingActivityItem() && TextUtils.equals("jiyou", currentItem.getBaoYangType())
                && !isItemAddable("add1L", currentCategory, MaintenancePlanUtils.getOilLiters(currentCategory) + 1)) {
            NotifyMsgHelper.show(activity, "亲，您的购买量超过活动最大限制啦");
            return;
        }
        if (addingLiter) {
            return;
        }
        addingLiter = true;
        MaintenanceTrackHelper.getInstance().trackAddLiterClick(activity, "", "", "添加1L装");

        getPresenter().addOneLiter(activity, car, activityId, position, groupPosition, childPosition, currentCategory.getPackageType(), currentItem);
    }

    /**
     * The confirm button is the right one and re-enters addLiterItem with the same positions, so
     * the activity limit and the in-flight guard still apply; the left button only dismisses and
     * tracks.
     */
    @Override
    public void showOilLimitDialog(int position, int groupPosition, int childPosition, NewCategoryItem currentCategory, NewMaintenanceItem currentItem, int capacity) {
        new CommonAlertDialog.Builder(activity).setStyle(2).setContent("当前机油升数" + capacity + "L，已超过参考用量，确认继续添加？")
                .setLeftText("取消").setLeftTextColor("#333333").setRightText("确认").setRightTextColor("#DF3348")
                .setOnRightClickListener(new CommonAlertDialog.OnRightClickListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        MaintenanceTrackHelper.getInstance().trackOilDialogClick(activity, "确认");
                        addLiterItem(position, groupPosition, childPosition, currentCategory, currentItem);
                    }
                }).setOnLeftClickListener(alertDialog -> onCancelClicked(alertDialog)).create().show();
    }

    private void onCancelClicked(DialogInterface dialog) {
        dialog.dismiss();
        MaintenanceTrackHelper.getInstance().trackOilDialogClick(activity, "取消");
    }

    /**
     * Applies a chosen activity: activates its coupon rule if any, leaves activity mode, drops the
     * detail pid, target type and remembered choices, and reloads maintenance data with reason
     * "活动浮层" without reloading external data.
     */
    void handleActivityChosen(ActivityBean activityBean) {
        if (activityBean == null) return;
        if (!CarTextUtils.isNullOrEmpty(activityBean.getGetRuleGuid())) {
            getPresenter().activateCouponRule(activityBean.getGetRuleGuid());
        }

        activityId = activityBean.getActivityId();
        if (priceHelper.isActivityMode()) {
            priceHelper.setActivityMode(false);
        }
        priceHelper.setActivityId(activityId);

        clearList(AppConfig.currentChooseItems);
        baoyangType = "";
        pidFromDetails = "";
        MaintenanceTrackHelper.getInstance().clearCache();
        refreshData(false, "活动浮层", baoyangType);
        // Set after the reload is asked for, so it suppresses the period callback of the next
        // successful load result.
        skipCycleCallback = true;
    }

    /**
     * Logged-in users go to customer service with the current plan, activity and price context;
     * others are sent to login with request code 10011.
     */
    @SensorsDataInstrumented
    private void onKefuClick(View v) {
        if (UserUtil.getInstance().isLogin()) {
            MaintenanceTrackHelper.getInstance().trackKefuClick(activity, HomeState.carSeries);
            MaintenanceNavigator.getInstance().toCustomerService(activity, productAdapter.getCategories(), null, -1,
                    activityId, car, changeReason, activityConfigType, priceHelper.isActivityMode(),
                    priceHelper.getDiscountInfo(), priceHelper.getCouponInfo());
        } else {
            MaintenanceNavigator.getInstance().loginForResult(this, "customService", 10011);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opening the activity center by hand marks fromActivityCenter, so the next
     * showActivityCenterIcon does not expand the icon, and resets exposure records.
     */
    @SensorsDataInstrumented
    private void onActivityIconClick(View v) {
        MaintenanceTrackHelper.getInstance().trackActivityCenterClick(activity, HomeState.carSeries, activityId);

        fromActivityCenter = true;
        activityIcon.showActivityCenterDialog(false);
        exposeManager.reset();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Configures the activity-center icon from the response and wires activity picks; a null bean
     * leaves the icon untouched.
     */
    private void showActivityCenterIcon(ActivityCenterResBean bean) {
        if (bean == null) {
            return;
        }
        activityIcon.setScrollType(1).setHideAnimationEnable(true).setRecyclerView(mRvProduct)
                .setImageIconUrl(bean.getActivityCenter().getEntrancePictureUri()).setAnimTranslationX(50)
                .setActivityCenterDialog(activity, bean);
        if (!fromActivityCenter) {
            activityIcon.expandPromotionIcon();
        }
        activityIcon.setVisibility(View.VISIBLE);
        activityIcon.setOnActivityCenterClickListener(new ActivityCenterClickListener() {
            @Override
            public void onActivityClick(ActivityBean activityBean) {
                if (UserUtil.getInstance().isLogin()) {
                    // With the shop feature on and a shop chosen, the pick is first verified
                    // against the shop; selectedActivity is kept for onActivityShopVerifyResult,
                    // which applies it when the shop supports it.
                    if (shopRequest.isShowShopAB() && !TextUtils.isEmpty(shopId)) {
                        // 先校验当前门店是否支持该活动
                        selectedActivity = activityBean;
                        getPresenter().verifyActivityShop(shopRequest.getInstallType(), null, shopId,
                                shopInfo == null ? "" : shopInfo.getProvince(),
                                shopInfo != null ? shopInfo.getCity() : "",
                                activityBean.getActivityId());
                    } else {
                        handleActivityChosen(activityBean);
                    }
                } else {
                    MaintenanceNavigator.getInstance().loginForResult(MaintenanceFragmentV5.this, "coupon", 10011);
                }
            }
        });
        // Opens the activity-center dialog by itself only when no activity came in the arguments
        // and AppConfig.autoShowActivityCenter is set, then clears that flag so it happens once.
        if (noActivityId && AppConfig.autoShowActivityCenter) {
            activityIcon.showActivityCenterDialog(true);
            if (AppConfig.autoShowActivityCenter) {
                AppConfig.autoShowActivityCenter = false;
            }
        }
    }

    /**
     * Positions default to -1, and any -1 ends handling because the target row cannot be found.
     */
    private void handleActivityResult(Intent data, int requestCode) {
        int position = data.getIntExtra("position", -1);
        int groupPosition = data.getIntExtra("groupPosition", -1);
        int childPosition = data.getIntExtra("childPosition", -1);

        if (position == -1 || groupPosition == -1 || childPosition == -1) {
            return;
        }

        String category = data.getStringExtra("pidcount");
        NewMaintenanceItem currentItem = (NewMaintenanceItem) data.getSerializableExtra("newMaintenanceItem");
        NewCategoryItem currentCategory = (NewCategoryItem) data.getSerializableExtra("newCategoryItem");
        String pid = data.getStringExtra("exchangePid");
        // An "exchangePid" means the server must supply the product; otherwise the returned
        // product is applied directly.
        if (!TextUtils.isEmpty(pid)) {
            getPresenter().exchangeProduct(activity, car, pid, category, activityId, position,
                    groupPosition, childPosition, currentItem, currentCategory);
        } else {
            NewProduct product = (NewProduct) data.getSerializableExtra("product");
            applyProduct(category, currentItem, currentCategory, product, position, groupPosition,
                    childPosition);
        }
    }

    /**
     * Back first closes the coupon panel, then the cart panel; with neither open, the callback
     * disables itself, lets the activity handle back, and re-enables so the next back press is
     * intercepted again.
     */
    private void registerBackPressHandler() {
        if (getActivity() != null) {
            getActivity().getOnBackPressedDispatcher().addCallback(
                    this, new OnBackPressedCallback(true) {
                        @Override
                        public void handleOnBackPressed() {
                            if (couponDialog != null && couponDialog.isVisible()) {
                                //关闭弹窗
                                if (getFragmentManager() != null)
                                    getFragmentManager().beginTransaction().remove(couponDialog).commit();
                                return;
                            }
                            if (shoppingCartDialog != null && shoppingCartDialog.isVisible()) {
                                //关闭弹窗
                                if (getFragmentManager() != null)
                                    getFragmentManager().beginTransaction().remove(shoppingCartDialog).commit();
                            } else {
                                //关闭页面
                                setEnabled(false);
                                if (getActivity() != null) {
                                    getActivity().onBackPressed();
                                }
                                setEnabled(true);
                            }
                        }
                    });
        }
    }

    /**
     * Finds the first expanded category item that has a used item whose result type is "Property"
     * and opens the five-level picker for it; with no match nothing opens.
     */
    private void goToChooseProperty(List<NewMaintenanceCategory> list) {
        NewCategoryItem categoryItem = null;
        NewMaintenanceItem propertyItem = null;
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            List<NewCategoryItem> items = list.get(i).getItems();
            if (items != null && !items.isEmpty()) {
                for (int j = 0; j < items.size(); j++) {
                    categoryItem = items.get(j);
                    if (categoryItem.isDefaultExpand()) {
                        List<NewMaintenanceItem> usedItems = categoryItem.getUsedItems();
                        if (usedItems != null && !usedItems.isEmpty()) {
                            for (int k = 0; k < usedItems.size(); k++) {
                                if (TextUtils.equals("Property", usedItems.get(k).getResultType())) {
                                    propertyItem = usedItems.get(k);
                                    found = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (found) {
                        break;
                    }
                }
            }
            if (found) {
                break;
            }
        }
        if (categoryItem != null && propertyItem != null) {
            go2chooseFiveProperty(categoryItem, propertyItem);
        }
    }

    /**
     * Example: with canNotDeleteItems {"A": ["B"]}, isDeletable("A", "B") is false and
     * isDeletable("A", "C") is true; a type with no entry, or an empty map, is deletable.
     */
    @Override
    public boolean isDeletable(String oldType, String newType) {
        if (canNotDeleteItems != null && canNotDeleteItems.size() > 0) {
            List<String> noDeleteList = canNotDeleteItems.get(oldType);
            if (noDeleteList != null && noDeleteList.size() > 0) {
                return !noDeleteList.contains(newType);
            }
        }

        return true;
    }

    /**
     * Decides whether an associated-package prompt should appear for categoryType and shows it;
     * returns false when there is no type, no relations, or no matching relation.
     */
    @Override
    public boolean checkAssociatedPackages(boolean showRelatedDialog, String categoryType, String baoyangType) {
        if (TextUtils.isEmpty(categoryType) || packageRelations == null || packageRelations.isEmpty()) {
            return false;
        }

        List<PackageTypeRelationsBean> relationList = MaintenancePlanUtils.getRelations(showRelatedDialog, categoryType, packageRelations);
        if (relationList == null || relationList.isEmpty()) {
            return false;
        }

        // With a baoyangType given, no prompt appears when every matching relation lists it as
        // related; one relation without it lets the check continue.
        if (!TextUtils.isEmpty(baoyangType)) {
            // 所有关联关系都包含该类型时不弹窗
            boolean shouldShow = true;
            for (int i = 0; i < relationList.size(); i++) {
                List<String> relatedPackageTypes = relationList.get(i).getRelatedPackageTypes();
                if (!relatedPackageTypes.contains(baoyangType)) {
                    shouldShow = false;
                }
            }
            if (shouldShow) {
                return false;
            }
        }

        // In cancel mode the prompt appears only when at least one matching relation is strong; in
        // related mode it appears regardless.
        boolean cancelStrong = false;
        for (int i = 0; i < relationList.size(); i++) {
            PackageTypeRelationsBean typeBean = relationList.get(i);
            if (typeBean.isStrongRelated()) {
                cancelStrong = true;
                break;
            }
        }

        if (showRelatedDialog || cancelStrong) {
            return showAssociatedPrompt(showRelatedDialog, relationList, categoryType);
        }

        return false;
    }

    /**
     * Opens the part picker for the item's property; when the user finishes, the car is replaced,
     * stored as default if it is the default car, and the plan is reloaded with the currently
     * selected types under reason "补充五级车型".
     */
    @Override
    public void go2chooseFiveProperty(NewCategoryItem categoryItem, NewMaintenanceItem prodItem) {

        ChooseCarPartsDialogFragment newInstance = ChooseCarPartsDialogFragment.newInstance(prodItem.getProperty(), car);
        newInstance.setFromMaintenance(true);
        newInstance.setPackageType(categoryItem.getPackageType());
        newInstance.setBaoYangType(prodItem.getBaoYangType());
        String currentInstallType = categoryItem.getCurrentInstallType() != null ? categoryItem.getCurrentInstallType().getType() : "";
        newInstance.setInstallType(currentInstallType);
        newInstance.setZhName(prodItem.getZhName());
        newInstance.setChooseEndListener(new ChooseCarPartsDialogFragment.ChooseEndListener() {
            @Override
            public void chooseEnd(PriviRaDetailModel carModel) {
                MaintenanceFragmentV5.this.car = carModel;
                if (MaintenanceFragmentV5.this.car.isDefaultCar()) {
                    VehicleDataHelper.updateDefaultCar(car, UserUtil.getInstance().getUserId(activity));
                }
                String car2daoActivity = MaintenancePlanUtils.joinSelectedTypes(productAdapter.getCategories());
                // Set so the reload restores the earlier selections.
                tireOrCarChanged = true;
                MaintenanceTrackHelper.getInstance().clearCache();
                refreshData(true, "补充五级车型", car2daoActivity);
            }
        });
        newInstance.show(activity.getSupportFragmentManager());
    }

    /**
     * Shared reload path: syncs car and activity to the car selector once the first load is done,
     * requests maintenance data, clears fromActivityCenter, and with loadMiddle also requests
     * external data.
     */
    void refreshData(boolean loadMiddle, String reason, String car2daoActivity) {
        if (!needReload && carSelectCallback != null) {
            carSelectCallback.syncCarAndActivity(car, activityId);
        }

        requestMaintenance(car2daoActivity, reason);

        //关闭活动中心按钮状态
        fromActivityCenter = false;
        if (loadMiddle) {
            getPresenter().requestExternalData(car, activityId);
        }
    }

    /**
     * Uses cached tyre-size data when present: a previous list is shown again as is, otherwise the
     * cached data is rebuilt around pid; with no cache it is fetched first.
     */
    @Override
    @SuppressLint("AutoDispose")
    public void showPeltaVikSelector(String pid) {
        if (peltaVik == null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("vehicleId", car.getVehicleID());
            map.put("tid", car.getTID());
            // The fetch is bound to the view and fragment lifecycle and delivered on the main
            // thread; an unsuccessful response shows nothing.
            RetrofitManager.getInstance(1)
                    .createService(MaintenanceService.class)
                    .getAdapterPeltaVik(map)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .replay(new CustomFunction(getActivity()))
                    .compose(bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                    .compose(bindUntilEvent(CommonViewEvent.DESTROY))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<MaintenancePeltaVik>() {
                        @Override
                        protected void onResponse(boolean isSuccess, MaintenancePeltaVik data) {
                            if (isSuccess) {
                                showPeltaVikDialog(data, pid);
                            }
                        }
                    });
        } else if (peltaVikList != null && peltaVikList.size() != 0) {
            showPeltaVikList(peltaVikList);
        } else {
            showPeltaVikDialog(peltaVik, pid);
        }
    }

    /**
     * Builds the choices as the union of adapter sizes, the OE size and pid, without duplicates;
     * example: adapter sizes ["S1", "S2"], OE "S1", pid "S3" give three entries, S3 selected and
     * S1 marked original.
     */
    private void showPeltaVikDialog(MaintenancePeltaVik data, String pid) {
        if (data == null) {
            return;
        }
        peltaVik = data;
        Set<String> set = new HashSet<>();
        if (data.getAdapterSize() != null && data.getAdapterSize().getPeltaVik() != null
                && data.getAdapterSize().getPeltaVik().length > 0) {
            set.addAll(Arrays.asList(data.getAdapterSize().getPeltaVik()));
        }
        if (data.getOePeltaVik() != null && !TextUtils.isEmpty(data.getOePeltaVik().getOePeltaVik())) {
            set.add(data.getOePeltaVik().getOePeltaVik());
        }
        set.add(pid);

        if (set.size() == 0) {
            return;
        }
        ArrayList<PeltaVik> arrayList = new ArrayList<>();
        for (String peltaVik : set) {
            PeltaVik tire = new PeltaVik();
            tire.setSelected(TextUtils.equals(peltaVik, pid));
            tire.setSize(peltaVik);
            tire.setOriginal(data.getOePeltaVik() != null
                    && TextUtils.equals(peltaVik, data.getOePeltaVik().getOePeltaVik()));
            arrayList.add(tire);
        }
        showPeltaVikList(arrayList);
    }

    /**
     * The list is cached for the next call; the dialog is created once and reused with the new
     * list, and its confirm listener is set again each time.
     */
    private void showPeltaVikList(List<PeltaVik> peltaVikList) {
        this.peltaVikList = peltaVikList;
        if (peltaVikList.size() == 0) {
            return;
        }
        if (peltaVikDialog == null) {
            peltaVikDialog = new PeltaVikSelectorDialog(activity, peltaVikList);
        } else {
            peltaVikDialog.setList(peltaVikList);
        }
        peltaVikDialog.setConfirmClickListener(new BottomSelectorDialog.ItemConfirmListener<PeltaVik>() {
            @Override
            public void confirmContent(PeltaVik data) {
                // A special size is stored separately; a normal size replaces the single size and
                // clears any special one.
                if (data.isSpecial()) {
                    car.setSpecialPeltaVikForSingle(data.getSize());
                } else {
                    car.setPeltaVikForSingle(data.getSize());
                    car.setSpecialPeltaVikForSingle(null);
                }

                if (carSelectCallback != null) {
                    carSelectCallback.syncCar(car);
                }
                // Reloads with the selected types and reason "切换轮胎规格"; tireOrCarChanged makes that
                // load restore the earlier selections.
                String car2daoActivity = MaintenancePlanUtils.joinSelectedTypes(productAdapter.getCategories());
                tireOrCarChanged = true;
                requestMaintenance(car2daoActivity, "切换轮胎规格");
            }
        });
        if (!peltaVikDialog.isShowing())
            peltaVikDialog.show();
    }

    @Override
    public void setMaintenancePageExternalData(boolean isSuccess, MaintenancePageExternalBeen data) {
    }

    /**
     * Same pattern as onCarLoaded but without resetting state, and exposure records are reset
     * either way.
     */
    @Override
    public void onMileageEdited(PriviRaDetailModel car) {
        this.car = car;
        if (isVisibleToUser && isVisible()) {
            refreshWithReason(true, "编辑里程");
        } else {
            editRouteChangePending = true;
        }
        exposeManager.reset();
    }

    /**
     * Reloads maintenance data only, without external data, and only when asked, visible and a car
     * is known.
     */
    @Override
    public void onRefreshRequest(boolean refresh) {
        if (refresh && isVisible() && car != null) {
            refreshWithReason(false, "默认");
        }
    }

    /**
     * Applies dynamic data: prices, install services per item, activity prices per package and
     * product, install and shop info for the host, shop tracking, and finally the page-view event
     * and an exposure check.
     */
    @Override
    public void setDynamicData(DynamicDataBean dynamicData) {
        this.dynamicData = dynamicData;
        priceHelper.setDynamicData(activity, dynamicData, categories);

        if (categories != null && dynamicData != null) {
            //匹配添加安装服务
            for (NewMaintenanceCategory category : categories) {
                if (category == null || category.getItems() == null)
                    continue;
                for (NewCategoryItem item : category.getItems()) {
                    if (item == null)
                        continue;

                    if (dynamicData.getInstallServices() != null) {
                        ArrayList<InstallService> list = new ArrayList<>();
                        for (InstallService installService : dynamicData.getInstallServices()) {
                            if (TextUtils.equals(item.getPackageType(), installService.getPackageType()))
                                list.add(installService);
                        }
                        item.setInstallServiceList(list);
                    } else {
                        item.setInstallServiceList(null);
                    }
                }
            }
        }

        if (shoppingCartDialog != null && shoppingCartDialog.isAdded() && shoppingCartDialog.isVisible()) {
            shoppingCartDialog.refresh();
        }

        //更新已选项目活动价
        if (dynamicData != null && dynamicData.getPackageInfo() != null && dynamicData.getPackageInfo().size() > 0) {
            for (int i = 0; i < dynamicData.getPackageInfo().size(); i++) {
                DynamicDataPackageInfoBean bean = dynamicData.getPackageInfo().get(i);
                if (bean == null || TextUtils.isEmpty(bean.getPackageType())
                        || TextUtils.isEmpty(bean.getPackagePrice()))
                    continue;

                NewCategoryItem currentItem = MaintenancePlanUtils.findCategoryItem(bean.getPackageType(), productAdapter.getCategories());
                if (currentItem == null)
                    continue;

                currentItem.setPromotionPrice(bean.getPackagePrice());

                if (bean.getProductInfo() == null || bean.getProductInfo().size() == 0) {
                    continue;
                }

                for (DynamicDataPackageInfoBean.ProductInfoBean productInfoBean : bean.getProductInfo()) {
                    if (productInfoBean == null || TextUtils.isEmpty(productInfoBean.getProductId()))
                        continue;

                    for (NewMaintenanceItem item : currentItem.getUsedItems()) {
                        if (item == null || item.getProduct() == null)
                            continue;

                        if (productInfoBean.getProductId().equals(item.getProduct().getPid())) {
                            item.getProduct().setActivityPromotionPrice(productInfoBean.getPrice());
                            item.getProduct().setPromotionPrice(productInfoBean.getPromotionPrice());
                        }
                    }
                }
            }

            productAdapter.notifyDataSetChanged();
        }

        if (dynamicData != null && installServiceListener != null) {
            // The activity id and config type are passed to the install listener only when a
            // selected item is an activity item; otherwise both go as empty strings.
            if (MaintenancePlanUtils.hasActivityItem(MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories()))) {
                installServiceListener.onInstallInfoChanged(activityId, activityConfigType, dynamicData.getInstallServices(), dynamicData.getShopInfo(), dynamicData.getArrivalTimeInfo(), dynamicData.getInstallTypes(), shopRequest.getInstallType());
            } else {
                installServiceListener.onInstallInfoChanged("", "", dynamicData.getInstallServices(), dynamicData.getShopInfo(), dynamicData.getArrivalTimeInfo(), dynamicData.getInstallTypes(), shopRequest.getInstallType());
            }
            //记录门店地址信息
            shopInfo = dynamicData.getShopInfo();
            if (dynamicData.getShopInfo() != null) {
                //上报离店距离和默认门店
                if (shopRequest.isLoadDefaultShop()
                        || (shopIdChanged
                        && (!TextUtils.equals(shopId, shopTrackBean.defaultShopId)
                        && !TextUtils.equals(shopId, shopTrackBean.shopId)))) {

                    if (shopRequest.isLoadDefaultShop()) {
                        //默认门店 id/距离
                        shopTrackBean.defaultShopId = dynamicData.getShopInfo().getShopId();
                        // The distance is multiplied by 1000 and truncated, so 1.2345 becomes
                        // 1234.
                        shopTrackBean.defaultShopDistance = (int) (dynamicData.getShopInfo().getDistance() * 1000);
                    }

                    if (shopIdChanged) {
                        //选择的新门店 id/距离
                        shopTrackBean.shopId = shopId;
                        shopTrackBean.distance = (int) (CarTextUtils.parseDouble(shopLocation) * 1000);
                        shopIdChanged = false;
                    }

                    shopTrackBean.latLng = LocationUtil2.getLatitude(getContext(), "") + "-" + LocationUtil2.getLongitude(getContext(), "");
                }


                // The requested shop is kept before shopId takes the server's shop, so the next
                // check can tell when the shop passed in the arguments was replaced.
                String requestedShopId = shopId;
                //保存当前门店id
                shopId = dynamicData.getShopInfo().getShopId();
                shopRequest.setShopId(shopId);

                if (!TextUtils.isEmpty(shopIdArg) && TextUtils.equals(shopIdArg, requestedShopId)
                        && !TextUtils.equals(shopIdArg, shopId)) {
                    showToast("您选择的门店暂不支持服务，已为您选择合适的门店");
                }
            } else {
                //没有门店数据时清除shopId
                shopId = "";
                shopRequest.setShopId("");
            }
        }

        // After the page view is sent, changeReason is emptied and default-shop loading turned
        // off, so later dynamic loads keep the current shop.
        if (TextUtils.isEmpty(changeReason)) {
            changeReason = "商品变化";
        }

        MaintenanceTrackHelper.getInstance().trackPageView(
                categories, activityId, baoyangType, car, changeReason, activityConfigType, pidFromDetails, source,
                priceHelper.getPriceDetail(), shopTrackBean, ((MaintenanceActivityV5) activity).mPageInstanceId, rankId
        );
        changeReason = "";
        shopRequest.setLoadDefaultShop(false);
        exposeManager.checkExpose(mRvProduct);
    }

    /**
     * Does nothing once the activity is finishing; the icon is shown only when the response lists
     * at least one activity, otherwise hidden.
     */
    @Override
    public void setActivityCenterSetting(boolean isSuccess, ActivityCenterResBean bean) {
        if (Util.isFinishing(activity)) {
            return;
        }
        if (isSuccess && bean != null && bean.getActivityCenter() != null && bean.getActivityCenter().getActivities() != null
                && !bean.getActivityCenter().getActivities().isEmpty()) {
            showActivityCenterIcon(bean);
        } else {
            activityIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the static choice list and selection map, unregisters from the page registry and
     * EventBus, and releases the adapter, so the next page starts without this page's selections.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        KeFuHelper.getInstance().setRequesting(false);

        MaintenanceTrackHelper.getInstance().clearCache();
        clearList(AppConfig.currentChooseItems);
        CategorySelectionListener.selectionMap.clear();
        MaintenancePageRegistry.unregister(this);
        EventBusHelper.unregister(this);

        if (productAdapter != null)
            productAdapter.release();
    }

    /**
     * Groups install-service product ids by package type into one request each; example: (P1, s1),
     * (P1, s2), (P2, s3) give P1 with [s1, s2] and P2 with [s3], in the HashMap's unspecified
     * order.
     */
    public List<MaintenanceVerifyShopRequestBean> buildVerifyRequests() {
        HashMap<String, List<String>> idMap = new HashMap<>();
        List<MaintenanceVerifyShopRequestBean> verifyShopRequestBeans = new ArrayList<>();
        if (dynamicData != null && dynamicData.getInstallServices() != null && dynamicData.getInstallServices().size() > 0) {
            for (InstallService service : dynamicData.getInstallServices()) {
                if (service == null) {
                    continue;
                }

                List<String> services = idMap.get(service.getPackageType());
                if (services == null) {
                    services = new ArrayList<>();
                }

                services.add(service.getProductId());
                idMap.put(service.getPackageType(), services);
            }
        }

        for (Map.Entry<String, List<String>> entry : idMap.entrySet()) {
            if (entry == null) {
                continue;
            }

            MaintenanceVerifyShopRequestBean requestBean = new MaintenanceVerifyShopRequestBean();
            requestBean.setPackageType(entry.getKey());
            requestBean.setServiceIds(entry.getValue());

            verifyShopRequestBeans.add(requestBean);
        }
        return verifyShopRequestBeans;
    }

    /**
     * Order start: blocked while a load is pending; an unchosen property, no selected items, or
     * nothing available with a total of 0 or less stop it with a prompt; a guest is sent to login.
     */
    public void onPlaceOrderClick() {
        if (requestingPrice) {
            return;
        }
        // The coupon is claimed without waiting for the result, and the order checks below run
        // regardless.
        if (priceHelper.needReceiveCoupon()) {
            presenter.receiveCoupon(activity, priceHelper.getCouponRuleId(), "");
        }

        if (MaintenancePlanUtils.hasUnselectedProperty(productAdapter.getCategories())) {
            new CommonAlertDialog.Builder(activity).setStyle(1).setContent("您有未选择的车型").setLeftText("取消").setLeftTextColor("#333333").setOnLeftClickListener(new CommonAlertDialog.OnLeftClickListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            }).setRightText("去选择").setOnRightClickListener(new CommonAlertDialog.OnRightClickListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    goToChooseProperty(productAdapter.getCategories());
                }
            }).create().show();

            return;
        }

        List<NewCategoryItem> selectedCategoryItems = MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories());
        if (selectedCategoryItems.size() == 0) {
            showToast("亲，勾选项目后才可下单哦~");
            return;
        }

        if (MaintenancePlanUtils.getAvailableItems(selectedCategoryItems).size() == 0 && CarTextUtils.parseDouble(priceHelper.getTotalPrice()) <= 0.0) {
            showToast("亲，项目目前缺货，请重新选择后下单~");
            return;
        }

        //先登录
        if (!UserUtil.getInstance().isLogin()) {

            MaintenanceNavigator.getInstance().loginFromActivity(getActivity(), "placeOrder", 10011);

            return;
        }

        // The order continues only after prices are refreshed: setRefreshProductPrice checks this
        // flag and then verifies the shop or places the order.
        placingOrder = true;
        // 先刷新商品价格，结果返回后继续下单
        getPresenter().refreshProductPrice(selectedCategoryItems);
    }

    /**
     * A null result places the order without the check; a failed result offers removing
     * unsupported items or changing shop when the install type is 1, and otherwise offers
     * switching to in-shop service.
     */
    @Override
    public void onVerifyShopResult(MaintenanceVerifyShopResultBean verifyInfoRes) {
        if (verifyInfoRes != null) {
            if (verifyInfoRes.isResult()) {
                placeOrder(MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories()));
            } else {
                if (shopRequest.getInstallType() == 1) {
                    StringBuilder message = new StringBuilder("当前门店不支持勾选项目");
                    if (verifyInfoRes.getPackageVerifyResults() != null && verifyInfoRes.getPackageVerifyResults().size() > 0) {
                        ArrayList<MaintenanceVerifyShopResultBean.PackageVerifyResult> resultBeans = new ArrayList<>();
                        for (int i = 0; i < verifyInfoRes.getPackageVerifyResults().size(); i++) {
                            MaintenanceVerifyShopResultBean.PackageVerifyResult resultBean = verifyInfoRes.getPackageVerifyResults().get(i);
                            if (resultBean == null || resultBean.isSupportService()) {
                                continue;
                            }

                            resultBeans.add(resultBean);
                        }
                        if (resultBeans.size() > 0) {
                            // Unsupported item names are joined by commas inside one pair of
                            // quotes; example: "A" and "B" give "A,B" quoted, after the base
                            // message.
                            message.append("\"");
                            for (int i = 0; i < resultBeans.size(); i++) {
                                message.append(resultBeans.get(i).getZhName());
                                if (i < resultBeans.size() - 1) {
                                    message.append(",");
                                } else {
                                    message.append("\"");
                                }
                            }
                        }
                    }
                    message.append("继续下单会帮您减掉该项目及其关联项目费用（但可能会导致满减券无法使用)");

                    new CommonAlertDialog.Builder(activity).setStyle(1)
                            .setContent(message.toString())
                            .setLeftText("更换门店")
                            .setLeftTextColor("#333333")
                            .setRightText("继续下单")
                            .setRightTextColor("#DF3348")
                            .setOnRightClickListener(dialog -> onContinueOrder(verifyInfoRes, dialog))
                            .setOnLeftClickListener(dialog -> onChangeShopForPackage(dialog))
                            .create().show();
                } else {
                    new CommonAlertDialog.Builder(activity)
                            .setStyle(1)
                            .setContent("已选项目中包含不支持送货到家的项目，请切换到店")
                            .setLeftText("取消")
                            .setLeftTextColor("#333333")
                            .setRightText("选择到店")
                            .setRightTextColor("#DF3348")
                            .setOnLeftClickListener(DialogInterface::dismiss)
                            .setOnRightClickListener(dialog -> onSwitchToShop(dialog))
                            .create().show();
                }
            }
        } else {
            placeOrder(MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories()));
        }
    }

    /**
     * Toggles off each unsupported package and the main packages of its strong relations, then
     * orders if anything is still selected, and reloads prices and coupons for the new selection.
     */
    private void onContinueOrder(MaintenanceVerifyShopResultBean verifyInfoRes, DialogInterface dialog) {
        dialog.dismiss();

        if (verifyInfoRes.getPackageVerifyResults() != null
                && verifyInfoRes.getPackageVerifyResults().size() > 0) {
            for (MaintenanceVerifyShopResultBean.PackageVerifyResult result : verifyInfoRes.getPackageVerifyResults()) {
                if (result == null) {
                    continue;
                }

                if (!result.isSupportService()) {
                    // 取消门店不支持的项目及其强关联项目
                    NewCategoryItem item = MaintenancePlanUtils.findCategoryItem(result.getPackageType(), productAdapter.getCategories());
                    if (item != null && item.isDefaultExpand()) {
                        productAdapter.toggleItem(item);
                    }

                    List<PackageTypeRelationsBean> relationList = MaintenancePlanUtils.getRelations(false, result.getPackageType(), packageRelations);
                    if (relationList == null || relationList.isEmpty()) {
                        continue;
                    }

                    for (int i = 0; i < relationList.size(); i++) {
                        PackageTypeRelationsBean typeBean = relationList.get(i);
                        if (typeBean.isStrongRelated()) {
                            NewCategoryItem relateCategoryItem = MaintenancePlanUtils.findCategoryItem(typeBean.getMainPackageType(), productAdapter.getCategories());
                            if (relateCategoryItem != null && relateCategoryItem.isDefaultExpand()) {
                                productAdapter.toggleItem(relateCategoryItem);
                            }
                        }
                    }
                }
            }
        }

        if (MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories()).size() > 0) {
            placeOrder(MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories()));
        } else {
            showToast("请重新勾选项目后下单");
        }

        refreshCoupons();

        TrackingHelper.trackDialogClick("保养项目当前门店不支持", "", "点击", "继续下单", "", "项目");
    }

    /**
     * Switches to install type 1 and asks for a default shop, then reloads dynamic data so a new
     * shop is returned.
     */
    private void onChangeShopForPackage(DialogInterface dialog) {
        dialog.dismiss();
        shopRequest.setLoadDefaultShop(true);
        shopRequest.setInstallType(1);
        priceHelper.setInstallType(1);
        refreshCoupons();

        TrackingHelper.trackDialogClick("保养项目当前门店不支持", "", "关闭", "更换门店", "", "项目");
    }

    /**
     * Same switch as onChangeShopForPackage, without tracking.
     */
    private void onSwitchToShop(DialogInterface dialog) {
        dialog.dismiss();
        shopRequest.setLoadDefaultShop(true);
        shopRequest.setInstallType(1);
        priceHelper.setInstallType(1);
        refreshCoupons();
    }

    /**
     * A null result does nothing; success applies the kept activity; failure offers to skip the
     * activity or switch to a shop that supports it.
     */
    @Override
    public void onActivityShopVerifyResult(MaintenanceVerifyShopResultBean verifyInfoRes) {
        if (verifyInfoRes != null) {
            if (verifyInfoRes.isResult()) {
                handleActivityChosen(selectedActivity);
            } else {
                String content = shopRequest.getInstallType() == 1
                        ? "当前门店不支持您所选活动项目,是否更换为活动支持的门店"
                        : "该活动仅支持下单到门店，确认后切换到门店";
                new CommonAlertDialog.Builder(activity).setStyle(1).setContent(content).setLeftText("不参与活动")
                        .setLeftTextColor("#333333").setRightText("更换门店").setRightTextColor("#DF3348")
                        .setOnRightClickListener(dialog -> onChangeShopForActivity(dialog))
                        .setOnLeftClickListener(dialog -> {
                            dialog.dismiss();
                            TrackingHelper.trackDialogClick("保养项目当前门店不支持", "", "关闭", "不参与活动", "", "活动项目");
                        }).create().show();
            }
        }
    }

    /**
     * Switches to install type 1 with a default shop, then applies the activity kept in
     * selectedActivity.
     */
    private void onChangeShopForActivity(DialogInterface dialog) {
        dialog.dismiss();
        shopRequest.setLoadDefaultShop(true);
        shopRequest.setInstallType(1);
        priceHelper.setInstallType(1);
        handleActivityChosen(selectedActivity);
        TrackingHelper.trackDialogClick("保养项目当前门店不支持", "", "点击", "更换门店", "", "活动项目");
    }

    /**
     * Sends the activity id into goods and order types only for fixed-price activities or activity
     * mode, building them from the selected items and the copies in maintenanceCategories.
     */
    private void placeOrder(List<NewCategoryItem> selectedCategories) {
        List<String> items = MaintenancePlanUtils.getSelectedPackageTypes(productAdapter.getCategories());
        MaintenanceTrackHelper.getInstance().trackOrderItems(getActivity(), HomeState.carSeries, car, priceHelper.getTotalPrice(), items);

        String activityInfo = (TextUtils.equals(activityConfigType, "保养定价") || priceHelper.isActivityMode()) ? activityId : "";
        HashMap<String, List<GoodsInfo>> map = MaintenancePlanUtils.buildGoodsMap(
                selectedCategories, activityInfo, maintenanceCategories
        );

        List<OrderType> orderTypes = MaintenancePlanUtils.buildOrderTypes(
                selectedCategories, maintenanceCategories, activityInfo
        );

        // With no order types nothing is opened and no submit event is sent.
        if (orderTypes == null || orderTypes.size() == 0) {
            return;
        }

        List<PackageOrderType> packageOrderList = MaintenancePlanUtils.buildPackageOrderTypes(
                productAdapter.getCategories(), maintenanceCategories, activityInfo
        );

        boolean hasTireService = MaintenancePlanUtils.hasTireService(map.get("Goods"));
        String entry = Util.createInstanceId("MaintenanceConfirm");

        MaintenanceNavigator.getInstance().toConfirmOrder(activity, hasTireService, map, car, orderTypes, activityInfo,
                priceHelper.isActivityMode() ? activityId : "", packageOrderList, bottomNotice, shopIdArg, MaintenanceActivityInfoHelper.enabled, getAddress(),
                MaintenanceShopHelper.toShopParam(shopInfo), ((MaintenanceActivityV5) activity).mPageInstanceId, entry
        );

        // A startTime of 0 reports a duration of -1; otherwise the time since the first view is
        // reported and startTime reset, so only the first submission carries a real duration.
        if (startTime == 0L) {
            MaintenanceTrackHelper.getInstance().trackSubmitOrder(productAdapter.getCategories(), null, -1L, activityId, car, changeReason,
                    activityConfigType, priceHelper.isActivityMode(), priceHelper.getDiscountInfo(), priceHelper.getCouponInfo(), source, priceHelper.getPriceDetail(),
                    priceHelper.needReceiveCoupon(), shopTrackBean, ((MaintenanceActivityV5) activity).mPageInstanceId, entry, rankId, priceHelper.getTotalPrice());
        } else {
            MaintenanceTrackHelper.getInstance().trackSubmitOrder(productAdapter.getCategories(), null, TimeUtil.currentTime() - startTime, activityId, car, changeReason,
                    activityConfigType, priceHelper.isActivityMode(), priceHelper.getDiscountInfo(), priceHelper.getCouponInfo(), source, priceHelper.getPriceDetail(),
                    priceHelper.needReceiveCoupon(), shopTrackBean, ((MaintenanceActivityV5) activity).mPageInstanceId, entry, rankId, priceHelper.getTotalPrice());
            startTime = 0L;
        }
    }

    /**
     * Address comes from the host's provider when one was set, otherwise null.
     */
    private Address getAddress() {
        if (addressProvider != null) {
            return addressProvider.getAddress();
        }
        return null;
    }

    /**
     * Replaces the level-up cache with the result of filtering it for the given activity, type and
     * pid.
     */
    @Override
    public void updateLevelUpProducts(boolean storeResult, String activityId, String baoyangType, String currentPid) {
        levelUpProducts = MaintenancePlanUtils.filterLevelUpProducts(
                storeResult, activityId, baoyangType, currentPid, levelUpProducts
        );
    }

    /**
     * Successful results are merged into the cache and attached to the adapter's categories;
     * failures leave both unchanged.
     */
    @Override
    public void onLevelUpProductsLoaded(boolean isSuccess, int position, int groupPosition, List<LevelUpProductBeen> list) {
        if (!isSuccess) {
            return;
        }
        MaintenancePlanUtils.mergeLevelUpProducts(levelUpProducts, list);
        productAdapter.setCategories(MaintenancePlanUtils.attachLevelUpBeens(list, productAdapter.getCategories()));
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLevelUpProductsRefreshed(boolean isSuccess, List<LevelUpProductBeen> list) {
        if (!isSuccess) {
            return;
        }
        MaintenancePlanUtils.mergeLevelUpProducts(levelUpProducts, list);
        productAdapter.setCategories(MaintenancePlanUtils.attachLevelUpBeens(list, productAdapter.getCategories()));
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the tree data, then reloads coupons and dynamic data for the new selection.
     */
    private void refreshAll() {
        productAdapter.refreshDatas();

        onCategoriesChanged(productAdapter.getCategories());

        productAdapter.notifyDataSetChanged();
    }

    /**
     * Ignores the list passed in; every change results in a reload of coupons and dynamic data.
     */
    @Override
    public void onCategoriesChanged(List<NewMaintenanceCategory> list) {
        refreshCoupons();
    }

    /**
     * Sends the coupon rule ids from external data, with the current car, categories, shop options
     * and location, in the dynamic-data request.
     */
    @Override
    public void refreshCoupons() {
        ArrayList<String> ruleGuids = new ArrayList<>();
        if (pageExternalData != null && pageExternalData.getCoupons() != null && pageExternalData.getCoupons().size() > 0) {
            for (CouponBean bean : pageExternalData.getCoupons()) {
                if (bean != null && !TextUtils.isEmpty(bean.getGetRuleGUID())) {
                    ruleGuids.add(bean.getGetRuleGUID());
                }
            }
        }
        getPresenter().requestDynamicData(car, categories, activityId, priceHelper.getCouponInfo(), ruleGuids, shopRequest,
                LocationUtil2.getLongitude(getContext(), ""), LocationUtil2.getLatitude(getContext(), ""));
    }

    /**
     * addingLiter is cleared first so a failure also allows another try; on success the level-up
     * cache is cleared, the item added, and level-up reapplied for a level-up item.
     */
    @Override
    public void onAddLiterResult(boolean isSuccess, int position, int groupPosition, int childPosition, NewMaintenanceItem item) {
        addingLiter = false;

        if (!isSuccess) {
            NotifyMsgHelper.showTip(activity, "该机油暂无1L装产品", false);
            return;
        }

        if (levelUpProducts != null) {
            levelUpProducts.clear();
        }

        productAdapter.addUsedItem(position, groupPosition, childPosition, item);
        if (item.isLevelUp()) {
            refreshLevelUp(position, groupPosition, item.getBaoYangType());
        }
    }

    @Override
    public void onLoadFinished(boolean success) {

    }

    @Override
    public void showDialog(boolean show) {

    }

    @Override
    public void onProductChanged(NewProduct product, String category, int position, int groupPosition, int childPosition, NewMaintenanceItem currentItem, NewCategoryItem currentCategory) {
        applyProduct(category, currentItem, currentCategory, product, position, groupPosition, childPosition);
    }

    @Override
    public void onChangeProductResult(ChangeProductBean bean, String category, int position, int groupPosition, int childPosition, NewMaintenanceItem currentItem, NewCategoryItem currentCategory) {
        if (bean != null) {
            if (bean.getProduct() != null) {
                applyProduct(category, currentItem, currentCategory, bean.getProduct(), position, groupPosition, childPosition);
            }
            if (!TextUtils.isEmpty(bean.getShowToast())) {
                showToast(bean.getShowToast());
            }
        }
    }

    /**
     * For each used item of an auto-change type, takes replacement products of the same type from
     * the response and replaces the item's product, old product and product list with each in
     * turn, dropping its level-up state; matched items are then replaced in the adapter by index.
     */
    @Override
    public void onReplaceProductsResult(boolean success, int position, int groupPosition, int childPosition, String replaceReason, List<ReplaceProductBean> replaceProductBeans) {
        if (!success) {
            return;
        }

        NewCategoryItem currentCategory = productAdapter.getCategories().get(position).getItems().get(groupPosition);
        List<NewMaintenanceItem> itemList = new ArrayList<>();
        List<Integer> pai = new ArrayList<>();
        List<NewMaintenanceItem> usedItems = currentCategory.getUsedItems();

        for (int r = 0; r < usedItems.size(); r++) {
            boolean exist = false;
            NewMaintenanceItem productItem = usedItems.get(r);
            productItem.getProduct();
            if (pageExternalData != null && pageExternalData.getAutoChangeBaoYangTypes() != null && Arrays.asList(pageExternalData.getAutoChangeBaoYangTypes()).contains(productItem.getBaoYangType())) {
                // Each matching product appends the item and its index again, so a bean with one
                // product records the item once.
                for (int i = 0; i < replaceProductBeans.size(); i++) {
                    ReplaceProductBean bean = replaceProductBeans.get(i);
                    String baoyangType = bean.getBaoYangType();
                    List<NewProduct> products = bean.getProducts();
                    if (!TextUtils.isEmpty(baoyangType) && baoyangType.equals(productItem.getBaoYangType())) {
                        for (int p = 0; p < products.size(); p++) {
                            NewProduct p1 = products.get(p);
                            productItem.setProduct(p1);
                            productItem.setOldProduct(p1);
                            productItem.setLevelUpProductBeen(null);
                            productItem.setUpgraded(false);
                            List<NewProduct> newProducts = new ArrayList<>();
                            newProducts.add(p1);
                            productItem.setProducts(newProducts);
                            itemList.add(productItem);
                            pai.add(r);
                            exist = true;
                        }
                    }
                }

                // An item with no replacement loses its level-up state, and when a reason is given
                // a tip is shown for each such item.
                if (!exist) {
                    productItem.setUpgraded(false);
                    productItem.setLevelUpProductBeen(null);
                }

                if (!exist && !TextUtils.isEmpty(replaceReason)) {
                    NotifyMsgHelper.showTip(activity, replaceReason, true);
                }
            }
        }

        if (itemList.size() > 0) {
            productAdapter.replaceUsedItems(position, groupPosition, pai, itemList);
            // Level-up is reapplied only when there is no replace reason and the category item
            // still has level-up data.
            if (TextUtils.isEmpty(replaceReason) && MaintenancePlanUtils.hasLevelUp(currentCategory)) {
                refreshLevelUp(position, groupPosition, "");
            }
        }
    }

    /**
     * Results for rows outside the adapter's current lists are dropped, since the list may have
     * reloaded while the request was in flight.
     */
    @Override
    public void onAccessoryProductsResult(boolean success, int position, int groupPosition, int childPosition, String baoyangType, List<NewProduct> products) {
        if (success && position >= 0 && position < productAdapter.getCategories().size() && groupPosition >= 0
                && groupPosition < productAdapter.getCategories().get(position).getItems().size()) {
            NewCategoryItem currentCategory = productAdapter.getCategories().get(position).getItems().get(groupPosition);
            if (currentCategory != null && currentCategory.getUsedItems() != null && currentCategory.getUsedItems().size() != 0
                    && childPosition >= 0 && childPosition < currentCategory.getUsedItems().size()) {
                NewMaintenanceItem currentItem = currentCategory.getUsedItems().get(childPosition);
                productAdapter.replaceProducts(position, groupPosition, currentItem, products);
                // Reads as item is level-up, or category item is level-up and of package type; the
                // level-up is then reapplied for baoyangType.
                if (currentItem.isLevelUp() || currentCategory.isLevelUp() && currentCategory.isLeveUpTypeIsPackage()) {
                    refreshLevelUp(position, groupPosition, baoyangType);
                }
            }
        }
    }

    /**
     * Applies level-up using the cached candidates in levelUpProducts, so it depends on an earlier
     * level-up response.
     */
    @Override
    public void refreshLevelUp(int position, int groupPosition, String replacePid) {
        productAdapter.applyLevelUp(position, groupPosition, replacePid, levelUpProducts);
    }

    @Override
    public void changePackage(int position, int groupPosition, String replacePid, String pid) {
        getPresenter().requestPackageChange(activity, car, activityId, position, groupPosition, replacePid, pid);
    }

    @Override
    public void changeProduct(String pid, int position, int groupPosition) {
        getPresenter().requestProductChange(activity, car, activityId, pid, position, groupPosition);
    }

    /**
     * Merges the returned package into the current category item using external data, replaces it
     * in the adapter, and reapplies level-up when the merged item has level-up data.
     */
    @Override
    public void onPackageChangeResult(boolean success, int position, int groupPosition, NewCategoryItem categoryItem) {
        if (!success) {
            return;
        }

        NewCategoryItem currentCategory = productAdapter.getCategories().get(position).getItems().get(groupPosition);
        NewCategoryItem newCategoryItem = MaintenancePlanUtils.mergeCategoryItem(currentCategory, categoryItem, pageExternalData);
        productAdapter.replaceCategoryItem(position, groupPosition, newCategoryItem);
        if (MaintenancePlanUtils.hasLevelUp(newCategoryItem)) {
            refreshLevelUp(position, groupPosition, "");
        }
    }

    /**
     * Opens product choice for one used item; the extras include the positions and items, which
     * come back in the result data that handleActivityResult reads.
     */
    @Override
    public void onSelectProduct(String type, int position, int groupPosition, int childPosition, NewCategoryItem categoryItem, NewMaintenanceItem item) {
        if (item != null && categoryItem != null) {
            String pidCount = MaintenancePlanUtils.getPidCount(categoryItem, item.getBaoYangType());
            Intent intent = new Intent();
            intent.putExtra("car", car);
            intent.putExtra("activityID", activityId);
            intent.putExtra("baoyangType", item.getBaoYangType());
            intent.putExtra("pidcount", pidCount);
            intent.putExtra("packageType", categoryItem.getPackageType());
            intent.putExtra("isPricingActivityItem", categoryItem.isPricingActivityItem());
            intent.putExtra("isDiscountActivityItem", categoryItem.isDiscountActivityItem());
            intent.putExtra("position", position);
            intent.putExtra("groupPosition", groupPosition);
            intent.putExtra("childPosition", childPosition);
            intent.putExtra("newMaintenanceItem", item);
            intent.putExtra("newCategoryItem", categoryItem);
            // "change" opens the select route with request code 10010 and extra price and cart
            // details; any other type opens the product list with 10012.
            if (TextUtils.equals(type, "change")) {
                intent.putExtra("changedPid", item.getProduct().getPid());
                intent.putExtra("originalPrice", MaintenancePriceHelper.getOriginalPrice(categoryItem, item.getProduct()));
                intent.putExtra("itemCount", StringUtils.isEmptyText(cartCountView) ? "" : cartCountView.getText().toString());
                intent.putExtra("initExpand", categoryItem.isInitExpand());
                RouterNavigator.build(FilterRouterAtivityEnums.maintenanceSelectItem.getFormat())
                        .setExtras(intent.getExtras()).setRequestCode(10010).navigate(this);
            } else {
                MaintenanceNavigator.getInstance()
                        .toProductList(this, intent, categoryItem.getPackageType(), item.getBaoYangType(), item.getProduct(),
                                "maintenance", 10012, categoryItem.isPricingActivityItem(),
                                categoryItem.isDiscountActivityItem() || categoryItem.isPricingActivityItem());
            }
        }
    }

    /**
     * An EventBus event refreshes prices of the currently selected items on the main thread;
     * placingOrder is not set, so no order follows unless one was already started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onMaintenanceRefreshPriceEvent(MaintenanceRefreshPriceEvent event) {
        getPresenter().refreshProductPrice(MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories()));
    }

    /**
     * Updates activity info of each product whose activity changed; when several change, the last
     * notice is the one shown.
     */
    @Override
    public void setRefreshProductPrice(List<NewProduct> products, List<RefreshProductPriceResult.RefreshProductPrice> prices) {
        String notice = "";
        for (NewProduct product : products) {
            if (product != null && !TextUtils.isEmpty(product.getPid())) {
                RefreshProductPriceResult.RefreshProductPrice price = MaintenanceActivityInfoHelper.findRefreshPrice(prices,
                        product.getPid());
                if (price == null) {
                    continue;
                }
                Pair pair = MaintenanceActivityInfoHelper.checkActivityChanged(product, price);
                if ((Boolean) pair.first) {
                    product.setActivityInfo(price.getActivityInfo());
                    notice = (String) pair.second;
                }
            }
        }
        // A notice stops the order here; onNoticeDismiss then clears placingOrder and closes the
        // panels, so the user must start the order again.
        if (!TextUtils.isEmpty(notice)) {
            showNoticeDialog(notice);
        } else if (placingOrder) {
            placingOrder = false;
            // With the shop feature on and a shop chosen, the shop is verified first, sending the
            // activity id only when an activity item is selected; onVerifyShopResult then places
            // the order.
            if (shopRequest.isShowShopAB() && !TextUtils.isEmpty(shopId)) {
                // 校验当前门店是否支持所选项目
                if (MaintenancePlanUtils.hasActivityItem(MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories()))) {
                    getPresenter().verifyShopService(shopRequest.getInstallType(), buildVerifyRequests(), shopId,
                            shopInfo == null ? "" : shopInfo.getProvince(),
                            shopInfo != null ? shopInfo.getCity() : "", activityId);
                } else {
                    getPresenter().verifyShopService(shopRequest.getInstallType(), buildVerifyRequests(), shopId,
                            shopInfo == null ? "" : shopInfo.getProvince(),
                            shopInfo != null ? shopInfo.getCity() : "", "");
                }
            } else {
                placeOrder(MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories()));
            }
        }
        // Runs after every price refresh, whether or not an order continues.
        refreshCoupons();
        productAdapter.notifyDataSetChanged();
    }

    private void showNoticeDialog(String content) {
        new IOSAlertDialog.Builder(activity).setContent(content).setOnConfirmListener(dialog -> onNoticeDismiss(dialog)).create().show();
    }

    /**
     * Only cancels an order in progress; a notice shown outside an order just closes.
     */
    private void onNoticeDismiss(DialogInterface dialog) {
        if (placingOrder) {
            placingOrder = false;
            productAdapter.notifyDataSetChanged();
            if (getFragmentManager() != null) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                if (shoppingCartDialog != null && shoppingCartDialog.isAdded() && shoppingCartDialog.isVisible()) {
                    ft.remove(shoppingCartDialog).commit();
                }
                if (couponDialog != null && couponDialog.isAdded() && couponDialog.isVisible()) {
                    ft.remove(couponDialog).commit();
                }
            }
        }
    }

    /**
     * Badge count is the total size of all selection sets; example: {A: {i1, i2}, B: {i3}} shows
     * 3, and a total of 0 or an empty map hides the badge.
     */
    private void updateCartCount() {
        projectAdapter.notifyDataSetChanged();
        Map<NewMaintenanceCategory, Set<NewCategoryItem>> selectionMap = CategorySelectionListener.selectionMap;
        if (selectionMap.size() > 0) {
            int count = 0;
            for (Map.Entry<NewMaintenanceCategory, Set<NewCategoryItem>> entry : selectionMap.entrySet()) {
                if (entry == null || entry.getValue() == null || entry.getValue().size() <= 0) {
                    continue;
                }
                count += entry.getValue().size();
            }
            if (count > 0) {
                cartCountView.setVisibility(View.VISIBLE);
                StringUtils.setCount(count, "", cartCountView);
            } else {
                cartCountView.setVisibility(View.GONE);
            }
        } else {
            cartCountView.setVisibility(View.GONE);
        }
    }

    private void playTigerAnimation() {
        tigerAnimView.playAnimation();
    }

    public void startTigerAnimation() {
        tigerAnimView.playAnimation();
    }

    /**
     * The add animation starts at once and the lottie animation 500 ms later.
     */
    private void onGuideClick(View v) {
        guideHelper.play(getContext(), v, cartCountView, mRvProduct, llMaintenance);
        tigerAnimView.postDelayed(() -> playTigerAnimation(), 500L);
    }

    /**
     * 优惠券
     */
    @Override
    public void showCouponDialog(NewCategoryItem categoryItem) {
        //先登录
        if (!UserUtil.getInstance().isLogin()) {
            // Coupons need login; a guest goes to login with request code 10011 and no dialog
            // opens.
            MaintenanceNavigator.getInstance()
                    .loginForResult(this, "coupon", 10011);

            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("packageType", categoryItem.getPackageType());
        NewCouponDialogFragment.newInstance("maintenance", bundle).show(getFragmentManager());
    }

    /**
     * Keeps earlier coupons when loading fails or returns none, then reloads dynamic data and
     * reapplies coupons either way.
     */
    @Override
    public void onCouponsLoaded(boolean success, Map<String, List<CouponBean>> couponMap) {
        if (success) {
            if (couponMap != null && couponMap.size() > 0) {
                couponHelper.setCoupons(couponMap);
            }
        }

        refreshCoupons();
        couponHelper.applyCoupons();
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Mirrors showShoppingCart for the coupon panel: an open cart panel is removed, and the coupon
     * panel is toggled; "展开" or "收起" is tracked for the action taken.
     */
    private void toggleCouponDetail(View view) {
        if (getFragmentManager() == null) {
            return;
        }

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (shoppingCartDialog != null && shoppingCartDialog.isAdded() && shoppingCartDialog.isVisible()) {
            ft.remove(shoppingCartDialog);
        }

        if (couponDialog == null) {
            couponDialog = MaintenanceCouponDetailDialog.newInstance();
        }
        // The panel gets the latest dynamic data each time it is toggled, even when it is being
        // closed.
        couponDialog.setDataBean(dynamicData);


        String log = "展开";

        if (couponDialog.isAdded() && couponDialog.isVisible()) {
            //关闭弹窗
            ft.remove(couponDialog).commit();
            log = "收起";
        } else {
            if ((!couponDialog.isAdded()) && (getFragmentManager().findFragmentByTag("MaintenanceCouponDetailDialog") == null)) {
                ft.add(android.R.id.content, couponDialog, "MaintenanceCouponDetailDialog");
            }
            if (!couponDialog.isVisible()) {
                ft.show(couponDialog).commit();
            }
        }

        ProductNavigator.trackCouponToggle(view, log);
    }

    /**
     * An empty uri opens nothing.
     */
    private void showDescDialog(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }

        MaintenanceDescDialogFragment.newInstance(uri).show(getFragmentManager());
    }

    /**
     * Looks up the description uri for the package type in external data; no data, no map or no
     * entry opens nothing.
     */
    @Override
    public void showPackageDescription(String packageType) {
        if (!TextUtils.isEmpty(packageType)) {
            if (pageExternalData != null && pageExternalData.getBaoYangPackageDescriptions() != null) {
                showDescDialog((String) pageExternalData.getBaoYangPackageDescriptions().get(packageType));
            }
        }
    }

    /**
     * 查看单品视频
     */
    @Override
    public void playProductVideo(VideoDescriptionBean productVideo) {
        VideoPlayerDialogFragment.newInstance(productVideo.getVideoUrl())
                .show(getFragmentManager());
    }

    @Override
    public void playTypeVideo(String baoyangTypeCombine, int cid) {
        VideoPlayerDialogFragment.newInstanceWithType(baoyangTypeCombine, cid)
                .show(getFragmentManager());
    }

    @Override
    public void toSelectCar(String type) {
        if (carSelectCallback != null) {
            carSelectCallback.toSelectCar(type);
        }
    }

    @Override
    public void openLiveRoom(String roomId) {
        Bundle bundle = StringUtils.bundleOf("roomId", roomId);
        StringUtils.buildRouter(FilterRouterAtivityEnums.bbslive, bundle).start(getContext());
    }

    @Override
    public void setPageCloseListener(CarSelectView.ActionListener listener) {
        pageCloseListener = listener;
    }

    @Override
    public void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            NotifyMsgHelper.showWithGravity(activity, text, false, 17);
        }
    }

    /**
     * Fills the "{packageType}" placeholder in the detection url and hands it to the first
     * ReasonDialogService found by ServiceLoader; with no url or no service nothing happens.
     */
    @Override
    public void start2CheckError(String packageType) {
        if (pageExternalData != null && !TextUtils.isEmpty(pageExternalData.getMaintenanceStaticDetectionUrl())) {
            String url = pageExternalData.getMaintenanceStaticDetectionUrl().replace("{packageType}", packageType);
            ServiceLoader<ReasonDialogService> loader = ServiceLoader.load(ReasonDialogService.class);
            if (loader != null && loader.iterator().hasNext()) {
                ReasonDialogService service = loader.iterator().next();
                if (service != null) {
                    service.onFragmentResult(url, "项目推荐理由", getFragmentManager());
                }
            }
        }
    }

    @Override
    public void start2H5(String uri) {
        showDescDialog(uri);
    }

    /**
     * Reports the selected-item count as the total size of all selection sets, along with car,
     * activity, source and rank id.
     */
    @Override
    @NotNull
    public ExposeParameter getParameter() {
        int count = 0;
        for (Map.Entry<NewMaintenanceCategory, Set<NewCategoryItem>> entry : CategorySelectionListener.selectionMap.entrySet()) {
            if (entry == null || entry.getValue() == null || entry.getValue().size() <= 0) {
                continue;
            }
            count = entry.getValue().size() + count;
        }
        return new ExposeParameter(car, count, FilterRouterAtivityEnums.maintenance.getFormat(), activityId, source, rankId, "");
    }

    /**
     * Checks a change against fixed-price activity tiers: "add" and "add1L" pass when the tier
     * price for originalCount is above 0, "sub" and "delete" always pass, and other types, no
     * external data or no tiers fail.
     */
    @Override
    public boolean isItemAddable(String type, NewCategoryItem categoryItem, int originalCount) {
        if (pageExternalData == null) {
            return false;
        }
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        boolean result = false;

        List<FixedPriceActivityPriceConfig> configList = pageExternalData.getFixedPriceActivityPriceConfig();
        if (configList == null || configList.isEmpty()) {
            return result;
        }
        // Example: a count whose tier price is 0 makes "add" return false.
        double activityPrice = PriceHelper.calculateActivityPrice(configList, originalCount);
        if (TextUtils.equals("add", type) || TextUtils.equals("add1L", type)) {
            result = activityPrice > 0.0;
        } else if (TextUtils.equals("sub", type) || TextUtils.equals("delete", type)) {
            result = true;
        }

        // Every type except "add1L" also stores the computed tier price in priceHelper, so the
        // check changes the price shown.
        if (!TextUtils.equals("add1L", type)) {
            if (priceHelper != null) {
                priceHelper.setActivityPrice(activityPrice);
            }
        }

        return result;
    }
}
