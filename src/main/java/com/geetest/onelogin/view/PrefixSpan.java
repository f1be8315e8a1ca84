/*
 * A replacement span that draws a prefix string in front of the covered text as one unit. getSize
 * measures both with the span's typeface and stores the prefix width. draw uses that width as the
 * text's x offset, so getSize must run before draw, as layout does.
 */
package com.geetest.onelogin.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import com.geetest.onelogin.k.LogUtils;

/**
 * Description: 带前缀的文本Span
 */
public class PrefixSpan extends ReplacementSpan {
    private String prefix;
    private int color;
    private Typeface typeface;
    private boolean prefixFirst;
    /**
     * Prefix width from the latest getSize call. It is 0 until then, and with 0 the text would
     * start at the same x as the prefix.
     */
    private double textWidth;

    public PrefixSpan(String prefix, boolean prefixFirst) {
        this.prefix = prefix;
        this.prefixFirst = prefixFirst;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        String content = text.subSequence(start, end).toString();
        // Example: with x = 10 and a measured prefix width of 24, the prefix starts at 10 and the
        // text starts at 34.
        final double originX = textWidth + x;
        final int originColor = paint.getColor();
        final Typeface originTypeface = paint.getTypeface();
        paint.setColor(color);
        paint.setTypeface(typeface);
        canvas.drawText(this.prefix, x, y, paint);//绘制字符串
        // When prefixFirst is true, the text also takes the span's color and typeface. Otherwise
        // the paint is restored first, so the text keeps the original color and typeface.
        if (prefixFirst) {
            canvas.drawText(content, (float) originX, y, paint);
            paint.setColor(originColor);
            paint.setTypeface(originTypeface);
        } else {
            paint.setColor(originColor);
            paint.setTypeface(originTypeface);
            canvas.drawText(content, (float) originX, y, paint);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Measuring on a copy leaves the typeface of the paint passed in unchanged.
        Paint paint2 = new Paint(paint);
        paint2.setTypeface(typeface);
        double textOrginWidth = paint2.measureText(text, start, end);
        textWidth = paint2.measureText(this.prefix, 0, this.prefix.length());
        return (int) (textOrginWidth + textWidth);
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        LogUtils.b(this.typeface);
    }

}
