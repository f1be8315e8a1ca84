package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.TopicDetailMessageAdapter;
import cn.DorteMex.android.R;

/**
 * Placeholder row of a topic without replies (layout no_reply_layout); a tap opens the reply box
 * for the topic itself (click code 7 with no reply id).
 */
public class TopicNoReplyViewHolder extends BaseViewHolder {

    private TextView hintView;

    public TopicNoReplyViewHolder(View itemView) {
        super(itemView);
        hintView = getView(R.id.txt_hint);
    }

    public void bindNoReply(final TopicDetailMessageAdapter.OnItemClickListener listener, int contentType) {
        hintView.setText(R.string.topic_no_reply);
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(7, 0, "");
            }
        });
    }
}
