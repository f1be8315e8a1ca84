/*
 * Binds one product row of a maintenance plan tree, where the row's data is a NewMaintenanceItem,
 * its parent node holds a NewCategoryItem and its grandparent holds a NewMaintenanceCategory.
 * bindViews looks up every view, then shows either the product layout (result type "Product") or a
 * reason or property prompt, and fills price, count, tags, gifts, the upgrade offer and the
 * alternate install type through the private bind helpers. Its click listeners change counts,
 * delete, change, upgrade or restore the product by mutating the shared category model in place,
 * then refresh through the item manager and the adapter callback's showCategories. Indices into
 * the adapter's category list are captured once per bind and handed to the callbacks.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.DorteMex.Activity.NewMaintenance.adapter.BaseMaintenanceAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.InstallTypesBeen;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpInfo;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpProductBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.TextsBean;
import cn.DorteMex.Activity.NewMaintenance.been.UpgradeRecordBean;
import cn.DorteMex.Activity.NewMaintenance.utils.GiftViewFactory;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTrackHelper;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.SpannableUtils;
import cn.DorteMex.util.TextMeasureUtils;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.dialog.MaintenanceGiftDialog;
import cn.DorteMex.widget.TagAndContentLayout;

import com.core.android.CoreApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dortemex.android.maintenance.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tree node for a single used item; bindViews must run with the node already attached, because
 * it walks getParentItem twice and reads the adapter and item manager.
 */
public class MaintenanceProductHolder extends TreeNode<NewMaintenanceItem> {
    private FrameLayout childContainer;
    private TextView productNameText;
    private TextView priceText;
    private TextView buyNumText;
    private TextView countText;
    private TextView unitText;
    private ImageView productImage;
    private ImageView decreaseButton;
    private ImageView increaseButton;
    private TextView deleteButton;
    private TextView changeButton;
    private TextView activityTip;
    private LinearLayout giftLayout;
    private LinearLayout referenceLayout;
    private TextView referenceText;
    private TextView addLayerText;
    private RelativeLayout productLayout;
    private RelativeLayout propertyLayout;
    private TextView chooseHintText;
    private TextView chooseButton;
    private TextView noProductText;
    private TextView noProductTagText;
    private TextView noProductSuffixText;
    private LinearLayout productTipLayout;
    private TextView productTipText;
    private RelativeLayout itemProductLayout;
    private TagAndContentLayout tagContentLayout;

    private TextView upgradePurchaseText;
    private TextView restoreButton;
    private ImageView upgradeIcon;
    private ImageView switchServiceIcon;
    private TextView switchServiceText;
    private LinearLayout tagLayout;
    private BlackCardTextView memberPlusPrice;

    /**
     * Label for the restore button; bindLevelUp also appends it to the measured preview text so
     * the width check accounts for the button.
     */
    private String restoreDefaultText = "恢复默认";
    /**
     * Notice shown once the product is already at the top level; the upgrade click compares the
     * displayed text with this string and does nothing when they match, so its exact spelling,
     * trailing spaces included, must stay in sync with bindUpgradeNotice.
     */
    private String upgradedTip = "壕，您已升级到顶级配置啦  ";

    /**
     * Hides both the icon and the text of the alternate install type offer; used whenever the
     * offer does not apply to this row.
     */
    private void hideSwitchService() {
        switchServiceIcon.setVisibility(View.GONE);
        switchServiceText.setVisibility(View.GONE);
    }

    /**
     * Clears the text and the image as well as hiding them, so a row that is bound again does not
     * keep the upgrade offer from an earlier bind.
     */
    private void hideUpgradeViews() {
        upgradePurchaseText.setText("");
        upgradePurchaseText.setVisibility(View.GONE);
        restoreButton.setText("");
        restoreButton.setVisibility(View.GONE);
        upgradeIcon.setVisibility(View.GONE);
        upgradeIcon.setImageResource(0);
    }

