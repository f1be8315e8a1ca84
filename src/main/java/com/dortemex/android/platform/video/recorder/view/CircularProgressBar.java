/*
 * Draws a circular progress ring: a full oval track plus an arc whose sweep is progress/max of 360
 * degrees, starting from startAngle. Progress is set directly or through one shared ValueAnimator.
 * Indeterminate mode uses a Handler that reposts spinRunnable every 1500 ms. Each run flips the
 * direction and animates toward max or 0, while the update listener rotates startAngle. XML
 * attributes are read in the constructor, and onMeasure makes the view square and fills the arc
 * bounds. Detaching cancels the animator and any pending spin.
 */
package com.dortemex.android.platform.video.recorder.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.dortemex.android.platform.video.recorder.R;

public class CircularProgressBar extends View {

    /**
     * The same value drives animateTo and the spin repost delay, so each sweep ends as the next
     * one is queued.
     */
    private static final int ANIMATION_DURATION = 1500;
    private static final float START_ANGLE = 270;
    private static final float DEFAULT_MAX = 100;

    /**
     * Interface for listeners who wants to be notified on progress changes in
     * the progress-bar
     */
    private ProgressListener progressListener;


    /**
     * Interface for listeners who wants to be notified if the indeterminate
     * mode of the progress-bar changes
     */
    private IndeterminateListener indeterminateListener;

    private ValueAnimator animator;

    /**
     * Used for repetitive animation in the indeterminate mode
     */
    private Handler handler;

    /**
     * Used for the background behind the circular progress bar
     */
    private Paint backgroundPaint;

    /**
     * Used for the progress donut itself
     */
    private Paint progressPaint;

    private float progress = 0.0f;
    private float max = DEFAULT_MAX;

    /**
     * Field initializers run after super() and before the constructor body, so getResources()
     * already works here.
     */
    private float progressWidth = getResources().getDimension(R.dimen.platform_video_recorder_default_stroke_width);
    private float backgroundWidth;

    private int progressColor = Color.BLACK;
    private int backgroundColor = Color.GRAY;

    /**
     * Sets the sign of the sweep in onDraw and the direction in which startAngle rotates in
     * indeterminate mode.
     */
    private boolean clockwise = true;
    private boolean indeterminate = false;

    /**
     * Used for the bounds of the progress bar
     */
    private RectF progressBounds;

