/*
 * Pull-to-refresh header that drives one ball view through the RefreshTrigger callbacks. onStart
 * records the header height and restores the ball to full scale, and onMove moves the ball down in
 * proportion to the pull. onRelease starts the ball's frame animation. onComplete stops it and
 * runs two one-second animators that shrink the ball to 0.3 scale and slide it back to zero.
 * onStart must run before onMove, since the move ratio divides by the height it stores.
 */
package com.dortemex.paysdk.ui.recyclerview.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.dortemex.paysdk.R;
import com.dortemex.paysdk.ui.recyclerview.RefreshTrigger;
import com.dortemex.paysdk.utils.WLDensityUtils;

public class RefreshHeaderView extends FrameLayout implements RefreshTrigger {


    private static final int DELAY_TIME = 1000;

    private FrameAnimationView fixedBall;
    private int mHeight;//头部高度
    private ValueAnimator scaleAnimator;
    private ValueAnimator transAnimator;
    private int originHeight;
    private int originWidth;//组件原始的宽和高


    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_recyclerview_refresh_header_view, this);
        fixedBall = findViewById(R.id.fixedBall);
        scaleAnimator = new ValueAnimator();
        // The ball ends each completion at 0.3 scale and stays that way until getOrigialSize
        // resets it at the next onStart.
        scaleAnimator.setFloatValues(1f, 0.3f);
        scaleAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.setDuration(DELAY_TIME);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float anim = (float) animation.getAnimatedValue();
                fixedBall.setScaleX(anim);
                fixedBall.setScaleY(anim);
            }
        });
        transAnimator = new ValueAnimator();
        transAnimator.setDuration(DELAY_TIME);
        // The start value set here is replaced with the ball's current translation each time a
        // refresh completes, so the animation runs from there back to 0.
        transAnimator.setFloatValues(fixedBall.getTranslationY(), 0f);
        transAnimator.setInterpolator(new AccelerateInterpolator());
        transAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float anim = (float) animation.getAnimatedValue();
                fixedBall.setTranslationY(anim);
            }
        });


    }


    @Override
    public void onMove(boolean isComplete, boolean automatic, int moved) {
        if (!isComplete) {
            if (fixedBall != null) {
                // The translation is moved/mHeight of 30dp: with a 200px header, a 100px pull
                // moves the ball by 15dp worth of pixels, and a pull equal to the header height
                // moves it by 30dp.
                fixedBall.setTranslationY((float) moved / (float) mHeight * WLDensityUtils.dp2px(getContext(), 30.0F));
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onReset() {
        if (fixedBall != null) {
            fixedBall.clearAnimation();
        }
    }

    @Override
    public void onRelease() {
        fixedBall.start();
    }

    @Override
    public void onComplete() {
        fixedBall.stop();
        if (fixedBall != null) {
            transAnimator.setFloatValues(fixedBall.getTranslationY(), 0f);
            // Both animators start together and share DELAY_TIME, so the ball shrinks while it
            // slides back.
            transAnimator.start();
            scaleAnimator.start();
        }
    }

    @Override
    public void onStart(boolean automatic, int headerHeight, int finalHeight) {
        mHeight = headerHeight;
        fixedBall.clearAnimation();
        getOrigialSize();
    }


    private void getOrigialSize() {

        // The scale animator always sets X and Y together, so checking X alone tells whether the
        // ball is still shrunk.
        if (fixedBall.getScaleX() != 1) {
            fixedBall.setScaleX(1f);
            fixedBall.setScaleY(1f);
        }
    }
}
