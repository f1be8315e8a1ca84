/*
 * Binds one maintenance item row inside a category and builds its product children from the item's
 * used items. buildChildren copies the expand and edit flags from the data. Each bind then uses
 * the expanded flag to choose between package content and promotion price, and to pick the first
 * row's corner shape. A bind looks up the views again, caches them in fields, and fills in the
 * name, suggest tip, select label, tags, gifts and price. Taps on the tip call the adapter's
 * maintenance view, and taps on the gift row open a gift dialog; both report analytics.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.DorteMex.Activity.NewMaintenance.adapter.BaseMaintenanceAdapterV5;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.utils.GiftViewFactory;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceGlobalState;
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
 * 保养项目部分的组
 */
public class MaintenanceCategoryItemViewHolder extends GroupNode<NewCategoryItem> {

    /**
     * Taken from the holder on each bind and used there to load resources and the arrow drawable.
     */
    private Context context;

    /**
     * These view fields are refilled by initViews on every bind, so they point at the row most
     * recently bound to this node.
     */
    private TextView categoryNameView;
    private TextView suggestTipView;
    private TextView suggestTagView;
    private TextView suggestTagIconView;
    private TextView packageContentView;
    private TextView priceView;
    private TextView selectView;
    private LinearLayout giftLayout;
    private TextView activityPackageTagView;

    @Override
    public List<? extends DetailNode> buildChildren(NewCategoryItem data) {
        // Expand and edit state are reset from the item's defaults each time children are built,
        // replacing whatever the node held before.
        expanded = data.isDefaultExpand();
        editing = data.isEdit();
        // Each used item becomes a MaintenanceProductViewHolderV5 detail node under this group.
        return TreeNodeFactory.createDetailNodes(data.getUsedItems(), MaintenanceProductViewHolderV5.class, this);
    }

    private LinearLayout suggestTagLayout;       // 建议标签
    private LinearLayout suggestTipLayout;       // 符合原因

    @Override
    protected int getLayoutId() {
        return R.layout.item_maintenance_category_v5;
    }

