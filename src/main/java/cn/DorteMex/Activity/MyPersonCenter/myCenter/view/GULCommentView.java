/*
 * Binds one comment-style recommendation feed item into a card showing a cover image, an author
 * avatar, a title and a user name. cellInitialized takes the feed bean from the cell and stores
 * it. postBindView later reads that stored bean to fill the views that initView resolved. The bean
 * must be stored before binding, or the card stays untouched.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.dradeRex.cell.GuessULikeCell;
import cn.DorteMex.Activity.dradeRex.view.BaseGulLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

public class GULCommentView extends BaseGulLayout implements CellLifecycleListener {

    private ImageView imgHead;
    private ImageView imgCover;
    private TextView tvUserName;
    private TextView tvTitle;
    private RecommendFeedBean recommendFeed;

    public GULCommentView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        // Any other cell type leaves recommendFeed unchanged, so binding then does nothing unless
        // a feed was stored earlier.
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
    }

    @Override
    public void postBindView(BaseCell cell) {
        if (recommendFeed != null) {
            // The click listener is attached only when a feed exists, and before the element info
            // is checked.
            cell.setOnClickListener(this, 0);
            ElementInfoBean elementInfoBean = recommendFeed.getElementInfoBean();
            if (elementInfoBean != null) {
                // The cover rounds only its top corners with radius 4, while the avatar goes
                // through a separate profile-picture loader.
                loadImgWithPicStandardScale(imgCover, elementInfoBean.getImage(),
                        4, GlideRoundTransform.CornerType.TOP);
                loadProfilePic(elementInfoBean.getHeadImage(), imgHead);
                tvTitle.setText(StringUtils.toSafeString(elementInfoBean.getContent()));
                tvUserName.setText(StringUtils.toSafeString(elementInfoBean.getUserName()));
            }
        }
    }
    @Override
    public void postUnBindView(BaseCell cell) {
    }
    @Override
    protected int getLayoutID() {
        return R.layout.home_comment_feed;
    }
}
