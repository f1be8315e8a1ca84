/*
 * Pull-to-refresh header showing a ball that follows the drag and then animates through one
 * refresh cycle. onStart stores the header height and restores the ball's full scale, and onMove
 * pushes the ball down in proportion to the drag. onRelease starts the frame animation. onComplete
 * stops it, then moves the ball back to zero translation and shrinks it to 0.3 scale, both over
 * one second. Both animators are built once in the constructor and reused on every cycle.
 */
package welleto.wang.uilibrary.recyclerview.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import cn.DorteMex.util.StringUtils;

import welleto.wang.uilibrary.R;
import welleto.wang.uilibrary.recyclerview.RefreshHeader;

public class RefreshHeaderView extends FrameLayout implements RefreshHeader {

    /**
     * Duration in milliseconds shared by the scale and translation animators.
     */
    private static final int DELAY_TIME = 1000;

    private int originHeight;
    private int originWidth;

    private FrameAnimationView fixedBall;

    private ValueAnimator scaleAnimator;
    private ValueAnimator transAnimator;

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
        // Shrinks linearly from full size to 30%; the scale stays at 0.3 until the next onStart
        // resets it.
        scaleAnimator.setFloatValues(1f, 0.3f);
        scaleAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.setDuration(DELAY_TIME);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                fixedBall.setScaleX(value);
                fixedBall.setScaleY(value);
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
                fixedBall.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
    }

    /**
     * Header height from the latest onStart; onMove divides by it, so onStart has to run before
     * the first onMove.
     */
    private int mHeight;

    private void getOrigialSize() {
        // Only the X scale is checked, since the scale animator always sets X and Y together.
        if (fixedBall.getScaleX() != 1) {
            fixedBall.setScaleX(1.0f);
            fixedBall.setScaleY(1.0f);
        }
    }

    @Override
    public void onComplete() {
        fixedBall.stop();
        if (fixedBall != null) {
            // The start value is read again here so the return animation begins wherever the last
            // drag left the ball.
            transAnimator.setFloatValues(fixedBall.getTranslationY(), 0f);
            transAnimator.start();
            scaleAnimator.start();
        }
    }

    @Override
    public void onMove(boolean isComplete, boolean automatic, int moved) {
        if (isComplete) return;
        if (fixedBall != null) {
            // The offset scales a 30dp range by the drag's share of the header height. For
            // example, with a header height of 200 and moved 100 at density 3, 30dp is 90px, so
            // the ball sits 0.5 × 90 = 45px down.
            fixedBall.setTranslationY((moved / (float) mHeight) * dp2px(getContext(), 30));
        }
    }

    /**
     * The result is cast to int, so any fractional pixels are dropped.
     */
    public int dp2px(Context context, float dp) {
        // unit 1 is TypedValue.COMPLEX_UNIT_DIP
        return (int) StringUtils.applyDimension(context, 1, dp);
    }

    @Override
    public void onRelease() {
        fixedBall.start();
    }

    @Override
    public void onReset() {
        if (fixedBall != null) {
            fixedBall.clearAnimation();
        }
    }

    @Override
    public void onStart(boolean automatic, int headerHeight, int finalOffset) {
        mHeight = headerHeight;
        fixedBall.clearAnimation();
        getOrigialSize();
    }

    /**
     * Nothing happens here; the visible refresh state comes from onRelease and onComplete.
     */
    @Override
    public void onRefresh() {

    }
}
