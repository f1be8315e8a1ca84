/*
 * A Dialog whose dismiss() can shrink the window content toward a target rectangle while fading
 * the window background, and that only truly closes when that animation ends. The target is either
 * a fixed Rect or a view whose on-screen rectangle is measured at dismiss time, and each setter
 * clears the other. With no usable target or no window, dismiss() closes right away, and
 * dismissDirectly() always skips the animation. The dismissing flag stops repeated dismiss() calls
 * from starting overlapping animations.
 */
package cn.DorteMex.marketing.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.dortemex.util.Util;

import com.core.android.R;

/**
 * 消失有缩放动画的Dialog
 */
public class SceneDismissAnimDialog extends Dialog {

    /**
     * Values for dismissPivotXAlignType. Any value other than LEFT or RIGHT, including CENTER,
     * uses the target's horizontal center.
     */
    public final static int ALIGN_TYPE_X_LEFT = 1;
    public final static int ALIGN_TYPE_X_CENTER = 0;
    public final static int ALIGN_TYPE_X_RIGHT = 2;

    /** 动画时长600 ms */
    private static final int DISMISS_ANIM_DURATION = 600;

    /** 消失动画 对应的区域. 与 {@link #dismissTargetView} 互斥 */
    private Rect dismissArea;
    /** 消失动画 对应的View. 与 {@link #dismissArea} 互斥 */
    private View dismissTargetView;

    /** 消失时动画 相对于 dismissLocation 的水平参照. 默认靠右 */
    private int dismissPivotXAlignType;

    /**
     * The window background loaded in the constructor. The dismiss animation fades it through
     * mutate(), so the alpha change does not reach other drawables that share its state.
     */
    private Drawable bgDrawable;

    private Context mContext;
    /**
     * True from the start of a dismiss animation until it ends; while true, further animated
     * dismiss calls return early.
     */
    private boolean dismissing;

    public SceneDismissAnimDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * Replaces the window background with the mask drawable and clears FLAG_DIM_BEHIND, so the
     * dimming comes only from that drawable and can be faded on dismiss.
     */
    public SceneDismissAnimDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        dismissPivotXAlignType = ALIGN_TYPE_X_RIGHT;
        this.mContext = context;
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            bgDrawable = ContextCompat.getDrawable(context, R.color.ued_maskblack80);
            window.setBackgroundDrawable(bgDrawable);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(lp);
        }
    }

    /**
     * 展示消失动画
     */
    private void showDismissAnimation(@NonNull Rect dismissArea, @NonNull final View contentView) {
        // One value runs from 1 to 0 over 600 ms and drives both the content scale and the
        // background alpha.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
        valueAnimator.setDuration(DISMISS_ANIM_DURATION);

        // Pivot y is the target's vertical center, and pivot x is its left edge, right edge or
        // center depending on the align type. Example: a Rect(100, 200, 300, 400) with the default
        // right alignment gives a pivot of (300, 300).
        int pivotX = dismissArea.centerX();
        if (dismissPivotXAlignType == ALIGN_TYPE_X_LEFT) {
            pivotX = dismissArea.left;
        } else if (dismissPivotXAlignType == ALIGN_TYPE_X_RIGHT) {
            pivotX = dismissArea.right;
        }
        contentView.setPivotX(pivotX);
        contentView.setPivotY(dismissArea.centerY());

        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            contentView.setScaleX(value);
            contentView.setScaleY(value);
            if (null != bgDrawable) {
                // Maps the value onto 0 to 255; for example, a value of 0.5 gives an alpha of 127.
                bgDrawable.mutate().setAlpha((int) (255 * value));
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The flag is cleared first. The real close then happens only if Util still finds
                // the context valid.
                dismissing = false;
                if (!Util.isContextInvalid(mContext)){
                    SceneDismissAnimDialog.super.dismiss();
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * 展示消失动画
     */
    @Override
    public void dismiss() {
        // Because && binds tighter than ||, this reads as a null context, or an Activity that is
        // destroyed or finishing. A context that is not an Activity always passes.
        if (null == getContext()
                || getContext() instanceof Activity
                && (((Activity) getContext()).isDestroyed() || ((Activity) getContext()).isFinishing())) {
            //上下文无效时直接返回
            return;
        }
        // A non-empty dismissArea wins. Otherwise a dismissTargetView counts only if isShown() is
        // true, and its global visible rectangle is read now, so it reflects where the view is at
        // dismiss time.
        Rect dismissLocation = null;

        Window window = getWindow();
        //获取目标消失区域
        if (null != dismissArea && !dismissArea.isEmpty()) {
            dismissLocation = dismissArea;
        } else if (null != dismissTargetView && dismissTargetView.isShown()) {
            dismissLocation = new Rect();
            dismissTargetView.getGlobalVisibleRect(dismissLocation);
        }

        if (null != window && null != dismissLocation) {
            // A call that arrives while an animation is running is ignored.
            if (dismissing) {
                return;
            }
            dismissing = true;
            //展示退出消失动画
            View contentView = ((ViewGroup) window.getDecorView()).getChildAt(0);
            // The decor view's first child is scaled, not the decor view itself.
            showDismissAnimation(dismissLocation, contentView);
        } else {
            super.dismiss();
        }
    }

    /**
     * Closes at once, skipping the context check, the target lookup and the animation.
     */
    public void dismissDirectly() {
        super.dismiss();
    }

    /**
     * Setting an area clears any target view, and setDismissTargetView clears the area, so at most
     * one target is held.
     */
    public SceneDismissAnimDialog setDismissArea(Rect dismissArea) {
        this.dismissArea = dismissArea;
        this.dismissTargetView = null;
        return this;
    }

    public SceneDismissAnimDialog setDismissPivotXAlignType(int dismissPivotXAlignType) {
        this.dismissPivotXAlignType = dismissPivotXAlignType;
        return this;
    }

    public SceneDismissAnimDialog setDismissTargetView(View dismissTargetView) {
        this.dismissTargetView = dismissTargetView;
        this.dismissArea = null;
        return this;
    }

}
