/*
 * Draws a block background behind each line of the span by filling from the line's start edge to
 * the canvas edge, and applies the config's block text style to measuring and drawing. The leading
 * margin comes from the config, so text starts inside the filled area.
 */
package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

import text.theme.SpanConfig;

public class BackgroundSpan extends MetricAffectingSpan implements LeadingMarginSpan {

    @NonNull
    public final SpanConfig config;

    @NonNull
    public final Rect rect = ObjectsPool.newRect();

    /**
     * The paint is shared through ObjectsPool with other spans, so its style and color are set
     * again on every draw instead of relying on earlier state.
     */
    @NonNull
    public final Paint paint = ObjectsPool.SHARED_PAINT;

    public BackgroundSpan(@NonNull SpanConfig config) {
        this.config = config;
    }

    @Override
    public void drawLeadingMargin(@NonNull Canvas c, @NonNull Paint p, int x, int dir,
                                  int top, int baseline, int bottom, CharSequence text,
                                  int start, int end, boolean isFirstLine, Layout layout) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(config.getBlockBackgroundColor(p));

        int left = x;
        int right;
        // For left-to-right lines the fill runs from x to the canvas width; for right-to-left
        // lines it ends at x, for example x 1080 on a 1080-wide canvas fills 0 to 1080.
        if (dir > 0) {
            right = c.getWidth();
        } else {
            left = x - c.getWidth();
            right = x;
        }
        rect.set(left, top, right, bottom);
        c.drawRect(rect, paint);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The same margin is used for the first line and for later lines.
        return config.getBlockMarginStart();
    }

    public final void applyConfig(TextPaint textPaint) {
        config.applyBlockTextStyle(textPaint);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyConfig(textPaint);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        applyConfig(textPaint);
    }

}
