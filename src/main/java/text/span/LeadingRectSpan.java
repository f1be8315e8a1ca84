/*
 * Draws a vertical stripe, sized by the config's stripe width, in the leading margin of every line
 * of the span. It copies the line paint into a shared paint and applies the stripe style before
 * drawing.
 */
package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import androidx.annotation.NonNull;

import text.theme.SpanConfig;

public class LeadingRectSpan implements LeadingMarginSpan {

    @NonNull
    public final SpanConfig config;

    @NonNull
    public final Rect rect = ObjectsPool.newRect();

    @NonNull
    public final Paint paint = ObjectsPool.SHARED_PAINT;

    public LeadingRectSpan(@NonNull SpanConfig config) {
        this.config = config;
    }

    @Override
    public void drawLeadingMargin(@NonNull Canvas c, @NonNull Paint p, int x, int dir,
                                  int top, int baseline, int bottom, CharSequence text,
                                  int start, int end, boolean isFirstLine, Layout layout) {
        int indent = config.getStripeWidth();

        // Copying the line paint first replaces whatever another span left in the shared paint.
        paint.set(p);

        config.applyStripeStyle(paint);

        // The stripe starts one stripe width in from x: with x 0 and width 4 it covers 4 to 8, and
        // right-to-left with x 1080 it covers 1076 back to 1072, ordered below as 1072 to 1076.
        int left = x + (indent * dir);
        int right = left + (indent * dir);

        int min = Math.min(left, right);
        int max = Math.max(left, right);

        rect.set(min, top, max, bottom);
        c.drawRect(rect, paint);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The indent is the block margin, not the stripe width, so text does not begin at the
        // stripe's edge.
        return config.getBlockMargin();
    }

}
