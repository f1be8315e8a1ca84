/*
 * Shows a shop tab's banner in one of three modes chosen by setBanner. A null or empty list shows
 * nothing, one URL shows a single static rounded image, and two or more show a scrolling
 * CommonImageBannerView with a separate RoundCornerIndicaor. The views come from
 * include_tab_store_banner, which the constructor inflates into this layout and initView looks up
 * once. setIndicatorEntity restyles the indicator on its own, and taps in either mode reach the
 * same OnItemClickListener as a position index.
 */
package cn.DorteMex.Activity.stores.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.RatioImageView;
import cn.dortemex.util.DisplayUtil;

import listeners.OnItemClickListener;

import java.util.List;

import indicator.IndicatorStyle;
import pageindicator.indicator.RoundCornerIndicaor;

public class TabStoreBanner extends LinearLayout {

    private CommonImageBannerView mBanner;
    private RoundCornerIndicaor mIndicator;

    private RatioImageView imgBannerOnlyOne;
    private FrameLayout layoutBannerContainer;


    public TabStoreBanner(Context context) {
        this(context, null);
    }

    public TabStoreBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run after the inflate, because the four views it looks up are children added
     * by it.
     */
    public TabStoreBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.include_tab_store_banner, this);

        initView();
    }

    private void initView() {
        imgBannerOnlyOne = findViewById(R.id.iv_banner_only_one);
        layoutBannerContainer = findViewById(R.id.layout_banner_container);
        mBanner = findViewById(R.id.banner_view);
        mIndicator = (RoundCornerIndicaor) findViewById(cn.dortemex.kf.R.id.indicator_view);
    }

    /**
     * Can be called again with new data; each call sets the visibility of both the container and
     * the single image, so only the mode for the current list shows.
     */
    public void setBanner(Context context, List<String> banners, OnItemClickListener<Integer> onItemClickListener) {
        if (banners == null || banners.size() <= 0) {
            layoutBannerContainer.setVisibility(View.GONE);
            imgBannerOnlyOne.setVisibility(View.GONE);
            return;
        }
        GlideImageLoader imageLoader = GlideImageLoader.createForContext(context);
        if (banners.size() == 1) {
            //只有一条广告时，轮播控件不滚动
            layoutBannerContainer.setVisibility(View.GONE);
            imgBannerOnlyOne.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The default height uses the same rule as CommonImageBannerView:
            // (AppState.launchCount - 24dp in px) * 290 / 1080.
            layoutParams.height = (AppState.launchCount - DisplayUtil.dpToPx(getContext(), 24.0f)) * 290 / 1080;
            String url = banners.get(0);
            if (!TextUtil.isBlankText(url)) {
                int[] imgSize = GlideImageLoader.createForContext(context).parseImageSize(url);
                // imgSize[1] is used as height and imgSize[0] as width; a zero height or width falls
                // back to the default ratio.
                if (imgSize != null && imgSize.length == 2 && imgSize[1] != 0 && imgSize[0] != 0) {
                    layoutParams.height = (AppState.launchCount - DisplayUtil.dpToPx(getContext(), 24.0f)) * imgSize[1] / imgSize[0];
                }
                imageLoader.loadWithRadius(url, imgBannerOnlyOne, 8);
            } else {
                imageLoader.loadRoundedResource(R.drawable.zhanwei_banner, imgBannerOnlyOne, 8);
            }
            imgBannerOnlyOne.setLayoutParams(layoutParams);
            // A single image always reports position 0.
            imgBannerOnlyOne.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(0);
                    }
                }
            });

        } else {
            layoutBannerContainer.setVisibility(View.VISIBLE);
            imgBannerOnlyOne.setVisibility(View.GONE);
            // setSource returns the banner, so scrolling starts right after the URL list is set.
            mBanner.setSource(banners).startScroll();
            if (banners != null && banners.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
                // The indicator is bound to the banner's ViewPager, with the URL count as its page
                // count.
                mIndicator.setViewPager(mBanner.getViewPager(), banners.size());
            } else {
                mIndicator.setVisibility(View.GONE);
            }
            // The listener is handed to the banner, which reports the tapped page's position.
            mBanner.setOnItemClickListener(onItemClickListener);
        }

    }

    /**
     * A null style leaves the indicator as it is; otherwise the gap, corner radius, size, both
     * colors and the selected-width extra are copied across.
     */
    public void setIndicatorEntity(IndicatorStyle indicatorEntity) {
        if (indicatorEntity == null) {
            return;
        }
        mIndicator.setIndicatorGap(indicatorEntity.getGap());
        mIndicator.setCornerRadius(indicatorEntity.getCornerRadius());

        mIndicator.setIndicatorWidth(indicatorEntity.getWidth());
        mIndicator.setIndicatorHeight(indicatorEntity.getHeight());
        mIndicator.setSelectColor(indicatorEntity.getSelectedColor());
        mIndicator.setUnselectColor(indicatorEntity.getUnselectedColor());
        mIndicator.setSelectIndicatorWidthExtra(indicatorEntity.getSelectWidthExtra());

        // The cast needs the indicator to carry FrameLayout params, and any other params type
        // throws ClassCastException. Only the bottom margin comes from the style; the other three
        // margins become 0.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, indicatorEntity.getBottomMargin());
        mIndicator.setLayoutParams(layoutParams);
    }
}
