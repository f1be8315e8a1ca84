/*
 * Binds a forum question and its latest reply into a card, adjusting the card's margins by item
 * type. Views are looked up once in the constructor and reused on every bind. The answer area is
 * shown only when the question has a title and a latest reply.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.model.BBSQaReplyInfo;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;

public class TireCommentAskViewHolder extends CommonViewHolder {

    private Context context;
    private LinearLayout viewAllLayout;
    private TextView questionView;
    private TextView answerView;
    private LinearLayout answerLayout;

    public TireCommentAskViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        viewAllLayout = (LinearLayout) getView(R.id.view_all);
        questionView = (TextView) getView(R.id.tv_question);
        answerLayout = (LinearLayout) getView(R.id.ll_answer);
        answerView = (TextView) getView(R.id.tv_answer);
    }

    public void bindTireCommentAsk(TopicDetailInfo topicDetailInfo, int itemType) {
        if (topicDetailInfo != null) {
            // The cast assumes view_all is the row's root view, so its layout params come from the
            // RecyclerView.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewAllLayout.getLayoutParams();
            // Item type 0 gets only a 20dp right margin; any other type is shifted 10dp left with
            // a 10dp right margin, e.g. -20px and 20px at a density of 2.
            if (itemType == 0) {
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 20.0F), 0);
            } else {
                layoutParams.setMargins(-DensityUtils.dp2px(context, 10.0F), 0, DensityUtils.dp2px(context, 10.0F), 0);
            }
            viewAllLayout.setLayoutParams(layoutParams);
            String question = topicDetailInfo.getTitle();
            BBSQaReplyInfo bbsQaReplyInfo = topicDetailInfo.getLast_reply();
            // An empty title hides the answer but does not reset the question text.
            if (!TextUtils.isEmpty(question)) {
                questionView.setText(question);
                if (bbsQaReplyInfo != null) {
                    answerLayout.setVisibility(View.VISIBLE);
                    String body_original = bbsQaReplyInfo.getBody_original();
                    if (TextUtils.isEmpty(body_original)) {
                        answerView.setText("此回答诚意满满，全是[图]");
                    } else {
                        // Runs of whitespace, including line breaks, collapse to single spaces
                        // before trimming, so "a\n\n b " shows as "a b".
                        answerView.setText(body_original.replaceAll("\\s{1,}", " ").trim());
                    }
                } else {
                    answerLayout.setVisibility(View.GONE);
                }
            } else {
                answerLayout.setVisibility(View.GONE);
            }
        }
    }
}
