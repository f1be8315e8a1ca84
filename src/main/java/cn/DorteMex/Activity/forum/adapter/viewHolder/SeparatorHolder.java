/*
 * Shows a separator line with an optional tip text. Empty or null content keeps whatever tip the
 * recycled view already had.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.android.R;

public class SeparatorHolder extends TopicBaseRelevantViewHolder {

    TextView tipsView;

    public SeparatorHolder(View itemView) {
        super(itemView);
        tipsView = itemView.findViewById(R.id.tv_separator_line_tips);
    }
    public void bind(BBSFeedTopicItemData data, String content) {
        if(!TextUtils.isEmpty(content) ) {
            tipsView.setText(content);
        }
    }
}
