/*
 * Renders one recommended maintenance category as an expandable group row in a tree list, with a
 * smart-recommend panel or the item's products as child nodes. createChildren copies the expanded
 * and editing flags from the item and builds the children, and bindData relies on that expanded
 * flag. bindData looks up the views and fills in the name, package contents, selection state,
 * exactly one of three hint areas, tags, gifts and price. It then sets the row background and top
 * margin. Clicks on hints and gifts go to the adapter or a gift dialog and report analytics
 * events.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceSmartRecommendAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.simplever.RecommendResourceBean;
import cn.DorteMex.Activity.NewMaintenance.simplever.RecommendResourceHelperKt;
import cn.DorteMex.Activity.NewMaintenance.utils.GiftViewFactory;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceGlobalState;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTrackUtilsKt;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.node.DetailNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.view.dialog.MaintenanceGiftDialog;

import com.core.android.widget.iconfont.IconFontDrawable;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Group node whose data is a NewCategoryItem; the view fields below are re-resolved from the item
 * view on every bindData call.
 */
public class RecommendCategoryHolder extends GroupNode<NewCategoryItem> {
    private TextView categoryName;
    private TextView suggestTip;
    private LinearLayout giftLayout;
    private TextView select;
    private TextView categoryPrice;
    private LinearLayout suggestTagLayout;
    private TextView suggestTag;
    private ImageView suggestTagIcon;
    private TextView packageContent;
    private LinearLayout suggestTipLayout;
    private TextView activityPackageTag;
    private TextView originalManualPackageTag;
    private TextView recommendReason;
    private TextView weatherStrategy;
    private RelativeLayout recommendReasonLayout;
    private ImageView recommendReasonIcon;
    /**
     * Taken from the view holder in bindData; null until the first bind.
     */
    private Context context;

    @Override
    public boolean isExpandable() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_maintenance_recommend_category;
    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public List<? extends DetailNode> createChildren(NewCategoryItem data) {
        // These inherited flags must be set here before binding, since bindData chooses
        // package-content visibility and which price to show from expanded.
        expanded = data.isDefaultExpand();
        editing = data.isEdit();
        // For the "xby" and "dby" package types the child list is a single node wrapping this same
        // item, rendered by MaintenanceSmartRecommendViewHolder. Every other type gets one
        // RecommendProductViewHolder child per used item.
        if ("xby".equals(data.getPackageType())
                || "dby".equals(data.getPackageType())) {
            return TreeNodeFactory.createNodes(Arrays.asList(data), MaintenanceSmartRecommendViewHolder.class, this);
        }
        return TreeNodeFactory.createNodes(data.getUsedItems(), RecommendProductViewHolder.class, this);
    }

    /**
     * Called from bindData on each bind, so the fields always point at the views of the holder
     * currently being bound.
     */
    public void bindViews(View treeView) {
        categoryName = (TextView) treeView.findViewById(R.id.tv_categoryName);
        suggestTip = (TextView) treeView.findViewById(R.id.tv_suggestTip);
        giftLayout = (LinearLayout) treeView.findViewById(R.id.ll_gift);
        select = (TextView) treeView.findViewById(R.id.iv_select);
        categoryPrice = (TextView) treeView.findViewById(R.id.tv_category_price);
        suggestTag = (TextView) treeView.findViewById(R.id.tv_suggestTag);
        suggestTagLayout = (LinearLayout) treeView.findViewById(R.id.ll_suggest_tag);
        suggestTagIcon = (ImageView) treeView.findViewById(R.id.icon_suggest_tag);
        packageContent = (TextView) treeView.findViewById(R.id.tv_packageContent);
        suggestTipLayout = (LinearLayout) treeView.findViewById(R.id.ll_suggestTip);
        activityPackageTag = (TextView) treeView.findViewById(R.id.tv_activity_package_tag);
        originalManualPackageTag = (TextView) treeView.findViewById(R.id.tv_original_manual_package_tag);
        recommendReason = (TextView) treeView.findViewById(R.id.tv_recommend_reason);
        recommendReasonLayout = (RelativeLayout) treeView.findViewById(R.id.rl_recommend_reason);

        recommendReasonIcon = (ImageView) treeView.findViewById(R.id.iv_recommend_reason);
        weatherStrategy = (TextView) treeView.findViewById(R.id.tv_weather_strategy);

        // Three hint views share one analytics view ID, so clicks on the weather strategy, the
        // suggest tip or the recommend reason are reported under the same identifier.
        SensorsDataAPI.sharedInstance().setViewID(weatherStrategy, "maintenance_recommend_reason");
        SensorsDataAPI.sharedInstance().setViewID(suggestTip, "maintenance_recommend_reason");
        SensorsDataAPI.sharedInstance().setViewID(recommendReasonLayout, "maintenance_recommend_reason");
        SensorsDataAPI.sharedInstance().setViewID(giftLayout, "maintenance_recommend_gifts");
    }

