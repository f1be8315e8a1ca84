/*
 * Gives Markwon the span that draws a horizontal rule, with colour and thickness from the
 * configuration's theme.
 */
package f10;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.spans.ThematicBreakSpan;

/**
 * Ignores props; each call returns a new ThematicBreakSpan from configuration.theme().
 */
public class ThematicBreakSpanFactory implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull io.noties.markwon.MarkwonConfiguration configuration, @NonNull RenderProps props) {
        // Left uncached, because one span object set twice on a Spannable ends up in one place
        // only.
        return new ThematicBreakSpan(configuration.theme());
    }
}
