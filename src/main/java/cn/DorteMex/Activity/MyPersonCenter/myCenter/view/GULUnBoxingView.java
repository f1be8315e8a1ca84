/*
 * Renders an unboxing post card in the recommendation feed. The card shows a cover, the author's
 * avatar and name, product tags, a title and a view count. cellInitialized caches the feed bean
 * from a GuessULikeCell, and postBindView returns early while that bean or its element info is
 * null. initView also prepares a grey eye icon once and attaches it to the left of the view-count
 * text, so binding only changes the text and visibility.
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

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.dradeRex.cell.GuessULikeCell;
import cn.DorteMex.Activity.dradeRex.view.BaseGulLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.UnBoxingTagsLayout;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

/**
 * 开箱
 *
 */
public class GULUnBoxingView extends BaseGulLayout implements CellLifecycleListener {

    private ImageView img_cover, img_head;
    private UnBoxingTagsLayout tag_layout;
    private TextView tv_title, tv_username, tv_hot_count;
    private RecommendFeedBean recommendFeed;

    public GULUnBoxingView(@NonNull Context context) {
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
        img_cover = findViewById(R.id.img_cover);
        img_head = findViewById(R.id.img_head);
        tv_title = findViewById(R.id.tv_title);
        tv_username = findViewById(R.id.tv_username);
        tv_hot_count = findViewById(R.id.tv_hot_count);
        tag_layout = findViewById(R.id.tag_layout);
        // The icon is tinted #666666 with SRC_ATOP, which keeps the icon's shape and replaces its
        // colours.
        Drawable eye = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_view_eye, null);
        eye.setColorFilter(ColorUtil.getColor(mContext, "#666666"), PorterDuff.Mode.SRC_ATOP);
        // Bounds are set explicitly because setCompoundDrawables draws with the drawable's
        // existing bounds rather than its intrinsic size.
        eye.setBounds(0, 0, eye.getIntrinsicWidth(), eye.getIntrinsicHeight());
        tv_hot_count.setCompoundDrawablePadding(DensityUtils.dp2px(2));
        tv_hot_count.setCompoundDrawables(eye, null, null, null);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_unboxing_feed;
    }

    @Override
    public void postBindView(BaseCell cell) {
        if (recommendFeed == null || recommendFeed.getElementInfoBean() == null) {
            return;
        }
        cell.setOnClickListener(this, 0);
        ElementInfoBean elementInfoBean = recommendFeed.getElementInfoBean();

        // The cover goes through the standard-scale loader with radius-4 top corners. No fixed
        // size is passed, unlike the other feed cards.
        loadImgWithPicStandardScale(img_cover, elementInfoBean.getImage(), 4, GlideRoundTransform.CornerType.TOP);

        loadProfilePic(elementInfoBean.getHeadImage(), img_head);

        // Tags are shown only for a non-null, non-empty list. Otherwise the tag layout is hidden.
        if (elementInfoBean.getProductTags() != null && !elementInfoBean.getProductTags().isEmpty()) {
            tag_layout.setVisibility(View.VISIBLE);
            tag_layout.setTags(elementInfoBean.getProductTags());
        } else {
            tag_layout.setVisibility(View.GONE);
        }
        // The content is prefixed with a fixed run of spaces, so the text starts after a blank
        // area at the start of the title line.
        tv_title.setText(ApiHelper.newBuilder("           ").append(StringUtils.emptyIfNull(elementInfoBean.getContent())).toString());
        tv_username.setText(StringUtils.emptyIfNull(elementInfoBean.getUserName()));
        // A null or empty view count hides the label and its eye icon. Otherwise the raw string is
        // shown without a suffix.
        if (StringUtils.isNullOrEmpty(elementInfoBean.getViewCount())) {
            tv_hot_count.setVisibility(View.GONE);
        } else {
            tv_hot_count.setText(elementInfoBean.getViewCount());
            tv_hot_count.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
