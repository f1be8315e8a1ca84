/*
 * Binds one maintenance category as a collapsible group row in a tree list, whose children are
 * product nodes built from the category's used items. The expanded and editing flags are reloaded
 * from the category data both when children are built and on every bind, so click handlers change
 * state by writing to the data and asking the tree helper to refresh, not by setting fields.
 * Binding fills in the name, tip, colored tags, gift rows and member price, then chooses which
 * controls show from the expanded state, the package type and the coupon flags. Clicks are handed
 * to the adapter's callback, and each listener reports the click to the analytics helper on every
 * exit path.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.DorteMex.Activity.NewMaintenance.adapter.BaseMaintenanceAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.node.DetailNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.view.dialog.MaintenanceGiftDialog;
import cn.DorteMex.widget.TagAndContentLayout;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MaintenanceSmallCategoryHolder extends GroupNode<NewCategoryItem> {

    @Override
    public List<? extends DetailNode> getChildNodes(NewCategoryItem data) {
        // The flags are set from the data before the factory builds MaintenanceProductHolder
        // children from getUsedItems(), so this group is in step with its data when the children
        // are created.
        expanded = data.isDefaultExpand();
        editing = data.isEdit();

        return TreeNodeFactory.createItems(data.getUsedItems(), MaintenanceProductHolder.class, this);
    }

    @Override
    public boolean isGroupHolder() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_maintenance_group;
    }

    @Override
    public void onBindViewHolder(final TreeViewHolder holder) {
        holder.setHolderType(ItemConfig.HolderTypes.GROUP);
        final LinearLayout llMaintenanceGroup =
                holder.itemView.findViewById(R.id.ll_maintenance_group);
        final View top_line = holder.itemView.findViewById(R.id.top_line);

        final LinearLayout llGiftParent =
                holder.itemView.findViewById(R.id.item_child_gift_parent_layout);
        final LinearLayout llTag = holder.itemView.findViewById(R.id.item_child_group_tag_layout);
        final LinearLayout llGift = holder.itemView.findViewById(R.id.item_child_group_gift_layout);
        final TextView tvName = holder.itemView.findViewById(R.id.item_child_group_name);
        final TextView tvTime = holder.itemView.findViewById(R.id.item_child_group_time);
        final TextView tvListPrice = holder.itemView.findViewById(R.id.item_child_group_list_price);
        final LinearLayout llListPriceLayout =
                holder.itemView.findViewById(R.id.item_child_group_list_price_layout);

        final TextView ivSelect = holder.itemView.findViewById(R.id.iv_item_selected);
        final TextView tvEdit = holder.itemView.findViewById(R.id.item_child_group_edit_img);
        final LinearLayout llSwitch = holder.itemView.findViewById(R.id.item_child_group_switch);
        final LinearLayout llEdit = holder.itemView.findViewById(R.id.item_child_group_edit);
        final LinearLayout llQuan = holder.itemView.findViewById(R.id.item_child_group_quan);
        final LinearLayout llBaoYangHint = holder.itemView.findViewById(R.id.llBaoYangHint);
        final TextView tvBaoYangHint = holder.itemView.findViewById(R.id.baoYangHint);
        final IconFontTextView warnIv = holder.itemView.findViewById(R.id.tv_warn);
        final TextView tvSelectPropertyHint =
                holder.itemView.findViewById(R.id.tv_select_property_hint);

        // Reloaded on every bind, because the click handlers below change only the data object and
        // rely on this line to bring the fields back in line.
        expanded = data.isDefaultExpand();
        editing = data.isEdit();

        // The divider above the row is hidden when countChildren reports zero for this group and
        // shown otherwise.
        top_line.setVisibility(this.countChildren(this) == 0 ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(data.getZhName())) {
            tvName.setText(data.getZhName());
        } else {
            tvName.setText("");
        }
        if (!TextUtils.isEmpty(data.getSuggestTip())) {
            tvTime.setText(data.getSuggestTip());
        } else {
            tvTime.setText("");
        }

        List<MaintenanceTag> tags = data.getTags();
        if (tags != null && !tags.isEmpty()) {
            llTag.setVisibility(View.VISIBLE);
            // Holders are reused, so earlier tag views are cleared before new ones are added;
            // without this, tags from an earlier bind would pile up.
            llTag.removeAllViews();

            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // One LayoutParams instance is shared by every tag view and gives each one a 10-pixel
            // right margin.
            layoutParams.setMargins(0, 0, 10, 0);

            for (int i = 0; i < tags.size(); i++) {
                MaintenanceTag mTag = tags.get(i);
                if (mTag != null) {
                    String tag = mTag.getTag();
                    String tagColor = mTag.getTagColor();

                    TextView tagTv = new TextView(holder.getContext());
                    tagTv.setText(tag);
                    tagTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    tagTv.setTextColor(Color.parseColor("#FFFFFF"));

                    tagTv.setBackgroundResource(R.drawable.baoyang_tag_bg);
                    // mutate() gives this tag its own drawable state, so the stroke and fill set
                    // here do not recolor other views that use the same background resource.
                    // tagColor must be a string that Color.parseColor accepts, such as "#RRGGBB".
                    GradientDrawable drawable = (GradientDrawable) tagTv.getBackground().mutate();
                    drawable.setStroke(2, Color.parseColor(tagColor));
                    drawable.setColor(Color.parseColor(tagColor));

                    tagTv.setLayoutParams(layoutParams);
                    llTag.addView(tagTv);
                }
            }
        } else {
            llTag.setVisibility(View.GONE);
        }

        if (data.getPackageGifts() != null && data.getPackageGifts().size() > 0) {
            llGiftParent.setVisibility(View.VISIBLE);
            // Old gift rows are cleared for the same reason as tags, then one inflated row is
            // added for each non-null gift.
            llGift.removeAllViews();

            for (int i = 0; i < data.getPackageGifts().size(); i++) {
                SingleGift gift = data.getPackageGifts().get(i);
                if (gift != null) {
                    View packageGiftLayout = LayoutInflater.from(holder.getContext())
                            .inflate(R.layout.item_maintenance_child_gifts, null);

                    TagAndContentLayout giftTv =
                            packageGiftLayout.findViewById(R.id.tv_gift);
                    giftTv.setData(gift.getDescription());

                    llGift.addView(packageGiftLayout);
                }
            }
            // The whole gift strip opens the gift dialog, but this listener is only set when at
            // least one gift exists.
            llGift.setOnClickListener(v -> {
                openGiftDialog(holder, v);
            });
        } else {
            llGiftParent.setVisibility(View.GONE);
        }

        // The total comes from the used items. An empty result or exactly "0.00" hides it; any
        // other value, for example "128.00", is shown as "¥" followed by that value reformatted by
        // CarTextUtils.
        String listPrice = MaintenancePlanUtils.calcMemberTotalPrice(data.getUsedItems());
        if (TextUtils.isEmpty(listPrice) || TextUtils.equals(listPrice, "0.00")) {
            tvListPrice.setVisibility(View.GONE);
        } else {
            tvListPrice.setText(new StringBuilder("¥")
                    .append(CarTextUtils.formatParsedDecimal(listPrice)).toString());
            tvListPrice.setVisibility(View.VISIBLE);
        }

        // Sets the default coupon visibility. The expanded branch keeps it, while the collapsed
        // branch below computes it again.
        llQuan.setVisibility(data.isHasCoupons() && !data.isDiscountActivityItem() ? View.VISIBLE
                : View.GONE);

        if (expanded) {
            llMaintenanceGroup.setBackgroundResource(R.drawable.bg_shape_white_solid_top_radius_4);
            llBaoYangHint.setVisibility(View.GONE);
            llListPriceLayout.setVisibility(View.GONE);
            tvSelectPropertyHint.setVisibility(View.GONE);

            // MaintenancePlanUtils decides the case: edit is hidden when every used item is a
            // property type or when the items contain a none item, and shown otherwise.
            if (MaintenancePlanUtils.allItemsArePropertyType(data.getUsedItems())) {
                llEdit.setVisibility(View.GONE);
            } else if (MaintenancePlanUtils.hasNoneItem(data.getUsedItems())) {
                llEdit.setVisibility(View.GONE);
            } else {
                llEdit.setVisibility(View.VISIBLE);
            }
            // Must run after llEdit is decided. The switch shows only when edit is visible and the
            // package type is "tire", so a tire group with edit hidden gets no switch either.
            llSwitch.setVisibility(llEdit.getVisibility() == View.GONE ? View.GONE
                    : TextUtils.equals("tire", data.getPackageType()) ? View.VISIBLE : View.GONE);

            ivSelect.setTextColor(Color.parseColor("#47AB0F"));
        } else {
            llMaintenanceGroup.setBackgroundResource(R.drawable.shape_radius4_white);
            llSwitch.setVisibility(View.GONE);
            llEdit.setVisibility(View.GONE);
            // The brief description hint appears only in the collapsed row, and only when its text
            // is non-empty.
            if (TextUtils.isEmpty(data.getBirefDescription())) {
                llBaoYangHint.setVisibility(View.GONE);
            } else {
                tvBaoYangHint.setText(data.getBirefDescription());
                llBaoYangHint.setVisibility(View.VISIBLE);
            }
            // With a property item or a zero total, the row shows the choose-property hint and
            // hides both coupon and price. Otherwise coupon and price layout exclude each other:
            // with coupons and no discount activity the coupon shows and the price layout hides,
            // and in every other case the price layout shows.
            if (MaintenancePlanUtils.hasPropertyItem(data.getUsedItems())
                    || TextUtils.equals(listPrice, "0.00")) {
                tvSelectPropertyHint.setVisibility(View.VISIBLE);
                llQuan.setVisibility(View.GONE);
                llListPriceLayout.setVisibility(View.GONE);
            } else {
                tvSelectPropertyHint.setVisibility(View.GONE);
                llQuan.setVisibility(
                        data.isHasCoupons() && !data.isDiscountActivityItem() ? View.VISIBLE
                                : View.GONE);
                llListPriceLayout.setVisibility(
                        data.isHasCoupons() && !data.isDiscountActivityItem() ? View.GONE
                                : View.VISIBLE);
            }

            ivSelect.setTextColor(Color.parseColor("#D9D9D9"));
        }

        // The button label follows the editing flag: 保存 while editing, 更换 otherwise.
        if (editing) {
            tvEdit.setText("保存");
            tvEdit.setTextColor(Color.parseColor("#333333"));
        } else {
            tvEdit.setText("更换");
            tvEdit.setTextColor(Color.parseColor("#666666"));
        }

        // A coupon click hands the whole category to the adapter callback, then sends a click
        // event with flow 自选. A JSONException only prints its stack trace, and the click is still
        // reported.
        llQuan.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                ((BaseMaintenanceAdapter) getAdapter()).getCallback().showCoupon(data);
                //  点击项目领取优惠券次数
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("flow", "自选");
                    TrackingHelper.sendClickElement("maintenance_coupon_btn",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // 编辑 or 更换
        llEdit.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Repeated fast taps are dropped, but the tap is still reported to analytics.
                if (StringUtils.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // State is written to the data object rather than to the fields, because the next
                // bind and getChildNodes read expanded and editing back from it. Forcing expand
                // keeps the group open while edit is toggled.
                data.setIsEdit(!editing);
                data.setIsDefaultExpand(true);
                getTreeHelper().refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // 切换轮胎
        llSwitch.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // The tip is taken from the first entry of getItems(), not getUsedItems(). It
                // falls back to "" when the list is null, empty, or starts with a null entry.
                String dataTip =
                        (data.getItems() != null && data.getItems().size() > 0
                                && data.getItems().get(0) != null)
                                ? data.getItems().get(0).getDataTip() : "";
                ((BaseMaintenanceAdapter) getAdapter()).getCallback().loadAdapterPeltaVik(dataTip);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        llBaoYangHint.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // With no description link, the click only gets reported and nothing opens.
                if (TextUtils.isEmpty(data.getDescriptionLink())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                ((BaseMaintenanceAdapter) getAdapter()).getCallback()
                        .start2H5(data.getDescriptionLink());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The video icon needs three things: the car-info flag, a video description and a
        // non-empty video URL.
        boolean video =
                HomeState.isCarInfoChecked
                        && data.getVideoDescription() != null
                        && !TextUtils.isEmpty(data.getVideoDescription().getVideoUrl());

        if (video) {
            warnIv.setText(R.string.icon_font_video);
        } else {
            warnIv.setText(R.string.icon_font_tips_ad);
        }
        warnIv.setTextIsUsedFont(true);
        // The icon shows when the group is expanded or has a video, but never for the "tire"
        // package type. For example, a collapsed group without video hides it, and a collapsed
        // group of any other type with video shows it.
        if ((expanded || video) && !TextUtils.equals("tire", data.getPackageType())) {
            warnIv.setVisibility(View.VISIBLE);
        } else {
            warnIv.setVisibility(View.GONE);
        }

        warnIv.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                EventTracker
                        .getInstance()
                        .trackElementClick(
                                "clickElement",
                                "maintenance_item_description",
                                null, null);
                // The video condition is checked again at click time instead of using the
                // bind-time flag. So if HomeState.isCarInfoChecked changes after binding, that
                // change decides between playing the video and showing the package description.
                if (HomeState.isCarInfoChecked
                        && data.getVideoDescription() != null
                        && !TextUtils.isEmpty(data.getVideoDescription().getVideoUrl())) {
                    ((BaseMaintenanceAdapter) getAdapter()).getCallback()
                            .playVideo(data.getVideoDescription());
                } else {
                    ((BaseMaintenanceAdapter) getAdapter()).getCallback()
                            .showPackageDescription(data.getPackageType());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onItemChanged(int type) {}

    @SensorsDataInstrumented
    private void openGiftDialog(final TreeViewHolder holder, View v) {
        // Opens a cancelable gift dialog that lists the package gifts, then sends the
        // maintenance_gifts_info event with flow 自选 and reports the click.
        new MaintenanceGiftDialog.GiftDialogBuilder(holder.getContext(),
                R.layout.dialog_maintence_gift).setCancelable(true)
                .setGifts(data.getPackageGifts()).build().show();
        // 礼物按钮点击事件
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flow", "自选");
            TrackingHelper.sendClickElement("maintenance_gifts_info",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
