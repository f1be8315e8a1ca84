/*
 * An ImageView that spins as a loading indicator. show makes it visible and starts an endless
 * rotation, and hide sets it to GONE and clears that rotation. The animation is built on the first
 * show and reused after that.
 */
package com.geetest.onelogin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class LoadingImageView extends ImageView {
    public LoadingImageView(Context context) {
        super(context);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Animation animation = null;
    private LinearInterpolator interpolator = null;
    public LoadingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initAnimation() {
        try {
            // Type 1 is Animation.RELATIVE_TO_SELF, so the pivot is the view's centre. It makes
            // one turn per 1000 ms at constant speed. Ending at 359 rather than 360 keeps the last
            // frame from repeating the next loop's first angle.
            animation = new RotateAnimation(0f, 359f, 1, 0.5f, 1,
                    0.5f);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setDuration(1000);
            interpolator = new LinearInterpolator();
            animation.setInterpolator(interpolator);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        if (animation == null) {
            initAnimation();
        }
        this.setVisibility(View.VISIBLE);
        this.startAnimation(animation);
    }

    public void hide() {
        this.setVisibility(View.GONE);
        this.clearAnimation();
    }
}
