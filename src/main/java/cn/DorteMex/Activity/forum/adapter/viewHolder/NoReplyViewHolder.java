/*
 * Shows the hint row for a topic without replies; bindHint sets the text from the topic_no_reply
 * string resource through the activity each time the row is bound.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.android.R;

public class NoReplyViewHolder extends BaseViewHolder {
    private TextView hintView;

    public NoReplyViewHolder(View itemView) {
        super(itemView);
        hintView = getView(R.id.txt_hint);
    }

    public void bindHint() {
        hintView.setText(getActivity().getString(R.string.topic_no_reply));
    }
}
