/*
 * Binds a question-style topic row (bold title, board name, author avatar and name) and, on tap,
 * opens the topic detail through the inherited `openTopicDetail`, passing an empty last argument.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.forum.model.BBSUsersInfoData;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class QaTopicHolder extends TopicBaseViewHolder {

    private TextView titleView;

    private TextView boardName;

    private ImageView authorHead;

    private TextView authorName;

    public QaTopicHolder(View itemView) {
        super(itemView);

        authorHead = getView(R.id.img_author_head);
        boardName = getView(R.id.tv_qa_board_name);
        titleView = getView(cn.dortemex.thcrashreporter.R.id.tv_title);
        // Bold is applied once to the paint here rather than on every bind.
        titleView.getPaint().setFakeBoldText(true);
        authorName = getView(R.id.tv_author_name);
    }

    @SensorsDataInstrumented
    private void onItemClick(String rankId, TopicDetailInfo topic, int postId, String source,
                             View v) {
        openTopicDetail(rankId, topic, postId, source, "");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void bind(TopicDetailInfo topic, int position, String rankId, String source) {
        // A null topic leaves the row showing whatever the previous bind set.
        if (topic == null) {
            return;
        }
        // Concatenation turns a null title into the text "null" rather than throwing.
        titleView.setText(topic.getTitle() + "");

        boardName.setText(CarTextUtils.emptyIfBlank(topic.getCategory_name()));

        BBSUsersInfoData user = topic.getUser();
        // Without a user, the avatar and name keep their values from an earlier bind of this
        // recycled view.
        if (user != null) {
            GlideImageLoader.with(itemView.getContext())
                    .loadWithSize(R.drawable.portrait, R.drawable.portrait, user.getAvatar(),
                            authorHead, 50, 50);
            authorName.setText(CarTextUtils.emptyIfBlank(user.getName()));
        }
        // The adapter position is what gets passed on as the `postId` argument.
        itemView.setOnClickListener(v -> onItemClick(rankId, topic, position, source, v));
    }
}
