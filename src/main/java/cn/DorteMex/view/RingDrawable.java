/*
 * Draws a pull-to-refresh indicator: a label and a ring arc that grows with the drag and then
 * spins while refreshing. The refresh layout reports drag movement through offsetTopAndBottom,
 * which sets the sweep and alpha. Its final offset sizes the ring in onBoundsChange, which must
 * run before draw. start and stop run a Handler loop that turns a frame counter into a rotation
 * applied to the arc only.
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

class RingDrawable extends RefreshDrawable {
    private Paint arcPaint;
    private Path arcPath;
    private Paint textPaint;
    private RectF arcBounds;
    private Rect textBounds;
    private int scrollOffset;
    private int frame;
    private float rotation;
    private int diameter;
    private int size;
    private int dragOffset;
    private int alpha;
    private int[] colors;
    private float sweepAngle;
    private String text;
    private static final int MAX_FRAME = 200;
    private boolean running;


    RingDrawable(Context context, PullRefreshLayout layout) {
        super(context, layout);
        this.textPaint = new Paint(1);
        this.textPaint.setTextSize((float) dpToPx(18));
        this.textPaint.setStrokeJoin(Paint.Join.ROUND);
        this.textPaint.setStrokeCap(Paint.Cap.ROUND);
        this.textPaint.setStrokeWidth(2.0F);
        this.textPaint.setAntiAlias(true);
        this.arcPaint = new Paint(1);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeJoin(Paint.Join.ROUND);
        this.arcPaint.setStrokeCap(Paint.Cap.ROUND);
        this.arcPaint.setStrokeWidth(2.0F);
        this.arcPath = new Path();
        this.textBounds = new Rect();
        this.text = "";
        this.textPaint.getTextBounds(this.text, 0, 1, this.textBounds);
    }

    @Override
    public void draw(Canvas canvas) {
        // The label is drawn before rotating so it stays upright, and restore undoes the rotation.
        canvas.save();
        drawText(canvas);
        canvas.rotate(this.rotation, this.arcBounds.centerX(), this.arcBounds.centerY());
        drawArc(canvas);
        canvas.restore();
    }


    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.diameter = getRefreshLayout().getFinalOffset();
        this.size = this.diameter;
        // The ring is a square as wide as the final offset, centred horizontally from the bounds'
        // top, then inset 15 dp per side. Width 1080, offset 300 and density 3 give x 435..645 and
        // y top+45..top+255.
        this.arcBounds = new RectF(
                bounds.width() / 2 - this.diameter / 2,
                bounds.top,
                bounds.width() / 2 + this.diameter / 2,
                bounds.top + this.size);
        this.arcBounds.inset(dpToPx(15), dpToPx(15));
    }

    @Override
    public void start() {
        // Starting from 50, the first tick reaches frame 51, a 7.2 degree turn.
        this.frame = 50;
        this.running = true;
        this.handler.post(this.refreshRunnable);
    }

    @Override
    public void stop() {
        this.running = false;
        this.handler.removeCallbacks(this.refreshRunnable);
        this.rotation = 0.0F;
    }

    private void updateRotation(int step) {
        // One turn takes 50 frames, about a second at 20 ms per tick: step 125 gives 25 of 50, so
        // 180 degrees.
        this.rotation = (360.0F * (step % 50 / 50.0F));
    }

    private void drawText(Canvas canvas) {
        this.textPaint.setAlpha(this.alpha);
        // x centres the text on the ring; y is half the accumulated scroll offset, using integer
        // division, so the label trails the pull at half speed.
        canvas.drawText(this.text, this.arcBounds.centerX() - this.textBounds.centerX(), this.scrollOffset / 2 - this.textBounds.centerY(), this.textPaint);
    }

    @Override
    public void setPercent(float percent) {
        this.textPaint.setColor(getContext().getResources().getColor(R.color.head_colors));
        this.arcPaint.setColor(getContext().getResources().getColor(R.color.head_colors));
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void setColorSchemeColors(int[] colors) {
        this.colors = colors;
    }

    @Override
    public void offsetTopAndBottom(int offset) {
        this.scrollOffset += offset;
        this.dragOffset += offset;
        // Nothing shows for the first 10 dp of pull. Past that, the sweep grows to 345 degrees
        // over finalOffset minus 20 dp, while alpha rises linearly to 255 at finalOffset. With
        // density 3, finalOffset 300 and dragOffset 150, a pull of 120 out of 240 gives 172.5
        // degrees and alpha 127.
        float pullDistance = -dpToPx(10) + this.dragOffset;
        if (pullDistance <= 0.0F) {
            this.sweepAngle = 0.0F;
            this.alpha = 0;
        } else {
            int finalOffset = getRefreshLayout().getFinalOffset();
            float maxDistance = -dpToPx(20) + finalOffset;
            if (pullDistance > maxDistance) {
                pullDistance = maxDistance;
            }
            this.sweepAngle = (345.0F * (pullDistance / maxDistance));
            if (this.dragOffset >= finalOffset) {
                this.alpha = 255;
            } else {
                this.alpha = ((int) (this.dragOffset * 255.0F / finalOffset));
            }
        }
        invalidateSelf();
    }

    private void drawArc(Canvas canvas) {
        this.arcPath.reset();
        // Starts at 275 degrees, just clockwise of the top; forceMoveTo begins a fresh contour on
        // the reset path.
        this.arcPath.arcTo(this.arcBounds, 275.0F, this.sweepAngle, true);
        canvas.drawPath(this.arcPath, this.arcPaint);
    }

    private Handler handler = new Handler();
    /**
     * Reposts itself every 20 ms while running and wraps frame to 0 after 200; stop clears the
     * flag and removes the pending post.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRunning()) {
                frame++;
                if (frame > MAX_FRAME) {
                    frame = 0;
                }

                updateRotation(frame);
                invalidateSelf();

                handler.postDelayed(this, 20);
            }
        }
    };

}
