/*
 * Replaces a text span with the same text drawn inside a rounded outline rectangle, optionally at
 * its own text size. getSize must run before draw. It settles the text size, measures the width
 * with padding on both sides and computes the vertical shift vo, all of which draw reuses.
 */
package cn.DorteMex.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TagBackgroundSpan extends ReplacementSpan {

    public int textColor;
    public int backgroundColor;
    /**
     * Used by the constructors that take no stroke width.
     */
    public float strokeWidth = 1;
    public float textSize;
    public int width;
    public float vo;

    public int padding;//背景往字体外扩的一边的距离

    public TagBackgroundSpan(int textColor, int backgroundColor, int padding) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.padding = padding;
    }

    public TagBackgroundSpan(int textColor, int textSize, int backgroundColor, int padding, float strokeWidth) {
        this.textColor = textColor;
        this.textSize = textSize;
        this.backgroundColor = backgroundColor;
        this.padding = padding;
        this.strokeWidth = strokeWidth;
    }

    public TagBackgroundSpan(int textColor, int textSize, int backgroundColor, int padding) {
        this.textColor = textColor;
        this.textSize = textSize;
        this.backgroundColor = backgroundColor;
        this.padding = padding;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // When no size was given, the paint's current size is adopted on the first call.
        float v = paint.getTextSize();
        if (textSize > 0) paint.setTextSize(textSize);
        else textSize = paint.getTextSize();
        // vo is half the size difference. With surrounding text at 40 px and the tag at 30 px, vo
        // is -5, lifting the tag's baseline 5 px.
        vo = (textSize - v) / 2;
        width = (int) (paint.measureText(text, start, end) + padding * 2);
        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        paint.setTextSize(textSize);

        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);

        // The outline runs from ascent to descent at the tag's size, extended by padding above and
        // below and shifted by vo; the corner radius equals padding.
        RectF rectF = new RectF(x, paint.ascent() + y + vo - padding, width + x, paint.descent() + y + vo + padding);
        canvas.drawRoundRect(rectF, padding, padding, paint);
        paint.setColor(textColor);//字体颜色
        paint.setStyle(Paint.Style.FILL);
        // Text starts padding past x, inside the outline's left edge.
        canvas.drawText(text, start, end, x + padding, y + vo, paint);
    }
}
