/*
 * Gives Markwon the italic span used for emphasis; it needs no theme.
 */
package f10;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

/**
 * Uses neither argument; each call returns a new, argument-free io.noties.markwon.core.spans.EmphasisSpan.
 */
public class EmphasisSpanFactory implements SpanFactory {
    @Nullable
    @Override
    public Object getSpans(@NonNull io.noties.markwon.MarkwonConfiguration configuration, @NonNull RenderProps props) {
        // Kept uncached because setting one span object on a Spannable a second time would just
        // move it.
        return new io.noties.markwon.core.spans.EmphasisSpan();
    }
}
