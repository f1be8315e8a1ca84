/*
 * Shows tire-list banners as a swipeable carousel built on the Flyco BaseBanner. The base class
 * asks onCreateItemView for one page per position, and each page is inflated fresh and filled from
 * the list given to setData. A page gets a rounded picture, an optional Lottie animation and a
 * click handler. The handler passes the item's router URL and track name to the listener from
 * setTireListBannerItemClickListener. setData must be called before the base banner builds its
 * pages, while the click listener is only read when a page is tapped, and no indicator is drawn.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.DorteMex.Activity.TirChoose.TireTrackReport;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireList.AbTestInfo;
import cn.DorteMex.domain.tireList.TireListBannerItem;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.DensityUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class TireListBannerLayout extends BaseBanner<TireListBannerItem, TireListBannerLayout> {

    protected static final String TAG = "TireListBannerLayout";

    private ImageLoader imageLoaderUtil;

    private FrameLayout fl_tire_list_banner;

    private List<TireListBannerItem> tireListBannerItems;

    private List<AbTestInfo> abTestInfos;

    private ItemClickListener tireListBannerItemClick;

    /**
     * Returns the base banner's own data list, which is a separate field from the list stored by
     * setData.
     */
    public List<TireListBannerItem> getList() {
        return mDatas;
    }

    public TireListBannerLayout(Context context) {
        this(context, null, 0);
    }

    public TireListBannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TireListBannerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            return;
        }
        // Skipped in the layout editor preview, so imageLoaderUtil stays null there.
        this.imageLoaderUtil = ImageLoader.getInstance(context);
    }

    @Override
    public View onCreateItemView(int position) {
        // Each call inflates a new page, so no views are shared between positions;
        // fl_tire_list_banner ends up pointing at the most recently built page.
        View v = View.inflate(mContext, R.layout.tire_list_banner_layout, null);
        ImageView iv_picture = v.findViewById(R.id.iv_picture);
        LottieAnimationView lav_animation = v.findViewById(R.id.lav_animation);
        fl_tire_list_banner = v.findViewById(R.id.fl_tire_list_banner);
        // 8dp side padding on each page frame, converted to pixels for the device density.
        fl_tire_list_banner.setPadding(DensityUtil.dipToPx(getContext(), 8), 0, DensityUtil.dipToPx(getContext(), 8), 0);
        lav_animation.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) { // 动画加载报错LottieAnimationView,防止闪退解决办法

            }
        });
        // Position indexes the list from setData, not mDatas; a list shorter than the positions
        // the base banner requests makes get throw IndexOutOfBoundsException.
        if (this.tireListBannerItems != null) {
            TireListBannerItem tireListBannerItem = tireListBannerItems.get(position);
            if (tireListBannerItem != null) {
                // A null image URL leaves the picture empty and skips both the report and the
                // click handler. A blank one loads the bundled default banner instead, and any
                // other value is loaded from the URL, both with a radius of 8.
                if (tireListBannerItem.getBannerImgUrl() != null) {
                    if (StringUtils.isBlank(tireListBannerItem.getBannerImgUrl())) {
                        this.imageLoaderUtil.loadRoundedResource(R.drawable.tire_list_banner_default, iv_picture, 8);
                    } else {
                        this.imageLoaderUtil.loadWithRadius(tireListBannerItem.getBannerImgUrl(), iv_picture, 8);
                    }

                    // Reported once per page build, with a null track name or router URL sent as
                    // an empty string.
                    TireTrackReport.clickBanner(StringUtils.valueOrEmpty(tireListBannerItem.getTrackName()), StringUtils.valueOrEmpty(tireListBannerItem.getRouterUrl()));

                    iv_picture.setOnClickListener(view -> {
                        // Checked at click time, so a listener set after the page was built still
                        // receives clicks; items without a router URL only get tracked.
                        if (tireListBannerItemClick != null && tireListBannerItem.getRouterUrl() != null) {
                            tireListBannerItemClick.onItemClick(tireListBannerItem.getRouterUrl(), StringUtils.valueOrEmpty(tireListBannerItem.getTrackName()));
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                }
                // The animation URL is handled independently of the image URL, so a page can show
                // the animation even when its picture is left empty.
                if (tireListBannerItem.getBannerAeUrl() != null) {
                    lav_animation.setAnimationFromUrl(tireListBannerItem.getBannerAeUrl());
                    lav_animation.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the animation and hiding the view keeps a page without an animation
                    // URL from showing the animation layer.
                    lav_animation.setAnimationFromUrl(null);
                    lav_animation.setVisibility(View.GONE);
                }
            }
        }
        return v;
    }

    @Override
    public View onCreateIndicator() {
        return null;
    }

    @Override
    public void setCurrentIndicator(int position) {

    }

    public void setAbData(List<AbTestInfo> abData) {
        abTestInfos = abData;
    }


    /**
     * Receives a non-null router URL and a track name that is empty rather than null.
     */
    public interface ItemClickListener {
        void onItemClick(String url, String trackName);
    }

    public void setData(List<TireListBannerItem> tireListBannerItems) {
        this.tireListBannerItems = tireListBannerItems;
    }

    public void setTireListBannerItemClickListener(ItemClickListener tireListBannerItemClick) {
        this.tireListBannerItemClick = tireListBannerItemClick;
    }
}
