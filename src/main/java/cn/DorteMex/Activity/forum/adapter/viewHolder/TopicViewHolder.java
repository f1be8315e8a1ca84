/*
 * Binds one search-result row for a forum post whose layout is chosen by the position argument: 1
 * lays out a topic, 3 a vote, and any other value a question with answers. Title and body text
 * pass through highlightKeywords, which turns <em> marks into red font tags, and are then rendered
 * with Html.fromHtml. The branches set the visibility of the tag, type, answer and title views for
 * their layout, since a recycled holder carries the previous row's state. The same position value
 * also picks the count suffix in setCountText, and tapping the row opens the topic detail screen.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TopicViewHolder extends BaseViewHolder {
    private TuhuBoldTextView topicTitleView;
    private TextView viewCountView, timeView, titleTagView, qaTypeView,contentView;
    private FrameLayout answerView;

    public TopicViewHolder(View itemView) {
        super(itemView);
        topicTitleView = (TuhuBoldTextView) getView(R.id.topic_title);
        viewCountView = (TextView) getView(R.id.tv_view_count);
        timeView = getView(R.id.tv_topic_time);
        titleTagView = getView(R.id.tv_title_tag);
        qaTypeView = getView(R.id.txt_qa_type);
        contentView = getView(R.id.topic_content);
        answerView = getView(R.id.fl_answer);
    }

    /**
     * Starts TopicDetailsAct with the topic id passed as a string extra under topicId, using the
     * activity the holder gets from BaseViewHolder. It then reports the click to the analytics
     * SDK.
     */
    @SensorsDataInstrumented
    private void openTopicDetail(TopicDetailInfo mTopicInfo, View view) {
        Intent intent = new Intent(getActivity(), TopicDetailsAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("topicId", "" + mTopicInfo.getId());
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Null or empty input yields an empty string, so callers can test the result for emptiness.
     * For example, "a <em>tire</em>" comes back with the marked word wrapped in a red font tag
     * that Html.fromHtml renders in color.
     */
    private String highlightKeywords(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        content = content.replace("<em>", "<font color='#df3448'>").replace("</em>", "</font>");
        return content;
    }

    /**
     * An empty count hides the view. Type 2 appends 个回答, type 3 appends 人参与, and every other type
     * appends 人阅读, so the topic branch, which passes 1, falls to 人阅读.
     */
    private void setCountText(int typeId, String viewCount) {
        if (!TextUtils.isEmpty(viewCount)) {
            viewCountView.setVisibility(View.VISIBLE);
            if (typeId == 2) {
                StringUtils.setTextConcat(viewCount, "个回答", viewCountView);
            } else if (typeId == 3) {
                StringUtils.setTextConcat(viewCount, "人参与", viewCountView);
            } else {
                StringUtils.setTextConcat(viewCount, "人阅读", viewCountView);
            }
        } else {
            viewCountView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ResourceType")
    public void bindTopic(final TopicDetailInfo mTopicInfo, int positions, String keyWords, int size, int position) {
        // A null info returns without touching any view, so the row keeps whatever the holder
        // showed last.
        if (mTopicInfo != null) {
            if (position == 1) {//话题
                titleTagView.setVisibility(View.GONE);
                qaTypeView.setVisibility(View.GONE);
                // Testing the highlighted text is the same as testing the raw body, since the
                // replacements never empty a non-empty string.
                if (TextUtils.isEmpty(highlightKeywords(mTopicInfo.getBody()))) {
                    contentView.setVisibility(View.GONE);
                } else {
                    contentView.setVisibility(View.VISIBLE);
                    contentView.setText(Html.fromHtml(highlightKeywords(mTopicInfo.getBody())));
                }
                answerView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(highlightKeywords(mTopicInfo.getTitle()))) {
                    topicTitleView.setVisibility(View.GONE);
                } else {
                    topicTitleView.setVisibility(View.VISIBLE);
                    topicTitleView.setText(Html.fromHtml(highlightKeywords(mTopicInfo.getTitle())));
                }
                // The count text is used only when the numeric count is positive. A count of 0
                // passes an empty string, and setCountText then hides the view.
                setCountText(position, mTopicInfo.getViewCountNum() > 0 ? mTopicInfo.getViewCountSearch() : "");

            } else if (position == 3) {//投票
                answerView.setVisibility(View.GONE);
                qaTypeView.setVisibility(View.GONE);
                titleTagView.setVisibility(View.VISIBLE);
                titleTagView.setBackground(context.getResources().getDrawable(R.drawable.bg_topic_vote_yellow));
                titleTagView.setText(context.getResources().getString(R.string.hint_vote_num));
                if (TextUtils.isEmpty(highlightKeywords(mTopicInfo.getTitle()))) {
                    topicTitleView.setVisibility(View.GONE);
                } else {
                    topicTitleView.setVisibility(View.VISIBLE);
                    // The indent uses eleven &nbsp; entities because Html.fromHtml collapses plain
                    // leading spaces.
                    topicTitleView.setText(Html.fromHtml(highlightKeywords(StringUtils.newBuilderString("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;").append(mTopicInfo.getTitle()).toString())));
                }
                setCountText(position, mTopicInfo.getVote_member_count() > 0 ? mTopicInfo.getVoteMemberCount() : "");

            } else {//问答
                titleTagView.setVisibility(View.VISIBLE);
                qaTypeView.setVisibility(View.VISIBLE);
                // The answer area and the indented body appear only when the latest reply has
                // original body text.
                if (mTopicInfo.getLast_reply() != null && !TextUtils.isEmpty(mTopicInfo.getLast_reply().getBody_original())) {
                    answerView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.VISIBLE);
                    contentView.setText(Html.fromHtml(highlightKeywords(StringUtils.newBuilderString("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;").append(mTopicInfo.getBody()).toString())));
                } else {
                    answerView.setVisibility(View.GONE);
                }
                titleTagView.setBackground(context.getResources().getDrawable(R.drawable.bg_topic_question_deep_blue));
                titleTagView.setText(context.getResources().getString(R.string.hint_qa_search));
                if (TextUtils.isEmpty(highlightKeywords(mTopicInfo.getTitle()))) {
                    topicTitleView.setVisibility(View.GONE);
                } else {
                    topicTitleView.setVisibility(View.VISIBLE);
                    // The Q&A title is indented by eight &nbsp; entities, against eleven for
                    // votes.
                    topicTitleView.setText(Html.fromHtml(highlightKeywords(StringUtils.newBuilderString("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;").append(mTopicInfo.getTitle()).toString())));
                }
                // Any position other than 1 or 3 reaches here. The value 2 gives the suffix 个回答,
                // while other values give 人阅读.
                setCountText(position, mTopicInfo.getReplyCountNum() > 0 ? mTopicInfo.getReplyCountSearch() : "");
            }

            timeView.setText(mTopicInfo.getCreatedAt());
            // The listener is set again on every bind, so a click always opens the topic last
            // bound to this holder.
            itemView.setOnClickListener(v -> {
                openTopicDetail(mTopicInfo, v);
            });
        }
    }
}
