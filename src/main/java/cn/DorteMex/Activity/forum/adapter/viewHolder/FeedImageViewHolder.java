/*
 * Shows a cover-image tile for a topic, bound either from a feed item or from a topic detail.
 * bindFeed records the algorithm rank id in the base class and sends taps through the base class's
 * click-area, shence and clickItem steps, while bindDetail sends taps to intentTo. Both bind paths
 * load the same rounded cover, or a placeholder when there is no cover URL.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FeedImageViewHolder extends TopicBaseRelevantViewHolder {

    private ImageView coverView;

    public FeedImageViewHolder(View itemView) {
        super(itemView);
        coverView = getView(R.id.aiv_album_art);
    }

    @SensorsDataInstrumented
    private void onDetailClicked(String moduleName, TopicDetailInfo topicDetail, int position, String zone, View v) {
        intentTo(moduleName, topicDetail, position, zone, "");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFeedClicked(BBSFeedTopicItemData feedTopic, View v) {
        // The base class's click area is set before shence and clickItem run, and clickItem gets
        // empty strings and -1 for its extra arguments.
        clickArea = "正文";
        shence(feedTopic);
        clickItem(feedTopic, "", "", -1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 绑定列表项
     */
    public void bindFeed(BBSFeedTopicItemData feed, String algId) {
        // A null item returns before any view or listener is touched.
        if (feed == null) {
            return;
        }
        algorithmRankId = algId;
        if (TextUtils.isEmpty(feed.getCover_image_url())) {
            coverView.setImageResource(R.drawable.lable_zhanwei);
        } else {
            // Before layout the view width is 0, so 500 is used as the target size; the image is
            // rounded by 4 on all corners.
            GlideImageLoader.withContext(itemView.getContext())
                    .loadRoundedWithSize(feed.getCover_image_url(), coverView, coverView.getWidth() == 0 ? 500 : coverView.getWidth(), 4, GlideRoundTransform.CornerType.ALL);
        }
        itemView.setOnClickListener(v -> onFeedClicked(feed, v));

    }

    public void bindDetail(TopicDetailInfo info, int position, String zone, String topicName) {
        if (info == null) {
            return;
        }
        if (TextUtils.isEmpty(info.getCover_image_url())) {
            coverView.setImageResource(R.drawable.lable_zhanwei);
        } else {
            GlideImageLoader.withContext(itemView.getContext()).loadRoundedWithSize(info.getCover_image_url(), coverView, coverView.getWidth() == 0 ? 500 : coverView.getWidth(), 4, GlideRoundTransform.CornerType.ALL);
        }
        // The lambda passes zone as moduleName and topicName as the zone parameter of
        // onDetailClicked.
        itemView.setOnClickListener(v -> onDetailClicked(zone, info, position, topicName, v));

    }
}
