/*
 * Shows the expand-replies link under a reply thread. `bind` picks the link's visibility and label
 * from the reply's child size and child position. On tap, the link is tagged for analytics with
 * the topic, reply and source ids plus a view id, and then the `ItemActionListener` is asked to
 * expand at the bound position.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.listener.ItemActionListener;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyExpandHolder extends BaseViewHolder {

    TextView moreView;

    public ReplyExpandHolder(View itemView) {
        super(itemView);
        moreView = itemView.findViewById(R.id.tv_more);
    }

    @SensorsDataInstrumented
    private void onExpandClick(ItemActionListener listener, TopicReplyInfo reply, int position,
                               View v) {
        // Without a listener the tap is still tracked, but nothing is tagged or expanded.
        if (listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // A failure to build or attach the properties is only printed; the view id, listener
            // call and tracking below still run.
            try {
                jsonObject.put("topicId", reply.getTopic_id());
                jsonObject.put("objId", reply.getId());
                jsonObject.put("source", reply.getSource_id());
                SensorsDataAPI.sharedInstance()
                        .setViewProperties(moreView, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set before the click is tracked at the end, so the tracked click carries this id.
        SensorsDataAPI.sharedInstance()
                .setViewID(moreView, "bbs_topic_comments_expand_reply");
        // The first, third and fourth arguments are passed as is; only the position comes from
        // `bind`.
        listener.onRangeChanged(16, position, "", -1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void bind(TopicReplyInfo reply, int position, ItemActionListener listener) {
        int currentPosition = reply.getChildPosition();
        int replyCount = reply.getChildSize();
        // With 3 or fewer children the link is hidden. From 4 to 8 it always offers the remainder:
        // 6 children with 2 shown offers 4. Above 8 the number appears only while
        // `currentPosition` is at most 3 (12 children with 3 shown offers 9). Past that, a plain
        // label without a count is shown.
        if (replyCount <= 3) {
            moreView.setVisibility(View.GONE);
        } else if (replyCount <= 8) {
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(String.format("展开%s条回复", replyCount - currentPosition));
        } else {
            moreView.setVisibility(View.VISIBLE);
            if (currentPosition <= 3) {
                moreView.setText(String.format("展开%s条回复", replyCount - currentPosition));
            } else {
                moreView.setText("展开更多");
            }
        }
        moreView.setOnClickListener(v -> onExpandClick(listener, reply, position, v));
    }
}
