/*
 * Builds the label chips for a comment list. Each chip is a rounded pill that shows a label name
 * and count, with colors, an optional border and an optional left icon taken from the label's
 * data. Selected and unselected labels read separate color, border and icon fields, and the
 * selection is also written to the chip's tag as "selected" or "notSelected". A tap is passed to
 * the TireLevelAdapterListener set through the setter, together with the label and its position.
 */
package cn.DorteMex.Activity.AutomotiveProducts.adapter;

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
import cn.DorteMex.ImageTarget;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.DensityUtil;

import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommentLevelLabelAdapter extends MyBaseAdapter<LabelBean> {

    /**
     * This is null until setTireLevelAdapterListener is called. Until then, taps are only tracked.
     */
    private TireLevelAdapterListener tireLevelAdapterListener;
    private CarGoodsCommentAdapter.HeadLevelLabelClickListener mHeadLevelLabelClickListener;
    private Context context;

    public TireLevelAdapterListener getTireLevelAdapterListener() {
        return tireLevelAdapterListener;
    }

    public CommentLevelLabelAdapter(Context context, CarGoodsCommentAdapter.HeadLevelLabelClickListener headLevelLabelClickListener) {
        super(context);
        this.context = context;
        mHeadLevelLabelClickListener = headLevelLabelClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView, so no state from an
        // earlier label can carry over to this chip.
        convertView = layoutInflater.inflate(R.layout.item_tire_level_label, parent, false);
        final LabelViewHolder labelViewHolder = new LabelViewHolder(convertView);
        convertView.setVisibility(View.VISIBLE);
        final LabelBean item = getItem(position);
        if (item != null) {
            // The chip is 28 dp tall with an 8 dp left margin and wraps its width to the text. For
            // example, at density 3 that is 84 px tall with a 24 px gap.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(mContext, 28f));
            layoutParams.setMargins(DensityUtil.dp2px(mContext, 8f), 0, 0, 0);
            labelViewHolder.labelName.setLayoutParams(layoutParams);
            labelViewHolder.labelName.setGravity(Gravity.CENTER);

            // The pill is a rectangle with a 14 dp corner radius, half of the 28 dp height, so its
            // ends are fully round.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(DensityUtil.dp2px(context, 14f));
            // ColorUtil.parseColor is given a default color for each field. Each branch below sets
            // the fill again from its own field.
            drawable.setColor(ColorUtil.parseColor(item.getBackgroundColor(), Color.parseColor("#FEF5F6")));

            if (item.isSelected()) {
                labelViewHolder.labelName.setTag("selected");
                labelViewHolder.labelName.setTextColor(ColorUtil.parseColor(item.getHighLightColor(), Color.parseColor("#666666")));
                drawable.setColor(ColorUtil.parseColor(item.getHighLightBackgroundColor(), Color.parseColor("#FEF5F6")));
                // Color.parseColor throws IllegalArgumentException on an unknown color string. The
                // catch reports the error and leaves the chip without a border instead of failing
                // the whole row. The stroke width 1 is in pixels, not dp.
                if (!TextUtils.isEmpty(item.getHighLightBorderColor())) {
                    try {
                        drawable.setStroke(1, Color.parseColor(item.getHighLightBorderColor()));
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                }
                if (!StringUtils.isNullOrEmpty(item.getHighLightIconUrl())) {
                    // The icon loads asynchronously into a custom target instead of an ImageView,
                    // so it can be placed as a compound drawable to the left of the text.
                    ImageLoader.create(mContext).configure(true).loadIntoTarget(item.getHighLightIconUrl(), false, new ImageTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // setCompoundDrawables draws nothing for a drawable with empty bounds,
                            // so the bounds are set to the icon's own size first.
                            resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                            labelViewHolder.labelName.setCompoundDrawables(resource, null, null, null);
                            labelViewHolder.labelName.setCompoundDrawablePadding(DensityUtil.dp2px(CommentLevelLabelAdapter.this.context, 4f));
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // If loading fails, any compound drawable is removed and the chip
                            // shows only text.
                            labelViewHolder.labelName.setCompoundDrawables(null, null, null, null);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // this is called when imageView is cleared on lifecycle call or for
                            // some other reason.
                        }
                    });
                }

            } else {
                // The unselected branch mirrors the selected one but uses the plain font,
                // background, border and icon fields.
                labelViewHolder.labelName.setTag("notSelected");
                labelViewHolder.labelName.setTextColor(ColorUtil.parseColor(item.getFontColor(), Color.parseColor("#666666")));
                drawable.setColor(ColorUtil.parseColor(item.getBackgroundColor(), Color.parseColor("#FEF5F6")));
                if (!TextUtils.isEmpty(item.getBorderColor())) {
                    try {
                        drawable.setStroke(1, Color.parseColor(item.getBorderColor()));
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                }
                if (!StringUtils.isNullOrEmpty(item.getIconUrl())) {
                    ImageLoader.create(mContext).configure(true).loadIntoTarget(item.getIconUrl(), false, new ImageTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                            labelViewHolder.labelName.setCompoundDrawables(resource, null, null, null);
                            labelViewHolder.labelName.setCompoundDrawablePadding(DensityUtil.dp2px(CommentLevelLabelAdapter.this.context, 4f));
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            labelViewHolder.labelName.setCompoundDrawables(null, null, null, null);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // this is called when imageView is cleared on lifecycle call or for
                            // some other reason.
                        }
                    });
                }
            }
            // The background is applied after both branches have finished setting the fill and
            // stroke. The 12 dp side padding, together with the disabled font padding, centers the
            // 12 sp text in the pill.
            labelViewHolder.labelName.setBackground(drawable);
            labelViewHolder.labelName.setPadding(DensityUtil.dp2px(context, 12f), DensityUtil.dp2px(context, 0f), DensityUtil.dp2px(context, 12f), DensityUtil.dp2px(context, 0f));
            labelViewHolder.labelName.setIncludeFontPadding(false);
            labelViewHolder.labelName.setGravity(Gravity.CENTER);
            labelViewHolder.labelName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // The text is the name and the count joined by one space. String concatenation writes
            // "null" for any part that is null.
            labelViewHolder.labelName.setText(item.getLabelName() + " " + item.getLabelCountString());

            // The listener captures this row's item and position, and each call to getView creates
            // a new one.
            labelViewHolder.labelName.setOnClickListener(v -> onLabelClick(item, position, v));
        }
        return convertView;
    }

    @SensorsDataInstrumented
    private void onLabelClick(LabelBean item, int position, View v) {
        // A missing listener skips the callback, but the tap is still sent to analytics.
        if (tireLevelAdapterListener != null) {
            tireLevelAdapterListener.onLabelClick(item, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setTireLevelAdapterListener(TireLevelAdapterListener tireLevelAdapterListener) {
        this.tireLevelAdapterListener = tireLevelAdapterListener;
    }


    /**
     * Holds the inflated row and its label TextView.
     */
    class LabelViewHolder {

        View itemView;

        TextView labelName;

        public LabelViewHolder(View itemView) {
            // labelName is also looked up directly with findViewById, so that field is set
            // whatever the bind call does with it.
            ButterKnife.bind(this,itemView);
            this.itemView = itemView;
            this.labelName = itemView.findViewById(R.id.label_name);
        }
    }
}
