/*
 * Binds one video card of the home feed: cover, product tags, author avatar, a title of at most
 * two lines, user name and view count, with the video badge shown on each bound card. The
 * constructor attaches a gray-tinted eye icon to the count text once, and bindData refreshes the
 * rest for each item.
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

public class HomeVideoFeedVH extends CommonViewHolder {
    private ImageView imgCover, imgHead, imgVideo;
    private UnBoxingTagsLayout tag_layout;
    private TextView tvTitle, tvUserName, tvZanCount;
    private Context mContext;

    public HomeVideoFeedVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        imgCover = (ImageView) getView(R.id.img_cover);
        imgHead = (ImageView) getView(R.id.img_head);
        tvTitle = (TextView) getView(cn.dortemex.kf.R.id.tv_title);
        tvUserName = (TextView) getView(R.id.tv_username);
        tvZanCount = (TextView) getView(R.id.tv_zan_count);
        imgVideo = (ImageView) getView(cn.dortemex.kf.R.id.img_video);
        tag_layout = (UnBoxingTagsLayout) getView(R.id.tag_layout);

        // The drawable must not be null. It is given bounds of its own size before
        // setCompoundDrawables, which draws nothing without bounds.
        Drawable mViewDrawable = ResourcesCompat.getDrawable(
                mContext.getResources(),
                cn.dortemex.kf.R.drawable.ic_view_eye,
                null);
        mViewDrawable.setColorFilter(ColorUtil.parseColor("#666666", 0), PorterDuff.Mode.SRC_ATOP);
        mViewDrawable.setBounds(0, 0, mViewDrawable.getIntrinsicWidth(), mViewDrawable.getIntrinsicHeight());
        // The padding is 2dp, converted with the holder's context.
        tvZanCount.setCompoundDrawablePadding(DisplayUtil.dpToPx(getContext(), 2.0F));
        tvZanCount.setCompoundDrawables(mViewDrawable, null, null, null);
    }

    public void bindData(RecommendFeedBean feedBean) {
        // A null bean or a null element info returns early, leaving the previous item's content in
        // place.
        if(feedBean == null){
            return;
        }
        ElementInfoBean elementInfoBean = feedBean.getElementInfoBean();
        if(elementInfoBean == null){
            return;
        }
        // Rounds only the top corners, radius 4, through the inherited standard-scale loader.
        loadImgWithPicStandardScale(
                imgCover,
                elementInfoBean.getImage(),
                4,
                GlideRoundTransform.CornerType.TOP
        );

        // A null or an empty tag list hides the layout, so setTags only gets a non-empty list.
        if (elementInfoBean.getProductTags() != null && !elementInfoBean.getProductTags().isEmpty()) {
            tag_layout.setVisibility(View.VISIBLE);
            tag_layout.setTags(elementInfoBean.getProductTags());
        } else {
            tag_layout.setVisibility(View.GONE);
        }

        GlideImageLoader.withContext(mContext)
                .setLowQualityMode(true)
                .loadWithPlaceholderRes(
                        cn.dortemex.kf.R.drawable.icon_default_avatar,
                        elementInfoBean.getHeadImage(),
                        imgHead);
        // Set on each bind, so the title is cut to at most two lines whatever its length.
        tvTitle.setMaxLines(2);
        tvTitle.setText(StringUtils.nullToEmpty(elementInfoBean.getContent()));

        tvUserName.setText(StringUtils.nullToEmpty(elementInfoBean.getUserName()));
        if (StringUtils.isBlankText(elementInfoBean.getViewCount())) {
            tvZanCount.setVisibility(View.GONE);
        } else {
            // A blank count hides the view; otherwise the count text is shown as given.
            tvZanCount.setText(String.valueOf(elementInfoBean.getViewCount()));
            tvZanCount.setVisibility(View.VISIBLE);
        }
        // The badge is made visible on each bind and never hidden here, so each card this holder
        // binds shows it.
        imgVideo.setVisibility(View.VISIBLE);
    }
}
