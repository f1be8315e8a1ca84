/*
 * Binds one unboxing card of the home feed: cover, author avatar, product tags, title, user name
 * and view count. The constructor prepares a gray-tinted eye icon as the left drawable of the
 * view-count text once per holder. bindData only changes text, images and visibility, so the icon
 * stays across rebinds.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.UnBoxingTagsLayout;
import cn.dortemex.util.DisplayUtil;

public class HomeUnboxingFeedVH extends CommonViewHolder {
    private ImageView img_cover, img_head;
    private TextView tv_title, tv_username, tv_hot_count;
    private UnBoxingTagsLayout tag_layout;
    private Context mContext;

    public HomeUnboxingFeedVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        img_cover = (ImageView) getView(R.id.img_cover);
        img_head = (ImageView) getView(R.id.img_head);
        tv_title = (TextView) getView(cn.dortemex.kf.R.id.tv_title);
        tv_username = (TextView) getView(R.id.tv_username);
        tv_hot_count = (TextView) getView(R.id.tv_hot_count);
        tag_layout = (UnBoxingTagsLayout) getView(R.id.tag_layout);

        // A null theme is passed, so the drawable is resolved without theme attributes; the result
        // is used right away and must not be null.
        Drawable mViewDrawable = ResourcesCompat.getDrawable(
                mContext.getResources(),
                cn.dortemex.kf.R.drawable.ic_view_eye,
                null);
        mViewDrawable.setColorFilter(ColorUtil.parseColor("#666666", 0), PorterDuff.Mode.SRC_ATOP);
        // setCompoundDrawables, unlike its WithIntrinsicBounds form, draws nothing without bounds,
        // so the bounds are set to the drawable's own size first.
        mViewDrawable.setBounds(0, 0, mViewDrawable.getIntrinsicWidth(), mViewDrawable.getIntrinsicHeight());
        tv_hot_count.setCompoundDrawablePadding(DisplayUtil.dpToPxStatic(2.0F));
        tv_hot_count.setCompoundDrawables(mViewDrawable, null, null, null);
    }

    public void bindData(RecommendFeedBean feedBean) {
        if(feedBean == null || feedBean.getElementInfoBean() == null){
            return;
        }
        ElementInfoBean elementInfoBean = feedBean.getElementInfoBean();

        // The inherited loadImgWithPicStandardScale loads the cover, rounding only the top corners
        // by 4.
        loadImgWithPicStandardScale(
                img_cover,
                elementInfoBean.getImage(),
                4,
                GlideRoundTransform.CornerType.TOP
        );

        GlideImageLoader.withContext(mContext)
                .setLowQualityMode(true)
                .loadWithPlaceholderRes(
                        cn.dortemex.kf.R.drawable.icon_default_avatar,
                        elementInfoBean.getHeadImage(),
                        img_head);

        // A null or an empty tag list hides the layout, so setTags is only called with at least
        // one tag.
        if (elementInfoBean.getProductTags() != null && !elementInfoBean.getProductTags().isEmpty()) {
            tag_layout.setVisibility(View.VISIBLE);
            tag_layout.setTags(elementInfoBean.getProductTags());
        } else {
            tag_layout.setVisibility(View.GONE);
        }

        // The leading spaces are part of the text itself, so the content always starts after that
        // blank run; changing their count moves where the title begins.
        tv_title.setText("           " + StringUtils.nullToEmpty(elementInfoBean.getContent()));
        tv_username.setText(StringUtils.nullToEmpty(elementInfoBean.getUserName()));
        if (StringUtils.isBlankText(elementInfoBean.getViewCount())) {
            tv_hot_count.setVisibility(View.GONE);
        } else {
            tv_hot_count.setText(elementInfoBean.getViewCount());
            tv_hot_count.setVisibility(View.VISIBLE);
        }
    }
}
