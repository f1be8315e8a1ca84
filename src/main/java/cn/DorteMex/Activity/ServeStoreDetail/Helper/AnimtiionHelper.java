/*
 * Runs a 300 ms slide-in or slide-out transition for a card screen. playAnimation picks start and
 * end values from the requested Animation_Type, then builds four ObjectAnimators that run
 * together: click_view slides along the given translation property, mainLayout shrinks to 0.9 or
 * grows back to 1, and colorLayout fades in or out. The translation animator also carries the
 * listeners. Its update listener keeps the static scale field in step with the scale animators.
 * Its end listener makes click_view non-clickable and, for the cancel types, resets the scale to
 * 1. The static animator list and the scale field are shared by every call.
 */
package cn.DorteMex.Activity.ServeStoreDetail.Helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.util.Property;
import android.view.View;

import cn.DorteMex.util.ScreenUtil;

import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 专门用于执行动画效果的各种动画---带屏幕由透明到非透明的效果
 */
public class AnimtiionHelper {

    /**
     * Shared by every call; it is cleared at the start of each call, so the new set receives only
     * that call's four animators.
     */
    private static List<Animator> animators = new ArrayList<Animator>();
    //当前的动画屏幕有一个缩放动画的时候
    static float scale = 1f;

    //封装的动画方法
    public static void playAnimation(final View mainLayout,
                                     final View colorLayout,
                                     final View click_view,
                                     Property<View, Float> translationXortranslationY,
                                     final Animation_Type animation_type) {
        // click_view stays clickable while the animation runs; both the end and the cancel
        // listener set it back to non-clickable.
        click_view.setClickable(true);
        animationType = animation_type;
        float translationXassignment1 = 0;
        float translationXassignment2 = 0;
        float ScaleYassignment1 = 0;
        float ScaleYassignment2 = 0;
        float Alphaassignment1 = 0;
        float Alphaassignment2 = 0;
        // An entering type (RIGHT_INTO, BOTTOM_INTO) slides from a full screen width or height to
        // 0, shrinks mainLayout from 1 to 0.9 and fades colorLayout from 0 to 1; its cancel type
        // runs the same values in reverse. Only the distance differs between the right and bottom
        // variants; the axis comes from the translationXortranslationY property the caller passes.
        switch (animation_type) {
            case RIGHT_INTO:
                translationXassignment1 = ScreenUtil.screenWidth;
                translationXassignment2 = 0;

                ScaleYassignment1 = 1;
                ScaleYassignment2 = 0.9f;

                Alphaassignment1 = 0;
                Alphaassignment2 = 1;

                break;
            case RIGHT_INTO_CANCEL:
                //动画执行用的一些数据
                translationXassignment1 = 0;
                translationXassignment2 = ScreenUtil.screenWidth;

                ScaleYassignment1 = 0.9f;
                ScaleYassignment2 = 1;

                Alphaassignment1 = 1;
                Alphaassignment2 = 0;

                break;
            case BOTTOM_INTO:
                translationXassignment1 = ScreenUtil.screenHeight;
                translationXassignment2 = 0;

                ScaleYassignment1 = 1;
                ScaleYassignment2 = 0.9f;

                Alphaassignment1 = 0;
                Alphaassignment2 = 1;

                break;
            case BOTTOM_INTO_CANCEL:

                translationXassignment1 = 0;
                translationXassignment2 = ScreenUtil.screenHeight;

                ScaleYassignment1 = 0.9f;
                ScaleYassignment2 = 1;

                Alphaassignment1 = 1;
                Alphaassignment2 = 0;

                break;
        }

        //创建一个动画集合
        AnimatorSet animatorSet = new AnimatorSet();
        //整个平移动画
        final ObjectAnimator objectAnimator_mainLayout_translationX = ObjectAnimator.ofFloat(click_view, translationXortranslationY, translationXassignment1, translationXassignment2);
        //卡片视图缩放的动画
        final ObjectAnimator objectAnimator_mainLayout_ScaleX = ObjectAnimator.ofFloat(mainLayout, View.SCALE_X, ScaleYassignment1, ScaleYassignment2);
        final ObjectAnimator objectAnimator_mainLayout_ScaleY = ObjectAnimator.ofFloat(mainLayout, View.SCALE_Y, ScaleYassignment1, ScaleYassignment2);
        //透明度过渡动画
        ObjectAnimator objectAnimator_colorLayout_alpha = ObjectAnimator.ofFloat(colorLayout, View.ALPHA, Alphaassignment1, Alphaassignment2);

        animators.clear();
        Collections.addAll(animators, objectAnimator_mainLayout_translationX);
        Collections.addAll(animators, objectAnimator_mainLayout_ScaleX);
        Collections.addAll(animators, objectAnimator_mainLayout_ScaleY);
        Collections.addAll(animators, objectAnimator_colorLayout_alpha);

        objectAnimator_mainLayout_translationX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Runs after the slide finishes; for the two cancel types the scale field and
                // mainLayout are set back to exactly 1, the resting size.
                click_view.setClickable(false);

                //当前动画执行结束后将存储缩放的参数的量值进行重置
                if (animation_type == Animation_Type.RIGHT_INTO_CANCEL || animation_type == Animation_Type.BOTTOM_INTO_CANCEL) {
                    scale = 1;
                    ViewHelper.setScaleX(mainLayout, scale);
                    ViewHelper.setScaleY(mainLayout, scale);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

                // A cancelled animation also releases click_view, but the scale is left where it
                // stopped.
                click_view.setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        // Copied into final locals so the update listener can read them; for RIGHT_INTO at
        // fraction 0.5 the computed scale is 1 + (0.9 - 1) * 0.5 = 0.95.
        final float scaleFrom = ScaleYassignment1;
        final float scaleTo = ScaleYassignment2;
        //获得当前的进度值
        objectAnimator_mainLayout_translationX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // Logs the current translation value of click_view on every frame.
                Log.d("获得当前动画的进度值", "=" + (float) animation.getAnimatedValue());

                // Follows the same fraction as the scale animators, so it ends on their end value.
                scale = scaleFrom + (scaleTo - scaleFrom) * animation.getAnimatedFraction();
                // Sets the same value the SCALE_X and SCALE_Y animators apply for this frame.
                ViewHelper.setScaleX(mainLayout, scale);
                ViewHelper.setScaleY(mainLayout, scale);

            }
        });

        animatorSet.playTogether(animators);
        // Setting the duration on the set applies 300 ms to each of the four animators.
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    //定义当前是动画效果的类型
    private static Animation_Type animationType;


    //判断当前是哪种动画
    public enum Animation_Type {
        RIGHT_INTO,//从右边进入的情况下
        RIGHT_INTO_CANCEL,//从右边进入的取消动画
        BOTTOM_INTO,//从底部进入
        BOTTOM_INTO_CANCEL,//从底部进入的取消动画
    }
}
