/*
 * Binds a related-topic row with a cover image and title and, on tap, opens the topic detail
 * through the inherited `openTopicDetail`. A fixed label is passed as the last argument so the
 * destination receives this row's context.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RelevantTopicHolder extends TopicBaseViewHolder {

    ImageView coverImage;

    TextView titleView;

    public RelevantTopicHolder(View itemView) {
        super(itemView);
        coverImage = itemView.findViewById(R.id.iv_relevant);

        titleView = itemView.findViewById(R.id.tv_relevant);
    }

    @SensorsDataInstrumented
    private void onItemClick(String rankId, TopicDetailInfo topic, int postId, String source,
                             View v) {
        openTopicDetail(rankId, topic, postId, source, "相关推荐");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void bind(TopicDetailInfo topic, int position, String rankId, String source) {
        // `topic` must be non-null here; the subtitle wins over the title whenever it is
        // non-empty.
        if (!TextUtils.isEmpty(topic.getSubtitle())) {
            titleView.setText(topic.getSubtitle());
        } else {
            // A null title is shown as the text "null" because of the concatenation.
            titleView.setText(topic.getTitle() + "");
        }

        // A null or empty URL uses the bundled default drawable instead of starting a Glide load.
        if (TextUtils.isEmpty(topic.getCover_image_url())) {
            coverImage.setImageResource(R.drawable.icon_revelent_default);
        } else {
            GlideImageLoader.with(context).loadImage(topic.getCover_image_url(), coverImage);
        }

        itemView.setOnClickListener(v -> onItemClick(rankId, topic, position, source, v));
    }
}
