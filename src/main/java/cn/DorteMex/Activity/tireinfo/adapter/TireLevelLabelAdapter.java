/*
 * Renders review-level labels as rounded, pill-shaped TextViews, one per LabelBean, and forwards
 * taps to a listener set from outside. getView inflates a new row on every call instead of reusing
 * convertView, and builds a GradientDrawable background. It takes the text color, fill, border and
 * icon from the bean's highlight fields when isSelected is true and from its normal fields
 * otherwise. Icons arrive asynchronously through ImageLoader and are attached as a left compound
 * drawable once ready. Taps go to the TireLevelAdapterListener given to
 * setTireLevelAdapterListener; when none is set, a tap is only reported to the analytics helper.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.tireinfo.listener.TireLevelAdapterListener;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.widget.DrawableTarget;

import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TireLevelLabelAdapter extends MyBaseAdapter<LabelBean> {

    /**
     * Receiver of label taps. It stays null until setTireLevelAdapterListener is called, and each
     * click checks it for null.
     */
    private TireLevelAdapterListener tireLevelAdapterListener;
    /**
     * Kept alongside the superclass's mContext. Both are used for dp-to-pixel conversions.
     */
    private Context context;
    private TireCommentAdapter.LevelClickListener mHeadLevelLabelClickListener;
    private String chooseTag;

    public TireLevelLabelAdapter(Context context,TireCommentAdapter.LevelClickListener mHeadLevelLabelClickListener) {
        super(context);
        this.context = context;
        this.mHeadLevelLabelClickListener = mHeadLevelLabelClickListener;
    }

    public TireLevelAdapterListener getTireLevelAdapterListener() {
        return tireLevelAdapterListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row, so no state from an earlier label can carry over, but
        // every bind costs an inflation.
        convertView = layoutInflater.inflate(R.layout.item_tire_level_label, parent, false);
        LabelViewHolder holder = new LabelViewHolder(convertView);
        convertView.setVisibility(View.VISIBLE);
        final LabelBean labelBean = getItem(position);
        if (labelBean != null) {
            // A fixed 28 dp height and an 8 dp left margin keep neighbouring pills apart. The
            // width follows the text.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(mContext, 28));
            layoutParams.setMargins(DensityUtil.dip2px(mContext, 8), 0, 0, 0);
            holder.labelName.setLayoutParams(layoutParams);
            holder.labelName.setGravity(Gravity.CENTER);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            // The 14 dp radius is half of the 28 dp height, which gives the pill fully round ends.
            gradientDrawable.setCornerRadius(DensityUtil.dip2px(context, 14));
            gradientDrawable.setColor(ColorUtil.parseColor(labelBean.getBackgroundColor(), Color.parseColor("#FEF5F6")));
            // The selected branch reads the highlight fields. The tag string records which state
            // the view was drawn in.
            if (labelBean.isSelected()) {
                holder.labelName.setTag("selected");
                holder.labelName.setTextColor(ColorUtil.parseColor(labelBean.getHighLightColor(), Color.parseColor("#666666")));
                gradientDrawable.setColor(ColorUtil.parseColor(labelBean.getHighLightBackgroundColor(), Color.parseColor("#FEF5F6")));
                if (!TextUtils.isEmpty(labelBean.getHighLightBorderColor())) {
                    // Color.parseColor throws IllegalArgumentException on a malformed color
                    // string. The catch means a bad border color leaves the pill without a stroke
                    // instead of failing the bind. A stroke width of 1 is measured in pixels.
                    try {
                        gradientDrawable.setStroke(1, Color.parseColor(labelBean.getHighLightBorderColor()));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!StringUtils.isEmpty(labelBean.getHighLightIconUrl())) {
                    // The icon loads asynchronously, so this callback may run after getView has
                    // returned. It writes to the holder captured for this row.
                    ImageLoader.with(mContext)
                            .dontAnimate(true)
                            .loadIntoTarget(labelBean.getHighLightIconUrl(), false, new DrawableTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // setCompoundDrawables uses the drawable's bounds exactly as
                                    // given, so the bounds are first set to its intrinsic size.
                                    // Without them the icon would be drawn at zero size.
                                    resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                    holder.labelName.setCompoundDrawables(resource, null, null, null);
                                    holder.labelName.setCompoundDrawablePadding(DensityUtil.dip2px(TireLevelLabelAdapter.this.context, 4));
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    // A failed load removes any left icon and leaves only the
                                    // text.
                                    holder.labelName.setCompoundDrawables(null, null, null, null);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                }

            } else {
                holder.labelName.setTag("notSelected");
                holder.labelName.setTextColor(ColorUtil.parseColor(labelBean.getFontColor(), Color.parseColor("#666666")));
                gradientDrawable.setColor(ColorUtil.parseColor(labelBean.getBackgroundColor(), Color.parseColor("#FEF5F6")));
                // Border handling matches the selected branch but uses the normal border color.
                if (!TextUtils.isEmpty(labelBean.getBorderColor())) {
                    try {
                        gradientDrawable.setStroke(1, Color.parseColor(labelBean.getBorderColor()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // The normal-state icon is attached in the same way as the highlight icon.
                if (!StringUtils.isEmpty(labelBean.getIconUrl())) {
                    ImageLoader.with(mContext)
                            .dontAnimate(true)
                            .loadIntoTarget(labelBean.getIconUrl(), false, new DrawableTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                    holder.labelName.setCompoundDrawables(resource, null, null, null);
                                    holder.labelName.setCompoundDrawablePadding(DensityUtil.dip2px(TireLevelLabelAdapter.this.context, 4));
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    holder.labelName.setCompoundDrawables(null, null, null, null);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                }
            }
            holder.labelName.setBackground(gradientDrawable);
            // 12 dp of horizontal padding and no vertical padding keep the text centred within the
            // fixed 28 dp height.
            holder.labelName.setPadding(DensityUtil.dip2px(context, 12), DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 12), DensityUtil.dip2px(context, 0));
            holder.labelName.setIncludeFontPadding(false);
            holder.labelName.setGravity(Gravity.CENTER);
            holder.labelName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // Name and count are joined by a space. For example, the name "Quiet" and the count
            // "(12)" give "Quiet (12)".
            String labelString = labelBean.getLabelName() + " " + labelBean.getLabelCountString();
            holder.labelName.setText(labelString);
            // The bean and the position are captured as finals for this row, so the listener
            // receives the item that was bound here.
            holder.labelName.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (tireLevelAdapterListener != null) {
                        tireLevelAdapterListener.onLabelClick(labelBean, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the row view and its label TextView. The label is looked up directly by id after
     * ButterKnife binds.
     */
    class LabelViewHolder {
        TextView labelName;
        View itemView;

        public LabelViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
            this.itemView = convertView;
            labelName = convertView.findViewById(R.id.label_name);
        }
    }

    /**
     * Replaces any earlier receiver. Passing null stops click forwarding.
     */
    public void setTireLevelAdapterListener(TireLevelAdapterListener tireLevelAdapterListener) {
        this.tireLevelAdapterListener = tireLevelAdapterListener;
    }
}