    /**
     * Looks up every view on each call, then binds data and installs all listeners; the listeners
     * close over the final locals computed below, so they act on the model as it was at bind time
     * until the row is bound again.
     */
    @Override
    public void bindViews(final TreeViewHolder viewHolder) {
        // Marks the holder as a child-level row for the tree adapter.
        viewHolder.setHolderType(ItemConfig.HolderTypes.CHILD);
        childContainer = viewHolder.itemView.findViewById(R.id.ll_maintenance_child);
        productNameText = viewHolder.itemView.findViewById(R.id.item_child_child_productname);
        priceText = viewHolder.itemView.findViewById(R.id.item_child_child_price);
        memberPlusPrice = viewHolder.itemView.findViewById(R.id.tv_member_plus_price);
        buyNumText = viewHolder.itemView.findViewById(R.id.item_child_child_buynum);
        unitText = viewHolder.itemView.findViewById(R.id.unit);
        countText = viewHolder.itemView.findViewById(R.id.item_child_child_count_txt);
        chooseHintText = viewHolder.itemView.findViewById(R.id.choose_tishi);
        productTipLayout = viewHolder.itemView.findViewById(R.id.ll_product_tip);
        productTipText = viewHolder.itemView.findViewById(R.id.product_tip);

        referenceText = viewHolder.itemView.findViewById(R.id.jiyou_cankao);
        addLayerText = viewHolder.itemView.findViewById(R.id.jiyou_cankao_add);
        chooseButton = viewHolder.itemView.findViewById(R.id.go2_choose);
        productImage = viewHolder.itemView.findViewById(R.id.item_child_child_img);

        decreaseButton = viewHolder.itemView.findViewById(R.id.item_child_child_jian_bt);
        increaseButton = viewHolder.itemView.findViewById(R.id.item_child_child_jia_bt);

        deleteButton = viewHolder.itemView.findViewById(R.id.item_child_child_delete_bt);
        changeButton = viewHolder.itemView.findViewById(R.id.item_child_child_change_bt);

        activityTip = viewHolder.itemView.findViewById(R.id.activity_tip);

        giftLayout = viewHolder.itemView.findViewById(R.id.item_child_child_gift_lay);
        referenceLayout = viewHolder.itemView.findViewById(R.id.item_child_child_cankao);

        noProductText = viewHolder.itemView.findViewById(R.id.has_no_product);
        noProductTagText = viewHolder.itemView.findViewById(R.id.has_no_product2);
        noProductSuffixText = viewHolder.itemView.findViewById(R.id.has_no_product3);

        tagLayout = viewHolder.itemView.findViewById(R.id.tag_layout);

        productLayout = viewHolder.itemView.findViewById(R.id.product_layout);
        propertyLayout = viewHolder.itemView.findViewById(R.id.property_layout);

        upgradePurchaseText = viewHolder.itemView.findViewById(R.id.upgrade_purchase);
        restoreButton = viewHolder.itemView.findViewById(R.id.restore_default);
        upgradeIcon = viewHolder.itemView.findViewById(R.id.iv_upgrade_purchase);

        switchServiceIcon = viewHolder.itemView.findViewById(R.id.iv_switch_service);
        switchServiceText = viewHolder.itemView.findViewById(R.id.switch_service);

        itemProductLayout = viewHolder.itemView.findViewById(R.id.item_product);
        tagContentLayout = viewHolder.itemView.findViewById(R.id.item_child_tag_content_layout);
        // Any Throwable thrown during lookup or binding is caught below and dropped, so binding
        // stops at that point and the remaining views and listeners keep whatever the previous
        // bind gave them.
        try {
            // The casts assume a fixed depth: the grandparent node carries the category and the
            // parent node carries the category item; a row placed at another depth fails the cast
            // and ends binding.
            final NewMaintenanceCategory parentNode = (NewMaintenanceCategory) getParentItem().getParentItem().getData();
            // indexOf yields -1 when the category is not in the adapter's list; the three indices
            // are captured here and passed to every callback, so they describe positions at bind
            // time.
            final int categoryIndex = ((BaseMaintenanceAdapter) getAdapter()).getCategories().indexOf(parentNode);
            final NewCategoryItem categoryItem = (NewCategoryItem) getParentItem().getData();
            final int itemIndex = parentNode.getItems().indexOf(categoryItem);
            final NewMaintenanceItem item = data;
            // Position of this item among the category item's used items; it decides the rounded
            // bottom background and whether the install type offer is shown.
            final int usedIndex = categoryItem.getUsedItems().indexOf(item);
            final NewProduct newProduct = data.getProduct();
            List<InstallTypesBeen> alternateInstallPackageDetails = categoryItem.getUsedAlternateInstallTypes();
            // Only the first alternate install type is offered; a null or empty list leaves it
            // null, which hides the switch-service views.
            InstallTypesBeen alternateInstallType = (alternateInstallPackageDetails != null && alternateInstallPackageDetails.size() > 0) ? alternateInstallPackageDetails.get(0) : null;
            final InstallTypesBeen currentType = categoryItem.getUsedCurrentInstallType();
            LevelUpProductBeen levelUpProductBeen = data.getLevelUpProductBeen();
            // The last used row gets the bottom-rounded background; with three used items, only
            // usedIndex 2 equals size minus one.
            if (usedIndex == categoryItem.getUsedItems().size() - 1) {
                childContainer.setBackgroundResource(R.drawable.shape_white_solid_bottom_radius_4);
            } else {
                childContainer.setBackgroundResource(R.drawable.shape_white_solid);
            }
            // The certification tag row is shown only when the tag exists and its text is
            // non-empty.
            if (newProduct.getCertificationTag() != null && !TextUtils.isEmpty(newProduct.getCertificationTag().getText())) {
                tagContentLayout.setVisibility(View.VISIBLE);
                tagContentLayout.setData(newProduct.getCertificationTag().getText());
            } else {
                tagContentLayout.setVisibility(View.GONE);
            }

            // Only items whose result type is exactly "Product" get the product layout; any other
            // type, including null, goes to bindReason in the else branch.
            if (TextUtils.equals("Product", item.getResultType())) {
                productLayout.setVisibility(View.VISIBLE);
                propertyLayout.setVisibility(View.GONE);

                // Edit mode swaps the read-only name, price and quantity for the counter, delete
                // and change buttons; the tag strip, name and unit use INVISIBLE so they keep
                // their space in the layout.
                if (categoryItem.isEdit()) {
                    tagLayout.setVisibility(View.INVISIBLE);
                    productNameText.setVisibility(View.INVISIBLE);
                    unitText.setVisibility(View.INVISIBLE);
                    priceText.setVisibility(View.GONE);
                    buyNumText.setVisibility(View.GONE);
                    memberPlusPrice.setVisibility(View.GONE);
                    decreaseButton.setVisibility(View.VISIBLE);
                    increaseButton.setVisibility(View.VISIBLE);
                    countText.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    changeButton.setVisibility(View.VISIBLE);
                } else {
                    productNameText.setVisibility(View.VISIBLE);
                    unitText.setVisibility(View.VISIBLE);
                    priceText.setVisibility(View.VISIBLE);
                    buyNumText.setVisibility(View.VISIBLE);
                    // The member price is shown only outside pricing activities and when a value
                    // exists; otherwise it is cleared as well as hidden.
                    if (!categoryItem.isPricingActivityItem() && !TextUtils.isEmpty(newProduct.getMemberPlusPrice())) {
                        memberPlusPrice.setPrice(newProduct.getMemberPlusPrice());
                        memberPlusPrice.setVisibility(View.VISIBLE);
                    } else {
                        memberPlusPrice.setPrice("");
                        memberPlusPrice.setVisibility(View.GONE);
                    }

                    decreaseButton.setVisibility(View.GONE);
                    increaseButton.setVisibility(View.GONE);
                    countText.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    changeButton.setVisibility(View.GONE);

                    // Tags are rebuilt only in read-only mode; in edit mode the strip stays
                    // invisible and keeps its old children.
                    bindTags(newProduct.getTags(), viewHolder.getContext());
                }

                // Price is formatted to two decimals by the helper; count is shown twice, as "x"
                // plus the count (for example "x2") in read-only mode and as the bare value in the
                // counter.
                priceText.setText(CarTextUtils.formatTwoDecimalsSafe(newProduct.getPrice()));
                buyNumText.setText("x" + newProduct.getCount());
                countText.setText(newProduct.getCount());
                // A grey count marks quantities that cannot be changed: pricing activity items
                // other than engine oil ("jiyou").
                if (categoryItem.isPricingActivityItem() && !TextUtils.equals("jiyou", item.getBaoYangType())) {
                    countText.setTextColor(ColorUtil.parseColor("#bfbfbf", 0));
                } else {
                    countText.setTextColor(ColorUtil.parseColor("#666666", 0));
                }
                GlideImageLoader.with(viewHolder.getContext()).loadImage(newProduct.getImage(), productImage);
                productNameText.setText(newProduct.getDisplayName());

                // The tip row appears only when the item has non-empty tips.
                if (!TextUtils.isEmpty(item.getTips())) {
                    productTipLayout.setVisibility(View.VISIBLE);
                    productTipText.setText(item.getTips());
                } else {
                    productTipLayout.setVisibility(View.GONE);
                }
                // With no level-up data, the upgrade views are cleared so an earlier bind does not
                // leave an offer behind.
                if (levelUpProductBeen != null) {
                    bindLevelUp(viewHolder.getContext(), levelUpProductBeen, categoryItem);
                } else {
                    hideUpgradeViews();
                }

                // The switch-service offer is shown once per category item, on its last used row,
                // and not for pricing activity items.
                if (alternateInstallType != null && usedIndex == categoryItem.getUsedItems().size() - 1 && !categoryItem.isPricingActivityItem()) {
                    bindInstallType(viewHolder.getContext(), alternateInstallType);
                } else {
                    hideSwitchService();
                }
                bindGifts(viewHolder.getContext(), newProduct);

                // For engine oil, the reference-usage row with the add-one-liter action appears
                // only while no used item already has the one-liter unit, as judged by
                // hasOneLiterUnitInList.
                if (TextUtils.equals("jiyou", item.getBaoYangType()) && !MaintenancePlanUtils.hasOneLiterUnitInList(categoryItem.getUsedItems())) {
                    referenceLayout.setVisibility(View.VISIBLE);
                    // Without a data tip the reference text is emptied, but the add label is still
                    // set and the row stays visible.
                    if (!TextUtils.isEmpty(item.getDataTip()))
                        referenceText.setText("参考用量 :" + item.getDataTip() + "  您也可以");
                    else
                        referenceText.setText("");
                    addLayerText.setText("添加1L装");
                } else {
                    referenceLayout.setVisibility(View.GONE);
                }
            } else {
                // Non-product results show the property layout, filled by bindReason as either the
                // no-product reason or a prompt to choose a property.
                productLayout.setVisibility(View.GONE);
                propertyLayout.setVisibility(View.VISIBLE);
                bindReason(item);
            }
            // The product layout, the outer item layout and the image all open the same detail
            // selector with the indices captured above.
            productLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(categoryIndex, itemIndex, usedIndex, parentNode, categoryItem, item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            itemProductLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(categoryIndex, itemIndex, usedIndex, parentNode, categoryItem, item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Long press toggles edit mode on the shared category item, then re-binds the parent
            // node and this row so both pick up the new mode; it returns true so no click follows.
            productLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    MaintenanceTrackHelper.getInstance().trackCategoryClick(viewHolder.getContext(), parentNode.getCategoryName(), categoryItem.getZhName(), "长按编辑");
                    categoryItem.setIsEdit(!categoryItem.isEdit());
                    getItemManager().updateItem(getItemPosition(getParentItem()), getParentItem());
                    getItemManager().updateItem(getItemPosition(MaintenanceProductHolder.this), MaintenanceProductHolder.this);
                    return true;
                }
            });

            // Hands the category item and this item to the adapter callback to choose the missing
            // property.
            chooseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MaintenanceTrackHelper.getInstance().trackCategoryClick(viewHolder.getContext(), parentNode.getCategoryName(), categoryItem.getZhName(), "选择第五级");
                    ((BaseMaintenanceAdapter) getAdapter()).getCallback().go2chooseFiveProperty(categoryItem, item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            productImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(categoryIndex, itemIndex, usedIndex, parentNode, categoryItem, item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Add-one-liter flow for engine oil. First the one-liter step is checked against the
            // cap of oilExtraSaleVolume plus the first number in the data tip; for example, with
            // volume 5, tip "4" and an extra of 1, 5 + 1 > 5 shows the limit message. Below the
            // tip value the callback adds a liter; otherwise it asks the callback to show the
            // over-limit dialog with the current volume.
            referenceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("jiyou".equals(item.getBaoYangType())) {
                        MaintenanceTrackHelper.getInstance().trackCategoryClick(viewHolder.getContext(), parentNode.getCategoryName(), categoryItem.getZhName(), "添加1L装");
                        int jiyouCapacity = MaintenancePlanUtils.calcOilVolume(categoryItem);
                        // The message text depends only on whether the category item is a pricing
                        // activity.
                        if (jiyouCapacity + 1 > AppConfig.oilExtraSaleVolume + CarTextUtils.parseDoubleSafe(CarTextUtils.extractFirstNumber(item.getDataTip()))) {
                            NotifyMsgHelper.showMessage(viewHolder.getContext(), categoryItem.isPricingActivityItem() ? "亲，您的购买量超过活动最大限制啦" : "亲，您的购买数量超过限制啦");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        if (jiyouCapacity < MaintenancePlanUtils.parseDoubleSafely(item.getDataTip())) {
                            ((BaseMaintenanceAdapter) getAdapter()).getCallback().addOneLiterOil(categoryIndex, itemIndex, usedIndex, categoryItem, item);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        ((BaseMaintenanceAdapter) getAdapter()).getCallback().showOilOverLimitDialog(categoryIndex, itemIndex, usedIndex, categoryItem, item, MaintenancePlanUtils.calcOilVolume(categoryItem));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Passes the alternate type's type, or null when no alternate existed at bind time, so
            // the callback can rebuild the category item with that install type.
            switchServiceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseMaintenanceAdapter) getAdapter()).getCallback().updateProduct(categoryIndex, itemIndex, categoryItem.getPackageType(), alternateInstallType != null ? alternateInstallType.getType() : null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // These are the same references as parentNode, categoryItem and item, held under other
            // names for the listeners below.
            final NewMaintenanceCategory finalParentNode = parentNode;
            final NewCategoryItem finalCategoryItem = categoryItem;
            final NewMaintenanceItem finalItem = item;
            // Decrease order: pricing activity items other than oil are blocked first; then a
            // count above 1 must also pass canChangeCount with "sub". A count of 1, or a count
            // that does not parse, reaches the minimum-quantity message.
            decreaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MaintenanceTrackHelper.getInstance().trackCategoryClick(viewHolder.getContext(), finalParentNode.getCategoryName(), finalCategoryItem.getZhName(), "数量减");
                    if (finalCategoryItem.isPricingActivityItem() && !TextUtils.equals("jiyou", finalItem.getBaoYangType())) {
                        NotifyMsgHelper.showMessage(viewHolder.getContext(), "亲，已经是活动最小数量啦");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    int count = CarTextUtils.parseIntegerSafe(newProduct.getCount());
                    if (count > 1) {
                        if (canChangeCount(finalCategoryItem, finalItem, newProduct, "sub")) {
                            // The count is stored back as a string on the shared product, for
                            // example "3" becomes "2"; notifyDataChanged and showCategories then
                            // redraw the tree and recompute the category summary.
                            newProduct.setCount(--count + "");
                            finalItem.setProduct(newProduct);
                            getItemManager().notifyDataChanged();
                            ((BaseMaintenanceAdapter) getAdapter()).getCallback().showCategories(((BaseMaintenanceAdapter) getAdapter()).getCategories());
                        } else {
                            NotifyMsgHelper.showMessage(viewHolder.getContext(), "亲，已经是活动最小数量啦");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                    } else {
                        NotifyMsgHelper.showMessage(viewHolder.getContext(), "亲，已经是最小数量啦");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Increase checks in this order: tires stop at 4, canChangeCount "add" (volume limits
            // for oil, activity rules), pricing activity items other than oil, then the global
            // purchase limit. Tracking and the change happen only if every check passes.
            increaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = CarTextUtils.parseIntegerSafe(newProduct.getCount());
                    if (TextUtils.equals("tire", item.getBaoYangType()) && count >= 4) {
                        NotifyMsgHelper.showMessage(viewHolder.getContext(), "亲，您的购买数量超过限制啦");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    if (!canChangeCount(finalCategoryItem, finalItem, newProduct, "add")) {
                        NotifyMsgHelper.showMessage(viewHolder.getContext(), finalCategoryItem.isPricingActivityItem() ? "亲，您的购买量超过活动最大限制啦" : "亲，您的购买数量超过限制啦");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    if (finalCategoryItem.isPricingActivityItem() && !TextUtils.equals("jiyou", finalItem.getBaoYangType())) {
                        NotifyMsgHelper.showMessage(viewHolder.getContext(), "亲，您的购买量超过活动最大限制啦");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // A purchase limit of zero or less means no global cap; with a limit of 3, a
                    // count of 3 is refused and a count of 2 becomes 3.
                    int currentMaxLimitCount = AppConfig.purchaseLimitQuantity;
                    if (currentMaxLimitCount > 0 && count >= currentMaxLimitCount) {
                        NotifyMsgHelper.showMessage(viewHolder.getContext(), "亲，您的购买数量超过限制啦");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    } else {
                        MaintenanceTrackHelper.getInstance().trackCategoryClick(viewHolder.getContext(), finalParentNode.getCategoryName(), finalCategoryItem.getZhName(), "数量加");
                        newProduct.setCount(++count + "");
                        finalItem.setProduct(newProduct);
                        getItemManager().notifyDataChanged();
                        ((BaseMaintenanceAdapter) getAdapter()).getCallback().showCategories(((BaseMaintenanceAdapter) getAdapter()).getCategories());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
            });
            // Delete requires both the callback's isDeletable for this package and maintenance
            // type and canChangeCount with "delete"; only then is the item removed from the model
            // and the row from the tree.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!((BaseMaintenanceAdapter) getAdapter()).getCallback().isDeletable(finalCategoryItem.getPackageType(), finalItem.getBaoYangType())) {
                        NotifyMsgHelper.showMessage(viewHolder.getContext(), "该商品不允许删除");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    if (!canChangeCount(finalCategoryItem, finalItem, newProduct, "delete")) {
                        NotifyMsgHelper.showMessage(viewHolder.getContext(), "该项目的商品不允许删除");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // Removes the item from the used list reached through the adapter's categories
                    // by the indices captured at bind time.
                    MaintenanceTrackHelper.getInstance().trackCategoryClick(viewHolder.getContext(), parentNode.getCategoryName(), finalCategoryItem.getZhName(), "删除商品");
                    ((BaseMaintenanceAdapter) getAdapter()).getCategories()
                            .get(categoryIndex)
                            .getItems()
                            .get(itemIndex)
                            .getUsedItems()
                            .remove(finalItem);
                    // After removal, the install types are swapped when lacksInstallTypes holds
                    // for the current type and containsAllInstallTypes holds for the alternate,
                    // both evaluated on the category item that just lost this item.
                    if (MaintenancePlanUtils.lacksInstallTypes(finalCategoryItem, currentType) && MaintenancePlanUtils.containsAllInstallTypes(finalCategoryItem, alternateInstallType)) {
                        MaintenancePlanUtils.swapInstallTypes(finalCategoryItem);
                    }
                    // The row is removed from the tree before showCategories, so the redraw no
                    // longer includes this node.
                    getItemManager().removeItem(MaintenanceProductHolder.this);
                    ((BaseMaintenanceAdapter) getAdapter()).getCallback().showCategories(((BaseMaintenanceAdapter) getAdapter()).getCategories());
                    // When the removed item took part in a level-up, either as a package-wide
                    // upgrade or on its own, the filter is updated with the product id from before
                    // the upgrade if the item was upgraded, otherwise with the current product's
                    // id, and the level-up offer for this category item is recomputed.
                    if ((finalCategoryItem.isLevelUp() && finalCategoryItem.isLeveUpTypeIsPackage()) || finalItem.isLevelUp()) {
                        ((BaseMaintenanceAdapter) getAdapter()).getCallback().updateLevelUpFilter(
                                finalCategoryItem.isLeveUpTypeIsPackage(),
                                finalCategoryItem.getPackageType(),
                                finalItem.getBaoYangType(),
                                ((finalItem.isUpgraded() ? finalItem.getOldProduct() : newProduct).getPid())
                        );
                        ((BaseMaintenanceAdapter) getAdapter()).getCallback().updateLevelUp(categoryIndex, itemIndex, finalItem.getBaoYangType());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Button state: pricing activity items other than oil disable delete and unselect both
            // counters, showing the activity tip only in edit mode; all others enable delete and
            // select the counters that still have room to move.
            if (categoryItem.isPricingActivityItem() && !TextUtils.equals("jiyou", item.getBaoYangType())) {
                deleteButton.setEnabled(false);
                increaseButton.setSelected(false);
                decreaseButton.setSelected(false);
                activityTip.setVisibility(categoryItem.isEdit() ? View.VISIBLE : View.GONE);
            } else {
                deleteButton.setEnabled(true);
                if (TextUtils.equals("jiyou", item.getBaoYangType())) {
                    // For oil, increase is selected while the total volume is below
                    // oilExtraSaleVolume plus the first number in the data tip; decrease is
                    // selected only for counts above 1.
                    increaseButton.setSelected(MaintenancePlanUtils.calcOilVolume(categoryItem) < AppConfig.oilExtraSaleVolume + CarTextUtils.parseDoubleSafe(CarTextUtils.extractFirstNumber(item.getDataTip())));
                } else {
                    increaseButton.setSelected(true);
                }
                decreaseButton.setSelected(CarTextUtils.parseIntegerSafe(newProduct.getCount()) > 1);
                activityTip.setVisibility(View.GONE);
            }
            // Sends a click event with package type, maintenance type and product id; a
            // JSONException only skips that event, and the item selector is still opened in
            // "change" mode.
            changeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MaintenanceTrackHelper.getInstance().trackCategoryClick(viewHolder.getContext(), finalParentNode.getCategoryName(), finalCategoryItem.getZhName(), "更换商品");
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("packageType", finalCategoryItem.getPackageType());
                        jsonObject.put("baoyangType", finalItem.getBaoYangType());
                        jsonObject.put("PID", newProduct.getPid());
                        TrackingHelper.sendClickElement("maintenance_change_button", jsonObject);
                    } catch (JSONException ignored) {
                    }
                    ((BaseMaintenanceAdapter) getAdapter()).getCallback().openItemSelector("change", categoryIndex, itemIndex, usedIndex, categoryItem, item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The icon forwards to the upgrade text so both views run the same upgrade logic.
            upgradeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upgradePurchaseText.performClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Upgrade click: does nothing without a product or level-up data, or when the text
            // already shows the top-level notice. Otherwise it records tracking, replaces the used
            // items with applyLevelUpProducts' result, redraws, and has the callback recompute the
            // level-up offer.
            upgradePurchaseText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newProduct == null || levelUpProductBeen == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (!TextUtils.equals(upgradedTip, upgradePurchaseText.getText().toString())) {

                        UpgradeRecordBean upgradeRecordBean = MaintenancePlanUtils.buildUpgradeRecord(item, finalCategoryItem, levelUpProductBeen);
                        if (upgradeRecordBean != null) {
                            // The action name is the prefix, the package type, the maintenance
                            // type only for non-package upgrades, and the pid; for package "A",
                            // type "b" and pid "p" that is the prefix followed by "_A_b_p".
                            String leveUpTypeIsPackage = finalCategoryItem.isLeveUpTypeIsPackage() ? "" : "_" + data.getBaoYangType();
                            String actionName = "升级_" + finalCategoryItem.getPackageType() + leveUpTypeIsPackage + "_" + upgradeRecordBean.getPid();
                            MaintenanceTrackHelper.getInstance().recordClickUpgrade(actionName, "升级", upgradeRecordBean.getPid(), upgradeRecordBean.getPromotePid(), upgradeRecordBean.getOriginalPid());
                        }

                        MaintenanceTrackHelper.getInstance().trackUpgradeBuy(viewHolder.getContext(), "升级", MaintenancePlanUtils.buildSimpleUpgradeRecord(item, finalCategoryItem, levelUpProductBeen));
                        finalCategoryItem.setUsedItems(MaintenancePlanUtils.applyLevelUpProducts(levelUpProductBeen, finalCategoryItem.getUsedItems(), finalCategoryItem.getPackageType()));
                        getItemManager().notifyDataChanged();
                        ((BaseMaintenanceAdapter) getAdapter()).getCallback().showCategories(((BaseMaintenanceAdapter) getAdapter()).getCategories());
                        ((BaseMaintenanceAdapter) getAdapter()).getCallback().updateLevelUp(categoryIndex, itemIndex, item.getBaoYangType());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Restore click mirrors the upgrade click, with revertLevelUpItems in place of
            // applyLevelUpProducts; it is not gated on the displayed text, so it acts whenever the
            // product is non-null.
            restoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newProduct == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    UpgradeRecordBean upgradeRecordBean = MaintenancePlanUtils.buildUpgradeRecord(item, finalCategoryItem, levelUpProductBeen);
                    if (upgradeRecordBean != null) {
                        String leveUpTypeIsPackage = finalCategoryItem.isLeveUpTypeIsPackage() ? "" : "_" + data.getBaoYangType();
                        String actionName = "恢复_" + finalCategoryItem.getPackageType() + leveUpTypeIsPackage + "_" + upgradeRecordBean.getPid();
                        MaintenanceTrackHelper.getInstance().recordClickUpgrade(actionName, "恢复", upgradeRecordBean.getPid(), upgradeRecordBean.getPromotePid(), upgradeRecordBean.getOriginalPid());
                    }
                    MaintenanceTrackHelper.getInstance().trackUpgradeBuy(viewHolder.getContext(), "恢复", MaintenancePlanUtils.buildSimpleUpgradeRecord(item, finalCategoryItem, levelUpProductBeen));
                    finalCategoryItem.setUsedItems(MaintenancePlanUtils.revertLevelUpItems(levelUpProductBeen, finalCategoryItem.getUsedItems()));
                    getItemManager().notifyDataChanged();
                    ((BaseMaintenanceAdapter) getAdapter()).getCallback().showCategories(((BaseMaintenanceAdapter) getAdapter()).getCategories());
                    ((BaseMaintenanceAdapter) getAdapter()).getCallback().updateLevelUp(categoryIndex, itemIndex, item.getBaoYangType());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds one image row per gift that has a description; a null or empty gift list hides the
     * block. The dialog opened on click receives the whole list, including entries that got no
     * row.
     */
    private void bindGifts(Context mContext, NewProduct product) {
        if (product.getGifts() == null || product.getGifts().isEmpty()) {
            giftLayout.setVisibility(View.GONE);
            return;
        }

        giftLayout.setVisibility(View.VISIBLE);
        // Old children are removed first because the same layout is reused on every bind.
        giftLayout.removeAllViews();

        final List<SingleGift> gifts = product.getGifts();
        for (int i = 0; i < gifts.size(); i++) {
            SingleGift gift = gifts.get(i);
            if (gift != null && !TextUtils.isEmpty(gift.getDescription()))
                giftLayout.addView(GiftViewFactory.createGiftRowImage(mContext, gift.getDescription()));
        }

        giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MaintenanceGiftDialog.GiftDialogBuilder(mContext, R.layout.dialog_maintence_gift)
                        .setCancelable(true).setGifts(gifts).build()
                        .show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * "None" results show a reason line made of prefix, optional tag and suffix; any other
     * non-product result shows the choose prompt and button instead.
     */
    private void bindReason(NewMaintenanceItem item) {
        if (TextUtils.equals("None", item.getResultType())) {
            noProductText.setVisibility(View.VISIBLE);
            noProductTagText.setVisibility(View.VISIBLE);
            noProductSuffixText.setVisibility(View.VISIBLE);
            chooseHintText.setVisibility(View.GONE);
            chooseButton.setVisibility(View.GONE);
            try {
                // Without a usable tag, prefix and suffix are joined in the first text view and
                // the tag and suffix views are emptied, with the tag background removed; with no
                // reason model at all the text is empty.
                if (item.getInAdapteReasonModel() == null || item.getInAdapteReasonModel().getTag() == null || TextUtils.isEmpty(item.getInAdapteReasonModel().getTag().getTag())) {
                    noProductText.setText(item.getInAdapteReasonModel() != null ? item.getInAdapteReasonModel().getPrefix() + item.getInAdapteReasonModel().getSuffix() : "");
                    noProductTagText.setText("");
                    noProductTagText.setBackgroundResource(0);
                    noProductSuffixText.setText("");
                } else {
                    noProductText.setText(item.getInAdapteReasonModel().getPrefix());
                    noProductTagText.setText(item.getInAdapteReasonModel().getTag().getTag());
                    noProductTagText.setBackgroundResource(R.drawable.baoyang_tag_bg);
                    String tagColor = item.getInAdapteReasonModel().getTag().getTagColor();
                    // mutate gives this view its own drawable, so the stroke and fill change here
                    // does not alter other views that use the same background resource.
                    GradientDrawable myGrad = (GradientDrawable) noProductTagText.getBackground().mutate();
                    // The tag's stroke and text share the tag color from the data, drawn on a
                    // white fill; a 2 px stroke is used.
                    myGrad.setStroke(2, ColorUtil.parseColor(tagColor, 0));
                    myGrad.setColor(ColorUtil.parseColor("#FFFFFF", 0));
                    noProductTagText.setTextColor(ColorUtil.parseColor(tagColor, 0));
                    noProductTagText.setBackgroundDrawable(myGrad);
                    noProductSuffixText.setText(item.getInAdapteReasonModel().getSuffix());
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } else {
            noProductText.setVisibility(View.GONE);
            noProductTagText.setVisibility(View.GONE);
            noProductSuffixText.setVisibility(View.GONE);
            chooseHintText.setVisibility(View.VISIBLE);
            chooseButton.setVisibility(View.VISIBLE);
            // The prompt text is set only when a property exists; otherwise the view keeps its
            // current text.
            if (item.getProperty() != null)
                chooseHintText.setText(item.getZhName() + "需选择" + item.getProperty().getName());
        }
    }

    /**
     * Shows the upgrade text and the restore button, or clears both when the span is null or
     * empty. needLineBreak puts the restore button below the upgrade text beside the icon and
     * gives the text a 15 dp right margin; otherwise the button sits to the right of the text on
     * the same line.
     */
    private void bindUpgradePrice(Context context, boolean needLineBreak, LevelUpProductBeen levelUpProductBeen, SpannableStringBuilder upgradeSpan) {
        if (upgradeSpan == null || TextUtils.isEmpty(upgradeSpan.toString())) {
            hideUpgradeViews();
            return;
        }
        int marginPx = DensityUtil2.dip2px(context, 15f);
        RelativeLayout.LayoutParams upgradeLp = (RelativeLayout.LayoutParams) upgradePurchaseText.getLayoutParams();
        RelativeLayout.LayoutParams restoreLp = (RelativeLayout.LayoutParams) restoreButton.getLayoutParams();
        if (upgradeLp != null && restoreLp != null) {
            if (needLineBreak) {
                upgradeLp.setMargins(0, 0, marginPx, 0);
                upgradePurchaseText.setLayoutParams(upgradeLp);
                // addRule with a verb that is already set replaces its anchor, so switching
                // between the two layouts on rebind overwrites the BELOW and RIGHT_OF rules.
                restoreLp.addRule(RelativeLayout.BELOW, R.id.upgrade_purchase);
                restoreLp.addRule(RelativeLayout.RIGHT_OF, R.id.iv_upgrade_purchase);
            } else {
                upgradeLp.setMargins(0, 0, 0, 0);
                upgradePurchaseText.setLayoutParams(upgradeLp);
                restoreLp.addRule(RelativeLayout.BELOW, R.id.product_tip);
                restoreLp.addRule(RelativeLayout.RIGHT_OF, R.id.upgrade_purchase);
            }
        }
        // The icon comes from the level-up entry keyed by the current product's pid; an empty or
        // missing map leaves levelUpInfo null.
        LevelUpInfo levelUpInfo = null;
        if (levelUpProductBeen.getPidToProduct() != null && !levelUpProductBeen.getPidToProduct().isEmpty()) {
            levelUpInfo = levelUpProductBeen.getPidToProduct().get(data.getProduct().getPid());
        }
        // The restore button is offered only when this item is already upgraded.
        if (data.isUpgraded()) {
            restoreButton.setText(restoreDefaultText);
            restoreButton.setVisibility(View.VISIBLE);
        } else {
            restoreButton.setText("");
            restoreButton.setVisibility(View.GONE);
        }

        // Without a per-product icon, the bundled drawable is used when channelName is empty;
        // otherwise channelName is passed to the image loader as the image source.
        if (levelUpInfo == null || TextUtils.isEmpty(levelUpInfo.getIcon())) {
            if (TextUtils.isEmpty(AppConfig.channelName)) {
                upgradeIcon.setImageResource(R.drawable.shengjigou);
            } else {
                GlideImageLoader.with(context).loadImage(AppConfig.channelName, upgradeIcon);
            }
            upgradeIcon.setVisibility(View.VISIBLE);
        } else {
            upgradeIcon.setVisibility(View.VISIBLE);
            GlideImageLoader.with(context).loadImage(levelUpInfo.getIcon(), upgradeIcon);
        }
        upgradePurchaseText.setText(upgradeSpan);
        upgradePurchaseText.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the alternate install type as styled text built from its infos; the first info's image
     * URL, if any, supplies the icon, and otherwise the icon stays INVISIBLE so the text keeps its
     * position. An empty info list or empty span hides the offer.
     */
    private void bindInstallType(Context context, InstallTypesBeen _install_Type) {
        List<TextsBean> infos = _install_Type.getInfos();
        if (infos != null && infos.size() > 0) {
            SpannableStringBuilder switchServiceInstallSpan = SpannableUtils.buildStyledText(_install_Type.getInfos());
            if (switchServiceInstallSpan != null && switchServiceInstallSpan.length() > 0) {
                if (infos.get(0) != null && !TextUtils.isEmpty(infos.get(0).getImageUrl())) {
                    switchServiceIcon.setVisibility(View.VISIBLE);
                    GlideImageLoader.with(context).loadImage(infos.get(0).getImageUrl(), switchServiceIcon);
                } else {
                    switchServiceIcon.setVisibility(View.INVISIBLE);
                    switchServiceIcon.setImageResource(0);
                }
                switchServiceText.setText(switchServiceInstallSpan);
                switchServiceText.setVisibility(View.VISIBLE);
            } else {
                hideSwitchService();
            }
        } else {
            hideSwitchService();
        }
    }

    /**
     * Rebuilds the tag strip with one bordered 9 sp label per tag. Tags that are null, lack text
     * or color, or carry either of the two gift labels are skipped, since gifts have their own
     * block. A null or empty list leaves the strip invisible but still taking space.
     */
    private void bindTags(List<MaintenanceTag> tags, Context context) {
        if (tags == null || tags.isEmpty()) {
            tagLayout.setVisibility(View.INVISIBLE);
            return;
        }
        tagLayout.setVisibility(View.VISIBLE);
        tagLayout.removeAllViews();
        // One layout params object with a 10 px right margin is shared by every label.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 10, 0);
        for (int i = 0; i < tags.size(); i++) {
            MaintenanceTag mMaintenanceTag = tags.get(i);
            if (mMaintenanceTag == null) {
                continue;
            }
            String keyValue = mMaintenanceTag.getTag();
            String color = mMaintenanceTag.getTagColor();
            if (TextUtils.isEmpty(keyValue) || TextUtils.isEmpty(color)) {
                continue;
            }
            if (TextUtils.equals("赠品", keyValue) || TextUtils.equals("赠", keyValue)) {
                continue;
            }
            TextView textView = new TextView(context);
            textView.setText(keyValue);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            textView.setTextColor(ColorUtil.parseColor(color, 0));
            textView.setBackgroundResource(R.drawable.baoyang_tag_bg);
            // Each label mutates its own background before setting the stroke and white fill, so
            // labels with different colors do not affect one another.
            GradientDrawable myGrad = (GradientDrawable) textView.getBackground().mutate();
            myGrad.setStroke(2, ColorUtil.parseColor(color, 0));
            myGrad.setColor(ColorUtil.parseColor("#FFFFFF", 0));
            textView.setLayoutParams(layoutParams);
            tagLayout.addView(textView);
        }
    }

    /**
     * Decides the upgrade offer for this row. Only the representative item of the category item
     * shows it. An upgraded item shows the top-level notice when there is no product map or no
     * positive price difference, and the price text otherwise. A non-upgraded item shows the price
     * text only when the difference is positive and a level-up entry exists for its pid.
     */
    private void bindLevelUp(Context context, LevelUpProductBeen levelUpProductBeen, NewCategoryItem categoryItem) {
        final int maxTxtWidthRegular = AppConfig.screenWidth;
        // The text is made INVISIBLE while the offer is computed; bindUpgradePrice makes it
        // visible again or hideUpgradeViews hides it.
        if (upgradePurchaseText.getVisibility() == View.VISIBLE)
            upgradePurchaseText.setVisibility(View.INVISIBLE);
        if (!MaintenancePlanUtils.isRepresentativeItem(categoryItem, this.data)) {
            hideUpgradeViews();
        } else {
            if (this.data.isUpgraded()) {
                if (levelUpProductBeen.getPidToProduct() == null || levelUpProductBeen.getPidToProduct().isEmpty()) {
                    bindUpgradeNotice(context, levelUpProductBeen, categoryItem);
                } else {
                    String priceDiff = MaintenancePlanUtils.calcLevelUpPriceDiff(categoryItem, levelUpProductBeen);
                    // A missing difference, one that does not parse, or one at or below zero
                    // counts as no upgrade to offer.
                    if (TextUtils.isEmpty(priceDiff) || CarTextUtils.parseDoubleSafe(priceDiff) <= 0.0) {
                        bindUpgradeNotice(context, levelUpProductBeen, categoryItem);
                    } else {
                        LevelUpInfo levelUpInfo = levelUpProductBeen.getPidToProduct().get(this.data.getProduct().getPid());
                        if (levelUpInfo != null) {
                            String finalPriceValue = CarTextUtils.formatTwoDecimalsSafe(priceDiff);
                            String suffix2 = levelUpInfo.getSuffix2();
                            // The offer reads prefix, tab, "¥" plus the price formatted to two
                            // decimals, tab, suffix2; for a difference of 30 the highlighted part
                            // is "¥30.00".
                            String upgradeAndRestore = levelUpInfo.getPrefix() + "\t" + "¥" + finalPriceValue + "\t" + suffix2;
                            String upgradeAndRestorePreview = upgradeAndRestore + (this.data.isUpgraded() ? "\t\t" + restoreDefaultText : "");
                            // Text wider than half the screen moves the restore button below the upgrade text
                            if (maxTxtWidthRegular * 0.5 - TextMeasureUtils.measureTextWidth(upgradeAndRestorePreview, upgradePurchaseText) < 0) {
                                SpannableStringBuilder upgradeSpan = SpannableUtils.buildDualHighlight(context, upgradeAndRestore, "¥" + finalPriceValue, "");
                                bindUpgradePrice(context, true, levelUpProductBeen, upgradeSpan);
                            } else {
                                SpannableStringBuilder upgradeSpan = SpannableUtils.buildDualHighlight(context, upgradeAndRestore + "\t\t", "¥" + finalPriceValue, "");
                                bindUpgradePrice(context, false, levelUpProductBeen, upgradeSpan);
                            }
                            trackUpgradeExposure(categoryItem, levelUpProductBeen);
                        } else {
                            hideUpgradeViews();
                        }
                    }
                }
            } else {
                String priceDiff = MaintenancePlanUtils.calcLevelUpPriceDiff(categoryItem, levelUpProductBeen);
                if (TextUtils.isEmpty(priceDiff) || CarTextUtils.parseDoubleSafe(priceDiff) <= 0.0) {
                    hideUpgradeViews();
                } else {
                    // A non-upgraded item is laid out on a single line, since no restore button is
                    // shown next to it.
                    LevelUpInfo levelUpInfo = levelUpProductBeen.getPidToProduct().get(this.data.getProduct().getPid());
                    if (levelUpInfo != null) {
                        String finalPriceValue = CarTextUtils.formatTwoDecimalsSafe(priceDiff);
                        String suffix2 = levelUpInfo.getSuffix2();
                        String upgradeAndRestore = levelUpInfo.getPrefix() + "\t" + "¥" + finalPriceValue + "\t" + suffix2;
                        SpannableStringBuilder upgradeSpan = SpannableUtils.buildDualHighlight(context, upgradeAndRestore, "¥" + finalPriceValue, "");
                        bindUpgradePrice(context, false, levelUpProductBeen, upgradeSpan);
                        trackUpgradeExposure(categoryItem, levelUpProductBeen);
                    } else {
                        hideUpgradeViews();
                    }
                }
            }
        }

    }

    /**
     * Records an exposure event only when the category item is expanded by default, and this item
     * has a product with a non-empty pid and buildUpgradeRecord returns a record.
     */
    private void trackUpgradeExposure(NewCategoryItem categoryItem, LevelUpProductBeen levelUpProductBeen) {
        if (categoryItem != null && data != null && categoryItem.isDefaultExpand() && data.getProduct() != null && !TextUtils.isEmpty(data.getProduct().getPid())) {
            UpgradeRecordBean upgradeRecordBean = MaintenancePlanUtils.buildUpgradeRecord(data, categoryItem, levelUpProductBeen);
            if (upgradeRecordBean != null) {
                String leveUpTypeIsPackage = categoryItem.isLeveUpTypeIsPackage() ? "" : "_" + data.getBaoYangType();
                // Same naming scheme as the upgrade and restore clicks, with the exposure prefix.
                String actionNamere = "展示_" + categoryItem.getPackageType() + leveUpTypeIsPackage + "_" + upgradeRecordBean.getPid();
                MaintenanceTrackHelper.getInstance().showUpgrade(actionNamere, upgradeRecordBean.getPid(), upgradeRecordBean.getPromotePid(), upgradeRecordBean.getOriginalPid());
            }
        }
    }

    /**
     * Tracks the detail click with the application context, then opens the item selector in
     * "detail" mode with the indices captured at bind time.
     */
    private void openDetail(int categoryIndex, int itemIndex, int usedItemIndex, NewMaintenanceCategory parentNode, NewCategoryItem categoryItem, NewMaintenanceItem item) {
        MaintenanceTrackHelper.getInstance().trackCategoryClick(CoreApplication.getInstance(), parentNode.getCategoryName(), categoryItem.getZhName(), "查看商品详情");
        ((BaseMaintenanceAdapter) getAdapter()).getCallback().openItemSelector("detail", categoryIndex, itemIndex, usedItemIndex, categoryItem, item);
    }

    /**
     * Shows the top-level notice as a single-line offer; the upgrade click later recognizes this
     * text and does nothing.
     */
    private void bindUpgradeNotice(Context context, LevelUpProductBeen levelUpProductBeen, NewCategoryItem categoryItem) {
        SpannableStringBuilder upgradeSpan = SpannableUtils.buildDualHighlight(context, upgradedTip, "", "");
        bindUpgradePrice(context, false, levelUpProductBeen, upgradeSpan);
        trackUpgradeExposure(categoryItem, levelUpProductBeen);
    }

    // Engine oil counts are limited by the reference volume and, for pricing activities, by the activity rules
    private boolean canChangeCount(NewCategoryItem currentItem, NewMaintenanceItem currentProduct, NewProduct product, String cmd) {
        // Items other than engine oil always pass. For oil, an "add" is refused when the current
        // volume plus the unit's first number exceeds the data tip's first number plus
        // oilExtraSaleVolume; for example, volume 4, unit "1L", tip 4 and an extra of 1 give 5,
        // which is allowed, while from 5 the sum 6 is refused.
        if (TextUtils.equals("jiyou", currentProduct.getBaoYangType())) {
            int currentVolume = MaintenancePlanUtils.calcOilVolume(currentItem);
            final int productVolume = CarTextUtils.parseIntegerSafe(CarTextUtils.extractFirstNumber(product.getUnit()));
            if (TextUtils.equals("add", cmd)) {
                if (currentVolume + productVolume > CarTextUtils.parseDoubleSafe(CarTextUtils.extractFirstNumber(currentProduct.getDataTip())) + AppConfig.oilExtraSaleVolume)
                    return false;
            }
            // Outside pricing activities the volume limit is the only rule, so "sub" and "delete"
            // pass here.
            if (!currentItem.isPricingActivityItem())
                return true;
            // For activities the volume after the change goes to canChangeFixedPrice; a command
            // other than the three known ones sends 0.
            int finalVolume = 0;
            if (TextUtils.equals("add", cmd)) {
                finalVolume = currentVolume + productVolume;
            } else if (TextUtils.equals("sub", cmd)) {
                finalVolume = currentVolume - productVolume;
            } else if (TextUtils.equals("delete", cmd)) {
                // Deleting removes count times the unit volume; with count 2, unit 4 and a current
                // volume of 8 the result is 0, which is refused before the callback is asked.
                finalVolume = currentVolume - (CarTextUtils.parseIntegerSafe(product.getCount()) * productVolume);
                if (finalVolume <= 0)
                    return false;
            }
            return ((BaseMaintenanceAdapter) getAdapter()).getCallback().canChangeFixedPrice(cmd, currentItem, finalVolume);
        }
        return true;
    }


    /**
     * Position changes need no extra work; all binding happens in bindViews.
     */
    @Override
    public void onBindPosition(int position) {
    }

    /**
     * Layout inflated for each product row; every id looked up in bindViews must exist in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_maintenance_child;
    }
}
