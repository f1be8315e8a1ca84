/*
 * Adds extra pixels below the last line of the span by raising the descent and bottom of that
 * line's font metrics.
 */
package text.span;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.LineHeightSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Px;

public class LineHeightPadSpan implements LineHeightSpan {

    @Px
    public final int extraPadding;

    public LineHeightPadSpan(@Px int padding) {
        extraPadding = padding;
    }

    @NonNull
    public static LineHeightPadSpan of(@Px int padding) {
        return new LineHeightPadSpan(padding);
    }

    @SuppressWarnings("SameParameterValue")
    public static boolean isSpanEndingAt(int end, CharSequence text, Object span) {
        int spanEnd = ((Spanned) text).getSpanEnd(span);
        // Also accepts a span that ends one character before the line end, such as before a
        // trailing newline. text must be Spanned or the cast throws.
        return (spanEnd == end) || spanEnd == end - 1;
    }

    @Override
    public void chooseHeight(CharSequence text,
                             int start, int end, int spanStartV, int lineHeight,
                             Paint.FontMetricsInt fm) {
        // Only the span's last line grows, so padding 16 adds 16 px once and not on every line.
        if (isSpanEndingAt(end, text, this)) {
            fm.descent += extraPadding;
            fm.bottom += extraPadding;
        }
    }

}
