/*
 * Draws a slider track at height lineY from edgePadding to edgePadding plus seekbarWidth, with
 * evenly spaced dots, and snaps pins to the nearest dot. The tickCount field stores the number of
 * gaps (ticks minus one), so tickStep is the width of one gap; setTickCount recomputes both the
 * same way. getPinIndex rounds a pin's offset from the left end to the nearest whole step, and
 * getPinPosition turns that index back into an x-position.
 */
package cn.DorteMex.Activity.search.widget.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.DorteMex.util.StringUtils;

/**
 * 绘制滑动条及刻度
 *
 */
public class TickSlider {

    private final float leftX;
    private final float rightX;
    private final float lineY;
    private final float dotRadius;
    private int tickCount;
    private float tickStep;
    private final Paint linePaint;
    private final Paint dotPaint;

    public TickSlider(
            Context context,
            float edgePadding,
            float lineY,
            float seekbarWidth,
            int tickCount,
            float tickSize,
            int tickColor,
            float tickHeight,
            int tickHeightColor) {
        leftX = edgePadding;
        rightX = edgePadding + seekbarWidth;
        this.lineY = lineY;
        // This stores gaps rather than ticks: 5 ticks give 4 gaps, so a 200-wide bar gets a step
        // of 50.
        this.tickCount = tickCount - 1;
        tickStep = seekbarWidth / this.tickCount;
        dotRadius = StringUtils.applyDimension(context, 1, tickSize);
        linePaint = new Paint();
        linePaint.setColor(tickHeightColor);
        linePaint.setStrokeWidth(tickHeight);
        linePaint.setAntiAlias(true);

        dotPaint = new Paint();
        dotPaint.setColor(tickColor);
        dotPaint.setStrokeWidth(tickHeight);
        dotPaint.setAntiAlias(true);
    }

    /**
     * Draw the line.
     */
    public void drawLine(Canvas canvas) {
        canvas.drawLine(leftX, lineY, rightX, lineY, linePaint);
    }

    /**
     * Draw the dots.
     */
    public void drawDots(Canvas canvas) {
        // The loop draws the dots for indices 0 up to gaps minus one, and the last dot is drawn at
        // rightX itself, so it sits exactly on the end instead of relying on i times tickStep.
        for (int i = 0; i < tickCount; i++) {
            float x = i * tickStep + leftX;
            canvas.drawCircle(x, lineY, dotRadius, dotPaint);
        }
        canvas.drawCircle(rightX, lineY, dotRadius, dotPaint);
    }

    public float getLeftX() {
        return leftX;
    }

    /**
     * Get the x-position of the tick nearest to the pin.
     */
    public float getPinPosition(PinView leftThumb) {
        int offset = getPinIndex(leftThumb);
        return offset * tickStep + leftX;
    }

    /**
     * @return The index of the tick nearest to the pin.
     */
    public int getPinIndex(PinView leftThumb) {
        float pinOffsetFromSeekbar = leftThumb.getX() - leftX;
        // Adding half a step before the int cast rounds to the nearest tick: with a step of 50, an
        // offset of 74 gives (74+25)/50=1.98, so index 1, and an offset of 76 gives 2.02, so index
        // 2.
        float indexAccurate = (pinOffsetFromSeekbar + tickStep / 2) / tickStep;
        return (int) indexAccurate;
    }

    public float getRightX() {
        return rightX;
    }

    /**
     * Get the y-position for the line.
     */
    public float getLineY() {
        return lineY;
    }

    /**
     * Set the number of ticks.
     */
    public void setTickCount(int count) {
        tickCount = count - 1;
        tickStep = (rightX - leftX) / tickCount;
    }
}
