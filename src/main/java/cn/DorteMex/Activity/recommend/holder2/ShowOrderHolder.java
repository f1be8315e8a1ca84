/*
 * Renders a user post card in the feed: a picture rounded at the top, the author's avatar and
 * name, the post text and an optional view count with an eye icon. bindData loads both images and
 * sets the title's line limit from the feed tab. It fills the texts with empty strings in place of
 * blanks and shows the count only when one is present.
 */
package cn.DorteMex.Activity.recommend.holder2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;

public class ShowOrderHolder extends BaseViewHolder {
    private ImageView imageView;// 图片

    private TextView titleView; // 标题
    private ImageView avatarView; // 头像
    private TextView usernameView; // 用户名
    private TextView viewCountView; // 浏览量

    private Context context;

    public ShowOrderHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        imageView = getView(R.id.iv_1_1);
        avatarView = getView(R.id.img_head);
        titleView = getView(R.id.tv_title);
        usernameView = getView(R.id.tv_username);
        viewCountView = getView(R.id.tv_hot_count);
    }

    public void bindData(RecommendFeedBean recommendFeedBean) {
        if (recommendFeedBean == null || recommendFeedBean.getElementInfoBean() == null)
            return;

        ElementInfoBean elementInfoBean = recommendFeedBean.getElementInfoBean();

        // Sizing is left to the inherited loadImageSized; the picture is rounded at the top with
        // radius 4.
        loadImageSized(imageView, elementInfoBean.getImage(), 4, GlideRoundTransform.CornerType.TOP);
        // A missing or failing avatar falls back to the default avatar drawable.
        GlideImageLoader.with(context).setLowQuality(true)
                .loadWithError(R.drawable.icon_default_avatar, elementInfoBean.getHeadImage(), avatarView);
        // Posts on the 晒单 tab get three title lines; every other tab gets two.
        if (TextUtils.equals(recommendFeedBean.getTab(), "晒单")) {
            titleView.setMaxLines(3);
        } else {
            titleView.setMaxLines(2);
        }
        titleView.setText(CarTextUtils.emptyIfBlank(elementInfoBean.getContent()));
        usernameView.setText(CarTextUtils.emptyIfBlank(elementInfoBean.getUserName()));

        // An empty count hides the view, so no stale number or icon remains from an earlier bind.
        if (CarTextUtils.isEmptyOrNull(elementInfoBean.getViewCount())) {
            viewCountView.setVisibility(View.GONE);
        } else {
            viewCountView.setText(elementInfoBean.getViewCount());
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_view_eye, null);
            drawable.setColorFilter(ColorUtil.parseColor(context, "#666666"), PorterDuff.Mode.SRC_ATOP);
            // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
            // intrinsic size first; without them the icon would have no area.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The 2 dp gap between the icon and the number is converted to pixels for the view.
            viewCountView.setCompoundDrawablePadding(DensityUtil2.dpToPxSystem(2));
            viewCountView.setCompoundDrawables(drawable, null, null, null);
            viewCountView.setVisibility(View.VISIBLE);
        }
    }
}
