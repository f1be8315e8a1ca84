/*
 * Binds one purchased product row in the maintenance shopping-cart tree, where the node's parent
 * holds a NewCategoryItem and its grandparent a NewMaintenanceCategory. bindData finds the row's
 * views, fills image, title, prices, tags and count, and wires plus and minus buttons that run a
 * chain of quantity checks before rewriting the product's count string and asking the adapter's
 * selection handler to recalculate. Decrementing from a count of one becomes a delete, which goes
 * through deleteProduct, may wait on a callback registered with the adapter, and ends in
 * removeProductFromCart, which edits the adapter's category list and removes this node. Gifts and
 * install services are drawn only under the last used item of a category item.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceCartAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.InstallService;
import cn.DorteMex.Activity.NewMaintenance.been.InstallTypesBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenancePriceHelper;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTrackHelper;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.dortemex.android.maintenance.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tree node whose data is one NewMaintenanceItem; the adapter is always cast to
 * MaintenanceCartAdapter, so this node only works inside that adapter.
 */
public class MaintenanceShopCarProductHolder extends TreeNode<NewMaintenanceItem> {

    /**
     * View references are reassigned on every bindData call, so they always point at the most
     * recently bound itemView rather than being tied to one row.
     */
    private ImageView productImage;
    private TextView productName, activityPriceText, noCouponText, countText;
    private BlackCardTextView memberPlusPriceText;
    private TuhuRegularTextView priceText;

    private IconFontTextView addButton, minusButton;
    private ConstraintLayout productLayout;
    private LinearLayout serviceLayout, giftLayout, bgLayout;
    private FlowLayout tagLayout;

