/*
 * Shows a list of banner images in one of three states. With nothing to show, it hides everything.
 * With exactly one image, it shows a single ImageView. With more, it shows a scrolling
 * MyCenterBanner with a page indicator. The two setBanner overloads take either plain URLs with a
 * position listener, or ActivityConfiguration entries whose clicks go to an
 * OnActivityClickListener as the whole entity. Size and corner-radius setters store values for the
 * single image and also forward them to MyCenterBanner, so they only affect images loaded after
 * they are called.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.ActivityConfiguration;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.GlideImageLoader;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import indicator.IndicatorStyle;

import pageindicator.indicator.RoundCornerIndicaor;

import listener.DisclaimerListener;

public class CommonActivityBanner extends LinearLayout {
    private FrameLayout layoutBannerContainer;
    private MyCenterBanner mBanner;
    private RoundCornerIndicaor mIndicaor;
    private ImageView imgBannerOnlyOne;
    /**
     * imgWidth and imgHeight are used for sized loading of the single image. imgHeight stays 0
     * until setBannerImgHeight is called.
     */
    private int imgWidth;
    private int imgHeight;
    /**
     * At 0, images load at a size; a positive value switches loading to rounded corners.
     */
    private int imgCornerRadius;
    private OnActivityClickListener clickListener;

    public CommonActivityBanner(Context context) {
        super(context);
        // Each constructor defaults to the full screen width and square corners before inflating.
        imgWidth = AppState.screenWidth;
        imgCornerRadius = 0;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's views to this LinearLayout, which
        // is why initView can find them by ID right afterwards.
        inflater.inflate(R.layout.include_mycenter_banner, this);
        initView();
    }

    public CommonActivityBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imgWidth = AppState.screenWidth;
        imgCornerRadius = 0;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.include_mycenter_banner, this);
        initView();
    }

    public CommonActivityBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        imgWidth = AppState.screenWidth;
        imgCornerRadius = 0;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.include_mycenter_banner, this);
        initView();
    }

    /**
     * Must run after inflation. Every other method relies on these four fields being non-null.
     */
    private void initView() {
        imgBannerOnlyOne = findViewById(R.id.imgBannerOnlyOne);
        layoutBannerContainer = findViewById(R.id.layoutBannerContainer);
        mBanner = findViewById(R.id.banner1);
        mIndicaor = findViewById(R.id.indicator1);
    }

    public void setBackgroundTransparent() {
        // mutate() gives this view its own copy of the background drawable, so zeroing its alpha
        // does not change other views that share the same drawable resource.
        layoutBannerContainer.getBackground().mutate().setAlpha(0);
    }

    /**
     * Null or empty lists hide both views. Exactly one URL uses the single ImageView. Two or more
     * URLs go to the scrolling banner.
     */
    public void setBanner(final Context context, List<String> list, final DisclaimerListener listener) {
        if (list != null && list.size() > 0) {
            final GlideImageLoader imageLoaderUtil =GlideImageLoader.createForContext(context);
            if (list.size() == 1) {
                layoutBannerContainer.setVisibility(GONE);
                imgBannerOnlyOne.setVisibility(VISIBLE);
                String url = list.get(0);
                if (!MyCenterUtil.isEmptyString(url)){
                    // The radius and size are read now, so setBannerCornerRadius,
                    // setBannerImgHeight or setBannerImgWidth must be called before setBanner to
                    // affect this image.
                    if (imgCornerRadius > 0) {
                        imgBannerOnlyOne.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageLoaderUtil.loadWithRadius(url, imgBannerOnlyOne, imgCornerRadius);
                    } else {
                        imageLoaderUtil.loadSizedUrl(url, imgBannerOnlyOne, imgWidth, imgHeight);
                    }
                }else{
                    // A blank URL shows the local placeholder instead of starting a load.
                    imgBannerOnlyOne.setImageResource(R.drawable.ico_nohub);
                }
                imgBannerOnlyOne.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The click is still reported to analytics when no listener was given;
                        // only the callback is skipped.
                        if (listener == null) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        // The single image always reports position 0, matching index 0 of the
                        // list.
                        listener.onItemClick(0);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                layoutBannerContainer.setVisibility(VISIBLE);
                imgBannerOnlyOne.setVisibility(GONE);
                // setSource returns the banner itself, so scrolling starts on the new list
                // straight away.
                mBanner.setSource(list).startScroll();
                if (list.size() > 1) {
                    mIndicaor.setVisibility(VISIBLE);
                    // The indicator is given the banner's ViewPager and the page count, so its
                    // dots track paging.
                    mIndicaor.setViewPager(mBanner.getViewPager(), list.size());
                } else {
                    mIndicaor.setVisibility(GONE);
                }
                // The banner passes the tapped page's position to this listener.
                mBanner.setIgetOneInt(listener);
            }
        }else {
            layoutBannerContainer.setVisibility(GONE);
            imgBannerOnlyOne.setVisibility(GONE);
        }
    }

    /**
     * Stored here for the single image and forwarded to the banner for its pages.
     */
    public void setBannerCornerRadius(int radius) {
        this.imgCornerRadius = radius;
        mBanner.setCornerRadius(radius);
    }

    public void setBannerImgHeight(int height) {
        this.imgHeight = height;
        mBanner.setImgHeight(height);
        // Gives the single image a fixed pixel height at full width.
        imgBannerOnlyOne.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, height));
    }

    public void setBannerImgWidth(int width) {
        this.imgWidth = width;
        mBanner.setImgWidth(width);
    }

    public void setClickListener(OnActivityClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * The clickListener field is read at click time rather than captured here, so setClickListener
     * may be called before or after this method.
     */
    public void setBanner(final Context context, final List<ActivityConfiguration> configurations){
        // A null or empty list hides both the single image and the scrolling container.
        if(configurations==null||configurations.size()==0)
        {
            layoutBannerContainer.setVisibility(GONE);
            imgBannerOnlyOne.setVisibility(GONE);
        }else if(configurations.size()==1){
            layoutBannerContainer.setVisibility(GONE);
            imgBannerOnlyOne.setVisibility(VISIBLE);
            // Loads with no size or corner radius, unlike the URL-based overload.
            GlideImageLoader.withContext(context).loadSimple(configurations.get(0).getImageUrl(),imgBannerOnlyOne);
            imgBannerOnlyOne.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(clickListener==null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    clickListener.onActivityClick(configurations.get(0));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }else{
            layoutBannerContainer.setVisibility(VISIBLE);
            imgBannerOnlyOne.setVisibility(GONE);
            // URLs are copied in the same order, so banner position i maps back to
            // configurations.get(i) in the listener below.
            List<String> list=new ArrayList<>();
            for(int i=0;i<configurations.size();i++)
            {
                list.add(configurations.get(i).getImageUrl());
            }
            mBanner.setSource(list).startScroll();
            if (list.size() > 1) {
                mIndicaor.setVisibility(VISIBLE);
                mIndicaor.setViewPager(mBanner.getViewPager(), list.size());
            } else {
                mIndicaor.setVisibility(GONE);
            }
            mBanner.setIgetOneInt(new DisclaimerListener() {
                @Override
                public void onItemClick(int position) {
                    if(clickListener==null) {
                        return;
                    }
                    clickListener.onActivityClick(configurations.get(position));
                }
            });
        }

    }

    /**
     * A null style is ignored. Gap, corner radius, size and the extra width of the selected dot
     * are copied onto the indicator.
     */
    public void setIndicatorEntity(IndicatorStyle indicatorStyle) {
        if (indicatorStyle == null) return;
        mIndicaor.setIndicatorGap(indicatorStyle.getGap());
        mIndicaor.setCornerRadius(indicatorStyle.getCornerRadius());
        mIndicaor.setIndicatorWidth(indicatorStyle.getWidth());
        mIndicaor.setIndicatorHeight(indicatorStyle.getHeight());
        mIndicaor.setSelectIndicatorWidthExtra(indicatorStyle.getSelectWidthExtra());
        // The cast assumes the inflated layout puts the indicator directly inside a FrameLayout.
        // The bottom margin replaces any existing margins, since all other sides are set to 0.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIndicaor.getLayoutParams();
        params.setMargins(0, 0, 0, indicatorStyle.getBottomMargin());
        mIndicaor.setLayoutParams(params);
    }

    public interface OnActivityClickListener{
        void onActivityClick(ActivityConfiguration entity);
    }
}
