/*
 * Binds an article feed card: a cover with only its top corners rounded, the author's avatar and
 * name, a title, and an optional view count with an eye icon. bindData reads every field from the
 * bean's ElementInfoBean except the tab. The tab comes from the bean itself and decides how many
 * title lines are allowed. Every view is reset on each bind, unless the bean or its element is
 * null.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.DisplayUtil;

public class HomeArticleFeedVH extends CommonViewHolder {
    private Context mContext;
    private ImageView imgCover;
    private ImageView imgHead;
    private TextView tvTitle;
    private TextView tvUserName;
    private TextView tvHotCount;

    public HomeArticleFeedVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        imgCover = getView(R.id.img_cover);
        imgHead = getView(R.id.img_head);
        // The title id comes from the cn.dortemex.kf R class, not from the app's own R.
        tvTitle = getView(cn.dortemex.kf.R.id.tv_title);
        tvUserName = getView(R.id.tv_username);
        tvHotCount = getView(R.id.tv_hot_count);
    }

    public void bindData(RecommendFeedBean bean) {
        if (bean == null || bean.getElementInfoBean() == null) return;
        ElementInfoBean elementInfoBean = bean.getElementInfoBean();

        // Cover loading goes to the inherited loadImgWithPicStandardScale with radius 4 and only
        // the TOP corners rounded.
        loadImgWithPicStandardScale(imgCover, elementInfoBean.getImage(), 4, GlideRoundTransform.CornerType.TOP);

        GlideImageLoader.withContext(mContext)
                .setLowQualityMode(true)
                .loadPlaceholderResource(cn.dortemex.kf.R.drawable.icon_default_avatar, elementInfoBean.getHeadImage(), imgHead);

        // Cards from that tab get a third title line and all others are capped at two. The cap is
        // set on every bind because holders are reused across tabs.
        if (TextUtils.equals(bean.getTab(), "晒单"))
            tvTitle.setMaxLines(3);
        else
            tvTitle.setMaxLines(2);

        tvTitle.setText(TextUtil.nullToEmpty(elementInfoBean.getContent()));
        tvUserName.setText(TextUtil.nullToEmpty(elementInfoBean.getUserName()));

        // A blank count hides the row; the old text stays in the view but cannot be seen.
        if (TextUtil.isBlankText(elementInfoBean.getViewCount())) {
            tvHotCount.setVisibility(View.GONE);
        } else {
            tvHotCount.setText(elementInfoBean.getViewCount());

            // The eye icon is rebuilt on each bind and tinted #666666 with SRC_ATOP, which keeps
            // the icon's shape and replaces its colour.
            Drawable hotDrawable = ResourcesCompat.getDrawable(mContext.getResources(), cn.dortemex.kf.R.drawable.ic_view_eye, null);
            hotDrawable.setColorFilter(ColorUtil.nameToId("#666666", 0), PorterDuff.Mode.SRC_ATOP);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its intrinsic size first.
            hotDrawable.setBounds(0, 0, hotDrawable.getIntrinsicWidth(), hotDrawable.getIntrinsicHeight());
            tvHotCount.setCompoundDrawablePadding(DisplayUtil.dpToPxStatic(2.0F));
            tvHotCount.setCompoundDrawables(hotDrawable, null, null, null);

            tvHotCount.setVisibility(View.VISIBLE);
        }

    }

}
