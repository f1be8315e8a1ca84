package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.adapter.CarGoodsCommentAdapter;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.view.FlowLayout;

import java.util.List;

/**
 * Header row of the product comment list (rv_item_product_all_comment_header): the comment tags
 * in the flow layout and the level labels in the horizontal row below them.
 */
public class CommentItemHolder extends BaseViewHolder {

    /**
     * Callbacks for the comment tags of the header.
     */
    public interface CommentItemListener {
        void onLabelExposed(String tag, int type, int position, String page);

        void onRefresh(boolean isBuy);

        void onTagSelected(String tag, int type);
    }

    private final TextView tagsCountText;
    private final FlowLayout tagFlow;
    private final View levelScroll;
    private final LinearLayout levelLabelLayout;

    public CommentItemHolder(View itemView) {
        super(itemView);
        tagsCountText = getView(R.id.comments_all_tags_count);
        tagFlow = getView(R.id.fl_fragment_comment_all_tags);
        levelScroll = getView(R.id.hsv_level_label);
        levelLabelLayout = getView(R.id.ll_level_label);
    }

    /**
     * Tags and level labels are rebuilt on every bind. A tag equal to selectedTag is drawn
     * highlighted; clicking it again clears the selection (an empty tag).
     */
    public void bindLabels(List<LabelBean> labels, List<LabelBean> levelLabels, String selectedTag,
                           final CommentItemListener itemListener,
                           final CarGoodsCommentAdapter.CommentTagListener tagListener) {
        String page = itemView.getContext().getClass().getSimpleName();
        tagFlow.removeAllViews();
        if (labels != null && !labels.isEmpty()) {
            tagFlow.setVisibility(View.VISIBLE);
            tagsCountText.setVisibility(View.VISIBLE);
            tagsCountText.setText(String.valueOf(labels.size()));
            for (int i = 0; i < labels.size(); i++) {
                final LabelBean label = labels.get(i);
                if (label == null) continue;
                final boolean selected = !TextUtils.isEmpty(selectedTag)
                        && TextUtils.equals(selectedTag, label.getLabelName());
                TextView labelView = createLabelView(label, selected);
                labelView.setText(label.getLabelName() + " " + label.getLabelCountString());
                labelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onTagSelected(selected ? "" : label.getLabelName(), label.getType());
                        }
                    }
                });
                tagFlow.addView(labelView);
                if (itemListener != null) {
                    itemListener.onLabelExposed(label.getLabelName(), label.getType(), i, page);
                }
            }
        } else {
            tagFlow.setVisibility(View.GONE);
            tagsCountText.setVisibility(View.GONE);
        }

        levelLabelLayout.removeAllViews();
        if (levelLabels != null && !levelLabels.isEmpty()) {
            levelScroll.setVisibility(View.VISIBLE);
            for (int i = 0; i < levelLabels.size(); i++) {
                final LabelBean label = levelLabels.get(i);
                if (label == null) continue;
                TextView labelView = createLabelView(label, label.isSelected());
                labelView.setText(label.getLabelName());
                labelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice: the clicked label toggles, the others are cleared.
                        boolean select = !label.isSelected();
                        for (LabelBean item : levelLabels) {
                            if (item != null) item.setSelected(false);
                        }
                        label.setSelected(select);
                        if (tagListener != null) {
                            tagListener.onLevelLabelSelected(select ? label.getLabelName() : "", label.getType());
                        }
                    }
                });
                levelLabelLayout.addView(labelView);
                if (tagListener != null) {
                    tagListener.onLabelExposed(label.getLabelName(), label.getType(), i, page);
                }
            }
        } else {
            levelScroll.setVisibility(View.GONE);
        }
    }

    private TextView createLabelView(LabelBean label, boolean selected) {
        TextView labelView = new TextView(itemView.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(itemView.getContext(), 28));
        int margin = DensityUtil.dp2px(itemView.getContext(), 8);
        layoutParams.setMargins(0, 0, margin, margin);
        labelView.setLayoutParams(layoutParams);
        labelView.setGravity(Gravity.CENTER);
        labelView.setIncludeFontPadding(false);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = DensityUtil.dp2px(itemView.getContext(), 12);
        labelView.setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(DensityUtil.dp2px(itemView.getContext(), 14));
        labelView.setTextColor(ColorUtil.parseColorWithDefault(
                selected ? label.getHighLightColor() : label.getFontColor(), Color.parseColor("#666666")));
        background.setColor(ColorUtil.parseColorWithDefault(
                selected ? label.getHighLightBackgroundColor() : label.getBackgroundColor(), Color.parseColor("#FEF5F6")));
        String border = selected ? label.getHighLightBorderColor() : label.getBorderColor();
        if (!TextUtils.isEmpty(border)) {
            background.setStroke(1, ColorUtil.parseColorWithDefault(border, Color.TRANSPARENT));
        }
        labelView.setBackground(background);
        return labelView;
    }
}
