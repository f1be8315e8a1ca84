/*
 * Renders an article card with a cover image, the author's avatar, a title, the author name and a
 * view count shown with an eye icon. cellInitialized stores the feed bean from a GuessULikeCell,
 * initView finds the child views, and postBindView fills them. Binding changes nothing if no bean
 * was stored. When the bean has no element info, binding only registers the click and sets the
 * title's line limit.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import cn.DorteMex.Activity.dradeRex.cell.GuessULikeCell;
import cn.DorteMex.Activity.dradeRex.view.BaseGulLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

public class GULArticleView extends BaseGulLayout implements CellLifecycleListener {

    private RecommendFeedBean recommendFeed;

    private ImageView imgCover;
    private ImageView imgHead;
    private TextView tvTitle;
    private TextView tvUserName;
    private TextView tvHotCount;

    public GULArticleView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        if (cell instanceof GuessULikeCell) {
            recommendFeed = ((GuessULikeCell) cell).getFeedBean();
        }
    }

    @Override
    protected void initView() {
        imgCover = findViewById(R.id.img_cover);
        imgHead = findViewById(R.id.img_head);
        tvTitle = findViewById(R.id.tv_title);
        tvUserName = findViewById(R.id.tv_username);
        tvHotCount = findViewById(R.id.tv_hot_count);
    }

    @Override
    public void postBindView(BaseCell cell) {
        // cellInitialized must run first; otherwise recommendFeed is null and the card stays
        // unbound and unclickable.
        if (recommendFeed != null) {
            cell.setOnClickListener(this, 0);

            ElementInfoBean elementInfoBean = recommendFeed.getElementInfoBean();
            if (elementInfoBean != null) {
                // The cover is rounded on its top corners only, with 4 as the corner argument, and
                // the helper scales it to the standard picture ratio; the avatar loads separately
                // from its own URL.
                loadImgWithPicStandardScale(imgCover, elementInfoBean.getImage(), 4, GlideRoundTransform.CornerType.TOP);
                loadProfilePic(elementInfoBean.getHeadImage(), imgHead);
                // With element info the title may wrap to 3 lines; without it the limit is 2.
                tvTitle.setMaxLines(3);
            } else {
                tvTitle.setMaxLines(2);
            }
            // Nothing below can run without element info, so the title, name and count keep
            // whatever a previous bind left in them.
            if (elementInfoBean == null) {
                return;
            }
            tvTitle.setText(StringUtils.toSafeString(elementInfoBean.getContent()));
            tvUserName.setText(StringUtils.toSafeString(elementInfoBean.getUserName()));
            // A blank view count hides the counter entirely rather than showing the icon with no
            // number.
            if (StringUtils.isBlank(elementInfoBean.getViewCount())) {
                tvHotCount.setVisibility(View.GONE);
            } else {
                tvHotCount.setText(elementInfoBean.getViewCount());
                Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_view_eye, null);
                // The eye icon is tinted #666666 with SRC_ATOP, which colours its opaque pixels
                // and keeps its shape.
                drawable.setColorFilter(ColorUtil.getColor(mContext, "#666666"), PorterDuff.Mode.SRC_ATOP);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to the icon's intrinsic size first; the padding puts 2dp between icon
                // and text.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvHotCount.setCompoundDrawablePadding(DensityUtils.dip2px(2.0F));
                tvHotCount.setCompoundDrawables(drawable, null, null, null);
                // Made visible again, because a recycled view may have been hidden by an earlier
                // blank count.
                tvHotCount.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_article_feed;
    }
}
