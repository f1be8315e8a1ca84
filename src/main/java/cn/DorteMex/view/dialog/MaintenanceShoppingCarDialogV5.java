/*
 * Shows the maintenance cart as a fragment panel. refreshList keeps only the items flagged
 * default-expand from the categories that were set, turns them into tree nodes for a
 * MaintenanceCartAdapter2 and counts them in selectedCount. That count controls the header and
 * swaps between the list and the empty view. The coupon tip strip is shown only when the list has
 * rows and dynamicData has both preferential info and price info. Setters return this so they can
 * be chained, and they must run before onViewCreated, because initView hands shoppingCarListener
 * to the adapter and calls both refresh methods. Closing through the transparent area or through
 * dismiss() calls shoppingCarListener.close() before the fragment is removed.
 */
package cn.DorteMex.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceCartAdapter2;
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceDiscountTipBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.coupon.CouponTipHelper;
import cn.DorteMex.Activity.NewMaintenance.scroll.CarSelectView;
import cn.DorteMex.Activity.NewMaintenance.scroll.MaintenanceCategoryView;
import cn.DorteMex.Activity.NewMaintenance.utils.ResultCallback2;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceShopCarCategoryHolderV5;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeRecyclerViewType;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MaintenanceShoppingCarDialogV5 extends BaseRxFragment {
    
    /**
     * Starts as an empty list so refreshList works before setCategories is called. It must not be
     * replaced by null, because filterDefaultExpanded iterates it directly.
     */
    private List<NewMaintenanceCategory> categories = new ArrayList<>();
    
    private MaintenanceDiscountTipBean discountTip;
    private DynamicDataBean              dynamicData;
    private MaintenanceCartAdapter2      adapter;
    
    private View transparentView;
    private View rootView;
    
    private RelativeLayout selectedLayout;
    private TextView       selectedCountView;
    private TextView       clearAllView;
    private RecyclerView   productList;
    private RelativeLayout emptyLayout;
    private View           couponView;
    private String              activityType;
    private CouponTipHelper     couponHelper;
    /**
     * Set only by the one-argument constructor. setListener hands listeners to it and does nothing
     * when it is null.
     */
    private ResultCallback2 listenerProxy;
    /**
     * Recomputed from scratch by filterDefaultExpanded, and lowered by one for each deselect
     * callback.
     */
    private int            selectedCount = 0;
    private MaintenanceCategoryView shoppingCarListener;
    
    public MaintenanceShoppingCarDialogV5() {
    }
    
    public MaintenanceShoppingCarDialogV5(ResultCallback2 listenerProxy) {
        this.listenerProxy = listenerProxy;
    }
    
    /**
     * Builds new category objects that carry the name and only the items whose isDefaultExpand is
     * true, and drops categories left with none. For example, category A with items x (expanded)
     * and y, plus category B with z, gives one category A holding x, and selectedCount becomes 1.
     * Each category and its item list must be non-null here.
     */
    private List<NewMaintenanceCategory> filterDefaultExpanded(List<NewMaintenanceCategory> categoryList) {
        selectedCount = 0;
        List<NewMaintenanceCategory> defaultExpandedCategory = new ArrayList<>();
        for (NewMaintenanceCategory category: categoryList) {
            NewMaintenanceCategory expandedCategory = new NewMaintenanceCategory();
            List<NewCategoryItem> expandedItems = new ArrayList<>();
            for (NewCategoryItem item: category.getItems()) {
                if (item.isDefaultExpand()) {
                    expandedItems.add(item);
                    selectedCount++;
                }
            }
            if (expandedItems.size() > 0) {
                expandedCategory.setItems(expandedItems);
                expandedCategory.setCategoryName(category.getCategoryName());
                defaultExpandedCategory.add(expandedCategory);
            }
        }
        return defaultExpandedCategory;
    }

    /**
     * Walks every set category, not only the filtered ones, and skips null or empty categories and
     * null items. Pricing-activity items are left in place; every other item is collected and
     * passed to shoppingCarListener.showItems, which must already be set.
     */
    private void removeSelectedItems() {
        boolean containsMark = false;
        List<NewCategoryItem> removes = new ArrayList<>();
        for (NewMaintenanceCategory category: categories) {
            if (category == null || category.getItems() == null || category.getItems().size() == 0) {
                continue;
            }

            for (NewCategoryItem item: category.getItems()) {
                if (item == null) {
                    continue;
                }
                if (item.isPricingActivityItem()) {
                    containsMark = true;
                } else {
                    removes.add(item);
                }
            }
        }
        if (containsMark) {
            // Shown once, no matter how many activity items are found, and before the other items
            // are handed on.
            NotifyMsgHelper.showMessage(getContext(), "活动商品不可调整数量或删除", false);
        }
        if (removes.size() > 0) {
            shoppingCarListener.showItems(removes);
        }
    }

    /**
     * close() is called and the fragment is removed only when a fragment manager exists; the click
     * is tracked either way.
     */
    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        if (getFragmentManager() != null) {
            if (shoppingCarListener != null) {
                shoppingCarListener.close();
            }
            getFragmentManager().beginTransaction().remove(MaintenanceShoppingCarDialogV5.this).commit();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    
    private void initView() {
        transparentView = rootView.findViewById(R.id.transparentView);
        // The transparent area takes 20% of the screen height; for example 2000 gives 400.
        int height = (int) (ScreenUtil.screenHeight * 0.2);
        ViewGroup.LayoutParams layoutParams = transparentView.getLayoutParams();
        layoutParams.height = height;
        transparentView.setLayoutParams(layoutParams);
        transparentView.setOnClickListener(this::onCloseClick);
        LinearLayout bottomLayout = rootView.findViewById(R.id.ll_bottom);
        bottomLayout.removeAllViews();
        selectedLayout = rootView.findViewById(R.id.rl_selected);
        selectedCountView = rootView.findViewById(R.id.tv_selected_count);
        clearAllView = rootView.findViewById(R.id.tv_clearAll);
        clearAllView.setOnClickListener(this::onClearAllClick);
        
        couponView = rootView.findViewById(R.id.max_coupon_content);
        couponHelper = new CouponTipHelper(
                Objects.requireNonNull(getContext()),
                couponView.findViewById(R.id.icon_question),
                couponView.findViewById(R.id.tv_max_coupon_tip),
                couponView
        );
        
        
        emptyLayout = rootView.findViewById(R.id.rl_empty);
        productList = rootView.findViewById(R.id.rcv_product);
        
        productList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MaintenanceCartAdapter2(this);
        
        adapter.setTreeType(TreeRecyclerViewType.SHOW_ALL);
        adapter.setHelper(shoppingCarListener);
        // Each deselect reported by the adapter lowers the selected count through
        // onItemDeselected.
        adapter.setCallback(this::onItemDeselected);
        
        productList.setAdapter(adapter);
        // refreshList must run before refreshCouponView, because the coupon check reads the
        // adapter data that refreshList sets.
        refreshList();
        refreshCouponView();
        // Gives the clear-all view a fixed Sensors analytics view ID.
        SensorsDataAPI.sharedInstance().setViewID(clearAllView,"maint_empty");
    }
    
    @SensorsDataInstrumented
    private void onClearAllClick(View view) {
        removeSelectedItems();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    
    /**
     * Ignores which item it gets and pre-decrements the count. For example, 3 becomes 2 and the
     * header shows 2; reaching 0 switches to the empty layout.
     */
    private void onItemDeselected(NewCategoryItem item) {
        updateSelectedCount(--selectedCount);
    }
    
    public static MaintenanceShoppingCarDialogV5 newInstance(ResultCallback2 listenerProxy) {
        Bundle             bundle  = new Bundle();
        MaintenanceShoppingCarDialogV5 fragment = new MaintenanceShoppingCarDialogV5(listenerProxy);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    private void updateSelectedCount(int count) {
        if (count > 0) {
            selectedLayout.setVisibility(View.VISIBLE);
            // For example, a count of 2 shows "（2个）" with full-width parentheses.
            selectedCountView.setText(String.format("（%d个）", count));
            productList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            selectedLayout.setVisibility(View.GONE);
            productList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Uses the activity's support fragment manager, whereas onCloseClick uses getFragmentManager,
     * and it reports no click. Nothing happens when the fragment is detached.
     */
    public void dismiss() {
        if (getActivity() != null) {
            if (shoppingCarListener != null) {
                shoppingCarListener.close();
            }
            getActivity().getSupportFragmentManager().beginTransaction().remove(MaintenanceShoppingCarDialogV5.this).commit();
        }
    }
    
    /**
     * Returns null before initView has created the adapter, or when the adapter has no listener.
     */
    public CarSelectView.ActionListener getAdapterListener() {
        if (adapter != null && adapter.getListener() != null) {
            return adapter.getListener();
        }
        return null;
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_mainteanance_shoppingcar_v5, container, false);
        return rootView;
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
    
    /**
     * Rebuilds everything from categories on each call. selectedCount is reset inside
     * filterDefaultExpanded, so any earlier deselect decrements are replaced by the fresh count.
     * notifyDataSetChanged rebinds every row.
     */
    public void refreshList() {
        List<NewMaintenanceCategory> defaultExpandedCategories = filterDefaultExpanded(categories);
        adapter.setCategories(defaultExpandedCategories);
        List list = TreeNodeFactory.createItems(defaultExpandedCategories, MaintenanceShopCarCategoryHolderV5.class);
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();
        updateSelectedCount(selectedCount);
    }
    
    /**
     * Hides the strip when the adapter has no rows or dynamicData lacks preferential info or price
     * info; otherwise it binds the tip with the activity type.
     */
    public void refreshCouponView() {
        if (adapter.getDatas() == null || adapter.getDatas().size() <= 0 || dynamicData == null
                || dynamicData.getPreferentialInfo() == null || dynamicData.getPriceInfo() == null) {
            couponView.setVisibility(View.GONE);
            return;
        }
        couponView.setVisibility(View.VISIBLE);
        couponHelper.bindCouponTip(dynamicData.getPreferentialInfo().getMaxCanUseCoupon(),
                dynamicData.getPriceInfo().getCanUseCouponProductMoney(), activityType);
    }
    
    public MaintenanceShoppingCarDialogV5 setActivityType(String activityType) {
        this.activityType = activityType;
        return this;
    }
    
    public MaintenanceShoppingCarDialogV5 setCategories(List<NewMaintenanceCategory> categories) {
        this.categories = categories;
        return this;
    }
    
    public MaintenanceShoppingCarDialogV5 setDynamicData(DynamicDataBean dynamicData) {
        this.dynamicData = dynamicData;
        return this;
    }
    
    public MaintenanceShoppingCarDialogV5 setDiscountTip(MaintenanceDiscountTipBean discountTip) {
        this.discountTip = discountTip;
        return this;
    }
    
    /**
     * The listener is not stored here; it is only forwarded to the constructor's callback.
     */
    public void setListener(CarSelectView.ActionListener listener) {
        if (listenerProxy != null) {
            listenerProxy.onResult(listener);
        }
    }
    
    public MaintenanceShoppingCarDialogV5 setShoppingCarListener(MaintenanceCategoryView shoppingCarListener) {
        this.shoppingCarListener = shoppingCarListener;
        return this;
    }
}
