/*
 * Stand-in for SmallBangView of the "SmallBang" like-animation library (package xyz.bribeto.library.bang),
 * which no registry serves. A FrameLayout around the like icon: likeAnimation() selects the view, pops
 * its children (scale up with overshoot) and draws a burst (a ring that widens, then dots that fly out
 * and fade) around them; the listener hears the end of the animation.
 */
package xyz.bribeto.library.bang;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

public class SmallBangView extends FrameLayout {

    private static final int DOT_COUNT = 7;
    private static final long DURATION = 500L;
    private static final int[] DOT_COLORS = {0xFFFFC107, 0xFFFF5722, 0xFFE91E63, 0xFF03A9F4, 0xFF8BC34A};

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 0..1 progress of the burst; below 0 nothing is drawn. */
    private float progress = -1f;
    private AnimatorSet running;

    public SmallBangView(Context context) {
        this(context, null);
    }

    public SmallBangView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallBangView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClipChildren(false);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(DOT_COLORS[1]);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    public void likeAnimation() {
        likeAnimation(null);
    }

    public void likeAnimation(final Animator.AnimatorListener listener) {
        if (running != null) {
            running.cancel();
        }
        setSelected(true);

        ValueAnimator burst = ValueAnimator.ofFloat(0f, 1f);
        burst.setInterpolator(new DecelerateInterpolator());
        burst.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder builder = set.play(burst);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(child, View.SCALE_X, 0.2f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(child, View.SCALE_Y, 0.2f, 1f);
            scaleX.setInterpolator(new OvershootInterpolator(4f));
            scaleY.setInterpolator(new OvershootInterpolator(4f));
            builder.with(scaleX).with(scaleY);
        }
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progress = -1f;
                running = null;
                invalidate();
            }
        });
        if (listener != null) {
            set.addListener(listener);
        }
        running = set;
        set.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (progress < 0f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        if (progress < 0.5f) {
            // First half: a ring that widens while its stroke thins.
            float p = progress / 0.5f;
            circlePaint.setStrokeWidth(maxRadius * (1f - p) * 0.5f + 1f);
            circlePaint.setAlpha((int) (255 * (1f - p * 0.5f)));
            canvas.drawCircle(cx, cy, maxRadius * p, circlePaint);
        }
        if (progress > 0.3f) {
            // From 30 %: dots fly out from the edge of the ring and fade.
            float p = (progress - 0.3f) / 0.7f;
            float distance = maxRadius * (0.8f + 0.6f * p);
            float dotRadius = Math.max(1f, maxRadius * 0.12f * (1f - p));
            for (int i = 0; i < DOT_COUNT; i++) {
                double angle = 2 * Math.PI * i / DOT_COUNT - Math.PI / 2;
                dotPaint.setColor(DOT_COLORS[i % DOT_COLORS.length]);
                dotPaint.setAlpha((int) (255 * (1f - p)));
                canvas.drawCircle(cx + (float) (distance * Math.cos(angle)),
                        cy + (float) (distance * Math.sin(angle)), dotRadius, dotPaint);
            }
        }
    }
}
