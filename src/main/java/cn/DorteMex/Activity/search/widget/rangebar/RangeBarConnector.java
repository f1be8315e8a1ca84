package cn.DorteMex.Activity.search.widget.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import cn.DorteMex.Activity.forum.adapter.DimensionUtil;

/**
 * This draws the highlighted segment between the bar start or the left pin and a pin. Its stroke
 * width is converted from dp, while the track uses raw pixels.
 */
public class RangeBarConnector {

    public final Paint paint;
    public final float lineY;

    public RangeBarConnector(Context context, float lineY, float lineWidth, int connectingLineColor) {

        // px化
        float lineWidthPx = DimensionUtil.toPixels(context, TypedValue.COMPLEX_UNIT_DIP, lineWidth);

        paint = new Paint();
        paint.setColor(connectingLineColor);
        paint.setStrokeWidth(lineWidthPx);
        // Round caps extend past each end by half the stroke width, so the segment visibly covers
        // the pin centres.
        paint.setStrokeCap(Paint.Cap.ROUND); // Cap at the corners of lines
        paint.setAntiAlias(true);

        this.lineY = lineY;
    }

    /**
     * Draw a line up to the pin from the start of the bar.
     */
    public void drawLineTo(Canvas canvas, float startX, PinView pinView) {
        canvas.drawLine(startX, lineY, pinView.getX(), lineY, paint);
    }

    /**
     * Draw a line between the two pins.
     */
    public void drawLineBetween(Canvas canvas, PinView leftPin, PinView rightPin) {
        canvas.drawLine(leftPin.getX(), lineY, rightPin.getX(), lineY, paint);
    }
}
