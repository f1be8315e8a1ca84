/*
 * Handles a click on one reply row. It calls toggleFollow on the owning BBSQAReplyViewHolder with
 * the reply captured at construction, then reports the clicked view to the Sensors Data auto-track
 * helper, so the follow change runs before the click is logged.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;

import cn.DorteMex.Activity.forum.model.TopicReplyInfo;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class ReplyClickListener implements View.OnClickListener {
    public final BBSQAReplyViewHolder holder;
    public final TopicReplyInfo reply;

    public ReplyClickListener(BBSQAReplyViewHolder holder, TopicReplyInfo reply) {
        this.holder = holder;
        this.reply = reply;
    }

    @Override
    public final void onClick(View view) {
        holder.toggleFollow(reply);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
