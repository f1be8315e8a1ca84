/*
 * Binds the footer row under a reply's children that offers to expand more replies. bindData picks
 * the row's visibility and label from the item's child size and child position. It also wires a
 * click that tags the view for analytics and passes code 16 with the position to the listener.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ClickUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import listener.ItemClickListener;

/**
 * @Description 帖子详情-子评论底部展开更多Holder
 */
public class TopicRepliesMoreHolder extends BaseViewHolder {

    public TextView tvMore;

    public TopicRepliesMoreHolder(View itemView) {
        super(itemView);
        tvMore = itemView.findViewById(R.id.tv_reply_more);
    }

    public void bindData(TopicReplyInfo item, int position, ItemClickListener mListener) {

        // childPosition is subtracted from childSize to give the count shown. For example,
        // childSize 6 and childPosition 3 gives "展开3条回复".
        int childPosition = item.getChildPosition();
        int childSize = item.getChildSize();

        // Three or fewer children hide the row. From four to eight, the remaining count is always
        // shown.
        if (childSize <= 3) {
            // None more.
            tvMore.setVisibility(View.GONE);
        } else if (childSize <= 8) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(String.format("展开%s条回复", childSize - childPosition));
        } else {
            tvMore.setVisibility(View.VISIBLE);
            // For more than 8 children, positions below 8 show the remaining count; from 8 on
            // the row offers more replies.
            if (childPosition < 8) {
                tvMore.setText(String.format("展开%s条回复", childSize - childPosition));
            } else if (childPosition >= 8) {
                tvMore.setText("展开更多回复");
            }
        }
        tvMore.setOnClickListener(v -> {
            // Drops rapid repeat taps and taps with no listener before any tracking is set.
            if (ClickUtil.isFastClick() || mListener == null) {
                return;
            }
            // The inner catch covers JSONException from put, and the outer catch reports any other
            // failure. The listener is still notified afterwards.
            try {
                JSONObject properties = new JSONObject();
                try {
                    properties.put("topicId", item.getTopic_id());
                    properties.put("objId", item.getId());
                    properties.put("source", item.getSource_id());
                    SensorsDataAPI.sharedInstance().setViewProperties(tvMore, properties);
                } catch (JSONException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().setViewID(tvMore, "bbs_topic_comments_expand_reply");
            mListener.itemOnClick(16, position, "", -1);
        });
    }

}
