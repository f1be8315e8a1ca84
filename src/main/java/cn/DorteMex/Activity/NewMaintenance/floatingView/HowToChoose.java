/*
 * Slide-up overlay built on BaseFloatinglayer from the fdj_tishi layout that shows three images
 * and hides again when its close area is tapped. open() makes the layer visible and animates its Y
 * translation from the screen height to zero over 300 ms. close() runs the reverse and hides the
 * layer once that animation ends. The opened and animating flags shared by both methods make a
 * call return at once while an animation runs or when the overlay is already in the requested
 * state. reset() puts the layer back off-screen and clears both flags without animating.
 */
package cn.DorteMex.Activity.NewMaintenance.floatingView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.view.Floatinglayer.BaseFloatinglayer;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Collections;

public class HowToChoose extends BaseFloatinglayer {

    public HowToChoose(Context c) {
        super(c, R.layout.fdj_tishi);
    }
    private RelativeLayout closeHideLayout;
    private ImageView mingpaiImage;
    private ImageView doorImage;
    private ImageView engineImage;
    /**
     * Becomes true only when the opening animation finishes and false as soon as close() begins,
     * so it reads false during the slide-in.
     */
    public boolean opened;
    /**
     * True while either slide animation runs; open() and close() both refuse to start while it is
     * set.
     */
    private boolean animating;

    private boolean isOpened() {
        return opened;
    }

    @Override
    public final void open() {
        if (animating || opened) {
            return;
        }
        animating = true;
        final AnimatorSet anim = new AnimatorSet();
        // The layer has to be visible before the slide begins, and a start value of
        // CGlobal.screenHeight places it one full screen height below its resting position.
        layerView.setVisibility(View.VISIBLE);
        ObjectAnimator an_tran = ObjectAnimator.ofFloat(layerView,
                View.TRANSLATION_Y, CGlobal.screenHeight, 0f);
        // The inherited animators list is reused, so it is cleared first; otherwise animators left
        // from an earlier call would play in this set too.
        animators.clear();
        Collections.addAll(animators, an_tran);
        anim.playTogether(animators);
        anim.setDuration(300);
        anim.start();
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (floatingListener != null) {
                    floatingListener.OpenStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (floatingListener != null) {
                    floatingListener.OpenEnd();
                }
                animating = false;
                opened = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled opening still reports OpenEnd and releases the guard, but leaves
                // opened false, so a later open() can run again.
                if (floatingListener != null) {
                    floatingListener.OpenEnd();
                }
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    public final void close() {
        if (animating || !opened) {
            return;
        }
        animating = true;
        // opened is cleared at the start rather than at the end, so a second close() is rejected
        // at once, and open() stays blocked by animating until the slide-out finishes.
        opened = false;
        final AnimatorSet anim = new AnimatorSet();

        ObjectAnimator an_tran = ObjectAnimator.ofFloat(layerView, View.TRANSLATION_Y,
                0f, CGlobal.screenHeight);
        animators.clear();
        Collections.addAll(animators, an_tran);
        anim.playTogether(animators);
        anim.setDuration(300);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (floatingListener != null) {
                    floatingListener.CloseStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The layer is hidden only after it has slid fully off-screen, at a translation
                // equal to the screen height.
                layerView.setVisibility(View.GONE);
                animating = false;
                if (floatingListener != null) {
                    floatingListener.CloseEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.start();
    }

    @Override
    public final void initData(Intent intent) {

    }

    @Override
    public final void initView(ViewGroup r) {
        closeHideLayout = r.findViewById(R.id.close_hide_layout);
        closeHideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reports the tap to the Sensors Data analytics helper before closing.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                close();
            }
        });

        mingpaiImage = (ImageView) r.findViewById(R.id.mingpai);
        doorImage = (ImageView) r.findViewById(R.id.weizhi1);
        engineImage = (ImageView) r.findViewById(R.id.weizhi2);

        // Each of the three image views gets its drawable through the shared ImageLoaderUtil
        // instance for this context.
        ImageLoaderUtil.getInstance(context).loadImage(R.drawable.question_dialog_mingpai,mingpaiImage);
        ImageLoaderUtil.getInstance(context).loadImage(R.drawable.question_dialog_mingpai_door,doorImage);
        ImageLoaderUtil.getInstance(context).loadImage(R.drawable.question_dialog_mingpai_fadongji,engineImage);
    }

    @Override
    public final void reset() {
        // Unlike close(), this jumps straight to the off-screen position with no animation and no
        // listener callbacks.
        layerView.setTranslationY(CGlobal.screenHeight);
        layerView.setVisibility(View.GONE);
        animating = false;
        opened = false;
    }

}