    /**
     * Used to start all angles from "12 o'clock"
     */
    private float startAngle = START_ANGLE;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before readAttributes so this dimension becomes the fallback when XML gives no
        // background width.
        backgroundWidth = getResources().getDimension(R.dimen.platform_video_recorder_default_background_stroke_width);
        readAttributes(context, attrs);
    }

    /**
     * progressBounds is created here and must exist before onMeasure fills it. The paints are
     * built after the attributes are read so they use the final colors and widths.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        progressBounds = new RectF();

        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircularProgressBar, 0, 0);
        try {
            progress = a.getFloat(R.styleable.CircularProgressBar_cpb_progress, progress);
            max = a.getFloat(R.styleable.CircularProgressBar_cpb_progress_max, max);
            indeterminate = a.getBoolean(R.styleable.CircularProgressBar_cpb_indeterminate_mode, indeterminate);

            progressWidth = a.getDimension(R.styleable.CircularProgressBar_cpb_progressbar_width, progressWidth);
            backgroundWidth = a.getDimension(R.styleable.CircularProgressBar_cpb_background_progressbar_width, backgroundWidth);

            progressColor = a.getInt(R.styleable.CircularProgressBar_cpb_progressbar_color, progressColor);
            backgroundColor = a.getInt(R.styleable.CircularProgressBar_cpb_background_progressbar_color, backgroundColor);
        } finally {
            a.recycle();
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Style.STROKE);
        backgroundPaint.setStrokeWidth(backgroundWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);
    }

    private void requestRedraw() {
        // A relayout is needed because stroke widths feed the bounds inset computed in onMeasure.
        requestLayout();
        invalidate();
    }

    private void setProgressInternal(float progress, boolean fromAnimation) {
        // A direct set from outside stops any running animation and leaves indeterminate mode, so
        // the explicit value is the one that stays.
        if (!fromAnimation && animator != null) {
            animator.cancel();
            if (indeterminate) {
                setIndeterminate(false);
            }
        }
        // Only the upper bound is clamped: with max 100, 130 becomes 100, but negative values pass
        // through. The listener gets the argument as passed, not the clamped field.
        this.progress = progress <= max ? progress : max;
        if (progressListener != null) {
            progressListener.onProgressChanged(progress);
        }
        invalidate();
    }

    /**
     * Animates from the current progress to the target. Each frame goes through
     * setProgressInternal with fromAnimation true, so the animator does not cancel itself.
     */
    public void animateProgress(float progress, int duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setProgressInternal(value, true);
                if (indeterminate) {
                    // The divisor is 100, not max. A value of 50 turns the start by 180 degrees,
                    // to 450 clockwise or 90 counter-clockwise.
                    float angle = 360 * value / 100;
                    startAngle = START_ANGLE + (clockwise ? angle : -angle);
                }
            }
        });
        animator.start();
    }

    /**
     * Resets direction and start angle and clears any pending spin and animation before a new
     * Handler is created. The no-argument Handler binds to the calling thread's Looper.
     */
    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (indeterminateListener != null) {
            indeterminateListener.onIndeterminateChanged(indeterminate);
        }

        clockwise = true;
        startAngle = START_ANGLE;

        if (handler != null) {
            handler.removeCallbacks(spinRunnable);
        }
        if (animator != null) {
            animator.cancel();
        }
        handler = new Handler();
        if (this.indeterminate) {
            handler.post(spinRunnable);
        } else {
            // fromAnimation true zeroes the progress without calling back into setIndeterminate.
            setProgressInternal(0, true);
        }
    }

    /**
     * The runnable reposts itself before flipping direction. The first run turns clockwise false
     * and animates to max, and the next animates back to 0. Once indeterminate is false it neither
     * reposts nor animates, so the loop ends.
     */
    private Runnable spinRunnable = new Runnable() {
        @Override
        public void run() {
            if (indeterminate) {
                handler.postDelayed(spinRunnable, ANIMATION_DURATION);
                clockwise = !clockwise;
                if (clockwise) {
                    animateTo(0);
                } else {
                    animateTo(max);
                }
            }
        }
    };

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public float getBackgroundWidth() {
        return backgroundWidth;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public float getProgress() {
        return progress;
    }

    public float getProgressWidth() {
        return progressWidth;
    }

    public float getMax() {
        return max;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
        if (handler != null) {
            handler.removeCallbacks(spinRunnable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(progressBounds, backgroundPaint);
        // This reduces to 360*progress/max. For example, progress 25 with max 100 gives 90
        // degrees, negated when drawing counter-clockwise.
        float angle = 360 * (progress * 100 / max) / 100;
        final float sweep = clockwise ? angle : -angle;
        canvas.drawArc(progressBounds, startAngle, sweep, false, progressPaint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (indeterminate) {
            setIndeterminate(true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
        float highStroke = (progressWidth > backgroundWidth) ? progressWidth : backgroundWidth;
        progressBounds.set(0 + highStroke / 2f, 0 + highStroke / 2f, min - highStroke / 2f, min - highStroke / 2f);
    }

    public void setBackgroundWidth(float backgroundWidth) {
        this.backgroundWidth = backgroundWidth;
        backgroundPaint.setStrokeWidth(backgroundWidth);
        requestRedraw();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        progressPaint.setColor(progressColor);
        requestRedraw();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        backgroundPaint.setColor(backgroundColor);
        requestRedraw();
    }

    public void setIndeterminateListener(IndeterminateListener indeterminateListener) {
        this.indeterminateListener = indeterminateListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setProgress(float progress) {
        setProgressInternal(progress, false);
    }

    public void setProgressWidth(float progressWidth) {
        this.progressWidth = progressWidth;
        progressPaint.setStrokeWidth(progressWidth);
        requestRedraw();
    }

    public void setMax(float max) {
        // The negated test also catches NaN, so negative or NaN values fall back to 100. The
        // current progress is not re-clamped to the new max.
        this.max = !(max >= 0) ? DEFAULT_MAX : max;
        requestRedraw();
    }

    public void animateTo(final float progress) {
        animateProgress(progress, ANIMATION_DURATION);
    }

    /**
     * Implement this interface to receive notifications on progress changes
     * of the circular progress bar.
     */
    public interface ProgressListener {
        /**
         * Called if the progress changes
         *
         * @param progress
         * Progress from 0 to max
         */
        void onProgressChanged(float progress);
    }

    /**
     * Implement this interface to receive notifications if the indeterminate
     * mode of the circular ProgressBar changes
     */
    public interface IndeterminateListener {
        /**
         * Called if the indeterminate mode changes
         *
         * @param indeterminate
         * True if indeterminate mode is active, false otherwise
         */
        void onIndeterminateChanged(boolean indeterminate);
    }
}
