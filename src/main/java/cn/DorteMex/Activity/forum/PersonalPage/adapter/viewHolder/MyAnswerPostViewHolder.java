/*
 * Binds one of the user's forum replies into a list row: visibility flags, whitespace-collapsed
 * text, formatted time, vote count, topic title and a nine-image grid. `bind` stores the reply's
 * topic id in the `topicId` field. The row click later reads that field in `openTopicDetail` to
 * open the topic scrolled to replies. Image taps go from the grid adapter to `openPictures`, which
 * repackages the URL list for the picture viewer. The context taken from the item view at
 * construction serves both image loading and every activity start.
 */
package cn.DorteMex.Activity.forum.PersonalPage.adapter.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.forum.BBSTopicDetailAct;
import cn.DorteMex.Activity.forum.model.TopicReplyTo;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.view.imageview.NineImg.NineGridAdapter;
import cn.DorteMex.view.imageview.NineImg.NineGridImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MyAnswerPostViewHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * Taken from the item view once; used for Glide loading and for starting both the viewer and
     * the detail activity.
     */
    private Context context7;

    private RelativeLayout answerLayout;

    private RelativeLayout bestAnswerLayout;

    private RelativeLayout contentLayout;

    /**
     * Written by `bind` and read at click time, so it always reflects the most recently bound
     * reply.
     */
    private int topicId;

    private TextView replyNumText;

    private TextView contentText;

    private TextView createTimeText;

    private TextView zanNumText;

    private TextView titleText;

    private TextView qaTitleText;

    private NineGridImageView<String> imageGrid;

    private String topicTitle;

    private ImageView technicianIcon;

    private ImageView bsIcon;

    private View replyHeadView;

    private View bestHeadView;

    private View lineView;

    public MyAnswerPostViewHolder(View view) {
        super(view);
        context7 = view.getContext();
        bestHeadView = getView(R.id.best_head);

        answerLayout = getView(R.id.rl_my_answer_post);
        answerLayout.setOnClickListener(this);
        bestAnswerLayout = getView(R.id.rl_is_best_answer);
        contentLayout = getView(R.id.re_content);
        replyNumText = getView(R.id.tv_reply_num);
        contentText = getView(R.id.bbs_ques_content);
        createTimeText = getView(R.id.bbs_qa_create_time);
        zanNumText = getView(R.id.bbs_qa_zan_num);
        titleText = getView(R.id.tv_post_title);
        qaTitleText = getView(R.id.tv_qa_title);
        imageGrid = getView(R.id.nine_grid_img);
        technicianIcon = getView(R.id.img_technician);
        bsIcon = getView(R.id.img_bs);
        replyHeadView = getView(R.id.view_reply_head);
        lineView = getView(R.id.view_line);
    }

    /**
     * One adapter per holder, reused across binds. Tapping a cell forwards the full URL list and
     * the tapped index to `openPictures`. Display goes through Glide with `setCacheOnly`, the
     * placeholder as both default and error image, and 150 as the size argument.
     */
    NineGridAdapter<String> imageAdapter = new NineGridAdapter<String>() {
        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
            openPictures(list, index);
        }

        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {

            GlideImageLoader.with(context7)
                    .setCacheOnly()
                    .loadWebpWithSize(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, s, imageView, 150);

        }
    };

    /**
     * Wraps each URL in a `CommentPictureBeen` in list order, so `index` still points at the
     * tapped picture. For example, three URLs with the second tapped give position 1 and imageNum
     * 3. Deletion is disabled through `canDeleteOrNot` false.
     */
    private void openPictures(List<String> urlList, int index) {
        ArrayList<CommentPictureBeen> commentPictureBeens = new ArrayList<>();
        for (int i = 0; i < urlList.size(); i++) {
            CommentPictureBeen commentPictureBeen = new CommentPictureBeen();
            commentPictureBeen.setPicture(urlList.get(i));
            commentPictureBeens.add(commentPictureBeen);
        }
        Intent intent = new Intent(context7, CheckAndDeletePicturesActivity.class);
        intent.putExtra("pictureList", commentPictureBeens);
        intent.putExtra("position", index);
        intent.putExtra("imageNum", urlList.size());
        intent.putExtra("intotype", "FOUND");
        intent.putExtra("canDeleteOrNot", false);
        intent.putExtra("from", "forum");
        context7.startActivity(intent);
    }

    /**
     * When `data` is null, nothing is changed and the views keep whatever a previous bind left.
     * `index` is the row's position among the bound replies.
     */
    public void bind(final TopicReplyTo.Data data, boolean isTopicUserNoShow, int index) {
        if(data != null) {
            topicId = data.getTopic_id();
            if(isTopicUserNoShow) {
                answerLayout.setVisibility(View.GONE);
            } else {
                answerLayout.setVisibility(View.VISIBLE);
            }
            // The best-answer header is hidden only for the first row when it is not a best
            // answer. For example, index 0 with flag 0 gives GONE, index 0 with flag 1 gives
            // VISIBLE, and index 2 with flag 0 gives VISIBLE.
            if(index == 0 && data.getIs_best_answer() == 0) {
                bestHeadView.setVisibility(View.GONE);
            } else {
                bestHeadView.setVisibility(View.VISIBLE);
            }
            if(data.getIs_best_answer() == 1) {
                bsIcon.setVisibility(View.VISIBLE);
            } else {
                bsIcon.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(data.getBody_original())) {
                // Collapses every whitespace run, including newlines, to one space and then trims.
                // For example, "a\n\n  b " becomes "a b". Empty or null text hides the view
                // instead.
                contentText.setText(data.getBody_original().replaceAll("\\s{1,}", " ").trim());
                contentText.setVisibility(View.VISIBLE);
            } else {
                contentText.setVisibility(View.GONE);
            }
            createTimeText.setText(TimeUtil.formatForumTime(data.getCreated_at()));
            // The count is concatenated into a String because `TextView.setText(int)` would treat
            // the number as a resource id.
            zanNumText.setText(data.getVote_count() + "");
            qaTitleText.setText(data.getTopic_title());
            List<String> imageUrls = data.getImage_urls();
            // The adapter is set before the data. Null or empty URL lists hide the grid, so no
            // stale images from a recycled row show.
            imageGrid.setAdapter(imageAdapter);
            if (imageUrls != null && imageUrls.size() > 0) {
                imageGrid.setVisibility(View.VISIBLE);
                imageGrid.setImagesData(imageUrls);
            } else {
                imageGrid.setVisibility(View.GONE);
            }
            // Replaced on each bind; the lambda reads `topicId` only when clicked.
            itemView.setOnClickListener(v -> openTopicDetail(v));
        }
    }

    @SensorsDataInstrumented
    private void openTopicDetail(View v) {
        Intent intent = new Intent(context7, BBSTopicDetailAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("topicId", topicId + "");
        // `scrollToReply` 1 is passed so the detail screen is opened for the reply rather than the
        // topic start.
        bundle.putInt("scrollToReply", 1);
        intent.putExtras(bundle);
        context7.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rl_my_answer_post:
                break;
            default:
                break;
        }
        // Reports the click to Sensors Data auto-tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
