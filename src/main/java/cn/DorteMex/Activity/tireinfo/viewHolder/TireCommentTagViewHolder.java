/*
 * Binds a comment header row with two sections: a wrapping row of tag chips with a count, and an
 * optional horizontal row of level labels. bindComment is the entry point. It hides the whole item
 * when the comments have neither kind of label, or when the count string is empty or "0";
 * otherwise it shows the item and fills each non-empty section. Tag chips are built in code from
 * each LabelBean, and each chip stores its own selected state as a "selected"/"notSelected" view
 * tag that a click flips and reports to the TagClickListener. Level labels are drawn by a
 * TireLevelLabelAdapter; a click makes one label the single selected item, or clears all of them,
 * then rebuilds the row.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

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

import cn.DorteMex.Activity.tireinfo.adapter.TireCommentAdapter.LevelClickListener;
import cn.DorteMex.Activity.tireinfo.adapter.TireCommentAdapter.TagClickListener;
import cn.DorteMex.Activity.tireinfo.adapter.TireLevelLabelAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.Activity.tireinfo.listener.TireLevelAdapterListener;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.DrawableTarget;

import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 头部标签 评论  --- 标签
 */
public class TireCommentTagViewHolder extends CommonViewHolder {
    /**
     * Context taken from the holder; used to create chip TextViews, load icons and convert dp
     * sizes.
     */
    Context context;
    private LinearLayout allCommentLayout;
    private TextView tagsCountView;
    private FlowLayout tagFlowLayout;
    private HorizontalScrollView levelLabelScroll;
    private LinearLayout levelLabelLayout;

    /**
     * Child views are looked up once here, so repeated bindComment calls on a recycled holder
     * reuse them.
     */
    public TireCommentTagViewHolder(View view) {
        super(view);
        context = getContext();
        allCommentLayout = getView(R.id.ll_comments_all_comment_layout);
        tagsCountView = getView(R.id.comments_all_tags_count);
        tagFlowLayout = getView(R.id.fl_fragment_comment_all_tags);

        levelLabelScroll = getView(R.id.hsv_level_label);
        levelLabelLayout = getView(R.id.ll_level_label);
    }

    // 填充评价等级标签
    private void fillLevelLabels(final TireLevelLabelAdapter adapter, final List<LabelBean> levelLabels) {
        // Clearing first lets this method be called again after every click without duplicating
        // label views.
        levelLabelLayout.removeAllViews();
        // The adapter gets the list before getView is called, so positions 0..size-1 index this
        // same list.
        adapter.setData(levelLabels);
        for (int i = 0; i < levelLabels.size(); i++) {
            // A null convertView is passed for every position, so each rebuild asks the adapter
            // for fresh views, with the scroll view as parent.
            View view = adapter.getView(i, null, levelLabelScroll);
            levelLabelLayout.addView(view);
        }
    }

    // 显示等级标签
    private void bindLevelLabels(boolean showLevelLabels, final List<LabelBean> levelLabels, LevelClickListener mHeadLevelLabelClickListener) {
        // When the flag is off or there is nothing to show, only the scroll view is hidden; the
        // labels and their selection flags are left untouched.
        if (!showLevelLabels || levelLabels == null || levelLabels.isEmpty()) {
            levelLabelScroll.setVisibility(View.GONE);
            return;
        }
        levelLabelScroll.setVisibility(View.VISIBLE);

        // A new adapter is made per bind and captured by the click callback below, which reuses it
        // for each rebuild.
        final TireLevelLabelAdapter adapter = new TireLevelLabelAdapter(context, mHeadLevelLabelClickListener);
        adapter.setTireLevelAdapterListener(new TireLevelAdapterListener() {
            @Override
            public void onLabelClick(LabelBean labelBean, int position) {
                // Clicking an unselected label selects it; clicking the selected one goes to the
                // else branch and clears the selection.
                if (!labelBean.isSelected()) {
                    if (mHeadLevelLabelClickListener != null) {
                        mHeadLevelLabelClickListener.onLevelSelected(labelBean.getLabelName(), labelBean.getType());
                        mHeadLevelLabelClickListener.onLevelTrack(labelBean.getLabelName(), labelBean.getLabelCount(), position, "选中");
                    }
                    // Selection is matched by name, so the clicked label becomes selected and all
                    // others are cleared. For example, with A, B, C and B selected, clicking A
                    // leaves A true, B false, C false.
                    for (LabelBean item : levelLabels) {
                        if (item.getLabelName().equals(labelBean.getLabelName())) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                    }
                    // Rebuilding redraws every label from its updated isSelected flag.
                    fillLevelLabels(adapter, levelLabels);
                } else {
                    // Deselecting clears every flag, and onLevelSelected("", 0) reports that no
                    // level is chosen.
                    for (LabelBean item : levelLabels) {
                        item.setSelected(false);
                    }
                    if (mHeadLevelLabelClickListener != null) {
                        mHeadLevelLabelClickListener.onLevelSelected("", 0);
                        mHeadLevelLabelClickListener.onLevelTrack(labelBean.getLabelName(), labelBean.getLabelCount(), position, "取消选中");
                    }
                    fillLevelLabels(adapter, levelLabels);
                }
            }
        });

        fillLevelLabels(adapter, levelLabels);
    }

