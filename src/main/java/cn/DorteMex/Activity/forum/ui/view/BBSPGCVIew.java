/*
 * A compact topic card that inflates its layout into itself and fills it from a feed topic.
 * cellInitialized takes the topic from a BBSFeedCell, and postBindView binds it and registers this
 * view as the cell's click listener. bindData sets the title and images, then runs the author,
 * reply-count and related-subject setters; only after those does it decide the bottom bar, which
 * is shown only if any of their three views ended up visible. Card clicks are only tracked, while
 * the subject row opens BBSSubjectActivity.
 */
package cn.DorteMex.Activity.forum.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.forum.BBSSubjectActivity;
import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSRelatedData;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.Activity.forum.ui.cell.BBSFeedCell;
import cn.DorteMex.Activity.forum.view.ThreeImageView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TextUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.cell.BaseCell;

import com.dortemex.ui.component.cell.CellLifecycleListener;

import java.math.BigDecimal;

public class BBSPGCVIew extends LinearLayout implements View.OnClickListener, CellLifecycleListener {

    /**
     * Kept for resources and for starting activities from click handlers.
     */
    private Context context;

    public View itemView;

    public TextView tb_topic_small_title;
    public TextView tv_topic_small_comment;
    public TextView tv_topic_small_subject;
    public TextView tv_topic_small_official;

    public LinearLayout layout_topic_small_subject;
    public LinearLayout layout_bottom_topic_small;
    public ThreeImageView img_topic_small_layout;


    /**
     * Shared by cellInitialized, postBindView and turnType; turnType needs it non-null.
     */
    private BBSFeedTopicItemData topicItemData;


    public BBSPGCVIew(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // With a non-null root, View.inflate attaches the layout and returns that root, so
        // itemView is this view.
        itemView = View.inflate(context, R.layout.listitem_bbs_topic_small, this);
        layout_topic_small_subject = itemView.findViewById(R.id.layout_topic_small_subject);
        layout_bottom_topic_small = itemView.findViewById(R.id.layout_bottom_topic_small);
        tb_topic_small_title = itemView.findViewById(R.id.tb_topic_small_title);
        tv_topic_small_official = itemView.findViewById(R.id.tv_topic_small_official);
        tv_topic_small_comment = itemView.findViewById(R.id.tv_topic_small_comment);
        tv_topic_small_subject = itemView.findViewById(R.id.tv_topic_small_subject);
        img_topic_small_layout = itemView.findViewById(R.id.img_topic_small_layout);
    }

    private void setCommentData(BBSFeedTopicItemData topic) {
        // Reset first so a reused card hidden by a zero count reappears.
        tv_topic_small_comment.setVisibility(VISIBLE);
        // Zero or less hides the count. Up to 10000 the raw number is shown, so 10000 gives
        // "10000评论". Above that it is scaled to tens of thousands with one decimal, so 12345
        // becomes 1.2345, rounds to 1.2 and shows "1.2w评论".
        if (topic.getReply_count() <= 0) {
            tv_topic_small_comment.setVisibility(GONE);
        } else if (topic.getReply_count() <= 10000) {
            tv_topic_small_comment.setText(String.format("%s评论", topic.getReply_count()));
        } else {
            double v = (topic.getReply_count() * 1.0) / 10000.0;
            // BigDecimal(double) keeps the exact binary value of v, and setScale then rounds it
            // half up.
            BigDecimal b = new BigDecimal(v);
            double round = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            tv_topic_small_comment.setText(String.format("%sw评论", round));
        }
    }