    /**
     * Row layout for this node; bindData looks up every child view below by id inside it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_maintenance_shoppingcar;
    }


    @Override
    public void bindData(final TreeViewHolder holder) {

        // Marks the row as a child type so the tree adapter treats it as a leaf under its category
        // item.
        holder.setHolderType(ItemConfig.HolderTypes.CHILD);

        bgLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_bg);
        productLayout = (ConstraintLayout) holder.itemView.findViewById(R.id.cl_product);
        productImage = (ImageView) holder.itemView.findViewById(R.id.iv_product);
        productName = (TextView) holder.itemView.findViewById(R.id.tv_productName);
        tagLayout = (FlowLayout) holder.itemView.findViewById(R.id.fl_tag);

        priceText = (TuhuRegularTextView) holder.itemView.findViewById(R.id.tv_productPrice);
        memberPlusPriceText = (BlackCardTextView) holder.itemView.findViewById(R.id.tv_member_plus_price);
        activityPriceText = (TextView) holder.itemView.findViewById(R.id.tv_activity_price);
        noCouponText = (TextView) holder.itemView.findViewById(R.id.tv_no_use_coupon);

        addButton = holder.itemView.findViewById(R.id.tv_add);
        countText = (TextView) holder.itemView.findViewById(R.id.tv_num);
        minusButton = holder.itemView.findViewById(R.id.tv_minus);

        serviceLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_service);
        giftLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_gift);

        // Rows are only filled when the node sits two levels deep under a NewCategoryItem and has
        // data; any other placement hides the whole row background.
        if (getParentNode() != null
                && getParentNode().getParentNode() != null
                && getParentNode().getData() instanceof NewCategoryItem
                && data != null) {
            // The grandparent's data is cast without an instanceof check, so this layout assumes
            // the top level always holds NewMaintenanceCategory objects.
            final NewMaintenanceCategory category = (NewMaintenanceCategory) getParentNode().getParentNode().getData();
            final NewMaintenanceItem maintenanceItem = data;
            final NewCategoryItem categoryItem = (NewCategoryItem) getParentNode().getData();

            // These three positions are computed once at bind time and captured by the click
            // listeners; indexOf returns -1 when an object is not found, and the delete path later
            // uses categoryIndex and itemIndex to reach back into the adapter's list.
            final int categoryIndex = ((MaintenanceCartAdapter) getAdapter()).getCategories().indexOf(category);
            final int itemIndex = category.getItems().indexOf(categoryItem);
            final int index = categoryItem.getUsedItems().indexOf(maintenanceItem);
            final InstallTypesBeen installTypesBeen = categoryItem.getUsedCurrentInstallType();
            final List<InstallTypesBeen> installTypesBeenAlternate = categoryItem.getUsedAlternateInstallTypes();
            // Only the first alternate install type is kept; it is passed on to
            // removeProductFromCart, which may swap it in after a deletion. An empty or null list
            // yields null.
            final InstallTypesBeen installTypesBeen2 = installTypesBeenAlternate != null && installTypesBeenAlternate.size() > 0 ? installTypesBeenAlternate.get(0) : null;
            bgLayout.setVisibility(View.VISIBLE);

            final NewProduct product = maintenanceItem.getProduct();
            // Only items whose result type is exactly "Product" and that carry a product get the
            // product block; other used items keep the row but hide it.
            if (product != null && TextUtils.equals("Product", maintenanceItem.getResultType())) {
                productLayout.setVisibility(View.VISIBLE);
                GlideImageLoader.fromContext(holder.getContext()).loadImage(product.getImage(),productImage);
                // The count is stored on the product as a string, and each button reparses it with
                // parseIntegerSafe before changing it.
                countText.setText(product.getCount());
                if (!TextUtils.isEmpty(product.getShortTitle())) {
                    productName.setText(product.getShortTitle());
                } else {
                    productName.setText(product.getDisplayName());
                }
                //价格相关
                MaintenancePriceHelper.bindActivityViews(priceText, memberPlusPriceText, activityPriceText, noCouponText, categoryItem, product);
                //标签
                addTags(holder.getContext(), product.getTags());
                // 加车
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in a fixed order and the first failure shows a toast and
                        // stops: tire cap of 4, canChangeCount, pricing-activity lock, the
                        // AppConfig.selectedIndex cap, then the activity quota. Only when all pass
                        // is the count changed.
                        int count = CarTextUtils.parseIntegerSafe(product.getCount());
                        // 轮胎最多只能数量为4
                        if (TextUtils.equals("tire", maintenanceItem.getBaoYangType()) && count >= 4) {
                            ((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().showToast("亲，您的购买数量超过限制啦");
                            return;
                        }
                        // canChangeCount only restricts "jiyou" items, so for other types this
                        // check always passes; the toast wording depends on whether the category
                        // item is a pricing activity.
                        if (!canChangeCount(categoryItem, maintenanceItem, product, "add")) {
                            ((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().showToast(categoryItem.isPricingActivityItem() ? "亲，您的购买量超过活动最大限制啦" : "亲，您的购买数量超过限制啦");
                            return;
                        }
                        // Pricing-activity items may only have their quantity changed when they
                        // are "jiyou"; all other activity items are locked.
                        if (categoryItem.isPricingActivityItem() && !TextUtils.equals("jiyou", maintenanceItem.getBaoYangType())) {
                            ((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().showToast("亲，该活动商品不能调整数量或删除哦");
                            return;
                        }
                        int selectedIndex = AppConfig.selectedIndex;
                        // A selectedIndex of zero or less disables this cap; with selectedIndex 3
                        // and a current count of 3, adding is refused.
                        if (selectedIndex > 0 && count >= selectedIndex) {
                            ((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().showToast("亲，您的购买数量超过限制啦");
                            return;
                        }
                        // 判断主商品活动是否达到最大购买数量
                        if (product.getActivityInfo() != null && MaintenanceActivityInfoHelper.isQuotaReached(categoryItem, product)) {
                            ((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().showToast("亲，您的购买量超过活动最大限制啦");
                            return;
                        }

                        MaintenanceTrackHelper
                                .getInstance()
                                .trackCategoryClick(holder.getContext(), category.getCategoryName(), categoryItem.getZhName(), "数量加");

                        // The product is mutated in place and set back on the item, then the tree
                        // is told to redraw before the handler recalculates the selection.
                        product.setCount("" + (count + 1));
                        maintenanceItem.setProduct(product);


                        getItemManager().notifyDataChanged();
                        // Loading is shown before onItemSelected so the recalculation triggered by
                        // the new count has a visible wait state; with no handler, only the local
                        // count changes.
                        if (((MaintenanceCartAdapter) getAdapter()).getSelectionHandler() != null) {
                            ((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().showLoading();

                            ((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().onItemSelected(category, categoryItem, maintenanceItem.getBaoYangType());
                        }


                        // Tracking reports the new count (old count plus one); JSON failures are
                        // only printed and do not undo the change.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("action", "add");
                            jsonObject.put("PID", product.getPid());
                            jsonObject.put("count", count + 1);
                            TrackingHelper.sendClickElement("maintenance_item_update_num", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                //减车
                minusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Unlike the plus button, the minus click is tracked before any check, so
                        // refused attempts are still recorded.
                        MaintenanceTrackHelper
                                .getInstance()
                                .trackCategoryClick(holder.getContext(), category.getCategoryName(), categoryItem.getZhName(), "数量减");

                        if (categoryItem.isPricingActivityItem() && !TextUtils.equals("jiyou", maintenanceItem.getBaoYangType())) {
                            ((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().showToast("亲，该活动商品不能调整数量或删除哦");
                            return;
                        }
                        int count = CarTextUtils.parseIntegerSafe(product.getCount());
                        // A count above one is decremented after canChangeCount approves a "sub";
                        // a count of one or less, including an unparsable count, is handed to
                        // deleteProduct instead.
                        if (count > 1) {
                            if (!canChangeCount(categoryItem, maintenanceItem, product, "sub")) {
                                ((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().showToast("亲，已经是活动最小数量啦");
                                return;
                            }
                            count--;
                            product.setCount("" + count);
                            maintenanceItem.setProduct(product);

                            getItemManager().notifyDataChanged();
                            if (((MaintenanceCartAdapter) getAdapter()).getSelectionHandler() != null) {
                                ((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().showLoading();

                                ((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().onItemSelected(category, categoryItem, maintenanceItem.getBaoYangType());
                            }
                        } else {
                            // itemIndex is passed as the index argument, so deleteProduct and
                            // removeProductFromCart address the category item by its position
                            // inside the category.
                            deleteProduct(category, categoryItem, maintenanceItem, product, holder.getContext(), installTypesBeen, installTypesBeen2,itemIndex, categoryIndex);
                        }

                        // On the delete path count is never decremented, so the event reports the
                        // unchanged count, for example 1.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("action", "sub");
                            jsonObject.put("PID", product.getPid());
                            jsonObject.put("count", count);
                            TrackingHelper.sendClickElement("maintenance_item_update_num", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                productLayout.setVisibility(View.GONE);
            }

            // Gifts and services belong to the category item, so they are drawn only under its
            // last used item; earlier rows hide both sections to avoid repeats.
            if (index == categoryItem.getUsedItems().size() - 1) {
                addGifts(holder.getContext(), categoryItem.getPackageGifts());
            } else {
                giftLayout.setVisibility(View.GONE);
            }
            if (index == categoryItem.getUsedItems().size() - 1) {
                addServices(holder.getContext(), categoryItem.getInstallServiceList());
            } else {
                serviceLayout.setVisibility(View.GONE);
            }
        } else {
            bgLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Returns whether the action ("add", "sub" or "delete") is allowed; items whose type is not
     * "jiyou" are always allowed, and "jiyou" items are checked by oil volume.
     */
    private boolean canChangeCount(NewCategoryItem categoryItem, NewMaintenanceItem maintenanceItem,
                                   NewProduct product, String action) {
        if (TextUtils.equals("jiyou", maintenanceItem.getBaoYangType())) {
            // havedOil is the volume already chosen for the category item, and price is the first
            // number found in the product's unit text, parsed as an integer, so it acts as the
            // volume of one unit.
            int havedOil = MaintenancePlanUtils.calcOilVolume(categoryItem);
            int price = CarTextUtils.parseIntegerSafe(CarTextUtils.extractFirstNumber(product.getUnit()));
            // 基础规则
            // 如果是添加油品，需要判断是否超出已选油量
            if (TextUtils.equals("add", action)) {
                // For example, with 8 already chosen and a unit giving 4, adding yields 12, which
                // must not exceed AppConfig.tabCount plus the first number in the item's data tip.
                int newOil = havedOil + price;
                if (newOil > AppConfig.tabCount + CarTextUtils.parseDoubleSafe(CarTextUtils.extractFirstNumber(maintenanceItem.getDataTip()))) {
                    return false;
                }
            }
            // 活动规则
            if (categoryItem.isPricingActivityItem()) {
                // For an action that matches none of the three names, newOil stays 0 and that
                // value is sent to isItemAddable.
                int newOil = 0;
                if (TextUtils.equals("add", action)) {
                    newOil = havedOil + price;
                } else if (TextUtils.equals("sub", action)) {
                    newOil = havedOil - price;
                } else if (TextUtils.equals("delete", action)) {
                    // Deleting removes unit volume times count; with 4 chosen, a unit of 4 and a
                    // count of 1 the result is 0, so deletion is refused outright.
                    newOil = havedOil - price * CarTextUtils.parseIntegerSafe(product.getCount());
                    if (newOil <= 0) {
                        return false;
                    }
                }

                // Without a selection handler, activity items cannot be changed at all; otherwise
                // the handler decides from the action and the resulting volume.
                if (((MaintenanceCartAdapter) getAdapter()).getSelectionHandler() == null)return false;
                if (!((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().isItemAddable(action, categoryItem, newOil)) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Deletes a product whose count would drop below one; the handler must agree the item matches
     * the package type and canChangeCount must allow "delete" before anything is removed.
     */
    private void deleteProduct(final NewMaintenanceCategory category, final NewCategoryItem categoryItem,
                               final NewMaintenanceItem maintenanceItem,final NewProduct product,
                               final Context context,
                               final InstallTypesBeen installTypesBeen,final InstallTypesBeen installTypesBeen2,
                               int index,final int categoryIndex) {
        if (((MaintenanceCartAdapter) getAdapter()).getSelectionHandler() != null && !((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().isSameCategory(categoryItem.getPackageType(), maintenanceItem.getBaoYangType())) {
            ((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().showToast("该商品不允许删除");
            return;
        }
        if (!canChangeCount(categoryItem, maintenanceItem, product, "delete")) {
            ((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().showToast("该项目的商品不允许删除");
            return;
        }
        if (((MaintenanceCartAdapter) getAdapter()).getSelectionHandler() == null)return;
        final List<NewMaintenanceCategory> list = ((MaintenanceCartAdapter) getAdapter()).getCategories();

        // The captured indexes are bounds-checked against the current list, since the list may
        // have changed since the row was bound; out-of-range indexes make the delete do nothing.
        if (categoryIndex < list.size() && index < list.get(categoryIndex).getItems().size()) {
            NewCategoryItem newCategoryItem =
                    list.get(categoryIndex).getItems().get(index);
            // Removing the last used item of a category item needs checkItemState with true; when
            // several remain, the item is removed at once and the state is rechecked with false
            // afterwards.
            if (newCategoryItem.getUsedItems().size() == 1) {
                Pair<Boolean, Boolean> pair = ((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().checkItemState(categoryItem, true);
                // pair.first false cancels the delete silently; pair.second true defers the
                // removal by registering a callback on the adapter that later runs
                // deleteProductConfirmed, and false removes immediately.
                if (pair.first) {
                    if (pair.second){
                        ((MaintenanceCartAdapter) getAdapter()).setItemListener(
                                () ->
                                        deleteProductConfirmed(list,categoryIndex,index,context,category,categoryItem,
                                                maintenanceItem,product,installTypesBeen,installTypesBeen2));
                    } else {
                        // Passing true makes removeProductFromCart refresh the parent row, since
                        // the category item is losing its last used product; the detail view and
                        // selection listener are then told which category item was emptied.
                        removeProductFromCart(context, category, categoryItem,
                                maintenanceItem, product,
                                installTypesBeen, installTypesBeen2, categoryIndex, index, true);
                        if (((MaintenanceCartAdapter) getAdapter()).getSelectionHandler() != null){
                            ((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().showItemDetail(categoryItem);
                        }
                        if (((MaintenanceCartAdapter) getAdapter()).getSelectionListener() != null){
                            ((MaintenanceCartAdapter) getAdapter()).getSelectionListener().onCategoryItemPicked(categoryItem);
                        }
                    }
                }
            } else {
                removeProductFromCart(context, category, categoryItem,
                        maintenanceItem, product,
                        installTypesBeen, installTypesBeen2, categoryIndex, index, false);
                ((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().checkItemState(categoryItem, false);
            }
        }

    }

    /**
     * Runs later through the adapter callback, so the list and indexes are checked again before
     * removal; an empty category, out-of-range index or already empty used list ends without
     * changes.
     */
    private void deleteProductConfirmed(final List<NewMaintenanceCategory> list, final int categoryIndex,
                                        final int index, final Context context,
                                        final NewMaintenanceCategory category, final NewCategoryItem categoryItem,
                                        final NewMaintenanceItem maintenanceItem,final NewProduct product,
                                        final InstallTypesBeen installTypesBeen,final InstallTypesBeen installTypesBeen2) {
        if (list.size() == 0)return;
        if (categoryIndex >= list.size() || list.get(categoryIndex).getItems().size() == 0) {
            return;
        }
        if (index >= list.get(categoryIndex).getItems().size()
                || list.get(categoryIndex).getItems().get(index).getUsedItems().size() == 0) {
            return;
        }
        // Same removal and follow-up calls as the immediate single-item path in deleteProduct.
        removeProductFromCart(context, category, categoryItem,
                maintenanceItem, product,
                installTypesBeen, installTypesBeen2, categoryIndex, index, true);
        if (((MaintenanceCartAdapter) getAdapter()).getSelectionHandler() != null){
            ((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().showItemDetail(categoryItem);
        }
        if (((MaintenanceCartAdapter) getAdapter()).getSelectionListener() != null){
            ((MaintenanceCartAdapter) getAdapter()).getSelectionListener().onCategoryItemPicked(categoryItem);
        }
    }

    /**
     * Performs the actual removal: the item leaves the used list reached through categoryIndex and
     * index, install types may be swapped, this node leaves the tree, and the handler redraws
     * categories and handles level-up pricing.
     */
    private void removeProductFromCart(final Context context, final NewMaintenanceCategory category,
                                       final NewCategoryItem categoryItem, final NewMaintenanceItem maintenanceItem,
                                       final NewProduct product,
                                       final InstallTypesBeen installTypesBeen, final InstallTypesBeen installTypesBeen2,
                                       final int categoryIndex, final int index, boolean update){
        MaintenanceTrackHelper
                .getInstance()
                .trackCategoryClick(context, category.getCategoryName(), categoryItem.getZhName(), "删除商品");
        ((MaintenanceCartAdapter) getAdapter()).getCategories().get(categoryIndex).getItems().get(index).getUsedItems().remove(maintenanceItem);

        // When lacksInstallTypes holds for the current install type and containsAllInstallTypes
        // holds for the first alternate, swapInstallTypes is applied to the category item.
        if (MaintenancePlanUtils.lacksInstallTypes(categoryItem, installTypesBeen)
                && MaintenancePlanUtils.containsAllInstallTypes(categoryItem, installTypesBeen2)) {
            MaintenancePlanUtils.swapInstallTypes(categoryItem);
        }

        // The node is removed from the tree after the data edit, so the tree and the adapter's
        // category list stay consistent.
        getItemManager().removeNode(MaintenanceShopCarProductHolder.this);

        // update is true only when the last used item was removed; the parent node's row is then
        // redrawn.
        if (update){
            getItemManager().notifyItemChanged(getItemPosition(getParentNode()));
        }

        //处理默认展开状态逻辑
        if (categoryItem.isDefaultExpand()) {
            // Default expansion is turned off once no remaining used item has result type
            // "Product", so an empty category item is not shown open by default.
            boolean hasProduct = false;
            for (NewMaintenanceItem usedItem : categoryItem.getUsedItems()) {
                if (TextUtils.equals(usedItem.getResultType(), "Product")) {
                    hasProduct = true;
                    break;
                }
            }
            if (!hasProduct) {
                ((MaintenanceCartAdapter) getAdapter()).getCategories().get(categoryIndex).getItems().get(index).setIsDefaultExpand(false);
            }
        }
        ((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().showCategories(((MaintenanceCartAdapter) getAdapter()).getCategories());
        //加价购
        if ((categoryItem.isLevelUp() && categoryItem.isLeveUpTypeIsPackage()) || maintenanceItem.isLevelUp()) {
            if (((MaintenanceCartAdapter) getAdapter()).getSelectionHandler() != null) {

                // An upgraded item reports its old product's pid, so the summary refers to the
                // product that was replaced; otherwise the deleted product's pid is used.
                NewProduct oldProduct = maintenanceItem.isUpgraded() ? maintenanceItem.getOldProduct() : product;
                ((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().updateSummary(categoryItem.isLeveUpTypeIsPackage(),
                        oldProduct.getPid(), categoryItem.getPackageType(), maintenanceItem.getBaoYangType());
                ((MaintenanceCartAdapter) getAdapter()).getSelectionHandler().onItemDeselected(category, categoryItem, maintenanceItem.getBaoYangType());

            }
        }
    }

    @Override
    public void onPositionChanged(int position) {

    }

    /**
     * Rebuilds the tag strip; INVISIBLE rather than GONE keeps the strip's space when there are no
     * tags.
     */
    private void addTags(Context context, List<MaintenanceTag> tags) {
        if (tags == null || tags.isEmpty()) {
            tagLayout.setVisibility(View.INVISIBLE);
            return;
        }
        tagLayout.setVisibility(View.VISIBLE);
        // Old views are cleared first because recycled rows would otherwise keep the previous
        // product's tags.
        tagLayout.removeAllViews();
        // One LayoutParams object with a 10 px right margin is shared by every tag view.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 10, 0);
        for (int i = 0; i < tags.size(); i++) {
            MaintenanceTag tag = tags.get(i);
            if (tag == null) {
                continue;
            }
            String tagString = tag.getTag();
            String tagColor = tag.getTagColor();
            // Tags with no text or color are skipped, as are the two gift labels, since gifts are
            // listed separately in the gift section.
            if (TextUtils.isEmpty(tagString)
                    || TextUtils.isEmpty(tagColor)
                    || TextUtils.equals("赠品", tagString)
                    || TextUtils.equals("赠", tagString)) {
                continue;
            }
            TextView tagsText = new TextView(context);
            tagsText.setText(tagString);
            tagsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            tagsText.setTextColor(ColorUtil.parseColor(tagColor, 0));
            tagsText.setBackgroundResource(R.drawable.bg_shape_corners_2_width_0_5);
            // mutate gives this view its own drawable, so changing stroke and fill does not alter
            // other views using the same background resource.
            GradientDrawable back = (GradientDrawable) tagsText.getBackground().mutate();
            // The border uses the tag's color at 2 px and the fill is white; a color that fails to
            // parse falls back to 0.
            back.setStroke(2, ColorUtil.parseColor(tagColor, 0));
            back.setColor(ColorUtil.parseColor("#FFFFFF", 0));
            tagsText.setLayoutParams(layoutParams);
            tagLayout.addView(tagsText);
        }
    }

    /**
     * Clears and refills the service list; a null or empty list hides it after clearing, so no
     * stale rows remain.
     */
    private void addServices(Context context, List<InstallService> installServices) {
        serviceLayout.removeAllViews();
        if (installServices == null || installServices.isEmpty()) {
            serviceLayout.setVisibility(View.GONE);
            return;
        }
        serviceLayout.setVisibility(View.VISIBLE);
        // Null entries are skipped; each service gets its own inflated row added in list order.
        for (InstallService installService : installServices) {
            if (installService == null) {
                continue;
            }
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_maintenance_shoppingcar_service, null);
            TextView serviceName = itemView.findViewById(R.id.tv_service_name);
            TextView servicePrice = itemView.findViewById(R.id.tv_service_price);
            serviceName.setText(installService.getDisplayName());
            // Each row shows the formatted price and count, for example a price formatting as 30
            // with count 2 gives ¥30 x2.
            servicePrice.setText(String.format("¥%s x%d", CarTextUtils.formatOptionalDecimals(installService.getPrice()), installService.getCount()));
            serviceLayout.addView(itemView);
        }
    }

    /**
     * Same clear-then-refill pattern as addServices, hiding the section for a null or empty list.
     */
    private void addGifts(Context context, List<SingleGift> gifts) {
        giftLayout.removeAllViews();
        if (gifts == null || gifts.isEmpty()) {
            giftLayout.setVisibility(View.GONE);
            return;
        }
        giftLayout.setVisibility(View.VISIBLE);
        for (SingleGift gift : gifts) {
            if (gift == null) {
                continue;
            }
            // One inflated row per non-null gift, showing only its description.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_maintenance_shoppingcar_gift, null);
            TextView giftName = itemView.findViewById(R.id.tv_gift_desc);
            giftName.setText(gift.getDescription());
            giftLayout.addView(itemView);
        }
    }
}
