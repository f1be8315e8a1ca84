/*
 * Runs a maintenance-plan page as a fragment: a left index of categories (mRvProject with
 * ProjectAdapter) and a right expandable tree of package items and products (mRvProduct with a
 * TreeRecyclerAdapter around ProductAdapter), plus a price bar, an activity-center icon and a cart
 * overlay. Loading starts only when the view exists and the page is visible: onVisible calls
 * refreshData, requestRefresh asks the presenter, and setMaintenanceCategoriesData rebuilds the
 * categories, lookup maps, deep-copied baseCategories and scroll targets. Results for product
 * swaps, upgrades, oil additions and prices come back through the view callbacks, which edit
 * productAdapter by category, group and child index. Ordering takes two steps: placeOrder
 * validates the selection and arms pendingSettle, and setRefreshProductPrice submits. Selection
 * counts live in the static CategorySelectionListener.selectionMap and AppConfig.recentSearches is
 * shared as well; onDestroy clears both.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseCommonFragment;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Coupon.NewCouponDialogFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.NewMaintenance.adapter.ProductAdapter;
import cn.DorteMex.Activity.NewMaintenance.adapter.ProjectAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductBean;
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean;
import cn.DorteMex.Activity.NewMaintenance.been.FixedPriceActivityPriceConfig;
import cn.DorteMex.Activity.NewMaintenance.been.InstallService;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpProductBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRefreshPriceEvent;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePeltaVik;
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
import cn.DorteMex.Activity.NewMaintenance.helper.CategoryFinder;
import cn.DorteMex.Activity.NewMaintenance.helper.EventBusHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceCouponHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.PriceHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.ScrollHelper;
import cn.DorteMex.Activity.NewMaintenance.mvp.contract.MaintenanceContract;
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenancePresenterImplV4;
import cn.DorteMex.Activity.NewMaintenance.scroll.CarSelectView;
import cn.DorteMex.Activity.NewMaintenance.scroll.CategoryItemView;
import cn.DorteMex.Activity.NewMaintenance.scroll.CategorySelectionListener;
import cn.DorteMex.Activity.NewMaintenance.scroll.StateListener;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceNavigator;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTrackHelper;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceBigCategoryTitleViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.AssociatedPromptDialogFragment;
import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceDescDialogFragment;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeRecyclerViewType;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.wrapper.TreeRecyclerAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;
import cn.DorteMex.Activity.colorblock.adapter.ColorBlockAdapter;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.activity.ActivityBean;
import cn.DorteMex.domain.activity.ActivityCenterResBean;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DeepCopier;
import cn.DorteMex.util.FragmentRegister;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.TrackingHelper;
import cn.dortemex.util.Util;
import cn.DorteMex.view.dialog.BottomSelectorDialog;
import cn.DorteMex.view.dialog.MaintenanceShoppingCarDialog;
import cn.DorteMex.view.dialog.PeltaVikSelectorDialog;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.IOSAlertDialog;
import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.dialogfragment.ChooseCarPartsDialogFragment;
import cn.DorteMex.widget.dialogfragment.VideoPlayerDialogFragment;
import activitycenter.ActivityCenterClickListener;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.service.MaintenanceService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view and as the callback target of the product adapter and the cart
 * overlay. Many methods near the end are thin renames that forward to the real handlers, so
 * changing a handler's parameter order also changes what those forwarders pass.
 */
