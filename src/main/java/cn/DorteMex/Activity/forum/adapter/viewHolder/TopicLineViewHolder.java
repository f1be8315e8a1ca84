package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;

/**
 * Divider row between the topic body and what follows it (layout listitem_top_detail_item_line).
 */
public class TopicLineViewHolder extends BaseViewHolder {

    public TopicLineViewHolder(View itemView) {
        super(itemView);
    }

    /** The divider carries no data; a recycled row is shown again. */
    public void bindData() {
        setVisible(true);
    }
}
