/*
 * Binds one recommended maintenance item as a child row under its NewCategoryItem parent and
 * switches between a product panel, a property-choice panel and a no-product notice. bindView
 * first looks up the views through findViews. When the item has a product, it then fills the
 * image, name, price block, tags, count, tip, brand authorization and gifts, and wires the click
 * handlers. Each handler reports to the owning MaintenanceSmartRecommendAdapter, through
 * notifyItemChosen with "detail" or "change" or through chooseFiveProperty. Most handlers also set
 * analytics properties on a view: the product pid, package type, item type and the adapter's
 * algorithm rank id.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.DorteMex.Activity.NewMaintenance.SimplePhotoViewActivity;
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceSmartRecommendAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenancePriceHelper;
import cn.DorteMex.Activity.NewMaintenance.utils.GiftViewFactory;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTrackUtilsKt;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.dialog.MaintenanceGiftDialog;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dortemex.android.maintenance.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendProductViewHolder extends TreeNode<NewMaintenanceItem> {

    /**
     * Set in bindView from the holder; showBrandImage starts its activity with it, so it is only
     * valid after a bind.
     */
    private Context context;

    private ImageView productImage;

    private TextView productName;
    private FlowLayout tagLayout;
    private TextView productCount;
    private TextView productPrice;
    private LinearLayout giftContainer;

    private TextView tipText;

    private TextView changeProductButton;

    private View propertyView;
    private TextView propertyName;
    private TextView choosePropertyText;

    private ConstraintLayout productLayout;

    private TextView noProductText;
    private TextView noProductTextTwo;
    private TextView noProductTextThree;
    private RelativeLayout noProductLayout;

    private TextView brandAuthText;
    private LinearLayout allNetLowPriceLayout;
    private TextView activityPromotionPrice;
    private TextView activityPrice;
    private TextView promotionPrice;
    private TextView orderMinusPrice;

    @Override
    protected int getLayoutRes() {
        return R.layout.item_maintenance_recommend_product;
    }

    @Override
    public void bindView(TreeViewHolder viewHolder) {
        viewHolder.setHolderType(ItemConfig.HolderTypes.CHILD);
        // Views are looked up on every bind, so the fields always point at the views of the holder
        // this node is currently bound to.
        findViews(viewHolder.itemView);
        this.context = viewHolder.getContext();
        // The parent node must hold a NewCategoryItem, or this cast fails.
        NewCategoryItem categoryItem = (NewCategoryItem) getParentNode().getData();
        MaintenancePlanUtils.findCategoryIndexOfItem(((MaintenanceSmartRecommendAdapter) getAdapter()).getCategories(), categoryItem);
        NewMaintenanceItem maintenanceItem = this.data;
        // The position among the category's used items decides below whether this row is last; it
        // is -1 when the item is absent.
        int index = categoryItem.getUsedItems().indexOf(maintenanceItem);
        NewProduct product = maintenanceItem.getProduct();
        // When the item has no product, only the property and no-product states are bound and the
        // product panel is hidden.
        if (product == null || maintenanceItem == null) {
            if (product == null && maintenanceItem != null) {
                productLayout.setVisibility(View.GONE);
                bindPropertyState(categoryItem, maintenanceItem);
                bindNoProductState(maintenanceItem);
            }
            return;
        }
        // resultType picks which of the three panels is visible: "Product", "Property", or
        // anything else for the no-product layout. bindPropertyState and bindNoProductState run
        // later and can override the last two by their own checks. For example, a "Product" item
        // with a named property still ends with the property view shown.
        if (TextUtils.equals("Product", maintenanceItem.getResultType())) {
            productLayout.setVisibility(View.VISIBLE);
            propertyView.setVisibility(View.GONE);
            noProductLayout.setVisibility(View.GONE);
        } else if (TextUtils.equals("Property", maintenanceItem.getResultType())) {
            productLayout.setVisibility(View.GONE);
            propertyView.setVisibility(View.VISIBLE);
            noProductLayout.setVisibility(View.GONE);
        } else {
            productLayout.setVisibility(View.GONE);
            propertyView.setVisibility(View.GONE);
            noProductLayout.setVisibility(View.VISIBLE);
        }
        productLayout.setOnClickListener((view) -> {
            onDetailClick(categoryItem, maintenanceItem, view);
        });

        // Only the last used item rounds its bottom corners; with three used items, index 2 gets
        // the rounded shape and indexes 0 and 1 a plain white background.
        if (index == categoryItem.getUsedItems().size() - 1) {
            productLayout.setBackgroundResource(R.drawable.bg_shape_white_solid_bottom_radius_4);
        } else {
            productLayout.setBackgroundResource(R.color.white);
        }

        GlideImageLoader.with(context).loadImage(product.getImage(), productImage);

        // A non-empty short title wins; otherwise the display name is shown.
        if (!TextUtils.isEmpty(product.getShortTitle())) {
            productName.setText(product.getShortTitle());
        } else {
            productName.setText(product.getDisplayName());
        }

        productName.setOnClickListener((view) -> {
            onProductNameClick(categoryItem, maintenanceItem, product, view);
        });

        // The price block has three outcomes. Within the seckill limit and with a positive
        // promotion price, the all-network low-price layout shows the activity, activity-promotion
        // and promotion prices. Within the limit without one, only the activity price shows.
        // Outside the limit, the resolved display price shows, plus an order-discount line when
        // the promotion price is positive.
        boolean seckillWithinLimit = MaintenanceActivityInfoHelper.isSeckillWithinLimit(categoryItem, product);
        if (seckillWithinLimit) {
            // The parsed number is used only for the > 0 test; the shown text is formatted from
            // the original price strings.
            double promotionPriceNum = CarTextUtils.parseDoubleSafe(product.getPromotionPrice());
            if (promotionPriceNum > 0) {
                allNetLowPriceLayout.setVisibility(View.VISIBLE);
                productPrice.setVisibility(View.GONE);
                orderMinusPrice.setVisibility(View.GONE);
                activityPrice.setText(String.format("全网低价¥%s", CarTextUtils.formatParsedDecimal(product.getPrice())));
                if (!TextUtils.isEmpty(product.getActivityPromotionPrice())) {
                    activityPromotionPrice.setText(CarTextUtils.buildYuanSpanFromString(product.getActivityPromotionPrice(), 16, 12, "#FF270A"));
                } else {
                    // An empty price string shows "--" instead of an empty span.
                    activityPromotionPrice.setText("--");
                }
                if (!TextUtils.isEmpty(product.getPromotionPrice())) {
                    promotionPrice.setText(CarTextUtils.buildYuanSpanFromString(product.getPromotionPrice(), 16, 12, "#FFFFFF"));
                } else {
                    promotionPrice.setText("--");
                }
            } else {
                allNetLowPriceLayout.setVisibility(View.GONE);
                productPrice.setVisibility(View.VISIBLE);
                // This branch reads getActivityInfo(), so a seckill product within the limit must
                // carry activity info.
                productPrice.setText(CarTextUtils.buildYuanSpanFromString(product.getActivityInfo().getActivityPrice(), 18, 13, "#333333"));
                orderMinusPrice.setVisibility(View.GONE);
            }
        } else {
            allNetLowPriceLayout.setVisibility(View.GONE);
            productPrice.setVisibility(View.VISIBLE);
            // MaintenancePriceHelper picks the shown price from the category and the product; the
            // 18/13 sizes and the color match the seckill activity-price branch.
            productPrice.setText(CarTextUtils.buildYuanSpanFromString(MaintenancePriceHelper.resolveDisplayPrice(categoryItem, product), 18, 13, "#333333"));
            double promotionPriceNum = CarTextUtils.parseDoubleSafe(product.getPromotionPrice());
            if (promotionPriceNum > 0) {
                orderMinusPrice.setVisibility(View.VISIBLE);
                orderMinusPrice.setText(String.format("下单立减¥%s", CarTextUtils.formatParsedDecimal(product.getPromotionPrice())));
            } else {
                orderMinusPrice.setVisibility(View.GONE);
            }
        }

        bindTags(product.getTags(), context);

        productImage.setOnClickListener((view) -> {
            onProductImageClick(categoryItem, maintenanceItem, product, view);
        });

        // The brand label shows only when there is both an authorization image and a non-empty
        // getBrandZh value; the image alone is enough for the click handler to be attached.
        if (!TextUtils.isEmpty(product.getBrandAuthorizedImage())) {
            if (!TextUtils.isEmpty(product.getBrandZh())) {
                brandAuthText.setVisibility(View.VISIBLE);
                brandAuthText.setText(String.format("%s授权", product.getBrandZh()));
            } else {
                brandAuthText.setVisibility(View.GONE);
            }
            brandAuthText.setOnClickListener((view) -> {
                showBrandImage(product, view);
            });
        } else {
            brandAuthText.setVisibility(View.GONE);
        }

        // The count gets an x prefix; for example, count 2 shows "x2".
        productCount.setText(String.format("x%s", product.getCount()));
        if (!TextUtils.isEmpty(maintenanceItem.getTips())) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(maintenanceItem.getTips());
        } else {
            tipText.setVisibility(View.GONE);
        }

        // The adapter's algorithm rank id is passed as categoryKey, and only the gift dialog's
        // tracking uses it.
        bindGifts(context, categoryItem, maintenanceItem, product, ((MaintenanceSmartRecommendAdapter) getAdapter()).getAlgorithmRankId());

        changeProductButton.setOnClickListener((view) -> {
            onChangeProductClick(categoryItem, maintenanceItem, product, view);
        });

        // Runs after the resultType switch, so a named property shows the property view whatever
        // that switch chose.
        bindPropertyState(categoryItem, maintenanceItem);


        // Runs last, so the no-product notice depends only on whether resultType is "None".
        bindNoProductState(maintenanceItem);
    }

    /**
     * Image and name taps both report "detail" to the adapter and differ only in which field gets
     * the pid tracking properties; trackViewOnClick receives the tapped view.
     */
    private void onProductImageClick(NewCategoryItem categoryItem, NewMaintenanceItem maintenanceItem, NewProduct product, View view) {
        ((MaintenanceSmartRecommendAdapter) getAdapter()).notifyItemChosen("detail", categoryItem, maintenanceItem);
        MaintenanceTrackUtilsKt.setPidViewProperties(productImage, product.getPid(), categoryItem.getPackageType(), maintenanceItem.getBaoYangType(), ((MaintenanceSmartRecommendAdapter) getAdapter()).getAlgorithmRankId());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onProductNameClick(NewCategoryItem categoryItem, NewMaintenanceItem maintenanceItem, NewProduct product, View view) {
        ((MaintenanceSmartRecommendAdapter) getAdapter()).notifyItemChosen("detail", categoryItem, maintenanceItem);
        MaintenanceTrackUtilsKt.setPidViewProperties(productName, product.getPid(), categoryItem.getPackageType(), maintenanceItem.getBaoYangType(), ((MaintenanceSmartRecommendAdapter) getAdapter()).getAlgorithmRankId());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The panel tap reports "detail" but sets no pid properties.
     */
    private void onDetailClick(NewCategoryItem categoryItem, NewMaintenanceItem maintenanceItem, View view) {
        ((MaintenanceSmartRecommendAdapter) getAdapter()).notifyItemChosen("detail", categoryItem, maintenanceItem);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens SimplePhotoViewActivity with a one-element image list and start position 0; the list
     * is created as an ArrayList, so the cast for putExtra holds.
     */
    private void showBrandImage(NewProduct product, View view) {
        List<String> images = new ArrayList<>();
        images.add(product.getBrandAuthorizedImage());
        Intent intent = new Intent(context, SimplePhotoViewActivity.class);
        intent.putExtra("image", (ArrayList<String>) images);
        intent.putExtra("ItemPosition", 0);
        context.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Rebuilds the tag row on each bind, and removeAllViews first stops tags from piling up across
     * binds. Null tags, tags with empty text or color, and the two fixed labels are skipped, so
     * the layout can end up visible but empty.
     */
    private void bindTags(List<MaintenanceTag> tags, Context context) {
        if (tags != null && !tags.isEmpty()) {
            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.removeAllViews();
            // One params object is shared by every tag view and gives each a 10px right margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 10, 0);
            for (int i = 0; i < tags.size(); i++) {
                MaintenanceTag tag = tags.get(i);
                if (tag != null) {
                    String tagContent = tag.getTag();
                    String tagColor = tag.getTagColor();
                    if (!TextUtils.isEmpty(tagContent) && !TextUtils.isEmpty(tagColor)) {
                        if (TextUtils.equals("赠品", tagContent) || TextUtils.equals("赠", tagContent)) {
                            continue;
                        }
                        TuhuRegularTextView tagText = new TuhuRegularTextView(context);
                        tagText.setText(tagContent);
                        tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tagText.setTextColor(ColorUtil.parseColorWithDefault(tagColor, Color.TRANSPARENT));
                        tagText.setBackgroundResource(R.drawable.bg_shape_corners_2_width_0_5);
                        int padding = DensityUtil2.dpToPxSystem(2);
                        tagText.setPadding(padding, padding, padding, padding);
                        // mutate() gives this tag its own drawable state, so the 2px stroke and
                        // white fill set here don't change other views that use the same
                        // background resource.
                        GradientDrawable tagDrawable = (GradientDrawable) tagText.getBackground().mutate();
                        tagDrawable.setStroke(2, ColorUtil.parseColorWithDefault(tagColor, Color.TRANSPARENT));
                        tagDrawable.setColor(ColorUtil.parseColorWithDefault("#FFFFFF", Color.TRANSPARENT));
                        tagText.setLayoutParams(params);
                        tagLayout.addView(tagText);
                    }
                }
            }
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the property view only when the item's property has a non-empty name. The text joins
     * the item name, a fixed phrase and the property name, and the choose button then hands the
     * item to the adapter's chooseFiveProperty.
     */
    private void bindPropertyState(NewCategoryItem category, NewMaintenanceItem item) {
        if (item.getProperty() != null && !TextUtils.isEmpty(item.getProperty().getName())) {
            propertyView.setVisibility(View.VISIBLE);
            propertyName.setText(item.getZhName() + "需选择" + item.getProperty().getName());

            choosePropertyText.setOnClickListener((view) -> {
                onChooseClick(category, item, view);
            });
        } else {
            propertyView.setVisibility(View.GONE);
        }
    }

    private void onChooseClick(NewCategoryItem category, NewMaintenanceItem item, View view) {
        ((MaintenanceSmartRecommendAdapter) getAdapter()).chooseFiveProperty(category, item);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Adds one row for each gift with a non-empty description and passes the gift's list index.
     * Skipped gifts still use up an index: gifts [A, null, C] create rows with indexes 0 and 2.
     * Tapping the container opens the dialog with the full gift list, skipped entries included.
     */
    private void bindGifts(Context context, NewCategoryItem category, NewMaintenanceItem item, NewProduct product, String categoryKey) {
        if (product.getGifts() != null && !product.getGifts().isEmpty()) {
            giftContainer.setVisibility(View.VISIBLE);
            giftContainer.removeAllViews();

            List<SingleGift> gifts = product.getGifts();
            for (int i = 0; i < gifts.size(); i++) {
                SingleGift gift = gifts.get(i);
                if (gift != null && !TextUtils.isEmpty(gift.getDescription())) {
                    View giftRow = GiftViewFactory.createGiftRowSmallTag(context, gift.getDescription(), i);
                    giftContainer.addView(giftRow);

                }
            }

            giftContainer.setOnClickListener((view) -> {
                showGiftDialog(context, gifts, product, category, item, categoryKey, view);
            });
        } else {
            giftContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the gift dialog with this product's gifts, then sets the pid tracking properties on
     * productName, with the tapped container passed to trackViewOnClick.
     */
    private void showGiftDialog(Context context, List<SingleGift> gifts, NewProduct product, NewCategoryItem category, NewMaintenanceItem item, String categoryKey, View view) {
        new MaintenanceGiftDialog.GiftDialogBuilder(context, R.layout.dialog_maintence_gift)
                .setCancelable(true)
                .setGifts(gifts)
                .build()
                .show();
        MaintenanceTrackUtilsKt.setPidViewProperties(productName, product.getPid(), category.getPackageType(), item.getBaoYangType(), categoryKey);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Only resultType "None" shows the notice. A missing reason model, tag or tag text gives one
     * line of prefix plus suffix, which is empty when the model is null, and clears the middle and
     * last views. Otherwise the three views show the prefix, the colored tag and the suffix. A
     * Resources.NotFoundException is caught and printed, leaving the views partly set.
     */
    private void bindNoProductState(NewMaintenanceItem item) {
        if (TextUtils.equals("None", item.getResultType())) {
            noProductText.setVisibility(View.VISIBLE);
            noProductTextTwo.setVisibility(View.VISIBLE);
            noProductTextThree.setVisibility(View.VISIBLE);
            noProductLayout.setVisibility(View.VISIBLE);
            try {
                if (item.getInAdapteReasonModel() == null || item.getInAdapteReasonModel().getTag() == null || TextUtils.isEmpty(item.getInAdapteReasonModel().getTag().getTag())) {
                    String noProductContent = "";
                    if (item.getInAdapteReasonModel() != null) {
                        noProductContent = item.getInAdapteReasonModel().getPrefix() + item.getInAdapteReasonModel().getSuffix();
                    }
                    noProductText.setText(noProductContent);
                    noProductTextTwo.setText("");
                    // Resource 0 removes any tag background left by an earlier bind of the tagged
                    // case.
                    noProductTextTwo.setBackgroundResource(0);
                    noProductTextThree.setText("");
                } else {
                    noProductText.setText(item.getInAdapteReasonModel().getPrefix());
                    noProductTextTwo.setText(item.getInAdapteReasonModel().getTag().getTag());
                    noProductTextTwo.setBackgroundResource(R.drawable.baoyang_tag_bg);
                    final String tagColor = item.getInAdapteReasonModel().getTag().getTagColor();
                    // mutate() keeps this tag's stroke and fill from reaching other views that use
                    // baoyang_tag_bg.
                    GradientDrawable tagDrawable = (GradientDrawable) noProductTextTwo.getBackground().mutate();
                    tagDrawable.setStroke(2, ColorUtil.parseColorWithDefault(tagColor, Color.TRANSPARENT));
                    tagDrawable.setColor(ColorUtil.parseColorWithDefault("#FFFFFF", Color.TRANSPARENT));
                    noProductTextTwo.setTextColor(ColorUtil.parseColorWithDefault(tagColor, Color.TRANSPARENT));
                    noProductTextTwo.setBackgroundDrawable(tagDrawable);
                    noProductTextThree.setText(item.getInAdapteReasonModel().getSuffix());

                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } else {
            noProductText.setVisibility(View.GONE);
            noProductTextTwo.setVisibility(View.GONE);
            noProductTextThree.setVisibility(View.GONE);
            noProductLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reports "change" rather than "detail" to the adapter, and the tracking uses the adapter's
     * current rank id.
     */
    private void onChangeProductClick(NewCategoryItem category, NewMaintenanceItem item, NewProduct product, View view) {
        MaintenanceSmartRecommendAdapter adapter = ((MaintenanceSmartRecommendAdapter) getAdapter());
        adapter.notifyItemChosen("change", category, item);
        MaintenanceTrackUtilsKt.setPidViewProperties(changeProductButton, product.getPid(), category.getPackageType(), item.getBaoYangType(), adapter.getAlgorithmRankId());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Caches every child view in the fields and registers analytics view ids on four of them.
     * bindView calls it first, so every helper reads the current holder's views.
     */
    public void findViews(View baseView) {
        productImage = baseView.findViewById(R.id.iv_product);
        productName = baseView.findViewById(R.id.tv_productName);
        tagLayout = baseView.findViewById(R.id.fl_tag);
        productPrice = baseView.findViewById(R.id.tv_productPrice);
        productCount = baseView.findViewById(R.id.tv_productNum);
        giftContainer = baseView.findViewById(R.id.ll_gift);
        changeProductButton = baseView.findViewById(R.id.tv_change_product);
        tipText = baseView.findViewById(R.id.tv_tip);
        propertyView = baseView.findViewById(R.id.view_property);
        propertyName = baseView.findViewById(R.id.tv_property_name);
        choosePropertyText = baseView.findViewById(R.id.tv_choose_property);
        productLayout = baseView.findViewById(R.id.cl_product);
        noProductText = baseView.findViewById(R.id.has_no_product);
        noProductTextTwo = baseView.findViewById(R.id.has_no_product2);
        noProductTextThree = baseView.findViewById(R.id.has_no_product3);
        noProductLayout = baseView.findViewById(R.id.rl_no_product);
        brandAuthText = baseView.findViewById(R.id.maint_auth);
        allNetLowPriceLayout = baseView.findViewById(R.id.ll_allnet_low_price);
        activityPromotionPrice = baseView.findViewById(R.id.tv_activity_promotion_price);
        activityPrice = baseView.findViewById(R.id.tv_activity_price);
        promotionPrice = baseView.findViewById(R.id.tv_promotion_price);
        orderMinusPrice = baseView.findViewById(R.id.tv_order_minus_price);

        // 神策埋点
        SensorsDataAPI.sharedInstance().setViewID(productName, "maintenance_recommend_product_title");
        SensorsDataAPI.sharedInstance().setViewID(productImage, "maintenance_recommend_product_img");
        SensorsDataAPI.sharedInstance().setViewID(changeProductButton, "maintenance_recommend_change");
        SensorsDataAPI.sharedInstance().setViewID(giftContainer, "maintenance_recommend_gifts");
    }


    @Override
    public void onPositionChanged(int position) {

    }

}
