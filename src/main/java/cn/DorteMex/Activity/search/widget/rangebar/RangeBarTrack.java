/*
 * Draws a range slider's bar as a horizontal line with evenly spaced tick circles, and maps pin x
 * positions onto those ticks. The constructor fixes the line's ends and y, so setTickCount later
 * changes only the spacing. getPinIndex rounds a pin to its nearest tick and getPinX turns that
 * index back into the tick's x, which snaps a dragged pin.
 */
package cn.DorteMex.Activity.search.widget.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import cn.DorteMex.Activity.forum.adapter.DimensionUtil;

public class RangeBarTrack {

    public final Paint linePaint;
    public final Paint tickPaint;

    public final float startX;
    public final float endX;

    public final float lineY;
    public final float pinRadius;
    /**
     * Holds the number of intervals, one less than the tick count passed in.
     */
    public int tickCount;
    public float tickSpacing;

    public RangeBarTrack(Context context, float startX, float lineY, float barLength, int tickCount, float tickSize, int tickColor, float barWeight, int barColor) {

        this.startX = startX;
        this.endX = startX + barLength;
        this.lineY = lineY;
        this.tickCount = tickCount - 1;
        // Example: 5 ticks over a 400 px bar give 4 intervals of 100 px.
        this.tickSpacing = barLength / this.tickCount;
        // The dp tick size becomes the px radius of every tick circle.
        this.pinRadius = DimensionUtil.toPixels( context,TypedValue.COMPLEX_UNIT_DIP,tickSize);

        linePaint = new Paint();
        linePaint.setColor(barColor);
        linePaint.setStrokeWidth(barWeight);
        linePaint.setAntiAlias(true);

        tickPaint = new Paint();
        tickPaint.setColor(tickColor);
        tickPaint.setStrokeWidth(barWeight);
        tickPaint.setAntiAlias(true);
    }

    public void drawTrackLine(Canvas canvas) {
        canvas.drawLine(startX, lineY, endX, lineY, linePaint);
    }

    public void drawTicks(Canvas canvas) {
        // With startX 20, spacing 100 and 4 intervals, the loop draws at 20, 120, 220 and 320, and
        // the end tick at 420 is drawn afterwards straight from endX.
        for (int i = 0; i < tickCount; ++i) {
            float x = startX + i * tickSpacing;
            canvas.drawCircle(x, lineY, pinRadius, tickPaint);
        }

        canvas.drawCircle(endX, lineY, pinRadius, tickPaint);
    }

    public float getStartX() {
        return startX;
    }

    public float getPinX(PinView pinView) {
        float offset = getPinIndex(pinView) * tickSpacing;
        return startX + offset;
    }

    public int getPinIndex(PinView pinView) {
        // rounds the pin position to the nearest tick
        float offset = (pinView.getX() - startX + tickSpacing / 2) / tickSpacing;
        // Adding half a spacing before the cast rounds. With startX 20 and spacing 100, x 169
        // gives 1.99 and index 1, and x 170 gives 2.0 and index 2. The cast truncates toward zero,
        // so a pin less than 1.5 spacings left of startX still maps to 0.
        return (int) offset;
    }

    public float getEndX() {
        return endX;
    }

    public float getLineY() {
        return lineY;
    }

    /**
     * The spacing is recomputed from the fixed bar ends, so only tick density changes.
     */
    public void setTickCount(int tickCount) {
        this.tickCount = tickCount - 1;
        tickSpacing = (endX - startX) / this.tickCount;
    }
}