    private void setSubjectData(BBSFeedTopicItemData bbsFeedTopicItemData) {
        // A missing topic or an empty related list hides the subject row.
        if (bbsFeedTopicItemData == null
                || bbsFeedTopicItemData.getRelated_items() == null
                || bbsFeedTopicItemData.getRelated_items().size() <= 0) {
            layout_topic_small_subject.setVisibility(GONE);
            return;
        }
        // Only the first related item is considered.
        BBSRelatedData bbsRelatedData = bbsFeedTopicItemData.getRelated_items().get(0);
        TopicProductInfo topicProductInfo = bbsRelatedData.getValue();
        if (topicProductInfo == null) {
            layout_topic_small_subject.setVisibility(GONE);
            return;
        }
        // The row is shown only for type 1 with a non-empty name, but the click listener below is
        // attached either way.
        if (1 == bbsRelatedData.getType() && !TextUtils.isEmpty(topicProductInfo.getName())) {
            layout_topic_small_subject.setVisibility(VISIBLE);
            tv_topic_small_subject.setText(topicProductInfo.getName());
        } else {
            layout_topic_small_subject.setVisibility(GONE);
        }
        layout_topic_small_subject.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the subject only when an id is present, passing it as an int through
                // parseIntegerSafe.
                if (!TextUtils.isEmpty(topicProductInfo.getId())) {
                    Intent intent = new Intent(context, BBSSubjectActivity.class);
                    intent.putExtra("id", TextUtil.parseIntegerSafe(topicProductInfo.getId()));
                    intent.putExtra("sourceElement", "关联话题");
                    context.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    // 个人信息
    private void setUserInfo(BBSFeedTopicItemData topic) {
        if (topic.getUser() == null) {
            tv_topic_small_official.setVisibility(GONE);
            return;
        }
        // 设置认证图标
        Drawable drawable = null;
        // Title codes 12, 13 and 14 each pick a badge drawable; any other code leaves none.
        switch (topic.getUser().getTitle()) {
            case 12:
                drawable = context.getResources().getDrawable(R.drawable.icon_bbs_vip);
                break;
            case 13:
                drawable = context.getResources().getDrawable(R.drawable.icon_bbs_official);
                break;
            case 14:
                drawable = context.getResources().getDrawable(R.drawable.icon_bbs_qa_vip);
                break;
            default:
                break;
        }
        // With neither a badge nor a name there is nothing to show.
        if (drawable == null && TextUtil.isBlankText(topic.getUser().getName())) {
            tv_topic_small_official.setVisibility(GONE);
            return;
        }
        tv_topic_small_official.setVisibility(VISIBLE);
        tv_topic_small_official.setText(TextUtil.nullToEmpty(topic.getUser().getName()));
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set to
            // its size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // A null drawable also clears a badge left by an earlier bind of a reused view.
        tv_topic_small_official.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Puts topicId and, when given, turnType (unless -1) and sourceElement into the extras;
     * user_id and label are not passed.
     */
    private void turnType(int type, String from, int user_id, String label) {
        Intent intent = new Intent(itemView.getContext(),
                TopicDetailsAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("topicId", "" + topicItemData.getId());
        if (type != -1) bundle.putInt("turnType", type);
        if (!TextUtils.isEmpty(from)) bundle.putString("sourceElement", from);
        intent.putExtras(bundle);
        itemView.getContext().startActivity(intent);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void bindData(BBSFeedTopicItemData topic) {
        // Stored before the null check, so a null topic returns early and leaves the previous
        // content on screen.
        topicItemData = topic;
        if(topic==null){
            return;
        }

        if (topic.getTitle() != null && !topic.getTitle().isEmpty()) {
            tb_topic_small_title.setVisibility(VISIBLE);
            tb_topic_small_title.setText(topic.getTitle());
        } else {
            tb_topic_small_title.setVisibility(GONE);
        }

        if (topic.getImage_urls() != null && topic.getImage_urls().size() > 0) {
            img_topic_small_layout.setVisibility(VISIBLE);
            img_topic_small_layout.setData(topic.getImage_urls());
        } else {
            img_topic_small_layout.setVisibility(GONE);
        }

        // 个人信息
        setUserInfo(topic);
        setCommentData(topic);
        setSubjectData(topic);

        // Depends on the three setters above having just run for this topic.
        if (tv_topic_small_official.getVisibility() == VISIBLE ||
                tv_topic_small_comment.getVisibility() == VISIBLE ||
                layout_topic_small_subject.getVisibility() == VISIBLE) {
            layout_bottom_topic_small.setVisibility(VISIBLE);
        } else {
            layout_bottom_topic_small.setVisibility(GONE);
        }

    }

    @Override
    public void postBindView(BaseCell baseCell) {
        // Rebinds whatever cellInitialized stored, which may be null for non-BBSFeedCell cells.
        bindData(topicItemData);
        baseCell.setOnClickListener(this, 2);
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {

    }

    @Override
    public void cellInitialized(BaseCell baseCell) {
        // Only a BBSFeedCell supplies topic data; other cells keep the previous value.
        if (baseCell instanceof BBSFeedCell) {
            topicItemData = ((BBSFeedCell) baseCell).getFeedBean();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A card click only reports to analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
