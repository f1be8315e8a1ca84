/*
 * Runs a maintenance-plan screen. It asks the presenter for package categories for the current car
 * and shows them as a tab list and a tree-style product list that stay in step while scrolling. It
 * also drives a bottom price bar, a cart dialog and a coupon dialog. Most edits to products,
 * quantities, shop or activity end in refreshPrice, whose dynamic-data answer arrives in
 * setDynamicData and is spread back onto the categories. Ordering runs checkAndPlaceOrder,
 * refreshProductPrice, setRefreshProductPrice, an optional verifyShop, then submitOrder. Fields
 * such as categories, activityId, shopId, requestingPrice, reloading and pendingOrder carry state
 * between these steps, and AppConfig and CategorySelectionListener hold static selection state.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.DorteMex.Activity.Base.BaseCommonFragment;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Coupon.NewCouponDialogFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.NewMaintenance.MaintenanceActivityV5_3;
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceCategoryAdapter;
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceProductAdapterV5;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductBean;
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean;
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataPackageInfoBean;
import cn.DorteMex.Activity.NewMaintenance.been.FixedPriceActivityPriceConfig;
import cn.DorteMex.Activity.NewMaintenance.been.InstallService;
import cn.DorteMex.Activity.NewMaintenance.been.IntelligentPackageBean;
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
import cn.DorteMex.Activity.NewMaintenance.callback.MaintenanceActionContract;
import cn.DorteMex.Activity.NewMaintenance.command.CommandValue;
import cn.DorteMex.Activity.NewMaintenance.command.SmartRecommendChangeProductBean;
import cn.DorteMex.Activity.NewMaintenance.command.SmartRecommendPropertyParamBean;
import cn.DorteMex.Activity.NewMaintenance.expose.ExposeParameter;
import cn.DorteMex.Activity.NewMaintenance.expose.ExposeParameterProvider;
import cn.DorteMex.Activity.NewMaintenance.expose.MaintenanceExposeManager;
import cn.DorteMex.Activity.NewMaintenance.helper.CategoryFinder;
import cn.DorteMex.Activity.NewMaintenance.helper.EventBusHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceCategoryHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceCouponHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenancePriceHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceShopHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.PriceHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.ScrollHelper;
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenancePresenterImplV4;
import cn.DorteMex.Activity.NewMaintenance.process.ProcessSwitchListener;
import cn.DorteMex.Activity.NewMaintenance.scroll.CarSelectView;
import cn.DorteMex.Activity.NewMaintenance.scroll.CategorySelectionListener;
import cn.DorteMex.Activity.NewMaintenance.scroll.MaintenanceView;
import cn.DorteMex.Activity.NewMaintenance.scroll.ScrollStateListener;
import cn.DorteMex.Activity.NewMaintenance.simplever.ProductNavigator;
import cn.DorteMex.Activity.NewMaintenance.utils.AddToCartAnimationHelper;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceGlobalState;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceNavigator;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTrackHelper;
import cn.DorteMex.Activity.NewMaintenance.utils.OnResult;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceItemViewHolder;
import cn.DorteMex.Activity.NewMaintenance.viewmodel.MaintenanceStateViewModel;
import cn.DorteMex.Activity.NewMaintenance.viewmodel.MaintenanceViewModel;
import cn.DorteMex.Activity.NewMaintenance.widget.AssociatedPromptDialogFragment;
import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceDescDialogFragment;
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
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PageLifecycleHelper;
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
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;
import cn.DorteMex.util.StringUtils;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.service.MaintenanceService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view callback, the car selector's listener and the source of exposure
 * parameters. The host wires in the CarSelectView collaborators through the public setters, and
 * those fields stay null until it does.
 */
