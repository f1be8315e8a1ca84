/*
 * Replaces a text range with a rounded-rectangle background, solid or gradient, and draws the text
 * on top, optionally at its own size. The framework calls getSize before draw. getSize measures
 * the text, fixes the span width and the baseline shift, and adopts the paint's text size when
 * none was given; draw then reuses those fields. The radius doubles as vertical padding and, when
 * horizontalPadding is 0, as horizontal padding too.
 */
package cn.DorteMex.view;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 带有圆角背景Span实现
 */
public class RadiusBackgroundSpan extends ReplacementSpan {
    /** 带有渐变的垂直效果 */
    public static int STYLE_VERTICAL_GRADIENT = 1;
    /** 带有渐变的水平效果 */
    public static int STYLE_HORIZONTAL_GRADIENT = 2;
    /**
     * 0 until set; getSize then replaces it with the paint's size.
     */
    private float textSize;
    private int textColor;
    private int radius;
    private int backgroundColor;
    private int gradientStartColor;
    private int gradientEndColor;
    private boolean gradientEnabled;
    private int gradientType;
    private int width;
    private int horizontalPadding;
    private float baselineOffset;
    private int verticalOffset;

    /**
     * 带圆角背景span的构造函数--不带渐变效果及可改变宽度
     *
     * @param textColor       字体色值
     * @param backgroundColor 背景色值
     * @param radius          背景圆角半径
     */
    public RadiusBackgroundSpan(int textColor, int backgroundColor, int radius) {
        // textSize stays 0 here, so getSize adopts the surrounding paint's size; horizontalPadding
        // is 0, so radius pads each side.
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.radius = radius;
    }

    /**
     * 带圆角背景span的构造函数--带渐变效果及可改变宽度
     *
     * @param textColor       字体色值
     * @param backgroundColor 背景色值
     * @param radius          背景圆角半径
     * @param horizontalPadding 背景水平padding：如果该值传0则表示自动根据字体大小宽度再加上一个radius大小；如果传其他值则表示水平方向字体默认增加的padding值
     */
    public RadiusBackgroundSpan(int textColor, float textSize, int backgroundColor, int radius, int horizontalPadding){
        this.textColor = textColor;
        this.textSize = textSize;
        this.backgroundColor = backgroundColor;
        this.radius = radius;
        this.horizontalPadding = horizontalPadding;
    }

    /**
     * 带圆角背景span的构造函数--带渐变效果及可改变宽度
     *
     * @param textColor       字体色值
     * @param backgroundColor 背景色值
     * @param radius          背景圆角半径
     * @param horizontalPadding 背景水平padding：如果该值传0则表示自动根据字体大小宽度再加上一个radius大小；如果传其他值则表示水平方向字体默认增加的padding值
     */
    public RadiusBackgroundSpan(int textColor, float textSize, int backgroundColor, int radius
            , int horizontalPadding, int verticalOffset){
        this.textColor = textColor;
        this.textSize = textSize;
        this.backgroundColor = backgroundColor;
        this.radius = radius;
        this.horizontalPadding = horizontalPadding;
        this.verticalOffset = verticalOffset;
    }

    /**
     * 带圆角背景span的构造函数--带渐变效果及可改变宽度
     *
     * @param textColor       字体色值
     * @param textSize 字体大小，单位为px
     * @param backgroundColor 背景色值
     * @param radius          背景圆角半径
     */
    public RadiusBackgroundSpan(int textColor, int textSize, int backgroundColor, int radius) {
        this.textColor = textColor;
        this.textSize = textSize;
        this.backgroundColor = backgroundColor;
        this.radius = radius;
    }

    /**
     * 设置渐变效果
     */
    public void setGradient(int startColor, int endColor, int gradientStyle) {
        gradientEnabled = true;
        // Only STYLE_VERTICAL_GRADIENT and STYLE_HORIZONTAL_GRADIENT produce a gradient; any other
        // value makes draw fall back to backgroundColor.
        gradientType = gradientStyle;
        gradientStartColor = startColor;
        gradientEndColor = endColor;
    }

    /*-------------------------------------------- 描 述：父类方法-------------------------------------------- */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);

        // The box spans the text's ascent to descent, widened by radius above and below and
        // shifted by baselineOffset and verticalOffset; its width is the value getSize stored.
        RectF rect = new RectF(x, y + paint.ascent() + baselineOffset - radius + verticalOffset
                , x + width, y + paint.descent() + baselineOffset + radius + verticalOffset);

        if (gradientEnabled) {
            if (gradientType == STYLE_VERTICAL_GRADIENT) {
                // The gradient runs from the box's top to its bottom.
                paint.setShader(new LinearGradient(0, y + paint.ascent() + baselineOffset - radius + verticalOffset
                        , 0, y + paint.descent() + baselineOffset + radius + verticalOffset
                        , gradientStartColor, gradientEndColor, Shader.TileMode.REPEAT));
            } else if (gradientType == STYLE_HORIZONTAL_GRADIENT) {
                // The gradient runs from the box's left edge to its right edge.
                LinearGradient linearGradient = new LinearGradient(x, 0,
                        x + width, 0, gradientStartColor, gradientEndColor, Shader.TileMode.REPEAT);
                paint.setShader(linearGradient);
            } else {
                paint.setColor(backgroundColor);
            }
        } else {
            paint.setColor(backgroundColor);
        }
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setColor(textColor);
        if (gradientEnabled){
            // A shader overrides the paint colour, so the gradient left over from the background
            // is replaced by a one-colour gradient of textColor for the text.
            paint.setShader(new LinearGradient(0, 0, 0, 0, textColor, textColor, Shader.TileMode.REPEAT));
        }
        if (horizontalPadding == 0){
            // Text starts radius pixels in, matching the width getSize added on each side; its
            // baseline gets the same shifts as the box.
            canvas.drawText(text, start, end, 0 + x + radius, 0 + y + baselineOffset + verticalOffset, paint);
        }else {
            canvas.drawText(text, start, end, 0 + x + horizontalPadding, 0 + y + baselineOffset + verticalOffset, paint);
        }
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
        // Shifts the baseline by half the size difference: a 30px span in a 40px line gives -5,
        // moving the text and box up by 5px.
        baselineOffset = (textSize - originTextSize) / 2;

        if (horizontalPadding == 0){
            // Text measuring 50px with radius 6 gives width 62, 6px on each side; a
            // horizontalPadding of 8 gives 66 instead. The result is truncated to int.
            width = (int) (paint.measureText(text, start, end) + radius * 2);
        }else {
            width = (int) (paint.measureText(text, start, end) + horizontalPadding * 2);
        }

        return width;
    }

}
