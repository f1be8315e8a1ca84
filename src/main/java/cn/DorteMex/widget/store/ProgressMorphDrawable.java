package cn.DorteMex.widget.store;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Morph of the location bar between its full width and a circle at its right end. Over the
 * duration it animates the bar's background: the corner radius from startHeight to
 * startCornerRadius, the width from endHeight to endWidth, and the left edge from startPosition
 * to endPosition (the right edge stays in place); the content view moves with the left edge.
 */
public class ProgressMorphDrawable {

    private final View view;
    private final View content;
    private final GradientDrawable background;

    public float startHeight;
    public float startCornerRadius;
    public int endHeight;
    public int endWidth;
    public float startPosition;
    public float endPosition;
    public int duration;

    private int strokeWidth;
    private int strokeColor;
    private MorphAnimationListener morphListener;

    public ProgressMorphDrawable(View view, View content, GradientDrawable background) {
        this.view = view;
        this.content = content;
        this.background = background;
    }

    public void setStroke(int width, int color) {
        this.strokeWidth = width;
        this.strokeColor = color;
    }

    public void setMorphListener(MorphAnimationListener listener) {
        this.morphListener = listener;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void start() {
        if (background != null && strokeWidth > 0) {
            background.setStroke(strokeWidth, strokeColor);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(duration, 1));
        animator.addUpdateListener(animation -> apply((float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (morphListener != null) {
                    morphListener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                apply(1f);
                if (morphListener != null) {
                    morphListener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    private void apply(float fraction) {
        float left = startPosition + (endPosition - startPosition) * fraction;
        float width = endHeight + (endWidth - endHeight) * fraction;
        if (background != null) {
            background.setCornerRadius(startHeight + (startCornerRadius - startHeight) * fraction);
            background.setBounds((int) left, 0, (int) (left + width), view.getHeight());
        }
        if (content != null) {
            content.setTranslationX(left);
        }
        view.invalidate();
    }
}
