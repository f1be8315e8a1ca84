/*
 * A Lottie animation view that catches exceptions thrown while drawing. The first failure is
 * reported with the stored URL and module name. Playback is then stopped, and a bitmap loaded from
 * the URL in the view's image tag replaces the animation. The setters only store the values used
 * in that report.
 */
package com.dortemex.splitview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.util.AnalyticsReporter;
import cn.DorteMex.util.GlideImageLoader;

import com.airbnb.lottie.LottieAnimationView;

import cn.DorteMex.ImageTarget;
import com.bumptech.glide.request.transition.Transition;

public class DialogLottieAnimationView extends LottieAnimationView {
    private Context mContext;
    /**
     * Set on the first draw failure so later failures in the same view are not reported again.
     */
    private boolean sensorTracked = false;
    private String mAeUrl = "";

    private String moduleName = "";
    public void setAeUrl(String url) {
        this.mAeUrl = url;
    }
    public void setModuleName(String name){
        moduleName = name;
    }

    public DialogLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DialogLottieAnimationView(Context context) {
        super(context);
        init(context);
    }

    public DialogLottieAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The context is kept for the fallback image loader.
        mContext = context;
    }
    @Override
    public void onDraw(Canvas canvas) {
        try {
            // Any exception from the Lottie draw is caught here, so a failing frame does not leave
            // onDraw.
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            if (!sensorTracked) {
                sensorTracked = true;
                AnalyticsReporter.trackAeException(mAeUrl,moduleName);
            }
            pauseAnimation();
            cancelAnimation();
            // Only a non-empty string tag triggers the fallback load; success shows the bitmap and
            // makes the view visible, while failure hides the view.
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
    }
}
