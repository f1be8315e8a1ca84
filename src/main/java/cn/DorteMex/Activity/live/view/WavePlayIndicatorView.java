/*
 * Draws an animated bar indicator, 45 dp square by default, by passing its canvas and a white fill
 * paint to a WaveIndicatorController. The animators are set up once, on the first layout. After
 * that they are started on reattach, cancelled on detach, and started or ended when the visibility
 * switches between shown and hidden.
 */
package cn.DorteMex.Activity.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class WavePlayIndicatorView extends View {
    private final static String TAG = WavePlayIndicatorView.class.getSimpleName();
    public final static int DEFAULT_BAR_COUNT = 3;
    public final static int DEFAULT_SIZE_DP = 45;

    Paint paint;
    BaseIndicatorController indicatorController;
    int color;
    int barCount;

    private boolean hasLayouted;

    public WavePlayIndicatorView(Context context) {
        super(context);
        init(null, 0);
    }

    /**
     * The result is truncated toward zero: 45 dp at density 2.75 gives 123.75, returned as 123.
     */
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (density * dp);
    }

    private void init(AttributeSet attrs, int defStyle) {
        barCount = DEFAULT_BAR_COUNT;
        color = Color.WHITE;
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        createIndicators();
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the default at the spec size, and UNSPECIFIED
     * keeps the default; with a default of 90 px, AT_MOST 60 gives 60 and AT_MOST 120 gives 90.
     */
    private int resolveMeasuredSize(int defaultSize, int measureSpec) {
        int resultSize = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            resultSize = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            resultSize = Math.min(resultSize, specSize);
        }
        return resultSize;
    }

    void startIndicator() {

        indicatorController.initAnimators();
    }

    /**
     * Bar i gets a start delay of (i + 1) * 100 ms, so the three bars start at 100, 200 and 300
     * ms.
     */
    public void createIndicators() {
        int animDelays[] = new int[barCount];
        for (int i = 0; i < DEFAULT_BAR_COUNT; i++) {
            animDelays[i] = ((i + 1) * 100);
            indicatorController = new WaveIndicatorController(animDelays);
            bringToFront();
        }
        // This runs after the loop, so it links this view to the last controller created.
        indicatorController.setView(this);
    }

    void drawIndicators(Canvas canvas) {
        indicatorController.onDraw(canvas, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animators are not initialised until the first layout, so START is sent here only
        // after onLayout has run startIndicator.
        if (hasLayouted)
            indicatorController.controlAnimators(BaseIndicatorController.AnimStatus.START);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        indicatorController.controlAnimators(BaseIndicatorController.AnimStatus.CANCEL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIndicators(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The flag makes initAnimators run only once, on the first layout pass.
        if (!hasLayouted) {
            hasLayouted = true;
            startIndicator();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = dpToPx(DEFAULT_SIZE_DP);
        int height = dpToPx(DEFAULT_SIZE_DP);
        setMeasuredDimension(resolveMeasuredSize(width, widthMeasureSpec), resolveMeasuredSize(height, heightMeasureSpec));
    }

    @Override
    public void setVisibility(int v) {
        // Setting the same value again does nothing; VISIBLE sends START, while GONE and INVISIBLE
        // send END.
        if (getVisibility() != v) {
            super.setVisibility(v);
            if (v != GONE && v != INVISIBLE) {
                indicatorController.controlAnimators(BaseIndicatorController.AnimStatus.START);
            } else {
                indicatorController.controlAnimators(BaseIndicatorController.AnimStatus.END);
            }
        }
    }

    public WavePlayIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public WavePlayIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WavePlayIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr);
    }
}
