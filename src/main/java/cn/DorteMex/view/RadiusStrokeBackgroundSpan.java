/*
 * Measures and positions text like a rounded background span, but draws the box as an outline in
 * strokeColor and the text in fillColor on top. getSize must run before draw, which reads the
 * width and baselineOffset that getSize stores. A textSize of 0 adopts the paint's size. The
 * padding on each side is always radius.
 */
package cn.DorteMex.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 带有圆角背景Span实现
 */
public class RadiusStrokeBackgroundSpan extends ReplacementSpan {
    private float textSize;
    private int fillColor;
    private int radius;
    private int strokeColor;
    /**
     * Default outline width in pixels when the constructor leaves it unset.
     */
    private float strokeWidth = 1;
    private int width;
    private float baselineOffset;

    /**
     * 带圆角背景span的构造函数--不带渐变效果及可改变宽度
     *
     * @param fillColor       字体色值
     * @param radius          背景圆角半径
     */
    public RadiusStrokeBackgroundSpan(int fillColor, int strokeColor, int radius) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.radius = radius;
    }

    /**
     * 带圆角背景span的构造函数--带渐变效果及可改变宽度
     *
     * @param fillColor       字体色值
     * @param strokeColor 背景色值
     * @param radius          背景圆角半径
     */
    public RadiusStrokeBackgroundSpan(int fillColor, int textSize, int strokeColor, int radius) {
        this.fillColor = fillColor;
        this.textSize = textSize;
        this.strokeColor = strokeColor;
        this.radius = radius;
    }



    /*-------------------------------------------- 描 述：父类方法-------------------------------------------- */

    public RadiusStrokeBackgroundSpan(int fillColor, int textSize, int strokeColor, int radius, float strokeWidth) {
        this.fillColor = fillColor;
        this.textSize = textSize;
        this.strokeColor = strokeColor;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        paint.setTextSize(textSize);
        // The paint is switched to STROKE for the outline and back to FILL for the text; the
        // stroke is centred on the box edge, half inside and half outside.
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        paint.setAntiAlias(true); // 抗锯齿

        RectF rect = new RectF(x, y + paint.ascent() + baselineOffset - radius
                , x + width, y + paint.descent() + baselineOffset + radius);

        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        // Text starts radius pixels in, matching the radius added on each side in getSize.
        canvas.drawText(text, start, end, 0 + x + radius, 0 + y + baselineOffset, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        float originTextSize = paint.getTextSize();
        if (textSize > 0){
            paint.setTextSize(textSize);
        }else {
            textSize = paint.getTextSize();
        }
        // A span size of 24 in a 30px line gives -3, lifting the text and outline by 3px.
        baselineOffset = (textSize - originTextSize) / 2;

        // Text measuring 40px with radius 5 gives width 50.
        width = (int) (paint.measureText(text, start, end) + radius * 2);

        return width;
    }

}
