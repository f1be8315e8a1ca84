/*
 * Draws a horizontal bar whose filled part shows a fraction from 0 to 1. The constructor reads the
 * bar height and background colour from XML attributes, defaulting to 8dp and a colour resource,
 * and then creates the paints. onMeasure sizes the background rectangle to the measured width and
 * the bar height. onDraw paints that rectangle and then a progress rectangle scaled by the
 * fraction from setProgress, which also supplies the fill colour.
 */
package cn.DorteMex.Activity.NewMaintenance.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.DorteMex.util.DensityUtil2;

import com.dortemex.android.maintenance.R;

public class MaintenanceStateView extends View {

    /** 状态条高度 */
    private int stateHeight;
    /** 状态条背景颜色 */
    private int stateBackColor;

    /**
     * Sized in onMeasure rather than onDraw, so it stays empty until the view has been measured
     * once.
     */
    private Paint backgroundPaint;
    private RectF backgroundRect;

    /**
     * The progress rectangle is recomputed on every draw from the current width and fraction.
     */
    private Paint progressPaint;
    private RectF progressRect;

    /** 进度 */
    private float progress;

    public MaintenanceStateView(Context context) {
        this(context, null);
    }

    public MaintenanceStateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaintenanceStateView(Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaintenanceStateView);

        // getDimension returns pixels, and the cast truncates, so 8.7px becomes 8.
        stateHeight = (int) typedArray.getDimension(R.styleable.MaintenanceStateView_stateHeight,
                DensityUtil2.dp2px(context, 8.0f));

        stateBackColor = typedArray.getColor(R.styleable.MaintenanceStateView_stateBackColor,
                getResources().getColor(R.color.colorF5F5F5));

        typedArray.recycle();

        // Must run after stateBackColor is read, because the background paint takes its colour
        // from that field here.
        initPaints();
    }

    private void initPaints() {
        backgroundRect = new RectF();
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(stateBackColor);

        progressRect = new RectF();
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setProgress(float progress, int color) {
        // Clamps out-of-range input: 1.3 becomes 1 and -0.2 becomes 0. At a width of 300px, 0.25
        // fills 75px.
        if (progress > 1) progress = 1.0f;
        if (progress < 0) progress = 0.0f;
        this.progress = progress;

        // The colour is kept on the shared paint, so the colour from the latest call is used for
        // every later draw.
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画背景
        canvas.drawRoundRect(backgroundRect, 10, 10, backgroundPaint);

        // 画进度
        progressRect.set(0, 0, getMeasuredWidth() * progress, stateHeight);
        // Both rectangles use a fixed 10px corner radius whatever the bar height.
        canvas.drawRoundRect(progressRect, 10, 10, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        int height;
        // With wrap_content (AT_MOST) the height becomes the bar height. EXACTLY and UNSPECIFIED
        // take the spec size, which can be 0 under UNSPECIFIED.
        if (mode == MeasureSpec.AT_MOST) {
            height = stateHeight;
        } else {
            height = size;
        }

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);

        // The background keeps the bar height even when the view is taller, so the bar is drawn
        // along the top edge.
        backgroundRect.set(0, 0, getMeasuredWidth(), stateHeight);
    }
}
