package cn.DorteMex.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * 文字标签：圆角背景上绘制文字，左右留出内边距，标签后留一点间距
 */
public class TagSpan extends ReplacementSpan {

    private final int textColor;
    private final int bgColor;
    private final int radius;
    private final int textSize;
    private final int padding;

    /**
     * 使用所在文字的字号
     */
    public TagSpan(int textColor, int bgColor, int radius) {
        this(textColor, 0, bgColor, radius);
    }

    /**
     * @param textSize 标签文字字号（px），0 表示使用所在文字的字号
     */
    public TagSpan(int textColor, int textSize, int bgColor, int radius) {
        this.textColor = textColor;
        this.textSize = textSize;
        this.bgColor = bgColor;
        this.radius = radius;
        this.padding = (int) (4 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    private float textWidth(Paint paint, CharSequence text, int start, int end) {
        float oldSize = paint.getTextSize();
        if (textSize > 0) {
            paint.setTextSize(textSize);
        }
        float width = paint.measureText(text, start, end);
        paint.setTextSize(oldSize);
        return width;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (textWidth(paint, text, start, end) + padding * 3);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        int oldColor = paint.getColor();
        float oldSize = paint.getTextSize();
        if (textSize > 0) {
            paint.setTextSize(textSize);
        }
        float width = paint.measureText(text, start, end) + padding * 2;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float centerY = (top + bottom) / 2f;
        RectF rect = new RectF(x, centerY - textHeight / 2f, x + width, centerY + textHeight / 2f);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, start, end, x + padding, baseline, paint);
        paint.setColor(oldColor);
        paint.setTextSize(oldSize);
    }
}
