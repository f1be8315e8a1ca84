/*
 * Draws a horizontal segment at the fixed height lineY, either from a given x to a pin's x or
 * between two pins' x-positions. Both draw methods share one paint, built once at construction
 * with a rounded cap and antialiasing. The stroke thickness is the result of
 * StringUtils.applyDimension applied to the width argument.
 */
package cn.DorteMex.Activity.search.widget.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.DorteMex.util.StringUtils;

/**
 * Responsible for drawing a line.
 */
public class ConnectingLine
{

    private final float lineY;
    private final Paint paint;

    public ConnectingLine(
            Context context,
            float lineY,
            float width,
            int color)
    {
        float lineThickness = StringUtils.applyDimension(context, 1, width);
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(lineThickness);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        this.lineY = lineY;
    }

    /**
     * Draw a connecting line from an x-position to a thumb.
     */
    public void drawLineTo(Canvas canvas, float leftX, PinView rightPin)
    {
        // Only the right end follows a pin here; the left end is whatever x the caller passes.
        canvas.drawLine(leftX, lineY, rightPin.getX(), lineY, paint);
    }

    /**
     * Draw a connecting line between two thumbs.
     */
    public void drawLineBetween(
            Canvas canvas,
            PinView leftPin,
            PinView rightPin)
    {
        canvas.drawLine(leftPin.getX(), lineY, rightPin.getX(), lineY, paint);
    }
}
