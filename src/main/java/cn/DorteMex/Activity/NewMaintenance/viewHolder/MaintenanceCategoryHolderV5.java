/*
 * Renders one maintenance category row in a tree list as a group node whose children are product
 * rows built from the category's used items. Each bind looks up the views again, then fills in the
 * name, selection label, recommend-reason or suggest-tip block, activity tag, gifts and price.
 * Last, it picks a background from the item's position among its parent category's items.
 * getChildren sets the expanded and editing flags from the data, and expanded then decides whether
 * the package contents and the promotion price or the category price show. Each click handler asks
 * the adapter's presenter to start an error check for the package type and attaches the item name
 * as analytics properties.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.DorteMex.Activity.NewMaintenance.adapter.BaseMaintenanceAdapterV5;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.simplever.RecommendResourceBean;
import cn.DorteMex.Activity.NewMaintenance.simplever.RecommendResourceHelper;
import cn.DorteMex.Activity.NewMaintenance.utils.GiftViewFactory;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.node.DetailNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.view.dialog.MaintenanceGiftDialog;

import com.core.android.widget.iconfont.IconFontDrawable;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类
 */
public class MaintenanceCategoryHolderV5 extends GroupNode<NewCategoryItem> {

    /**
     * Context of the holder from the latest bind; the resource lookups in bind read it, so it is
     * assigned before any of them.
     */
    private Context context;
    /**
     * View references are reassigned by bindViews on every bind, so they always belong to the
     * holder currently being bound.
     */
    private TextView categoryNameView, suggestTipView, selectView, priceView, suggestTagView, packageContentView,activityTagView, recommendReasonView,
    weatherStrategyView;
    private LinearLayout giftLayout, suggestTagLayout, suggestTipLayout;
    private RelativeLayout recommendReasonLayout;
    private ImageView suggestTagIcon, recommendReasonIcon;


    /**
     * Syncs expanded and editing with the data before the children are made; each used item
     * becomes a MaintenanceProductViewHolderV5_3 node with this node as parent.
     */
    @Override
    public List<? extends DetailNode> getChildren(NewCategoryItem data) {
        expanded = data.isDefaultExpand();
        editing = data.isEdit();
        return TreeNodeFactory.createNodes(data.getUsedItems(), MaintenanceProductViewHolderV5_3.class, this);
    }

