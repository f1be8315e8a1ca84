/*
 * Shows a poll's title as the header row of a vote list. A null poll keeps whatever title the
 * recycled row showed before.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.model.VoteBody;
import cn.DorteMex.android.R;

public class VoteTitleViewHolder extends BaseViewHolder {
    int position;
    private TextView titleView;

    public VoteTitleViewHolder(View itemView, int position) {
        super(itemView);
        this.position = position;
        titleView = (TextView) getView(R.id.tv_vote_title);
    }

    public void bindVoteTitle(VoteBody voteInfo) {
        if (voteInfo != null) {
            titleView.setText("" + voteInfo.getVote_title());
        }
    }
}
