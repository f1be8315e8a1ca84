/*
 * A Lottie animation view whose area is divided into tap regions by a SplitHelper, and which
 * reports the tapped region's index to a SplitClickListener. Each layout pass hands the view size
 * to the helper, which rebuilds its rectangles. Each touch reaches the helper before normal
 * handling, so a press records its region before the click fires. If drawing throws, playback
 * stops, the failure is reported once, and a bitmap from the URL in the view's image tag replaces
 * the animation. Becoming visible starts playback and any other visibility pauses it.
 */
package com.dortemex.splitview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AnalyticsReporter;
import cn.DorteMex.util.GlideImageLoader;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import cn.DorteMex.ImageTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class AEImageView extends LottieAnimationView {
    /**
     * Holds the region rectangles, the current style and the index of the last pressed region;
     * init creates it, so every constructor has one.
     */
    private SplitHelper mSplit;
    private Context mContext;
    private SplitHelper.SplitClickListener mOnSplitClickListener;
    /**
     * Set on the first draw failure so the analytics report is sent at most once per view.
     */
    private boolean sensorTracked = false;
    /**
     * True only while onSplitClick runs, so a click arriving during that callback can be dropped.
     */
    private boolean isclicking = false;
    private String mAeUrl = "";

    private String moduleName = "";
    /**
     * Only stores the URL, and loads nothing; if a URL was already set and is playing, the
     * animation is first paused and cancelled, and its composition-loaded listeners are removed.
     */
    public void setAeUrl(String url) {
        if (!TextUtils.isEmpty(getAeUrl())) {
            if (isAnimating()) {
                pauseAnimation();
                cancelAnimation();
                removeAllLottieOnCompositionLoadedListener();
            }
        }
        this.mAeUrl = url;
    }

    public void setModuleName(String name){
        moduleName = name;
    }
    public String getAeUrl() {
        return mAeUrl;
    }

    public AEImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AEImageView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public AEImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        setClickable(true);
        mContext = context;
        mSplit = new SplitHelper();
        // Reads the style attribute only; the rectangle list stays empty until onLayout passes a
        // size.
        mSplit.loadAttributes(context, attrs, defStyle);
    }
    private void initView(){
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mOnSplitClickListener != null) {
                    // A click that arrives while a region is set and another click is being
                    // handled is only tracked, not passed on; a press outside every region still
                    // reaches the listener, with index -1.
                    if (mSplit.getClickedIndex() != -1 && isclicking) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    isclicking = true;
                    mOnSplitClickListener.onSplitClick(AEImageView.this, mSplit.getClickedIndex());
                    isclicking = false;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            if (!sensorTracked) {
                sensorTracked = true;
                AnalyticsReporter.trackAeException(mAeUrl,moduleName);
            }
            // Playback is stopped, then the image tag, if it is a non-empty string, is loaded at
            // low quality: success shows the bitmap and makes the view visible, failure hides the
            // view.
            pauseAnimation();
            cancelAnimation();
            String tag = (String) getTag(com.core.android.R.id.image_tag_id);
            if (!TextUtils.isEmpty(tag)) {
                GlideImageLoader.withContext(mContext)
                        .setLowQualityMode(true)
                        .loadBitmapCallback(tag, new ImageTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable drawable) {
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                setVisibility(VISIBLE);
                                setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable drawable) {
                                setVisibility(GONE);
                            }
                        });
            }
        }
        mSplit.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Size is read after super.onLayout so it reflects the new bounds; the click listener is
        // set again on every pass; setSize rebuilds rectangles only when width or height changed,
        // e.g. 300x200 in the 2x2 style gives four 150x100 cells.
        int width = getWidth();
        int height = getHeight();
        initView();
        mSplit.setSize(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The helper sees ACTION_DOWN before super.onTouchEvent, so clickedIndex is already set
        // when the click listener runs on release.
        mSplit.onTouch(event, this);
        return super.onTouchEvent(event);
    }

    public void setOnSplitClickListener(SplitHelper.SplitClickListener listener) {
        this.mOnSplitClickListener = listener;
    }

    public void setStyle(int style) {
        mSplit.setStyle(style);
    }

    /**
     * Switches the helper to the custom style built from these ratios and clears the pressed
     * index.
     */
    public void setOtherStyle(List<SplitRatio> otherStyle) {
        mSplit.setOtherStyles(otherStyle);
    }


    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (!TextUtils.isEmpty(getAeUrl())) {
            final String aeUrl = getAeUrl();
            final boolean animating = isAnimating();
        }
        // Exceptions from starting or pausing playback are caught and reported instead of leaving
        // this callback.
        try {
            if (visibility == VISIBLE) {
                //继续播放 背景
                if (!isAnimating()) {
                    this.playAnimation();
                }
            } else {
                if (isAnimating()) {
                    this.pauseAnimation();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportException(e,null);
        }
    }
}
