/*
 * Draws a ring-shaped progress indicator: a full background circle, with a progress arc over it
 * that sweeps a percentage of 360 degrees. The constructor reads stroke widths, colors, an
 * optional two-color gradient and the starting progress from XML attributes. onMeasure then
 * computes the square drawing bounds and rebuilds any gradient shader, and onDraw paints both arcs
 * inside them. The setters change a paint or the progress and call invalidate, and animateProgress
 * steps the progress through a ValueAnimator.
 */
package cn.DorteMex.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.core.android.R;

public class CircularProgressView extends View {

    /**
     * Square area that both arcs are drawn in; it is only assigned in onMeasure, so onDraw depends
     * on a measure pass having run first.
     */
    private RectF bounds;

    private Paint backPaint;
    private Paint progressPaint;

    /**
     * Colors for the progress gradient; stays null unless both XML gradient colors are given or a
     * gradient setter is called.
     */
    private int[] gradientColors;

    /**
     * Progress as a percentage, where 100 sweeps the whole circle; values are stored and drawn
     * without clamping.
     */
    private int progress;


    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        //背景画笔
        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setAntiAlias(true);
        backPaint.setDither(true);
        backPaint.setStrokeWidth(array.getDimension(R.styleable.CircularProgressView_backWidth, 5));
        backPaint.setColor(array.getColor(R.styleable.CircularProgressView_backColor, Color.parseColor("#FFF5F5F5")));
        //进度画笔
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStrokeWidth(array.getDimension(R.styleable.CircularProgressView_progWidth, 3));
        progressPaint.setColor(array.getColor(R.styleable.CircularProgressView_progColor, Color.BLUE));
        //读取渐变色属性
        int start = array.getColor(R.styleable.CircularProgressView_progStartColor, -1);
        // Both gradient colors are read with -1 as the "not set" value, and the gradient is only
        // created when neither equals it.
        int first = array.getColor(R.styleable.CircularProgressView_progFirstColor, -1);
        if (start != -1 && first != -1) {
            gradientColors = new int[]{start, first};
        }
        progress = array.getInteger(R.styleable.CircularProgressView_progress, 0);
        array.recycle();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 监听尺寸变化
     */
    @Override
    @SuppressLint("DrawAllocation")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //描绘区域
        int container;
        int width = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());
        int height = getMeasuredHeight() - (getPaddingTop() + getPaddingBottom());
        if (width > height) {
            container = height;
        } else {
            container = width;
        }
        // The diameter is shrunk by the wider of the two strokes, because a stroke is centered on
        // the arc path and would otherwise spill past the edge. Example: 200 by 150 after padding
        // with strokes 10 and 3 gives container 140, leftSpace (200 - 140) / 2 + paddingLeft = 30
        // + paddingLeft and topSpace 5 + paddingTop.
        Paint backOrProg = backPaint.getStrokeWidth() > progressPaint.getStrokeWidth()
                ? backPaint : progressPaint;
        container -= backOrProg.getStrokeWidth();
        int leftSpace = (width - container) / 2 + getPaddingLeft();
        int topSpace = (height - container) / 2 + getPaddingTop();
        // A stored gradient becomes a vertical LinearGradient running from y 0 to the measured
        // width and mirrored beyond it, so the shader follows the new size.
        bounds = new RectF(leftSpace, topSpace, leftSpace + container, topSpace + container);
        //从新设置渐变色
        if (gradientColors != null && gradientColors.length > 1)
            progressPaint.setShader(new LinearGradient(0, 0, 0,
                    getMeasuredWidth(), gradientColors, null, Shader.TileMode.MIRROR));
    }

    /**
     * 绘制圆环
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The background arc covers 360 degrees. The progress arc starts at 275 degrees, measured
        // clockwise from the right side, and sweeps progress * 360 / 100 degrees in integer math,
        // so 25 gives 90 and 33 gives 118.
        super.onDraw(canvas);
        //描绘背景圆环
        canvas.drawArc(bounds, 0, 360, false, backPaint);
        //描绘圆环进度
        canvas.drawArc(bounds, 275, progress * 360 / 100, false, progressPaint);
    }

    /**
     * 设置圆环背景的颜色
     */
    public void setBackColor(@ColorRes int colorId) {
        backPaint.setColor(ContextCompat.getColor(getContext(), colorId));
        invalidate();
    }

    /**
     * 设置圆环背景的宽度
     */
    public void setBackWidth(int width) {
        backPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * 设置圆环进度的颜色
     */
    public void setProgressColor(@ColorRes int colorId) {
        progressPaint.setColor(ContextCompat.getColor(getContext(), colorId));
        // The shader has to be removed because a paint with a shader draws the shader instead of
        // its solid color.
        progressPaint.setShader(null);
        invalidate();
    }

    /**
     * 设置圆环进度渐变色
     */
    public void setGradientColors(@ColorRes int startColor, @ColorRes int endColor) {
        gradientColors = new int[]{ContextCompat.getColor(getContext(), startColor)
                , ContextCompat.getColor(getContext(), endColor)};
        progressPaint.setShader(new LinearGradient(0, 0, 0,
                getMeasuredWidth(), gradientColors, null, Shader.TileMode.MIRROR));
        invalidate();
    }

    /**
     * 设置圆环进度渐变色
     */
    public void setGradientColorList(@ColorRes int[] colorList) {
        // LinearGradient needs at least two colors, so a null or shorter list is ignored and the
        // current gradient is kept.
        if (colorList == null || colorList.length < 2) return;
        gradientColors = new int[colorList.length];
        for (int i = 0; i < colorList.length; i++) {
            gradientColors[i] = ContextCompat.getColor(getContext(), colorList[i]);
        }
        progressPaint.setShader(new LinearGradient(0, 0, 0,
                getMeasuredWidth(), gradientColors, null, Shader.TileMode.MIRROR));
        invalidate();
    }

    /**
     * 设置圆环进度宽度
     */
    public void setProgressWidth(int width) {
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * 设置当前进度
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * 绘制进度动画
     */
    public void animateProgress(int progress, long duration) {
        if (duration <= 0) {
            setProgress(progress);
            return;
        }
        // The animation starts from the current progress, so repeated calls continue from wherever
        // the ring is drawn now.
        ValueAnimator animator = ValueAnimator.ofInt(this.progress, progress);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                CircularProgressView.this.progress = (int) animator.getAnimatedValue();
                invalidate();
            }

        });
        // The overshoot interpolator lets intermediate values run past the target before settling
        // on it, so the arc briefly sweeps further than its final value.
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(duration);
        animator.start();
    }
}