    @Override
    public void bindData(TreeViewHolder treeViewHolder) {
        // The holder type is set before anything else, so it is marked as a group row even when
        // data is null and the method returns early.
        treeViewHolder.setHolderType(ItemConfig.HolderTypes.GROUP);
        bindViews(treeViewHolder.itemView);
        context = treeViewHolder.getContext();
        NewCategoryItem packageItem = data;
        if (packageItem == null) return;
        categoryName.setText(packageItem.getZhName());//推荐的项目名
        // The "contains" line is shown only for a collapsed row with non-empty package content;
        // when expanded, the child nodes show the contents instead.
        if (TextUtils.isEmpty(packageItem.getPackageContent()) || expanded) {
            packageContent.setVisibility(View.GONE);
        } else {
            packageContent.setText(String.format("含：%s", packageItem.getPackageContent()));
            packageContent.setVisibility(View.VISIBLE);
        }
        // The select label and its colour follow the item's own isDefaultExpand value, not the
        // expanded field that createChildren copied from it.
        if (data.isDefaultExpand()) {
            select.setText(context.getResources().getString(R.string.address_list_select_action));
            select.setTextColor(context.getResources().getColor(R.color.color00CC66));
        } else {
            select.setText(context.getResources().getString(R.string.address_list_select_no));
            select.setTextColor(context.getResources().getColor(R.color.colorD9D9D9));
        }
        //天气策略，推荐理由，推荐提示能存在一个
        RecommendResourceBean recommendResourceBean = RecommendResourceHelperKt.buildRecommendResourceNullable(packageItem);
        // A non-null resource bean chooses between the weather-strategy and recommend-reason areas
        // and hides the suggest-tip area. A null bean falls through to the suggest tip. Each
        // branch hides the other areas, so a recycled view never keeps a stale hint.
        if (recommendResourceBean != null) {
            suggestTipLayout.setVisibility(View.GONE);
            if (recommendResourceBean.getWeatherType()) {
                //天气策略
                recommendReasonLayout.setVisibility(View.GONE);
                // With an empty reason the weather view is hidden, but the click listener is still
                // attached below.
                if (!TextUtils.isEmpty(recommendResourceBean.getRecommendReason())) {
                    weatherStrategy.setText(recommendResourceBean.getRecommendReason());
                    weatherStrategy.setBackgroundResource(recommendResourceBean.getResId());
                    weatherStrategy.setVisibility(View.VISIBLE);
                } else {
                    weatherStrategy.setVisibility(View.GONE);
                }
                weatherStrategy.setOnClickListener(view -> onWeatherStrategyClick(packageItem, view));
            } else {
                weatherStrategy.setVisibility(View.GONE);
                //推荐理由
                recommendReasonLayout.setBackgroundResource(recommendResourceBean.getResId());
                suggestTipLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(recommendResourceBean.getRecommendReason())) {
                    recommendReasonLayout.setVisibility(View.GONE);
                } else {
                    recommendReasonLayout.setVisibility(View.VISIBLE);
                    recommendReason.setText(RecommendResourceHelperKt.buildRecommendSpannable(context, recommendResourceBean));
                    // A tag icon of -1 means the bean has no icon, and the image view is hidden.
                    if (recommendResourceBean.getTagIcon() != -1) {
                        recommendReasonIcon.setVisibility(View.VISIBLE);
                        recommendReasonIcon.setImageResource(recommendResourceBean.getTagIcon());
                    } else {
                        recommendReasonIcon.setVisibility(View.GONE);
                    }
                    recommendReasonLayout.setOnClickListener(v -> onRecommendReasonClick(packageItem, v));
                }
            }
        } else {
            //推荐提示
            weatherStrategy.setVisibility(View.GONE);
            recommendReasonLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(packageItem.getFinalSuggestTip())) {
                // The tip is followed by five spaces, and the icon span replaces the third. For
                // the tip "abc" (length 3) the builder is "abc" plus five spaces, length 8. The
                // span then covers index 5 to 6, leaving two spaces on each side of the icon.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(packageItem.getFinalSuggestTip());
                stringBuilder.append("     ");
                IconFontDrawable drawable = IconFontDrawable.inflate(context, R.xml.icon_font_vidoe_cdcdcd);
                // Bounds must be set before the drawable goes into an image span; without them the
                // span would lay out with an empty rectangle.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
                stringBuilder.setSpan(imageSpan, packageItem.getFinalSuggestTip().length() + 2,
                        packageItem.getFinalSuggestTip().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                suggestTip.setText(stringBuilder);
                suggestTip.setVisibility(View.VISIBLE);
            } else {
                suggestTip.setVisibility(View.GONE);
            }
            // The listener is attached even when the tip view was just hidden.
            suggestTip.setOnClickListener(v -> onSuggestTipClick(packageItem, v));
            // With no final tag only the tip container is shown, on a neutral background. A tag of
            // type "Suggest" gets the suggest icon and palette. Any other type, including null,
            // falls to the urgent icon and palette.
            if (packageItem.getFinalTag() == null) {
                suggestTagLayout.setVisibility(View.GONE);
                suggestTipLayout.setVisibility(View.VISIBLE);
                suggestTipLayout.setBackgroundResource(R.drawable.bg_shape_f8f8f8_solid_radius_2);
            } else {
                suggestTagLayout.setVisibility(View.VISIBLE);
                suggestTipLayout.setVisibility(View.VISIBLE);
                suggestTag.setText(packageItem.getFinalTag().getTag());
                if ("Suggest".equals(packageItem.getFinalTag().getType())) {
                    suggestTag.setTextColor(context.getResources().getColor(R.color.color9D5806));
                    suggestTagIcon.setImageResource(R.drawable.icon_mt_recommend_category_suggest_tag);
                    suggestTagLayout.setBackgroundResource(R.drawable.bg_mt_recommend_category_suggest_tag);
                    suggestTipLayout.setBackgroundResource(R.drawable.bg_shape_fef9eb_solid_radius_2);
                } else {
                    suggestTag.setTextColor(context.getResources().getColor(R.color.white));
                    suggestTagIcon.setImageResource(R.drawable.icon_mt_recommend_category_urgent_tag);
                    suggestTagLayout.setBackgroundResource(R.drawable.bg_mt_recommend_category_urgent_tag);
                    suggestTipLayout.setBackgroundResource(R.drawable.bg_shape_fff6f6_solid_radius_2);
                }
            }

        }
        if (packageItem.getActivityPackageTag() != null) {
            activityPackageTag.setVisibility(View.VISIBLE);
            String activityCategoryTag = packageItem.getActivityPackageTag().getTag();
            activityPackageTag.setText(activityCategoryTag);
        } else {
            activityPackageTag.setVisibility(View.GONE);
        }
        // The category is looked up in the shared MaintenanceStore singleton, not in the adapter's
        // own category list, so this tag follows the store's current state.
        NewMaintenanceCategory categoryItem = MaintenancePlanUtils.findCategoryOfItem(MaintenanceStore.INSTANCE.getCategories(), packageItem);
        //原厂手册推荐标签
        if (categoryItem != null && TextUtils.equals("原厂保养手册推荐项目", categoryItem.getSmartRecommendCategoryType())) {
            originalManualPackageTag.setVisibility(View.VISIBLE);
        } else {
            originalManualPackageTag.setVisibility(View.GONE);
        }
        // The text is set every time, but visibility depends only on the category type check
        // above.
        originalManualPackageTag.setText("原厂手册力荐");

