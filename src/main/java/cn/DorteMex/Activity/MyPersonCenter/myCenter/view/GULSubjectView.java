/*
 * Renders a topic card in the recommendation feed, with a cover, up to three avatars, a title, an
 * article count and a view count. cellInitialized caches the GuessULikeCell's feed bean, and
 * postBindView reads it, returning early while the feed or its element info is null. initView
 * collects the three avatar views into an array whose order matches the avatar list indices used
 * when binding.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.dradeRex.cell.GuessULikeCell;
import cn.DorteMex.Activity.dradeRex.view.BaseGulLayout;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.thcrashreporter.R;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

/**
 * 猜你喜欢专题
 *
 */
public class GULSubjectView extends BaseGulLayout implements CellLifecycleListener {
    private RecommendFeedBean recommendFeed;
    private TextView tv_title, tv_subject_num, tv_num;
    private ImageView img_cover, iv_p1, iv_p2, iv_p3;

    private ImageView[] iv_avatar;

    public GULSubjectView(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int getLayoutID() {
        // The layout and most ids come from cn.DorteMex.android.R, but tv_title is looked up through
        // the imported crash-reporter R. Both must resolve to the id used in home_subject_feed.
        return cn.DorteMex.android.R.layout.home_subject_feed;
    }

    @Override
    protected void initView() {
        img_cover = findViewById(cn.DorteMex.android.R.id.img_cover);
        tv_title = findViewById(R.id.tv_title);
        tv_subject_num = findViewById(cn.DorteMex.android.R.id.tv_subject_num);
        tv_num = findViewById(cn.DorteMex.android.R.id.tv_num);
        iv_p1 = findViewById(cn.DorteMex.android.R.id.iv_p1);
        iv_p2 = findViewById(cn.DorteMex.android.R.id.iv_p2);
        iv_p3 = findViewById(cn.DorteMex.android.R.id.iv_p3);
        // Index 0 to 2 here pairs with avatars.get(0) to get(2) in postBindView.
        iv_avatar = new ImageView[]{iv_p1, iv_p2, iv_p3};
    }

    @Override
    public void postBindView(BaseCell cell) {
        if (recommendFeed == null || recommendFeed.getElementInfoBean() == null) {
            return;
        }
        // Registered only after both null checks pass.
        cell.setOnClickListener(this, 0);
        ElementInfoBean elementInfoBean = recommendFeed.getElementInfoBean();

        if (TextUtils.isEmpty(elementInfoBean.getImage())) {
            // Resource 0 clears the cover instead of showing a placeholder, so a previously loaded
            // image does not stay on a reused view.
            img_cover.setImageResource(0);
        } else {
            // Rounded on all four corners with radius 4, sized imgWidth by imgWidth.
            loadImg(img_cover, elementInfoBean.getImage(), 4, GlideRoundTransform.CornerType.ALL, imgWidth, imgWidth);
        }

        // Cleared first, so slots left unfilled below do not keep an earlier bind's avatars.
        for (ImageView avatar : iv_avatar) {
            avatar.setImageResource(0);
        }
        if (elementInfoBean.getAvatars() != null) {
            // Caps the loop at the three slots. For example, 5 avatars fill all three slots and 2
            // avatars leave the third slot cleared.
            int size = Math.min(elementInfoBean.getAvatars().size(), 3);
            for (int i = 0; i < size; i++) {
                loadProfilePic(elementInfoBean.getAvatars().get(i), iv_avatar[i]);
            }
        }
        tv_title.setText(StringUtils.emptyIfNull(elementInfoBean.getContent()));
        // The suffix is always appended, so a null topic count shows just "篇内容".
        tv_subject_num.setText(StringUtils.emptyIfNull(elementInfoBean.getTopicCount())+"篇内容");

        // A null or empty view count hides the label. Otherwise, for example, "120" shows as
        // "120人围观".
        if (StringUtils.isNullOrEmpty(elementInfoBean.getViewCount())){
            tv_num.setVisibility(View.GONE);
        }else{
            tv_num.setText(elementInfoBean.getViewCount()+"人围观");
            tv_num.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void cellInitialized(BaseCell cell) {
        if (cell instanceof GuessULikeCell) {
            // A non-GuessULikeCell leaves the cached feed unchanged.
            recommendFeed = ((GuessULikeCell) cell).getFeedBean();
        }
    }
}
