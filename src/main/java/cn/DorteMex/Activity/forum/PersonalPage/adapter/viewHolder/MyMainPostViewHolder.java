/*
 * Binds one of the user's own forum topics into a list row. The topic type chooses the reply label
 * and whether a question-status badge appears. The reply count drives both the badge state and the
 * count text. Up to three thumbnails fill a fixed set of image slots. `bind` saves the topic id in
 * a field that `openTopic` reads when the row is tapped, and the context captured at construction
 * is used for sizing, image loading and navigation.
 */
package cn.DorteMex.Activity.forum.PersonalPage.adapter.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.BBSTopicDetailAct;
import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TimeUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MyMainPostViewHolder extends BaseViewHolder implements View.OnClickListener {

    private Context context8;

    private RelativeLayout container;

    private TextView postNumText;

    private TextView postTitleText;

    /**
     * Exactly three slots, filled in the constructor; `bind` indexes them 0 to 2.
     */
    private ImageView[] postImages;

    private LinearLayout imageContainer;

    private TextView solveText;

    private TextView replyText;

    private TextView createTimeText;

    private TextView repliesNumText;

    private View divider;

    private int topicId;

    private String topicTitle;

    public MyMainPostViewHolder(View view) {
        super(view);
        postImages = new ImageView[3];
        context8 = view.getContext();
        container = getView(R.id.rl_my_main_post);
        container.setOnClickListener(this);
        postNumText = getView(R.id.tv_post_num);
        postTitleText = getView(R.id.tv_post_title);
        solveText = getView(R.id.tv_solve);
        replyText = getView(R.id.tv_reply);
        createTimeText = getView(R.id.bbs_qa_create_time);
        repliesNumText = getView(R.id.bbs_qa_replies_num);
        divider = getView(R.id.view_line);
        imageContainer = getView(R.id.ll_my_post_img_container);
        postImages[0] = getView(R.id.img_my_post_1);
        postImages[1] = getView(R.id.img_my_post_2);
        postImages[2] = getView(R.id.img_my_post_3);

    }

    /**
     * When `data` is null, the row is left as previously bound.
     */
    public void bind(final TopicDetailBean data, boolean isUserTopicNoShow) {
        if (data != null) {
            topicId = data.getId();
            if (isUserTopicNoShow) {
                container.setVisibility(View.GONE);
            } else {
                container.setVisibility(View.VISIBLE);
            }
            postTitleText.setText(data.getTitle());
            // Type 1 hides the badge and uses the post-reply label. The later non-2 branch hides
            // the badge again. Types 3 and 4 also get the post-reply label. For any other type
            // except 2, the reply label is not written here.
            if(data.getType() == 1){
                solveText.setVisibility(View.GONE);
                replyText.setText("回帖");
            }
            GradientDrawable drawable=(GradientDrawable)solveText.getBackground();
            // `mutate` gives this view its own drawable state, so `setStroke` does not recolour
            // other views sharing the same background.
            if (drawable != null) drawable = (GradientDrawable) drawable.mutate();
            // Only type 2, questions, shows the badge, with a 1-pixel stroke. Zero replies gives
            // orange "pending". Otherwise `isIs_resolved` picks grey "resolved" or orange
            // "unresolved". For example, 3 replies and unresolved gives `#f57c33` for both stroke
            // and text.
            if(data.getType() == 2){
                solveText.setVisibility(View.VISIBLE);
                replyText.setText("回答");
                if(data.getReply_count()==0){//待回答
                    drawable.setStroke(1,Color.parseColor("#f57c33"));
                    solveText.setText("问·待回答");
                    solveText.setTextColor(Color.parseColor("#f57c33"));
                }else {
                    if (data.isIs_resolved()){
                        drawable.setStroke(1,Color.parseColor("#666666"));
                        solveText.setText("问·已解决");
                        solveText.setTextColor(Color.parseColor("#666666"));
                    }else {
                        drawable.setStroke(1,Color.parseColor("#f57c33"));
                        solveText.setText("问·未解决");
                        solveText.setTextColor(Color.parseColor("#f57c33"));
                    }
                }
            }else {
                solveText.setVisibility(View.GONE);
            }
            if(data.getType() == 3 || data.getType() == 4) {
                replyText.setText("回帖");
            }
            // An empty created_at clears the time.
            if(!TextUtils.isEmpty(data.getCreated_at())) {
                createTimeText.setText(TimeUtil.formatForumTime(data.getCreated_at()));
            } else {
                createTimeText.setText("");
            }
            // Concatenated to a String so `setText` does not treat the count as a resource id.
            repliesNumText.setText(data.getReply_count() + "");
            // Resets the divider to full width and 10dp height, converted to pixels for this
            // device, on every bind.
            divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context8, 10.0F)));
            List<String> imageList = data.getImage_urls();
            if (imageList == null || imageList.isEmpty()) {
                imageContainer.setVisibility(View.GONE);
            } else {
                imageContainer.setVisibility(View.VISIBLE);
                // Each of the three slots loads the URL at its index or becomes INVISIBLE, so the
                // empty slot still takes up its space and the shown images keep their places. For
                // example, two URLs load slots 0 and 1 and leave slot 2 invisible. URLs after the
                // third are not shown.
                for (int i = 0; i < 3; i++) {
                    if (i < imageList.size()) {
                        postImages[i].setVisibility(View.VISIBLE);
                        String imgUrl = imageList.get(i);
                        GlideImageLoader.with(context8)
                                .loadWithError(R.drawable.def_image,imgUrl,postImages[i]);

                    } else {
                        postImages[i].setVisibility(View.INVISIBLE);
                    }
                }
            }
            // Replaced on each bind; `openTopic` reads `topicId` when clicked.
            itemView.setOnClickListener(v -> openTopic(v));
        }
    }

    @SensorsDataInstrumented
    private void openTopic(View v) {
        // Only the topic id is passed as a String; no `scrollToReply` extra is added, unlike the
        // answer row.
        Intent intent = new Intent(context8, BBSTopicDetailAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("topicId", topicId + "");
        intent.putExtras(bundle);
        context8.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rl_my_main_post:
                break;
            default:
                break;

        }
        // Reports the click to Sensors Data auto-tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
