/*
 * Builds and binds the header row of a comment list. The header has two parts: a wrapping row of
 * tag chips created at runtime, and a horizontally scrolling row of level labels produced by an
 * adapter. bindLabels is the entry point. It stores the listeners, hides the whole item when there
 * is nothing to show, then hands off to renderTags and bindLevelLabels. Each chip keeps its
 * selection state in its view tag as "selected" or "notSelected", and a click flips that state and
 * reports it through LabelSelectionListener. Level label clicks change the selected flags on the
 * shared LabelBean list and re-render the row, while highlightTag recolours existing chips by text
 * match without rebuilding them.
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.AutomotiveProducts.adapter.CommentAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.adapter.CommentLevelLabelAdapter;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.tireinfo.listener.TireLevelAdapterListener;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.ImageTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.List;

/**
 * View references are looked up once in the constructor and reused on every bind, so each bind
 * clears and refills the containers instead of creating new ones.
 */
public class RvCommentHeaderViewHolder extends BaseViewHolder {
    private FlowLayout tagFlow;
    /**
     * Set by bindLabels or setLabelListener and read each time a chip is clicked, so the most
     * recently set listener is the one notified; when null, clicks only restyle the chip.
     */
    LabelSelectionListener labelListener;
    private LinearLayout commentLayout;
    /**
     * Shows the count string passed to bindLabels, unchanged.
     */
    private TextView tagsCountView;
    private HorizontalScrollView levelScroll;
    private LinearLayout levelLabelLayout;
    /**
     * Taken from itemView and used to create chip TextViews, convert dp values and start image
     * loads.
     */
    Context context6;
    private CommentAdapter.CommentActionListener levelLabelListener;

    /**
     * Callbacks fired from chip clicks in renderTags.
     */
    public interface LabelSelectionListener {
        /**
         * On select, receives the chip text before its last space together with the label type; on
         * deselect, receives an empty string with the label type.
         */
        void onTagTypeChanged(String tagType, int typeValue);

        /**
         * Receives the label name, label count, the label's position in the list given to
         * renderTags, and an action string that differs between select and deselect.
         */
        void onTagSelected(String tagName, int tagIndex, int index, String selectAction);

        void onVisibilityChanged(boolean visible);
    }

    /**
     * All child views are found by id here, so the layout bound to this holder must contain every
     * one of them.
     */
    public RvCommentHeaderViewHolder(View itemView) {
        super(itemView);
        context6 = itemView.getContext();
        tagFlow = (FlowLayout) getView(R.id.fl_fragment_comment_all_tags);
        commentLayout = (LinearLayout) getView(R.id.ll_comments_all_comment_layout);
        tagsCountView = (TextView) getView(R.id.comments_all_tags_count);
        levelScroll = (HorizontalScrollView) getView(R.id.hsv_level_label);
        levelLabelLayout = (LinearLayout) getView(R.id.ll_level_label);

    }

