/*
 * Draws a horizontal loading track of three line segments joined by two circles, and animates
 * progress along it in a second colour. Measuring sets the geometry and builds the track once. The
 * line animator then grows the progress line, and when it ends it starts the arc animator, which
 * loops a ring around the chosen circle. A tick or cross animation then ends the ring and marks
 * that circle, and calls back with the circle's mode. The mode field picks which circle and which
 * mark path the arc and mark animations write into.
 */
package cn.DorteMex.Activity.login.view;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.LogUtil2;

public class LoadView extends View {

    private ValueAnimator lineAnimator;
    private ValueAnimator arcAnimator;
    private ValueAnimator failAnimator;
    private ValueAnimator successAnimator;

    /**
     * One paint is shared by every path, so onDraw sets its colour before each group of strokes.
     */
    Paint paint;
    Path trackPath;
    Path firstPath;
    Path secondPath;

    Path progressPath;

    /**
     * Durations in milliseconds; the arc loop takes 1140 ms and each mark takes 250 ms.
     */
    int lineDuration = 400;
    int arcDuration = 190 * 6;
    int fadeDuration = 250;

    float startX;
    float stepX;
    float centerY;
    float viewHeight;
    float viewWidth;
    float radius;

    /**
     * Start x and length of the segment the line animator draws. setMode and drawThreeLines set
     * them, and the mark geometry is measured from their sum, which is the left edge of the target
     * circle.
     */
    float arcOffset;
    float arcLength;
    RectF arcBounds;

    /**
     * 1 targets the first circle and firstPath, 2 the second circle and secondPath; currentPath
     * treats any other value like 1.
     */
    int mode = 1;

    /**
     * Counts onMeasure calls so that the track is built and the animator listeners are attached
     * only once. Without this, each re-measure would add another set of listeners.
     */
    int layoutCount;

    Context context;

    public LoadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Segment widths add up to the full view width: with viewWidth 1000, startX 268, stepX 314 and
     * radius 37.5, the parts are 0→268, circle 268→343, 343→657, circle 657→732 and 732→1000.
     */
    private void buildTrack() {
        layoutCount++;
        if (layoutCount > 1) {
            return;
        }
        trackPath.reset();
        trackPath.moveTo(0, centerY);
        trackPath.lineTo(startX, centerY);

        trackPath.moveTo(startX + radius * 2, centerY);
        trackPath.lineTo(startX + stepX + radius * 2, centerY);

        trackPath.moveTo(startX + stepX + radius * 4, centerY);
        trackPath.lineTo(startX + stepX + startX + radius * 4, centerY);

        trackPath.addCircle(startX + radius, centerY, radius, Direction.CW);
        trackPath.addCircle(startX + stepX + 3 * radius, centerY, radius, Direction.CW);
        postInvalidate();

        setupLineAnimator();
        setupArcAnimator();
    }

    private void drawThreeLines() {
        LogUtil2.info("LoadView drawThreeLine");
        // Points the line animator at the third segment, from the right edge of the second circle
        // to the view's end (732→1000 in the 1000-wide example).
        arcOffset = startX + stepX + radius * 4;
        arcLength = startX;
        lineAnimator.start();
    }

    private Path currentPath() {
        if (mode == 1) {
            return firstPath;
        } else if (mode == 2) {
            return secondPath;
        } else {
            return firstPath;
        }
    }

    private void setMode(int mode) {
        this.mode = mode;
        // Mode 1 covers the first segment (0, length startX), and mode 2 covers the middle one
        // (start startX+2r, length stepX). The bounds are the square around the circle that ends
        // that segment.
        arcOffset = mode == 1 ? 0 : startX + radius * 2;
        arcLength = mode == 1 ? startX : stepX;

        arcBounds = new RectF(
                arcOffset + arcLength,
                centerY - radius,
                arcOffset + arcLength + radius * 2,
                centerY + radius);
    }

    /**
     * Clears every drawn stroke and stops the line and arc; the track stays, because only
     * onMeasure rebuilds it.
     */
    public void reset2() {
        progressPath.reset();
        firstPath.reset();
        secondPath.reset();
        lineAnimator.cancel();
        arcAnimator.cancel();
    }

