/*
 * Fills rows from a list of forum TopicDetailInfo entries with a single layout. Each bind passes
 * the item and its adapter position to a TireCommentAskViewHolder.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.tireinfo.common.CommonRecyclerViewAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.TireCommentAskViewHolder;

import java.util.List;

public class TireCommentAskAdapter extends CommonRecyclerViewAdapter<TopicDetailInfo> {
    public TireCommentAskAdapter(Context context, List<TopicDetailInfo> topicDetailInfoList, int layoutId) {
        super(context, topicDetailInfoList, layoutId);
    }

    @Override
    public void bindItem(CommonViewHolder holder, TopicDetailInfo item, OnItemClickListener listener) {
        TireCommentAskViewHolder viewHolder = new TireCommentAskViewHolder(holder.itemView);
        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the bind runs while an
        // adapter update is pending. The holder receives that value as is.
        viewHolder.bindTireCommentAsk(item, holder.getAdapterPosition());
    }
}
