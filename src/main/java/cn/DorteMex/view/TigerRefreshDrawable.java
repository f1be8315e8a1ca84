/*
 * Draws a refresh header made of a grey caption, a single glyph and an arc, all placed by how far
 * the header has been pulled. offsetTopAndBottom adds each pull delta, grows the arc up to 345
 * degrees and fades everything in as the pull approaches the layout's final offset. start posts a
 * Handler runnable that reruns every 10 ms, advancing a tick counter that spins the arc, and stop
 * removes it. onBoundsChange fixes a square icon box centred horizontally, whose left and right
 * edges also bound the arc.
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
import android.util.DisplayMetrics;
import android.util.TypedValue;

import cn.DorteMex.util.StringUtils;

import com.core.android.R;

class TigerRefreshDrawable extends RefreshDrawable {

    /**
     * tick wraps after 200, while the rotation repeats every 50 ticks.
     */
    private static final int CYCLE_LENGTH = 200;

    // 刷新动画 相关

    private int[] colors;
    private boolean running;
    private float rotationAngle;
    private int alpha;
    private int tick;
    private float sweepAngle;


    private int pullDistance;
    private int headerHeight;
    private int iconSize = 24;            //dp
    private int textSize = 13;            //dp
    private int spacing = 5;                    // dp
    private int accumulatedPull;

    private RectF bounds;
    /**
     * Filled by measureIdleText, which the constructor calls so that draw never finds it null.
     */
    private Rect textBounds;                    // 未拉动初始化 头部状态文字
    private String tigerText;

    private Rect tigerBounds;
    private Paint tigerTextPaint;

    private Path arcPath;
    private Paint arcPaint;

    private Paint textPaint;


    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates this drawable.
     */
    private Handler handler = new Handler();
    private String idleText = "下拉恢复默认产品";


    private Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Reschedules only while running, so clearing the flag ends the loop.
            if (isRunning()) {
                tick++;
                if (tick > CYCLE_LENGTH) {
                    tick = 0;
                }
                updateRotation(tick);
                invalidateSelf();
                handler.postDelayed(this, 10);
            }
        }
    };

    TigerRefreshDrawable(Context context, PullRefreshLayout layout) {
        super(context, layout);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

         // 刷新动画相关
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(2f);
        arcPaint.setColor(getContext().getResources().getColor(R.color.head_colors));

        // 头部 下拉tiger
        tigerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tigerTextPaint.setTextSize(dpToPx(18));
        tigerTextPaint.setStrokeJoin(Paint.Join.ROUND);
        tigerTextPaint.setStrokeCap(Paint.Cap.ROUND);
        tigerTextPaint.setStrokeWidth(2f);
        tigerTextPaint.setColor(getContext().getResources().getColor(R.color.head_colors));
        tigerTextPaint.setAntiAlias(true);

        arcPath = new Path();
        tigerBounds = new Rect();
        tigerText = "虎";
        tigerTextPaint.getTextBounds(tigerText, 0, 1, tigerBounds);


         // 头部 下拉文字
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextSize(dpToPx(textSize));
        textPaint.setColor(Color.parseColor("#FF666666"));

        measureIdleText();

    }

    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }


    /**
     * 默认文字
     */
    private void drawIdleText(Canvas canvas) {
        textPaint.setAlpha(alpha);
        // Horizontally centred on the icon box; vertically tied to half the pull distance, so the
        // caption follows the pull.
        canvas.drawText(idleText
                , bounds.centerX() - textBounds.centerX()
                , pullDistance / 2 - ((textBounds.bottom - textBounds.top) / 2 + dpToPx(iconSize - textSize) / 2), textPaint);
    }

    private void drawArc(Canvas canvas) {
        int top = StringUtils.scaleOffset(tigerBounds.bottom, tigerBounds.top, 2, pullDistance / 2) - dpToPx(iconSize-textSize) / 2 - dpToPx(iconSize) / 2;
        top = top + dpToPx(iconSize) / 2/2 + dpToPx(spacing);
        int bottom = pullDistance / 2 - dpToPx(iconSize - textSize) / 2 + (tigerBounds.bottom - tigerBounds.top) / 2 + dpToPx(iconSize) / 2;
        bottom = bottom + dpToPx(iconSize) / 2/2 + dpToPx(spacing);

        // Rotates the canvas about a point on the arc's horizontal centre; draw restores the
        // canvas afterwards.
        canvas.rotate(rotationAngle, bounds.centerX(), bottom - dpToPx(iconSize) / 2);
        arcPaint.setAlpha(alpha);
        arcPath.reset();
        RectF arcBounds = new RectF(bounds.left, top, bounds.right, bottom);
        // Starts at 275 degrees and sweeps sweepAngle; forceMoveTo opens a new contour after the
        // reset.
        arcPath.arcTo(arcBounds, 275, sweepAngle, true);
        canvas.drawPath(arcPath, arcPaint);

    }

    private void drawTiger(Canvas canvas) {
        tigerTextPaint.setAlpha(alpha);
        canvas.drawText(tigerText
                , bounds.centerX() - tigerBounds.centerX()
                , pullDistance / 2 + (tigerBounds.bottom - tigerBounds.top) / 2 - dpToPx(iconSize - textSize) / 2 + dpToPx(iconSize) / 2 + dpToPx(spacing), tigerTextPaint);
    }

    private void measureIdleText() {
        textBounds = new Rect();
        textPaint.getTextBounds(idleText,0,idleText.length(),textBounds);

    }

    private void updateRotation(int tick) {
        // One full turn every 50 ticks: tick 25 gives 180 degrees, and so does tick 75.
        rotationAngle = (tick % 50) / 50f * 360f;
    }

    @Override
    public void draw(Canvas canvas) {
        // The save and restore keep drawArc's rotation from affecting later drawing. drawArc runs
        // last so only the arc is rotated.
        canvas.save();
        drawIdleText(canvas);
        drawTiger(canvas);
        drawArc(canvas);
        canvas.restore();
    }

    @Override
    public void offsetTopAndBottom(int sumOffset) {
        pullDistance = pullDistance + sumOffset;

        accumulatedPull = accumulatedPull + sumOffset;

        // The first 10dp of pull shows nothing.
        int offset = accumulatedPull - dpToPx(10);

        if (offset <= 0) {
            sweepAngle = 0;
            alpha = 0;
        } else {
            int refreshThreshold = getRefreshLayout().getFinalOffset();
            int threshold = refreshThreshold - dpToPx(20);
            if (offset > threshold) {
                offset = threshold;
            }
            // With a final offset of 300 pixels at density 3, 10dp is 30 and 20dp is 60. A total
            // pull of 150 then gives offset 120, threshold 240 and a sweep of 172.5 degrees.
            float clockWiseRotation = (offset / (float) threshold) * 345f;
            sweepAngle = clockWiseRotation;

           // In the same example alpha is 255*150/300 = 127. From a total pull of 300 on, alpha
           // stays at 255 and the sweep is capped at 345 degrees.
           if (accumulatedPull >= refreshThreshold) {
                alpha = 255;
            } else {
                alpha = (int) (255 * accumulatedPull / (float) (refreshThreshold));
            }
        }
        invalidateSelf();
    }

    @Override
    public void setColorSchemeColors(int[] colors) {
        this.colors = colors;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        headerHeight = getRefreshLayout().getFinalOffset();

        // The icon box is iconSize dp wide around the horizontal centre. A width of 1080 and a
        // 72-pixel icon give left 504 and right 576.
        float left = bounds.width() / 2 - dpToPx(iconSize) / 2;
        float top = StringUtils.scaleOffset(headerHeight, dpToPx(iconSize), 2, bounds.top);
        float right = bounds.width() / 2 + dpToPx(iconSize) / 2;
        // With headerHeight 300 and a 72-pixel icon, the bottom lies 186 pixels below bounds.top.
        float bottom = (headerHeight + dpToPx(iconSize)) / 2 + bounds.top;
        this.bounds = new RectF(left, top, right, bottom);
    }

    @Override
    public void setPercent(float percent) {
        // do nothing
    }

    @Override
    public void start() {
        // Set before posting so that isRunning is already true when the ticker first runs. Its
        // first tick is 51, a 7.2-degree angle.
        tick = 50;
        running = true;
        handler.post(ticker);
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(ticker);
        // Returns the arc to its starting orientation for the next draw.
        rotationAngle = 0;
        measureIdleText();
    }
}
