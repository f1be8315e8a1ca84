/*
 * Heading span for levels 1 to 6 that applies the config's heading text style for that level to
 * measuring and drawing. For levels 1 and 2 it also draws a full-width rule at the bottom of the
 * heading's last line, using the stroke width set by the heading break style as the rule's
 * thickness. It adds no leading margin.
 */
package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import text.theme.SpanConfig;
import text.util.SpanBoundary;

public class LevelMarginSpan extends MetricAffectingSpan implements LeadingMarginSpan {

    @NonNull
    public final SpanConfig config;

    public final int level;

    @NonNull
    public final Rect rect = ObjectsPool.newRect();

    @NonNull
    public final Paint paint = ObjectsPool.SHARED_PAINT;

    public LevelMarginSpan(@NonNull SpanConfig config,
                           @IntRange(from = 1, to = 6) int level) {
        this.config = config;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public void drawLeadingMargin(@NonNull Canvas c, @NonNull Paint p, int x, int dir,
                                  int top, int baseline, int bottom, CharSequence text,
                                  int start, int end, boolean first, Layout layout) {
        // Draws only on the line where the span ends, so a wrapped heading gets one rule under its
        // last line.
        if ((level == 1 || level == 2) && SpanBoundary.isSpanEndAt(end, text, this)) {
            paint.set(p);
            config.applyHeadingBreakStyle(paint);
            float strokeWidth = paint.getStrokeWidth();
            // A stroke width of 0 or less means no rule is drawn.
            if (strokeWidth <= 0) {
                return;
            }
            // Rule top, rounded: bottom 200 with stroke 2.3 gives 198.2, which truncates to 198.
            final int tempTop = (int) (bottom - strokeWidth + 0.5F);

            int left = x;
            int right;
            // Same span as a block background: from x to the canvas width for left-to-right lines,
            // and ending at x for right-to-left lines.
            if (dir > 0) {
                right = c.getWidth();
            } else {
                left = x - c.getWidth();
                right = x;
            }
            rect.set(left, tempTop, right, bottom);
            c.drawRect(rect, paint);
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Headings are not indented, so the rule starts at the line's edge.
        return 0;
    }

    public final void applyConfig(TextPaint textPaint) {
        config.applyHeadingTextStyle(textPaint, level);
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
