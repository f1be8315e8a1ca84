/*
 * Replaces its text with a pill shape. getSize reserves the text width plus 16 dp, and draw fills
 * a rounded rectangle of exactly that width, draws the text 8 dp in from the left, and can stroke
 * an outline over the same rectangle.
 */
package app.richtext;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundedBackgroundSpan extends ReplacementSpan {
    public int textColor;
    public int backgroundColor;
    public int radius;
    public int strokeWidth;
    public int strokeColor;

    public RoundedBackgroundSpan(int backgroundColor, int textColor, int radius, int strokeWidth, int strokeColor) {
        this.radius = radius;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
    }

    /**
     * Multiplies by density. With density 3, 16f gives 48.
     */
    public final int dpToPx(float dp){
        // The cast truncates, so 0.5 dp at density 3 gives 1.
        Resources r = Resources.getSystem();
        return (int)(dp * r.getDisplayMetrics().density);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int baseline, int bottom, Paint paint) {

        int paintColor = paint.getColor();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        // The box is inset 3 dp from the line top and 1 dp from its bottom, and radius is treated
        // as dp.
        RectF rectF = new RectF(x, top + dpToPx( 3f), dpToPx( 16f) + (int) paint.measureText(text, start, end) + x, bottom - dpToPx( 1f));
        canvas.drawRoundRect(rectF, dpToPx(radius), dpToPx(radius), paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + dpToPx( 8f), baseline, paint);
        // The outline is drawn only when both color and width are non-zero; strokeWidth is used as
        // raw pixels, not converted from dp.
        if (strokeColor != 0 && strokeWidth != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            paint.setStrokeWidth(strokeWidth);
            RectF rectFStroke = new RectF(x, top + dpToPx( 3f), dpToPx( 16f) + (int) paint.measureText(text, start, end) + x, bottom - dpToPx( 1f));
            canvas.drawRoundRect(rectFStroke, dpToPx(radius), dpToPx(radius), paint);
        }
        // Only the color is restored; anti-alias, style and stroke width stay changed on the
        // shared paint.
        paint.setColor(paintColor);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The 16 dp covers the 8 dp padding on each side; fm is not modified, so the line height
        // is unchanged.
        return dpToPx( 16f) + (int) paint.measureText(text, start, end);
    }
}
