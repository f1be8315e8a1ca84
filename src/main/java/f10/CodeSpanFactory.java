/*
 * Gives Markwon the span for inline code, taking its typeface and background from the
 * configuration's theme.
 */
package f10;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

/**
 * Ignores props; each call returns a new io.noties.markwon.core.spans.CodeSpan from configuration.theme().
 */
public class CodeSpanFactory implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull io.noties.markwon.MarkwonConfiguration configuration, @NonNull RenderProps props) {
        // Not cached, since setting one span object again on a Spannable only changes its range.
        return new io.noties.markwon.core.spans.CodeSpan(configuration.theme());
    }
}
