/*
 * Shows a topic's title in bold and hides both title and icon when the title is empty. A non-empty
 * title marks the BodyOriginalLimit as having shown a title, which TopicBodyViewHolder checks when
 * styling the body at position 2.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.BodyOriginalLimit;
import cn.DorteMex.android.R;

public class TopicTitleViewHolder extends BaseViewHolder {
    private TextView titleView;
    private TextView askIcon;

    public TopicTitleViewHolder(View itemView) {
        super(itemView);
        this.askIcon = itemView.findViewById(R.id.icon_topic_title_ask);
        this.titleView = itemView.findViewById(butterknife.R.id.text);
        titleView.getPaint().setFakeBoldText(true);
    }

    public void bindTitle(BodyOriginal bodyOriginal, BodyOriginalLimit limit, int position) {
        if (TextUtils.isEmpty(bodyOriginal.getTopicTitle())) {
            askIcon.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        } else {
            // The flag is set for a non-empty title at any position and is never cleared here.
            if (limit != null) limit.setShowedTitle(true);
            titleView.setVisibility(View.VISIBLE);
            // At position 2 the ask icon is shown and five leading spaces keep the title clear of
            // it. Elsewhere the icon is hidden and the plain title is used.
            if (2 == position) {
                askIcon.setVisibility(View.VISIBLE);
                titleView.setText(new StringBuilder().append("     ").append(bodyOriginal.getTopicTitle()).toString());
            } else {
                askIcon.setVisibility(View.GONE);
                titleView.setText(bodyOriginal.getTopicTitle());
            }
        }
    }
}