public class MaintenanceFragmentV4
        extends BaseCommonFragment<MaintenanceActionContract.MaintenancePresenter>
        implements MaintenanceActionContract.MaintenancePresenter2, MaintenanceContract.MaintenanceView, View.OnClickListener, CarSelectView.PageStateListener {

    /**
     * Left category index. Tapping a row scrolls the right list to that category, and scrolling
     * the right list moves the highlight here.
     */
    @BindView(R.id.recycler_view_project)
    RecyclerView mRvProject;

    /**
     * Right tree list. setUpView gives it the placeholder colorBlockAdapter, and the first
     * successful load swaps in mAdapter.
     */
    @BindView(R.id.rv_step)
    RecyclerView mRvProduct;

    /**
     * Floating activity-center entrance. It is hidden when the setting request fails or returns no
     * activities.
     */
    @BindView(R.id.iv_activity)
    PromotionImageView ivActivity;

    /**
     * Badge that shows the total number of selected items across all sets in
     * CategorySelectionListener.selectionMap. It is hidden when that total is zero.
     */
    @BindView(R.id.tv_shopping_car_num)
    TextView tvShoppingCarNum;

    /**
     * Content container. setMaintenanceCategoriesData shows it on success and shows llFailure
     * instead on failure.
     */
    @BindView(R.id.rl_maintenance)
    RelativeLayout rlMaintenance;

    @BindView(R.id.ll_failure)
    LinearLayout llFailure;

    /**
     * Mileage sent with every category request. initMileage sets it only from an estimate of at
     * least 100, and resetState sets it back to 0 on a car change.
     */
    private int mileage;
    /**
     * Activity id of the current request. It comes from the arguments, is replaced by
     * actIdFromDetails when that is present, and changes when the user picks an activity in the
     * activity center. resetState clears it only if the page was opened without one.
     */
    private String activityId = "";
    /**
     * Reason of the last load, used in tracking. "活动浮层" is recorded as "默认".
     */
    private String refreshType = "";
    /**
     * Label derived from the response's activity config type. It is empty when there is no
     * activityId. submitOrder passes activityId to the order only when this is "保养定价" or a
     * discount is applied.
     */
    private String activityConfigType = "";
    private boolean isTuHuRecommend = false;
    /**
     * True from handleArguments until the first successful load. While it is true,
     * refreshMaintenanceData does not notify maintenanceListener, and the first load swaps the
     * adapter and reports load time.
     */
    private boolean isFirstLoad;
    /**
     * Set by resetState on a car change and cleared after every load result. While it is set, the
     * next load clears levelUpProducts, and with noScroll it schedules scroll mode 0.
     */
    private boolean isRefreshing;

    private PriviRaDetailModel carDetail;
    protected boolean isUserVisible;
    /**
     * Package dependency rules used by checkRelatedPackages. onExternalDataLoaded always
     * overwrites them. A category load fills them only when they are still empty.
     */
    private List<PackageTypeRelationsBean> packageRelations = new ArrayList<>();
    /**
     * Replaced on every successful load by the flattened category list. The cart overlay, coupon
     * loading and dynamic price data all read this list.
     */
    private List<NewMaintenanceCategory> categories = new ArrayList<>();//原始数据
    private ProductAdapter productAdapter;//商品处理的adapter

    /**
     * Tree wrapper around productAdapter. It owns the single footer view.
     */
    private TreeRecyclerAdapter<TreeNode> mAdapter;
    private ProjectAdapter projectAdapter;
    /**
     * True from requestRefresh until setMaintenanceCategoriesData finishes, on success or failure.
     * placeOrder does nothing while it is set.
     */
    private boolean isRequesting = false;

    /**
     * The same list instance handed to ProjectAdapter. It is refilled in place so that the adapter
     * keeps seeing the current categories.
     */
    private List<NewMaintenanceCategory> categoryList = new ArrayList<>();
    /**
     * Blocks a second one-litre oil request while one is in flight. onOilLockAdded clears it
     * whatever the outcome.
     */
    private boolean addingOil;

    private String source;

    private MaintenanceCouponHelper couponHelper;

    /**
     * Price-bar helper. It holds the fixed activity price, discount state, coupon use and total
     * price that ordering and tracking read.
     */
    private PriceHelper carHelper;

    /**
     * The selector dialog is created once and reused with new lists. maintenancePeltaVik caches
     * the size response and peltaVikList the built entries; resetState drops both so a new car
     * fetches again.
     */
    private PeltaVikSelectorDialog peltaVikDialog;
    private MaintenancePeltaVik maintenancePeltaVik;
    private List<PeltaVik> peltaVikList;

    /**
     * Set through the ScrollHelper listener. The scroll listener carries out a deferred scroll to
     * scrollPosition only once the list becomes idle.
     */
    private boolean needScroll;
    private int scrollPosition;
    /**
     * Comes from the "isNotNeedScroll" argument, and ScrollHelper can change it. It selects which
     * scroll mode a load schedules.
     */
    private boolean noScroll;

    private CarSelectView maintenanceListener;
    private ScrollHelper scrollHelper;

    /**
     * Product id passed in from a details page. When no activity is set and no package type was
     * given, a load derives the package type to scroll to from this pid.
     */
    private String pidFromDetails;
    private String actIdFromDetails;
    /**
     * True when the arguments carried no "activityID". It is computed before actIdFromDetails can
     * override activityId.
     */
    private boolean noActivity;
    /**
     * Time of the first visible load. It measures load performance and the duration reported with
     * the first order confirmation; 0 means there is no measurement.
     */
    private long startTime;
    private boolean isFirstAppearRequest;
    /**
     * Reverse lookups from a group item or a product row to its category.
     * setMaintenanceCategoriesData rebuilds both on every load so the scroll listener can find the
     * category of the first visible row.
     */
    private Map<NewCategoryItem, NewMaintenanceCategory> categoryItemMap = new HashMap<>();
    private Map<NewMaintenanceItem, NewMaintenanceCategory> itemCategoryMap = new HashMap<>();
    /**
     * Index of the category last highlighted on the left. The scroll listener updates the left
     * list only when the index changes.
     */
    private int lastCategoryIndex = 0;
    private boolean isFirstVisible = true;
    protected Boolean isViewCreated = false;//布局是否加载完毕标志位
    /**
     * Armed after each successful load. setDynamicData then sends the page exposure event once and
     * disarms it.
     */
    private boolean pendingBaoYangRequest;
    /**
     * Set before a reload caused by a size or car-property change. A later load then reapplies the
     * recent searches.
     */
    private boolean peltaVikChanged;
    /**
     * Armed by placeOrder for a logged-in user. setRefreshProductPrice consumes it to submit, and
     * onDialogDismissed consumes it to drop the order after a price-change alert.
     */
    private boolean pendingSettle = false;
    /**
     * Car changes and mileage edits that arrive while the page is hidden or has no view yet.
     * onVisible replays them.
     */
    private boolean pendingChangeCar = false;
    private boolean pendingEditCar = false;
    /**
     * Package types requested on load and used as the scroll target. Semicolons from the arguments
     * are turned into commas, and it falls back to HomeState.pushTitle when blank.
     */
    private String baoYangType;
    /**
     * Upgrade offers collected from level-up loads. updateLevelUp reads it when applying upgrade
     * prices, and it is cleared on a car change or after an oil addition.
     */
    private List<LevelUpProductBeen> levelUpProducts = new ArrayList<>();
    /**
     * Deep copies of the marked categories taken at load time. submitOrder reads these instead of
     * the live adapter data when it builds goods and order types.
     */
    private List<NewMaintenanceCategory> baseCategories = new ArrayList<>();
    private ColorBlockAdapter colorBlockAdapter;
    /**
     * Set when the user opens the activity center. It suppresses the icon's expand animation until
     * the next data refresh resets it.
     */
    private boolean activityClicked = false;
    private String shopId;
    private BottomNoticeBeen bottomNotice;

    private CarSelectView.ActionListener shoppingCarListener;//刷新购物车
    private MaintenanceShoppingCarDialog shoppingCarDialog;//购物车的弹窗对象
    /**
     * Package type mapped to the pids that cannot be removed, taken from each load. isDeletable
     * reads it.
     */
    private Map<String, List<String>> canNotDeleteItems;
    /**
     * External page configuration. It supplies the fixed-price tiers, coupons, package
     * descriptions, accessory and auto-change types, and the error-check URL. Most branches do
     * nothing while it is null.
     */
    private MaintenancePageExternalBeen externalBeen;

    /**
     * 自动选择属性
     */
    private void autoChooseProperty(List<NewMaintenanceCategory> data) {
        // Scans categories in order for the first used item of result type "Property" under a
        // default-expanded group, and the three breaks stop every loop at the first hit.
        // newCategoryItem still holds the last visited group when nothing is found, but the
        // property null check below then skips the chooser.
        NewCategoryItem newCategoryItem = null;
        NewMaintenanceItem property = null;
        boolean isContinue = false;
        for (int i = 0; i < data.size(); i++) {
            List<NewCategoryItem> items = data.get(i).getItems();
            if (items != null && !items.isEmpty()) {
                for (int j = 0; j < items.size(); j++) {
                    newCategoryItem = items.get(j);
                    if (newCategoryItem.isDefaultExpand()) {
                        List<NewMaintenanceItem> usedItems = newCategoryItem.getUsedItems();
                        if (usedItems != null && !usedItems.isEmpty()) {
                            for (int k = 0; k < usedItems.size(); k++) {
                                if (TextUtils.equals("Property", usedItems.get(k).getResultType())) {
                                    property = usedItems.get(k);
                                    isContinue = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (isContinue) {
                        break;
                    }
                }
            }
            if (isContinue) {
                break;
            }
        }

        if (newCategoryItem != null && property != null) {
            go2chooseFiveProperty(newCategoryItem, property);
        }
    }

    //点击事件收口
    @Override
    @OnClick({R.id.iv_activity, R.id.ll_kefu, R.id.ll_project_detail})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // One handler for three bound views. The tracking call at the end must also run on the
        // early return, which is why the cart branch calls it itself.
        int id = view.getId();
        if (id == R.id.iv_activity) {
            MaintenanceTrackHelper.getInstance().trackActivityListing(activity, HomeState.pageRefer, activityId);
            activityClicked = true;
            ivActivity.showActivityCenterDialog(false);
        } else if (id == R.id.ll_project_detail) {
            //展示或者关闭购物车弹窗
            if (shoppingCarDialog != null && shoppingCarDialog.isAdded()) {
                // A second tap while the cart overlay is attached goes through the activity's back
                // handling instead of stacking a new overlay.
                activity.onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // The cart overlay is a fragment placed over the activity content. Its callbacks,
            // given as an anonymous CategoryItemView, route edits back into productAdapter and
            // this fragment's helpers.
            shoppingCarDialog = MaintenanceShoppingCarDialog.newInstance(this)
                    .setPresenter(new CategoryItemView() {
                        @Override
                        public void showCategories(List<NewMaintenanceCategory> categories) {
                            MaintenanceFragmentV4.this.showCategories(productAdapter.getCategories());
                        }

                        @Override
                        public void showItemDetail(NewCategoryItem categoryItem) {
                            // Marks the group as selected before collapsing it, so the adapter's
                            // collapse sees the new state, then rebuilds the node list.
                            categoryItem.setIsDefaultExpand(true);
                            productAdapter.collapseItem(categoryItem);
                            productAdapter.refreshDatas();
                        }

                        @Override
                        public boolean isItemAddable(String situation, NewCategoryItem itemType, int liter) {
                            return canChangeFixedPrice(situation, itemType, liter);
                        }

                        @Override
                        public void updateSummary(boolean isAddItem, String pid, String packageType, String baoyangtype) {
                            updateLevelUpFilter(isAddItem, pid, packageType, baoyangtype);
                        }

                        @Override
                        public boolean isSameCategory(String packageType, String pid) {
                            return isDeletable(packageType, pid);
                        }

                        @Override
                        public Pair<Boolean, Boolean> checkItemState(NewCategoryItem item, boolean isAddItem) {
                            // Returns (continue, associate). When isAddItem is true, a
                            // pricing-activity item gives (false, false) with a toast, and any
                            // other item gives (true, result of the dependency check with
                            // isUserActiveAdd false). When isAddItem is false, the list and footer
                            // are rebuilt and the result is (true, false).
                            boolean isContinue = true;
                            boolean isAssociate = true;
                            if (isAddItem) {
                                if (item.isPricingActivityItem()) {
                                    showToast("活动项目不允许取消");
                                    isContinue = false;
                                    isAssociate = false;
                                } else {
                                    isContinue = true;
                                    isAssociate = checkRelatedPackages(false, item.getPackageType(), "");
                                }
                            } else {
                                addFootView();
                                isAssociate = false;
                            }
                            return new Pair<Boolean, Boolean>(isContinue, isAssociate);
                        }

                        @Override
                        public void showLoading() {
                            mAdapter.notifyDataSetChanged();
                            MaintenanceFragmentV4.this.showCategories(productAdapter.getCategories());
                        }

                        @Override
                        public void showItems(final List<NewCategoryItem> newCategoryItems) {
                            productAdapter.collapseItems(newCategoryItems);
                            // Removes the collapsed groups from every set in the shared selection
                            // map, so the badge recomputed next no longer counts them.
                            for (Map.Entry<NewMaintenanceCategory, Set<NewCategoryItem>> entry : CategorySelectionListener.selectionMap.entrySet()) {
                                Set<NewCategoryItem> itemSet = entry.getValue();
                                if (itemSet == null) {
                                    continue;
                                }
                                itemSet.removeAll(newCategoryItems);
                            }
                            refreshShoppingCarNum();
                            MaintenanceFragmentV4.this.showCategories(productAdapter.getCategories());
                        }

                        @Override
                        public void hideLoading() {
                            mAdapter.notifyDataSetChanged();
                            MaintenanceFragmentV4.this.showCategories(productAdapter.getCategories());
                        }

                        @Override
                        public void close() {
                            shoppingCarListener = null;
                        }

                        @Override
                        public void onItemSelected(NewMaintenanceCategory category, NewCategoryItem item, String pidcount) {
                            // The overlay's category is matched by name against this fragment's
                            // list. Its index in productAdapter.getCategories() and the item's
                            // index within it locate the row, and nothing happens when the name is
                            // unknown.
                            NewMaintenanceCategory category1 = CategoryFinder.findCategoryByName(category.getCategoryName(), categories);
                            if (category1 == null) {
                                return;
                            }
                            int position = productAdapter.getCategories().indexOf(category1);//具体分类的index
                            int childPosition = category1.getItems().indexOf(item);
                            productAdapter.applyUsedItems(position, childPosition, pidcount);
                        }

                        @Override
                        public void showToast(String msg) {
                            // Shows the toast anchored to the overlay's own view so it appears
                            // above the overlay.
                            NotifyMsgHelper.showToastWithView(activity, msg, false, shoppingCarDialog.getView());
                        }

                        @Override
                        public void onItemDeselected(NewMaintenanceCategory category, NewCategoryItem item, String pidcount) {
                            NewMaintenanceCategory category1 = CategoryFinder.findCategoryByName(category.getCategoryName(), categories);
                            if (category1 == null) {
                                return;
                            }
                            int position = productAdapter.getCategories().indexOf(category1);//具体分类的index
                            int childPosition = category1.getItems().indexOf(item);
                            updateLevelUp(position, childPosition, pidcount);
                        }
                    })
                    .setCategories(categories)
                    .setDiscountTip(carHelper.getDiscountTip());

            // Adds the overlay on top of android.R.id.content under a fixed tag.
            // dismissShoppingCarDialog later removes it with its own transaction.
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.add(android.R.id.content, shoppingCarDialog, "MaintenanceShoppingCarDialog");
            ft.commit();
        } else if (id == R.id.ll_kefu) {
            // Support chat needs login. Otherwise the login page opens with request code 10011,
            // which onActivityResult does not handle.
            if (UserUtil.getInstance().isLoggedIn()) {
                MaintenanceTrackHelper.getInstance().trackServiceClick(activity, HomeState.pageRefer);
                MaintenanceNavigator.getInstance().contactKeFu(activity, productAdapter.getCategories(), null, -1, activityId, carDetail, refreshType,
                        activityConfigType, carHelper.isDiscountApplied(), carHelper.getDiscount(), carHelper.getFixedPrice());
            } else {
                MaintenanceNavigator.getInstance().openLoginPageForFragment(this, "customService", 10011);
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @Override
    public boolean isDeletable(String packageType, String pid) {
        // Returns false only when the package type has a non-empty list of blocked pids that
        // contains this pid. Example: with {"xby": ["P1"]}, ("xby","P1") gives false, while
        // ("xby","P2") and ("dby","P1") give true.
        if (canNotDeleteItems != null && canNotDeleteItems.size() > 0) {
            List<String> pids = canNotDeleteItems.get(packageType);
            if (pids != null && pids.size() > 0) {
                return !pids.contains(pid);
            }
        }
        return true;
    }

    /**
     * @param situation 具体的情况
     * @param itemType  选中的对象
     * @param liter     加油的升数
     */
    @Override
    public boolean canChangeFixedPrice(String situation, NewCategoryItem itemType, final int liter) {
        // Reports whether a change to a fixed-price item is allowed, using the price tier for the
        // given litre count. Example: "add" with tier price 299 gives true and sets the bar's
        // fixed price to 299; a tier price of 0 gives false. "sub" and "delete" always give true.
        // Any other non-empty situation gives false.
        if (externalBeen == null) {
            return false;
        }
        if (TextUtils.isEmpty(situation)) {
            return false;
        }
        List<FixedPriceActivityPriceConfig> configList = externalBeen.getFixedPriceActivityPriceConfig();//保养固价配置
        if (configList == null || configList.isEmpty()) {
            return false;
        }
        double selectPrice = PriceHelper.getPriceByTierType(configList, liter);
        boolean isChange = false;
        if (TextUtils.equals("add", situation) || TextUtils.equals("add1L", situation)) {
            if (selectPrice > 0) {
                isChange = true;
            } else {
                isChange = false;
            }
        } else if (TextUtils.equals("sub", situation) || TextUtils.equals("delete", situation)) {
            isChange = true;
        }

        // "add1L" only probes the next tier. Every other situation, including unknown ones, writes
        // the tier price into the price bar.
        if (!TextUtils.equals("add1L", situation) && carHelper != null) {
            carHelper.setFixedPrice(selectPrice);
        }
        return isChange;
    }

    private void initCarHelper() {
        // 车辆信息
        carHelper = new PriceHelper(activityId);
        carHelper.initViews(getView());
        carHelper.setListener(new CarSelectView.ViewListener() {
            @Override
            public void onUpdate() {
                placeOrder();
            }

            // The V4 page opens its cart from ll_project_detail, and its coupon row has no action.
            @Override
            public void onViewClicked(View v) {
            }

            @Override
            public void onReady() {
            }
        });
    }

    private MaintenanceActionContract.MaintenancePresenter getPresenter() {
        // Creates the presenter lazily when the base class has not set one yet, using the same
        // type that createPresenter builds.
        if (presenter == null) {
            presenter = new MaintenancePresenterImplV4(getActivity(), this);
        }
        return presenter;
    }

    /**
     * When isActiveAdd is false, the main package types that are still expanded are collected,
     * plus packageType itself; if none are expanded, no prompt is shown. When it is true, related
     * types that are not yet expanded are collected, "xby" is skipped while "dby" is expanded, and
     * each bean's main type is added once something was collected. An empty result shows no
     * prompt.
     */
    private boolean showAssociatedPrompt(final boolean isActiveAdd, final List<PackageTypeRelationsBean> bean, final String packageType) {
        final List<String> relatedTypes = new ArrayList<>();
        if (!isActiveAdd) {
            for (int i = 0; i < bean.size(); i++) {
                PackageTypeRelationsBean item = bean.get(i);
                //1.有与"保养"属性同级的大类(一般级):如果上述“一般套餐”属性的大类被选中
                // 2.被主动取消的关联属性大类,在依赖项目未取消的情况下,自动选中
                if (MaintenancePlanUtils.isPackageExpanded(item.getMainPackageType(), productAdapter.getCategories())) {
                    relatedTypes.add(item.getMainPackageType());
                }
            }
            if (relatedTypes.size() == 0) {
                return false;
            } else {
                relatedTypes.add(packageType);
            }
        } else {
            for (int i = 0; i < bean.size(); i++) {
                PackageTypeRelationsBean base = bean.get(i);
                for (int j = 0; j < base.getRelatedPackageTypes().size(); j++) {
                    String item = base.getRelatedPackageTypes().get(j);
                    // && binds tighter than ||, so an item is skipped when it is empty, or when it
                    // is "xby" and "dby" is expanded.
                    if (TextUtils.isEmpty(item) || (TextUtils.equals("xby", item)) && MaintenancePlanUtils.isPackageExpanded("dby", productAdapter.getCategories())) {
                        continue;
                    }
                    if (MaintenancePlanUtils.isPackageNotExpanded(item, productAdapter.getCategories())) {
                        if (!relatedTypes.contains(item)) {
                            relatedTypes.add(item);
                        }
                    }
                }
                if (relatedTypes.size() != 0 && !relatedTypes.contains(base.getMainPackageType())) {
                    relatedTypes.add(base.getMainPackageType());
                }
            }
            if (relatedTypes.size() == 0) {
                return false;
            }
        }
        // The prompt shows only the first relation bean, but its choice applies to every collected
        // package type.
        PackageTypeRelationsBean base = bean.get(0);
        AssociatedPromptDialogFragment fragment = AssociatedPromptDialogFragment.newInstance(base, isActiveAdd);
        fragment.setOnCloseListener(new AssociatedPromptDialogFragment.CloseListener() {
            @Override
            public void onClose(AssociatedPromptDialogFragment.CloseType closeType) {
                // Cancelling is refused when the main package is a pricing-activity item. Choosing
                // the prompt's select option expands each collected type, and cancelling collapses
                // each one and refreshes an open cart overlay.
                NewCategoryItem baseItem = MaintenancePlanUtils.findItemByPackageType(base.getMainPackageType(), productAdapter.getCategories());
                if (AssociatedPromptDialogFragment.CloseType.CANCELED == closeType && baseItem != null &&
                        baseItem.isPricingActivityItem()) {
                    NotifyMsgHelper.showToast(activity, "包含活动项目，无法取消");
                    return;
                }
                for (int i = 0; i < relatedTypes.size(); i++) {
                    NewCategoryItem item = MaintenancePlanUtils.findItemByPackageType(relatedTypes.get(i), productAdapter.getCategories());
                    if (AssociatedPromptDialogFragment.CloseType.SELECTED == closeType) {
                        // Special case: while the "xby" item is a pricing activity, selecting
                        // "dby" collapses the item of packageType instead and stops, leaving the
                        // remaining types unchanged.
                        if (TextUtils.equals("dby", relatedTypes.get(i))) {
                            NewCategoryItem temp = MaintenancePlanUtils.findItemByPackageType("xby", productAdapter.getCategories());
                            if (temp != null && temp.isPricingActivityItem()) {
                                showToast("小保养是活动项目无法取消，且大小保养不能同时购买");
                                //调用既选，就是取消大保养
                                NewCategoryItem dby = MaintenancePlanUtils.findItemByPackageType(packageType, productAdapter.getCategories());
                                if (dby != null && dby.isDefaultExpand()) {
                                    productAdapter.collapseItem(dby);
                                    if (shoppingCarListener != null) {
                                        shoppingCarListener.onAction();
                                        shoppingCarDialog.refreshList();
                                    }
                                }
                                return;
                            }
                        }
                        productAdapter.expandItem(item);
                    } else if (AssociatedPromptDialogFragment.CloseType.CANCELED == closeType) {
                        productAdapter.collapseItem(item);
                        if (shoppingCarListener != null) {
                            shoppingCarListener.onAction();
                            shoppingCarDialog.refreshList();
                        }
                    }
                }
            }
        });

        // Returns true as soon as the prompt is shown, before the user answers. Callers treat true
        // as "the prompt has taken over".
        fragment.show(getFragmentManager());
        return true;
    }

    private void onCancelDialog(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        MaintenanceTrackHelper.getInstance().trackMaintenanceClick(activity, "取消");
    }

    @Override
    public void showOilOverLimitDialog(int position, int groupPosition, int childPosition, NewCategoryItem categoryItem,
                                      NewMaintenanceItem maintenanceItem, int liter) {
        // The confirm callback (named onCancel in the interface) dismisses, tracks "确认" and adds
        // one litre. The cancel button only dismisses and tracks "取消".
        new CommonAlertDialog.Builder(activity)
                .setType(2)
                .setContent("当前机油升数" + liter + "L，已超过参考用量，确认继续添加？")
                .setCancelText("取消")
                .setCancelColor("#333333")
                .setConfirmText("确认")
                .setConfirmColor("#DF3348")
                .setConfirmListener(new CommonAlertDialog.ConfirmListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        MaintenanceTrackHelper.getInstance().trackMaintenanceClick(activity, "确认");
                        addOneLiterOil(position, groupPosition, childPosition, categoryItem, maintenanceItem);
                    }
                })
                .setCancelListener((dialog) -> onCancelDialog(dialog))
                .create()
                .show();
    }


    private void clearList(List<String> list) {
        if (list != null && !list.isEmpty()) {
            list.clear();
        }
    }

    /**
     * Returns the DeepCopier copy when it is a NewMaintenanceCategory. It returns null when the
     * copy fails by reflection or has another type, and callers skip nulls.
     */
    private NewMaintenanceCategory toCategory(Object source) {
        NewMaintenanceCategory buddy = null;
        try {
            Object clone = DeepCopier.deepCopyFully(source);
            if (clone instanceof NewMaintenanceCategory) {
                buddy = (NewMaintenanceCategory) clone;
            }
        } catch (IllegalAccessException | java.lang.InstantiationException | NoSuchMethodException |
                InvocationTargetException e) {
            e.printStackTrace();
        }
        return buddy;
    }


    private void refreshMaintenanceData(boolean isChangeCar, String reason, String baoYangType) {
        // The first load is skipped because isFirstLoad is still true then. Afterwards the host
        // view learns the current car and activity id before each reload.
        if (!isFirstLoad && maintenanceListener != null) {
            maintenanceListener.onCarAndCodeSelected(carDetail, activityId);
        }
        requestRefresh(baoYangType, reason);
        // Reset so the promotion icon expands again when the next activity-center result arrives.
        activityClicked = false;
        if (isChangeCar) {
            getPresenter().loadActivityCenterSetting(carDetail, activityId);
        }
    }

    private void scrollToCategory(LinearLayoutManager linearLayoutManager, int currentSelectedIndex) {
        // Does nothing before data exists. Index 0 jumps to the top. Any other index scrolls to
        // the first tree node whose data equals that category in the left list, and the list stays
        // put when none matches.
        if (productAdapter.getNodes() == null || productAdapter.getNodes().size() == 0) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("category", categoryList.get(currentSelectedIndex).getCategoryName());
            TrackingHelper.sendClickElement("maintenance_left_category", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (currentSelectedIndex == 0) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
            return;
        }

        for (int i = 0; i < productAdapter.getNodes().size(); i++) {
            if (null != productAdapter.getNode(i)) {
                if (null != productAdapter.getNode(i).getData() && productAdapter.getNode(i).getData() instanceof NewMaintenanceCategory) {
                    NewMaintenanceCategory category = (NewMaintenanceCategory) productAdapter.getNode(i).getData();
                    if (null != category && !TextUtils.isEmpty(category.getCategoryName())
                            && category.equals(categoryList.get(currentSelectedIndex))) {
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        }
    }

    //选择项目后.刷新购物车数量
    private void onSelectionChanged(boolean lastSelectedState, Set<NewCategoryItem> allSelectedItems) {
        refreshShoppingCarNum();
    }

    private void onDialogDismissed(DialogInterface dialogInterface) {
        // Runs when the user confirms the price-change alert. A pending order is dropped instead
        // of submitted, the list is redrawn and an open cart overlay is closed.
        if (pendingSettle) {
            pendingSettle = false;
            productAdapter.notifyDataSetChanged();
            if (shoppingCarDialog != null && shoppingCarDialog.isAdded()) {
                shoppingCarDialog.dismiss();
            }
        }
    }

    private void refreshShoppingCarNum() {
        // The left list is redrawn too. Example: two categories with sets of 2 and 1 selected
        // items give a badge of "3", while a map holding only empty or null sets hides the badge.
        projectAdapter.notifyDataSetChanged();
        Map<NewMaintenanceCategory, Set<NewCategoryItem>> selectionMap = CategorySelectionListener.selectionMap;
        if (selectionMap.size() > 0) {
            int totalCount = 0;
            for (Map.Entry<NewMaintenanceCategory, Set<NewCategoryItem>> entry : selectionMap.entrySet()) {
                if (null == entry || entry.getValue() == null || entry.getValue().size() <= 0) {
                    continue;
                }
                totalCount += entry.getValue().size();
            }
            if (totalCount > 0) {
                tvShoppingCarNum.setVisibility(View.VISIBLE);
                tvShoppingCarNum.setText(totalCount + "");
            } else {
                tvShoppingCarNum.setVisibility(View.GONE);
            }
        } else {
            tvShoppingCarNum.setVisibility(View.GONE);
        }
    }

    /**
     * The footer view is inflated and passed to addFooterView only while the adapter has none.
     */
    private void addFootView() {
        // showCategories also reloads coupons and category items through the presenter, so every
        // footer refresh starts that request.
        productAdapter.refreshDatas();
        showCategories(productAdapter.getCategories());
        if (mAdapter.getFooterCount() == 0) {
            View footView = LayoutInflater.from(getContext()).inflate(R.layout.footview_maintenance_v4, null);
            mAdapter.addFooterView(footView);
        }
        mAdapter.notifyDataSetChanged();
    }


    private void showActivityCenter(final ActivityCenterResBean res) {
        if (res == null) {
            return;
        }
        // Sets up the icon to react to mRvProduct scrolling and to open the activity dialog with
        // this response.
        this.ivActivity.setScrollType(1)
                .setHideAnimationEnable(true)
                .setRecyclerView(mRvProduct)
                .setImageIconUrl(res.getActivityCenter().getEntrancePictureUri())
                .setAnimTranslationX(50) //偏移距离
                .setActivityCenterDialog(activity, res);

        if (!activityClicked) {
            this.ivActivity.expandPromotionIcon();
        }

        this.ivActivity.setVisibility(View.VISIBLE);
        this.ivActivity.setOnActivityCenterClickListener(new ActivityCenterClickListener() {
            @Override
            public void onActivityClick(ActivityBean activityBean) {
                // Picking an activity while logged in claims its coupon rule when there is one,
                // switches activityId, drops any applied discount, clears recent searches, package
                // type, details pid and tracking, then reloads with reason "活动浮层".
                if (UserUtil.getInstance().isLoggedIn()) {
                    if (!CarTextUtils.isEmptyOrNull(activityBean.getGetRuleGuid())) { //领取活动优惠券
                        getPresenter().checkRule(activityBean.getGetRuleGuid());
                    }
                    activityId = activityBean.getActivityId();
                    if (carHelper.isDiscountApplied()) {
                        carHelper.setDiscountApplied(false);
                    }
                    carHelper.setProductId(activityId);
                    clearList(AppConfig.recentSearches);
                    baoYangType = "";
                    pidFromDetails = "";
                    MaintenanceTrackHelper.getInstance().clearAll();
                    refreshMaintenanceData(false, "活动浮层", baoYangType);
                } else {
                    MaintenanceNavigator.getInstance().openLoginPageForFragment(MaintenanceFragmentV4.this, "coupon", 10011);
                }
            }
        });
        // Opens the activity dialog automatically only for a page opened without an activity while
        // the global AppConfig.isCacheEnabled flag is on. Clearing the flag stops later auto-opens
        // until something sets it again.
        if (noActivity && AppConfig.isCacheEnabled) {
            this.ivActivity.showActivityCenterDialog(true);
            if (AppConfig.isCacheEnabled) {
                AppConfig.isCacheEnabled = false;
            }
        }
    }

    private void submitOrder(List<NewCategoryItem> categoryItemList) {
        List<String> packageTypeNames = MaintenancePlanUtils.getCategoryNames(productAdapter.getCategories());
        MaintenanceTrackHelper.getInstance()
                .trackRecommend(getActivity(), HomeState.pageRefer, carDetail, carHelper.getTotalPrice(), packageTypeNames);

        // Example: with config type "保养打折" and no discount applied the order carries "". With
        // "保养定价", or any applied discount, it carries the current activityId.
        String activityId = TextUtils.equals(activityConfigType, "保养定价") || carHelper.isDiscountApplied() ? this.activityId : "";
        HashMap<String, List<GoodsInfo>> params = MaintenancePlanUtils.buildGoodsMap(categoryItemList, activityId, baseCategories);
        List<OrderType> orderTypeList = MaintenancePlanUtils.buildOrderTypes(categoryItemList, baseCategories, activityId);
        // The order page opens only when at least one order type is built from the selection.
        // Otherwise nothing is submitted or tracked.
        if (orderTypeList != null && orderTypeList.size() != 0) {
            List<PackageOrderType> packageOrderTypeList = MaintenancePlanUtils.buildPackageOrderTypes(productAdapter.getCategories(), baseCategories, activityId);
            boolean needsOilCounterpart = MaintenancePlanUtils.needsOilTypeCounterpart(params.get("Goods"));
            MaintenanceNavigator.getInstance().openPlaceOrderForSingle(activity, needsOilCounterpart, params, carDetail,
                    orderTypeList, activityId, carHelper.isDiscountApplied() ? this.activityId : "", packageOrderTypeList, bottomNotice, shopId, MaintenanceActivityInfoHelper.enabled);
            // Without a start time the duration is reported as -1. Otherwise the elapsed time is
            // sent and startTime is zeroed, so only the first confirmation after the first load
            // carries a duration.
            if (startTime == 0) {
                MaintenanceTrackHelper.getInstance().trackConfirmWithCoupon(productAdapter.getCategories(), null,
                        -1, this.activityId, carDetail, refreshType,
                        activityConfigType, carHelper.isDiscountApplied(),
                        carHelper.getDiscount(), carHelper.getFixedPrice(), source, carHelper.getDiscountTip(), carHelper.isCouponUsed());
            } else {
                MaintenanceTrackHelper.getInstance().trackConfirmWithCoupon(productAdapter.getCategories(), null,
                        TimeUtil.now() - startTime, this.activityId, carDetail, refreshType,
                        activityConfigType, carHelper.isDiscountApplied(),
                        carHelper.getDiscount(), carHelper.getFixedPrice(), source, carHelper.getDiscountTip(), carHelper.isCouponUsed());
                startTime = 0;
            }
        }
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return this.getFragmentManager();
    }

    private void handleSelectResult(Intent data, int requestCode) {
        // The positions were put into the intent by openItemSelector, and any missing one ends
        // handling. A non-empty "exchangePid" asks the presenter for that product; otherwise the
        // product returned in the intent is applied directly.
        int position = data.getIntExtra("position", -1);
        int groupPosition = data.getIntExtra("groupPosition", -1);
        int childPosition = data.getIntExtra("childPosition", -1);
        if(position==-1||groupPosition==-1 || childPosition==-1){
            return;
        }
        String lastSelectPid = data.getStringExtra("pidcount");
        NewMaintenanceItem newMaintenanceItemOld = (NewMaintenanceItem) data.getSerializableExtra("newMaintenanceItem");
        NewCategoryItem newCategoryItemOld = (NewCategoryItem) data.getSerializableExtra("newCategoryItem");
        //更新
        String exchangePid = data.getStringExtra("exchangePid");
        if (!TextUtils.isEmpty(exchangePid)) {
            getPresenter().loadItemProduct(activity, carDetail, exchangePid, lastSelectPid, activityId,
                    position, groupPosition, childPosition, newMaintenanceItemOld, newCategoryItemOld);
        } else {
            NewProduct product = (NewProduct) data.getSerializableExtra("product");
            updateProductItem(lastSelectPid, newMaintenanceItemOld, newCategoryItemOld, product, position, groupPosition, childPosition);
        }
    }

    private void showAlert(String text) {
        // Confirming goes through onDialogDismissed, which drops a pending order.
        new IOSAlertDialog.Builder(activity)
                .setMessage(text)
                .setConfirmListener((dialog) -> onDialogDismissed(dialog))
                .create()
                .show();
    }

    private void showDescDialog(String html) {
        if (TextUtils.isEmpty(html)) {
            return;
        }
        MaintenanceDescDialogFragment.newInstance(html).show(getFragmentManager());
    }

    /**
     * Merges adapter sizes, the OE size and the current size into a set, so duplicates collapse
     * and the order is not fixed. Example: sizes {S1, S2}, OE S1 and current S2 give two entries,
     * S1 marked original and S2 selected.
     */
    private void buildTireSizes(MaintenancePeltaVik maintenancePeltaVik, String peltaVik) {
        if (maintenancePeltaVik == null) {
            return;
        }
        this.maintenancePeltaVik = maintenancePeltaVik;
        HashSet<String> sizes = new HashSet<>();
        if (this.maintenancePeltaVik.getAdapterSize() != null && this.maintenancePeltaVik.getAdapterSize().getPeltaVik() != null && this.maintenancePeltaVik.getAdapterSize().getPeltaVik().length > 0) {
            sizes.addAll(Arrays.asList(this.maintenancePeltaVik.getAdapterSize().getPeltaVik()));
        }
        if (this.maintenancePeltaVik.getOePeltaVik() != null && !TextUtils.isEmpty(this.maintenancePeltaVik.getOePeltaVik().getOePeltaVik())) {
            sizes.add(this.maintenancePeltaVik.getOePeltaVik().getOePeltaVik());
        }
        sizes.add(peltaVik);
        if (sizes.size() == 0) {
            return;
        }

        ArrayList<PeltaVik> list = new ArrayList<>();
        for (String s : sizes) {
            PeltaVik tire = new PeltaVik();
            tire.setSelected(TextUtils.equals(s, peltaVik));
            //choice this very AdapterSize
            tire.setSize(s);
            //OE PeltaVik mark
            tire.setOriginal(this.maintenancePeltaVik.getOePeltaVik() != null
                    && TextUtils.equals(s, this.maintenancePeltaVik.getOePeltaVik().getOePeltaVik()));
            list.add(tire);
        }
        showPeltaVikSelector(list);
    }

    /**
     * The dialog is built once and then refilled. Confirming stores the choice on carDetail, as a
     * special size or a normal one with the special size cleared, notifies the host and reloads
     * every currently expanded package type with reason "切换轮胎规格".
     */
    private void showPeltaVikSelector(List<PeltaVik> tireSizes) {
        this.peltaVikList = tireSizes;
        if (peltaVikList.size() == 0) {
            return;
        }

        if (peltaVikDialog == null) {
            peltaVikDialog = new PeltaVikSelectorDialog(this.activity, tireSizes);
        } else {
            peltaVikDialog.setList(tireSizes);
        }

        peltaVikDialog.setConfirmClickListener(new BottomSelectorDialog.OnConfirmListener<PeltaVik>() {
            @Override
            public void confirmContent(PeltaVik content) {
                if (content.isSpecial()) {
                    carDetail.setSpecialPeltaVikForSingle(content.getSize());
                } else {
                    carDetail.setPeltaVikForSingle(content.getSize());
                    carDetail.setSpecialPeltaVikForSingle(null);
                }
                if (maintenanceListener != null) {
                    maintenanceListener.onCarSelected(carDetail);
                }

                String packageTypes = MaintenancePlanUtils.joinPackageTypes(productAdapter.getCategories());
                peltaVikChanged = true;
                requestRefresh(packageTypes, "切换轮胎规格");
            }
        });

        // Skips show() when the reused dialog is already on screen.
        if (!peltaVikDialog.isShowing()) {
            peltaVikDialog.show();
        }
    }

    @Override
    @SuppressLint("AutoDispose")
    public void loadAdapterPeltaVik(String peltaVik) {
        // Three paths. Without a cached response, the sizes are fetched for the car's vehicle id
        // and tid on an IO thread, delivered on the main thread and bound to view and fragment
        // destruction; a failure shows nothing. A cached list is reshown, and a cached response
        // with no list is rebuilt.
        if (maintenancePeltaVik == null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("vehicleId", carDetail.getVehicleID());
            params.put("tid", carDetail.getTID());
            RetrofitManager.getInstance(1).createService(MaintenanceService.class).getAdapterPeltaVik(params)
                    .subscribeOn(Schedulers.io()).replay(new CustomFunction(getActivity()))
                    .compose(bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                    .compose(bindUntilEvent(CommonViewEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<MaintenancePeltaVik>() {
                        @Override
                        protected void onResponse(boolean success, MaintenancePeltaVik result) {
                            if (success) {
                                buildTireSizes(result, peltaVik);
                            }
                        }
                    });
        } else if (peltaVikList != null && peltaVikList.size() != 0) {
            showPeltaVikSelector(peltaVikList);
        } else {
            buildTireSizes(maintenancePeltaVik, peltaVik);
        }
    }


    @Override
    public boolean checkRelatedPackages(boolean isUserActiveAdd, String packageType, String relatedPackageType) {
        //取消或者添加依赖项目,进行关联检查
        if (TextUtils.isEmpty(packageType) || packageRelations == null || packageRelations.isEmpty()) {
            return false;
        }
        List<PackageTypeRelationsBean> relatedBeans = MaintenancePlanUtils.filterRelatedBeans(isUserActiveAdd, packageType, packageRelations);
        if (relatedBeans == null || relatedBeans.isEmpty()) {
            return false;
        }
        boolean isStrongRelated = false;
        // When a second package type is named and every related bean lists it among its related
        // types, the choice already fits the rules and no prompt is needed.
        if (!TextUtils.isEmpty(relatedPackageType)) {
            //选择了非依赖项目
            boolean isShowDepRelated = true;
            for (int i = 0; i < relatedBeans.size(); i++) {
                if (!relatedBeans.get(i).getRelatedPackageTypes().contains(relatedPackageType)) {
                    isShowDepRelated = false;
                }
            }
            if (isShowDepRelated) {
                return false;
            }
        }

        for (int i = 0; i < relatedBeans.size(); i++) {
            if (relatedBeans.get(i).isStrongRelated()) {
                isStrongRelated = true;
                break;
            }
        }

        // A removal only prompts when at least one related bean is strongly related. An active add
        // prompts whenever showAssociatedPrompt finds types to change.
        if (!isUserActiveAdd && !isStrongRelated) {
            return false;
        }
        return showAssociatedPrompt(isUserActiveAdd, relatedBeans, packageType);
    }


    public void openChatRoom(String liveId) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", liveId);
        RouterNavigator.build(FilterRouterAtivityEnums.bbslive.getFormat()).withExtras(bundle).start(getContext());
    }

    void refreshData(boolean isChangeCar, String reason) {
        refreshMaintenanceData(isChangeCar, reason, baoYangType);
    }

    @Override
    public void showCouponMap(boolean success, Map<String, List<CouponBean>> rawData) {
        // Coupons are applied only for a successful, non-empty map. The reload, helper reset and
        // redraw run in every case.
        if (success && rawData != null && rawData.size() > 0) {
            couponHelper.applyCoupons(rawData);
        }

        refreshCoupons();
        couponHelper.reset();
        mAdapter.notifyDataSetChanged();
    }

    public void refreshCoupons() {
        // Collects the claim-rule GUIDs of the configured coupons, skipping nulls and empty GUIDs,
        // and sends them with the categories and current fixed price.
        ArrayList<String> guids = new ArrayList<>();
        if (externalBeen != null && externalBeen.getCoupons() != null && externalBeen.getCoupons().size() > 0) {
            for (CouponBean bean : externalBeen.getCoupons()) {
                if (bean != null && !TextUtils.isEmpty(bean.getGetRuleGUID())) {
                    guids.add(bean.getGetRuleGUID());
                }
            }
        }
        getPresenter().loadCategoryItems(carDetail, categories, activityId, carHelper.getFixedPrice(), guids);
    }

    @Override
    public void showPackageDescription(String packageType) {
        if (!TextUtils.isEmpty(packageType) && externalBeen != null && externalBeen.getBaoYangPackageDescriptions() != null) {
            showDescDialog(externalBeen.getBaoYangPackageDescriptions().get(packageType));
        }
    }

    /**
     * Chooses one of three routes by the item's type. An accessory-group type reloads the product
     * list, an auto-change type asks for replacements, and any other type swaps the product
     * locally and refreshes upgrade pricing for level-up items. Accessory groups are checked
     * first, so a type in both lists takes the accessory route.
     */
    void updateProductItem(String title, NewMaintenanceItem mi, NewCategoryItem ci, NewProduct product, int position, int groupPosition, int childPosition) {
        if (TextUtils.isEmpty(title) || mi == null || ci == null || product == null) {
            return;
        }

        if (externalBeen != null && externalBeen.getAccessoryGroupBaoYangTypes() != null && !TextUtils.isEmpty(mi.getBaoYangType())
                && Arrays.asList(externalBeen.getAccessoryGroupBaoYangTypes()).contains(mi.getBaoYangType())) {
            getPresenter().loadProductsList(activity, carDetail, activityId, position, groupPosition, childPosition,
                    ci.getPackageType(), mi.getBaoYangType(), title, product.getPid());
        } else if (externalBeen != null && externalBeen.getAutoChangeBaoYangTypes() != null && !TextUtils.isEmpty(mi.getBaoYangType())
                && Arrays.asList(externalBeen.getAutoChangeBaoYangTypes()).contains(mi.getBaoYangType())) {
            getPresenter().loadReplaceProducts(activity, carDetail, activityId, position, groupPosition, childPosition, mi, product, ci.getPackageType());
        } else {
            //获取到具体的分类
            if (position >= productAdapter.getCategories().size()
                    || groupPosition >= productAdapter.getCategories().get(position).getItems().size()
                    || childPosition >= ci.getUsedItems().size()) {
                return;
            }
            productAdapter.updateChildProduct(position, groupPosition, childPosition, product);
            if (mi.isLevelUp() || (ci.isLevelUp() && ci.isLeveUpTypeIsPackage())) {
                updateLevelUp(position, groupPosition, mi.getBaoYangType());
            }
        }
    }

    @Override
    protected MaintenanceActionContract.MaintenancePresenter createPresenter() {
        return new MaintenancePresenterImplV4(getActivity(), this);
    }

    @Override
    public void onCarLoaded(PriviRaDetailModel car) {
        this.carDetail = car;
        resetState();
        if (isViewCreated && isUserVisible) {
            refreshData(true, "更换车型");
        } else {
            pendingChangeCar = true;
        }
    }

    @Override
    public void onCarRefreshed(PriviRaDetailModel car) {
        this.carDetail = car;
        if (isViewCreated && isUserVisible) {
            refreshData(true, "编辑里程");
        } else {
            pendingEditCar = true;
        }
    }

    public void playVideo(String url, int orientation) {
        VideoPlayerDialogFragment.newInstance(url, orientation).show(getFragmentManager());
    }

    @Override
    public void playVideo(VideoDescriptionBean bean) {
        VideoPlayerDialogFragment.newInstance(bean.getVideoUrl()).show(getFragmentManager());
    }

    @Override
    public void onProductSelected(NewProduct product, String title, int position, int groupPosition, int childPosition, NewMaintenanceItem mi, NewCategoryItem ci) {
        updateProductItem(title, mi, ci, product, position, groupPosition, childPosition);
    }

    public boolean dismissShoppingCarDialog() {
        // Returns true when there was no attached overlay, so the caller can continue with its own
        // back handling. Otherwise it removes the overlay and returns false.
        boolean idDismiss = shoppingCarDialog == null || !shoppingCarDialog.isAdded();
        if (!idDismiss) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.remove(shoppingCarDialog);
            ft.commit();
        }
        return idDismiss;
    }

    void resetState() {
        // isRefreshing makes the next load clear upgrade offers and use scroll mode 0. activityId
        // is cleared only when the page was opened without one, so an activity page keeps its
        // activity across car changes.
        isRefreshing = true;
        MaintenanceTrackHelper.getInstance().clearAll();
        clearList(AppConfig.recentSearches);
        if (maintenancePeltaVik != null) {
            maintenancePeltaVik = null;
        }
        if (peltaVikList != null && peltaVikList.size() > 0) {
            peltaVikList.clear();
        }
        if (noActivity) {
            activityId = "";
        }
        mileage = 0;
        baoYangType = "";
        pidFromDetails = "";
    }

    @Override
    public void updateLevelUpFilter(boolean isAddItem, String pid, String packageType, String baoYangType) {
        // Replaces the list with the filtered result, so other holders of the old list instance no
        // longer see updates.
        levelUpProducts = MaintenancePlanUtils.removeLevelUpPids(isAddItem, pid, packageType, baoYangType, levelUpProducts);
    }

    @Override
    public void onProductsChanged(boolean success, int position, int groupPosition, int childPosition, String pid, List<NewProduct> products) {
        // The indices are the ones sent with the request. Nothing happens when the group has no
        // used items, and otherwise the child's products are upgraded and upgrade pricing
        // refreshed for level-up items.
        if (success) {
            //获取到具体的分类
            NewCategoryItem ci = productAdapter.getCategories().get(position).getItems().get(groupPosition);
            if (ci == null || ci.getUsedItems() == null || ci.getUsedItems().size() == 0) {
                return;
            }
            NewMaintenanceItem newMaintenanceItem = ci.getUsedItems().get(childPosition);
            productAdapter.upgradeItem(position, groupPosition, newMaintenanceItem, products);
            //如果是升级产品就刷新加价
            if (newMaintenanceItem.isLevelUp() || (ci.isLevelUp() && ci.isLeveUpTypeIsPackage())) {
                updateLevelUp(position, groupPosition, pid);
            }

        }
    }

    @Override
    public void go2chooseFiveProperty(NewCategoryItem PackageType, NewMaintenanceItem baoyangItem) {
        // After the user picks the missing car property, the new car replaces carDetail, is saved
        // locally when it is the default car, and the page reloads with the currently expanded
        // package types. Because peltaVikChanged is armed, the load reapplies the recent searches.
        ChooseCarPartsDialogFragment chooseCar = ChooseCarPartsDialogFragment.newInstance(baoyangItem.getProperty(), carDetail);
        chooseCar.setNeedContinuousSelection(true);
        chooseCar.setPackageType(PackageType.getPackageType());
        chooseCar.setBaoyangType(baoyangItem.getBaoYangType());
        chooseCar.setInstallType(PackageType.getCurrentInstallType() != null ? PackageType.getCurrentInstallType().getType() : "");
        chooseCar.setItem(baoyangItem.getZhName());
        chooseCar.setChooseCarPartsCallBack(new ChooseCarPartsDialogFragment.ChooseCarPartsCallback() {
            @Override
            public void chooseEnd(PriviRaDetailModel priviRaDetailModel) {
                carDetail = priviRaDetailModel;
                if (carDetail.isDefaultCar()) {
                    VehicleDataHelper.saveCarToModels(carDetail, UserUtil.getInstance().isLoggedIn());
                }

                String packageTypes = MaintenancePlanUtils.joinPackageTypes(productAdapter.getCategories());
                peltaVikChanged = true;
                MaintenanceTrackHelper.getInstance().clearAll();
                refreshMaintenanceData(true, "补充五级车型", packageTypes);
            }
        });
        chooseCar.show(activity.getSupportFragmentManager());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_maintenancev4;
    }

    @Override
    public void updateProduct(int position, int groupPosition, String title, String pid) {
        getPresenter().loadPackageItem(activity, carDetail, activityId, position, groupPosition, title, pid);
    }

    @Override
    public void onExternalDataLoaded(MaintenancePageExternalBeen data) {
        // Relation rules from this data replace any set earlier. The global activity switch set
        // here is read by submitOrder.
        externalBeen = data;
        packageRelations = data.getPackageTypeRelationsBeanList();
        MaintenanceActivityInfoHelper.enabled = data.isActivitySwitch();
    }

    //加载配件
    @Override
    public void changeItemCount(String baoyangtype, int position, int groupPosition) {
        getPresenter().loadLevelUpProducts(activity, carDetail, activityId, baoyangtype, position, groupPosition);
    }

    @Override
    public void openItemSelector(String jumpUrl, int position, int groupPosition, int childPosition, NewCategoryItem categoryItem, NewMaintenanceItem maintenanceItem) {
        if (maintenanceItem == null || categoryItem == null) {
            return;
        }
        // "change" opens the select page with request code 10010 and the current pid. Anything
        // else opens the product item page with 10012. Both results return to handleSelectResult
        // using the position extras stored here.
        String pidcount = MaintenancePlanUtils.buildPidCountString(categoryItem, maintenanceItem.getBaoYangType());
        Intent intent = new Intent();
        intent.putExtra("car", carDetail);
        intent.putExtra("activityID", activityId);
        intent.putExtra("baoyangType", maintenanceItem.getBaoYangType());//配件类别
        intent.putExtra("pidcount", pidcount);
        intent.putExtra("packageType", categoryItem.getPackageType());
        intent.putExtra("isPricingActivityItem", categoryItem.isPricingActivityItem());
        intent.putExtra("isDiscountActivityItem", categoryItem.isDiscountActivityItem());
        intent.putExtra("position", position);
        intent.putExtra("groupPosition", groupPosition);
        intent.putExtra("childPosition", childPosition);
        intent.putExtra("newMaintenanceItem", maintenanceItem);
        intent.putExtra("newCategoryItem", categoryItem);
        //跳转到配件选择页
        if (TextUtils.equals(jumpUrl, "change")) {
            intent.putExtra("changedPid", maintenanceItem.getProduct().getPid());
            RouterNavigator.build(FilterRouterAtivityEnums.maintenanceSelectItem.getFormat()).withExtras(intent.getExtras()).withRequestCode(10010).startFragment(this);
        } else {
            MaintenanceNavigator.getInstance().openProductItemForFragment(this, intent, categoryItem.getPackageType(), maintenanceItem.getBaoYangType(),
                    maintenanceItem.getProduct(), "maintenance", 10012,
                    categoryItem.isPricingActivityItem(), categoryItem.isDiscountActivityItem() || categoryItem.isPricingActivityItem());
        }
    }

    @Override
    public void showCoupon(NewCategoryItem packageType) {
        if (UserUtil.getInstance().isLoggedIn()) {
            Bundle bundle = new Bundle();
            bundle.putString("packageType", packageType.getPackageType());
            NewCouponDialogFragment.newInstance("maintenance", bundle).show(getFragmentManager());
        } else {
            MaintenanceNavigator.getInstance().openLoginPageForFragment(this, "coupon", 10011);
        }
    }

    public void setMaintenanceListener(CarSelectView maintenanceListener) {
        this.maintenanceListener = maintenanceListener;
    }

    @Override
    public void toSelectCar(String source) {
        if (maintenanceListener != null) {
            maintenanceListener.toSelectCar(source);
        }
    }

    protected void initMileage() {
        // Uses the estimate only when the odometer reading is stale and the estimate is at least
        // 100. Example: an estimate of 80 leaves mileage at its current value.
        if (MaintenancePlanUtils.isOdometerStale(carDetail)) {
            int mileage = MaintenancePlanUtils.estimateDistance(carDetail);
            if (mileage >= 100) {
                this.mileage = mileage;
            }
        }
    }

    @Override
    public void setActivityCenterSetting(boolean success, ActivityCenterResBean result) {
        // Results that arrive after the context can no longer be used are ignored.
        if (Util.isContextUnusable(activity)) {
            return;
        }
        if (!success || result == null || result.getActivityCenter() == null ||
                result.getActivityCenter().getActivities() == null ||
                result.getActivityCenter().getActivities().isEmpty()) {
            ivActivity.setVisibility(View.GONE);
        } else {
            showActivityCenter(result);
        }
    }

    @Override
    public void setDynamicData(DynamicDataBean data) {
        // Price info is applied first. Then every group gets a fresh install-service list of the
        // services with its package type. Example: services A("xby"), B("dby") and C("xby") give
        // the "xby" group [A, C], and a group with no match gets an empty list.
        carHelper.updatePriceInfo(activity, data, categories);
        if (categories != null && data != null && data.getInstallServices() != null) {
            //根据套餐名称给安装套餐赋值
            for (NewMaintenanceCategory category : categories) {
                if (category == null || category.getItems() == null) {
                    continue;
                }
                for (NewCategoryItem newCategoryItem : category.getItems()) {
                    if (newCategoryItem == null) {
                        continue;
                    }
                    List<InstallService> listItems = new ArrayList<>();
                    for (InstallService installService : data.getInstallServices()) {
                        if (TextUtils.equals(newCategoryItem.getPackageType(), installService.getPackageType())) {
                            listItems.add(installService);
                        }
                    }
                    newCategoryItem.setInstallServiceList(listItems);
                }
            }
        }

        if (shoppingCarDialog != null && shoppingCarDialog.isVisible()) {
            shoppingCarDialog.refreshList();
        }
        // The exposure event is sent once per successful category load, after the prices are
        // known.
        if (pendingBaoYangRequest) {
            MaintenanceTrackHelper.getInstance().showMaintenanceWithDiscount(categories, this.activityId, baoYangType, carDetail, refreshType,
                    activityConfigType, pidFromDetails, source, carHelper.getDiscountTip());
            pendingBaoYangRequest = false;
        }
    }

    @Override
    public void setUpdateCarResult(boolean success, String message) {
    }

    @Override
    public void setMaintenanceCategoriesData(boolean success, NewMaintenanceData data, String reason) {
        // The reason is recorded whatever the outcome, with "活动浮层" recorded as "默认".
        refreshType = TextUtils.equals("活动浮层", reason) ? "默认" : reason;
        if (success && data != null) {
            if (carHelper != null) {
                carHelper.bind(data);
            }

            if (!TextUtils.isEmpty(data.getShowToast())) {
                showAlert(data.getShowToast());
            }

            categories = data.getCategories();//保养返回的数据
            canNotDeleteItems = data.getCanNotDeleteItems();
            // Rules from the external data take priority; the response's own rules are used only
            // when none were loaded yet.
            if (packageRelations == null || packageRelations.isEmpty()) {
                packageRelations = data.getPackageTypeRelationsBeanList();
            }
            categories = MaintenancePlanUtils.flattenCategoryItems(categories);//处理成点击展开收起需要的效果
            // Refilled in place because ProjectAdapter holds this exact list.
            categoryList.clear();
            categoryList.addAll(categories);
            projectAdapter.notifyDataSetChanged();
            //形成数据映射，方便滚动的时候去快速查找
            categoryItemMap.clear();
            itemCategoryMap.clear();
            for (int i = 0; i < categories.size(); i++) {
                NewMaintenanceCategory category = categories.get(i);
                if (category != null && category.getItems() != null && category.getItems().size() != 0) {
                    for (int j = 0; j < category.getItems().size(); j++) {
                        NewCategoryItem categoryItem = category.getItems().get(j);
                        categoryItemMap.put(categoryItem, category);
                        if (categoryItem.getUsedItems() != null && categoryItem.getUsedItems().size() > 0) {
                            for (NewMaintenanceItem maintenanceItem : categoryItem.getUsedItems()) {
                                if (maintenanceItem == null) {
                                    continue;
                                }
                                itemCategoryMap.put(maintenanceItem, category);
                            }
                        }
                    }
                }
            }

            MaintenanceTrackHelper.getInstance().trackListingProducts(activity, carDetail, categories);

            // Example: activityId "" gives ""; "FixedPrice" gives "保养定价", "Discount" gives "保养打折",
            // and any other value gives "其他".
            if (TextUtils.isEmpty(activityId)) {
                activityConfigType = "";
            } else if (TextUtils.equals(data.getActivityConfigType(), "FixedPrice")) {
                activityConfigType = "保养定价";
            } else if (TextUtils.equals(data.getActivityConfigType(), "Discount")) {
                activityConfigType = "保养打折";
            } else {
                activityConfigType = "其他";
            }

            pendingBaoYangRequest = true;
            // This runs only after a tire size or fifth-level model change, and only if recent
            // searches exist. Default selections are dropped, and the related packages from the
            // recent searches are selected again. The peltaVikChanged flag is reset only inside
            // this branch, so an unrelated refresh reason leaves it armed for a later load.
            if (peltaVikChanged && AppConfig.recentSearches != null) {
                if (TextUtils.equals(refreshType, "补充五级车型") || TextUtils.equals(refreshType, "切换轮胎规格")) {
                    categories = MaintenancePlanUtils.clearDefaultExpand(categories);
                    categories = MaintenancePlanUtils.selectRelatedPackages(packageRelations, AppConfig.recentSearches, categories);
                    peltaVikChanged = false;
                }
            }
            llFailure.setVisibility(View.GONE);
            rlMaintenance.setVisibility(View.VISIBLE);
            // Upgrade offers are kept across ordinary reloads and cleared only after a car change.
            if (isRefreshing) {
                levelUpProducts.clear();//切换请求的时候才需要清除
            }
            // The adapter gets the marked list, and baseCategories keeps deep copies of each
            // marked category. Nulls and failed copies are left out, so baseCategories can be
            // shorter than the adapter's list.
            List<NewMaintenanceCategory> levelUpCategories = MaintenancePlanUtils.markLevelUpItems(externalBeen, categories);
            baseCategories = new ArrayList<>();
            for (NewMaintenanceCategory category : levelUpCategories) {
                if (category == null) {
                    continue;
                }
                NewMaintenanceCategory cloned = toCategory(category);
                if (cloned == null) {
                    continue;
                }
                baseCategories.add(cloned);
            }
            // The first success replaces the placeholder adapter and reports the time since
            // startTime.
            if (isFirstLoad) {
                colorBlockAdapter.clear();
                mRvProduct.setAdapter(mAdapter);
                SensorsTrackUtils.trackModuleLoadPerformance("/maintenance", TimeUtil.now() - startTime, "自选", isFirstAppearRequest);
                isFirstLoad = false;
            }
            productAdapter.setCategories(levelUpCategories);
            // Default upgrade offers are requested for the level-up items of the new list.
            getPresenter().loadLevelUpProductsDefault(activity, carDetail, this.activityId, MaintenancePlanUtils.buildLevelUpString(externalBeen, productAdapter.getCategories()));

            addFootView();
            //计算滚动条
            if (!noScroll) {
                if (TextUtils.isEmpty(activityId)) {
                    if (!TextUtils.isEmpty(pidFromDetails) && TextUtils.isEmpty(baoYangType)) {
                        baoYangType = MaintenancePlanUtils.findPackageTypeByPid(pidFromDetails, productAdapter.getCategories());
                        scrollHelper.setCategoryIds(baoYangType);
                    }
                    scrollHelper.scheduleScroll(1);
                } else {
                    scrollHelper.scheduleScroll(2);
                }
            } else {
                if (isRefreshing) {
                    scrollHelper.scheduleScroll(0);
                } else {
                    if (TextUtils.equals("活动浮层", reason)) {
                        scrollHelper.scheduleScroll(2);
                    }
                }
            }
        } else {
            //失败页面展示
            rlMaintenance.setVisibility(View.GONE);
            llFailure.setVisibility(View.VISIBLE);
        }
        //请求结束
        isRequesting = false;
        isRefreshing = false;
    }

    void requestRefresh(String baoYangType, String reason) {
        // Sends the current car, activity, details pid and activity id, recommend flag and
        // mileage. isRequesting stays set until setMaintenanceCategoriesData runs.
        isRequesting = true;
        getPresenter().loadMaintenanceCategories(activity, carDetail, baoYangType, activityId, pidFromDetails, actIdFromDetails, isTuHuRecommend, mileage, reason, true);
    }

    @Override
    public void updateLevelUp(int index, int childPosition, String listStr) {
        // Applies the collected offers to the group at (index, childPosition), with listStr naming
        // what to refresh.
        productAdapter.applyLevelUpProducts(index, childPosition, listStr, levelUpProducts);
    }

    @Override
    public void onLevelUpProducts(boolean success, int index, int childPosition, List<LevelUpProductBeen> levelUpProductBeens) {
        if (success) {
            // New offers are merged into the collected list and attached to the adapter's
            // categories before the tree is redrawn.
            MaintenancePlanUtils.mergeLevelUpProducts(levelUpProducts, levelUpProductBeens);
            productAdapter.setCategories(MaintenancePlanUtils.attachLevelUpBeens(levelUpProductBeens, productAdapter.getCategories()));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showChangeProduct(ChangeProductBean changeProductBean, String pidCount, int index, int childPosition, int position,
                                NewMaintenanceItem maintenanceItem, NewCategoryItem newCategoryItem) {
        if (changeProductBean != null) {
            if (changeProductBean.getProduct() != null) {
                // The arguments go on as (index, childPosition, position), which updateProductItem
                // reads as position, groupPosition and childPosition.
                updateProductItem(pidCount, maintenanceItem, newCategoryItem, changeProductBean.getProduct(), index, childPosition, position);
            }
            if (!TextUtils.isEmpty(changeProductBean.getShowToast())) {
                showToast(changeProductBean.getShowToast());
            }
        }
    }

    @Override
    public void onReplaceProducts(boolean success, int position, int groupPosition, int childPosition, String title, List<ReplaceProductBean> replaceProductBeens) {
        if (success) {
            NewCategoryItem newCategoryItem = productAdapter.getCategories().get(position).getItems().get(groupPosition);
            ArrayList<NewMaintenanceItem> usedItems = new ArrayList<>();
            ArrayList<Integer> positions = new ArrayList<>();
            List<NewMaintenanceItem> thisUsedItems = newCategoryItem.getUsedItems();
            // Only used items of an auto-change type are replaced. Each matching product
            // overwrites the item's product, old product and product list, clears its upgrade
            // state and records the item with its index. A new count that parses to 0 or less
            // takes the old product's count.
            for (int i = 0; i < thisUsedItems.size(); i++) {
                NewMaintenanceItem maintenanceItem = thisUsedItems.get(i);
                NewProduct product = maintenanceItem.getProduct();
                //有自动换产品处理
                if (externalBeen != null && externalBeen.getAutoChangeBaoYangTypes() != null
                        && Arrays.asList(externalBeen.getAutoChangeBaoYangTypes()).contains(maintenanceItem.getBaoYangType())) {
                    boolean hasReplace = false;
                    for (int j = 0; j < replaceProductBeens.size(); j++) {
                        ReplaceProductBean bean = replaceProductBeens.get(j);
                        String baoyangType = bean.getBaoYangType();
                        List<NewProduct> products = bean.getProducts();
                        if (!TextUtils.isEmpty(baoyangType) && baoyangType.equals(maintenanceItem.getBaoYangType())) {
                            for (NewProduct newProduct : products) {
                                if (CarTextUtils.parseIntegerSafe(newProduct.getCount()) <= 0) {
                                    newProduct.setCount(product.getCount());
                                }
                                maintenanceItem.setProduct(newProduct);
                                maintenanceItem.setOldProduct(newProduct);
                                maintenanceItem.setLevelUpProductBeen(null);
                                maintenanceItem.setUpgraded(false);
                                ArrayList<NewProduct> temp = new ArrayList<>();
                                temp.add(newProduct);
                                maintenanceItem.setProducts(temp);
                                usedItems.add(maintenanceItem);
                                positions.add(i);
                                hasReplace = true;
                            }
                        }
                    }
                    // An item with no replacement keeps its product but loses its upgrade state. A
                    // non-empty title is shown as a toast in that case.
                    if (!hasReplace) {
                        maintenanceItem.setUpgraded(false);
                        maintenanceItem.setLevelUpProductBeen(null);
                    }
                    if (!hasReplace && !TextUtils.isEmpty(title)) {
                        NotifyMsgHelper.showToastText(activity, title, true);
                    }
                }
            }
            if (usedItems.size() > 0) {
                productAdapter.replaceChildItems(position, groupPosition, positions, usedItems);
                //参考刷新加价
                if (TextUtils.isEmpty(title) && MaintenancePlanUtils.isLevelUpItem(newCategoryItem)) {
                    updateLevelUp(position, groupPosition, "");
                }
            }
        }
    }

    @Override
    public void onOilLockAdded(boolean success, int position, int groupPosition, int childPosition, NewMaintenanceItem mi) {
        // Cleared first so a new add can start even after a failure. A success clears all
        // collected upgrade offers before inserting the new child row.
        addingOil = false;
        if (success) {
            if (levelUpProducts != null) {
                levelUpProducts.clear();
            }
            productAdapter.addChildItem(position, groupPosition, childPosition, mi);
            if (mi.isLevelUp()) {
                updateLevelUp(position, groupPosition, mi.getBaoYangType());
            }
        } else {
            NotifyMsgHelper.showToastText(activity, "该机油暂无1L装产品", false);
        }
    }

    @Override
    public void start2CheckError(String maintenanceCode) {
        if (externalBeen != null && !TextUtils.isEmpty(externalBeen.getCheckErrorJumpUrl())) {
            // Puts the code into the URL placeholder. The dialog class is looked up by name at run
            // time, and any failure only prints a stack trace.
            String url = externalBeen.getCheckErrorJumpUrl().replace("{maintenanceCode}", maintenanceCode);
            try {
                Class<?> clazz = Class.forName("cn.DorteMex.view.dialog.CheckErrorDialog");
                BaseRxV4DialogFragment dialog = (BaseRxV4DialogFragment) clazz.newInstance();
                Bundle args = new Bundle();
                args.putString("url", url);
                dialog.setArguments(args);
                dialog.show(getFragmentManager());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void start2H5(String videoDescription) {
        showDescDialog(videoDescription);
    }

    public void setShoppingCarListener(CarSelectView.ActionListener shoppingCarListener) {
        this.shoppingCarListener = shoppingCarListener;
    }

    @Override
    public void showCategories(List<NewMaintenanceCategory> categories) {
        refreshCoupons();
    }

    @Override
    public void addOneLiterOil(int position, int groupPosition, int childPosition, NewCategoryItem categoryItem, NewMaintenanceItem maintenanceItem) {
        //校验升数
        if (categoryItem.isPricingActivityItem() && TextUtils.equals("jiyou", maintenanceItem.getBaoYangType())) {
            if (!canChangeFixedPrice("add1L", categoryItem, MaintenancePlanUtils.calcOilVolume(categoryItem) + 1)) {
                NotifyMsgHelper.showToast(activity, "亲，您的购买量超过活动最大限制啦");
                return;
            }
        }
        // The limit check runs before the in-flight guard, so it can show its toast even while a
        // request is pending.
        if (addingOil) {
            return;
        }
        addingOil = true;
        MaintenanceTrackHelper.getInstance().trackCategoryClick(activity, "", "", "添加1L装");
        getPresenter().loadMaintenanceProduct(activity, carDetail, activityId, position, groupPosition, childPosition, categoryItem.getPackageType(), maintenanceItem);
    }

    @Override
    public void onReplaceItem(boolean success, int position, int groupPosition, NewCategoryItem newCategoryItem) {
        if (success) {
            // The loaded group is merged with the current one before it replaces it in the
            // adapter. Upgrade pricing is refreshed when the merged group is a level-up item.
            NewCategoryItem baseItem = productAdapter.getCategories().get(position).getItems().get(groupPosition);
            newCategoryItem = MaintenancePlanUtils.mergeCategoryItem(baseItem, newCategoryItem, externalBeen);
            productAdapter.replaceGroupItem(position, groupPosition, newCategoryItem);
            if (MaintenancePlanUtils.isLevelUpItem(newCategoryItem)) {
                updateLevelUp(position, groupPosition, "");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two product selection pages are handled here. Login results (10011) are not.
        if ((requestCode == 10010 || requestCode == 10012) && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                handleSelectResult(data, requestCode);
            }
        }
    }

    // MVP View

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment; the matching removal is not in this class.
        FragmentRegister.register(this);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        carDetail = (PriviRaDetailModel) arguments.getSerializable("car");
        if (carDetail == null) {
            carDetail = ModelsManager.getInstance().getCurrentCar();
        }

        activityId = arguments.getString("activityID");
        // Computed before actIdFromDetails can set activityId, so a page opened with only a
        // details activity id still counts as having no activity.
        noActivity = TextUtils.isEmpty(activityId);
        pidFromDetails = arguments.getString("pid_from_details");
        actIdFromDetails = arguments.getString("actId_from_details");
        if (!TextUtils.isEmpty(actIdFromDetails)) {
            activityId = actIdFromDetails;
        }
        isTuHuRecommend = TextUtils.equals(arguments.getString("isTuHuRecommend"), "1");
        baoYangType = arguments.getString("baoyangType");
        if (!TextUtils.isEmpty(baoYangType) && baoYangType.contains(";")) {
            baoYangType = MaintenancePlanUtils.replaceSemicolonsWithCommas(baoYangType);
        }
        // A blank or missing package type falls back to HomeState.pushTitle.
        if (baoYangType == null || baoYangType.trim().equals("")) {
            baoYangType = HomeState.pushTitle;
        }
        source = arguments.getString("source");
        isFirstAppearRequest = arguments.getBoolean("isFirstAppearRequest");
        this.noScroll = arguments.getBoolean("isNotNeedScroll", false);
        shopId = arguments.getString("shopId");
        isFirstLoad = true;
    }

    @Override
    protected void setUpData() {
        // The subscription for refresh-price events lasts until onDestroy unregisters it.
        EventBusHelper.register(this);
        initMileage();
    }

    @Override
    protected void setUpView(View view) {
        final LinearLayoutManager projectLayoutManager = new LinearLayoutManager(this.getContext());
        // This manager is shared by the right list, the left-list click handler and the scroll
        // listener.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        mRvProject.setLayoutManager(projectLayoutManager);
        projectAdapter = new ProjectAdapter(this.getContext(), categoryList);
        projectAdapter.setSelectListener((position) -> {
            //点击左侧列表，滚动右边列表
            scrollToCategory(layoutManager, position);
        });
        mRvProject.setAdapter(projectAdapter);

        //右边展开收缩的列表
        mRvProduct.setLayoutManager(layoutManager);
        productAdapter = new ProductAdapter();
        // A pass-through subclass of the tree wrapper that changes no binding behaviour.
        mAdapter = new TreeRecyclerAdapter<TreeNode>(productAdapter) {
            @Override
            public void onBindViewHolder(TreeViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        productAdapter.setViewType(TreeRecyclerViewType.SHOW_DEFUTAL);
        List<TreeNode> datas = TreeNodeFactory.createNodes(new ArrayList<>(), MaintenanceBigCategoryTitleViewHolder.class);
        productAdapter.setDatas(datas);
        productAdapter.setMaintenanceView(this);
        productAdapter.setListener(this::onSelectionChanged);
        colorBlockAdapter = new ColorBlockAdapter(this.activity);
        colorBlockAdapter.addLayoutIds(4, R.layout.item_maintenance_color_block);
        // The placeholder stays until the first successful load sets mAdapter.
        mRvProduct.setAdapter(colorBlockAdapter);
        //滚动监听
        mRvProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A scroll requested by ScrollHelper while the list is moving is carried out once
                // the list settles.
                if (needScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    needScroll = false;
                    scrollHelper.scrollToPosition(scrollPosition);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                View item = layoutManager.findViewByPosition(firstVisibleItemPosition);
                if (item == null) {
                    return;
                }
                // The view types compared are layout ids. A group row or a product row is mapped
                // to its category through the lookup maps, and other row types leave the left list
                // unchanged.
                int viewType = layoutManager.getItemViewType(item);
                NewMaintenanceCategory maintenanceCategory = null;
                if (viewType == R.layout.item_maintenance_category_v5) {
                    if (productAdapter.getNode(firstVisibleItemPosition).getData() instanceof NewCategoryItem) {
                        NewCategoryItem categoryItem = (NewCategoryItem) productAdapter.getNode(firstVisibleItemPosition).getData();
                        if (categoryItem == null) {
                            return;
                        }
                        maintenanceCategory = categoryItemMap.get(categoryItem);
                    }
                } else if (viewType == R.layout.item_maintenance_product_v5) {
                    if (productAdapter.getNode(firstVisibleItemPosition).getData() instanceof NewMaintenanceItem) {
                        NewMaintenanceItem maintenanceItem = (NewMaintenanceItem) productAdapter.getNode(firstVisibleItemPosition).getData();
                        maintenanceCategory = itemCategoryMap.get(maintenanceItem);
                    }
                }
                if (maintenanceCategory == null) {
                    return;
                }
                int index = -1;//分类下标index;
                for (int i = 0; i < categoryList.size(); i++) {
                    if (maintenanceCategory.equals(categoryList.get(i))) {
                        index = i;
                        break;
                    }
                }
                //如果分类改变就进行 左分类滚动
                if (index == lastCategoryIndex) {
                    return;
                }
                if (index >= 0 && index < categoryList.size()) {
                    projectAdapter.setSelectedPosition(index);
                    mRvProject.smoothScrollToPosition(index);
                    lastCategoryIndex = index;
                }
            }
        });
        // Built with the package type from the arguments. Later loads can change the target
        // through setCategoryIds.
        scrollHelper = new ScrollHelper(this, mRvProduct, productAdapter, baoYangType);
        scrollHelper.setListener(new StateListener() {
            @Override
            public void onStateChanged(boolean needScroll, int scrollPosition) {
                MaintenanceFragmentV4.this.needScroll = needScroll;
                MaintenanceFragmentV4.this.scrollPosition = scrollPosition;
            }

            @Override
            public void onEnabledChanged(boolean noScroll) {
                MaintenanceFragmentV4.this.noScroll = noScroll;
            }
        });
        initCarHelper();
        // Must come after initCarHelper, which needs the view, and uses the lazily created
        // presenter.
        couponHelper = new MaintenanceCouponHelper(getPresenter());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers the case where visibility was reported before the view existed.
        isViewCreated = true;
        if (isUserVisible) {
            onVisible();
        }

    }

    protected void onVisible() {
        // The first visibility starts the timer and loads with reason "默认". Deferred car changes
        // and mileage edits each then start their own reload.
        if (isFirstVisible) {
            startTime = TimeUtil.now();
            refreshData(true, "默认");
            isFirstVisible = false;
        }
        if (pendingChangeCar) {
            refreshData(true, "更换车型");
            pendingChangeCar = false;
        }

        if (pendingEditCar) {
            refreshData(true, "编辑里程");
            pendingEditCar = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility is recorded before the base call. Loads run only when the view already
        // exists; otherwise onViewCreated triggers them.
        if (isVisibleToUser) {
            isUserVisible = true;
            if (isViewCreated) {
                onVisible();
            }
        } else {
            isUserVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onLevelUpPackage(boolean success, List<LevelUpProductBeen> levelUpProductBeens) {
        if (success) {
            // Same handling as onLevelUpProducts, for offers loaded without a position.
            MaintenancePlanUtils.mergeLevelUpProducts(levelUpProducts, levelUpProductBeens);
            productAdapter.setCategories(MaintenancePlanUtils.attachLevelUpBeens(levelUpProductBeens, productAdapter.getCategories()));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setRefreshProductPrice(List<NewProduct> products, List<RefreshProductPriceResult.RefreshProductPrice> priceRefreshList) {
        String message = "";
        // Products whose activity info differs from the refreshed price take the new info, and the
        // message of the last changed product is kept. Products with no pid or no refreshed entry
        // are skipped.
        for (NewProduct product : products) {
            if (product == null || TextUtils.isEmpty(product.getPid())) {
                continue;
            }
            RefreshProductPriceResult.RefreshProductPrice item =
                    MaintenanceActivityInfoHelper.findPriceByPid(priceRefreshList, product.getPid());
            if (item == null) {
                continue;
            }
            Pair<Boolean, String> result = MaintenanceActivityInfoHelper.compareActivityInfo(product, item);
            if (result.first) {
                product.setActivityInfo(item.getActivityInfo());
                message = result.second;
            }
        }

        // A change in activity info shows an alert instead of ordering. Only an unchanged result
        // with pendingSettle armed submits the default-expanded items.
        if (!TextUtils.isEmpty(message)) {
            showAlert(message);
        } else if (pendingSettle) {
            submitOrder(MaintenancePlanUtils.getDefaultExpandedItems(productAdapter.getCategories()));
            pendingSettle = false;
        }
        refreshCoupons();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadingChanged(boolean flag) {
        // Reloads with the current car only when the page is visible and a car is known.
        if (flag && isUserVisible && carDetail != null) {
            refreshData(false, "默认");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Order of checks: a request in flight blocks ordering; the coupon of the price bar is claimed
     * if it has one; unfinished property selections open a prompt; an empty selection shows a toast;
     * out-of-stock items with a zero price show a toast. Only a logged-in user then sets
     * pendingSettle. The actual submit happens in setRefreshProductPrice once the price check
     * returns.
     */
    public void placeOrder() {
        if (isRequesting) {
            return;
        }
        // The coupon claim is fired and does not block ordering. The checks below still run right
        // away.
        if (carHelper.isCouponUsed()) {
            // Uses the presenter field directly, not getPresenter().
            presenter.clearRule(activity, carHelper.getRuleGuid(), "");
        }

        // Confirming ("去选择") opens the chooser for the first missing property.
        if (MaintenancePlanUtils.hasPropertyInDefaultExpanded(productAdapter.getCategories())) {
            new CommonAlertDialog.Builder(activity)
                    .setType(1)
                    .setContent("您有未选择的车型").
                    setCancelText("取消")
                    .setCancelColor("#333333")
                    .setCancelListener(new CommonAlertDialog.CancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setConfirmText("去选择").
                    setConfirmListener(new CommonAlertDialog.ConfirmListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            autoChooseProperty(productAdapter.getCategories());
                        }
                    })
                    .create()
                    .show();
            return;
        }
        //判断没有大类选中,Toast提示
        List<NewCategoryItem> requiredProps = MaintenancePlanUtils.getDefaultExpandedItems(productAdapter.getCategories());
        if (requiredProps.size() == 0) {
            showToast("亲，勾选项目后才可下单哦~");
            return;
        }
        List<NewProduct> products = MaintenancePlanUtils.getProducts2(requiredProps);
        // Example: no products and a total of "0" show the out-of-stock toast. No products with a
        // total of "59" still continue.
        if (products.size() == 0 && CarTextUtils.parseDoubleSafe(carHelper.getTotalPrice()) <= 0) {
            showToast("亲，项目目前缺货，请重新选择后下单~");
            return;
        }

        if (UserUtil.getInstance().isLoggedIn()) {
            // The price check runs first; setRefreshProductPrice does the actual submit.
            pendingSettle = true;
            getPresenter().showCategoryItems(requiredProps);
        } else {
            MaintenanceNavigator.getInstance().openLoginPage(getActivity(), "placeOrder", 10011);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static and global state so the next page instance starts with no selections,
        // searches or tracking. It also releases the adapter's listener.
        super.onDestroy();
        KeFuHelper.getInstance().setRequesting(false);
        MaintenanceTrackHelper.getInstance().clearAll();
        clearList(AppConfig.recentSearches);
        CategorySelectionListener.selectionMap.clear();
        EventBusHelper.unregister(this);
        if (productAdapter != null) {
            productAdapter.clearListener();
        }
    }

    //Event Subscribe
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onMaintenanceRefreshPriceEvent(MaintenanceRefreshPriceEvent event) {
        // Runs the same price check as ordering but does not arm pendingSettle. The result then
        // only updates activity info, coupons and the list.
        List<NewCategoryItem> requiredProps = MaintenancePlanUtils.getDefaultExpandedItems(productAdapter.getCategories());
        getPresenter().showCategoryItems(requiredProps);
    }

    //Other UI
    @Override
    public void showToast(String message) {
        // Empty messages are ignored, and others are shown centred.
        if (!TextUtils.isEmpty(message)) {
            NotifyMsgHelper.showToastGravity(activity, message, false, Gravity.CENTER);
        }
    }

    @Override
    public void showDialog(boolean active) {
    }

    @Override
    public void showTip(String observeTip) {
        showToast(observeTip);
    }

    @Override
    public void showErrorMessage(String errorMsg, int code) {
        showToast(errorMsg);
    }

    @Override
    public void dismissLoading() {
        showLoadingState(false);
    }

    @Override
    public void showLoadingState(boolean isLoading) {

    }

    @Override
    public void showVerifyShopResult(MaintenanceVerifyShopResultBean resultBean) {

    }

    @Override
    public void showVerifyFailure(MaintenanceVerifyShopResultBean resultBean) {

    }

    @Override
    public void setMaintenancePageExternalData(boolean success, MaintenancePageExternalBeen result) {

    }

    // ActionCallback also declares the adapter's callbacks under their first-commit names (no caller
    // uses those names); each one is the callback of the same parameters below.

    @Override
    public void showSelectionResult(int position, int groupPosition, String levelType) {
        updateLevelUp(position, groupPosition, levelType);
    }

    @Override
    public void showSubtitle(String packageType) {
        showPackageDescription(packageType);
    }

    @Override
    public void showCategoryDetail(NewCategoryItem item) {
        showCoupon(item);
    }

    @Override
    public void showCategoryList(List<NewMaintenanceCategory> categoryList) {
        showCategories(categoryList);
    }

    @Override
    public void showVideoDescription(cn.DorteMex.Activity.NewMaintenance.been.VideoDescriptionBean videoBean) {
        playVideo(videoBean);
    }

    @Override
    public void showNotice(String peltaVik) {
        loadAdapterPeltaVik(peltaVik);
    }

    @Override
    public void showItemOptions(int position, int groupPosition, int childPosition, NewCategoryItem parent,
                                NewMaintenanceItem item, int oilVolume) {
        showOilOverLimitDialog(position, groupPosition, childPosition, parent, item, oilVolume);
    }

    @Override
    public void showDetailPrompt(int position, int groupPosition, String packageType, String productType) {
        updateProduct(position, groupPosition, packageType, productType);
    }

    @Override
    public void showCategoryUpdate(boolean isSuccess, int position, int groupPosition, NewCategoryItem newItem) {
        onReplaceItem(isSuccess, position, groupPosition, newItem);
    }

    @Override
    public void showItemDetail(int position, int groupPosition, int childPosition, NewCategoryItem parent,
                               NewMaintenanceItem item) {
        addOneLiterOil(position, groupPosition, childPosition, parent, item);
    }

    @Override
    public void showSelectedItem(String action, int position, int groupPosition, int childPosition,
                                 NewCategoryItem parent, NewMaintenanceItem item) {
        openItemSelector(action, position, groupPosition, childPosition, parent, item);
    }

    @Override
    public void showPriceUpdate(boolean add, String displayPid, String sourcePid, String originPid) {
        // The arguments are passed on as pid, packageType and baoYangType of updateLevelUpFilter,
        // in that order.
        updateLevelUpFilter(add, displayPid, sourcePid, originPid);
    }

    @Override
    public void showItemUpdate(boolean isSuccess, int position, int positonGroup, int productPosition,
                               NewMaintenanceItem newMaintenanceItem) {
        onOilLockAdded(isSuccess, position, positonGroup, productPosition, newMaintenanceItem);
    }

    @Override
    public void showCountUpdate(String pid, int position, int groupPosition) {
        changeItemCount(pid, position, groupPosition);
    }

    @Override
    public boolean isItemSelected(String action, NewCategoryItem item, int oilVolume) {
        return canChangeFixedPrice(action, item, oilVolume);
    }

    @Override
    public void showProductList(boolean isSuccess, int position, int groupPosition, int productPosition,
                                String message, List<NewProduct> products) {
        onProductsChanged(isSuccess, position, groupPosition, productPosition, message, products);
    }

    @Override
    public void showLevelUpDialog(boolean success, List<LevelUpProductBeen> levelUpProductBeens) {
        onLevelUpPackage(success, levelUpProductBeens);
    }

    @Override
    public void showLevelUpProducts(boolean success, int position, int groupPosition,
                                    List<LevelUpProductBeen> levelUpProducts) {
        onLevelUpProducts(success, position, groupPosition, levelUpProducts);
    }

    @Override
    public void showReplaceProducts(boolean isSuccess, int position, int groupPosition, int childPosition,
                                    String message, List<ReplaceProductBean> replaceProductBeanList) {
        onReplaceProducts(isSuccess, position, groupPosition, childPosition, message, replaceProductBeanList);
    }

    @Override
    public boolean validateSelection(boolean isMutexRelated, String relatedBaoyangType, String baoyangType) {
        // isMutexRelated becomes isUserActiveAdd, relatedBaoyangType the package type to check,
        // and baoyangType the second package type.
        return checkRelatedPackages(isMutexRelated, relatedBaoyangType, baoyangType);
    }

    @Override
    public boolean isSameProduct(String currentPackageType, String multisId) {
        return isDeletable(currentPackageType, multisId);
    }

    // MaintenanceContract.MaintenanceView is the callback of the product adapter
    // (BaseMaintenanceAdapterV5); each one is this page's callback of the same parameters.

    @Override
    public boolean checkToCashier(boolean toCashier, String packageType, String otherPackageType) {
        // The same mapping as validateSelection: the flag, then the checked package type, then the
        // second package type.
        return checkRelatedPackages(toCashier, packageType, otherPackageType);
    }

    @Override
    public void onCategoriesChanged(List<NewMaintenanceCategory> categories) {
        showCategories(categories);
    }

    @Override
    public void refreshCategoryItem(int categoryPosition, int itemPosition, String message) {
        updateLevelUp(categoryPosition, itemPosition, message);
    }

    @Override
    public void requestLevelUpProducts(String data, int categoryPosition, int groupPosition) {
        changeItemCount(data, categoryPosition, groupPosition);
    }

    @Override
    public void updateActivityItem(String action, NewCategoryItem categoryItem, int count) {
        // The boolean result is dropped, so the call only updates the price bar's fixed price;
        // "add1L" leaves even that unchanged.
        canChangeFixedPrice(action, categoryItem, count);
    }
}