    public void setupArcAnimator() {
        arcAnimator.setInterpolator(new DecelerateInterpolator());
        arcAnimator.setDuration(arcDuration);
        arcAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float current = animation.getAnimatedFraction();
                // Each frame appends a larger arc from the 9 o'clock point without clearing, so
                // the newest sweep covers the earlier ones.
                currentPath().addArc(arcBounds, 180, current * 360);
                postInvalidate();
            }
        });
        arcAnimator.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Clears the mark path at each loop so that the ring starts again from empty while
                // loading continues.
                currentPath().reset();
            }
        });
    }

    /**
     * The cross is two strokes drawn one after the other. In the first half of the fraction the
     * first stroke grows from (left1, centerY−r/3) to (left3, centerY2), and in the second half
     * the first stroke is drawn whole while the second grows from (left4, centerY−r/3) toward
     * (left5, centerY3). At fraction 0.25 the first stroke is half drawn; at 0.75 it is whole and
     * the second is half drawn. Nothing is reset between frames, so each frame's segment is drawn
     * over the last one.
     */
    public void animateCross(OnCrossFinishListener listener, int mode) {
        failAnimator = ValueAnimator.ofFloat(0, 1f);

        failAnimator.setDuration(fadeDuration);
        float left = arcLength + arcOffset + radius;
        float left1 = StringUtils.scaleFloat(radius, 1.0f, 3, left);
        float centerY1 = centerY;
        float left2 = arcLength + arcOffset;
        float left3 = StringUtils.scaleFloat(radius, 2.0f, 3, left2);
        float centerY2 = StringUtils.scaleFloat(radius, 1.0f, 3, centerY);
        float left4 = StringUtils.scaleFloat(radius, 2.0f, 3, arcLength + arcOffset);
        float left5 = StringUtils.scaleFloat(radius, 1.0f, 3, arcLength + arcOffset + radius);
        float centerY3 = StringUtils.scaleFloat(radius, 1.0f, 3, centerY);
        failAnimator.setInterpolator(new LinearInterpolator());
        failAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float current = animation.getAnimatedFraction();
                if (current < 0.5) {
                    currentPath().moveTo(left1,
                            centerY1 - radius * 1 / 3);
                    currentPath().lineTo(left1 + (left3 - left1) * current * 2,
                            centerY1 - radius * 1 / 3 + (centerY2 - centerY1 + radius * 1 / 3) * current * 2);
                } else {
                    currentPath().moveTo(left1,
                            centerY1 - radius * 1 / 3);
                    currentPath().lineTo(left3,
                            centerY2);

                    currentPath().moveTo(left4,
                            centerY1 - radius * 1 / 3);
                    currentPath().lineTo(left4 + (left5 - left4) * (current - 0.5f) * 2,
                            centerY1 - radius * 1 / 3 + (centerY3 - centerY1 + radius * 1 / 3) * (current - 0.5f) * 2);
                }
                postInvalidate();
            }
        });
        failAnimator.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    // The mode argument, not the field, is passed back, so the listener learns
                    // which circle this cross was drawn for.
                    listener.onCrossFinish(mode);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Clears the infinite repeat before end(), so the ring stops looping and stays drawn as a
        // full circle under the mark.
        arcAnimator.setRepeatCount(0);
        arcAnimator.end();
        failAnimator.start();
    }

    public void setupLineAnimator() {
        lineAnimator.setInterpolator(new AccelerateInterpolator());
        lineAnimator.setDuration(lineDuration);
        lineAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float current = animation.getAnimatedFraction();
                // Each frame adds a longer segment from arcOffset over the same line, so the line
                // grows with the accelerating fraction.
                progressPath.moveTo(arcOffset, centerY);
                progressPath.lineTo(arcOffset + arcLength * current, centerY);
                postInvalidate();
            }
        });
        lineAnimator.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chains the ring loop to the line's end. This runs on every end of the line,
                // including the forced end() in the startCross and startTick methods.
                arcAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The tick is a short down stroke from (left1, centerY) to (left3, centerY2) in the first
     * half, then a second stroke from that corner toward (left4, centerY − r/5) in the second
     * half. The same halving of the fraction as in animateCross controls how far each stroke has
     * grown.
     */
    public void animateTick(LoadSuccessListener listener, final int mode) {
        successAnimator = ValueAnimator.ofFloat(0, 1f);
        successAnimator.setDuration(fadeDuration);
        successAnimator.setInterpolator(new LinearInterpolator());
        float left = arcLength + arcOffset;
        float left1 = StringUtils.scaleFloat(radius, 9.0f, 16, left);
        float centerY1 = centerY;
        float left2 = arcLength + arcOffset;
        float left3 = StringUtils.scaleFloat(radius, 17.0f, 20, left2);
        float centerY2 = StringUtils.scaleFloat(radius, 1.0f, 3, centerY);
        float left4 = StringUtils.scaleFloat(radius, 3.0f, 8, arcLength + arcOffset + radius);
        successAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float current = animation.getAnimatedFraction();
                if (current <= 0.5) {
                    currentPath().moveTo(left1, centerY1);
                    currentPath().lineTo(
                            left1 + (left3 - left1) * current * 2,
                            centerY1 + (centerY2 - centerY1) * current * 2);
                } else {
                    currentPath().moveTo(left1, centerY1);
                    currentPath().lineTo(left3, centerY2);

                    currentPath().moveTo(left3, centerY2);
                    currentPath().lineTo(
                            left3 + (left4 - left3) * (current - 0.5f) * 2,
                            centerY2 + (centerY1 - radius / 5 - centerY2) * (current - 0.5f) * 2);
                }
                postInvalidate();
            }
        });
        successAnimator.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onSuccess(mode);
                }
                if(mode == 2){
                    // A tick on the second circle goes straight on to fill the last segment. The
                    // line animator's end listener then starts the arc animator again, with the
                    // bounds left by setMode.
                    drawThreeLines();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        arcAnimator.setRepeatCount(0);
        arcAnimator.end();
        successAnimator.start();
    }

    void init() {
        paint = new Paint();
        paint.setColor(Color.GRAY);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A stroke width of 5.4 px with round caps and joins, so segments drawn over each other
        // show no seams.
        paint.setStrokeWidth(9f * 0.6f);

        trackPath = new Path();
        firstPath = new Path();
        secondPath = new Path();
        progressPath = new Path();

        lineAnimator = ValueAnimator.ofFloat(0, 1f);
        arcAnimator = ValueAnimator.ofFloat(0, 1f);

        layoutCount = 0;
    }

    /**
     * Resets every stroke path, so a new run starts with only the grey track drawn, then draws the
     * first segment and loops the ring on the first circle.
     */
    public void startLoading() {
        if (lineAnimator != null) {
            setMode(1);
            firstPath.reset();
            secondPath.reset();
            progressPath.reset();

            arcAnimator.setRepeatCount(ValueAnimator.INFINITE);
            arcAnimator.setRepeatMode(ValueAnimator.RESTART);
            lineAnimator.start();
        }
    }

    /**
     * Unlike startLoading, keeps the existing paths, so the first circle's mark stays while the
     * middle segment and the second ring are drawn.
     */
    public void restartLoading() {
        if (lineAnimator != null) {
            setMode(2);

            arcAnimator.setRepeatCount(ValueAnimator.INFINITE);
            lineAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animators so that they no longer post redraws after the view has left the
        // window.
        lineAnimator.cancel();
        arcAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#CBCBCB"));
        canvas.drawPath(trackPath, paint);
        paint.setColor(Color.parseColor("#28A76D"));
        canvas.drawPath(progressPath, paint);
        canvas.drawPath(firstPath, paint);
        canvas.drawPath(secondPath, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        centerY = viewHeight / 2;
        // Positions are fractions of the width, so the layout scales with the view; the height is
        // only used to centre the track vertically.
        startX = 268f * viewWidth / 1000f;
        stepX = 314f * viewWidth / 1000f;
        radius = 75 * viewWidth / 2000f;
        buildTrack();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    /**
     * setMode must run first, because animateCross reads arcOffset and arcLength when it builds
     * the mark geometry. end() brings the line to its full length at once before the mark starts.
     */
    public void startCrossLeft(OnCrossFinishListener listener) {
        setMode(1);
        lineAnimator.end();
        animateCross(listener, 1);
    }

    public void startTickLeft(LoadSuccessListener listener) {
        setMode(1);
        lineAnimator.end();
        animateTick(listener, 1);
    }

    public void startCrossRight(OnCrossFinishListener listener) {
        setMode(2);
        lineAnimator.end();
        animateCross(listener, 2);
    }

    public void startTickRight(LoadSuccessListener listener) {
        setMode(2);
        lineAnimator.end();
        animateTick(listener, 2);
    }

    public interface OnCrossFinishListener {
        void onCrossFinish(int mode);
    }

    public interface LoadSuccessListener {
        void onSuccess(int mode);
    }
}
