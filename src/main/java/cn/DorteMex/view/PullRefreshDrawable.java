/*
 * Draws a pull-to-refresh header: a one-character label that fades in and an arc that lengthens as
 * the header is dragged, then spins while refreshing. offsetTopAndBottom turns accumulated drag
 * offsets into sweep angle and label alpha. onBoundsChange sizes the arc square from the layout's
 * final offset. start and stop run or end a Handler loop that advances the rotation every 20 ms.
 * onBoundsChange must run before draw, because arcBounds is null until then.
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

public class PullRefreshDrawable extends RefreshDrawable {

    public int currentOffset;


    // 当前可显示最大偏移值
    public int dragDistance;
    public int alpha;

    // 提示文案画笔
    public Paint textPaint;
    //提示文案
    public String text = "虎";
    //文案的rect
    public Rect textBounds = new Rect();
    // 弧形画笔
    public int[] colors;
    public Paint arcPaint;
    //弧形的角度
    public float sweepAngle;
    //弧形的rect
    public RectF arcBounds;

    public Path arcPath;//弧形的path

    public int headHeight;//弧形高
    public int maxOffset;

    // 动画步长
    public int animStep;
    public static final int MAX_STEP = 200;
    // 当前旋转角度
    public float rotation;

    public boolean running;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this drawable.
     */
    public Handler handler = new Handler();
    /**
     * Reposts itself every 20 ms while running; animStep wraps from 200 back to 0, and stop
     * removes any pending post.
     */
    public Runnable animTask = new Runnable() {
        @Override
        public void run() {
            if (isRunning()) {
                animStep++;
                if (animStep > MAX_STEP)
                    animStep = 0;
                updateRotation(animStep);
                invalidateSelf();
                handler.postDelayed(this, 20);
            }
        }
    };

    public PullRefreshDrawable(Context context, PullRefreshLayout layout) {
        super(context, layout);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(dpToPx(18));
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeWidth(2f);
        textPaint.setAntiAlias(true);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(2f);

        arcPath = new Path();

        // Measures only the first character, matching the one-character label, for centring in
        // drawLabel.
        textPaint.getTextBounds(text, 0, 1, textBounds);
    }

    @Override
    public void offsetTopAndBottom(int offset) {
        dragDistance += offset;
        currentOffset += offset;
        //偏移超过10dp后弧形开始出现
        float maxOffset = currentOffset - dpToPx(10);
        if (maxOffset > 0) {
            int finalOffset = getRefreshLayout().getFinalOffset();
            float mMaxStart = finalOffset - dpToPx(20);
            if (maxOffset > mMaxStart) maxOffset = mMaxStart;
            sweepAngle = maxOffset / mMaxStart * 345;
            if (currentOffset >= finalOffset) alpha = 255;
            else alpha = (int) (currentOffset * 255f / finalOffset);

        } else {
            sweepAngle = 0;
            alpha = 0;
        }
        invalidateSelf();
    }

    @Override
    public void setColorSchemeColors(int[] colors) {
        this.colors = colors;
    }

    @Override
    public void setPercent(float adjustPercent) {
        // Sets both paints to the header colour resource; the drawing does not depend on
        // adjustPercent.
        textPaint.setColor(getContext().getResources().getColor(R.color.head_colors));
        arcPaint.setColor(getContext().getResources().getColor(R.color.head_colors));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        drawLabel(canvas);
        // The label is drawn before the rotation, so only the arc spins; restore undoes the
        // rotation for later drawing.
        canvas.rotate(rotation, arcBounds.centerX(), arcBounds.centerY());
        drawArc(canvas);
        canvas.restore();
    }


    @Override
    public boolean isRunning() {
        return running;
    }

    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }

    public final void drawArc(Canvas canvas) {
        arcPath.reset();
        arcPath.arcTo(arcBounds, 275, sweepAngle, true);
        canvas.drawPath(arcPath, arcPaint);
    }

    public final void drawLabel(Canvas canvas) {
        textPaint.setAlpha(alpha);
        // The baseline sits at half the drag distance minus the glyph's centre offset, keeping the
        // label vertically centred in the revealed header; the halving is integer division.
        canvas.drawText(text, arcBounds.centerX() - textBounds.centerX(), dragDistance / 2 - textBounds.centerY(), textPaint);
    }

    public final void updateRotation(int animStep) {
        // One full turn takes MAX_STEP / 4 = 50 steps, about one second at 20 ms a step. Step 75
        // gives 75 % 50 = 25, so 360 * 25 / 50 = 180 degrees.
        rotation = 360 * (animStep % (MAX_STEP / 4)) / (MAX_STEP / 4f);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        headHeight = getRefreshLayout().getFinalOffset();
        maxOffset = headHeight;
        // A square of side headHeight, centred horizontally at the top of the bounds, then shrunk
        // by 15 dp on every side. For example, width 1080 and headHeight 240 give left 420 and
        // right 660 before the inset.
        arcBounds = new RectF(bounds.width() / 2 - headHeight / 2, bounds.top, bounds.width() / 2 + headHeight / 2, bounds.top + maxOffset);
        final int inset = dpToPx(15);
        arcBounds.inset(inset, inset);
    }

    @Override
    public void start() {
        // Starting at step 50, a turn boundary, so the first frame after the increment is close to
        // rotation 0.
        animStep = MAX_STEP / 4;
        running = true;
        handler.post(animTask);
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(animTask);
        // Resetting rotation lets the next draw show the arc unrotated.
        rotation = 0;
    }
}
