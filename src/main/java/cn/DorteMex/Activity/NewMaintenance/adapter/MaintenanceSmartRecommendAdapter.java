/*
 * Turns taps on smart-recommend category rows into calls on two optional listeners: the helper
 * adds or removes a category item, and the callback handles product choice, the five-property
 * product list and check errors. Checking and unchecking also tag the tapped view through
 * MaintenanceTrackUtilsKt with the item's package type, the action label and algorithmRankId. A
 * listener that is null is skipped, but the view is still tagged.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.content.Context;
import android.view.View;

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.scroll.CategoryItemActionListener;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTrackUtilsKt;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceCategoryTitleHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;

public class MaintenanceSmartRecommendAdapter extends BaseSmartRecommendAdapter {


    private Context context;

    public MaintenanceSmartRecommendAdapter(Context context) {
        this.context = context;
    }

    /**
     * 1,单品取消勾选事件
     *
     * @param parent
     * @param view
     */
    @Override
    public void onGroupCollapsed(GroupNode parent, View view) {
        // The group's data is cast to NewCategoryItem, so group nodes given to this adapter must
        // carry one.
        NewCategoryItem item = (NewCategoryItem) parent.getData();
        if (helper != null) {
            helper.onItemRemove(item);
        }
        MaintenanceTrackUtilsKt.setActionViewProperties(view, item.getPackageType(), "取消勾选", algorithmRankId);
    }

    /**
     * Any expand change is treated as a check; IsFirst does not affect what happens.
     */
    @Override
    public void onGroupExpandChanged(GroupNode parent, boolean IsFirst, View view) {
        NewCategoryItem item = (NewCategoryItem) parent.getData();
        if (helper != null) {
            helper.onItemAction(item);
        }
        MaintenanceTrackUtilsKt.setActionViewProperties(view, item.getPackageType(), "勾选", algorithmRankId);
    }

    /**
     * The row node class the base adapter uses for items.
     */
    @Override
    Class<? extends TreeNode> getItemClass() {
        return MaintenanceCategoryTitleHolder.class;
    }

    /**
     * 1,切换选择的产品
     *
     * @param newCategoryItem
     * @param item
     */
    public void notifyItemChosen(String categoryKey, NewCategoryItem newCategoryItem, NewMaintenanceItem item) {
        if (callback != null) {
            callback.onItemChosen(categoryKey, newCategoryItem, item);
        }
    }

    /**
     * 1,单品取消事件
     *
     * @param item
     * @param view
     */
    public void onItemUnchecked(NewCategoryItem item, View view) {
        if (helper != null) {
            helper.onItemRemove(item);
        }
        MaintenanceTrackUtilsKt.setActionViewProperties(view, item.getPackageType(), "取消勾选", algorithmRankId);
    }

    /**
     * 1,套餐选择按钮：已勾选则取消勾选，否则勾选
     *
     * @param item
     * @param view
     */
    public void selectCategory(NewCategoryItem item, View view) {
        // Toggles by the item's isDefaultExpand flag: a checked item goes through the uncheck path
        // and returns, otherwise it is checked and tagged with the check label.
        if (item.isDefaultExpand()) {
            onItemUnchecked(item, view);
            return;
        }
        if (helper != null) {
            helper.onItemAction(item);
        }
        MaintenanceTrackUtilsKt.setActionViewProperties(view, item.getPackageType(), "勾选", algorithmRankId);
    }

    /**
     * 1,跳转到选择五性产品列表
     *
     * @param item
     */
    public void chooseFiveProperty(NewCategoryItem item, NewMaintenanceItem newMaintenanceItem) {
        if (callback != null) {
            callback.go2chooseFiveProperty(item, newMaintenanceItem);
        }
    }

    /**
     * The callback receives product-level actions; the helper set below receives add and remove.
     */
    public void setCallback(ProductActionListener callback) {
        this.callback = callback;
    }

    public void setHelper(CategoryItemActionListener helper) {
        this.helper = helper;
    }

    private ProductActionListener callback;
    private CategoryItemActionListener helper;

    /**
     * Forwards only the price type; with no callback set nothing happens.
     */
    public void showCheckError(String priceType) {
        if (callback != null) {
            callback.start2CheckError(priceType);
        }
    }

    /**
     * Implemented by the screen hosting the list to act on product choices and error display.
     */
    public interface ProductActionListener {
        void onItemChosen(String categoryKey, NewCategoryItem newCategoryItem, NewMaintenanceItem item);

        void go2chooseFiveProperty(NewCategoryItem item, NewMaintenanceItem newMaintenanceItem);

        void start2CheckError(String priceType);
    }
}