    /**
     * Rebuilds the chips from scratch: a null list hides the row, otherwise the old chips are
     * removed and one TextView is added per non-null label. The index passed to listeners is the
     * position in the original list, so null entries leave gaps. For example, with [A, null, B], B
     * reports index 2.
     */
    private void renderTags(List<LabelBean> labels, String tagCountString, String currentTagType) {
        if (labels == null) {
            tagFlow.setVisibility(View.GONE);
            return;
        }
        if (tagFlow != null) {
            tagFlow.removeAllViews();
        }
        tagsCountView.setText(tagCountString);
        for (int i = 0; i < labels.size(); i++) {
            LabelBean label = labels.get(i);
            if (label != null) {

                TextView labelView = new TextView(context6);
                // Each chip is 28dp tall, with 8dp right and bottom margins that space the chips
                // inside the flow layout.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DensityUtil2.dpToPx(context6, 28));
                int margin = DensityUtil2.dpToPx(context6, 8);
                layoutParams.setMargins(0, 0, margin, margin);
                labelView.setLayoutParams(layoutParams);
                labelView.setGravity(Gravity.CENTER);
                GradientDrawable backgroundDrawable = new GradientDrawable();
                backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
                // A 14dp corner radius is half the 28dp height, which gives each chip rounded pill
                // ends.
                backgroundDrawable.setCornerRadius(DensityUtil2.dpToPx(context6, 14));
                // A chip starts selected when its label name equals currentTagType.
                // TextUtils.equals also treats two nulls as equal, so a null currentTagType
                // matches a label with a null name.
                if (TextUtils.equals(currentTagType, label.getLabelName())) {
                    // The view tag string is the only record of selection; the click handler and
                    // highlightTag both read and write it.
                    labelView.setTag("selected");
                    labelView.setTextColor(ColorUtil.parseColorWithDefault(label.getHighLightColor(), Color.parseColor("#666666")));
                    backgroundDrawable.setColor(ColorUtil.parseColorWithDefault(label.getHighLightBackgroundColor(), Color.parseColor("#FEF5F6")));
                    if (!TextUtils.isEmpty(label.getHighLightBorderColor())) {
                        // Color.parseColor throws on a string it cannot parse, so the error is
                        // caught. A bad border colour then leaves the chip with no stroke but
                        // still drawn. The stroke width of 1 is in pixels, not dp.
                        try {
                            backgroundDrawable.setStroke(1, Color.parseColor(label.getHighLightBorderColor()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!CarTextUtils.isEmptyOrNull(label.getHighLightIconUrl())) {
                        // The icon loads asynchronously and is attached to labelView when it
                        // arrives. Bounds are set to the intrinsic size because
                        // setCompoundDrawables draws nothing without bounds. A failed load clears
                        // any icon.
                        GlideImageLoader.fromContext(context6).setLowQuality(true).loadDrawableWithParams(label.getHighLightIconUrl(), false, new ImageTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                labelView.setCompoundDrawables(resource, null, null, null);
                                labelView.setCompoundDrawablePadding(DensityUtil2.dpToPx(context6, 4));
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                labelView.setCompoundDrawables(null, null, null, null);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
                    }
                } else {
                    // Unselected chips use the label's normal colour, border and icon fields
                    // instead of the highlight ones.
                    labelView.setTag("notSelected");
                    labelView.setTextColor(ColorUtil.parseColorWithDefault(label.getFontColor(), Color.parseColor("#666666")));
                    backgroundDrawable.setColor(ColorUtil.parseColorWithDefault(label.getBackgroundColor(), Color.parseColor("#FEF5F6")));
                    if (!TextUtils.isEmpty(label.getBorderColor())) {
                        try {
                            backgroundDrawable.setStroke(1, Color.parseColor(label.getBorderColor()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!CarTextUtils.isEmptyOrNull(label.getIconUrl())) {
                        GlideImageLoader.fromContext(context6).setLowQuality(true).loadDrawableWithParams(label.getIconUrl(), false, new ImageTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                labelView.setCompoundDrawables(resource, null, null, null);
                                labelView.setCompoundDrawablePadding(DensityUtil2.dpToPx(context6, 4));
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                labelView.setCompoundDrawables(null, null, null, null);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
                    }
                }
                labelView.setBackground(backgroundDrawable);
                // The padding is 12dp horizontal and zero vertical; turning off font padding keeps
                // the text centred inside the fixed 28dp height.
                labelView.setPadding(DensityUtil2.dpToPx(context6, 12), DensityUtil2.dpToPx(context6, 0), DensityUtil2.dpToPx(context6, 12), DensityUtil2.dpToPx(context6, 0));
                labelView.setIncludeFontPadding(false);
                labelView.setGravity(Gravity.CENTER);
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // The text is the name, a space, then the count string. The click handler recovers
                // the name by cutting at the last space: "Low noise 5" gives "Low noise", because
                // lastIndexOf leaves inner spaces in the name.
                labelView.setText(label.getLabelName() + " " + label.getLabelCountString());
                // Copies the loop counter into a final local so the click listener can capture it.
                final int index = i;
                labelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is read before restyling because the select branch derives the
                        // key from it.
                        String select = labelView.getText().toString();
                        // A new background is built on each click instead of changing the chip's
                        // current one.
                        GradientDrawable backgroundDrawable = new GradientDrawable();
                        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
                        backgroundDrawable.setCornerRadius(DensityUtil2.dpToPx(context6, 14));
                        // A click toggles only this chip and leaves the others alone, so more than
                        // one chip can carry the selected tag at the same time.
                        if (TextUtils.equals("selected", (String) labelView.getTag())) {
                            labelView.setTag("notSelected");
                            labelView.setTextColor(ColorUtil.parseColorWithDefault(label.getFontColor(), Color.parseColor("#666666")));
                            backgroundDrawable.setColor(ColorUtil.parseColorWithDefault(label.getBackgroundColor(), Color.parseColor("#FEF5F6")));
                            if (!TextUtils.isEmpty(label.getBorderColor())) {
                                try {
                                    backgroundDrawable.setStroke(1, Color.parseColor(label.getBorderColor()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The current icon is cleared before the new state's icon loads, so
                            // the old one does not stay while loading or when the new state has no
                            // icon URL.
                            labelView.setCompoundDrawables(null, null, null, null);
                            if (!CarTextUtils.isEmptyOrNull(label.getIconUrl())) {
                                GlideImageLoader.fromContext(context6).setLowQuality(true).loadDrawableWithParams(label.getIconUrl(), false, new ImageTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                        labelView.setCompoundDrawables(resource, null, null, null);
                                        labelView.setCompoundDrawablePadding(DensityUtil2.dpToPx(context6, 4));
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        labelView.setCompoundDrawables(null, null, null, null);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }
                                });
                            }
                            // On deselect, the type change is reported first with an empty key,
                            // and the selection callback follows.
                            if (labelListener != null) {
                                labelListener.onTagTypeChanged("", label.getType());
                                labelListener.onTagSelected(label.getLabelName(), label.getLabelCount(), index, "取消选中");
                            }

                        } else {
                            labelView.setTag("selected");
                            labelView.setTextColor(ColorUtil.parseColorWithDefault(label.getHighLightColor(), Color.parseColor("#666666")));
                            backgroundDrawable.setColor(ColorUtil.parseColorWithDefault(label.getHighLightBackgroundColor(), Color.parseColor("#FEF5F6")));
                            if (!TextUtils.isEmpty(label.getHighLightBorderColor())) {
                                try {
                                    backgroundDrawable.setStroke(1, Color.parseColor(label.getHighLightBorderColor()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            labelView.setCompoundDrawables(null, null, null, null);
                            if (!CarTextUtils.isEmptyOrNull(label.getHighLightIconUrl())) {
                                GlideImageLoader.fromContext(context6).setLowQuality(true).loadDrawableWithParams(label.getHighLightIconUrl(), false, new ImageTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                        labelView.setCompoundDrawables(resource, null, null, null);
                                        labelView.setCompoundDrawablePadding(DensityUtil2.dpToPx(context6, 4));
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        labelView.setCompoundDrawables(null, null, null, null);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }
                                });
                            }
                            // The text always contains the space inserted when the chip was built,
                            // so lastIndex is at least 0 and substring does not fail.
                            int lastIndex = select.lastIndexOf(" ");
                            String currentKey = select.substring(0, lastIndex);
                            if (labelListener != null) {
                                labelListener.onTagTypeChanged(currentKey, label.getType());
                                labelListener.onTagSelected(label.getLabelName(), label.getLabelCount(), index, "选中");
                            }
                        }
                        // The background is applied after either branch so the new colours and
                        // stroke take effect together.
                        labelView.setBackground(backgroundDrawable);
                    }
                });
                if (tagFlow != null) {
                    tagFlow.addView(labelView);
                }
            }
        }
    }

    /**
     * Uses the adapter only as a view factory: it clears the row, gives the list to the adapter,
     * and asks for each child with a null convertView, so every view is inflated fresh and added
     * to the LinearLayout inside the scroll view.
     */
    private void renderLevelLabels(CommentLevelLabelAdapter adapter, List<LabelBean> levelList) {
        levelLabelLayout.removeAllViews();
        adapter.setData(levelList);
        for (int i = 0; i < levelList.size(); i++) {
            View childView = adapter.getView(i, null, levelScroll);
            levelLabelLayout.addView(childView);
        }
    }

    /**
     * Shows the level row only when isLevelVisible is true and the list is non-empty; otherwise it
     * hides the row. Each call creates a new adapter, and its click listener captures both
     * levelList and adapterListener.
     */
    private void bindLevelLabels(boolean isLevelVisible, List<LabelBean> levelList, CommentAdapter.CommentActionListener adapterListener) {
        if (isLevelVisible && levelList != null && !levelList.isEmpty()) {
            levelScroll.setVisibility(View.VISIBLE);
            CommentLevelLabelAdapter adapter = new CommentLevelLabelAdapter(context6, adapterListener);
            adapter.setTireLevelAdapterListener(new TireLevelAdapterListener() {
                @Override
                public void onLabelClick(LabelBean item, int position) {
                    // Selecting one label clears the flag on all others. Matching is by name, so
                    // labels sharing a name are all selected, and the listener fires once for each
                    // match.
                    if (!item.isSelected()) {
                        for (LabelBean label : levelList) {
                            if (label.getLabelName().equals(item.getLabelName())) {
                                label.setSelected(true);
                                if (adapterListener != null) {
                                    // Reports the name and type first, then the name, count,
                                    // clicked position and the select action string.
                                    adapterListener.onVoteAction(item.getLabelName(), item.getType());
                                    adapterListener.onReplyAction(item.getLabelName(), item.getLabelCount(), position, "选中");
                                }
                            } else {
                                label.setSelected(false);
                            }
                        }
                        // Re-renders so the freshly inflated views reflect the updated selected
                        // flags.
                        renderLevelLabels(adapter, levelList);
                    } else {
                        // On deselect, the listener receives an empty name and type 0 before the
                        // flags are cleared.
                        if (adapterListener != null) {
                            adapterListener.onVoteAction("", 0);
                            adapterListener.onReplyAction(item.getLabelName(), item.getLabelCount(), position, "取消选中");
                        }
                        for (LabelBean label : levelList) {
                            label.setSelected(false);
                        }
                        renderLevelLabels(adapter, levelList);
                    }
                }
            });
            // The first render happens right after the click listener is attached, so rebuilt
            // views already route clicks through it.
            renderLevelLabels(adapter, levelList);
        } else {
            levelScroll.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVisible(boolean isVisible) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams != null) {
            if (isVisible) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            itemView.setLayoutParams(layoutParams);
        }
    }

    public void bindLabels(List<LabelBean> allLabels, List<LabelBean> levelLabels, boolean isLevelVisible, String commentsCountString, String currentTagType, LabelSelectionListener tagListener, CommentAdapter.CommentActionListener adapterListener) {
        levelLabelListener = adapterListener;
        labelListener = tagListener;
        // The item is hidden when both lists are null or empty, or when the count string is empty
        // or exactly "0"; "00" does not hide it. The listeners are stored before this check, so a
        // hidden holder still keeps the latest ones.
        if (isLabelsEmpty(allLabels, levelLabels) || TextUtils.isEmpty(commentsCountString) || TextUtils.equals("0", commentsCountString)) {

            setVisible(false);
            return;
        } else {
            setVisible(true);
        }

        // Only a non-empty tag list is rendered; renderTags is not reached with an empty list.
        if (allLabels != null && !allLabels.isEmpty()) {
            tagFlow.setVisibility(View.VISIBLE);
            renderTags(allLabels, commentsCountString, currentTagType);
        } else {
            tagFlow.setVisibility(View.GONE);
        }

        // With no level labels, bindLevelLabels is not called. The level row is then hidden.
        if (levelLabels != null && !levelLabels.isEmpty()) {
            // A false isLevelVisible also hides the row, through the else branch inside
            // bindLevelLabels.
            bindLevelLabels(isLevelVisible, levelLabels, adapterListener);
        } else {
            levelScroll.setVisibility(View.GONE);
        }
    }

    /**
     * Recolours the chips by substring match on their text: the key "Quiet" matches both "Quiet
     * 23" and "Very Quiet 4". Only the text colour and tag change, while the background and icon
     * keep their earlier state. An empty or null key returns without touching any chip.
     */
    public void highlightTag(String tagKey) {
        if (TextUtils.isEmpty(tagKey)) {
            return;
        }
        if (tagFlow != null) {
            for (int i = 0; i < tagFlow.getChildCount(); i++) {
                TextView labelView = (TextView) tagFlow.getChildAt(i);
                if (labelView != null) {
                    String labelText = labelView.getText().toString();
                    if (!TextUtils.isEmpty(labelText) && labelText.contains(tagKey)) {
                        labelView.setTag("selected");
                        labelView.setTextColor(Color.parseColor("#df3348"));
                    } else {
                        labelView.setTag("notSelected");
                        labelView.setTextColor(Color.parseColor("#666666"));
                    }
                }
            }
        }
    }

    /**
     * Returns true only when both lists are null or empty; one non-empty list is enough to keep
     * the header.
     */
    boolean isLabelsEmpty(List<LabelBean> allLabels, List<LabelBean> levelLabels) {
        return (allLabels == null || allLabels.isEmpty()) && (levelLabels == null || levelLabels.isEmpty());
    }

    /**
     * Replaces the stored listener without rebinding. Level label clicks use the listener captured
     * when bindLabels ran, so this call does not change where those clicks report.
     */
    public void setAdapterListener(CommentAdapter.CommentActionListener adapterListener) {
        this.levelLabelListener = adapterListener;
    }

    /**
     * Takes effect on the next chip click, because chips read labelListener at click time.
     */
    public void setLabelListener(LabelSelectionListener tagListener) {
        this.labelListener = tagListener;
    }
}
