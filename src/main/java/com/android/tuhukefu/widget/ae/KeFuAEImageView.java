/*
 * A Lottie animation view that plays while attached to a window and stops when detached. If
 * Lottie's own drawing throws, it stops the animation and falls back to a still bitmap loaded
 * through Glide from the URL stored under the R.id.image_tag_id tag. It hides itself if that
 * fallback load fails. setAeUrl only stops a running animation and records the new URL; it does
 * not load anything. Touches are never consumed here, since onTouchEvent returns false.
 */
package com.android.tuhukefu.widget.ae;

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

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.dortemex.kefu.R;

import app.util2.GlideUtils;
import cn.DorteMex.BitmapTarget;
import com.bumptech.glide.request.transition.Transition;

public class KeFuAEImageView extends LottieAnimationView
{
    /**
     * Kept for the Glide loads in the onDraw fallback and in showImageFromUrl.
     */
    private Context mContext = null;
    /**
     * Empty means no URL has been recorded yet; setAeUrl only stops a running animation when this
     * is non-empty.
     */
    private String mAeUrl = "";
    private SplitGridHelper.OnSplitClickListener mOnSplitClickListener;
    private boolean isclicking = false;

    public KeFuAEImageView(Context context)
    {
        super(context);
        init(context, null, 0);
    }

    public KeFuAEImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public KeFuAEImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle)
    {
        setClickable(true);
        this.mContext = context;
        setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                // 加载失败时不抛出异常
                if (result != null) {
                    String msg = result.getMessage();
                }
            }
        });
    }


    public String getAeUrl()
    {
        return mAeUrl;
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Avoids restarting an animation that is already running when the view is attached again.
        if (!isAnimating())
        {
            playAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Pause, then cancel, so the animation does not keep running while the view is off-screen.
        pauseAnimation();
        cancelAnimation();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            // Stops the animation so later frames do not repeat the draw that just failed.
            pauseAnimation();
            cancelAnimation();

            // The fallback URL comes from the view tag, not from mAeUrl, so nothing is loaded
            // unless a caller has set that tag to a non-empty string.
            String aeUrl = (String) getTag(R.id.image_tag_id);

            if (!TextUtils.isEmpty(aeUrl)) {
                GlideUtils.loadBitmapSimple(mContext, aeUrl, new BitmapTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Makes the view visible again, since an earlier failed load may have set
                        // it to GONE.
                        setVisibility(View.VISIBLE);
                        setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Hides the view rather than leaving a broken animation frame on screen.
                        setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();

    }

	@Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Always returns false, so this view never consumes a touch, even though init marks it
        // clickable.
        return false;
    }

    public void setAeUrl(String aeUrl)
    {

        // Stops the animation only when a previous URL was set and it is still running. It also
        // drops composition listeners so an earlier load cannot act after the URL changes.
        if (!TextUtils.isEmpty(getAeUrl())) {
            if (isAnimating()) {
                pauseAnimation();
                cancelAnimation();
                removeAllLottieOnCompositionLoadedListener();
            }
        }

        mAeUrl = aeUrl;
    }

    public void setOnSplitClickListener(SplitGridHelper.OnSplitClickListener onSplitClickListener)
    {
        this.mOnSplitClickListener = onSplitClickListener;

    }


    /**
     * Replaces the view's content with a static image loaded by Glide, independent of mAeUrl.
     */
    public void showImageFromUrl(String imgUrl) {
        GlideUtils.loadImageSimple(mContext, this, imgUrl);
    }
}
