/*
 * Shows one recommended video item as a feed card with a cover, author avatar and name, a title of
 * up to two lines, optional product tags and an optional view count. cellInitialized runs first
 * and keeps the cell's feed bean. postBindView then fills the views found in initView from that
 * bean's element info. A card whose cell carried no feed bean stays blank and gets no click
 * listener.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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
import cn.DorteMex.view.UnBoxingTagsLayout;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

public class GULVideoView extends BaseGulLayout implements CellLifecycleListener {
    private ImageView img_cover;
    private ImageView imgHead;
    private TextView tvTitle;
    private TextView tvUserName;
    private TextView tvZanCount;
    private ImageView imgVideo;
    private UnBoxingTagsLayout tag_layout;
    /**
     * Set only when the initialized cell is a GuessULikeCell. Otherwise it keeps whatever value it
     * already held, and postBindView reads it from here.
     */
    private RecommendFeedBean recommendFeed;
    @Override
    public void cellInitialized(BaseCell Cell) {
        if (Cell instanceof GuessULikeCell) {
            recommendFeed = ((GuessULikeCell) Cell).getFeedBean();
        }
    }
    public GULVideoView(@NonNull Context context) {
        super(context);
    }
    @Override
    protected void initView() {
        img_cover = findViewById(R.id.img_cover);
        imgHead = findViewById(R.id.img_head);
        tvTitle = findViewById(R.id.tv_title);
        tvUserName = findViewById(R.id.tv_username);
        tvZanCount = findViewById(R.id.tv_zan_count);
        imgVideo = findViewById(R.id.img_video);
        tag_layout = findViewById(R.id.tag_layout);
        // The eye icon is tinted grey and attached once, when the view is set up, rather than on
        // every bind.
        Drawable drawable =  ResourcesCompat.getDrawable(mContext.getResources(),R.drawable.ic_view_eye,null);
        drawable.setColorFilter(ColorUtil.getColor(mContext, "#666666"), PorterDuff.Mode.SRC_ATOP);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic size
        // is applied here first.
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        tvZanCount.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 2f));
        tvZanCount.setCompoundDrawables(drawable,null,null,null);

    }
    @Override
    public void postBindView(BaseCell Cell) {
        if (recommendFeed != null) {
            // The click is registered with the cell, passing this view and event type 0, so it is
            // handled by the module's click support and not here.
            Cell.setOnClickListener(this, 0);
            ElementInfoBean item = recommendFeed.getElementInfoBean();
            if (item != null) {
                loadImgWithPicStandardScale(img_cover, item.getImage(), 4, GlideRoundTransform.CornerType.TOP);
                // A null tag list and an empty one are treated alike: the tag row is collapsed, so
                // a recycled card does not keep an earlier item's tags.
                if (item.getProductTags() == null || item.getProductTags().isEmpty()) {
                    tag_layout.setVisibility(GONE);
                } else {
                    tag_layout.setVisibility(VISIBLE);
                    tag_layout.setTags(item.getProductTags());
                }
                loadProfilePic(item.getHeadImage(), imgHead);
                tvTitle.setMaxLines(2);
                // Null text is turned into an empty string, which also clears a recycled card's
                // old title or user name.
                tvTitle.setText(StringUtils.nullToEmpty(item.getContent()));
                tvUserName.setText(StringUtils.nullToEmpty(item.getUserName()));
                // The counter is hidden whenever the view count is empty, so it is shown only when
                // there is a value to print next to the icon.
                if(StringUtils.isEmpty(item.getViewCount())){
                    tvZanCount.setVisibility(GONE);
                }else{
                    tvZanCount.setText(String.valueOf(item.getViewCount()));
                    tvZanCount.setVisibility(VISIBLE);
                }
                // The video marker is shown for every bound item, because this layout is only used
                // for video entries.
                imgVideo.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_video_feed;
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {

    }
}
