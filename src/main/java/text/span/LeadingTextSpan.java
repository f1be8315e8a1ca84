/*
 * Draws a text label in the leading margin on the span's first line, right-aligned to the edge
 * where the text begins. When the label is wider than the config's block margin, the wider width
 * is stored and returned as the leading margin. measureSpans sets that width ahead of time from a
 * TextView's paint, so getLeadingMargin can use it before the first draw.
 */
package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Px;

import text.theme.SpanConfig;
import text.util.SpanBoundary;

public class LeadingTextSpan implements LeadingMarginSpan {

    @NonNull
    public final String text;

    @NonNull
    public final Paint paint = ObjectsPool.newPaint();

    @NonNull
    public final SpanConfig config;

    /**
     * 0 or the label width in pixels; getLeadingMargin takes the larger of this and the block
     * margin.
     */
    @Px
    public int measuredWidth;

    public LeadingTextSpan(@NonNull SpanConfig config, @NonNull String text) {
        this.config = config;
        this.text = text;
    }

    @Override
    public void drawLeadingMargin(@NonNull Canvas c, @NonNull Paint p, int x, int dir,
                                  int top, int baseline, int bottom, CharSequence text,
                                  int start, int end, boolean isFirstLine, Layout layout) {
        if (isFirstLine && SpanBoundary.isSpanStartAt(start, text, this)) {
            paint.set(p);
            config.applyListItemStyle(paint);

            int width = (int) (paint.measureText(this.text) + 0.5F);
            int margin = config.getBlockMargin();
            // A label 60 px wide against a 48 px margin sets both to 60; a narrower label resets
            // the stored width to 0.
            if (width > margin) {
                measuredWidth = margin = width;
            } else {
                measuredWidth = 0;
            }

            // Left-to-right places the label's right end at x + margin, for example x 0, margin 48
            // and width 20 give 28; right-to-left works out to x - width, so the label ends at x.
            int left = dir > 0 ? (margin * dir + x) - width : margin - width + margin * dir + x;

            c.drawText(this.text, left, baseline, paint);
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The result can change after a draw, because drawing updates measuredWidth.
        return Math.max(measuredWidth, config.getBlockMargin());
    }

    /**
     * Measures with the TextView's own paint without the list-item style, so the width can differ
     * from the one drawLeadingMargin later finds; stored widths are kept even when they are
     * smaller than the margin.
     */
    public static void measureSpans(@NonNull TextView textView, @NonNull CharSequence text) {
        // Plain text carries no spans, so nothing is measured.
        if (!(text instanceof Spanned)) {
            return;
        }

        Spanned spanned = (Spanned) text;
        LeadingTextSpan[] spans = spanned.getSpans(0, text.length(), LeadingTextSpan.class);
        if (spans == null) {
            return;
        }

        Paint paint = textView.getPaint();
        for (LeadingTextSpan span : spans) {
            span.measuredWidth = (int) (paint.measureText(span.text) + 0.5F);
        }
    }

}