    @Override
    public void bindViewHolder(TreeViewHolder holder) {
        holder.setHolderType(ItemConfig.HolderTypes.GROUP);
        // Views are looked up before the null check, so the fields are refreshed even when the
        // item is null.
        initViews(holder.itemView);
        context = holder.getContext();
        NewCategoryItem categoryItem = data;
        // With null data the method returns before setting any view, so a recycled row keeps its
        // previous content.
        if (categoryItem == null) return;

        categoryNameView.setText(categoryItem.getZhName());

        if (!TextUtils.isEmpty(categoryItem.getFinalSuggestTip())) {
            // For a tip "abc" (length 3) the builder holds "abc ", and the span from 3 to 4
            // replaces the added space with the arrow icon.
            SpannableStringBuilder builder = new SpannableStringBuilder(categoryItem.getFinalSuggestTip());
            builder.append(" ");
            IconFontDrawable drawable1 = IconFontDrawable.inflate(context, R.xml.icon_font_arrow_right_666);
            // An image span sizes its drawable by its bounds, so the bounds are set to the icon's
            // intrinsic size.
            drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
            builder.setSpan(new CenteredImageSpan(drawable1), categoryItem.getFinalSuggestTip().length(),
                    categoryItem.getFinalSuggestTip().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            suggestTipView.setText(builder);
            suggestTipView.setVisibility(View.VISIBLE);
        } else {
            suggestTipView.setVisibility(View.GONE);
        }
        // The listener is attached in both branches; when the tip is GONE it receives no taps.
        suggestTipView.setOnClickListener(v -> onSuggestTipClick(categoryItem, v));

        // The package content line appears only while collapsed and non-empty, prefixed with "含：".
        if (!TextUtils.isEmpty(categoryItem.getPackageContent()) && !expanded) {
            packageContentView.setText(String.format("含：%s", categoryItem.getPackageContent()));
            packageContentView.setVisibility(View.VISIBLE);
        } else {
            packageContentView.setVisibility(View.GONE);
        }

        // Label and colour follow the item's default-expand flag in the data, not the expanded
        // field.
        if (data.isDefaultExpand()) {
            selectView.setText(context.getResources().getString(R.string.address_list_select_action));
            selectView.setTextColor(context.getResources().getColor(R.color.color75B021));
        } else {
            selectView.setText(context.getResources().getString(R.string.circle_add_car));
            selectView.setTextColor(context.getResources().getColor(R.color.tuhu_red));
        }

        // Three cases: no tag, or a refresh required by the global state, hides the tag on a grey
        // tip background; otherwise the tag shows with yellow styling for type "Suggest" and red
        // styling for any other type.
        if (categoryItem.getFinalTag() == null) {
            suggestTagLayout.setVisibility(View.GONE);
            suggestTipLayout.setBackgroundResource(R.drawable.bg_shape_f8f8f8_solid_radius_2);
        } else if (MaintenanceGlobalState.GlobalStateAccessor.isRefreshRequired()) {
            // 不展示标签，整个底色灰色
            suggestTagLayout.setVisibility(View.GONE);
            suggestTipLayout.setBackgroundResource(R.drawable.bg_shape_f8f8f8_solid_radius_2);
        } else {
            suggestTagLayout.setVisibility(View.VISIBLE);
            suggestTagView.setText(categoryItem.getFinalTag().getTag());
            //标签
            if ("Suggest".equals(categoryItem.getFinalTag().getType())) {
                suggestTagView.setTextColor(context.getResources().getColor(R.color.colorEE9B07));
                StringUtils.setTextColorRes(context, R.color.colorEE9B07, suggestTagIconView);
                suggestTagLayout.setBackgroundResource(R.drawable.bg_mt_category_suggest_tag_yellow);
                suggestTipLayout.setBackgroundResource(R.drawable.bg_shape_f6f5f1_solid_radius_2);
            } else {
                suggestTagView.setTextColor(context.getResources().getColor(R.color.tuhu_red));
                StringUtils.setTextColorRes(context, R.color.tuhu_red, suggestTagIconView);
                suggestTagLayout.setBackgroundResource(R.drawable.bg_mt_category_suggest_tag);
                suggestTipLayout.setBackgroundResource(R.drawable.bg_shape_fef8f8_solid_radius_2);
            }
        }

        if (categoryItem.getActivityPackageTag() != null) {
            activityPackageTagView.setVisibility(View.VISIBLE);
            String tag = categoryItem.getActivityPackageTag().getTag();
            activityPackageTagView.setText(tag);
        } else {
            activityPackageTagView.setVisibility(View.GONE);
        }

        bindGifts(data.getPackageGifts(), holder.getContext());
        // Expanded rows show the promotion price and collapsed rows the category price, both built
        // by the same span helper in #333333.
        if (expanded) {
            priceView.setText(CarTextUtils.buildYuanSpanFromString(categoryItem.getPromotionPrice(), 16, 13, "#333333"));
        } else {
            priceView.setText(CarTextUtils.buildYuanSpanFromString(categoryItem.getCategoryPrice(), 16, 13, "#333333"));
        }
        // The parent node's data must be a NewMaintenanceCategory, or this cast throws
        // ClassCastException.
        NewMaintenanceCategory ancestor = (NewMaintenanceCategory) getParentNode().getData();
        setItemBackground(ancestor, categoryItem, holder.itemView);
    }

    @SensorsDataInstrumented
    private void onSuggestTipClick(NewCategoryItem category, View v) {
        BaseMaintenanceAdapterV5 baseMaintenanceAdapter = ((BaseMaintenanceAdapterV5) getAdapter());
        baseMaintenanceAdapter.getMaintenanceView().start2CheckError(category.getPackageType());
        try {
            JSONObject params = new JSONObject();
            params.put("item", category.getZhName());
            SensorsDataAPI.sharedInstance().setViewProperties(suggestTipView, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setItemBackground(NewMaintenanceCategory ancestor, NewCategoryItem groupData, View view) {
        // The position is found with indexOf. With three items, index 0 gets top-left corners when
        // expanded or left corners when collapsed, index 2 gets bottom-left corners, and index 1
        // is plain white. With a single item, index 0 takes precedence, so that item never gets
        // the bottom shape.
        int itemIndex = ancestor.getItems().indexOf(groupData);
        if (itemIndex == 0) {
            if (expanded) {
                view.setBackgroundResource(R.drawable.bg_shape_solid_white_left_top_corner4);
            } else {
                view.setBackgroundResource(R.drawable.bg_shape_solid_white_left_corner4);
            }
        } else if (itemIndex == ancestor.getItems().size() - 1) {
            view.setBackgroundResource(R.drawable.bg_shape_solid_white_left_bottom_corner4);
        } else {
            view.setBackgroundResource(R.color.white);
        }
    }

    private void bindGifts(List<SingleGift> gifts, Context context) {
        // A null or empty gift list hides the gift area.
        if (gifts != null && gifts.size() > 0) {
            giftLayout.setVisibility(View.VISIBLE);
            // Old rows are removed first so that rebinding a recycled view does not stack
            // duplicate gift rows.
            giftLayout.removeAllViews();
            // Null gifts are skipped, but the index still advances, so each created row receives
            // its list position.
            for (int i = 0; i < data.getPackageGifts().size(); i++) {
                SingleGift gift = data.getPackageGifts().get(i);
                if (gift != null) {
                    View giftWrapView = GiftViewFactory.createGiftRowLargeTag(context, gift.getDescription(), i);
                    giftLayout.addView(giftWrapView);
                }
            }
            // A tap anywhere in the gift area opens the dialog with all of the item's gifts.
            giftLayout.setOnClickListener(v -> showGiftDialog(context, v));
        } else {
            giftLayout.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void showGiftDialog(Context context, View v) {
        // The cancelable dialog lists the package gifts from the node's current data.
        new MaintenanceGiftDialog.GiftDialogBuilder(context, R.layout.dialog_maintence_gift)
                .setCancelable(true)
                .setGifts(data.getPackageGifts())
                .build().show();

        JSONObject params = new JSONObject();
        try {
            // Reports the "maintenance_gifts_info" click with fixed flow and category values.
            params.put("flow", "自选");
            params.put("category", "项目");
            TrackingHelper.sendClickElement("maintenance_gifts_info", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onItemChanged(int position) {

    }

    @Override
    public boolean isExpandable() {
        // Every item row reports itself expandable.
        return true;
    }

    public void initViews(View itemView) {
        categoryNameView = itemView.findViewById(R.id.tv_categoryName);
        suggestTipView = itemView.findViewById(R.id.tv_suggestTip);
        giftLayout = itemView.findViewById(R.id.ll_gift);
        selectView = itemView.findViewById(R.id.iv_select);
        priceView = itemView.findViewById(R.id.tv_category_price);
        suggestTagView = itemView.findViewById(R.id.tv_suggestTag);
        suggestTagLayout = itemView.findViewById(R.id.ll_suggest_tag);
        suggestTagIconView = itemView.findViewById(R.id.icon_suggest_tag);
        packageContentView = itemView.findViewById(R.id.tv_packageContent);
        suggestTipLayout = itemView.findViewById(R.id.ll_suggestTip);
        activityPackageTagView = itemView.findViewById(R.id.tv_activity_package_tag);
        // The analytics view ID is assigned again on every lookup, so each newly bound tip view
        // carries it.
        SensorsDataAPI.sharedInstance().setViewID(suggestTipView, "maintenance_right_item_recommended_reason");
    }

}
