/*
 * Gives Markwon the span that draws a code block's background and monospace text from the
 * configuration's theme.
 */
package f10;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

/**
 * Ignores props; each call returns a new io.noties.markwon.core.spans.CodeBlockSpan from configuration.theme().
 */
public class CodeBlockSpanFactory implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull io.noties.markwon.MarkwonConfiguration configuration, @NonNull RenderProps props) {
        // Not cached, because setting one span object twice on a Spannable only moves it.
        return new io.noties.markwon.core.spans.CodeBlockSpan(configuration.theme());
    }
}
