package cn.DorteMex.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

/**
 * Pull-to-refresh indicator of {@link PullRefreshHomeLayout}: an arc that grows with the pull
 * progress, spins while refreshing, and a line of text under it. It follows the content by
 * offsetBy; on reset it shrinks the arc and then runs the layout's ResetCallback.
 */
public class ProgressDrawable extends Drawable implements Animatable {

    /** Runs once the reset animation of the indicator has ended. */
    public interface ResetCallback {
        void onReset();
    }

    private static final long FRAME_DELAY = 16L;
    private static final long RESET_DURATION = 200L;
    private static final float DEGREES_PER_FRAME = 10f;

    private final View parent;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float radius;
    private final float density;

    private float progress;
    private float rotation;
    private int offsetTop;
    private boolean running;
    private boolean resetting;
    private String text;
    private ResetCallback resetCallback;
    private ValueAnimator resetAnimator;

    private final Runnable spinner = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            rotation = (rotation + DEGREES_PER_FRAME) % 360f;
            invalidateSelf();
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
        }
    };

    public ProgressDrawable(Context context, View parent) {
        this.parent = parent;
        this.density = context.getResources().getDisplayMetrics().density;
        this.radius = 10 * density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(2 * density);
        arcPaint.setColor(Color.GRAY);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Pull progress, 1 when the pull reaches the refresh point. */
    public void setProgress(float progress) {
        float value = Math.max(0f, progress);
        if (value == this.progress) {
            return;
        }
        this.progress = value;
        invalidateSelf();
    }

    public void setText(String text) {
        this.text = text;
        invalidateSelf();
    }

    /** Moves the indicator with the content by offset pixels. */
    public void offsetBy(int offset) {
        if (offset == 0) {
            return;
        }
        offsetTop += offset;
        invalidateSelf();
    }

    /** A new pull starts: any reset in progress is dropped. */
    public void prepareRefresh() {
        resetting = false;
        resetCallback = null;
        if (resetAnimator != null) {
            resetAnimator.cancel();
            resetAnimator = null;
        }
    }

    /** The layout is about to hide the header: the spinning stops. */
    public void prepareReset() {
        resetting = true;
        stop();
    }

    /** Shrinks the arc, then runs callback (at once when nothing is shown). */
    public void setResetCallback(ResetCallback callback) {
        this.resetCallback = callback;
        if (resetAnimator != null) {
            resetAnimator.cancel();
        }
        if (!resetting || progress <= 0f) {
            finishReset();
            return;
        }
        resetAnimator = ValueAnimator.ofFloat(progress, 0f);
        resetAnimator.setDuration(RESET_DURATION);
        resetAnimator.addUpdateListener(animation -> setProgress((float) animation.getAnimatedValue()));
        resetAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) {
                    finishReset();
                }
            }
        });
        resetAnimator.start();
    }

    private void finishReset() {
        resetting = false;
        resetAnimator = null;
        ResetCallback callback = resetCallback;
        resetCallback = null;
        if (callback != null) {
            callback.onReset();
        }
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        if (!TextUtils.isEmpty(text) || progress > 0f) {
            invalidateSelf();
        }
        scheduleSelf(spinner, SystemClock.uptimeMillis() + FRAME_DELAY);
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(spinner);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        // The indicator sits in the gap opened above the content, centred in it.
        float gapTop = bounds.top;
        float gapBottom = Math.min(bounds.bottom, bounds.top + Math.max(0, offsetTop));
        if (gapBottom - gapTop < radius * 2) {
            return;
        }
        float centerX = bounds.exactCenterX();
        float textHeight = TextUtils.isEmpty(text) ? 0f : textPaint.getTextSize() + 4 * density;
        float centerY = (gapTop + gapBottom) / 2f - textHeight / 2f;
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float sweep = running ? 270f : Math.min(1f, progress) * 300f;
        canvas.drawArc(arcRect, -90f + rotation, sweep, false, arcPaint);
        if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, centerX, centerY + radius + textHeight, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        arcPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        arcPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public View getParent() {
        return parent;
    }
}
