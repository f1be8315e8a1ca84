package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.UnusefulReason;
import com.android.tuhukefu.widget.KeFuFlowLayout;
import com.dortemex.kefu.R;

/**
 * The "why was this not useful" question under an answer (message type COMMENT_QUESTION, the
 * options in message.getUnusefulReason()). The base row shows the options and reports the chosen
 * one through onUnusefulReason; no layout holds this row, so it builds the three views the base
 * row looks up (ll_comment_question, tv_item_title, fl_questions).
 */
public class KeFuChatRowCommentQuestion extends KeFuChatRow {

    public KeFuChatRowCommentQuestion(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        LinearLayout panel = new LinearLayout(context);
        panel.setId(R.id.ll_comment_question);
        panel.setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        panel.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setId(R.id.tv_item_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        panel.addView(title);
        KeFuFlowLayout questions = new KeFuFlowLayout(context);
        questions.setId(R.id.fl_questions);
        panel.addView(questions, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onFindViewById() {
        // The base row has already looked up the three views built in onInflateView.
    }

    @Override
    public void onSetUpView() {
        UnusefulReason reason = message.getUnusefulReason();
        if (reason == null) {
            onCommentQuestion(null, null, null);
            return;
        }
        onCommentQuestion(reason.getQuestions(), reason.getCommentQuestionTitle(), reason.getTip());
    }

    @Override
    public void onViewUpdate(KeFuMessage msg) {
        // Built locally, never sent: there is no send state to show.
    }
}
