/*
 * Banner of tire product media, built on TireBaseBanner with TireBannerData items, in which
 * onCreateItemView builds each page by item type. Type 1 pages hold a video player, of which the
 * class keeps one instance at a time. Types 0 and 2 show an image with an optional background
 * overlay, and type 2 adds a 3D entry that opens the web view route with the item's 3D URL. The
 * first image page joins a shared element transition and resumes the activity's postponed enter
 * transition once drawn. Item height depends on newStyle, so set it before pages are built.
 */
package pageindicator.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import app.router3.Router2;
import cn.DorteMex.Activity.tireinfo.widget.TireBaseBanner;
import cn.DorteMex.domain.tireInfo.TireBannerData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.VideoPlayerUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

import cn.DorteMex.util.sharetransition.AndroidVersionUtil;

public class TireBanner extends TireBaseBanner<TireBannerData, TireBanner> {
    /**
     * Optional; image taps and 3D entry taps are reported through it.
     */
    private BannerImageClickListener imageClickListener;
    /**
     * Read in onCreateItemView: true gives square items, false gives 16:9.
     */
    private boolean newStyle = false;
    /**
     * Current player, replaced each time a type 1 page is built and exposed through getStandard.
     */
    private JCVideoPlayerStandard mStandard;
    private ImageLoader mImageLoaderUtil;

    public TireBanner(Context context) {
        this(context, null);
    }

    public TireBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TireBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In a layout editor preview the image loader is not looked up.
        if (isInEditMode()) {
            return;
        }
        mImageLoaderUtil = ImageLoader.getInstance(context);
    }

    /**
     * Returns the base class's data list itself, so caller changes affect the banner's data.
     */
    public List<TireBannerData> getList() {
        return mDatas;
    }

    /**
     * Waits for the image's first pre-draw, removes the listener so it runs only once, then
     * resumes the postponed enter transition; mContext must be an AppCompatActivity or the cast
     * throws ClassCastException.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startPostponedEnterTransition(final ImageView a) {
        a.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        a.getViewTreeObserver().removeOnPreDrawListener(this);
                        ((AppCompatActivity) mContext).startPostponedEnterTransition();
                        return true;
                    }
                });
    }

    public JCVideoPlayerStandard getStandard() {
        return mStandard;
    }

    @Override
    public View onCreateItemView(final int position) {
        View view = View.inflate(mContext, R.layout.tire_banner_photo_item, null);//itemlayout
        FrameLayout topLayout = (FrameLayout) view.findViewById(R.id.photo_item_hold);
        // Width is the screen width; height equals it with newStyle, otherwise 9/16 of it with
        // integer division, e.g. 1080 gives 607.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtil.screenWidth,
                newStyle ? ScreenUtil.screenWidth : ScreenUtil.screenWidth * 9 / 16);
        ImageView adImg = (ImageView) view.findViewById(R.id.icon_imgView);
        ImageView tireBg = (ImageView) view.findViewById(R.id.iv_show_include_install);
        ImageView img_three_dimension_entery = view.findViewById(R.id.img_three_dimension_entery);
        final TireBannerData bannerListBody = mDatas.get(position);
        // Type 1 is a video and types 0 and 2 are images; any other type returns the inflated
        // layout with nothing bound.
        if (bannerListBody.getType() == 1) {
            // The previous player is released and detached from its parent before a new one is
            // created, so one player at a time is kept.
            if (null != mStandard) {
                mStandard.release();
                if (mStandard.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mStandard.getParent()).removeView(mStandard);
                }
                mStandard = null;
            }
            mStandard = new JCVideoPlayerStandard(getContext());
            mStandard.setUp(bannerListBody.getVideoUrl()
                    , 1, "");
            VideoPlayerUtil.bindPlayerStateListener(mStandard);
            if (!TextUtils.isEmpty(bannerListBody.getUrl())) {
                mImageLoaderUtil.displayImage(bannerListBody.getUrl(), mStandard.thumbImageView);

            }
            topLayout.addView(mStandard);
            // Playback starts on its own only on Wi-Fi, by performing a click on the start button;
            // any exception is reported so item creation still finishes.
            try {
                if (JCUtils.isWifiConnected(getContext())) {
                    mStandard.startButton.performClick();
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.getMessage();
            }
        } else if (bannerListBody.getType() == 0 || bannerListBody.getType() == 2) {
            adImg.setOnClickListener(new MyClick(adImg, position));
            // Only the first page gets the shared transition name and resumes the postponed enter
            // transition.
            if (position == 0) {
                AndroidVersionUtil.setShareTransitionName(adImg);
                startPostponedEnterTransition(adImg);
            }
            mImageLoaderUtil.displayImage(bannerListBody.getUrl(), adImg);
            // The overlay is shown only when a background icon URL is present.
            if (!StringUtils.isEmpty(bannerListBody.getTireBackgroundIconUrl())) {
                tireBg.setVisibility(VISIBLE);
                mImageLoaderUtil.displayImage(bannerListBody.getTireBackgroundIconUrl(), tireBg);
            } else {
                tireBg.setVisibility(GONE);
            }
            img_three_dimension_entery.setVisibility(bannerListBody.getType() == 2 ? VISIBLE : GONE);

            // With an empty 3D URL the tap is only tracked; otherwise the listener is told first,
            // then the web view route opens with the URL under the key "Url".
            img_three_dimension_entery.setOnClickListener(v -> {

                if (!StringUtils.isEmpty(bannerListBody.getThreeDimensionUrl())) {
                    if (imageClickListener != null) {
                        imageClickListener.onThreeDimensionClick();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("Url", bannerListBody.getThreeDimensionUrl());
                    Router2
                            .fromUrl(FilterRouterAtivityEnums.webView.getFormat()).withExtras(bundle).open(getContext());

                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        }


        // Applies the size to the banner itself, not the item view, so each built item sets the
        // same params again.
        setLayoutParams(params);
        return view;
    }

    /**
     * This banner has no indicator: position changes are ignored here and onCreateIndicator
     * returns null.
     */
    @Override
    public void setCurrentIndicator(int position) {

    }

    @Override
    public View onCreateIndicator() {
        return null;
    }

    public void setImageClickListener(BannerImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {

    }

    public void setNewStyle(boolean newStyle) {
        this.newStyle = newStyle;
    }

    /**
     * Keeps the image view and page position from creation time so the listener learns which page
     * was tapped.
     */
    class MyClick implements View.OnClickListener {
        private ImageView imageView;
        private int position;

        public MyClick(ImageView imageView, int position) {
            this.imageView = imageView;
            this.position = position;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            if (null != imageClickListener) {
                imageClickListener.onImageClick(imageView, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * The second argument of onImageClick is the page position passed by MyClick.
     */
    public interface BannerImageClickListener {
        void onImageClick(ImageView imageView, int path);

        default void onVideoClick() {
        }

        default void onThreeDimensionClick() {
        }
    }
}
