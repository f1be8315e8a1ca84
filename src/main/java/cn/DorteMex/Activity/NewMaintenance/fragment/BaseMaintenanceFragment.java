/*
 * Drives a maintenance-package selection screen: it loads a car's package categories and page
 * settings through the presenter, shows them in a tree RecyclerView, prices the current selection
 * with fixed-price and discount activity rules, and turns item edits, product swaps, level-up
 * results and car changes into fresh requests. setUpView installs placeholder blocks and the tree
 * adapter, setUpData resolves the car and arguments, and requestPrice then starts the page-data,
 * category and optional activity-center requests. Their results arrive in
 * setMaintenancePageExternalData, setMaintenanceCategoriesData and setActivityCenterSetting. A
 * category result swaps in the tree adapter, refreshes totals through refreshFooter and
 * showCategories, and schedules a scroll. State shared across these steps lives in fields such as
 * car, activityId, baoYangType and the price rules, plus shared AppConfig and HomeState fields
 * that hold the last selected package types and one-time flags.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Base.BaseCommonFragment;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Coupon.CouponDialogFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.NewMaintenance.adapter.BaseMaintenanceAdapter;
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.FixedPriceActivityPriceConfig;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpProductBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePeltaVik;
import cn.DorteMex.Activity.NewMaintenance.been.NavBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.NoticeSetting;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean;
import cn.DorteMex.Activity.NewMaintenance.been.ReplaceProductBean;
import cn.DorteMex.Activity.NewMaintenance.been.TopRightCornerConfigBeen;
import cn.DorteMex.Activity.NewMaintenance.callback.MaintenanceActionContract;
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenancePresenterImpl;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceNavigator;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTrackHelper;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceBigCategoryHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.AssociatedPromptDialogFragment;
import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceBottomNoticeView;
import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceDescDialogFragment;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeRecyclerViewType;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.wrapper.TreeRecyclerAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;
import cn.DorteMex.Activity.colorblock.adapter.ColorBlockAdapter;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.activity.ActivityBean;
import cn.DorteMex.domain.activity.ActivityCenterResBean;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.DeepCopier;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.TrackingHelper;
import cn.dortemex.util.Util;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.dialog.PeltaVikSelectorDialog;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.IOSAlertDialog;
import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.dialogfragment.ChooseCarPartsDialogFragment;
import cn.DorteMex.widget.dialogfragment.NumKeyboardDialogFragment;
import activitycenter.ActivityCenterClickListener;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.dortemex.android.maintenance.R;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.service.MaintenanceService;

public abstract class BaseMaintenanceFragment
        extends BaseCommonFragment<MaintenanceActionContract.Presenter>
        implements MaintenanceActionContract.ActionCallback, View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImg;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.ll_failure)
    LinearLayout llFailure;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_distance_unit)
    TextView tvDistanceUnit;
    @BindView(R.id.iv_edit_hint)
    IconFontTextView ivEditHint;
    @BindView(R.id.tv_edit_hint)
    TextView tvEditHint;
    @BindView(R.id.recycler_view)
    RecyclerView maintenanceRecyclerView;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_install_hint)
    TextView tvInstallationHint;
    @BindView(R.id.tv_discount_hint)
    TextView tvDiscountHint;
    @BindView(R.id.tv_discount_install_hint)
    TextView tvDisCountInstallationHint;
    @BindView(R.id.iv_activity)
    PromotionImageView ivActivity;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_kefu)
    LinearLayout llKeFu;
    @BindView(R.id.bottom_notice)
    MaintenanceBottomNoticeView bottomNoticeView;
    @BindView(R.id.tv_forecast)
    TextView tvForecast;

    /**
     * Created on the first tire-size prompt and reused afterwards; later prompts only swap its
     * list through setList.
     */
    private PeltaVikSelectorDialog peltaVikDialog;
    /**
     * Cached tire-size response for the current car. While it is null, loadAdapterPeltaVik fetches
     * it; resetCarState sets it back to null so a new car triggers a fresh fetch.
     */
    private MaintenancePeltaVik peltaVikData;
    /**
     * Package type mapped to ids of items that may not be removed. It is replaced on each
     * successful category load and read by isDeletable; null or empty means everything is
     * deletable.
     */
    private Map<String, List<String>> canNotDeleteItems;
    /**
     * List last handed to the tire-size dialog; when non-empty, loadAdapterPeltaVik shows it again
     * without rebuilding.
     */
    private List<PeltaVik> tireSizes;
    /**
     * Wraps adapter for the RecyclerView and is installed in place of the placeholder adapter
     * after the first successful category load.
     */
    private TreeRecyclerAdapter<TreeNode> treeAdapter;
    /**
     * Holds the tree adapter that already received the footer view, so refreshFooter inflates and
     * adds the footer once per tree adapter instead of on each refresh.
     */
    private TreeRecyclerAdapter<TreeNode> footerAdapter;
    /**
     * Tree data source holding the categories as the user edits them; most callbacks index into
     * adapter.getCategories() by position and groupPosition.
     */
    BaseMaintenanceAdapter adapter;
    private ColorBlockAdapter colorBlockAdapter;
    /**
     * Set when the view is built; measures first-load time and the delay until the first order
     * submit, after which it is reset to 0.
     */
    private long startTime;
    PriviRaDetailModel car;
    String baoYangType;
    String pidFromDetails;
    String actIdFromDetails;
    MaintenancePageExternalBeen pageExternalData;
    NoticeSetting noticeSetting;
    /**
     * Fixed activity price as a two-decimal string, added onto every computed total by
     * appendFixedPrice; set from category data and updated by canChangeFixedPrice.
     */
    private String fixedPrice;
    /**
     * lowDiscountPrice and lowDiscountNum are the amount and item-count thresholds an activity
     * must reach before its discount applies; a value of 0 or below disables that threshold in
     * computeDiscountPrice.
     */
    private String lowDiscountPrice;
    private String totalPriceText;
    private int lowDiscountNum;
    /**
     * Multiplier applied to the activity subtotal, so 0.8 charges 80 percent; isActivityValid
     * requires it to be above 0.
     */
    private double discount;
    private boolean firstAppearRequest;
    /**
     * Set when the user opens the activity-center icon, so a later showActivityCenter leaves the
     * icon collapsed; requestPrice clears it.
     */
    private boolean activityClicked = false;
    /**
     * Entered mileage. 0 means none, and refreshCarInfo then shows the car's trip distance
     * instead.
     */
    int distance;
    private String tripDistance = "";
    /**
     * Set after the car or tire spec changes. The next category load with the matching source
     * restores the package selection kept in AppConfig.recentSearches and then clears this flag.
     */
    private boolean carChanged;
    /**
     * True when the last computed total included the activity discount; it decides whether the
     * order and tracking carry activityId.
     */
    private boolean discountApplied;
    /**
     * Once true, a category load skips the default scroll unless a reset or the activity-layer
     * source asks for one. scrollToItemByType and locateDefaultItem set it, so the default scroll
     * runs a single time.
     */
    private boolean notNeedScroll;
    /**
     * Set by resetCarState and cleared at the end of setMaintenanceCategoriesData; while it is
     * set, that load clears levelUpProducts and scrolls back to the top.
     */
    boolean resetPending;
    /**
     * True from setUpData until the first successful category load replaces the placeholder color
     * blocks with the tree adapter.
     */
    private boolean firstLoad;
    /**
     * Deep copies of the categories as loaded, kept apart from the adapter's edited list and
     * passed alongside it when building order data at checkout.
     */
    private List<NewMaintenanceCategory> categories = new ArrayList<>();
    /**
     * Package relations consulted by checkRelatedPackages; set from page external data, or from
     * category data while still empty.
     */
    List<PackageTypeRelationsBean> packageTypeRelations = new ArrayList<>();
    /**
     * Level-up products collected across requests; cleared after a reset or when a 1L oil item is
     * added.
     */
    List<LevelUpProductBeen> levelUpProducts = new ArrayList<>();
    /**
     * pendingScroll and pendingPosition hold a target that lies below the visible range; the
     * scroll listener retries scrollToPosition with it once scrolling goes idle.
     */
    private boolean pendingScroll;
    private int pendingPosition;
    /**
     * Request source label used for tracking; the activity-layer source is recorded as the default
     * one.
     */
    private String fromType = "";
    private LinearLayoutManager layoutManager;
    /**
     * Tracking label for the activity kind, derived in setMaintenanceCategoriesData; at checkout
     * it also decides whether a fixed-price activity keeps its id on the order.
     */
    private String activityConfigType = "";
    /**
     * True while a category request is outstanding; the pay button ignores clicks until
     * setMaintenanceCategoriesData clears it.
     */
    boolean requesting = false;
    /**
     * Current activity id, empty for none. It is sent with the price and product requests and
     * replaced when the user picks an activity from the activity center.
     */
    String activityId = "";
    String source;
    /**
     * Set to true each time the list's scroll state becomes idle.
     */
    boolean idleScroll = true;
    private String shopId;
    /**
     * Guards against a second add-1L request while one is in flight; onOilLockAdded clears it on
     * success and on failure.
     */
    private boolean addingOilProduct;
    /**
     * True only when the isTuHuRecommend argument equals "1"; passed to the price and category
     * requests.
     */
    boolean tuHuRecommend = false;
    /**
     * Last non-null bottom notice from page data, also handed to the order page at checkout.
     */
    BottomNoticeBeen bottomNotice;
    /**
     * True when the page opened without an activity id. In that case resetCarState clears
     * activityId and the activity-center dialog may pop up automatically.
     */
    private boolean noActivityId;
    boolean pendingFlag = false;

    /**
     * 总价加上固定活动价
     */
    private String appendFixedPrice(String total) {
        // An empty total counts as zero so a fixed price alone still shows; for example, "" with
        // fixedPrice "39.90" gives "39.90".
        if (TextUtils.isEmpty(total)) {
            total = "0.00";
        }
        // Example: total "100.5" plus fixedPrice "39.9" gives 140.4, scaled half-up to "140.40".
        // With no fixed price the total is returned unchanged.
        if (!TextUtils.isEmpty(fixedPrice)) {
            total = "" + new BigDecimal(total).add(new BigDecimal(fixedPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return total;
    }

    /**
     * Runs one scroll 500 ms later on the main thread: 0 jumps to the top, 1 goes to the first
     * package named in baoYangType, 2 goes to the default activity item. The timer is bound to
     * view and fragment destruction, so it is dropped if either comes first; errors are ignored.
     */
    @SuppressLint("AutoDispose")
    private void scheduleRefresh(int type) {
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(this.bindUntilEvent(CommonViewEvent.DESTROY))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        switch (type) {
                            case 0:
                                scrollToPosition(0);
                                break;
                            case 1:
                                scrollToItemByType(baoYangType);
                                break;
                            case 2:
                                locateDefaultItem();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void locateDefaultItem() {
        // Marks the default scroll as done, then prefers the activity item found in the current
        // categories and falls back to the "xby" package.
        notNeedScroll = true;
        NewCategoryItem item = MaintenancePlanUtils.findActivityItem(adapter.getCategories());
        if (item != null) {
            scrollToItem(item);

        } else {
            scrollToItemByType("xby");
        }
    }

    void scrollToPosition(int index) {
        // Stops any fling first so the visible range read next matches where the list actually is.
        maintenanceRecyclerView.stopScroll();
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        // Above the viewport, a smooth scroll brings the row into view at the top. Inside it, the
        // row is snapped flush to the top with offset 0. Below it, a smooth scroll only brings the
        // row in at the bottom, so the target is remembered and the idle listener calls this
        // again, which then takes the middle case. Example: visible rows 3 to 8 and index 12
        // scrolls, records 12, and snaps row 12 to the top once idle.
        if (index < firstItem) {
            maintenanceRecyclerView.smoothScrollToPosition(index);
        } else if (index <= lastItem) {
            layoutManager.scrollToPositionWithOffset(index, 0);
        } else {
            pendingScroll = true;
            pendingPosition = index;
            maintenanceRecyclerView.smoothScrollToPosition(index);
        }
    }

    private void scrollToItem(NewCategoryItem item) {
        if (item==null){
            return;
        }
        // Looks up the item's node in the tree and scrolls only when its flat index is inside the
        // adapter's range; a missing node or an out-of-range index does nothing.
        TreeNode mTreeNode = adapter.getTreeHelper().findNode(item);
        if (mTreeNode == null) {
            return;
        }
        int position = adapter.getTreeHelper().indexOf(mTreeNode);
        if (position >= 0 && position < adapter.getItemCount()) {
            scrollToPosition(position);
        }
    }

    private void scrollToItemByType(String packageType) {
        // Set before the checks, so even an empty type counts as the default scroll having run.
        notNeedScroll = true;
        if (TextUtils.isEmpty(packageType)) {
            return;
        }
        // The type may be a comma list and only the first entry is used, so "a,b" scrolls to
        // package "a". An empty first entry, as in ",b", stops here.
        String[] packageTypes = TextUtils.split(packageType, ",");
        if (packageTypes == null || packageTypes.length == 0) {
            return;
        }
        packageType = packageTypes[0];
        if (TextUtils.isEmpty(packageType)) {
            return;
        }
        NewCategoryItem item = MaintenancePlanUtils
                .findItemByPackageType(packageType, adapter.getCategories());
        scrollToItem(item);
    }

    /**
     * Scans categories in order for the first default-expanded item that has a used item with
     * result type "Property", breaking out of all three loops at the first hit, and opens the
     * property chooser for it. Nothing opens when no such item exists.
     */
    private void chooseFirstProperty(List<NewMaintenanceCategory> categories) {
        NewCategoryItem item = null;
        NewMaintenanceItem subItem = null;
        boolean isEnd = false;
        for (int i = 0; i < categories.size(); i++) {
            List<NewCategoryItem> tempCategories = categories.get(i).getItems();
            if (tempCategories != null && !tempCategories.isEmpty()) {
                for (int j = 0; j < tempCategories.size(); j++) {
                    item = tempCategories.get(j);
                    if (item.isDefaultExpand()) {
                        List<NewMaintenanceItem> list = item.getUsedItems();
                        if (list != null && !list.isEmpty()) {
                            for (int k = 0; k < list.size(); k++) {
                                if (TextUtils.equals("Property",
                                        list.get(k).getResultType())) {
                                    subItem = list.get(k);
                                    isEnd = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (isEnd) {
                        break;
                    }
                }
            }
            if (isEnd) {
                break;
            }
        }
        // item keeps the last item visited even without a match, so subItem is what proves a hit.
        if (item != null && subItem != null) {
            go2chooseFiveProperty(item, subItem);
        }
    }

    private void clearList(List<String> list) {
        if (list != null && !list.isEmpty()) {
            list.clear();
        }
    }

    /**
     * Returns a full deep copy of the given category, or null when the copy is not a category or
     * reflective copying fails. On failure the stack trace is printed and
     * setMaintenanceCategoriesData skips that entry.
     */
    NewMaintenanceCategory toCategory(Object object) {
        NewMaintenanceCategory category = null;
        try {
            Object o = DeepCopier.deepCopyFully(object);
            category = o instanceof NewMaintenanceCategory ? (NewMaintenanceCategory) o : category;
        } catch (IllegalAccessException | java.lang.InstantiationException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return category;
    }

    /**
     * 请求页面配置与价格
     *
     * @param getRelatedPackages 是否需要查询活动浮层
     * @param packageType        请求来源
     * @param baoYangType        保养类型
     */
    private void requestPrice(boolean getRelatedPackages, String packageType, String baoYangType) {
        // Starts the page external data request, then the categories request through
        // requestPriceWithType, which also marks the page as requesting, and, when asked, the
        // activity-center settings. The packageType argument is handed to the categories request
        // as a source label such as "默认" or "更换车型"; setMaintenanceCategoriesData compares its
        // requestSource against the same labels.
        getPresenter().loadMaintenancePageExternalData(activity, car, baoYangType, activityId,
                pidFromDetails, actIdFromDetails, tuHuRecommend, distance);
        requestPriceWithType(baoYangType, packageType);
        // Clearing this lets the next activity-center result expand its icon again.
        activityClicked = false;
        if (getRelatedPackages) {
            getPresenter().loadActivityCenterSetting(car, activityId);
        }
    }

    /**
     * 根据当前保养套餐计算享受活动优惠的金额，加到总价上，并更新优惠提示文案
     */
    private String computeDiscountPrice(String total, List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return total;
        }

        // Counts default-expanded discount-activity items whose member total is positive and pools
        // their used items into itemList; items with a zero or empty total count toward neither.
        int discountSize = 0; // 当前参与活动的套餐数量
        List<NewMaintenanceItem> itemList = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            NewMaintenanceCategory category = categories.get(i);
            if (category == null) {
                continue;
            }
            List<NewCategoryItem> tempCategories = category.getItems();
            if (tempCategories == null || tempCategories.isEmpty()) {
                continue;
            }
            for (int j = 0; j < tempCategories.size(); j++) {
                NewCategoryItem item = tempCategories.get(j);
                if (item.isDefaultExpand() && item.isDiscountActivityItem()) { // 默认选中的活动项目套餐参与计算活动金额
                    String itemTotal = MaintenancePlanUtils
                            .calcMemberTotalPrice(item.getUsedItems());
                    if (!TextUtils.isEmpty(itemTotal) && CarTextUtils.parseDoubleSafe(itemTotal) > 0) {
                        itemList.addAll(item.getUsedItems());
                        discountSize++;
                    }

                }
            }
        }
        String activityTotal = MaintenancePlanUtils.calcMemberTotalPrice(itemList);
        if (TextUtils.isEmpty(activityTotal)) {
            activityTotal = "0.00";
        }

        String discountHint = "";

        // Three outcomes. With lowDiscountNum 2 and one qualifying item, the hint asks for 1 more
        // item. With lowDiscountPrice 300 and activityTotal 200.00, it asks for ¥100 more.
        // Otherwise, with discount 0.8 and activityTotal 250.00, temp is 200.00, the saving 50.00
        // is shown, and 200.00 becomes the activity total. Only this last branch sets
        // discountApplied.
        if (discountSize < lowDiscountNum && lowDiscountNum > 0) { // 低于N个不能参与活动
            discountHint = new StringBuilder("再勾选")
                    .append(lowDiscountNum - discountSize)
                    .append("个活动项目可享受优惠").toString();
            discountApplied = false;
        } else if (CarTextUtils.parseDoubleSafe(activityTotal) < CarTextUtils.parseDoubleSafe(lowDiscountPrice) && CarTextUtils.parseDoubleSafe(lowDiscountPrice) > 0) { // 低于N金额
            String temp =
                    "" + new BigDecimal(lowDiscountPrice).subtract(new BigDecimal(activityTotal)).setScale(2, BigDecimal.ROUND_HALF_UP);
            discountHint = new StringBuilder("再买¥")
                    .append(CarTextUtils.formatParsedDecimal(temp))
                    .append("活动商品可享受优惠").toString();
            discountApplied = false;
        } else {
            String temp = "" + new BigDecimal(activityTotal).multiply(BigDecimal.valueOf(discount)).setScale(2, BigDecimal.ROUND_HALF_UP);
            String discountMoney =
                    "" + new BigDecimal(activityTotal).subtract(new BigDecimal(temp)).setScale(2, BigDecimal.ROUND_HALF_UP);
            discountHint = new StringBuilder("已为您优惠¥")
                    .append(CarTextUtils.formatParsedDecimal(discountMoney))
                    .toString();
            activityTotal = temp;
            discountApplied = true;
        }
        // A hint swaps the plain installation hint for the discount variant and shows the hint
        // text; no hint restores the plain one.
        if (!TextUtils.isEmpty(discountHint)) {
            tvDisCountInstallationHint.setVisibility(View.VISIBLE);
            tvInstallationHint.setVisibility(View.GONE);
            tvDiscountHint.setText(discountHint);
            tvDiscountHint.setVisibility(View.VISIBLE);
        } else {
            tvDisCountInstallationHint.setVisibility(View.GONE);
            tvInstallationHint.setVisibility(View.VISIBLE);
            tvDiscountHint.setText("");
            tvDiscountHint.setVisibility(View.GONE);
        }

        // The activity subtotal, discounted or not, is added onto the given total; for example,
        // total 100.00 plus 200.00 returns "300.00". A zero subtotal returns the total untouched.
        if (!TextUtils.isEmpty(activityTotal) && !"0.00".equals(activityTotal)) {
            String temp = "" + new BigDecimal(total).add(new BigDecimal(activityTotal)).setScale(2, BigDecimal.ROUND_HALF_UP);
            return temp;
        } else {
            return total;
        }
    }

    /**
     * @param fixedPriceActivityPriceConfigList 固定价格活动阶梯
     * @param oilVolume                         机油升数
     * @return 当前升数对应的活动价格
     */
    private double getFixedPriceValue(List<FixedPriceActivityPriceConfig> fixedPriceActivityPriceConfigList, int oilVolume) {
        // No tiers means no fixed price.
        if (fixedPriceActivityPriceConfigList == null || fixedPriceActivityPriceConfigList.isEmpty())
            return 0d;
        double sum = 0d;
        // An exact tier match wins; tiers [4→199, 5→239] with oilVolume 5 give 239.
        for (int i = 0, length = fixedPriceActivityPriceConfigList.size(); i < length; i++) {
            FixedPriceActivityPriceConfig d = fixedPriceActivityPriceConfigList.get(i);
            if (d != null && oilVolume == d.getTierTypeInt()) {
                sum = d.getPrice();
                break;
            }
        }
        // Without a match, volumes up to the first tier take its price, so oilVolume 3 gives 199.
        // Volumes past every tier, such as 6, give 0, which callers treat as not allowed. A
        // matched tier priced 0 also falls into this check.
        FixedPriceActivityPriceConfig firstLevel = fixedPriceActivityPriceConfigList.get(0);
        if (sum == 0 && firstLevel != null && oilVolume <= firstLevel.getTierTypeInt()) {
            sum = firstLevel.getPrice();
        }
        return sum;
    }

    @Override
    protected MaintenanceActionContract.Presenter createPresenter() {
        return new MaintenancePresenterImpl(this);
    }

    /**
     * Creates and stores a presenter when the inherited field is still null, so each caller here
     * gets a non-null presenter.
     */
    MaintenanceActionContract.Presenter getPresenter() {
        if (presenter == null) {
            presenter = new MaintenancePresenterImpl(this);
        }
        return presenter;
    }

    /**
     * Discount logic runs only with an activity id, a positive discount and at least one positive
     * threshold. For example, discount 0.8 with lowDiscountNum 0 and lowDiscountPrice "0" is
     * treated as no activity.
     */
    private boolean isActivityValid() {
        return (!TextUtils.isEmpty(activityId)
                && discount > 0
                && (CarTextUtils.parseDoubleSafe(lowDiscountPrice) > 0 || lowDiscountNum > 0));
    }

    /**
     * Builds the list of package types the prompt acts on, shows the dialog and returns true. It
     * returns false without a dialog when that list would be empty. The dialog content comes from
     * the first relation bean.
     */
    private boolean showRelatedPrompt(boolean isMutexRelated, List<PackageTypeRelationsBean> relatedBeans,
                                      String selectedType) {
        final List<String> types = new ArrayList<>();

        // Mutex case: collects related types that are not expanded, skipping "xby" while "dby" is
        // expanded, then adds each bean's main type once some type has been collected.
        if (isMutexRelated) {
            for (int i = 0; i < relatedBeans.size(); i++) {
                PackageTypeRelationsBean bean = relatedBeans.get(i);
                for (int j = 0; j < bean.getRelatedPackageTypes().size(); j++) {
                    String type = bean.getRelatedPackageTypes().get(j);
                    if (TextUtils.isEmpty(type)) {
                        continue;
                    }
                    if (TextUtils.equals("xby", type) && MaintenancePlanUtils.isPackageExpanded("dby", adapter.getCategories())) {
                        continue;
                    }
                    if (!MaintenancePlanUtils.isPackageNotExpanded(type, adapter.getCategories())) {
                        continue;
                    }
                    if (!types.contains(type)) {
                        types.add(type);
                    }
                }
                if (types.size() != 0 && !types.contains(bean.getMainPackageType())) {
                    types.add(bean.getMainPackageType());
                }
            }
            if (types.size() == 0) {
                return false;
            }
        } else {
            // Non-mutex case: collects the main types that are expanded, then appends the type the
            // user just selected.
            for (int i = 0; i < relatedBeans.size(); i++) {
                PackageTypeRelationsBean bean = relatedBeans.get(i);
                if (MaintenancePlanUtils
                        .isPackageExpanded(bean.getMainPackageType(), adapter.getCategories())) {
                    types.add(bean.getMainPackageType());
                }
            }
            if (types.size() == 0) {
                return false;
            }
            types.add(selectedType);
        }
        PackageTypeRelationsBean bean = relatedBeans.get(0);
        AssociatedPromptDialogFragment f =
                AssociatedPromptDialogFragment.newInstance(bean, isMutexRelated);
        // Runs when the dialog closes. CANCELED is refused with a toast while the main package is
        // a pricing-activity item.
        f.setOnCloseListener((type) -> {
            // 主套餐为定价活动项目时不允许取消
            NewCategoryItem item = MaintenancePlanUtils.findItemByPackageType(bean.getMainPackageType(),
                    adapter.getCategories());
            if (AssociatedPromptDialogFragment.CloseType.CANCELED == type
                    && (item != null && item.isPricingActivityItem())) {
                NotifyMsgHelper.showToast(activity, "包含活动项目，无法取消");
                return;
            }

            // 处理取消和勾选逻辑
            for (int i = 0; i < types.size(); i++) {
                // Each collected type is expanded on SELECTED or collapsed on CANCELED.
                NewCategoryItem item1 =
                        MaintenancePlanUtils.findItemByPackageType(types.get(i), adapter.getCategories());
                if (AssociatedPromptDialogFragment.CloseType.SELECTED == type) {
                    // 小保养为活动项目时不能同时勾选大保养
                    if (TextUtils.equals("dby", types.get(i))) {
                        // Before expanding "dby", a pricing-activity "xby" stops the whole loop:
                        // the just-selected package is collapsed again and the remaining types are
                        // left as they were.
                        item = MaintenancePlanUtils.findItemByPackageType("xby", adapter.getCategories());
                        if (item != null && item.isPricingActivityItem()) {
                            showToast("小保养是活动项目无法取消，且大小保养不能同时购买");
                            item = MaintenancePlanUtils.findItemByPackageType(selectedType,
                                    adapter.getCategories());
                            if (item != null && item.isDefaultExpand()) {
                                adapter.collapseIfExpanded(item);
                            }
                            return;
                        }
                    }
                    adapter.expandIfCollapsed(item1);
                } else if (AssociatedPromptDialogFragment.CloseType.CANCELED == type) {
                    adapter.collapseIfExpanded(item1);
                }
            }
        });
        f.show(getFragmentManager());
        return true;
    }

    /**
     * Rebuilds the tree, refreshes the totals through showCategories, then attaches a newly
     * inflated footer once per tree adapter.
     */
    void refreshFooter() {
        // Tree rebuild and totals run on every call; only the footer part below runs once per
        // adapter.
        adapter.refreshTree();
        treeAdapter.notifyDataSetChanged();
        showCategories(adapter.getCategories());
        // The same adapter means the footer is already attached.
        if (footerAdapter == treeAdapter) {
            return;
        }

        View footView = LinearLayout.inflate(activity, R.layout.maintenance_switch_footerview, null);
        TextView tvSwitch = footView.findViewById(R.id.tv_choose_hint);
        tvSwitch.setText("不知道怎么选？");
        TextView tvGoOtherProcess = (TextView) footView.findViewById(R.id.tv_go_other_process);
        tvGoOtherProcess.setText("去试试超值套餐");
        tvGoOtherProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingHelper.trackElementClick("maintenance_bottom_normal2easy_btn");
                switchToEasyProcess();
            }
        });
        footView.findViewById(R.id.maintence_shopping_liucheng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaintenanceNavigator.getInstance().openFreightExplain(activity);
            }
        });
        treeAdapter.addFooterView(footView);
        footerAdapter = treeAdapter;
        treeAdapter.notifyDataSetChanged();
    }

    protected abstract void switchToEasyProcess();

    protected abstract void setLastDistance(int distance);

    protected abstract void setNavData(List<NavBeen> navBeen);

    /**
     * Called with View.GONE when a category load fails, alongside showing the failure layout.
     */
    protected abstract void setErrorVisibility(int visibility);

    /**
     * Receives the adapter's categories after each successful category load.
     */
    protected abstract void setCategoryData(List<NewMaintenanceCategory> categories);

    /**
     * refreshTitle and refreshSummary run from refreshCarInfo after the title text is set.
     */
    protected abstract void refreshTitle();

    protected abstract void refreshSummary();

    /**
     * Called by the scroll listener each time the list comes to rest.
     */
    protected abstract void onScrollIdle();

    protected abstract void setNoticeSetting(NoticeSetting noticeSetting);

    @Override
    @LayoutRes
    protected abstract int getLayoutResource();

    private void showActivityCenter(ActivityCenterResBean activityCenter) {
        // Null responses leave the icon as it is.
        if (activityCenter == null) return;
        // Configures the floating icon against the list and expands it unless the user already
        // opened it since the last price request.
        ivActivity.setScrollType(1)
                .setHideAnimationEnable(true)
                .setRecyclerView(maintenanceRecyclerView)
                .setImageIconUrl(activityCenter.getActivityCenter().getEntrancePictureUri())
                .setAnimTranslationX(50)
                .setActivityCenterDialog(activity, activityCenter);
        if (!activityClicked) ivActivity.expandPromotionIcon();
        ivActivity.setVisibility(View.VISIBLE);
        ivActivity.setOnActivityCenterClickListener(new ActivityCenterClickListener() {
            @Override
            public void onActivityClick(ActivityBean activity) {
                // Picking an activity while logged in switches activityId, clears the current
                // selection, the page's incoming type and pid, and tracking, then re-requests
                // prices with the activity-layer source and without reloading the activity center.
                // Logged-out users go to login, whose result returns through onActivityResult.
                if (UserUtil.getInstance().isLogin()) {
                    if (!CarTextUtils.isEmptyOrNull(activity.getGetRuleGuid()))
                        getPresenter().checkRule(activity.getGetRuleGuid());
                    activityId = activity.getActivityId();

                    if (discountApplied) discountApplied = false;
                    // 清除目前选中的套餐
                    clearList(AppConfig.recentSearches);
                    // 清空所有的保养类型和跳转过来的数据
                    baoYangType = "";
                    pidFromDetails = "";
                    // 清空跟踪数据
                    MaintenanceTrackHelper.getInstance().clearAll();
                    requestPrice(false, "活动浮层", baoYangType);
                } else {
                    MaintenanceNavigator.getInstance().openLoginPageForFragment(
                            BaseMaintenanceFragment.this, "coupon", 10011);
                }
            }
        });
        // Auto-opens the dialog when the page came without an activity id, and clears the shared
        // AppConfig flag so it pops up once until something sets the flag again.
        if (noActivityId) {
            if (AppConfig.showActivityDialog) {
                ivActivity.showActivityCenterDialog(true);
                if (AppConfig.showActivityDialog) AppConfig.showActivityDialog = false;
            }
        }
    }

    public PriviRaDetailModel getCar() {
        return car;
    }

    void resetCarState() {
        // resetPending is set first so the next category load clears level-up data and scrolls to
        // the top.
        resetPending = true;
        // 清除跟踪数据
        MaintenanceTrackHelper.getInstance().clearAll();
        // 清空里程
        distance = 0;
        // distance is 0 here, so the display falls back to the car's trip distance.
        refreshCarInfo();
        // 清除目前选中的套餐
        clearList(AppConfig.recentSearches);
        // 清空轮胎尺寸数据
        if (peltaVikData != null) {
            // Dropping the tire cache makes the next tire prompt fetch sizes for the new car.
            peltaVikData = null;
        }
        if (tireSizes != null && tireSizes.size() > 0) {
            tireSizes.clear();
        }
        // A page opened with an activity keeps it across car changes; one chosen later is dropped.
        if (noActivityId) activityId = "";
        // 清空所有的保养类型和跳转过来的数据
        baoYangType = "";
        pidFromDetails = "";
    }

    void requestDefaultPrice(boolean getRelatedPackages, String packageType) {
        // Requests with the page's current baoYangType.
        requestPrice(getRelatedPackages, packageType, baoYangType);
    }

    // 请求价格
    void requestPriceWithType(String baoYangType, String packageType) {
        // Set before the request so the pay button stays locked until
        // setMaintenanceCategoriesData.
        requesting = true;
        getPresenter().loadMaintenanceCategories(activity, car, baoYangType, activityId,
                pidFromDetails, actIdFromDetails, tuHuRecommend, distance, packageType, true);
    }

    /**
     * 倒计时，每秒发出剩余秒数，直到0
     */
    Observable<Integer> countDown(int seconds) {
        // Negative input is clamped so take receives at least 1.
        if (seconds < 0) {
            seconds = 0;
        }
        final int count = seconds;
        Observable<Integer> observable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(bindUntilEvent(CommonViewEvent.DESTROY))
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long aLong) {
                        return count - aLong.intValue();
                    }
                });
        // interval starts at 0, so count minus the tick counts down to 0, and take(count + 1)
        // stops after 0. Example: 3 emits 3, 2, 1, 0 about a second apart; 0 emits 0 once. Ticks
        // end early if the view or fragment is destroyed.
        return observable.take(count + 1);
    }

    @Override
    public void onReplaceProducts(boolean isSuccess, int position, int groupPosition,
                                  int childPosition, String message, List<ReplaceProductBean> replaceProductBeanList) {
        // Failure leaves the item untouched.
        if (isSuccess) {
            NewCategoryItem item = adapter.getCategories().get(position).getItems()
                    .get(groupPosition);
            List<NewMaintenanceItem> needReplaceItems = new ArrayList<>();
            List<Integer> needReplaceIndexs = new ArrayList<>();
            List<NewMaintenanceItem> list = item.getUsedItems();
            for (int i = 0; i < list.size(); i++) {
                NewMaintenanceItem mItem = list.get(i);
                NewProduct nProduct = mItem.getProduct();
                boolean haveChanged = false;
                // Only used items whose baoYangType is in the page's auto-change list are
                // considered.
                if (pageExternalData != null && pageExternalData.getAutoChangeBaoYangTypes() != null
                        && Arrays.asList(pageExternalData.getAutoChangeBaoYangTypes())
                        .contains(mItem.getBaoYangType())) {
                    for (int j = 0; j < replaceProductBeanList.size(); j++) {
                        ReplaceProductBean newBean = replaceProductBeanList.get(j);
                        String baoYangType = newBean.getBaoYangType();
                        List<NewProduct> newProducts = newBean.getProducts();
                        if (!TextUtils.isEmpty(baoYangType) && baoYangType
                                .equals(mItem.getBaoYangType())) {
                            // Each product of a matching bean is written in turn, keeping the old
                            // count and dropping level-up state; with several products the last
                            // one stays on the item and the index is recorded once per product.
                            for (int k = 0; k < newProducts.size(); k++) {
                                NewProduct newProduct = newProducts.get(k);
                                newProduct.setCount(nProduct.getCount());
                                mItem.setProduct(newProduct);
                                mItem.setOldProduct(newProduct);
                                mItem.setLevelUpProductBeen(null);
                                mItem.setUpgraded(false);
                                List<NewProduct> newProductList = new ArrayList<>();
                                newProductList.add(newProduct);
                                mItem.setProducts(newProductList);
                                needReplaceItems.add(mItem);
                                needReplaceIndexs.add(i);
                                haveChanged = true;
                            }
                        }
                    }
                    // An item with no replacement loses its upgrade state, and the server message,
                    // if any, is shown as a toast.
                    if (!haveChanged) {
                        mItem.setUpgraded(false);
                        mItem.setLevelUpProductBeen(null);
                    }
                    if (!haveChanged && !TextUtils.isEmpty(message)) {
                        NotifyMsgHelper.showToastText(activity, message, true);
                    }
                }
            }
            if (needReplaceItems.size() > 0) {
                adapter.replaceItems(position, groupPosition, needReplaceIndexs, needReplaceItems);
                // Level-up data is refreshed only when no message came back and the item is a
                // level-up item.
                if (TextUtils.isEmpty(message) && MaintenancePlanUtils.isLevelUpItem(item)) {
                    updateLevelUp(position, groupPosition, "");
                }
            }
        }
    }

    // 检查是否需要弹出关联套餐提示
    @Override
    public boolean checkRelatedPackages(boolean isMutexRelated, String relatedBaoyangType,
                                        String baoyangType) {
        // Returns true only when a relation prompt was shown.
        if (!TextUtils.isEmpty(relatedBaoyangType) && packageTypeRelations != null
                && !packageTypeRelations.isEmpty()) {
            List<PackageTypeRelationsBean> relatedBeans = MaintenancePlanUtils
                    .filterRelatedBeans(isMutexRelated, relatedBaoyangType, packageTypeRelations);
            if (relatedBeans != null && !relatedBeans.isEmpty()) {
                // 选中项目和关联项目是否一致，一致，则不显示弹窗
                if (!TextUtils.isEmpty(baoyangType)) {
                    // No prompt when the selected type is among the related types of every
                    // matching bean.
                    boolean hasSameType = true;
                    for (int i = 0; i < relatedBeans.size(); i++) {
                        if (!relatedBeans.get(i).getRelatedPackageTypes().contains(baoyangType)) {
                            hasSameType = false;
                        }
                    }
                    if (hasSameType) {
                        return false;
                    }
                }
                boolean hasStrongRelations = false;
                for (int i = 0; i < relatedBeans.size(); i++) {
                    if (relatedBeans.get(i).isStrongRelated()) {
                        hasStrongRelations = true;
                        break;
                    }
                }
                // Plain relations prompt only when at least one bean is strongly related; mutex
                // relations prompt whenever showRelatedPrompt finds types to offer.
                if (isMutexRelated || hasStrongRelations) {
                    return showRelatedPrompt(isMutexRelated, relatedBeans, relatedBaoyangType);
                }
            }
        }
        return false;
    }

    @Override
    public void openItemSelector(String action, int position, int groupPosition, int childPosition,
                                 NewCategoryItem parent, NewMaintenanceItem item) {
        // Positions and both item objects ride in the extras so handleExchangeResult can find the
        // row again when the result comes back.
        if (item == null || parent == null) {
            return;
        }
        String packageType = parent.getPackageType();
        String baoyangType = item.getBaoYangType();
        String pidCount = MaintenancePlanUtils.buildPidCountString(parent, baoyangType);
        Intent intent = new Intent();
        intent.putExtra("car", car);
        intent.putExtra("activityID", activityId);
        intent.putExtra("baoyangType", baoyangType);
        intent.putExtra("pidcount", pidCount);
        intent.putExtra("packageType", packageType);
        intent.putExtra("isPricingActivityItem", parent.isPricingActivityItem());
        intent.putExtra("isDiscountActivityItem", parent.isDiscountActivityItem());
        intent.putExtra("position", position);
        intent.putExtra("groupPosition", groupPosition);
        intent.putExtra("childPosition", childPosition);
        intent.putExtra("newMaintenanceItem", item);
        intent.putExtra("newCategoryItem", parent);
        // "change" opens the routed selector with request code 10010; any other action opens the
        // product page with 10012. onActivityResult sends both to handleExchangeResult.
        if (TextUtils.equals(action, "change")) {
            RouterNavigator.build(FilterRouterAtivityEnums.maintenanceSelectItem.getFormat())
                    .putExtras(intent.getExtras())
                    .requestCode(10010)
                    .navigateForResult(this);
        } else {
            MaintenanceNavigator.getInstance()
                    .openProductItemForFragment(this, intent, packageType, item.getBaoYangType(),
                            item.getProduct(), "maintenance", 10012, parent.isPricingActivityItem(), parent.isDiscountActivityItem() || parent.isPricingActivityItem());
        }
    }

    @Override
    public void onLevelUpProducts(boolean success, int position, int groupPosition,
                                  List<LevelUpProductBeen> levelUpProducts) {
        if (success) {
            // Success merges the new beans into the running list and attaches them to the one item
            // at position and groupPosition.
            MaintenancePlanUtils.mergeLevelUpProducts(this.levelUpProducts, levelUpProducts);
            adapter.setCategories(MaintenancePlanUtils.attachLevelUpToItem(position, groupPosition, levelUpProducts, adapter.getCategories()));
        } else {
            // On failure, each upgraded used item that is level-up, or that sits in a
            // package-level level-up item, gets a fresh bean built from its package type and
            // baoYangType.
            NewCategoryItem item = adapter.getCategories().get(position).getItems().get(groupPosition);
            for (int i = 0; i < item.getUsedItems().size(); i++) {
                if (((item.isLevelUp() && item.isLeveUpTypeIsPackage()) ||
                        item.getUsedItems().get(i).isLevelUp()) && item.getUsedItems().get(i).isUpgraded()) {
                    item.getUsedItems().get(i).setLevelUpProductBeen(new LevelUpProductBeen(item.getPackageType(), item.getUsedItems().get(i).getBaoYangType(), item.isLeveUpTypeIsPackage()));
                }
            }
        }
        // Runs in both cases so the tree and totals redraw.
        refreshFooter();
    }

    @Override
    public void updateLevelUp(int position, int groupPosition, String showImageUrl) {
        // Reapplies the accumulated levelUpProducts to one item; showImageUrl is passed through
        // unchanged.
        adapter.updateLevelUpItems(position, groupPosition, showImageUrl, levelUpProducts);
    }

    @Override
    public void onLevelUpPackage(boolean success, List<LevelUpProductBeen> levelUpProductBeens) {
        if (success) {
            // Unlike onLevelUpProducts, beans are attached across all categories, and nothing
            // happens on failure.
            MaintenancePlanUtils.mergeLevelUpProducts(levelUpProducts, levelUpProductBeens);
            adapter.setCategories(MaintenancePlanUtils.attachLevelUpBeens(levelUpProductBeens, adapter.getCategories()));
            refreshFooter();
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void showCategories(List<NewMaintenanceCategory> categories) {
        // The header counts the default-expanded packages, so three gives "3项合计:"; none gives the
        // plain label.
        List<String> categoryTypes = MaintenancePlanUtils
                .getDefaultExpandedPackageTypes(categories);
        int count = categoryTypes != null ? categoryTypes.size() : 0;
        String totalHint;
        if (count > 0) {
            totalHint = String.format("%d项合计:", count);
        } else {
            totalHint = "合计:";
        }
        tvTotal.setText(totalHint);
        // Selected total first, then the fixed activity price, then the activity subtotal when the
        // activity is valid; an invalid activity clears discountApplied.
        totalPriceText = MaintenancePlanUtils.calcSelectedTotalPrice(categories, false);

        totalPriceText = appendFixedPrice(totalPriceText);
        // 替换成优惠之后的价格
        if (isActivityValid()) {
            totalPriceText = computeDiscountPrice(totalPriceText, categories);
        } else {
            discountApplied = false;
        }
        String priceText = new StringBuilder("¥")
                .append(CarTextUtils.formatParsedDecimal(totalPriceText))
                .toString();
        tvTotalPrice.setText(priceText);
        updateTotalView();

        // Kept for later requests: after a car or tire change the categories callback reselects
        // these package types, while resets and onDestroy clear the list.
        AppConfig.recentSearches = MaintenancePlanUtils.getDefaultExpandedPackageTypes(categories);
    }

    protected abstract void updateTotalView();

    @Override
    public void go2chooseFiveProperty(NewCategoryItem item, NewMaintenanceItem subItem) {
        // Dialog to fill in the car's missing property; the installation type is empty when the
        // item has none.
        ChooseCarPartsDialogFragment d = ChooseCarPartsDialogFragment
                .newInstance(subItem.getProperty(), car);
        d.setNeedContinuousSelection(true);
        d.setPackageType(item.getPackageType());
        d.setBaoyangType(subItem.getBaoYangType());
        d.setInstallType(item.getCurrentInstallType() != null ? item.getCurrentInstallType().getType() : "");
        d.setItem(subItem.getZhName());
        d.setChooseCarPartsCallBack(new ChooseCarPartsDialogFragment.ChooseCarPartsCallback() {
            @Override
            public void chooseEnd(PriviRaDetailModel car) {
                // The chosen car replaces the page's car and is saved when it is the default car.
                // The joined current package types become the request's baoYangType and carChanged
                // is set, so the reload with source "补充五级车型" restores the current selection.
                BaseMaintenanceFragment.this.car = car;
                if (car.isDefaultCar()) {
                    VehicleDataHelper.saveCarToModels(BaseMaintenanceFragment.this.car,
                            UserUtil.getInstance().checkLoggedIn(activity));
                }
                String packageType =
                        MaintenancePlanUtils.joinPackageTypes(adapter.getCategories());
                carChanged = true;
                MaintenanceTrackHelper.getInstance().clearAll();
                requestPrice(true, "补充五级车型", packageType);
            }
        });
        d.show(activity.getSupportFragmentManager());
    }

    @Override
    public void updateProduct(int position, int groupPosition, String packageType,
                              String productType) {
        getPresenter().loadPackageItem(activity, car, activityId, position, groupPosition,
                packageType, productType);
    }

    @Override
    public boolean canChangeFixedPrice(String action, NewCategoryItem item, int oilVolume) {
        // Without fixed-price tiers no change is allowed.
        if (pageExternalData == null) //固定价格活动配置信息
            return false;

        if (TextUtils.isEmpty(action))
            return false;

        boolean canChange = false;
        List<FixedPriceActivityPriceConfig> fixedPriceActivityPriceConfigList = pageExternalData.getFixedPriceActivityPriceConfig();

        if (fixedPriceActivityPriceConfigList == null || fixedPriceActivityPriceConfigList.isEmpty())
            return false;

        double fixedPriceValue = getFixedPriceValue(fixedPriceActivityPriceConfigList, oilVolume);
        // "add" and "add1L" pass only when the resulting volume has a positive tier price, "sub"
        // and "delete" pass in every case, and any other action fails. Example with tiers [4→199,
        // 5→239]: add to 6 L fails, and sub to 4 L passes and sets fixedPrice from 199.
        if (TextUtils.equals("add", action) || TextUtils
                .equals("add1L", action)) {
            canChange = fixedPriceValue > 0;
        } else if (TextUtils.equals("sub", action) || TextUtils
                .equals("delete", action)) {
            canChange = true;
        }
        if (!TextUtils.equals("add1L", action)) {
            // + 1L不改变计算基数
            updateFixedPrice(fixedPriceValue);
        }
        return canChange;
    }

    private void updateFixedPrice(double fixedPrice) {
        // A zero tier price keeps the previous fixedPrice, so a failed add leaves the total as it
        // was.
        if (fixedPrice != 0) {
            this.fixedPrice = CarTextUtils.formatDecimalTwo(fixedPrice);
        }
    }

    @Override
    public void showCoupon(NewCategoryItem item) {
        // Logged-out users go to login with request code 10011, whose result onActivityResult
        // treats as a car result.
        if (UserUtil.getInstance().isLogin()) {
            CouponDialogFragment
                    .newInstance(item.getPackageType())
                    .show(activity.getSupportFragmentManager());
        } else {
            MaintenanceNavigator.getInstance().openLoginPageForFragment(
                    BaseMaintenanceFragment.this, "coupon", 10011);
        }
    }

    @Override
    public void updateLevelUpFilter(boolean add, String displayPid, String sourcePid,
                                    String originPid) {
        // The list is replaced by what removeLevelUpPids returns rather than edited here.
        levelUpProducts = MaintenancePlanUtils
                .removeLevelUpPids(add, displayPid, sourcePid, originPid, levelUpProducts);
    }

    @Override
    public void onProductsChanged(boolean isSuccess, int position, int groupPosition,
                                  int productPosition, String message, List<NewProduct> products) {
        if (isSuccess) {
            NewCategoryItem item = adapter.getCategories().get(position).getItems()
                    .get(groupPosition);
            if (item != null && item.getUsedItems() != null && item.getUsedItems().size() != 0) {
                // Assumes productPosition indexes an existing used item of the row.
                NewMaintenanceItem replaceItem = item.getUsedItems().get(productPosition);
                adapter.replaceWithProductItem(position, groupPosition, replaceItem, products);
                if (replaceItem.isLevelUp() || (item.isLevelUp() && item.isLeveUpTypeIsPackage())) {
                    updateLevelUp(position, groupPosition, message);
                }
            }
        }
    }

    @Override
    public boolean isDeletable(String currentPackageType, String multisId) {
        // Deletable unless the package type's list names multisId; {"p": ["7"]} blocks id "7" in
        // package "p" and nothing else.
        if (canNotDeleteItems != null && canNotDeleteItems.size() > 0) {
            List<String> deletes = canNotDeleteItems.get(currentPackageType);
            if (deletes != null && deletes.size() > 0) {
                return !deletes.contains(multisId);
            }
        }
        return true;
    }

    @Override
    public void showOilOverLimitDialog(int position, int groupPosition, int childPosition,
                                       NewCategoryItem parent, NewMaintenanceItem item, int oilVolume) {
        // Confirm adds the liter through addOneLiterOil, while cancel only closes and tracks. Both
        // listener callbacks are named onCancel; the one passed to setConfirmListener is the one
        // that runs on confirm.
        new CommonAlertDialog.Builder(activity).setStyle(2)
                .setContent("当前机油升数" + oilVolume + "L，已超过参考用量，确认继续添加？")
                .setCancelText("取消").setCancelColor("#333333")
                .setConfirmText("确认").setConfirmColor("#DF3348")
                .setConfirmListener(new CommonAlertDialog.ConfirmListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        MaintenanceTrackHelper.getInstance().trackMaintenanceClick(activity, "确认");
                        addOneLiterOil(position, groupPosition, childPosition, parent, item);
                    }
                })
                .setCancelListener(new CommonAlertDialog.CancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        MaintenanceTrackHelper.getInstance().trackMaintenanceClick(activity, "取消");
                    }
                })
                .build().show();
    }

    @Override
    public void addOneLiterOil(int position, int groupPosition, int childPosition,
                               NewCategoryItem parent, NewMaintenanceItem item) {
        // For oil in a pricing-activity package, the volume after adding one liter must still have
        // a tier price. Example: tiers up to 5 L with 5 L in the cart checks 6 L, finds 0 and
        // shows the purchase-limit toast. "add1L" leaves fixedPrice as it was.
        if (parent.isPricingActivityItem() && TextUtils
                .equals("jiyou", item.getBaoYangType())) { // 定价活动机油项目限购
            int oilVolume = MaintenancePlanUtils.calcOilVolume(parent);

            if (!canChangeFixedPrice("add1L", parent, ++oilVolume)) {
                NotifyMsgHelper.showToast(activity, "亲，您的购买量超过活动最大限制啦");
                return;
            }
        }
        // One add at a time; onOilLockAdded clears the flag.
        if (addingOilProduct) {
            return;
        }
        addingOilProduct = true;
        MaintenanceTrackHelper.getInstance()
                .trackCategoryClick(activity, "", "", "添加1L装");
        getPresenter()
                .loadMaintenanceProduct(activity, car, activityId, position, groupPosition, childPosition,
                        parent.getPackageType(), item);
    }

    @Override
    public void onReplaceItem(boolean isSuccess, int position, int groupPosition, NewCategoryItem newItem) {
        if (isSuccess) {
            NewCategoryItem item = adapter.getCategories().get(position).getItems()
                    .get(groupPosition);
            // The new item is merged into the current one with the page data before the swap, and
            // level-up data is reapplied when the merged item needs it.
            item = MaintenancePlanUtils.mergeCategoryItem(item, newItem, pageExternalData);
            adapter.replaceCategoryItem(position, groupPosition, item);
            if (MaintenancePlanUtils.isLevelUpItem(item)) {
                updateLevelUp(position, groupPosition, "");
            }
        }
    }

    // Not declared by ActionCallback or the base fragment: ActionCallback reaches it as showLoadingState.
    public void onVisibilityChanged(boolean isVisible) {
    }

    // ActionCallback also declares the adapter's callbacks under their first-commit names (no caller
    // uses those names); each one is the callback of the same parameters below.

    @Override
    public void showSelectionResult(int position, int groupPosition, String levelType) {
        updateLevelUp(position, groupPosition, levelType);
    }

    @Override
    public void showLoadingState(boolean isVisible) {
        onVisibilityChanged(isVisible);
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

    /**
     * Delegates to canChangeFixedPrice, which may also update fixedPrice.
     */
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
        return checkRelatedPackages(isMutexRelated, relatedBaoyangType, baoyangType);
    }

    @Override
    public boolean isSameProduct(String currentPackageType, String multisId) {
        // Returns the deletability decided by isDeletable.
        return isDeletable(currentPackageType, multisId);
    }

    @SuppressLint("DefaultLocale")
    private void refreshCarInfo() {
        // With no car the user is sent to pick one and nothing is drawn.
        if (car == null) {
            toSelectCar("车型不能为空，请先选择车型");
            return;
        }
        tvTitle.setText(CarTextUtils.getDisplayModelName(car));
        refreshTitle();

        // A null trip distance keeps whatever tripDistance held before.
        if (car.getTripDistance() != null) {
            tripDistance = car.getTripDistance();
        }

        // Shown distance: an entered distance first, so 45000 shows "45000"; else the trip
        // distance unless it is empty or the text "null"; else blank, which refreshDistanceView
        // turns into the input prompt.
        if (distance != 0) {
            tvDistance.setText(String.format("%d", distance));
        } else if (!TextUtils.isEmpty(tripDistance) && !"null".equalsIgnoreCase(tripDistance)) {
            tvDistance.setText(tripDistance);
        } else {
            tvDistance.setText("");
        }
        refreshDistanceView();
        refreshSummary();
    }

    private void refreshDistanceView() {
        // Empty text shows the large entry prompt and hides the number and unit; otherwise the
        // small label and the value show.
        if (TextUtils.isEmpty(tvDistance.getText().toString())) {
            tvEditHint.setText("请输入当前里程");
            tvEditHint.setTextSize(18f);
            tvDistance.setVisibility(View.GONE);
            tvDistanceUnit.setVisibility(View.GONE);
        } else {
            tvEditHint.setText("当前里程");
            tvEditHint.setTextSize(13f);
            tvDistance.setVisibility(View.VISIBLE);
            tvDistanceUnit.setVisibility(View.VISIBLE);
        }
    }

    private void handleCarResult(Intent data) {
        // A result without data changes nothing.
        if (data == null) return;
        PriviRaDetailModel tempCar = (PriviRaDetailModel) data.getSerializableExtra("car");
        // Falls back to the stored default car; with neither, the app's no-car handling runs.
        if (tempCar == null) tempCar = ModelsManager.getInstance().getDefaultCar();
        if (tempCar == null) {
            AppContextHolder.getInstance().handleNoCar(activity);
            return;
        } else {
            // A car not marked by isOnlyHasTwo and lacking getNian or getPaiLiang is sent to
            // completion with request code 10002; that result comes back here through
            // onActivityResult.
            if (!tempCar.isOnlyHasTwo() && (TextUtils.isEmpty(tempCar.getNian()) || TextUtils
                    .isEmpty(tempCar.getPaiLiang()))) {
                Bundle b = new Bundle();
                b.putString("source", "/maintenance");
                b.putInt("carLevel", 5);
                b.putSerializable("car", tempCar);
                b.putInt("CurrentItem", 0);
                ModelsManager.getInstance()
                        .complementFromFragment(this, b, 10002);
                return;
            } else {
                // 车型切换了
                if (VehicleDataHelper.isCarChanged(car, tempCar)) {
                    // Only a real change resets state and reloads with source "更换车型"; the same car
                    // leaves the page as it is.
                    car = tempCar;
                    resetCarState();
                    requestDefaultPrice(true, "更换车型");
                }
            }
        }
    }

    private void handleExchangeResult(Intent data, int requestCode) {
        // Missing positions default to -1 and drop the result.
        int position = data.getIntExtra("position", -1);
        int groupPosition = data.getIntExtra("groupPosition", -1);
        int childPosition = data.getIntExtra("childPosition", -1);
        if (position != -1 && groupPosition != -1 && childPosition != -1) {
            String count = data.getStringExtra("pidcount");
            NewMaintenanceItem subCurrItem = (NewMaintenanceItem) data
                    .getSerializableExtra("newMaintenanceItem");
            NewCategoryItem parent = (NewCategoryItem) data.getSerializableExtra("newCategoryItem");
            String exchangePid = data.getStringExtra("exchangePid");
            // An exchange pid asks the presenter to load that product; otherwise the product in
            // the extras replaces the current one directly.
            if (!TextUtils.isEmpty(exchangePid)) {
                getPresenter()
                        .loadItemProduct(activity, car, exchangePid, count, activityId, position, groupPosition, childPosition, subCurrItem, parent);
                return;
            }
            NewProduct product = (NewProduct) data.getSerializableExtra("product");
            replaceProduct(count, subCurrItem, parent, product, position, groupPosition, childPosition);

        }
    }

    void replaceProduct(String count, NewMaintenanceItem subCurrItem, NewCategoryItem parent, NewProduct product, int position, int groupPosition, int childPosition) {
        // Any missing input drops the replacement.
        if (TextUtils.isEmpty(count) || subCurrItem == null || parent == null || product == null)
            return;
        // Accessory-group types reload the group's product list, auto-change types fetch
        // replacements, and other types are swapped in the adapter when all three indexes are
        // still in range.
        if (pageExternalData != null && pageExternalData.getAccessoryGroupBaoYangTypes() != null
                && !TextUtils.isEmpty(subCurrItem.getBaoYangType()) && Arrays.asList(
                pageExternalData.getAccessoryGroupBaoYangTypes())
                .contains(subCurrItem.getBaoYangType())) {
            getPresenter()
                    .loadProductsList(activity, car, activityId, position, groupPosition, childPosition,
                            parent.getPackageType(), subCurrItem.getBaoYangType(), count,
                            product.getPid());
        } else if (pageExternalData != null && pageExternalData.getAutoChangeBaoYangTypes() != null
                &&!TextUtils.isEmpty(subCurrItem.getBaoYangType()) &&
                Arrays.asList(pageExternalData.getAutoChangeBaoYangTypes())
                        .contains(subCurrItem.getBaoYangType())) {
            getPresenter().loadReplaceProducts(activity, car, activityId, position, groupPosition,
                    childPosition, subCurrItem, product, parent.getPackageType());
        } else if (position < adapter.getCategories().size() && groupPosition < adapter.getCategories()
                .get(position).getItems().size() && childPosition < parent
                .getUsedItems().size()) {
            adapter.updateProduct(position, groupPosition, childPosition, product);
            // Level-up data is reapplied when the item or its package is level-up.
            if (subCurrItem.isLevelUp() || (parent.isLevelUp() && parent.isLeveUpTypeIsPackage())) {
                updateLevelUp(position, groupPosition, subCurrItem.getBaoYangType());
            }
        }
    }

    private void showDescDialog(String desc) {
        if (TextUtils.isEmpty(desc)) return;
        MaintenanceDescDialogFragment.newInstance(desc).show(getFragmentManager());
    }

    void showDistanceKeyboard() {
        NumKeyboardDialogFragment d = NumKeyboardDialogFragment
                .newInstance(tvDistance.getText().toString());
        d.setListener(new NumKeyboardDialogFragment.OnInputListener() {
            @Override
            public void onInput(String content, boolean isConfirm) {
                // Input can arrive after the page is gone; it is ignored then.
                if (Util.isContextUnusable(activity) || tvDistance == null) return;
                // Every keystroke updates the display. Only a confirmed value that differs from
                // the car's stored trip distance saves the car and reloads prices with source
                // "编辑里程".
                tripDistance = content;
                tvDistance.setText(content);
                refreshDistanceView();

                if (isConfirm && !tripDistance.equals(car.getTripDistance())) {
                    car.setTripDistance(tripDistance);
                    getPresenter().updateCar(activity, car);
                    car.setOdometerUpdatedTime(DateUtil.getCurrentDateTime());
                    refreshCarInfo();
                    requestDefaultPrice(true, "编辑里程");
                }
            }
        });
        d.show(getFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10002 comes from car completion or adding a car and 10009 from changing the car; when
        // isCarLevelValidFromIntent is true for them the whole activity finishes instead. 10011 is
        // the login route, also read as a car result. 10010 and 10012 carry product exchanges and
        // need RESULT_OK with data.
        switch (requestCode) {
            case 10002:
            case 10009:
                if (ModelsManager.getInstance().isCarLevelValidFromIntent(data)) {
                    activity.finish();
                    return;
                }
                handleCarResult(data);
                break;
            case 10011:
                handleCarResult(data);
                break;
            case 10010:
            case 10012:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    handleExchangeResult(data, requestCode);
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_title, R.id.iv_right_image, R.id.tv_right_text, R.id.ll_edit_distance,
            R.id.iv_activity, R.id.tv_go_pay, R.id.ll_kefu})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            activity.onBackPressed();
        } else if (id == R.id.tv_title) {
            // Changing the car needs login; logged-out users go to login with 10011.
            if (UserUtil.getInstance().isLogin()) {
                ModelsManager.getInstance().changeCarFromFragment(this, "/maintenance", 5, 10009);
            } else {
                MaintenanceNavigator.getInstance().openLoginPageForFragment(this, "selectCar", 10011);
            }
        } else if (id == R.id.iv_right_image || id == R.id.tv_right_text) {
            // Opens the configured link only when page data has a top-right config.
            if (pageExternalData != null && pageExternalData.getTopRightCornerConfig() != null) {
                MaintenanceNavigator.getInstance().openTopRightLink(activity, car,
                        pageExternalData.getTopRightCornerConfig().getAndriod());
            }
        } else if (id == R.id.ll_edit_distance) {
            showDistanceKeyboard();
        } else if (id == R.id.iv_activity) {
            MaintenanceTrackHelper.getInstance().trackActivityListing(activity, HomeState.pageRefer, activityId);
            // Remembering the click keeps the icon collapsed on later activity-center results
            // until the next price request.
            activityClicked = true;
            ivActivity.showActivityCenterDialog(false);
        } else if (id == R.id.ll_kefu) {
            if (UserUtil.getInstance().isLogin()) {
                MaintenanceTrackHelper.getInstance().trackServiceClick(activity, HomeState.pageRefer);
                MaintenanceNavigator.getInstance().contactKeFu(activity, adapter.getCategories(), null, -1,
                        activityId, car, fromType, activityConfigType, discountApplied, discount, fixedPrice);
            } else {
                MaintenanceNavigator.getInstance().openLoginPageForFragment(this, "customService", 10011);
            }
        } else if (id == R.id.tv_go_pay) {
            // Checkout guards run in order: a request in flight, a fast repeat click, an
            // incomplete car, a total of zero or less, then login.
            if (requesting) {
                return;
            }
            if (StringUtils.isFastClick()) {
                return;
            }
            // 车型信息不完整时先补充车型
            if (MaintenancePlanUtils.hasPropertyInDefaultExpanded(adapter.getCategories())) {
                // Confirming opens the property chooser for the first item that needs one.
                new CommonAlertDialog.Builder(activity).setStyle(1)
                        .setContent("您的车型信息需要完善").setCancelText("取消")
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
                                chooseFirstProperty(adapter.getCategories());
                            }
                        })
                        .build().show();
                return;
            }
            if (CarTextUtils.parseDoubleSafe(totalPriceText) <= 0) {
                return;
            }
            if (UserUtil.getInstance().isLogin()) {
                List<String> pids = MaintenancePlanUtils.getCategoryNames(adapter.getCategories());
                MaintenanceTrackHelper.getInstance().trackRecommend(getActivity(), HomeState.pageRefer, car,
                        totalPriceText, pids);
                List<NewCategoryItem> selectedItems = MaintenancePlanUtils.getDefaultExpandedItems(adapter.getCategories());
                // The order carries activityId only for a fixed-price activity or when the
                // discount applied; a discount activity whose item threshold is not met orders
                // without it.
                boolean isFixedPrice = TextUtils.equals(activityConfigType, "保养定价");
                String orderActivityId;
                if (!isFixedPrice && !discountApplied) {
                    orderActivityId = "";
                } else {
                    orderActivityId = activityId;
                }
                HashMap<String, List<GoodsInfo>> goodsMap =
                        MaintenancePlanUtils.buildGoodsMap(selectedItems, orderActivityId, categories);
                List<OrderType> orderTypes = MaintenancePlanUtils.buildOrderTypes(selectedItems, categories, orderActivityId);
                // No order types means nothing is submitted.
                if (orderTypes == null || orderTypes.size() == 0) {
                    return;
                }
                List<PackageOrderType> packageOrderTypes =
                        MaintenancePlanUtils.buildPackageOrderTypes(adapter.getCategories(), categories, orderActivityId);
                boolean hasGoods = MaintenancePlanUtils.needsOilTypeCounterpart(goodsMap.get("Goods"));
                MaintenanceNavigator.getInstance().openPlaceOrder(activity, hasGoods, goodsMap, car, orderTypes,
                        orderActivityId, discountApplied ? activityId : "", packageOrderTypes, bottomNotice, shopId);
                // The first submit reports the time since the view was built and zeroes startTime;
                // later submits report -1.
                if (startTime == 0L) {
                    MaintenanceTrackHelper.getInstance().submitConfirm(adapter.getCategories(), null, -1L,
                            activityId, car, fromType, activityConfigType, discountApplied, discount, fixedPrice,
                            true, source);
                } else {
                    MaintenanceTrackHelper.getInstance().submitConfirm(adapter.getCategories(), null,
                            TimeUtil.currentTimeMillis() - startTime, activityId, car, fromType,
                            activityConfigType, discountApplied, discount, fixedPrice, true, source);
                    startTime = 0L;
                }
            } else {
                MaintenanceNavigator.getInstance().openLoginPageForFragment(this, "placeOrder", 10011);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears shared state the next page instance would otherwise inherit: the customer-service
        // requesting flag, tracking data and the remembered package selection.
        KeFuHelper.getInstance().setRequesting(false);
        MaintenanceTrackHelper.getInstance().clearAll();
        clearList(AppConfig.recentSearches);
        super.onDestroy();
    }

    private void buildPeltaVikList(MaintenancePeltaVik result, String peltaVik) {
        if (result == null) return;
        // Stores the response as the cache, then merges the adapter sizes, the size from
        // getOePeltaVik and the current size in a HashSet, so duplicates collapse and order is not
        // kept. The current size is marked selected and the getOePeltaVik size original.
        peltaVikData = result;
        HashSet<String> set = new HashSet<>();
        // 适配轮胎尺寸
        if (result.getAdapterSize() != null && result.getAdapterSize().getPeltaVik() != null &&
                result.getAdapterSize().getPeltaVik().length > 0) {
            set.addAll(Arrays.asList(result.getAdapterSize().getPeltaVik()));
        }
        // oe轮胎尺寸
        if (result.getOePeltaVik() != null && !TextUtils
                .isEmpty(result.getOePeltaVik().getOePeltaVik())) {
            set.add(result.getOePeltaVik().getOePeltaVik());
        }
        set.add(peltaVik);
        if (set.size() == 0) return;
        List<PeltaVik> list = new ArrayList<>();
        for (String item : set) {
            PeltaVik mPeltaVik = new PeltaVik();
            mPeltaVik.setSelected(TextUtils.equals(item, peltaVik));
            mPeltaVik.setSize(item);
            mPeltaVik
                    .setOriginal(result.getOePeltaVik() != null
                            && TextUtils.equals(item, result.getOePeltaVik().getOePeltaVik()));
            list.add(mPeltaVik);
        }
        showPeltaVikDialog(list);
    }

    @Override
    @SuppressLint("AutoDispose")
    public void loadAdapterPeltaVik(String peltaVik) {
        // The first call fetches sizes for the car's getVehicleID and getTID and shows the dialog
        // on success; later calls reuse the cached response or the list already built.
        if (peltaVikData == null) {
            HashMap<String, String> param = new HashMap<>();
            param.put("vehicleId", car.getVehicleID());
            param.put("tid", car.getTID());
            RetrofitManager.getInstance(1)
                    .createService(MaintenanceService.class)
                    .getAdapterPeltaVik(param)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .replay(new CustomFunction(activity))
                    .compose(this.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                    .compose(this.bindUntilEvent(CommonViewEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<MaintenancePeltaVik>() {
                        @Override
                        protected void onResponse(boolean isSuccess, MaintenancePeltaVik result) {
                            if (isSuccess) {
                                buildPeltaVikList(result, peltaVik);
                            }
                        }
                    });
        } else {
            if (tireSizes == null || tireSizes.size() == 0) {
                buildPeltaVikList(peltaVikData, peltaVik);
                return;
            }
            showPeltaVikDialog(tireSizes);
        }
    }

    private void showPeltaVikDialog(List<PeltaVik> list) {
        // Stored even when empty, so the next call rebuilds from the cache; an empty list shows
        // nothing.
        tireSizes = list;
        if (list.size() == 0) return;
        if (peltaVikDialog == null) {
            peltaVikDialog = new PeltaVikSelectorDialog(activity, list);
        } else {
            peltaVikDialog.setList(list);
        }
        // A special size is stored apart from the normal one, and choosing a normal size clears
        // the special one. The car is saved and prices reload with the current package types, with
        // carChanged set so the selection is restored.
        peltaVikDialog.setConfirmClickListener(size -> {
            if (size.isSpecial()) {
                car.setSpecialPeltaVikForSingle(size.getSize());
            } else {
                car.setPeltaVikForSingle(size.getSize());
                car.setSpecialPeltaVikForSingle(null);
            }
            getPresenter().updateCar(activity, car);

            String packageType = MaintenancePlanUtils.joinPackageTypes(adapter.getCategories());
            carChanged = true;
            requestPriceWithType(packageType, "切换轮胎规格");
        });
        if (!peltaVikDialog.isShowing()) peltaVikDialog.show();
    }

    @Override
    public void showPackageDescription(String packageType) {
        // Looks up the package's text in page data; a missing type, data or text shows nothing.
        if (TextUtils.isEmpty(packageType)) return;
        if (pageExternalData == null || pageExternalData.getBaoYangPackageDescriptions() == null)
            return;
        String desc = pageExternalData.getBaoYangPackageDescriptions().get(packageType);
        showDescDialog(desc);
    }

    @Override
    public void changeItemCount(String pid, int position, int groupPosition) {
        // Reloads level-up products for the pid at this row.
        getPresenter().loadLevelUpProducts(activity, car, activityId, pid, position, groupPosition);
    }

    @Override
    public void setActivityCenterSetting(boolean isSuccess, ActivityCenterResBean activityCenter) {
        // Results after the activity is gone are ignored; anything short of a non-empty activity
        // list hides the icon.
        if (Util.isContextUnusable(activity)) {
            return;
        }
        if (isSuccess && activityCenter != null && activityCenter.getActivityCenter() != null
                && activityCenter.getActivityCenter().getActivities() != null
                && !activityCenter.getActivityCenter().getActivities().isEmpty()) {
            showActivityCenter(activityCenter);
        } else {
            ivActivity.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMaintenanceCategoriesData(boolean isSuccess, NewMaintenanceData data, String requestSource) {
        // The activity-layer source is tracked as "默认"; other labels pass through.
        fromType = TextUtils.equals("活动浮层", requestSource) ? "默认" : requestSource;
        boolean refreshing;
        // Pull-to-refresh results reattach cached level-up data below instead of requesting it
        // again.
        if (pullRefreshLayout.isRefreshing()) {
            pullRefreshLayout.setRefreshing(false);
            refreshing = true;
        } else {
            refreshing = false;
        }
        if (isSuccess && data != null) {
            List<NewMaintenanceCategory> categoryList = data.getCategories();
            // Price rules are replaced by every successful load and feed showCategories through
            // refreshFooter.
            fixedPrice = data.getFixedPrice();
            lowDiscountNum = data.getLowDiscountNum();
            lowDiscountPrice = data.getLowDiscountPrice();
            discount = data.getDiscount();
            canNotDeleteItems = data.getCanNotDeleteItems();
            // Relations from page data take priority; these fill in only while none are known.
            if (packageTypeRelations == null || packageTypeRelations.isEmpty()) {
                packageTypeRelations = data.getPackageTypeRelationsBeanList();
            }
            List<NewMaintenanceCategory> preparedList = MaintenancePlanUtils.flattenCategoryItems(categoryList);
            MaintenanceTrackHelper.getInstance().trackListingProducts(activity, car, preparedList);
            // Tracking label: empty without an activity, otherwise named after the config type,
            // with unknown types grouped as other.
            if (TextUtils.isEmpty(activityId)) {
                activityConfigType = "";
            } else if (TextUtils.equals(data.getActivityConfigType(), "FixedPrice")) {
                activityConfigType = "保养定价";
            } else if (TextUtils.equals(data.getActivityConfigType(), "Discount")) {
                activityConfigType = "保养打折";
            } else {
                activityConfigType = "其他";
            }
            MaintenanceTrackHelper.getInstance().showMaintenance(preparedList, activityId, baoYangType, car,
                    fromType, activityConfigType, pidFromDetails, source);
            // 车型或轮胎规格变化后恢复之前选中的套餐
            if (carChanged && AppConfig.recentSearches != null && (TextUtils.equals(fromType, "补充五级车型")
                    || TextUtils.equals(fromType, "切换轮胎规格"))) {
                // Expansion is cleared on a copy, then the remembered package types and their
                // relations are selected again; carChanged is consumed here.
                List<NewMaintenanceCategory> copiedList = MaintenancePlanUtils.clearDefaultExpand(preparedList);
                preparedList = MaintenancePlanUtils.selectRelatedPackages(packageTypeRelations,
                        AppConfig.recentSearches, copiedList);
                carChanged = false;
            }
            llFailure.setVisibility(View.GONE);
            maintenanceRecyclerView.setVisibility(View.VISIBLE);
            llPay.setVisibility(View.VISIBLE);
            tvInstallationHint.setText(data.getPriceInfo());
            tvInstallationHint.setVisibility(View.VISIBLE);
            tvDisCountInstallationHint.setText(data.getPriceInfo());
            tvDisCountInstallationHint.setVisibility(View.GONE);
            tvDiscountHint.setVisibility(View.GONE);
            // After a reset, level-up data from the previous car is discarded.
            if (resetPending) {
                levelUpProducts.clear();
            }
            List<NewMaintenanceCategory> displayList =
                    MaintenancePlanUtils.markLevelUpItems(pageExternalData, preparedList);
            // Deep copies are taken so later edits in the tree do not reach this list; categories
            // that fail to copy are left out.
            categories = new ArrayList<>();
            for (NewMaintenanceCategory category : displayList) {
                if (category == null) {
                    continue;
                }
                NewMaintenanceCategory copied = toCategory(category);
                if (copied == null) {
                    continue;
                }
                categories.add(copied);
            }
            // 首次加载完成后替换占位列表
            if (firstLoad) {
                colorBlockAdapter.clear();
                maintenanceRecyclerView.setAdapter(treeAdapter);
                // Load time is measured from setUpView.
                SensorsTrackUtils.trackModuleLoadPerformance("/maintenance", TimeUtil.currentTimeMillis() - startTime, "自选",
                        firstAppearRequest);
                firstLoad = false;
            }
            pullRefreshLayout.setVisibility(View.VISIBLE);
            // A normal load asks for default level-up products for the new list.
            if (!refreshing) {
                adapter.setCategories(displayList);
                getPresenter().loadLevelUpProductsDefault(activity, car, activityId,
                        MaintenancePlanUtils.buildLevelUpString(pageExternalData, adapter.getCategories()));
            } else {
                adapter.setCategories(MaintenancePlanUtils.attachLevelUpBeens(levelUpProducts, displayList));
            }
            // refreshFooter redraws totals; subclasses then receive the adapter's categories.
            refreshFooter();
            setCategoryData(adapter.getCategories());
            // Scroll choice: the first default scroll goes to the package from baoYangType,
            // derived from pidFromDetails when only a pid came in, or to the activity item when an
            // activity is set. After that, a reset scrolls to the top and an activity-layer reload
            // goes to the activity item; other reloads keep the position.
            if (!notNeedScroll) {
                if (TextUtils.isEmpty(activityId)) {
                    if (!TextUtils.isEmpty(pidFromDetails) && TextUtils.isEmpty(baoYangType)) {
                        baoYangType = MaintenancePlanUtils.findPackageTypeByPid(pidFromDetails,
                                adapter.getCategories());
                    }
                    scheduleRefresh(1);
                } else {
                    scheduleRefresh(2);
                }
            } else if (resetPending) {
                scheduleRefresh(0);
            } else if (TextUtils.equals("活动浮层", requestSource)) {
                scheduleRefresh(2);
            }
        } else {
            // Failure hides the list and pay bar and shows the failure layout.
            setErrorVisibility(View.GONE);
            llFailure.setVisibility(View.VISIBLE);
            pullRefreshLayout.setVisibility(View.GONE);
            llPay.setVisibility(View.GONE);
            pullRefreshLayout.setRefreshing(false);
        }
        // Both flags are cleared on success and failure alike, unlocking checkout.
        requesting = false;
        resetPending = false;
    }

    @Override
    public void setMaintenancePageExternalData(boolean isSuccess, MaintenancePageExternalBeen externalData) {
        if (isSuccess) {
            // A successful null response still clears the stored page data and then stops.
            pageExternalData = externalData;
            if (externalData == null) {
                return;
            }
            packageTypeRelations = externalData.getPackageTypeRelationsBeanList();
            // These limits and icons go into shared AppConfig fields.
            AppConfig.purchaseLimitQuantity = externalData.getPurchaseLimitQuantity();
            AppConfig.defaultLevelUpIcon = externalData.getDefaultLevelUpIcon();
            AppConfig.oilExtraSaleVolume = externalData.getOilExtraSaleVolume();
            TopRightCornerConfigBeen topRightCornerConfig = externalData.getTopRightCornerConfig();
            if (topRightCornerConfig != null) {
                // A text name wins over an image; with neither, both views keep their state.
                if (!TextUtils.isEmpty(topRightCornerConfig.getName())) {
                    ivRightImg.setVisibility(View.GONE);
                    tvRightText.setVisibility(View.VISIBLE);
                    tvRightText.setText(topRightCornerConfig.getName());
                } else if (!TextUtils.isEmpty(topRightCornerConfig.getImage())) {
                    ivRightImg.setVisibility(View.VISIBLE);
                    tvRightText.setVisibility(View.GONE);
                    GlideImageLoader.with(activity).loadImage(topRightCornerConfig.getImage(), ivRightImg);
                }
            }
            setLastDistance(externalData.getLastDistance());
            setNavData(externalData.getNav());
            setNoticeSetting(externalData.getNoticeSetting());
            BottomNoticeBeen notice = externalData.getBottomNotice();
            // A missing notice keeps the previous one.
            if (notice != null) {
                bottomNotice = notice;
                bottomNoticeView.setData(notice);
            }
        }
    }

    @Override
    protected void setUpData() {
        // Missing arguments close the host activity.
        if (getArguments() == null) {
            activity.finish();
            return;
        }
        firstLoad = true;
        firstAppearRequest = getArguments().getBoolean("isFirstAppearRequest");
        car = (PriviRaDetailModel) getArguments().getSerializable("car");
        // Falls back to the stored default car; with neither, the user is asked to pick one and no
        // request is made.
        if (car == null) {
            car = ModelsManager.getInstance().getDefaultCar();
        }
        if (car == null) {
            toSelectCar("车型不能为空，请先选择车型");
            return;
        }
        notNeedScroll = getArguments().getBoolean("isNotNeedScroll", false);
        activityId = getArguments().getString("activityID");
        pidFromDetails = getArguments().getString("pid_from_details");
        actIdFromDetails = getArguments().getString("actId_from_details");
        String isTuHuRecommend = getArguments().getString("isTuHuRecommend");
        shopId = getArguments().getString("shopId");
        tuHuRecommend = TextUtils.equals(isTuHuRecommend, "1");
        noActivityId = TextUtils.isEmpty(activityId);
        baoYangType = getArguments().getString("baoyangType");
        // Semicolon lists are normalized to comma lists, which scrollToItemByType splits.
        if (!TextUtils.isEmpty(baoYangType) && baoYangType.contains(";")) {
            baoYangType = MaintenancePlanUtils.replaceSemicolonsWithCommas(baoYangType);
        }
        // Without a type, the pending one in HomeState is taken; that pending value is cleared
        // below whenever it is set, so it is consumed once.
        if (baoYangType == null || baoYangType.trim().equals("")) {
            baoYangType = HomeState.pendingBaoYangType;
        }
        source = getArguments().getString("source");
        String pendingType = HomeState.pendingBaoYangType;
        if (pendingType != null && !"".equals(pendingType) && !TextUtils.isEmpty(HomeState.pendingBaoYangType)) {
            HomeState.pendingBaoYangType = "";
        }
        // Draws the car header, then requests with source "默认" along with the activity-center
        // settings.
        refreshCarInfo();
        requestDefaultPrice(true, "默认");
    }

    @Override
    protected void setUpView(View view) {
        // Start of the first-load timer.
        startTime = TimeUtil.currentTimeMillis();
        adapter = new MaintenanceAdapter();
        layoutManager = new LinearLayoutManager(activity);
        maintenanceRecyclerView.setLayoutManager(layoutManager);
        // The tree adapter starts with an empty node list and this fragment as its callback.
        adapter.setViewType(TreeRecyclerViewType.SHOW_DEFUTAL);
        List list = TreeNodeFactory.createNodes(new ArrayList<>(), MaintenanceBigCategoryHolder.class);
        adapter.setDatas(list);
        adapter.setCallback(this);
        treeAdapter = new TreeRecyclerAdapter<TreeNode>(adapter) {
            @Override
            public void onBindViewHolder(TreeViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        // 数据加载前显示占位色块
        colorBlockAdapter = new ColorBlockAdapter(activity);
        // Four placeholder blocks show until the first successful load swaps in treeAdapter.
        colorBlockAdapter.addLayoutIds(4, R.layout.item_maintenance_color_block);
        maintenanceRecyclerView.setAdapter(colorBlockAdapter);
        maintenanceRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 目标位置在可见范围之后时，滚动停止后再精确定位
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    scrollToPosition(pendingPosition);
                }
                // Each idle state also notifies the subclass.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollIdle();
                    idleScroll = true;
                }
            }
        });
        // A shared HomeState flag can hide customer service.
        if (HomeState.hideKeFu) {
            llKeFu.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUpdateCarResult(boolean isSuccess, String updateTime) {
        if (isSuccess) {
            // Stores the server's update time and syncs the stored default car when this car is
            // it.
            car.setLastUpDateTime(updateTime);
            if (car.isDefaultCar()) {
                ModelsManager.getInstance().updateDefaultCar(car);
            }
        }
    }

    @Override
    public void showToast(String message) {
        // Empty messages show nothing; others appear centered.
        if (!TextUtils.isEmpty(message))
            NotifyMsgHelper.showToastGravity(activity, message, false, Gravity.CENTER);
    }

    @Override
    public void showDialog(boolean isPrompt) {
    }

    @Override
    public void start2H5(String url) {
        // Hands the string to showDescDialog, which shows it in the description dialog.
        showDescDialog(url);
    }

    @Override
    public void onOilLockAdded(boolean isSuccess, int position, int positonGroup,
                               int productPosition, NewMaintenanceItem newMaintenanceItem) {
        // Cleared first so another add can start whatever the outcome.
        addingOilProduct = false;
        if (isSuccess) {
            // Success drops accumulated level-up products, inserts the new item and reapplies
            // level-up data for it when needed; failure shows a toast.
            if (levelUpProducts != null) {
                levelUpProducts.clear();
            }
            adapter.addUsedItem(position, positonGroup, productPosition, newMaintenanceItem);
            if (newMaintenanceItem.isLevelUp()) {
                updateLevelUp(position, positonGroup, newMaintenanceItem.getBaoYangType());
            }
        } else {
            NotifyMsgHelper.showToastText(activity, "该机油暂无1L装产品", false);
        }
    }

    @Override
    public void toSelectCar(String message) {
        // Confirming opens add-car with the current car's details cleared, or with no car, at
        // level 5 and request code 10002, whose result returns through onActivityResult.
        new IOSAlertDialog.Builder(activity).setMessage(message)
                .setConfirmListener(new IOSAlertDialog.IOSAlertConfirmListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("car", car != null ? ModelsManager.getInstance().clearCarDetails(car) : null);
                        bundle.putInt("carLevel", 5);
                        bundle.putString("source", "/maintenance");
                        ModelsManager.getInstance().addCarFromFragment(BaseMaintenanceFragment.this,
                                bundle, 10002);
                    }
                }).create().show();
    }

    private void prepareView() {
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }
}