    /**
     * Returns true for null comments or when both label lists are null or empty. A comment with
     * only level labels counts as non-empty.
     */
    boolean isEmptyComments(Comments comments) {
        if (null == comments) return true;
        return !((comments.getLabelList() != null && !comments.getLabelList().isEmpty()) ||
                (comments.getLevelLabelList() != null && !comments.getLevelLabelList().isEmpty()));
    }

    /**
     * 显示标签
     */
    public void bindTags(List<LabelBean> labelList, final TagClickListener mHeadTagClickListener, String labCount, String chooseTag) {
        // A null list hides the flow layout. An empty list still clears it and sets the count but
        // adds no chips.
        if (labelList == null) {
            tagFlowLayout.setVisibility(View.GONE);
            return;
        }
        if (tagFlowLayout != null) {
            tagFlowLayout.removeAllViews();
        }
        // The count text is shown exactly as passed in; bindComment has already rejected empty and
        // "0".
        tagsCountView.setText(labCount);

        for (int index = 0; index < labelList.size(); index++) {
            final int position = index;
            final LabelBean labelBean = labelList.get(index);
            if (labelBean != null) {
                final TextView tagView = new TextView(context);
                // Each chip is 28dp tall with 8dp right and bottom margins, which space chips
                // apart inside the flow layout.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        DensityUtil.dp2px(context, 28f));
                int otherMargin = DensityUtil.dp2px(context, 8f);
                layoutParams.setMargins(0, 0, otherMargin, otherMargin);
                tagView.setLayoutParams(layoutParams);
                tagView.setGravity(Gravity.CENTER);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                // A 14dp radius is half the 28dp height, giving fully rounded ends.
                gradientDrawable.setCornerRadius(DensityUtil.dp2px(getContext(), 14.0f));
                // Initial state comes from comparing chooseTag with the label name;
                // TextUtils.equals accepts nulls on either side.
                if (TextUtils.equals(chooseTag, labelBean.getLabelName())) {
                    // This tag string is the chip's only record of its state; the click handler
                    // reads it to decide which way to toggle.
                    tagView.setTag("selected");
                    // The highlight colors are used here, with #666666 for text and #FEF5F6 for
                    // the background given to ColorUtil as fallbacks.
                    tagView.setTextColor(ColorUtil.parseColor(labelBean.getHighLightColor(), Color.parseColor("#666666")));
                    gradientDrawable.setColor(ColorUtil.parseColor(labelBean.getHighLightBackgroundColor(), Color.parseColor("#FEF5F6")));

                    if (!TextUtils.isEmpty(labelBean.getHighLightBorderColor())) {
                        try {
                            // The stroke width is 1 pixel, not dp. Color.parseColor throws on a
                            // malformed string, and catching it leaves the chip without a border
                            // instead of failing the bind.
                            gradientDrawable.setStroke(1, Color.parseColor(labelBean.getHighLightBorderColor()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (!StringUtils.isEmpty(labelBean.getHighLightIconUrl())) {
                        // The icon loads asynchronously; when it arrives, the callback sets it as
                        // the chip's left drawable.
                        cn.DorteMex.util.ImageLoader.with(context).setOption(true).loadImage(labelBean.getHighLightIconUrl(), false, new DrawableTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // setCompoundDrawables draws nothing without bounds, so the
                                // drawable is sized to its intrinsic width and height first.
                                resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                tagView.setCompoundDrawables(resource, null, null, null);
                                tagView.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 4f));
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // On failure any left icon is removed, so the chip shows text
                                // only.
                                tagView.setCompoundDrawables(null, null, null, null);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }

                } else {
                    // Unselected chips use the plain font, background and border colors and the
                    // plain icon URL, with the same fallbacks as the highlighted branch.
                    tagView.setTag("notSelected");
                    tagView.setTextColor(ColorUtil.parseColor(labelBean.getFontColor(), Color.parseColor("#666666")));
                    gradientDrawable.setColor(ColorUtil.parseColor(labelBean.getBackgroundColor(), Color.parseColor("#FEF5F6")));

                    if (!TextUtils.isEmpty(labelBean.getBorderColor())) {
                        try {
                            gradientDrawable.setStroke(1, Color.parseColor(labelBean.getBorderColor()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (!StringUtils.isEmpty(labelBean.getIconUrl())) {
                        cn.DorteMex.util.ImageLoader.with(context).setOption(true).loadImage(labelBean.getIconUrl(), false, new DrawableTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                tagView.setCompoundDrawables(resource, null, null, null);
                                tagView.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 4f));
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                tagView.setCompoundDrawables(null, null, null, null);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }
                }

                // The background is applied after either branch has set its fill and optional
                // stroke.
                tagView.setBackground(gradientDrawable);
                tagView.setPadding(DensityUtil.dp2px(getContext(), 12f), DensityUtil.dp2px(getContext(), 0f),
                        DensityUtil.dp2px(getContext(), 12f), DensityUtil.dp2px(getContext(), 0f));
                // Font padding is disabled and padding is 12dp horizontal only, which keeps the
                // text vertically centred in the fixed 28dp height.
                tagView.setIncludeFontPadding(false);
                tagView.setGravity(Gravity.CENTER);

                tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                // Chip text is the name, one space, then the count string, e.g. "Quiet 12". The
                // click handler relies on that last space.
                tagView.setText(labelBean.getLabelName() + " " + labelBean.getLabelCountString());

                tagView.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        // The displayed text is captured before any change so the label name can
                        // be recovered from it when selecting.
                        String labelName = tagView.getText().toString();
                        // A fresh drawable is built on every click, so nothing from the previous
                        // state's border or fill carries over.
                        GradientDrawable nowDrawable = new GradientDrawable();
                        nowDrawable.setShape(GradientDrawable.RECTANGLE);
                        nowDrawable.setCornerRadius(DensityUtil.dp2px(getContext(), 14.0f));
                        // Only this chip's tag and look change here; other chips in the flow
                        // layout keep their current tags.
                        if (TextUtils.equals("selected", (String) tagView.getTag())) {
                            tagView.setTag("notSelected");
                            tagView.setTextColor(ColorUtil.parseColor(labelBean.getFontColor(), Color.parseColor("#666666")));
                            nowDrawable.setColor(ColorUtil.parseColor(labelBean.getBackgroundColor(), Color.parseColor("#FEF5F6")));

                            if (!TextUtils.isEmpty(labelBean.getBorderColor())) {
                                try {
                                    nowDrawable.setStroke(1, Color.parseColor(labelBean.getBorderColor()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // The old icon is removed at once so it does not stay visible while
                            // the other state's icon loads.
                            tagView.setCompoundDrawables(null, null, null, null);
                            if (!StringUtils.isEmpty(labelBean.getIconUrl())) {
                                cn.DorteMex.util.ImageLoader.with(context).setOption(true).loadImage(labelBean.getIconUrl(), false, new DrawableTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                        tagView.setCompoundDrawables(resource, null, null, null);
                                        tagView.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 4f));
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        tagView.setCompoundDrawables(null, null, null, null);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                            }

                            if (mHeadTagClickListener != null) {
                                // Deselecting reports an empty name together with the label's
                                // type, then tracks the event as a cancel.
                                mHeadTagClickListener.onTagSelected("", labelBean.getType());
                                mHeadTagClickListener.onTagTrack(labelBean.getLabelName(), labelBean.getLabelCount(), position, "取消选中");
                            }
                        } else {
                            // Selecting switches the chip to the highlight colors, border and
                            // icon.
                            tagView.setTag("selected");
                            tagView.setTextColor(ColorUtil.parseColor(labelBean.getHighLightColor(), Color.parseColor("#666666")));
                            nowDrawable.setColor(ColorUtil.parseColor(labelBean.getHighLightBackgroundColor(), Color.parseColor("#FEF5F6")));

                            if (!TextUtils.isEmpty(labelBean.getHighLightBorderColor())) {
                                try {
                                    nowDrawable.setStroke(1, Color.parseColor(labelBean.getHighLightBorderColor()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            tagView.setCompoundDrawables(null, null, null, null);
                            if (!StringUtils.isEmpty(labelBean.getHighLightIconUrl())) {
                                cn.DorteMex.util.ImageLoader.with(context).setOption(true).loadImage(labelBean.getHighLightIconUrl(), false, new DrawableTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                                        tagView.setCompoundDrawables(resource, null, null, null);
                                        tagView.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 4f));
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        tagView.setCompoundDrawables(null, null, null, null);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                            }

                            // The text always contains a space from the concatenation above, so
                            // lastIndex is at least 0. "Good grip 35" becomes "Good grip", and
                            // spaces inside the name are kept.
                            int lastIndex = labelName.lastIndexOf(" ");
                            labelName = labelName.substring(0, lastIndex);
                            if (mHeadTagClickListener != null) {
                                // The name is reported as stripped from the chip text, while
                                // tracking uses labelBean's own name and count.
                                mHeadTagClickListener.onTagSelected(labelName, labelBean.getType());
                                mHeadTagClickListener.onTagTrack(labelBean.getLabelName(), labelBean.getLabelCount(), position, "选中");
                            }
                        }
                        // The new background is applied only after the branch has finished setting
                        // color and stroke.
                        tagView.setBackground(nowDrawable);
                        // Click tracking runs last, after state, appearance and listener calls are
                        // done.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // Chips are added in list order; null entries in the list are skipped, and their
                // positions are not reused.
                if (tagFlowLayout != null) {
                    tagFlowLayout.addView(tagView);
                }
            }
        }
    }

    public void bindComment(Comments comments, final TagClickListener mHeadTagClickListener,
                            LevelClickListener mHeadLevelLabelClickListener, String labCount, String chooseTag, boolean showLevelLabels) {
        // The row is hidden when neither label list has items or the count is empty or "0", even
        // if tags exist.
        if (isEmptyComments(comments) ||
                TextUtils.isEmpty(labCount) || TextUtils.equals("0", labCount)) {
            setItemVisible(false);
            return;
        } else {
            setItemVisible(true);
        }
        List<LabelBean> labelList = comments.getLabelList();
        List<LabelBean> levelLabels = comments.getLevelLabelList();

        //显示评论标签
        if (comments.getLabelList() != null && !comments.getLabelList().isEmpty()) {
            bindTags(labelList, mHeadTagClickListener, labCount, chooseTag);
        }

        if (comments.getLevelLabelList() != null && !comments.getLevelLabelList().isEmpty()) {
            // showLevelLabels is checked inside bindLevelLabels, so passing false hides the level
            // row even when labels exist.
            bindLevelLabels(showLevelLabels, levelLabels, mHeadLevelLabelClickListener);
        }
    }


    /**
     * Hiding sets GONE and shrinks the layout params to 0x0 so the row takes no space. Showing
     * restores WRAP_CONTENT height and MATCH_PARENT width.
     */
    public void setItemVisible(boolean isVisible) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // If the item has no layout params yet, neither the size nor the visibility is changed.
        if (params != null) {
            if (isVisible) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            // The params are set again so the changed width and height take effect in the next
            // layout pass.
            itemView.setLayoutParams(params);
        }
    }
}
