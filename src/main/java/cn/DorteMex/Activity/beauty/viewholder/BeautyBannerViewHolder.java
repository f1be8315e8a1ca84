/*
 * Shows a carousel of beauty banners with a row of dot indicators, and records show and click
 * events. BeautyBannerViewHolder.bindBanners builds one indicator per banner and logs a bannerShow
 * event for each banner. It then configures and starts the Banner, and repaints the dots on each
 * page change. The Banner creates its pages through BannerViewFactory, which inflates an item
 * layout and hands it to BannerItemViewHolder. That holder loads each banner url as a Lottie
 * animation, falls back to a plain image, and on tap opens the banner's router and logs a
 * bannerClick event.
 */
package cn.DorteMex.Activity.beauty.viewholder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.beauty.BeautyTracker;
import cn.DorteMex.Activity.beauty.entity.BeautyConfig.BannersEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.router.api.newapi.RouterNavigator;
import cn.talbelix.leftbanner.Banner;
import cn.talbelix.leftbanner.loader.BannerViewLoader;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.RenderMode;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.splitview.AEImageView;

import java.util.List;

public class BeautyBannerViewHolder extends RecyclerView.ViewHolder {
    private Banner banner;
    private LinearLayout indicatorLayout;

    private Context context;

    public BeautyBannerViewHolder(@NonNull View itemView) {
        super(itemView);
        banner = itemView.findViewById(R.id.beatuy_carousel_banner);
        indicatorLayout = itemView.findViewById(R.id.beatuy_carousel_rcindicaor);
    }

