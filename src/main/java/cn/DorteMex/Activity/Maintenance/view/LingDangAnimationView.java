package cn.DorteMex.Activity.Maintenance.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The reminder bell (ling dang) of the maintenance entries: an image that keeps swinging about its top
 * centre while it is shown, and stops when hidden or detached.
 */
public class LingDangAnimationView extends ImageView {

    private ObjectAnimator swing;

    public LingDangAnimationView(Context context) {
        super(context);
    }

    public LingDangAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LingDangAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setPivotX(w / 2f);
        setPivotY(0f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateSwing();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSwing();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateSwing();
    }

    private void updateSwing() {
        if (isAttachedToWindow() && isShown()) {
            startSwing();
        } else {
            stopSwing();
        }
    }

    private void startSwing() {
        if (swing == null) {
            swing = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 15f, -15f, 10f, -10f, 0f);
            swing.setDuration(1000);
            swing.setStartDelay(500);
            swing.setRepeatCount(ValueAnimator.INFINITE);
        }
        if (!swing.isStarted()) {
            swing.start();
        }
    }

    private void stopSwing() {
        if (swing != null) {
            swing.cancel();
            setRotation(0f);
        }
    }
}
