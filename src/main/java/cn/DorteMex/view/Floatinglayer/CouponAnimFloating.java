/*
 * Dims the screen with a mask view and plays the coupon frame animation on an image, then fades
 * the mask out and hides itself. show and close flip the inherited isShowing flag, so a repeated
 * show or close returns early. The animation's two callbacks drive the lifecycle. The first
 * reports OpenStart to the floating callback. The second starts fadeOutAndClose, whose 100 ms fade
 * ends in close, which hides both views and reports CloseEnd.
 */
package cn.DorteMex.view.Floatinglayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.MyAnimationDrawable;

public class CouponAnimFloating extends BaseFloatinglayer {

    public CouponAnimFloating(Context mContext) {
        super(mContext, R.layout.layout_coupon_anim_floating);
        cancelable = false;
        initView();
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    private void logMemoryUsage() {
        Runtime runtime = Runtime.getRuntime();
        long totalMem = runtime.totalMemory() - runtime.freeMemory();
        String memoryInfo = "total:" + runtime.totalMemory() / 1024 + " ," + "free:" + runtime.freeMemory() / 1024 + " ," + "used:" + totalMem / 1024;
    }

    private ImageView couponImage;

    @Override
    public void bindViews(ViewGroup v) {
        couponImage = (ImageView) v.findViewById(R.id.img);
    }

    @Override
    public void fadeOutAndClose() {
        // Skips the fade when the overlay is already closed.
        if (!isShowing)
            return;
        ObjectAnimator animator = ObjectAnimator.ofFloat(maskView, View.ALPHA, new float[]{0.7f, 0.0f});
        animator.setDuration(100L);
        // close runs on both end and cancel, so the overlay is still hidden and CloseEnd still
        // reported if the fade is cancelled.
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                close();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                close();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    @Override
    public void close() {
        if (!isShowing) {
            return;
        }

        maskView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        // stopped is a static flag on MyAnimationDrawable, so setting it here reaches every user
        // of that class, not just this overlay's animation.
        MyAnimationDrawable.stopped = true;
        isShowing = false;
        // Copies the callback to a local before the null check so the check and the call use the
        // same reference.
        FloatingCallBack callBack = floatingCallBack;
        if (callBack != null) {
            callBack.CloseEnd();
        }
    }

    @Override
    public void show() {
        if (isShowing)
            return;
        maskView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);

        // Ramps the mask from transparent to the 0.7 alpha that fadeOutAndClose later starts from.
        ObjectAnimator animator = ObjectAnimator.ofFloat(maskView, View.ALPHA, new float[]{0.0f, 0.7f});
        animator.setDuration(10L);
        animator.start();
        // Set before the animation starts so the OpenStart callback below sees the overlay as
        // showing.
        isShowing = true;

        MyAnimationDrawable.playAnimation(R.drawable.coupon_anim_list, couponImage, new Runnable() {
            @Override
            public void run() {
                FloatingCallBack callBack = floatingCallBack;
                // isShowing is checked again because close may have run before this callback
                // fires, and then OpenStart is not reported.
                if (callBack != null && isShowing) {
                    callBack.OpenStart();
                }
            }
        }, new Runnable() {

            @Override
            public void run() {
                fadeOutAndClose();
            }
        });
    }
}