    /**
     * Removes all old indicators on each call, so rebinding does not stack dots. Returns early
     * when the banner view is missing or the list is empty. With a single banner no dots are
     * drawn, but one show event is still logged at index 0.
     */
    public void bindBanners(List<BannersEntity> bannersList, Context context) {
        if (null == banner || bannersList.isEmpty()) {
            return;
        }

        final int count = bannersList.size();
        indicatorLayout.removeAllViews();
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                ImageView ivIndicatorItem = new ImageView(context);
                ivIndicatorItem.setScaleType(ImageView.ScaleType.FIT_XY);
                ivIndicatorItem.setAdjustViewBounds(true);
                // The dot at the banner's current page gets ico_main_l and the rest get
                // ico_main_h; onPageSelected below applies the same rule.
                ivIndicatorItem.setImageResource(i == banner.getCurrentItem() ? R.drawable.ico_main_l : R.drawable.ico_main_h);

                // Each dot is 9dp wide and 3dp tall with 2dp on each side, converted to pixels for
                // the screen density.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil2.dpToPx(context, 9.0F), DensityUtil2.dpToPx(context, 3.0F));
                layoutParams.setMargins(DensityUtil2.dpToPx(context, 2.0F), 0, DensityUtil2.dpToPx(context, 2.0F), 0);
                indicatorLayout.addView(ivIndicatorItem, layoutParams);

                BannersEntity bannersEntity = bannersList.get(i);
                BeautyTracker.trackBannerClick("bannerShow", "", bannersEntity.getImageUrl(), bannersEntity.getRouter(), i);
            }
        } else {
            BannersEntity bannersEntity = bannersList.get(0);
            BeautyTracker.trackBannerClick("bannerShow", "", bannersEntity.getImageUrl(), bannersEntity.getRouter(), 0);
        }

        int height = DensityUtil2.dpToPx(context, 5.0F);
        // Pages advance every 5000 ms, and the offscreen limit equals the banner count so that
        // every page stays created while scrolling.
        banner
                .setAutoPlay(true)
                .setBannerStyle(0)
                .setDelayTime(5000)
                .setOffscreenPageLimit(count)
                .setLayoutParams(height, height)
                .setOneLayoutParamsStyle(0, 0)
                .setViewPagerIsScroll(true)
                .setPages(bannersList, BannerViewFactory::new)
                .start();

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Indicators exist only when count > 1 and are read by child index, so page i
                // repaints the i-th dot; a missing child is skipped.
                if (count > 1) {
                    for (int i = 0; i < count; i++) {
                        ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
                        if (imageView != null) {
                            imageView.setImageResource(position == i ? R.drawable.ico_main_l : R.drawable.ico_main_h);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The Banner calls createView to make a page and displayView to fill it. The factory keeps
     * only the holder from its most recent createView, and displayView binds through that holder.
     */
    public static class BannerViewFactory implements BannerViewLoader<BannersEntity> {
        private BannerItemViewHolder itemHolder;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_carousel_banner_beauty, null, false);
            itemHolder = new BannerItemViewHolder(view);
            return view;
        }

        @Override
        public void displayView(Context context, int position, BannersEntity data) {
            itemHolder.bindBanner(data, position);
        }
    }

    public static class BannerItemViewHolder extends BaseViewHolder {

        private AEImageView bannerImage;

        /**
         * The item starts hidden until bindBanner makes it visible. The image size is derived from
         * AppConfig.launchCount: with a value of 360 the width is 360*328/360 = 328 and the height
         * is 360*80/328 = 87 after integer division.
         */
        public BannerItemViewHolder(View view) {
            super(view);
            setVisible(false);
            bannerImage = view.findViewById(R.id.carousel_banner_img);
            RelativeLayout.LayoutParams bannerLayoutParams = (RelativeLayout.LayoutParams) bannerImage.getLayoutParams();
            bannerLayoutParams.width = AppConfig.launchCount * 328 / 360;
            bannerLayoutParams.height = AppConfig.launchCount * 80 / 328;

            bannerImage.setRenderMode(RenderMode.AUTOMATIC);
            // The Lottie animation loops without end once a composition is set.
            bannerImage.setRepeatCount(ValueAnimator.INFINITE);
            bannerImage.setLayoutParams(bannerLayoutParams);
        }

        private void loadLottie(String url) {
            // Skips empty urls and urls already set on the view, so rebinding the same banner does
            // not start another load. The url is stored before the async load finishes.
            if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, bannerImage.getAeUrl())) {
                bannerImage.setAeUrl(url);
                LottieCompositionFactory.fromUrl(TuHuApplication.getInstance(), url)
                        .addFailureListener(new LottieListener<Throwable>() {
                            @Override
                            public void onResult(Throwable error) {
                                // Fall back to loading the url as a plain image
                                GlideImageLoader.with(getActivity())
                                        .setCacheEnabled(true)
                                        .loadImage(0, 0, url, bannerImage);
                            }
                        }).addListener(new LottieListener<LottieComposition>() {
                    @Override
                    public void onResult(LottieComposition lottieComposition) {
                        // The composition is applied only when both the view and the result are
                        // present.
                        if (null != bannerImage && null != lottieComposition) {
                            bannerImage.setComposition(lottieComposition);
                        }
                    }
                });
            }
        }

        // region bindBanner
        public void bindBanner(BannersEntity bannersEntity, int index) {
            setVisible(true);
            loadLottie(bannersEntity.getImageUrl());
            itemView.setOnClickListener(v -> onBannerClick(bannersEntity, index, v));
            // Touches on the image are forwarded to the item view so its click listener fires, and
            // returning false leaves the image's own touch handling to run as well.
            bannerImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    itemView.onTouchEvent(motionEvent);
                    return false;
                }
            });
        }

        @SensorsDataInstrumented
        private void onBannerClick(BannersEntity bannersEntity, int position, View v) {
            // A banner without a router is not navigated and logs no bannerClick, but the view
            // click is still reported to Sensors Data.
            if (!TextUtils.isEmpty(bannersEntity.getRouter())) {
                RouterNavigator.of(bannersEntity.getRouter()).navigate(context);

                BeautyTracker.trackBannerClick("bannerClick", "", bannersEntity.getImageUrl(), bannersEntity.getRouter(), position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
        // endregion
    }

}
