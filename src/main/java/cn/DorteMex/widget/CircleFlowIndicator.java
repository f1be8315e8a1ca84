/*
 * Draws a row of circles, one per view in an attached ViewFlow (three before one is attached), and
 * a marker circle placed either at the selected index or in proportion to the flow's horizontal
 * scroll. The attribute constructor reads radius, gap, colors and styles, turning the gap into a
 * center-to-center step of diameter plus gap. The flow reports attachment, scrolling and switches
 * through the callback methods, which update the marker and restart an optional fade-out timer.
 * That timer runs on a background thread, then starts the platform fade_out animation, whose end
 * hides the view until the next update.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.DorteMex.android.R;

/**
 * An indicator which draws circles (one for each view). The current view position is drawn with
 * a different color.
 * <p/>
 * <p>
 * This indicator supports two styles (filled and stroked) for both the circles and the current position.
 */
public class CircleFlowIndicator extends View implements ViewFlowCallback, Animation.AnimationListener {

    /**
     * Style codes read from attributes; ring style INDEX_ALT means filled and anything else
     * stroked, while dot style INDEX_DEFAULT means stroked and anything else filled.
     */
    private static final int INDEX_DEFAULT = 0;

    private static final int INDEX_ALT = 1;

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    private final Paint ringPaint = new Paint(1);

    private final Paint dotPaint = new Paint(1);

    private ViewFlow viewFlow;

    /**
     * Base radius of the circles
     */
    private float dotRadiusBase = 4f;

    /**
     * Radius of the circles drawn for every view
     */
    private float ringRadius = 4f;

    /**
     * Radius of the circle marking the current position
     */
    private float dotRadius = 4f;

    /**
     * When true, the indicator follows view switches instead of scrolling
     */
    private boolean autoHide = false;

    /**
     * Delay in milliseconds before the indicator starts to fade
     */
    private int fadeOutDelay = 0;

    /**
     * Distance between the circles
     */
    private float spacing = 4f;

    /**
     * Current horizontal scroll position in pixels
     */
    private int scrollPosition = 0;

    /**
     * Timer that fades the indicator out
     */
    private FadeOutTask fadeOutTask;

    /**
     * Fade-out animation
     */
    private Animation fadeOutAnimation;

    /**
     * Reused global animation listener reference
     */
    public Animation.AnimationListener animationListener = this;

    /**
     * Position of the selected element
     */
    private int currentIndex = 0;

    /**
     * Width of one flow child in pixels; it divides the scroll offset when placing the marker, and
     * onDraw guards against it being 0.
     */
    private int childWidth = 0;

    @SuppressWarnings({
            "FieldCanBeLocal", "unused"
    })
    private boolean snapEnabled = false;

    public CircleFlowIndicator(Context context) {
        super(context);
        // Style 1 gives a filled dot and style 0 a stroked ring, matching the attribute defaults.
        setupPaints(Color.WHITE, Color.WHITE, 1, 0);
    }

    /**
     * 设置样式属性
     */
    private void setupPaints(int dotColor, int ringColor, int dotStyle, int ringStyle) {
        switch (ringStyle) {
            case INDEX_ALT:
                ringPaint.setStyle(Paint.Style.FILL);
                break;
            default:
                ringPaint.setStyle(Paint.Style.STROKE);
                float width = ringPaint.getStrokeWidth();
                // A stroke width of 0 is a hairline, so 1/density is used instead. Example: at
                // density 2 the width is 0.5 and a ring radius of 4 becomes 3.75, keeping the
                // centered stroke's outer edge on the original radius.
                if (width == 0f) width = 1f / getResources().getDisplayMetrics().density;
                ringRadius -= width / 2f;
                break;
        }
        ringPaint.setColor(ringColor);
        switch (dotStyle) {
            case INDEX_DEFAULT:
                dotPaint.setStyle(Paint.Style.STROKE);
                // Uses the ring paint's stroke width to shrink the stroked dot in the same way.
                float width2 = ringPaint.getStrokeWidth();
                if (width2 == 0f) width2 = 1f / getResources().getDisplayMetrics().density;
                dotRadius -= width2 / 2f;
                break;
            default:
                dotPaint.setStyle(Paint.Style.FILL);
                break;
        }
        dotPaint.setColor(dotColor);
    }

