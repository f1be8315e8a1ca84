/*
 * Renders the header row of a comment list: a positive-rating line, an optional main-item filter
 * checkbox and a wrapping row of tag chips built from label data. The owning adapter calls
 * bindData, which stores the listener, sets the rating text and checkbox, and then either
 * collapses the whole item or hands the labels to processLabelList. processLabelList builds one
 * styled TextView chip per label and stores each chip's selected state in its view tag.
 * onLabelClick reads that tag, flips the chip's style and tag, and reports the change through
 * OnHeaderClickListener. Icons for chips are fetched asynchronously and attached when the load
 * callback fires.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.track.CommentTrackHelper;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.view.FlowLayout;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.bumptech.glide.request.transition.Transition;
import cn.DorteMex.ImageTarget;

import java.util.List;

public class RvAutoCommentHeaderViewHolder extends BaseViewHolder {

    private Context mContext;
    private TextView tvGoodPercent;
    private FlowLayout mFlowLayout;
    /**
     * Set by bindData or setOnHeaderClickListener; label clicks read this field at click time, so
     * a later setter call changes where chip clicks go.
     */
    private OnHeaderClickListener onHeaderClickListener;
    private CheckBox btnCheckMainGood;
    private ViewGroup llCheckMainGood;

    public RvAutoCommentHeaderViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        // Views are looked up once per holder, so the inflated layout must contain all four ids or
        // the casts and later calls fail.
        mFlowLayout = (FlowLayout) getView(R.id.fl_fragment_comment_all_tags);
        tvGoodPercent = (TextView) getView(R.id.tv_good_percent);
        btnCheckMainGood = (CheckBox) getView(R.id.btn_check_main_good);
        llCheckMainGood = (ViewGroup) getView(R.id.ll_check_main_good);
    }

    /**
     * Rebuilds the chip row from scratch; a chip counts as selected when its label name equals
     * selectedLabel. TextUtils.equals is null-safe, so a null selectedLabel matches only a label
     * whose name is also null.
     */
    private void processLabelList(final List<LabelBean> labelList, final String selectedLabel, final int exposureControlItemsIndex) {
        if (labelList == null) {
            mFlowLayout.setVisibility(View.GONE);
            return;
        }
        if (mFlowLayout != null) {
            // Clearing first keeps a rebind of a recycled holder from appending a second set of
            // chips.
            mFlowLayout.removeAllViews();
        }
        for (int i = 0; i < labelList.size(); i++) {
            final LabelBean labelItem = labelList.get(i);
            // Null entries are skipped, but position still comes from the list index, so reported
            // positions match the caller's list even with gaps.
            if (labelItem != null) {
                TextView textView = new TextView(mContext);
                // Chips have a fixed 24dp height. The right and bottom 8dp margins give the
                // horizontal and vertical gaps between chips as FlowLayout wraps them.
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(mContext, 24.0F));
                int marginPx = DisplayUtil.dpToPx(mContext, 8.0F);
                layoutParams.setMargins(0, 0, marginPx, marginPx);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER);
                final GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.RECTANGLE);
                bg.setCornerRadius(DisplayUtil.dpToPx(mContext, 15.0F));
                if (TextUtils.equals(selectedLabel, labelItem.getLabelName())) {
                    // The tag string holds the chip's selection state; onLabelClick compares
                    // against exactly "selected", so both literals must stay in sync.
                    textView.setTag("selected");
                    textView.setTextColor(ColorUtil.parseColorOrDefault(labelItem.getHighLightColor(), Color.parseColor("#666666")));
                    bg.setColor(ColorUtil.parseColorOrDefault(labelItem.getHighLightBackgroundColor(), Color.parseColor("#FEF5F6")));
                    if (!TextUtils.isEmpty(labelItem.getHighLightBorderColor())) {
                        // Color.parseColor throws IllegalArgumentException for a malformed colour
                        // string; the exception is reported and the chip is drawn without a
                        // border.
                        try {
                            bg.setStroke(1, Color.parseColor(labelItem.getHighLightBorderColor()));
                        } catch (Exception e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtil.isBlankText(labelItem.getHighLightIconUrl())) {
                        // The icon arrives later through the callback, so the chip is first added
                        // without it and is updated in place when loading finishes.
                        GlideImageLoader.createForContext(mContext)
                                .setLowQualityMode(true)
                                .loadDrawableWithCallback(labelItem.getHighLightIconUrl(), false,
                                        new ImageTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                // setCompoundDrawables uses the drawable's bounds as
                                                // given, so they are set to the intrinsic size
                                                // first; without this, the icon would have empty
                                                // bounds.
                                                resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                                textView.setCompoundDrawables(resource, null, null, null);
                                                textView.setCompoundDrawablePadding(DisplayUtil.dpToPx(mContext, 4.0F));
                                            }

                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                // A failed load leaves the chip as text only.
                                                textView.setCompoundDrawables(null, null, null, null);
                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {

                                            }
                                        });
                    }
                } else {
                    textView.setTag("notSelected");
                    textView.setTextColor(ColorUtil.parseColorOrDefault(labelItem.getFontColor(), Color.parseColor("#666666")));
                    bg.setColor(ColorUtil.parseColorOrDefault(labelItem.getBackgroundColor(), Color.parseColor("#FEF5F6")));
                    if (!TextUtils.isEmpty(labelItem.getBorderColor())) {
                        try {
                            bg.setStroke(1, Color.parseColor(labelItem.getBorderColor()));
                        } catch (Exception e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtil.isBlankText(labelItem.getIconUrl())) {
                        GlideImageLoader.createForContext(mContext)
                                .setLowQualityMode(true)
                                .loadDrawableWithCallback(labelItem.getIconUrl(), false,
                                        new ImageTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                                textView.setCompoundDrawables(resource, null, null, null);
                                                // The unselected icon gets the same 4dp padding as
                                                // every other icon path, so the spacing stays the
                                                // same after a toggle.
                                                textView.setCompoundDrawablePadding(DisplayUtil.dpToPx(mContext, 4.0F));
                                            }

                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                textView.setCompoundDrawables(null, null, null, null);
                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {

                                            }
                                        });
                    }
                }
                // The background is applied after the branch because both branches only configure
                // the shared bg drawable.
                textView.setBackground(bg);
                textView.setPadding(
                        DisplayUtil.dpToPx(mContext, 8.0F),
                        DisplayUtil.dpToPx(mContext, 0.0F),
                        DisplayUtil.dpToPx(mContext, 8.0F),
                        DisplayUtil.dpToPx(mContext, 0.0F));
                textView.setIncludeFontPadding(false);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                // The text is name, one space, then count string; onLabelClick later cuts the name
                // back out at the last space, so this format must be kept.
                textView.setText(labelItem.getLabelName() + " " + labelItem.getLabelCountString());
                // A final copy of the loop index is needed for capture in the lambda.
                final int position = i;
                textView.setOnClickListener(view -> onLabelClick(textView, labelItem, position, view));
                if (mFlowLayout != null) {
                    mFlowLayout.addView(textView);
                }
            }
        }
    }

    // Toggles the label between its selected and unselected style and notifies the listener
    @SensorsDataInstrumented
    private void onLabelClick(TextView textView, LabelBean labelItem, int position, View view) {
        // Text is read before any styling changes; only the selecting branch uses it.
        final String string = textView.getText().toString();
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius(DisplayUtil.dpToPx(mContext, 15.0F));
        // Only this chip is toggled. Other chips keep their tags and styles until the next
        // bindData rebuilds the row.
        if (TextUtils.equals("selected", (String) textView.getTag())) {
            textView.setTag("notSelected");
            textView.setTextColor(ColorUtil.parseColorOrDefault(labelItem.getFontColor(), Color.parseColor("#666666")));
            bg.setColor(ColorUtil.parseColorOrDefault(labelItem.getBackgroundColor(), Color.parseColor("#FEF5F6")));
            if (!TextUtils.isEmpty(labelItem.getBorderColor())) {
                try {
                    bg.setStroke(1, Color.parseColor(labelItem.getBorderColor()));
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }
            // The old icon is removed at once, so a chip whose new state has no icon URL shows no
            // icon, and a stale icon is not shown while the new one loads.
            textView.setCompoundDrawables(null, null, null, null);
            if (!TextUtil.isBlankText(labelItem.getIconUrl())) {
                GlideImageLoader.createForContext(mContext)
                        .setLowQualityMode(true)
                        .loadDrawableWithCallback(labelItem.getIconUrl(), false, new ImageTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                textView.setCompoundDrawables(resource, null, null, null);
                                textView.setCompoundDrawablePadding(DisplayUtil.dpToPx(mContext, 4.0F));
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                textView.setCompoundDrawables(null, null, null, null);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
            if (onHeaderClickListener != null) {
                // Deselecting reports an empty label name and id 0 to onLabelClicked, then reports
                // the label's own name, count and position to onLabelChanged.
                onHeaderClickListener.onLabelClicked("", labelItem.getType(), 0);
                onHeaderClickListener.onLabelChanged(labelItem.getLabelName(), labelItem.getLabelCount(), position, "取消选中");
            }
        } else {
            textView.setTag("selected");
            textView.setTextColor(ColorUtil.parseColorOrDefault(labelItem.getHighLightColor(), Color.parseColor("#666666")));
            bg.setColor(ColorUtil.parseColorOrDefault(labelItem.getHighLightBackgroundColor(), Color.parseColor("#FEF5F6")));
            if (!TextUtils.isEmpty(labelItem.getHighLightBorderColor())) {
                try {
                    bg.setStroke(1, Color.parseColor(labelItem.getHighLightBorderColor()));
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }
            textView.setCompoundDrawables(null, null, null, null);
            if (!TextUtil.isBlankText(labelItem.getHighLightIconUrl())) {
                GlideImageLoader.createForContext(mContext).setLowQualityMode(true)
                        .loadDrawableWithCallback(labelItem.getHighLightIconUrl(), false, new ImageTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                textView.setCompoundDrawables(resource, null, null, null);
                                textView.setCompoundDrawablePadding(DisplayUtil.dpToPx(mContext, 4.0F));
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                textView.setCompoundDrawables(null, null, null, null);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
            // Drops the count suffix: "Quiet ride 12" has its last space at index 10, giving
            // "Quiet ride". This depends on the count string having no space in it.
            String labelName = string.substring(0, string.lastIndexOf(" "));
            if (onHeaderClickListener != null) {
                onHeaderClickListener.onLabelClicked(labelName, labelItem.getType(), labelItem.getLabelId());
                onHeaderClickListener.onLabelChanged(labelItem.getLabelName(), labelItem.getLabelCount(), position, "选中");
            }
        }
        // A fresh drawable is built on every click, not mutated, so the new colour and stroke
        // fully replace the old ones.
        textView.setBackground(bg);
        // The analytics click record is sent after the style change and listener calls.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Binds one header. If goodPercent is not empty, it must parse with Double.parseDouble;
     * otherwise a NumberFormatException leaves this method. The checkbox row is shown only for
     * pidType 4.
     */
    public void bindData(
            List<LabelBean> currentLabelList,
            String commentCount,
            String currentSelectedLabelName,
            int exposureControlItemsIndex,
            String goodPercent,
            int pidType,
            OnHeaderClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
        // Null or empty goodPercent counts as 0.0, which falls below the threshold and hides the
        // rating line.
        double goodPercentDouble = !TextUtils.isEmpty(goodPercent) ? Double.parseDouble(goodPercent) : 0.0;
        // Example: "92" is 92.0, which reaches 80.0, so the text becomes "92" plus the suffix.
        // "79.5" is below it, so the view is cleared and made INVISIBLE, which keeps its layout
        // space, unlike GONE.
        if (goodPercentDouble >= 80.0) {
            tvGoodPercent.setVisibility(View.VISIBLE);
            ConcatTextUtil.concatAndSet(goodPercent, "% 车主好评", tvGoodPercent);
        } else {
            tvGoodPercent.setText("");
            tvGoodPercent.setVisibility(View.INVISIBLE);
        }
        // This exposure event is sent on every bind, including rebinds of the same data.
        CommentTrackHelper.trackShowCurrentPidOnly();
        if (pidType == 4) {
            llCheckMainGood.setVisibility(View.VISIBLE);
            // A new listener replaces the previous one on each bind. Inside it,
            // onHeaderClickListener resolves to the bindData parameter, not the field, so
            // setOnHeaderClickListener does not redirect checkbox events. The checked state itself
            // is not reset here.
            btnCheckMainGood.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @SensorsDataInstrumented
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (null != onHeaderClickListener) {
                        onHeaderClickListener.onMainGoodChecked(isChecked);
                    }
                    if (isChecked) {
                        // The button drawable is swapped by hand to match the new checked state.
                        btnCheckMainGood.setButtonDrawable(R.drawable.comment_check_main_pid_selected);
                    } else {
                        btnCheckMainGood.setButtonDrawable(R.drawable.comment_check_main_pid_unselected);
                    }
                    CommentTrackHelper.trackClickCurrentPidOnly();
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });
        } else {
            llCheckMainGood.setVisibility(View.GONE);
        }

        // The whole header collapses when there are no labels, when commentCount is null or empty,
        // or when it is exactly the string "0"; the rating and checkbox set above stay bound but
        // are not visible.
        if (isEmptyComment(currentLabelList) || TextUtils.isEmpty(commentCount) || TextUtils.equals("0", commentCount)) {
            setVisibility(false);
        } else {
            setVisibility(true);
            if (currentLabelList == null || currentLabelList.isEmpty()) {
                mFlowLayout.setVisibility(View.GONE);
                return;
            }
            // Reached only with a non-empty list, so processLabelList never takes its null branch
            // from here.
            mFlowLayout.setVisibility(View.VISIBLE);
            processLabelList(currentLabelList, currentSelectedLabelName, exposureControlItemsIndex);
        }
    }

    /**
     * Null and empty lists are treated the same.
     */
    public boolean isEmptyComment(List<LabelBean> currentLabelList) {
        return currentLabelList == null || currentLabelList.isEmpty();
    }

    /**
     * Changes the target for later chip clicks only, since the checkbox listener keeps the
     * listener passed to bindData.
     */
    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
    }

    /**
     * Callbacks the header sends to its host. onLabelClicked carries an empty name and id 0 for a
     * deselect, and onLabelChanged carries the label's index in the bound list.
     */
    public interface OnHeaderClickListener {

        void onLabelClicked(String labelName, int type, Integer labelId);

        void onMainGoodChecked(boolean isMainGoodChecked);

        void onLabelChanged(String labelName, int commentCount, int exposureControlItemsIndex, String operate);

        void onMainGoodStateChanged(boolean isOpen);
    }

    /**
     * Hiding sets GONE and zero width and height, so the item takes no space in its parent.
     * Showing restores wrap-content height and match-parent width.
     */
    @Override
    public void setVisibility(boolean isVisibility) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // With no layout params, for example before the view has a parent, the call changes
        // nothing, including the view's visibility.
        if (layoutParams != null) {
            if (isVisibility) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            // The params are set again so the new size takes effect in the next layout pass.
            itemView.setLayoutParams(layoutParams);
        }
    }
}
