/*
 * Draws a pull-to-refresh header of a hint line, a one-character glyph and an arc, faded in
 * together by one shared alpha. offsetTopAndBottom accumulates the pull and turns it into the
 * arc's sweep and that alpha. draw places everything from half the scroll offset, so the content
 * moves at half the pull speed. start posts a ticker that advances a progress counter and rotates
 * the arc until stop removes it. onBoundsChange must run before draw, since draw takes its
 * horizontal centre from arcBounds.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.TypedValue;

import com.core.android.R;

/**
 * Refresh header drawing a hint text, a tiger glyph and a rotating arc.
 */
class MaintenanceDrawable extends RefreshDrawable {

    /**
     * 200 is a multiple of 50, so wrapping to 0 keeps the rotation continuous, with 200 and 0 both
     * giving 0 degrees.
     */
    private static final int MAX_PROGRESS = 200;
    private int textSize = 13;
    private int iconSize = 24;
    private int gap = 5;
    private int contentHeight;
    private boolean running;
    private RectF arcBounds;
    private Handler handler = new Handler();
    private Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint tigerPaint, textPaint;
    private Path arcPath;
    private int alpha;
    private int scrollOffset;
    private int pullDistance;
    private Rect tigerBounds, restoreTextBounds;
    private String tigerText;
    private String restoreText = "下拉恢复默认产品";
    private float sweepAngle;
    private int progress;
    private float rotation;
    private int[] colors;

    MaintenanceDrawable(Context context, PullRefreshLayout layout) {
        super(context, layout);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(2f);
        arcPaint.setColor(getContext().getResources().getColor(R.color.head_colors));
        tigerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tigerPaint.setTextSize(dpToPx(18));
        tigerPaint.setStrokeJoin(Paint.Join.ROUND);
        tigerPaint.setStrokeCap(Paint.Cap.ROUND);
        tigerPaint.setStrokeWidth(2f);
        tigerPaint.setColor(getContext().getResources().getColor(R.color.head_colors));
        tigerPaint.setAntiAlias(true);
        arcPath = new Path();
        tigerBounds = new Rect();
        tigerText = "虎";
        tigerPaint.getTextBounds(tigerText, 0, 1, tigerBounds);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextSize(dpToPx(textSize));
        textPaint.setColor(Color.parseColor("#FF666666"));
        measureRestoreText();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setPercent(float headerDragPercent) {

    }

    @Override
    public void offsetTopAndBottom(int scrollDistance) {
        scrollOffset += scrollDistance;
        pullDistance += scrollDistance;
        // The first 10dp of pull show nothing. Beyond that the sweep grows linearly to 345 degrees
        // over finalOffset minus 20dp and then stays there, while alpha reaches 255 at the full
        // final offset. At density 1 with finalOffset 60, a pull of 30 gives distance 20, edge 40,
        // sweep 172.5 and alpha 127.
        float distance = pullDistance - dpToPx(10);
        if (distance <= 0) {
            sweepAngle = 0;
            alpha = 0;
        } else {
            int refreshHeight = getRefreshLayout().getFinalOffset();
            float edge = refreshHeight - dpToPx(20);
            sweepAngle = (distance > edge ? edge : distance) / edge * 345;
            alpha = pullDistance >= refreshHeight ? 255 : (int) (pullDistance * 255.0f / refreshHeight);
        }
        invalidateSelf();
    }

    @Override
    public void setColorSchemeColors(int[] colors) {
        this.colors = colors;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        contentHeight = getRefreshLayout().getFinalOffset();
        // A square of iconSize dp, centred in the width and within the final offset height. draw
        // uses only its left, right and centre x, and takes vertical positions from scrollOffset.
        arcBounds = new RectF(
                bounds.width() / 2 - dpToPx(iconSize) / 2,
                bounds.top + (contentHeight - dpToPx(iconSize)) / 2,
                bounds.width() / 2 + dpToPx(iconSize) / 2,
                bounds.top + (contentHeight + dpToPx(iconSize)) / 2
        );
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // The arc comes last because drawArc rotates the canvas; save and restore undo that
        // rotation afterwards.
        drawRestoreText(canvas);
        drawTiger(canvas);
        drawArc(canvas);
        canvas.restore();
    }

    private void measureRestoreText() {
        restoreTextBounds = new Rect();
        textPaint.getTextBounds(restoreText, 0, restoreText.length(), restoreTextBounds);
    }

    private void setRotationFromProgress(int progress) {
        // One full turn per 50 steps: progress 75 gives 25 / 50 * 360 = 180 degrees.
        rotation = (progress % 50) / 50F * 360;
    }

    private void drawArc(Canvas canvas) {
        // top and bottom lie one icon size apart, up to integer rounding, so with arcBounds' width
        // the oval is a circle. The pivot, bottom minus half an icon, is its centre, so the arc
        // spins in place.
        int top = scrollOffset / 2 + (tigerBounds.bottom - tigerBounds.top) / 2 - dpToPx(iconSize - textSize) / 2 - dpToPx(iconSize) / 2
                + dpToPx(iconSize) / 2 / 2 + dpToPx(gap);
        int bottom = scrollOffset / 2 + (tigerBounds.bottom - tigerBounds.top) / 2 - dpToPx(iconSize - textSize) / 2
                + dpToPx(iconSize) / 2 + dpToPx(iconSize) / 2 / 2 + dpToPx(gap);
        canvas.rotate(rotation, arcBounds.centerX(), bottom - dpToPx(iconSize) / 2);
        arcPaint.setAlpha(alpha);
        arcPath.reset();
        RectF bounds = new RectF(arcBounds.left, top,
                arcBounds.right, bottom);
        // Starts at 275 degrees, just past the top in Android's clockwise-from-three-o'clock
        // angles; the path is reset first, so only this one arc is drawn.
        arcPath.arcTo(bounds, 275, sweepAngle, true);
        canvas.drawPath(arcPath, arcPaint);
    }

    private void drawTiger(Canvas canvas) {
        tigerPaint.setAlpha(alpha);
        canvas.drawText(tigerText,
                arcBounds.centerX() - tigerBounds.centerX(),
                scrollOffset / 2 + (tigerBounds.bottom - tigerBounds.top) / 2 - dpToPx(iconSize - textSize) / 2
                        + dpToPx(iconSize) / 2 + dpToPx(gap), tigerPaint);
    }

    private void drawRestoreText(Canvas canvas) {
        textPaint.setAlpha(alpha);
        canvas.drawText(restoreText,
                arcBounds.centerX() - restoreTextBounds.centerX(),
                scrollOffset / 2 - (restoreTextBounds.bottom - restoreTextBounds.top) / 2 - dpToPx(iconSize - textSize) / 2, textPaint);
    }

    @Override
    public void start() {
        // Starting at 50 means the first tick gives 51, a rotation of 7.2 degrees.
        progress = 50;
        running = true;
        handler.post(ticker);
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(ticker);
        // Resetting rotation makes the next pull start unrotated.
        rotation = 0;
        measureRestoreText();
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Generates the rotation around the circle at a regular pace.
     */
    private Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Reposts itself every 10 ms while running, which gives about 100 steps, or two turns,
            // a second; it stops reposting once running is false.
            if (isRunning()) {
                progress++;
                if (progress > MAX_PROGRESS) {
                    progress = 0;
                }
                setRotationFromProgress(progress);
                invalidateSelf();
                handler.postDelayed(this, 10);
            }
        }
    };
}