    /**
     * Always expandable, unlike the shop-car category node, which returns false.
     */
    @Override
    public boolean isExpandable() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_maintenance_category_v5_3;
    }

    /**
     * Also tags the weather-strategy view, the recommend-reason layout and the suggest tip with
     * one analytics view ID, so a click on any of them reports under the same ID.
     */
    public void bindViews(View view) {
        categoryNameView = view.findViewById(R.id.tv_categoryName);
        suggestTipView = view.findViewById(R.id.tv_suggestTip);
        giftLayout = view.findViewById(R.id.ll_gift);
        selectView = view.findViewById(R.id.iv_select);
        priceView = view.findViewById(R.id.tv_category_price);
        suggestTagView = view.findViewById(R.id.tv_suggestTag);
        suggestTagLayout = view.findViewById(R.id.ll_suggest_tag);
        suggestTagIcon = view.findViewById(R.id.icon_suggest_tag);
        packageContentView = view.findViewById(R.id.tv_packageContent);
        suggestTipLayout = view.findViewById(R.id.ll_suggestTip);
        activityTagView = view.findViewById(R.id.tv_activity_package_tag);
        recommendReasonView = view.findViewById(R.id.tv_recommend_reason);
        recommendReasonLayout = view.findViewById(R.id.rl_recommend_reason);
        recommendReasonIcon = view.findViewById(R.id.iv_recommend_reason);
        weatherStrategyView = view.findViewById(R.id.tv_weather_strategy);
        SensorsDataAPI.sharedInstance().setViewID(weatherStrategyView, "maintenance_right_item_recommended_reason");
        SensorsDataAPI.sharedInstance().setViewID(recommendReasonLayout, "maintenance_right_item_recommended_reason");
        SensorsDataAPI.sharedInstance().setViewID(suggestTipView, "maintenance_right_item_recommended_reason");
    }

    @Override
    public void bind(TreeViewHolder holder) {
        // The item type is set before the null check, so even a node without data is marked GROUP.
        holder.setItemType(ItemConfig.HolderTypes.GROUP);
        bindViews(holder.itemView);
        context = holder.getContext();
        NewCategoryItem data = this.data;
        // With no data the method returns before touching any view, so the views keep their
        // earlier content.
        if (data == null) {
            return;
        }
        categoryNameView.setText(data.getZhName());
        // Package contents show only while collapsed and non-empty, prefixed with "含：".
        if (TextUtils.isEmpty(data.getPackageContent()) || expanded) {
            packageContentView.setVisibility(View.GONE);
        } else {
            packageContentView.setText(String.format("含：%s", data.getPackageContent()));
            packageContentView.setVisibility(View.VISIBLE);
        }
        // Selection label and colour follow isDefaultExpand on the data, not the expanded field.
        if (this.data.isDefaultExpand()) {
            selectView.setText(context.getResources().getString(R.string.address_list_select_action));
            selectView.setTextColor(context.getResources().getColor(R.color.color00CC66));
        } else {
            selectView.setText(context.getResources().getString(R.string.address_list_select_no));
            selectView.setTextColor(context.getResources().getColor(R.color.colorD9D9D9));
        }

        // 推荐原因
        if (RecommendResourceHelper.buildRecommendResourceNullable(data) != null) {
            suggestTipLayout.setVisibility(View.GONE);
            final RecommendResourceBean bean = RecommendResourceHelper.buildRecommendResourceNullable(data);
            if (bean.isWeatherTypeValue()) {
                weatherStrategyView.setVisibility(View.VISIBLE);
                recommendReasonLayout.setVisibility(View.GONE);
                weatherStrategyView.setBackgroundResource(bean.getResId());
                weatherStrategyView.setText(bean.getRecommendReasonValue());
                weatherStrategyView.setOnClickListener(v -> onStrategyClick(data, v));
            } else {
                weatherStrategyView.setVisibility(View.GONE);
                recommendReasonLayout.setBackgroundResource(bean.getResId());
                // An empty reason hides the layout, but its background and click listener are
                // still set.
                if (TextUtils.isEmpty(bean.getRecommendReasonValue())) {
                    recommendReasonLayout.setVisibility(View.GONE);
                } else {
                    recommendReasonLayout.setVisibility(View.VISIBLE);
                    recommendReasonView.setText(RecommendResourceHelper.buildRecommendSpannable(context, bean));
                }
                recommendReasonLayout.setOnClickListener(v -> onRecommendReasonClick(data, v));
                // A tag icon value of -1 means no icon, so the icon view is hidden.
                if (bean.getTagIconValue() != -1) {
                    recommendReasonIcon.setVisibility(View.VISIBLE);
                    recommendReasonIcon.setImageResource(bean.getTagIconValue());
                } else {
                    recommendReasonIcon.setVisibility(View.GONE);
                }
            }
        } else {
            // Without a recommend resource, both recommend views are hidden and the suggest-tip
            // block is used instead.
            recommendReasonLayout.setVisibility(View.GONE);
            weatherStrategyView.setVisibility(View.GONE);
            suggestTipLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getFinalSuggestTip())){
                // Four spaces follow the tip and the icon span covers the second and third. For
                // tip "ABC" (length 3), the text becomes "ABC    " and the span runs from 4 to 6,
                // leaving a space on each side of the icon.
                SpannableStringBuilder builder = new SpannableStringBuilder(data.getFinalSuggestTip());
                builder.append("    ");
                IconFontDrawable iconDrawable = IconFontDrawable.inflate(context, R.xml.icon_font_vidoe_fff6f6);
                iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
                builder.setSpan(new CenteredImageSpan(iconDrawable), data.getFinalSuggestTip().length() + 1, data.getFinalSuggestTip().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                suggestTipView.setText(builder);
                suggestTipView.setVisibility(View.VISIBLE);
            }else {
                suggestTipView.setVisibility(View.GONE);
            }
            suggestTipView.setOnClickListener(v -> onSuggestTipClick(data, v));
            // No final tag: the tag is hidden and the tip block takes the plain background; type
            // "Suggest" uses the suggest-tag drawables, and any other type uses the urgent-tag
            // drawables.
            if (data.getFinalTag() == null) {
                suggestTagLayout.setVisibility(View.GONE);
                suggestTipLayout.setBackgroundResource(R.drawable.bg_shape_f8f8f8_solid_radius_2);
            } else {
                suggestTagLayout.setVisibility(View.VISIBLE);
                suggestTagView.setVisibility(View.VISIBLE);
                suggestTagView.setText(data.getFinalTag().getTag());
                if ("Suggest".equals(data.getFinalTag().getType())) {
                    suggestTagView.setTextColor(context.getResources().getColor(R.color.color9D5806));
                    suggestTagIcon.setImageResource(R.drawable.icon_mt_recommend_category_suggest_tag);
                    suggestTagLayout.setBackgroundResource(R.drawable.bg_mt_recommend_category_suggest_tag);
                    suggestTipLayout.setBackgroundResource(R.drawable.bg_shape_fef9eb_solid_radius_2);
                } else {
                    suggestTagView.setTextColor(context.getResources().getColor(R.color.white));
                    suggestTagIcon.setImageResource(R.drawable.icon_mt_recommend_category_urgent_tag);
                    suggestTagLayout.setBackgroundResource(R.drawable.bg_mt_recommend_category_urgent_tag);
                    suggestTipLayout.setBackgroundResource(R.drawable.bg_shape_fff6f6_solid_radius_2);
                }
            }
        }
        // 活动组
        if (data.getActivityPackageTag() != null) {
            // The activity tag shows only when the data carries one.
            activityTagView.setVisibility(View.VISIBLE);
            String tag = data.getActivityPackageTag().getTag();
            activityTagView.setText(tag);
        } else {
            activityTagView.setVisibility(View.GONE);
        }
        // 显示赠品信息
        bindGifts(this.data.getPackageGifts(), holder.getContext());

        // 套餐信息
        if (expanded) {
            // Expanded rows show the promotion price and collapsed rows the category price, both
            // built with sizes 16 and 13; a value that parses to 0.0 hides the price view.
            priceView.setText(CarTextUtils.buildYuanSpanFromString(data.getPromotionPrice(), 16, 13, "#FF270A"));
            if (CarTextUtils.parseDoubleSafe(data.getPromotionPrice()) == 0.0) {
                priceView.setVisibility(View.GONE);
            } else {
                priceView.setVisibility(View.VISIBLE);
            }
        } else {
            priceView.setText(CarTextUtils.buildYuanSpanFromString(data.getCategoryPrice(), 16, 13, "#333333"));
            if (CarTextUtils.parseDoubleSafe(data.getCategoryPrice()) == 0.0) {
                priceView.setVisibility(View.GONE);
            } else {
                priceView.setVisibility(View.VISIBLE);
            }
        }
        // Casts the parent node's data to NewMaintenanceCategory, so this node must sit under a
        // parent that holds one.
        setCategoryBackground((NewMaintenanceCategory) getParent().getData(), data, holder.itemView);
    }

    @Override
    public void onPositionChanged(int position) {

    }

    /**
     * Starts the presenter's error check for this package type, sets the item name as view
     * properties on the weather view, then reports the click; a JSON failure is only printed and
     * the click is still tracked.
     */
    @SensorsDataInstrumented
    private void onStrategyClick(NewCategoryItem data, View v) {
        ((BaseMaintenanceAdapterV5) getAdapter()).getPresenter().start2CheckError(data.getPackageType());
        try {
            JSONObject object = new JSONObject();
            object.put("item", data.getZhName());
            SensorsDataAPI.sharedInstance().setViewProperties(weatherStrategyView,object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same steps as onStrategyClick, but the properties go on the recommend-reason layout.
     */
    @SensorsDataInstrumented
    private void onRecommendReasonClick(NewCategoryItem data, View v) {
        ((BaseMaintenanceAdapterV5) getAdapter()).getPresenter().start2CheckError(data.getPackageType());
        try {
            JSONObject object = new JSONObject();
            object.put("item", data.getZhName());
            SensorsDataAPI.sharedInstance().setViewProperties(recommendReasonLayout,object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same steps as onStrategyClick, but the properties go on the suggest-tip view.
     */
    @SensorsDataInstrumented
    private void onSuggestTipClick(NewCategoryItem data, View v) {
        ((BaseMaintenanceAdapterV5) getAdapter()).getPresenter().start2CheckError(data.getPackageType());
        try {
            JSONObject object = new JSONObject();
            object.put("item", data.getZhName());
            SensorsDataAPI.sharedInstance().setViewProperties(suggestTipView,object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 设置分类背景色
     */
    private void setCategoryBackground(NewMaintenanceCategory categoryItem, NewCategoryItem categories, View view) {
        // The position comes from indexOf in the parent's item list. With 3 items, index 0 gets a
        // top-left corner when expanded (rounded left side when collapsed), index 2 the
        // bottom-left corner, and index 1 plain white. With a single item, index 0 takes the first
        // branch, so the bottom-corner shape is not used.
        int index = categoryItem.getItems().indexOf(categories);
        if (index == 0) {
            if (expanded) {
                view.setBackgroundResource(R.drawable.bg_shape_solid_white_left_top_corner4);
            } else {
                view.setBackgroundResource(R.drawable.bg_shape_solid_white_left_corner4);
            }
        } else if (index == categoryItem.getItems().size() - 1) {
            view.setBackgroundResource(R.drawable.bg_shape_solid_white_left_bottom_corner4);
        } else {
            view.setBackgroundResource(R.color.white);
        }
    }

    /**
     * 设置赠品
     */
    private void bindGifts(List<SingleGift> giftList, Context context) {
        // Clears the layout before adding rows, so rebinding does not duplicate gift rows. Null
        // gifts are skipped, but the loop index still advances and is passed to the factory. The
        // row list is read from the bound data, and a tap anywhere on the layout opens the gift
        // dialog.
        if (giftList != null && giftList.size() > 0) {
            giftLayout.setVisibility(View.VISIBLE);
            giftLayout.removeAllViews();
            for (int i = 0; i < data.getPackageGifts().size(); i++) {
                SingleGift singleGift = data.getPackageGifts().get(i);
                if (singleGift != null) {
                    giftLayout.addView(GiftViewFactory.createGiftRowLargeTag(context, singleGift.getDescription(), i));
                }
            }
            giftLayout.setOnClickListener(view -> showGiftDialog(context, view));
        } else {
            giftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * show gift dialog
     */
    @SensorsDataInstrumented
    private void showGiftDialog(Context context, View view) {
        // Opens a cancelable dialog listing the bound item's gifts, then sends a gift-info click
        // event with fixed flow and category fields, and reports the view click even if building
        // the JSON fails.
        new MaintenanceGiftDialog
                .GiftDialogBuilder(context, R.layout.dialog_maintence_gift)
                .setCancelable(true)
                .setGifts(data.getPackageGifts())
                .build().show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flow", "自选");
            jsonObject.put("category", "项目");
            TrackingHelper.sendClickElement("maintenance_gifts_info",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