public class MaintenanceFragmentV5_3 extends BaseCommonFragment<MaintenanceActionContract.MaintenancePresenter>
        implements MaintenanceActionContract.MaintenancePresenter2, View.OnClickListener, CarSelectView.CarListener,
        OnResult, ExposeParameterProvider {
    public static final int DEFAULT_STATE = 0;
    PromotionImageView activityCenterIcon;
    PromotionImageView kfIcon;
    TextView shoppingCarCountView;
    private CarSelectView carSelectView;
    private CarSelectView.CouponParamListener couponParamListener;
    private PriviRaDetailModel carDetail;// 车辆信息
    private BottomNoticeBeen bottomNotice;
    private CarSelectView.InstallServiceListener installServiceListener;

    /**
     * True when the arguments carried no activityID. resetState then clears activityId on a car
     * change, and showActivityCenter opens the activity dialog by itself only in this case.
     */
    private boolean noActivityId;
    /**
     * Set in handleArguments. While it is true, requestMaintenanceData skips
     * carSelectView.refreshCar. The first successful category load swaps the colour-block
     * placeholder adapter for the product adapter and clears the flag.
     */
    private boolean firstLoad;
    private ScrollHelper listHelper;// 滑动帮助类
    /**
     * Kept unchanged after handleArguments, unlike shopId. setDynamicData compares it with the
     * shop the server returns to tell the user their chosen shop was replaced, and submitOrder
     * passes it on to order confirmation.
     */
    private String initialShopId;//首个id
    private String shopId;//当前门店id
    private String shopDistance;
    /**
     * Reason text of the latest category load. It is passed to page-view and submit tracking and
     * reset to empty after setDynamicData tracks the page view.
     */
    private String changeSource = "";
    private String activityId = "";

    /**
     * Package relation rules. onExternalDataLoaded always replaces them;
     * setMaintenanceCategoriesData fills them from category data only while they are null or
     * empty.
     */
    private List<PackageTypeRelationsBean> packageRelations = new ArrayList<>();
    private List<NewMaintenanceCategory> categoryList = new ArrayList<>();
    private List<LevelUpProductBeen> levelUpProducts = new ArrayList<>();
    @BindView(R.id.maintenance_rv_project)
    RecyclerView mRvProject;// 项目列表
    @BindView(R.id.ll_maintenance_content)
    LinearLayout llMaintenance;// 保养页
    @BindView(R.id.maintenance_rv_product)
    RecyclerView mRvProduct;// 产品列表
    @BindView(R.id.ll_ErrorView)
    LinearLayout llFailure;
    private MaintenanceCategoryAdapter projectAdapter;
    private MaintenanceProductAdapterV5 productAdapter;
    private MaintenanceShoppingCarDialogV5 shoppingCarDialog;
    private MaintenanceCouponDetailDialog couponDialog;
    private List<NewMaintenanceCategory> smartCategories;
    /**
     * Replaced wholesale on each successful category load, sorted, and not filtered. The
     * shopping-car dialog callbacks find categories by name in it, and refreshPrice sends it to
     * the presenter.
     */
    public List<NewMaintenanceCategory> categories = new ArrayList<>();//总体的数据源
    /**
     * The left tab list's data. It is cleared and refilled in place in
     * setMaintenanceCategoriesData rather than reassigned, so the list handed to projectAdapter in
     * setUpView stays the one being updated.
     */
    private List<NewMaintenanceCategory> categoryTabs = new ArrayList<>();//切换tab
    /**
     * Reverse lookups from a category item, or from a used item, to its category. Both maps are
     * rebuilt on each category load, and onScrolled uses them to find which tab owns the first
     * visible row.
     */
    private Map<NewCategoryItem, NewMaintenanceCategory> itemCategoryMap = new HashMap<>();
    private Map<NewMaintenanceItem, NewMaintenanceCategory> usedItemCategoryMap = new HashMap<>();
    /**
     * Per key, the categories that isSameCategory treats as blocking deletion. It comes from the
     * category data and may be null.
     */
    private Map<String, List<String>> canNotDeleteItems;
    /**
     * Set before a reload caused by choosing car parts or changing the peltaVik value.
     * setMaintenanceCategoriesData then restores the earlier selection instead of applying default
     * relations, and clears it again.
     */
    private boolean peltaVikChanged;
    private boolean firstAppearRequest;
    private ProcessSwitchListener processSwitchListener;
    private CarSelectView.StateListener stateListener;
    // 来自详情的活动id
    private String actIdFromDetails, activityConfigName = "";// 保养方案类型 保养定价 保养打折
    // 是否是推荐
    private boolean isTuHuRecommend = false;

    /**
     * Makes onVisible issue the initial "默认" request just once; later calls act only on the
     * pending flags.
     */
    private boolean firstVisible = true;
    private MaintenanceStateViewModel viewModel;
    protected Boolean viewCreated = Boolean.FALSE;
    /**
     * Comes from the isNotNeedScroll argument and can be changed by ScrollHelper. When it is true,
     * a category load locates the list only after a reload or an activity change.
     */
    private boolean noScroll;
    /**
     * A scroll the ScrollHelper could not perform yet. The product list's idle callback performs
     * it at pendingScrollPosition and clears the flag.
     */
    private boolean pendingScroll;
    private int pendingScrollPosition;
    /**
     * Start of the first data request, used for load-performance tracking. submitOrder resets it
     * to 0, after which submit tracking reports -1 as the elapsed time.
     */
    private long requestStartTime;//计算页面数据时间埋点
    private PeltaVikSelectorDialog peltaVikDialog;
    private List<PeltaVik> tireSizes;
    private MaintenancePeltaVik peltaVik;
    private MaintenancePageExternalBeen externalData;
    private DynamicDataBean dynamicData = new DynamicDataBean();
    private String pidFromDetails;
    private String baoyangType, source, trackSource;
    /**
     * Bottom price bar helper created in initBottomBar. Ordering, tracking and refreshPrice read
     * its prices and install type.
     */
    private PriceHelper cartHelper;
    private AddToCartAnimationHelper cartAnimationHelper;
    private IntelligentPackageBean intelligentPackage;
    private CarSelectView.PeriodListener maintenanceCycleListener;
    private NewMaintenanceData maintenanceData;
    private String rankId;
    /**
     * pendingOrder marks a price refresh that was started to place an order. activityTriggered
     * suppresses the maintenance-period update for the load started by applyActivity.
     */
    private boolean pendingOrder, dataReady, activityTriggered;
    private MaintenanceCategoryHelper categoryHelper;
    private MaintenanceCouponHelper couponHelper;
    private CarSelectView.AddressProvider addressProvider;

    private MaintenanceExposeManager exposeManager;

    private ActivityBean selectedActivity;
    private ColorBlockAdapter colorBlockAdapter;
    /**
     * Index of the tab last selected by scrolling. onScrolled compares against it so the tab list
     * is not reselected on every scroll pixel.
     */
    private int currentCategoryIndex = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this fragment as the lifecycle owner, so the back callback is removed
        // together with the fragment.
        registerBackHandler();

        PageLifecycleHelper.register(this);
        //订阅命令容器事件
        viewModel = ViewModelProviders.of(activity).get(MaintenanceStateViewModel.class);
        this.viewModel.getCommand().observe(this, this::handleCommand);
        this.viewModel.getSource().observe(this, s -> source = s);
    }

    /**
     * Back press closes the coupon dialog first, then the cart dialog, and only when neither is
     * visible lets the activity handle it.
     */
    private void registerBackHandler() {
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (couponDialog != null && couponDialog.isVisible()) {
                    if (getFragmentManager() != null) {
                        getFragmentManager().beginTransaction()
                                .remove(couponDialog)
                                .commit();
                    }
                } else if (shoppingCarDialog != null && shoppingCarDialog.isVisible()) {
                    if (getFragmentManager() != null) {
                        getFragmentManager().beginTransaction()
                                .remove(shoppingCarDialog)
                                .commit();
                    }
                } else {
                    // The callback disables itself before forwarding. Otherwise the activity's
                    // onBackPressed would dispatch straight back into this enabled callback and
                    // never reach the default handling. It is enabled again afterwards for the
                    // next press.
                    setEnabled(false);
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                    setEnabled(true);
                }
            }
        };
        if (getActivity() != null)
            getActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before onVisible because onCarLoaded and onCarRefreshed check viewCreated to decide
        // between requesting now and deferring to onVisible.
        viewCreated = Boolean.TRUE;
        onVisible();
    }


    /**
     * Runs every pending request in turn, so a first visit that also has a deferred car change
     * issues more than one request.
     */
    protected void onVisible() {
        if (firstVisible) {
            requestStartTime = TimeUtil.currentTimeMillis();
            requestData(true, "默认");
            firstVisible = false;
        }
        // Set by onCarLoaded when the car changed while the view was missing or hidden.
        if (eltaNoPending) {
            requestData(true, "更换车型");
            eltaNoPending = false;
        }
        // Set by onCarRefreshed under the same condition.
        if (editRouteChangePending) {
            requestData(true, "编辑里程");
            editRouteChangePending = false;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_maintenancev5_3;
    }

    @Override
    protected MaintenanceActionContract.MaintenancePresenter createPresenter() {
        return new MaintenancePresenterImplV4(getActivity(), this);
    }

    /**
     * Creates the presenter here if the base class has not supplied one yet, so callbacks that
     * arrive early still have a presenter.
     */
    private MaintenanceActionContract.MaintenancePresenter getPresenter() {
        if (presenter == null) {
            presenter = new MaintenancePresenterImplV4(getActivity(), this);
        }
        return presenter;
    }

    @Override
    protected void setUpData() {
        // Whatever group or value the storefront test reports, the callback turns off both the
        // shop display flag and default-shop loading in shopRequest.
        ABTestManager.getInstance(getContext()).notifyGroupResult("storefront", new ABTestCallback() {
            @Override
            public void onGroupResult(String s, int i) {
                shopRequest.setShowShopAB(false);
                shopRequest.setLoadDefaultShop(false);

            }
        });
        boolean upgradePurchaseTestResult = ABResultDao.getInstance().isInSceneGroup(ABSceneCode.MAINTENANCE_UPGRADE_PURCHASE_SCENE_CODE, ABTestCode.MAINTENANCE_UPGRADE_PURCHASE_TEST_CODE);
        MaintenanceGlobalState.instance.setUpgradePurchaseEnabled(upgradePurchaseTestResult);
        // Item recommendation counts as enabled when the stored test group is above 0.
        MaintenanceGlobalState.instance.setItemRecommendEnabled(ABResultDao.getInstance().getGroup(ABTestCode.ITEM_RECOMMEND_V3_TEST_CODE) > 0);
        EventBusHelper.register(this);
        // Both objects are read later without null checks: the shop tracking bean in
        // setDynamicData, and the exposure manager in scroll, pause and car-refresh handling.
        shopTrackBean = new MaintenanceShopTrackBean();
        exposeManager = new MaintenanceExposeManager(this);
    }

    @Override
    protected void setUpView(View view) {
        LinearLayoutManager projectLayoutManager = new LinearLayoutManager(getContext());
        LinearLayoutManager productLayoutManager = new LinearLayoutManager(getContext());
        mRvProject.setLayoutManager(projectLayoutManager);
        // Receives the same categoryTabs list that setMaintenanceCategoriesData refills, and is
        // notified afterwards.
        projectAdapter = new MaintenanceCategoryAdapter(getContext(), categoryTabs);
        projectAdapter.setOnItemClickListener(
                (position) -> {
                    scrollToCategory(productLayoutManager, position);
                });
        mRvProject.setAdapter(projectAdapter);
        // 产品列表
        mRvProduct.setLayoutManager(productLayoutManager);
        productAdapter = new MaintenanceProductAdapterV5();
        productAdapter.setShowType(TreeRecyclerViewType.SHOW_DEFUTAL);
        // The product adapter starts with an empty node tree. It is not attached to the list until
        // the first successful category load.
        List nodes = TreeNodeFactory.createNodes(new ArrayList<>(), MaintenanceItemViewHolder.class);
        productAdapter.setDatas(nodes);
        productAdapter.setPresenter(this);
        // Any change in item selection recounts the cart badge; refreshCartBadge also notifies the
        // whole product adapter.
        productAdapter.setSelectionListener((isClearAll, selectedItems) -> {
            this.refreshCartBadge();
        });
        // 创建一个用来填充屏幕的列表
        colorBlockAdapter = new ColorBlockAdapter(activity);
        // Four placeholder colour blocks fill the screen until the first successful load replaces
        // this adapter with productAdapter.
        colorBlockAdapter.setColorBlock(4, R.layout.item_maintenance_color_block);
        mRvProduct.setAdapter(colorBlockAdapter);
        mRvProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A scroll that ScrollHelper could not run during motion is carried out once the
                // list settles, and only once, because the flag is cleared first.
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    listHelper.scrollToPosition(pendingScrollPosition);
                }
                // Items are reported as exposed only when scrolling stops, so rows passed during a
                // fling are not counted.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    exposeManager.exposeVisibleItems(mRvProduct);
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Selects the left tab that owns the first visible row. A category header row is
                // looked up through itemCategoryMap and a product row through usedItemCategoryMap;
                // any other row type, or a missing mapping, leaves the tabs alone.
                int firstVisiblePosition = productLayoutManager.findFirstVisibleItemPosition();
                View view = productLayoutManager.findViewByPosition(firstVisiblePosition);
                if (view == null) return;
                int viewType = productLayoutManager.getItemViewType(view);
                int position = -1;
                NewMaintenanceCategory category = null;
                if (viewType == R.layout.item_maintenance_category_v5_3) {
                    if (productAdapter.getNodeAt(firstVisiblePosition).getData() instanceof NewCategoryItem) {
                        NewCategoryItem item = (NewCategoryItem) productAdapter.getNodeAt(firstVisiblePosition).getData();
                        if (item == null) return;
                        category = itemCategoryMap.get(item);
                    }
                } else if (viewType == R.layout.item_maintenance_product_v5_3) {
                    if (productAdapter.getNodeAt(firstVisiblePosition).getData() instanceof NewMaintenanceItem) {
                        NewMaintenanceItem item = (NewMaintenanceItem) productAdapter.getNodeAt(firstVisiblePosition).getData();
                        category = usedItemCategoryMap.get(item);
                    }

                }
                if (category == null) return;

                // Tabs are compared with equals. A category object that is not in categoryTabs
                // leaves position at -1, and the range check below ignores it.
                for (int i = 0; i < categoryTabs.size(); i++) {
                    if (category.equals(categoryTabs.get(i))) {
                        position = i;
                        break;
                    }
                }

                // Skips work when the top row still belongs to the current tab. Without this, the
                // tab list would be smooth-scrolled on every scroll event.
                if (position == currentCategoryIndex) return;

                if (position >= 0 && position < categoryTabs.size()) {
                    projectAdapter.setSelectedPosition(position);
                    mRvProject.smoothScrollToPosition(position);
                    currentCategoryIndex = position;
                }

            }
        });


        // Receives the value of baoyangType at view setup. Later targets are passed through
        // setTargetType in setMaintenanceCategoriesData.
        listHelper = new ScrollHelper(this, mRvProduct, productAdapter, baoyangType);
        listHelper.setScrollStateListener(new ScrollStateListener() {
            @Override
            public void onPendingScroll(boolean pendingScroll, int position) {
                MaintenanceFragmentV5_3.this.pendingScroll = pendingScroll;
                pendingScrollPosition = position;
            }

            @Override
            public void onNoScrollChanged(boolean noScroll) {
                MaintenanceFragmentV5_3.this.noScroll = noScroll;
            }
        });

        // Both look up views in the activity's content view, so the layout must already be
        // attached to the activity.
        initBottomBar();
        initKfIcon();
        couponHelper = new MaintenanceCouponHelper(getPresenter());
        cartAnimationHelper = new AddToCartAnimationHelper();

        productAdapter.setGuideListener(v -> showGuide(v));
        categoryHelper = new MaintenanceCategoryHelper();

    }

    @Override
    public void showToast(String content) {
        // Empty or null messages are dropped without showing anything.
        if (!TextUtils.isEmpty(content)) {
            NotifyMsgHelper.showWithGravity(activity, content, false, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    public void start2H5(String item) {
        showDescDialog(item);
    }

    @Override
    public void showPackageDesc(String packageType) {
        // Looks up the description by packageType in the external description map. A missing entry
        // yields null, which showDescDialog ignores.
        if (TextUtils.isEmpty(packageType) || externalData == null ||
                externalData.getBaoYangPackageDescriptions() == null)
            return;
        showDescDialog(externalData.getBaoYangPackageDescriptions().get(packageType));
    }

    @Override
    public void requestItemCoupon(String packageType, int categoryIndex, int itemIndex) {
        getPresenter().loadItemCoupons(activity, carDetail, activityId, packageType, categoryIndex, itemIndex);
    }


    @Override
    public void refreshLevelUp(int categoryIndex, int itemIndex, String baoYangType) {
        productAdapter.refreshLevelUp(categoryIndex, itemIndex, baoYangType, levelUpProducts);
    }

    @Override
    public void requestPriceCheck(int categoryIndex, int itemIndex, String packageType, String onePrice) {
        getPresenter().loadItemPrice(activity, carDetail, activityId, categoryIndex, itemIndex, packageType, onePrice);
    }

    @Override
    public void go2chooseFiveProperty(NewCategoryItem newCategoryItem, NewMaintenanceItem newMaintenanceItem) {
        // Opens the car-parts chooser for this item's property. When a choice is made, carDetail
        // is replaced, the stored default car is updated if this car is the default, and the
        // categories reload for the package types that were selected.
        ChooseCarPartsDialogFragment chooseCarPartsDialogFragment = ChooseCarPartsDialogFragment.newInstance(newMaintenanceItem.getProperty(), this.carDetail);
        chooseCarPartsDialogFragment.setFromMaintenance(true);
        chooseCarPartsDialogFragment.setPackageType(newCategoryItem.getPackageType());
        chooseCarPartsDialogFragment.setBaoyangType(newMaintenanceItem.getBaoYangType());
        chooseCarPartsDialogFragment.setInstallType(
                newCategoryItem.getCurrentInstallType() != null
                        ? newCategoryItem.getCurrentInstallType().getType() : "");
        chooseCarPartsDialogFragment.setItemName(newMaintenanceItem.getZhName());
        chooseCarPartsDialogFragment.setChooseEndListener(new ChooseCarPartsDialogFragment.ChooseEndListener() {
            @Override
            public void chooseEnd(PriviRaDetailModel priviRaDetail) {
                carDetail = priviRaDetail;
                if (carDetail.isDefaultCar()) {
                    VehicleDataHelper.updateDefaultCar(carDetail, UserUtil.getInstance().getUserId(activity));
                }
                List<String> packageTypes = MaintenancePlanUtils.getSelectedPackageTypes(productAdapter.getCategories());
                // Together with the reason text passed below, this makes
                // setMaintenanceCategoriesData reset and then restore the earlier selection
                // instead of applying default relations. The reason string must match the one
                // compared there.
                peltaVikChanged = true;
                MaintenanceTrackHelper.getInstance().clearTrackData();
                requestMaintenanceData(true, "补充五级车型", MaintenancePlanUtils.joinPackageTypes(packageTypes));

            }
        });
        chooseCarPartsDialogFragment.show(activity.getSupportFragmentManager());
    }

    @SuppressLint("AutoDispose")
    @Override
    public void loadPeltaVik(String currPeltaVik) {
        // Three paths. With no cached peltaVik the options are fetched. With a non-empty cached
        // list it is shown again. Otherwise the list is rebuilt from the cached data. resetState
        // clears both caches when the car changes.
        if (peltaVik == null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("vehicleId", carDetail.getVehicleID());
            params.put("tid", carDetail.getTID());
            // The request is bound to both the view's and the fragment's destroy events; a failed
            // response shows no dialog.
            RetrofitManager.getInstance(1)
                    .createService(MaintenanceService.class)
                    .getAdapterPeltaVik(params)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .replay(new CustomFunction(getActivity()))
                    .compose(this.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                    .compose(this.bindUntilEvent(CommonViewEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<MaintenancePeltaVik>() {

                        @Override
                        protected void onResponse(boolean isSuccess, MaintenancePeltaVik bean) {
                            if (isSuccess) {
                                buildTireSizes(bean, currPeltaVik);
                            }
                        }
                    });
        } else if (tireSizes != null && tireSizes.size() != 0) {
            showPeltaVikDialog(tireSizes);
        } else {
            buildTireSizes(peltaVik, currPeltaVik);
        }
    }


    /**
     * Merges the adapter sizes, the OE value and the current value into a set so each appears
     * once. Example: adapter values [A, B], OE value B, current value C give entries A, B and C,
     * where C is marked selected and B is marked original. HashSet order is unspecified, so the
     * dialog order is not fixed.
     */
    private void buildTireSizes(MaintenancePeltaVik peltaVik, String currPeltaVik) {
        if (peltaVik == null) return;
        this.peltaVik = peltaVik;
        HashSet<String> set = new HashSet<>();
        if (peltaVik.getAdapterSize() != null && peltaVik.getAdapterSize().getPeltaVik() != null && peltaVik.getAdapterSize().getPeltaVik().length > 0) {
            set.addAll(Arrays.asList(peltaVik.getAdapterSize().getPeltaVik()));
        }
        if (peltaVik.getOePeltaVik() != null && !TextUtils.isEmpty(peltaVik.getOePeltaVik().getOePeltaVik())) {
            set.add(peltaVik.getOePeltaVik().getOePeltaVik());
        }
        set.add(currPeltaVik);
        if (set.size() == 0) return; // 无数据

        List<PeltaVik> list = new ArrayList<>();
        for (String size : set) {
            PeltaVik ts = new PeltaVik();
            ts.setSelected(TextUtils.equals(size, currPeltaVik));
            ts.setSize(size);
            ts.setOriginal(peltaVik.getOePeltaVik() != null
                    && TextUtils.equals(size, peltaVik.getOePeltaVik().getOePeltaVik()));
            list.add(ts);
        }
        showPeltaVikDialog(list);
    }


    /**
     * Caches the list for the next loadPeltaVik call and reuses one dialog instance. The confirm
     * listener is replaced each time so it reads the current carDetail.
     */
    private void showPeltaVikDialog(List<PeltaVik> list) {
        tireSizes = list;
        if (tireSizes.size() == 0) return;
        if (peltaVikDialog == null) {
            peltaVikDialog = new PeltaVikSelectorDialog(activity, list);
        } else {
            peltaVikDialog.setList(list);
        }
        peltaVikDialog.setConfirmClickListener(new BottomSelectorDialog.ItemConfirmListener<PeltaVik>() {
            @Override
            public void confirmContent(PeltaVik peltaVik) {
                // A special value is stored on its own. A normal value also clears any special
                // value, so the two do not both apply.
                if (peltaVik.isSpecial()) {
                    carDetail.setSpecialPeltaVikForSingle(peltaVik.getSize());
                } else {
                    carDetail.setPeltaVikForSingle(peltaVik.getSize());
                    carDetail.setSpecialPeltaVikForSingle(null);
                }
                if (carSelectView != null) {
                    carSelectView.updateCar(carDetail);
                }
                String baoyangTypes = MaintenancePlanUtils.getSelectedBaoyangTypes(productAdapter.getCategories());
                peltaVikChanged = true;
                // The reason string is matched in setMaintenanceCategoriesData, together with
                // peltaVikChanged, to restore the selection after the reload.
                requestPrice(baoyangTypes, "切换轮胎规格");

            }
        });
        if (!peltaVikDialog.isShowing()) {
            peltaVikDialog.show();
        }
    }


    /**
     * Loads categories for page 0. requestingPrice stays set until setMaintenanceCategoriesData
     * runs, on success or failure, and blocks checkAndPlaceOrder meanwhile.
     */
    void requestPrice(String baoyangTypes, String reason) {
        requestingPrice = true;
        getPresenter().requestMaintenanceCategories(activity, carDetail, baoyangTypes, activityId, pidFromDetails,
                actIdFromDetails, isTuHuRecommend, 0, reason, true);
    }


    /**
     * Ordering passes several gates in this order. It stops while a price request is in flight,
     * pushes changed property data, asks for any unchosen property, and needs at least one
     * selected item. It then needs either an available item or a positive total. Finally it needs
     * a login. A logged-in order continues in setRefreshProductPrice.
     */
    public void checkAndPlaceOrder() {
        if (this.requestingPrice) {
            return;
        }
        // The property update is sent even if a later gate stops the order.
        if (cartHelper.isPropertyChanged()) {
            presenter.updateProperty(activity, cartHelper.getPropertyJson(), "");
        }
        if (MaintenancePlanUtils.hasUnselectedProperty(productAdapter.getCategories())) {
            new CommonAlertDialog.Builder(activity)
                    .setType(1)
                    .setContent("您有未选择的车型")
                    .setCancelText("取消")
                    .setCancelColor("#333333")
                    .setCancelListener(new CommonAlertDialog.CancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setConfirmText("去选择")
                    .setConfirmListener(new CommonAlertDialog.ConfirmListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Opens the car-parts chooser for the first expanded item that still
                            // needs a property.
                            locateFirstProperty(productAdapter.getCategories());
                        }
                    })
                    .create()
                    .show();
            return;
        }

        List<NewCategoryItem> itemList = MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories());
        if (itemList.size() == 0) {
            showToast("亲，勾选项目后才可下单哦~");
            return;
        }

        // Stops only when no selected item is available and the total also parses to 0 or less. A
        // positive total lets an order through even with every item unavailable.
        if (MaintenancePlanUtils.getAvailableItems(itemList).size() == 0
                && CarTextUtils.parseDouble(cartHelper.getTotalPrice()) <= 0.0) {
            showToast("亲，项目目前缺货，请重新选择后下单~");
            return;
        }
        if (UserUtil.getInstance().isLogin()) {
            // pendingOrder tells setRefreshProductPrice to continue to shop verification or
            // submission after prices are checked.
            this.pendingOrder = true;
            getPresenter().refreshProductPrice(itemList);
        } else {
            // Request code 10011 is not handled in onActivityResult here, so after login the user
            // taps order again.
            MaintenanceNavigator.getInstance().login(getActivity(), "placeOrder", 10011);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeFuHelper.getInstance().setRequesting(false);
        MaintenanceTrackHelper.getInstance().clearTrackData();
        // Clears the static selection state held in AppConfig and CategorySelectionListener, so a
        // later page instance does not inherit these selections.
        clearList(AppConfig.selectedBaoyangTypes);
        CategorySelectionListener.selectedItems.clear();
        EventBusHelper.unregister(this);
        if (productAdapter != null) {
            productAdapter.release();
        }

    }

    @Override
    public boolean isItemAddable(String operation, NewCategoryItem packageCategory, int count) {
        if (externalData == null) {
            return false;
        }
        if (TextUtils.isEmpty(operation)) {
            return false;
        }
        List<FixedPriceActivityPriceConfig> priceActivityListBeans = externalData.getFixedPriceActivityPriceConfig();
        if (priceActivityListBeans == null || priceActivityListBeans.isEmpty()) {
            return false;
        }
        double price = PriceHelper.getFixedPrice(priceActivityListBeans, count);
        boolean addable = false;
        if (TextUtils.equals("add", operation) || TextUtils.equals("add1L", operation)) {
            if (price > 0) {
                addable = true;
            }
        } else if (TextUtils.equals("sub", operation) || TextUtils.equals("delete", operation)) {
            addable = true;
        }
        // Every operation except "add1L" stores the computed price on the bottom bar, including
        // refused adds and unknown operations. The one-liter check therefore never changes the
        // shown fixed price.
        if (!TextUtils.equals("add1L", operation)) {
            if (cartHelper != null) cartHelper.setFixedPrice(price);
        }
        return addable;
    }

    @Override
    public void showOverQuantityDialog(final int categoryIndex, final int itemIndex, final int usedItemIndex, final NewCategoryItem newCategoryItem, final NewMaintenanceItem usedItem, int quantity) {
        // Shown when an oil quantity passes the reference amount. Confirming tracks the choice and
        // goes through addOneLiter with its own activity-limit check, while cancelling only
        // tracks.
        CommonAlertDialog.Builder mbuilder =
                new CommonAlertDialog.Builder(this.activity)
                        .setType(2)
                        .setContent("当前机油升数" + quantity + "L，已超过参考用量，确认继续添加？")
                        .setCancelText("取消")
                        .setCancelColor("#333333")
                        .setConfirmText("确认")
                        .setConfirmColor("#DF3348")
                        .setConfirmListener(new CommonAlertDialog.ConfirmListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                                MaintenanceTrackHelper.getInstance().trackOverQuantity(activity, "确认");
                                addOneLiter(categoryIndex, itemIndex, usedItemIndex, newCategoryItem, usedItem);
                            }
                        });
        mbuilder.setCancelListener(
                new CommonAlertDialog.CancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onCancelConfirm(dialog);
                    }
                })
                .create()
                .show();
    }

    private void onCancelConfirm(DialogInterface dialog) {
        dialog.dismiss();
        MaintenanceTrackHelper.getInstance().trackOverQuantity(activity, "取消");
    }

    @Override
    public void addOneLiter(final int categoryIndex, final int itemIndex, final int usedItemIndex, final NewCategoryItem newCategoryItem, final NewMaintenanceItem usedItem) {
        // For oil in a fixed-price activity, the limit is checked at the count after adding, the
        // current oil count plus one.
        if (newCategoryItem.isPricingActivityItem() && TextUtils.equals("jiyou", usedItem.getBaoYangType())
                && !isItemAddable("add1L", newCategoryItem, MaintenancePlanUtils.getOilCount(newCategoryItem) + 1)) {
            NotifyMsgHelper.show(activity, "亲，您的购买量超过活动最大限制啦");
            return;
        }
        // addingLiter stays set until onOneLiterResult, so repeated taps send only one request.
        if (addingLiter) return;
        addingLiter = true;
        MaintenanceTrackHelper.getInstance().trackClick(activity, "", "", "添加1L装");
        getPresenter().loadOneLiterProduct(activity, carDetail, activityId, categoryIndex, itemIndex,
                usedItemIndex, newCategoryItem.getPackageType(), usedItem);
    }

    @Override
    public void onOneLiterResult(boolean success, int categoryIndex, int itemIndex, int usedItemIndex, NewMaintenanceItem usedItem) {
        // Cleared first so a failed request does not lock out later additions.
        addingLiter = false;
        if (success) {
            // The cached level-up list is dropped because adding an item changes which upgrades
            // apply; refreshLevelUp then works from the empty list.
            if (levelUpProducts != null) {
                levelUpProducts.clear();
            }
            productAdapter.addUsedItem(categoryIndex, itemIndex, usedItemIndex, usedItem);
            if (usedItem.isLevelUp()) {
                refreshLevelUp(categoryIndex, itemIndex, usedItem.getBaoYangType());
            }
        } else {
            NotifyMsgHelper.showMessage(activity, "该机油暂无1L装产品", false);
        }
    }

    @Override
    public void onLevelUpStateChanged(boolean refreshLevelUp) {
    }

    @Override
    public void start2CheckError(String packageType) {
        if (externalData == null || TextUtils.isEmpty(externalData.getMaintenanceStaticDetectionUrl())) {
            return;
        }
        // The {packageType} placeholder in the configured URL is filled with this package type.
        String maintenanceStaticDetectionUrl = externalData.getMaintenanceStaticDetectionUrl().replace("{packageType}", packageType);

        // Uses the first ReasonDialogService found on the class path. If none is registered,
        // nothing is shown.
        ServiceLoader<ReasonDialogService> serviceLoader = ServiceLoader.load(ReasonDialogService.class);
        if (serviceLoader != null) {
            Iterator<ReasonDialogService> iterator = serviceLoader.iterator();
            if (iterator.hasNext()) {
                ReasonDialogService reasonDialogService = iterator.next();

                if (reasonDialogService != null) {
                    reasonDialogService.onFragmentResult(maintenanceStaticDetectionUrl, "项目推荐理由", getFragmentManager());
                }
            }
        }

    }

    @Override
    public void openLiveRoom(String roomId) {
        Bundle bundle = StringUtils.bundleOf("roomId", roomId);
        StringUtils.buildRouter(FilterRouterAtivityEnums.bbslive, bundle)
                .start(getContext());
    }

    @Override
    public void onResult(CarSelectView.StateListener stateListener) {
        // The cart dialog's close callback sets this back to null, so the associated-package
        // handling refreshes the cart only while the dialog's listener is present.
        this.stateListener = stateListener;
    }

    @Override
    public void toSelectCar(String tip) {
        if (carSelectView != null) {
            carSelectView.toSelectCar(tip);
        }
    }

    public void setPresenterCallback(CarSelectView carSelectView) {
        this.carSelectView = carSelectView;
    }

    public void setAddressProvider(CarSelectView.AddressProvider provider) {
        this.addressProvider = provider;
    }

    public void setCouponParamListener(CarSelectView.CouponParamListener couponParamListener) {
        this.couponParamListener = couponParamListener;
    }

    public void setInstallServiceListener(CarSelectView.InstallServiceListener installServiceListener) {
        this.installServiceListener = installServiceListener;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return getFragmentManager();
    }

    @Override
    public void playVideo(VideoDescriptionBean bean) {
        VideoPlayerDialogFragment videoPlayerDialogFragment = VideoPlayerDialogFragment.newInstance(bean.getVideoUrl());
        videoPlayerDialogFragment.show(getFragmentManager());
    }

    @Override
    public void showVideoPlayer(String url, int image) {
        VideoPlayerDialogFragment videoPlayerDialogFragment = VideoPlayerDialogFragment.newInstanceWithType(url, image);
        videoPlayerDialogFragment.show(getFragmentManager());
    }

    @Override
    public void updateSummary(boolean status, String type, String category, String productId) {
        // The level-up summary list is replaced by the helper's result, not changed in place.
        levelUpProducts = MaintenancePlanUtils.updateLevelUpProducts(status, type, category, productId, levelUpProducts);
    }

    private void showGuide(View view) {
        // Animates from the tapped view to the cart badge, across the product list inside the
        // maintenance layout.
        cartAnimationHelper.start(getContext(), view, shoppingCarCountView, mRvProduct, llMaintenance);
    }

    @Override
    public void onCarLoaded(PriviRaDetailModel car) {
        carDetail = car;

        // Resets state before requesting, so the request below or the deferred one in onVisible
        // loads without old targets, peltaVik cache or selections.
        resetState();
        // Loads now if the view exists and the page is visible or embedded as "recommend".
        // Otherwise eltaNoPending defers the load to onVisible.
        if (viewCreated && (isVisible() || TextUtils.equals(source, "recommend"))) {
            requestData(true, "更换车型");
        } else {
            eltaNoPending = true;
        }
    }

    @Override
    public void onCarRefreshed(PriviRaDetailModel car) {
        carDetail = car;
        if (viewCreated && (isVisible() || TextUtils.equals(source, "recommend"))) {
            requestData(true, "编辑里程");
        } else {
            editRouteChangePending = true;
        }
        exposeManager.clear();
    }


    @Override
    public void onVisibilityChanged(boolean visible) {
        // Passes refresh=false, so requestMaintenanceData skips refreshCarState.
        if (visible && (isVisible() || TextUtils.equals(source, "recommend")) && carDetail != null) {
            requestData(false, "默认");
        }
    }


    /**
     * reloading makes the next category load clear levelUpProducts and, when noScroll is set,
     * locate to position 0. It is cleared at the end of setMaintenanceCategoriesData in both its
     * success and failure paths.
     */
    void resetState() {
        reloading = true;
        MaintenanceTrackHelper.getInstance().clearTrackData();
        clearList(AppConfig.selectedBaoyangTypes);
        if (peltaVik != null) {
            peltaVik = null;
        }

        if (tireSizes != null && tireSizes.size() > 0) {
            tireSizes.clear();
        }
        // An activity id from the arguments survives car changes; one picked later on this page is
        // kept as well unless the page was opened without one.
        if (noActivityId) {
            activityId = "";
        }
        // Clearing these stops the next load from targeting the product or type the page was
        // opened for.
        baoyangType = "";
        pidFromDetails = "";
    }

    private void clearList(List<String> list) {
        if (list != null && !list.isEmpty()) {
            list.clear();
        }
    }

    public void setMaintenanceCyclePresenterCallback(CarSelectView.PeriodListener maintenanceCyclePresenterCallback) {
        this.maintenanceCycleListener = maintenanceCyclePresenterCallback;
    }


    /**
     * Searches categories, then items, then used items in list order, and only items whose
     * isDefaultExpand is true. It opens the chooser for the first used item whose result type is
     * "Property", and does nothing if none is found.
     */
    private void locateFirstProperty(List<NewMaintenanceCategory> categories) {
        NewCategoryItem categoryItem = null;
        NewMaintenanceItem maintenanceItem = null;
        boolean find = false;
        for (int i = 0; i < categories.size(); i++) {
            List<NewCategoryItem> items = categories.get(i).getItems();
            if (items == null || items.isEmpty())
                continue;
            for (int j = 0; j < items.size(); j++) {
                NewCategoryItem item = items.get(j);
                if (item.isDefaultExpand()) {
                    List<NewMaintenanceItem> usedItems = item.getUsedItems();
                    if (usedItems == null || usedItems.isEmpty())
                        continue;
                    for (int k = 0; k < usedItems.size(); k++) {
                        NewMaintenanceItem usedItem = usedItems.get(k);
                        if (TextUtils.equals("Property", usedItem.getResultType())) {
                            categoryItem = item;
                            maintenanceItem = usedItem;
                            find = true;
                            break;
                        }
                    }
                }
                if (find)
                    break;
            }
            if (find)
                break;
        }
        if (categoryItem == null || maintenanceItem == null)
            return;

        go2chooseFiveProperty(categoryItem, maintenanceItem);
    }

    private void initBottomBar() {
        // Built with activityId as it is at view setup. applyActivity later pushes changes through
        // setActivityId.
        cartHelper = new PriceHelper(activityId);
        cartHelper.bindView(getContentView());
        shoppingCarCountView = (TextView) getContentView().findViewById(R.id.tv_shopping_car_num);
        activityCenterIcon = (PromotionImageView) getContentView().findViewById(R.id.iv_activity);
        activityCenterIcon.setOnClickListener(v -> onActivityIconClick(v));
        cartHelper.setBottomBarListener(new CarSelectView.BottomBarListener() {
            @Override
            public void onCartClick() {
                toggleShoppingCarDialog();
            }

            @Override
            public void onCouponDetailClick(View view) {
                toggleCouponDialog(view);
            }

            @Override
            public void onPlaceOrderClick() {
                checkAndPlaceOrder();
            }
        });
    }

    private void initKfIcon() {
        kfIcon = (PromotionImageView) getContentView().findViewById(R.id.piv_kf);

        kfIcon.setOnClickListener(v -> onKfClick(v));

        // The customer-service icon starts invisible while HomeState.isNeedRefresh is set.
        if (HomeState.isNeedRefresh) {
            kfIcon.setVisibility(View.INVISIBLE);
        }
        // Ties the icon's hide animation to scrolling of the product list.
        kfIcon.setScrollType(1)
                .setHideAnimationEnable(true)
                .setRecyclerView(mRvProduct)
                .setAnimTranslationX(50);
        kfIcon.expandPromotionIcon();
    }

    @SensorsDataInstrumented
    private void onKfClick(View v) {
        // Logged-in users open customer service with the current categories and prices. Others are
        // sent to login, and that result code is not handled in onActivityResult here.
        if (UserUtil.getInstance().isLogin()) {
            MaintenanceTrackHelper.getInstance().trackCustomService(activity, HomeState.carSeries);
            MaintenanceNavigator.getInstance().openCustomService(activity, productAdapter.getCategories(), null, -1, activityId, carDetail, changeSource,
                    activityConfigName, cartHelper.isActivityPrice(),
                    cartHelper.getOriginalPrice(), cartHelper.getPayPrice());
        } else {
            MaintenanceNavigator.getInstance().loginForResult(this, "customService", 10011);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onActivityIconClick(View v) {
        MaintenanceTrackHelper.getInstance().trackActivityCenter(activity, HomeState.carSeries, activityId);
        // While set, showActivityCenter does not expand the icon on its next refresh;
        // requestMaintenanceData clears it.
        fromActivityCenter = true;
        activityCenterIcon.showActivityCenterDialog(false);
        exposeManager.clear();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public void setProcessSwitchListener(ProcessSwitchListener processSwitchListener) {
        this.processSwitchListener = processSwitchListener;
    }

    //处理外部对Command的修改
    private void handleCommand(CommandValue value) {
        // Dispatches on the command type's ordinal, so the case numbers depend on the declaration
        // order of that enum. Ordinal 1 and any other unlisted values are ignored.
        switch (value.getType().ordinal()) {
            case 0:
                // Applies the smart selection only after a category load has built
                // smartCategories, then signals a selection change through the shared view model.
                if (smartCategories != null) {
                    categoryHelper.applySmartSelection(productAdapter.getCategories(),
                            MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories()), smartCategories);
                    getViewModel().getSelectionChanged().m(Boolean.TRUE);
                }
                break;
            case 2://添加事件触发
                if (value.getValue() instanceof NewCategoryItem) {
                    if (productAdapter.containsItem((NewCategoryItem) value.getValue())) {
                        productAdapter.selectItem((NewCategoryItem) value.getValue());
                    }
                }
                break;
            case 3://删除事件触发
                if (value.getValue() instanceof NewCategoryItem) {
                    if (productAdapter.containsItem((NewCategoryItem) value.getValue())) {
                        // When related packages need the prompt, the item stays selected and the
                        // dialog's close handler decides what to unselect.
                        if (checkAssociatedPackages(false,
                                ((NewCategoryItem) value.getValue()).getPackageType(), "")) {
                            return;
                        }
                        productAdapter.unselectItem((NewCategoryItem) value.getValue());
                    }
                }
                break;
            case 4:
                if (value.getValue() instanceof SmartRecommendChangeProductBean) {
                    SmartRecommendChangeProductBean changeProductBean = (SmartRecommendChangeProductBean) value.getValue();
                    // Turns the item objects into adapter indices. A missing category or item
                    // stops the command, but a missing used item gives usedItemIndex -1, which is
                    // passed on.
                    int categoryIndex = MaintenancePlanUtils.indexOfCategory(productAdapter.getCategories(),
                            changeProductBean.getNewCategoryItem());
                    if (categoryIndex < 0 || categoryIndex >= productAdapter.getCategories().size()) return;
                    NewMaintenanceCategory category = productAdapter.getCategories().get(categoryIndex);
                    if (category == null) return;
                    int itemIndex = category.getItems().indexOf(changeProductBean.getNewCategoryItem());
                    if (itemIndex < 0) return;
                    int usedItemIndex = category.getItems().get(itemIndex)
                            .getUsedItems().indexOf(changeProductBean.getNewMaintenanceItem());

                    startItemActivity(changeProductBean.getType(), categoryIndex, itemIndex,
                            usedItemIndex, changeProductBean.getNewCategoryItem(), changeProductBean.getNewMaintenanceItem());
                }
                break;
            case 5://智选模式切换
                // The value is unboxed as a Boolean here; true enables smart mode and false
                // disables it, and both then refresh selection and price.
                boolean isCheck = (Boolean) value.getValue();
                if (isCheck) {
                    categoryHelper.enableSmartMode();
                } else {
                    categoryHelper.disableSmartMode();
                }
                refreshCategoryData();
                break;
            case 6:
                start2CheckError((String) value.getValue());
                break;
            case 7:
                if (value.getValue() instanceof SmartRecommendPropertyParamBean) {
                    SmartRecommendPropertyParamBean propertyParamBean = (SmartRecommendPropertyParamBean) value.getValue();
                    go2chooseFiveProperty(propertyParamBean.getNewCategoryItem(), propertyParamBean.getNewMaintenanceItem());
                }
                break;
            default:
                break;
        }
    }

    private MaintenanceViewModel getViewModel() {
        // Looked up from the activity on each call, so it is the same view model instance other
        // fragments of the activity use.
        return ViewModelProviders.of(activity).get(MaintenanceViewModel.class);
    }

    public List<NewProduct> getSelectedProducts() {
        // Products of the items currently selected in the adapter, as computed by the plan helper.
        return MaintenancePlanUtils.getProducts(MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories()));
    }

    private void setSource(String source) {
        this.source = source;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        // Clears the exposure record on pause, so items are reported again when the page returns.
        exposeManager.clear();
        super.onPause();
    }


    private boolean shopRequestPending;
    private MaintenanceShopInfoBean shopInfo;
    private MaintenanceShopTrackBean shopTrackBean;
    private MaintenanceShowShopRequest shopRequest = new MaintenanceShowShopRequest();

    /**
     * Called by the host when a shop is chosen. shopRequestPending asks setDynamicData to record
     * this shop and its distance for tracking, and the price refresh sends the new shop to the
     * presenter.
     */
    public void setShop(String shopId, String distance, boolean shopRequestPending, int installType) {
        this.shopId = shopId;
        this.shopDistance = distance;
        this.shopRequestPending = shopRequestPending;
        shopRequest.setInstallType(installType);
        shopRequest.setShopId(shopId);
        cartHelper.setInstallType(installType);
        refreshPrice();
    }

    /**
     * @param item 包类型
     */
    @Override
    public void showCoupons(NewCategoryItem item) {
        // Logged-in users see the coupon dialog for this package type; others are sent to login.
        if (UserUtil.getInstance().isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("packageType", item.getPackageType());
            NewCouponDialogFragment.newInstance("maintenance", bundle).show(getFragmentManager());
        } else {
            MaintenanceNavigator.getInstance().loginForResult(this, "coupon", 10011);
        }
    }

    @Override
    public boolean isSameCategory(String key, String category) {
        if (canNotDeleteItems != null && canNotDeleteItems.size() > 0) {
            List<String> CanNotDeleteItemList = canNotDeleteItems.get(key);
            if (CanNotDeleteItemList != null && CanNotDeleteItemList.size() > 0) {
                return !CanNotDeleteItemList.contains(category);
            }
        }
        return true;
    }

    @Override
    public void showDialog(boolean isShow) {
    }

    /**
     * @param isSimple           是否是单个项目操作
     * @param selectPackageType  用户选择项目
     * @param currentPackageType 当前项目
     */
    @Override
    public boolean checkAssociatedPackages(boolean isSimple, String selectPackageType,
                                           String currentPackageType) {
        if (TextUtils.isEmpty(selectPackageType)
                || packageRelations == null
                || packageRelations.isEmpty()) {
            return false;
        }
        List<PackageTypeRelationsBean> isRelatedPackageTypes = MaintenancePlanUtils.getRelatedPackages(isSimple, selectPackageType, packageRelations);
        if (isRelatedPackageTypes == null || isRelatedPackageTypes.isEmpty()) {
            return false;
        }
        // A non-empty currentPackageType skips the prompt when every related rule already lists
        // it. Example: with rules R1 and R2 both listing "p", choosing with current "p" returns
        // false, while R2 lacking "p" goes on to the prompt.
        boolean isCurPackageType = TextUtils.isEmpty(currentPackageType);
        if (!isCurPackageType) {
            boolean isRelatedPackageType = true;
            for (int i = 0; i < isRelatedPackageTypes.size(); i++) {
                PackageTypeRelationsBean bean = isRelatedPackageTypes.get(i);
                if (!bean.getRelatedPackageTypes().contains(currentPackageType)) {
                    isRelatedPackageType = false;
                }
            }
            if (isRelatedPackageType) {
                //已经为同一项目关联的 保养项目,不需要再添加
                return false;
            }
        }
        boolean isStrongRelated = false;
        for (int i = 0; i < isRelatedPackageTypes.size(); i++) {
            if (isRelatedPackageTypes.get(i).isStrongRelated()) {
                isStrongRelated = true;
                break;
            }
        }
        // Single-item operations always go on to the prompt. Otherwise at least one strongly
        // related rule is needed.
        if (isSimple || isStrongRelated) {
            boolean selectResult = showAssociatedPrompt(isSimple, isRelatedPackageTypes, selectPackageType);
            return selectResult;
        }
        return false;
    }

    /**
     * Builds the package list for the dialog. For a whole-list change it takes the main packages
     * of the rules that are already selected, plus the chosen package. For a single item it takes
     * the available related packages, plus each rule's main package once something has been
     * collected. An empty list shows nothing and returns false.
     */
    private boolean showAssociatedPrompt(boolean isSimple, List<PackageTypeRelationsBean> isRelatedPackageTypes,
                                         String selectPackageType) {

        ArrayList<String> itemSet = new ArrayList<>();
        if (!isSimple) {
            for (int i = 0; i < isRelatedPackageTypes.size(); i++) {
                PackageTypeRelationsBean bean = isRelatedPackageTypes.get(i);
                if (MaintenancePlanUtils.isPackageSelected(bean.getMainPackageType(),
                        productAdapter.getCategories())) {
                    itemSet.add(bean.getMainPackageType());
                }
            }
            if (itemSet.size() == 0) {
                return false;
            }
            itemSet.add(selectPackageType);
        } else {
            for (int i = 0; i < isRelatedPackageTypes.size(); i++) {
                PackageTypeRelationsBean bean = isRelatedPackageTypes.get(i);
                for (int j = 0; j < bean.getRelatedPackageTypes().size(); j++) {
                    String typePackage = (String) bean.getRelatedPackageTypes().get(j);
                    if (!TextUtils.isEmpty(typePackage)) {
                        // Skips "xby" when "dby" is already selected.
                        if (TextUtils.equals("xby", typePackage)
                                && MaintenancePlanUtils.isPackageSelected("dby", productAdapter.getCategories())) {
                            continue;
                        }
                        if (MaintenancePlanUtils.isPackageAvailable(typePackage, productAdapter.getCategories())) {
                            if (!itemSet.contains(typePackage)) {
                                itemSet.add(typePackage);
                            }
                        }
                    }
                }
                if (itemSet.size() != 0 && !itemSet.contains(bean.getMainPackageType())) {
                    itemSet.add(bean.getMainPackageType());
                }
            }
            if (itemSet.size() == 0) {
                return false;
            }
        }

        ArrayList<String> showPackageItem = itemSet;
        // The dialog is built from the first rule only, and both close branches use that rule's
        // main package.
        PackageTypeRelationsBean firstRelation = isRelatedPackageTypes.get(0);
        AssociatedPromptDialogFragment dialogFragment = AssociatedPromptDialogFragment
                .newInstance(firstRelation, isSimple);
        dialogFragment.setCloseListener(new AssociatedPromptDialogFragment.CloseListener() {
            @Override
            public void onClose(AssociatedPromptDialogFragment.CloseType type) {
                NewCategoryItem item = MaintenancePlanUtils.findCategoryItem(firstRelation.getMainPackageType(),
                        productAdapter.getCategories());
                // Cancelling is refused with a message when the main package is a fixed-price
                // activity item. Otherwise every listed package is unselected, and the cart dialog
                // is refreshed if it is listening.
                if (AssociatedPromptDialogFragment.CloseType.CANCELED == type
                        && item != null
                        && item.isPricingActivityItem()) {
                    NotifyMsgHelper.show(activity, "包含活动项目，无法取消");
                } else if (AssociatedPromptDialogFragment.CloseType.CANCELED == type) {
                    ArrayList<NewCategoryItem> deleteItemsList = new ArrayList<>();
                    for (int i = 0; i < showPackageItem.size(); i++) {
                        NewCategoryItem categoryItem = MaintenancePlanUtils.findCategoryItem(showPackageItem.get(i),
                                productAdapter.getCategories());
                        deleteItemsList.add(categoryItem);
                    }
                    if (deleteItemsList.size() > 0) {
                        productAdapter.unselectItems(deleteItemsList);
                        if (stateListener != null && shoppingCarDialog != null) {
                            stateListener.onItemsChanged();
                            shoppingCarDialog.refreshData();
                        }
                    }
                } else if (AssociatedPromptDialogFragment.CloseType.SELECTED == type) {
                    for (int i = 0; i < showPackageItem.size(); i++) {
                        NewCategoryItem deleteItem = MaintenancePlanUtils.findCategoryItem(showPackageItem.get(i),
                                productAdapter.getCategories());
                        // When "dby" is in the list and "xby" is a fixed-price activity item, the
                        // prompt shows a message, unselects the chosen package if it is expanded,
                        // and stops, leaving packages later in the list unselected.
                        if (TextUtils.equals("dby", showPackageItem.get(i))) {
                            NewCategoryItem strongRelationsBig = MaintenancePlanUtils.findCategoryItem("xby",
                                    productAdapter.getCategories());
                            if (strongRelationsBig != null && strongRelationsBig.isPricingActivityItem()) {
                                showToast("小保养是活动项目无法取消，且大小保养不能同时购买");
                                NewCategoryItem markSmall = MaintenancePlanUtils.findCategoryItem(selectPackageType,
                                        productAdapter.getCategories());
                                if (markSmall != null && markSmall.isDefaultExpand()) {
                                    productAdapter.unselectItem(markSmall);
                                    if (stateListener != null && shoppingCarDialog != null) {
                                        stateListener.onItemsChanged();
                                        shoppingCarDialog.refreshData();
                                    }
                                }
                                return;
                            }
                        }
                        productAdapter.selectItem(deleteItem);
                    }
                }
            }
        });
        dialogFragment.show(getFragmentManager());
        return true;
    }


    @Override
    public void startItemActivity(String type, int parentSelected, int childSelected,
                                  int itemSelected,
                                  NewCategoryItem newCategoryItem,
                                  NewMaintenanceItem adapter) {
        // Opens product selection for one used item. The three indices travel as extras and come
        // back to handleActivityResultData. "change" goes through the router with request code
        // 10010 and carries the current product, price and cart count; any other type goes through
        // the navigator with 10012.
        if (adapter == null || newCategoryItem == null) return;
        String pidCount = MaintenancePlanUtils.getPidCount(newCategoryItem, adapter.getBaoYangType());
        Intent intent = new Intent();
        intent.putExtra("car", carDetail);
        intent.putExtra("activityID", activityId);
        intent.putExtra("baoyangType", adapter.getBaoYangType());
        intent.putExtra("pidcount", pidCount);
        intent.putExtra("packageType", newCategoryItem.getPackageType());
        intent.putExtra("isPricingActivityItem", newCategoryItem.isPricingActivityItem());
        intent.putExtra("isDiscountActivityItem", newCategoryItem.isDiscountActivityItem());
        intent.putExtra("position", parentSelected);
        intent.putExtra("groupPosition", childSelected);
        intent.putExtra("childPosition", itemSelected);
        intent.putExtra("newMaintenanceItem", adapter);
        intent.putExtra("newCategoryItem", newCategoryItem);
        if (TextUtils.equals(type, "change")) {
            intent.putExtra("changedPid", adapter.getProduct().getPid());
            intent.putExtra("originalPrice", MaintenancePriceHelper.getOriginalPrice(newCategoryItem, adapter.getProduct()));
            // Passes an empty count when the badge view is empty.
            intent.putExtra("itemCount", StringUtils.isTextEmpty(shoppingCarCountView) ? "" : shoppingCarCountView.getText().toString());
            intent.putExtra("initExpand", newCategoryItem.isInitExpand());
            RouterNavigator.build(FilterRouterAtivityEnums.maintenanceSelectItem.getFormat())
                    .setExtras(intent.getExtras())
                    .requestCode(10010)
                    .startFragment(this);
        } else {
            MaintenanceNavigator.getInstance().openSelectItem(this, intent, newCategoryItem.getPackageType(),
                    adapter.getBaoYangType(), adapter.getProduct(), "maintenance",
                    10012,
                    newCategoryItem.isPricingActivityItem(),
                    newCategoryItem.isDiscountActivityItem() || newCategoryItem.isPricingActivityItem());
        }
    }

    @Override
    public void onProductChanged(NewProduct product, String packageType, int parentSelected,
                                 int childSelected, int itemSelected,
                                 NewMaintenanceItem adapter, NewCategoryItem newCategoryItem) {
        updateProduct(packageType, adapter, newCategoryItem, product, parentSelected,
                childSelected, itemSelected);
    }

    @Override
    public void onChangeProductResult(ChangeProductBean response, String packageType,
                                      int parentSelected, int childSelected, int itemSelected, NewMaintenanceItem adapter,
                                      NewCategoryItem newCategoryItem) {
        // A response may carry a product, a message, both or neither; each part is handled on its
        // own.
        if (response == null) return;
        if (response.getProduct() != null) {
            updateProduct(packageType, adapter, newCategoryItem, response.getProduct(),
                    parentSelected, childSelected, itemSelected);
        }
        if (!TextUtils.isEmpty(response.getShowToast())) {
            showToast(response.getShowToast());
        }

    }

    /**
     * A change goes one of three ways. Accessory-group types are resent to the presenter with the
     * new product id. Auto-change types are resent for automatic replacement. Any other type is
     * replaced locally. Accessory handling wins when a type is in both lists. Any null or empty
     * argument drops the change.
     */
    void updateProduct(String packageType, NewMaintenanceItem adapter,
                       NewCategoryItem newCategoryItem, NewProduct product,
                       int parentSelected, int childSelected, int itemSelected) {
        if (TextUtils.isEmpty(packageType)) return;
        if (adapter == null) return;
        if (newCategoryItem == null) return;
        if (product == null) return;

        boolean isAccessory = externalData != null
                && externalData.getAccessoryGroupBaoYangTypes() != null
                && !TextUtils.isEmpty(adapter.getBaoYangType())
                && Arrays.asList(externalData.getAccessoryGroupBaoYangTypes()).contains(adapter.getBaoYangType());

        boolean isAutoChange = externalData != null
                && externalData.getAutoChangeBaoYangTypes() != null
                && !TextUtils.isEmpty(adapter.getBaoYangType())
                && Arrays.asList(externalData.getAutoChangeBaoYangTypes()).contains(adapter.getBaoYangType());
        if (isAccessory) { // 更换附件组产品
            getPresenter().changeAccessoryProduct(activity, carDetail, activityId, parentSelected, childSelected,
                    itemSelected, newCategoryItem.getPackageType(), adapter.getBaoYangType(),
                    packageType, product.getPid());
        } else if (isAutoChange) { // 自动更换
            getPresenter().autoChangeProduct(activity, carDetail, activityId, parentSelected, childSelected,
                    itemSelected, adapter, product, newCategoryItem.getPackageType());
        } else {
            // Checks only the upper bounds of the indices before replacing the product in place.
            if (parentSelected < productAdapter.getCategories().size()
                    && childSelected < productAdapter.getCategories().get(parentSelected).getItems().size()
                    && itemSelected < newCategoryItem.getUsedItems().size()) {
                productAdapter.replaceProduct(parentSelected, childSelected, itemSelected, product);
                // && binds tighter than ||, so this refreshes when the used item is a level-up
                // item, or when the category item is level-up and its level-up type is package.
                if (adapter.isLevelUp() || newCategoryItem.isLevelUp() && newCategoryItem.isLeveUpTypeIsPackage()) {
                    refreshLevelUp(parentSelected, childSelected, adapter.getBaoYangType());
                }
            }
        }

    }

    @Override
    public void onLevelUpProductChanged(boolean show, int parentSelected, int childSelected, NewCategoryItem newCategoryItem) {
        // Only the show case merges: the incoming item is merged into the one at these indices
        // with the external data, and the merged item replaces it.
        if (!show) return;

        NewMaintenanceCategory category = productAdapter.getCategories()
                .get(parentSelected);
        NewCategoryItem item = category.getItems().get(childSelected);
        NewCategoryItem item1 = MaintenancePlanUtils.mergeCategoryItem(item, newCategoryItem, externalData);
        productAdapter.replaceCategoryItem(parentSelected, childSelected, item1);
        if (MaintenancePlanUtils.needRefreshLevelUp(item1)) {
            refreshLevelUp(parentSelected, childSelected, "");
        }
    }

    @Override
    public void onItemLevelUpResult(boolean isSuccess, int parentSelected, int childSelected, List<LevelUpProductBeen> list) {
        if (isSuccess) {
            // Adds the new level-up products to the cached list and attaches them to the adapter's
            // categories before redrawing.
            MaintenancePlanUtils.mergeLevelUpProducts(levelUpProducts, list);
            productAdapter.setCategories(
                    MaintenancePlanUtils.attachLevelUpBeens(list, productAdapter.getCategories()));
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLevelUpResult(boolean isSuccess, List<LevelUpProductBeen> list) {
        if (isSuccess) {
            MaintenancePlanUtils.mergeLevelUpProducts(levelUpProducts, list);
            productAdapter.setCategories(
                    MaintenancePlanUtils.attachLevelUpBeens(list, productAdapter.getCategories()));
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReplaceProducts(boolean success, int parentSelected, int childSelected,
                                  int itemSelected, String packageType, List<ReplaceProductBean> list) {
        if (!success)
            return;
        NewCategoryItem categoryItem = productAdapter.getCategories().get(parentSelected).getItems().get(childSelected);
        ArrayList<NewMaintenanceItem> changeUsedItems = new ArrayList<>();
        ArrayList<Integer> changeItemsPosition = new ArrayList<>();
        List<NewMaintenanceItem> usedItems = categoryItem.getUsedItems();
        for (int i = 0; i < usedItems.size(); i++) {
            NewMaintenanceItem usedItem = usedItems.get(i);
            usedItem.getProduct();
            if (externalData != null
                    && externalData.getAutoChangeBaoYangTypes() != null
                    && Arrays.asList(externalData.getAutoChangeBaoYangTypes())
                    .contains(usedItem.getBaoYangType())) {
                boolean isDelete = false;
                for (int j = 0; j < list.size(); j++) {
                    ReplaceProductBean bean = list.get(j);
                    String baoYangType = bean.getBaoYangType();
                    List<NewProduct> products = bean.getProducts();
                    if (!TextUtils.isEmpty(baoYangType)
                            && baoYangType.equals(usedItem.getBaoYangType())) {
                        for (int k = 0; k < products.size(); k++) {
                            NewProduct newProduct = products.get(k);
                            usedItem.setProduct(newProduct);
                            usedItem.setOldProduct(newProduct);
                            usedItem.setLevelUpProductBeen(null);
                            usedItem.setUpgraded(false);
                            ArrayList<NewProduct> dataProduct = new ArrayList<>();
                            dataProduct.add(newProduct);
                            usedItem.setProducts(dataProduct);
                            changeUsedItems.add(usedItem);
                            changeItemsPosition.add(i);
                            isDelete = true;
                        }
                    }
                }
                if (!isDelete) {
                    usedItem.setUpgraded(false);
                    usedItem.setLevelUpProductBeen(null);
                }
                if (!isDelete && !TextUtils.isEmpty(packageType)) {
                    NotifyMsgHelper.showMessage(activity, packageType, true);
                }
            }
        }
        // Replaced items are written back by position in one adapter call. Level-up data is
        // refreshed only when packageType is empty.
        if (changeUsedItems.size() > 0) {
            productAdapter.replaceUsedItems(parentSelected, childSelected, changeItemsPosition, changeUsedItems);
            if (TextUtils.isEmpty(packageType) && MaintenancePlanUtils.needRefreshLevelUp(categoryItem)) {
                refreshLevelUp(parentSelected, childSelected, "");
            }
        }

    }

    @Override
    public void onItemUpgraded(boolean status, int parentSelected, int childSelected,
                               int grandChildSelected, String packageType, List<NewProduct> products) {
        // Checks the category and item indices in both directions before reading them.
        if (!status
                || parentSelected >= productAdapter.getCategories().size()
                || parentSelected < 0
                || childSelected < 0
                || childSelected >= productAdapter.getCategories().get(parentSelected)
                .getItems().size()
        ) return;

        NewCategoryItem categoryItem = productAdapter.getCategories().get(parentSelected).getItems().get(childSelected);
        if (categoryItem == null || categoryItem.getUsedItems() == null
                || categoryItem.getUsedItems().size() == 0) return;
        NewMaintenanceItem usedItem = categoryItem.getUsedItems().get(grandChildSelected);
        productAdapter.upgradeUsedItem(parentSelected, childSelected, usedItem, products);
        // Same precedence as in updateProduct: a level-up used item, or a level-up category item
        // with package-type level-up.
        if (usedItem.isLevelUp() || categoryItem.isLevelUp() && categoryItem.isLeveUpTypeIsPackage()) {
            refreshLevelUp(parentSelected, childSelected, packageType);
        }

    }

    private void refreshCartBadge() {
        productAdapter.notifyDataSetChanged();
        // Counts selected items across the static selection map. Example: {A: {x, y}, B: {}} shows
        // 2. An empty map or a total of 0 hides the badge.
        Map<NewMaintenanceCategory, Set<NewCategoryItem>> selectedItems = CategorySelectionListener.selectedItems;
        if (selectedItems.size() > 0) {
            int showCount = 0;
            for (Map.Entry<NewMaintenanceCategory, Set<NewCategoryItem>> entry : selectedItems.entrySet()) {
                if (entry == null || entry.getValue() == null || entry.getValue().size() <= 0) {
                    continue;
                }
                showCount += entry.getValue().size();
            }
            if (showCount > 0) {
                shoppingCarCountView.setVisibility(View.VISIBLE);
                StringUtils.setCount(showCount, "", shoppingCarCountView);
            } else {
                shoppingCarCountView.setVisibility(View.GONE);
            }
        } else {
            shoppingCarCountView.setVisibility(View.GONE);
        }
    }

    private void refreshCategoryData() {
        // Refreshing the selection and then the categories leads to refreshPrice, so every
        // selection change asks for new dynamic data.
        productAdapter.refreshSelection();
        onCategoriesChanged(productAdapter.getCategories());
        productAdapter.notifyDataSetChanged();
    }

    private void handleActivityResultData(Intent data, int requestCode) {
        // The indices come back as sent by startItemActivity; any missing one ends handling.
        int parentSelected = data.getIntExtra("position", -1);
        int childSelected = data.getIntExtra("groupPosition", -1);
        int itemSelected = data.getIntExtra("childPosition", -1);
        if (parentSelected == -1
                || childSelected == -1
                || itemSelected == -1) return;

        String pidcount = data.getStringExtra("pidcount");
        NewMaintenanceItem newMaintenanceItem = (NewMaintenanceItem)
                data.getSerializableExtra("newMaintenanceItem");
        NewCategoryItem newCategoryItem = (NewCategoryItem) data.getSerializableExtra("newCategoryItem");
        String exchangePid = data.getStringExtra("exchangePid");
        // A returned exchangePid asks the presenter to exchange the product. A returned product
        // object is applied locally through updateProduct.
        if (!TextUtils.isEmpty(exchangePid)) {
            getPresenter().exchangeProduct(activity,
                    carDetail, exchangePid, pidcount, activityId, parentSelected,
                    childSelected, itemSelected, newMaintenanceItem, newCategoryItem);
            return;
        }
        NewProduct changeProduct = (NewProduct) data.getSerializableExtra("product");
        updateProduct(pidcount, newMaintenanceItem, newCategoryItem, changeProduct, parentSelected,
                childSelected, itemSelected);
    }


    /**
     * Returns the result of DeepCopier.deepCopy only when it is a NewMaintenanceCategory.
     * Reflection failures are printed and give null, which the caller skips.
     */
    private NewMaintenanceCategory castCategory(Object category) {
        try {
            Object object = DeepCopier.deepCopy(category);
            if (object instanceof NewMaintenanceCategory)
                return ((NewMaintenanceCategory) object);
            else
                return null;
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void scrollToCategory(LinearLayoutManager productLayoutManager, int position) {
        // Tracks the tab tap before scrolling.
        if (productAdapter.getNodes() == null) return;
        if (productAdapter.getNodes().size() == 0) return;
        JSONObject maintenanceLeftCategory = new JSONObject();
        try {
            maintenanceLeftCategory.put("category", categoryTabs.get(position).getCategoryName());
            maintenanceLeftCategory.put("isNRTU", true);
            maintenanceLeftCategory.put("algorithmRankId", CarTextUtils.nullToEmpty(rankId));
            TrackingHelper.track("maintenance_left_category",
                    maintenanceLeftCategory);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The first tab scrolls to the very top. Other tabs scroll so the header node whose
        // category equals the tab sits at the top. If no header matches, the list does not move.
        if (position == 0) {
            productLayoutManager.scrollToPositionWithOffset(0, 0);
            return;
        }
        for (int i = 0; i < productAdapter.getNodes().size(); i++) {
            if (productAdapter.getNodeAt(i) == null) continue;
            if (productAdapter.getNodeAt(i).getData() == null) continue;
            if (!(productAdapter.getNodeAt(i).getData() instanceof NewMaintenanceCategory)) continue;
            NewMaintenanceCategory newMaintenanceCategory = (NewMaintenanceCategory) productAdapter.getNodeAt(i).getData();
            if (newMaintenanceCategory == null) continue;
            if (TextUtils.isEmpty(newMaintenanceCategory.getCategoryName()))
                continue;

            if (newMaintenanceCategory.equals(categoryTabs.get(position))) {
                productLayoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    private boolean reloading;
    private boolean addingLiter;
    // 是否是从活动中心点击过来的
    private boolean fromActivityCenter = false;

    private boolean requestingPrice = false;
    private boolean eltaNoPending, editRouteChangePending;

    /**
     * Uses the current baoyangType as the target, so pending targets from the arguments apply to
     * the next load.
     */
    void requestData(boolean refresh, String reasonText) {
        requestMaintenanceData(refresh, reasonText, baoyangType);
    }


    private void requestMaintenanceData(boolean refreshSelection, String reasonText, String baoyangtype) {
        // The car selector is refreshed with the current car and activity except on the first
        // load.
        if (!firstLoad && carSelectView != null) {
            carSelectView.refreshCar(carDetail, activityId);
        }
        requestPrice(baoyangtype, reasonText);
        // Cleared after the request is started, so a later activity-center refresh expands the
        // icon again.
        fromActivityCenter = false;
        if (refreshSelection) {
            getPresenter().refreshCarState(carDetail, activityId);
        }
    }


    @Override
    public void setMaintenanceCategoriesData(boolean success, NewMaintenanceData data, String remark) {//包类型数据源更新
        // A load started from the activity layer is tracked as the default reason, while the
        // original remark still drives the scroll logic below.
        changeSource = TextUtils.equals("活动浮层", remark) ? "默认" : remark;
        maintenanceData = data;
        // Failure shows the error view and clears the in-flight flags, so ordering and later loads
        // are not blocked.
        if (!success || data == null) {
            llMaintenance.setVisibility(View.GONE);
            llFailure.setVisibility(View.VISIBLE);
            if (couponParamListener != null) {
                couponParamListener.setActivityConfigType("");
            }
            requestingPrice = false;
            reloading = false;
            return;
        }

        if (cartHelper != null) {
            cartHelper.setData(data);
        }
        if (!TextUtils.isEmpty(data.getShowToast())) {
            showDataChangedAlert(data.getShowToast());
        }
        // 更新保养周期
        if (maintenanceCycleListener != null && !activityTriggered) {
            maintenanceCycleListener.onPeriodChanged(data.getMaintenancePeriod());
        }
        rankId = data.getRankId();
        activityTriggered = false;
        categories = data.getCategories();
        canNotDeleteItems = data.getCanNotDeleteItems();
        // External data takes precedence; these relations are used only while none are known.
        if (packageRelations == null
                || packageRelations.isEmpty())
            packageRelations = data.getPackageTypeRelationsBeanList();

        // Sorted before the tabs are rebuilt, so tab order matches the sorted categories.
        categories = MaintenancePlanUtils.sortCategories(categories);
        if (shoppingCarDialog != null) {
            shoppingCarDialog.setCategories(categories).setActivityConfigType(data.getActivityConfigType());
        }

        categoryTabs.clear();
        categoryTabs.addAll(categories);
        projectAdapter.notifyDataSetChanged();
        itemCategoryMap.clear();
        usedItemCategoryMap.clear();
        // Skips empty categories. For every item that has used items, its category price and
        // promotion price both start at the calculated category price; setDynamicData may later
        // overwrite the promotion price.
        for (int i = 0; i < categories.size(); i++) {
            NewMaintenanceCategory category = categories.get(i);
            if (category == null || category.getItems() == null || category.getItems().size() == 0)
                continue;

            for (int j = 0; j < category.getItems().size(); j++) {
                NewCategoryItem newCategoryItem = category.getItems().get(j);
                itemCategoryMap.put(newCategoryItem, category);
                if (newCategoryItem.getUsedItems() != null
                        && newCategoryItem.getUsedItems().size() > 0) {
                    for (NewMaintenanceItem usedItem : newCategoryItem.getUsedItems()) {
                        if (usedItem == null) continue;
                        usedItemCategoryMap.put(usedItem, category);
                    }
                    newCategoryItem.setCategoryPrice(MaintenancePlanUtils.calculateCategoryPrice(newCategoryItem, newCategoryItem.getUsedItems()));
                    newCategoryItem.setPromotionPrice(MaintenancePlanUtils.calculateCategoryPrice(newCategoryItem, newCategoryItem.getUsedItems()));
                }
            }
        }

        MaintenanceTrackHelper.getInstance().trackCategories(activity, carDetail, categories);
        // Without an activity id the name is empty. "FixedPrice" and "Discount" map to their names
        // and any other type becomes the "other" name. submitOrder checks the fixed-price name.
        if (TextUtils.isEmpty(activityId)) {
            activityConfigName = "";
        } else if (TextUtils.equals(data.getActivityConfigType(), "FixedPrice")) {
            activityConfigName = "保养定价";
        } else if (TextUtils.equals(data.getActivityConfigType(), "Discount")) {
            activityConfigName = "保养打折";
        } else {
            activityConfigName = "其他";
        }
        if (couponParamListener != null) {
            couponParamListener.setActivityConfigType(data.getActivityConfigType());
        }

        dataReady = true;
        // After a car-part or peltaVik change, default selections are reset and the saved types in
        // AppConfig are restored. Otherwise the relation rules are applied to the fresh
        // categories.
        if (peltaVikChanged && AppConfig.selectedBaoyangTypes != null
                && (TextUtils.equals(changeSource, "补充五级车型")
                || TextUtils.equals(changeSource, "切换轮胎规格"))) {
            categories = MaintenancePlanUtils.resetDefaultSelection(categories);
            categories = MaintenancePlanUtils.restoreSelection(packageRelations, AppConfig.selectedBaoyangTypes, categories);
            peltaVikChanged = false;
        } else {
            MaintenancePlanUtils.applyPackageRelations(packageRelations, categories);
        }
        llFailure.setVisibility(View.GONE);
        llMaintenance.setVisibility(View.VISIBLE);
        if (reloading) {
            levelUpProducts.clear();
        }
        // 删掉不需要展示的 类别
        List<NewMaintenanceCategory> availableCategories = MaintenancePlanUtils.filterCategories(
                externalData, categories);
        categoryList = new ArrayList<>();
        for (NewMaintenanceCategory category : availableCategories) {
            if (category == null) continue;
            NewMaintenanceCategory havingSubCategory = castCategory(category);
            if (havingSubCategory == null) continue;
            categoryList.add(havingSubCategory);
        }
        // The placeholder adapter is replaced once. Load performance is tracked from
        // requestStartTime.
        if (firstLoad) { // 首次加载
            colorBlockAdapter.clear();
            mRvProduct.setAdapter(productAdapter);
            SensorsTrackUtils.trackModuleLoadPerformance("/maintenance",
                    TimeUtil.currentTimeMillis() - requestStartTime, "自选", firstAppearRequest);
            firstLoad = false;

        }
        productAdapter.setCategories(availableCategories);
        productAdapter.setRankId(rankId);
        intelligentPackage = data.getIntelligentPackage();
        this.getViewModel().getCar()
                .m(carDetail);
        //智选包
        smartCategories = categoryHelper.buildSmartCategories(intelligentPackage, availableCategories, packageRelations);
        this.getViewModel().getRankId()
                .m(rankId);
        this.getViewModel().getSmartCategories()
                .m(smartCategories);
        this.getViewModel().getActivityId()
                .m(activityId);

        getPresenter().loadLevelUpProducts(activity, carDetail, activityId, MaintenancePlanUtils.buildLevelUpRequest(externalData, productAdapter.getCategories()));
        // Refreshing here also triggers refreshPrice through onCategoriesChanged.
        refreshCategoryData();

        // Location rule. With scrolling allowed, mode 1 is used without an activity, after turning
        // a product id from the details page into a target type when none is set, and mode 2 is
        // used with an activity. With noScroll set, a reload uses mode 0, an activity-layer load
        // uses mode 2, and anything else does not move.
        if (!noScroll) {
            if (TextUtils.isEmpty(activityId)) {
                if (!TextUtils.isEmpty(pidFromDetails) && TextUtils.isEmpty(baoyangType)) {
                    baoyangType = MaintenancePlanUtils.findBaoyangTypeByPid(pidFromDetails, productAdapter.getCategories());
                    listHelper.setTargetType(baoyangType);
                }
                listHelper.locate(1);
            } else {
                listHelper.locate(2);
            }
        } else if (reloading) {
            listHelper.locate(0);
        } else if (TextUtils.equals("活动浮层", remark)) {
            listHelper.locate(2);
        }
        requestingPrice = false;
        reloading = false;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Without arguments every field keeps its default, including firstLoad false.
        if (arguments == null) return;
        carDetail = (PriviRaDetailModel) arguments.getSerializable("car");
        // Falls back to the stored default car when no car was passed.
        if (carDetail == null) {
            carDetail = ModelsManager.getInstance().getDefaultCar();
        }

        activityId = arguments.getString("activityID");
        noActivityId = TextUtils.isEmpty(activityId);
        pidFromDetails = arguments.getString("pid_from_details");

        actIdFromDetails = arguments.getString("actId_from_details");
        // An activity id from the details page overrides the one from activityID, while
        // noActivityId is decided from activityID alone.
        if (!TextUtils.isEmpty(actIdFromDetails)) {
            activityId = actIdFromDetails;
        }
        isTuHuRecommend = TextUtils.equals(
                arguments.getString("isTuHuRecommend"), "1");
        baoyangType = arguments.getString("baoyangType");
        // A value containing ';' is normalized by the plan helper. A null or blank value then
        // falls back to HomeState.pushTitle.
        if (!TextUtils.isEmpty(baoyangType)
                && baoyangType.contains(";"))
            baoyangType = MaintenancePlanUtils.normalizeBaoyangType(baoyangType);

        if (baoyangType == null || baoyangType.trim().equals("")) {
            baoyangType = HomeState.pushTitle;
        }
        trackSource = arguments.getString("source");
        firstAppearRequest = arguments.getBoolean("isFirstAppearRequest");
        noScroll = arguments.getBoolean("isNotNeedScroll", false);
        shopId = arguments.getString("shopId");
        initialShopId = arguments.getString("shopId");
        shopRequest.setShopId(shopId);
        // Makes the first successful load swap in the real adapter and skip the car selector
        // refresh on the first request.
        firstLoad = true;
    }

    /**
     * Groups install-service product ids by package type into one verify request per type.
     * Example: services (P1, a), (P1, b), (P2, c) give P1 -> [a, b] and P2 -> [c]. HashMap order
     * is unspecified, and no services give an empty list.
     */
    public List<MaintenanceVerifyShopRequestBean> buildVerifyRequests() {
        Map<String, List<String>> itemsMap = new HashMap<>();
        List<MaintenanceVerifyShopRequestBean> requestBeans = new ArrayList<>();
        if (dynamicData != null
                && dynamicData.getInstallServices() != null
                && dynamicData.getInstallServices().size() > 0) {

            List<InstallService> installServiceList = dynamicData.getInstallServices();
            for (InstallService bean : installServiceList) {
                if (bean == null) continue;
                List<String> pidList = itemsMap.get(bean.getPackageType());
                if (pidList == null) {
                    pidList = new ArrayList<>();
                }
                pidList.add(bean.getProductId());
                itemsMap.put(bean.getPackageType(), pidList);
            }
        }
        Iterator<Map.Entry<String, List<String>>> iterator = itemsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<String>> item = iterator.next();
            if (item == null) continue;
            MaintenanceVerifyShopRequestBean bean = new MaintenanceVerifyShopRequestBean();
            bean.setPackageType(item.getKey());
            bean.setServiceIds(item.getValue());
            requestBeans.add(bean);
        }
        return requestBeans;
    }


    @Override
    public void onCategoriesChanged(List<NewMaintenanceCategory> list) {
        // Every category change ends in a dynamic-data request.
        refreshPrice();
    }

    @Override
    public void onExternalDataLoaded(MaintenancePageExternalBeen data) {
        externalData = data;
        // Replaces the relation rules outright, so rules from the external data win over those
        // from category data.
        packageRelations = data.getPackageTypeRelationsBeanList();
        MaintenanceActivityInfoHelper.activitySwitch = data.isActivitySwitch();
    }

    @Override
    public void setMaintenancePageExternalData(boolean isSuccess, MaintenancePageExternalBeen externalData) {
    }

    @Override
    public void setUpdateCarResult(boolean success, String msg) {
    }

    /**
     * @param productVos 产品信息
     * @param result     价格查询结果
     */
    @Override
    public void setRefreshProductPrice(List<NewProduct> productVos,
                                       List<RefreshProductPriceResult.RefreshProductPrice> result) {
        String showToastAlert = "";
        // Compares each product's refreshed price with its activity info. Changed products take
        // the new activity info, and the message from the last changed product is kept.
        for (NewProduct product : productVos) {
            if (product == null || TextUtils.isEmpty(product.getPid())) continue;
            RefreshProductPriceResult.RefreshProductPrice priceWithProduct =
                    MaintenanceActivityInfoHelper.findRefreshPrice(result, product.getPid());
            if (priceWithProduct == null) continue;
            Pair pair = MaintenanceActivityInfoHelper.checkActivityInfo(product,
                    priceWithProduct);
            if ((Boolean) pair.first) {
                product.setActivityInfo(priceWithProduct.getActivityInfo());
                showToastAlert = (String) pair.second;
            }

        }
        // A change shows an alert and leaves pendingOrder set, and dismissing it cancels the
        // order. Without a change, a pending order goes to shop verification when shop display is
        // on and a shop is set, or straight to submission.
        if (!TextUtils.isEmpty(showToastAlert)) {
            showDataChangedAlert(showToastAlert);
        } else if (pendingOrder) {
            pendingOrder = false;
            if (shopRequest.isShowShopAB() && !TextUtils.isEmpty(shopId)) {
                // The activity id is sent with the verification only when a selected item belongs
                // to an activity.
                boolean isVipType = MaintenancePlanUtils.containsActivityItem(MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories()));
                if (isVipType) {
                    getPresenter().verifyShop(
                            shopRequest.getInstallType(), buildVerifyRequests(), shopId,
                            shopInfo == null ? "" : shopInfo.getProvince(),
                            shopInfo == null ? "" : shopInfo.getCity(), activityId);
                } else {
                    getPresenter().verifyShop(
                            shopRequest.getInstallType(), buildVerifyRequests(), shopId,
                            shopInfo == null ? "" : shopInfo.getProvince(),
                            shopInfo == null ? "" : shopInfo.getCity(), "");
                }
            } else {
                submitOrder(MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories()));
            }
        }
        // Runs for both refreshes started by an order and those started by the refresh event.
        refreshPrice();
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDynamicData(DynamicDataBean data) {
        dynamicData = data;
        // The bottom bar receives the data before the categories change, using the list as it
        // stands.
        cartHelper.setDynamicData(activity, data, categories);
        if (categories != null && data != null) {
            Iterator<NewMaintenanceCategory> iterator = categories.iterator();
            while (iterator.hasNext()) {
                NewMaintenanceCategory category = iterator.next();
                if (category == null || category.getItems() == null) continue;
                List<NewCategoryItem> items = category.getItems();
                Iterator<NewCategoryItem> newCategoryItem = items.iterator();
                while (newCategoryItem.hasNext()) {
                    NewCategoryItem item = newCategoryItem.next();
                    if (item == null) continue;
                    // Each item gets the install services whose package type matches its own. When
                    // the data has no services, every item's list becomes null.
                    if (data.getInstallServices() != null) {
                        ArrayList<InstallService> installServices = new ArrayList<>();
                        for (InstallService installService : data.getInstallServices()) {
                            if (TextUtils.equals(item.getPackageType(),
                                    installService.getPackageType())) {
                                installServices.add(installService);
                            }
                        }
                        item.setInstallServiceList(installServices);
                    } else {
                        item.setInstallServiceList(null);
                    }
                }
            }
        }

        // A visible cart dialog is redrawn at once. One that exists but is hidden only receives
        // the data.
        if (shoppingCarDialog != null && shoppingCarDialog.isAdded() && shoppingCarDialog.isVisible()) {
            shoppingCarDialog.refreshData();
            shoppingCarDialog.refreshPrice();
        }
        if (shoppingCarDialog != null) {
            shoppingCarDialog.setDynamicData(data);
        }

        // 设置促销信息
        if (data != null && data.getPackageInfo() != null && data.getPackageInfo().size() > 0) {
            for (int i = 0; i < data.getPackageInfo().size(); i++) {
                DynamicDataPackageInfoBean promotionInfoBean = data.getPackageInfo().get(i);
                if (promotionInfoBean == null
                        || TextUtils.isEmpty(promotionInfoBean.getPackageType())
                        || TextUtils.isEmpty(promotionInfoBean.getPackagePrice()))
                    continue;

                NewCategoryItem categoryItem = MaintenancePlanUtils.findCategoryItem(
                        promotionInfoBean.getPackageType(), productAdapter.getCategories());
                if (categoryItem == null) continue;
                categoryItem.setPromotionPrice(promotionInfoBean.getPackagePrice());// 包类型的促销价格
                if (promotionInfoBean.getProductInfo() == null
                        || promotionInfoBean.getProductInfo().size() == 0)
                    continue;

                for (DynamicDataPackageInfoBean.ProductInfoBean productInfoBean
                        : promotionInfoBean.getProductInfo()) {
                    if (productInfoBean == null
                            || TextUtils.isEmpty(productInfoBean.getProductId())) {
                        continue;
                    }
                    for (NewMaintenanceItem adapterBean : categoryItem.getUsedItems()) {
                        if (adapterBean == null || adapterBean.getProduct() == null) {
                            continue;
                        }
                        if (productInfoBean.getProductId().equals(adapterBean.getProduct().getPid())) {
                            adapterBean.getProduct().setActivityPromotionPrice(productInfoBean.getPrice());
                            adapterBean.getProduct().setPromotionPrice(productInfoBean.getPromotionPrice());
                        }
                    }
                }
            }
            productAdapter.notifyDataSetChanged();
        }


        if (data != null && installServiceListener != null) {
            // Activity id and name go to the install listener only when a selected item belongs to
            // an activity.
            if (MaintenancePlanUtils.containsActivityItem(MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories()))) {
                installServiceListener.onInstallServicesChanged(activityId, activityConfigName,
                        this.dynamicData.getInstallServices(), data.getShopInfo(), data.getArrivalTimeInfo(), data.getInstallTypes(), shopRequest.getInstallType());
            } else {
                installServiceListener.onInstallServicesChanged("", "",
                        this.dynamicData.getInstallServices(), data.getShopInfo(), data.getArrivalTimeInfo(), data.getInstallTypes(), shopRequest.getInstallType());
            }
            shopInfo = data.getShopInfo();
            if (data.getShopInfo() != null) {
                // Shop tracking records the default shop when default loading was asked for, and
                // the chosen shop when it is pending and differs from the recorded default and
                // chosen ids. Distances are converted with ×1000 and truncated, so 1.5 becomes
                // 1500. The current location is stored as latitude-longitude.
                if (shopRequest.isLoadDefaultShop()
                        || (
                        shopRequestPending
                                && !TextUtils.equals(shopId, shopTrackBean.defaultShopId)
                                && !TextUtils.equals(shopId, shopTrackBean.shopId))
                ) {
                    if (shopRequest.isLoadDefaultShop()) {
                        shopTrackBean.defaultShopId = data.getShopInfo().getShopId();
                        shopTrackBean.defaultShopDistance = (int) (data.getShopInfo().getDistance() * 1000);
                    }
                    if (shopRequestPending) {
                        shopTrackBean.shopId = shopId;
                        shopTrackBean.distance = (int) (CarTextUtils.parseDouble(shopDistance) * 1000);
                        shopRequestPending = false;
                    }
                    shopTrackBean.latLng = LocationUtil2.getLatitude(getContext(), "") + "-" + LocationUtil2.getLongitude(getContext(), "");
                }
                // The returned shop replaces the current one. If the page was opened with a shop,
                // that shop was the one requested, and the server chose another, the user is told.
                String requestedShopId = shopId;
                shopId = data.getShopInfo().getShopId();
                shopRequest.setShopId(shopId);
                //首个选择的门店 和 获取的到的门店id 不一致
                if (!TextUtils.isEmpty(initialShopId) && TextUtils.equals(initialShopId, requestedShopId)
                        && !TextUtils.equals(initialShopId, shopId)) {
                    showToast("您选择的门店暂不支持服务，已为您选择合适的门店");
                }

            } else {
                // With no shop in the response the current shop is cleared.
                shopId = "";
                shopRequest.setShopId("");
            }
        }

        if (couponParamListener != null) {
            if (data != null && data.getPreferentialInfo() != null) {
                couponParamListener.setMaxCanUseCoupon(data.getPreferentialInfo().getMaxCanUseCoupon());
            } else {
                couponParamListener.setMaxCanUseCoupon(null);
            }
            // parseInt runs on the badge text; a hidden badge keeps its last text, so it counts as zero.
            couponParamListener.setItemCount(shoppingCarCountView.getVisibility() == View.VISIBLE
                    ? CarTextUtils.parseInt(shoppingCarCountView.getText().toString()) : 0);
            couponParamListener.setPayPrice(CarTextUtils.parseDouble(cartHelper.getPayPrice()));
        }
        //一切更新完之后才埋点
        if (TextUtils.isEmpty(changeSource)) {
            changeSource = "商品变化";
        }
        MaintenanceTrackHelper.getInstance().trackPageView(categories, activityId, baoyangType, carDetail, changeSource, activityConfigName, pidFromDetails, trackSource, cartHelper.getInstallTypeText(), shopTrackBean, ((MaintenanceActivityV5_3) activity).mPageInstanceId, rankId);
        changeSource = "";
        MaintenancePlanUtils.resetItemState(MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories()));
        // Default-shop loading is asked for one dynamic-data request at a time.
        shopRequest.setLoadDefaultShop(false);
        this.getViewModel().getSelectionChanged()
                .m(Boolean.TRUE);
        if (isVisible()) {
            exposeManager.exposeVisibleItems(mRvProduct);
        }
    }

    private void showDescDialog(String description) {
        if (TextUtils.isEmpty(description)) return;
        MaintenanceDescDialogFragment descDialogFragment = MaintenanceDescDialogFragment.newInstance(description);
        descDialogFragment.show(getFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two product-selection request codes with an OK result and data are handled.
        if ((requestCode == 10010
                || requestCode == 10012)
                && resultCode == Activity.RESULT_OK && data != null) {
            handleActivityResultData(data, requestCode);
        }
    }


    @Override
    public void setActivityCenterSetting(boolean isOpenActivityCenter, ActivityCenterResBean bean) {
        // Ignored once the activity has finished. An empty or disabled activity center hides the
        // icon.
        if (Util.isActivityFinished(activity)) return;
        if (!isOpenActivityCenter || bean == null
                || bean.getActivityCenter() == null
                || bean.getActivityCenter().getActivities() == null
                || bean.getActivityCenter().getActivities().isEmpty()) {
            activityCenterIcon.setVisibility(View.GONE);
            return;
        }

        showActivityCenter(bean);

    }

    private void showActivityCenter(ActivityCenterResBean bean) {
        if (bean == null) return;
        // Points the icon at the activity center's entrance picture and dialog and ties its hide
        // animation to the product list.
        activityCenterIcon.setScrollType(1)
                .setHideAnimationEnable(true)
                .setRecyclerView(mRvProduct)
                .setImageIconUrl(bean.getActivityCenter().getEntrancePictureUri())
                .setAnimTranslationX(50)
                .setActivityCenterDialog(activity, bean);
        if (!fromActivityCenter) {
            activityCenterIcon.expandPromotionIcon();
        }
        activityCenterIcon.setVisibility(View.VISIBLE);
        activityCenterIcon.setOnActivityCenterClickListener(
                bean1 -> {
                    // Picking an activity needs a login. With shop display on and a shop set, the
                    // shop is verified first and selectedActivity waits for
                    // onActivityVerifyResult; otherwise the activity is applied at once.
                    if (UserUtil.getInstance().isLogin()) {
                        if (shopRequest.isShowShopAB() && !TextUtils.isEmpty(shopId)) {
                            selectedActivity = bean1;
                            getPresenter().verifyActivityShop(
                                    shopRequest.getInstallType(), null, shopId, shopInfo == null ? "" : shopInfo.getProvince(),
                                    shopInfo != null ? shopInfo.getCity() : "", bean1.getActivityId());
                        } else {
                            applyActivity(bean1);
                        }
                    } else {
                        MaintenanceNavigator.getInstance().loginForResult(MaintenanceFragmentV5_3.this, "coupon", 10011);
                    }
                });
        // The dialog opens by itself only for a page opened without an activity.
        if (noActivityId && AppConfig.showActivityCenter) {
            activityCenterIcon.showActivityCenterDialog(true);
            if (AppConfig.showActivityCenter) { // 弹窗只自动显示一次
                AppConfig.showActivityCenter = false;
            }
        }
    }

    /**
     * Uses one transaction so the cart dialog is removed and the coupon dialog toggled together.
     * Item count, activity type and dynamic data are refreshed before showing, and the open or
     * close action is tracked.
     */
    private void toggleCouponDialog(View v) {
        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (shoppingCarDialog != null
                    && shoppingCarDialog.isAdded()
                    && shoppingCarDialog.isVisible()) {
                transaction.remove(shoppingCarDialog);
            }
            if (couponDialog == null) {
                couponDialog = MaintenanceCouponDetailDialog.newInstance();
            }
            couponDialog.setDynamicData(dynamicData);
            couponDialog.setItemCount(shoppingCarCountView.getVisibility() == View.VISIBLE
                    ? CarTextUtils.parseInt(shoppingCarCountView.getText().toString()) : 0);
            couponDialog.setActivityConfigType(maintenanceData == null ? "" : maintenanceData.getActivityConfigType());
            String action;
            if (couponDialog.isAdded() && couponDialog.isVisible()) {
                transaction.remove(couponDialog).commit();
                action = "收起";
            } else {
                if (!couponDialog.isAdded()) {
                    transaction.add(
                            android.R.id.content, couponDialog, "MaintenanceCouponDetailDialog");
                }
                if (!couponDialog.isVisible()) {
                    transaction.show(couponDialog).commit();
                }
                action = "展开";
            }
            ProductNavigator.trackCouponDetail(v, action);
        }

    }

    /**
     * Both dialogs are added to this container, and initBottomBar and initKfIcon find their views
     * in it.
     */
    private View getContentView() {
        return getActivity().findViewById(android.R.id.content);
    }

    /**
     * Builds the cart dialog once and then toggles it, closing the coupon dialog in the same
     * transaction. Its callbacks find a category by name in categories and turn the objects into
     * adapter indices before acting.
     */
    private void toggleShoppingCarDialog() {
        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (couponDialog != null
                    && couponDialog.isAdded()
                    && couponDialog.isVisible()) {
                transaction.remove(couponDialog);
            }
            if (shoppingCarDialog == null) {

                MaintenanceShoppingCarDialogV5 dialog = MaintenanceShoppingCarDialogV5.newInstance(this)
                        .setMaintenanceView(new MaintenanceView() {
                            @Override
                            public void onOverQuantity(NewMaintenanceCategory newMaintenanceCategory, NewCategoryItem item, NewMaintenanceItem maintenanceItem, int count) {
                                NewMaintenanceCategory category = CategoryFinder.findByName(newMaintenanceCategory.getCategoryName(), categories);
                                if (category != null) {
                                    int categoryIndex = productAdapter.getCategories().indexOf(category);
                                    int itemIndex = category.getItems().indexOf(item);
                                    int usedItemIndex = item.getUsedItems().indexOf(maintenanceItem);
                                    // A category, item or used item missing from the adapter's
                                    // data drops the request.
                                    if (categoryIndex < 0 || itemIndex < 0 || usedItemIndex < 0) {
                                        return;
                                    }
                                    showOverQuantityDialog(categoryIndex, itemIndex, usedItemIndex, item, maintenanceItem, count);
                                }
                            }

                            //加油添加1L装
                            @Override
                            public void onAddOneLiter(NewMaintenanceCategory newMaintenanceCategory, NewCategoryItem item, NewMaintenanceItem maintenanceItem) {
                                NewMaintenanceCategory category = CategoryFinder.findByName(newMaintenanceCategory.getCategoryName(), categories);
                                if (category != null) {
                                    int categoryIndex = productAdapter.getCategories().indexOf(category);
                                    int itemIndex = category.getItems().indexOf(item);
                                    int usedItemIndex = item.getUsedItems().indexOf(maintenanceItem);
                                    if (categoryIndex < 0 || itemIndex < 0 || usedItemIndex < 0) {
                                        return;
                                    }
                                    addOneLiter(categoryIndex, itemIndex, usedItemIndex, item, maintenanceItem);
                                }
                            }

                            @Override
                            public void close() {
                                // Dropping the listener stops associated-package handling from
                                // refreshing the closed dialog.
                                stateListener = null;
                            }

                            @Override
                            public void onCartCategoriesChanged(List<NewMaintenanceCategory> newMaintenanceCategories) {
                                MaintenanceFragmentV5_3.this.onCategoriesChanged(productAdapter.getCategories());
                            }

                            @Override
                            public void onItemRemoved(NewCategoryItem item) {
                                productAdapter.unselectItem(item);
                                productAdapter.refreshSelection();
                            }


                            @Override
                            public boolean checkItemAddable(String operation, NewCategoryItem newCategoryItem, int count) {
                                return isItemAddable(operation, newCategoryItem, count);
                            }

                            @Override
                            public void onSummaryChanged(boolean isClearAll, String key, String currentCategory, String curCategoryId) {
                                updateSummary(isClearAll, key, currentCategory, curCategoryId);
                            }

                            @Override
                            public boolean canDeleteItem(String key, String category) {
                                return isSameCategory(key, category);
                            }

                            @Override
                            public Pair<Boolean, Boolean> onToggleItem(NewCategoryItem newCategoryItem, boolean isShow) {
                                // Hiding a fixed-price activity item is refused with a message and
                                // (false, false). Otherwise the first value is true and the second
                                // carries whether an association prompt was shown. The non-show
                                // branch refreshes the categories.
                                if (isShow) {
                                    if (newCategoryItem.isPricingActivityItem()) {
                                        showToast("活动项目不允许取消");
                                        return new Pair<>(Boolean.FALSE, Boolean.FALSE);
                                    }
                                    boolean associatedPackage = checkAssociatedPackages(false, newCategoryItem.getPackageType(), "");
                                    return new Pair<>(Boolean.TRUE, associatedPackage);
                                }
                                refreshCategoryData();
                                return new Pair<>(Boolean.TRUE, Boolean.FALSE);
                            }

                            @Override
                            public void onDataChanged() {
                                productAdapter.notifyDataSetChanged();
                                MaintenanceFragmentV5_3.this.onCategoriesChanged(productAdapter.getCategories());
                            }

                            @Override
                            public void onShowItems(List<NewCategoryItem> showItems) {
                                productAdapter.showItems(showItems);
                                // 选择状态中移除 而不是置为false
                                for (Map.Entry<NewMaintenanceCategory, Set<NewCategoryItem>> entry
                                        : CategorySelectionListener.selectedItems.entrySet()) {
                                    Set<NewCategoryItem> items = entry.getValue();
                                    if (items == null) continue;
                                    items.removeAll(showItems);
                                }
                                refreshCartBadge();
                                MaintenanceFragmentV5_3.this.onCategoriesChanged(productAdapter.getCategories());
                            }

                            @Override
                            public void onRefresh() {
                                productAdapter.notifyDataSetChanged();
                                MaintenanceFragmentV5_3.this.onCategoriesChanged(productAdapter.getCategories());
                            }

                            @Override
                            public void onItemSelected(NewMaintenanceCategory newMaintenanceCategory, NewCategoryItem item, String id) {
                                // Passes the indices straight on, so a category not in the
                                // adapter's list gives index -1.
                                NewMaintenanceCategory category = CategoryFinder.findByName(newMaintenanceCategory.getCategoryName(), categories);
                                if (category != null) {
                                    int categoryIndex = productAdapter.getCategories().indexOf(category);
                                    int itemIndex = category.getItems().indexOf(item);
                                    productAdapter.updateItem(categoryIndex, itemIndex, id);
                                }
                            }

                            @Override
                            public void showToast(String s) {
                                // Messages from the dialog are shown inside the dialog's own view.
                                NotifyMsgHelper.showInView(activity, s, false, shoppingCarDialog.getView());
                            }

                            @Override
                            public void onItemDeselected(NewMaintenanceCategory newMaintenanceCategory, NewCategoryItem item, String id) {
                                NewMaintenanceCategory category = CategoryFinder.findByName(newMaintenanceCategory.getCategoryName(), categories);
                                if (category != null) {
                                    int categoryIndex = productAdapter.getCategories().indexOf(category);
                                    int itemIndex = category.getItems().indexOf(item);
                                    refreshLevelUp(categoryIndex, itemIndex, id);
                                }
                            }
                        })
                        .setCategories(categories)
                        .setDynamicData(dynamicData)
                        .setInstallTypeText(cartHelper.getInstallTypeText());
                shoppingCarDialog = dialog.setActivityConfigType(maintenanceData == null ? "" : maintenanceData.getActivityConfigType());
            }
            if (shoppingCarDialog.isAdded() && shoppingCarDialog.isVisible()) {
                transaction.remove(shoppingCarDialog).commit();
            } else {
                if (!shoppingCarDialog.isAdded()) {
                    transaction
                            .add(android.R.id.content, shoppingCarDialog,
                                    "MaintenanceShoppingCarDialog");

                }
                if (!shoppingCarDialog.isVisible()) {
                    transaction.show(shoppingCarDialog).commit();
                }
            }
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    private void onChangeShopConfirm(DialogInterface dialog) {
        dialog.dismiss();
        // Switches to install type 1 with default-shop loading, then applies the activity that was
        // waiting for verification.
        shopRequest.setLoadDefaultShop(true);
        shopRequest.setInstallType(1);
        cartHelper.setInstallType(1);
        applyActivity(selectedActivity);
        TrackingHelper.trackClick("保养项目当前门店不支持", "", "点击", "更换门店", "", "活动项目");
    }


    private void onDialogDismissed(DialogInterface dialog) {
        // Runs only for an order stopped by changed prices. It cancels the order, redraws, and
        // closes whichever dialogs are open.
        if (pendingOrder) {
            pendingOrder = false;
            productAdapter.notifyDataSetChanged();
            if (getFragmentManager() != null) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                if (shoppingCarDialog != null
                        && shoppingCarDialog.isAdded()
                        && shoppingCarDialog.isVisible()) {
                    transaction.remove(shoppingCarDialog).commit();
                }
                if (couponDialog != null
                        && couponDialog.isAdded()
                        && couponDialog.isVisible()) {
                    transaction.remove(couponDialog).commit();
                }
            }
        }
    }

    /**
     * The activity id goes into the order data only for fixed-price activities or when the bottom
     * bar shows activity prices. Without order types nothing is opened.
     */
    private void submitOrder(List<NewCategoryItem> list) {
        List<String> pids = MaintenancePlanUtils.getSelectedPids(productAdapter.getCategories());
        MaintenanceTrackHelper.getInstance().trackPlaceOrder(getActivity(), HomeState.carSeries, carDetail, cartHelper.getTotalPrice(), pids);
        String activityIdCopy = "";
        if (TextUtils.equals(activityConfigName, "保养定价") || cartHelper.isActivityPrice()) {
            activityIdCopy = activityId;
        }
        HashMap<String, List<GoodsInfo>> goods = MaintenancePlanUtils.buildGoodsMap(list, activityIdCopy, categoryList);
        List<OrderType> typeBeen = MaintenancePlanUtils.buildOrderTypes(list,
                categoryList, activityIdCopy);
        if (typeBeen == null || typeBeen.size() == 0) {
            return;
        }
        List<PackageOrderType> packages = MaintenancePlanUtils.buildPackageOrderTypes(productAdapter.getCategories(),
                categoryList, activityIdCopy);
        boolean hasActivityGoods = MaintenancePlanUtils.hasActivityGoods(goods.get("Goods"));
        String memo = Util.getTrackId("MaintenanceConfirm");
        MaintenanceNavigator.getInstance().openOrderConfirm(activity, hasActivityGoods, goods, carDetail,
                typeBeen, activityIdCopy,
                cartHelper.isActivityPrice() ? activityId : "",
                packages, bottomNotice, initialShopId, MaintenanceActivityInfoHelper.activitySwitch, getShopAddress(),
                MaintenanceShopHelper.toShopInfo(shopInfo),
                ((MaintenanceActivityV5_3) activity).mPageInstanceId, memo);
        // Only the first submit after loading reports the elapsed load time; the reset makes later
        // submits report -1.
        if (requestStartTime == 0) {
            MaintenanceTrackHelper.getInstance().trackSubmit(productAdapter.getCategories(), null, -1L, activityId, carDetail,
                    changeSource, activityConfigName, cartHelper.isActivityPrice(),
                    cartHelper.getOriginalPrice(), cartHelper.getPayPrice(), trackSource, cartHelper.getInstallTypeText(), cartHelper.isPropertyChanged(), shopTrackBean,
                    ((MaintenanceActivityV5_3) activity).mPageInstanceId, memo, rankId, cartHelper.getTotalPrice());
        } else {
            MaintenanceTrackHelper.getInstance().trackSubmit(productAdapter.getCategories(), null,
                    TimeUtil.currentTimeMillis() - requestStartTime, activityId, carDetail,
                    changeSource, activityConfigName, cartHelper.isActivityPrice(),
                    cartHelper.getOriginalPrice(), cartHelper.getPayPrice(), trackSource, cartHelper.getInstallTypeText(), cartHelper.isPropertyChanged(), shopTrackBean, ((MaintenanceActivityV5_3) activity).mPageInstanceId, memo, rankId, cartHelper.getTotalPrice());
            requestStartTime = 0;
        }
    }

    private Address getShopAddress() {
        return addressProvider != null ? addressProvider.getAddress() : null;
    }

    private void showDataChangedAlert(String showToast) {
        // Confirming cancels any pending order through onDialogDismissed.
        new IOSAlertDialog.Builder(activity)
                .setContent(showToast)
                .setConfirmListener(dialog -> onDialogDismissed(dialog))
                .create()
                .show();
    }

    private void onActivityCancelConfirm(DialogInterface dialog) {
        dialog.dismiss();
        TrackingHelper.trackClick("保养项目当前门店不支持", "", "关闭", "不参与活动", "",
                "活动项目");
    }

    private void onVerifyShopCancel(DialogInterface dialog) {
        dialog.dismiss();
        // Falls back to install type 1 with default-shop loading and refreshes prices, so
        // setDynamicData picks a suitable shop.
        shopRequest.setLoadDefaultShop(true);
        shopRequest.setInstallType(1);
        cartHelper.setInstallType(1);
        refreshPrice();
        TrackingHelper.trackClick("保养项目当前门店不支持", "", "关闭", "更换门店", "", "项目");
    }

    private void onVerifyShopContinue(MaintenanceVerifyShopResultBean response, DialogInterface dialog) {
        dialog.dismiss();
        // Unselects each unsupported package that is expanded, plus the expanded main packages of
        // its strong relations. It then submits if anything stays selected, or asks the user to
        // choose again.
        if (response.getPackageVerifyResults() != null
                && response.getPackageVerifyResults().size() > 0) {
            List<MaintenanceVerifyShopResultBean.PackageVerifyResult> resultupdate = response.getPackageVerifyResults();
            for (MaintenanceVerifyShopResultBean.PackageVerifyResult result : resultupdate) {
                if (result == null) continue;
                if (!result.isSupportService()) {
                    NewCategoryItem categoryItem = MaintenancePlanUtils.findCategoryItem(
                            result.getPackageType(), productAdapter.getCategories());
                    if (categoryItem != null && categoryItem.isDefaultExpand()) {
                        productAdapter.unselectItem(categoryItem);

                    }
                    //去关联
                    List<PackageTypeRelationsBean> disLinks = MaintenancePlanUtils
                            .getRelatedPackages(false, result.getPackageType(),
                                    packageRelations);
                    if (disLinks != null
                            && !disLinks.isEmpty()) {
                        for (int i = 0; i < disLinks.size(); i++) {
                            PackageTypeRelationsBean item = disLinks.get(i);
                            if (item.isStrongRelated()) {
                                NewCategoryItem relateCategoryItem = MaintenancePlanUtils.
                                        findCategoryItem(item.getMainPackageType(),
                                                productAdapter.getCategories());
                                if (relateCategoryItem != null
                                        && relateCategoryItem.isDefaultExpand()) {

                                    productAdapter.unselectItem(relateCategoryItem);
                                }
                            }
                        }
                    }
                }

            }
        }
        if (MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories()).size() > 0) {
            submitOrder(MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories()));
        } else {
            showToast("请重新勾选项目后下单");

        }
        refreshPrice();
        TrackingHelper.trackClick("保养项目当前门店不支持",
                "", "点击", "继续下单", "", "项目");
    }

    @Override
    public void onActivityVerifyResult(MaintenanceVerifyShopResultBean response) {
        if (response == null) return;
        if (response.isResult()) {

            applyActivity(selectedActivity);
        } else {
            String title = "该活动仅支持下单到门店，确认后切换到门店";
            // Install type 1 gets the change-shop wording; other types are told the activity needs
            // ordering to a shop.
            if (shopRequest.getInstallType() == 1) {
                title = "当前门店不支持您所选活动项目,是否更换为活动支持的门店";
            }

            new CommonAlertDialog.Builder(activity)
                    .setType(1)
                    .setContent(title)
                    .setCancelText("不参与活动")
                    .setCancelColor("#333333")
                    .setConfirmText("更换门店")
                    .setConfirmColor("#DF3348")
                    .setConfirmListener(dialog -> onChangeShopConfirm(dialog))
                    .setCancelListener(dialog -> onActivityCancelConfirm(dialog))
                    .create()
                    .show();
        }
    }

    /**
     * Order matters. The coupon is claimed first if the activity has a rule guid. Then the
     * activity id replaces the current one, activity-price display is reset, and targets and saved
     * types are cleared. The reload uses the activity-layer reason, which
     * setMaintenanceCategoriesData tracks as the default and uses for scrolling.
     */
    private void applyActivity(ActivityBean selectedActivity) {
        if (selectedActivity == null) return;
        if (!CarTextUtils.isNullOrEmpty(selectedActivity.getGetRuleGuid())) {
            getPresenter().receiveCoupon(selectedActivity.getGetRuleGuid());
        }
        activityId = selectedActivity.getActivityId();
        if (cartHelper.isActivityPrice()) {
            cartHelper.setActivityPrice(false);
        }
        cartHelper.setActivityId(activityId);
        clearList(AppConfig.selectedBaoyangTypes);
        baoyangType = "";
        pidFromDetails = "";
        MaintenanceTrackHelper.getInstance().clearTrackData();
        requestMaintenanceData(false, "活动浮层", baoyangType);
        // Set after the request is made; setMaintenanceCategoriesData reads it to skip the period
        // update and then clears it.
        activityTriggered = true;
    }

    @Override
    public void onVerifyShopResult(MaintenanceVerifyShopResultBean response) {
        // A missing result does not block the order.
        if (response == null) {
            submitOrder(MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories()));
            return;
        }
        if (response.isResult()) {
            submitOrder(MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories()));
        } else {

            // For install type 1 the message lists the unsupported packages in quotes. Example:
            // unsupported A and B add "A,B". The user can then continue without them or change
            // shop. Other install types are asked to switch to shop service.
            if (shopRequest.getInstallType() == 1) {
                StringBuilder sb = new StringBuilder();
                sb.append("当前门店不支持勾选项目");
                if (response.getPackageVerifyResults() != null
                        && response.getPackageVerifyResults().size() > 0) {
                    List<MaintenanceVerifyShopResultBean.PackageVerifyResult> resultList = new ArrayList<>();
                    for (int i = 0; i < response.getPackageVerifyResults().size(); i++) {
                        MaintenanceVerifyShopResultBean.PackageVerifyResult verifyResult = response.getPackageVerifyResults().get(i);
                        if (verifyResult == null) continue;
                        if (!verifyResult.isSupportService()) {
                            resultList.add(verifyResult);
                        }
                    }
                    if (resultList.size() > 0) {
                        sb.append("\"");
                        for (int i = 0; i < resultList.size(); i++) {
                            sb.append(resultList.get(i).getZhName());
                            if (i < resultList.size() - 1) {
                                sb.append(",");
                            } else {
                                sb.append("\"");
                            }
                        }
                    }

                }

                sb.append("继续下单会帮您减掉该项目及其关联项目费用（但可能会导致满减券无法使用)");

                new CommonAlertDialog.Builder(activity)
                        .setType(1)
                        .setContent(sb.toString())
                        .setCancelText("更换门店")
                        .setCancelColor("#333333")
                        .setConfirmText("继续下单")
                        .setConfirmColor("#DF3348")
                        .setConfirmListener(dialog -> onVerifyShopContinue(response, dialog))
                        .setCancelListener(dialog -> onVerifyShopCancel(dialog))
                        .create()
                        .show();
            } else {
                new CommonAlertDialog.Builder(activity)
                        .setType(1)
                        .setContent("已选项目中包含不支持送货到家的项目，请切换到店")
                        .setCancelText("取消")
                        .setCancelColor("#333333")
                        .setConfirmText("选择到店")
                        .setConfirmColor("#DF3348")
                        .setCancelListener(DialogInterface::dismiss)
                        .setConfirmListener(dialog -> onDefaultShopConfirm(dialog))
                        .create()
                        .show();
            }
        }
    }

    private void onDefaultShopConfirm(DialogInterface dialog) {
        dialog.dismiss();
        // Same switch as onVerifyShopCancel, to install type 1 with default-shop loading, but
        // without tracking.
        shopRequest.setLoadDefaultShop(true);
        shopRequest.setInstallType(1);
        cartHelper.setInstallType(1);
        refreshPrice();
    }

    @Override
    public void onCouponsLoaded(boolean success, Map<String, List<CouponBean>> data) {
        // Coupons are stored only for a successful, non-empty answer. Prices are refreshed and the
        // list redrawn either way.
        if (success && data != null && data.size() > 0) {
            couponHelper.setCoupons(data);
        }
        refreshPrice();
        couponHelper.refresh();
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshPrice() {
        // Sends the rule ids of the external coupons, skipping empty ones, with the current
        // categories, pay price, shop request and location. The answer comes back in
        // setDynamicData.
        ArrayList<String> couponIds = new ArrayList<>();
        if (externalData != null
                && externalData.getCoupons() != null
                && externalData.getCoupons().size() > 0) {
            for (CouponBean coupon : externalData.getCoupons()) {
                if (coupon != null
                        && !TextUtils.isEmpty(coupon.getGetRuleGUID())) {
                    couponIds.add(coupon.getGetRuleGUID());
                }
            }
        }
        getPresenter().loadDynamicData(carDetail, categories, activityId, cartHelper.getPayPrice(),
                couponIds, shopRequest, LocationUtil2.getLongitude(getContext(), ""), LocationUtil2.getLatitude(getContext(), ""));
    }

    private void exposeProducts() {
        exposeManager.exposeVisibleItems(mRvProduct);
    }

    @Override
    @NotNull
    public ExposeParameter getParameter() {
        // Exposure tracking uses the current car, activity id, source and rank id; the 1 and the
        // empty last value are passed as they stand.
        return new ExposeParameter(carDetail,
                1, FilterRouterAtivityEnums.maintenance.getFormat(), activityId, trackSource, rankId,
                "");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When embedded as "easy", showing the page runs the pending loads in onVisible. When
        // embedded as "recommend", visible items are reported 300 ms after showing.
        if (!hidden && viewCreated && TextUtils.equals(source, "easy")) {
            onVisible();
        }

        if (!hidden && viewCreated && TextUtils.equals(source, "recommend")) {
            mRvProduct.postDelayed(() -> exposeProducts(), 300);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onMaintenanceRefreshPriceEvent(MaintenanceRefreshPriceEvent event) {
        // Delivered on the main thread while registered between setUpData and onDestroy.
        // pendingOrder is not set here, so the result only refreshes prices.
        getPresenter().refreshProductPrice(MaintenancePlanUtils.getSelectedItems(productAdapter.getCategories()));
    }
}
