/*
 * Binds the add-vote-option row: each bind clears the VoteList's stored bbs uid and type, then a
 * row click hands the vote and its position to an optional listener.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.listener.VoteAddListener;
import cn.DorteMex.Activity.forum.model.VoteList;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 投票选择标签
 */
public class AddVoteViewHolder extends BaseViewHolder {

    public AddVoteViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(final VoteList vote, final int position, VoteAddListener listener) {
        // A null vote returns before the click listener is replaced, so a recycled row keeps any
        // listener set by an earlier bind.
        if (null == vote) return;
        // 重置UID储存
        vote.setBbsUidAndType(null);
        itemView.setOnClickListener(v -> {
            if (null != listener) {
                listener.onItemClick(vote, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
