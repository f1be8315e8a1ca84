/*
 * Draws the pull-to-refresh indicator: a single character centred in the header, with a ring
 * around it whose arc grows with pull progress and spins while refreshing. setProgress or onPull
 * set sweepAngle between 0 and 345 degrees and tell the notify listener whether 345 has been
 * reached. draw paints the label unrotated and then the arc turned by the current rotation. start
 * posts frameTask on a Handler every 20ms to advance the rotation until stop removes it, and
 * onBoundsChange sizes the ring from the owning view's header height.
 */
package cn.DorteMex.view.maintencerefresh;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.TypedValue;

import cn.DorteMex.android.R;

public class MyRingDrawable extends MyRefreshDrawable {
    /**
     * frameCount wraps to 0 after 200, but rotation uses only frameCount modulo 50, so one full
     * turn takes 50 frames, about one second at the 20ms repost delay.
     */
    private final static int MAX_FRAMES = 200;
    private int alpha;
    private int size;
    private float sweepAngle;
    private RectF circleBounds;
    private Path arcPath;
    private boolean running;
    private float rotation;
    private int pullOffset;
    private Paint textPaint;
    private Paint arcPaint;
    private Rect textBounds;
    private String label;
    private int frameCount;
    private int ringHeight;
    private int pad;
    private int[] colorSchemeColors;
    /**
     * Bound to the looper of the constructing thread, so the drawable has to be built on the UI
     * thread for invalidateSelf to run there.
     */
    private Handler handler = new Handler();
    private Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself only while running, so clearing the flag also ends the loop.
            if (isRunning()) {
                frameCount++;
                if (frameCount > MAX_FRAMES)
                    frameCount = 0;
                updateRotation(frameCount);
                invalidateSelf();
                handler.postDelayed(this, 20);
            }
        }
    };

    public MyRingDrawable(MyRefreshableView v) {
        super(v);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(dp2px(18));
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        float w = 2;
        textPaint.setStrokeWidth(w);
        textPaint.setAntiAlias(true);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(w);
        arcPath = new Path();
        textBounds = new Rect();
        label = "虎";
        // Bounds of the first character only, measured once; draw subtracts their centre to centre
        // the glyph in the ring.
        textPaint.getTextBounds(label, 0, 1, textBounds);
    }

    @Override
    public final void resetColors() {
        textPaint.setColor(getContext().getResources().getColor(R.color.head_colors));
        arcPaint.setColor(getContext().getResources().getColor(R.color.head_colors));
        sweepAngle = 0;
    }

    @Override
    public final void setColorSchemeColors(int[] colors) {
        this.colorSchemeColors = colors;
    }

    @Override
    public final void onPull(int offset) {
        pullOffset += offset;
        // The first 10dp of pull draws nothing; the arc then fills over the header height minus
        // 35dp. At density 3 that span is 60px, so a pullOffset of 60 gives left 30 and a 172.5
        // degree sweep.
        float left = pullOffset - dp2px(10);
        if (left <= 0) {
            sweepAngle = 0;
        } else {
            int total = view.getFinalOffset();
            float pos = total - dp2px(35);
            sweepAngle = ((left > pos ? pos : left) / pos * 345);
            if (pullOffset >= total) {
                alpha = 255;
            } else {
                alpha = (int) (255f * pullOffset / total);
            }
            if (sweepAngle >= 345) {
                if (notifyListener != null) {
                    notifyListener.notifyTextChange(true);
                }
            } else {
                if (notifyListener != null) {
                    notifyListener.notifyTextChange(false);
                }
            }
        }

        invalidateSelf();
    }

    @Override
    public final void setProgress(float percent) {
        // Progress 0.5 gives 172.5 degrees; 1 or more caps at 345 and reports that a refresh may
        // start.
        if (percent < 1) {
            sweepAngle = percent * 345;
        } else {
            sweepAngle = 345;
        }
        alpha = 255;
        if (sweepAngle >= 345) {
            if (notifyListener != null) {
                notifyListener.notifyTextChange(true);
            }
        } else {
            if (notifyListener != null) {
                notifyListener.notifyTextChange(false);
            }
        }
        invalidateSelf();
    }

    @Override
    public void start() {
        // Starting at 50 lines up with rotation 0 in the modulo 50 cycle, so the first frame turns
        // the arc by 7.2 degrees.
        frameCount = 50;
        running = true;
        handler.post(frameTask);
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(frameTask);
        // Resetting rotation and pullOffset makes the next pull start from an unrotated, empty
        // ring.
        rotation = 0;
        pullOffset = 0;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // A square as tall as the header, centred on half the bounds width and starting at
        // bounds.top; the 15dp inset per side leaves a ring 55 - 30 = 25dp across.
        size = view.getFinalOffset();
        // 高度
        ringHeight = size;
        // icon容器
        circleBounds = new RectF(bounds.width() / 2 - size / 2, bounds.top, bounds.width() / 2 + size / 2, bounds.top
                + ringHeight);
        circleBounds.inset(dp2px(15), dp2px(15));
    }

    @Override
    public void draw(Canvas c) {
        c.save();

        textPaint.setAlpha(255);
        c.drawText(label, circleBounds.centerX() - textBounds.centerX(), circleBounds.centerY() - textBounds.centerY(),
                textPaint);

        // The label was drawn before this rotation, so only the arc spins.
        c.rotate(rotation, circleBounds.centerX(), circleBounds.centerY());
        // sweepAngle 扫过角度 此处指圆环一端到另一端， 345- 空一个圆点
        arcPath.reset();
        // Starts at 275 degrees, just clockwise of twelve o'clock; the 345 degree maximum leaves a
        // 15 degree gap.
        arcPath.arcTo(circleBounds, 275, sweepAngle, true);
        c.drawPath(arcPath, arcPaint);

        c.restore();
    }

    @SuppressWarnings("unused")
    private void drawText(Canvas c) {
        textPaint.setAlpha(255);
        c.drawText(label, circleBounds.centerX() - textBounds.centerX(), circleBounds.centerY() - textBounds.centerY(),
                textPaint);
    }

    @SuppressWarnings("unused")
    private void drawArc(Canvas c) {
        // sweepAngle 扫过角度 此处指圆环一端到另一端， 345- 空一个圆点
        arcPath.reset();
        arcPath.arcTo(circleBounds, 275, sweepAngle, true);
        c.drawPath(arcPath, arcPaint);
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources()
                .getDisplayMetrics());
    }

    private void updateRotation(int frameCount) {
        // For example frameCount 75 gives 25/50 of a turn, 180 degrees.
        rotation = (float) (frameCount % 50) / 50 * 360;
    }

}