        // Both arguments come from the bound item; bindGifts re-reads data inside its loop.
        bindGifts(data.getPackageGifts(),treeViewHolder.getContext());
        // When expanded, the promotion price is shown in red. It is hidden for the "xby"/"dby"
        // types and when it parses to zero. When collapsed, the category price is shown in dark
        // grey and hidden only when it parses to zero. The two-number and colour arguments go
        // straight to CarTextUtils.
        if (expanded) {
            categoryPrice.setText(CarTextUtils.buildYuanSpanFromString(packageItem.getPromotionPrice(),16,13,"#FF270A"));
            if ("xby".equals(packageItem.getPackageType())
                    || "dby".equals(packageItem.getPackageType())||CarTextUtils.parseDoubleSafe(packageItem.getPromotionPrice())==0) {
                categoryPrice.setVisibility(View.GONE);
            } else {
                categoryPrice.setVisibility(View.VISIBLE);
            }
        } else {
            categoryPrice.setText(CarTextUtils.buildYuanSpanFromString(packageItem.getCategoryPrice(),16,13,"#333333"));
            if (CarTextUtils.parseDoubleSafe(packageItem.getCategoryPrice()) == 0) {
                categoryPrice.setVisibility(View.GONE);
            } else {
                categoryPrice.setVisibility(View.VISIBLE);
            }
        }
        // Runs last, so background and margin reflect the final isDefaultExpand value and the
        // item's position.
        updateItemBackground(treeViewHolder.getContext(), packageItem, treeViewHolder.itemView);
    }

    //天气策略推荐
    @SensorsDataInstrumented
    private void onWeatherStrategyClick(NewCategoryItem packageItem, View view) {
        ((MaintenanceSmartRecommendAdapter) getAdapter()).showCheckError(packageItem.getPackageType());
        // The view passed for tracking properties is the weatherStrategy field, not the click
        // parameter; the auto-track call below uses the parameter.
        MaintenanceTrackUtilsKt.setPackageViewProperties(weatherStrategy, packageItem.getPackageType(), "");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //推荐理由
    @SensorsDataInstrumented
    private void onRecommendReasonClick(NewCategoryItem packageItem, View view) {
        ((MaintenanceSmartRecommendAdapter) getAdapter()).showCheckError(packageItem.getPackageType());
        MaintenanceTrackUtilsKt.setPackageViewProperties(recommendReasonLayout, packageItem.getPackageType(), "");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //推荐提示
    @SensorsDataInstrumented
    private void onSuggestTipClick(NewCategoryItem packageItem, View view) {
        ((MaintenanceSmartRecommendAdapter) getAdapter()).showCheckError(packageItem.getPackageType());
        // Records the item's package type on the suggest-tip view with an empty extra value before
        // the click is reported.
        MaintenanceTrackUtilsKt.setPackageViewProperties(suggestTip, packageItem.getPackageType(), "");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updateItemBackground(Context context, NewCategoryItem packageItem, View view) {
        // The position is -1 when the adapter is not a MaintenanceSmartRecommendAdapter; otherwise
        // it is the index returned for the item within its category. Only a position above zero
        // gets the 8dp top gap. The first item (0) and the fallback -1 both get zero margin.
        int position = getAdapter() instanceof MaintenanceSmartRecommendAdapter ? MaintenancePlanUtils.findItemPositionInCategory(((MaintenanceSmartRecommendAdapter) getAdapter()).getCategories(), packageItem) : -1;
        // A default-expanded row rounds only its top corners, so it joins the child rows below; a
        // collapsed row rounds all four.
        if (packageItem.isDefaultExpand()) {
            view.setBackgroundResource(R.drawable.bg_shape_white_solid_top_radius_4);
        } else {
            view.setBackgroundResource(R.drawable.bg_shape_white_solid_radius_4);
        }
        // The cast requires the item view's layout params to be a MarginLayoutParams. Setting them
        // back is what applies the new margin.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (position > 0) {
            params.topMargin = DensityUtil2.dpToPx(context, 8.0F);
        } else {
            params.topMargin = DensityUtil2.dpToPx(context, 0.0F);
        }
        view.setLayoutParams(params);
    }

    private void bindGifts(List<SingleGift> gifts, Context context) {
        // A null or empty list hides the gift area. A list is rendered one row per gift, passing
        // the index i to the row factory; null entries are skipped but still use up their index.
        if (gifts != null && gifts.size() > 0) {
            giftLayout.setVisibility(View.VISIBLE);
            //该种情况可能出现重复添加，先清空
            giftLayout.removeAllViews();
            for (int i = 0; i < data.getPackageGifts().size(); i++) {
                SingleGift singleGift = data.getPackageGifts().get(i);
                if (singleGift == null) continue;
                giftLayout.addView(GiftViewFactory.createGiftRowLargeTag(context, singleGift.getDescription(), i));
            }
            // The lambda captures the context passed in here, which the dialog later uses.
            giftLayout.setOnClickListener(v -> onGiftsClick(context, v));
        } else {
            giftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the gift dialog with the bound item's gift list, then sends a "maintenance_gifts_info"
     * click event with fixed flow and category properties, then reports the click to
     * auto-tracking.
     */
    @SensorsDataInstrumented
    private void onGiftsClick(Context context, View view) {
        //点击 显示面板
        new MaintenanceGiftDialog.GiftDialogBuilder(context, R.layout.dialog_maintence_gift)
                .setCancelable(true)
                .setGifts(data.getPackageGifts())
                .build()
                .show();
        JSONObject jsonObject = new JSONObject();
        // If building the JSON properties throws, the stack trace is printed and the event is not
        // sent. The auto-track call below still runs.
        try {
            jsonObject.put("flow", "自选");
            jsonObject.put("category", "项目");
            TrackingHelper.sendClickElement("maintenance_gifts_info", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
