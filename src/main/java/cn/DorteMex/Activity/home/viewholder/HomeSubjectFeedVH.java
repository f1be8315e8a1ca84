/*
 * Binds one subject card of the home recommendation feed. The constructor looks up the cover, the
 * title, two counters and three avatar views once, and bindData fills them from the feed bean's
 * ElementInfoBean each time the holder is bound. Each branch in bindData either sets or clears its
 * view, so a recycled holder does not show the previous card's images or counts.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.StringUtils;

public class HomeSubjectFeedVH extends CommonViewHolder {
    private ImageView img_cover,iv_p1,iv_p2,iv_p3;
    private TextView tv_title, tv_subject_num, tv_num;
    /**
     * Holds iv_p1, iv_p2 and iv_p3 in that order, so avatar index i loads into the i-th view; its
     * length of 3 bounds both avatar loops.
     */
    private ImageView[] iv_avatar;
    private Context mContext;

    public HomeSubjectFeedVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        img_cover = (ImageView) getView(R.id.img_cover);
        tv_title = (TextView) getView(cn.dortemex.kf.R.id.tv_title);
        tv_subject_num = (TextView) getView(R.id.tv_subject_num);
        tv_num = (TextView) getView(cn.dortemex.kf.R.id.tv_num);
        iv_p1 = (ImageView) getView(R.id.iv_p1);
        iv_p2 = (ImageView) getView(R.id.iv_p2);
        iv_p3 = (ImageView) getView(R.id.iv_p3);
        iv_avatar = new ImageView[]{iv_p1,iv_p2,iv_p3};
    }

    /**
     * Returns without touching any view when the bean or its element info is null, so such a row
     * keeps whatever it showed before.
     */
    public void bindData(RecommendFeedBean feedBean) {
        if(feedBean == null || feedBean.getElementInfoBean() == null){
            return;
        }
        ElementInfoBean elementInfoBean = feedBean.getElementInfoBean();
        if (TextUtils.isEmpty(elementInfoBean.getImage())) {
            // Resource id 0 clears the cover instead of leaving the last bound card's image in
            // place.
            img_cover.setImageResource(0);
        } else {
            GlideImageLoader.withContext(mContext)
                    .setLowQualityMode(true)
                    .loadRoundedCorners(
                            elementInfoBean.getImage(),
                            img_cover,
                            4,
                            GlideRoundTransform.CornerType.ALL);
        }

        // Capped at 3 to match iv_avatar; with 5 avatars only the first 3 load, and with 1 the
        // other two views are cleared.
        int avatarSize = Math.min(elementInfoBean.getAvatars().size(),3);
        for(int i = 0 ; i < avatarSize; i++){
            GlideImageLoader.withContext(mContext)
                    .setLowQualityMode(true)
                    .loadWebpWithPlaceholder(
                            cn.dortemex.kf.R.drawable.icon_default_avatar,
                            elementInfoBean.getAvatars().get(i),
                            iv_avatar[i]);
        }
        // Starts where the loading loop stopped; with 3 or more avatars this loop does nothing.
        for(int i = avatarSize ; i < iv_avatar.length; i++){
            iv_avatar[i].setImageResource(0);
        }
        tv_title.setText(StringUtils.nullToEmpty(elementInfoBean.getContent()));
        // A null topic count becomes an empty string, so the view then shows only the suffix text.
        tv_subject_num.setText(StringUtils.nullToEmpty(elementInfoBean.getTopicCount()) + "篇内容");
        // A blank view count hides the counter rather than showing the suffix alone.
        if (StringUtils.isBlankText(elementInfoBean.getViewCount())) {
            tv_num.setVisibility(View.GONE);
        } else {
            tv_num.setText(elementInfoBean.getViewCount() + "人围观");
            tv_num.setVisibility(View.VISIBLE);
        }
    }
}
