/*
 * Image span that reports font metrics sized to its drawable, so getSize sets the line height and
 * draw places the image within that line.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import cn.DorteMex.util.StringUtils;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int drawResource) {
        super(context, drawResource);
    }

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        // Saving and restoring around the translate keeps the shift from affecting later drawing
        // on the same canvas.
        canvas.save();
        // The vertical offset comes from StringUtils.subtractDivideAdd applied to the line height,
        // the drawable's bottom bound, 2 and top.
        float transY = StringUtils.subtractDivideAdd(bottom - top, drawable.getBounds().bottom, 2, top);
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int quarterFontHeight = fontHeight / 4;
            int halfDrHeight = drHeight / 2;
            // Ascent and descent add up to the drawable height, shifted up by a quarter of the
            // font height; for example, font 40 and drawable 60 give top 40 and bottom 20.
            int top = halfDrHeight + quarterFontHeight;
            int bottom = halfDrHeight - quarterFontHeight;
            fm.ascent = -top;
            fm.top = -top;
            fm.bottom = bottom;
            fm.descent = bottom;
        }
        // The span's advance width is the drawable's right bound.
        return rect.right;
    }
}
