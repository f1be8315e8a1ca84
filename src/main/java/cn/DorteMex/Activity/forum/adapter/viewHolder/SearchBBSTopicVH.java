/*
 * Binds one topic row in search results and lays it out by topicType: 1 as a plain topic with its
 * body, 3 as a vote, and any other value as a question with its latest reply. Each layout
 * highlights the search word in the title and picks one count (views, voters or replies), which
 * bindCountText shows only when the string is non-empty. A tap opens BBSTopicDetailAct with the
 * topic id passed as a string.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.BBSTopicDetailAct;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.tools.StringInterceptionUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SearchBBSTopicVH extends BaseViewHolder {
    private TuhuBoldTextView titleText;
    private TextView viewCountText;
    private TextView timeText;
    private TextView tagText;
    private TextView qaTypeText;
    private TextView contentText;
    private FrameLayout answerLayout;

    public SearchBBSTopicVH(View view) {
        super(view);
        titleText = (TuhuBoldTextView) getView(R.id.topic_title);
        viewCountText = (TextView) getView(R.id.tv_view_count);
        timeText = (TextView) getView(R.id.tv_topic_time);
        tagText = (TextView) getView(R.id.tv_title_tag);
        qaTypeText = (TextView) getView(R.id.txt_qa_type);
        contentText = (TextView) getView(R.id.topic_content);
        answerLayout = (FrameLayout) getView(R.id.fl_answer);
    }

    /**
     * An empty string hides the count view; otherwise the string is shown as given, whatever the
     * type.
     */
    private void bindCountText(int type, String countString) {
        if (!TextUtils.isEmpty(countString)) {
            viewCountText.setVisibility(View.VISIBLE);
            if (type == 2) {
                viewCountText.setText(countString + "");
            } else if (type == 3) {
                viewCountText.setText(countString + "");
            } else {
                viewCountText.setText(countString + "");
            }
        } else {
            viewCountText.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ResourceType")
    public void bindTopic(TopicDetailInfo info, int position, String searchWord, int searchType, int topicType) {
        // A null info binds nothing, so a recycled row keeps its previous content and click
        // handler.
        if (info != null) {
            String titleString, countString = "";
            // Plain topic: both labels hidden and the body shown in the answer area.
            if (topicType == 1) {
                tagText.setVisibility(View.GONE);
                qaTypeText.setVisibility(View.GONE);
                contentText.setText(info.getBody());
                answerLayout.setVisibility(View.VISIBLE);
                titleString = info.getTitle();
                StringInterceptionUtil.highlightKeywords(titleText, titleString, searchWord, searchWord);
                // The > 0 test uses the raw number while the text comes from the formatted getter,
                // so a count of 0 becomes an empty string and bindCountText hides the view; the
                // other two branches do the same.
                countString = info.getView_count() > 0 ? info.getViewCount() : "";
                bindCountText(topicType, countString);
            } else if (topicType == 3) {
                answerLayout.setVisibility(View.GONE);
                tagText.setVisibility(View.VISIBLE);
                tagText.setBackground(context.getResources().getDrawable(R.drawable.bg_topic_vote_yellow));
                tagText.setText(context.getResources().getString(R.string.hint_vote_num));

                titleString = "           " + info.getTitle();
                StringInterceptionUtil.highlightKeywords(titleText, titleString, searchWord, searchWord);
                countString = info.getVote_member_count() > 0 ? info.getVoteMemberCount() : "";
                bindCountText(topicType, countString);
            } else {
                // Question: blue tag and QA label shown. The answer area shows the last reply,
                // padded like the title, or is hidden when there is no reply or its body is empty.
                // The count is taken from replies.
                tagText.setVisibility(View.VISIBLE);
                qaTypeText.setVisibility(View.VISIBLE);
                if (info.getLast_reply() != null && !TextUtils.isEmpty(info.getLast_reply().getBody_original())) {
                    answerLayout.setVisibility(View.VISIBLE);
                    contentText.setText("           " + info.getLast_reply().getBody_original());
                } else {
                    answerLayout.setVisibility(View.GONE);
                }
                tagText.setBackground(context.getResources().getDrawable(R.drawable.bg_topic_question_deep_blue));
                tagText.setText(context.getResources().getString(R.string.hint_qa_search));
                // 标题前的空格为标签留出位置
                titleString = "           " + info.getTitle();
                StringInterceptionUtil.highlightKeywords(titleText, titleString, searchWord, searchWord);
                countString = info.getReply_count() > 0 ? info.getReplyCount() : "";
                bindCountText(topicType, countString);
            }
            // The creation time is set for every topic type.
            timeText.setText(info.getCreated_at_format());
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), BBSTopicDetailAct.class);
                Bundle bundle = new Bundle();
                // The id is converted to a string and passed under the topicId key.
                bundle.putString("topicId", info.getId() + "");
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Highlights the search word in a given title the same way bindTopic does.
     */
    private void setTitleHighlight(String title,String searchWord) {
        StringInterceptionUtil.highlightKeywords(titleText, title, searchWord, searchWord);
    }
}