    private int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Example: base radius 4 with no vertical padding gives 9 pixels, the diameter plus
            // one.
            result = (int) (2 * dotRadiusBase + getPaddingTop() + getPaddingBottom() + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            int count = 3;
            if (viewFlow != null) {
                count = viewFlow.getViewsCount();
            }

            // Uses the center-to-center spacing. Example: radius 4 and gap 4 give spacing 12, so
            // five views need 8 + 4 * 12 = 56 pixels before padding.
            result = (int) (getPaddingLeft() + getPaddingRight() + (2 * dotRadiusBase) + (count - 1) * spacing);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * 下一次开始倒计时
     */
    private void scheduleFadeOut() {
        // A delay of 0 or less disables fading. A running timer is rewound instead of starting a
        // second one, so steady scrolling keeps the indicator visible.
        if (fadeOutDelay > 0) {
            if ((fadeOutTask == null) || (!fadeOutTask.running)) {
                fadeOutTask = new FadeOutTask();
                fadeOutTask.execute();
            } else {
                fadeOutTask.resetCounter();
            }
        }
    }

    @Override
    public void onSwitched(View view, int position) {
        // The index is always recorded, but the view is only shown and redrawn here in autoHide
        // mode, where the index places the marker.
        currentIndex = position;
        if (autoHide) {
            setVisibility(VISIBLE);
            scheduleFadeOut();
            invalidate();
        }
    }

    @Override
    public void onFlowAttached(ViewFlow view) {
        // childWidth is captured now because the scroll callback needs it to convert pixels into
        // circle positions.
        scheduleFadeOut();
        this.viewFlow = view;
        childWidth = view.getChildWidth();
        invalidate();
    }

    @Override
    public void onFlowScrolled(int h, int v, int oldh, int oldv) {
        // Must follow onFlowAttached, since viewFlow is dereferenced here; h is the horizontal
        // scroll offset.
        scrollPosition = h;
        childWidth = viewFlow.getChildWidth();
        if (!autoHide) {
            setVisibility(VISIBLE);
            scheduleFadeOut();
            invalidate();
        }
    }

    public void setDotColor(int color) {
        dotPaint.setColor(color);
        invalidate();
    }

    public void setRingColor(int color) {
        ringPaint.setColor(color);
        invalidate();
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // Hides the indicator after the fade; the next switch or scroll in the active mode sets it
        // visible again.
        setVisibility(GONE);
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = 3;
        if (viewFlow != null) {
            count = viewFlow.getViewsCount();
        }

        float paddingLeft = getPaddingLeft();

        // draw one circle per view
        for (int iLoop = 0; iLoop < count; iLoop++) {
            // Ring centers start at paddingLeft plus the base radius and advance by spacing; all
            // share the vertical center of paddingTop plus the base radius.
            canvas.drawCircle(paddingLeft + dotRadiusBase + iLoop * spacing + 0, getPaddingTop() + dotRadiusBase, ringRadius, ringPaint);
        }

        float cx = 0;

        if (autoHide) {
            cx = currentIndex * spacing;
        } else {
            if (childWidth != 0) {
                // Example: spacing 12, childWidth 1080 and scroll 540 give cx 6, halfway between
                // the first and second circles. A zero childWidth leaves the marker on the first
                // circle.
                cx = scrollPosition * spacing / childWidth;
            }
        }

        // draw the circle for the current position
        canvas.drawCircle(paddingLeft + dotRadiusBase + cx + 0, getPaddingTop() + dotRadiusBase, dotRadius, dotPaint);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * auto hide timer
     * <p/>
     * actual animation is implemented by android.view.animation.Animation class
     */
    private class FadeOutTask extends AsyncTask<Void, Void, Void> {

        /**
         * Read by scheduleFadeOut to decide whether to rewind this task or start a new one.
         */
        private boolean running = true;

        private int elapsed = 0;

        @Override
        protected Void doInBackground(Void... params) {
            while (running) {
                try {
                    Thread.sleep(1);
                    elapsed++;
                    // resetCounter only sets elapsed back to 0, and fadeOutDelay is positive
                    // whenever a task is started, so counting up by one still reaches the delay
                    // exactly.
                    if (elapsed == fadeOutDelay) {
                        running = false;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
            // animationListener defaults to this view, so onAnimationEnd sets it GONE when the
            // fade ends.
            fadeOutAnimation.setAnimationListener(animationListener);
            CircleFlowIndicator.this.startAnimation(fadeOutAnimation);
        }

        public void resetCounter() {
            elapsed = 0;
        }

    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index within the CircleFlowIndicator styleable array. Defaults:
        // filled white dot, stroked ring, fade delay 0 and autoHide off.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
        // Load styles
        int dotStyle = typedArray.getInt(1, INDEX_ALT);
        int dotColor = typedArray.getColor(0, Color.WHITE);
        int ringStyle = typedArray.getInt(5, INDEX_DEFAULT);
        int ringColor = typedArray.getColor(4, 0x44FFFFFF);
        dotRadiusBase = typedArray.getDimension(6, 4f);
        // All three radii start equal to the base before setupPaints shrinks the stroked ones.
        ringRadius = dotRadius = dotRadiusBase;
        spacing = typedArray.getDimension(8, 4f);
        // Converts the gap into the center-to-center step used by measuring and drawing. Example:
        // radius 4 and gap 4 give 12.
        spacing=2 * dotRadius + spacing;
        fadeOutDelay = typedArray.getInt(3, 0);
        snapEnabled = typedArray.getBoolean(2, false);
        autoHide = typedArray.getBoolean(7, false);
        typedArray.recycle();
        setupPaints(dotColor, ringColor, dotStyle, ringStyle);
    }
}
