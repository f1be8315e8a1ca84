/*
 * Binds a post card: cover image, author avatar, product tags, content title, user name and a view
 * count shown with an eye icon. The constructor looks up the views and prepares the icon once, so
 * bind only sets per-item values. bind returns early when the feed bean or its element bean is
 * null.
 */
package cn.DorteMex.Activity.recommend.holder2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import cn.DorteMex.view.UnBoxingTagsLayout;

public class PostViewHolder extends BaseViewHolder {

    private ImageView imageView;
    private ImageView headImageView;
    private TextView titleView;
    private TextView userNameView;
    private TextView hotCountView;
    private UnBoxingTagsLayout tagsLayout;
    private Context context;

    public PostViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        imageView = getView(R.id.img);
        headImageView = getView(R.id.img_head);
        titleView = getView(R.id.tv_title);
        userNameView = getView(R.id.tv_username);
        hotCountView = getView(R.id.tv_hot_count);
        tagsLayout = getView(R.id.tag_layout);
        // The eye icon is tinted #666666 with SRC_ATOP and given its intrinsic bounds, because
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing without
        // bounds. Doing this here avoids rebuilding the drawable on every bind.
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_view_eye, null);
        drawable.setColorFilter(ColorUtil.parseColor(context,"#666666"), PorterDuff.Mode.SRC_ATOP);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        hotCountView.setCompoundDrawablePadding(DensityUtil2.dpToPxSystem(2.0F));
        hotCountView.setCompoundDrawables(drawable,null,null,null);
    }

    public void bind(RecommendFeedBean recommendFeedBean) {

        if (recommendFeedBean == null) {
            return;
        }
        ElementInfoBean elementInfoBean = recommendFeedBean.getElementInfoBean();
        if (elementInfoBean == null) {
            return;
        }
        // loadImageSized comes from the base class; the 4 and CornerType.TOP round the top corners
        // as in the other holders.
        loadImageSized(imageView,
                elementInfoBean.getImage(),
                4, GlideRoundTransform.CornerType.TOP);
        // The head image URL is passed to the loader as is, with icon_default_avatar as the
        // placeholder.
        GlideImageLoader
                .with(context)
                .setLowQuality(true)
                .loadWithPlaceholder(R.drawable.icon_default_avatar, elementInfoBean.getHeadImage(), headImageView);
        // Tags are shown only for a non-null, non-empty list; otherwise the layout is hidden but
        // not cleared.
        if (elementInfoBean.getProductTags() != null && !elementInfoBean.getProductTags().isEmpty()) {
            tagsLayout.setVisibility(View.VISIBLE);

            tagsLayout.setTags(elementInfoBean.getProductTags());

        } else {
            tagsLayout.setVisibility(View.GONE);
        }
        // The content is prefixed with a fixed run of spaces that indents the first line of the
        // title. emptyIfBlank is applied to the content before it is appended.
        String newContent = new StringBuilder("           ")
                .append(CarTextUtils.emptyIfBlank(elementInfoBean.getContent())).toString();
        titleView.setText(newContent);
        userNameView.setText(CarTextUtils.emptyIfBlank(elementInfoBean.getUserName()));
        // The count string is shown as given, without formatting. An empty or null count hides the
        // whole view, including its icon.
        if (CarTextUtils.isEmptyOrNull(elementInfoBean.getViewCount())) {
            hotCountView.setVisibility(View.GONE);
        } else {
            hotCountView.setText(elementInfoBean.getViewCount());
            hotCountView.setVisibility(View.VISIBLE);
        }
    }
}
