package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.TextUtil;

/**
 * Feed card for a comment: cover, author avatar, comment text and author name (as the guess-you-like
 * GULCommentView shows it).
 */
public class HomeCommentFeedVH extends CommonViewHolder {
    private Context mContext;
    private ImageView imgCover;
    private ImageView imgHead;
    private TextView tvTitle;
    private TextView tvUserName;

    public HomeCommentFeedVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        imgCover = getView(R.id.img_cover);
        imgHead = getView(R.id.img_head);
        tvTitle = getView(R.id.tv_title);
        tvUserName = getView(R.id.tv_username);
    }

    public void bindData(RecommendFeedBean bean) {
        if (bean == null || bean.getElementInfoBean() == null) return;
        ElementInfoBean elementInfoBean = bean.getElementInfoBean();

        loadImgWithPicStandardScale(imgCover, elementInfoBean.getImage(), 4, GlideRoundTransform.CornerType.TOP);

        GlideImageLoader.withContext(mContext)
                .setLowQualityMode(true)
                .loadPlaceholderResource(cn.dortemex.kf.R.drawable.icon_default_avatar, elementInfoBean.getHeadImage(), imgHead);

        tvTitle.setText(TextUtil.nullToEmpty(elementInfoBean.getContent()));
        tvUserName.setText(TextUtil.nullToEmpty(elementInfoBean.getUserName()));
    }
}
