/*
 * Replaces a run of text with the same text inside an outlined rounded rectangle, drawn in its own
 * text size. getSize must run first: it fixes textSize, the box width and the baseline shift,
 * which draw then uses to place the outline and the text.
 */
package cn.DorteMex.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StrokeRoundSpan extends ReplacementSpan {

    private int width;
    private int textColor;
    private int strokeColor;
    private int padding;
    /**
     * The outline is 1 pixel wide unless the five-argument constructor sets another width.
     */
    private float strokeWidth = 1;
    private float textSize;
    /**
     * Half the difference between the span's text size and the host paint's size, set in getSize;
     * for example, 36 against 30 shifts the baseline down 3 pixels.
     */
    private float baselineOffset;

    public StrokeRoundSpan(int textColor, int strokeColor, int padding) {
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.padding = padding;
    }

    public StrokeRoundSpan(int textColor, int size, int strokeColor, int padding) {
        this.textColor = textColor;
        this.textSize = size;
        this.strokeColor = strokeColor;
        this.padding = padding;
    }

    public StrokeRoundSpan(int textColor, int size, int strokeColor, int padding, float strokeWidth) {
        this.textColor = textColor;
        this.textSize = size;
        this.strokeColor = strokeColor;
        this.padding = padding;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        paint.setTextSize(textSize);
        // The shared paint is switched to STROKE for the outline and back to FILL before the text,
        // so the text is not drawn hollow.
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        paint.setAntiAlias(true);
        // The outline runs from one padding above the ascent to one below the descent; padding is
        // also the corner radius and the text's left inset.
        RectF rectF = new RectF(x, y + paint.ascent() + baselineOffset - padding, x + width, y + paint.descent() + baselineOffset + padding);
        canvas.drawRoundRect(rectF, padding, padding, paint);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, start, end, x + padding, y + baselineOffset, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        float oriSize = paint.getTextSize();
        if (textSize > 0) {
            paint.setTextSize(textSize);
        } else {
            // With no size given, the host paint's size is adopted, so baselineOffset is 0 and the
            // text stays on the host baseline.
            textSize = paint.getTextSize();
        }
        baselineOffset = (textSize - oriSize) / 2;
        // The width is the measured text plus padding on both sides, truncated to int.
        width = (int) (paint.measureText(text, start, end) + padding * 2);
        return width;
    }
}
