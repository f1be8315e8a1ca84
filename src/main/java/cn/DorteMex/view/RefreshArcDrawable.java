/*
 * Draws the pull-to-refresh header of a PullRefreshLayout: a one-character label that fades in and
 * a stroked arc that lengthens as the user pulls, then spins while refreshing. offsetTopAndBottom
 * turns the accumulated pull into the arc's sweep and the label's alpha, onBoundsChange sizes the
 * arc's square from the layout's final offset, and draw uses both. start and stop drive a Handler
 * loop that advances a frame counter every 20 ms and maps it to a rotation angle.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.TypedValue;

import com.core.android.R;

/**
 * 下拉刷新-弧线效果动画
 */
class RefreshArcDrawable extends RefreshDrawable {

    /**
     * Frames run from 0 to MAX_FRAME, then wrap to 0.
     */
    private static final int MAX_FRAME = 200;

    private int alpha;
    private Paint textPaint;
    private int totalPull;
    private Rect textBounds;
    private int diameter;
    private int[] colors;
    private int pullOffset;
    private String label;
    private boolean running;
    private int frameIndex;
    private float rotation;
    private Handler handler = new Handler();
    /**
     * Re-posts itself every 20 ms for as long as running is true; stop both clears the flag and
     * removes pending posts so the loop ends.
     */
    private Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRunning()) {
                frameIndex++;
                if (frameIndex > MAX_FRAME) {
                    frameIndex = 0;
                }
                updateRotation(frameIndex);
                invalidateSelf();
                handler.postDelayed(this, 20);
            }
        }
    };
    private Paint arcPaint;
    private Path arcPath;
    private RectF arcBounds;
    private int height;
    private float sweepAngle;

    RefreshArcDrawable(Context context, PullRefreshLayout layout) {
        super(context, layout);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(dpToPx(18));
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeWidth(2);
        textPaint.setAntiAlias(true);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(2);

        arcPath = new Path();

        textBounds = new Rect();
        label = "\u864e";

        // The label's bounds are measured once here and reused to center it on each draw.
        textPaint.getTextBounds(label, 0, 1, textBounds);
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    private void drawArc(Canvas canvas) {
        arcPath.reset();
        arcPath.arcTo(arcBounds, 275 /* Start angle */, sweepAngle, true);
        canvas.drawPath(arcPath, arcPaint);
    }

    private void drawLabel(Canvas canvas) {
        textPaint.setAlpha(alpha);
        // Horizontally centered on the arc; the vertical position follows half the pull offset
        // (integer division), so the label moves down at half the pull speed.
        canvas.drawText(label, arcBounds.centerX() - textBounds.centerX(),
                pullOffset / 2 - textBounds.centerY(), textPaint);
    }

    private void updateRotation(int progress) {
        // A full turn takes 50 frames, about one second at 20 ms per frame; for example, frame 62
        // gives 12 / 50 * 360 = 86.4 degrees.
        rotation = progress % 50 / 50.0f * 360;
    }

    @Override
    public void draw(Canvas canvas) {
        // The label is drawn before the rotation, so only the arc spins. draw needs arcBounds,
        // which onBoundsChange creates.
        canvas.save();
        drawLabel(canvas);
        canvas.rotate(rotation, arcBounds.centerX(), arcBounds.centerY());
        drawArc(canvas);
        canvas.restore();
    }

    @Override
    public void offsetTopAndBottom(int offset) {
        pullOffset += offset;
        totalPull += offset;

        // No arc or label shows for the first 10 dp of pull.
        float diff = totalPull - dpToPx(10);
        if (diff <= 0) {
            sweepAngle = 0;
            alpha = 0;
        } else {
            int distance = getRefreshLayout().getFinalOffset();
            float maxDiff = distance - dpToPx(20);
            // The sweep grows linearly and caps at 345 degrees once diff reaches maxDiff. For
            // example, at density 1 with a final offset of 100: a pull of 50 gives diff 40 and
            // maxDiff 80, so sweep 172.5; alpha is 50 * 255 / 100 = 127.
            sweepAngle = (diff > maxDiff ? maxDiff : diff) / maxDiff * 345.0f;
            if (totalPull >= distance) {
                alpha = 255;
            } else {
                alpha = (int) (totalPull * 255.0f / distance);
            }
        }
        invalidateSelf();
    }

    @Override
    public void setColorSchemeColors(int[] colors) {
        this.colors = colors;
    }

    @Override
    public void setPercent(float refreshPercent) {
        // The percent is not used; each call only sets both paints to the head_colors resource
        // color.
        textPaint.setColor(getContext().getResources().getColor(R.color.head_colors));
        arcPaint.setColor(getContext().getResources().getColor(R.color.head_colors));
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        diameter = getRefreshLayout().getFinalOffset();
        height = diameter;
        // A square with the final offset as its side, centered horizontally on the bounds and
        // starting at their top, then inset 15 dp on every side.
        arcBounds = new RectF(bounds.width() / 2 - diameter / 2, bounds.top, bounds.width() / 2 + diameter / 2, bounds.top + height);
        arcBounds.inset(dpToPx(15), dpToPx(15));

    }

    @Override
    public void start() {
        // The loop starts from frame 50 (rotation 0); the first tick moves it to 51.
        frameIndex = MAX_FRAME / 4;
        running = true;
        handler.post(frameRunnable);
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(frameRunnable);
        // Resetting rotation puts the arc back at its start angle on the next draw.
        rotation = 0;
    }
}
