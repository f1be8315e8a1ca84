/*
 * Binds one maintenance category as a selectable group row whose children are
 * RightProductViewHolder nodes built from the used items. Each bind first looks up the row's views
 * into fields through initViews, so those fields refer to the most recently bound item view, and
 * every later step depends on that call. The row shows the name, tip, outlined tags, an optional
 * check-error tag, a selected or unselected state taken from the expanded flag, a description or
 * video icon, gift rows and a coupon tag. Clicks are forwarded to the manager obtained from the
 * adapter, and each handler reports the click to the analytics helper.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.DorteMex.Activity.NewMaintenance.adapter.BaseMaintenanceAdapterV4;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.utils.GiftViewFactory;
import cn.DorteMex.Activity.NewMaintenance.widget.CouponDrawableFactory;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.node.DetailNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.dialog.MaintenanceGiftDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RightCategoryViewHolder extends GroupNode<NewCategoryItem> {
    private Context                 context;
    private LinearLayout            llCheckErrorTag;
    private TextView                tvCheckErrorTag;
    private TextView                tvCheckErrorRight;
    private TextView                tvCategoryName;
    private TextView                tvSuggestTip;
    private FlowLayout              flTag;
    private TextView                tvCouponTag;
    private LinearLayout            llSelect;
    private LinearLayout            llGift;
    private TextView                tvWarn;
    private TextView                tvSelect;
    private TextView                ivSelect;

    @Override
    public List<? extends DetailNode> getChildNodes(NewCategoryItem data) {
        // The flags are loaded from the data before the factory creates children from
        // getUsedItems(), passing this group along.
        expanded = data.isDefaultExpand();
        editing = data.isEdit();
        return TreeNodeFactory.createItems(data.getUsedItems(),
                RightProductViewHolder.class, this);
    }

    @Override
    public boolean isGroupHolder() {
        return true;
    }

    /**
     * Must run before any other binding step. The fields hold the views of the holder being bound
     * and are overwritten on every bind.
     */
    public void initViews(View view) {
        tvCategoryName = (TextView) view.findViewById(R.id.tv_categoryName);
        tvSuggestTip = (TextView) view.findViewById(R.id.tv_suggestTip);
        flTag = (FlowLayout) view.findViewById(R.id.fl_tag);
        tvSelect = (TextView) view.findViewById(R.id.tv_select);
        tvWarn = (TextView) view.findViewById(R.id.tv_warn);
        llGift = (LinearLayout) view.findViewById(R.id.ll_gift);
        llSelect = (LinearLayout) view.findViewById(R.id.ll_select);
        ivSelect = (TextView) view.findViewById(R.id.iv_select);
        llCheckErrorTag = view.findViewById(R.id.ll_checkerror_tag);
        tvCheckErrorTag = view.findViewById(R.id.tv_checkerror_tag);
        tvCheckErrorRight = view.findViewById(R.id.tv_checkerror_right);
        tvCouponTag = view.findViewById(R.id.tv_coupon_tag);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_maintenance_category_v4;
    }

    @Override
    public void onBindViewHolder(final TreeViewHolder holder) {
        holder.setHolderType(ItemConfig.HolderTypes.GROUP);
        final View itemView = holder.itemView;
        initViews(itemView);
        context = holder.getContext();
        NewCategoryItem categoryItem = data;
        // With no data, the method returns after the view lookup and before any text, state or
        // listener is set.
        if (categoryItem == null)
            return;

        tvCategoryName.setText(categoryItem.getZhName());

        tvSuggestTip.setText(categoryItem.getSuggestTip());

        List<MaintenanceTag> tags = categoryItem.getTags();
        if (tags != null && categoryItem.getTags().size() > 0) {
            flTag.setVisibility(View.VISIBLE);
            // Old tags are cleared because holders are reused. Each new tag takes tagColor for
            // both its text and its 2-pixel stroke, which gives an outlined label. mutate() keeps
            // the shared background resource from being recolored.
            flTag.removeAllViews();

            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 10, 0);
            for (int i = 0; i < categoryItem.getTags().size(); i++) {
                MaintenanceTag mTag = categoryItem.getTags().get(i);
                if (mTag != null) {
                    String tag = mTag.getTag();
                    String tagColor = mTag.getTagColor();

                    TextView tagTv = new TextView(context);
                    tagTv.setText(tag);
                    tagTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    tagTv.setTextColor(Color.parseColor(tagColor));

                    tagTv.setBackgroundResource(R.drawable.bg_shape_corners_2_width_0_5);
                    GradientDrawable drawable =
                            (GradientDrawable) tagTv.getBackground().mutate();
                    drawable.setStroke(2, Color.parseColor(tagColor));

                    tagTv.setLayoutParams(layoutParams);
                    flTag.addView(tagTv);
                }
            }
        } else {
            flTag.setVisibility(View.GONE);
        }

        // The check-error tag's text, its right-hand text and its stroke all use the tag color,
        // which must be a string Color.parseColor accepts.
        if (categoryItem.getCheckErrorTag() != null) {
            llCheckErrorTag.setVisibility(View.VISIBLE);
            String tag = categoryItem.getCheckErrorTag().getTag();
            String tagColor = categoryItem.getCheckErrorTag().getTagColor();
            tvCheckErrorTag.setText(tag);
            tvCheckErrorTag.setTextColor(Color.parseColor(tagColor));
            tvCheckErrorRight.setTextColor(Color.parseColor(tagColor));
            llCheckErrorTag.setBackgroundResource(R.drawable.bg_shape_corners_2_width_0_5);
            GradientDrawable drawable =
                    (GradientDrawable) llCheckErrorTag.getBackground().mutate();
            drawable.setStroke(2, Color.parseColor(tagColor));
        } else {
            llCheckErrorTag.setVisibility(View.GONE);
        }
        // This listener is attached even when the tag is hidden. A click passes the category's
        // package type to the manager.
        llCheckErrorTag.setOnClickListener((v) -> startCheckError(categoryItem, v));

        // 展开则是已选
        if (data.isDefaultExpand()) {
            // 已选状态
            llSelect.setSelected(true);// 选择
            // An expanded category counts as selected and shows the tick in grey with the label
            // 已选. The other branch shows the plus sign and label 选择 in the red color.
            ivSelect.setText(context.getResources().getString(R.string.tick));
            ivSelect.setTextColor(context.getResources().getColor(R.color.color999999));
            tvSelect.setText("已选");
            tvSelect.setTextColor(context.getResources().getColor(R.color.color666666));

        } else {
            // 未选状态
            llSelect.setSelected(false);// 选择
            ivSelect.setText(context.getResources().getString(R.string.plus));
            ivSelect.setTextColor(context.getResources().getColor(R.color.tuhu_red));
            tvSelect.setText("选择");
            tvSelect.setTextColor(context.getResources().getColor(R.color.tuhu_red));
        }
        // 视频icon
        boolean video =
                HomeState.isCarInfoChecked
                        && data.getVideoDescription() != null
                        && !TextUtils.isEmpty(data.getVideoDescription().getVideoUrl());

        // Uses the video-play glyph when a playable video exists; otherwise uses the tips glyph.
        if (video) {
            tvWarn.setText(R.string.icon_font_video_play);
        } else {
            tvWarn.setText(R.string.icon_font_tips);
        }

        // The icon shows when the group is expanded or has a video, but never for the "tire"
        // package type.
        if ((expanded || video) && !TextUtils.equals("tire", data.getPackageType())) {
            tvWarn.setVisibility(View.VISIBLE);
        } else {
            tvWarn.setVisibility(View.GONE);
        }

        tvWarn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                EventTracker
                        .getInstance()
                        .trackElementClick(
                                "clickElement",
                                "maintenance_item_description",
                                null, null);
                // Same three-part video test as at bind time, checked again on click, so the
                // current car-info flag decides between playing the video and showing the package
                // description.
                if (HomeState.isCarInfoChecked
                        && data.getVideoDescription() != null
                        && !TextUtils.isEmpty(data.getVideoDescription().getVideoUrl())) {
                    ((BaseMaintenanceAdapterV4) getAdapter()).getManager()
                            .playVideo(data.getVideoDescription());
                } else {
                    ((BaseMaintenanceAdapterV4) getAdapter()).getManager()
                            .showPackageDescription(data.getPackageType());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // A tap on the suggestion tip is forwarded as a long-click on the warn icon view.
        tvSuggestTip.setOnClickListener((v) -> {
            tvWarn.performLongClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 套餐礼物
        bindGifts(((NewCategoryItem) data).getPackageGifts(), holder.getContext());

        // Both calls pass the category's own gift list. bindGifts clears existing rows before
        // adding, so each call rebuilds the same rows rather than adding to them.
        bindGifts(((NewCategoryItem) data).getPackageGifts(), holder.getContext());

        // The coupon tag shows only when the category has coupons and is not a discount-activity
        // item. Its background is rebuilt by the factory on every bind.
        tvCouponTag.setVisibility(data.isHasCoupons() && !data.isDiscountActivityItem()
                ? View.VISIBLE
                : View.GONE);

        tvCouponTag.setBackground(CouponDrawableFactory.createBackground(context.getResources()));
        tvCouponTag.setOnClickListener(v -> onCouponClick(v));
    }

    @Override
    public void onItemChanged(int type) {
    }

    /**
     * Visibility depends on the gifts argument, while the rows are read from the category's
     * package gifts. Each non-null gift gets one row along with its position. For example, [A,
     * null, B] gives a row for A with index 0 and a row for B with index 2, because null entries
     * still advance the index.
     */
    private void bindGifts(List<SingleGift> gifts, Context context) {
        if (gifts != null && gifts.size() > 0) {
            llGift.setVisibility(View.VISIBLE);
            llGift.removeAllViews();

            for (int i = 0; i < ((NewCategoryItem) data).getPackageGifts().size(); i++) {
                SingleGift gift = ((NewCategoryItem) data).getPackageGifts().get(i);
                if (gift != null) {
                    View item = GiftViewFactory.createGiftRowLargeTag(context, gift.getDescription(), i);
                    llGift.addView(item);
                }
            }
            llGift.setOnClickListener(v -> openGiftDialog(context, v));
        } else {
            llGift.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onCouponClick(View v) {
        ((BaseMaintenanceAdapterV4) getAdapter()).getManager().showCoupon(data);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void startCheckError(NewCategoryItem categoryItem, View v) {
        ((BaseMaintenanceAdapterV4) getAdapter()).getManager()
                .start2CheckError(categoryItem.getPackageType());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void openGiftDialog(final Context context, View v) {
        // Opens a cancelable gift dialog, then sends maintenance_gifts_info with flow 自选 and
        // category 项目. A JSONException only prints its stack trace.
        new MaintenanceGiftDialog.GiftDialogBuilder(context, R.layout.dialog_maintence_gift)
                .setCancelable(true).setGifts(((NewCategoryItem) data).getPackageGifts()).build()
                .show();
        // 礼物按钮点击事件
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flow", "自选");
            jsonObject.put("category", "项目");
            TrackingHelper.sendClickElement("maintenance_gifts_info", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void triggerWarnLongClick(View v) {
        // Works like the suggestion-tip tap: forwards a long-click to the warn icon, then reports
        // the click.
        tvWarn.performLongClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
