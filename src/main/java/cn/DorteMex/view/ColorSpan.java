/*
 * Replaces a run of text with a padded rounded box, filled with a solid color or a two-color
 * linear gradient, and draws the text on top in its own color and size. The text layout calls
 * getSize first, which fixes the text size, box width and baseline shift in fields; draw then
 * reads those fields, so draw depends on an earlier getSize for the same run. An optional
 * setGradient call switches the box fill from backgroundColor to a vertical or horizontal
 * gradient.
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

public class ColorSpan extends ReplacementSpan {

    /**
     * Box width in pixels, written by getSize and read by draw for the box's right edge and the
     * end of a horizontal gradient.
     */
    private int width;
    private int textColor, backgroundColor, padding, horizontalPadding, verticalOffset;
    /**
     * Half the gap between the span's text size and the host paint's size, from getSize; draw adds
     * it to the baseline so larger span text sits centered on the host line.
     */
    private float textSize, baselineOffset;

    //是否渐变
    public static int MODE_VERTICAL = 1;
    public static int MODE_HORIZONTAL = 2;
    private boolean gradientEnabled;
    private int gradientMode;
    private int gradientStartColor;
    private int gradientEndColor;

    /**
     * Leaves textSize at 0, so getSize adopts the host paint's size on first measure.
     */
    public ColorSpan(int textColor, int backgroundColor, int padding) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.padding = padding;
    }

    /**
     * Only the box uses the gradient; any gradientMode other than MODE_VERTICAL or MODE_HORIZONTAL
     * makes draw fall back to the solid backgroundColor.
     */
    public void setGradient(int gradientStartColor, int gradientEndColor, int gradientMode) {
        this.gradientEnabled = true;
        this.gradientMode = gradientMode;
        this.gradientStartColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
    }

    public ColorSpan(int textColor, int size, int backgroundColor, int padding) {
        this.textColor = textColor;
        this.textSize = size;
        this.backgroundColor = backgroundColor;
        this.padding = padding;
    }

    public ColorSpan(int textColor, float size, int backgroundColor, int padding, int horizontalPadding) {
        this.textColor = textColor;
        this.textSize = size;
        this.backgroundColor = backgroundColor;
        this.padding = padding;
        this.horizontalPadding = horizontalPadding;
    }

    public ColorSpan(int textColor, float size, int backgroundColor, int padding, int horizontalPadding, int verticalOffset) {
        this.textColor = textColor;
        this.textSize = size;
        this.backgroundColor = backgroundColor;
        this.padding = padding;
        this.horizontalPadding = horizontalPadding;
        this.verticalOffset = verticalOffset;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The paint belongs to the layout, so the size set here must match the one getSize
        // measured with, or the text would overflow the box.
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        // The box spans one padding above the ascent and one below the descent, shifted by
        // baselineOffset and verticalOffset; its width comes from getSize.
        RectF rectF = new RectF(x, y + paint.ascent() + baselineOffset - padding + verticalOffset, x + width, y + paint.descent() + baselineOffset + padding + verticalOffset);
        if (gradientEnabled) {
            if (gradientMode == MODE_VERTICAL) {
                // The vertical gradient runs over exactly the box's top and bottom, so the start
                // color lands at the top edge.
                Shader shader = new LinearGradient(0, y + paint.ascent() + baselineOffset - padding + verticalOffset, 0
                        , y + paint.descent() + baselineOffset + padding + verticalOffset,
                        gradientStartColor, gradientEndColor,
                        Shader.TileMode.REPEAT);
                paint.setShader(shader);
            } else if(gradientMode == MODE_HORIZONTAL) {
                // The horizontal gradient spans the box's left and right edges.
                Shader shader = new LinearGradient(x, 0, x + width, 0,
                        gradientStartColor, gradientEndColor,
                        Shader.TileMode.REPEAT);
                paint.setShader(shader);
            } else {
                paint.setColor(backgroundColor);
            }
        } else {
            paint.setColor(backgroundColor);
        }
        // padding doubles as the corner radius, so a larger padding also rounds the corners more.
        canvas.drawRoundRect(rectF, padding, padding, paint);
        paint.setColor(textColor);
        // The gradient shader is still on the paint and would override setColor, so a zero-length
        // gradient of textColor at both ends replaces it and the text draws in plain textColor.
        if (gradientEnabled) {
            Shader shader = new LinearGradient(0, 0, 0, 0,
                    textColor, textColor,
                    Shader.TileMode.REPEAT);
            paint.setShader(shader);
        }
        // With horizontalPadding at 0, padding sets the left inset too, matching the width formula
        // in getSize.
        if (horizontalPadding == 0) {
            canvas.drawText(text, start, end, x + padding, y + baselineOffset + verticalOffset, paint);
        } else {
            canvas.drawText(text, start, end, x + horizontalPadding, y + baselineOffset + verticalOffset, paint);
        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        float oriSize = paint.getTextSize();
        if (textSize > 0) {
            paint.setTextSize(textSize);
        } else {
            // For example, with no size given and a host paint of 30, textSize becomes 30 and
            // baselineOffset 0; with textSize 40 it is (40 - 30) / 2 = 5, pushing the baseline
            // down 5 pixels.
            textSize = paint.getTextSize();
        }
        baselineOffset = (textSize - oriSize) / 2;
        if (horizontalPadding == 0) {
            // Measured with the span's text size already set on the paint; for example, text
            // measuring 50.7 plus padding 6 gives (int) 62.7 = 62.
            width = (int) (paint.measureText(text, start, end) + padding * 2);
        } else {
            width = (int) (paint.measureText(text, start, end) + horizontalPadding * 2);
        }
        return width;
    }
}
