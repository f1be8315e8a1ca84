/*
 * Binds a compact topic feed card with a title, an image strip through ThreeImageView, an author
 * label with an optional badge, a reply count and the first related subject. bindData fills each
 * part in turn. It then shows the bottom bar only if the author, the reply count or the subject
 * ended up visible, so that check must stay after the three setters. Taps on the card or on any
 * image set clickArea, report through the inherited shence, and navigate through clickItem.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.forum.BBSSubjectActivity;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSRelatedData;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.Activity.forum.view.ThreeImageView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TextUtil;

import java.math.BigDecimal;

public class TopicContentSmallViewHolder extends TopicBaseRelevantViewHolder {

    private int linePosition, dataPosition;
    public TextView tb_topic_small_title,  tv_topic_small_official, tv_topic_small_comment, tv_topic_small_subject;
    public LinearLayout  layout_topic_small_subject, layout_bottom_topic_small;
    public ThreeImageView img_topic_small_layout;
    private String rankId;
    private BBSFeedTopicItemData topicItemData;

    public TopicContentSmallViewHolder(View itemView) {
        super(itemView);

        layout_topic_small_subject = itemView.findViewById(R.id.layout_topic_small_subject);
        layout_bottom_topic_small = itemView.findViewById(R.id.layout_bottom_topic_small);

        tb_topic_small_title = itemView.findViewById(R.id.tb_topic_small_title);
        tv_topic_small_official = itemView.findViewById(R.id.tv_topic_small_official);
        tv_topic_small_comment = itemView.findViewById(R.id.tv_topic_small_comment);
        tv_topic_small_subject = itemView.findViewById(R.id.tv_topic_small_subject);

        img_topic_small_layout = itemView.findViewById(R.id.img_topic_small_layout);
    }

    /**
     * Sets the view visible first so that a recycled holder can show it again. Counts of 0 or less
     * hide it, counts up to 10000 print in full, and larger ones print in units of ten thousand
     * with one decimal. For example, 12345 becomes 1.2345 through BigDecimal.valueOf with scale 4,
     * rounds half up to 1.2 and prints "1.2w评论", while exactly 10000 prints "10000评论".
     */
    private void setCommentData(BBSFeedTopicItemData data) {
        tv_topic_small_comment.setVisibility(View.VISIBLE);
        if (data.getReply_count() <= 0) {
            tv_topic_small_comment.setVisibility(View.GONE);
        } else if (data.getReply_count() <= 10000) {
            tv_topic_small_comment.setText(String.format("%s评论", data.getReply_count()));
        } else {
            BigDecimal b = BigDecimal.valueOf(data.getReply_count(), 4);
            double number = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            tv_topic_small_comment.setText(String.format("%sw评论", number));
        }
    }

    /**
     * Only the first related item is used. The subject row is shown only when that item has type 1
     * and a non-empty product name.
     */
    private void setSubjectData(BBSFeedTopicItemData data) {
        if (data == null || data.getRelated_items() == null || data.getRelated_items().size() <= 0) {
            layout_topic_small_subject.setVisibility(View.GONE);
            return;
        }
        BBSRelatedData related = data.getRelated_items().get(0);

        TopicProductInfo product = related.getValue();
        if (product == null) {
            layout_topic_small_subject.setVisibility(View.GONE);
            return;
        }
        if (1 == related.getType()
                && !TextUtils.isEmpty(product.getName())) {
            layout_topic_small_subject.setVisibility(View.VISIBLE);
            tv_topic_small_subject.setText(product.getName());
        } else {
            layout_topic_small_subject.setVisibility(View.GONE);
        }

        // The listener is attached even when the row was just hidden. A tap opens
        // BBSSubjectActivity only if the product id is non-empty, passing the id through
        // TextUtil.parseIntegerSafe.
        layout_topic_small_subject.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(product.getId())) {
                Intent subjectIntent = new Intent(context, BBSSubjectActivity.class)
                        .putExtra("id", TextUtil.parseIntegerSafe(product.getId()))
                        .putExtra("sourceElement", "关联话题");
                context.startActivity(subjectIntent);
            }
        });

    }

    /**
     * User titles 12, 13 and 14 each select a badge drawable, and any other title gets none. The
     * label hides when there is neither a badge nor a non-blank name.
     */
    private void setUserInfo(BBSFeedTopicItemData data) {
        if (data.getUser() == null) {
            tv_topic_small_official.setVisibility(View.GONE);
            return;
        }
        Drawable drawable = null;
        switch (data.getUser().getTitle()) {
            case 14:
                drawable = context.getResources().getDrawable(R.drawable.icon_bbs_qa_vip);
                break;
            case 13:
                drawable = context.getResources().getDrawable(R.drawable.icon_bbs_official);
                break;
            case 12:
                drawable = context.getResources().getDrawable(R.drawable.icon_bbs_vip);
                break;
            default:
                break;
        }
        if (drawable == null && TextUtil.isBlankText(data.getUser().getName())) {
            tv_topic_small_official.setVisibility(View.GONE);
            return;
        }
        tv_topic_small_official.setVisibility(View.VISIBLE);
        tv_topic_small_official.setText(
                TextUtil.nullToEmpty(data.getUser().getName()));
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // natural size first.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        // Passing a null drawable clears any badge left on a recycled view.
        tv_topic_small_official.setCompoundDrawables(drawable, null, null, null);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void bindData(BBSFeedTopicItemData data, String rankId) {
        this.topicItemData = data;
        this.algorithmRankId=rankId;
        if (data == null) return;
        this.dataPosition = dataPosition;
        this.rankId = rankId;
        this.linePosition = linePosition;
        // 头部

        if (data.getTitle() == null || data.getTitle().isEmpty()) {
            tb_topic_small_title.setVisibility(View.GONE);
        } else {
            tb_topic_small_title.setVisibility(View.VISIBLE);
            tb_topic_small_title.setText(data.getTitle());
        }
        // Image taps and whole-card taps do the same thing: they mark the click area, report
        // clickListing, and then open the topic. They pass no source element, no tab and turn type
        // -1, so none of those extras are sent.
        img_topic_small_layout.setOnThreeImgItemClick(new ThreeImageView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clickArea = "正文";
                shence(data);
                clickItem(data, "", "", -1);
            }
        });

        if (data.getImage_urls() == null || data.getImage_urls().size() <= 0) {
            img_topic_small_layout.setVisibility(View.GONE);
        } else {
            img_topic_small_layout.setVisibility(View.VISIBLE);
            img_topic_small_layout.setData(data.getImage_urls());
        }

        setUserInfo(data);

        setCommentData(data);

        setSubjectData(data);

        itemView.setOnClickListener(v -> {
            clickArea = "正文";
            shence(data);
            clickItem(data, "", "", -1);
        });

        // This reads the visibility set by the three setters above, so it must run after them.
        if (tv_topic_small_official.getVisibility() == View.VISIBLE || tv_topic_small_comment.getVisibility() == View.VISIBLE || layout_topic_small_subject.getVisibility() == View.VISIBLE
        ) {
            layout_bottom_topic_small.setVisibility(View.VISIBLE);
        } else {
            layout_bottom_topic_small.setVisibility(View.GONE);
        }

    }


}
