/*
 * Binds a topic card: a cover with all corners rounded, up to three participant avatars, the
 * title, a content count and a watcher count. The constructor gathers the three avatar views into
 * avatarViews so bind can fill them by index. bind returns early when the feed bean or its element
 * bean is null.
 */
package cn.DorteMex.Activity.recommend.holder2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;

public class TopicViewHolder extends BaseViewHolder {

    private ImageView imageView;
    private TextView titleView;
    private TextView subjectNumView;
    private TextView viewCountView;
    private ImageView avatarView1;
    private ImageView avatarView2;
    private ImageView avatarView3;
    private ImageView[] avatarViews;
    private Context context;

    public TopicViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        imageView = getView(R.id.img);
        titleView = getView(R.id.tv_title);
        subjectNumView = getView(R.id.tv_subject_num);
        viewCountView = getView(R.id.tv_num);
        avatarView1 = getView(R.id.iv_p1);
        avatarView2 = getView(R.id.iv_p2);
        avatarView3 = getView(R.id.iv_p3);
        avatarViews = new ImageView[]{avatarView1, avatarView2, avatarView3};
    }

    public void bind(RecommendFeedBean recommendFeedBean) {
        if (recommendFeedBean == null) {
            return;
        }
        ElementInfoBean elementInfoBean = recommendFeedBean.getElementInfoBean();
        if (elementInfoBean == null) {
            return;
        }

        if (TextUtils.isEmpty(elementInfoBean.getImage())) {
            // Resource id 0 clears the cover, so a reused holder does not keep the previous item's
            // image.
            imageView.setImageResource(0);
        } else {
            GlideImageLoader
                    .with(context)
                    .setLowQuality(true)
                    .loadRoundedDefault(
                            elementInfoBean.getImage(),
                            imageView, 4,
                            GlideRoundTransform.CornerType.ALL);
        }

        //头像
        int minNumber = Math.min(elementInfoBean.getAvatars().size(), 3);
        // At most three avatars are loaded, one per entry of avatarViews. Each list entry is read
        // as a String. A failed load shows icon_default_avatar.
        for (int i = 0; i < minNumber; i++) {
            // Index i stays below minNumber, which is capped at three, so avatarViews[i] is always
            // in range. For example, five avatars load only the first three, and one avatar loads
            // only iv_p1.
            GlideImageLoader
                    .with(context)
                    .setLowQuality(true)
                    .loadWithError(R.drawable.icon_default_avatar, elementInfoBean.getAvatars().get(i),
                            avatarViews[i]);
        }
        // Views beyond the loaded count are cleared; with two avatars the third view is emptied,
        // so an earlier item's avatar does not remain.
        for (int i = minNumber; i < avatarViews.length; i++) {
            avatarViews[i].setImageResource(0);
        }

        titleView.setText(CarTextUtils.emptyIfBlank(elementInfoBean.getContent()));
        // The count is followed by its unit, e.g. "12" gives "12篇内容". A blank count still shows
        // the unit alone.
        subjectNumView.setText(CarTextUtils.emptyIfBlank(elementInfoBean.getTopicCount()) + "篇内容");

        // Watchers get the suffix 人围观, e.g. "300" gives "300人围观", while null or empty hides the
        // view.
        if (CarTextUtils.isEmptyOrNull(elementInfoBean.getViewCount())) {
            viewCountView.setVisibility(View.GONE);
        } else {
            viewCountView.setText(elementInfoBean.getViewCount() + "人围观");
            viewCountView.setVisibility(View.VISIBLE);
        }
    }
}
