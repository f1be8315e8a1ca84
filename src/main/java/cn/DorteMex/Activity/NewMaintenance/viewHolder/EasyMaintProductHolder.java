/*
 * Renders one easy-maintenance package as a child row of a tree RecyclerView: image, description
 * lines with counts and tags, an optional reason section, certification tag, coupons and gifts.
 * Each bind looks up the views into fields, rebuilds the dynamic rows from the bound package, and
 * shows or hides each optional section by whether its data is present. Clicks open the package
 * detail route, forward coupon taps to the EasyMaintenanceAdapter listener, or open a gift dialog,
 * each also reporting an analytics event.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.NewMaintenance.adapter.EasyMaintenanceAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackageDescription;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintTag;
import cn.DorteMex.Activity.NewMaintenance.utils.GiftViewFactory;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.domain.LowerSingleGift;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.dialog.MaintenanceGiftDialog;
import cn.DorteMex.widget.TagAndContentLayout;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EasyMaintProductHolder extends TreeNode<EasyMaintPackage> {

    private ImageView productImage;
    private ImageView headImage;
    private TextView reasonText;
    private TextView couponTagText;
    private FlowLayout couponFlow;
    private RelativeLayout couponLayout;
    private TagAndContentLayout tagContentLayout;
    private LinearLayout productInfoLayout;
    private LinearLayout reasonLayout;
    private LinearLayout giftLayout;//赠品

    @Override
    public int getLayoutId() {
        return R.layout.item_easy_maint_child;
    }

    @Override
    public void onBindViewHolder(TreeViewHolder treeViewHolder) {
        // The view fields are refreshed on every bind, so they always point at the views of the
        // row bound most recently.
        treeViewHolder.setHolderType(ItemConfig.HolderTypes.CHILD);
        productImage = treeViewHolder.itemView.findViewById(R.id.iv_product_img);
        productInfoLayout = treeViewHolder.itemView.findViewById(R.id.ll_product_info);
        reasonLayout = treeViewHolder.itemView.findViewById(R.id.ll_reason);
        headImage = treeViewHolder.itemView.findViewById(R.id.iv_head_img);
        reasonText = treeViewHolder.itemView.findViewById(R.id.tv_reason);
        couponTagText = treeViewHolder.itemView.findViewById(R.id.tv_tag_coupon);
        couponFlow = treeViewHolder.itemView.findViewById(R.id.fl_coupon_info);
        couponLayout = treeViewHolder.itemView.findViewById(R.id.rl_coupon);
        tagContentLayout = treeViewHolder.itemView.findViewById(R.id.tag_content_layout);
        giftLayout = treeViewHolder.itemView.findViewById(R.id.ll_gift);
        // The detail route opens and the detail event is sent only when the package has a
        // non-empty detail URL; the analytics click is reported either way.
        treeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (!TextUtils.isEmpty(data.getEasyPackageDetailUrl())) {
                    RouterNavigator.build(data.getEasyPackageDetailUrl()).open(treeViewHolder.getContext());
                    // This local JSONObject hides the inherited data field, which is why the
                    // package id is read through EasyMaintProductHolder.this.data.
                    JSONObject data = new JSONObject();
                    try {
                        data.put("action", "详情");
                        data.put("packageId", EasyMaintProductHolder.this.data.getEasyPackageId());
                        TrackingHelper.sendClickElement("maintenance_mainlineEasy_item", data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        GlideImageLoader.getInstance(treeViewHolder.getContext()).loadImage(data.getImageUrl(), productImage);
        List<EasyMaintPackageDescription> packageDescriptions = data.getPackageDescriptions();
        // productInfoLayout is cleared on every bind, so a recycled row never keeps the rows
        // from its previous bind.
        productInfoLayout.removeAllViews();
        if (packageDescriptions != null && packageDescriptions.size() > 0) {
            for (EasyMaintPackageDescription description : packageDescriptions) {
                // Descriptions that are null or have no name are skipped entirely, along with
                // their count and tags.
                if (description != null && !TextUtils.isEmpty(description.getZhName())) {
                    RelativeLayout itemLayout = new RelativeLayout(treeViewHolder.getContext());

                    // The tick icon is pinned to the right edge first and given an id so the count
                    // view can be placed to its left.
                    IconFontTextView selectView = new IconFontTextView(treeViewHolder.getContext());
                    selectView.setTextColor(treeViewHolder.getContext().getResources().getColor(R.color.color999999));
                    selectView.setText(R.string.tick);
                    selectView.setTextIsUsedFont(true);
                    selectView.setId(R.id.easyMaintenanceDescSelect);
                    RelativeLayout.LayoutParams selectParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    selectParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    selectParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    selectParams.rightMargin = DensityUtil.dp2px(8.0F);
                    selectView.setLayoutParams(selectParams);
                    itemLayout.addView(selectView);

                    TextView countView = new TextView(treeViewHolder.getContext());
                    countView.setTextColor(treeViewHolder.getContext().getResources().getColor(R.color.color666666));
                    countView.setTextSize(13f);
                    countView.setId(R.id.easyMaintenanceDescCount);
                    // The count column has a fixed 35dp width, so counts line up across rows
                    // whatever the description length.
                    RelativeLayout.LayoutParams countParams = new RelativeLayout.LayoutParams(DensityUtil2.dip2px(treeViewHolder.getContext(), 35f), ViewGroup.LayoutParams.WRAP_CONTENT);
                    countParams.addRule(RelativeLayout.LEFT_OF, selectView.getId());
                    countParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    countParams.rightMargin = DensityUtil.dp2px(10f);
                    // Text is set only for a positive count, e.g. count 2 with unit "L" shows
                    // "x2L"; a count of 0 leaves the column blank but still reserves its width.
                    if (description.getCount() > 0) {
                        countView.setText("x" + description.getCount() + description.getUnit());
                    }
                    countView.setGravity(Gravity.START);
                    countView.setLayoutParams(countParams);
                    itemLayout.addView(countView);

                    TextView descView = new TextView(treeViewHolder.getContext());
                    descView.setTextColor(treeViewHolder.getContext().getResources().getColor(R.color.color666666));
                    descView.setTextSize(12f);
                    descView.setMaxLines(1);
                    descView.setEllipsize(TextUtils.TruncateAt.END);

                    // The name stretches from the left edge up to the count view and is cut to one
                    // line with an ellipsis, so long names never overlap the count.
                    RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    descParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    descParams.addRule(RelativeLayout.LEFT_OF, countView.getId());
                    descParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    descView.setLayoutParams(descParams);

                    descView.setText(description.getZhName());
                    itemLayout.addView(descView);

                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    itemLayout.setLayoutParams(itemParams);
                    productInfoLayout.addView(itemLayout);
                    // A horizontal tag strip is added beneath the description row only when the
                    // description has a non-empty tag list.
                    if (description.getTags() != null && description.getTags().size() > 0) {
                        LinearLayout tagGroup = new LinearLayout(treeViewHolder.getContext());
                        tagGroup.setOrientation(LinearLayout.HORIZONTAL);
                        // One LayoutParams instance with a 4dp right margin is reused for every
                        // tag in the strip.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, DensityUtil2.dp2px(4f), 0);
                        for (int i = 0; i < description.getTags().size(); i++) {
                            EasyMaintTag tag = description.getTags().get(i);
                            if (tag == null) continue;
                            String t = tag.getTag();
                            // Null tags and tags with empty text are skipped.
                            if (TextUtils.isEmpty(t)) continue;
                            // An empty tag colour falls back to a fixed default, used for both the
                            // text and the border.
                            String color = TextUtils.isEmpty(tag.getTagColor()) ? "#FF8D97F7" : tag.getTagColor();
                            TextView tagView = new TextView(treeViewHolder.getContext());

                            tagView.setText(t);
                            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                            tagView.setTextColor(ColorUtil.parseColor(color, 0));
                            tagView.setBackgroundResource(R.drawable.bg_shape_white_solid_blue_stroke_radius_2);
                            // mutate() gives this view its own drawable state, so changing the
                            // stroke and fill does not alter other views built from the same
                            // background resource; the cast requires that resource to be a shape
                            // drawable.
                            GradientDrawable drawable = (GradientDrawable) tagView.getBackground().mutate();
                            drawable.setStroke(DensityUtil2.dp2px(0.5f), ColorUtil.parseColor(color, 0));
                            drawable.setColor(ColorUtil.parseColor("#FFFFFF", 0));
                            tagView.setLayoutParams(params);
                            tagGroup.addView(tagView);
                        }
                        productInfoLayout.addView(tagGroup);
                    }
                }
            }
        }

        // The reason section is shown only when both the avatar URL and the explanation are
        // non-empty; if either is missing the whole section is hidden.
        if (!TextUtils.isEmpty(data.getAvatar()) && !TextUtils.isEmpty(data.getExplanation())) {
            reasonLayout.setVisibility(View.VISIBLE);
            reasonText.setText(data.getExplanation());
            GlideImageLoader.getInstance(treeViewHolder.getContext()).loadImageWithPlaceholder(R.drawable.defult_portrait, data.getAvatar(), headImage);
        } else {
            reasonLayout.setVisibility(View.GONE);
        }
        if (data.getCertificationTag() != null && !TextUtils.isEmpty(data.getCertificationTag().getText())) {
            tagContentLayout.setVisibility(View.VISIBLE);
            tagContentLayout.setData(data.getCertificationTag().getText());
        } else {
            tagContentLayout.setVisibility(View.GONE);
        }
        // The coupon section appears only for a non-empty coupon list; its click listener is set
        // again on each bind so it reads the current package.
        if (data.getCouponList() != null && data.getCouponList().size() > 0) {
            couponLayout.setVisibility(View.VISIBLE);
            couponLayout.setOnClickListener(view -> {
                // The tap is forwarded, and the coupon event sent, only when the adapter is an
                // EasyMaintenanceAdapter with a listener set; the analytics click is reported
                // either way.
                if (getAdapter() instanceof EasyMaintenanceAdapter) {
                    if (((EasyMaintenanceAdapter) getAdapter()).getListener() != null) {
                        ((EasyMaintenanceAdapter) getAdapter()).getListener().onCouponClick(data.getEasyPackageId());
                        JSONObject dataPoint = new JSONObject();
                        try {
                            dataPoint.put("flow", "套餐");
                            TrackingHelper.sendClickElement("maintenance_coupon_btn", dataPoint);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            // Old coupon views are removed before refilling, so rebinding a recycled row does not
            // add duplicates.
            couponFlow.removeAllViews();
            for (String coupon : data.getCouponList()) {
                // Empty coupon strings produce no chip.
                if (TextUtils.isEmpty(coupon)) continue;
                TextView textView = new TextView(treeViewHolder.getContext());
                textView.setTextColor(treeViewHolder.getContext().getResources().getColor(R.color.tuhu_red));
                textView.setTextSize(10f);
                textView.setText(coupon);
                textView.setBackgroundResource(R.drawable.bg_certification_tag);
                ViewGroup.MarginLayoutParams tagParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tagParams.rightMargin = DensityUtil2.dip2px(treeViewHolder.getContext(), 5f);
                textView.setLayoutParams(tagParams);
                couponFlow.addView(textView);
            }
        } else {
            couponLayout.setVisibility(View.GONE);
        }

        if (data.getPackageGifts() != null && data.getPackageGifts().size() > 0) {
            // Cleared before refilling for the same reason as the coupon list; a row is added only
            // for gifts with a non-empty description.
            giftLayout.removeAllViews();
            giftLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.getPackageGifts().size(); i++) {
                LowerSingleGift gift = data.getPackageGifts().get(i);
                if (gift == null) continue;
                if (TextUtils.isEmpty(gift.getDescription())) continue;
                giftLayout.addView(GiftViewFactory.createGiftRowImage(treeViewHolder.getContext(), gift.getDescription()));
                giftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The dialog is handed the full gift list converted by lowerToUppers, not
                        // just the entries shown as rows.
                        new MaintenanceGiftDialog.GiftDialogBuilder(treeViewHolder.getContext(), R.layout.dialog_maintence_gift)
                                .setCancelable(true)
                                .setGifts(MaintenanceGiftDialog.lowerToUppers(data.getPackageGifts()))
                                .build()
                                .show();
                        JSONObject dataPoint = new JSONObject();
                        try {
                            dataPoint.put("flow", "套餐");
                            TrackingHelper.sendClickElement("maintenance_gifts_info", dataPoint);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            giftLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdapterEvent(int adapterEvent) {

    }
}
