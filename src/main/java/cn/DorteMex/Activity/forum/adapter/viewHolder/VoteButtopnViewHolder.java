/*
 * Binds the footer of a vote post: a line with days remaining and participant count, and a submit
 * button. The button's background, label and click handler follow voteState, the static
 * ForumShareUtil.sharedFlag and the post's vote operation string. Call setVoteState and
 * setListener before bind, because bind reads voteState and the click handler calls the listener.
 * Branches are checked in order, so a not-started or expired state overrides the vote operation.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.listener.ItemActionListener;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VoteButtopnViewHolder extends BaseViewHolder {
    private TextView voteNumView;

    private TextView tagView;
    private TextView submitButton;
    private ItemActionListener listener;
    /**
     * Only 0 and 2 have their own branches, and any other value lets the share flag and vote
     * operation decide. The field defaults to 0, so a holder that never received a state shows the
     * not-started label.
     */
    private int voteState;

    public VoteButtopnViewHolder(View itemView) {
        super(itemView);
        submitButton = itemView.findViewById(R.id.tv_submit);
        tagView = itemView.findViewById(R.id.tv_tag);
        voteNumView = itemView.findViewById(R.id.tv_vote_p_num);
    }

    public void bind(BodyOriginal bodyOriginal) {
        // For example, 3 remaining days and 120 participants give "剩余3天  120人已参与".
        tagView.setText(new StringBuilder().append("剩余").append(bodyOriginal.getRemaining_days()).append("天")
                .append("  ").append(bodyOriginal.getVote_participants()).append("人已参与").toString());

        if (voteState == 0) {
            submitButton.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.bg_vote_post_gray));
            submitButton.setText("投票未开始");
            submitButton.setOnClickListener(null);
        } else if (voteState == 2) {
            submitButton.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.bg_vote_post_gray));
            submitButton.setText("投票已过期");
            submitButton.setOnClickListener(null);
        } else if (ForumShareUtil.sharedFlag) {
            submitButton.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.bg_vote_post_gray));
            if (TextUtils.equals("voted_today", bodyOriginal.getVote_operation())) {
                submitButton.setText("已投票，明天再来吧");
            } else {
                submitButton.setText("已投票");
            }
            submitButton.setOnClickListener(null);
        } else if (TextUtils.equals("votable_unlimited", bodyOriginal.getVote_operation()) || TextUtils.equals("votable_one", bodyOriginal.getVote_operation())
                || TextUtils.equals("votable_once_a_day", bodyOriginal.getVote_operation())
                || TextUtils.equals("voted_unlimited", bodyOriginal.getVote_operation())
                || TextUtils.equals("voted_before_today", bodyOriginal.getVote_operation())) {
            submitButton.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.bg_vote_post_red));
            submitButton.setText("投票");
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Reports the click to the listener with code 15. This requires setListener to
                    // have been called before the button is tapped.
                    listener.onRangeChanged(15, 0, "", -1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (TextUtils.equals("voted_one", bodyOriginal.getVote_operation())) {
            submitButton.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.bg_vote_post_gray));
            submitButton.setText("已投票");
            submitButton.setOnClickListener(null);
        } else if (TextUtils.equals("voted_today", bodyOriginal.getVote_operation())) {
            submitButton.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.bg_vote_post_gray));
            submitButton.setText("已投票，明天再来吧");
            submitButton.setOnClickListener(null);
        }
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * The new state takes effect only on the next call to bind.
     */
    public void setVoteState(int voteState) {
        this.voteState = voteState;
    }
}
